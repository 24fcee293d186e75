// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Hints for a compiler. Code here only runs in the interpreter, so the hints do nothing.
 */
public final class CompilerDirectives {

    private CompilerDirectives() {
    }

    public static boolean inInterpreter() {
        // Always true in this stub; in Truffle it is false when running as compiled code.
        return true;
    }

    /**
     * Does nothing in this stub; in Truffle it leaves compiled code for the interpreter and
     * invalidates that code.
     */
    public static void transferToInterpreterAndInvalidate() {
    }

    public static RuntimeException shouldNotReachHere(String message) {
        throw new IllegalStateException(message);
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD})
    public @interface CompilationFinal {
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    public @interface TruffleBoundary {
    }
}

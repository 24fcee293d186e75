/*
 * Declares a library through which the target of a memory move can do the copy itself. Callers ask
 * canCopyFrom first and call copyFrom only after it returns true. The default bodies answer false
 * and fail, so a receiver without an export always takes the element-by-element path.
 */
package com.oracle.truffle.llvm.runtime.library.internal;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.library.GenerateLibrary;
import com.oracle.truffle.api.library.Library;

/**
 * Lets a managed object take a memory move into itself its own way, instead of element by
 * element. Objects that export nothing have no such copy.
 */
@GenerateLibrary
public abstract class LLVMCopyTargetLibrary extends Library {

    /**
     * Whether the receiver copies {@code length} bytes from {@code source} to its
     * {@code targetOffset} itself.
     */
    public boolean canCopyFrom(Object receiver, long targetOffset, Object source, long length) {
        return false;
    }

    /**
     * Copies {@code length} bytes from {@code source} to the receiver's {@code targetOffset}; only
     * asked when {@link #canCopyFrom} is true.
     */
    public void copyFrom(Object receiver, long targetOffset, Object source, long length) {
        // Reaching this default means copyFrom was called on a receiver whose canCopyFrom never
        // returned true.
        throw CompilerDirectives.shouldNotReachHere("no custom copy for " + receiver);
    }
}

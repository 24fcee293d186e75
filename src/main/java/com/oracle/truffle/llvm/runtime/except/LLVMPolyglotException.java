/*
 * Builds its message with String.format; a format that does not fit its arguments throws
 * IllegalFormatException instead.
 */
package com.oracle.truffle.llvm.runtime.except;

/**
 * The error that guest code sees when a polyglot builtin cannot do its job, e.g. a value that is
 * not a polyglot value or does not fit the requested type.
 */
public final class LLVMPolyglotException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public LLVMPolyglotException(String format, Object... args) {
        super(String.format(format, args));
    }
}

// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.interop;

/**
 * The number of arguments does not match what the receiver takes.
 */
public final class ArityException extends InteropException {

    private static final long serialVersionUID = 1L;

    private ArityException(String message) {
        super(message);
    }

    /**
     * Unlike Truffle, the counts are kept only in the message, not in getters.
     */
    public static ArityException create(int expectedMinArity, int expectedMaxArity, int actualArity) {
        return new ArityException("expected " + expectedMinArity + ".." + expectedMaxArity + " arguments, got " + actualArity);
    }
}

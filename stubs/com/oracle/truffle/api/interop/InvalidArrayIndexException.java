// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.interop;

/**
 * The array index is out of the receiver's bounds.
 */
public final class InvalidArrayIndexException extends InteropException {

    private static final long serialVersionUID = 1L;

    /**
     * Unlike Truffle's class, the index is kept only in the message; there is no getInvalidIndex
     * accessor.
     */
    private InvalidArrayIndexException(long invalidIndex) {
        super("invalid array index: " + invalidIndex);
    }

    public static InvalidArrayIndexException create(long invalidIndex) {
        return new InvalidArrayIndexException(invalidIndex);
    }
}

// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.interop;

/**
 * The receiver has no member of the given name.
 */
public final class UnknownIdentifierException extends InteropException {

    private static final long serialVersionUID = 1L;

    /**
     * The name is kept only in the message; Truffle's getUnknownIdentifier accessor is absent.
     */
    private UnknownIdentifierException(String unknownIdentifier) {
        super("unknown identifier: " + unknownIdentifier);
    }

    public static UnknownIdentifierException create(String unknownIdentifier) {
        return new UnknownIdentifierException(unknownIdentifier);
    }
}

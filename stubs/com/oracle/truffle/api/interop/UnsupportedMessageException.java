// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.interop;

/**
 * The receiver does not support the message.
 */
public final class UnsupportedMessageException extends InteropException {

    private static final long serialVersionUID = 1L;

    private UnsupportedMessageException() {
        super("unsupported message");
    }

    public static UnsupportedMessageException create() {
        return new UnsupportedMessageException();
    }
}

// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.interop;

/**
 * The bytes to access lie (partly) outside the receiver buffer.
 */
public final class InvalidBufferOffsetException extends InteropException {

    private static final long serialVersionUID = 1L;

    /**
     * The offset and length go only into the message; Truffle's getByteOffset and getLength are
     * absent.
     */
    private InvalidBufferOffsetException(long byteOffset, long length) {
        super("invalid buffer access of " + length + " bytes at byte offset " + byteOffset);
    }

    public static InvalidBufferOffsetException create(long byteOffset, long length) {
        return new InvalidBufferOffsetException(byteOffset, length);
    }
}

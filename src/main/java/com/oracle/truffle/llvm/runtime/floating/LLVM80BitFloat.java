/*
 * Stores the 80 bits in a short and a long that never change after construction, and returns them
 * exactly as given; no arithmetic or conversion happens here.
 */
package com.oracle.truffle.llvm.runtime.floating;

/**
 * An x87 80-bit floating-point value, kept as its bits: sign and exponent, and the 64-bit
 * fraction with its explicit integer bit.
 */
public final class LLVM80BitFloat {

    private final short expSign;
    private final long fraction;

    public LLVM80BitFloat(short expSign, long fraction) {
        this.expSign = expSign;
        this.fraction = fraction;
    }

    public short getExponentAndSign() {
        return expSign;
    }

    public long getFraction() {
        return fraction;
    }
}

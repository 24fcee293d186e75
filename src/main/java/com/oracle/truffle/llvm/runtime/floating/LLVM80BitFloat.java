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

    @Override
    public boolean equals(Object obj) {
        return obj instanceof LLVM80BitFloat && ((LLVM80BitFloat) obj).expSign == expSign && ((LLVM80BitFloat) obj).fraction == fraction;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(fraction) * 31 + expSign;
    }

    @Override
    public String toString() {
        return String.format("0x%04x%016x", expSign, fraction);
    }
}

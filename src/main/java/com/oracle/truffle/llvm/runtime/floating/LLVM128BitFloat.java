package com.oracle.truffle.llvm.runtime.floating;

/**
 * A 128-bit (quadruple precision) floating-point value, kept as its bits.
 */
public final class LLVM128BitFloat {

    private final long expSignFraction;
    private final long fraction;

    public LLVM128BitFloat(long expSignFraction, long fraction) {
        this.expSignFraction = expSignFraction;
        this.fraction = fraction;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof LLVM128BitFloat && ((LLVM128BitFloat) obj).expSignFraction == expSignFraction && ((LLVM128BitFloat) obj).fraction == fraction;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(expSignFraction) * 31 + Long.hashCode(fraction);
    }

    @Override
    public String toString() {
        return String.format("0x%016x%016x", expSignFraction, fraction);
    }
}

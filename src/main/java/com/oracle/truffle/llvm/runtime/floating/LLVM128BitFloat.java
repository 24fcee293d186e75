/*
 * Stores the 128 bits in two longs that never change after construction; no arithmetic or
 * conversion happens here.
 */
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
}

/*
 * Wraps a double array as a vector value and reads single elements from it by index.
 */
package com.oracle.truffle.llvm.runtime.vector;

/**
 * A vector value of doubles, e.g. of type {@code <2 x double>}.
 */
public final class LLVMDoubleVector {

    private final double[] vector;

    private LLVMDoubleVector(double[] vector) {
        // Keeps the caller's array itself, so later changes to that array show through getValue.
        this.vector = vector;
    }

    public static LLVMDoubleVector create(double[] vector) {
        return new LLVMDoubleVector(vector);
    }

    public double getValue(int index) {
        // An index outside the array throws ArrayIndexOutOfBoundsException.
        return vector[index];
    }
}

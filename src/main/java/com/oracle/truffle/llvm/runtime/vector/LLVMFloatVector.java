/*
 * Wraps a float array as a vector value and reads single elements from it by index.
 */
package com.oracle.truffle.llvm.runtime.vector;

/**
 * A vector value of floats, e.g. of type {@code <2 x float>}.
 */
public final class LLVMFloatVector {

    private final float[] vector;

    private LLVMFloatVector(float[] vector) {
        // Keeps the caller's array itself, so later changes to that array show through getValue.
        this.vector = vector;
    }

    public static LLVMFloatVector create(float[] vector) {
        return new LLVMFloatVector(vector);
    }

    public float getValue(int index) {
        // An index outside the array throws ArrayIndexOutOfBoundsException.
        return vector[index];
    }
}

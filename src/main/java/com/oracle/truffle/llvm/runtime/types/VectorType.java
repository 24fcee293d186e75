/*
 * Describes an LLVM vector type by its element type and an int element count, mirroring ArrayType;
 * both are fixed at construction.
 */
package com.oracle.truffle.llvm.runtime.types;

/**
 * A vector of a fixed number of elements of one type, e.g. {@code <2 x float>}.
 */
public final class VectorType extends Type {

    private final Type elementType;
    private final int length;

    public VectorType(Type elementType, int length) {
        this.elementType = elementType;
        this.length = length;
    }

    public Type getElementType() {
        return elementType;
    }

    public int getNumberOfElements() {
        return length;
    }
}

/*
 * Describes an LLVM array type by its element type and element count; both are fixed at
 * construction, and the count is a long, unlike VectorType's int.
 */
package com.oracle.truffle.llvm.runtime.types;

/**
 * An array of a fixed number of elements of one type, e.g. {@code [2 x double]}.
 */
public final class ArrayType extends Type {

    private final Type elementType;
    private final long length;

    public ArrayType(Type elementType, long length) {
        this.elementType = elementType;
        this.length = length;
    }

    public Type getElementType() {
        return elementType;
    }

    public long getNumberOfElements() {
        return length;
    }
}

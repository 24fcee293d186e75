/*
 * Root of the type hierarchy; it holds no data of its own.
 */
package com.oracle.truffle.llvm.runtime.types;

/**
 * The type of an LLVM value. The kinds are {@link PrimitiveType}, {@link PointerType},
 * {@link ArrayType} and {@link VectorType}.
 */
public abstract class Type {

    /**
     * Package-private, so only classes in this package can add new kinds of type.
     */
    Type() {
    }
}

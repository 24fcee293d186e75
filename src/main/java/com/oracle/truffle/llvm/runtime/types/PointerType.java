/*
 * Holds the one pointer type; the private constructor keeps PTR the only instance, so identity
 * comparison suffices.
 */
package com.oracle.truffle.llvm.runtime.types;

/**
 * The (opaque) pointer type.
 */
public final class PointerType extends Type {

    public static final PointerType PTR = new PointerType();

    private PointerType() {
    }
}

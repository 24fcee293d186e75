/*
 * Represents the scalar LLVM types as seven shared constants, one per PrimitiveKind. The private
 * constructor means no other instances exist. Two primitive types are therefore equal exactly when
 * they are the same object, and code can switch on getPrimitiveKind.
 */
package com.oracle.truffle.llvm.runtime.types;

/**
 * An integer or floating-point type; one instance per kind.
 */
public final class PrimitiveType extends Type {

    public enum PrimitiveKind {
        I1,
        I8,
        I16,
        I32,
        I64,
        FLOAT,
        DOUBLE
    }

    public static final PrimitiveType I1 = new PrimitiveType(PrimitiveKind.I1);
    public static final PrimitiveType I8 = new PrimitiveType(PrimitiveKind.I8);
    public static final PrimitiveType I16 = new PrimitiveType(PrimitiveKind.I16);
    public static final PrimitiveType I32 = new PrimitiveType(PrimitiveKind.I32);
    public static final PrimitiveType I64 = new PrimitiveType(PrimitiveKind.I64);
    public static final PrimitiveType FLOAT = new PrimitiveType(PrimitiveKind.FLOAT);
    public static final PrimitiveType DOUBLE = new PrimitiveType(PrimitiveKind.DOUBLE);

    private final PrimitiveKind kind;

    private PrimitiveType(PrimitiveKind kind) {
        this.kind = kind;
    }

    public PrimitiveKind getPrimitiveKind() {
        return kind;
    }
}

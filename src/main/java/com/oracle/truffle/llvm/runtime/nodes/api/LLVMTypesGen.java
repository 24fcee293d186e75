/*
 * Provides the expect helpers for the primitive types of the type system. A node uses them when it
 * wants one result type and must fall back to a generic path when the value has another type. Each
 * check tests the exact boxed class, so no widening takes place.
 */
package com.oracle.truffle.llvm.runtime.nodes.api;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.nodes.UnexpectedResultException;

/**
 * The expect methods of the {@link LLVMTypes} type system: each returns the value as its type or
 * throws {@link UnexpectedResultException} with the value.
 */
@GeneratedBy(LLVMTypes.class)
public final class LLVMTypesGen {

    private LLVMTypesGen() {
    }

    public static boolean expectBoolean(Object value) throws UnexpectedResultException {
        if (value instanceof Boolean) {
            return (boolean) value;
        }
        // The exception carries the value, so the caller can continue with the result it already
        // has instead of running the child again.
        throw new UnexpectedResultException(value);
    }

    public static byte expectByte(Object value) throws UnexpectedResultException {
        if (value instanceof Byte) {
            return (byte) value;
        }
        throw new UnexpectedResultException(value);
    }

    public static short expectShort(Object value) throws UnexpectedResultException {
        if (value instanceof Short) {
            return (short) value;
        }
        throw new UnexpectedResultException(value);
    }

    public static int expectInteger(Object value) throws UnexpectedResultException {
        // Only an Integer passes: a Short or a Long holding 5 still throws, because the test is on
        // the boxed class.
        if (value instanceof Integer) {
            return (int) value;
        }
        throw new UnexpectedResultException(value);
    }

    public static long expectLong(Object value) throws UnexpectedResultException {
        if (value instanceof Long) {
            return (long) value;
        }
        throw new UnexpectedResultException(value);
    }

    public static float expectFloat(Object value) throws UnexpectedResultException {
        if (value instanceof Float) {
            return (float) value;
        }
        throw new UnexpectedResultException(value);
    }

    public static double expectDouble(Object value) throws UnexpectedResultException {
        // A Float is rejected here as well, although Java would widen it to double.
        if (value instanceof Double) {
            return (double) value;
        }
        throw new UnexpectedResultException(value);
    }
}

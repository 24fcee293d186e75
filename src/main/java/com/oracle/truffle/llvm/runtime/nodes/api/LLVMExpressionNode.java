/*
 * Base for nodes that yield a value. Subclasses implement executeGeneric. Each typed execute
 * method by default calls executeGeneric and narrows the boxed result with LLVMTypesGen's expect
 * methods. A subclass that knows its result type can override the typed method to skip boxing.
 */
package com.oracle.truffle.llvm.runtime.nodes.api;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.UnexpectedResultException;

/**
 * A node that yields a value. The typed execute methods return the value unboxed, or throw
 * {@link UnexpectedResultException} with the value when it has another type.
 */
public abstract class LLVMExpressionNode extends LLVMNode {

    public abstract Object executeGeneric(VirtualFrame frame);

    public boolean executeI1(VirtualFrame frame) throws UnexpectedResultException {
        // An LLVM i1 is carried as a Java boolean, so any other boxed type throws
        // UnexpectedResultException here.
        return LLVMTypesGen.expectBoolean(executeGeneric(frame));
    }

    public byte executeI8(VirtualFrame frame) throws UnexpectedResultException {
        return LLVMTypesGen.expectByte(executeGeneric(frame));
    }

    public short executeI16(VirtualFrame frame) throws UnexpectedResultException {
        return LLVMTypesGen.expectShort(executeGeneric(frame));
    }

    public int executeI32(VirtualFrame frame) throws UnexpectedResultException {
        return LLVMTypesGen.expectInteger(executeGeneric(frame));
    }

    public long executeI64(VirtualFrame frame) throws UnexpectedResultException {
        // A result that is not a Long, such as a pointer, throws UnexpectedResultException
        // carrying the value; the caller can then continue with that generic value.
        return LLVMTypesGen.expectLong(executeGeneric(frame));
    }

    public float executeFloat(VirtualFrame frame) throws UnexpectedResultException {
        return LLVMTypesGen.expectFloat(executeGeneric(frame));
    }

    public double executeDouble(VirtualFrame frame) throws UnexpectedResultException {
        return LLVMTypesGen.expectDouble(executeGeneric(frame));
    }
}

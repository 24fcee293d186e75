/*
 * Adapts an expression to a statement: each run of the statement evaluates the value child and
 * hands the result to doVoid.
 */
package com.oracle.truffle.llvm.runtime.nodes.api;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.frame.VirtualFrame;

/**
 * Runs the value child and hands its result to {@link LLVMVoidStatementNode#doVoid}.
 */
@GeneratedBy(LLVMVoidStatementNode.class)
public final class LLVMVoidStatementNodeGen extends LLVMVoidStatementNode {

    @Child private LLVMExpressionNode value;

    private LLVMVoidStatementNodeGen(LLVMExpressionNode value) {
        this.value = value;
    }

    @Override
    public void execute(VirtualFrame frame) {
        // The child always runs through executeGeneric, whatever type it produces.
        doVoid(value.executeGeneric(frame));
    }

    public static LLVMVoidStatementNode create(LLVMExpressionNode value) {
        return new LLVMVoidStatementNodeGen(value);
    }
}

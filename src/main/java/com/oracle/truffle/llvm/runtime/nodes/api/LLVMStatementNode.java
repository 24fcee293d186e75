/*
 * Declares the frame-based execute, with no result, that statement nodes implement.
 */
package com.oracle.truffle.llvm.runtime.nodes.api;

import com.oracle.truffle.api.frame.VirtualFrame;

/**
 * A node run for its effect only.
 */
public abstract class LLVMStatementNode extends LLVMNode {

    public abstract void execute(VirtualFrame frame);
}

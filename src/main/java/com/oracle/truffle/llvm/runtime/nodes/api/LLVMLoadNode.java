/*
 * Gives every typed memory load one entry point: read a value from an address.
 */
package com.oracle.truffle.llvm.runtime.nodes.api;

/**
 * A node that loads a value of one type from the address it is given.
 */
public abstract class LLVMLoadNode extends LLVMNode {

    public abstract Object executeWithTarget(Object address);
}

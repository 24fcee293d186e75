/*
 * Base for statements that store the value child's result at the address child's result.
 */
package com.oracle.truffle.llvm.runtime.nodes.api;

import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;

@NodeChildren({@NodeChild(value = "address", type = LLVMExpressionNode.class), @NodeChild(value = "value", type = LLVMExpressionNode.class)})
public abstract class LLVMStoreNode extends LLVMStatementNode {

    public static final LLVMStoreNode[] NO_STORES = {};

    // Performs the store on operands already evaluated, bypassing the two children.
    public abstract void executeWithTarget(Object address, Object value);
}

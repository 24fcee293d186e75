/*
 * Evaluates its value child for side effects and discards the result; cost NONE excludes it from
 * cost reporting.
 */
package com.oracle.truffle.llvm.runtime.nodes.api;

import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.NodeInfo;

@NodeInfo(cost = NodeCost.NONE)
@NodeChild(value = "value", type = LLVMExpressionNode.class)
public abstract class LLVMVoidStatementNode extends LLVMStatementNode {

    /**
     * Accepts any Object, so every child result matches.
     */
    @Specialization
    protected void doVoid(@SuppressWarnings("unused") Object value) {
    }
}

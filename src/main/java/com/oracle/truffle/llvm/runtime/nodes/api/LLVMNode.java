package com.oracle.truffle.llvm.runtime.nodes.api;

import com.oracle.truffle.api.dsl.TypeSystemReference;
import com.oracle.truffle.api.nodes.Node;

/**
 * The base of the runtime's nodes; it names the type system that their specializations use.
 */
@TypeSystemReference(LLVMTypes.class)
public abstract class LLVMNode extends Node {
}

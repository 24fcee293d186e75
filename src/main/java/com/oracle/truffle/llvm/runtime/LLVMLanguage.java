/*
 * Creates contexts and counts them. The count lets a node tell whether only one context exists,
 * which is when it may cache context-specific values.
 */
package com.oracle.truffle.llvm.runtime;

import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.RootNode;

/**
 * The language the host creates; each context it asks for holds one program's runtime state.
 */
public final class LLVMLanguage extends TruffleLanguage<LLVMContext> {

    private int contextCount;

    @Override
    public LLVMContext createContext(Env env) {
        // Once a second context is made, isSingleContext returns false for every node of this
        // language.
        contextCount++;
        return new LLVMContext(this);
    }

    /**
     * Whether the node runs in a language that has only one context, so that it may cache
     * context-specific values. A node outside a tree may not.
     */
    public static boolean isSingleContext(Node node) {
        RootNode root = node.getRootNode();
        return root != null && root.getLanguage(LLVMLanguage.class).contextCount == 1;
    }
}

/*
 * Dispatch for the resolve node: the cached node and the one shared uncached instance both call
 * doResolve directly. That works because doResolve is the only specialization and keeps no cached
 * state.
 */
package com.oracle.truffle.llvm.runtime.interop.access;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

@GeneratedBy(LLVMResolveForeignClassChainNode.class)
public final class LLVMResolveForeignClassChainNodeGen extends LLVMResolveForeignClassChainNode {

    private static final Uncached UNCACHED = new Uncached();

    private LLVMResolveForeignClassChainNodeGen() {
    }

    @Override
    public LLVMPointer execute(LLVMPointer receiver, String ident) {
        return doResolve(receiver, ident);
    }

    public static LLVMResolveForeignClassChainNode create() {
        return new LLVMResolveForeignClassChainNodeGen();
    }

    public static LLVMResolveForeignClassChainNode getUncached() {
        return UNCACHED;
    }

    @GeneratedBy(LLVMResolveForeignClassChainNode.class)
    private static final class Uncached extends LLVMResolveForeignClassChainNode {

        @Override
        public LLVMPointer execute(LLVMPointer receiver, String ident) {
            return doResolve(receiver, ident);
        }

        @Override
        public boolean isAdoptable() {
            // Not adoptable, so the shared UNCACHED instance serves any caller without joining a
            // node tree.
            return false;
        }
    }
}

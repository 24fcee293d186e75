/*
 * Backs LLVMDerefHandleGetReceiverNode in two forms: an adoptable node from create() and one
 * shared uncached node from getUncached(). Both forward straight to doHandle, since there is only
 * one path and nothing to cache.
 */
package com.oracle.truffle.llvm.runtime.nodes.memory.load;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;

/**
 * Runs the one specialization of {@link LLVMDerefHandleGetReceiverNode}.
 */
@GeneratedBy(LLVMDerefHandleGetReceiverNode.class)
public final class LLVMDerefHandleGetReceiverNodeGen extends LLVMDerefHandleGetReceiverNode implements GenerateAOT.Provider {

    /**
     * Built once when the class loads; every getUncached() call returns this same object.
     */
    private static final Uncached UNCACHED = new Uncached();

    private LLVMDerefHandleGetReceiverNodeGen() {
    }

    @Override
    public LLVMManagedPointer execute(long address) {
        return doHandle(address);
    }

    /**
     * Empty because the node has no children or cached state to set up.
     */
    @Override
    public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
    }

    @NeverDefault
    public static LLVMDerefHandleGetReceiverNode create() {
        return new LLVMDerefHandleGetReceiverNodeGen();
    }

    @NeverDefault
    public static LLVMDerefHandleGetReceiverNode getUncached() {
        return UNCACHED;
    }

    /**
     * The shared instance; it is never adopted.
     */
    private static final class Uncached extends LLVMDerefHandleGetReceiverNode {

        /**
         * TruffleBoundary keeps the context lookup from being inlined into compiled callers of the
         * uncached form.
         */
        @TruffleBoundary
        @Override
        public LLVMManagedPointer execute(long address) {
            return doHandle(address);
        }

        @Override
        public boolean isAdoptable() {
            // Returning false lets this one instance be used from many trees.
            return false;
        }
    }
}

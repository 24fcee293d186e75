/*
 * Provides the cached and uncached forms of the member-pointer node. Both delegate straight to
 * doStruct, which keeps no state, so neither form holds fields and the only shared object is the
 * uncached instance.
 */
package com.oracle.truffle.llvm.runtime.interop.export;

import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.UnknownIdentifierException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

@GeneratedBy(LLVMForeignGetMemberPointerNode.class)
public final class LLVMForeignGetMemberPointerNodeGen extends LLVMForeignGetMemberPointerNode implements GenerateAOT.Provider {

    /**
     * A single stateless instance serves every uncached caller.
     */
    private static final Uncached UNCACHED = new Uncached();

    private LLVMForeignGetMemberPointerNodeGen() {
    }

    @Override
    public LLVMPointer execute(LLVMPointer pointer, String ident) throws UnsupportedMessageException, UnknownIdentifierException {
        // No cached state exists, so the call goes directly to the static doStruct.
        return doStruct(pointer, ident);
    }

    /**
     * Nothing needs preparing ahead of time because the node has no cached specialization state.
     * The method is empty only to satisfy GenerateAOT.Provider.
     */
    @Override
    public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
    }

    public static LLVMForeignGetMemberPointerNode create() {
        return new LLVMForeignGetMemberPointerNodeGen();
    }

    public static LLVMForeignGetMemberPointerNode getUncached() {
        return UNCACHED;
    }

    @GeneratedBy(LLVMForeignGetMemberPointerNode.class)
    private static final class Uncached extends LLVMForeignGetMemberPointerNode {

        @Override
        public LLVMPointer execute(LLVMPointer pointer, String ident) throws UnsupportedMessageException, UnknownIdentifierException {
            return doStruct(pointer, ident);
        }

        @Override
        public boolean isAdoptable() {
            // The shared uncached instance must never be given a parent, since it is reused
            // everywhere.
            return false;
        }
    }
}

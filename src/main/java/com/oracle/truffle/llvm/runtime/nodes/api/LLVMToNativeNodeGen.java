/*
 * Implements LLVMToNativeNode with one shared static routine. Two nodes use it: an adoptable
 * instance whose library child dispatches over up to three receivers, and a shared uncached
 * singleton that fetches the uncached library on each call behind a Truffle boundary. The routine
 * tries native pointers first, then managed pointers whose target passes isPointer, and otherwise
 * throws UnsupportedSpecializationException.
 */
package com.oracle.truffle.llvm.runtime.nodes.api;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMNativeLibrary;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;

/**
 * Tries doNative, then doManaged; the library is dispatched for each object.
 */
@GeneratedBy(LLVMToNativeNode.class)
public final class LLVMToNativeNodeGen extends LLVMToNativeNode implements GenerateAOT.Provider {

    /**
     * Resolved once, and the source of both the dispatched child and the uncached library.
     */
    private static final LibraryFactory<LLVMNativeLibrary> NATIVES = LibraryFactory.resolve(LLVMNativeLibrary.class);
    private static final Uncached UNCACHED = new Uncached();

    @Child private LLVMNativeLibrary natives;

    private LLVMToNativeNodeGen() {
        // The dispatch limit of 3 equals the limit on doManaged, so this single child serves every
        // managed receiver.
        this.natives = NATIVES.createDispatched(3);
    }

    @Override
    public LLVMNativePointer executeWithTarget(Object value) {
        return execute(this, value, natives);
    }

    /**
     * Static so the cached and uncached nodes share it; they differ only in the library they pass.
     */
    private static LLVMNativePointer execute(LLVMToNativeNode node, Object value, LLVMNativeLibrary natives) {
        if (LLVMTypes.isNativePointer(value)) {
            return node.doNative(LLVMTypes.asNativePointer(value));
        }
        if (LLVMTypes.isManagedPointer(value)) {
            LLVMManagedPointer pointer = LLVMTypes.asManagedPointer(value);
            if (natives.isPointer(pointer.getObject())) {
                return node.doManaged(pointer, natives);
            }
        }
        // Reached by non-pointers and by managed pointers whose target is not a pointer; the
        // offending value is attached to the exception.
        throw new UnsupportedSpecializationException(node, null, value);
    }

    @Override
    public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
    }

    @NeverDefault
    public static LLVMToNativeNode create() {
        return new LLVMToNativeNodeGen();
    }

    @NeverDefault
    public static LLVMToNativeNode getUncached() {
        return UNCACHED;
    }

    /**
     * The shared instance with the uncached library; it is never adopted.
     */
    private static final class Uncached extends LLVMToNativeNode {

        @TruffleBoundary
        @Override
        public LLVMNativePointer executeWithTarget(Object value) {
            return execute(this, value, NATIVES.getUncached());
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }
    }
}

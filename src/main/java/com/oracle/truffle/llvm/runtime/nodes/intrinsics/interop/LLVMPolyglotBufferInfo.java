/*
 * Answers three buffer queries about the value from the "buffer" child expression by asking the
 * Truffle InteropLibrary. Each nested node picks one of three specializations by pointer kind. A
 * native pointer, or a managed pointer that LLVMAsForeignLibrary reports as not foreign, goes to
 * the library unchanged. A foreign managed pointer is first unwrapped by LLVMAsForeignNode, so the
 * wrapped object answers. The writability and size queries share the two helpers below, which turn
 * the interop UnsupportedMessageException into LLVMPolyglotException; the element query never
 * throws.
 */
package com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Fallback;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.CachedLibrary;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.llvm.runtime.except.LLVMPolyglotException;
import com.oracle.truffle.llvm.runtime.interop.LLVMAsForeignNode;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMAsForeignLibrary;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMExpressionNode;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;

/**
 * The polyglot buffer builtins: whether a value is a buffer, whether it is writable, and its size
 * in bytes. A pointer that wraps a foreign object is asked through that object; any other pointer
 * answers for itself. Asking a pointer that is no buffer for its writability or size raises the
 * polyglot error.
 */
@NodeChild(value = "buffer", type = LLVMExpressionNode.class)
public abstract class LLVMPolyglotBufferInfo extends LLVMExpressionNode {

    /**
     * Every IsBufferWritable specialization calls this, passing the value already unwrapped where
     * needed. Entering the branch profile before throwing lets compiled code treat the error path
     * as unreached until it first happens.
     */
    boolean bufferWritable(Object value, BranchProfile exception, InteropLibrary interop) {
        try {
            return interop.isBufferWritable(value);
        } catch (UnsupportedMessageException e) {
            exception.enter();
            throw new LLVMPolyglotException("Polyglot value is not a buffer: %s", value);
        }
    }

    /**
     * Works like bufferWritable, but for GetBufferSize: the interop size is returned as is. A
     * value the library does not treat as a buffer becomes the polyglot error naming that value.
     */
    long bufferSize(Object value, BranchProfile exception, InteropLibrary interop) {
        try {
            return interop.getBufferSize(value);
        } catch (UnsupportedMessageException e) {
            exception.enter();
            throw new LLVMPolyglotException("Polyglot value is not a buffer: %s", value);
        }
    }

    /**
     * Unlike the two nodes below, this node has a fallback, so a value that is not a pointer at
     * all answers false instead of failing.
     */
    @GenerateAOT
    public abstract static class HasBufferElements extends LLVMPolyglotBufferInfo {

        @Specialization
        @GenerateAOT.Exclude
        protected boolean doNative(LLVMNativePointer pointer,
                        @CachedLibrary(limit = "3") InteropLibrary interop) {
            return interop.hasBufferElements(pointer);
        }

        /**
         * The guard asks LLVMAsForeignLibrary about this very pointer. The pointer itself, not any
         * object it wraps, is then the interop receiver.
         */
        @Specialization(guards = "!foreignsLib.isForeign(pointer)")
        @GenerateAOT.Exclude
        protected boolean nonForeignHasElements(LLVMManagedPointer pointer,
                        @SuppressWarnings("unused") @CachedLibrary("pointer") LLVMAsForeignLibrary foreignsLib,
                        @CachedLibrary(limit = "3") InteropLibrary interop) {
            return interop.hasBufferElements(pointer);
        }

        @Specialization(guards = "foreignsLib.isForeign(pointer)")
        @GenerateAOT.Exclude
        protected boolean doManaged(LLVMManagedPointer pointer,
                        @Cached LLVMAsForeignNode foreign,
                        @SuppressWarnings("unused") @CachedLibrary("pointer") LLVMAsForeignLibrary foreignsLib,
                        @CachedLibrary(limit = "3") InteropLibrary interop) {
            // Unwrapping first means the foreign object itself is asked, not the LLVM pointer that
            // carries it.
            return interop.hasBufferElements(foreign.execute(pointer));
        }

        /**
         * Reached by any value that neither pointer specialization matches, for example a value
         * that is not a pointer.
         */
        @Fallback
        protected boolean unsupported(@SuppressWarnings("unused") Object buffer) {
            return false;
        }
    }

    /**
     * There is no fallback here. A value that is neither pointer kind matches no specialization,
     * and the DSL-generated code rejects it with an UnsupportedSpecializationException.
     */
    @GenerateAOT
    public abstract static class IsBufferWritable extends LLVMPolyglotBufferInfo {

        @Specialization
        @GenerateAOT.Exclude
        protected boolean isNativeBufferWritable(LLVMNativePointer pointer,
                        @Cached BranchProfile exception,
                        @CachedLibrary(limit = "3") InteropLibrary interop) {
            return bufferWritable(pointer, exception, interop);
        }

        @Specialization(guards = "!foreignsLib.isForeign(pointer)")
        @GenerateAOT.Exclude
        protected boolean nonForeignBufferWritable(LLVMManagedPointer pointer,
                        @Cached BranchProfile exception,
                        @SuppressWarnings("unused") @CachedLibrary("pointer") LLVMAsForeignLibrary foreignsLib,
                        @CachedLibrary(limit = "3") InteropLibrary interop) {
            return bufferWritable(pointer, exception, interop);
        }

        @Specialization(guards = "foreignsLib.isForeign(pointer)")
        @GenerateAOT.Exclude
        protected boolean isManagedBufferWritable(LLVMManagedPointer pointer,
                        @Cached LLVMAsForeignNode foreign,
                        @Cached BranchProfile exception,
                        @SuppressWarnings("unused") @CachedLibrary("pointer") LLVMAsForeignLibrary foreignsLib,
                        @CachedLibrary(limit = "3") InteropLibrary interop) {
            // Each specialization caches its own branch profile, so an error in the foreign case
            // does not mark the native path as taken.
            return bufferWritable(foreign.execute(pointer), exception, interop);
        }
    }

    /**
     * Uses the same three-way split as IsBufferWritable and returns the byte count as a long. It
     * has no fallback either, so non-pointer values are rejected by the generated code.
     */
    @GenerateAOT
    public abstract static class GetBufferSize extends LLVMPolyglotBufferInfo {

        @Specialization
        @GenerateAOT.Exclude
        protected long getNativeBufferSize(LLVMNativePointer pointer,
                        @Cached BranchProfile exception,
                        @CachedLibrary(limit = "3") InteropLibrary interop) {
            return bufferSize(pointer, exception, interop);
        }

        @Specialization(guards = "!foreignsLib.isForeign(pointer)")
        @GenerateAOT.Exclude
        protected long nonForeignBufferSize(LLVMManagedPointer pointer,
                        @Cached BranchProfile exception,
                        @SuppressWarnings("unused") @CachedLibrary("pointer") LLVMAsForeignLibrary foreignsLib,
                        @CachedLibrary(limit = "3") InteropLibrary interop) {
            return bufferSize(pointer, exception, interop);
        }

        @Specialization(guards = "foreignsLib.isForeign(pointer)")
        @GenerateAOT.Exclude
        protected long getManagedBufferSize(LLVMManagedPointer pointer,
                        @Cached LLVMAsForeignNode foreign,
                        @Cached BranchProfile exception,
                        @SuppressWarnings("unused") @CachedLibrary("pointer") LLVMAsForeignLibrary foreignsLib,
                        @CachedLibrary(limit = "3") InteropLibrary interop) {
            return bufferSize(foreign.execute(pointer), exception, interop);
        }
    }
}

/*
 * Decides from a pointer's export type alone whether the pointer is a buffer, and reads
 * writability and size from the LLVMInteropType.Buffer that type holds. The buffer read and write
 * nodes share the static helpers isNativeBuffer, getBuffer and checkOffset. The three nested nodes
 * serve native pointers and non-foreign managed pointers. Everything else, foreign managed
 * pointers included, goes to a fallback.
 */
package com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop;

import com.oracle.truffle.api.dsl.Fallback;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GenerateUncached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.interop.InvalidBufferOffsetException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.CachedLibrary;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMInteropType;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMAsForeignLibrary;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMNode;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

/**
 * The buffer questions of interop, asked of a pointer: a native pointer, or a pointer into an
 * object that is not foreign, is a buffer when it is exported as an {@link LLVMInteropType.Buffer}.
 */
public abstract class LLVMPolyglotNativeBufferInfo extends LLVMNode {

    /**
     * Any other export type, including none at all, answers false.
     */
    static boolean isNativeBuffer(LLVMPointer pointer) {
        return pointer.getExportType() instanceof LLVMInteropType.Buffer;
    }

    /**
     * Callers must test isNativeBuffer first; with any other export type the cast fails.
     */
    static LLVMInteropType.Buffer getBuffer(LLVMPointer pointer) {
        return (LLVMInteropType.Buffer) pointer.getExportType();
    }

    /**
     * Checks that {@code length} bytes at {@code offset} lie inside the buffer the pointer starts.
     */
    static void checkOffset(LLVMPointer pointer, long offset, int length, BranchProfile exception) throws InvalidBufferOffsetException {
        // The test is written as offset > size - length, so the sum offset + length is never
        // formed. Example: with size 8 and length 4, offsets 0 to 4 pass and 5 fails, since 5 > 4.
        // With size 0 every offset fails, as 0 > -4.
        if (offset < 0 || offset > getBuffer(pointer).getSize() - length) {
            exception.enter();
            throw InvalidBufferOffsetException.create(offset, length);
        }
    }

    @GenerateUncached
    @GenerateAOT
    public abstract static class HasBufferElements extends LLVMPolyglotNativeBufferInfo {

        public abstract boolean execute(LLVMPointer pointer);

        @Specialization
        protected boolean doNative(LLVMNativePointer pointer) {
            return isNativeBuffer(pointer);
        }

        /**
         * The library is dispatched on the pointer argument, caching up to three receiver kinds.
         * Only its isForeign answer is used.
         */
        @Specialization(guards = "!foreignsLib.isForeign(pointer)")
        protected boolean doNonForeign(LLVMManagedPointer pointer,
                        @SuppressWarnings("unused") @CachedLibrary(limit = "3") LLVMAsForeignLibrary foreignsLib) {
            return isNativeBuffer(pointer);
        }

        /**
         * A foreign managed pointer fails both guards and lands here, as does any other value. The
         * answer is then false, never an exception.
         */
        @Fallback
        protected boolean unsupported(@SuppressWarnings("unused") Object pointer) {
            return false;
        }
    }

    @GenerateUncached
    @GenerateAOT
    public abstract static class IsBufferWritable extends LLVMPolyglotNativeBufferInfo {

        public abstract boolean execute(LLVMPointer pointer) throws UnsupportedMessageException;

        /**
         * Buffer-ness is a guard rather than a check inside the method. A non-buffer pointer
         * therefore falls through to the fallback and its exception.
         */
        @Specialization(guards = "isNativeBuffer(pointer)")
        protected boolean isNativeBufferWritable(LLVMNativePointer pointer) {
            return getBuffer(pointer).isWritable();
        }

        @Specialization(guards = {"!foreignsLib.isForeign(pointer)", "isNativeBuffer(pointer)"})
        protected boolean doNonForeign(LLVMManagedPointer pointer,
                        @SuppressWarnings("unused") @CachedLibrary(limit = "3") LLVMAsForeignLibrary foreignsLib) {
            return getBuffer(pointer).isWritable();
        }

        /**
         * UnsupportedMessageException is the interop signal for "not a buffer". It is declared on
         * execute, so callers must handle it.
         */
        @Fallback
        protected boolean unsupported(@SuppressWarnings("unused") Object pointer) throws UnsupportedMessageException {
            throw UnsupportedMessageException.create();
        }
    }

    @GenerateUncached
    @GenerateAOT
    public abstract static class GetBufferSize extends LLVMPolyglotNativeBufferInfo {

        public abstract long execute(LLVMPointer pointer) throws UnsupportedMessageException;

        @Specialization(guards = "isNativeBuffer(pointer)")
        protected long getNativeBufferSize(LLVMNativePointer pointer) {
            return getBuffer(pointer).getSize();
        }

        @Specialization(guards = {"!foreignsLib.isForeign(pointer)", "isNativeBuffer(pointer)"})
        protected long doNonForeign(LLVMManagedPointer pointer,
                        @SuppressWarnings("unused") @CachedLibrary(limit = "3") LLVMAsForeignLibrary foreignsLib) {
            return getBuffer(pointer).getSize();
        }

        /**
         * Follows the same rule as IsBufferWritable: no size is made up for a pointer that is not
         * a buffer or that is foreign.
         */
        @Fallback
        protected long unsupported(@SuppressWarnings("unused") Object pointer) throws UnsupportedMessageException {
            throw UnsupportedMessageException.create();
        }
    }
}

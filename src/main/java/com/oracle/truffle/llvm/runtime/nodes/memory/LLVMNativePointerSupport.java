/*
 * Three nodes that treat any value as a possible native pointer: IsPointerNode tests whether it is
 * one, AsPointerNode reads its address, and ToNativePointerNode first makes it native and then
 * wraps its address. Each node handles an LLVMNativePointer directly and sends every other value
 * to InteropLibrary messages, caching up to three receiver-specific libraries before using a
 * generic one. AsPointerNode passes UnsupportedMessageException on to its caller, so IsPointerNode
 * is the way to check a value first.
 */
package com.oracle.truffle.llvm.runtime.nodes.memory;

import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GenerateUncached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.CachedLibrary;
import com.oracle.truffle.llvm.runtime.except.LLVMPolyglotException;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMNode;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;

/**
 * Nodes that treat a value as a native pointer: a native pointer is one, and any other value is
 * one if it says so through interop.
 */
public final class LLVMNativePointerSupport {

    /**
     * Holder for the nested node classes only; it is never instantiated.
     */
    private LLVMNativePointerSupport() {
    }

    @GenerateUncached
    @GenerateAOT
    public abstract static class IsPointerNode extends LLVMNode {

        public abstract boolean execute(Object value);

        @Specialization
        protected boolean doNative(@SuppressWarnings("unused") LLVMNativePointer pointer) {
            // A native pointer is always a pointer, without asking interop.
            return true;
        }

        /**
         * limit = "3" caches a library for up to three receivers; later values use the generic
         * library.
         */
        @Specialization(limit = "3")
        protected boolean doOther(Object value,
                        @CachedLibrary("value") InteropLibrary interop) {
            return interop.isPointer(value);
        }
    }

    @GenerateUncached
    @GenerateAOT
    public abstract static class AsPointerNode extends LLVMNode {

        /**
         * Only the interop case can throw; doNative always has an address to return.
         */
        public abstract long execute(Object value) throws UnsupportedMessageException;

        @Specialization
        protected long doNative(LLVMNativePointer pointer) {
            // The raw address as a long, e.g. a native pointer at address 4096 gives 4096.
            return pointer.asNative();
        }

        @Specialization(limit = "3")
        protected long doOther(Object value,
                        @CachedLibrary("value") InteropLibrary interop) throws UnsupportedMessageException {
            return interop.asPointer(value);
        }
    }

    /**
     * Makes a value native (interop {@code toNative}) and gives its address as a native pointer.
     */
    @GenerateUncached
    @GenerateAOT
    public abstract static class ToNativePointerNode extends LLVMNode {

        public abstract LLVMNativePointer execute(Object pointer);

        @Specialization
        protected LLVMNativePointer doNative(LLVMNativePointer pointer) {
            return pointer;
        }

        @Specialization(limit = "3")
        protected LLVMNativePointer doOther(Object pointer,
                        @CachedLibrary("pointer") InteropLibrary interop) {
            // The result of toNative is not checked; if the value still has no address, asPointer
            // throws below and the message becomes an LLVMPolyglotException naming the value.
            interop.toNative(pointer);
            try {
                return LLVMNativePointer.create(interop.asPointer(pointer));
            } catch (UnsupportedMessageException e) {
                throw new LLVMPolyglotException("Cannot convert %s to a native pointer.", pointer);
            }
        }
    }
}

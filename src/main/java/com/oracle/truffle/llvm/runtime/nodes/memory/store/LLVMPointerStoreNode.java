/*
 * Defines a pointer store in which the stored value may be any object for native targets but must
 * be an LLVMPointer for handle and managed targets. A native, non-handle address receives the
 * value converted by LLVMToNativeNode, so native memory always holds a native address. Deref
 * handles are resolved to their receiver and then treated like managed pointers, which keep the
 * pointer value itself through LLVMManagedWriteLibrary.
 */
package com.oracle.truffle.llvm.runtime.nodes.memory.store;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GenerateUncached;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.library.CachedLibrary;
import com.oracle.truffle.llvm.runtime.LLVMContext;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedWriteLibrary;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMNode;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMStoreNode;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMToNativeNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMDerefHandleGetReceiverNode;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

/**
 * Stores a pointer at the address it is given.
 */
public abstract class LLVMPointerStoreNode extends LLVMStoreNode {

    /**
     * The value stays untyped here; which types are accepted is decided by the offset store's
     * specializations.
     */
    @Specialization
    protected void doStore(Object address, Object value,
                    @Cached LLVMPointerOffsetStoreNode store) {
        store.executeWithTarget(address, 0, value);
    }

    /**
     * Stores a pointer at a byte offset from a native address, a deref handle (followed to its
     * object) or a pointer into a managed object.
     */
    @GenerateUncached
    @GenerateAOT
    public abstract static class LLVMPointerOffsetStoreNode extends LLVMNode {

        @NeverDefault
        public static LLVMPointerOffsetStoreNode create() {
            return LLVMPointerStoreNodeGen.LLVMPointerOffsetStoreNodeGen.create();
        }

        /**
         * Stores the pointer value; into native memory it goes as its native address.
         */
        public abstract void executeWithTarget(Object address, long offset, Object value);

        /**
         * Any value is accepted and converted before putPointer, so a managed pointer stored into
         * native memory is given a native address first. The target is the raw address plus the
         * offset, with no range check.
         */
        @Specialization(guards = "!isAutoDerefHandle(address)")
        protected void doNative(LLVMNativePointer address, long offset, Object value,
                        @Cached LLVMToNativeNode toNative) {
            LLVMContext.get(this).getMemory().putPointer(address.asNative() + offset, toNative.executeWithTarget(value));
        }

        /**
         * The value must already be an LLVMPointer; a handle target with any other value has no
         * specialization. The offset is added to the receiver's offset in doManaged.
         */
        @Specialization(guards = "isAutoDerefHandle(address)")
        protected void doDerefHandle(LLVMNativePointer address, long offset, LLVMPointer value,
                        @Cached LLVMDerefHandleGetReceiverNode getReceiver,
                        @CachedLibrary(limit = "3") LLVMManagedWriteLibrary nativeWrite) {
            doManaged(getReceiver.execute(address.asNative()), offset, value, nativeWrite);
        }

        /**
         * The pointer object is written unconverted, so managed storage can keep managed pointers.
         * The library is specialized for up to three receiver objects, and the write lands at the
         * pointer's offset plus the given offset.
         */
        @Specialization(limit = "3")
        protected void doManaged(LLVMManagedPointer address, long offset, LLVMPointer value,
                        @CachedLibrary("address.getObject()") LLVMManagedWriteLibrary nativeWrite) {
            nativeWrite.writePointer(address.getObject(), address.getOffset() + offset, value);
        }
    }
}

/*
 * Stores a float by passing the address to LLVMFloatOffsetStoreNode with offset zero. The offset
 * store chooses by address kind. A native pointer that is not an auto-deref handle gets a direct
 * putFloat into context memory. A handle is resolved to its managed receiver and then written as a
 * managed store. A managed pointer is written through LLVMManagedWriteLibrary at its own offset
 * plus the requested one.
 */
package com.oracle.truffle.llvm.runtime.nodes.memory.store;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.GenerateUncached;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.library.CachedLibrary;
import com.oracle.truffle.llvm.runtime.LLVMContext;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedWriteLibrary;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMNode;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMStoreNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMDerefHandleGetReceiverNode;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;

/**
 * Stores a float at the address it is given.
 */
public abstract class LLVMFloatStoreNode extends LLVMStoreNode {

    /**
     * The address stays untyped here, so native pointers, handles and managed pointers all reach
     * the offset store.
     */
    @Specialization
    protected void doStore(Object address, float value,
                    @Cached LLVMFloatOffsetStoreNode store) {
        // An offset of 0 means the float lands exactly at the given address.
        store.executeWithTarget(address, 0, value);
    }

    /**
     * Stores a float at a byte offset from a native address, a deref handle (followed to its
     * object) or a pointer into a managed object.
     */
    @GenerateUncached
    public abstract static class LLVMFloatOffsetStoreNode extends LLVMNode {

        @NeverDefault
        public static LLVMFloatOffsetStoreNode create() {
            return LLVMFloatStoreNodeGen.LLVMFloatOffsetStoreNodeGen.create();
        }

        public abstract void executeWithTarget(Object address, long offset, float value);

        /**
         * Because this guard is the negation of the one on doDerefHandle, each native pointer
         * takes exactly one of the two paths.
         */
        @Specialization(guards = "!isAutoDerefHandle(address)")
        protected void doNative(LLVMNativePointer address, long offset, float value) {
            // The result is a plain address: native address 2048 with offset 4 writes the float at
            // 2052.
            LLVMContext.get(this).getMemory().putFloat(address.asNative() + offset, value);
        }

        @Specialization(guards = "isAutoDerefHandle(address)")
        protected void doDerefHandle(LLVMNativePointer address, long offset, float value,
                        @Cached LLVMDerefHandleGetReceiverNode getReceiver,
                        @CachedLibrary(limit = "3") LLVMManagedWriteLibrary nativeWrite) {
            // Reusing doManaged means a handle's receiver gets the same offset arithmetic as any
            // managed pointer.
            doManaged(getReceiver.execute(address.asNative()), offset, value, nativeWrite);
        }

        @Specialization(limit = "3")
        protected void doManaged(LLVMManagedPointer address, long offset, float value,
                        @CachedLibrary("address.getObject()") LLVMManagedWriteLibrary nativeWrite) {
            // The offsets are added: a pointer at offset 12 with store offset 4 writes the float
            // at 16 inside the object.
            nativeWrite.writeFloat(address.getObject(), address.getOffset() + offset, value);
        }
    }
}

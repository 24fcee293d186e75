/*
 * Stores a double by handing the address to LLVMDoubleOffsetStoreNode with an offset of zero. The
 * offset store picks one of three paths by address kind. A native pointer that is not an
 * auto-deref handle is written straight into context memory. A native pointer that is such a
 * handle is first resolved to a managed pointer and then written like one. A managed pointer is
 * written through LLVMManagedWriteLibrary at its own offset plus the given one.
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
 * Stores a double at the address it is given.
 */
public abstract class LLVMDoubleStoreNode extends LLVMStoreNode {

    /**
     * The address is left as Object here, so the offset store alone decides whether it is native,
     * a handle or managed.
     */
    @Specialization
    protected void doStore(Object address, double value,
                    @Cached LLVMDoubleOffsetStoreNode store) {
        // The offset is 0 because the whole store targets the address itself.
        store.executeWithTarget(address, 0, value);
    }

    /**
     * Stores a double at a byte offset from a native address, a deref handle (followed to its
     * object) or a pointer into a managed object.
     */
    @GenerateUncached
    public abstract static class LLVMDoubleOffsetStoreNode extends LLVMNode {

        @NeverDefault
        public static LLVMDoubleOffsetStoreNode create() {
            return LLVMDoubleStoreNodeGen.LLVMDoubleOffsetStoreNodeGen.create();
        }

        public abstract void executeWithTarget(Object address, long offset, double value);

        /**
         * This guard and the one on doDerefHandle are exact opposites, so every native pointer
         * matches exactly one of the two.
         */
        @Specialization(guards = "!isAutoDerefHandle(address)")
        protected void doNative(LLVMNativePointer address, long offset, double value) {
            // The sum is a raw address: a native address 4096 with offset 8 puts the double at
            // 4104.
            LLVMContext.get(this).getMemory().putDouble(address.asNative() + offset, value);
        }

        @Specialization(guards = "isAutoDerefHandle(address)")
        protected void doDerefHandle(LLVMNativePointer address, long offset, double value,
                        @Cached LLVMDerefHandleGetReceiverNode getReceiver,
                        @CachedLibrary(limit = "3") LLVMManagedWriteLibrary nativeWrite) {
            // Passing the resolved receiver into doManaged gives handles the same offset
            // arithmetic as plain managed pointers.
            doManaged(getReceiver.execute(address.asNative()), offset, value, nativeWrite);
        }

        @Specialization(limit = "3")
        protected void doManaged(LLVMManagedPointer address, long offset, double value,
                        @CachedLibrary("address.getObject()") LLVMManagedWriteLibrary nativeWrite) {
            // The two offsets add up: a managed pointer at offset 16 stored with offset 8 writes
            // at 24 within the object.
            nativeWrite.writeDouble(address.getObject(), address.getOffset() + offset, value);
        }
    }
}

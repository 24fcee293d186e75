/*
 * Stores an i16 by forwarding the address to LLVMI16OffsetStoreNode with offset zero. The offset
 * store takes one of three routes. A native pointer that is not an auto-deref handle is written
 * with putI16 straight into context memory. A native pointer that is a handle is turned into its
 * managed receiver and then stored as managed. A managed pointer is written through
 * LLVMManagedWriteLibrary at its own offset plus the given offset. The offset store is also marked
 * for ahead-of-time preparation.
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
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMDerefHandleGetReceiverNode;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;

/**
 * Stores an i16 at the address it is given.
 */
public abstract class LLVMI16StoreNode extends LLVMStoreNode {

    /**
     * The address arrives as Object; the offset store sorts out native pointers, handles and
     * managed pointers.
     */
    @Specialization
    protected void doStore(Object address, short value,
                    @Cached LLVMI16OffsetStoreNode store) {
        // Offset 0 stores the value at the address itself.
        store.executeWithTarget(address, 0, value);
    }

    /**
     * Stores an i16 at a byte offset from a native address, a deref handle (followed to its
     * object) or a pointer into a managed object.
     */
    @GenerateUncached
    @GenerateAOT
    public abstract static class LLVMI16OffsetStoreNode extends LLVMNode {

        @NeverDefault
        public static LLVMI16OffsetStoreNode create() {
            return LLVMI16StoreNodeGen.LLVMI16OffsetStoreNodeGen.create();
        }

        public abstract void executeWithTarget(Object address, long offset, short value);

        /**
         * This guard and the one below are complementary, so a native pointer always takes exactly
         * one of doNative or doDerefHandle.
         */
        @Specialization(guards = "!isAutoDerefHandle(address)")
        protected void doNative(LLVMNativePointer address, long offset, short value) {
            // The write goes to address plus offset: native address 1024 with offset 2 stores the
            // 16-bit value at 1026.
            LLVMContext.get(this).getMemory().putI16(address.asNative() + offset, value);
        }

        @Specialization(guards = "isAutoDerefHandle(address)")
        protected void doDerefHandle(LLVMNativePointer address, long offset, short value,
                        @Cached LLVMDerefHandleGetReceiverNode getReceiver,
                        @CachedLibrary(limit = "3") LLVMManagedWriteLibrary nativeWrite) {
            // Going through doManaged gives the resolved receiver the same offset handling as any
            // managed pointer.
            doManaged(getReceiver.execute(address.asNative()), offset, value, nativeWrite);
        }

        @Specialization(limit = "3")
        protected void doManaged(LLVMManagedPointer address, long offset, short value,
                        @CachedLibrary("address.getObject()") LLVMManagedWriteLibrary nativeWrite) {
            // The two offsets are summed: a managed pointer at offset 6 stored with offset 2
            // writes at 8 within the object.
            nativeWrite.writeI16(address.getObject(), address.getOffset() + offset, value);
        }
    }
}

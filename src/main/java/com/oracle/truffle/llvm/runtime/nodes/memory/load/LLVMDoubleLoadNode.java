/*
 * Reads a double for an LLVM load from any kind of pointer. The outer node delegates to the nested
 * offset node with offset 0. The nested node takes one of three paths. A plain native address is
 * read from raw memory through the context. A deref handle is resolved by
 * LLVMDerefHandleGetReceiverNode and then read like a managed pointer. A managed pointer is read
 * through LLVMManagedReadLibrary.
 */
package com.oracle.truffle.llvm.runtime.nodes.memory.load;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GenerateUncached;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.library.CachedLibrary;
import com.oracle.truffle.llvm.runtime.LLVMContext;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedReadLibrary;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMLoadNode;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMNode;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;

/**
 * Loads a double from the address it is given.
 */
public abstract class LLVMDoubleLoadNode extends LLVMLoadNode {

    @Specialization
    protected double doLoad(Object address,
                    @Cached LLVMDoubleOffsetLoadNode load) {
        // Offset 0 reads exactly at the address; the offset form serves callers that read past a
        // base pointer.
        return load.executeWithTarget(address, 0);
    }

    /**
     * Loads a double at a byte offset from a native address, a deref handle (followed to its
     * object) or a pointer into a managed object.
     */
    @GenerateUncached
    @GenerateAOT
    public abstract static class LLVMDoubleOffsetLoadNode extends LLVMNode {

        @NeverDefault
        public static LLVMDoubleOffsetLoadNode create() {
            return LLVMDoubleLoadNodeGen.LLVMDoubleOffsetLoadNodeGen.create();
        }

        public abstract double executeWithTarget(Object address, long offset);

        @Specialization(guards = "!isAutoDerefHandle(address)")
        protected double doNative(LLVMNativePointer address, long offset) {
            // A double is eight bytes, so address 0x1000 with offset 8 reads the bytes 0x1008 to
            // 0x100F.
            return LLVMContext.get(this).getMemory().getDouble(address.asNative() + offset);
        }

        @Specialization(guards = "isAutoDerefHandle(address)")
        protected double doDerefHandle(LLVMNativePointer address, long offset,
                        @Cached LLVMDerefHandleGetReceiverNode getReceiver,
                        @CachedLibrary(limit = "3") LLVMManagedReadLibrary nativeRead) {
            // Reusing doManaged means the caller's offset is added to the resolved pointer's own
            // offset.
            return doManaged(getReceiver.execute(address.asNative()), offset, nativeRead);
        }

        @Specialization(limit = "3")
        protected double doManaged(LLVMManagedPointer address, long offset,
                        @CachedLibrary("address.getObject()") LLVMManagedReadLibrary nativeRead) {
            // A pointer 16 bytes into its object, read with offset 8, reads at 24.
            return nativeRead.readDouble(address.getObject(), address.getOffset() + offset);
        }
    }
}

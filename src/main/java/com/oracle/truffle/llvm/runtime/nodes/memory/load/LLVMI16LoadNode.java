/*
 * Reads an i16 as a Java short for an LLVM load, from a native address, a deref handle or a
 * managed pointer. create() gives the concrete outer node, which forwards to the nested offset
 * node with offset 0. The nested node reads native memory through the context. It resolves handles
 * with LLVMDerefHandleGetReceiverNode and then reads them like managed pointers through
 * LLVMManagedReadLibrary.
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
 * Loads an i16 from the address it is given.
 */
@GenerateAOT
public abstract class LLVMI16LoadNode extends LLVMLoadNode {

    @NeverDefault
    public static LLVMI16LoadNode create() {
        return LLVMI16LoadNodeGen.create();
    }

    @Specialization
    protected short doLoad(Object address,
                    @Cached LLVMI16OffsetLoadNode load) {
        // A zero offset reads the two bytes at the address itself.
        return load.executeWithTarget(address, 0);
    }

    /**
     * Loads an i16 at a byte offset from a native address, a deref handle (followed to its
     * object) or a pointer into a managed object.
     */
    @GenerateUncached
    @GenerateAOT
    public abstract static class LLVMI16OffsetLoadNode extends LLVMNode {

        @NeverDefault
        public static LLVMI16OffsetLoadNode create() {
            return LLVMI16LoadNodeGen.LLVMI16OffsetLoadNodeGen.create();
        }

        public abstract short executeWithTarget(Object address, long offset);

        /**
         * Handle addresses fail this guard, so they are never read as raw memory.
         */
        @Specialization(guards = "!isAutoDerefHandle(address)")
        protected short doNative(LLVMNativePointer address, long offset) {
            // Address 0x3000 with offset 6 reads the two bytes at 0x3006 and 0x3007.
            return LLVMContext.get(this).getMemory().getI16(address.asNative() + offset);
        }

        @Specialization(guards = "isAutoDerefHandle(address)")
        protected short doDerefHandle(LLVMNativePointer address, long offset,
                        @Cached LLVMDerefHandleGetReceiverNode getReceiver,
                        @CachedLibrary(limit = "3") LLVMManagedReadLibrary nativeRead) {
            // The handle's target pointer carries its own offset, which doManaged adds to the
            // caller's.
            return doManaged(getReceiver.execute(address.asNative()), offset, nativeRead);
        }

        @Specialization(limit = "3")
        protected short doManaged(LLVMManagedPointer address, long offset,
                        @CachedLibrary("address.getObject()") LLVMManagedReadLibrary nativeRead) {
            // The library reads from the object, not from raw memory; a pointer 4 bytes in, read
            // with offset 2, reads at 6.
            return nativeRead.readI16(address.getObject(), address.getOffset() + offset);
        }
    }
}

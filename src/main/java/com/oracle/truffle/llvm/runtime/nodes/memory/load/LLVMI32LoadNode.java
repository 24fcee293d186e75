/*
 * Reads a 32-bit integer for the LLVM runtime. The outer node passes its single address, with
 * offset 0, to the nested offset load, and that node picks a path by the kind of pointer. A native
 * pointer that is not a deref handle is read straight from the context's memory. A deref handle is
 * first turned into a managed pointer and then read like one. A managed pointer is read through
 * the read library of the object it points into.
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
 * Loads an i32 from the address it is given.
 */
@GenerateAOT
public abstract class LLVMI32LoadNode extends LLVMLoadNode {

    @NeverDefault
    public static LLVMI32LoadNode create() {
        return LLVMI32LoadNodeGen.create();
    }

    /**
     * The plain load is the offset load with offset 0, so every pointer kind is handled in one
     * place.
     */
    @Specialization
    protected int doLoad(Object address,
                    @Cached LLVMI32OffsetLoadNode load) {
        return load.executeWithTarget(address, 0);
    }

    /**
     * Loads an i32 at a byte offset from a native address, a deref handle (followed to its
     * object) or a pointer into a managed object.
     */
    @GenerateUncached
    @GenerateAOT
    public abstract static class LLVMI32OffsetLoadNode extends LLVMNode {

        @NeverDefault
        public static LLVMI32OffsetLoadNode create() {
            return LLVMI32LoadNodeGen.LLVMI32OffsetLoadNodeGen.create();
        }

        public abstract int executeWithTarget(Object address, long offset);

        @Specialization(guards = "!isAutoDerefHandle(address)")
        protected int doNative(LLVMNativePointer address, long offset) {
            // The address is plain long addition: a pointer at 4096 with offset 8 reads the four
            // bytes starting at 4104.
            return LLVMContext.get(this).getMemory().getI32(address.asNative() + offset);
        }

        @Specialization(guards = "isAutoDerefHandle(address)")
        protected int doDerefHandle(LLVMNativePointer address, long offset,
                        @Cached LLVMDerefHandleGetReceiverNode getReceiver,
                        @CachedLibrary(limit = "3") LLVMManagedReadLibrary nativeRead) {
            // The handle resolves to a managed pointer, and reusing doManaged keeps the handle and
            // the managed case on the same read path and the same library.
            return doManaged(getReceiver.execute(address.asNative()), offset, nativeRead);
        }

        @Specialization(limit = "3")
        protected int doManaged(LLVMManagedPointer address, long offset,
                        @CachedLibrary("address.getObject()") LLVMManagedReadLibrary nativeRead) {
            // Both offsets add up: a managed pointer at offset 16 in its object, loaded with
            // offset 4, reads the i32 at 20 of that object.
            return nativeRead.readI32(address.getObject(), address.getOffset() + offset);
        }
    }
}

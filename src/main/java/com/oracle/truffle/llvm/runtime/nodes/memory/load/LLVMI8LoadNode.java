/*
 * Reads one byte for the LLVM runtime. The outer node forwards its address, with offset 0, to the
 * nested offset load. That node reads a plain native pointer from the context's memory, resolves a
 * deref handle to a managed pointer and reads through it, or reads a managed pointer through its
 * object's read library. The value is carried as a Java byte all the way through.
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
 * Loads an i8 from the address it is given.
 */
public abstract class LLVMI8LoadNode extends LLVMLoadNode {

    @Specialization
    protected byte doLoad(Object address,
                    @Cached LLVMI8OffsetLoadNode load) {
        // The result is a signed Java byte, so a stored 0xFF comes back as -1.
        return load.executeWithTarget(address, 0);
    }

    /**
     * Loads an i8 at a byte offset from a native address, a deref handle (followed to its
     * object) or a pointer into a managed object.
     */
    @GenerateUncached
    @GenerateAOT
    public abstract static class LLVMI8OffsetLoadNode extends LLVMNode {

        @NeverDefault
        public static LLVMI8OffsetLoadNode create() {
            return LLVMI8LoadNodeGen.LLVMI8OffsetLoadNodeGen.create();
        }

        public abstract byte executeWithTarget(Object address, long offset);

        @Specialization(guards = "!isAutoDerefHandle(address)")
        protected byte doNative(LLVMNativePointer address, long offset) {
            // One byte is read at asNative() + offset, for example at 4099 for a pointer at 4096
            // with offset 3.
            return LLVMContext.get(this).getMemory().getI8(address.asNative() + offset);
        }

        @Specialization(guards = "isAutoDerefHandle(address)")
        protected byte doDerefHandle(LLVMNativePointer address, long offset,
                        @Cached LLVMDerefHandleGetReceiverNode getReceiver,
                        @CachedLibrary(limit = "3") LLVMManagedReadLibrary nativeRead) {
            // Once the handle is resolved, the read is identical to that of a managed pointer,
            // including the library used.
            return doManaged(getReceiver.execute(address.asNative()), offset, nativeRead);
        }

        @Specialization(limit = "3")
        protected byte doManaged(LLVMManagedPointer address, long offset,
                        @CachedLibrary("address.getObject()") LLVMManagedReadLibrary nativeRead) {
            // The read position is the pointer's offset in its object plus the extra offset, for
            // example 10 + 2 = 12.
            return nativeRead.readI8(address.getObject(), address.getOffset() + offset);
        }
    }
}

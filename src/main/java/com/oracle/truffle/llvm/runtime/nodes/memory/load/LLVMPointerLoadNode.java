/*
 * Reads a pointer-sized value for the LLVM runtime and returns it as an LLVMPointer. The outer
 * node passes its address, with offset 0, to the offset load. A plain native pointer is read from
 * the context's memory. A deref handle is resolved to a managed pointer and read like one. A
 * managed pointer is read through its object's read library at its own offset plus the extra
 * offset.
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
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

/**
 * Loads a pointer from the address it is given.
 */
public abstract class LLVMPointerLoadNode extends LLVMLoadNode {

    @Specialization
    protected LLVMPointer doLoad(Object address,
                    @Cached LLVMPointerOffsetLoadNode load) {
        // The loaded pointer is returned as is, so it can itself serve as the address of a further
        // load.
        return load.executeWithTarget(address, 0);
    }

    /**
     * Loads a pointer at a byte offset from a native address, a deref handle (followed to its
     * object) or a pointer into a managed object.
     */
    @GenerateUncached
    @GenerateAOT
    public abstract static class LLVMPointerOffsetLoadNode extends LLVMNode {

        @NeverDefault
        public static LLVMPointerOffsetLoadNode create() {
            return LLVMPointerLoadNodeGen.LLVMPointerOffsetLoadNodeGen.create();
        }

        public abstract LLVMPointer executeWithTarget(Object address, long offset);

        @Specialization(guards = "!isAutoDerefHandle(address)")
        protected LLVMPointer doNative(LLVMNativePointer address, long offset) {
            // The pointer stored at asNative() + offset is read, for example at 4104 for a base of
            // 4096 with offset 8.
            return LLVMContext.get(this).getMemory().getPointer(address.asNative() + offset);
        }

        @Specialization(guards = "isAutoDerefHandle(address)")
        protected LLVMPointer doDerefHandle(LLVMNativePointer address, long offset,
                        @Cached LLVMDerefHandleGetReceiverNode getReceiver,
                        @CachedLibrary(limit = "3") LLVMManagedReadLibrary nativeRead) {
            // The resolved receiver goes through doManaged, so handles and managed pointers share
            // one read path.
            return doManaged(getReceiver.execute(address.asNative()), offset, nativeRead);
        }

        @Specialization(limit = "3")
        protected LLVMPointer doManaged(LLVMManagedPointer address, long offset,
                        @CachedLibrary("address.getObject()") LLVMManagedReadLibrary nativeRead) {
            // Offsets add, so a pointer at 24 in its object loaded with offset 8 reads the slot at
            // 32.
            return nativeRead.readPointer(address.getObject(), address.getOffset() + offset);
        }
    }
}

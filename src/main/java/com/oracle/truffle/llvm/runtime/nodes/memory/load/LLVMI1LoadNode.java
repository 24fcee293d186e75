/*
 * Reads an LLVM i1 for a load from a native address, a deref handle or a managed pointer, turning
 * the stored byte into a boolean. The outer node forwards to the nested offset node with offset 0.
 * The nested node reads raw memory through the context for plain native addresses. It resolves
 * handles with LLVMDerefHandleGetReceiverNode and reads them as managed pointers. It reads managed
 * pointers through LLVMManagedReadLibrary.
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
 * Loads an i1 (one byte, nonzero is true) from the address it is given.
 */
public abstract class LLVMI1LoadNode extends LLVMLoadNode {

    @Specialization
    protected boolean doLoad(Object address,
                    @Cached LLVMI1OffsetLoadNode load) {
        // Offset 0 tests the byte at the address itself.
        return load.executeWithTarget(address, 0);
    }

    /**
     * Loads an i1 (one byte, nonzero is true) at a byte offset from a native address, a deref
     * handle (followed to its object) or a pointer into a managed object.
     */
    @GenerateUncached
    @GenerateAOT
    public abstract static class LLVMI1OffsetLoadNode extends LLVMNode {

        @NeverDefault
        public static LLVMI1OffsetLoadNode create() {
            return LLVMI1LoadNodeGen.LLVMI1OffsetLoadNodeGen.create();
        }

        public abstract boolean executeWithTarget(Object address, long offset);

        @Specialization(guards = "!isAutoDerefHandle(address)")
        protected boolean doNative(LLVMNativePointer address, long offset) {
            // The whole byte is compared, not only its low bit, so a stored 2 reads as true and
            // only 0 reads as false.
            return LLVMContext.get(this).getMemory().getI8(address.asNative() + offset) != 0;
        }

        @Specialization(guards = "isAutoDerefHandle(address)")
        protected boolean doDerefHandle(LLVMNativePointer address, long offset,
                        @Cached LLVMDerefHandleGetReceiverNode getReceiver,
                        @CachedLibrary(limit = "3") LLVMManagedReadLibrary nativeRead) {
            // Handles end in doManaged, so their byte is tested the same way as for managed
            // pointers.
            return doManaged(getReceiver.execute(address.asNative()), offset, nativeRead);
        }

        @Specialization(limit = "3")
        protected boolean doManaged(LLVMManagedPointer address, long offset,
                        @CachedLibrary("address.getObject()") LLVMManagedReadLibrary nativeRead) {
            // The object is read at the pointer's offset plus the caller's, for example 3 plus 1
            // gives byte 4.
            return nativeRead.readI8(address.getObject(), address.getOffset() + offset) != 0;
        }
    }
}

/*
 * Reads a 64-bit integer for the LLVM runtime, by the same three paths as the other loads: raw
 * native memory, a deref handle resolved to its managed object, or the read library of a managed
 * object. Unlike the narrower loads, a managed slot may hold a pointer instead of a number. For
 * that reason the managed and handle paths carry a to-native node that turns such a value into its
 * address. The outer node only forwards its address, with offset 0, to the offset node.
 */
package com.oracle.truffle.llvm.runtime.nodes.memory.load;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GenerateUncached;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.library.CachedLibrary;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.llvm.runtime.LLVMContext;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedReadLibrary;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMLoadNode;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMNode;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMToNativeNode;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;

/**
 * Loads an i64 from the address it is given.
 */
@GenerateAOT
public abstract class LLVMI64LoadNode extends LLVMLoadNode {

    @NeverDefault
    public static LLVMI64LoadNode create() {
        return LLVMI64LoadNodeGen.create();
    }

    @Specialization
    protected long doLoad(Object address,
                    @Cached LLVMI64OffsetLoadNode load) {
        // Offset 0 turns the plain load into the offset load at the address itself.
        return load.executeWithTarget(address, 0);
    }

    /**
     * Loads an i64 at a byte offset from a native address, a deref handle (followed to its
     * object) or a pointer into a managed object.
     */
    @GenerateUncached
    @GenerateAOT
    public abstract static class LLVMI64OffsetLoadNode extends LLVMNode {

        @NeverDefault
        public static LLVMI64OffsetLoadNode create() {
            return LLVMI64LoadNodeGen.LLVMI64OffsetLoadNodeGen.create();
        }

        public abstract long executeWithTarget(Object address, long offset);

        @Specialization(guards = "!isAutoDerefHandle(address)")
        protected long doNative(LLVMNativePointer address, long offset) {
            // Eight bytes are read at asNative() + offset; for example, a pointer at 4096 with
            // offset 16 reads the bytes 4112 to 4119.
            return LLVMContext.get(this).getMemory().getI64(address.asNative() + offset);
        }

        @Specialization(guards = "isAutoDerefHandle(address)")
        protected long doDerefHandle(LLVMNativePointer address, long offset,
                        @Cached LLVMDerefHandleGetReceiverNode getReceiver,
                        @CachedLibrary(limit = "3") LLVMManagedReadLibrary nativeRead,
                        @Cached LLVMToNativeNode toNative) {
            // The receiver and both helpers are passed on, so a slot reached through a handle that
            // holds a pointer gets the same conversion as a managed pointer.
            return doManaged(getReceiver.execute(address.asNative()), offset, nativeRead, toNative);
        }

        @Specialization(limit = "3")
        protected long doManaged(LLVMManagedPointer address, long offset,
                        @CachedLibrary("address.getObject()") LLVMManagedReadLibrary nativeRead,
                        @Cached LLVMToNativeNode toNative) {
            try {
                // The object's own offset plus the extra one: a pointer at 8 loaded with offset 8
                // reads the slot at 16.
                return nativeRead.readI64(address.getObject(), address.getOffset() + offset);
            } catch (UnexpectedResultException e) {
                // the slot holds a pointer: an i64 load gives its address
                return toNative.executeWithTarget(e.getResult()).asNative();
            }
        }
    }
}

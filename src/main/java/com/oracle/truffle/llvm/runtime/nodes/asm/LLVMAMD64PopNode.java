/*
 * Implements the AMD64 pop instruction for inline assembly in 16, 32 and 64-bit widths. Each width
 * subclass passes its own load node and byte count to the shared pop. That method reads at the
 * stack pointer stored in the frame and then raises it, so the stack grows downward and a pop
 * moves toward higher addresses.
 */
package com.oracle.truffle.llvm.runtime.nodes.asm;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.llvm.runtime.memory.LLVMStack;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMExpressionNode;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMLoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI16LoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI32LoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI64LoadNode;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;

/**
 * Inline assembly {@code pop}: yields the value at the stack pointer and moves the stack pointer up
 * by its size.
 */
public abstract class LLVMAMD64PopNode extends LLVMExpressionNode {

    /**
     * Reads and writes the stack pointer held in the frame, for every width.
     */
    protected final LLVMStack.LLVMStackAccess stackAccess;

    protected LLVMAMD64PopNode(LLVMStack.LLVMStackAccess stackAccess) {
        this.stackAccess = stackAccess;
    }

    protected Object pop(VirtualFrame frame, LLVMLoadNode load, int size) {
        // The load happens before the pointer moves, so it reads the slot at the old top.
        long stackPointer = stackAccess.executeGetStackPointer(frame);
        Object value = load.executeWithTarget(LLVMNativePointer.create(stackPointer));
        // Example: a stack pointer of 1000 with a 4-byte pop reads address 1000 and leaves 1004.
        stackAccess.executeSetStackPointer(frame, stackPointer + size);
        return value;
    }

    @GenerateAOT
    public abstract static class LLVMAMD64PopwNode extends LLVMAMD64PopNode {

        protected LLVMAMD64PopwNode(LLVMStack.LLVMStackAccess stackAccess) {
            super(stackAccess);
        }

        @Specialization
        protected Object doI16(VirtualFrame frame,
                        @Cached LLVMI16LoadNode load) {
            // The size 2 has to agree with the 16-bit load, or the next pop would start in the
            // middle of a slot.
            return pop(frame, load, 2);
        }
    }

    @GenerateAOT
    public abstract static class LLVMAMD64PoplNode extends LLVMAMD64PopNode {

        protected LLVMAMD64PoplNode(LLVMStack.LLVMStackAccess stackAccess) {
            super(stackAccess);
        }

        @Specialization
        protected Object doI32(VirtualFrame frame,
                        @Cached LLVMI32LoadNode load) {
            return pop(frame, load, 4);
        }
    }

    @GenerateAOT
    public abstract static class LLVMAMD64PopqNode extends LLVMAMD64PopNode {

        protected LLVMAMD64PopqNode(LLVMStack.LLVMStackAccess stackAccess) {
            super(stackAccess);
        }

        @Specialization
        protected Object doI64(VirtualFrame frame,
                        @Cached LLVMI64LoadNode load) {
            return pop(frame, load, 8);
        }
    }
}

/*
 * Allocates a program stack in native memory and keeps its current stack pointer, which starts at
 * the end of the block. Frames read and move the pointer through LLVMStackAccess objects. Every
 * access made from one stack shares that stack's field, so a move made through one access is seen
 * by all of them.
 */
package com.oracle.truffle.llvm.runtime.memory;

import com.oracle.truffle.api.frame.VirtualFrame;

/**
 * The program stack: a block of native memory that grows downwards from its upper end. The stack
 * pointer starts at the upper end; pushing moves it down, popping moves it up.
 */
public final class LLVMStack {

    private long stackPointer;

    public LLVMStack(LLVMNativeMemory memory, long size) {
        // Example: a block allocated at 0x1000 with size 0x100 puts the pointer at 0x1100, one
        // past the block's last byte.
        this.stackPointer = memory.allocateMemory(size) + size;
    }

    /**
     * Access to this stack's pointer for the frames that run on it.
     */
    public LLVMStackAccess createStackAccess() {
        return new LLVMStackAccess(this);
    }

    /**
     * Reads and moves the stack pointer of the running frame.
     */
    public static final class LLVMStackAccess {

        private final LLVMStack stack;

        LLVMStackAccess(LLVMStack stack) {
            this.stack = stack;
        }

        public long executeGetStackPointer(@SuppressWarnings("unused") VirtualFrame frame) {
            // The frame is not used; the pointer lives in the shared stack object rather than in
            // the frame.
            return stack.stackPointer;
        }

        public void executeSetStackPointer(@SuppressWarnings("unused") VirtualFrame frame, long stackPointer) {
            stack.stackPointer = stackPointer;
        }
    }
}

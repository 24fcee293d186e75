package com.oracle.truffle.llvm.runtime.pointer;

/**
 * A pointer: either a native address ({@link LLVMNativePointer}) or an offset into a managed
 * object ({@link LLVMManagedPointer}).
 */
public interface LLVMPointer {

    /**
     * The pointer moved by the given number of bytes.
     */
    LLVMPointer increment(long offset);

    boolean isNull();
}

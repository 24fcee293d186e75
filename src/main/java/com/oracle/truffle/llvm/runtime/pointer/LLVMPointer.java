/*
 * Common view of both pointer kinds: moving by a byte offset, the null test, and an interop type
 * tag that export attaches and getExportType reads back.
 */
package com.oracle.truffle.llvm.runtime.pointer;

import com.oracle.truffle.llvm.runtime.interop.access.LLVMInteropType;

/**
 * A pointer: either a native address ({@link LLVMNativePointer}) or an offset into a managed
 * object ({@link LLVMManagedPointer}).
 */
public interface LLVMPointer {

    /**
     * The pointer moved by the given number of bytes.
     */
    LLVMPointer increment(long offset);

    /**
     * In LLVMPointerImpl this is true only for a native pointer at address 0.
     */
    boolean isNull();

    /**
     * What the pointer points to, for interop; null for an untyped pointer.
     */
    LLVMInteropType getExportType();

    /**
     * The same pointer, typed for interop as pointing to a value of the given type.
     */
    LLVMPointer export(LLVMInteropType type);
}

/*
 * Checks the type first, then the bounds, and only then moves the pointer and gives it the
 * element's type.
 */
package com.oracle.truffle.llvm.runtime.interop.export;

import com.oracle.truffle.api.dsl.GenerateUncached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.interop.InvalidArrayIndexException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMInteropType;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMNode;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

/**
 * Returns a pointer to an element of the array that a typed pointer points to, typed as the
 * element.
 */
@GenerateUncached
public abstract class LLVMForeignGetIndexPointerNode extends LLVMNode {

    public abstract LLVMPointer execute(LLVMPointer pointer, long index) throws UnsupportedMessageException, InvalidArrayIndexException;

    @Specialization
    static LLVMPointer doArray(LLVMPointer pointer, long index) throws UnsupportedMessageException, InvalidArrayIndexException {
        // A pointer with no export type, or with a struct or primitive type, is refused as
        // unsupported rather than with an index error.
        if (!(pointer.getExportType() instanceof LLVMInteropType.Array)) {
            throw UnsupportedMessageException.create();
        }
        LLVMInteropType.Array array = (LLVMInteropType.Array) pointer.getExportType();
        // Valid indexes run from 0 to length minus 1. With length 4, both -1 and 4 are rejected.
        if (index < 0 || index >= array.getLength()) {
            throw InvalidArrayIndexException.create(index);
        }
        // The pointer moves by index times element size, so index 3 of 4-byte elements moves it 12
        // bytes. The result carries the element type and can be read or indexed in turn.
        return pointer.increment(index * array.getElementType().getSize()).export(array.getElementType());
    }
}

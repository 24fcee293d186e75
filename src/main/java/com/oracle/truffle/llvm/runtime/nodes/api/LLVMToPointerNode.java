/*
 * Turns a value into an LLVMPointer by trying the pointer and long specializations first. Once
 * doGeneric is taken, it replaces both, repeats their checks inline, and hands anything else to a
 * cached LLVMToNativeNode.
 */
package com.oracle.truffle.llvm.runtime.nodes.api;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GenerateUncached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

/**
 * Converts a value to a pointer: a pointer stays itself, a long becomes the native pointer to that
 * address, and anything else is converted to a native pointer.
 */
@GenerateUncached
@GenerateAOT
public abstract class LLVMToPointerNode extends LLVMNode {

    public abstract LLVMPointer executeWithTarget(Object value);

    @Specialization
    protected LLVMPointer doPointer(LLVMPointer pointer) {
        return pointer;
    }

    @Specialization
    protected LLVMPointer doLong(long address) {
        // The long is taken as a raw address, so 0 becomes the native pointer with address 0.
        return LLVMNativePointer.create(address);
    }

    @Specialization(replaces = {"doPointer", "doLong"})
    protected LLVMPointer doGeneric(Object value,
                    @Cached LLVMToNativeNode toNative) {
        if (LLVMTypes.isPointer(value)) {
            return doPointer(LLVMTypes.asPointer(value));
        }
        if (value instanceof Long) {
            return doLong((long) value);
        }
        // Only values that are neither LLVMTypes pointers nor Long get here, and they are passed
        // on unchanged.
        return toNative.executeWithTarget(value);
    }
}

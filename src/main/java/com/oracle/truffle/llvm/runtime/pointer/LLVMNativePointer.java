/*
 * Builds, recognises and casts pointers to raw native addresses, each an LLVMPointerImpl with no
 * object whose offset is the address.
 */
package com.oracle.truffle.llvm.runtime.pointer;

/**
 * A pointer to a native address.
 */
public interface LLVMNativePointer extends LLVMPointer {

    long asNative();

    @Override
    LLVMNativePointer increment(long offset);

    static LLVMNativePointer create(long address) {
        // Address 0 gives the pointer for which isNull is true; no range check is made on the
        // address.
        return new LLVMPointerImpl(null, address);
    }

    static boolean isInstance(Object object) {
        return object instanceof LLVMPointerImpl && ((LLVMPointerImpl) object).isNative();
    }

    static LLVMNativePointer cast(Object object) {
        if (!isInstance(object)) {
            throw new ClassCastException("not a native pointer: " + object);
        }
        return (LLVMNativePointer) object;
    }
}

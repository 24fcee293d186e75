/*
 * Builds, recognises and casts pointers to a byte offset inside a managed object. Every such
 * pointer is an LLVMPointerImpl with a non-null object, and that object is what tells it apart
 * from a native pointer of the same class.
 */
package com.oracle.truffle.llvm.runtime.pointer;

/**
 * A pointer to a byte offset inside a managed object.
 */
public interface LLVMManagedPointer extends LLVMPointer {

    Object getObject();

    long getOffset();

    @Override
    LLVMManagedPointer increment(long offset);

    static LLVMManagedPointer create(Object object) {
        return create(object, 0);
    }

    static LLVMManagedPointer create(Object object, long offset) {
        // A null object would turn the result into a native pointer at the given address, so it is
        // refused here.
        if (object == null) {
            throw new IllegalArgumentException("a managed pointer needs an object");
        }
        return new LLVMPointerImpl(object, offset);
    }

    static boolean isInstance(Object object) {
        return object instanceof LLVMPointerImpl && !((LLVMPointerImpl) object).isNative();
    }

    static LLVMManagedPointer cast(Object object) {
        // LLVMPointerImpl implements both pointer interfaces, so the Java cast alone would accept
        // a native pointer; this check is what rejects one.
        if (!isInstance(object)) {
            throw new ClassCastException("not a managed pointer: " + object);
        }
        return (LLVMManagedPointer) object;
    }
}

package com.oracle.truffle.llvm.runtime.pointer;

import java.util.Objects;

/**
 * The one pointer class: with no object it is a native pointer and its offset is the address;
 * with an object it points at that offset inside the object.
 */
public final class LLVMPointerImpl implements LLVMNativePointer, LLVMManagedPointer {

    final Object object;
    private final long offset;

    LLVMPointerImpl(Object object, long offset) {
        this.object = object;
        this.offset = offset;
    }

    boolean isNative() {
        return object == null;
    }

    @Override
    public long asNative() {
        assert isNative();
        return offset;
    }

    @Override
    public Object getObject() {
        return object;
    }

    @Override
    public long getOffset() {
        return offset;
    }

    @Override
    public LLVMPointerImpl increment(long delta) {
        return new LLVMPointerImpl(object, offset + delta);
    }

    @Override
    public boolean isNull() {
        return object == null && offset == 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof LLVMPointerImpl)) {
            return false;
        }
        LLVMPointerImpl other = (LLVMPointerImpl) obj;
        return object == other.object && offset == other.offset;
    }

    @Override
    public int hashCode() {
        return Objects.hash(System.identityHashCode(object), offset);
    }

    @Override
    public String toString() {
        return isNative() ? String.format("0x%x", offset) : String.format("%s+%d", object, offset);
    }
}

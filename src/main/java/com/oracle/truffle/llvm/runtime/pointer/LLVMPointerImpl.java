/*
 * Single class behind both pointer interfaces: the object field decides the kind, so code tests
 * isNative rather than the class. All fields are final, so increment and export return new
 * instances. Library messages reach the class that matches the kind through dispatch. Equality and
 * hashing use only object identity and offset.
 */
package com.oracle.truffle.llvm.runtime.pointer;

import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.ExportLibrary;
import com.oracle.truffle.api.library.ExportMessage;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMInteropType;

import java.util.Objects;

/**
 * The one pointer class: with no object it is a native pointer and its offset is the address;
 * with an object it points at that offset inside the object.
 */
@ExportLibrary(DynamicDispatchLibrary.class)
public final class LLVMPointerImpl implements LLVMNativePointer, LLVMManagedPointer {

    /**
     * Package-visible so that the library classes can name it in their cached-library expressions;
     * null marks a native pointer.
     */
    final Object object;
    private final long offset;
    /**
     * Set only through export; null while the pointer is untyped.
     */
    private final LLVMInteropType exportType;

    LLVMPointerImpl(Object object, long offset) {
        this(object, offset, null);
    }

    LLVMPointerImpl(Object object, long offset, LLVMInteropType exportType) {
        this.object = object;
        this.offset = offset;
        this.exportType = exportType;
    }

    boolean isNative() {
        return object == null;
    }

    /**
     * Native pointers answer library messages through {@link NativePointerLibraries}, pointers
     * into objects through {@link ManagedPointerLibraries}.
     */
    @ExportMessage
    Class<?> dispatch() {
        return isNative() ? NativePointerLibraries.class : ManagedPointerLibraries.class;
    }

    @Override
    public long asNative() {
        // Callers must check isNative first, because the assert guards this only when assertions
        // are enabled.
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
        // Keeps the same object and moves the offset by delta: offset 8 incremented by 4 gives 12.
        // The long addition wraps on overflow.
        return new LLVMPointerImpl(object, offset + delta);
    }

    @Override
    public LLVMInteropType getExportType() {
        return exportType;
    }

    @Override
    public LLVMPointerImpl export(LLVMInteropType type) {
        return new LLVMPointerImpl(object, offset, type);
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
        // Compares objects by identity, not equals, so pointers into two equal but distinct lists
        // differ. The export type is not compared.
        return object == other.object && offset == other.offset;
    }

    @Override
    public int hashCode() {
        // Hashes the object by identity to match the identity test in equals; a native pointer's
        // null object hashes as 0.
        return Objects.hash(System.identityHashCode(object), offset);
    }

    @Override
    public String toString() {
        // A native pointer at 255 prints as 0xff; a pointer 8 bytes into an object prints as the
        // object's string followed by +8.
        return isNative() ? String.format("0x%x", offset) : String.format("%s+%d", object, offset);
    }
}

/*
 * Gives foreign-access nodes two shared steps: resolving an object and a byte offset to a pointer,
 * and finding which type of memory that pointer shows. It also gives the arithmetic that maps an
 * access onto one array element. A caller resolves first, then asks the type of the result, then
 * either works on bytes (BUFFER) or calls elementIndex. The type fixes the element size that an
 * access must match.
 */
package com.oracle.truffle.llvm.runtime.interop.access;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GenerateUncached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.CachedLibrary;
import com.oracle.truffle.llvm.runtime.except.LLVMPolyglotException;
import com.oracle.truffle.llvm.runtime.memory.LLVMNativeMemory;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.LLVMNativePointerSupport.AsPointerNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.LLVMNativePointerSupport.IsPointerNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMDerefHandleGetReceiverNode;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;
import com.oracle.truffle.llvm.spi.NativeTypeLibrary;

/**
 * The base of the nodes that access a foreign object at a byte offset. The object and offset are
 * resolved to a pointer ({@link ResolveNativePointerNode}); a native one is accessed in native
 * memory, a managed one through interop, as its foreign type ({@link GetForeignTypeNode}) says:
 * bytes of a buffer, or elements of an array.
 */
public abstract class LLVMAccessForeignObjectNode extends LLVMNode {

    /**
     * The foreign type of an interop buffer: an access goes to the bytes at its offset.
     */
    static final Object BUFFER = new Object();

    /**
     * The index of the array element that an access of {@code size} bytes at {@code offset}
     * covers. The elements have the size that the foreign type gives (an array's element type, or
     * a value type), or the access size if there is no type; the access must be one element.
     */
    protected final long elementIndex(Object foreignType, long offset, int size) {
        // A 4-byte access at offset 8 of an array of 4-byte elements gives index 2. At offset 6
        // the remainder 2 rejects it, and an 8-byte access is rejected as the wrong size. With no
        // type any aligned offset passes; for example, 2 bytes at offset 6 give index 3.
        long elementSize;
        if (foreignType == null) {
            elementSize = size;
        } else if (foreignType instanceof LLVMInteropType.Array) {
            elementSize = ((LLVMInteropType.Array) foreignType).getElementType().getSize();
        } else if (foreignType instanceof LLVMInteropType.Value) {
            elementSize = ((LLVMInteropType.Value) foreignType).getSize();
        } else {
            // A struct, a buffer type or the BUFFER marker has no single element size. The 0 set
            // here never equals a positive size, so such accesses always throw here and must be
            // handled before this call.
            elementSize = 0;
        }
        // The size check comes first. The size must be positive, since it is the divisor of both
        // the remainder and the index.
        if (elementSize != size || offset % size != 0) {
            throw new LLVMPolyglotException("Cannot access %d bytes at offset %d of a foreign object whose elements are not of that size.", size, offset);
        }
        return offset / size;
    }

    /**
     * Turns an object and an offset into a pointer: the native address plus offset for a value
     * that is a pointer, the handle's object for a pointer that is an auto-deref handle, else the
     * object itself at that offset.
     */
    @GenerateUncached
    @GenerateAOT
    abstract static class ResolveNativePointerNode extends LLVMNode {

        /**
         * The specializations split on two tests: whether the value is a pointer, and whether its
         * address lies in deref handle memory. So each value fits exactly one of them.
         */
        public abstract LLVMPointer execute(Object value, long offset);

        @Specialization(limit = "3", guards = {"isPointerNode.execute(value)", "!isWrappedAutoDerefHandle(isPointerNode, asPointerNode, value)"})
        LLVMPointer doPointer(Object value, long offset,
                        @Cached IsPointerNode isPointerNode,
                        @Cached AsPointerNode asPointerNode) {
            // A plain native address: the offset is added to the address.
            return LLVMNativePointer.create(address(asPointerNode, value)).increment(offset);
        }

        @Specialization(limit = "3", guards = {"isPointerNode.execute(value)", "isWrappedAutoDerefHandle(isPointerNode, asPointerNode, value)"})
        LLVMPointer doDerefHandle(Object value, long offset,
                        @Cached LLVMDerefHandleGetReceiverNode receiverNode,
                        @Cached IsPointerNode isPointerNode,
                        @Cached AsPointerNode asPointerNode) {
            // The address names a managed object by its handle. The receiver node turns it into
            // that object's managed pointer and the offset is added there, so an access through
            // the handle reaches the object at that offset.
            return receiverNode.execute(address(asPointerNode, value)).increment(offset);
        }

        @Specialization(limit = "3", guards = "!isPointerNode.execute(value)")
        LLVMPointer doManaged(Object value, long offset,
                        @Cached @SuppressWarnings("unused") IsPointerNode isPointerNode) {
            // A value that is not a pointer is addressed as a managed object, and the offset is
            // kept in the managed pointer.
            return LLVMManagedPointer.create(value).increment(offset);
        }

        /**
         * Whether the pointer value's address is an auto-deref handle of a managed object.
         */
        boolean isWrappedAutoDerefHandle(IsPointerNode isPointer, AsPointerNode asPointer, Object value) {
            try {
                // A value whose address cannot be read counts as no handle. It then falls to
                // doPointer, where the address call raises the polyglot error.
                return isPointer.execute(value) && LLVMNativeMemory.isDerefHandleMemory(asPointer.execute(value));
            } catch (UnsupportedMessageException e) {
                return false;
            }
        }

        private long address(AsPointerNode asPointer, Object value) {
            try {
                return asPointer.execute(value);
            } catch (UnsupportedMessageException e) {
                throw new LLVMPolyglotException("Cannot get the address of pointer %s.", value);
            }
        }
    }

    /**
     * The foreign type of the memory behind a pointer: the type a native pointer carries, the
     * native type that the object declares ({@link LLVMInteropType}), {@link #BUFFER} for an
     * interop buffer, or {@code null} if nothing is known (accesses then see elements of their own
     * size).
     */
    @GenerateUncached
    @GenerateAOT
    abstract static class GetForeignTypeNode extends LLVMNode {

        /**
         * Only a native pointer carries its own type. For a managed pointer the object is asked,
         * first for a declared native type, then whether it has buffer elements.
         */
        public abstract Object execute(LLVMPointer value);

        @Specialization
        Object doNative(LLVMNativePointer pointer) {
            return pointer.getExportType();
        }

        @Specialization(guards = "types.hasNativeType(pointer.getObject())")
        Object doManagedWithType(LLVMManagedPointer pointer,
                        @CachedLibrary(limit = "3") NativeTypeLibrary types) {
            return types.getNativeType(pointer.getObject());
        }

        /**
         * Kept out of ahead-of-time preparation, as is doManagedUnknown. Both test !hasNativeType,
         * so neither overlaps doManagedWithType.
         */
        @GenerateAOT.Exclude
        @Specialization(limit = "3", guards = {"!types.hasNativeType(pointer.getObject())", "interop.hasBufferElements(pointer.getObject())"})
        Object doManagedBuffer(@SuppressWarnings("unused") LLVMManagedPointer pointer,
                        @CachedLibrary("pointer.getObject()") @SuppressWarnings("unused") NativeTypeLibrary types,
                        @CachedLibrary("pointer.getObject()") @SuppressWarnings("unused") InteropLibrary interop) {
            return BUFFER;
        }

        @GenerateAOT.Exclude
        @Specialization(limit = "3", guards = {"!types.hasNativeType(pointer.getObject())", "!interop.hasBufferElements(pointer.getObject())"})
        Object doManagedUnknown(@SuppressWarnings("unused") LLVMManagedPointer pointer,
                        @CachedLibrary("pointer.getObject()") @SuppressWarnings("unused") NativeTypeLibrary types,
                        @CachedLibrary("pointer.getObject()") @SuppressWarnings("unused") InteropLibrary interop) {
            // Null makes elementIndex use the access size as the element size.
            return null;
        }
    }
}

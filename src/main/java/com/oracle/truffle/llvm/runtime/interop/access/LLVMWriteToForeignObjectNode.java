/*
 * Writes one primitive or pointer-sized value into a foreign object, choosing among native memory,
 * interop buffer writes and interop array element writes. Each typed node wraps its value in two
 * lambdas: one for native memory and one for foreign objects. It hands both to write, which
 * resolves the receiver first and then runs exactly one of them. The resolve node, the foreign
 * type node and the interop library come in as parameters of each specialization, so the base
 * class keeps no state of its own. Buffer writes wider than one byte use the platform's native
 * byte order, so a foreign buffer gets the same layout native memory would.
 */
package com.oracle.truffle.llvm.runtime.interop.access;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Cached.Shared;
import com.oracle.truffle.api.dsl.GenerateUncached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.interop.InteropException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.CachedLibrary;
import com.oracle.truffle.llvm.runtime.LLVMContext;
import com.oracle.truffle.llvm.runtime.except.LLVMPolyglotException;
import com.oracle.truffle.llvm.runtime.memory.LLVMNativeMemory;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

import java.nio.ByteOrder;

/**
 * The base of the nodes that write one value into a foreign object at a byte offset: into native
 * memory if the object is a pointer, else through interop, into the bytes of a buffer or into the
 * array element that the offset selects. A write that interop refuses raises an
 * {@link LLVMPolyglotException}.
 */
public abstract class LLVMWriteToForeignObjectNode extends LLVMAccessForeignObjectNode {

    /**
     * Stores the value at a native address.
     */
    @FunctionalInterface
    protected interface NativeStore {

        /**
         * Receives the memory of the current context and an address, but no offset, so the address
         * alone must locate the store.
         */
        void store(LLVMNativeMemory memory, long address);
    }

    /**
     * Stores the value into a foreign object at a byte offset, as its foreign type says.
     */
    @FunctionalInterface
    protected interface ForeignStore {

        /**
         * The offset here belongs to the resolved managed pointer, not to the receiver as the
         * caller gave it. The type comes from GetForeignTypeNode, and the nodes below compare it
         * to BUFFER by identity. Implementations may throw any InteropException, because write
         * turns all of them into one polyglot error.
         */
        void store(Object object, long offset, Object foreignType) throws InteropException;
    }

    /**
     * Resolves {@code receiver} at {@code offset} and stores there: in native memory for a native
     * target, else into the target object with its foreign type.
     */
    protected final void write(Object receiver, long offset, ResolveNativePointerNode resolve, GetForeignTypeNode getType, NativeStore nativeStore, ForeignStore foreignStore) {
        // Resolving comes first because the receiver may stand for native memory. The result
        // decides which of the two stores runs, and only one ever does.
        LLVMPointer target = resolve.execute(receiver, offset);
        if (LLVMNativePointer.isInstance(target)) {
            // The native store gets nothing but this address, so any offset that applies must
            // already be part of the pointer resolve returned. The return keeps the managed path
            // from running as well.
            nativeStore.store(LLVMContext.get(this).getMemory(), LLVMNativePointer.cast(target).asNative());
            return;
        }
        // Any resolved pointer that is not native is cast as managed, so this relies on resolve
        // returning one of those two kinds.
        LLVMManagedPointer managed = LLVMManagedPointer.cast(target);
        try {
            // The object and offset come from the resolved pointer, and the foreign type is asked
            // of that same pointer, so all three describe one target.
            foreignStore.store(managed.getObject(), managed.getOffset(), getType.execute(managed));
        } catch (InteropException e) {
            // Only InteropException is caught here. The message names the receiver and the offset
            // as the caller passed them, not the resolved ones, plus the exception's simple class
            // name, e.g. "... at offset 8 (UnsupportedMessageException).". Other exceptions, such
            // as the polyglot error from toAddress, pass through unchanged.
            throw new LLVMPolyglotException("Cannot write to foreign object %s at offset %d (%s).", receiver, offset, e.getClass().getSimpleName());
        }
    }

    /**
     * Writes one byte. A buffer takes it as a single byte, so no byte order is involved.
     */
    @GenerateUncached
    public abstract static class ForeignWriteI8Node extends LLVMWriteToForeignObjectNode {

        public abstract void execute(Object receiver, long offset, byte value);

        @Specialization
        void doWrite(Object receiver, long offset, byte value,
                        @Cached ResolveNativePointerNode resolve,
                        @Cached GetForeignTypeNode getType,
                        @CachedLibrary(limit = "3") InteropLibrary interop) {
            // A buffer gets the byte at the resolved offset itself. Any other foreign type gets
            // the array element that elementIndex picks from that offset with an element width of
            // 1 byte.
            write(receiver, offset, resolve, getType, (memory, address) -> memory.putI8(address, value), (object, at, type) -> {
                if (type == BUFFER) {
                    interop.writeBufferByte(object, at, value);
                } else {
                    interop.writeArrayElement(object, elementIndex(type, at, Byte.BYTES), value);
                }
            });
        }
    }

    /**
     * Writes a short: 2 bytes in native order into memory or a buffer, or one array element 2
     * bytes wide.
     */
    @GenerateUncached
    public abstract static class ForeignWriteI16Node extends LLVMWriteToForeignObjectNode {

        public abstract void execute(Object receiver, long offset, short value);

        @Specialization
        void doWrite(Object receiver, long offset, short value,
                        @Cached ResolveNativePointerNode resolve,
                        @Cached GetForeignTypeNode getType,
                        @CachedLibrary(limit = "3") InteropLibrary interop) {
            write(receiver, offset, resolve, getType, (memory, address) -> memory.putI16(address, value), (object, at, type) -> {
                if (type == BUFFER) {
                    interop.writeBufferShort(object, ByteOrder.nativeOrder(), at, value);
                } else {
                    interop.writeArrayElement(object, elementIndex(type, at, Short.BYTES), value);
                }
            });
        }
    }

    /**
     * Writes an int: 4 bytes in native order into memory or a buffer, or one array element 4 bytes
     * wide.
     */
    @GenerateUncached
    public abstract static class ForeignWriteI32Node extends LLVMWriteToForeignObjectNode {

        public abstract void execute(Object receiver, long offset, int value);

        @Specialization
        void doWrite(Object receiver, long offset, int value,
                        @Cached ResolveNativePointerNode resolve,
                        @Cached GetForeignTypeNode getType,
                        @CachedLibrary(limit = "3") InteropLibrary interop) {
            write(receiver, offset, resolve, getType, (memory, address) -> memory.putI32(address, value), (object, at, type) -> {
                if (type == BUFFER) {
                    interop.writeBufferInt(object, ByteOrder.nativeOrder(), at, value);
                } else {
                    interop.writeArrayElement(object, elementIndex(type, at, Integer.BYTES), value);
                }
            });
        }
    }

    /**
     * Writes 8 bytes: a long, or a pointer or other value of that size. Native memory and
     * buffers take a pointer as its address; an array element takes the value itself.
     */
    @GenerateUncached
    public abstract static class ForeignWriteI64Node extends LLVMWriteToForeignObjectNode {

        /**
         * Callers holding a primitive long use this entry, so the value is never boxed on the way
         * to doI64.
         */
        public abstract void execute(Object receiver, long offset, long value);

        /**
         * Accepts any value. A boxed Long still takes the long path, and every other object goes
         * to doObject.
         */
        public abstract void execute(Object receiver, long offset, Object value);

        @Specialization
        void doI64(Object receiver, long offset, long value,
                        @Shared("resolve") @Cached ResolveNativePointerNode resolve,
                        @Shared("getType") @Cached GetForeignTypeNode getType,
                        @Shared("interop") @CachedLibrary(limit = "3") InteropLibrary interop) {
            write(receiver, offset, resolve, getType, (memory, address) -> memory.putI64(address, value), (object, at, type) -> {
                if (type == BUFFER) {
                    interop.writeBufferLong(object, ByteOrder.nativeOrder(), at, value);
                } else {
                    interop.writeArrayElement(object, elementIndex(type, at, Long.BYTES), value);
                }
            });
        }

        @Specialization
        void doObject(Object receiver, long offset, Object value,
                        @Shared("resolve") @Cached ResolveNativePointerNode resolve,
                        @Shared("getType") @Cached GetForeignTypeNode getType,
                        @Shared("interop") @CachedLibrary(limit = "3") InteropLibrary interop) {
            // Both the native store and the buffer store need the value as a raw address, so
            // toAddress runs inside them and can throw before anything is written. An array
            // element receives the object unchanged, which leaves its conversion to the foreign
            // array.
            write(receiver, offset, resolve, getType, (memory, address) -> memory.putI64(address, toAddress(value)), (object, at, type) -> {
                if (type == BUFFER) {
                    interop.writeBufferLong(object, ByteOrder.nativeOrder(), at, toAddress(value));
                } else {
                    interop.writeArrayElement(object, elementIndex(type, at, Long.BYTES), value);
                }
            });
        }

        /**
         * Only a native pointer has an address to write. A managed pointer or any other object
         * gets a polyglot error naming it, and because that error is not an InteropException,
         * write does not rewrap it.
         */
        private long toAddress(Object value) {
            if (LLVMNativePointer.isInstance(value)) {
                return LLVMNativePointer.cast(value).asNative();
            }
            throw new LLVMPolyglotException("Cannot write %s as 8 bytes of memory.", value);
        }
    }

    /**
     * Writes a float: 4 bytes into native memory or a buffer in native order, or one array element
     * 4 bytes wide.
     */
    @GenerateUncached
    public abstract static class ForeignWriteFloatNode extends LLVMWriteToForeignObjectNode {

        public abstract void execute(Object receiver, long offset, float value);

        @Specialization
        void doWrite(Object receiver, long offset, float value,
                        @Cached ResolveNativePointerNode resolve,
                        @Cached GetForeignTypeNode getType,
                        @CachedLibrary(limit = "3") InteropLibrary interop) {
            write(receiver, offset, resolve, getType, (memory, address) -> memory.putFloat(address, value), (object, at, type) -> {
                if (type == BUFFER) {
                    interop.writeBufferFloat(object, ByteOrder.nativeOrder(), at, value);
                } else {
                    interop.writeArrayElement(object, elementIndex(type, at, Float.BYTES), value);
                }
            });
        }
    }

    /**
     * Writes a double: 8 bytes into native memory or a buffer in native order, or one array
     * element 8 bytes wide.
     */
    @GenerateUncached
    public abstract static class ForeignWriteDoubleNode extends LLVMWriteToForeignObjectNode {

        public abstract void execute(Object receiver, long offset, double value);

        @Specialization
        void doWrite(Object receiver, long offset, double value,
                        @Cached ResolveNativePointerNode resolve,
                        @Cached GetForeignTypeNode getType,
                        @CachedLibrary(limit = "3") InteropLibrary interop) {
            write(receiver, offset, resolve, getType, (memory, address) -> memory.putDouble(address, value), (object, at, type) -> {
                if (type == BUFFER) {
                    interop.writeBufferDouble(object, ByteOrder.nativeOrder(), at, value);
                } else {
                    interop.writeArrayElement(object, elementIndex(type, at, Double.BYTES), value);
                }
            });
        }
    }
}

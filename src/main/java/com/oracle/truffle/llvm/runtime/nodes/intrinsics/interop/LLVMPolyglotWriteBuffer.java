/*
 * Writes one primitive into a writable buffer pointer at a byte offset, mirroring the read nodes.
 * Each node guards its native and its non-foreign managed specialization with
 * isWritableBufferPointer, and both call one private static write. That write bounds-checks with
 * LLVMPolyglotNativeBufferInfo.checkOffset, then stores through an offset store node of matching
 * width. Multi-byte values are reversed first when the requested order is not
 * ByteOrder.nativeOrder(). Float and double writes take their raw bits and reuse the int and long
 * writes. Anything the guards reject reaches a fallback that throws UnsupportedMessageException,
 * so a read-only buffer is refused there and never reaches the offset check.
 */
package com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Fallback;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GenerateUncached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.interop.InvalidBufferOffsetException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.CachedLibrary;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMAsForeignLibrary;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.store.LLVMI16StoreNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.store.LLVMI32StoreNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.store.LLVMI64StoreNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.store.LLVMI8StoreNode;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

import java.nio.ByteOrder;

/**
 * Writes a value of one type into a pointer exported as a writable buffer, at a byte offset and,
 * for more than one byte, in the given byte order. An offset that leaves the buffer raises
 * {@link InvalidBufferOffsetException}; a pointer that is no writable buffer, or that wraps a
 * foreign object, supports no buffer write.
 */
public abstract class LLVMPolyglotWriteBuffer extends LLVMNode {

    /**
     * The && short-circuits, so getBuffer's cast runs only after isNativeBuffer has confirmed the
     * export is a Buffer. Without that order, a pointer with another export type would fail the
     * cast inside the guard itself.
     */
    static boolean isWritableBufferPointer(LLVMPointer pointer) {
        return LLVMPolyglotNativeBufferInfo.isNativeBuffer(pointer) && LLVMPolyglotNativeBufferInfo.getBuffer(pointer).isWritable();
    }

    /**
     * A single byte needs no order correction, so execute takes no ByteOrder.
     */
    @GenerateUncached
    @GenerateAOT
    public abstract static class LLVMPolyglotWriteBufferByteNode extends LLVMPolyglotWriteBuffer {

        public abstract void execute(LLVMPointer pointer, long offset, byte value) throws UnsupportedMessageException, InvalidBufferOffsetException;

        /**
         * Native pointers go straight to write with this specialization's own branch profile and
         * store node.
         */
        @Specialization(guards = "isWritableBufferPointer(pointer)")
        protected void doNative(LLVMNativePointer pointer, long offset, byte value,
                        @Cached BranchProfile exception,
                        @Cached LLVMI8StoreNode.LLVMI8OffsetStoreNode storeOffset) throws InvalidBufferOffsetException {
            write(pointer, offset, value, exception, storeOffset);
        }

        /**
         * Buffer export and writability are tested before the foreign check, so the foreign
         * library is consulted only for pointers that already export a writable buffer. Like the
         * other managed cases, this specialization is excluded from AOT preparation.
         */
        @Specialization(guards = {"isWritableBufferPointer(pointer)", "!foreignsLib.isForeign(pointer)"})
        @GenerateAOT.Exclude
        protected void doNonForeign(LLVMManagedPointer pointer, long offset, byte value,
                        @Cached LLVMI8StoreNode.LLVMI8OffsetStoreNode storeOffset,
                        @Cached BranchProfile exception,
                        @SuppressWarnings("unused") @CachedLibrary("pointer") LLVMAsForeignLibrary foreignsLib) throws InvalidBufferOffsetException {
            write(pointer, offset, value, exception, storeOffset);
        }

        /**
         * Covers read-only buffers, pointers with no buffer export and foreign managed pointers
         * alike. No bounds check runs first, so a bad offset on such a pointer still reports
         * unsupported.
         */
        @Fallback
        @SuppressWarnings("unused")
        protected void unsupported(LLVMPointer pointer, long offset, byte value) throws UnsupportedMessageException {
            throw UnsupportedMessageException.create();
        }

        /**
         * A static helper shared by both specializations; it receives their cached profile and
         * store node as arguments.
         */
        private static void write(LLVMPointer pointer, long offset, byte value, BranchProfile exception, LLVMI8StoreNode.LLVMI8OffsetStoreNode storeOffset) throws InvalidBufferOffsetException {
            // The check runs before the store, so a failed check leaves the buffer unchanged.
            // Example: a buffer of size 1 accepts only offset 0; offset 1 fails, as 1 > 1 - 1.
            LLVMPolyglotNativeBufferInfo.checkOffset(pointer, offset, Byte.BYTES, exception);
            storeOffset.executeWithTarget(pointer, offset, value);
        }
    }

    @GenerateUncached
    @GenerateAOT
    public abstract static class LLVMPolyglotWriteBufferShortNode extends LLVMPolyglotWriteBuffer {

        /**
         * There are two distinct failures. UnsupportedMessageException means the pointer is not a
         * writable buffer. InvalidBufferOffsetException means it is one, but the offset does not
         * fit.
         */
        public abstract void execute(LLVMPointer pointer, ByteOrder byteOrder, long offset, short value) throws UnsupportedMessageException, InvalidBufferOffsetException;

        @Specialization(guards = "isWritableBufferPointer(pointer)")
        protected void doNative(LLVMNativePointer pointer, ByteOrder byteOrder, long offset, short value,
                        @Cached BranchProfile exception,
                        @Cached LLVMI16StoreNode.LLVMI16OffsetStoreNode storeOffset) throws InvalidBufferOffsetException {
            // The native and managed specializations differ only in their guards and cached
            // library; the store itself happens in write.
            write(pointer, byteOrder, offset, value, exception, storeOffset);
        }

        @Specialization(guards = {"isWritableBufferPointer(pointer)", "!foreignsLib.isForeign(pointer)"})
        @GenerateAOT.Exclude
        protected void doNonForeign(LLVMManagedPointer pointer, ByteOrder byteOrder, long offset, short value,
                        @Cached LLVMI16StoreNode.LLVMI16OffsetStoreNode storeOffset,
                        @Cached BranchProfile exception,
                        @SuppressWarnings("unused") @CachedLibrary("pointer") LLVMAsForeignLibrary foreignsLib) throws InvalidBufferOffsetException {
            write(pointer, byteOrder, offset, value, exception, storeOffset);
        }

        @Fallback
        @SuppressWarnings("unused")
        protected void unsupported(LLVMPointer pointer, ByteOrder byteOrder, long offset, short value) throws UnsupportedMessageException {
            throw UnsupportedMessageException.create();
        }

        private static void write(LLVMPointer pointer, ByteOrder byteOrder, long offset, short value, BranchProfile exception, LLVMI16StoreNode.LLVMI16OffsetStoreNode storeOffset) throws InvalidBufferOffsetException {
            LLVMPolyglotNativeBufferInfo.checkOffset(pointer, offset, Short.BYTES, exception);
            // The value is converted to host order before storing. Example: on a little-endian
            // host, 0x1234 with BIG_ENDIAN becomes 0x3412. The host-order store then lays it out
            // as bytes 0x12 0x34, which is the big-endian layout. With LITTLE_ENDIAN the value is
            // stored as is.
            storeOffset.executeWithTarget(pointer, offset, byteOrder == ByteOrder.nativeOrder() ? value : Short.reverseBytes(value));
        }
    }

    /**
     * Follows the same flow as the short node, with four bytes and a 32-bit store node.
     */
    @GenerateUncached
    @GenerateAOT
    public abstract static class LLVMPolyglotWriteBufferIntNode extends LLVMPolyglotWriteBuffer {

        public abstract void execute(LLVMPointer pointer, ByteOrder byteOrder, long offset, int value) throws UnsupportedMessageException, InvalidBufferOffsetException;

        @Specialization(guards = "isWritableBufferPointer(pointer)")
        protected void doNative(LLVMNativePointer pointer, ByteOrder byteOrder, long offset, int value,
                        @Cached BranchProfile exception,
                        @Cached LLVMI32StoreNode.LLVMI32OffsetStoreNode storeOffset) throws InvalidBufferOffsetException {
            write(pointer, byteOrder, offset, value, exception, storeOffset);
        }

        @Specialization(guards = {"isWritableBufferPointer(pointer)", "!foreignsLib.isForeign(pointer)"})
        @GenerateAOT.Exclude
        protected void doNonForeign(LLVMManagedPointer pointer, ByteOrder byteOrder, long offset, int value,
                        @Cached LLVMI32StoreNode.LLVMI32OffsetStoreNode storeOffset,
                        @Cached BranchProfile exception,
                        @SuppressWarnings("unused") @CachedLibrary("pointer") LLVMAsForeignLibrary foreignsLib) throws InvalidBufferOffsetException {
            write(pointer, byteOrder, offset, value, exception, storeOffset);
        }

        @Fallback
        @SuppressWarnings("unused")
        protected void unsupported(LLVMPointer pointer, ByteOrder byteOrder, long offset, int value) throws UnsupportedMessageException {
            throw UnsupportedMessageException.create();
        }

        private static void write(LLVMPointer pointer, ByteOrder byteOrder, long offset, int value, BranchProfile exception, LLVMI32StoreNode.LLVMI32OffsetStoreNode storeOffset) throws InvalidBufferOffsetException {
            // Example: with size 10, offset 7 fails since 7 > 10 - 4 = 6, while offset 6 writes
            // bytes 6 to 9.
            LLVMPolyglotNativeBufferInfo.checkOffset(pointer, offset, Integer.BYTES, exception);
            // Reversing bytes is its own inverse, so this matches the int read: a value written
            // and read back with the same order comes out unchanged.
            storeOffset.executeWithTarget(pointer, offset, byteOrder == ByteOrder.nativeOrder() ? value : Integer.reverseBytes(value));
        }
    }

    /**
     * Follows the same flow with eight bytes and a 64-bit store node.
     */
    @GenerateUncached
    @GenerateAOT
    public abstract static class LLVMPolyglotWriteBufferLongNode extends LLVMPolyglotWriteBuffer {

        public abstract void execute(LLVMPointer pointer, ByteOrder byteOrder, long offset, long value) throws UnsupportedMessageException, InvalidBufferOffsetException;

        @Specialization(guards = "isWritableBufferPointer(pointer)")
        protected void doNative(LLVMNativePointer pointer, ByteOrder byteOrder, long offset, long value,
                        @Cached BranchProfile exception,
                        @Cached LLVMI64StoreNode.LLVMI64OffsetStoreNode storeOffset) throws InvalidBufferOffsetException {
            write(pointer, byteOrder, offset, value, exception, storeOffset);
        }

        @Specialization(guards = {"isWritableBufferPointer(pointer)", "!foreignsLib.isForeign(pointer)"})
        @GenerateAOT.Exclude
        protected void doNonForeign(LLVMManagedPointer pointer, ByteOrder byteOrder, long offset, long value,
                        @Cached LLVMI64StoreNode.LLVMI64OffsetStoreNode storeOffset,
                        @Cached BranchProfile exception,
                        @SuppressWarnings("unused") @CachedLibrary("pointer") LLVMAsForeignLibrary foreignsLib) throws InvalidBufferOffsetException {
            write(pointer, byteOrder, offset, value, exception, storeOffset);
        }

        @Fallback
        @SuppressWarnings("unused")
        protected void unsupported(LLVMPointer pointer, ByteOrder byteOrder, long offset, long value) throws UnsupportedMessageException {
            throw UnsupportedMessageException.create();
        }

        private static void write(LLVMPointer pointer, ByteOrder byteOrder, long offset, long value, BranchProfile exception, LLVMI64StoreNode.LLVMI64OffsetStoreNode storeOffset) throws InvalidBufferOffsetException {
            LLVMPolyglotNativeBufferInfo.checkOffset(pointer, offset, Long.BYTES, exception);
            // Example: on a little-endian host, 0x0102030405060708 with BIG_ENDIAN is reversed to
            // 0x0807060504030201. It then lands in memory as 01 02 up to 08 at ascending
            // addresses.
            storeOffset.executeWithTarget(pointer, offset, byteOrder == ByteOrder.nativeOrder() ? value : Long.reverseBytes(value));
        }
    }

    /**
     * Both specializations cache a 32-bit integer store node, since the float is stored as its raw
     * bits.
     */
    @GenerateUncached
    @GenerateAOT
    public abstract static class LLVMPolyglotWriteBufferFloatNode extends LLVMPolyglotWriteBuffer {

        public abstract void execute(LLVMPointer pointer, ByteOrder byteOrder, long offset, float value) throws UnsupportedMessageException, InvalidBufferOffsetException;

        @Specialization(guards = "isWritableBufferPointer(pointer)")
        protected void doNative(LLVMNativePointer pointer, ByteOrder byteOrder, long offset, float value,
                        @Cached BranchProfile exception,
                        @Cached LLVMI32StoreNode.LLVMI32OffsetStoreNode storeOffset) throws InvalidBufferOffsetException {
            write(pointer, byteOrder, offset, value, exception, storeOffset);
        }

        /**
         * Uses the same guard order as the other nodes; the conversion to bits happens in write,
         * not here.
         */
        @Specialization(guards = {"isWritableBufferPointer(pointer)", "!foreignsLib.isForeign(pointer)"})
        @GenerateAOT.Exclude
        protected void doNonForeign(LLVMManagedPointer pointer, ByteOrder byteOrder, long offset, float value,
                        @Cached LLVMI32StoreNode.LLVMI32OffsetStoreNode storeOffset,
                        @Cached BranchProfile exception,
                        @SuppressWarnings("unused") @CachedLibrary("pointer") LLVMAsForeignLibrary foreignsLib) throws InvalidBufferOffsetException {
            write(pointer, byteOrder, offset, value, exception, storeOffset);
        }

        @Fallback
        @SuppressWarnings("unused")
        protected void unsupported(LLVMPointer pointer, ByteOrder byteOrder, long offset, float value) throws UnsupportedMessageException {
            throw UnsupportedMessageException.create();
        }

        private static void write(LLVMPointer pointer, ByteOrder byteOrder, long offset, float value, BranchProfile exception, LLVMI32StoreNode.LLVMI32OffsetStoreNode storeOffset) throws InvalidBufferOffsetException {
            // floatToRawIntBits keeps the exact bits, NaN payloads included. The int write then
            // applies the Integer.BYTES bounds check and the byte swap. Example: 1.0f becomes
            // 0x3F800000.
            LLVMPolyglotWriteBufferIntNode.write(pointer, byteOrder, offset, Float.floatToRawIntBits(value), exception, storeOffset);
        }
    }

    /**
     * Doubles likewise go through a 64-bit integer store node.
     */
    @GenerateUncached
    @GenerateAOT
    public abstract static class LLVMPolyglotWriteBufferDoubleNode extends LLVMPolyglotWriteBuffer {

        public abstract void execute(LLVMPointer pointer, ByteOrder byteOrder, long offset, double value) throws UnsupportedMessageException, InvalidBufferOffsetException;

        @Specialization(guards = "isWritableBufferPointer(pointer)")
        protected void doNative(LLVMNativePointer pointer, ByteOrder byteOrder, long offset, double value,
                        @Cached BranchProfile exception,
                        @Cached LLVMI64StoreNode.LLVMI64OffsetStoreNode storeOffset) throws InvalidBufferOffsetException {
            write(pointer, byteOrder, offset, value, exception, storeOffset);
        }

        @Specialization(guards = {"isWritableBufferPointer(pointer)", "!foreignsLib.isForeign(pointer)"})
        @GenerateAOT.Exclude
        protected void doNonForeign(LLVMManagedPointer pointer, ByteOrder byteOrder, long offset, double value,
                        @Cached LLVMI64StoreNode.LLVMI64OffsetStoreNode storeOffset,
                        @Cached BranchProfile exception,
                        @SuppressWarnings("unused") @CachedLibrary("pointer") LLVMAsForeignLibrary foreignsLib) throws InvalidBufferOffsetException {
            write(pointer, byteOrder, offset, value, exception, storeOffset);
        }

        @Fallback
        @SuppressWarnings("unused")
        protected void unsupported(LLVMPointer pointer, ByteOrder byteOrder, long offset, double value) throws UnsupportedMessageException {
            throw UnsupportedMessageException.create();
        }

        private static void write(LLVMPointer pointer, ByteOrder byteOrder, long offset, double value, BranchProfile exception, LLVMI64StoreNode.LLVMI64OffsetStoreNode storeOffset) throws InvalidBufferOffsetException {
            // doubleToRawLongBits keeps the exact bit pattern, NaN payloads included, before the
            // long write checks eight bytes and swaps them. Example: 1.0 becomes
            // 0x3FF0000000000000.
            LLVMPolyglotWriteBufferLongNode.write(pointer, byteOrder, offset, Double.doubleToRawLongBits(value), exception, storeOffset);
        }
    }
}

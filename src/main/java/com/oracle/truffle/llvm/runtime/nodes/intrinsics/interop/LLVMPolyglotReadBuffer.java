/*
 * Reads one primitive from a buffer pointer at a byte offset. Every node has a native and a
 * non-foreign managed specialization, both guarded by isBufferPointer, and both call one private
 * static read. That read bounds-checks with LLVMPolyglotNativeBufferInfo.checkOffset, then loads
 * through an offset load node of matching width. For multi-byte values it reverses the bytes when
 * the requested order differs from ByteOrder.nativeOrder(). The float and double nodes reuse the
 * int and long reads and reinterpret the bits. Whatever the guards reject, such as a foreign
 * managed pointer or a pointer with no buffer export, goes to a fallback that throws
 * UnsupportedMessageException.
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
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI16LoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI32LoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI64LoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI8LoadNode;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

import java.nio.ByteOrder;

/**
 * Reads a value of one type from a pointer exported as a buffer, at a byte offset and, for more
 * than one byte, in the given byte order. An offset that leaves the buffer raises
 * {@link InvalidBufferOffsetException}; a pointer that is no buffer, or that wraps a foreign
 * object, supports no buffer read.
 */
public abstract class LLVMPolyglotReadBuffer extends LLVMNode {

    /**
     * Reading needs only the buffer export. Writability is not checked, so read-only buffers can
     * be read.
     */
    static boolean isBufferPointer(LLVMPointer pointer) {
        return LLVMPolyglotNativeBufferInfo.isNativeBuffer(pointer);
    }

    /**
     * A single byte has no order to correct, so execute takes no ByteOrder.
     */
    @GenerateUncached
    @GenerateAOT
    public abstract static class LLVMPolyglotReadBufferByteNode extends LLVMPolyglotReadBuffer {

        public abstract byte execute(LLVMPointer receiver, long offset) throws UnsupportedMessageException, InvalidBufferOffsetException;

        /**
         * The branch profile and load node are cached per specialization. The check and the load
         * live in read, so both specializations behave alike.
         */
        @Specialization(guards = "isBufferPointer(receiver)")
        protected byte doNative(LLVMNativePointer receiver, long offset,
                        @Cached BranchProfile exception,
                        @Cached LLVMI8LoadNode.LLVMI8OffsetLoadNode loadOffset) throws InvalidBufferOffsetException {
            return read(receiver, offset, exception, loadOffset);
        }

        /**
         * The buffer guard comes first, so the foreign check runs only for pointers that already
         * export a buffer. Like the other managed cases, this specialization is excluded from AOT
         * preparation.
         */
        @Specialization(guards = {"isBufferPointer(receiver)", "!foreignsLib.isForeign(receiver)"})
        @GenerateAOT.Exclude
        protected byte nonForeignRead(LLVMManagedPointer receiver, long offset,
                        @Cached LLVMI8LoadNode.LLVMI8OffsetLoadNode loadOffset,
                        @Cached BranchProfile exception,
                        @SuppressWarnings("unused") @CachedLibrary("receiver") LLVMAsForeignLibrary foreignsLib) throws InvalidBufferOffsetException {
            return read(receiver, offset, exception, loadOffset);
        }

        /**
         * Only this method declares UnsupportedMessageException; the specializations throw only
         * InvalidBufferOffsetException.
         */
        @Fallback
        @SuppressWarnings("unused")
        protected byte unsupported(LLVMPointer receiver, long offset) throws UnsupportedMessageException {
            throw UnsupportedMessageException.create();
        }

        /**
         * The bounds check precedes the load, so an offset outside the buffer raises
         * InvalidBufferOffsetException and memory is never touched. Example: in a buffer of size
         * 4, offset 4 fails, as 4 > 4 - 1.
         */
        private static byte read(LLVMPointer receiver, long offset, BranchProfile exception, LLVMI8LoadNode.LLVMI8OffsetLoadNode loadOffset) throws InvalidBufferOffsetException {
            LLVMPolyglotNativeBufferInfo.checkOffset(receiver, offset, Byte.BYTES, exception);
            // The load uses the same offset, relative to the pointer, that checkOffset just
            // measured against the buffer size.
            return loadOffset.executeWithTarget(receiver, offset);
        }
    }

    @GenerateUncached
    @GenerateAOT
    public abstract static class LLVMPolyglotReadBufferShortNode extends LLVMPolyglotReadBuffer {

        /**
         * The two failures are kept apart. InvalidBufferOffsetException comes from read when the
         * offset does not fit; UnsupportedMessageException comes from the fallback when the
         * receiver is not a usable buffer.
         */
        public abstract short execute(LLVMPointer receiver, ByteOrder byteOrder, long offset) throws UnsupportedMessageException, InvalidBufferOffsetException;

        @Specialization(guards = "isBufferPointer(receiver)")
        protected short doNative(LLVMNativePointer receiver, ByteOrder byteOrder, long offset,
                        @Cached BranchProfile exception,
                        @Cached LLVMI16LoadNode.LLVMI16OffsetLoadNode loadOffset) throws InvalidBufferOffsetException {
            return read(receiver, byteOrder, offset, exception, loadOffset);
        }

        /**
         * Managed pointers use the same offset load node type as native ones, since read passes
         * either kind as an LLVMPointer.
         */
        @Specialization(guards = {"isBufferPointer(receiver)", "!foreignsLib.isForeign(receiver)"})
        @GenerateAOT.Exclude
        protected short nonForeignRead(LLVMManagedPointer receiver, ByteOrder byteOrder, long offset,
                        @Cached LLVMI16LoadNode.LLVMI16OffsetLoadNode loadOffset,
                        @Cached BranchProfile exception,
                        @SuppressWarnings("unused") @CachedLibrary("receiver") LLVMAsForeignLibrary foreignsLib) throws InvalidBufferOffsetException {
            return read(receiver, byteOrder, offset, exception, loadOffset);
        }

        @Fallback
        @SuppressWarnings("unused")
        protected short unsupported(LLVMPointer receiver, ByteOrder byteOrder, long offset) throws UnsupportedMessageException {
            throw UnsupportedMessageException.create();
        }

        private static short read(LLVMPointer receiver, ByteOrder byteOrder, long offset, BranchProfile exception, LLVMI16LoadNode.LLVMI16OffsetLoadNode loadOffset) throws InvalidBufferOffsetException {
            LLVMPolyglotNativeBufferInfo.checkOffset(receiver, offset, Short.BYTES, exception);
            short bits = loadOffset.executeWithTarget(receiver, offset);
            // Example: on a little-endian host, bytes 0x12 0x34 at the offset load as 0x3412. A
            // BIG_ENDIAN request differs from nativeOrder(), so reverseBytes yields 0x1234. A
            // LITTLE_ENDIAN request returns 0x3412 untouched.
            return byteOrder == ByteOrder.nativeOrder() ? bits : Short.reverseBytes(bits);
        }
    }

    /**
     * Follows the same flow as the short node, with four bytes and a 32-bit load node.
     */
    @GenerateUncached
    @GenerateAOT
    public abstract static class LLVMPolyglotReadBufferIntNode extends LLVMPolyglotReadBuffer {

        public abstract int execute(LLVMPointer receiver, ByteOrder byteOrder, long offset) throws UnsupportedMessageException, InvalidBufferOffsetException;

        @Specialization(guards = "isBufferPointer(receiver)")
        protected int doNative(LLVMNativePointer receiver, ByteOrder byteOrder, long offset,
                        @Cached BranchProfile exception,
                        @Cached LLVMI32LoadNode.LLVMI32OffsetLoadNode loadOffset) throws InvalidBufferOffsetException {
            return read(receiver, byteOrder, offset, exception, loadOffset);
        }

        @Specialization(guards = {"isBufferPointer(receiver)", "!foreignsLib.isForeign(receiver)"})
        @GenerateAOT.Exclude
        protected int nonForeignRead(LLVMManagedPointer receiver, ByteOrder byteOrder, long offset,
                        @Cached LLVMI32LoadNode.LLVMI32OffsetLoadNode loadOffset,
                        @Cached BranchProfile exception,
                        @SuppressWarnings("unused") @CachedLibrary("receiver") LLVMAsForeignLibrary foreignsLib) throws InvalidBufferOffsetException {
            return read(receiver, byteOrder, offset, exception, loadOffset);
        }

        @Fallback
        @SuppressWarnings("unused")
        protected int unsupported(LLVMPointer receiver, ByteOrder byteOrder, long offset) throws UnsupportedMessageException {
            throw UnsupportedMessageException.create();
        }

        private static int read(LLVMPointer receiver, ByteOrder byteOrder, long offset, BranchProfile exception, LLVMI32LoadNode.LLVMI32OffsetLoadNode loadOffset) throws InvalidBufferOffsetException {
            // Example: with size 6, offset 3 fails because 3 > 6 - 4 = 2, even though its first
            // byte lies inside the buffer.
            LLVMPolyglotNativeBufferInfo.checkOffset(receiver, offset, Integer.BYTES, exception);
            int bits = loadOffset.executeWithTarget(receiver, offset);
            // Comparing against ByteOrder.nativeOrder() lets the same code give the right value on
            // hosts of either byte order.
            return byteOrder == ByteOrder.nativeOrder() ? bits : Integer.reverseBytes(bits);
        }
    }

    /**
     * Follows the same flow with eight bytes and a 64-bit load node.
     */
    @GenerateUncached
    @GenerateAOT
    public abstract static class LLVMPolyglotReadBufferLongNode extends LLVMPolyglotReadBuffer {

        public abstract long execute(LLVMPointer receiver, ByteOrder byteOrder, long offset) throws UnsupportedMessageException, InvalidBufferOffsetException;

        @Specialization(guards = "isBufferPointer(receiver)")
        protected long doNative(LLVMNativePointer receiver, ByteOrder byteOrder, long offset,
                        @Cached BranchProfile exception,
                        @Cached LLVMI64LoadNode.LLVMI64OffsetLoadNode loadOffset) throws InvalidBufferOffsetException {
            return read(receiver, byteOrder, offset, exception, loadOffset);
        }

        @Specialization(guards = {"isBufferPointer(receiver)", "!foreignsLib.isForeign(receiver)"})
        @GenerateAOT.Exclude
        protected long nonForeignRead(LLVMManagedPointer receiver, ByteOrder byteOrder, long offset,
                        @Cached LLVMI64LoadNode.LLVMI64OffsetLoadNode loadOffset,
                        @Cached BranchProfile exception,
                        @SuppressWarnings("unused") @CachedLibrary("receiver") LLVMAsForeignLibrary foreignsLib) throws InvalidBufferOffsetException {
            return read(receiver, byteOrder, offset, exception, loadOffset);
        }

        /**
         * The offset is not looked at here. A pointer that is not a buffer reports unsupported
         * even when its offset would also be out of range.
         */
        @Fallback
        @SuppressWarnings("unused")
        protected long unsupported(LLVMPointer receiver, ByteOrder byteOrder, long offset) throws UnsupportedMessageException {
            throw UnsupportedMessageException.create();
        }

        private static long read(LLVMPointer receiver, ByteOrder byteOrder, long offset, BranchProfile exception, LLVMI64LoadNode.LLVMI64OffsetLoadNode loadOffset) throws InvalidBufferOffsetException {
            LLVMPolyglotNativeBufferInfo.checkOffset(receiver, offset, Long.BYTES, exception);
            long bits = loadOffset.executeWithTarget(receiver, offset);
            // Example: bytes 01 to 08 at ascending addresses load on a little-endian host as
            // 0x0807060504030201. A BIG_ENDIAN request reverses this to 0x0102030405060708.
            return byteOrder == ByteOrder.nativeOrder() ? bits : Long.reverseBytes(bits);
        }
    }

    /**
     * Floats have no load of their own here. Both specializations cache a 32-bit integer load node
     * and read the raw bits.
     */
    @GenerateUncached
    @GenerateAOT
    public abstract static class LLVMPolyglotReadBufferFloatNode extends LLVMPolyglotReadBuffer {

        public abstract float execute(LLVMPointer receiver, ByteOrder byteOrder, long offset) throws UnsupportedMessageException, InvalidBufferOffsetException;

        @Specialization(guards = "isBufferPointer(receiver)")
        protected float doNative(LLVMNativePointer receiver, ByteOrder byteOrder, long offset,
                        @Cached BranchProfile exception,
                        @Cached LLVMI32LoadNode.LLVMI32OffsetLoadNode loadOffset) throws InvalidBufferOffsetException {
            return read(receiver, byteOrder, offset, exception, loadOffset);
        }

        /**
         * Uses the same guards as the int node; the float case differs only in how the loaded bits
         * are turned into the result.
         */
        @Specialization(guards = {"isBufferPointer(receiver)", "!foreignsLib.isForeign(receiver)"})
        @GenerateAOT.Exclude
        protected float nonForeignRead(LLVMManagedPointer receiver, ByteOrder byteOrder, long offset,
                        @Cached LLVMI32LoadNode.LLVMI32OffsetLoadNode loadOffset,
                        @Cached BranchProfile exception,
                        @SuppressWarnings("unused") @CachedLibrary("receiver") LLVMAsForeignLibrary foreignsLib) throws InvalidBufferOffsetException {
            return read(receiver, byteOrder, offset, exception, loadOffset);
        }

        @Fallback
        @SuppressWarnings("unused")
        protected float unsupported(LLVMPointer receiver, ByteOrder byteOrder, long offset) throws UnsupportedMessageException {
            throw UnsupportedMessageException.create();
        }

        private static float read(LLVMPointer receiver, ByteOrder byteOrder, long offset, BranchProfile exception, LLVMI32LoadNode.LLVMI32OffsetLoadNode loadOffset) throws InvalidBufferOffsetException {
            // The int read supplies the bounds check with Integer.BYTES, which equals Float.BYTES.
            // The byte swap is applied to the integer bits before intBitsToFloat reinterprets
            // them. Example: bits 0x3F800000 give 1.0f.
            return Float.intBitsToFloat(LLVMPolyglotReadBufferIntNode.read(receiver, byteOrder, offset, exception, loadOffset));
        }
    }

    /**
     * Doubles likewise go through a 64-bit integer load of the raw bits.
     */
    @GenerateUncached
    @GenerateAOT
    public abstract static class LLVMPolyglotReadBufferDoubleNode extends LLVMPolyglotReadBuffer {

        public abstract double execute(LLVMPointer receiver, ByteOrder byteOrder, long offset) throws UnsupportedMessageException, InvalidBufferOffsetException;

        @Specialization(guards = "isBufferPointer(receiver)")
        protected double doNative(LLVMNativePointer receiver, ByteOrder byteOrder, long offset,
                        @Cached BranchProfile exception,
                        @Cached LLVMI64LoadNode.LLVMI64OffsetLoadNode loadOffset) throws InvalidBufferOffsetException {
            return read(receiver, byteOrder, offset, exception, loadOffset);
        }

        @Specialization(guards = {"isBufferPointer(receiver)", "!foreignsLib.isForeign(receiver)"})
        @GenerateAOT.Exclude
        protected double nonForeignRead(LLVMManagedPointer receiver, ByteOrder byteOrder, long offset,
                        @Cached LLVMI64LoadNode.LLVMI64OffsetLoadNode loadOffset,
                        @Cached BranchProfile exception,
                        @SuppressWarnings("unused") @CachedLibrary("receiver") LLVMAsForeignLibrary foreignsLib) throws InvalidBufferOffsetException {
            return read(receiver, byteOrder, offset, exception, loadOffset);
        }

        @Fallback
        @SuppressWarnings("unused")
        protected double unsupported(LLVMPointer receiver, ByteOrder byteOrder, long offset) throws UnsupportedMessageException {
            throw UnsupportedMessageException.create();
        }

        private static double read(LLVMPointer receiver, ByteOrder byteOrder, long offset, BranchProfile exception, LLVMI64LoadNode.LLVMI64OffsetLoadNode loadOffset) throws InvalidBufferOffsetException {
            // Reuses the long read, so the check width, the swap and the load are all those of
            // long. longBitsToDouble then reinterprets the bits; for example, 0x3FF0000000000000
            // gives 1.0.
            return Double.longBitsToDouble(LLVMPolyglotReadBufferLongNode.read(receiver, byteOrder, offset, exception, loadOffset));
        }
    }
}

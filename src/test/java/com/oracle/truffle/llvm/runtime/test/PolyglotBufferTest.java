/*
 * Tests the buffer intrinsics over sixteen bytes of native memory, which each test fills with 1 to
 * 16 and frees afterwards. Two pointer forms reach the same bytes: a native pointer exported as a
 * Buffer, and a managed pointer wrapping that native pointer exported the same way. Every read and
 * write check runs on both forms and can be observed through memory directly. The
 * LLVMPolyglotBufferInfo nodes answer for foreign buffers and fall back to a pointer's own export.
 * The LLVMPolyglotNativeBufferInfo, read and write nodes serve only exported pointers into LLVM
 * memory. Non-buffers and read-only buffers give UnsupportedMessageException; accesses outside the
 * sixteen bytes give InvalidBufferOffsetException.
 */
package com.oracle.truffle.llvm.runtime.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.oracle.truffle.api.CallTarget;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.interop.InvalidBufferOffsetException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.llvm.runtime.except.LLVMPolyglotException;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMInteropType;
import com.oracle.truffle.llvm.runtime.memory.LLVMNativeMemory;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotBufferInfoFactory;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotNativeBufferInfo;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotNativeBufferInfoFactory;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotReadBuffer;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotReadBufferFactory;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotWriteBuffer;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotWriteBufferFactory;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;
import com.oracle.truffle.llvm.runtime.test.TestRoot.Value;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PolyglotBufferTest {

    /**
     * Short names for the two orders passed to multi-byte reads and writes.
     */
    private static final ByteOrder BIG = ByteOrder.BIG_ENDIAN;
    private static final ByteOrder LITTLE = ByteOrder.LITTLE_ENDIAN;

    /**
     * Set fresh before each test, so writes in one test never reach another.
     */
    private LLVMNativeMemory memory;
    private long address;

    /**
     * 16 bytes of native memory holding 01 02 ... 10.
     */
    @BeforeEach
    void allocate() {
        memory = TestRoot.createContext().getMemory();
        address = memory.allocateMemory(16);
        for (int i = 0; i < 16; i++) {
            // Byte k holds k + 1, so offset k reads back as k + 1 until a test overwrites it.
            memory.putI8(address + i, (byte) (i + 1));
        }
    }

    @AfterEach
    void free() {
        memory.free(address);
    }

    /**
     * The export's size of 16 matches the allocation. The writable flag alone decides whether
     * writes are accepted.
     */
    private LLVMPointer nativeBuffer(boolean writable) {
        return LLVMNativePointer.create(address).export(new LLVMInteropType.Buffer(16, writable));
    }

    /**
     * A pointer into an object: the object is the native pointer, so the bytes are the same.
     */
    private LLVMPointer objectBuffer(boolean writable) {
        return LLVMManagedPointer.create(LLVMNativePointer.create(address)).export(new LLVMInteropType.Buffer(16, writable));
    }

    @Test
    void bufferInfoOfForeignValues() {
        // Foreign java.nio buffers. The read-only view keeps the capacity of 8 but refuses writes.
        LLVMPointer foreign = LLVMManagedPointer.create(ByteBuffer.allocate(8));
        LLVMPointer readOnly = LLVMManagedPointer.create(ByteBuffer.allocate(8).asReadOnlyBuffer());
        assertEquals(true, TestRoot.run(LLVMPolyglotBufferInfoFactory.HasBufferElementsNodeGen.create(Value.of(foreign))));
        // Built once and called with different arguments, so both foreign buffers go through the
        // same node.
        CallTarget writable = TestRoot.target(LLVMPolyglotBufferInfoFactory.IsBufferWritableNodeGen.create(Value.argument(0)));
        assertEquals(true, writable.call(foreign));
        assertEquals(false, writable.call(readOnly));
        // 8 is the foreign buffer's capacity, while the exported native buffer on the next line
        // answers with its declared 16.
        assertEquals(8L, TestRoot.run(LLVMPolyglotBufferInfoFactory.GetBufferSizeNodeGen.create(Value.of(foreign))));
        // pointers that wrap no foreign value answer through their own interop export
        assertEquals(16L, TestRoot.run(LLVMPolyglotBufferInfoFactory.GetBufferSizeNodeGen.create(Value.of(nativeBuffer(true)))));
        // The export's writable flag decides the answer: false here, even though the memory itself
        // could be written.
        assertEquals(false, TestRoot.run(LLVMPolyglotBufferInfoFactory.IsBufferWritableNodeGen.create(Value.of(objectBuffer(false)))));
    }

    @Test
    void bufferInfoOfNonBuffers() {
        LLVMPointer string = LLVMManagedPointer.create("x");
        CallTarget has = TestRoot.target(LLVMPolyglotBufferInfoFactory.HasBufferElementsNodeGen.create(Value.argument(0)));
        // A managed string, an untyped native pointer and a raw long all get a plain false from
        // the has-elements check.
        assertEquals(false, has.call(string));
        assertEquals(false, has.call(LLVMNativePointer.create(address)));
        assertEquals(false, has.call(42L));
        // For a pointer that is no buffer, asking its writability or size raises the polyglot
        // error instead of answering.
        assertThrows(LLVMPolyglotException.class, () -> TestRoot.run(LLVMPolyglotBufferInfoFactory.IsBufferWritableNodeGen.create(Value.of(string))));
        assertThrows(LLVMPolyglotException.class, () -> TestRoot.run(LLVMPolyglotBufferInfoFactory.GetBufferSizeNodeGen.create(Value.of(LLVMNativePointer.create(address)))));
        // A raw long reaches no specialization of these two nodes, though the has-elements node
        // above returns false for it.
        assertThrows(UnsupportedSpecializationException.class, () -> TestRoot.run(LLVMPolyglotBufferInfoFactory.IsBufferWritableNodeGen.create(Value.of(42L))));
        assertThrows(UnsupportedSpecializationException.class, () -> TestRoot.run(LLVMPolyglotBufferInfoFactory.GetBufferSizeNodeGen.create(Value.of(42L))));
    }

    @Test
    void bufferInfoOfPointers() throws UnsupportedMessageException {
        // The native-buffer nodes are adopted once and reused for both pointer forms, which share
        // the same bytes and export.
        LLVMPolyglotNativeBufferInfo.HasBufferElements has = TestRoot.adopt(LLVMPolyglotNativeBufferInfoFactory.HasBufferElementsNodeGen.create());
        LLVMPolyglotNativeBufferInfo.IsBufferWritable writable = TestRoot.adopt(LLVMPolyglotNativeBufferInfoFactory.IsBufferWritableNodeGen.create());
        LLVMPolyglotNativeBufferInfo.GetBufferSize size = TestRoot.adopt(LLVMPolyglotNativeBufferInfoFactory.GetBufferSizeNodeGen.create());
        for (LLVMPointer pointer : new LLVMPointer[]{nativeBuffer(true), objectBuffer(true)}) {
            assertTrue(has.execute(pointer));
            assertTrue(writable.execute(pointer));
            // The size is the export's declared 16, not anything read from memory.
            assertEquals(16, size.execute(pointer));
        }
        assertFalse(writable.execute(nativeBuffer(false)));
        // The uncached nodes must agree with the adopted ones for either pointer form.
        assertFalse(LLVMPolyglotNativeBufferInfoFactory.IsBufferWritableNodeGen.getUncached().execute(objectBuffer(false)));
        assertEquals(16, LLVMPolyglotNativeBufferInfoFactory.GetBufferSizeNodeGen.getUncached().execute(nativeBuffer(false)));
    }

    @Test
    void pointersThatAreNoBuffers() {
        LLVMPolyglotNativeBufferInfo.HasBufferElements has = TestRoot.adopt(LLVMPolyglotNativeBufferInfoFactory.HasBufferElementsNodeGen.create());
        LLVMPolyglotNativeBufferInfo.IsBufferWritable writable = TestRoot.adopt(LLVMPolyglotNativeBufferInfoFactory.IsBufferWritableNodeGen.create());
        LLVMPolyglotNativeBufferInfo.GetBufferSize size = TestRoot.adopt(LLVMPolyglotNativeBufferInfoFactory.GetBufferSizeNodeGen.create());
        // untyped, and typed as a buffer but wrapping a foreign value
        LLVMPointer untyped = LLVMNativePointer.create(address);
        // Foreign bytes stay unserved even under a Buffer export. These nodes only handle exports
        // over LLVM memory, so has-elements says false and the other two refuse.
        LLVMPointer foreign = LLVMManagedPointer.create(ByteBuffer.allocate(8)).export(new LLVMInteropType.Buffer(8, true));
        for (LLVMPointer pointer : new LLVMPointer[]{untyped, foreign}) {
            assertFalse(has.execute(pointer));
            assertThrows(UnsupportedMessageException.class, () -> writable.execute(pointer));
            assertThrows(UnsupportedMessageException.class, () -> size.execute(pointer));
        }
        // The uncached has-elements node ignores the foreign value as well.
        assertFalse(LLVMPolyglotNativeBufferInfoFactory.HasBufferElementsNodeGen.getUncached().execute(foreign));
    }

    @Test
    void readsEachTypeInBothByteOrders() throws Exception {
        // putI64 and putI32 store bytes in the opposite order to the big-endian reads below, so
        // reversing first leaves 1.5 at bytes 8 to 15 and 2.5f at bytes 4 to 7 in big-endian form.
        // Bytes 0 to 3 keep 01 02 03 04.
        memory.putI64(address + 8, Long.reverseBytes(Double.doubleToRawLongBits(1.5)));
        memory.putI32(address + 4, Integer.reverseBytes(Float.floatToRawIntBits(2.5f)));
        LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferByteNode readByte = TestRoot.adopt(LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferByteNodeGen.create());
        LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferShortNode readShort = TestRoot.adopt(LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferShortNodeGen.create());
        LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferIntNode readInt = TestRoot.adopt(LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferIntNodeGen.create());
        LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferLongNode readLong = TestRoot.adopt(LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferLongNodeGen.create());
        LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferFloatNode readFloat = TestRoot.adopt(LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferFloatNodeGen.create());
        LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferDoubleNode readDouble = TestRoot.adopt(LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferDoubleNodeGen.create());
        for (LLVMPointer buffer : new LLVMPointer[]{nativeBuffer(false), objectBuffer(false)}) {
            // Offset 1 holds the second byte, 2. The short at 0 is 0x0102 big-endian and 0x0201
            // little-endian; the int at 0 likewise reverses its four bytes.
            assertEquals(2, readByte.execute(buffer, 1));
            assertEquals(0x0102, readShort.execute(buffer, BIG, 0));
            assertEquals(0x0201, readShort.execute(buffer, LITTLE, 0));
            assertEquals(0x01020304, readInt.execute(buffer, BIG, 0));
            assertEquals(0x04030201, readInt.execute(buffer, LITTLE, 0));
            // Float and double are checked big-endian only, at the offsets prepared above.
            assertEquals(2.5f, readFloat.execute(buffer, BIG, 4));
            assertEquals(1.5, readDouble.execute(buffer, BIG, 8));
            assertEquals(Double.doubleToRawLongBits(1.5), readLong.execute(buffer, BIG, 8));
            // Read little-endian, the same eight bytes give the reversed bit pattern rather than
            // that of 1.5.
            assertEquals(Long.reverseBytes(Double.doubleToRawLongBits(1.5)), readLong.execute(buffer, LITTLE, 8));
        }
        // Reads ignore the writable flag, so writable exports read the same values.
        assertEquals(0x0102, LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferShortNodeGen.getUncached().execute(objectBuffer(true), BIG, 0));
        assertEquals(1.5, LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferDoubleNodeGen.getUncached().execute(nativeBuffer(true), BIG, 8));
    }

    @Test
    void readOutsideTheBufferOrOfNoBuffer() {
        LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferIntNode readInt = TestRoot.adopt(LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferIntNodeGen.create());
        LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferByteNode readByte = LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferByteNodeGen.getUncached();
        // An int at 13 would need bytes 13 to 16, one past the last index of 15. A byte at 16 is
        // likewise one past the end, and a negative offset is rejected too.
        assertThrows(InvalidBufferOffsetException.class, () -> readInt.execute(nativeBuffer(true), BIG, 13));
        assertThrows(InvalidBufferOffsetException.class, () -> readInt.execute(objectBuffer(true), BIG, -1));
        assertThrows(InvalidBufferOffsetException.class, () -> readByte.execute(nativeBuffer(true), 16));
        // An untyped pointer, and a foreign buffer under a Buffer export, are refused as
        // unsupported rather than as bad offsets, for both the int and byte reads.
        assertThrows(UnsupportedMessageException.class, () -> readInt.execute(LLVMNativePointer.create(address), BIG, 0));
        LLVMPointer foreign = LLVMManagedPointer.create(ByteBuffer.allocate(8)).export(new LLVMInteropType.Buffer(8, true));
        assertThrows(UnsupportedMessageException.class, () -> readInt.execute(foreign, BIG, 0));
        assertThrows(UnsupportedMessageException.class, () -> readByte.execute(foreign, 0));
    }

    @Test
    void writesEachTypeAndReadsItBack() throws Exception {
        LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferByteNode writeByte = TestRoot.adopt(LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferByteNodeGen.create());
        LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferShortNode writeShort = TestRoot.adopt(LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferShortNodeGen.create());
        LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferIntNode writeInt = TestRoot.adopt(LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferIntNodeGen.create());
        LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferLongNode writeLong = TestRoot.adopt(LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferLongNodeGen.create());
        LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferFloatNode writeFloat = TestRoot.adopt(LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferFloatNodeGen.create());
        LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferDoubleNode writeDouble = TestRoot.adopt(LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferDoubleNodeGen.create());
        // Reads use uncached nodes, so each round trip crosses between the two node forms.
        LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferShortNode readShort = LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferShortNodeGen.getUncached();
        LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferIntNode readInt = LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferIntNodeGen.getUncached();
        LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferLongNode readLong = LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferLongNodeGen.getUncached();
        LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferFloatNode readFloat = LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferFloatNodeGen.getUncached();
        LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferDoubleNode readDouble = LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferDoubleNodeGen.getUncached();

        LLVMPointer buffer = nativeBuffer(true);
        // Little-endian puts the lowest byte, 0x08, first at offset 8 and the highest, 0x01, at
        // offset 15. Big-endian at offset 0 puts 0x01 first.
        writeLong.execute(buffer, LITTLE, 8, 0x0102030405060708L);
        assertEquals(0x08, memory.getI8(address + 8));
        assertEquals(0x01, memory.getI8(address + 15));
        writeLong.execute(buffer, BIG, 0, 0x0102030405060708L);
        assertEquals(0x01, memory.getI8(address));
        // Offsets 0 to 7 now hold 01 to 08, so the big-endian read returns the written value.
        assertEquals(0x0102030405060708L, readLong.execute(buffer, BIG, 0));

        // Each write is read back with the same order at the same offset, so a node mixing up the
        // orders would return a changed value.
        for (LLVMPointer pointer : new LLVMPointer[]{buffer, objectBuffer(true)}) {
            for (ByteOrder order : new ByteOrder[]{BIG, LITTLE}) {
                // Checked through memory directly, which proves the object form writes the same
                // native bytes. -7 is stored as its two's-complement byte.
                writeByte.execute(pointer, 15, (byte) -7);
                assertEquals(-7, memory.getI8(address + 15));
                writeShort.execute(pointer, order, 2, (short) 0x1234);
                assertEquals(0x1234, readShort.execute(pointer, order, 2));
                writeInt.execute(pointer, order, 4, 0x12345678);
                assertEquals(0x12345678, readInt.execute(pointer, order, 4));
                // The float and the double both go to offset 8, so the double overwrites the float
                // after the float has been checked.
                writeFloat.execute(pointer, order, 8, 1.25f);
                assertEquals(1.25f, readFloat.execute(pointer, order, 8));
                writeDouble.execute(pointer, order, 8, -2.5);
                assertEquals(-2.5, readDouble.execute(pointer, order, 8));
            }
        }
        // Big-endian puts the highest byte, 0x0A, at offset 0, reached here through the object
        // form.
        LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferIntNodeGen.getUncached().execute(objectBuffer(true), BIG, 0, 0x0A0B0C0D);
        assertEquals(0x0A, memory.getI8(address));
    }

    @Test
    void writeRefusedByReadOnlyOrOutsideTheBuffer() {
        LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferIntNode writeInt = TestRoot.adopt(LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferIntNodeGen.create());
        LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferByteNode writeByte = LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferByteNodeGen.getUncached();
        // A read-only export, an untyped pointer and a foreign buffer are each refused as
        // unsupported.
        assertThrows(UnsupportedMessageException.class, () -> writeInt.execute(nativeBuffer(false), BIG, 0, 1));
        assertThrows(UnsupportedMessageException.class, () -> writeByte.execute(objectBuffer(false), 0, (byte) 1));
        assertThrows(UnsupportedMessageException.class, () -> writeInt.execute(LLVMNativePointer.create(address), BIG, 0, 1));
        LLVMPointer foreign = LLVMManagedPointer.create(ByteBuffer.allocate(8)).export(new LLVMInteropType.Buffer(8, true));
        assertThrows(UnsupportedMessageException.class, () -> writeInt.execute(foreign, BIG, 0, 1));
        // An int at 14 would need bytes 14 to 17, past the sixteen. Offset -1 fails for a single
        // byte as well.
        assertThrows(InvalidBufferOffsetException.class, () -> writeInt.execute(nativeBuffer(true), LITTLE, 14, 1));
        assertThrows(InvalidBufferOffsetException.class, () -> writeByte.execute(objectBuffer(true), -1, (byte) 1));
        // Byte 0 still holds its initial 1, so none of the refused writes at offset 0 changed
        // memory.
        assertEquals(1, memory.getI8(address));
    }
}

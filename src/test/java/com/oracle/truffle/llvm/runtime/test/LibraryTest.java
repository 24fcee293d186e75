package com.oracle.truffle.llvm.runtime.test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.InvalidBufferOffsetException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMAsForeignLibrary;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedWriteLibrary;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.jupiter.api.Test;

class LibraryTest {

    private static final InteropLibrary INTEROP = LibraryFactory.resolve(InteropLibrary.class).getUncached();

    @Test
    void pointersDispatchToTheExportsOfTheirKind() throws UnsupportedMessageException {
        LLVMNativePointer nativePointer = LLVMNativePointer.create(0x1000);
        LLVMManagedPointer foreignPointer = LLVMManagedPointer.create("foreign");
        assertTrue(INTEROP.isPointer(nativePointer));
        assertEquals(0x1000, INTEROP.asPointer(nativePointer));
        assertFalse(INTEROP.isPointer(foreignPointer));
        LLVMAsForeignLibrary foreigns = LibraryFactory.resolve(LLVMAsForeignLibrary.class).getUncached(foreignPointer);
        assertTrue(foreigns.isForeign(foreignPointer));
        assertEquals("foreign", foreigns.asForeign(foreignPointer));
    }

    @Test
    void theDefaultExportAnswersForAReceiverWithoutExports() {
        int[] array = new int[4];
        LLVMManagedWriteLibrary writes = LibraryFactory.resolve(LLVMManagedWriteLibrary.class).getUncached(array);
        assertTrue(writes.isWritable(array));
        writes.writeI32(array, 8, 42);
        assertArrayEquals(new int[]{0, 0, 42, 0}, array);
    }

    @Test
    void aDispatchedLibraryFindsTheExportOfEachReceiver() throws UnsupportedMessageException {
        InteropLibrary interop = LibraryFactory.resolve(InteropLibrary.class).createDispatched(3);
        assertTrue(interop.isPointer(LLVMNativePointer.create(8)));
        assertFalse(interop.isPointer(8L));
        assertEquals(8, interop.asInt(8L));
        LLVMAsForeignLibrary foreigns = LibraryFactory.resolve(LLVMAsForeignLibrary.class).createDispatched(3);
        assertFalse(foreigns.isForeign(LLVMNativePointer.create(8)));
        assertTrue(foreigns.isForeign(8L));
    }

    @Test
    void boxedNumbersFitExactlyAtTheRangeEdges() throws UnsupportedMessageException {
        assertTrue(INTEROP.fitsInByte(127));
        assertFalse(INTEROP.fitsInByte(128));
        assertFalse(INTEROP.fitsInShort(-32769));
        assertFalse(INTEROP.fitsInInt(1L << 31));
        assertTrue(INTEROP.fitsInLong(-0x1p63));
        assertFalse(INTEROP.fitsInLong(0x1p63));
        assertFalse(INTEROP.fitsInFloat((1 << 24) + 1));
        assertTrue(INTEROP.fitsInFloat(1L << 40));
        assertFalse(INTEROP.fitsInDouble(Long.MAX_VALUE));
        assertTrue(INTEROP.fitsInDouble(3.5f));
        assertEquals(2, INTEROP.asInt(2.0));
        assertFalse(INTEROP.fitsInInt(2.5));
        assertFalse(INTEROP.fitsInInt(-0.0));
        assertThrows(UnsupportedMessageException.class, () -> INTEROP.asByte(128));
        assertThrows(UnsupportedMessageException.class, () -> INTEROP.asInt("1"));
    }

    @Test
    void byteBufferHonoursByteOrderAndItsEnd() throws Exception {
        ByteBuffer buffer = ByteBuffer.wrap(new byte[]{1, 2, 3, 4, 5, 6, 7, 8});
        assertEquals(0x05060708, INTEROP.readBufferInt(buffer, ByteOrder.BIG_ENDIAN, 4));
        assertEquals(0x08070605, INTEROP.readBufferInt(buffer, ByteOrder.LITTLE_ENDIAN, 4));
        assertThrows(InvalidBufferOffsetException.class, () -> INTEROP.readBufferInt(buffer, ByteOrder.BIG_ENDIAN, 5));
        assertThrows(InvalidBufferOffsetException.class, () -> INTEROP.readBufferByte(buffer, -1));
        assertThrows(UnsupportedMessageException.class, () -> INTEROP.writeBufferByte(buffer.asReadOnlyBuffer(), 0, (byte) 9));
    }
}

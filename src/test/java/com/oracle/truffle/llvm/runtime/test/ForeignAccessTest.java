/*
 * Exercises foreign writes through ForeignWriteI16Node, ForeignWriteI32Node and
 * LLVMManagedWriteLibrary on native memory, deref handles, plain lists and byte buffers. The cases
 * show how a byte offset becomes a place. For a list without a native type, the index is the
 * offset divided by the written size. For a list that reports a native type, the index comes from
 * that type's element size. For a buffer, the offset is a byte position in native order.
 * TypedListGen supplies the native type that the typed cases rely on, and the last tests check
 * which objects refuse writes.
 */
package com.oracle.truffle.llvm.runtime.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.llvm.runtime.LLVMContext;
import com.oracle.truffle.llvm.runtime.except.LLVMPolyglotException;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMInteropType;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMWriteToForeignObjectNode.ForeignWriteI16Node;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMWriteToForeignObjectNode.ForeignWriteI32Node;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMWriteToForeignObjectNodeFactory.ForeignWriteI16NodeGen;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMWriteToForeignObjectNodeFactory.ForeignWriteI32NodeGen;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedWriteLibrary;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;
import com.oracle.truffle.llvm.spi.NativeTypeLibrary;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class ForeignAccessTest {

    /**
     * Three i16 elements, so each element spans 2 bytes and offsets 0, 2 and 4 select indexes 0, 1
     * and 2.
     */
    private static final LLVMInteropType SHORTS = new LLVMInteropType.Array(new LLVMInteropType.Value("short", LLVMInteropType.ValueKind.I16), 3);

    /**
     * Resolved once; each test takes a cached or uncached library from it for its receiver.
     */
    private static final LibraryFactory<LLVMManagedWriteLibrary> WRITE = LibraryFactory.resolve(LLVMManagedWriteLibrary.class);

    /**
     * A foreign list that declares the native type of its elements.
     */
    static final class TypedList extends ArrayList<Object> {

        private static final long serialVersionUID = 1L;

        /**
         * The native type that TypedListGen's export returns for this list.
         */
        final LLVMInteropType type;

        TypedList(LLVMInteropType type, int size) {
            // Prefilled with nulls so that every index up to size - 1 can be set without growing
            // the list.
            super(Collections.nCopies(size, null));
            this.type = type;
        }
    }

    private static List<Object> elements(int size) {
        // Copied into an ArrayList because the list from nCopies alone cannot be modified.
        return new ArrayList<>(Collections.nCopies(size, null));
    }

    @Test
    void resolvesANativePointerAHandleAndAnObject() {
        ForeignWriteI32Node write = TestRoot.adopt(ForeignWriteI32NodeGen.create());
        LLVMContext context = TestRoot.createContext();

        // The write at offset 8 lands at address + 8, still inside the 16 allocated bytes.
        long address = context.getMemory().allocateMemory(16);
        write.execute(LLVMNativePointer.create(address), 8, 42);
        assertEquals(42, context.getMemory().getI32(address + 8));
        context.getMemory().free(address);

        List<Object> list = elements(4);
        // The handle stands for the list, so an i32 written at offset 8 goes to index 8 / 4 = 2,
        // and the direct write at offset 4 goes to index 1.
        write.execute(context.createDerefHandle(LLVMManagedPointer.create(list)), 8, 43);
        write.execute(list, 4, 44);
        assertEquals(Arrays.asList(null, 44, 43, null), list);
    }

    @Test
    void findsTheNativeTypeABufferOrNoType() {
        ForeignWriteI16Node write = TestRoot.adopt(ForeignWriteI16NodeGen.create());

        TypedList typed = new TypedList(SHORTS, 3);
        // SHORTS gives 2-byte elements, so offset 4 selects index 4 / 2 = 2.
        write.execute(typed, 4, (short) 5);
        assertEquals(Arrays.asList(null, null, (short) 5), typed);
        // its elements are 2 bytes: a 4-byte write cannot be one of them
        assertThrows(LLVMPolyglotException.class, () -> ForeignWriteI32NodeGen.getUncached().execute(typed, 0, 1));

        // Native order, so that getShort reads the bytes back the way the write stored them.
        ByteBuffer buffer = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder());
        write.execute(buffer, 6, (short) 6);
        assertEquals(6, buffer.getShort(6));

        List<Object> untyped = elements(4);
        // Without a native type the write size decides: offset 6 with 2-byte shorts is index 3.
        write.execute(untyped, 6, (short) 7);
        assertEquals((short) 7, untyped.get(3));
    }

    @Test
    void writesEveryKindIntoAnObjectWithoutWriteExport() {
        List<Object> list = elements(8);
        // Each offset divided by its value's size picks a distinct index. For example, the i64 at
        // 24 lands at index 3, the float at 16 at index 4, and the pointer at 48 at index 6.
        LLVMManagedWriteLibrary write = TestRoot.adopt(WRITE.create(list));
        LLVMNativePointer pointer = LLVMNativePointer.create(0x1000);
        write.writeI8(list, 0, (byte) 1);
        write.writeI16(list, 2, (short) 2);
        write.writeI32(list, 8, 3);
        write.writeI64(list, 24, 4L);
        write.writeFloat(list, 16, 5f);
        write.writeDouble(list, 40, 6.0);
        write.writePointer(list, 48, pointer);
        // writeGenericI64 stores an arbitrary value as one 8-byte element, so offset 56 is index
        // 7.
        write.writeGenericI64(list, 56, "x");
        assertEquals(Arrays.asList((byte) 1, (short) 2, 3, 4L, 5f, 6.0, pointer, "x"), list);

        ByteBuffer buffer = ByteBuffer.allocate(40).order(ByteOrder.nativeOrder());
        // The same kinds of write go through the uncached library, at byte ranges that do not
        // overlap.
        LLVMManagedWriteLibrary uncached = WRITE.getUncached(buffer);
        uncached.writeI8(buffer, 0, (byte) 1);
        uncached.writeI16(buffer, 2, (short) 2);
        uncached.writeI32(buffer, 4, 3);
        uncached.writeI64(buffer, 8, 4L);
        uncached.writeFloat(buffer, 16, 5f);
        uncached.writeDouble(buffer, 24, 6.0);
        uncached.writePointer(buffer, 32, pointer);
        assertEquals(1, buffer.get(0));
        assertEquals(2, buffer.getShort(2));
        assertEquals(3, buffer.getInt(4));
        assertEquals(4L, buffer.getLong(8));
        assertEquals(5f, buffer.getFloat(16));
        assertEquals(6.0, buffer.getDouble(24));
        // The native pointer is stored as its address, 0x1000, in the 8 bytes starting at 32.
        assertEquals(0x1000, buffer.getLong(32));
    }

    @Test
    void isWritableAsTheObjectAllows() {
        LLVMManagedWriteLibrary write = WRITE.getUncached();
        // Lists and heap buffers accept writes; a read-only buffer view and a boxed integer do
        // not.
        assertTrue(write.isWritable(elements(1)));
        assertTrue(write.isWritable(ByteBuffer.allocate(4)));
        assertFalse(write.isWritable(ByteBuffer.allocate(4).asReadOnlyBuffer()));
        assertFalse(write.isWritable(42));
    }

    @Test
    void refusedWritesRaiseThePolyglotError() {
        LLVMManagedWriteLibrary write = WRITE.getUncached();
        // Each refused write surfaces as LLVMPolyglotException. The cases are a non-writable
        // integer, a read-only buffer, offset 4 past a one-element list (index 4 / 4 = 1), and a
        // pointer into a managed list stored into a buffer.
        assertThrows(LLVMPolyglotException.class, () -> write.writeI32(42, 0, 1));
        assertThrows(LLVMPolyglotException.class, () -> write.writeI32(ByteBuffer.allocate(4).asReadOnlyBuffer(), 0, 1));
        assertThrows(LLVMPolyglotException.class, () -> write.writeI32(elements(1), 4, 1));
        assertThrows(LLVMPolyglotException.class, () -> write.writePointer(ByteBuffer.allocate(8), 0, LLVMManagedPointer.create(elements(1))));
    }
}

/**
 * The test's export of {@link NativeTypeLibrary} for {@link ForeignAccessTest.TypedList}, found by
 * its name.
 */
final class TypedListGen {

    static {
        // Registered in the static initialiser, with NativeType::new supplying the library
        // instances.
        TestRoot.export(NativeTypeLibrary.class, ForeignAccessTest.TypedList.class, NativeType::new);
    }

    private TypedListGen() {
    }

    private static final class NativeType extends NativeTypeLibrary {

        @Override
        public boolean accepts(Object receiver) {
            // Accepts only TypedList receivers, so plain lists keep the default of no native type.
            return receiver instanceof ForeignAccessTest.TypedList;
        }

        @Override
        public boolean hasNativeType(Object receiver) {
            return true;
        }

        @Override
        public Object getNativeType(Object receiver) {
            // Returns the type given to the constructor, such as SHORTS for the list in
            // findsTheNativeTypeABufferOrNoType.
            return ((ForeignAccessTest.TypedList) receiver).type;
        }
    }
}

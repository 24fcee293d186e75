/*
 * Tests how native and managed LLVM pointers answer Truffle interop messages and the internal
 * pointer libraries. Plain native pointers give null checks, pointer values, display strings and
 * identity; registering an address as a function pointer makes it executable. Exporting a native
 * pointer with an interop type (struct, array, buffer, time value) adds members, elements, buffer
 * access and date or time views backed by native memory. Managed pointers forward to the object
 * they point into. Most checks use the uncached interop library; one uses a cached, adopted
 * library to cross its cache limit.
 */
package com.oracle.truffle.llvm.runtime.test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.oracle.truffle.api.interop.ArityException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.InvalidArrayIndexException;
import com.oracle.truffle.api.interop.UnknownIdentifierException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.llvm.runtime.LLVMContext;
import com.oracle.truffle.llvm.runtime.LLVMFunctionDescriptor;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMInteropType;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMInteropType.Member;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMInteropType.Method;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMInteropType.Struct;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMInteropType.ValueKind;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMAsForeignLibrary;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedReadLibrary;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedWriteLibrary;
import com.oracle.truffle.llvm.runtime.memory.LLVMNativeMemory;
import com.oracle.truffle.llvm.runtime.nodes.others.LLVMSelectNodeFactory.LLVMI32SelectNodeGen;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;
import com.oracle.truffle.llvm.runtime.test.TestRoot.Value;

import java.nio.ByteOrder;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.Map;

import org.junit.jupiter.api.Test;

class PointerLibrariesTest {

    /**
     * The factory is kept so that one test can create a cached library, which needs adoption
     * before use.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_FACTORY = LibraryFactory.resolve(InteropLibrary.class);
    private static final InteropLibrary INTEROP = INTEROP_FACTORY.getUncached();
    /**
     * A 4-byte signed int type for members and array elements; array element 2 lying at address +
     * 8 below follows from that width.
     */
    private static final LLVMInteropType.Value I32 = new LLVMInteropType.Value("int", ValueKind.I32);

    /**
     * A function (cond, a, b) -> cond ? a : b on i32.
     */
    private static LLVMFunctionDescriptor select() {
        // Declared with three parameters, matching the three arguments the select node reads; the
        // arity tests depend on this count.
        return new LLVMFunctionDescriptor(3, TestRoot.target(LLVMI32SelectNodeGen.create(Value.argument(0), Value.argument(1), Value.argument(2))));
    }

    private static LLVMNativeMemory memory() {
        // Each call creates a new context and returns that context's memory.
        return TestRoot.createContext().getMemory();
    }

    @Test
    void nativePointersAreNullPointerDisplayAndIdentity() throws Exception {
        // The context is created only for its effect; its value is not kept.
        TestRoot.createContext();
        LLVMNativePointer p = LLVMNativePointer.create(0x1000);
        assertTrue(INTEROP.isNull(LLVMNativePointer.create(0)));
        assertFalse(INTEROP.isNull(p));
        assertTrue(INTEROP.isPointer(p));
        assertEquals(0x1000, INTEROP.asPointer(p));
        // The display string is the address in hexadecimal with a 0x prefix.
        assertEquals("0x1000", INTEROP.toDisplayString(p, true));
        // Identity goes by address: a new pointer to the same address is identical, one 8 bytes
        // further on is not, and a string is never identical.
        assertTrue(INTEROP.isIdentical(p, LLVMNativePointer.create(0x1000), INTEROP));
        assertFalse(INTEROP.isIdentical(p, LLVMNativePointer.create(0x1008), INTEROP));
        assertFalse(INTEROP.isIdentical(p, "0x1000", INTEROP));
        assertEquals(INTEROP.identityHashCode(p), INTEROP.identityHashCode(LLVMNativePointer.create(0x1000)));
    }

    @Test
    void nativeFunctionPointersCallTheirFunctionAlsoPastTheCachedAddresses() throws Exception {
        LLVMFunctionDescriptor select = select();
        LLVMFunctionDescriptor[] constants = new LLVMFunctionDescriptor[6];
        for (int i = 0; i < constants.length; i++) {
            constants[i] = new LLVMFunctionDescriptor(0, TestRoot.target(Value.of(i)));
        }
        LLVMNativePointer selectPointer = LLVMNativePointer.create(0x1000);
        // The library is created for the select pointer but also called with the other addresses,
        // which fills and then overflows its cache.
        InteropLibrary call = TestRoot.adopt(INTEROP_FACTORY.create(selectPointer));
        LLVMContext context = LLVMContext.get(call);
        context.registerFunctionPointer(0x1000, select);
        for (int i = 0; i < constants.length; i++) {
            // Constant functions sit at 0x2000, 0x2010, up to 0x2050, each returning its own
            // index.
            context.registerFunctionPointer(0x2000 + 16 * i, constants[i]);
        }

        assertTrue(call.isExecutable(selectPointer));
        // The condition true selects a, which is 2.
        assertEquals(2, call.execute(selectPointer, true, 2, 3));
        // the first five addresses are cached, the sixth makes the call generic
        for (int i = 0; i < constants.length; i++) {
            assertEquals(i, call.execute(LLVMNativePointer.create(0x2000 + 16 * i)));
        }
        // After the call has gone generic, the first address still dispatches: false selects b,
        // which is 3.
        assertEquals(3, call.execute(selectPointer, false, 2, 3));
    }

    @Test
    void pointersIntoObjectsForwardToTheObject() throws Exception {
        LLVMFunctionDescriptor select = select();
        // With no offset given, the pointer addresses the start of the descriptor, and execution
        // forwards to it.
        LLVMManagedPointer toFunction = LLVMManagedPointer.create(select);
        assertTrue(INTEROP.isExecutable(toFunction));
        assertEquals(3, INTEROP.execute(toFunction, false, 2, 3));
        assertFalse(INTEROP.isNull(toFunction));
        // A managed pointer whose object is the native null pointer is itself null.
        assertTrue(INTEROP.isNull(LLVMManagedPointer.create(LLVMNativePointer.create(0))));
        // a pointer 8 bytes into an object at native address 0x1000
        LLVMManagedPointer intoNative = LLVMManagedPointer.create(LLVMNativePointer.create(0x1000), 8);
        assertTrue(INTEROP.isPointer(intoNative));
        // The object's address 0x1000 plus the offset 8 gives 0x1008.
        assertEquals(0x1008, INTEROP.asPointer(intoNative));
        INTEROP.toNative(toFunction);

        // The hash ignores the offset, whereas the identity check below counts it, so one object
        // at offsets 0 and 4 hashes the same but is not identical.
        assertEquals(INTEROP.identityHashCode(toFunction), INTEROP.identityHashCode(toFunction.increment(8)));
        Map<String, Object> foreign = Map.of("a", 1);
        LLVMManagedPointer toForeign = LLVMManagedPointer.create(foreign);
        assertEquals(INTEROP.identityHashCode(toForeign), INTEROP.identityHashCode(LLVMManagedPointer.create(foreign)));
        assertTrue(INTEROP.isIdentical(toForeign, LLVMManagedPointer.create(foreign), INTEROP));
        assertFalse(INTEROP.isIdentical(toForeign, toForeign.increment(4), INTEROP));

        LLVMAsForeignLibrary foreigns = LibraryFactory.resolve(LLVMAsForeignLibrary.class).getUncached();
        // The map is not an LLVM object, so the pointer counts as foreign and asForeign hands back
        // the same map instance.
        assertTrue(foreigns.isForeign(toForeign));
        assertSame(foreign, foreigns.asForeign(toForeign));
        assertFalse(foreigns.isForeign(toFunction));
        assertFalse(foreigns.isForeign(LLVMNativePointer.create(0x1000)));
    }

    @Test
    void typedPointersHaveMembersElementsAndMethods() throws Exception {
        LLVMFunctionDescriptor self = new LLVMFunctionDescriptor(1, TestRoot.target(Value.argument(0)));
        LLVMNativeMemory memory = memory();
        Struct base = new Struct("Base", 4, new Member("id", 0, I32));
        // Derived is 8 bytes: the inherited id at offset 0 and its own value at offset 4, plus one
        // method.
        Struct derived = new Struct("Derived", 8, base, new Member[]{new Member("value", 4, I32)}, new Method[]{new Method("self", self)});
        long address = memory.allocateMemory(16);
        // Exporting attaches the struct type to the pointer; without it the pointer has no
        // members, as the untyped checks further down show.
        LLVMPointer object = LLVMNativePointer.create(address).export(derived);

        assertTrue(INTEROP.hasMembers(object));
        // The derived type's own members come first, then those of its base.
        assertArrayEquals(new String[]{"value", "id"}, (String[]) INTEROP.getMembers(object, false));
        INTEROP.writeMember(object, "value", 7);
        INTEROP.writeMember(object, "id", 3);
        assertEquals(7, INTEROP.readMember(object, "value"));
        // id is at offset 0, so the raw int at the address is 3.
        assertEquals(3, memory.getI32(address));
        assertEquals(3, INTEROP.readMember(object, "id"));
        assertFalse(INTEROP.isMemberInsertable(object, "other"));
        assertTrue(INTEROP.isMemberInvocable(object, "self"));
        // The method returns its first argument, which is the receiver, so the invoke returns the
        // typed pointer itself.
        assertEquals(object, INTEROP.invokeMember(object, "self"));

        LLVMPointer array = LLVMNativePointer.create(address).export(new LLVMInteropType.Array(I32, 4));
        assertTrue(INTEROP.hasArrayElements(array));
        // The element count comes from the array type, not from the 16 bytes allocated.
        assertEquals(4, INTEROP.getArraySize(array));
        INTEROP.writeArrayElement(array, 2, 9);
        // Element 2 of a 4-byte type lies at offset 8.
        assertEquals(9, memory.getI32(address + 8));
        assertEquals(9, INTEROP.readArrayElement(array, 2));
        // Index 4 is one past the last element and the array cannot grow.
        assertFalse(INTEROP.isArrayElementInsertable(array, 4));
        memory.free(address);
    }

    @Test
    void typedPointersAreBuffersDatesAndManagedMemory() throws Exception {
        LLVMNativeMemory memory = memory();
        long address = memory.allocateMemory(24);
        for (int i = 0; i < 8; i++) {
            memory.putI8(address + i, (byte) (i + 1));
        }
        LLVMPointer buffer = LLVMNativePointer.create(address).export(new LLVMInteropType.Buffer(8, true));
        assertTrue(INTEROP.hasBufferElements(buffer));
        assertEquals(8, INTEROP.getBufferSize(buffer));
        assertEquals(1, INTEROP.readBufferByte(buffer, 0));
        // Bytes 1 and 2 read little-endian give 0x0201 and big-endian give 0x0102.
        assertEquals(0x0201, INTEROP.readBufferShort(buffer, ByteOrder.LITTLE_ENDIAN, 0));
        assertEquals(0x0102, INTEROP.readBufferShort(buffer, ByteOrder.BIG_ENDIAN, 0));
        INTEROP.writeBufferInt(buffer, ByteOrder.BIG_ENDIAN, 0, 0x0A0B0C0D);
        // A big-endian write puts the most significant byte 0x0A first.
        assertEquals(0x0A, INTEROP.readBufferByte(buffer, 0));

        memory.putI32(address, 124);
        memory.putI32(address + 4, 0);
        memory.putI32(address + 8, 15);
        // The fields follow the C tm layout: year counted from 1900 and month from zero, so 124, 0
        // and 15 become day 15 of the first month of year 1900 + 124.
        Struct tm = new Struct("tm", 12, new Member("tm_year", 0, I32), new Member("tm_mon", 4, I32), new Member("tm_mday", 8, I32));
        LLVMPointer timeInfo = LLVMNativePointer.create(address).export(tm);
        assertTrue(INTEROP.isDate(timeInfo));
        assertEquals(LocalDate.of(2024, 1, 15), INTEROP.asDate(timeInfo));
        memory.putI64(address + 16, 86400);
        // An i64 named time_t is read as seconds since the epoch; 86400 seconds is exactly one
        // day, so the instant is at midnight UTC.
        LLVMPointer instant = LLVMNativePointer.create(address + 16).export(new LLVMInteropType.Value("time_t", ValueKind.I64));
        assertTrue(INTEROP.isTimeZone(instant));
        assertEquals(ZoneOffset.UTC, INTEROP.asTimeZone(instant));
        assertEquals(Instant.ofEpochSecond(86400), INTEROP.asInstant(instant));
        assertEquals(LocalTime.MIDNIGHT, INTEROP.asTime(instant));
        // The buffer type has no date view.
        assertFalse(INTEROP.isDate(buffer));

        LLVMManagedWriteLibrary write = LibraryFactory.resolve(LLVMManagedWriteLibrary.class).getUncached();
        LLVMManagedReadLibrary read = LibraryFactory.resolve(LLVMManagedReadLibrary.class).getUncached();
        LLVMNativePointer target = LLVMNativePointer.create(address);
        // Writes through the native pointer at offset 4, which is address + 4.
        write.writeI32(target, 4, 42);
        assertEquals(42, memory.getI32(address + 4));
        // a pointer into a pointer reaches the memory of the inner pointer
        assertEquals(42, read.readI32(LLVMManagedPointer.create(target, 4), 0));
        write.writePointer(target, 8, LLVMNativePointer.create(0x1234));
        assertEquals(LLVMNativePointer.create(0x1234), read.readPointer(target, 8));
        // The same slot read as a generic i64 gives the raw address stored.
        assertEquals(0x1234L, read.readGenericI64(target, 8));
        memory.free(address);
    }

    @Test
    void unknownMembersAndBadIndicesAreRejected() throws Exception {
        LLVMNativeMemory memory = memory();
        long address = memory.allocateMemory(16);
        LLVMPointer struct = LLVMNativePointer.create(address).export(new Struct("s", 4, new Member("x", 0, I32)));
        assertFalse(INTEROP.isMemberReadable(struct, "z"));
        assertThrows(UnknownIdentifierException.class, () -> INTEROP.readMember(struct, "z"));
        assertThrows(UnknownIdentifierException.class, () -> INTEROP.writeMember(struct, "z", 1));
        assertThrows(UnknownIdentifierException.class, () -> INTEROP.invokeMember(struct, "z"));

        LLVMPointer array = LLVMNativePointer.create(address).export(new LLVMInteropType.Array(I32, 4));
        // A 4-element array has indices 0..3, so 4 is outside it.
        assertFalse(INTEROP.isArrayElementReadable(array, 4));
        assertThrows(InvalidArrayIndexException.class, () -> INTEROP.readArrayElement(array, 4));
        // Negative indices are rejected the same way on write.
        assertThrows(InvalidArrayIndexException.class, () -> INTEROP.writeArrayElement(array, -1, 1));

        LLVMNativePointer untyped = LLVMNativePointer.create(address);
        assertFalse(INTEROP.hasMembers(untyped));
        // With no type exported, member and array messages are unsupported rather than reporting
        // an unknown name or index.
        assertThrows(UnsupportedMessageException.class, () -> INTEROP.getMembers(untyped, false));
        assertThrows(UnsupportedMessageException.class, () -> INTEROP.readMember(untyped, "x"));
        assertThrows(UnsupportedMessageException.class, () -> INTEROP.getArraySize(untyped));
        memory.free(address);
    }

    @Test
    void callsWithTheWrongArityOrWithoutAFunctionFail() throws Exception {
        LLVMFunctionDescriptor select = select();
        LLVMContext context = TestRoot.createContext();
        context.registerFunctionPointer(0x1000, select);
        LLVMNativePointer function = LLVMNativePointer.create(0x1000);
        // select declares three parameters but gets one argument.
        assertThrows(ArityException.class, () -> INTEROP.execute(function, true));
        // A struct with size 0, no base and no members, whose only method is select.
        LLVMPointer object = LLVMNativePointer.create(0x2000).export(new Struct("c", 0, null, new Member[0], new Method[]{new Method("pick", select)}));
        // the object is the first argument, so three arguments are one too many
        assertThrows(ArityException.class, () -> INTEROP.invokeMember(object, "pick", true, 1, 2));

        LLVMNativePointer noFunction = LLVMNativePointer.create(0x3000);
        // Nothing is registered at this address, so it is not executable and calling it is
        // unsupported.
        assertFalse(INTEROP.isExecutable(noFunction));
        assertThrows(UnsupportedMessageException.class, () -> INTEROP.execute(noFunction));
    }
}

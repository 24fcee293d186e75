/*
 * Tests the va_list helper nodes that turn variadic arguments into bytes, shorts, ints, longs,
 * pointers or register-sized parts. Values are built in the native memory of one shared context.
 * nativeAggregate lays out a by-value aggregate, and vaList builds a pointer to a register save
 * area. NativeObject, through the export that NativeObjectGen registers, gives a managed object a
 * native address. Each helper is adopted into a fresh root before use, and the last test checks
 * that the uncached helpers agree with the adopted ones.
 */
package com.oracle.truffle.llvm.runtime.test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.llvm.runtime.LLVMVarArgCompoundValue;
import com.oracle.truffle.llvm.runtime.floating.LLVM80BitFloat;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMNativeLibrary;
import com.oracle.truffle.llvm.runtime.memory.LLVMNativeMemory;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.llvm.va.LLVMVaListStorage.NativeVAListWrapper;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.llvm.va.LLVMVaListStorageFactory.ArgumentListExpanderFactory.ArgumentExpanderNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.llvm.va.LLVMVaListStorageFactory.ArgumentListExpanderFactory.Unpack32ArgumentExpanderNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.llvm.va.LLVMVaListStorageFactory.ByteConversionHelperNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.llvm.va.LLVMVaListStorageFactory.IntegerConversionHelperNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.llvm.va.LLVMVaListStorageFactory.LoadFromAreaNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.llvm.va.LLVMVaListStorageFactory.LongConversionHelperNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.llvm.va.LLVMVaListStorageFactory.PointerConversionHelperNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.llvm.va.LLVMVaListStorageFactory.ShortConversionHelperNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.llvm.va.LLVMVaListStorageFactory.VAListPointerWrapperFactoryDelegateNodeGen;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;
import com.oracle.truffle.llvm.runtime.types.ArrayType;
import com.oracle.truffle.llvm.runtime.types.PrimitiveType;
import com.oracle.truffle.llvm.runtime.types.Type;
import com.oracle.truffle.llvm.runtime.vector.LLVMDoubleVector;
import com.oracle.truffle.llvm.runtime.vector.LLVMFloatVector;

import org.junit.jupiter.api.Test;

class VaListStorageTest {

    /**
     * Created once when the class loads; every aggregate and save area the tests build is
     * allocated from this memory.
     */
    private static final LLVMNativeMemory MEMORY = TestRoot.createContext().getMemory();

    /**
     * A managed object that has a native address: it exports LLVMNativeLibrary (NativeObjectGen).
     */
    static final class NativeObject {

        /**
         * The native address that the export's asPointer reports.
         */
        final long address;

        NativeObject(long address) {
            this.address = address;
        }
    }

    /**
     * An aggregate passed by value: its 64-bit parts in native memory.
     */
    private static LLVMVarArgCompoundValue nativeAggregate(Type type, long... parts) {
        // Each part takes 8 bytes at offset i * 8; for parts 5 and 7 the block holds 5 at the
        // address and 7 at address + 8.
        long address = MEMORY.allocateMemory(parts.length * 8);
        for (int i = 0; i < parts.length; i++) {
            MEMORY.putI64(address + i * 8, parts[i]);
        }
        // The compound value carries the block's start address together with the aggregate type.
        return LLVMVarArgCompoundValue.create(LLVMNativePointer.create(address), type);
    }

    /**
     * A va_list whose first field points at a register save area holding the given slots.
     */
    private static LLVMNativePointer vaList(long... slots) {
        // The save area is laid out one 8-byte slot per argument, slot i at area + i * 8.
        long area = MEMORY.allocateMemory(slots.length * 8);
        for (int i = 0; i < slots.length; i++) {
            MEMORY.putI64(area + i * 8, slots[i]);
        }
        // A separate 8-byte block plays the va_list; its first field holds the area's address, so
        // vaList(42) returns a pointer to a block that points at a slot holding 42.
        long vaList = MEMORY.allocateMemory(8);
        MEMORY.putI64(vaList, area);
        return LLVMNativePointer.create(vaList);
    }

    @Test
    void readsVariadicArgumentsBack() {
        // va_arg(ap, long) on the second half of an aggregate [2 x i64] passed by value
        LLVMVarArgCompoundValue struct = nativeAggregate(new ArrayType(PrimitiveType.I64, 2), 5, 7);
        // Offset 8 skips the first 8-byte part, so the long read from parts 5 and 7 is 7. Below,
        // the expander yields both parts as Longs. Unpack32 splits 0x400000003f800000 into its low
        // half 0x3f800000 first and then its high half 0x40000000, the IEEE 754 bits of 1f and 2f.
        // LoadFromArea reads the int 42 from slot 0 of the save area.
        assertEquals(7L, TestRoot.adopt(LongConversionHelperNodeGen.create()).executeLong(struct, 8));
        // the same struct split into its two registers
        assertArrayEquals(new Object[]{5L, 7L}, TestRoot.adopt(ArgumentExpanderNodeGen.create()).execute(struct));
        // a struct of two floats split into its 32-bit parts
        assertArrayEquals(new Object[]{0x3f800000, 0x40000000},
                        TestRoot.adopt(Unpack32ArgumentExpanderNodeGen.create()).execute(nativeAggregate(new ArrayType(PrimitiveType.FLOAT, 2), 0x400000003f800000L)));
        // va_arg(ap, int) from the register save area
        assertEquals(42, TestRoot.adopt(LoadFromAreaNodeGen.create()).execute(vaList(42), 0, 0, 8, PrimitiveType.I32));
        // a va_list pointer handed on to a callee
        LLVMNativePointer ap = LLVMNativePointer.create(0x1000);
        // The delegate returns a managed pointer to a NativeVAListWrapper; the next check requires
        // that wrapper to hold the very pointer object passed in.
        Object wrapped = TestRoot.adopt(VAListPointerWrapperFactoryDelegateNodeGen.create()).execute(ap);
        assertSame(ap, ((NativeVAListWrapper) LLVMManagedPointer.cast(wrapped).getObject()).getPointer());
    }

    @Test
    void numbersAreReadAtByteOffsetsLittleEndian() {
        // Offsets count bytes from the least significant end, so the byte at offset i is (bits >>
        // 8 * i) & 0xff: 0x1122 at offset 1 gives 0x11, 0x11223344 at offset 1 gives 0x33, and
        // 0x1122334455667788 at offset 6 gives 0x22.
        var toByte = TestRoot.adopt(ByteConversionHelperNodeGen.create());
        assertEquals((byte) 0x7f, toByte.execute((byte) 0x7f, 0));
        assertEquals((byte) 0x11, toByte.execute((short) 0x1122, 1));
        assertEquals((byte) 0x33, toByte.execute(0x11223344, 1));
        assertEquals((byte) 0x22, toByte.execute(0x1122334455667788L, 6));
        // A double is read through its IEEE 754 bits: 1.0 is 0x3ff0000000000000, whose top byte,
        // offset 7, is 0x3f.
        assertEquals((byte) 0x3f, toByte.execute(1.0, 7));
        // For the 80-bit float the expected values put the 64-bit fraction in bytes 0 to 7 and the
        // 16-bit exponent in bytes 8 and 9, so offset 7 is the top fraction byte 0x80 and offset 9
        // the high exponent byte 0x3f.
        assertEquals((byte) 0x80, toByte.execute(new LLVM80BitFloat((short) 0x3fff, 1L << 63), 7));
        assertEquals((byte) 0x3f, toByte.execute(new LLVM80BitFloat((short) 0x3fff, 1L << 63), 9));
        // A float vector is read as its elements packed in order, 1f in the low 4 bytes and 2f in
        // the high 4, giving 0x400000003f800000, whose byte at offset 7 is 0x40.
        assertEquals((byte) 0x40, toByte.execute(LLVMFloatVector.create(new float[]{1f, 2f}), 7));

        var toShort = TestRoot.adopt(ShortConversionHelperNodeGen.create());
        // A byte is widened, 7 giving 7; the offset is in bytes, so offset 2 of 0x11112222 is its
        // upper half 0x1111 and offset 2 of 0x1111222233334444 is 0x3333.
        assertEquals((short) 7, toShort.execute((byte) 7, 0));
        assertEquals((short) 0x1111, toShort.execute(0x11112222, 2));
        assertEquals((short) 0x3333, toShort.execute(0x1111222233334444L, 2));
        // Offset 6 of 1.0's bits 0x3ff0000000000000 is 0x3ff0, and offset 6 of the packed vector
        // is the upper half of 2f's bits, 0x4000.
        assertEquals((short) 0x3ff0, toShort.execute(1.0, 6));
        assertEquals((short) 0x4000, toShort.execute(LLVMFloatVector.create(new float[]{1f, 2f}), 6));

        var toInt = TestRoot.adopt(IntegerConversionHelperNodeGen.create());
        // A short is sign-extended, so -2 stays -2 rather than becoming 0xfffe.
        assertEquals(-2, toInt.executeInteger((short) -2, 0));
        // A float is taken as its bits, 1.0f giving 0x3f800000.
        assertEquals(0x3f800000, toInt.executeInteger(1.0f, 0));
        // Offset 4 takes the upper 32 bits: 0x11112222 of the long, 0x3ff00000 of 1.0 and 2f's
        // bits 0x40000000 of the vector.
        assertEquals(0x11112222, toInt.executeInteger(0x1111222233334444L, 4));
        assertEquals(0x3ff00000, toInt.executeInteger(1.0, 4));
        assertEquals(0x40000000, toInt.executeInteger(LLVMFloatVector.create(new float[]{1f, 2f}), 4));

        var toLong = TestRoot.adopt(LongConversionHelperNodeGen.create());
        // Narrower integers are sign-extended, so byte -1 and int -1 both give -1L rather than
        // 0xff or 0xffffffffL.
        assertEquals(-1L, toLong.executeLong((byte) -1, 0));
        assertEquals(-1L, toLong.executeLong(-1, 0));
        assertEquals(0x3ff0000000000000L, toLong.executeLong(1.0, 0));
        // A float vector gives its whole packed 64 bits; a double vector at offset 8 gives its
        // second element, 2.0, as 0x4000000000000000.
        assertEquals(0x400000003f800000L, toLong.executeLong(LLVMFloatVector.create(new float[]{1f, 2f}), 0));
        assertEquals(0x4000000000000000L, toLong.executeLong(LLVMDoubleVector.create(new double[]{1.0, 2.0}), 8));
    }

    @Test
    void pointersAreReadAsTheirAddress() {
        LLVMNativePointer pointer = LLVMNativePointer.create(0x1122334455667788L);
        // A native pointer is read as its 64-bit address, so a byte at offset 2 is 0x66, a short
        // at offset 6 is 0x1122 and an int at offset 0 is 0x55667788.
        assertEquals((byte) 0x66, TestRoot.adopt(ByteConversionHelperNodeGen.create()).execute(pointer, 2));
        assertEquals((short) 0x1122, TestRoot.adopt(ShortConversionHelperNodeGen.create()).execute(pointer, 6));
        assertEquals(0x55667788, TestRoot.adopt(IntegerConversionHelperNodeGen.create()).execute(pointer, 0));
        assertEquals(0x1122334455667788L, TestRoot.adopt(LongConversionHelperNodeGen.create()).execute(pointer, 0));
        // a managed pointer is converted to native first
        LLVMManagedPointer toNative = LLVMManagedPointer.create(new NativeObject(0x1122334455667780L), 8);
        // The expected values are those of the native pointer above, which match the object's
        // address 0x1122334455667780 plus the pointer's offset 8.
        assertEquals((byte) 0x66, TestRoot.adopt(ByteConversionHelperNodeGen.create()).execute(toNative, 2));
        assertEquals((short) 0x1122, TestRoot.adopt(ShortConversionHelperNodeGen.create()).execute(toNative, 6));
        assertEquals(0x55667788, TestRoot.adopt(IntegerConversionHelperNodeGen.create()).execute(toNative, 0));
        // ... except by the long helper, which hands it back as it is
        LLVMManagedPointer managed = LLVMManagedPointer.create("object");
        // assertSame requires the long helper to return this managed pointer object itself rather
        // than an address.
        assertSame(managed, TestRoot.adopt(LongConversionHelperNodeGen.create()).execute(managed, 0));
    }

    @Test
    void pointerArgumentsAreMadeFromPointersNumbersAndOtherValues() {
        var toPointer = TestRoot.adopt(PointerConversionHelperNodeGen.create());
        LLVMPointer pointer = LLVMNativePointer.create(0x2000);
        // A value that is already a pointer comes back as the same object.
        assertSame(pointer, toPointer.execute(pointer, 0));
        // A long and an int are both taken as addresses, each giving a native pointer to 0x1000.
        assertEquals(LLVMNativePointer.create(0x1000), toPointer.execute(0x1000L, 0));
        assertEquals(LLVMNativePointer.create(0x1000), toPointer.execute(0x1000, 0));
        // Any other value is wrapped in a managed pointer whose object is that value.
        assertEquals("foreign", LLVMManagedPointer.cast(toPointer.execute("foreign", 0)).getObject());
    }

    @Test
    void nonPointersPassTheVaListWrapperUnchanged() {
        var delegate = TestRoot.adopt(VAListPointerWrapperFactoryDelegateNodeGen.create());
        // A value that is not a pointer comes back equal to itself, with no wrapper around it.
        assertEquals(42L, delegate.execute(42L));
    }

    @Test
    void valuesOfNoCaseAreUnsupported() {
        // Each value fits no case of its helper: a string for the byte helper, a float for the
        // short helper, a byte for the int helper (which does accept a short) and a plain Object
        // for the long helper.
        assertThrows(UnsupportedSpecializationException.class, () -> TestRoot.adopt(ByteConversionHelperNodeGen.create()).execute("x", 0));
        assertThrows(UnsupportedSpecializationException.class, () -> TestRoot.adopt(ShortConversionHelperNodeGen.create()).execute(1.0f, 0));
        assertThrows(UnsupportedSpecializationException.class, () -> TestRoot.adopt(IntegerConversionHelperNodeGen.create()).executeInteger((byte) 1, 0));
        assertThrows(UnsupportedSpecializationException.class, () -> TestRoot.adopt(LongConversionHelperNodeGen.create()).executeLong(new Object(), 0));
    }

    @Test
    void uncachedNodesGiveTheSameResults() {
        LLVMVarArgCompoundValue struct = nativeAggregate(new ArrayType(PrimitiveType.DOUBLE, 2), 0x1122334455667788L, 0x3000);
        LLVMNativePointer pointer = LLVMNativePointer.create(0x1234);
        // The same aggregate again, with its address held in a managed pointer instead of a native
        // one.
        LLVMVarArgCompoundValue managedStruct = LLVMVarArgCompoundValue.create(LLVMManagedPointer.create(struct.getAddr()), struct.getType());
        // A managed pointer to an object whose export reports 0x1234, the address of pointer
        // above.
        LLVMManagedPointer managed = LLVMManagedPointer.create(new NativeObject(0x1234));
        // Every value must be accepted by each adopted helper as well as its uncached twin; the
        // adopted result is computed first, so a value a helper rejects ends the test with that
        // exception instead of a comparison.
        for (Object value : new Object[]{(short) 0x1234, 0x12345678, 0x1122334455667788L, 1.0, pointer, managed, struct, managedStruct}) {
            assertEquals(TestRoot.adopt(ByteConversionHelperNodeGen.create()).execute(value, 1), ByteConversionHelperNodeGen.getUncached().execute(value, 1));
            assertEquals(TestRoot.adopt(ShortConversionHelperNodeGen.create()).execute(value, 0), ShortConversionHelperNodeGen.getUncached().execute(value, 0));
            assertEquals(TestRoot.adopt(IntegerConversionHelperNodeGen.create()).execute(value, 0), IntegerConversionHelperNodeGen.getUncached().execute(value, 0));
            assertEquals(TestRoot.adopt(LongConversionHelperNodeGen.create()).execute(value, 0), LongConversionHelperNodeGen.getUncached().execute(value, 0));
            assertEquals(TestRoot.adopt(PointerConversionHelperNodeGen.create()).execute(value, 0), PointerConversionHelperNodeGen.getUncached().execute(value, 0));
            assertArrayEquals(TestRoot.adopt(ArgumentExpanderNodeGen.create()).execute(value), ArgumentExpanderNodeGen.getUncached().execute(value));
            assertArrayEquals(TestRoot.adopt(Unpack32ArgumentExpanderNodeGen.create()).execute(value), Unpack32ArgumentExpanderNodeGen.getUncached().execute(value));
        }
        // Two save-area slots, holding 1 and 2.
        LLVMNativePointer ap = vaList(1, 2);
        // From the same va_list and offsets, the uncached node is expected to give the first slot
        // as an int and then the second slot as a long.
        assertEquals(1, LoadFromAreaNodeGen.getUncached().execute(ap, 0, 0, 8, PrimitiveType.I32));
        assertEquals(2L, LoadFromAreaNodeGen.getUncached().execute(ap, 0, 0, 8, PrimitiveType.I64));
    }
}

/**
 * The LLVMNativeLibrary export of {@link VaListStorageTest.NativeObject}: its address.
 */
final class NativeObjectGen {

    static {
        // Runs when NativeObjectGen is initialized and registers Native for NativeObject
        // receivers; each cached or uncached library requested is a new Native.
        TestRoot.export(LLVMNativeLibrary.class, VaListStorageTest.NativeObject.class, Native::new);
    }

    private NativeObjectGen() {
    }

    private static final class Native extends LLVMNativeLibrary {

        @Override
        public boolean accepts(Object receiver) {
            // Any NativeObject is accepted, so one library instance serves every NativeObject
            // receiver.
            return receiver instanceof VaListStorageTest.NativeObject;
        }

        @Override
        public boolean isPointer(Object receiver) {
            // Every NativeObject counts as a pointer, so asking for its address is always allowed.
            return true;
        }

        @Override
        public long asPointer(Object receiver) {
            // Returns the address given at construction, unchanged.
            return ((VaListStorageTest.NativeObject) receiver).address;
        }
    }
}

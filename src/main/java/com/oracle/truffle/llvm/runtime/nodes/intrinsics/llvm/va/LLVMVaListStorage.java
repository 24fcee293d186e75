/*
 * Truffle DSL nodes that rebuild variadic arguments from the form in which they were stored. The
 * type predicates act as guards for the expanders. The expanders split a small array or vector
 * argument into parts by calling the 64-bit or 32-bit conversion helper at byte offsets i*8 or
 * i*4. Each helper either shifts a register-held value so the wanted bytes land at the bottom, or
 * loads from a compound value's address. LoadFromAreaNode reads the next argument from a register
 * save area and writes the advanced position back into the va_list, so every call depends on the
 * position left by the previous one.
 */
package com.oracle.truffle.llvm.runtime.nodes.intrinsics.llvm.va;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Fallback;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GenerateUncached;
import com.oracle.truffle.api.dsl.ImportStatic;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.library.CachedLibrary;
import com.oracle.truffle.api.profiles.ConditionProfile;
import com.oracle.truffle.llvm.runtime.LLVMVarArgCompoundValue;
import com.oracle.truffle.llvm.runtime.floating.LLVM80BitFloat;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedReadLibrary;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.LLVMNativePointerSupport;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMDoubleLoadNode.LLVMDoubleOffsetLoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMFloatLoadNode.LLVMFloatOffsetLoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI16LoadNode.LLVMI16OffsetLoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI1LoadNode.LLVMI1OffsetLoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI32LoadNode.LLVMI32OffsetLoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI64LoadNode.LLVMI64OffsetLoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI8LoadNode.LLVMI8OffsetLoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMPointerLoadNode.LLVMPointerOffsetLoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.store.LLVMPointerStoreNode.LLVMPointerOffsetStoreNode;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;
import com.oracle.truffle.llvm.runtime.types.ArrayType;
import com.oracle.truffle.llvm.runtime.types.PointerType;
import com.oracle.truffle.llvm.runtime.types.PrimitiveType;
import com.oracle.truffle.llvm.runtime.types.Type;
import com.oracle.truffle.llvm.runtime.types.VectorType;
import com.oracle.truffle.llvm.runtime.vector.LLVMDoubleVector;
import com.oracle.truffle.llvm.runtime.vector.LLVMFloatVector;

/**
 * The nodes that read variadic arguments back: parts of a stored argument as another type, small
 * aggregates split for register passing, va_list pointers wrapped for managed access, and the
 * next argument from a register save area. Values are laid out little-endian.
 */
public final class LLVMVaListStorage {

    private LLVMVaListStorage() {
    }

    /**
     * These predicates are DSL guards for the ArgumentExpander specializations, one for each
     * element type and container kind.
     */
    public static boolean isDoubleArrayWithMaxTwoElems(Type type) {
        return isArrayWithMaxTwoElems(type, PrimitiveType.DOUBLE);
    }

    public static boolean isDoubleVectorWithMaxTwoElems(Type type) {
        return isVectorWithMaxTwoElems(type, PrimitiveType.DOUBLE);
    }

    public static boolean isI64ArrayWithMaxTwoElems(Type type) {
        return isArrayWithMaxTwoElems(type, PrimitiveType.I64);
    }

    public static boolean isI64VectorWithMaxTwoElems(Type type) {
        return isVectorWithMaxTwoElems(type, PrimitiveType.I64);
    }

    public static boolean isFloatArrayWithMaxTwoElems(Type type) {
        return isArrayWithMaxTwoElems(type, PrimitiveType.FLOAT);
    }

    public static boolean isFloatVectorWithMaxTwoElems(Type type) {
        return isVectorWithMaxTwoElems(type, PrimitiveType.FLOAT);
    }

    public static boolean isI32ArrayWithMaxTwoElems(Type type) {
        return isArrayWithMaxTwoElems(type, PrimitiveType.I32);
    }

    public static boolean isI32VectorWithMaxTwoElems(Type type) {
        return isVectorWithMaxTwoElems(type, PrimitiveType.I32);
    }

    /**
     * The element type is compared by identity with the shared PrimitiveType constant; a count of
     * 0 also passes, which makes the expander return an empty array.
     */
    private static boolean isArrayWithMaxTwoElems(Type type, PrimitiveType elementType) {
        return type instanceof ArrayType array && array.getElementType() == elementType && array.getNumberOfElements() <= 2;
    }

    /**
     * An array never passes this test and a vector never passes the array test, which is why the
     * expander guards check both.
     */
    private static boolean isVectorWithMaxTwoElems(Type type, PrimitiveType elementType) {
        return type instanceof VectorType vector && vector.getElementType() == elementType && vector.getNumberOfElements() <= 2;
    }

    /**
     * Makes the platform's managed view of a va_list that lives in memory at a pointer.
     */
    public abstract static class VAListPointerWrapperFactory extends LLVMNode {

        public abstract Object execute(LLVMPointer pointer);
    }

    /**
     * The wrapper factory of the one platform this runtime runs on: the va_list becomes a managed
     * pointer to a {@link NativeVAListWrapper}.
     */
    static final class NativeVAListWrapperFactory extends VAListPointerWrapperFactory {

        @Override
        public Object execute(LLVMPointer pointer) {
            // Every call makes a new wrapper and a new managed pointer; the address is only
            // stored, not read.
            return LLVMManagedPointer.create(new NativeVAListWrapper(pointer));
        }
    }

    /**
     * A va_list in memory, seen as a managed object.
     */
    public static final class NativeVAListWrapper {

        /**
         * Kept exactly as given; getPointer is the only way back to the va_list's address.
         */
        private final LLVMPointer pointer;

        NativeVAListWrapper(LLVMPointer pointer) {
            this.pointer = pointer;
        }

        public LLVMPointer getPointer() {
            return pointer;
        }
    }

    /**
     * Wraps a va_list pointer through the platform's wrapper factory; other values pass through.
     */
    @GenerateUncached
    @GenerateAOT
    public abstract static class VAListPointerWrapperFactoryDelegate extends LLVMNode {

        /**
         * Returns either a managed pointer around a NativeVAListWrapper or the input itself.
         */
        public abstract Object execute(Object value);

        /**
         * The platform's factory keeps no state, so the cached and the uncached one are alike.
         */
        @SuppressWarnings("unused")
        static VAListPointerWrapperFactory createVAListPointerWrapperFactory(boolean cached) {
            return new NativeVAListWrapperFactory();
        }

        @Specialization
        protected Object createWrapper(LLVMPointer pointer,
                        @Cached(value = "createVAListPointerWrapperFactory(true)", uncached = "createVAListPointerWrapperFactory(false)") VAListPointerWrapperFactory wrapperFactory) {
            // Any LLVMPointer, whether native or managed, takes this path and is wrapped.
            return wrapperFactory.execute(pointer);
        }

        @Fallback
        protected Object createWrapper(Object value) {
            // A value that is not an LLVMPointer is returned unchanged.
            return value;
        }
    }

    /**
     * Reads the part of a stored argument that starts at a byte offset, as the type of the
     * subclass. A value in registers is shifted: each profile decides one bit of the offset. A
     * struct passed by value is read from its address.
     */
    public abstract static class NumberConversionHelperNode extends LLVMNode {

        /**
         * value is a register-held primitive, a vector, a pointer or an LLVMVarArgCompoundValue,
         * and offset is a byte position inside it; because values are little-endian, offset 0 is
         * the lowest byte.
         */
        public abstract Object execute(Object value, int offset);

        public static boolean isNativePointer(Object o) {
            return LLVMNativePointer.isInstance(o);
        }

        public static boolean isManagedPointer(Object o) {
            return LLVMManagedPointer.isInstance(o);
        }

        /**
         * The bits moved down by {@code bytes} bytes if that bit of the offset is set.
         */
        static long shiftIfSet(long bits, int offset, int bytes, ConditionProfile profile) {
            // The callers apply this for 4, 2 and 1 bytes in turn, building the offset from powers
            // of two; offset 6 in a long has bit 4 set (shift 32), bit 2 set (shift 16) and bit 1
            // clear, so the total shift is 48 bits, which is byte 6. The unsigned shift fills the
            // top with zeroes, and the caller's narrowing cast drops everything above the wanted
            // width. The profile records how often the branch is taken, for the compiler.
            return profile.profile((offset & bytes) != 0) ? bits >>> (bytes * 8) : bits;
        }

        static int floatBits(LLVMFloatVector vector, int offset) {
            // Picks the element that holds the byte offset, e.g. offset 5 gives element 1; raw
            // bits keep NaN payloads intact.
            return Float.floatToRawIntBits(vector.getValue(offset / 4));
        }
    }

    @GenerateUncached
    @GenerateAOT
    public abstract static class ByteConversionHelperNode extends NumberConversionHelperNode {

        @Specialization
        protected byte byteConversion(byte value, @SuppressWarnings("unused") int offset) {
            return value;
        }

        @Specialization
        protected byte shortConversion(short value, int offset, @Cached ConditionProfile conditionProfile) {
            // Only offset bit 1 matters for a two-byte value: offset 1 shifts by 8 and yields the
            // high byte.
            return (byte) shiftIfSet(value, offset, 1, conditionProfile);
        }

        @Specialization
        protected byte intConversion(int value, int offset, @Cached ConditionProfile conditionProfile1, @Cached ConditionProfile conditionProfile2) {
            // Shifts by 16 and then by 8 as offset bits 2 and 1 say; offset 3 of 0x11223344 gives
            // 0x11. Sign extension of a negative int into the long never reaches the low byte,
            // because shifts stay within 24 bits.
            return (byte) shiftIfSet(shiftIfSet(value, offset, 2, conditionProfile1), offset, 1, conditionProfile2);
        }

        @Specialization
        protected byte longConversion(long value, int offset, @Cached ConditionProfile conditionProfile1, @Cached ConditionProfile conditionProfile2,
                        @Cached ConditionProfile conditionProfile3) {
            // The three steps cover offsets 0 to 7; offset 5 shifts by 32 and then by 8, for 40
            // bits.
            return (byte) shiftIfSet(shiftIfSet(shiftIfSet(value, offset, 4, conditionProfile1), offset, 2, conditionProfile2), offset, 1, conditionProfile3);
        }

        @Specialization
        protected byte doubleConversion(double value, int offset, @Cached ConditionProfile conditionProfile1, @Cached ConditionProfile conditionProfile2,
                        @Cached ConditionProfile conditionProfile3) {
            // The double is split through its raw 64-bit pattern, exactly as a long would be.
            return longConversion(Double.doubleToRawLongBits(value), offset, conditionProfile1, conditionProfile2, conditionProfile3);
        }

        /**
         * The 64-bit fraction comes first, then the sign and exponent.
         */
        @Specialization
        protected byte float80Conversion(LLVM80BitFloat value, int offset) {
            // Offsets 0 to 7 index the fraction and offsets 8 and 9 index the 16-bit exponent and
            // sign; offset 9 shifts that field by 8 to get its high byte.
            return offset < 8 ? (byte) (value.getFraction() >>> (offset * 8)) : (byte) (value.getExponentAndSign() >> ((offset - 8) * 8));
        }

        @Specialization
        protected byte floatVectorConversion(LLVMFloatVector value, int offset, @Cached ConditionProfile conditionProfile1, @Cached ConditionProfile conditionProfile2) {
            // floatBits picks element offset/4, and intConversion then uses only offset bits 2 and
            // 1; offset 6 selects element 1 and shifts it by 16 to reach that element's byte 2.
            return intConversion(floatBits(value, offset), offset, conditionProfile1, conditionProfile2);
        }

        @Specialization(guards = "isNativePointer(value.getAddr())")
        protected byte compoundObjectConversionNative(LLVMVarArgCompoundValue value, int offset, @Cached LLVMI8OffsetLoadNode offsetLoad) {
            // A struct at a native address is read directly from memory at address plus offset.
            return offsetLoad.executeWithTarget(value.getAddr(), offset);
        }

        @Specialization(guards = "!isNativePointer(value.getAddr())")
        protected byte compoundObjectConversionManaged(LLVMVarArgCompoundValue value, int offset, @CachedLibrary(limit = "1") LLVMManagedReadLibrary compObjReadLib) {
            // A struct held in a managed object is read through LLVMManagedReadLibrary on that
            // object instead of through raw memory.
            return compObjReadLib.readI8(value.getAddr(), offset);
        }

        @Specialization(guards = "isNativePointer(value)")
        protected byte nativePointerObjectConversion(LLVMNativePointer value, int offset, @Cached ConditionProfile conditionProfile1, @Cached ConditionProfile conditionProfile2,
                        @Cached ConditionProfile conditionProfile3) {
            // A native pointer is split like a long holding its address.
            return longConversion(value.asNative(), offset, conditionProfile1, conditionProfile2, conditionProfile3);
        }

        @Specialization(guards = "!isNativePointer(value)")
        protected byte managedPointerObjectConversion(LLVMManagedPointer value, int offset, @Cached LLVMNativePointerSupport.ToNativePointerNode toNativePointer,
                        @Cached ConditionProfile conditionProfile1, @Cached ConditionProfile conditionProfile2, @Cached ConditionProfile conditionProfile3) {
            // A managed pointer is turned into a native one first, so reading part of it requires
            // it to have an address.
            return longConversion(toNativePointer.execute(value).asNative(), offset, conditionProfile1, conditionProfile2, conditionProfile3);
        }
    }

    @GenerateUncached
    @GenerateAOT
    public abstract static class ShortConversionHelperNode extends NumberConversionHelperNode {

        @Specialization
        protected short byteConversion(byte value, @SuppressWarnings("unused") int offset) {
            // A byte widens to short with sign extension, and the offset is not used.
            return value;
        }

        @Specialization
        protected short shortConversion(short value, @SuppressWarnings("unused") int offset) {
            return value;
        }

        @Specialization
        protected short intConversion(int value, int offset, @Cached ConditionProfile conditionProfile) {
            // Only offset bit 2 matters: offset 2 yields the upper half.
            return (short) shiftIfSet(value, offset, 2, conditionProfile);
        }

        @Specialization
        protected short longConversion(long value, int offset, @Cached ConditionProfile conditionProfile1, @Cached ConditionProfile conditionProfile2) {
            // Offset 6 shifts by 32 and then by 16, leaving bytes 6 and 7 at the bottom.
            return (short) shiftIfSet(shiftIfSet(value, offset, 4, conditionProfile1), offset, 2, conditionProfile2);
        }

        @Specialization
        protected short doubleConversion(double value, int offset, @Cached ConditionProfile conditionProfile1, @Cached ConditionProfile conditionProfile2) {
            return longConversion(Double.doubleToRawLongBits(value), offset, conditionProfile1, conditionProfile2);
        }

        @Specialization
        protected short floatVectorConversion(LLVMFloatVector value, int offset, @Cached ConditionProfile conditionProfile) {
            // Selects element offset/4, then takes the half given by offset bit 2.
            return intConversion(floatBits(value, offset), offset, conditionProfile);
        }

        @Specialization(guards = "isNativePointer(value.getAddr())")
        protected short compoundObjectConversion(LLVMVarArgCompoundValue value, int offset, @CachedLibrary(limit = "1") LLVMManagedReadLibrary compObjReadLib) {
            return compObjReadLib.readI16(value.getAddr(), offset);
        }

        @Specialization(guards = "!isNativePointer(value.getAddr())")
        protected short compoundObjectConversionManaged(LLVMVarArgCompoundValue value, int offset, @CachedLibrary(limit = "1") LLVMManagedReadLibrary compObjReadLib) {
            return compObjReadLib.readI16(value.getAddr(), offset);
        }

        @Specialization(guards = "isNativePointer(value)")
        protected short nativePointerObjectConversion(LLVMNativePointer value, int offset, @Cached ConditionProfile conditionProfile1, @Cached ConditionProfile conditionProfile2) {
            // The address is split like a long, using offset bits 4 and 2.
            return longConversion(value.asNative(), offset, conditionProfile1, conditionProfile2);
        }

        @Specialization(guards = "!isNativePointer(value)")
        protected short managedPointerObjectConversion(LLVMManagedPointer value, int offset, @Cached LLVMNativePointerSupport.ToNativePointerNode toNativePointer,
                        @Cached ConditionProfile conditionProfile1, @Cached ConditionProfile conditionProfile2) {
            // The pointer is made native before its address is split.
            return longConversion(toNativePointer.execute(value).asNative(), offset, conditionProfile1, conditionProfile2);
        }
    }

    @GenerateUncached
    @GenerateAOT
    public abstract static class IntegerConversionHelperNode extends NumberConversionHelperNode {

        /**
         * This typed entry is the one the 32-bit expander calls; it returns a primitive int.
         */
        public abstract int executeInteger(Object value, int offset);

        /**
         * NeverDefault tells the DSL that this factory never yields a default value, so cached
         * fields filled from it need no extra checks.
         */
        @NeverDefault
        public static IntegerConversionHelperNode create() {
            return LLVMVaListStorageFactory.IntegerConversionHelperNodeGen.create();
        }

        @Specialization
        protected int shortConversion(short value, @SuppressWarnings("unused") int offset) {
            return value;
        }

        @Specialization
        protected int intConversion(int value, @SuppressWarnings("unused") int offset) {
            return value;
        }

        @Specialization
        protected int floatConversion(float value, @SuppressWarnings("unused") int offset) {
            // The float is read as its raw bit pattern, not converted numerically.
            return Float.floatToRawIntBits(value);
        }

        @Specialization
        protected int longConversion(long value, int offset, @Cached ConditionProfile conditionProfile) {
            // Offset 4 yields the high 32 bits, and offset 0 yields the low 32 bits.
            return (int) shiftIfSet(value, offset, 4, conditionProfile);
        }

        @Specialization
        protected int doubleConversion(double value, int offset, @Cached ConditionProfile conditionProfile) {
            return longConversion(Double.doubleToRawLongBits(value), offset, conditionProfile);
        }

        @Specialization
        protected int floatVectorConversion(LLVMFloatVector value, int offset) {
            // The offset only selects an element, with no shifting; an offset that is not a
            // multiple of 4 still returns the whole element offset/4.
            return floatBits(value, offset);
        }

        @Specialization(guards = "isNativePointer(value.getAddr())")
        protected int compoundObjectConversion(LLVMVarArgCompoundValue value, int offset, @Cached LLVMI32OffsetLoadNode offsetLoad) {
            // A 32-bit load from the struct's native memory at the given offset.
            return offsetLoad.executeWithTarget(value.getAddr(), offset);
        }

        @Specialization(guards = "!isNativePointer(value.getAddr())")
        protected int compoundObjectConversionManaged(LLVMVarArgCompoundValue value, int offset, @CachedLibrary(limit = "1") LLVMManagedReadLibrary compObjReadLib) {
            return compObjReadLib.readI32(value.getAddr(), offset);
        }

        @Specialization(guards = "isNativePointer(value)")
        protected int nativePointerObjectConversion(LLVMNativePointer value, int offset, @Cached ConditionProfile conditionProfile) {
            return longConversion(value.asNative(), offset, conditionProfile);
        }

        @Specialization(guards = "!isNativePointer(value)")
        protected int managedPointerObjectConversion(LLVMManagedPointer value, int offset, @Cached LLVMNativePointerSupport.ToNativePointerNode toNativePointer,
                        @Cached ConditionProfile conditionProfile) {
            return longConversion(toNativePointer.execute(value).asNative(), offset, conditionProfile);
        }
    }

    /**
     * A managed pointer has no number to read: it is returned as it is, as is a managed struct's
     * 64-bit part that holds one.
     */
    @GenerateUncached
    @GenerateAOT
    public abstract static class LongConversionHelperNode extends NumberConversionHelperNode {

        /**
         * Returns a primitive long; the specializations that return Object can hand back a managed
         * pointer through execute instead.
         */
        public abstract long executeLong(Object value, int offset);

        @NeverDefault
        public static LongConversionHelperNode create() {
            return LLVMVaListStorageFactory.LongConversionHelperNodeGen.create();
        }

        @Specialization
        protected long byteConversion(byte value, @SuppressWarnings("unused") int offset) {
            return value;
        }

        @Specialization
        protected long shortConversion(short value, @SuppressWarnings("unused") int offset) {
            return value;
        }

        @Specialization
        protected long intConversion(int value, @SuppressWarnings("unused") int offset) {
            return value;
        }

        @Specialization
        protected long longConversion(long value, @SuppressWarnings("unused") int offset) {
            return value;
        }

        @Specialization
        protected long doubleConversion(double value, @SuppressWarnings("unused") int offset) {
            return Double.doubleToRawLongBits(value);
        }

        /**
         * Two neighbouring floats, the first in the low half.
         */
        @Specialization
        protected long floatVectorConversion(LLVMFloatVector value, int offset) {
            // Offset 0 puts element 0 in the low 32 bits and element 1 in the high ones; the mask
            // stops the first float's sign bit from spreading into the upper half.
            return (floatBits(value, offset) & 0xFFFFFFFFL) | ((long) floatBits(value, offset + 4) << 32);
        }

        @Specialization
        protected long doubleVectorConversion(LLVMDoubleVector value, int offset) {
            // Offset 8 selects element 1; only multiples of 8 line up with a whole element.
            return Double.doubleToRawLongBits(value.getValue(offset / 8));
        }

        @Specialization(guards = "isNativePointer(value.getAddr())")
        protected long compoundObjectConversion(LLVMVarArgCompoundValue value, int offset, @Cached LLVMI64OffsetLoadNode offsetLoad) {
            // A 64-bit load from the struct's native memory, which is how each part of a
            // two-double or two-i64 struct is produced.
            return offsetLoad.executeWithTarget(value.getAddr(), offset);
        }

        @Specialization(guards = "!isNativePointer(value.getAddr())")
        protected Object compoundObjectConversionManaged(LLVMVarArgCompoundValue value, int offset, @CachedLibrary(limit = "1") LLVMManagedReadLibrary compObjReadLib) {
            // readGenericI64 may yield a pointer instead of a number, which is why this
            // specialization returns Object.
            return compObjReadLib.readGenericI64(value.getAddr(), offset);
        }

        @Specialization(guards = "isNativePointer(value)")
        protected long nativePointerConversion(LLVMPointer value, @SuppressWarnings("unused") int offset) {
            // The offset is ignored because a pointer is a single 64-bit part.
            return LLVMNativePointer.cast(value).asNative();
        }

        @Specialization(guards = "isManagedPointer(value)")
        protected Object managedPointerConversion(LLVMPointer value, @SuppressWarnings("unused") int offset) {
            return value;
        }
    }

    @GenerateUncached
    @GenerateAOT
    public abstract static class PointerConversionHelperNode extends NumberConversionHelperNode {

        @Specialization
        protected LLVMPointer pointerConversion(LLVMPointer value, @SuppressWarnings("unused") int offset) {
            return value;
        }

        @Specialization
        protected LLVMPointer longObjectConversion(long value, @SuppressWarnings("unused") int offset) {
            // The register value becomes a native pointer holding that address.
            return LLVMNativePointer.create(value);
        }

        @Specialization
        protected LLVMPointer intObjectConversion(int value, @SuppressWarnings("unused") int offset) {
            return LLVMNativePointer.create(value);
        }

        @Specialization(guards = "isNativePointer(value.getAddr())")
        protected LLVMPointer compoundObjectConversion(LLVMVarArgCompoundValue value, int offset, @Cached LLVMPointerOffsetLoadNode offsetLoad) {
            // A pointer-sized load from the struct's native memory at the given offset.
            return offsetLoad.executeWithTarget(value.getAddr(), offset);
        }

        @Specialization(guards = "!isNativePointer(value.getAddr())")
        protected LLVMPointer compoundObjectConversionManaged(LLVMVarArgCompoundValue value, int offset, @CachedLibrary(limit = "1") LLVMManagedReadLibrary compObjReadLib) {
            // A struct held in a managed object gives its pointer field through
            // LLVMManagedReadLibrary.
            return compObjReadLib.readPointer(value.getAddr(), offset);
        }

        /**
         * Any other value, e.g. a foreign object, is read as a managed pointer to it.
         */
        @Fallback
        protected LLVMPointer fallackConversion(Object value, @SuppressWarnings("unused") int offset) {
            return LLVMManagedPointer.create(value);
        }
    }

    /**
     * Holds the nodes that split an argument into the parts passed in registers.
     */
    public static final class ArgumentListExpander {

        private ArgumentListExpander() {
        }

        /**
         * Splits an array or vector of at most two doubles or i64s into its 64-bit parts; any
         * other value stays one part.
         */
        @GenerateUncached
        @GenerateAOT
        @ImportStatic(LLVMVaListStorage.class)
        public abstract static class ArgumentExpander extends LLVMNode {

            /**
             * Returns the parts in order, lowest offset first; the length of the array is the
             * number of parts.
             */
            public abstract Object[] execute(Object value);

            @Specialization(guards = "isDoubleArrayWithMaxTwoElems(value.getType()) || isDoubleVectorWithMaxTwoElems(value.getType())")
            protected Object[] expandDoubleArrayOrVectorCompoundArg(LLVMVarArgCompoundValue value, @Cached LongConversionHelperNode convNode) {
                return expand64(value, convNode);
            }

            @Specialization(guards = "isI64ArrayWithMaxTwoElems(value.getType()) || isI64VectorWithMaxTwoElems(value.getType())")
            protected Object[] expandI64ArrayOrVectorCompoundArg(LLVMVarArgCompoundValue value, @Cached LongConversionHelperNode convNode) {
                return expand64(value, convNode);
            }

            @Fallback
            protected Object[] noExpansion(Object value) {
                // Even an unsplit value is wrapped in a one-element array, so callers always
                // receive the same shape.
                return new Object[]{value};
            }

            /**
             * Part i is the 64-bit word at byte i*8; a two-double array gives offsets 0 and 8,
             * both read by LongConversionHelperNode. A managed struct can yield a non-numeric part
             * through readGenericI64.
             */
            static Object[] expand64(LLVMVarArgCompoundValue value, LongConversionHelperNode convNode) {
                Object[] parts = new Object[(int) numberOfElements(value.getType())];
                for (int i = 0; i < parts.length; i++) {
                    parts[i] = convNode.executeLong(value, i * 8);
                }
                return parts;
            }

            static long numberOfElements(Type type) {
                // The guards admit only arrays and vectors, so the cast to VectorType cannot fail
                // for values routed here.
                return type instanceof ArrayType array ? array.getNumberOfElements() : ((VectorType) type).getNumberOfElements();
            }
        }

        /**
         * Splits as {@link ArgumentExpander} does, and also an array or vector of at most two
         * floats or i32s into its 32-bit parts.
         */
        @GenerateUncached
        @GenerateAOT
        public abstract static class Unpack32ArgumentExpander extends ArgumentExpander {

            /**
             * All the guards test different element types, so at most one specialization fits a
             * given value.
             */
            @Specialization(guards = "isFloatArrayWithMaxTwoElems(value.getType()) || isFloatVectorWithMaxTwoElems(value.getType())")
            protected Object[] expandFloatArrayOrVectorCompoundArg(LLVMVarArgCompoundValue value, @Cached IntegerConversionHelperNode convNode) {
                return expand32(value, convNode);
            }

            @Specialization(guards = "isI32ArrayWithMaxTwoElems(value.getType()) || isI32VectorWithMaxTwoElems(value.getType())")
            protected Object[] expandI32ArrayOrVectorCompoundArg(LLVMVarArgCompoundValue value, @Cached IntegerConversionHelperNode convNode) {
                return expand32(value, convNode);
            }

            /**
             * Part i is the 32-bit word at byte i*4; two floats give offsets 0 and 4, each boxed
             * as an Integer that holds the float's raw bits.
             */
            static Object[] expand32(LLVMVarArgCompoundValue value, IntegerConversionHelperNode convNode) {
                Object[] parts = new Object[(int) numberOfElements(value.getType())];
                for (int i = 0; i < parts.length; i++) {
                    parts[i] = convNode.executeInteger(value, i * 4);
                }
                return parts;
            }
        }
    }

    /**
     * Fetches the next argument of a type from a register save area. The va_list keeps, at byte
     * {@code frameIdArg}, a pointer to the area's next slot; slots are {@code areaStride} bytes
     * apart. The argument is read from the slot {@code instIndex} slots further on, and the
     * va_list's pointer is moved past that slot.
     */
    @GenerateUncached
    @GenerateAOT
    public abstract static class LoadFromAreaNode extends LLVMNode {

        public abstract Object execute(LLVMPointer vaListAddress, int frameIdArg, int instIndex, int areaStride, Type regSaveAreaType);

        @Specialization
        static Object load(LLVMPointer vaListAddress, int frameIdArg, int instIndex, int areaStride, Type regSaveAreaType,
                        @Cached LLVMI1OffsetLoadNode loadI1,
                        @Cached LLVMI8OffsetLoadNode loadI8,
                        @Cached LLVMI16OffsetLoadNode loadI16,
                        @Cached LLVMI32OffsetLoadNode loadI32,
                        @Cached LLVMI64OffsetLoadNode loadI64,
                        @Cached LLVMPointerOffsetLoadNode loadPointer,
                        @Cached LLVMFloatOffsetLoadNode loadFloat,
                        @Cached LLVMDoubleOffsetLoadNode loadDouble,
                        @Cached LLVMPointerOffsetLoadNode regSaveAreaLoad,
                        @Cached LLVMPointerOffsetStoreNode store) {
            // The slot pointer is read from the va_list on every call, so each call starts where
            // the previous call's store left it.
            LLVMPointer area = regSaveAreaLoad.executeWithTarget(vaListAddress, frameIdArg);
            // instIndex is widened before the multiply so the product cannot overflow int; index 2
            // with stride 8 gives 16.
            long offset = (long) instIndex * areaStride;
            Object value;
            // Pointer types use a pointer load; any other type is cast to PrimitiveType and then
            // chosen by its kind.
            if (regSaveAreaType instanceof PointerType) {
                value = loadPointer.executeWithTarget(area, offset);
            } else {
                value = switch (((PrimitiveType) regSaveAreaType).getPrimitiveKind()) {
                    case I1 -> loadI1.executeWithTarget(area, offset);
                    case I8 -> loadI8.executeWithTarget(area, offset);
                    case I16 -> loadI16.executeWithTarget(area, offset);
                    case I32 -> loadI32.executeWithTarget(area, offset);
                    case I64 -> loadI64.executeWithTarget(area, offset);
                    case FLOAT -> loadFloat.executeWithTarget(area, offset);
                    case DOUBLE -> loadDouble.executeWithTarget(area, offset);
                };
            }
            // Moves past the slot just read: with index 2 and stride 8 the value comes from
            // area+16 and the va_list then points at area+24. The store comes after the load, so
            // the value is taken from the old position.
            store.executeWithTarget(vaListAddress, frameIdArg, area.increment(offset + areaStride));
            return value;
        }
    }
}

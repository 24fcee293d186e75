package com.oracle.truffle.llvm.runtime.nodes.intrinsics.llvm.va;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.ConditionProfile;
import com.oracle.truffle.llvm.runtime.LLVMVarArgCompoundValue;
import com.oracle.truffle.llvm.runtime.floating.LLVM80BitFloat;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedReadLibrary;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMTypes;
import com.oracle.truffle.llvm.runtime.nodes.memory.LLVMNativePointerSupport;
import com.oracle.truffle.llvm.runtime.nodes.memory.LLVMNativePointerSupportFactory;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI8LoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI8LoadNodeGen;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;
import com.oracle.truffle.llvm.runtime.vector.LLVMFloatVector;

@GeneratedBy(LLVMVaListStorage.class)
public final class LLVMVaListStorageFactory {
    private static final LibraryFactory<LLVMManagedReadLibrary> L_L_V_M_MANAGED_READ_LIBRARY_ = LibraryFactory.resolve(LLVMManagedReadLibrary.class);

    @GeneratedBy(LLVMVaListStorage.ShortConversionHelperNode.class)
    public static final class ShortConversionHelperNodeGen extends LLVMVaListStorage.ShortConversionHelperNode implements GenerateAOT.Provider {
        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;
        @CompilerDirectives.CompilationFinal private ConditionProfile intConversion_conditionProfile_;
        @CompilerDirectives.CompilationFinal private LongConversionData longConversion_cache;
        @CompilerDirectives.CompilationFinal private UbleConversionData ubleConversion_cache;
        @CompilerDirectives.CompilationFinal private ConditionProfile floatVectorConversion_conditionProfile_;
        @Node.Child private LLVMManagedReadLibrary compoundObjectConversion_compObjReadLib_;
        @Node.Child private LLVMManagedReadLibrary compoundObjectConversionManaged_compObjReadLib_;
        @CompilerDirectives.CompilationFinal private NativePointerObjectConversionData nativePointerObjectConversion_cache;
        @Node.Child private ManagedPointerObjectConversionData managedPointerObjectConversion_cache;

        private ShortConversionHelperNodeGen() {
        }

        @Override
        public Object execute(Object value, int size) {
            int state_ = state_0_;
            // Bit 0 of state_0_ marks a state prepared ahead of time. While interpreting, such a
            // node always re-enters executeAndSpecialize so the real specializations get
            // activated; compiled code skips this check.
            if (CompilerDirectives.inInterpreter() && (state_ & 0b1) != 0) {
                return executeAndSpecialize(value, size);
            }
            // Bits 1 to 10 are the ten active specializations, checked in this order: byte, short,
            // int, long, double, float vector, native compound, managed compound, native pointer,
            // managed pointer. If none is set, nothing has been specialized yet and control drops
            // to the respecialization below.
            if ((state_ & 0b11111111110) != 0) {
                if ((state_ & 0b10) != 0 && value instanceof Byte) {
                    byte valueCast0_ = (byte) value;
                    return byteConversion(valueCast0_, size);
                }
                if ((state_ & 0b100) != 0 && value instanceof Short) {
                    short valueCast1_ = (short) value;
                    return shortConversion(valueCast1_, size);
                }
                if ((state_ & 0b1000) != 0 && value instanceof Integer) {
                    int valueCast2_ = (int) value;
                    ConditionProfile intConversionProfile_ = this.intConversion_conditionProfile_;
                    // The cached profile or data object is read into a local and checked for null
                    // because the state bit can be set before the field is filled in, or after
                    // resetAOT_ cleared it. A null value falls through to respecialize instead of
                    // passing null into the specialization.
                    if (intConversionProfile_ != null) {
                        return intConversion(valueCast2_, size, intConversionProfile_);
                    }
                }
                if ((state_ & 0b10000) != 0 && value instanceof Long) {
                    long valueCast3_ = (long) value;
                    LongConversionData s4_ = this.longConversion_cache;
                    if (s4_ != null) {
                        return longConversion(valueCast3_, size, s4_.conditionProfile1_, s4_.conditionProfile2_);
                    }
                }
                if ((state_ & 0b100000) != 0 && value instanceof Double) {
                    double valueCast4_ = (double) value;
                    UbleConversionData s8_ = this.ubleConversion_cache;
                    if (s8_ != null) {
                        return doubleConversion(valueCast4_, size, s8_.conditionProfile1_, s8_.conditionProfile2_);
                    }
                }
                if ((state_ & 0b1000000) != 0 && value instanceof LLVMFloatVector) {
                    LLVMFloatVector valueCast5_ = (LLVMFloatVector) value;
                    ConditionProfile floatVectorConversionProfile_ = this.floatVectorConversion_conditionProfile_;
                    if (floatVectorConversionProfile_ != null) {
                        return floatVectorConversion(valueCast5_, size, floatVectorConversionProfile_);
                    }
                }
                // Bits 7 and 8 share a single instanceof test. The native and managed variants are
                // then told apart only by whether getAddr() is a native pointer, so at most one of
                // them can match a given value.
                if ((state_ & 0b110000000) != 0 && value instanceof LLVMVarArgCompoundValue) {
                    LLVMVarArgCompoundValue varargs = (LLVMVarArgCompoundValue) value;
                    if ((state_ & 0b10000000) != 0) {
                        LLVMManagedReadLibrary compoundObjectConversionReadLib_ = this.compoundObjectConversion_compObjReadLib_;
                        if (compoundObjectConversionReadLib_ != null && LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(varargs.getAddr())) {
                            return compoundObjectConversion(varargs, size, compoundObjectConversionReadLib_);
                        }
                    }
                    if ((state_ & 0b100000000) != 0) {
                        LLVMManagedReadLibrary compoundObjectConversionManagedReadLib_ = this.compoundObjectConversionManaged_compObjReadLib_;
                        if (compoundObjectConversionManagedReadLib_ != null && !LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(varargs.getAddr())) {
                            return compoundObjectConversionManaged(varargs, size, compoundObjectConversionManagedReadLib_);
                        }
                    }
                }
                if ((state_ & 0b1000000000) != 0 && LLVMTypes.isNativePointer(value)) {
                    LLVMNativePointer valueCast7_ = LLVMTypes.asNativePointer(value);
                    NativePointerObjectConversionData s13_ = this.nativePointerObjectConversion_cache;
                    // The extra isNativePointer guard repeats the specialization's own guard. A
                    // value that passes LLVMTypes.isNativePointer but fails this guard falls
                    // through to respecialization.
                    if (s13_ != null && LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(valueCast7_)) {
                        return nativePointerObjectConversion(valueCast7_, size, s13_.conditionProfile1_, s13_.conditionProfile2_);
                    }
                }
                if ((state_ & 0b10000000000) != 0 && LLVMTypes.isManagedPointer(value)) {
                    LLVMManagedPointer valueCast8_ = LLVMTypes.asManagedPointer(value);
                    ManagedPointerObjectConversionData s14_ = this.managedPointerObjectConversion_cache;
                    if (s14_ != null && !LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(valueCast8_)) {
                        return managedPointerObjectConversion(valueCast8_, size, s14_.toNativePointer_, s14_.conditionProfile1_, s14_.conditionProfile2_);
                    }
                }
            }
            // Every specialization field is compilation-final, so adding a specialization must
            // discard compiled code first. Otherwise compiled code would keep the old state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value, size);
        }

        /**
         * This holds the two profiles the long specialization needs. They sit in one object so the
         * specialization is enabled by a single field write.
         */
        @GeneratedBy(LLVMVaListStorage.ShortConversionHelperNode.class)
        @DenyReplace
        private static final class LongConversionData implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile1_;
            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile2_;

            LongConversionData() {
            }
        }

        @GeneratedBy(LLVMVaListStorage.ShortConversionHelperNode.class)
        @DenyReplace
        private static final class UbleConversionData implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile1_;
            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile2_;

            UbleConversionData() {
            }
        }

        @GeneratedBy(LLVMVaListStorage.ShortConversionHelperNode.class)
        @DenyReplace
        private static final class NativePointerObjectConversionData implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile1_;
            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile2_;

            NativePointerObjectConversionData() {
            }
        }

        /**
         * This extends Node because it owns the child toNativePointer_, and a child must be
         * adopted into the tree.
         */
        @GeneratedBy(LLVMVaListStorage.ShortConversionHelperNode.class)
        @DenyReplace
        private static final class ManagedPointerObjectConversionData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child LLVMNativePointerSupport.ToNativePointerNode toNativePointer_;
            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile1_;
            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile2_;

            ManagedPointerObjectConversionData() {
            }

            /**
             * NONE keeps this holder out of node cost reporting; only the helper node itself
             * counts.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }
    }

    @GeneratedBy(LLVMVaListStorage.ByteConversionHelperNode.class)
    public static final class ByteConversionHelperNodeGen extends LLVMVaListStorage.ByteConversionHelperNode implements GenerateAOT.Provider {
        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;
        @CompilerDirectives.CompilationFinal private ConditionProfile shortConversion_conditionProfile_;
        @CompilerDirectives.CompilationFinal private IntConversionData intConversion_cache;
        @CompilerDirectives.CompilationFinal private LongConversionData longConversion_cache;
        @CompilerDirectives.CompilationFinal private UbleConversionData ubleConversion_cache;
        @CompilerDirectives.CompilationFinal private FloatVectorConversionData floatVectorConversion_cache;
        @Node.Child private CompoundObjectConversionNativeData compoundObjectConversionNative_cache;
        @Node.Child private LLVMManagedReadLibrary compoundObjectConversionManaged_compObjReadLib_;
        @CompilerDirectives.CompilationFinal private NativePointerObjectConversionData nativePointerObjectConversion_cache;
        @Node.Child private ManagedPointerObjectConversionData managedPointerObjectConversion_cache;

        /**
         * This undoes ahead-of-time preparation and does nothing unless bit 0 is set. The profile
         * is reset in place, not dropped. It must therefore be non-null whenever bit 0 is set, or
         * reset() throws.
         */
        private void resetAOT_() {
            int state_ = state_0_;
            if ((state_ & 0b1) == 0) {
                return;
            }
            // The state is cleared before the caches. Every cached path requires both a state bit
            // and a non-null field, so after this line no stale cache is used even while the
            // fields are still being nulled.
            state_0_ = 0;
            shortConversion_conditionProfile_.reset();
            intConversion_cache = null;
            longConversion_cache = null;
            ubleConversion_cache = null;
            floatVectorConversion_cache = null;
            compoundObjectConversionNative_cache = null;
            compoundObjectConversionManaged_compObjReadLib_ = null;
            nativePointerObjectConversion_cache = null;
            managedPointerObjectConversion_cache = null;
        }

        /**
         * This never returns null, so callers may store the result in a cached field without a
         * null check.
         */
        @NeverDefault
        public static LLVMVaListStorage.ByteConversionHelperNode create() {
            return new ByteConversionHelperNodeGen();
        }

        @NeverDefault
        public static LLVMVaListStorage.ByteConversionHelperNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(LLVMVaListStorage.ByteConversionHelperNode.class)
        @DenyReplace
        private static final class IntConversionData implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile1_;
            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile2_;

            IntConversionData() {
            }
        }

        /**
         * The byte helper's long, double and pointer conversions take three profiles, one more
         * than the matching specializations in ShortConversionHelperNodeGen. A call into them must
         * pass all three.
         */
        @GeneratedBy(LLVMVaListStorage.ByteConversionHelperNode.class)
        @DenyReplace
        private static final class LongConversionData implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile1_;
            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile2_;
            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile3_;

            LongConversionData() {
            }
        }

        @GeneratedBy(LLVMVaListStorage.ByteConversionHelperNode.class)
        @DenyReplace
        private static final class UbleConversionData implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile1_;
            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile2_;
            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile3_;

            UbleConversionData() {
            }
        }

        @GeneratedBy(LLVMVaListStorage.ByteConversionHelperNode.class)
        @DenyReplace
        private static final class FloatVectorConversionData implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile1_;
            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile2_;

            FloatVectorConversionData() {
            }
        }

        /**
         * This extends Node because it owns the offsetLoad_ child used to read the compound value
         * byte by byte from native memory.
         */
        @GeneratedBy(LLVMVaListStorage.ByteConversionHelperNode.class)
        @DenyReplace
        private static final class CompoundObjectConversionNativeData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child LLVMI8LoadNode.LLVMI8OffsetLoadNode offsetLoad_;

            CompoundObjectConversionNativeData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        @GeneratedBy(LLVMVaListStorage.ByteConversionHelperNode.class)
        @DenyReplace
        private static final class NativePointerObjectConversionData implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile1_;
            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile2_;
            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile3_;

            NativePointerObjectConversionData() {
            }
        }

        @GeneratedBy(LLVMVaListStorage.ByteConversionHelperNode.class)
        @DenyReplace
        private static final class ManagedPointerObjectConversionData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child LLVMNativePointerSupport.ToNativePointerNode toNativePointer_;
            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile1_;
            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile2_;
            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile3_;

            ManagedPointerObjectConversionData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        @GeneratedBy(LLVMVaListStorage.ByteConversionHelperNode.class)
        @DenyReplace
        private static final class Uncached extends LLVMVaListStorage.ByteConversionHelperNode {

            /**
             * The boundary keeps this type dispatch out of compiled code. The uncached node is
             * used without profiling, so each call tests every type again in the same order as the
             * cached node.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public Object execute(Object value, int size) {
                if (value instanceof Byte) {
                    byte valueCast0_ = (byte) value;
                    return byteConversion(valueCast0_, size);
                }
                if (value instanceof Short) {
                    short valueCast1_ = (short) value;
                    // ConditionProfile.getUncached() records nothing, so the specialization code
                    // can run unchanged without per-node state.
                    return shortConversion(valueCast1_, size, ConditionProfile.getUncached());
                }
                if (value instanceof Integer) {
                    int valueCast2_ = (int) value;
                    return intConversion(valueCast2_, size, ConditionProfile.getUncached(), ConditionProfile.getUncached());
                }
                if (value instanceof Long) {
                    long valueCast3_ = (long) value;
                    return longConversion(valueCast3_, size, ConditionProfile.getUncached(), ConditionProfile.getUncached(), ConditionProfile.getUncached());
                }
                if (value instanceof Double) {
                    double valueCast4_ = (double) value;
                    return doubleConversion(valueCast4_, size, ConditionProfile.getUncached(), ConditionProfile.getUncached(), ConditionProfile.getUncached());
                }
                // Unlike the cached dispatch in ShortConversionHelperNodeGen, this dispatch also
                // accepts LLVM80BitFloat.
                if (value instanceof LLVM80BitFloat) {
                    LLVM80BitFloat valueCast5_ = (LLVM80BitFloat) value;
                    return float80Conversion(valueCast5_, size);
                }
                if (value instanceof LLVMFloatVector) {
                    LLVMFloatVector valueCast6_ = (LLVMFloatVector) value;
                    return floatVectorConversion(valueCast6_, size, ConditionProfile.getUncached(), ConditionProfile.getUncached());
                }
                if (value instanceof LLVMVarArgCompoundValue) {
                    LLVMVarArgCompoundValue varargs = (LLVMVarArgCompoundValue) value;
                    // The two branches are exact complements. Every LLVMVarArgCompoundValue is
                    // therefore handled here and never reaches the pointer checks or the
                    // exception.
                    if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(varargs.getAddr())) {
                        return compoundObjectConversionNative(varargs, size, LLVMI8LoadNodeGen.LLVMI8OffsetLoadNodeGen.getUncached());
                    } else if (!LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(varargs.getAddr())) {
                        // The uncached managed read library is taken from the factory's shared
                        // LibraryFactory, since an uncached node has no child to hold a cached
                        // library.
                        return compoundObjectConversionManaged(varargs, size, LLVMVaListStorageFactory.L_L_V_M_MANAGED_READ_LIBRARY_.getUncached());
                    }
                }
                if (LLVMTypes.isNativePointer(value)) {
                    LLVMNativePointer valueCast8_ = LLVMTypes.asNativePointer(value);
                    if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(valueCast8_)) {
                        return nativePointerObjectConversion(valueCast8_, size, ConditionProfile.getUncached(), ConditionProfile.getUncached(), ConditionProfile.getUncached());
                    }
                }
                if (LLVMTypes.isManagedPointer(value)) {
                    LLVMManagedPointer valueCast9_ = LLVMTypes.asManagedPointer(value);
                    if (!LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(valueCast9_)) {
                        return managedPointerObjectConversion(valueCast9_, size, LLVMNativePointerSupportFactory.ToNativePointerNodeGen.getUncached(), ConditionProfile.getUncached(), ConditionProfile.getUncached(), ConditionProfile.getUncached());
                    }
                }
                // This is reached for null or for any value not matched above. The two null
                // entries stand for the two execute arguments, value and size, which have no child
                // nodes.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, value, size);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            @Override
            public NodeCost getCost() {
                // This node handles every type with no cached state, so it reports the highest
                // polymorphism cost.
                return NodeCost.MEGAMORPHIC;
            }
        }
    }
}

package com.oracle.truffle.llvm.runtime.nodes.intrinsics.llvm.va;

import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GeneratedBy;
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
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.llvm.va.LLVMVaListStorage.NumberConversionHelperNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.LLVMNativePointerSupport;
import com.oracle.truffle.llvm.runtime.nodes.memory.LLVMNativePointerSupportFactory;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI8LoadNode;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;
import com.oracle.truffle.llvm.runtime.vector.LLVMFloatVector;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(LLVMVaListStorage.class)
public final class LLVMVaListStorageFactory {

    /**
     * The library factory is resolved once and shared by every node instance of this class.
     */
    private static final LibraryFactory<LLVMManagedReadLibrary> L_L_V_M_MANAGED_READ_LIBRARY_ = LibraryFactory.resolve(LLVMManagedReadLibrary.class);

    @GeneratedBy(LLVMVaListStorage.ByteConversionHelperNode.class)
    public static final class ByteConversionHelperNodeGen extends LLVMVaListStorage.ByteConversionHelperNode implements GenerateAOT.Provider {

        /**
         * Bit flags for this node. Bit 0 (0b1) marks a state that must be reset before
         * specializing. Bits 1 to 11 each mark one active specialization, in the order tried
         * below: Byte, Short, Integer, Long, Double, LLVM80BitFloat, LLVMFloatVector, compound
         * value at a native address, compound value at a managed address, native pointer, managed
         * pointer. Bits are only ever OR-ed in here, so once a specialization is active it stays
         * active.
         */
        @CompilationFinal private int state_0_;
        @CompilationFinal private ConditionProfile shortConversion_conditionProfile_;
        @CompilationFinal private IntConversionData intConversion_cache;
        @CompilationFinal private LongConversionData longConversion_cache;
        @CompilationFinal private UbleConversionData ubleConversion_cache;
        @CompilationFinal private FloatVectorConversionData floatVectorConversion_cache;
        @Child private CompoundObjectConversionNativeData compoundObjectConversionNative_cache;
        @Child private LLVMManagedReadLibrary compoundObjectConversionManaged_compObjReadLib_;
        @CompilationFinal private NativePointerObjectConversionData nativePointerObjectConversion_cache;
        @Child private ManagedPointerObjectConversionData managedPointerObjectConversion_cache;

        /**
         * Select first matching specialization, add it to specialization chain and execute it.
         */
        private byte executeAndSpecialize(Object arg0Value, int arg1Value) {
            int state_0 = state_0_;
            // Bit 0 must be cleared through resetAOT_ before any new bit is added. The state is
            // read again afterwards so that the bits OR-ed in below start from whatever resetAOT_
            // left behind, not from the stale local copy.
            if ((state_0 & 0b1) != 0) {
                resetAOT_();
                state_0 = state_0_;
            }
            // Checks run in a fixed order and the first match wins. Each match sets its state bit,
            // stores any caches it needs, and then runs the specialization with the same caches it
            // just stored.
            if (arg0Value instanceof Byte) {
                Byte arg0Value_ = (Byte) arg0Value;
                // Byte needs no cached profile, so only the state bit is recorded.
                state_0 |= 0b10 /* add-active byteConversion(Byte, int) */;
                state_0_ = state_0;
                return byteConversion(arg0Value_, arg1Value);
            }
            // Short keeps its single profile directly in a field instead of in a holder object.
            if (arg0Value instanceof Short) {
                Short arg0Value_ = (Short) arg0Value;
                ConditionProfile conditionProfile__ = ConditionProfile.create();
                Objects.requireNonNull(conditionProfile__, "Specialization 'shortConversion(Short, int, ConditionProfile)' cache 'conditionProfile' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders the cache write before the publishing writes. The profile is
                // stored before the field and the state bit that expose it, so a reader that sees
                // bit 0b100 never finds this field still null.
                VarHandle.storeStoreFence();
                this.shortConversion_conditionProfile_ = conditionProfile__;
                state_0 |= 0b100 /* add-active shortConversion(Short, int, ConditionProfile) */;
                state_0_ = state_0;
                return shortConversion(arg0Value_, arg1Value, conditionProfile__);
            }
            if (arg0Value instanceof Integer) {
                Integer arg0Value_ = (Integer) arg0Value;
                IntConversionData s2_ = new IntConversionData();
                ConditionProfile conditionProfile1__ = ConditionProfile.create();
                Objects.requireNonNull(conditionProfile1__, "Specialization 'intConversion(Integer, int, ConditionProfile, ConditionProfile)' cache 'conditionProfile1' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.conditionProfile1_ = conditionProfile1__;
                ConditionProfile conditionProfile2__ = ConditionProfile.create();
                Objects.requireNonNull(conditionProfile2__, "Specialization 'intConversion(Integer, int, ConditionProfile, ConditionProfile)' cache 'conditionProfile2' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.conditionProfile2_ = conditionProfile2__;
                // Both profiles are written into the holder before the fence. The holder only
                // becomes reachable through intConversion_cache after that, so no reader can see a
                // half-filled holder.
                VarHandle.storeStoreFence();
                this.intConversion_cache = s2_;
                state_0 |= 0b1000 /* add-active intConversion(Integer, int, ConditionProfile, ConditionProfile) */;
                state_0_ = state_0;
                return intConversion(arg0Value_, arg1Value, conditionProfile1__, conditionProfile2__);
            }
            if (arg0Value instanceof Long) {
                Long arg0Value_ = (Long) arg0Value;
                LongConversionData s3_ = new LongConversionData();
                ConditionProfile conditionProfile1__1 = ConditionProfile.create();
                Objects.requireNonNull(conditionProfile1__1, "Specialization 'longConversion(Long, int, ConditionProfile, ConditionProfile, ConditionProfile)' cache 'conditionProfile1' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s3_.conditionProfile1_ = conditionProfile1__1;
                ConditionProfile conditionProfile2__1 = ConditionProfile.create();
                Objects.requireNonNull(conditionProfile2__1, "Specialization 'longConversion(Long, int, ConditionProfile, ConditionProfile, ConditionProfile)' cache 'conditionProfile2' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s3_.conditionProfile2_ = conditionProfile2__1;
                ConditionProfile conditionProfile3__ = ConditionProfile.create();
                Objects.requireNonNull(conditionProfile3__, "Specialization 'longConversion(Long, int, ConditionProfile, ConditionProfile, ConditionProfile)' cache 'conditionProfile3' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s3_.conditionProfile3_ = conditionProfile3__;
                VarHandle.storeStoreFence();
                this.longConversion_cache = s3_;
                state_0 |= 0b10000 /* add-active longConversion(Long, int, ConditionProfile, ConditionProfile, ConditionProfile) */;
                state_0_ = state_0;
                return longConversion(arg0Value_, arg1Value, conditionProfile1__1, conditionProfile2__1, conditionProfile3__);
            }
            if (arg0Value instanceof Double) {
                Double arg0Value_ = (Double) arg0Value;
                UbleConversionData s4_ = new UbleConversionData();
                ConditionProfile conditionProfile1__2 = ConditionProfile.create();
                Objects.requireNonNull(conditionProfile1__2, "Specialization 'doubleConversion(Double, int, ConditionProfile, ConditionProfile, ConditionProfile)' cache 'conditionProfile1' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s4_.conditionProfile1_ = conditionProfile1__2;
                ConditionProfile conditionProfile2__2 = ConditionProfile.create();
                Objects.requireNonNull(conditionProfile2__2, "Specialization 'doubleConversion(Double, int, ConditionProfile, ConditionProfile, ConditionProfile)' cache 'conditionProfile2' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s4_.conditionProfile2_ = conditionProfile2__2;
                ConditionProfile conditionProfile3__1 = ConditionProfile.create();
                Objects.requireNonNull(conditionProfile3__1, "Specialization 'doubleConversion(Double, int, ConditionProfile, ConditionProfile, ConditionProfile)' cache 'conditionProfile3' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s4_.conditionProfile3_ = conditionProfile3__1;
                VarHandle.storeStoreFence();
                this.ubleConversion_cache = s4_;
                state_0 |= 0b100000 /* add-active doubleConversion(Double, int, ConditionProfile, ConditionProfile, ConditionProfile) */;
                state_0_ = state_0;
                return doubleConversion(arg0Value_, arg1Value, conditionProfile1__2, conditionProfile2__2, conditionProfile3__1);
            }
            if (arg0Value instanceof LLVM80BitFloat) {
                LLVM80BitFloat arg0Value_ = (LLVM80BitFloat) arg0Value;
                // LLVM80BitFloat needs no cached state, so only the state bit is recorded.
                state_0 |= 0b1000000 /* add-active float80Conversion(LLVM80BitFloat, int) */;
                state_0_ = state_0;
                return float80Conversion(arg0Value_, arg1Value);
            }
            if (arg0Value instanceof LLVMFloatVector) {
                LLVMFloatVector arg0Value_ = (LLVMFloatVector) arg0Value;
                FloatVectorConversionData s6_ = new FloatVectorConversionData();
                ConditionProfile conditionProfile1__3 = ConditionProfile.create();
                Objects.requireNonNull(conditionProfile1__3, "Specialization 'floatVectorConversion(LLVMFloatVector, int, ConditionProfile, ConditionProfile)' cache 'conditionProfile1' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s6_.conditionProfile1_ = conditionProfile1__3;
                ConditionProfile conditionProfile2__3 = ConditionProfile.create();
                Objects.requireNonNull(conditionProfile2__3, "Specialization 'floatVectorConversion(LLVMFloatVector, int, ConditionProfile, ConditionProfile)' cache 'conditionProfile2' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s6_.conditionProfile2_ = conditionProfile2__3;
                VarHandle.storeStoreFence();
                this.floatVectorConversion_cache = s6_;
                state_0 |= 0b10000000 /* add-active floatVectorConversion(LLVMFloatVector, int, ConditionProfile, ConditionProfile) */;
                state_0_ = state_0;
                return floatVectorConversion(arg0Value_, arg1Value, conditionProfile1__3, conditionProfile2__3);
            }
            if (arg0Value instanceof LLVMVarArgCompoundValue) {
                LLVMVarArgCompoundValue arg0Value_ = (LLVMVarArgCompoundValue) arg0Value;
                // A compound value is split by where its address lives. The two conditions here
                // are exact opposites, so a LLVMVarArgCompoundValue always returns from one of
                // these two branches and never reaches the pointer checks below.
                if (NumberConversionHelperNode.isNativePointer(arg0Value_.getAddr())) {
                    // This holder is a Node, so it is adopted with insert() before its own child
                    // is inserted into it. offsetLoad_ then hangs below the holder in the node
                    // tree rather than directly below this node.
                    CompoundObjectConversionNativeData s7_ = (CompoundObjectConversionNativeData) this.insert(new CompoundObjectConversionNativeData());
                    s7_.offsetLoad_ = (LLVMI8LoadNode.LLVMI8OffsetLoadNode) s7_.insert(LLVMI8LoadNode.LLVMI8OffsetLoadNode.create());
                    VarHandle.storeStoreFence();
                    this.compoundObjectConversionNative_cache = s7_;
                    state_0 |= 0b100000000 /* add-active compoundObjectConversionNative(LLVMVarArgCompoundValue, int, LLVMI8OffsetLoadNode) */;
                    state_0_ = state_0;
                    return compoundObjectConversionNative(arg0Value_, arg1Value, s7_.offsetLoad_);
                }
                if (!NumberConversionHelperNode.isNativePointer(arg0Value_.getAddr())) {
                    // The managed read library is dispatched with a limit of 1 and inserted as a
                    // direct child. Unlike the other multi-value caches, it is kept in its own
                    // field without a holder object.
                    LLVMManagedReadLibrary compoundObjectConversionManaged_compObjReadLib__shared = (LLVMManagedReadLibrary) this.insert((LLVMManagedReadLibrary) L_L_V_M_MANAGED_READ_LIBRARY_.createDispatched(1));
                    Objects.requireNonNull(compoundObjectConversionManaged_compObjReadLib__shared, "Specialization 'compoundObjectConversionManaged(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary)' cache 'compObjReadLib' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.compoundObjectConversionManaged_compObjReadLib_ = compoundObjectConversionManaged_compObjReadLib__shared;
                    state_0 |= 0b1000000000 /* add-active compoundObjectConversionManaged(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary) */;
                    state_0_ = state_0;
                    return compoundObjectConversionManaged(arg0Value_, arg1Value, compoundObjectConversionManaged_compObjReadLib__shared);
                }
            }
            // The type check alone is not enough. If the inner isNativePointer test fails, the
            // value falls through to the managed-pointer check and, if that also fails, to the
            // exception.
            if (LLVMTypes.isNativePointer(arg0Value)) {
                LLVMNativePointer arg0Value_ = LLVMTypes.asNativePointer(arg0Value);
                if (NumberConversionHelperNode.isNativePointer(arg0Value_)) {
                    NativePointerObjectConversionData s9_ = new NativePointerObjectConversionData();
                    ConditionProfile conditionProfile1__4 = ConditionProfile.create();
                    Objects.requireNonNull(conditionProfile1__4, "Specialization 'nativePointerObjectConversion(LLVMNativePointer, int, ConditionProfile, ConditionProfile, ConditionProfile)' cache 'conditionProfile1' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s9_.conditionProfile1_ = conditionProfile1__4;
                    ConditionProfile conditionProfile2__4 = ConditionProfile.create();
                    Objects.requireNonNull(conditionProfile2__4, "Specialization 'nativePointerObjectConversion(LLVMNativePointer, int, ConditionProfile, ConditionProfile, ConditionProfile)' cache 'conditionProfile2' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s9_.conditionProfile2_ = conditionProfile2__4;
                    ConditionProfile conditionProfile3__2 = ConditionProfile.create();
                    Objects.requireNonNull(conditionProfile3__2, "Specialization 'nativePointerObjectConversion(LLVMNativePointer, int, ConditionProfile, ConditionProfile, ConditionProfile)' cache 'conditionProfile3' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s9_.conditionProfile3_ = conditionProfile3__2;
                    VarHandle.storeStoreFence();
                    this.nativePointerObjectConversion_cache = s9_;
                    state_0 |= 0b10000000000 /* add-active nativePointerObjectConversion(LLVMNativePointer, int, ConditionProfile, ConditionProfile, ConditionProfile) */;
                    state_0_ = state_0;
                    return nativePointerObjectConversion(arg0Value_, arg1Value, conditionProfile1__4, conditionProfile2__4, conditionProfile3__2);
                }
            }
            if (LLVMTypes.isManagedPointer(arg0Value)) {
                LLVMManagedPointer arg0Value_ = LLVMTypes.asManagedPointer(arg0Value);
                if (!NumberConversionHelperNode.isNativePointer(arg0Value_)) {
                    // As with the compound holder, this holder is inserted first so that the
                    // ToNativePointerNode created next becomes its child. The three profiles are
                    // then filled in before the fence publishes the holder.
                    ManagedPointerObjectConversionData s10_ = (ManagedPointerObjectConversionData) this.insert(new ManagedPointerObjectConversionData());
                    LLVMNativePointerSupport.ToNativePointerNode toNativePointer__ = (LLVMNativePointerSupport.ToNativePointerNode) s10_.insert(LLVMNativePointerSupportFactory.ToNativePointerNodeGen.create());
                    Objects.requireNonNull(toNativePointer__, "Specialization 'managedPointerObjectConversion(LLVMManagedPointer, int, ToNativePointerNode, ConditionProfile, ConditionProfile, ConditionProfile)' cache 'toNativePointer' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s10_.toNativePointer_ = toNativePointer__;
                    ConditionProfile conditionProfile1__5 = ConditionProfile.create();
                    Objects.requireNonNull(conditionProfile1__5, "Specialization 'managedPointerObjectConversion(LLVMManagedPointer, int, ToNativePointerNode, ConditionProfile, ConditionProfile, ConditionProfile)' cache 'conditionProfile1' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s10_.conditionProfile1_ = conditionProfile1__5;
                    ConditionProfile conditionProfile2__5 = ConditionProfile.create();
                    Objects.requireNonNull(conditionProfile2__5, "Specialization 'managedPointerObjectConversion(LLVMManagedPointer, int, ToNativePointerNode, ConditionProfile, ConditionProfile, ConditionProfile)' cache 'conditionProfile2' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s10_.conditionProfile2_ = conditionProfile2__5;
                    ConditionProfile conditionProfile3__3 = ConditionProfile.create();
                    Objects.requireNonNull(conditionProfile3__3, "Specialization 'managedPointerObjectConversion(LLVMManagedPointer, int, ToNativePointerNode, ConditionProfile, ConditionProfile, ConditionProfile)' cache 'conditionProfile3' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s10_.conditionProfile3_ = conditionProfile3__3;
                    VarHandle.storeStoreFence();
                    this.managedPointerObjectConversion_cache = s10_;
                    state_0 |= 0b100000000000 /* add-active managedPointerObjectConversion(LLVMManagedPointer, int, ToNativePointerNode, ConditionProfile, ConditionProfile, ConditionProfile) */;
                    state_0_ = state_0;
                    return managedPointerObjectConversion(arg0Value_, arg1Value, toNativePointer__, conditionProfile1__5, conditionProfile2__5, conditionProfile3__3);
                }
            }
            // This is reached only when no branch above matched. Examples are a null first
            // argument, a type not listed here, or a pointer whose native or managed kind does not
            // match its guard. Both argument slots carry null nodes because the values are passed
            // in directly rather than produced by child nodes.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
        }

        /**
         * Holds the two profiles used by the Integer specialization. The fields are assigned once,
         * before the holder is published.
         */
        @GeneratedBy(LLVMVaListStorage.ByteConversionHelperNode.class)
        @DenyReplace
        private static final class IntConversionData implements SpecializationDataNode {

            @CompilationFinal ConditionProfile conditionProfile1_;
            @CompilationFinal ConditionProfile conditionProfile2_;

            IntConversionData() {
            }

        }

        /**
         * Holds the three profiles used by the Long specialization. The fields are assigned once,
         * before the holder is published.
         */
        @GeneratedBy(LLVMVaListStorage.ByteConversionHelperNode.class)
        @DenyReplace
        private static final class LongConversionData implements SpecializationDataNode {

            @CompilationFinal ConditionProfile conditionProfile1_;
            @CompilationFinal ConditionProfile conditionProfile2_;
            @CompilationFinal ConditionProfile conditionProfile3_;

            LongConversionData() {
            }

        }

        /**
         * Holds the three profiles used by the Double specialization. The fields are assigned
         * once, before the holder is published.
         */
        @GeneratedBy(LLVMVaListStorage.ByteConversionHelperNode.class)
        @DenyReplace
        private static final class UbleConversionData implements SpecializationDataNode {

            @CompilationFinal ConditionProfile conditionProfile1_;
            @CompilationFinal ConditionProfile conditionProfile2_;
            @CompilationFinal ConditionProfile conditionProfile3_;

            UbleConversionData() {
            }

        }

        /**
         * Holds the two profiles used by the LLVMFloatVector specialization.
         */
        @GeneratedBy(LLVMVaListStorage.ByteConversionHelperNode.class)
        @DenyReplace
        private static final class FloatVectorConversionData implements SpecializationDataNode {

            @CompilationFinal ConditionProfile conditionProfile1_;
            @CompilationFinal ConditionProfile conditionProfile2_;

            FloatVectorConversionData() {
            }

        }

        @GeneratedBy(LLVMVaListStorage.ByteConversionHelperNode.class)
        @DenyReplace
        private static final class CompoundObjectConversionNativeData extends Node implements SpecializationDataNode {

            @Child LLVMI8LoadNode.LLVMI8OffsetLoadNode offsetLoad_;

            CompoundObjectConversionNativeData() {
            }

            /**
             * The holder reports NONE so that it adds nothing of its own to the cost of the node
             * that owns it.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Holds the three profiles used by the native pointer specialization.
         */
        @GeneratedBy(LLVMVaListStorage.ByteConversionHelperNode.class)
        @DenyReplace
        private static final class NativePointerObjectConversionData implements SpecializationDataNode {

            @CompilationFinal ConditionProfile conditionProfile1_;
            @CompilationFinal ConditionProfile conditionProfile2_;
            @CompilationFinal ConditionProfile conditionProfile3_;

            NativePointerObjectConversionData() {
            }

        }

        /**
         * A node holder for the conversion node and three profiles used by the managed pointer
         * specialization. It is a Node so that the conversion node can be adopted as its child.
         */
        @GeneratedBy(LLVMVaListStorage.ByteConversionHelperNode.class)
        @DenyReplace
        private static final class ManagedPointerObjectConversionData extends Node implements SpecializationDataNode {

            @Child LLVMNativePointerSupport.ToNativePointerNode toNativePointer_;
            @CompilationFinal ConditionProfile conditionProfile1_;
            @CompilationFinal ConditionProfile conditionProfile2_;
            @CompilationFinal ConditionProfile conditionProfile3_;

            ManagedPointerObjectConversionData() {
            }

            /**
             * Like the compound holder, this holder adds no cost of its own.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }
    }
}

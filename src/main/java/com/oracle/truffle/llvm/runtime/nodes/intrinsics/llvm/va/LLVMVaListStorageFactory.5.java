package com.oracle.truffle.llvm.runtime.nodes.intrinsics.llvm.va;

import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.ConditionProfile;
import com.oracle.truffle.llvm.runtime.LLVMVarArgCompoundValue;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedReadLibrary;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMTypes;
import com.oracle.truffle.llvm.runtime.nodes.memory.LLVMNativePointerSupport;
import com.oracle.truffle.llvm.runtime.nodes.memory.LLVMNativePointerSupportFactory;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;
import com.oracle.truffle.llvm.runtime.vector.LLVMFloatVector;

import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Generated factory for the variable-argument list storage nodes.
 */
@GeneratedBy(LLVMVaListStorage.class)
public final class LLVMVaListStorageFactory {

    /**
     * Resolved once for the whole class and shared by every node that creates a read library from
     * it.
     */
    private static final LibraryFactory<LLVMManagedReadLibrary> L_L_V_M_MANAGED_READ_LIBRARY_ = LibraryFactory
                    .resolve(LLVMManagedReadLibrary.class);

    @GeneratedBy(LLVMVaListStorage.ShortConversionHelperNode.class)
    public static final class ShortConversionHelperNodeGen extends LLVMVaListStorage.ShortConversionHelperNode implements GenerateAOT.Provider {

        /**
         * Bit 0 is the AOT flag. Bits 1 to 10 each mark one active specialization, in the order
         * the checks below test them.
         */
        @CompilationFinal private int state_0_;
        @CompilationFinal private ConditionProfile intConversion_conditionProfile_;
        @CompilationFinal private LongConversionData longConversion_cache;
        @CompilationFinal private UbleConversionData ubleConversion_cache;
        @CompilationFinal private ConditionProfile floatVectorConversion_conditionProfile_;
        @Child private LLVMManagedReadLibrary compoundObjectConversion_compObjReadLib_;
        @Child private LLVMManagedReadLibrary compoundObjectConversionManaged_compObjReadLib_;
        @CompilationFinal private NativePointerObjectConversionData nativePointerObjectConversion_cache;
        @Child private ManagedPointerObjectConversionData managedPointerObjectConversion_cache;

        /**
         * Picks the first specialization whose type check and guard accept the argument. It
         * records that choice as a bit in state_0_, fills that specialization's cache and runs it.
         * Only the first argument is tested; the int is passed through unchanged.
         */
        private short executeAndSpecialize(Object arg0Value, int arg1Value) {
            int state_0 = state_0_;
            // Bit 0 means the node was prepared ahead of time. It is reset before any new bit is
            // added, and state_0 is read again because the reset changes state_0_.
            if ((state_0 & 0b1) != 0 /* is-active AOT */) {
                this.resetAOT_();
                state_0 = state_0_;
            }
            // The order of these checks decides which specialization wins; the first matching type
            // returns at once.
            if (arg0Value instanceof Byte) {
                Byte arg0Value_ = (Byte) arg0Value;
                state_0 |= 0b10 /* add-active byteConversion(Byte, int) */;
                state_0_ = state_0;
                return byteConversion(arg0Value_, arg1Value);
            }
            if (arg0Value instanceof Short) {
                Short arg0Value_ = (Short) arg0Value;
                state_0 |= 0b100 /* add-active shortConversion(Short, int) */;
                state_0_ = state_0;
                return shortConversion(arg0Value_, arg1Value);
            }
            if (arg0Value instanceof Integer) {
                Integer arg0Value_ = (Integer) arg0Value;
                // A fresh profile is created each time this specialization is first activated, so
                // it starts without any recorded branch history.
                ConditionProfile conditionProfile__ = ConditionProfile.create();
                Objects.requireNonNull(conditionProfile__, "Specialization 'intConversion(Integer, int, ConditionProfile)' cache 'conditionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence makes the new profile visible to other threads before the field that
                // points to it. The state bit is written after that field, so a reader that sees
                // the bit never finds a null or half-built cache.
                VarHandle.storeStoreFence();
                intConversion_conditionProfile_ = conditionProfile__;
                state_0 |= 0b1000 /* add-active intConversion(Integer, int, ConditionProfile) */;
                state_0_ = state_0;
                return intConversion(arg0Value_, arg1Value, conditionProfile__);
            }
            if (arg0Value instanceof Long) {
                Long arg0Value_ = (Long) arg0Value;
                LongConversionData s3_ = new LongConversionData();
                ConditionProfile conditionProfile1__ = ConditionProfile.create();
                Objects.requireNonNull(conditionProfile1__, "Specialization 'longConversion(Long, int, ConditionProfile, ConditionProfile)' cache 'conditionProfile1' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s3_.conditionProfile1_ = conditionProfile1__;
                ConditionProfile conditionProfile2__ = ConditionProfile.create();
                Objects.requireNonNull(conditionProfile2__, "Specialization 'longConversion(Long, int, ConditionProfile, ConditionProfile)' cache 'conditionProfile2' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s3_.conditionProfile2_ = conditionProfile2__;
                // Both profiles are stored into s3_ before the fence, so the shared
                // longConversion_cache is only ever seen fully filled.
                VarHandle.storeStoreFence();
                longConversion_cache = s3_;
                state_0 |= 0b10000 /* add-active longConversion(Long, int, ConditionProfile, ConditionProfile) */;
                state_0_ = state_0;
                return longConversion(arg0Value_, arg1Value, conditionProfile1__, conditionProfile2__);
            }
            if (arg0Value instanceof Double) {
                Double arg0Value_ = (Double) arg0Value;
                UbleConversionData s4_ = new UbleConversionData();
                ConditionProfile conditionProfile1__1 = ConditionProfile.create();
                Objects.requireNonNull(conditionProfile1__1, "Specialization 'doubleConversion(Double, int, ConditionProfile, ConditionProfile)' cache 'conditionProfile1' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s4_.conditionProfile1_ = conditionProfile1__1;
                ConditionProfile conditionProfile2__1 = ConditionProfile.create();
                Objects.requireNonNull(conditionProfile2__1, "Specialization 'doubleConversion(Double, int, ConditionProfile, ConditionProfile)' cache 'conditionProfile2' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s4_.conditionProfile2_ = conditionProfile2__1;
                VarHandle.storeStoreFence();
                ubleConversion_cache = s4_;
                state_0 |= 0b100000 /* add-active doubleConversion(Double, int, ConditionProfile, ConditionProfile) */;
                state_0_ = state_0;
                return doubleConversion(arg0Value_, arg1Value, conditionProfile1__1, conditionProfile2__1);
            }
            if (arg0Value instanceof LLVMFloatVector) {
                LLVMFloatVector arg0Value_ = (LLVMFloatVector) arg0Value;
                ConditionProfile conditionProfile__1 = ConditionProfile.create();
                Objects.requireNonNull(conditionProfile__1, "Specialization 'floatVectorConversion(LLVMFloatVector, int, ConditionProfile)' cache 'conditionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                floatVectorConversion_conditionProfile_ = conditionProfile__1;
                state_0 |= 0b1000000 /* add-active floatVectorConversion(LLVMFloatVector, int, ConditionProfile) */;
                state_0_ = state_0;
                return floatVectorConversion(arg0Value_, arg1Value, conditionProfile__1);
            }
            if (arg0Value instanceof LLVMVarArgCompoundValue) {
                LLVMVarArgCompoundValue arg0Value_ = (LLVMVarArgCompoundValue) arg0Value;
                // Both branches of this pair test the same address. Together they accept every
                // compound value, so a compound value never reaches the pointer checks or the
                // exception below.
                if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(arg0Value_.getAddr())) {
                    // The library is dispatched with a limit of 1 and is adopted as a child of
                    // this node through insert.
                    LLVMManagedReadLibrary compObjReadLib__ = (LLVMManagedReadLibrary) insert(LLVMVaListStorageFactory.L_L_V_M_MANAGED_READ_LIBRARY_.createDispatched(1));
                    Objects.requireNonNull(compObjReadLib__, "Specialization 'compoundObjectConversion(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary)' cache 'compObjReadLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    compoundObjectConversion_compObjReadLib_ = compObjReadLib__;
                    state_0 |= 0b10000000 /* add-active compoundObjectConversion(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary) */;
                    state_0_ = state_0;
                    return compoundObjectConversion(arg0Value_, arg1Value, compObjReadLib__);
                } else if (!LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(arg0Value_.getAddr())) {
                    LLVMManagedReadLibrary compObjReadLib__ = (LLVMManagedReadLibrary) insert(LLVMVaListStorageFactory.L_L_V_M_MANAGED_READ_LIBRARY_.createDispatched(1));
                    Objects.requireNonNull(compObjReadLib__, "Specialization 'compoundObjectConversionManaged(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary)' cache 'compObjReadLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    compoundObjectConversionManaged_compObjReadLib_ = compObjReadLib__;
                    state_0 |= 0b100000000 /* add-active compoundObjectConversionManaged(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary) */;
                    state_0_ = state_0;
                    return compoundObjectConversionManaged(arg0Value_, arg1Value, compObjReadLib__);
                }
            }
            if (LLVMTypes.isNativePointer(arg0Value)) {
                LLVMNativePointer arg0Value_ = LLVMTypes.asNativePointer(arg0Value);
                // A native pointer that fails this guard is not handled by the managed pointer
                // check either, and ends in the exception below.
                if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(arg0Value_)) {
                    NativePointerObjectConversionData s8_ = new NativePointerObjectConversionData();
                    ConditionProfile conditionProfile1__2 = ConditionProfile.create();
                    Objects.requireNonNull(conditionProfile1__2, "Specialization 'nativePointerObjectConversion(LLVMNativePointer, int, ConditionProfile, ConditionProfile)' cache 'conditionProfile1' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s8_.conditionProfile1_ = conditionProfile1__2;
                    ConditionProfile conditionProfile2__2 = ConditionProfile.create();
                    Objects.requireNonNull(conditionProfile2__2, "Specialization 'nativePointerObjectConversion(LLVMNativePointer, int, ConditionProfile, ConditionProfile)' cache 'conditionProfile2' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s8_.conditionProfile2_ = conditionProfile2__2;
                    VarHandle.storeStoreFence();
                    nativePointerObjectConversion_cache = s8_;
                    state_0 |= 0b1000000000 /* add-active nativePointerObjectConversion(LLVMNativePointer, int, ConditionProfile, ConditionProfile) */;
                    state_0_ = state_0;
                    return nativePointerObjectConversion(arg0Value_, arg1Value, conditionProfile1__2, conditionProfile2__2);
                }
            }
            if (LLVMTypes.isManagedPointer(arg0Value)) {
                LLVMManagedPointer arg0Value_ = LLVMTypes.asManagedPointer(arg0Value);
                // Only managed pointers that fail the native pointer test are accepted here.
                if (!LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(arg0Value_)) {
                    // This data object is a Node so it can hold the ToNativePointerNode as a
                    // child. It must be inserted before its own insert is used, so the child gets
                    // the right parent.
                    ManagedPointerObjectConversionData s9_ = (ManagedPointerObjectConversionData) insert(new ManagedPointerObjectConversionData());
                    // The child is adopted by s9_, not by this node, so it is replaced together
                    // with this cache.
                    LLVMNativePointerSupport.ToNativePointerNode toNativePointer__ = (LLVMNativePointerSupport.ToNativePointerNode) s9_.insert(LLVMNativePointerSupportFactory.ToNativePointerNodeGen.create());
                    Objects.requireNonNull(toNativePointer__, "Specialization 'managedPointerObjectConversion(LLVMManagedPointer, int, ToNativePointerNode, ConditionProfile, ConditionProfile)' cache 'toNativePointer' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s9_.toNativePointer_ = toNativePointer__;
                    ConditionProfile conditionProfile1__3 = ConditionProfile.create();
                    Objects.requireNonNull(conditionProfile1__3, "Specialization 'managedPointerObjectConversion(LLVMManagedPointer, int, ToNativePointerNode, ConditionProfile, ConditionProfile)' cache 'conditionProfile1' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s9_.conditionProfile1_ = conditionProfile1__3;
                    ConditionProfile conditionProfile2__3 = ConditionProfile.create();
                    Objects.requireNonNull(conditionProfile2__3, "Specialization 'managedPointerObjectConversion(LLVMManagedPointer, int, ToNativePointerNode, ConditionProfile, ConditionProfile)' cache 'conditionProfile2' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s9_.conditionProfile2_ = conditionProfile2__3;
                    VarHandle.storeStoreFence();
                    managedPointerObjectConversion_cache = s9_;
                    state_0 |= 0b10000000000 /* add-active managedPointerObjectConversion(LLVMManagedPointer, int, ToNativePointerNode, ConditionProfile, ConditionProfile) */;
                    state_0_ = state_0;
                    return managedPointerObjectConversion(arg0Value_, arg1Value, toNativePointer__, conditionProfile1__3, conditionProfile2__3);
                }
            }
            // Reached for any type not handled above. The node has no child nodes, so both child
            // slots are null.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
        }

        @DenyReplace
        @GeneratedBy(LLVMVaListStorage.ShortConversionHelperNode.class)
        private static final class LongConversionData implements DSLSupport.SpecializationDataNode {

            @CompilationFinal ConditionProfile conditionProfile1_;
            @CompilationFinal ConditionProfile conditionProfile2_;

            LongConversionData() {
            }
        }

        @DenyReplace
        @GeneratedBy(LLVMVaListStorage.ShortConversionHelperNode.class)
        private static final class UbleConversionData implements DSLSupport.SpecializationDataNode {

            @CompilationFinal ConditionProfile conditionProfile1_;
            @CompilationFinal ConditionProfile conditionProfile2_;

            UbleConversionData() {
            }
        }

        @DenyReplace
        @GeneratedBy(LLVMVaListStorage.ShortConversionHelperNode.class)
        private static final class NativePointerObjectConversionData implements DSLSupport.SpecializationDataNode {

            @CompilationFinal ConditionProfile conditionProfile1_;
            @CompilationFinal ConditionProfile conditionProfile2_;

            NativePointerObjectConversionData() {
            }
        }

        /**
         * Unlike the other data classes this one extends Node, because toNativePointer_ must be a
         * child to be adopted and executed in the tree.
         */
        @DenyReplace
        @GeneratedBy(LLVMVaListStorage.ShortConversionHelperNode.class)
        private static final class ManagedPointerObjectConversionData extends Node implements DSLSupport.SpecializationDataNode {

            @Child LLVMNativePointerSupport.ToNativePointerNode toNativePointer_;
            @CompilationFinal ConditionProfile conditionProfile1_;
            @CompilationFinal ConditionProfile conditionProfile2_;

            ManagedPointerObjectConversionData() {
            }

            /**
             * Reports NONE so this holder adds no cost of its own to the tree.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        /**
         * Returns the cost from the specialization bits alone: no bit set is uninitialized, one
         * bit set is monomorphic, and more is polymorphic.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // The mask 0b11111111110 leaves out bit 0, the AOT flag, so a node that is only
            // AOT-prepared still counts as uninitialized here.
            if ((state_0 & 0b11111111110) == 0 /* none-active */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & 0b11111111110 & (state_0 & 0b11111111110) - 1) == 0 /* is-single-active */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }
    }
}

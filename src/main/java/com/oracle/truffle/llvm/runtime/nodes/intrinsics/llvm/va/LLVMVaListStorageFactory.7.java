package com.oracle.truffle.llvm.runtime.nodes.intrinsics.llvm.va;

import com.oracle.truffle.api.CompilerDirectives;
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
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI32LoadNode;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;
import com.oracle.truffle.llvm.runtime.vector.LLVMFloatVector;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(LLVMVaListStorage.class)
public final class LLVMVaListStorageFactory {

    /**
     * Resolved once and shared by every instance. Each specialization creates its own library node
     * from it.
     */
    private static final LibraryFactory<LLVMManagedReadLibrary> L_L_V_M_MANAGED_READ_LIBRARY_ = LibraryFactory.resolve(LLVMManagedReadLibrary.class);

    /**
     * Dispatches a vararg value to a conversion chosen by its runtime type. The int offset is
     * passed through unchanged.
     */
    @GeneratedBy(LLVMVaListStorage.IntegerConversionHelperNode.class)
    public static final class IntegerConversionHelperNodeGen extends LLVMVaListStorage.IntegerConversionHelperNode implements GenerateAOT.Provider {

        /**
         * Bit 0 marks state prepared ahead of time. The mask 0x7fe covers the specialization bits:
         * 0x2 Short, 0x4 Integer, 0x8 Float, 0x10 Long, 0x20 Double, 0x40 LLVMFloatVector, 0x80
         * compound value at a native address, 0x100 compound value at a managed address, 0x200
         * native pointer and 0x400 managed pointer. This class only ever ORs new bits in.
         */
        @CompilerDirectives.CompilationFinal
        private int state_0_;
        @CompilerDirectives.CompilationFinal
        private ConditionProfile longConversion_conditionProfile_;
        /**
         * The profile passed to doubleConversion. It is set before bit 0x20.
         */
        @CompilerDirectives.CompilationFinal
        private ConditionProfile ubleConversion_conditionProfile_;
        /**
         * Read on the fast path only when bit 0x80 is set. Null sends the call to
         * respecialization.
         */
        @Node.Child
        private IntegerConversionHelperNodeGen.CompoundObjectConversionData compoundObjectConversion_cache;
        @Node.Child
        private LLVMManagedReadLibrary compoundObjectConversionManaged_compObjReadLib_;
        @CompilerDirectives.CompilationFinal
        private ConditionProfile nativePointerObjectConversion_conditionProfile_;
        @Node.Child
        private IntegerConversionHelperNodeGen.ManagedPointerObjectConversionData managedPointerObjectConversion_cache;

        private IntegerConversionHelperNodeGen() {
        }

        /**
         * Tries the active specializations in a fixed order, and the first match wins.
         * executeAndSpecialize uses the same order, so a value picks the same conversion whichever
         * path handles it.
         */
        @Override
        public Object execute(Object mixedValue, int offset) {
            int s = this.state_0_;
            // In the interpreter, state prepared ahead of time is respecialized on the first call.
            // Compiled code goes on using the prepared bits.
            if (CompilerDirectives.inInterpreter() && (s & 0x00000001) != 0) {
                return executeAndSpecialize(mixedValue, offset);
            }
            // With no specialization bit set, all checks are skipped and the call goes straight to
            // specializing.
            if ((s & 0x000007fe) != 0) {
                if ((s & 0x00000002) != 0 && mixedValue instanceof Short) {
                    Short mixedValueCasted_ = (Short) mixedValue;
                    return shortConversion(mixedValueCasted_, offset);
                }
                if ((s & 0x00000004) != 0 && mixedValue instanceof Integer) {
                    Integer mixedValueCasted_ = (Integer) mixedValue;
                    return intConversion(mixedValueCasted_, offset);
                }
                if ((s & 0x00000008) != 0 && mixedValue instanceof Float) {
                    Float mixedValueCasted_ = (Float) mixedValue;
                    return floatConversion(mixedValueCasted_, offset);
                }
                if ((s & 0x00000010) != 0 && mixedValue instanceof Long) {
                    Long mixedValueCasted_ = (Long) mixedValue;
                    ConditionProfile conditionProfileValue_ = this.longConversion_conditionProfile_;
                    // A null profile counts as not yet usable. The call then falls through to
                    // respecialization instead of passing null on.
                    if (conditionProfileValue_ != null) {
                        return longConversion(mixedValueCasted_, offset, conditionProfileValue_);
                    }
                }
                if ((s & 0x00000020) != 0 && mixedValue instanceof Double) {
                    Double mixedValueCasted_ = (Double) mixedValue;
                    ConditionProfile conditionProfileValue_ = this.ubleConversion_conditionProfile_;
                    if (conditionProfileValue_ != null) {
                        return doubleConversion(mixedValueCasted_, offset, conditionProfileValue_);
                    }
                }
                if ((s & 0x00000040) != 0 && mixedValue instanceof LLVMFloatVector) {
                    LLVMFloatVector mixedValueCasted_ = (LLVMFloatVector) mixedValue;
                    return floatVectorConversion(mixedValueCasted_, offset);
                }
                // 0x180 covers both compound specializations, and both bits may be set at once.
                // The address kind is checked again on every call, because the same value type can
                // carry either a native or a managed address.
                if ((s & 0x00000180) != 0 && mixedValue instanceof LLVMVarArgCompoundValue) {
                    LLVMVarArgCompoundValue mixedValueCasted_ = (LLVMVarArgCompoundValue) mixedValue;
                    if ((s & 0x00000080) != 0) {
                        IntegerConversionHelperNodeGen.CompoundObjectConversionData s1_ = this.compoundObjectConversion_cache;
                        if ((s1_ != null) && LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(mixedValueCasted_.getAddr())) {
                            return compoundObjectConversion(mixedValueCasted_, offset, s1_.offsetLoad_);
                        }
                    }
                    if ((s & 0x00000100) != 0) {
                        LLVMManagedReadLibrary compObjReadLib__ = this.compoundObjectConversionManaged_compObjReadLib_;
                        if ((compObjReadLib__ != null) && !LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(mixedValueCasted_.getAddr())) {
                            return compoundObjectConversionManaged(mixedValueCasted_, offset, compObjReadLib__);
                        }
                    }
                }
                if ((s & 0x00000200) != 0 && LLVMTypes.isNativePointer(mixedValue)) {
                    LLVMNativePointer mixedValueCasted_ = LLVMTypes.asNativePointer(mixedValue);
                    ConditionProfile conditionProfileValue_ = this.nativePointerObjectConversion_conditionProfile_;
                    // Both the type check and the helper guard must hold. A value that fails the
                    // guard leaves this branch, and if nothing later matches it triggers
                    // respecialization.
                    if ((conditionProfileValue_ != null) && LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(mixedValueCasted_)) {
                        return nativePointerObjectConversion(mixedValueCasted_, offset, conditionProfileValue_);
                    }
                }
                if ((s & 0x00000400) != 0 && LLVMTypes.isManagedPointer(mixedValue)) {
                    LLVMManagedPointer mixedValueCasted_ = LLVMTypes.asManagedPointer(mixedValue);
                    IntegerConversionHelperNodeGen.ManagedPointerObjectConversionData s4_ = this.managedPointerObjectConversion_cache;
                    if ((s4_ != null) && !LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(mixedValueCasted_)) {
                        return managedPointerObjectConversion(mixedValueCasted_, offset, s4_.toNativePointer_, s4_.conditionProfile_);
                    }
                }
            }
            // Reached when no active specialization accepts the value. Compiled code built for the
            // current state is invalidated, because executeAndSpecialize will add a bit.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(mixedValue, offset);
        }

        /**
         * Uses the same dispatch as execute but returns the result as int. Keep the two sequences
         * identical when changing either one.
         */
        @Override
        public int executeInteger(Object mixedValue, int offset1) {
            int s = this.state_0_;
            if (CompilerDirectives.inInterpreter() && (s & 0x00000001) != 0) {
                return executeAndSpecialize(mixedValue, offset1);
            }
            if ((s & 0x000007fe) != 0) {
                if ((s & 0x00000002) != 0 && mixedValue instanceof Short) {
                    Short mixedValueCasted_ = (Short) mixedValue;
                    return shortConversion(mixedValueCasted_, offset1);
                }
                if ((s & 0x00000004) != 0 && mixedValue instanceof Integer) {
                    Integer mixedValueCasted_ = (Integer) mixedValue;
                    return intConversion(mixedValueCasted_, offset1);
                }
                if ((s & 0x00000008) != 0 && mixedValue instanceof Float) {
                    Float mixedValueCasted_ = (Float) mixedValue;
                    return floatConversion(mixedValueCasted_, offset1);
                }
                if ((s & 0x00000010) != 0 && mixedValue instanceof Long) {
                    Long mixedValueCasted_ = (Long) mixedValue;
                    ConditionProfile conditionProfileValue_ = this.longConversion_conditionProfile_;
                    if (conditionProfileValue_ != null) {
                        return longConversion(mixedValueCasted_, offset1, conditionProfileValue_);
                    }
                }
                if ((s & 0x00000020) != 0 && mixedValue instanceof Double) {
                    Double mixedValueCasted_ = (Double) mixedValue;
                    ConditionProfile conditionProfileValue_ = this.ubleConversion_conditionProfile_;
                    if (conditionProfileValue_ != null) {
                        return doubleConversion(mixedValueCasted_, offset1, conditionProfileValue_);
                    }
                }
                if ((s & 0x00000040) != 0 && mixedValue instanceof LLVMFloatVector) {
                    LLVMFloatVector mixedValueCasted_ = (LLVMFloatVector) mixedValue;
                    return floatVectorConversion(mixedValueCasted_, offset1);
                }
                if ((s & 0x00000180) != 0 && mixedValue instanceof LLVMVarArgCompoundValue) {
                    LLVMVarArgCompoundValue mixedValueCasted_ = (LLVMVarArgCompoundValue) mixedValue;
                    if ((s & 0x00000080) != 0) {
                        IntegerConversionHelperNodeGen.CompoundObjectConversionData s1_ = this.compoundObjectConversion_cache;
                        if ((s1_ != null) && LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(mixedValueCasted_.getAddr())) {
                            return compoundObjectConversion(mixedValueCasted_, offset1, s1_.offsetLoad_);
                        }
                    }
                    if ((s & 0x00000100) != 0) {
                        LLVMManagedReadLibrary compObjReadLib__ = this.compoundObjectConversionManaged_compObjReadLib_;
                        if ((compObjReadLib__ != null) && !LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(mixedValueCasted_.getAddr())) {
                            return compoundObjectConversionManaged(mixedValueCasted_, offset1, compObjReadLib__);
                        }
                    }
                }
                if ((s & 0x00000200) != 0 && LLVMTypes.isNativePointer(mixedValue)) {
                    LLVMNativePointer mixedValueCasted_ = LLVMTypes.asNativePointer(mixedValue);
                    ConditionProfile conditionProfileValue_ = this.nativePointerObjectConversion_conditionProfile_;
                    if ((conditionProfileValue_ != null) && LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(mixedValueCasted_)) {
                        return nativePointerObjectConversion(mixedValueCasted_, offset1, conditionProfileValue_);
                    }
                }
                if ((s & 0x00000400) != 0 && LLVMTypes.isManagedPointer(mixedValue)) {
                    LLVMManagedPointer mixedValueCasted_ = LLVMTypes.asManagedPointer(mixedValue);
                    IntegerConversionHelperNodeGen.ManagedPointerObjectConversionData s4_ = this.managedPointerObjectConversion_cache;
                    if ((s4_ != null) && !LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(mixedValueCasted_)) {
                        return managedPointerObjectConversion(mixedValueCasted_, offset1, s4_.toNativePointer_, s4_.conditionProfile_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(mixedValue, offset1);
        }

        /**
         * Picks the first specialization whose type and guard match, stores its cached values,
         * sets its bit and performs the conversion. Specializations accumulate and never replace
         * each other: a node that has seen Short and Long keeps both 0x2 and 0x10.
         */
        private int executeAndSpecialize(Object mixedValue, int offset) {
            int s = this.state_0_;
            // Bit 0 marks state prepared ahead of time; drop it before specializing.
            if ((s & 0x00000001) != 0) {
                resetAOT_();
                s = this.state_0_;
            }
            if (mixedValue instanceof Short mixedValueCasted_) {
                s |= 0x00000002;
                this.state_0_ = s;
                return shortConversion(mixedValueCasted_, offset);
            }
            if (mixedValue instanceof Integer mixedValueCasted_1) {
                s |= 0x00000004;
                this.state_0_ = s;
                return intConversion(mixedValueCasted_1, offset);
            }
            if (mixedValue instanceof Float mixedValueCasted_2) {
                s |= 0x00000008;
                this.state_0_ = s;
                return floatConversion(mixedValueCasted_2, offset);
            }
            // The profile is created once, on the first Long. Later Longs on the fast path reuse
            // it, so its branch statistics cover all calls.
            if (mixedValue instanceof Long mixedValueCasted_3) {
                ConditionProfile conditionProfileValue_ = ConditionProfile.create();
                // Cached fields must be non-null, because the fast path reads null as not
                // initialized.
                Objects.requireNonNull(conditionProfileValue_, "Specialization 'longConversion(Long, int, ConditionProfile)' cache 'conditionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The profile is published before the state bit. A thread that sees bit 0x10
                // therefore also sees a usable field. Keep the order: field, then fence, then
                // state.
                VarHandle.storeStoreFence();
                this.longConversion_conditionProfile_ = conditionProfileValue_;
                s |= 0x00000010;
                this.state_0_ = s;
                return longConversion(mixedValueCasted_3, offset, conditionProfileValue_);
            }
            if (mixedValue instanceof Double mixedValueCasted_4) {
                ConditionProfile conditionProfileValue_1 = ConditionProfile.create();
                Objects.requireNonNull(conditionProfileValue_1, "Specialization 'doubleConversion(Double, int, ConditionProfile)' cache 'conditionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.ubleConversion_conditionProfile_ = conditionProfileValue_1;
                s |= 0x00000020;
                this.state_0_ = s;
                return doubleConversion(mixedValueCasted_4, offset, conditionProfileValue_1);
            }
            if (mixedValue instanceof LLVMFloatVector mixedValueCasted_5) {
                s |= 0x00000040;
                this.state_0_ = s;
                return floatVectorConversion(mixedValueCasted_5, offset);
            }
            if (mixedValue instanceof LLVMVarArgCompoundValue mixedValueCasted_6) {
                if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(mixedValueCasted_6.getAddr())) {
                    // The data node is adopted into this node before its child is inserted under
                    // it. As a result offsetLoad_ gets s1_ as its parent and is part of this
                    // node's tree.
                    IntegerConversionHelperNodeGen.CompoundObjectConversionData s1_ = this.insert(new IntegerConversionHelperNodeGen.CompoundObjectConversionData());
                    s1_.offsetLoad_ = s1_.insert(LLVMI32LoadNode.LLVMI32OffsetLoadNode.create());
                    VarHandle.storeStoreFence();
                    this.compoundObjectConversion_cache = s1_;
                    s |= 0x00000080;
                    this.state_0_ = s;
                    return compoundObjectConversion(mixedValueCasted_6, offset, s1_.offsetLoad_);
                }
                // The two compound branches are split by whether the address is native.
                if (!(LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(mixedValueCasted_6.getAddr()))) {
                    // A dispatched library with limit 1 caches one receiver class. Receivers of
                    // other classes are handled without that cache.
                    LLVMManagedReadLibrary compObjReadLib__ = this.insert(L_L_V_M_MANAGED_READ_LIBRARY_.createDispatched(1));
                    Objects.requireNonNull(compObjReadLib__, "Specialization 'compoundObjectConversionManaged(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary)' cache 'compObjReadLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.compoundObjectConversionManaged_compObjReadLib_ = compObjReadLib__;
                    s |= 0x00000100;
                    this.state_0_ = s;
                    return compoundObjectConversionManaged(mixedValueCasted_6, offset, compObjReadLib__);
                }
            }
            if (LLVMTypes.isNativePointer(mixedValue)) {
                LLVMNativePointer mixedValueCasted_7 = LLVMTypes.asNativePointer(mixedValue);
                if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(mixedValueCasted_7)) {
                    ConditionProfile conditionProfileValue_2 = ConditionProfile.create();
                    Objects.requireNonNull(conditionProfileValue_2, "Specialization 'nativePointerObjectConversion(LLVMNativePointer, int, ConditionProfile)' cache 'conditionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.nativePointerObjectConversion_conditionProfile_ = conditionProfileValue_2;
                    s |= 0x00000200;
                    this.state_0_ = s;
                    return nativePointerObjectConversion(mixedValueCasted_7, offset, conditionProfileValue_2);
                }
            }
            if (LLVMTypes.isManagedPointer(mixedValue)) {
                LLVMManagedPointer mixedValueCasted_8 = LLVMTypes.asManagedPointer(mixedValue);
                if (!LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(mixedValueCasted_8)) {
                    // Every field of s4_ is filled before the fence and the single field write
                    // that publishes it. The fast path therefore never sees a partly built cache.
                    IntegerConversionHelperNodeGen.ManagedPointerObjectConversionData s4_ = this.insert(new IntegerConversionHelperNodeGen.ManagedPointerObjectConversionData());
                    LLVMNativePointerSupport.ToNativePointerNode toNativePointerValue_ = s4_.insert(LLVMNativePointerSupportFactory.ToNativePointerNodeGen.create());
                    Objects.requireNonNull(toNativePointerValue_, "Specialization 'managedPointerObjectConversion(LLVMManagedPointer, int, ToNativePointerNode, ConditionProfile)' cache 'toNativePointer' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s4_.toNativePointer_ = toNativePointerValue_;
                    ConditionProfile conditionProfileValue_3 = ConditionProfile.create();
                    Objects.requireNonNull(conditionProfileValue_3, "Specialization 'managedPointerObjectConversion(LLVMManagedPointer, int, ToNativePointerNode, ConditionProfile)' cache 'conditionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s4_.conditionProfile_ = conditionProfileValue_3;
                    VarHandle.storeStoreFence();
                    this.managedPointerObjectConversion_cache = s4_;
                    s |= 0x00000400;
                    this.state_0_ = s;
                    return managedPointerObjectConversion(mixedValueCasted_8, offset, toNativePointerValue_, conditionProfileValue_3);
                }
            }
            // Reached for values of any other type and for pointers that fail their guard. Both
            // arguments are reported, and the null entries mean no child node produced them.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {mixedValue, offset});
        }

        @Override
        public NodeCost getCost() {
            int s = this.state_0_;
            if ((s & 0x000007fe) == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((s & 0x000007fe & ((s & 0x000007fe) - 1)) == 0) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        @GeneratedBy(LLVMVaListStorage.IntegerConversionHelperNode.class)
        @DenyReplace
        private static final class CompoundObjectConversionData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child LLVMI32LoadNode.LLVMI32OffsetLoadNode offsetLoad_;

            CompoundObjectConversionData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Groups the conversion node and the profile for managed pointers, so one field write
         * publishes both.
         */
        @GeneratedBy(LLVMVaListStorage.IntegerConversionHelperNode.class)
        @DenyReplace
        private static final class ManagedPointerObjectConversionData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child LLVMNativePointerSupport.ToNativePointerNode toNativePointer_;
            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile_;

            ManagedPointerObjectConversionData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

    }

}

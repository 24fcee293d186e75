package com.oracle.truffle.llvm.runtime.nodes.intrinsics.llvm.va;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.NodeUtil;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.api.profiles.ConditionProfile;
import com.oracle.truffle.llvm.runtime.LLVMVarArgCompoundValue;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedReadLibrary;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMTypes;
import com.oracle.truffle.llvm.runtime.nodes.memory.LLVMNativePointerSupport;
import com.oracle.truffle.llvm.runtime.nodes.memory.LLVMNativePointerSupportFactory;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI32LoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI32LoadNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI64LoadNode;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;
import com.oracle.truffle.llvm.runtime.vector.LLVMFloatVector;

import java.lang.invoke.VarHandle;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Node classes for the integer and long conversion helpers. Each has a profiled form built by
 * create() and one shared uncached form returned by getUncached().
 */
@GeneratedBy(LLVMVaListStorage.class)
public final class LLVMVaListStorageFactory {

    /**
     * Resolved once and shared by every node, for both the dispatched and the uncached read
     * library.
     */
    private static final LibraryFactory<LLVMManagedReadLibrary> L_L_V_M_MANAGED_READ_LIBRARY_ = LibraryFactory.resolve(LLVMManagedReadLibrary.class);

    @GeneratedBy(LLVMVaListStorage.IntegerConversionHelperNode.class)
    public static final class IntegerConversionHelperNodeGen extends LLVMVaListStorage.IntegerConversionHelperNode implements GenerateAOT.Provider {

        private static final IntegerConversionHelperNodeGen.Uncached UNCACHED = new IntegerConversionHelperNodeGen.Uncached();

        /**
         * Bit 0 marks a completed prepareForAOT. The next ten bits each enable one specialization,
         * in the same order the uncached execute tries them.
         */
        @SuppressWarnings("FieldMayBeFinal") @CompilerDirectives.CompilationFinal private int state_0_;
        @SuppressWarnings("FieldMayBeFinal") @CompilerDirectives.CompilationFinal private ConditionProfile longConversion_conditionProfile_;
        @SuppressWarnings("FieldMayBeFinal") @CompilerDirectives.CompilationFinal private ConditionProfile ubleConversion_conditionProfile_;
        @SuppressWarnings("FieldMayBeFinal") @Node.Child private IntegerConversionHelperNodeGen.CompoundObjectConversionData compoundObjectConversion_cache;
        @Node.Child private LLVMManagedReadLibrary compoundObjectConversionManaged_compObjReadLib_;
        @SuppressWarnings("FieldMayBeFinal") @CompilerDirectives.CompilationFinal private ConditionProfile nativePointerObjectConversion_conditionProfile_;
        @SuppressWarnings("FieldMayBeFinal") @Node.Child private IntegerConversionHelperNodeGen.ManagedPointerObjectConversionData managedPointerObjectConversion_cache;

        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            // Preparing changes the tree, so an adoptable node must hold the AST lock. Nodes that
            // cannot be adopted skip this check.
            assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            // Preparing twice would replace caches that are already in place, so a prepared node
            // returns at once.
            if ((state_0_ & 0b1) != 0 /* is-prepared */) {
                return;
            }
            // Every specialization is enabled eagerly. Apart from these first three, each bit is
            // set only after the cache it covers has been stored.
            this.state_0_ = this.state_0_ | 0b10;
            this.state_0_ = this.state_0_ | 0b100;
            this.state_0_ = this.state_0_ | 0b1000;
            {
                ConditionProfile newConditionProfile = ConditionProfile.create();
                Objects.requireNonNull(newConditionProfile,
                                "Specialization 'longConversion(Long, int, ConditionProfile)' cache 'conditionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence makes the new profile's own writes visible before the field publishes
                // it. Readers do not take the lock.
                VarHandle.storeStoreFence();
                this.longConversion_conditionProfile_ = newConditionProfile;
                // The profile is disabled so it records no branch counts and prepared code is not
                // narrowed to one branch.
                this.longConversion_conditionProfile_.disable();
            }
            this.state_0_ = this.state_0_ | 0b10000;
            {
                ConditionProfile newConditionProfile = ConditionProfile.create();
                Objects.requireNonNull(newConditionProfile,
                                "Specialization 'doubleConversion(Double, int, ConditionProfile)' cache 'conditionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                // The doubleConversion cache is held in ubleConversion_conditionProfile_.
                this.ubleConversion_conditionProfile_ = newConditionProfile;
                this.ubleConversion_conditionProfile_.disable();
            }
            this.state_0_ = this.state_0_ | 0b100000;
            this.state_0_ = this.state_0_ | 0b1000000;
            {
                // The data node is adopted first and then its child, so the child's parent chain
                // reaches this node before the cache is published.
                IntegerConversionHelperNodeGen.CompoundObjectConversionData data = this.insert(new IntegerConversionHelperNodeGen.CompoundObjectConversionData());
                data.offsetLoad_ = data.insert(LLVMI32LoadNode.LLVMI32OffsetLoadNode.create());
                VarHandle.storeStoreFence();
                this.compoundObjectConversion_cache = data;
                // Fails if preparing this child would lead back into preparing this same node
                // type.
                assert NodeUtil.assertRecursion(data.offsetLoad_, 1);
                ((GenerateAOT.Provider) data.offsetLoad_).prepareForAOT(language, root);
            }
            this.state_0_ = this.state_0_ | 0b10000000;
            {
                // A dispatched library with a limit of 1 caches one receiver kind before it goes
                // generic.
                LLVMManagedReadLibrary newLibrary = (LLVMManagedReadLibrary) this.insert(L_L_V_M_MANAGED_READ_LIBRARY_.createDispatched(1));
                Objects.requireNonNull(newLibrary,
                                "Specialization 'compoundObjectConversionManaged(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary)' cache 'compObjReadLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.compoundObjectConversionManaged_compObjReadLib_ = newLibrary;
                // A dispatched library may not offer AOT preparation, so only providers are
                // prepared.
                if (this.compoundObjectConversionManaged_compObjReadLib_ instanceof GenerateAOT.Provider) {
                    assert NodeUtil.assertRecursion(this.compoundObjectConversionManaged_compObjReadLib_, 1);
                    ((GenerateAOT.Provider) this.compoundObjectConversionManaged_compObjReadLib_).prepareForAOT(language, root);
                }
            }
            this.state_0_ = this.state_0_ | 0b100000000;
            {
                ConditionProfile newConditionProfile1 = ConditionProfile.create();
                Objects.requireNonNull(newConditionProfile1,
                                "Specialization 'nativePointerObjectConversion(LLVMNativePointer, int, ConditionProfile)' cache 'conditionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.nativePointerObjectConversion_conditionProfile_ = newConditionProfile1;
                this.nativePointerObjectConversion_conditionProfile_.disable();
            }
            this.state_0_ = this.state_0_ | 0b1000000000;
            {
                IntegerConversionHelperNodeGen.ManagedPointerObjectConversionData data = this.insert(new IntegerConversionHelperNodeGen.ManagedPointerObjectConversionData());
                {
                    LLVMNativePointerSupport.ToNativePointerNode newNode = (data.insert(LLVMNativePointerSupportFactory.ToNativePointerNodeGen.create()));
                    Objects.requireNonNull(newNode,
                                    "Specialization 'managedPointerObjectConversion(LLVMManagedPointer, int, ToNativePointerNode, ConditionProfile)' cache 'toNativePointer' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // No fence is needed between the two fields, because the data node stays
                    // private until the fence before its publication.
                    data.toNativePointer_ = newNode;
                }
                {
                    ConditionProfile newConditionProfile1 = ConditionProfile.create();
                    Objects.requireNonNull(newConditionProfile1,
                                    "Specialization 'managedPointerObjectConversion(LLVMManagedPointer, int, ToNativePointerNode, ConditionProfile)' cache 'conditionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    data.conditionProfile_ = newConditionProfile1;
                    data.conditionProfile_.disable();
                }
                // Both fields of the data node must be visible before any reader can reach it
                // through managedPointerObjectConversion_cache.
                VarHandle.storeStoreFence();
                this.managedPointerObjectConversion_cache = data;
                assert NodeUtil.assertRecursion(data.toNativePointer_, 1);
                ((GenerateAOT.Provider) data.toNativePointer_).prepareForAOT(language, root);
            }
            this.state_0_ = this.state_0_ | 0b10000000000;
            // The prepared bit is set last, so the early return only skips a node whose caches are
            // all in place.
            int state_0 = this.state_0_;
            state_0 = state_0 | 0b1 /* is-prepared */;
            this.state_0_ = state_0;
        }

        /**
         * This undoes prepareForAOT. It does nothing if the node was never prepared.
         */
        private void resetAOT_() {
            int oldState0 = state_0_;
            if ((oldState0 & 0b1) == 0 /* is-not-prepared */) {
                return;
            }
            // Clearing all bits disables every specialization, so the caches set to null below are
            // never read until they are created again.
            this.state_0_ = 0;
            // Profiles are reset, not set to null, so these fields stay non-null after a reset.
            this.longConversion_conditionProfile_.reset();
            this.ubleConversion_conditionProfile_.reset();
            this.compoundObjectConversion_cache = null;
            this.compoundObjectConversionManaged_compObjReadLib_ = null;
            this.nativePointerObjectConversion_conditionProfile_.reset();
            this.managedPointerObjectConversion_cache = null;
        }

        /**
         * This node holds the cached child of compoundObjectConversion, so the child can be
         * published through one field.
         */
        @GeneratedBy(LLVMVaListStorage.IntegerConversionHelperNode.class)
        @DenyReplace
        private static final class CompoundObjectConversionData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child LLVMI32LoadNode.LLVMI32OffsetLoadNode offsetLoad_;

            CompoundObjectConversionData() {
            }

            @Override
            public NodeCost getCost() {
                // A holder node with no behaviour of its own, so it adds nothing to the cost.
                return NodeCost.NONE;
            }

        }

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

        /**
         * Every call returns a new, unshared node.
         */
        @NeverDefault
        public static LLVMVaListStorage.IntegerConversionHelperNode create() {
            return new IntegerConversionHelperNodeGen();
        }

        @NeverDefault
        public static LLVMVaListStorage.IntegerConversionHelperNode getUncached() {
            return UNCACHED;
        }

        @SuppressWarnings("DuplicatedCode")
        @GeneratedBy(LLVMVaListStorage.IntegerConversionHelperNode.class)
        @DenyReplace
        private static final class Uncached extends LLVMVaListStorage.IntegerConversionHelperNode {
            /**
             * Checks follow a fixed order and the first matching type wins. A value that matches
             * no specialization throws.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(Object value, int item) {
                if (value instanceof Short) {
                    short value0 = (short) value;
                    return shortConversion(value0, item);
                }
                if (value instanceof Integer) {
                    int value0 = (int) value;
                    return intConversion(value0, item);
                }
                if (value instanceof Float) {
                    float value0 = (float) value;
                    return floatConversion(value0, item);
                }
                if (value instanceof Long) {
                    long value0 = (long) value;
                    return longConversion(value0, item, ConditionProfile.getUncached());
                }
                if (value instanceof Double) {
                    double value0 = (double) value;
                    return doubleConversion(value0, item, ConditionProfile.getUncached());
                }
                if (value instanceof LLVMFloatVector) {
                    LLVMFloatVector value0 = (LLVMFloatVector) value;
                    return floatVectorConversion(value0, item);
                }
                if (value instanceof LLVMVarArgCompoundValue) {
                    LLVMVarArgCompoundValue value0 = (LLVMVarArgCompoundValue) value;
                    // The native and managed checks on the address are complements, so any
                    // compound value is handled by one of the two branches.
                    if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(value0.getAddr())) {
                        return compoundObjectConversion(value0, item, LLVMI32LoadNodeGen.LLVMI32OffsetLoadNodeGen.getUncached());
                    }
                    if (!LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(value0.getAddr())) {
                        return compoundObjectConversionManaged(value0, item, L_L_V_M_MANAGED_READ_LIBRARY_.getUncached());
                    }
                }
                if (LLVMTypes.isNativePointer(value)) {
                    LLVMNativePointer value0 = LLVMTypes.asNativePointer(value);
                    // This repeats the type test with the specialization's guard, so the call
                    // matches what the profiled node would choose.
                    if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(value0)) {
                        return nativePointerObjectConversion(value0, item, ConditionProfile.getUncached());
                    }
                }
                if (LLVMTypes.isManagedPointer(value)) {
                    LLVMManagedPointer value0 = LLVMTypes.asManagedPointer(value);
                    if (!LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(value0)) {
                        return managedPointerObjectConversion(value0, item, LLVMNativePointerSupportFactory.ToNativePointerNodeGen.getUncached(), ConditionProfile.getUncached());
                    }
                }
                // The two nulls stand for value and item. Neither comes from a child node.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, value, item);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public int executeInteger(Object value, int item) {
                if (value instanceof Short) {
                    short value0 = (short) value;
                    return shortConversion(value0, item);
                }
                if (value instanceof Integer) {
                    int value0 = (int) value;
                    return intConversion(value0, item);
                }
                if (value instanceof Float) {
                    float value0 = (float) value;
                    return floatConversion(value0, item);
                }
                if (value instanceof Long) {
                    long value0 = (long) value;
                    return longConversion(value0, item, ConditionProfile.getUncached());
                }
                if (value instanceof Double) {
                    double value0 = (double) value;
                    return doubleConversion(value0, item, ConditionProfile.getUncached());
                }
                if (value instanceof LLVMFloatVector) {
                    LLVMFloatVector value0 = (LLVMFloatVector) value;
                    return floatVectorConversion(value0, item);
                }
                if (value instanceof LLVMVarArgCompoundValue) {
                    LLVMVarArgCompoundValue value0 = (LLVMVarArgCompoundValue) value;
                    if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(value0.getAddr())) {
                        return compoundObjectConversion(value0, item, LLVMI32LoadNodeGen.LLVMI32OffsetLoadNodeGen.getUncached());
                    }
                    if (!LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(value0.getAddr())) {
                        return compoundObjectConversionManaged(value0, item, L_L_V_M_MANAGED_READ_LIBRARY_.getUncached());
                    }
                }
                if (LLVMTypes.isNativePointer(value)) {
                    LLVMNativePointer value0 = LLVMTypes.asNativePointer(value);
                    if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(value0)) {
                        return nativePointerObjectConversion(value0, item, ConditionProfile.getUncached());
                    }
                }
                if (LLVMTypes.isManagedPointer(value)) {
                    LLVMManagedPointer value0 = LLVMTypes.asManagedPointer(value);
                    if (!LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(value0)) {
                        return managedPointerObjectConversion(value0, item, LLVMNativePointerSupportFactory.ToNativePointerNodeGen.getUncached(), ConditionProfile.getUncached());
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, value, item);
            }

            @Override
            public NodeCost getCost() {
                // Reported as megamorphic because every type is handled by one generic path.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
    }

    @GeneratedBy(LLVMVaListStorage.LongConversionHelperNode.class)
    public static final class LongConversionHelperNodeGen extends LLVMVaListStorage.LongConversionHelperNode implements GenerateAOT.Provider {

        private static final LongConversionHelperNodeGen.Uncached UNCACHED = new LongConversionHelperNodeGen.Uncached();

        /**
         * Holds the specialization bits for this node, used the same way as state_0_ in
         * IntegerConversionHelperNodeGen.
         */
        @SuppressWarnings("FieldMayBeFinal") @CompilerDirectives.CompilationFinal private int state_0_;
        @SuppressWarnings("FieldMayBeFinal") @Node.Child private LongConversionHelperNodeGen.CompoundObjectConversionData compoundObjectConversion_cache;
        @Node.Child private LLVMManagedReadLibrary compoundObjectConversionManaged_compObjReadLib_;

        /**
         * Private constructor, so new nodes are built only through this class.
         */
        private LongConversionHelperNodeGen() {
        }

        @GeneratedBy(LLVMVaListStorage.LongConversionHelperNode.class)
        @DenyReplace
        private static final class CompoundObjectConversionData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * A 64-bit offset load, where the integer helper uses a 32-bit one.
             */
            @Node.Child LLVMI64LoadNode.LLVMI64OffsetLoadNode offsetLoad_;

            CompoundObjectConversionData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }
    }

}

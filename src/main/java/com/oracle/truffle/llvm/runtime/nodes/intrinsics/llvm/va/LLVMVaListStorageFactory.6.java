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
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;
import com.oracle.truffle.llvm.runtime.vector.LLVMFloatVector;

import java.lang.invoke.VarHandle;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Holds the specialized node classes for the va_list value conversion helpers. The read library
 * factory below is resolved once and shared by every cached and uncached instance.
 */
@GeneratedBy(LLVMVaListStorage.class)
public final class LLVMVaListStorageFactory {

    /**
     * Shared resolution of the managed read library. Cached nodes create dispatched instances from
     * it, and the uncached path asks it for its uncached form.
     */
    private static final LibraryFactory<LLVMManagedReadLibrary> L_L_V_M_MANAGED_READ_LIBRARY_ = LibraryFactory.resolve(LLVMManagedReadLibrary.class);

    @GeneratedBy(LLVMVaListStorage.ShortConversionHelperNode.class)
    public static final class ShortConversionHelperNodeGen extends LLVMVaListStorage.ShortConversionHelperNode implements GenerateAOT.Provider {

        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bit 0 set means prepareForAOT has finished and resetAOT_ may clear the caches. For
         * example, a fully prepared node holds 0b1111111111.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;

        @CompilerDirectives.CompilationFinal private ConditionProfile intConversion_conditionProfile_;
        @CompilerDirectives.CompilationFinal private LongConversionData longConversion_cache;
        @CompilerDirectives.CompilationFinal private UbleConversionData ubleConversion_cache;
        @CompilerDirectives.CompilationFinal private ConditionProfile floatVectorConversion_conditionProfile_;
        /**
         * Both compound conversions get their own read library child, so each can specialize on
         * its own receivers.
         */
        @Node.Child private LLVMManagedReadLibrary compoundObjectConversion_compObjReadLib_;
        @Node.Child private LLVMManagedReadLibrary compoundObjectConversionManaged_compObjReadLib_;
        @CompilerDirectives.CompilationFinal private NativePointerObjectConversionData nativePointerObjectConversion_cache;
        /**
         * This cache holds a child node, so it must be a Node itself and be adopted with insert().
         */
        @Node.Child private ManagedPointerObjectConversionData managedPointerObjectConversion_cache;

        /**
         * Activates every conversion up front, so the node can be compiled before it has seen any
         * value. It may be called more than once. After the first complete run, it returns at
         * once.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            // If the node can be adopted into a tree, the tree lock must be held, because this
            // method writes the cache fields without any other synchronization.
            assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            if ((state_0_ & 0b1) != 0) /* is-prepared */ {
                return;
            }
            // The start marker is written before any cache, while bit 0 stays clear until every
            // block below has finished. If a cache initializer throws, the node is left marked as
            // started but not prepared.
            state_0_ = state_0_ | 0b10 /* add-active */;
            {
                int localState = 0b100 /* add-active */;
                ConditionProfile localIntConversionProfile = ConditionProfile.create();
                // This check only fails on null, and then requireNonNull throws
                // NullPointerException carrying the message. A cache left at its default value
                // would read as "not yet initialized".
                if (localIntConversionProfile == null) {
                    Objects.requireNonNull(localIntConversionProfile, "Specialization 'intConversion(Integer, int, ConditionProfile)' cache 'conditionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                }
                // The fence keeps earlier writes ahead of the publishing store. A thread that
                // reads the field without the lock then never sees a half-built value.
                VarHandle.storeStoreFence();
                intConversion_conditionProfile_ = localIntConversionProfile;
                // The profile is disabled so that prepared code does not rely on branch counts it
                // never recorded. resetAOT_ later resets it instead of dropping it.
                intConversion_conditionProfile_.disable();
                state_0_ = state_0_ | localState;
            }
            {
                int localState = 0b1000 /* add-active */;
                LongConversionData localLongConversionCache = new ShortConversionHelperNodeGen.LongConversionData();
                ConditionProfile localConditionProfile1 = ConditionProfile.create();
                if (localConditionProfile1 == null) {
                    Objects.requireNonNull(localConditionProfile1, "Specialization 'longConversion(Long, int, ConditionProfile, ConditionProfile)' cache 'conditionProfile1' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                }
                localLongConversionCache.conditionProfile1_ = localConditionProfile1;
                ConditionProfile localConditionProfile2 = ConditionProfile.create();
                if (localConditionProfile2 == null) {
                    Objects.requireNonNull(localConditionProfile2, "Specialization 'longConversion(Long, int, ConditionProfile, ConditionProfile)' cache 'conditionProfile2' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                }
                localLongConversionCache.conditionProfile2_ = localConditionProfile2;
                // Here the profiles are disabled before the fence, so the holder is published
                // already in its final state.
                localLongConversionCache.conditionProfile1_.disable();
                localLongConversionCache.conditionProfile2_.disable();
                VarHandle.storeStoreFence();
                longConversion_cache = localLongConversionCache;
                state_0_ = state_0_ | localState;
            }
            {
                int localState = 0b10000 /* add-active */;
                // This holder serves the doubleConversion specialization. Its state bit is
                // 0b10000.
                UbleConversionData localUbleConversionCache = new ShortConversionHelperNodeGen.UbleConversionData();
                ConditionProfile localConditionProfile1 = ConditionProfile.create();
                if (localConditionProfile1 == null) {
                    Objects.requireNonNull(localConditionProfile1, "Specialization 'doubleConversion(Double, int, ConditionProfile, ConditionProfile)' cache 'conditionProfile1' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                }
                localUbleConversionCache.conditionProfile1_ = localConditionProfile1;
                ConditionProfile localConditionProfile2 = ConditionProfile.create();
                if (localConditionProfile2 == null) {
                    Objects.requireNonNull(localConditionProfile2, "Specialization 'doubleConversion(Double, int, ConditionProfile, ConditionProfile)' cache 'conditionProfile2' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                }
                localUbleConversionCache.conditionProfile2_ = localConditionProfile2;
                localUbleConversionCache.conditionProfile1_.disable();
                localUbleConversionCache.conditionProfile2_.disable();
                VarHandle.storeStoreFence();
                ubleConversion_cache = localUbleConversionCache;
                state_0_ = state_0_ | localState;
            }
            {
                int localState = 0b100000 /* add-active */;
                ConditionProfile localFloatVectorConversionProfile = ConditionProfile.create();
                if (localFloatVectorConversionProfile == null) {
                    Objects.requireNonNull(localFloatVectorConversionProfile, "Specialization 'floatVectorConversion(LLVMFloatVector, int, ConditionProfile)' cache 'conditionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                }
                VarHandle.storeStoreFence();
                floatVectorConversion_conditionProfile_ = localFloatVectorConversionProfile;
                floatVectorConversion_conditionProfile_.disable();
                state_0_ = state_0_ | localState;
            }
            {
                int localState = 0b1000000 /* add-active */;
                // Inserting the library adopts it as a child of this node before it is stored. The
                // dispatch limit of 1 caps how many receiver shapes it specializes on before going
                // generic.
                LLVMManagedReadLibrary $child0 = insert((LLVMManagedReadLibrary) LLVMVaListStorageFactory.L_L_V_M_MANAGED_READ_LIBRARY_.createDispatched(1));
                LLVMManagedReadLibrary localCompoundObjectConversionReadLib = $child0;
                if (localCompoundObjectConversionReadLib == null) {
                    Objects.requireNonNull(localCompoundObjectConversionReadLib, "Specialization 'compoundObjectConversion(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary)' cache 'compObjReadLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                }
                VarHandle.storeStoreFence();
                compoundObjectConversion_compObjReadLib_ = localCompoundObjectConversionReadLib;
                // Only providers can be prepared ahead of time. Any other library instance is
                // stored as it is.
                if (compoundObjectConversion_compObjReadLib_ instanceof GenerateAOT.Provider) {
                    // The depth check guards against unbounded recursion when children prepare
                    // their own children.
                    assert NodeUtil.assertRecursion(compoundObjectConversion_compObjReadLib_, 1);
                    ((GenerateAOT.Provider) compoundObjectConversion_compObjReadLib_).prepareForAOT(language, root);
                }
                state_0_ = state_0_ | localState;
            }
            {
                int localState = 0b10000000 /* add-active */;
                LLVMManagedReadLibrary $child0 = insert((LLVMManagedReadLibrary) LLVMVaListStorageFactory.L_L_V_M_MANAGED_READ_LIBRARY_.createDispatched(1));
                LLVMManagedReadLibrary localCompoundObjectConversionManagedReadLib = $child0;
                if (localCompoundObjectConversionManagedReadLib == null) {
                    Objects.requireNonNull(localCompoundObjectConversionManagedReadLib, "Specialization 'compoundObjectConversionManaged(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary)' cache 'compObjReadLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                }
                VarHandle.storeStoreFence();
                compoundObjectConversionManaged_compObjReadLib_ = localCompoundObjectConversionManagedReadLib;
                if (compoundObjectConversionManaged_compObjReadLib_ instanceof GenerateAOT.Provider) {
                    assert NodeUtil.assertRecursion(compoundObjectConversionManaged_compObjReadLib_, 1);
                    ((GenerateAOT.Provider) compoundObjectConversionManaged_compObjReadLib_).prepareForAOT(language, root);
                }
                state_0_ = state_0_ | localState;
            }
            {
                int localState = 0b100000000 /* add-active */;
                NativePointerObjectConversionData localNativePointerObjectConversionCache = new ShortConversionHelperNodeGen.NativePointerObjectConversionData();
                ConditionProfile localConditionProfile1 = ConditionProfile.create();
                if (localConditionProfile1 == null) {
                    Objects.requireNonNull(localConditionProfile1, "Specialization 'nativePointerObjectConversion(LLVMNativePointer, int, ConditionProfile, ConditionProfile)' cache 'conditionProfile1' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                }
                localNativePointerObjectConversionCache.conditionProfile1_ = localConditionProfile1;
                ConditionProfile localConditionProfile2 = ConditionProfile.create();
                if (localConditionProfile2 == null) {
                    Objects.requireNonNull(localConditionProfile2, "Specialization 'nativePointerObjectConversion(LLVMNativePointer, int, ConditionProfile, ConditionProfile)' cache 'conditionProfile2' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                }
                localNativePointerObjectConversionCache.conditionProfile2_ = localConditionProfile2;
                localNativePointerObjectConversionCache.conditionProfile1_.disable();
                localNativePointerObjectConversionCache.conditionProfile2_.disable();
                VarHandle.storeStoreFence();
                nativePointerObjectConversion_cache = localNativePointerObjectConversionCache;
                state_0_ = state_0_ | localState;
            }
            {
                int localState = 0b1000000000 /* add-active */;
                // The holder is inserted first, and the pointer node is then inserted under the
                // holder, not under this node. That keeps the holder the parent of its own child.
                ManagedPointerObjectConversionData localManagedPointerObjectConversionCache = insert(new ManagedPointerObjectConversionData());
                LLVMNativePointerSupport.ToNativePointerNode $child0 = localManagedPointerObjectConversionCache.insert(LLVMNativePointerSupportFactory.ToNativePointerNodeGen.create());
                LLVMNativePointerSupport.ToNativePointerNode localToNativePointer = $child0;
                if (localToNativePointer == null) {
                    Objects.requireNonNull(localToNativePointer, "Specialization 'managedPointerObjectConversion(LLVMManagedPointer, int, ToNativePointerNode, ConditionProfile, ConditionProfile)' cache 'toNativePointer' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                }
                localManagedPointerObjectConversionCache.toNativePointer_ = localToNativePointer;
                ConditionProfile localConditionProfile1 = ConditionProfile.create();
                if (localConditionProfile1 == null) {
                    Objects.requireNonNull(localConditionProfile1, "Specialization 'managedPointerObjectConversion(LLVMManagedPointer, int, ToNativePointerNode, ConditionProfile, ConditionProfile)' cache 'conditionProfile1' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                }
                localManagedPointerObjectConversionCache.conditionProfile1_ = localConditionProfile1;
                ConditionProfile localConditionProfile2 = ConditionProfile.create();
                if (localConditionProfile2 == null) {
                    Objects.requireNonNull(localConditionProfile2, "Specialization 'managedPointerObjectConversion(LLVMManagedPointer, int, ToNativePointerNode, ConditionProfile, ConditionProfile)' cache 'conditionProfile2' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                }
                localManagedPointerObjectConversionCache.conditionProfile2_ = localConditionProfile2;
                localManagedPointerObjectConversionCache.conditionProfile1_.disable();
                localManagedPointerObjectConversionCache.conditionProfile2_.disable();
                VarHandle.storeStoreFence();
                managedPointerObjectConversion_cache = localManagedPointerObjectConversionCache;
                // The native pointer node is prepared only after its holder has been published, so
                // it is already adopted into the tree when prepared.
                assert NodeUtil.assertRecursion(localManagedPointerObjectConversionCache.toNativePointer_, 1);
                ((GenerateAOT.Provider) localManagedPointerObjectConversionCache.toNativePointer_).prepareForAOT(language, root);
                state_0_ = state_0_ | localState;
            }
            // The prepared bit is set last, in one store, after every conversion bit.
            int newState = state_0_;
            newState = newState | 0b1 /* add-prepared */;
            state_0_ = newState;
        }

        /**
         * Undoes prepareForAOT. It does nothing unless the prepared bit is set. It clears every
         * state bit in one store, resets the two profiles held directly, and drops all holders and
         * library children so they are built again on demand.
         */
        private void resetAOT_() {
            int localState = state_0_;
            if ((localState & (0b1)) == 0) /* is-prepared */ {
                return;
            }
            state_0_ = 0;
            intConversion_conditionProfile_.reset();
            longConversion_cache = null;
            ubleConversion_cache = null;
            floatVectorConversion_conditionProfile_.reset();
            compoundObjectConversion_compObjReadLib_ = null;
            compoundObjectConversionManaged_compObjReadLib_ = null;
            nativePointerObjectConversion_cache = null;
            managedPointerObjectConversion_cache = null;
        }

        @NeverDefault
        public static LLVMVaListStorage.ShortConversionHelperNode create() {
            return new ShortConversionHelperNodeGen();
        }

        @NeverDefault
        public static LLVMVaListStorage.ShortConversionHelperNode getUncached() {
            return UNCACHED;
        }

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

        @GeneratedBy(LLVMVaListStorage.ShortConversionHelperNode.class)
        @DenyReplace
        private static final class ManagedPointerObjectConversionData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child LLVMNativePointerSupport.ToNativePointerNode toNativePointer_;
            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile1_;
            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile2_;

            ManagedPointerObjectConversionData() {
            }

            /**
             * The holder is only a container, so it reports no cost of its own.
             */
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        @GeneratedBy(LLVMVaListStorage.ShortConversionHelperNode.class)
        @DenyReplace
        private static final class Uncached extends LLVMVaListStorage.ShortConversionHelperNode {

            /**
             * The type checks run in the same order as the cached specializations. Byte and Short
             * need no profile. Any value not matched below, including a native-typed pointer that
             * fails the native check, ends in UnsupportedSpecializationException.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(Object value, int vaListStorageSize) {
                if (value instanceof Byte) {
                    Byte value1 = (Byte) value;
                    return byteConversion(value1, vaListStorageSize);
                }
                if (value instanceof Short) {
                    Short value1 = (Short) value;
                    return shortConversion(value1, vaListStorageSize);
                }
                if (value instanceof Integer) {
                    Integer value1 = (Integer) value;
                    return intConversion(value1, vaListStorageSize, ConditionProfile.getUncached());
                }
                if (value instanceof Long) {
                    Long value1 = (Long) value;
                    return longConversion(value1, vaListStorageSize, ConditionProfile.getUncached(), ConditionProfile.getUncached());
                }
                if (value instanceof Double) {
                    Double value1 = (Double) value;
                    return doubleConversion(value1, vaListStorageSize, ConditionProfile.getUncached(), ConditionProfile.getUncached());
                }
                if (value instanceof LLVMFloatVector) {
                    LLVMFloatVector value1 = (LLVMFloatVector) value;
                    return floatVectorConversion(value1, vaListStorageSize, ConditionProfile.getUncached());
                }
                if (value instanceof LLVMVarArgCompoundValue) {
                    LLVMVarArgCompoundValue value1 = (LLVMVarArgCompoundValue) value;
                    // A compound value is routed by where its address points. Native addresses
                    // take the first conversion, and all others take the managed one.
                    if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(value1.getAddr())) {
                        return compoundObjectConversion(value1, vaListStorageSize, (LLVMManagedReadLibrary) LLVMVaListStorageFactory.L_L_V_M_MANAGED_READ_LIBRARY_.getUncached());
                    }
                    if (!LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(value1.getAddr())) {
                        return compoundObjectConversionManaged(value1, vaListStorageSize, (LLVMManagedReadLibrary) LLVMVaListStorageFactory.L_L_V_M_MANAGED_READ_LIBRARY_.getUncached());
                    }
                }
                if (LLVMTypes.isNativePointer(value)) {
                    LLVMNativePointer value1 = LLVMTypes.asNativePointer(value);
                    if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(value1)) {
                        return nativePointerObjectConversion(value1, vaListStorageSize, ConditionProfile.getUncached(), ConditionProfile.getUncached());
                    }
                }
                if (LLVMTypes.isManagedPointer(value)) {
                    LLVMManagedPointer value1 = LLVMTypes.asManagedPointer(value);
                    if (!LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(value1)) {
                        return managedPointerObjectConversion(value1, vaListStorageSize, LLVMNativePointerSupportFactory.ToNativePointerNodeGen.getUncached(), ConditionProfile.getUncached(), ConditionProfile.getUncached());
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, value, vaListStorageSize);
            }

            public NodeCost getCost() {
                // Since every type is handled behind one boundary call, this node reports itself
                // as megamorphic.
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * One instance is shared by all callers, so it must never be adopted into a tree.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    @GeneratedBy(LLVMVaListStorage.IntegerConversionHelperNode.class)
    public static final class IntegerConversionHelperNodeGen extends LLVMVaListStorage.IntegerConversionHelperNode implements GenerateAOT.Provider {

        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;

        @CompilerDirectives.CompilationFinal private ConditionProfile longConversion_conditionProfile_;
        @CompilerDirectives.CompilationFinal private ConditionProfile ubleConversion_conditionProfile_;
        @Node.Child private CompoundObjectConversionData compoundObjectConversion_cache;

        @GeneratedBy(LLVMVaListStorage.IntegerConversionHelperNode.class)
        @DenyReplace
        private static final class CompoundObjectConversionData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child LLVMI32LoadNode.LLVMI32OffsetLoadNode offsetLoad_;

            CompoundObjectConversionData() {
            }

            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }
    }
}

package com.oracle.truffle.llvm.runtime.nodes.intrinsics.llvm.va;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.NodeUtil;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.api.profiles.ConditionProfile;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedReadLibrary;
import com.oracle.truffle.llvm.runtime.nodes.memory.LLVMNativePointerSupport;
import com.oracle.truffle.llvm.runtime.nodes.memory.LLVMNativePointerSupportFactory;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI8LoadNode;

import java.lang.invoke.VarHandle;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

@GeneratedBy(LLVMVaListStorage.class)
public final class LLVMVaListStorageFactory {

    /**
     * The library factory is resolved once per class and shared by every node instance that
     * creates a dispatched library from it.
     */
    private static final LibraryFactory<LLVMManagedReadLibrary> L_L_V_M_MANAGED_READ_LIBRARY_ = LibraryFactory.resolve(LLVMManagedReadLibrary.class);

    @GeneratedBy(LLVMVaListStorage.ByteConversionHelperNode.class)
    public static final class ByteConversionHelperNodeGen extends LLVMVaListStorage.ByteConversionHelperNode implements GenerateAOT.Provider {

        /**
         * Bit 0 records that AOT preparation is complete. Bits 1 to 11 record which
         * specializations are active. The field is compilation-final, so compiled code treats its
         * value as constant.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        @CompilerDirectives.CompilationFinal private ConditionProfile shortConversion_conditionProfile_;
        @CompilerDirectives.CompilationFinal private IntConversionData intConversion_cache;
        @CompilerDirectives.CompilationFinal private LongConversionData longConversion_cache;
        @CompilerDirectives.CompilationFinal private UbleConversionData ubleConversion_cache;
        @CompilerDirectives.CompilationFinal private FloatVectorConversionData floatVectorConversion_cache;
        @Child private CompoundObjectConversionNativeData compoundObjectConversionNative_cache;
        @Child private LLVMManagedReadLibrary compoundObjectConversionManaged_compObjReadLib_;
        @CompilerDirectives.CompilationFinal private NativePointerObjectConversionData nativePointerObjectConversion_cache;
        @Child private ManagedPointerObjectConversionData managedPointerObjectConversion_cache;

        /**
         * This holder exists only to group the profiles of one specialization, so that a single
         * reference can be published atomically. It owns no child nodes and is therefore not a
         * Node.
         */
        @GeneratedBy(LLVMVaListStorage.ByteConversionHelperNode.class)
        @DenyReplace
        private static final class IntConversionData implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile1_;
            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile2_;

            IntConversionData() {
            }
        }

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
         * These holders report a cost of NONE so they do not add to the cost of the node that owns
         * them.
         */
        @GeneratedBy(LLVMVaListStorage.ByteConversionHelperNode.class)
        @DenyReplace
        private static final class CompoundObjectConversionNativeData extends Node implements DSLSupport.SpecializationDataNode {

            @Child LLVMI8LoadNode.LLVMI8OffsetLoadNode offsetLoad_;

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

        /**
         * This holder has both a child node and profiles. The child needs a parent, so the holder
         * is a Node, unlike the profile-only holders.
         */
        @GeneratedBy(LLVMVaListStorage.ByteConversionHelperNode.class)
        @DenyReplace
        private static final class ManagedPointerObjectConversionData extends Node implements DSLSupport.SpecializationDataNode {

            @Child LLVMNativePointerSupport.ToNativePointerNode toNativePointer_;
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

        /**
         * The node counts as uninitialized when no specialization bit is set, even if preparation
         * has run.
         */
        @Override
        public NodeCost getCost() {
            // Bit 0 is masked out because it records preparation, not an active specialization.
            // The mask 0xffe keeps bits 1 to 11. Clearing the lowest set bit with x & (x - 1)
            // leaves zero only when at most one bit was set. Example: 0x004 & 0x003 is 0, so the
            // node is monomorphic. 0x006 & 0x005 is 0x004, so it is polymorphic.
            final int state_0 = this.state_0_;
            // bits 1..11 mark the active specializations
            if ((state_0 & 0x00000ffe) == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & 0x00000ffe & (state_0 & 0x00000ffe) - 1) == 0) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            // Preparation rewrites the specialization state and cache fields, so an adoptable node
            // must hold the tree lock while it runs; an unadopted node has no other readers and
            // skips the check. The assert runs only when assertions are enabled.
            assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            // bit 0 marks that AOT preparation has already been done
            if ((state_0_ & 0x00000001) != 0) {
                return;
            }

            // Every specialization is switched on at once, so the prepared node does not have to
            // choose one on first execution. Each bit is set just before its cache is built. Bit 1
            // goes with shortConversion, and bit 11 with the last case below.
            this.state_0_ = this.state_0_ | 0x00000002 /* set-state_0 */;
            {
                ConditionProfile conditionProfile__ = ConditionProfile.create();
                // A cache initializer must never return null here. A null result throws with this
                // message and leaves bit 0 clear, so preparation counts as unfinished.
                java.util.Objects.requireNonNull(conditionProfile__,
                                "Specialization 'shortConversion(Short, int, ConditionProfile)' cache 'conditionProfile' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence makes sure the profile is fully built before its reference is stored.
                // A thread reading the field without the lock then never sees a profile that is
                // only half set up.
                VarHandle.storeStoreFence();
                this.shortConversion_conditionProfile_ = conditionProfile__;
                // The profile is disabled so it records no branch counts. Code prepared ahead of
                // time then keeps both outcomes of each condition and does not rely on frequencies
                // that were never observed.
                this.shortConversion_conditionProfile_.disable();
            }
            this.state_0_ = this.state_0_ | 0x00000004 /* set-state_0 */;
            {
                // The data object is filled and its profiles are disabled before it is published
                // on line 184. Readers that find a non-null intConversion_cache can rely on both
                // profiles being present.
                IntConversionData data = new IntConversionData();
                ConditionProfile conditionProfile1__ = ConditionProfile.create();
                java.util.Objects.requireNonNull(conditionProfile1__,
                                "Specialization 'intConversion(Integer, int, ConditionProfile, ConditionProfile)' cache 'conditionProfile1' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                data.conditionProfile1_ = conditionProfile1__;
                ConditionProfile conditionProfile2__ = ConditionProfile.create();
                java.util.Objects.requireNonNull(conditionProfile2__,
                                "Specialization 'intConversion(Integer, int, ConditionProfile, ConditionProfile)' cache 'conditionProfile2' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                data.conditionProfile2_ = conditionProfile2__;
                data.conditionProfile1_.disable();
                data.conditionProfile2_.disable();
                // This fence orders the writes to the data object's fields before the store that
                // publishes it. Moving the publish above it could expose null profiles.
                VarHandle.storeStoreFence();
                this.intConversion_cache = data;
            }
            this.state_0_ = this.state_0_ | 0x00000008 /* set-state_0 */;
            {
                LongConversionData data = new LongConversionData();
                ConditionProfile conditionProfile1__ = ConditionProfile.create();
                java.util.Objects.requireNonNull(conditionProfile1__,
                                "Specialization 'longConversion(Long, int, ConditionProfile, ConditionProfile, ConditionProfile)' cache 'conditionProfile1' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                data.conditionProfile1_ = conditionProfile1__;
                ConditionProfile conditionProfile2__ = ConditionProfile.create();
                java.util.Objects.requireNonNull(conditionProfile2__,
                                "Specialization 'longConversion(Long, int, ConditionProfile, ConditionProfile, ConditionProfile)' cache 'conditionProfile2' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                data.conditionProfile2_ = conditionProfile2__;
                ConditionProfile conditionProfile3__ = ConditionProfile.create();
                java.util.Objects.requireNonNull(conditionProfile3__,
                                "Specialization 'longConversion(Long, int, ConditionProfile, ConditionProfile, ConditionProfile)' cache 'conditionProfile3' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                data.conditionProfile3_ = conditionProfile3__;
                data.conditionProfile1_.disable();
                data.conditionProfile2_.disable();
                data.conditionProfile3_.disable();
                VarHandle.storeStoreFence();
                this.longConversion_cache = data;
            }
            this.state_0_ = this.state_0_ | 0x00000010 /* set-state_0 */;
            {
                UbleConversionData data = new UbleConversionData();
                ConditionProfile conditionProfile1__ = ConditionProfile.create();
                java.util.Objects.requireNonNull(conditionProfile1__,
                                "Specialization 'doubleConversion(Double, int, ConditionProfile, ConditionProfile, ConditionProfile)' cache 'conditionProfile1' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                data.conditionProfile1_ = conditionProfile1__;
                ConditionProfile conditionProfile2__ = ConditionProfile.create();
                java.util.Objects.requireNonNull(conditionProfile2__,
                                "Specialization 'doubleConversion(Double, int, ConditionProfile, ConditionProfile, ConditionProfile)' cache 'conditionProfile2' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                data.conditionProfile2_ = conditionProfile2__;
                ConditionProfile conditionProfile3__ = ConditionProfile.create();
                java.util.Objects.requireNonNull(conditionProfile3__,
                                "Specialization 'doubleConversion(Double, int, ConditionProfile, ConditionProfile, ConditionProfile)' cache 'conditionProfile3' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                data.conditionProfile3_ = conditionProfile3__;
                data.conditionProfile1_.disable();
                data.conditionProfile2_.disable();
                data.conditionProfile3_.disable();
                VarHandle.storeStoreFence();
                this.ubleConversion_cache = data;
            }
            // The specialization for bit 5 keeps no cached state, so only its bit is set. Bit 6
            // then covers floatVectorConversion.
            this.state_0_ = this.state_0_ | 0x00000020 /* set-state_0 */;
            this.state_0_ = this.state_0_ | 0x00000040 /* set-state_0 */;
            {
                FloatVectorConversionData data = new FloatVectorConversionData();
                ConditionProfile conditionProfile1__ = ConditionProfile.create();
                java.util.Objects.requireNonNull(conditionProfile1__,
                                "Specialization 'floatVectorConversion(LLVMFloatVector, int, ConditionProfile, ConditionProfile)' cache 'conditionProfile1' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                data.conditionProfile1_ = conditionProfile1__;
                ConditionProfile conditionProfile2__ = ConditionProfile.create();
                java.util.Objects.requireNonNull(conditionProfile2__,
                                "Specialization 'floatVectorConversion(LLVMFloatVector, int, ConditionProfile, ConditionProfile)' cache 'conditionProfile2' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                data.conditionProfile2_ = conditionProfile2__;
                data.conditionProfile1_.disable();
                data.conditionProfile2_.disable();
                VarHandle.storeStoreFence();
                this.floatVectorConversion_cache = data;
            }
            this.state_0_ = this.state_0_ | 0x00000080 /* set-state_0 */;
            {
                // This data object holds a child node, so it is a Node adopted by this node. That
                // keeps offsetLoad_ in the tree with a parent, which a plain object could not do.
                CompoundObjectConversionNativeData data = super.insert(new CompoundObjectConversionNativeData());
                // The load node is adopted by the data object, not by this node, so its parent is
                // the data holder.
                data.offsetLoad_ = data.insert(LLVMI8LoadNode.LLVMI8OffsetLoadNode.create());
                VarHandle.storeStoreFence();
                this.compoundObjectConversionNative_cache = data;
                // The check limits how deeply preparation may descend into the same kind of node
                // before the child is prepared.
                assert NodeUtil.assertRecursion(data.offsetLoad_, 1);
                ((GenerateAOT.Provider) data.offsetLoad_).prepareForAOT(language, root);
            }
            this.state_0_ = this.state_0_ | 0x00000100 /* set-state_0 */;
            {
                // One shared library node, dispatched with a limit of 1, serves the managed
                // compound case. It is a direct child, so no separate data holder is needed.
                LLVMManagedReadLibrary compObjReadLib__ = this.insert(LLVMVaListStorageFactory.L_L_V_M_MANAGED_READ_LIBRARY_.createDispatched(1));
                java.util.Objects.requireNonNull(compObjReadLib__,
                                "Specialization 'compoundObjectConversionManaged(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary)' cache 'compObjReadLib' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.compoundObjectConversionManaged_compObjReadLib_ = compObjReadLib__;
                // Unlike the load node, the library instance is only prepared when it actually
                // supports AOT preparation. Otherwise it is left as created.
                if (this.compoundObjectConversionManaged_compObjReadLib_ instanceof GenerateAOT.Provider) {
                    assert NodeUtil.assertRecursion(this.compoundObjectConversionManaged_compObjReadLib_, 1);
                    ((GenerateAOT.Provider) this.compoundObjectConversionManaged_compObjReadLib_).prepareForAOT(language, root);
                }
            }
            this.state_0_ = this.state_0_ | 0x00000200 /* set-state_0 */;
            {
                NativePointerObjectConversionData data = new NativePointerObjectConversionData();
                ConditionProfile conditionProfile1__ = ConditionProfile.create();
                java.util.Objects.requireNonNull(conditionProfile1__,
                                "Specialization 'nativePointerObjectConversion(LLVMNativePointer, int, ConditionProfile, ConditionProfile, ConditionProfile)' cache 'conditionProfile1' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                data.conditionProfile1_ = conditionProfile1__;
                ConditionProfile conditionProfile2__ = ConditionProfile.create();
                java.util.Objects.requireNonNull(conditionProfile2__,
                                "Specialization 'nativePointerObjectConversion(LLVMNativePointer, int, ConditionProfile, ConditionProfile, ConditionProfile)' cache 'conditionProfile2' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                data.conditionProfile2_ = conditionProfile2__;
                ConditionProfile conditionProfile3__ = ConditionProfile.create();
                java.util.Objects.requireNonNull(conditionProfile3__,
                                "Specialization 'nativePointerObjectConversion(LLVMNativePointer, int, ConditionProfile, ConditionProfile, ConditionProfile)' cache 'conditionProfile3' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                data.conditionProfile3_ = conditionProfile3__;
                data.conditionProfile1_.disable();
                data.conditionProfile2_.disable();
                data.conditionProfile3_.disable();
                VarHandle.storeStoreFence();
                this.nativePointerObjectConversion_cache = data;
            }
            this.state_0_ = this.state_0_ | 0x00000400 /* set-state_0 */;
            {
                // The holder is a Node because it owns the child toNativePointer_. It is inserted
                // first so the child can be adopted by it on the next line.
                ManagedPointerObjectConversionData data = super.insert(new ManagedPointerObjectConversionData());
                LLVMNativePointerSupport.ToNativePointerNode toNativePointer__ = data.insert(LLVMNativePointerSupportFactory.ToNativePointerNodeGen.create());
                java.util.Objects.requireNonNull(toNativePointer__,
                                "Specialization 'managedPointerObjectConversion(LLVMManagedPointer, int, ToNativePointerNode, ConditionProfile, ConditionProfile, ConditionProfile)' cache 'toNativePointer' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                data.toNativePointer_ = toNativePointer__;
                ConditionProfile conditionProfile1__ = ConditionProfile.create();
                java.util.Objects.requireNonNull(conditionProfile1__,
                                "Specialization 'managedPointerObjectConversion(LLVMManagedPointer, int, ToNativePointerNode, ConditionProfile, ConditionProfile, ConditionProfile)' cache 'conditionProfile1' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                data.conditionProfile1_ = conditionProfile1__;
                ConditionProfile conditionProfile2__ = ConditionProfile.create();
                java.util.Objects.requireNonNull(conditionProfile2__,
                                "Specialization 'managedPointerObjectConversion(LLVMManagedPointer, int, ToNativePointerNode, ConditionProfile, ConditionProfile, ConditionProfile)' cache 'conditionProfile2' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                data.conditionProfile2_ = conditionProfile2__;
                ConditionProfile conditionProfile3__ = ConditionProfile.create();
                java.util.Objects.requireNonNull(conditionProfile3__,
                                "Specialization 'managedPointerObjectConversion(LLVMManagedPointer, int, ToNativePointerNode, ConditionProfile, ConditionProfile, ConditionProfile)' cache 'conditionProfile3' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                data.conditionProfile3_ = conditionProfile3__;
                data.conditionProfile1_.disable();
                data.conditionProfile2_.disable();
                data.conditionProfile3_.disable();
                VarHandle.storeStoreFence();
                this.managedPointerObjectConversion_cache = data;
                // The child is prepared only after the holder is published. Its own preparation
                // then runs while it already sits in the tree.
                assert NodeUtil.assertRecursion(data.toNativePointer_, 1);
                ((GenerateAOT.Provider) data.toNativePointer_).prepareForAOT(language, root);
            }
            // Bit 11 is the last specialization. Once it is set, every case from bit 1 to bit 11
            // is active and getCost reports the node as polymorphic.
            this.state_0_ = this.state_0_ | 0x00000800 /* set-state_0 */;

            // Bit 0 is set only after every cache below is in place. If any initializer throws,
            // the flag stays clear and the next call runs preparation again instead of returning
            // early with partly filled caches.
            this.state_0_ = this.state_0_ | 0x00000001 /* set-state_0 */;
        }

    }

}

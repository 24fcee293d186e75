/*
 * Supplies the specializing node classes behind the helper nodes declared in LLVMVaListStorage: a
 * delegate that passes values to createWrapper, five helpers that convert a vararg value to byte,
 * short, int, long or pointer form, two argument expanders that return an Object[] for a value,
 * and a node that loads from a register save area. Every class keeps an int state_0_: bit 0 marks
 * ahead-of-time preparation and the higher bits record which specializations have been seen.
 * execute tries only the active cases, in a fixed order; if none matches it invalidates compiled
 * code and calls executeAndSpecialize, which picks the first matching case, builds its cache, sets
 * its bit and runs it. prepareForAOT fills every cache up front, and resetAOT_ throws that work
 * away on the first interpreted call. Each class also has one shared, non-adoptable Uncached
 * instance that re-checks every guard on each call and uses uncached profiles and children.
 */
package com.oracle.truffle.llvm.runtime.nodes.intrinsics.llvm.va;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.NodeUtil;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.api.profiles.ConditionProfile;
import com.oracle.truffle.llvm.runtime.LLVMVarArgCompoundValue;
import com.oracle.truffle.llvm.runtime.floating.LLVM80BitFloat;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedReadLibrary;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMTypes;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.llvm.va.LLVMVaListStorage.LoadFromAreaNode;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.llvm.va.LLVMVaListStorage.NumberConversionHelperNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.LLVMNativePointerSupport;
import com.oracle.truffle.llvm.runtime.nodes.memory.LLVMNativePointerSupportFactory;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMDoubleLoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMDoubleLoadNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMFloatLoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMFloatLoadNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI16LoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI16LoadNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI1LoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI1LoadNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI32LoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI32LoadNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI64LoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI64LoadNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI8LoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI8LoadNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMPointerLoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMPointerLoadNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.memory.store.LLVMPointerStoreNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.store.LLVMPointerStoreNodeGen;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;
import com.oracle.truffle.llvm.runtime.types.Type;
import com.oracle.truffle.llvm.runtime.vector.LLVMDoubleVector;
import com.oracle.truffle.llvm.runtime.vector.LLVMFloatVector;

import java.lang.invoke.VarHandle;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

@SuppressWarnings({"unused", "javadoc", "static-method"})
@GeneratedBy(LLVMVaListStorage.class)
public final class LLVMVaListStorageFactory {
    // Resolved once and shared by all the helper classes below. They use it either to create a
    // dispatched LLVMManagedReadLibrary with a cache limit of 1, which is inserted as a child for
    // the managed compound-value cases, or to get the uncached library in their Uncached variants.
    private static final LibraryFactory<LLVMManagedReadLibrary> L_L_V_M_MANAGED_READ_LIBRARY_ = LibraryFactory.resolve(LLVMManagedReadLibrary.class);

    // Has two specializations. Pointer values (bit 1) call createWrapper with a wrapper factory
    // cached as a child. Every other value (bit 2) calls createWrapper(Object). Bit 0 means the
    // node was prepared ahead of time and has not yet run in the interpreter.
    @GeneratedBy(LLVMVaListStorage.VAListPointerWrapperFactoryDelegate.class)
    public static final class VAListPointerWrapperFactoryDelegateNodeGen extends LLVMVaListStorage.VAListPointerWrapperFactoryDelegate implements GenerateAOT.Provider {

        /**
         * One instance serves every caller of getUncached. Because it is not adoptable it never
         * gets a parent, so it can be shared across trees.
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bit 0 marks AOT preparation, bit 1 the pointer case and bit 2 the generic case. It is
         * CompilationFinal, so compiled code treats the value as constant; any change to it must
         * be preceded by a transfer to the interpreter.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Stays null until the pointer case is first specialized or the node is AOT-prepared.
         * resetAOT_ sets it back to null.
         */
        @Node.Child private VAListPointerWrapperFactoryDelegateNodeGen.CreateWrapperData createWrapper_cache;

        /**
         * Private constructor: instances come only from create(), so every cached node starts with
         * state 0.
         */
        private VAListPointerWrapperFactoryDelegateNodeGen() {
        }

        /**
         * Decides whether createWrapper(Object) may take the value. It returns false only when the
         * pointer specialization is still inactive and the value is a pointer. Example: with state
         * 0b100 (generic only), a pointer gets false, so execute falls through to
         * executeAndSpecialize, which adds bit 1 instead of routing the pointer through the
         * generic case.
         */
        private boolean fallbackGuard_(int state, Object value) {
            // The pointer check is needed only while bit 1 is clear; once the pointer case is
            // active, pointers have already been served by the branch before this guard runs.
            if ((state & 0b10) == 0  && LLVMTypes.isPointer(value)) {
                return false;
            }
            return true;
        }

        /**
         * Fast path: answers from the active specializations when it can and respecializes
         * otherwise.
         */
        @Override
        public Object execute(Object value) {
            // The state is read into a local once, so every check in this call sees the same
            // snapshot even if another thread respecializes meanwhile.
            int state = this.state_0_;
            // After prepareForAOT, the first interpreted call always goes through
            // executeAndSpecialize. That call resets the prepared caches and respecializes on the
            // value actually seen.
            if (CompilerDirectives.inInterpreter() && ((state & 0b1) != 0)) {
                // prepared for AOT: re-specialize on first interpreted execution
                return executeAndSpecialize(value);
            }
            // Mask 0b110 covers both specialization bits. With state 0 (uninitialized), or 1
            // (prepared but compiled), no fast case is attempted.
            if ((state & 0b110) != 0) /* is-active createWrapper(LLVMPointer, VAListPointerWrapperFactory) || createWrapper(Object) */ {
                // The pointer case is tried before the generic case, which keeps the same order
                // that executeAndSpecialize uses.
                if ((state & 0b10) != 0 /* is-active createWrapper(LLVMPointer, VAListPointerWrapperFactory) */ && LLVMTypes.isPointer(value)) {
                    LLVMPointer pointerValue = LLVMTypes.asPointer(value);
                    VAListPointerWrapperFactoryDelegateNodeGen.CreateWrapperData wrapperData;
                    // The cache can be null here if resetAOT_ has cleared it. In that case control
                    // falls through to respecialization instead of dereferencing null.
                    if ((wrapperData = this.createWrapper_cache) != null) {
                        return createWrapper(pointerValue, wrapperData.wrapperFactory_);
                    }
                }
                // The generic case must also pass fallbackGuard_, so a pointer never reaches
                // createWrapper(Object) while the pointer specialization is inactive.
                if ((state & 0b100) != 0 /* is-active createWrapper(Object) */ && fallbackGuard_(state, value)) {
                    return createWrapper(value);
                }
            }
            // No active case matched. Compiled code specialized on the old state is discarded
            // before the state changes, so no compiled code keeps running against stale state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        /**
         * Chooses the specialization for the value, records it in state_0_ and returns its result.
         * Pointers always win over the generic case; this method never throws for lack of a match.
         */
        private Object executeAndSpecialize(Object value) {
            int state = this.state_0_;
            // If the node was AOT-prepared, resetAOT_ clears all prepared caches and zeroes the
            // state. The state is then re-read so the bits set below start from the reset value.
            if ((state & 0b1) != 0) {
                resetAOT_();
                state = this.state_0_;
            }
            // Pointer check first, mirroring the order in execute.
            if (LLVMTypes.isPointer(value)) {
                LLVMPointer pointerValue = LLVMTypes.asPointer(value);
                {
                    // The data node is inserted as a child of this node so that the wrapper
                    // factory inserted beneath it is adopted into the tree.
                    VAListPointerWrapperFactoryDelegateNodeGen.CreateWrapperData wrapperData = insert(new VAListPointerWrapperFactoryDelegateNodeGen.CreateWrapperData());
                    // The cached node passes true here; the Uncached variant passes false to the
                    // same factory method.
                    wrapperData.wrapperFactory_ = wrapperData.insert(LLVMVaListStorage.VAListPointerWrapperFactoryDelegate.createVAListPointerWrapperFactory(true));
                    // The fence orders the write of wrapperFactory_ before the cache is published.
                    // Another thread that sees createWrapper_cache therefore also sees its filled
                    // field.
                    VarHandle.storeStoreFence();
                    // Publishing the cache before setting bit 1 means any reader that finds the
                    // bit set, on a later call, finds a non-null cache unless a reset intervened.
                    this.createWrapper_cache = wrapperData;
                    // Bits are only added, never removed, outside resetAOT_. Previously seen cases
                    // therefore stay active after a new one is added.
                    state |= 0b10 /* add-active createWrapper(LLVMPointer, VAListPointerWrapperFactory) */;
                    this.state_0_ = state;
                    return createWrapper(pointerValue, wrapperData.wrapperFactory_);
                }
            }
            // Every non-pointer value lands here, so this node has no unsupported-input case.
            this.state_0_ = state |= 0b100 /* add-active createWrapper(Object) */;
            return createWrapper(value);
        }

        /**
         * Only bits 1 and 2 count. Example: state 0b010 gives MONOMORPHIC, state 0b110 gives
         * POLYMORPHIC, and 0b001 (prepared only) gives UNINITIALIZED.
         */
        public NodeCost getCost() {
            int s = this.state_0_;
            // The single-bit test x & (x - 1) is non-zero exactly when two or more bits are set.
            // For this two-bit mask it agrees with the explicit 0b110 comparison.
            if ((s & 0b110) == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((s & 0b110) == 0b110 || (s & 0b110 & ((s & 0b110) - 1)) != 0) {
                // multiple bits already seen
                return NodeCost.POLYMORPHIC;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Pre-builds the pointer cache and marks both specializations active, so compiled code can
         * be produced before any value has been seen. Bit 0 is set last, so the prepared flag
         * never appears on a node whose caches are not yet in place.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            // Preparation must run under the AST lock whenever the node is adoptable; the
            // assertion checks the current thread holds it.
            assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            // Preparation happens at most once. A second call leaves the existing caches alone.
            if ((state_0_ & 0b1) != 0) {
                return;
            }
            // Builds exactly the same cache as the pointer path in executeAndSpecialize, so
            // compiled code sees the same shape either way.
            VAListPointerWrapperFactoryDelegateNodeGen.CreateWrapperData wrapperData = insert(new VAListPointerWrapperFactoryDelegateNodeGen.CreateWrapperData());
            wrapperData.wrapperFactory_ = wrapperData.insert(LLVMVaListStorage.VAListPointerWrapperFactoryDelegate.createVAListPointerWrapperFactory(true));
            // Same publication ordering as in executeAndSpecialize: the field write happens before
            // the cache reference becomes visible.
            VarHandle.storeStoreFence();
            this.createWrapper_cache = wrapperData;
            // All three flags are ORed into the field one after another; none of these writes
            // clears a bit already present.
            this.state_0_ |= 0b10 /* add-active createWrapper(LLVMPointer, VAListPointerWrapperFactory) */;
            this.state_0_ |= 0b100 /* add-active createWrapper(Object) */;
            this.state_0_ |= 0b1 /* add-active is-first-create */;
        }

        /**
         * Undoes AOT preparation. Once bit 0 is set, the first interpreted call passes through
         * here and the node specializes again from zero on real inputs.
         */
        private void resetAOT_() {
            int state = this.state_0_;
            // Nothing was prepared, so state and caches stay as they are.
            if ((state & 0b1) == 0) {
                return;
            }
            // Zeroing the state drops both specialization bits together with the prepared flag.
            this.state_0_ = 0;
            this.createWrapper_cache = null;
        }

        /**
         * Each call returns a fresh, unspecialized node with state 0.
         */
        @NeverDefault
        public static LLVMVaListStorage.VAListPointerWrapperFactoryDelegate create() {
            return new VAListPointerWrapperFactoryDelegateNodeGen();
        }

        /**
         * Returns the shared uncached instance rather than creating a node.
         */
        @NeverDefault
        public static LLVMVaListStorage.VAListPointerWrapperFactoryDelegate getUncached() {
            return VAListPointerWrapperFactoryDelegateNodeGen.UNCACHED;
        }

        /**
         * Holds the cached wrapper factory. It extends Node so the factory can be inserted as its
         * child. DenyReplace keeps it from being replaced in the tree, and getCost returns NONE so
         * it does not affect the cost reported for its parent.
         */
        @GeneratedBy(LLVMVaListStorage.VAListPointerWrapperFactoryDelegate.class)
        @DenyReplace
        private static final class CreateWrapperData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Assigned once, in executeAndSpecialize or prepareForAOT, before the holder is
             * published.
             */
            @Node.Child LLVMVaListStorage.VAListPointerWrapperFactory wrapperFactory_;

            CreateWrapperData() {
            }

            /**
             * A holder adds no specialization of its own, so it reports NONE.
             */
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        /**
         * Runs the same case selection on every call without keeping any state. TruffleBoundary
         * keeps the body out of partial evaluation.
         */
        @GeneratedBy(LLVMVaListStorage.VAListPointerWrapperFactoryDelegate.class)
        @DenyReplace
        private static final class Uncached extends LLVMVaListStorage.VAListPointerWrapperFactoryDelegate {

            /**
             * Pointers get a newly created wrapper factory; everything else goes to
             * createWrapper(Object).
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(Object value) {
                // Same precedence as the cached node: pointer first.
                if (LLVMTypes.isPointer(value)) {
                    LLVMPointer pointerValue = LLVMTypes.asPointer(value);
                    // A new factory is created for each pointer on every call, with false instead
                    // of the true used by the cached node, because this node has nowhere to keep a
                    // cached child.
                    return createWrapper(pointerValue, LLVMVaListStorage.VAListPointerWrapperFactoryDelegate.createVAListPointerWrapperFactory(false));
                }
                // Non-pointer values always take the generic case, so this variant also never
                // throws for lack of a match.
                return createWrapper(value);
            }

            /**
             * Reported as MEGAMORPHIC because it handles every case without specializing.
             */
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }
            /**
             * Not adoptable, so a single instance can be shared and never acquires a parent.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }


    // Converts a vararg value to a byte through eleven specializations on bits 1 to 11, tried in
    // this order: Byte, Short, Integer, Long, Double, LLVM80BitFloat, LLVMFloatVector, compound
    // value with a native address (through an i8 offset load), compound value with a non-native
    // address (through a managed read library), native pointer, and managed pointer. Bit 0 marks
    // AOT preparation. Any other value throws UnsupportedSpecializationException.
    @GeneratedBy(LLVMVaListStorage.ByteConversionHelperNode.class)
    public static final class ByteConversionHelperNodeGen extends LLVMVaListStorage.ByteConversionHelperNode implements GenerateAOT.Provider {

        /**
         * Shared uncached instance returned by getUncached.
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bit 0 is the AOT flag; bits 1 to 11 follow the order of the specializations listed
         * above.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * The short case needs only one profile, so the profile is stored directly instead of in a
         * data object.
         */
        @CompilerDirectives.CompilationFinal private ConditionProfile shortConversion_conditionProfile_;
        /**
         * Groups the two profiles of the int case so that they are published together through one
         * reference.
         */
        @CompilerDirectives.CompilationFinal private ByteConversionHelperNodeGen.IntConversionData intConversion_cache;
        /**
         * Holds the three profiles of the long case.
         */
        @CompilerDirectives.CompilationFinal private ByteConversionHelperNodeGen.LongConversionData longConversion_cache;
        /**
         * Holds the three profiles used by the double case, despite the field name.
         */
        @CompilerDirectives.CompilationFinal private ByteConversionHelperNodeGen.UbleConversionData ubleConversion_cache;
        /**
         * Holds the two profiles of the float-vector case.
         */
        @CompilerDirectives.CompilationFinal private ByteConversionHelperNodeGen.FloatVectorConversionData floatVectorConversion_cache;
        /**
         * Declared as a child because its holder is a Node carrying the i8 offset load node.
         */
        @Node.Child private ByteConversionHelperNodeGen.CompoundObjectConversionNativeData compoundObjectConversionNative_cache;
        /**
         * The managed compound case keeps its library directly as a child; no holder is needed.
         */
        @Node.Child private LLVMManagedReadLibrary compoundObjectConversionManaged_compObjReadLib_;
        /**
         * Holds three profiles only, so a plain CompilationFinal reference is enough.
         */
        @CompilerDirectives.CompilationFinal private ByteConversionHelperNodeGen.NativePointerObjectConversionData nativePointerObjectConversion_cache;
        /**
         * A child because its holder carries the ToNativePointerNode child alongside three
         * profiles.
         */
        @Node.Child private ByteConversionHelperNodeGen.ManagedPointerObjectConversionData managedPointerObjectConversion_cache;

        /**
         * Instances come only from create().
         */
        private ByteConversionHelperNodeGen() {
        }

        /**
         * Fast path over the active specializations; the first one whose type test and guard pass
         * produces the result.
         */
        @Override
        public Object execute(Object value, int operand) {
            // One read of state_0_ gives a consistent snapshot for the whole call.
            int state = this.state_0_;
            // A prepared node always respecializes on its first interpreted call. The prepared
            // caches have profiles disabled, and resetAOT_ discards them.
            if (CompilerDirectives.inInterpreter() && ((state & 0b1) != 0)) {
                // prepared for AOT: re-specialize on first interpreted execution
                return executeAndSpecialize(value, operand);
            }
            // Mask 0b1111_1111_1110 covers bits 1 to 11. When none is set (fresh node, or prepared
            // node running compiled), control goes straight to invalidation and specialization.
            if ((state & 0b1111_1111_1110) != 0) /* is-active byteConversion(byte, int) || shortConversion(short, int, ConditionProfile) || intConversion(int, int, ConditionProfile, ConditionProfile) || longConversion(long, int, ConditionProfile, ConditionProfile, ConditionProfile) || doubleConversion(double, int, ConditionProfile, ConditionProfile, ConditionProfile) || float80Conversion(LLVM80BitFloat, int) || floatVectorConversion(LLVMFloatVector, int, ConditionProfile, ConditionProfile) || compoundObjectConversionNative(LLVMVarArgCompoundValue, int, I8OffsetLoadNode) || compoundObjectConversionManaged(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary) || nativePointerObjectConversion(LLVMNativePointer, int, ConditionProfile, ConditionProfile, ConditionProfile) || managedPointerObjectConversion(LLVMManagedPointer, int, ToNativePointerNode, ConditionProfile, ConditionProfile, ConditionProfile) */ {
                // Byte needs no cache, so the bit and the type test suffice.
                if ((state & 0b10) != 0 /* is-active byteConversion(byte, int) */ && value instanceof Byte) {
                    byte byteValue = (byte) value;
                    return byteConversion(byteValue, operand);
                }
                if ((state & 0b100) != 0 /* is-active shortConversion(short, int, ConditionProfile) */ && value instanceof Short) {
                    short shortValue = (short) value;
                    ConditionProfile shortConversionProfile1;
                    // A null profile can only mean the cache was not yet, or no longer, available;
                    // control then falls through to respecialization.
                    if ((shortConversionProfile1 = this.shortConversion_conditionProfile_) != null) {
                        return shortConversion(shortValue, operand, shortConversionProfile1);
                    }
                }
                // Integer values use the two profiles published together in IntConversionData.
                if ((state & 0b1000) != 0 /* is-active intConversion(int, int, ConditionProfile, ConditionProfile) */ && value instanceof Integer) {
                    int intValue = (int) value;
                    // Loading the holder into a local once means both profiles come from the same
                    // published object.
                    ByteConversionHelperNodeGen.IntConversionData s3_ = this.intConversion_cache;
                    // A null holder falls through without using a profile.
                    if (s3_ != null) {
                        return intConversion(intValue, operand, s3_.conditionProfile1_, s3_.conditionProfile2_);
                    }
                }
                // Long values use three profiles from LongConversionData.
                if ((state & 0b1_0000) != 0 /* is-active longConversion(long, int, ConditionProfile, ConditionProfile, ConditionProfile) */ && value instanceof Long) {
                    long longValue = (long) value;
                    ByteConversionHelperNodeGen.LongConversionData s4_ = this.longConversion_cache;
                    if (s4_ != null) {
                        return longConversion(longValue, operand, s4_.conditionProfile1_, s4_.conditionProfile2_, s4_.conditionProfile3_);
                    }
                }
                // Double values use the three profiles held in ubleConversion_cache.
                if ((state & 0b10_0000) != 0 /* is-active doubleConversion(double, int, ConditionProfile, ConditionProfile, ConditionProfile) */ && value instanceof Double) {
                    double doubleValue = (double) value;
                    // Local snapshot of the double holder; if it is null, control falls through to
                    // respecialization.
                    ByteConversionHelperNodeGen.UbleConversionData s5_ = this.ubleConversion_cache;
                    if (s5_ != null) {
                        return doubleConversion(doubleValue, operand, s5_.conditionProfile1_, s5_.conditionProfile2_, s5_.conditionProfile3_);
                    }
                }
                // The 80-bit float case, like Byte, has no cache to check.
                if ((state & 0b100_0000) != 0 /* is-active float80Conversion(LLVM80BitFloat, int) */ && value instanceof LLVM80BitFloat) {
                    LLVM80BitFloat float80Value = (LLVM80BitFloat) value;
                    return float80Conversion(float80Value, operand);
                }
                // The float-vector case needs its two-profile holder before it can run.
                if ((state & 0b1000_0000) != 0 /* is-active floatVectorConversion(LLVMFloatVector, int, ConditionProfile, ConditionProfile) */ && value instanceof LLVMFloatVector) {
                    LLVMFloatVector vectorValue = (LLVMFloatVector) value;
                    ByteConversionHelperNodeGen.FloatVectorConversionData s7_ = this.floatVectorConversion_cache;
                    if (s7_ != null) {
                        return floatVectorConversion(vectorValue, operand, s7_.conditionProfile1_, s7_.conditionProfile2_);
                    }
                }
                // Both compound bits (8 and 9) are tested in one mask, so the instanceof check
                // runs once. The two inner branches split on whether getAddr() is a native
                // pointer; their guards are complements, so any one compound value matches at most
                // one of them.
                if ((state & 0b11_0000_0000) != 0 /* is-active compoundObjectConversionNative(LLVMVarArgCompoundValue, int, I8OffsetLoadNode) || compoundObjectConversionManaged(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary) */ && value instanceof LLVMVarArgCompoundValue) {
                    LLVMVarArgCompoundValue compoundValue = (LLVMVarArgCompoundValue) value;
                    // Native-address compound values use the i8 offset load child.
                    if ((state & 0b1_0000_0000) != 0 /* is-active compoundObjectConversionNative(LLVMVarArgCompoundValue, int, I8OffsetLoadNode) */) {
                        ByteConversionHelperNodeGen.CompoundObjectConversionNativeData s8_ = this.compoundObjectConversionNative_cache;
                        // The guard is re-evaluated every call because the same node may see
                        // compound values with native and with managed addresses.
                        if (s8_ != null && LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(compoundValue.getAddr())) {
                            return compoundObjectConversionNative(compoundValue, operand, s8_.offsetLoad_);
                        }
                    }
                    // Non-native-address compound values go through the managed read library.
                    if ((state & 0b10_0000_0000) != 0 /* is-active compoundObjectConversionManaged(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary) */) {
                        LLVMManagedReadLibrary compObjReadLib;
                        // The negated guard here is the exact complement of the native branch
                        // above.
                        if ((compObjReadLib = this.compoundObjectConversionManaged_compObjReadLib_) != null && !LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(compoundValue.getAddr())) {
                            return compoundObjectConversionManaged(compoundValue, operand, compObjReadLib);
                        }
                    }
                }
                // Requires both the type check from LLVMTypes and the NumberConversionHelperNode
                // native-pointer guard to pass.
                if ((state & 0b100_0000_0000) != 0 /* is-active nativePointerObjectConversion(LLVMNativePointer, int, ConditionProfile, ConditionProfile, ConditionProfile) */ && LLVMTypes.isNativePointer(value)) {
                    LLVMNativePointer nativeValue = LLVMTypes.asNativePointer(value);
                    ByteConversionHelperNodeGen.NativePointerObjectConversionData s9_ = this.nativePointerObjectConversion_cache;
                    // The holder must also be present. If either check fails, control can still
                    // reach the managed-pointer branch or respecialization.
                    if (s9_ != null && LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(nativeValue)) {
                        return nativePointerObjectConversion(nativeValue, operand, s9_.conditionProfile1_, s9_.conditionProfile2_, s9_.conditionProfile3_);
                    }
                }
                // Managed pointers must additionally fail the native-pointer guard before the
                // managed specialization accepts them.
                if ((state & 0b1000_0000_0000) != 0 /* is-active managedPointerObjectConversion(LLVMManagedPointer, int, ToNativePointerNode, ConditionProfile, ConditionProfile, ConditionProfile) */ && LLVMTypes.isManagedPointer(value)) {
                    LLVMManagedPointer managedValue = LLVMTypes.asManagedPointer(value);
                    ByteConversionHelperNodeGen.ManagedPointerObjectConversionData s10_ = this.managedPointerObjectConversion_cache;
                    // The ToNativePointerNode child and three profiles all come from the one
                    // holder, read once.
                    if (s10_ != null && !LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(managedValue)) {
                        return managedPointerObjectConversion(managedValue, operand, s10_.toNativePointer_, s10_.conditionProfile1_, s10_.conditionProfile2_, s10_.conditionProfile3_);
                    }
                }
            }
            // Nothing active accepted the value. Compiled code is invalidated before the state is
            // changed.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // Returns whatever executeAndSpecialize returns, boxed to Object by this method's
            // signature.
            return executeAndSpecialize(value, operand);
        }

        /**
         * Select first matching specialization, add it to specialization chain and execute it.
         */
        private byte executeAndSpecialize(Object arg0Value, int arg1Value) {
            // Each branch below sets its bit and builds its cache only when the value matches. If
            // no branch matches, the state is left unchanged and the method throws.
            int state_0 = state_0_;
            // A prepared node is reset first, so the new bit is ORed into a cleared state rather
            // than into the AOT-prepared one.
            if ((state_0 & 0b1) != 0) {
                resetAOT_();
                state_0 = state_0_;
            }
            // Checked first: a Byte never reaches the conversions for wider types.
            if (arg0Value instanceof Byte) {
                Byte arg0Value_ = (Byte) arg0Value;
                // The bit is ORed into the local copy and then written back once, so the field
                // gains exactly this bit.
                state_0 |= 0b10 /* add-active byteConversion(Byte, int) */;
                state_0_ = state_0;
                return byteConversion(arg0Value_, arg1Value);
            }
            // A fresh profile is created for each specialization; profiles are never shared
            // between cases.
            if (arg0Value instanceof Short) {
                Short arg0Value_ = (Short) arg0Value;
                // ConditionProfile.create() is called in the interpreter, because execute
                // transfers to the interpreter before reaching this method.
                ConditionProfile conditionProfile__ = ConditionProfile.create();
                // The cache may not hold a default (null) value. A null here throws
                // NullPointerException with the message rather than leaving a null that execute
                // would treat as "not ready".
                Objects.requireNonNull(conditionProfile__, "Specialization 'shortConversion(Short, int, ConditionProfile)' cache 'conditionProfile' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence publishes the profile field only after the profile object itself is
                // fully constructed.
                VarHandle.storeStoreFence();
                // Written before the state bit, so a later execute that sees bit 2 also finds this
                // profile.
                this.shortConversion_conditionProfile_ = conditionProfile__;
                state_0 |= 0b100 /* add-active shortConversion(Short, int, ConditionProfile) */;
                state_0_ = state_0;
                return shortConversion(arg0Value_, arg1Value, conditionProfile__);
            }
            // For Integer the holder is filled completely in a local variable before it is
            // published.
            if (arg0Value instanceof Integer) {
                Integer arg0Value_ = (Integer) arg0Value;
                // A plain object, not a Node: it holds only profiles and so needs no insertion
                // into the tree.
                IntConversionData s2_ = new IntConversionData();
                ConditionProfile conditionProfile1__ = ConditionProfile.create();
                Objects.requireNonNull(conditionProfile1__, "Specialization 'intConversion(Integer, int, ConditionProfile, ConditionProfile)' cache 'conditionProfile1' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.conditionProfile1_ = conditionProfile1__;
                ConditionProfile conditionProfile2__ = ConditionProfile.create();
                Objects.requireNonNull(conditionProfile2__, "Specialization 'intConversion(Integer, int, ConditionProfile, ConditionProfile)' cache 'conditionProfile2' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.conditionProfile2_ = conditionProfile2__;
                // One fence covers both profile writes into s2_ before the holder reference
                // becomes visible.
                VarHandle.storeStoreFence();
                // Publishing happens after both fields are set, so a reader never sees a holder
                // with a missing profile.
                this.intConversion_cache = s2_;
                state_0 |= 0b1000 /* add-active intConversion(Integer, int, ConditionProfile, ConditionProfile) */;
                state_0_ = state_0;
                return intConversion(arg0Value_, arg1Value, conditionProfile1__, conditionProfile2__);
            }
            // The long case follows the same build-then-publish order with three profiles.
            if (arg0Value instanceof Long) {
                Long arg0Value_ = (Long) arg0Value;
                // Filled with three fresh profiles before being stored in longConversion_cache.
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
            // Double values build the holder stored in ubleConversion_cache.
            if (arg0Value instanceof Double) {
                Double arg0Value_ = (Double) arg0Value;
                // Three fresh profiles, published only after the fence below.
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
            // The 80-bit float case has no cache, so only the bit is recorded.
            if (arg0Value instanceof LLVM80BitFloat) {
                LLVM80BitFloat arg0Value_ = (LLVM80BitFloat) arg0Value;
                state_0 |= 0b1000000 /* add-active float80Conversion(LLVM80BitFloat, int) */;
                state_0_ = state_0;
                return float80Conversion(arg0Value_, arg1Value);
            }
            // Float vectors get two fresh profiles in their own holder.
            if (arg0Value instanceof LLVMFloatVector) {
                LLVMFloatVector arg0Value_ = (LLVMFloatVector) arg0Value;
                // Built and filled locally, then fenced and published.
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
            // Compound values are split by address kind; exactly one of the two inner branches
            // applies.
            if (arg0Value instanceof LLVMVarArgCompoundValue) {
                LLVMVarArgCompoundValue arg0Value_ = (LLVMVarArgCompoundValue) arg0Value;
                // A native address takes the offset-load specialization.
                if (NumberConversionHelperNode.isNativePointer(arg0Value_.getAddr())) {
                    // The holder is inserted into this node first, then the load node is inserted
                    // under the holder, so the load is adopted before first use.
                    CompoundObjectConversionNativeData s7_ = (CompoundObjectConversionNativeData) this.insert(new CompoundObjectConversionNativeData());
                    // The offset load node comes from its own create(), so it specializes
                    // independently of the other helper classes.
                    s7_.offsetLoad_ = (LLVMI8LoadNode.LLVMI8OffsetLoadNode) s7_.insert(LLVMI8LoadNode.LLVMI8OffsetLoadNode.create());
                    // Fence before publication, as for every cache in this class.
                    VarHandle.storeStoreFence();
                    this.compoundObjectConversionNative_cache = s7_;
                    state_0 |= 0b100000000 /* add-active compoundObjectConversionNative(LLVMVarArgCompoundValue, int, LLVMI8OffsetLoadNode) */;
                    state_0_ = state_0;
                    return compoundObjectConversionNative(arg0Value_, arg1Value, s7_.offsetLoad_);
                }
                // The exact complement of the branch above, so every compound value is handled by
                // one of the two branches.
                if (!NumberConversionHelperNode.isNativePointer(arg0Value_.getAddr())) {
                    // A dispatched library with cache limit 1 is inserted as a direct child of
                    // this node.
                    LLVMManagedReadLibrary compoundObjectConversionManaged_compObjReadLib__shared = (LLVMManagedReadLibrary) this.insert((LLVMManagedReadLibrary) L_L_V_M_MANAGED_READ_LIBRARY_.createDispatched(1));
                    Objects.requireNonNull(compoundObjectConversionManaged_compObjReadLib__shared, "Specialization 'compoundObjectConversionManaged(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary)' cache 'compObjReadLib' returned a 'null' default value. " + "The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.compoundObjectConversionManaged_compObjReadLib_ = compoundObjectConversionManaged_compObjReadLib__shared;
                    state_0 |= 0b1000000000 /* add-active compoundObjectConversionManaged(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary) */;
                    state_0_ = state_0;
                    return compoundObjectConversionManaged(arg0Value_, arg1Value, compoundObjectConversionManaged_compObjReadLib__shared);
                }
            }
            // LLVMTypes decides the type and NumberConversionHelperNode decides the guard. A value
            // passing the first but failing the second falls through to the managed-pointer check.
            if (LLVMTypes.isNativePointer(arg0Value)) {
                LLVMNativePointer arg0Value_ = LLVMTypes.asNativePointer(arg0Value);
                // Only when this guard holds is the native-pointer holder built.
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
            // Managed pointers qualify only if the native-pointer guard is false for them.
            if (LLVMTypes.isManagedPointer(arg0Value)) {
                LLVMManagedPointer arg0Value_ = LLVMTypes.asManagedPointer(arg0Value);
                // Builds the holder with its ToNativePointerNode child and three profiles.
                if (!NumberConversionHelperNode.isNativePointer(arg0Value_)) {
                    // The holder is a Node and is inserted first, so the ToNativePointerNode
                    // inserted into it gets a parent chain.
                    ManagedPointerObjectConversionData s10_ = (ManagedPointerObjectConversionData) this.insert(new ManagedPointerObjectConversionData());
                    // The ToNativePointerNode is created through its own factory and inserted
                    // under the holder.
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
            // Reached for null, for any other type, and for pointers or compound values that fail
            // both guard pairs. The two nulls in the Node array show that neither argument came
            // from a child node.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
        }

        @Override
        public NodeCost getCost() {
            // Examples with the 0xffe mask: state 0x004 (short only) gives MONOMORPHIC, because
            // 0x004 & 0x003 == 0. State 0x00A (byte and int) gives POLYMORPHIC, because 0x00A &
            // 0x009 == 0x008.
            final int state_0 = this.state_0_;
            // bits 1..11 mark the active specializations
            if ((state_0 & 0x00000ffe) == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & 0x00000ffe & (state_0 & 0x00000ffe) - 1) == 0) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Builds the cache of every specialization in advance with profiles disabled, so
         * AOT-compiled code does not depend on counts that were never collected. Each child node
         * that supports AOT is prepared recursively. The prepared flag (bit 0) is set last, after
         * every cache and bit is in place.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            // Adoptable nodes must be prepared under the AST lock; the assertion checks the
            // current thread holds it.
            assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            // bit 0 marks that AOT preparation has already been done
            if ((state_0_ & 0x00000001) != 0) {
                // Already prepared: nothing is rebuilt.
                return;
            }

            // Each specialization bit is ORed in separately, interleaved with building the cache
            // it needs.
            this.state_0_ = this.state_0_ | 0x00000002 /* set-state_0 */;
            {
                // The short profile is created and checked for null in the same way as in
                // executeAndSpecialize.
                ConditionProfile conditionProfile__ = ConditionProfile.create();
                java.util.Objects.requireNonNull(conditionProfile__,
                                "Specialization 'shortConversion(Short, int, ConditionProfile)' cache 'conditionProfile' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders construction before the field write, as everywhere else in this
                // node.
                VarHandle.storeStoreFence();
                this.shortConversion_conditionProfile_ = conditionProfile__;
                // A disabled profile reports its condition without recording it; resetAOT_ later
                // calls reset() on this same object instead of dropping it.
                this.shortConversion_conditionProfile_.disable();
            }
            // The next bit is added only after the short profile has been stored.
            this.state_0_ = this.state_0_ | 0x00000004 /* set-state_0 */;
            {
                // The int holder is filled, its profiles disabled, and only then published.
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
                // Both int profiles are disabled before the fence, so readers never see an enabled
                // profile inside a published prepared holder.
                data.conditionProfile1_.disable();
                data.conditionProfile2_.disable();
                VarHandle.storeStoreFence();
                // Publication after the fence, as in the normal specialization path.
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
            // Two bits set back to back. The 80-bit float case needs no cache, so nothing is built
            // between them.
            this.state_0_ = this.state_0_ | 0x00000020 /* set-state_0 */;
            // The float-vector holder built next is the cache that goes with this bit.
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
                // The compound holder is a Node, so it is inserted into this node before it
                // receives its offset load child.
                CompoundObjectConversionNativeData data = super.insert(new CompoundObjectConversionNativeData());
                // Inserting under the holder gives the load node a parent before it is itself
                // prepared.
                data.offsetLoad_ = data.insert(LLVMI8LoadNode.LLVMI8OffsetLoadNode.create());
                VarHandle.storeStoreFence();
                this.compoundObjectConversionNative_cache = data;
                // Guards against unbounded recursion while nested children are prepared. The
                // offset load child is cast to GenerateAOT.Provider without a check, so it must
                // implement that interface.
                assert NodeUtil.assertRecursion(data.offsetLoad_, 1);
                ((GenerateAOT.Provider) data.offsetLoad_).prepareForAOT(language, root);
            }
            this.state_0_ = this.state_0_ | 0x00000100 /* set-state_0 */;
            {
                // The managed compound library is created, dispatched with limit 1, exactly as in
                // executeAndSpecialize.
                LLVMManagedReadLibrary compObjReadLib__ = this.insert(LLVMVaListStorageFactory.L_L_V_M_MANAGED_READ_LIBRARY_.createDispatched(1));
                java.util.Objects.requireNonNull(compObjReadLib__,
                                "Specialization 'compoundObjectConversionManaged(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary)' cache 'compObjReadLib' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.compoundObjectConversionManaged_compObjReadLib_ = compObjReadLib__;
                // Not every library implementation is an AOT provider, so this child is prepared
                // only when the instanceof test passes.
                if (this.compoundObjectConversionManaged_compObjReadLib_ instanceof GenerateAOT.Provider) {
                    // Same recursion assertion as for the offset load child.
                    assert NodeUtil.assertRecursion(this.compoundObjectConversionManaged_compObjReadLib_, 1);
                    ((GenerateAOT.Provider) this.compoundObjectConversionManaged_compObjReadLib_).prepareForAOT(language, root);
                }
            }
            this.state_0_ = this.state_0_ | 0x00000200 /* set-state_0 */;
            {
                // The native-pointer holder has three profiles, all disabled before publication.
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
                // Disabled together so the published holder is complete in its prepared form.
                data.conditionProfile1_.disable();
                data.conditionProfile2_.disable();
                data.conditionProfile3_.disable();
                VarHandle.storeStoreFence();
                this.nativePointerObjectConversion_cache = data;
            }
            this.state_0_ = this.state_0_ | 0x00000400 /* set-state_0 */;
            {
                // The managed-pointer holder is a Node, inserted before it receives the
                // ToNativePointerNode child.
                ManagedPointerObjectConversionData data = super.insert(new ManagedPointerObjectConversionData());
                // Inserted under the holder, then null-checked before assignment.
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
                // The ToNativePointerNode is cast to GenerateAOT.Provider without a check and
                // prepared recursively.
                assert NodeUtil.assertRecursion(data.toNativePointer_, 1);
                ((GenerateAOT.Provider) data.toNativePointer_).prepareForAOT(language, root);
            }
            // The managed-pointer bit goes in after its holder has been published.
            this.state_0_ = this.state_0_ | 0x00000800 /* set-state_0 */;

            // The prepared flag is set last. Until this point, execute's bit-0 test does not send
            // interpreted calls into resetAOT_.
            this.state_0_ = this.state_0_ | 0x00000001 /* set-state_0 */;
        }

        /**
         * Discards AOT preparation on the first interpreted call so that specialization restarts
         * from the actual inputs.
         */
        private void resetAOT_() {
            int state_ = state_0_;
            // A node that was not prepared keeps its state and caches.
            if ((state_ & 0b1) == 0) {
                return;
            }
            // The state is zeroed before the caches are touched, which leaves no specialization
            // bit active.
            state_0_ = 0;
            // The short profile object is kept and reset to its initial state in place; this call
            // relies on prepareForAOT having created it.
            shortConversion_conditionProfile_.reset();
            // The holders and library children are dropped; executeAndSpecialize creates new ones
            // when their case is next seen.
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
         * Returns a new unspecialized node.
         */
        @NeverDefault
        public static LLVMVaListStorage.ByteConversionHelperNode create() {
            return new ByteConversionHelperNodeGen();
        }

        /**
         * Shared uncached instance.
         */
        @NeverDefault
        public static LLVMVaListStorage.ByteConversionHelperNode getUncached() {
            return UNCACHED;
        }

        /**
         * Holds the two profiles for the int case. CompilationFinal lets compiled code treat the
         * profile references as constants. It is not a Node, so it needs no insertion.
         */
        @GeneratedBy(LLVMVaListStorage.ByteConversionHelperNode.class)
        @DenyReplace
        private static final class IntConversionData implements DSLSupport.SpecializationDataNode {

            /**
             * Passed as the first profile argument to intConversion.
             */
            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile1_;
            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile2_;

            IntConversionData() {
            }
        }

        /**
         * Holds the three profiles of the long case.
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

        /**
         * Holds the three profiles passed to doubleConversion; ubleConversion_cache refers to it.
         */
        @GeneratedBy(LLVMVaListStorage.ByteConversionHelperNode.class)
        @DenyReplace
        private static final class UbleConversionData implements DSLSupport.SpecializationDataNode {

            /**
             * First of the three double profiles; all three are set before the holder is
             * published.
             */
            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile1_;
            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile2_;
            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile3_;

            UbleConversionData() {
            }
        }

        /**
         * Holds the two profiles of the float-vector case.
         */
        @GeneratedBy(LLVMVaListStorage.ByteConversionHelperNode.class)
        @DenyReplace
        private static final class FloatVectorConversionData implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile1_;
            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile2_;

            FloatVectorConversionData() {
            }
        }

        /**
         * Carries the i8 offset load for native-address compound values. It must be a Node so the
         * load can be adopted as its child.
         */
        @GeneratedBy(LLVMVaListStorage.ByteConversionHelperNode.class)
        @DenyReplace
        private static final class CompoundObjectConversionNativeData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Set once, through insert, before the holder is published.
             */
            @Node.Child LLVMI8LoadNode.LLVMI8OffsetLoadNode offsetLoad_;

            CompoundObjectConversionNativeData() {
            }

            /**
             * Adds nothing to the cost of the parent node.
             */
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        /**
         * Holds the three profiles of the native-pointer case; no child nodes, so it is a plain
         * object.
         */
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
         * Carries the ToNativePointerNode child plus three profiles for the managed-pointer case.
         */
        @GeneratedBy(LLVMVaListStorage.ByteConversionHelperNode.class)
        @DenyReplace
        private static final class ManagedPointerObjectConversionData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * A child, so the conversion node is adopted under this holder.
             */
            @Node.Child LLVMNativePointerSupport.ToNativePointerNode toNativePointer_;
            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile1_;
            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile2_;
            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile3_;

            ManagedPointerObjectConversionData() {
            }

            /**
             * Holders report NONE so that cost comes only from the parent's state bits.
             */
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        /**
         * Applies the same case order as executeAndSpecialize on every call. It uses uncached
         * profiles, the uncached i8 offset load, the uncached library and the uncached
         * ToNativePointerNode.
         */
        @GeneratedBy(LLVMVaListStorage.ByteConversionHelperNode.class)
        @DenyReplace
        private static final class Uncached extends LLVMVaListStorage.ByteConversionHelperNode {

            /**
             * TruffleBoundary keeps this uncached dispatch out of compiled code.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public Object execute(Object value, int size) {
                // Byte first, matching the cached order, so mixed callers get the same conversion
                // whichever variant runs.
                if (value instanceof Byte) {
                    byte valueCast0_ = (byte) value;
                    return byteConversion(valueCast0_, size);
                }
                // Every profile argument is ConditionProfile.getUncached(), a shared profile that
                // does not record anything.
                if (value instanceof Short) {
                    short valueCast1_ = (short) value;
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
                if (value instanceof LLVM80BitFloat) {
                    LLVM80BitFloat valueCast5_ = (LLVM80BitFloat) value;
                    return float80Conversion(valueCast5_, size);
                }
                if (value instanceof LLVMFloatVector) {
                    LLVMFloatVector valueCast6_ = (LLVMFloatVector) value;
                    return floatVectorConversion(valueCast6_, size, ConditionProfile.getUncached(), ConditionProfile.getUncached());
                }
                // The native and managed compound branches are complements, so a compound value
                // never falls through to the pointer checks.
                if (value instanceof LLVMVarArgCompoundValue) {
                    LLVMVarArgCompoundValue varargs = (LLVMVarArgCompoundValue) value;
                    // Native-address compound values read through the uncached i8 offset load
                    // node.
                    if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(varargs.getAddr())) {
                        return compoundObjectConversionNative(varargs, size, LLVMI8LoadNodeGen.LLVMI8OffsetLoadNodeGen.getUncached());
                    } else if (!LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(varargs.getAddr())) {
                        return compoundObjectConversionManaged(varargs, size, LLVMVaListStorageFactory.L_L_V_M_MANAGED_READ_LIBRARY_.getUncached());
                    }
                }
                // Native pointers must pass both LLVMTypes and the NumberConversionHelperNode
                // guard.
                if (LLVMTypes.isNativePointer(value)) {
                    LLVMNativePointer valueCast8_ = LLVMTypes.asNativePointer(value);
                    if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(valueCast8_)) {
                        return nativePointerObjectConversion(valueCast8_, size, ConditionProfile.getUncached(), ConditionProfile.getUncached(), ConditionProfile.getUncached());
                    }
                }
                // Managed pointers must fail the native-pointer guard.
                if (LLVMTypes.isManagedPointer(value)) {
                    LLVMManagedPointer valueCast9_ = LLVMTypes.asManagedPointer(value);
                    if (!LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(valueCast9_)) {
                        return managedPointerObjectConversion(valueCast9_, size, LLVMNativePointerSupportFactory.ToNativePointerNodeGen.getUncached(), ConditionProfile.getUncached(), ConditionProfile.getUncached(), ConditionProfile.getUncached());
                    }
                }
                // Same unsupported-value failure as the cached node, carrying both arguments.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, value, size);
            }

            /**
             * Not adoptable, so one instance can be shared everywhere.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

            /**
             * Always MEGAMORPHIC, since it covers every case without specializing.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }
        }
    }

    // Converts a vararg value to a short through ten specializations on bits 1 to 10: Byte, Short,
    // Integer, Long, Double, LLVMFloatVector, compound values with native and with non-native
    // addresses (both through a managed read library), native pointer and managed pointer. There
    // is no 80-bit float case, so an LLVM80BitFloat ends in UnsupportedSpecializationException.
    // Bit 0 marks AOT preparation.
    @GeneratedBy(LLVMVaListStorage.ShortConversionHelperNode.class)
    public static final class ShortConversionHelperNodeGen extends LLVMVaListStorage.ShortConversionHelperNode implements GenerateAOT.Provider {
        /**
         * Shared uncached instance returned by getUncached.
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bit 0 is the AOT flag; bits 1 to 10 follow the specialization order used in execute.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * The int case uses a single profile, stored directly.
         */
        @CompilerDirectives.CompilationFinal private ConditionProfile intConversion_conditionProfile_;
        /**
         * Holds the two profiles of the long case.
         */
        @CompilerDirectives.CompilationFinal private LongConversionData longConversion_cache;
        /**
         * Holds the two profiles passed to doubleConversion.
         */
        @CompilerDirectives.CompilationFinal private UbleConversionData ubleConversion_cache;
        /**
         * The float-vector case uses one profile, stored directly.
         */
        @CompilerDirectives.CompilationFinal private ConditionProfile floatVectorConversion_conditionProfile_;
        /**
         * Library for native-address compound values. Unlike the byte helper, this case reads
         * through a library instead of an offset load node.
         */
        @Node.Child private LLVMManagedReadLibrary compoundObjectConversion_compObjReadLib_;
        /**
         * A separate library instance for non-native compound values, so each case keeps its own
         * dispatch cache.
         */
        @Node.Child private LLVMManagedReadLibrary compoundObjectConversionManaged_compObjReadLib_;
        /**
         * Holds the two profiles of the native-pointer case.
         */
        @CompilerDirectives.CompilationFinal private NativePointerObjectConversionData nativePointerObjectConversion_cache;
        /**
         * A child because the holder carries the ToNativePointerNode.
         */
        @Node.Child private ManagedPointerObjectConversionData managedPointerObjectConversion_cache;

        /**
         * Instances come only from create().
         */
        private ShortConversionHelperNodeGen() {
        }

        /**
         * Fast path over the active specializations; the first accepted case produces the result.
         */
        @Override
        public Object execute(Object value, int size) {
            // A single read gives a stable snapshot for this call.
            int state_ = state_0_;
            // A prepared node always respecializes on its first interpreted call.
            if (CompilerDirectives.inInterpreter() && (state_ & 0b1) != 0) {
                return executeAndSpecialize(value, size);
            }
            // Mask 0b11111111110 covers bits 1 to 10. If none is set, control goes straight to
            // specialization.
            if ((state_ & 0b11111111110) != 0) {
                // Byte needs no cache.
                if ((state_ & 0b10) != 0 && value instanceof Byte) {
                    byte valueCast0_ = (byte) value;
                    return byteConversion(valueCast0_, size);
                }
                // The Short case has no profile and no cache.
                if ((state_ & 0b100) != 0 && value instanceof Short) {
                    short valueCast1_ = (short) value;
                    return shortConversion(valueCast1_, size);
                }
                // Integer needs its single profile before the case can run.
                if ((state_ & 0b1000) != 0 && value instanceof Integer) {
                    int valueCast2_ = (int) value;
                    // Loaded once into a local; a null falls through to respecialization.
                    ConditionProfile intConversionProfile_ = this.intConversion_conditionProfile_;
                    if (intConversionProfile_ != null) {
                        return intConversion(valueCast2_, size, intConversionProfile_);
                    }
                }
                // Long values use the two profiles from the long holder.
                if ((state_ & 0b10000) != 0 && value instanceof Long) {
                    long valueCast3_ = (long) value;
                    LongConversionData s4_ = this.longConversion_cache;
                    if (s4_ != null) {
                        return longConversion(valueCast3_, size, s4_.conditionProfile1_, s4_.conditionProfile2_);
                    }
                }
                // Double values use the two profiles from ubleConversion_cache.
                if ((state_ & 0b100000) != 0 && value instanceof Double) {
                    double valueCast4_ = (double) value;
                    UbleConversionData s8_ = this.ubleConversion_cache;
                    if (s8_ != null) {
                        return doubleConversion(valueCast4_, size, s8_.conditionProfile1_, s8_.conditionProfile2_);
                    }
                }
                // Float vectors use their single profile.
                if ((state_ & 0b1000000) != 0 && value instanceof LLVMFloatVector) {
                    LLVMFloatVector valueCast5_ = (LLVMFloatVector) value;
                    ConditionProfile floatVectorConversionProfile_ = this.floatVectorConversion_conditionProfile_;
                    if (floatVectorConversionProfile_ != null) {
                        return floatVectorConversion(valueCast5_, size, floatVectorConversionProfile_);
                    }
                }
                // Mask 0b110000000 covers bits 7 and 8, the two compound cases, so the instanceof
                // test runs once for both.
                if ((state_ & 0b110000000) != 0 && value instanceof LLVMVarArgCompoundValue) {
                    LLVMVarArgCompoundValue varargs = (LLVMVarArgCompoundValue) value;
                    // The native-address case applies only while bit 7 is set.
                    if ((state_ & 0b10000000) != 0) {
                        LLVMManagedReadLibrary compoundObjectConversionReadLib_ = this.compoundObjectConversion_compObjReadLib_;
                        // Both the library and the native-address guard must hold.
                        if (compoundObjectConversionReadLib_ != null && LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(varargs.getAddr())) {
                            return compoundObjectConversion(varargs, size, compoundObjectConversionReadLib_);
                        }
                    }
                    // The non-native case uses the separate library.
                    if ((state_ & 0b100000000) != 0) {
                        LLVMManagedReadLibrary compoundObjectConversionManagedReadLib_ = this.compoundObjectConversionManaged_compObjReadLib_;
                        // The complement guard, so a given compound value matches only one of the
                        // two branches.
                        if (compoundObjectConversionManagedReadLib_ != null && !LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(varargs.getAddr())) {
                            return compoundObjectConversionManaged(varargs, size, compoundObjectConversionManagedReadLib_);
                        }
                    }
                }
                // Native pointers take the two-profile native-pointer case.
                if ((state_ & 0b1000000000) != 0 && LLVMTypes.isNativePointer(value)) {
                    LLVMNativePointer valueCast7_ = LLVMTypes.asNativePointer(value);
                    NativePointerObjectConversionData s13_ = this.nativePointerObjectConversion_cache;
                    // The holder must be present and the NumberConversionHelperNode guard true.
                    if (s13_ != null && LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(valueCast7_)) {
                        return nativePointerObjectConversion(valueCast7_, size, s13_.conditionProfile1_, s13_.conditionProfile2_);
                    }
                }
                // Managed pointers must fail the native-pointer guard.
                if ((state_ & 0b10000000000) != 0 && LLVMTypes.isManagedPointer(value)) {
                    LLVMManagedPointer valueCast8_ = LLVMTypes.asManagedPointer(value);
                    ManagedPointerObjectConversionData s14_ = this.managedPointerObjectConversion_cache;
                    // Uses the holder's ToNativePointerNode and both of its profiles.
                    if (s14_ != null && !LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(valueCast8_)) {
                        return managedPointerObjectConversion(valueCast8_, size, s14_.toNativePointer_, s14_.conditionProfile1_, s14_.conditionProfile2_);
                    }
                }
            }
            // Nothing matched: compiled code is invalidated before specialization changes the
            // state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value, size);
        }

        /**
         * Returns a short. Checks run in the same order as execute, and the first match gets its
         * bit and cache.
         */
        private short executeAndSpecialize(Object arg0Value, int arg1Value) {
            int state_0 = state_0_;
            // A prepared node is reset before the new bit is added, so the prepared bits do not
            // persist.
            if ((state_0 & 0b1) != 0 /* is-active AOT */) {
                this.resetAOT_();
                state_0 = state_0_;
            }
            // Byte: only a bit, no cache.
            if (arg0Value instanceof Byte) {
                Byte arg0Value_ = (Byte) arg0Value;
                state_0 |= 0b10 /* add-active byteConversion(Byte, int) */;
                state_0_ = state_0;
                return byteConversion(arg0Value_, arg1Value);
            }
            // Short: only a bit, no cache.
            if (arg0Value instanceof Short) {
                Short arg0Value_ = (Short) arg0Value;
                state_0 |= 0b100 /* add-active shortConversion(Short, int) */;
                state_0_ = state_0;
                return shortConversion(arg0Value_, arg1Value);
            }
            // Integer gets one new profile, published directly in a field.
            if (arg0Value instanceof Integer) {
                Integer arg0Value_ = (Integer) arg0Value;
                // Created in the interpreter, checked for null, fenced and then published.
                ConditionProfile conditionProfile__ = ConditionProfile.create();
                Objects.requireNonNull(conditionProfile__, "Specialization 'intConversion(Integer, int, ConditionProfile)' cache 'conditionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                intConversion_conditionProfile_ = conditionProfile__;
                state_0 |= 0b1000 /* add-active intConversion(Integer, int, ConditionProfile) */;
                state_0_ = state_0;
                return intConversion(arg0Value_, arg1Value, conditionProfile__);
            }
            // Long builds a two-profile holder and publishes it after the fence.
            if (arg0Value instanceof Long) {
                Long arg0Value_ = (Long) arg0Value;
                LongConversionData s3_ = new LongConversionData();
                ConditionProfile conditionProfile1__ = ConditionProfile.create();
                Objects.requireNonNull(conditionProfile1__, "Specialization 'longConversion(Long, int, ConditionProfile, ConditionProfile)' cache 'conditionProfile1' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s3_.conditionProfile1_ = conditionProfile1__;
                ConditionProfile conditionProfile2__ = ConditionProfile.create();
                Objects.requireNonNull(conditionProfile2__, "Specialization 'longConversion(Long, int, ConditionProfile, ConditionProfile)' cache 'conditionProfile2' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s3_.conditionProfile2_ = conditionProfile2__;
                VarHandle.storeStoreFence();
                longConversion_cache = s3_;
                state_0 |= 0b10000 /* add-active longConversion(Long, int, ConditionProfile, ConditionProfile) */;
                state_0_ = state_0;
                return longConversion(arg0Value_, arg1Value, conditionProfile1__, conditionProfile2__);
            }
            // Double builds the two-profile holder stored in ubleConversion_cache.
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
            // Float vectors get one profile, published directly.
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
            // Compound values split on whether getAddr() is a native pointer; each side inserts
            // its own dispatched library.
            if (arg0Value instanceof LLVMVarArgCompoundValue) {
                LLVMVarArgCompoundValue arg0Value_ = (LLVMVarArgCompoundValue) arg0Value;
                // Native-address compound values create the library used by
                // compoundObjectConversion.
                if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(arg0Value_.getAddr())) {
                    // Inserted as a child of this node, so the library is adopted before first
                    // use.
                    LLVMManagedReadLibrary compObjReadLib__ = (LLVMManagedReadLibrary) insert(LLVMVaListStorageFactory.L_L_V_M_MANAGED_READ_LIBRARY_.createDispatched(1));
                    Objects.requireNonNull(compObjReadLib__, "Specialization 'compoundObjectConversion(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary)' cache 'compObjReadLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    compoundObjectConversion_compObjReadLib_ = compObjReadLib__;
                    state_0 |= 0b10000000 /* add-active compoundObjectConversion(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary) */;
                    state_0_ = state_0;
                    return compoundObjectConversion(arg0Value_, arg1Value, compObjReadLib__);
                } else if (!LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(arg0Value_.getAddr())) {
                    // The non-native side creates a second, independent library instance.
                    LLVMManagedReadLibrary compObjReadLib__ = (LLVMManagedReadLibrary) insert(LLVMVaListStorageFactory.L_L_V_M_MANAGED_READ_LIBRARY_.createDispatched(1));
                    Objects.requireNonNull(compObjReadLib__, "Specialization 'compoundObjectConversionManaged(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary)' cache 'compObjReadLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    compoundObjectConversionManaged_compObjReadLib_ = compObjReadLib__;
                    state_0 |= 0b100000000 /* add-active compoundObjectConversionManaged(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary) */;
                    state_0_ = state_0;
                    return compoundObjectConversionManaged(arg0Value_, arg1Value, compObjReadLib__);
                }
            }
            // Native pointers need both the LLVMTypes test and the guard; otherwise control goes
            // on to the managed check.
            if (LLVMTypes.isNativePointer(arg0Value)) {
                LLVMNativePointer arg0Value_ = LLVMTypes.asNativePointer(arg0Value);
                // Builds the two-profile holder only when the guard holds.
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
            // Managed pointers must fail the native-pointer guard.
            if (LLVMTypes.isManagedPointer(arg0Value)) {
                LLVMManagedPointer arg0Value_ = LLVMTypes.asManagedPointer(arg0Value);
                // Builds the holder with ToNativePointerNode and two profiles.
                if (!LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(arg0Value_)) {
                    // The holder is inserted first so its ToNativePointerNode child is adopted.
                    ManagedPointerObjectConversionData s9_ = (ManagedPointerObjectConversionData) insert(new ManagedPointerObjectConversionData());
                    // The conversion node is created through its own factory and inserted under
                    // the holder.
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
            // Reached by null, LLVM80BitFloat and every other unhandled type, and by pointers that
            // fail both guards.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, arg0Value, arg1Value);
        }

        /**
         * Same single-bit test as the other helpers, over bits 1 to 10.
         */
        @Override
        public NodeCost getCost() {
            // Example: state 0b100 (short only) gives MONOMORPHIC; 0b110 (byte and short) gives
            // POLYMORPHIC, because 0b110 & 0b101 == 0b100.
            int state_0 = state_0_;
            if ((state_0 & 0b11111111110) == 0 /* none-active */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & 0b11111111110 & (state_0 & 0b11111111110) - 1) == 0 /* is-single-active */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Builds every cache in advance. Each block creates one cache in locals, disables its
         * profiles, prepares AOT-capable children, publishes it after a fence and only then ORs
         * its local bit into state_0_. Bit 0 is set last.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            // Adoptable nodes must be prepared under the AST lock.
            assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            // Already prepared: nothing is rebuilt.
            if ((state_0_ & 0b1) != 0) /* is-prepared */ {
                return;
            }
            // The first bit is set without building anything, because no cache is built for it.
            state_0_ = state_0_ | 0b10 /* add-active */;
            {
                // Each block keeps its bit in a local and ORs it in at the end of the block, after
                // its cache is published.
                int localState = 0b100 /* add-active */;
                // The profile is created here and then disabled, so AOT code does not depend on
                // counts that were never collected.
                ConditionProfile localIntConversionProfile = ConditionProfile.create();
                // requireNonNull runs only inside this branch, where the value is known to be
                // null, so it always throws there with the message.
                if (localIntConversionProfile == null) {
                    Objects.requireNonNull(localIntConversionProfile, "Specialization 'intConversion(Integer, int, ConditionProfile)' cache 'conditionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                }
                VarHandle.storeStoreFence();
                // Published after the fence; resetAOT_ later resets this same object instead of
                // dropping it.
                intConversion_conditionProfile_ = localIntConversionProfile;
                // Disabled after publication; the bit for this block is still not set at this
                // point.
                intConversion_conditionProfile_.disable();
                // The bit goes in only after the cache it needs has been written.
                state_0_ = state_0_ | localState;
            }
            {
                // The long holder is filled and its profiles disabled before the fence and
                // publication.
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
                localLongConversionCache.conditionProfile1_.disable();
                localLongConversionCache.conditionProfile2_.disable();
                VarHandle.storeStoreFence();
                longConversion_cache = localLongConversionCache;
                state_0_ = state_0_ | localState;
            }
            {
                int localState = 0b10000 /* add-active */;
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
                // The dispatched library is inserted into this node and only then checked for null
                // and published.
                LLVMManagedReadLibrary $child0 = insert((LLVMManagedReadLibrary) LLVMVaListStorageFactory.L_L_V_M_MANAGED_READ_LIBRARY_.createDispatched(1));
                LLVMManagedReadLibrary localCompoundObjectConversionReadLib = $child0;
                if (localCompoundObjectConversionReadLib == null) {
                    Objects.requireNonNull(localCompoundObjectConversionReadLib, "Specialization 'compoundObjectConversion(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary)' cache 'compObjReadLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                }
                VarHandle.storeStoreFence();
                compoundObjectConversion_compObjReadLib_ = localCompoundObjectConversionReadLib;
                // The child is prepared for AOT only if the library implementation supports it.
                if (compoundObjectConversion_compObjReadLib_ instanceof GenerateAOT.Provider) {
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
                // The holder is inserted first so the ToNativePointerNode inserted into it has a
                // parent before being prepared.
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
                // The ToNativePointerNode is cast to GenerateAOT.Provider without a check and
                // prepared recursively.
                assert NodeUtil.assertRecursion(localManagedPointerObjectConversionCache.toNativePointer_, 1);
                ((GenerateAOT.Provider) localManagedPointerObjectConversionCache.toNativePointer_).prepareForAOT(language, root);
                state_0_ = state_0_ | localState;
            }
            // Bit 0 is added by a separate read-modify-write after every block has run, so the
            // prepared flag is the last write.
            int newState = state_0_;
            // From here on, the first interpreted call goes to executeAndSpecialize and through
            // resetAOT_.
            newState = newState | 0b1 /* add-prepared */;
            state_0_ = newState;
        }

        /**
         * Undoes AOT preparation so specialization starts again from the real inputs.
         */
        private void resetAOT_() {
            int localState = state_0_;
            // Not prepared: nothing changes.
            if ((localState & (0b1)) == 0) /* is-prepared */ {
                return;
            }
            // Zeroing the state first leaves no case active while caches are dropped.
            state_0_ = 0;
            // The two single-profile fields are reset in place, relying on prepareForAOT having
            // created them; the holders and libraries are set to null.
            intConversion_conditionProfile_.reset();
            longConversion_cache = null;
            ubleConversion_cache = null;
            floatVectorConversion_conditionProfile_.reset();
            compoundObjectConversion_compObjReadLib_ = null;
            compoundObjectConversionManaged_compObjReadLib_ = null;
            nativePointerObjectConversion_cache = null;
            managedPointerObjectConversion_cache = null;
        }

        /**
         * New unspecialized node.
         */
        @NeverDefault
        public static LLVMVaListStorage.ShortConversionHelperNode create() {
            return new ShortConversionHelperNodeGen();
        }

        /**
         * Shared uncached instance.
         */
        @NeverDefault
        public static LLVMVaListStorage.ShortConversionHelperNode getUncached() {
            return UNCACHED;
        }

        /**
         * Holds the two profiles of the long case; a plain object because it has no child nodes.
         */
        @GeneratedBy(LLVMVaListStorage.ShortConversionHelperNode.class)
        @DenyReplace
        private static final class LongConversionData implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile1_;
            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile2_;

            LongConversionData() {
            }
        }

        /**
         * Holds the two profiles passed to doubleConversion.
         */
        @GeneratedBy(LLVMVaListStorage.ShortConversionHelperNode.class)
        @DenyReplace
        private static final class UbleConversionData implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile1_;
            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile2_;

            UbleConversionData() {
            }
        }

        /**
         * Holds the two profiles of the native-pointer case.
         */
        @GeneratedBy(LLVMVaListStorage.ShortConversionHelperNode.class)
        @DenyReplace
        private static final class NativePointerObjectConversionData implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile1_;
            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile2_;

            NativePointerObjectConversionData() {
            }
        }

        /**
         * Carries the ToNativePointerNode child and two profiles for managed pointers.
         */
        @GeneratedBy(LLVMVaListStorage.ShortConversionHelperNode.class)
        @DenyReplace
        private static final class ManagedPointerObjectConversionData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child LLVMNativePointerSupport.ToNativePointerNode toNativePointer_;
            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile1_;
            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile2_;

            ManagedPointerObjectConversionData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        /**
         * Same case order as the cached node, using uncached profiles, the uncached library and
         * the uncached ToNativePointerNode on every call.
         */
        @GeneratedBy(LLVMVaListStorage.ShortConversionHelperNode.class)
        @DenyReplace
        private static final class Uncached extends LLVMVaListStorage.ShortConversionHelperNode {

            /**
             * Runs behind a TruffleBoundary and keeps no state.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(Object value, int vaListStorageSize) {
                // Byte first, matching the cached order.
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
                // The two compound branches cover every compound value between them.
                if (value instanceof LLVMVarArgCompoundValue) {
                    LLVMVarArgCompoundValue value1 = (LLVMVarArgCompoundValue) value;
                    // Both compound branches use the same uncached library instance; only the
                    // conversion method differs.
                    if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(value1.getAddr())) {
                        return compoundObjectConversion(value1, vaListStorageSize, (LLVMManagedReadLibrary) LLVMVaListStorageFactory.L_L_V_M_MANAGED_READ_LIBRARY_.getUncached());
                    }
                    if (!LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(value1.getAddr())) {
                        return compoundObjectConversionManaged(value1, vaListStorageSize, (LLVMManagedReadLibrary) LLVMVaListStorageFactory.L_L_V_M_MANAGED_READ_LIBRARY_.getUncached());
                    }
                }
                // Native pointers must satisfy both checks.
                if (LLVMTypes.isNativePointer(value)) {
                    LLVMNativePointer value1 = LLVMTypes.asNativePointer(value);
                    if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(value1)) {
                        return nativePointerObjectConversion(value1, vaListStorageSize, ConditionProfile.getUncached(), ConditionProfile.getUncached());
                    }
                }
                // Managed pointers must fail the native-pointer guard.
                if (LLVMTypes.isManagedPointer(value)) {
                    LLVMManagedPointer value1 = LLVMTypes.asManagedPointer(value);
                    if (!LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(value1)) {
                        return managedPointerObjectConversion(value1, vaListStorageSize, LLVMNativePointerSupportFactory.ToNativePointerNodeGen.getUncached(), ConditionProfile.getUncached(), ConditionProfile.getUncached());
                    }
                }
                // LLVM80BitFloat, null and other types end here.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, value, vaListStorageSize);
            }

            /**
             * Always MEGAMORPHIC.
             */
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Not adoptable, so one instance is shared.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    // Converts a vararg value to an int through ten specializations on bits 1 to 10: Short,
    // Integer, Float, Long, Double, LLVMFloatVector, compound values with native (i32 offset load)
    // and non-native (managed read library) addresses, native pointer and managed pointer. It
    // offers both execute (boxed result) and executeInteger (primitive result) over the same state
    // and caches. There is no Byte case, so a Byte throws UnsupportedSpecializationException.
    @GeneratedBy(LLVMVaListStorage.IntegerConversionHelperNode.class)
    public static final class IntegerConversionHelperNodeGen extends LLVMVaListStorage.IntegerConversionHelperNode implements GenerateAOT.Provider {

        /**
         * Bit 0 is the AOT flag; bits 1 to 10 are the specializations in the order above.
         */
        @CompilerDirectives.CompilationFinal
        private int state_0_;
        /**
         * Single profile for the long case.
         */
        @CompilerDirectives.CompilationFinal
        private ConditionProfile longConversion_conditionProfile_;
        /**
         * Single profile passed to doubleConversion.
         */
        @CompilerDirectives.CompilationFinal
        private ConditionProfile ubleConversion_conditionProfile_;
        /**
         * A child because its holder carries the i32 offset load node.
         */
        @Node.Child
        private IntegerConversionHelperNodeGen.CompoundObjectConversionData compoundObjectConversion_cache;
        /**
         * Library child for non-native compound values.
         */
        @Node.Child
        private LLVMManagedReadLibrary compoundObjectConversionManaged_compObjReadLib_;
        /**
         * Single profile for the native-pointer case.
         */
        @CompilerDirectives.CompilationFinal
        private ConditionProfile nativePointerObjectConversion_conditionProfile_;
        /**
         * A child because its holder carries ToNativePointerNode and one profile.
         */
        @Node.Child
        private IntegerConversionHelperNodeGen.ManagedPointerObjectConversionData managedPointerObjectConversion_cache;

        /**
         * Instances come only from create().
         */
        private IntegerConversionHelperNodeGen() {
        }

        /**
         * Shared uncached instance, created when the class is initialized.
         */
        private static final IntegerConversionHelperNodeGen.Uncached UNCACHED = new IntegerConversionHelperNodeGen.Uncached();

        /**
         * Boxed entry point: same dispatch as executeInteger, with the int result boxed to Object.
         */
        @Override
        public Object execute(Object mixedValue, int offset) {
            // One read of state_0_ gives a stable snapshot.
            int s = this.state_0_;
            // A prepared node respecializes on its first interpreted call.
            if (CompilerDirectives.inInterpreter() && (s & 0x00000001) != 0) {
                return executeAndSpecialize(mixedValue, offset);
            }
            // Mask 0x7fe covers bits 1 to 10. With none set, control goes straight to
            // specialization.
            if ((s & 0x000007fe) != 0) {
                // Short is tried first because there is no Byte case here.
                if ((s & 0x00000002) != 0 && mixedValue instanceof Short) {
                    Short mixedValueCasted_ = (Short) mixedValue;
                    return shortConversion(mixedValueCasted_, offset);
                }
                if ((s & 0x00000004) != 0 && mixedValue instanceof Integer) {
                    Integer mixedValueCasted_ = (Integer) mixedValue;
                    return intConversion(mixedValueCasted_, offset);
                }
                // Float has no cache, only its bit.
                if ((s & 0x00000008) != 0 && mixedValue instanceof Float) {
                    Float mixedValueCasted_ = (Float) mixedValue;
                    return floatConversion(mixedValueCasted_, offset);
                }
                if ((s & 0x00000010) != 0 && mixedValue instanceof Long) {
                    Long mixedValueCasted_ = (Long) mixedValue;
                    // A null profile falls through to respecialization.
                    ConditionProfile conditionProfileValue_ = this.longConversion_conditionProfile_;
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
                // Mask 0x180 covers the two compound bits; the inner guards are complements, so a
                // compound value matches at most one branch.
                if ((s & 0x00000180) != 0 && mixedValue instanceof LLVMVarArgCompoundValue) {
                    LLVMVarArgCompoundValue mixedValueCasted_ = (LLVMVarArgCompoundValue) mixedValue;
                    if ((s & 0x00000080) != 0) {
                        IntegerConversionHelperNodeGen.CompoundObjectConversionData s1_ = this.compoundObjectConversion_cache;
                        // The native-address case reads through the i32 offset load held in the
                        // holder.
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
                // Native pointers need the LLVMTypes test, the profile and the guard.
                if ((s & 0x00000200) != 0 && LLVMTypes.isNativePointer(mixedValue)) {
                    LLVMNativePointer mixedValueCasted_ = LLVMTypes.asNativePointer(mixedValue);
                    ConditionProfile conditionProfileValue_ = this.nativePointerObjectConversion_conditionProfile_;
                    if ((conditionProfileValue_ != null) && LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(mixedValueCasted_)) {
                        return nativePointerObjectConversion(mixedValueCasted_, offset, conditionProfileValue_);
                    }
                }
                // Managed pointers need the holder and must fail the native-pointer guard.
                if ((s & 0x00000400) != 0 && LLVMTypes.isManagedPointer(mixedValue)) {
                    LLVMManagedPointer mixedValueCasted_ = LLVMTypes.asManagedPointer(mixedValue);
                    IntegerConversionHelperNodeGen.ManagedPointerObjectConversionData s4_ = this.managedPointerObjectConversion_cache;
                    if ((s4_ != null) && !LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(mixedValueCasted_)) {
                        return managedPointerObjectConversion(mixedValueCasted_, offset, s4_.toNativePointer_, s4_.conditionProfile_);
                    }
                }
            }
            // Nothing matched: compiled code is invalidated before specialization.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(mixedValue, offset);
        }

        /**
         * Primitive entry point. It mirrors execute case for case but returns int directly, which
         * works because every specialization method called here returns a value assignable to int.
         */
        @Override
        public int executeInteger(Object mixedValue, int offset1) {
            // Shares state_0_ with execute, so a case specialized through either entry point is
            // active for both.
            int s = this.state_0_;
            if (CompilerDirectives.inInterpreter() && (s & 0x00000001) != 0) {
                return executeAndSpecialize(mixedValue, offset1);
            }
            // Same 0x7fe mask and the same order as execute, so both entry points return the same
            // conversion for the same value.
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
            // Falls back to the same executeAndSpecialize as execute, whose result is already an
            // int.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(mixedValue, offset1);
        }

        /**
         * Returns an int, which execute boxes and executeInteger returns directly. The first
         * matching case in the fixed order sets its bit and builds its cache.
         */
        private int executeAndSpecialize(Object mixedValue, int offset) {
            // The local copy collects the new bit and is written back once.
            int s = this.state_0_;
            // Bit 0 marks state prepared ahead of time; drop it before specializing.
            if ((s & 0x00000001) != 0) {
                // Discards prepared caches before specializing.
                resetAOT_();
                s = this.state_0_;
            }
            // Short, Integer and Float need no cache; only their bit is recorded.
            if (mixedValue instanceof Short mixedValueCasted_) {
                s |= 0x00000002;
                this.state_0_ = s;
                return shortConversion(mixedValueCasted_, offset);
            }
            // The Integer case records bit 2.
            if (mixedValue instanceof Integer mixedValueCasted_1) {
                s |= 0x00000004;
                this.state_0_ = s;
                return intConversion(mixedValueCasted_1, offset);
            }
            // The Float case records bit 3.
            if (mixedValue instanceof Float mixedValueCasted_2) {
                s |= 0x00000008;
                this.state_0_ = s;
                return floatConversion(mixedValueCasted_2, offset);
            }
            // Long creates one profile and publishes it after the fence.
            if (mixedValue instanceof Long mixedValueCasted_3) {
                // Created in the interpreter, which execute and executeInteger reached through
                // transferToInterpreterAndInvalidate.
                ConditionProfile conditionProfileValue_ = ConditionProfile.create();
                Objects.requireNonNull(conditionProfileValue_, "Specialization 'longConversion(Long, int, ConditionProfile)' cache 'conditionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.longConversion_conditionProfile_ = conditionProfileValue_;
                s |= 0x00000010;
                this.state_0_ = s;
                return longConversion(mixedValueCasted_3, offset, conditionProfileValue_);
            }
            // Double likewise creates and publishes one profile.
            if (mixedValue instanceof Double mixedValueCasted_4) {
                ConditionProfile conditionProfileValue_1 = ConditionProfile.create();
                Objects.requireNonNull(conditionProfileValue_1, "Specialization 'doubleConversion(Double, int, ConditionProfile)' cache 'conditionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.ubleConversion_conditionProfile_ = conditionProfileValue_1;
                s |= 0x00000020;
                this.state_0_ = s;
                return doubleConversion(mixedValueCasted_4, offset, conditionProfileValue_1);
            }
            // Float vectors need no cache here, unlike in the byte and short helpers.
            if (mixedValue instanceof LLVMFloatVector mixedValueCasted_5) {
                s |= 0x00000040;
                this.state_0_ = s;
                return floatVectorConversion(mixedValueCasted_5, offset);
            }
            // Compound values split on whether getAddr() is native.
            if (mixedValue instanceof LLVMVarArgCompoundValue mixedValueCasted_6) {
                // A native address gets a holder with an i32 offset load child.
                if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(mixedValueCasted_6.getAddr())) {
                    // The holder is inserted into this node first, so the load node inserted
                    // beneath it is adopted.
                    IntegerConversionHelperNodeGen.CompoundObjectConversionData s1_ = this.insert(new IntegerConversionHelperNodeGen.CompoundObjectConversionData());
                    // The i32 offset load is created through its own create() and specializes
                    // independently.
                    s1_.offsetLoad_ = s1_.insert(LLVMI32LoadNode.LLVMI32OffsetLoadNode.create());
                    VarHandle.storeStoreFence();
                    this.compoundObjectConversion_cache = s1_;
                    s |= 0x00000080;
                    this.state_0_ = s;
                    return compoundObjectConversion(mixedValueCasted_6, offset, s1_.offsetLoad_);
                }
                // The negated guard covers every compound value the branch above did not take.
                if (!(LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(mixedValueCasted_6.getAddr()))) {
                    // A dispatched library with limit 1 is inserted as a direct child.
                    LLVMManagedReadLibrary compObjReadLib__ = this.insert(L_L_V_M_MANAGED_READ_LIBRARY_.createDispatched(1));
                    Objects.requireNonNull(compObjReadLib__, "Specialization 'compoundObjectConversionManaged(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary)' cache 'compObjReadLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.compoundObjectConversionManaged_compObjReadLib_ = compObjReadLib__;
                    s |= 0x00000100;
                    this.state_0_ = s;
                    return compoundObjectConversionManaged(mixedValueCasted_6, offset, compObjReadLib__);
                }
            }
            // Native pointers that also pass the NumberConversionHelperNode guard get one profile.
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
            // Managed pointers that fail the native-pointer guard get a holder with
            // ToNativePointerNode and one profile.
            if (LLVMTypes.isManagedPointer(mixedValue)) {
                LLVMManagedPointer mixedValueCasted_8 = LLVMTypes.asManagedPointer(mixedValue);
                if (!LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(mixedValueCasted_8)) {
                    // The holder is inserted first so its child has a parent.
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
            // Reached by Byte, null, other types and pointers failing both guards. The arguments
            // are passed as an explicit Object array.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, new Object[] {mixedValue, offset});
        }

        /**
         * Example: state 0x010 (long only) gives MONOMORPHIC; 0x014 (int and long) gives
         * POLYMORPHIC, because 0x014 & 0x013 == 0x010.
         */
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

        /**
         * Sets each specialization bit and builds its cache right after it: bits 1 to 3 need
         * nothing; the long, double and native-pointer profiles are created and disabled; the
         * compound and managed-pointer holders are built and their children prepared. Bit 0 is set
         * last.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            // Adoptable nodes must be prepared under the AST lock.
            assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            // Already prepared: nothing is rebuilt.
            if ((state_0_ & 0b1) != 0 /* is-prepared */) {
                return;
            }
            // Short, Integer and Float have no caches, so their three bits are set directly.
            this.state_0_ = this.state_0_ | 0b10;
            this.state_0_ = this.state_0_ | 0b100;
            this.state_0_ = this.state_0_ | 0b1000;
            {
                // The long profile is published and then disabled, so AOT code does not profile.
                ConditionProfile newConditionProfile = ConditionProfile.create();
                Objects.requireNonNull(newConditionProfile,
                                "Specialization 'longConversion(Long, int, ConditionProfile)' cache 'conditionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.longConversion_conditionProfile_ = newConditionProfile;
                // resetAOT_ later resets this same object, relying on it being non-null.
                this.longConversion_conditionProfile_.disable();
            }
            this.state_0_ = this.state_0_ | 0b10000;
            {
                ConditionProfile newConditionProfile = ConditionProfile.create();
                Objects.requireNonNull(newConditionProfile,
                                "Specialization 'doubleConversion(Double, int, ConditionProfile)' cache 'conditionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.ubleConversion_conditionProfile_ = newConditionProfile;
                this.ubleConversion_conditionProfile_.disable();
            }
            this.state_0_ = this.state_0_ | 0b100000;
            this.state_0_ = this.state_0_ | 0b1000000;
            {
                // The compound holder is inserted first, then receives its i32 offset load child.
                IntegerConversionHelperNodeGen.CompoundObjectConversionData data = this.insert(new IntegerConversionHelperNodeGen.CompoundObjectConversionData());
                data.offsetLoad_ = data.insert(LLVMI32LoadNode.LLVMI32OffsetLoadNode.create());
                VarHandle.storeStoreFence();
                this.compoundObjectConversion_cache = data;
                // The offset load child is cast to GenerateAOT.Provider without a check and
                // prepared recursively.
                assert NodeUtil.assertRecursion(data.offsetLoad_, 1);
                ((GenerateAOT.Provider) data.offsetLoad_).prepareForAOT(language, root);
            }
            this.state_0_ = this.state_0_ | 0b10000000;
            {
                // The managed library is created exactly as in executeAndSpecialize.
                LLVMManagedReadLibrary newLibrary = (LLVMManagedReadLibrary) this.insert(L_L_V_M_MANAGED_READ_LIBRARY_.createDispatched(1));
                Objects.requireNonNull(newLibrary,
                                "Specialization 'compoundObjectConversionManaged(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary)' cache 'compObjReadLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.compoundObjectConversionManaged_compObjReadLib_ = newLibrary;
                // Prepared only if this library implementation is an AOT provider.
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
                // The managed-pointer holder is inserted before its children.
                IntegerConversionHelperNodeGen.ManagedPointerObjectConversionData data = this.insert(new IntegerConversionHelperNodeGen.ManagedPointerObjectConversionData());
                {
                    LLVMNativePointerSupport.ToNativePointerNode newNode = (data.insert(LLVMNativePointerSupportFactory.ToNativePointerNodeGen.create()));
                    Objects.requireNonNull(newNode,
                                    "Specialization 'managedPointerObjectConversion(LLVMManagedPointer, int, ToNativePointerNode, ConditionProfile)' cache 'toNativePointer' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    data.toNativePointer_ = newNode;
                }
                {
                    ConditionProfile newConditionProfile1 = ConditionProfile.create();
                    Objects.requireNonNull(newConditionProfile1,
                                    "Specialization 'managedPointerObjectConversion(LLVMManagedPointer, int, ToNativePointerNode, ConditionProfile)' cache 'conditionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    data.conditionProfile_ = newConditionProfile1;
                    data.conditionProfile_.disable();
                }
                VarHandle.storeStoreFence();
                this.managedPointerObjectConversion_cache = data;
                // The ToNativePointerNode is cast to GenerateAOT.Provider without a check and
                // prepared recursively.
                assert NodeUtil.assertRecursion(data.toNativePointer_, 1);
                ((GenerateAOT.Provider) data.toNativePointer_).prepareForAOT(language, root);
            }
            // The last specialization bit, set after its holder has been published.
            this.state_0_ = this.state_0_ | 0b10000000000;
            // Bit 0 is added last, in its own read-modify-write.
            int state_0 = this.state_0_;
            state_0 = state_0 | 0b1 /* is-prepared */;
            this.state_0_ = state_0;
        }

        /**
         * Undoes AOT preparation on the first interpreted call.
         */
        private void resetAOT_() {
            int oldState0 = state_0_;
            // Not prepared: nothing changes.
            if ((oldState0 & 0b1) == 0 /* is-not-prepared */) {
                return;
            }
            // The state is cleared before caches are touched.
            this.state_0_ = 0;
            // The three single-profile fields are reset in place; they must exist, which
            // prepareForAOT guarantees.
            this.longConversion_conditionProfile_.reset();
            this.ubleConversion_conditionProfile_.reset();
            // The node-bearing caches are dropped and rebuilt on demand.
            this.compoundObjectConversion_cache = null;
            this.compoundObjectConversionManaged_compObjReadLib_ = null;
            this.nativePointerObjectConversion_conditionProfile_.reset();
            this.managedPointerObjectConversion_cache = null;
        }

        /**
         * New unspecialized node.
         */
        @NeverDefault
        public static LLVMVaListStorage.IntegerConversionHelperNode create() {
            return new IntegerConversionHelperNodeGen();
        }

        /**
         * Shared uncached instance.
         */
        @NeverDefault
        public static LLVMVaListStorage.IntegerConversionHelperNode getUncached() {
            return UNCACHED;
        }

        /**
         * Carries the i32 offset load used for native-address compound values.
         */
        @GeneratedBy(LLVMVaListStorage.IntegerConversionHelperNode.class)
        @DenyReplace
        private static final class CompoundObjectConversionData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Set through insert before the holder is published.
             */
            @Node.Child LLVMI32LoadNode.LLVMI32OffsetLoadNode offsetLoad_;

            CompoundObjectConversionData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Carries ToNativePointerNode plus the single profile of the managed-pointer case.
         */
        @GeneratedBy(LLVMVaListStorage.IntegerConversionHelperNode.class)
        @DenyReplace
        private static final class ManagedPointerObjectConversionData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * A child, so the conversion node is adopted under the holder.
             */
            @Node.Child LLVMNativePointerSupport.ToNativePointerNode toNativePointer_;
            /**
             * CompilationFinal, so compiled code treats the profile reference as constant.
             */
            @CompilerDirectives.CompilationFinal ConditionProfile conditionProfile_;

            ManagedPointerObjectConversionData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Both entry points repeat the cached case order, using uncached profiles and nodes on
         * every call.
         */
        @SuppressWarnings("DuplicatedCode")
        @GeneratedBy(LLVMVaListStorage.IntegerConversionHelperNode.class)
        @DenyReplace
        private static final class Uncached extends LLVMVaListStorage.IntegerConversionHelperNode {
            /**
             * Boxed result; runs behind a TruffleBoundary.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(Object value, int item) {
                // Short first; a Byte falls through every check to the exception.
                if (value instanceof Short) {
                    short value0 = (short) value;
                    return shortConversion(value0, item);
                }
                if (value instanceof Integer) {
                    int value0 = (int) value;
                    return intConversion(value0, item);
                }
                // Float is checked before Long, as in the cached node.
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
                // The two compound branches are complements.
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
                // Unsupported value with both arguments recorded.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, value, item);
            }

            /**
             * Primitive counterpart of execute with identical branches.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public int executeInteger(Object value, int item) {
                // Kept in the same order as execute, so both entry points return the same
                // conversion.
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
                // Same failure as execute.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, value, item);
            }

            /**
             * Always MEGAMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Not adoptable, so the instance is shared.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
    }

    // Converts a vararg value to long through eleven specializations on bits 1 to 11: Byte, Short,
    // Integer, Long, Double, LLVMFloatVector, LLVMDoubleVector, compound values with native (i64
    // offset load) and non-native (managed library) addresses, native pointer and managed pointer.
    // Only the two compound cases need caches; there are no profiles. executeLong sends bits 9 and
    // 11 through the boxed path.
    @GeneratedBy(LLVMVaListStorage.LongConversionHelperNode.class)
    public static final class LongConversionHelperNodeGen extends LLVMVaListStorage.LongConversionHelperNode implements GenerateAOT.Provider {

        /**
         * Shared uncached instance.
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bit 0 is the AOT flag; bits 1 to 11 follow the case order above.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Holder for the i64 offset load used with native-address compound values.
         */
        @Node.Child private LLVMVaListStorageFactory.LongConversionHelperNodeGen.CompoundObjectConversionData compoundObjectConversion_cache;
        /**
         * Library child for non-native compound values.
         */
        @Node.Child private LLVMManagedReadLibrary compoundObjectConversionManaged_compObjReadLib_;

        /**
         * Instances come only from create().
         */
        private LongConversionHelperNodeGen() {
        }

        /**
         * Boxed entry point over every active case.
         */
        @Override
        public Object execute(Object originalValue, int index) {
            // A single read gives a stable snapshot.
            int state_ = state_0_;
            // A prepared node respecializes on its first interpreted call.
            if (CompilerDirectives.inInterpreter() && (state_ & 0b1) != 0) {
                return executeAndSpecialize(originalValue, index);
            }
            // Mask 0b111111111110 covers bits 1 to 11.
            if ((state_ & 0b111111111110) != 0) {
                // Each primitive case casts and calls its conversion directly; none of them needs
                // a cache.
                if ((state_ & 0b10) != 0 && originalValue instanceof Byte) {
                    return byteConversion((byte)originalValue, index);
                }
                if ((state_ & 0b100) != 0 && originalValue instanceof Short) {
                    return shortConversion((short)originalValue, index);
                }
                if ((state_ & 0b1000) != 0 && originalValue instanceof Integer) {
                    return intConversion((int)originalValue, index);
                }
                // Long values also go through longConversion rather than being returned as they
                // are.
                if ((state_ & 0b10000) != 0 && originalValue instanceof Long) {
                    return longConversion((long)originalValue, index);
                }
                if ((state_ & 0b100000) != 0 && originalValue instanceof Double) {
                    return doubleConversion((double)originalValue, index);
                }
                if ((state_ & 0b1000000) != 0 && originalValue instanceof LLVMFloatVector) {
                    return floatVectorConversion((LLVMFloatVector)originalValue, index);
                }
                // Double vectors are handled only by this helper among the conversion helpers.
                if ((state_ & 0b10000000) != 0 && originalValue instanceof LLVMDoubleVector) {
                    return doubleVectorConversion((LLVMDoubleVector)originalValue, index);
                }
                // Mask 0b1100000000 covers bits 8 and 9, the two compound cases.
                if ((state_ & 0b1100000000) != 0 && originalValue instanceof LLVMVarArgCompoundValue) {
                    LLVMVarArgCompoundValue compoundObject = (LLVMVarArgCompoundValue) originalValue;
                    // Native-address compound values need the holder and the native guard.
                    if ((state_ & 0b100000000) != 0) {
                        LLVMVaListStorageFactory.LongConversionHelperNodeGen.CompoundObjectConversionData s3_ = this.compoundObjectConversion_cache;
                        if (s3_ != null) {
                            // A guard failure here still leaves the non-native branch below to
                            // try.
                            if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(compoundObject.getAddr())) {
                                return compoundObjectConversion(compoundObject, index, s3_.offsetLoad_);
                            }
                        }
                    }
                    // The non-native case needs the library and the negated guard.
                    if ((state_ & 0b1000000000) != 0) {
                        LLVMManagedReadLibrary compObjReadLib__ = this.compoundObjectConversionManaged_compObjReadLib_;
                        if (compObjReadLib__ != null) {
                            if (!LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(compoundObject.getAddr())) {
                                return compoundObjectConversionManaged(compoundObject, index, compObjReadLib__);
                            }
                        }
                    }
                }
                // Mask 0b110000000000 covers bits 10 and 11. A single pointer test is followed by
                // a native or managed split on the guards.
                if ((state_ & 0b110000000000) != 0 && LLVMTypes.isPointer(originalValue)) {
                    // The cast follows LLVMTypes.asPointer.
                    LLVMPointer pointer = (LLVMPointer) LLVMTypes.asPointer(originalValue);
                    // Pointers satisfying the native guard take bit 10.
                    if ((state_ & 0b10000000000) != 0 && LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(pointer)) {
                        return nativePointerConversion(pointer, index);
                    }
                    // Otherwise a pointer for which isManagedPointer holds takes bit 11; a pointer
                    // that is neither reaches respecialization.
                    if ((state_ & 0b100000000000) != 0 && LLVMVaListStorage.NumberConversionHelperNode.isManagedPointer(pointer)) {
                        return managedPointerConversion(pointer, index);
                    }
                }
            }
            // Nothing matched: compiled code is invalidated before the state changes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(originalValue, index);
        }

        /**
         * Primitive entry point for callers that need a long. It repeats the execute dispatch
         * without the two cases excluded below.
         */
        @Override
        public long executeLong(Object originalValue, int index) {
            // The mask 0b101000000000 picks bits 9 and 11. Once either is active, every call takes
            // the boxed path and the Object result is cast to long, which throws if it is not a
            // Long. Example: state 0b1000000010 (byte and the non-native compound case) gives
            // 0b1000000000 after masking, so even a Byte goes through execute.
            int state_ = state_0_;
            // specializations whose results need not be long go through the generic path
            if ((state_ & 0b101000000000) != 0) {
                // The cast from Object to long unboxes, so a non-Long result throws
                // ClassCastException.
                return (long) execute(originalValue, index);
            }
            // The AOT test comes after the boxed-path test; a prepared node has bits 9 and 11 set,
            // so it has already returned above.
            if (CompilerDirectives.inInterpreter() && (state_ & 0b1) != 0) {
                // The result is cast for the same reason as the boxed path.
                return (long) executeAndSpecialize(originalValue, index);
            }
            // Mask 0b10111111110 covers bits 1 to 8 and 10, the cases that can return long
            // directly.
            if ((state_ & 0b10111111110) != 0) {
                if ((state_ & 0b10) != 0 && originalValue instanceof Byte) {
                    return byteConversion((byte) originalValue, index);
                }
                if ((state_ & 0b100) != 0 && originalValue instanceof Short) {
                    return shortConversion((short) originalValue, index);
                }
                if ((state_ & 0b1000) != 0 && originalValue instanceof Integer) {
                    return intConversion((int) originalValue, index);
                }
                if ((state_ & 0b10000) != 0 && originalValue instanceof Long) {
                    return longConversion((long) originalValue, index);
                }
                if ((state_ & 0b100000) != 0 && originalValue instanceof Double) {
                    return doubleConversion((double) originalValue, index);
                }
                if ((state_ & 0b1000000) != 0 && originalValue instanceof LLVMFloatVector) {
                    return floatVectorConversion((LLVMFloatVector) originalValue, index);
                }
                if ((state_ & 0b10000000) != 0 && originalValue instanceof LLVMDoubleVector) {
                    return doubleVectorConversion((LLVMDoubleVector) originalValue, index);
                }
                // Only the native-address compound case is served here; bit 9 has already been
                // handled above.
                if ((state_ & 0b100000000) != 0 && originalValue instanceof LLVMVarArgCompoundValue) {
                    LLVMVarArgCompoundValue compoundObject = (LLVMVarArgCompoundValue) originalValue;
                    LLVMVaListStorageFactory.LongConversionHelperNodeGen.CompoundObjectConversionData s3_ = this.compoundObjectConversion_cache;
                    if (s3_ != null) {
                        if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(compoundObject.getAddr())) {
                            return compoundObjectConversion(compoundObject, index, s3_.offsetLoad_);
                        }
                    }
                }
                // Only native pointers are served; managed pointers (bit 11) took the boxed path
                // above.
                if ((state_ & 0b10000000000) != 0 && LLVMTypes.isPointer(originalValue)) {
                    LLVMPointer pointer = (LLVMPointer) LLVMTypes.asPointer(originalValue);
                    if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(pointer)) {
                        return nativePointerConversion(pointer, index);
                    }
                }
            }
            // Nothing matched: invalidate and specialize.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // executeAndSpecialize returns Object, so the result is cast; a case returning
            // something other than Long throws here.
            return (long) executeAndSpecialize(originalValue, index);
        }

        /**
         * Returns Object so that cases whose results are not known to be long can share this
         * method. The first matching case in the fixed order sets its bit.
         */
        private Object executeAndSpecialize(Object originalValue, int index) {
            int state_ = state_0_;
            // A prepared node is reset before specializing.
            if ((state_ & 0b1) != 0) {
                resetAOT_();
                state_ = state_0_;
            }
            // Each primitive case only records its bit.
            if (originalValue instanceof Byte) {
                // The chained assignment writes the new bit to both the local and the field.
                this.state_0_ = state_ = state_ | 0b10;
                return byteConversion((byte)originalValue, index);
            }
            if (originalValue instanceof Short) {
                this.state_0_ = state_ = state_ | 0b100;
                return shortConversion((short)originalValue, index);
            }
            if (originalValue instanceof Integer) {
                this.state_0_ = state_ = state_ | 0b1000;
                return intConversion((int)originalValue, index);
            }
            // Long values still go through longConversion.
            if (originalValue instanceof Long) {
                this.state_0_ = state_ = state_ | 0b10000;
                return longConversion((long)originalValue, index);
            }
            if (originalValue instanceof Double) {
                this.state_0_ = state_ = state_ | 0b100000;
                return doubleConversion((double)originalValue, index);
            }
            if (originalValue instanceof LLVMFloatVector) {
                this.state_0_ = state_ = state_ | 0b1000000;
                return floatVectorConversion((LLVMFloatVector)originalValue, index);
            }
            // Double vectors record bit 7.
            if (originalValue instanceof LLVMDoubleVector) {
                this.state_0_ = state_ = state_ | 0b10000000;
                return doubleVectorConversion((LLVMDoubleVector)originalValue, index);
            }
            // Compound values split on whether getAddr() is native.
            if (originalValue instanceof LLVMVarArgCompoundValue) {
                LLVMVarArgCompoundValue compoundObject = (LLVMVarArgCompoundValue) originalValue;
                // A native address builds the holder with the i64 offset load.
                if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(compoundObject.getAddr())) {
                    // The holder is inserted into this node before it receives its child.
                    LLVMVaListStorageFactory.LongConversionHelperNodeGen.CompoundObjectConversionData s3_ = this.insert(new LLVMVaListStorageFactory.LongConversionHelperNodeGen.CompoundObjectConversionData());
                    // The i64 offset load is inserted under the holder.
                    s3_.offsetLoad_ = (LLVMI64LoadNode.LLVMI64OffsetLoadNode) s3_.insert((LLVMI64LoadNode.LLVMI64OffsetLoadNode.create()));
                    VarHandle.storeStoreFence();
                    this.compoundObjectConversion_cache = s3_;
                    this.state_0_ = state_ = state_ | 0b100000000;
                    return compoundObjectConversion(compoundObject, index, s3_.offsetLoad_);
                } else if (!LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(compoundObject.getAddr())) {
                    // The non-native side inserts a dispatched library with limit 1.
                    LLVMManagedReadLibrary compObjReadLib__ = (LLVMManagedReadLibrary) this.insert((LLVMManagedReadLibrary) L_L_V_M_MANAGED_READ_LIBRARY_.createDispatched(1));
                    Objects.requireNonNull(compObjReadLib__, "Specialization 'compoundObjectConversionManaged(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary)' cache 'compObjReadLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.compoundObjectConversionManaged_compObjReadLib_ = compObjReadLib__;
                    this.state_0_ = state_ = state_ | 0b1000000000;
                    return compoundObjectConversionManaged(compoundObject, index, compObjReadLib__);
                }
            }
            // Pointers are tested native first, then managed.
            if (LLVMTypes.isPointer(originalValue)) {
                LLVMPointer pointer = (LLVMPointer) LLVMTypes.asPointer(originalValue);
                // Native pointers record bit 10.
                if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(pointer)) {
                    this.state_0_ = state_ = state_ | 0b10000000000;
                    return nativePointerConversion(pointer, index);
                }
                // Managed pointers record bit 11, which from then on sends executeLong through the
                // boxed path.
                if (LLVMVaListStorage.NumberConversionHelperNode.isManagedPointer(pointer)) {
                    this.state_0_ = state_ = state_ | 0b100000000000;
                    return managedPointerConversion(pointer, index);
                }
            }
            // Reached by null, other types and pointers that are neither native nor managed under
            // the guards.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, originalValue, index);
        }

        /**
         * Single-bit test over bits 1 to 11.
         */
        public NodeCost getCost() {
            // Example: state 0b10 (byte only) gives MONOMORPHIC; 0b10010 (byte and long) gives
            // POLYMORPHIC.
            int state_ = state_0_;
            if ((state_ & 0b111111111110) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // exactly one specialization active
                if ((state_ & 0b111111111110 & (state_ & 0b111111111110) - 0b1) == 0) {
                    // Bits 1 to 11 hold exactly one set bit.
                    return NodeCost.MONOMORPHIC;
                }
            }
            // Two or more specializations are active.
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Marks all eleven specializations active in index order and builds the two compound
         * caches. The i64 offset load child, and the library when it is an AOT provider, are
         * prepared recursively. Bit 0 is set last.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            // Adoptable nodes must be prepared under the AST lock.
            assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            // Already prepared: nothing is rebuilt.
            if ((state_0_ & 0b1) != 0) {
                return;
            }
            // Bits 1 to 7 need no cache and are set at once.
            state_0_ |= 0b10;
            state_0_ |= 0b100;
            state_0_ |= 0b1000;
            state_0_ |= 0b10000;
            state_0_ |= 0b100000;
            state_0_ |= 0b1000000;
            // Double-vector bit; the cache building starts after it.
            state_0_ |= 0b10000000;
            // The native compound holder is inserted and given its i64 offset load child.
            LLVMVaListStorageFactory.LongConversionHelperNodeGen.CompoundObjectConversionData s3_ = this.insert(new LLVMVaListStorageFactory.LongConversionHelperNodeGen.CompoundObjectConversionData());
            s3_.offsetLoad_ = (LLVMI64LoadNode.LLVMI64OffsetLoadNode) s3_.insert((LLVMI64LoadNode.LLVMI64OffsetLoadNode.create()));
            VarHandle.storeStoreFence();
            compoundObjectConversion_cache = s3_;
            // The offset load child is cast to GenerateAOT.Provider without a check and prepared
            // recursively.
            assert NodeUtil.assertRecursion(s3_.offsetLoad_, 1);
            ((GenerateAOT.Provider) s3_.offsetLoad_).prepareForAOT(language, root);
            // Bit 8 is set only after its holder has been published and prepared.
            state_0_ |= 0b100000000;
            // The managed library is created exactly as in executeAndSpecialize.
            LLVMManagedReadLibrary compObjReadLib__ = (LLVMManagedReadLibrary) this.insert((LLVMManagedReadLibrary) L_L_V_M_MANAGED_READ_LIBRARY_.createDispatched(1));
            Objects.requireNonNull(compObjReadLib__, "Specialization 'compoundObjectConversionManaged(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary)' cache 'compObjReadLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            compoundObjectConversionManaged_compObjReadLib_ = compObjReadLib__;
            // Prepared only if the library is an AOT provider.
            if (compoundObjectConversionManaged_compObjReadLib_ instanceof GenerateAOT.Provider) {
                assert NodeUtil.assertRecursion(compoundObjectConversionManaged_compObjReadLib_, 1);
                ((GenerateAOT.Provider) compoundObjectConversionManaged_compObjReadLib_).prepareForAOT(language, root);
            }
            // Bit 9 follows its library; bits 10 and 11 need no cache.
            state_0_ |= 0b1000000000;
            // Native-pointer bit.
            state_0_ |= 0b10000000000;
            // Managed-pointer bit. Together with bit 9 it means a prepared node sends executeLong
            // through execute.
            state_0_ |= 0b100000000000;
            // The prepared flag is set last.
            state_0_ |= 0b1;
        }

        /**
         * Undoes AOT preparation before respecializing.
         */
        private void resetAOT_() {
            int state_ = state_0_;
            if ((state_ & 0b1) == 0) {
                return;
            }
            // Clearing the state also clears bits 9 and 11, so executeLong can use its direct path
            // again until those cases reappear.
            state_0_ = 0;
            compoundObjectConversion_cache = null;
            compoundObjectConversionManaged_compObjReadLib_ = null;
        }

        /**
         * New unspecialized node.
         */
        @NeverDefault
        public static LLVMVaListStorage.LongConversionHelperNode create() {
            return new LongConversionHelperNodeGen();
        }

        /**
         * Shared uncached instance.
         */
        @NeverDefault
        public static LLVMVaListStorage.LongConversionHelperNode getUncached() {
            return UNCACHED;
        }

        /**
         * Carries the i64 offset load child for native-address compound values.
         */
        @GeneratedBy(LLVMVaListStorage.LongConversionHelperNode.class)
        @DenyReplace
        private static final class CompoundObjectConversionData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Set through insert before publication.
             */
            @Node.Child LLVMI64LoadNode.LLVMI64OffsetLoadNode offsetLoad_;

            CompoundObjectConversionData() {
            }

            /**
             * Adds nothing to the parent's cost.
             */
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Same case order as the cached node; needs only the uncached i64 offset load and the
         * uncached library.
         */
        @GeneratedBy(LLVMVaListStorage.LongConversionHelperNode.class)
        @DenyReplace
        private static final class Uncached extends LLVMVaListStorage.LongConversionHelperNode {

            /**
             * Boxed entry point behind a TruffleBoundary.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(Object valueObj, int offset) {
                // Byte first, as in the cached order.
                if (valueObj instanceof Byte) {
                    byte value = (byte) valueObj;
                    return byteConversion(value, offset);
                }
                if (valueObj instanceof Short) {
                    short value1 = (short) valueObj;
                    return shortConversion(value1, offset);
                }
                if (valueObj instanceof Integer) {
                    int value2 = (int) valueObj;
                    return intConversion(value2, offset);
                }
                if (valueObj instanceof Long) {
                    long value3 = (long) valueObj;
                    return longConversion(value3, offset);
                }
                if (valueObj instanceof Double) {
                    double value4 = (double) valueObj;
                    return doubleConversion(value4, offset);
                }
                if (valueObj instanceof LLVMFloatVector) {
                    LLVMFloatVector value5 = (LLVMFloatVector) valueObj;
                    return floatVectorConversion(value5, offset);
                }
                if (valueObj instanceof LLVMDoubleVector) {
                    LLVMDoubleVector value6 = (LLVMDoubleVector) valueObj;
                    return doubleVectorConversion(value6, offset);
                }
                // The two compound branches cover every compound value between them.
                if (valueObj instanceof LLVMVarArgCompoundValue) {
                    LLVMVarArgCompoundValue obj = (LLVMVarArgCompoundValue) valueObj;
                    if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(obj.getAddr())) {
                        return compoundObjectConversion(obj, offset, LLVMI64LoadNodeGen.LLVMI64OffsetLoadNodeGen.getUncached());
                    }
                    if (!LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(obj.getAddr())) {
                        return compoundObjectConversionManaged(obj, offset, L_L_V_M_MANAGED_READ_LIBRARY_.getUncached());
                    }
                }
                // A pointer that is neither native nor managed under the guards falls to the
                // exception.
                if (LLVMTypes.isPointer(valueObj)) {
                    LLVMPointer ptr = LLVMTypes.asPointer(valueObj);
                    if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(ptr)) {
                        return nativePointerConversion(ptr, offset);
                    }
                    if (LLVMVaListStorage.NumberConversionHelperNode.isManagedPointer(ptr)) {
                        return managedPointerConversion(ptr, offset);
                    }
                }
                // Unsupported value with both arguments.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, valueObj, offset);
            }

            /**
             * Primitive entry point; the two cases returning Object are cast explicitly.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public long executeLong(Object valueObj, int offset) {
                // The same order as execute.
                if (valueObj instanceof Byte) {
                    byte value = (byte) valueObj;
                    return byteConversion(value, offset);
                }
                if (valueObj instanceof Short) {
                    short value1 = (short) valueObj;
                    return shortConversion(value1, offset);
                }
                if (valueObj instanceof Integer) {
                    int value2 = (int) valueObj;
                    return intConversion(value2, offset);
                }
                if (valueObj instanceof Long) {
                    long value3 = (long) valueObj;
                    return longConversion(value3, offset);
                }
                if (valueObj instanceof Double) {
                    double value4 = (double) valueObj;
                    return doubleConversion(value4, offset);
                }
                if (valueObj instanceof LLVMFloatVector) {
                    LLVMFloatVector value5 = (LLVMFloatVector) valueObj;
                    return floatVectorConversion(value5, offset);
                }
                if (valueObj instanceof LLVMDoubleVector) {
                    LLVMDoubleVector value6 = (LLVMDoubleVector) valueObj;
                    return doubleVectorConversion(value6, offset);
                }
                // Native compound values return long directly from the i64 load path.
                if (valueObj instanceof LLVMVarArgCompoundValue) {
                    LLVMVarArgCompoundValue obj = (LLVMVarArgCompoundValue) valueObj;
                    if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(obj.getAddr())) {
                        return compoundObjectConversion(obj, offset, LLVMI64LoadNodeGen.LLVMI64OffsetLoadNodeGen.getUncached());
                    }
                    if (!LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(obj.getAddr())) {
                        // The managed compound result is cast to Long, which throws if it is
                        // another type, and is then unboxed.
                        return (Long) compoundObjectConversionManaged(obj, offset, L_L_V_M_MANAGED_READ_LIBRARY_.getUncached());
                    }
                }
                // Pointer split as in execute.
                if (LLVMTypes.isPointer(valueObj)) {
                    LLVMPointer ptr = LLVMTypes.asPointer(valueObj);
                    if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(ptr)) {
                        return nativePointerConversion(ptr, offset);
                    }
                    if (LLVMVaListStorage.NumberConversionHelperNode.isManagedPointer(ptr)) {
                        // The managed pointer result is cast to Long in the same way.
                        return (Long) managedPointerConversion(ptr, offset);
                    }
                }
                // Same failure as execute.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, valueObj, offset);
            }

            /**
             * Always MEGAMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Not adoptable, so the instance is shared.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    // Converts a vararg value to a pointer through six specializations: pointer (bit 1), Long (bit
    // 2), Integer (bit 3), compound values with native (pointer offset load, bit 4) and non-native
    // (managed library, bit 5) addresses, and fallackConversion for everything else (bit 6).
    // Because of the last case, no input throws UnsupportedSpecializationException. Bit 0 marks
    // AOT preparation.
    @GeneratedBy(LLVMVaListStorage.PointerConversionHelperNode.class)
    public static final class PointerConversionHelperNodeGen extends LLVMVaListStorage.PointerConversionHelperNode implements GenerateAOT.Provider {

        /**
         * Shared uncached instance.
         */
        private static final PointerConversionHelperNodeGen.Uncached UNCACHED = new PointerConversionHelperNodeGen.Uncached();

        /**
         * Bit 0 is the AOT flag; bits 1 to 6 are the cases above.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Holder for the pointer offset load.
         */
        @Node.Child private PointerConversionHelperNodeGen.CompoundObjectConversionData compoundObjectConversion_cache;
        /**
         * Library child for non-native compound values.
         */
        @Node.Child private LLVMManagedReadLibrary compoundObjectConversionManaged_compObjReadLib_;

        /**
         * Instances come only from create().
         */
        private PointerConversionHelperNodeGen() {
        }

        /**
         * Fast path over the active cases, ending with the guarded fallback.
         */
        @Override
        public Object execute(Object valueObj, int offset) {
            // A single read gives a stable snapshot.
            int state_0 = state_0_;
            // A prepared node respecializes on its first interpreted call.
            if (CompilerDirectives.inInterpreter() && ((state_0 & 0b1)) != 0 /* is-prepared-for-aot */) {
                return executeAndSpecialize(valueObj, offset);
            }
            // Mask 0b1111110 covers bits 1 to 6.
            if ((state_0 & 0b1111110) != 0 /* is-active */) {
                // Pointers are accepted without any further guard.
                if ((state_0 & 0b10) != 0 /* is-active pointerConversion(LLVMPointer, int) */ && LLVMTypes.isPointer(valueObj)) {
                    LLVMPointer arg0_ = LLVMTypes.asPointer(valueObj);
                    return pointerConversion(arg0_, offset);
                }
                // Long values are checked before Integer, matching executeAndSpecialize.
                if ((state_0 & 0b100) != 0 /* is-active longObjectConversion(long, int) */ && valueObj instanceof Long) {
                    long arg0_1 = (long) valueObj;
                    return longObjectConversion(arg0_1, offset);
                }
                if ((state_0 & 0b1000) != 0 /* is-active intObjectConversion(int, int) */ && valueObj instanceof Integer) {
                    int arg0_2 = (int) valueObj;
                    return intObjectConversion(arg0_2, offset);
                }
                // Mask 0b110000 covers both compound bits; their guards are complements.
                if ((state_0 & 0b110000) != 0 /* is-active compoundObjectConversion(LLVMVarArgCompoundValue, int, LLVMPointerOffsetLoadNode) || compoundObjectConversionManaged(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary) */ && valueObj instanceof LLVMVarArgCompoundValue) {
                    LLVMVarArgCompoundValue arg0_3 = (LLVMVarArgCompoundValue) valueObj;
                    // The native-address case needs its holder and the native guard.
                    if ((state_0 & 0b10000) != 0 /* is-active compoundObjectConversion(LLVMVarArgCompoundValue, int, LLVMPointerOffsetLoadNode) */) {
                        PointerConversionHelperNodeGen.CompoundObjectConversionData s1_ = this.compoundObjectConversion_cache;
                        // Both the holder and the native guard must hold.
                        if ((s1_ != null && LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(arg0_3.getAddr()))) {
                            return compoundObjectConversion(arg0_3, offset, s1_.offsetLoad_);
                        }
                    }
                    // The non-native case needs the library and the negated guard.
                    if ((state_0 & 0b100000) != 0 /* is-active compoundObjectConversionManaged(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary) */) {
                        LLVMManagedReadLibrary compObjReadLib__ = this.compoundObjectConversionManaged_compObjReadLib_;
                        if ((compObjReadLib__ != null && !LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(arg0_3.getAddr()))) {
                            return compoundObjectConversionManaged(arg0_3, offset, compObjReadLib__);
                        }
                    }
                }
                // The fallback runs only if fallbackGuard_ agrees that no more specific case
                // should take the value.
                if ((state_0 & 0b1000000) != 0 /* is-active fallackConversion(Object, int) */ && fallbackGuard_(state_0, valueObj, offset)) {
                    return fallackConversion(valueObj, offset);
                }
            }
            // Nothing matched: invalidate and specialize.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(valueObj, offset);
        }

        /**
         * Returns false when a more specific case should handle the value. For pointers, Longs and
         * Integers that happens only while their bit is still clear. For compound values it
         * happens always, because the native and non-native guards together cover them all.
         * Example: state 0b1000010 (pointer and fallback) with an Integer gives false, so
         * executeAndSpecialize adds bit 3.
         */
        private boolean fallbackGuard_(int state_0, Object valueObj, int offset) {
            // Once bit 1 is set, pointers were already served before the fallback, so they are
            // excluded only while bit 1 is clear.
            if ((state_0 & 0b10) == 0 /* is-not-active pointerConversion(LLVMPointer, int) */ && LLVMTypes.isPointer(valueObj)) {
                return false;
            }
            // A Long is excluded only while bit 2 is clear.
            if ((state_0 & 0b100) == 0 /* is-not-active longObjectConversion(long, int) */ && valueObj instanceof Long) {
                return false;
            }
            // An Integer is excluded only while bit 3 is clear.
            if ((state_0 & 0b1000) == 0 /* is-not-active intObjectConversion(int, int) */ && valueObj instanceof Integer) {
                return false;
            }
            // Compound values with a native address never reach the fallback.
            if (valueObj instanceof LLVMVarArgCompoundValue) {
                LLVMVarArgCompoundValue arg0_ = (LLVMVarArgCompoundValue) valueObj;
                // Native address: not a fallback value.
                if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(arg0_.getAddr())) {
                    return false;
                }
            }
            // The non-native check is the complement, so every compound value returns false before
            // reaching the final true.
            if (valueObj instanceof LLVMVarArgCompoundValue) {
                LLVMVarArgCompoundValue arg0_ = (LLVMVarArgCompoundValue) valueObj;
                // Non-native address: not a fallback value either.
                if (!LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(arg0_.getAddr())) {
                    return false;
                }
            }
            // Only values outside every specific case reach this point.
            return true;
        }

        /**
         * Returns an LLVMPointer. The first matching case sets its bit, and anything unmatched
         * enables the fallback, so this method never throws for lack of a case.
         */
        private LLVMPointer executeAndSpecialize(Object valueObj, int offset) {
            int state_0 = state_0_;
            // A prepared node is reset first.
            if ((state_0 & 0b1) != 0 /* is-prepared-for-aot */) {
                resetAOT_();
                state_0 = state_0_;
            }
            // Pointers need no cache.
            if (LLVMTypes.isPointer(valueObj)) {
                LLVMPointer arg0_ = LLVMTypes.asPointer(valueObj);
                state_0 = state_0 | 0b10; /* add-active pointerConversion(LLVMPointer, int) */
                state_0_ = state_0;
                return pointerConversion(arg0_, offset);
            }
            // Long needs no cache.
            if (valueObj instanceof Long) {
                long arg0_1 = (long) valueObj;
                state_0 = state_0 | 0b100; /* add-active longObjectConversion(long, int) */
                state_0_ = state_0;
                return longObjectConversion(arg0_1, offset);
            }
            // Integer needs no cache.
            if (valueObj instanceof Integer) {
                int arg0_2 = (int) valueObj;
                state_0 = state_0 | 0b1000; /* add-active intObjectConversion(int, int) */
                state_0_ = state_0;
                return intObjectConversion(arg0_2, offset);
            }
            // A compound value with a native address builds the pointer-offset-load holder.
            if (valueObj instanceof LLVMVarArgCompoundValue) {
                LLVMVarArgCompoundValue arg0_3 = (LLVMVarArgCompoundValue) valueObj;
                // The guard decides the compound path; a non-native address is handled by the next
                // block.
                if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(arg0_3.getAddr())) {
                    // The holder is inserted first so the load node inserted beneath it is
                    // adopted.
                    PointerConversionHelperNodeGen.CompoundObjectConversionData s1_ = this.insert(new PointerConversionHelperNodeGen.CompoundObjectConversionData());
                    // The pointer offset load is created through its own create().
                    s1_.offsetLoad_ = s1_.insert(LLVMPointerLoadNode.LLVMPointerOffsetLoadNode.create());
                    VarHandle.storeStoreFence();
                    this.compoundObjectConversion_cache = s1_;
                    state_0 = state_0 | 0b10000; /* add-active compoundObjectConversion(LLVMVarArgCompoundValue, int, LLVMPointerOffsetLoadNode) */;
                    state_0_ = state_0;
                    return compoundObjectConversion(arg0_3, offset, s1_.offsetLoad_);
                }
            }
            // Second compound block, using the complement guard.
            if (valueObj instanceof LLVMVarArgCompoundValue) {
                LLVMVarArgCompoundValue arg0_3 = (LLVMVarArgCompoundValue) valueObj;
                // Non-native address: use the managed library.
                if (!LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(arg0_3.getAddr())) {
                    // A dispatched library with limit 1 is inserted as a direct child.
                    LLVMManagedReadLibrary compObjReadLib__ = this.insert((L_L_V_M_MANAGED_READ_LIBRARY_.createDispatched(1)));
                    Objects.requireNonNull(compObjReadLib__, "Specialization 'compoundObjectConversionManaged(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary)' cache 'compObjReadLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.compoundObjectConversionManaged_compObjReadLib_ = compObjReadLib__;
                    state_0 = state_0 | 0b100000; /* add-active compoundObjectConversionManaged(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary) */;
                    state_0_ = state_0;
                    return compoundObjectConversionManaged(arg0_3, offset, compObjReadLib__);
                }
            }
            // Everything else, including null, enables the fallback. Later calls route such values
            // through fallbackGuard_.
            state_0 = state_0 | 0b1000000; /* add-active fallackConversion(Object, int) */
            state_0_ = state_0;
            // Its return is this method's return, which is declared LLVMPointer.
            return fallackConversion(valueObj, offset);
        }

        /**
         * Single-bit test over bits 1 to 6.
         */
        @Override
        public NodeCost getCost() {
            // Example: state 0b1000000 (fallback only) gives MONOMORPHIC; 0b1000010 gives
            // POLYMORPHIC, because 0b1000010 & 0b1000001 == 0b1000000.
            int state_0 = state_0_;
            // No case bit set: UNINITIALIZED, even if bit 0 is set.
            if ((state_0 & 0b1111110) == 0 /* is-active is-uninitialized */) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Exactly one case bit set.
                if (((state_0 & 0b1111110) & ((state_0 & 0b1111110) - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            // Two or more case bits set.
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Marks all six cases active and builds both compound caches; the offset load child, and
         * the library when it is an AOT provider, are prepared recursively. Bit 0 is set last.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            // Adoptable nodes must be prepared under the AST lock.
            assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            // Already prepared: nothing is rebuilt.
            if ((state_0_ & 0b1) != 0) {
                return;
            }
            // The first three cases need no cache.
            state_0_ |= 0b10; /* add-active pointerConversion(LLVMPointer, int) */
            state_0_ |= 0b100; /* add-active longObjectConversion(long, int) */
            state_0_ |= 0b1000; /* add-active intObjectConversion(int, int) */
            {
                // The native compound holder is inserted and filled before the fence.
                PointerConversionHelperNodeGen.CompoundObjectConversionData s1_ = this.insert(new PointerConversionHelperNodeGen.CompoundObjectConversionData());
                s1_.offsetLoad_ = s1_.insert(LLVMPointerLoadNode.LLVMPointerOffsetLoadNode.create());
                VarHandle.storeStoreFence();
                compoundObjectConversion_cache = s1_;
                // The offset load child is cast to GenerateAOT.Provider without a check and
                // prepared recursively.
                assert NodeUtil.assertRecursion(s1_.offsetLoad_, 1);
                ((GenerateAOT.Provider) s1_.offsetLoad_).prepareForAOT(language, root);
            }
            // Bit 4 is set after its holder has been published.
            state_0_ |= 0b10000; /* add-active compoundObjectConversion(LLVMVarArgCompoundValue, int, LLVMPointerOffsetLoadNode) */;
            {
                // The managed library is created exactly as in executeAndSpecialize.
                LLVMManagedReadLibrary compObjReadLib__ = this.insert((L_L_V_M_MANAGED_READ_LIBRARY_.createDispatched(1)));
                Objects.requireNonNull(compObjReadLib__, "Specialization 'compoundObjectConversionManaged(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary)' cache 'compObjReadLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                compoundObjectConversionManaged_compObjReadLib_ = compObjReadLib__;
                // Prepared only if the library is an AOT provider.
                if (compoundObjectConversionManaged_compObjReadLib_ instanceof GenerateAOT.Provider) {
                    assert NodeUtil.assertRecursion(compoundObjectConversionManaged_compObjReadLib_, 1);
                    ((GenerateAOT.Provider) compoundObjectConversionManaged_compObjReadLib_).prepareForAOT(language, root);
                }
            }
            // Bit 5 follows its library.
            state_0_ |= 0b100000; /* add-active compoundObjectConversionManaged(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary) */;
            // The fallback needs no cache.
            state_0_ |= 0b1000000; /* add-active fallackConversion(Object, int) */;
            // The prepared flag is added in a final read-modify-write.
            int state_0 = state_0_;
            // The flag is written to both the local copy and the field in one assignment.
            state_0_ = state_0 |= 0b1; /* add-prepared-for-aot */;
        }

        /**
         * Undoes AOT preparation; the state and both caches are cleared.
         */
        private void resetAOT_() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0) {
                return;
            }
            // Clearing the state drops every case, the fallback included.
            state_0_ = 0;
            this.compoundObjectConversion_cache = null;
            this.compoundObjectConversionManaged_compObjReadLib_ = null;
        }

        /**
         * New unspecialized node.
         */
        @NeverDefault
        public static LLVMVaListStorage.PointerConversionHelperNode create() {
            return new PointerConversionHelperNodeGen();
        }

        /**
         * Shared uncached instance.
         */
        @NeverDefault
        public static LLVMVaListStorage.PointerConversionHelperNode getUncached() {
            return PointerConversionHelperNodeGen.UNCACHED;
        }

        /**
         * Carries the pointer offset load used for native-address compound values.
         */
        @GeneratedBy(LLVMVaListStorage.PointerConversionHelperNode.class)
        @DenyReplace
        private static final class CompoundObjectConversionData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Set through insert before publication.
             */
            @Child LLVMPointerLoadNode.LLVMPointerOffsetLoadNode offsetLoad_;

            CompoundObjectConversionData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Same order as the cached node, with uncached children. It ends in the fallback, so it
         * never throws for lack of a case.
         */
        @GeneratedBy(LLVMVaListStorage.PointerConversionHelperNode.class)
        @DenyReplace
        private static final class Uncached extends LLVMVaListStorage.PointerConversionHelperNode {

            /**
             * Runs behind a TruffleBoundary.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(Object valueObj, int offset) {
                // Pointer first, then Long, then Integer.
                if (LLVMTypes.isPointer(valueObj)) {
                    LLVMPointer value = LLVMTypes.asPointer(valueObj);
                    return pointerConversion(value, offset);
                }
                if (valueObj instanceof Long) {
                    long value1 = (long) valueObj;
                    return longObjectConversion(value1, offset);
                }
                if (valueObj instanceof Integer) {
                    int value2 = (int) valueObj;
                    return intObjectConversion(value2, offset);
                }
                // The two compound branches cover every compound value, so a compound value never
                // reaches the fallback.
                if (valueObj instanceof LLVMVarArgCompoundValue) {
                    LLVMVarArgCompoundValue obj = (LLVMVarArgCompoundValue) valueObj;
                    if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(obj.getAddr())) {
                        return compoundObjectConversion(obj, offset, LLVMPointerLoadNodeGen.LLVMPointerOffsetLoadNodeGen.getUncached());
                    }
                    if (!LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(obj.getAddr())) {
                        return compoundObjectConversionManaged(obj, offset, L_L_V_M_MANAGED_READ_LIBRARY_.getUncached());
                    }
                }
                // Any other value, including null, goes to the fallback.
                return fallackConversion(valueObj, offset);
            }

            /**
             * Always MEGAMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Not adoptable, so the instance is shared.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    // Holds the two argument-expander node classes. It has no state of its own.
    @GeneratedBy(LLVMVaListStorage.ArgumentListExpander.class)
    public static final class ArgumentListExpanderFactory {

        /**
         * Returns an Object[] for one argument. Compound values whose type passes the double
         * array/vector checks use expandDoubleArrayOrVectorCompoundArg; those passing the i64
         * checks use expandI64ArrayOrVectorCompoundArg; both get a LongConversionHelperNode.
         * Everything else goes to noExpansion. The double checks are tried before the i64 checks.
         */
        @GeneratedBy(LLVMVaListStorage.ArgumentListExpander.ArgumentExpander.class)
        public static final class ArgumentExpanderNodeGen extends LLVMVaListStorage.ArgumentListExpander.ArgumentExpander implements GenerateAOT.Provider {

            /**
             * Shared uncached instance.
             */
            private static final Uncached UNCACHED = new Uncached();

            /* bit 0: prepared for AOT; bits 1-3: active specializations (double, i64, no expansion) */
            @CompilerDirectives.CompilationFinal private int state_0_;

            /**
             * Holder whose LongConversionHelperNode child is used by the double expansion.
             */
            @Node.Child private ExpandDoubleArrayOrVectorCompoundArgData expandDoubleArrayOrVectorCompoundArg_cache;
            /**
             * A separate holder and helper for the i64 expansion, so each expansion specializes
             * its helper on its own values.
             */
            @Node.Child private ExpandI64ArrayOrVectorCompoundArgData expandI64ArrayOrVectorCompoundArg_cache;

            /**
             * Instances come only from create().
             */
            private ArgumentExpanderNodeGen() {
            }

            /**
             * Returns false for any compound value whose type passes the double or i64 checks,
             * whatever the current state. Such a value is never given to noExpansion: if its own
             * case is inactive, the call respecializes. Example: with only bit 3 active, a
             * compound value that passes the double checks gets false, so bit 1 is added.
             */
            private boolean fallbackGuard_(final Object dispatchVal) {
                // Non-compound values always pass the guard.
                if (dispatchVal instanceof LLVMVarArgCompoundValue) {
                    LLVMVarArgCompoundValue arg1Value_ = (LLVMVarArgCompoundValue) dispatchVal;
                    // Double arrays and vectors are reserved for the double expansion.
                    if (LLVMVaListStorage.isDoubleArrayWithMaxTwoElems(arg1Value_.getType()) || LLVMVaListStorage.isDoubleVectorWithMaxTwoElems(arg1Value_.getType())) {
                        return false;
                    }
                    // i64 arrays and vectors are reserved for the i64 expansion.
                    if (LLVMVaListStorage.isI64ArrayWithMaxTwoElems(arg1Value_.getType()) || LLVMVaListStorage.isI64VectorWithMaxTwoElems(arg1Value_.getType())) {
                        return false;
                    }
                }
                // A compound value of any other type is allowed into noExpansion.
                return true;
            }

            /**
             * Fast path over the active cases.
             */
            @Override
            public Object[] execute(final Object dispatchVal) {
                // A single read gives a stable snapshot.
                int state_0 = state_0_;
                // A prepared node respecializes on its first interpreted call.
                if (CompilerDirectives.inInterpreter() && (state_0 & 0b1) != 0 /* is-active Prepared */) {
                    return executeAndSpecialize(dispatchVal);
                }

                // Mask 0b1110 covers the three case bits.
                if ((state_0 & 0b1110) != 0) {
                    // Mask 0b110 covers the two expansion bits, which both need a compound value.
                    if ((state_0 & 0b110) != 0 && (dispatchVal instanceof LLVMVarArgCompoundValue)) {
                        LLVMVarArgCompoundValue arg1Value_ = (LLVMVarArgCompoundValue) dispatchVal;
                        // The double case needs its holder and the double type check.
                        if ((state_0 & 0b10) != 0) {
                            ExpandDoubleArrayOrVectorCompoundArgData s0_ = this.expandDoubleArrayOrVectorCompoundArg_cache;
                            // Either the array check or the vector check is enough.
                            if ((s0_ != null) && (LLVMVaListStorage.isDoubleArrayWithMaxTwoElems(arg1Value_.getType()) || LLVMVaListStorage.isDoubleVectorWithMaxTwoElems(arg1Value_.getType()))) {
                                return expandDoubleArrayOrVectorCompoundArg(arg1Value_, s0_.convNode_);
                            }
                        }
                        // The i64 case follows, with its own holder.
                        if ((state_0 & 0b100) != 0) {
                            ExpandI64ArrayOrVectorCompoundArgData s1_ = this.expandI64ArrayOrVectorCompoundArg_cache;
                            if ((s1_ != null) && (LLVMVaListStorage.isI64ArrayWithMaxTwoElems(arg1Value_.getType()) || LLVMVaListStorage.isI64VectorWithMaxTwoElems(arg1Value_.getType()))) {
                                return expandI64ArrayOrVectorCompoundArg(arg1Value_, s1_.convNode_);
                            }
                        }
                    }
                    // noExpansion requires both bit 3 and fallbackGuard_.
                    if ((state_0 & 0b1000) != 0 && fallbackGuard_(dispatchVal)) {
                        return noExpansion(dispatchVal);
                    }
                }
                // Nothing matched: invalidate and specialize.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(dispatchVal);
            }

            /**
             * Chooses double first, then i64, then noExpansion; each expansion gets a new holder
             * and a new LongConversionHelperNode.
             */
            private Object[] executeAndSpecialize(final Object dispatchVal) {
                int state_0 = state_0_;
                // A prepared node is reset before specializing.
                if ((state_0 & 0b1) != 0 /* is-active Prepared */) {
                    this.resetAOT_();
                    state_0 = state_0_;
                }
                // Only compound values can take an expansion.
                if (dispatchVal instanceof LLVMVarArgCompoundValue) {
                    LLVMVarArgCompoundValue arg1Value = (LLVMVarArgCompoundValue) dispatchVal;
                    // The double types are tested first, so a type passing both the double and the
                    // i64 checks would take the double case.
                    if (LLVMVaListStorage.isDoubleArrayWithMaxTwoElems(arg1Value.getType()) || LLVMVaListStorage.isDoubleVectorWithMaxTwoElems(arg1Value.getType())) {
                        // The holder is inserted into this node first.
                        ExpandDoubleArrayOrVectorCompoundArgData s0_ = (ExpandDoubleArrayOrVectorCompoundArgData) this.insert(new ExpandDoubleArrayOrVectorCompoundArgData());
                        // LongConversionHelperNode.create() gives a new, independent helper for
                        // this expansion.
                        s0_.convNode_ = (LLVMVaListStorage.LongConversionHelperNode) s0_.insert(LLVMVaListStorage.LongConversionHelperNode.create());
                        VarHandle.storeStoreFence();
                        this.expandDoubleArrayOrVectorCompoundArg_cache = s0_;
                        state_0 = state_0 | 0b10;
                        state_0_ = state_0;
                        return expandDoubleArrayOrVectorCompoundArg(arg1Value, s0_.convNode_);
                    }
                    // The i64 types are tested next.
                    if (LLVMVaListStorage.isI64ArrayWithMaxTwoElems(arg1Value.getType()) || LLVMVaListStorage.isI64VectorWithMaxTwoElems(arg1Value.getType())) {
                        ExpandI64ArrayOrVectorCompoundArgData s1_ = (ExpandI64ArrayOrVectorCompoundArgData) this.insert(new ExpandI64ArrayOrVectorCompoundArgData());
                        // The i64 expansion gets a helper separate from the double expansion's.
                        s1_.convNode_ = (LLVMVaListStorage.LongConversionHelperNode) s1_.insert(LLVMVaListStorage.LongConversionHelperNode.create());
                        VarHandle.storeStoreFence();
                        this.expandI64ArrayOrVectorCompoundArg_cache = s1_;
                        state_0 = state_0 | 0b100;
                        state_0_ = state_0;
                        return expandI64ArrayOrVectorCompoundArg(arg1Value, s1_.convNode_);
                    }
                }
                // Non-compound values and other compound types enable noExpansion; this method
                // never throws.
                state_0 = state_0 | 0b1000;
                state_0_ = state_0;
                // noExpansion receives the value unchanged.
                return noExpansion(dispatchVal);
            }

            /**
             * Single-bit test over bits 1 to 3.
             */
            @Override
            public NodeCost getCost() {
                // Example: state 0b1010 (double and noExpansion) gives POLYMORPHIC, because 0b1010
                // & 0b1001 == 0b1000.
                int state = state_0_;
                // No case bit set: UNINITIALIZED.
                if ((state & 0b1110) == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // Exactly one case bit set.
                    if (((state & 0b1110) & ((state & 0b1110) - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                    // Two or three case bits set.
                    return NodeCost.POLYMORPHIC;
                }
            }

            /**
             * Builds both holders and prepares their helpers through GenerateAOT.Provider, which
             * recursively prepares each LongConversionHelperNode and its caches. Bits 1 to 3 are
             * set, then bit 0.
             */
            @Override
            public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
                // Adoptable nodes must be prepared under the AST lock.
                assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
                // Already prepared: nothing is rebuilt.
                if (((this.state_0_) & 0b1) != 0 /* is-active Prepared */) {
                    return;
                }
                // The double holder and its helper are built exactly as in executeAndSpecialize.
                ExpandDoubleArrayOrVectorCompoundArgData s0_ = (ExpandDoubleArrayOrVectorCompoundArgData) this.insert(new ExpandDoubleArrayOrVectorCompoundArgData());
                s0_.convNode_ = (LLVMVaListStorage.LongConversionHelperNode) s0_.insert(LLVMVaListStorage.LongConversionHelperNode.create());
                VarHandle.storeStoreFence();
                this.expandDoubleArrayOrVectorCompoundArg_cache = s0_;
                // The helper is cast to GenerateAOT.Provider without a check and prepared
                // recursively.
                assert NodeUtil.assertRecursion(s0_.convNode_, 1);
                ((GenerateAOT.Provider) s0_.convNode_).prepareForAOT(language, root);
                // Bit 1 is set after its helper has been prepared.
                state_0_ = this.state_0_ | 0b10;
                // The i64 holder gets its own helper, prepared in the same way.
                ExpandI64ArrayOrVectorCompoundArgData s1_ = (ExpandI64ArrayOrVectorCompoundArgData) this.insert(new ExpandI64ArrayOrVectorCompoundArgData());
                s1_.convNode_ = (LLVMVaListStorage.LongConversionHelperNode) s1_.insert(LLVMVaListStorage.LongConversionHelperNode.create());
                VarHandle.storeStoreFence();
                this.expandI64ArrayOrVectorCompoundArg_cache = s1_;
                assert NodeUtil.assertRecursion(s1_.convNode_, 1);
                ((GenerateAOT.Provider) s1_.convNode_).prepareForAOT(language, root);
                // Bit 2 follows its helper.
                state_0_ = this.state_0_ | 0b100;
                // noExpansion needs no cache.
                state_0_ = this.state_0_ | 0b1000;
                // The prepared flag goes in last.
                int state_0 = state_0_;
                state_0 = state_0 | 0b1 /* add-active Prepared */;
                state_0_ = state_0;
            }

            /**
             * Undoes AOT preparation; the holders, and the prepared helpers inside them, are
             * dropped.
             */
            private void resetAOT_() {
                // Not prepared: nothing changes.
                if ((((state_0_) & 0b1) == 0) /* is-not-active Prepared */) {
                    return;
                }
                // The state is cleared before the holders are dropped.
                state_0_ = 0;
                expandDoubleArrayOrVectorCompoundArg_cache = null;
                expandI64ArrayOrVectorCompoundArg_cache = null;
            }

            /**
             * New unspecialized node.
             */
            @NeverDefault
            public static LLVMVaListStorage.ArgumentListExpander.ArgumentExpander create() {
                return new ArgumentExpanderNodeGen();
            }

            /**
             * Shared uncached instance.
             */
            @NeverDefault
            public static LLVMVaListStorage.ArgumentListExpander.ArgumentExpander getUncached() {
                return UNCACHED;
            }

            /**
             * Same case order, using the shared uncached LongConversionHelperNode for both
             * expansions.
             */
            @GeneratedBy(LLVMVaListStorage.ArgumentListExpander.ArgumentExpander.class)
            @DenyReplace
            private static final class Uncached extends LLVMVaListStorage.ArgumentListExpander.ArgumentExpander {

                /**
                 * Runs behind a TruffleBoundary.
                 */
                @Override
                @CompilerDirectives.TruffleBoundary
                public Object[] execute(final Object dispatchVal) {
                    // Only compound values can expand.
                    if (dispatchVal instanceof LLVMVarArgCompoundValue) {
                        LLVMVarArgCompoundValue arg1Value = (LLVMVarArgCompoundValue) dispatchVal;
                        // Double arrays and vectors first.
                        if (LLVMVaListStorage.isDoubleArrayWithMaxTwoElems(arg1Value.getType()) || LLVMVaListStorage.isDoubleVectorWithMaxTwoElems(arg1Value.getType())) {
                            return expandDoubleArrayOrVectorCompoundArg(arg1Value, LongConversionHelperNodeGen.getUncached());
                        }
                        // Then i64 arrays and vectors.
                        if (LLVMVaListStorage.isI64ArrayWithMaxTwoElems(arg1Value.getType()) || LLVMVaListStorage.isI64VectorWithMaxTwoElems(arg1Value.getType())) {
                            return expandI64ArrayOrVectorCompoundArg(arg1Value, LongConversionHelperNodeGen.getUncached());
                        }
                    }
                    // Everything else goes to noExpansion.
                    return noExpansion(dispatchVal);
                }

                /**
                 * Always MEGAMORPHIC.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.MEGAMORPHIC;
                }

                /**
                 * Not adoptable, so the instance is shared.
                 */
                @Override
                public boolean isAdoptable() {
                    return false;
                }

            }

            /**
             * Carries the LongConversionHelperNode used by the double expansion. It is a Node so
             * the helper can be adopted.
             */
            @GeneratedBy(LLVMVaListStorage.ArgumentListExpander.ArgumentExpander.class)
            @DenyReplace
            private static final class ExpandDoubleArrayOrVectorCompoundArgData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Set through insert before the holder is published.
                 */
                @Node.Child LLVMVaListStorage.LongConversionHelperNode convNode_;

                ExpandDoubleArrayOrVectorCompoundArgData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }

            /**
             * Carries the LongConversionHelperNode used by the i64 expansion.
             */
            @GeneratedBy(LLVMVaListStorage.ArgumentListExpander.ArgumentExpander.class)
            @DenyReplace
            private static final class ExpandI64ArrayOrVectorCompoundArgData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Set through insert before publication.
                 */
                @Node.Child LLVMVaListStorage.LongConversionHelperNode convNode_;

                ExpandI64ArrayOrVectorCompoundArgData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }

        }

        /**
         * Extends the expander with float and i32 cases that use IntegerConversionHelperNode
         * children, tried after double and i64. The case order is double, i64, float, i32, then
         * noExpansion. Each expansion keeps its own helper in its own holder.
         */
        @GeneratedBy(LLVMVaListStorage.ArgumentListExpander.Unpack32ArgumentExpander.class)
        public static final class Unpack32ArgumentExpanderNodeGen extends LLVMVaListStorage.ArgumentListExpander.Unpack32ArgumentExpander implements GenerateAOT.Provider {
            /**
             * Shared uncached instance.
             */
            private static final Uncached UNCACHED = new Uncached();

            // bit 0: prepared for AOT; bits 1-5: active specializations
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Holder with the LongConversionHelperNode for the double expansion.
             */
            @Node.Child private ExpandDoubleArrayOrVectorCompoundArgData expandDoubleArrayOrVectorCompoundArg_cache;
            /**
             * Holder with the LongConversionHelperNode for the i64 expansion.
             */
            @Node.Child private ExpandI64ArrayOrVectorCompoundArgData expandI64ArrayOrVectorCompoundArg_cache;
            /**
             * Holder with the IntegerConversionHelperNode for the float expansion.
             */
            @Node.Child private ExpandFloatArrayOrVectorCompoundArgData expandFloatArrayOrVectorCompoundArg_cache;
            /**
             * Holder with the IntegerConversionHelperNode for the i32 expansion.
             */
            @Node.Child private ExpandI32ArrayOrVectorCompoundArgData expandI32ArrayOrVectorCompoundArg_cache;

            /**
             * Instances come only from create().
             */
            private Unpack32ArgumentExpanderNodeGen() {
            }

            /**
             * Returns false for any compound value that passes one of the four type checks,
             * whatever the state, so noExpansion never receives such a value. Example: with only
             * bit 5 active, a compound value passing the float checks gets false, and
             * executeAndSpecialize adds bit 3.
             */
            private boolean fallbackGuard_(Object arguments) {
                // Non-compound values always pass.
                if (arguments instanceof LLVMVarArgCompoundValue) {
                    LLVMVarArgCompoundValue compoundValue = (LLVMVarArgCompoundValue) arguments;
                    // Reserved for the double expansion.
                    if (LLVMVaListStorage.isDoubleArrayWithMaxTwoElems(compoundValue.getType()) || LLVMVaListStorage.isDoubleVectorWithMaxTwoElems(compoundValue.getType())) {
                        return false;
                    }
                    // Reserved for the i64 expansion.
                    if (LLVMVaListStorage.isI64ArrayWithMaxTwoElems(compoundValue.getType()) || LLVMVaListStorage.isI64VectorWithMaxTwoElems(compoundValue.getType())) {
                        return false;
                    }
                    // Reserved for the float expansion.
                    if (LLVMVaListStorage.isFloatArrayWithMaxTwoElems(compoundValue.getType()) || LLVMVaListStorage.isFloatVectorWithMaxTwoElems(compoundValue.getType())) {
                        return false;
                    }
                    // Reserved for the i32 expansion.
                    if (LLVMVaListStorage.isI32ArrayWithMaxTwoElems(compoundValue.getType()) || LLVMVaListStorage.isI32VectorWithMaxTwoElems(compoundValue.getType())) {
                        return false;
                    }
                }
                // Any other compound type may go to noExpansion.
                return true;
            }

            /**
             * Fast path over the five cases.
             */
            @Override
            public Object[] execute(Object arguments) {
                // A single read gives a stable snapshot.
                int state_0 = this.state_0_;
                // A prepared node respecializes on its first interpreted call.
                if (CompilerDirectives.inInterpreter() && (((state_0) & 0b1) != 0 /* is-aot-prepared */)) {
                    return executeAndSpecialize(arguments);
                }
                // Mask 0b111110 covers bits 1 to 5.
                if ((((state_0) & 0b111110) != 0 /* is-active expandDoubleArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, LongConversionHelperNode) || expandI64ArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, LongConversionHelperNode) || expandFloatArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, IntegerConversionHelperNode) || expandI32ArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, IntegerConversionHelperNode) || noExpansion(Object) */)) {
                    // Mask 0b11110 covers the four expansion bits, which all need a compound
                    // value.
                    if ((((state_0) & 0b11110) != 0 /* is-active expandDoubleArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, LongConversionHelperNode) || expandI64ArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, LongConversionHelperNode) || expandFloatArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, IntegerConversionHelperNode) || expandI32ArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, IntegerConversionHelperNode) */) && arguments instanceof LLVMVarArgCompoundValue) {
                        LLVMVarArgCompoundValue compoundValue = (LLVMVarArgCompoundValue) arguments;
                        // The double case needs its holder and the double type checks.
                        if ((((state_0) & 0b10) != 0 /* is-active expandDoubleArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, LongConversionHelperNode) */)) {
                            ExpandDoubleArrayOrVectorCompoundArgData s0_ = expandDoubleArrayOrVectorCompoundArg_cache;
                            if (((s0_ != null)) && (LLVMVaListStorage.isDoubleArrayWithMaxTwoElems(compoundValue.getType()) || LLVMVaListStorage.isDoubleVectorWithMaxTwoElems(compoundValue.getType()))) {
                                return expandDoubleArrayOrVectorCompoundArg(compoundValue, s0_.convNode_);
                            }
                        }
                        // The i64 case.
                        if ((((state_0) & 0b100) != 0 /* is-active expandI64ArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, LongConversionHelperNode) */)) {
                            ExpandI64ArrayOrVectorCompoundArgData s1_ = expandI64ArrayOrVectorCompoundArg_cache;
                            if (((s1_ != null)) && (LLVMVaListStorage.isI64ArrayWithMaxTwoElems(compoundValue.getType()) || LLVMVaListStorage.isI64VectorWithMaxTwoElems(compoundValue.getType()))) {
                                return expandI64ArrayOrVectorCompoundArg(compoundValue, s1_.convNode_);
                            }
                        }
                        // The float case, using the IntegerConversionHelperNode held in s2_.
                        if ((((state_0) & 0b1000) != 0 /* is-active expandFloatArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, IntegerConversionHelperNode) */)) {
                            ExpandFloatArrayOrVectorCompoundArgData s2_ = expandFloatArrayOrVectorCompoundArg_cache;
                            if (((s2_ != null)) && (LLVMVaListStorage.isFloatArrayWithMaxTwoElems(compoundValue.getType()) || LLVMVaListStorage.isFloatVectorWithMaxTwoElems(compoundValue.getType()))) {
                                return expandFloatArrayOrVectorCompoundArg(compoundValue, s2_.convNode_);
                            }
                        }
                        // The i32 case.
                        if ((((state_0) & 0b10000) != 0 /* is-active expandI32ArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, IntegerConversionHelperNode) */)) {
                            ExpandI32ArrayOrVectorCompoundArgData s3_ = expandI32ArrayOrVectorCompoundArg_cache;
                            if (((s3_ != null)) && (LLVMVaListStorage.isI32ArrayWithMaxTwoElems(compoundValue.getType()) || LLVMVaListStorage.isI32VectorWithMaxTwoElems(compoundValue.getType()))) {
                                return expandI32ArrayOrVectorCompoundArg(compoundValue, s3_.convNode_);
                            }
                        }
                    }
                    // noExpansion requires bit 5 and fallbackGuard_.
                    if ((((state_0) & 0b100000) != 0 /* is-active noExpansion(Object) */) && (fallbackGuard_(arguments))) {
                        return noExpansion(arguments);
                    }
                }
                // Nothing matched: invalidate and specialize.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments);
            }

            /**
             * Chooses the first matching expansion in the fixed order, building a new holder and
             * helper for it, or noExpansion. It never throws.
             */
            private Object[] executeAndSpecialize(Object arguments) {
                int state_0 = this.state_0_;
                // A prepared node is reset before specializing.
                if ((((state_0) & 0b1) != 0 /* is-aot-prepared */)) {
                    resetAOT_();
                    state_0 = this.state_0_;
                }
                // Only compound values can expand.
                if (arguments instanceof LLVMVarArgCompoundValue) {
                    LLVMVarArgCompoundValue compoundValue = (LLVMVarArgCompoundValue) arguments;
                    // Double types first, so a type passing several checks takes the earliest
                    // case.
                    if (LLVMVaListStorage.isDoubleArrayWithMaxTwoElems(compoundValue.getType()) || LLVMVaListStorage.isDoubleVectorWithMaxTwoElems(compoundValue.getType())) {
                        // The holder is inserted into this node before it gets its helper.
                        ExpandDoubleArrayOrVectorCompoundArgData s0_ = insert(new ExpandDoubleArrayOrVectorCompoundArgData());
                        {
                            // A new LongConversionHelperNode, independent of the i64 expansion's
                            // helper.
                            s0_.convNode_ = s0_.insert(LLVMVaListStorage.LongConversionHelperNode.create());
                        }
                        VarHandle.storeStoreFence();
                        expandDoubleArrayOrVectorCompoundArg_cache = s0_;
                        state_0 = state_0 | 0b10 /* add-active expandDoubleArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, LongConversionHelperNode) */;
                        this.state_0_ = state_0;
                        return expandDoubleArrayOrVectorCompoundArg(compoundValue, s0_.convNode_);
                    }
                    // Then the i64 types.
                    if (LLVMVaListStorage.isI64ArrayWithMaxTwoElems(compoundValue.getType()) || LLVMVaListStorage.isI64VectorWithMaxTwoElems(compoundValue.getType())) {
                        ExpandI64ArrayOrVectorCompoundArgData s1_ = insert(new ExpandI64ArrayOrVectorCompoundArgData());
                        {
                            s1_.convNode_ = s1_.insert(LLVMVaListStorage.LongConversionHelperNode.create());
                        }
                        VarHandle.storeStoreFence();
                        expandI64ArrayOrVectorCompoundArg_cache = s1_;
                        state_0 = state_0 | 0b100 /* add-active expandI64ArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, LongConversionHelperNode) */;
                        this.state_0_ = state_0;
                        return expandI64ArrayOrVectorCompoundArg(compoundValue, s1_.convNode_);
                    }
                    // Then the float types, which use an int helper instead of a long one.
                    if (LLVMVaListStorage.isFloatArrayWithMaxTwoElems(compoundValue.getType()) || LLVMVaListStorage.isFloatVectorWithMaxTwoElems(compoundValue.getType())) {
                        // The holder is inserted first so its IntegerConversionHelperNode is
                        // adopted.
                        ExpandFloatArrayOrVectorCompoundArgData s2_ = insert(new ExpandFloatArrayOrVectorCompoundArgData());
                        {
                            // A new IntegerConversionHelperNode, separate from the i32 expansion's
                            // helper.
                            s2_.convNode_ = s2_.insert(LLVMVaListStorage.IntegerConversionHelperNode.create());
                        }
                        VarHandle.storeStoreFence();
                        expandFloatArrayOrVectorCompoundArg_cache = s2_;
                        state_0 = state_0 | 0b1000 /* add-active expandFloatArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, IntegerConversionHelperNode) */;
                        this.state_0_ = state_0;
                        return expandFloatArrayOrVectorCompoundArg(compoundValue, s2_.convNode_);
                    }
                    // Then the i32 types.
                    if (LLVMVaListStorage.isI32ArrayWithMaxTwoElems(compoundValue.getType()) || LLVMVaListStorage.isI32VectorWithMaxTwoElems(compoundValue.getType())) {
                        ExpandI32ArrayOrVectorCompoundArgData s3_ = insert(new ExpandI32ArrayOrVectorCompoundArgData());
                        {
                            // The i32 expansion's own IntegerConversionHelperNode.
                            s3_.convNode_ = s3_.insert(LLVMVaListStorage.IntegerConversionHelperNode.create());
                        }
                        VarHandle.storeStoreFence();
                        expandI32ArrayOrVectorCompoundArg_cache = s3_;
                        state_0 = state_0 | 0b10000 /* add-active expandI32ArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, IntegerConversionHelperNode) */;
                        this.state_0_ = state_0;
                        return expandI32ArrayOrVectorCompoundArg(compoundValue, s3_.convNode_);
                    }
                }
                // Everything else enables noExpansion.
                state_0 = state_0 | 0b100000 /* add-active noExpansion(Object) */;
                this.state_0_ = state_0;
                return noExpansion(arguments);
            }

            /**
             * Single-bit test over bits 1 to 5.
             */
            @Override
            public NodeCost getCost() {
                // Example: state 0b101000 (float and noExpansion) gives POLYMORPHIC, because
                // 0b101000 & 0b100111 == 0b100000.
                int state_0 = this.state_0_;
                // No case bit set: UNINITIALIZED.
                if ((state_0 & 0b111110) == 0 /* is-not-active expandDoubleArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, LongConversionHelperNode) || expandI64ArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, LongConversionHelperNode) || expandFloatArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, IntegerConversionHelperNode) || expandI32ArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, IntegerConversionHelperNode) || noExpansion(Object) */) {
                    return NodeCost.UNINITIALIZED;
                }
                // Exactly one case bit set: MONOMORPHIC.
                if (((state_0 & 0b111110) & ((state_0 & 0b111110) - 1)) == 0 /* is-single-active expandDoubleArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, LongConversionHelperNode) || expandI64ArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, LongConversionHelperNode) || expandFloatArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, IntegerConversionHelperNode) || expandI32ArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, IntegerConversionHelperNode) || noExpansion(Object) */) {
                    return NodeCost.MONOMORPHIC;
                }
                // Two or more case bits set.
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Builds all four holders, prepares each helper recursively through
             * GenerateAOT.Provider, sets each case bit after its helper and sets bit 0 last.
             */
            @Override
            public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
                // Adoptable nodes must be prepared under the AST lock.
                assert !this.isAdoptable() || ((ReentrantLock)getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
                // Already prepared: nothing is rebuilt.
                if ((((state_0_) & 0b1) != 0 /* is-aot-prepared */)) {
                    return;
                }
                // Double holder and helper, built as in executeAndSpecialize.
                ExpandDoubleArrayOrVectorCompoundArgData s0_ = insert(new ExpandDoubleArrayOrVectorCompoundArgData());
                {
                    s0_.convNode_ = s0_.insert(LLVMVaListStorage.LongConversionHelperNode.create());
                }
                VarHandle.storeStoreFence();
                expandDoubleArrayOrVectorCompoundArg_cache = s0_;
                {
                    // The helper is cast to GenerateAOT.Provider without a check, so it must
                    // implement it.
                    assert NodeUtil.assertRecursion(s0_.convNode_, 1);
                    ((GenerateAOT.Provider)s0_.convNode_).prepareForAOT(language, root);
                }
                // Bit 1 follows its prepared helper.
                state_0_ |= 0b10 /* add-active expandDoubleArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, LongConversionHelperNode) */;
                ExpandI64ArrayOrVectorCompoundArgData s1_ = insert(new ExpandI64ArrayOrVectorCompoundArgData());
                {
                    s1_.convNode_ = s1_.insert(LLVMVaListStorage.LongConversionHelperNode.create());
                }
                VarHandle.storeStoreFence();
                expandI64ArrayOrVectorCompoundArg_cache = s1_;
                {
                    assert NodeUtil.assertRecursion(s1_.convNode_, 1);
                    ((GenerateAOT.Provider)s1_.convNode_).prepareForAOT(language, root);
                }
                state_0_ |= 0b100 /* add-active expandI64ArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, LongConversionHelperNode) */;
                // The float holder uses an IntegerConversionHelperNode, which is prepared through
                // the same interface.
                ExpandFloatArrayOrVectorCompoundArgData s2_ = insert(new ExpandFloatArrayOrVectorCompoundArgData());
                {
                    s2_.convNode_ = s2_.insert(LLVMVaListStorage.IntegerConversionHelperNode.create());
                }
                VarHandle.storeStoreFence();
                expandFloatArrayOrVectorCompoundArg_cache = s2_;
                {
                    assert NodeUtil.assertRecursion(s2_.convNode_, 1);
                    ((GenerateAOT.Provider)s2_.convNode_).prepareForAOT(language, root);
                }
                // Bit 3 follows its helper.
                state_0_ |= 0b1000 /* add-active expandFloatArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, IntegerConversionHelperNode) */;
                ExpandI32ArrayOrVectorCompoundArgData s3_ = insert(new ExpandI32ArrayOrVectorCompoundArgData());
                {
                    s3_.convNode_ = s3_.insert(LLVMVaListStorage.IntegerConversionHelperNode.create());
                }
                VarHandle.storeStoreFence();
                expandI32ArrayOrVectorCompoundArg_cache = s3_;
                {
                    assert NodeUtil.assertRecursion(s3_.convNode_, 1);
                    ((GenerateAOT.Provider)s3_.convNode_).prepareForAOT(language, root);
                }
                state_0_ |= 0b10000 /* add-active expandI32ArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, IntegerConversionHelperNode) */;
                // noExpansion needs no cache.
                state_0_ |= 0b100000 /* add-active noExpansion(Object) */;
                // The prepared flag goes in last.
                int state_0 = this.state_0_;
                state_0 |= 0b1 /* add-aot-prepared */;
                this.state_0_ = state_0;
            }

            /**
             * Undoes AOT preparation; all four holders and their helpers are dropped.
             */
            private void resetAOT_() {
                int state_0 = this.state_0_;
                // Not prepared: nothing changes.
                if ((state_0 & 0b1) == 0 /* is-not-aot-prepared */) {
                    return;
                }
                // The state is cleared before the holders are dropped.
                this.state_0_ = 0;
                this.expandDoubleArrayOrVectorCompoundArg_cache = null;
                this.expandI64ArrayOrVectorCompoundArg_cache = null;
                this.expandFloatArrayOrVectorCompoundArg_cache = null;
                this.expandI32ArrayOrVectorCompoundArg_cache = null;
            }

            /**
             * New unspecialized node.
             */
            @NeverDefault
            public static LLVMVaListStorage.ArgumentListExpander.Unpack32ArgumentExpander create() {
                return new Unpack32ArgumentExpanderNodeGen();
            }

            /**
             * Shared uncached instance.
             */
            @NeverDefault
            public static LLVMVaListStorage.ArgumentListExpander.Unpack32ArgumentExpander getUncached() {
                return UNCACHED;
            }

            /**
             * Carries the long helper for the double expansion.
             */
            @GeneratedBy(LLVMVaListStorage.ArgumentListExpander.Unpack32ArgumentExpander.class)
            @DenyReplace
            private static final class ExpandDoubleArrayOrVectorCompoundArgData extends Node implements DSLSupport.SpecializationDataNode {
                /**
                 * Set through insert before publication.
                 */
                @Node.Child LLVMVaListStorage.LongConversionHelperNode convNode_;

                ExpandDoubleArrayOrVectorCompoundArgData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }
            }

            /**
             * Carries the long helper for the i64 expansion.
             */
            @GeneratedBy(LLVMVaListStorage.ArgumentListExpander.Unpack32ArgumentExpander.class)
            @DenyReplace
            private static final class ExpandI64ArrayOrVectorCompoundArgData extends Node implements DSLSupport.SpecializationDataNode {
                @Node.Child LLVMVaListStorage.LongConversionHelperNode convNode_;

                ExpandI64ArrayOrVectorCompoundArgData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }
            }

            /**
             * Carries the integer helper for the float expansion.
             */
            @GeneratedBy(LLVMVaListStorage.ArgumentListExpander.Unpack32ArgumentExpander.class)
            @DenyReplace
            private static final class ExpandFloatArrayOrVectorCompoundArgData extends Node implements DSLSupport.SpecializationDataNode {
                /**
                 * Set through insert before publication.
                 */
                @Node.Child LLVMVaListStorage.IntegerConversionHelperNode convNode_;

                ExpandFloatArrayOrVectorCompoundArgData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }
            }

            /**
             * Carries the integer helper for the i32 expansion.
             */
            @GeneratedBy(LLVMVaListStorage.ArgumentListExpander.Unpack32ArgumentExpander.class)
            @DenyReplace
            private static final class ExpandI32ArrayOrVectorCompoundArgData extends Node implements DSLSupport.SpecializationDataNode {
                @Node.Child LLVMVaListStorage.IntegerConversionHelperNode convNode_;

                ExpandI32ArrayOrVectorCompoundArgData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }
            }

            /**
             * Same order as the cached node, using the shared uncached long and integer helpers.
             */
            @GeneratedBy(LLVMVaListStorage.ArgumentListExpander.Unpack32ArgumentExpander.class)
            @DenyReplace
            private static final class Uncached extends LLVMVaListStorage.ArgumentListExpander.Unpack32ArgumentExpander {
                /**
                 * Runs behind a TruffleBoundary.
                 */
                @Override
                @CompilerDirectives.TruffleBoundary
                public Object[] execute(Object arguments) {
                    // Only compound values can expand.
                    if (arguments instanceof LLVMVarArgCompoundValue) {
                        LLVMVarArgCompoundValue compoundValue = (LLVMVarArgCompoundValue) arguments;
                        if (LLVMVaListStorage.isDoubleArrayWithMaxTwoElems(compoundValue.getType()) || LLVMVaListStorage.isDoubleVectorWithMaxTwoElems(compoundValue.getType())) {
                            return expandDoubleArrayOrVectorCompoundArg(compoundValue, LongConversionHelperNodeGen.getUncached());
                        }
                        if (LLVMVaListStorage.isI64ArrayWithMaxTwoElems(compoundValue.getType()) || LLVMVaListStorage.isI64VectorWithMaxTwoElems(compoundValue.getType())) {
                            return expandI64ArrayOrVectorCompoundArg(compoundValue, LongConversionHelperNodeGen.getUncached());
                        }
                        // The float expansion uses the uncached IntegerConversionHelperNode.
                        if (LLVMVaListStorage.isFloatArrayWithMaxTwoElems(compoundValue.getType()) || LLVMVaListStorage.isFloatVectorWithMaxTwoElems(compoundValue.getType())) {
                            return expandFloatArrayOrVectorCompoundArg(compoundValue, IntegerConversionHelperNodeGen.getUncached());
                        }
                        if (LLVMVaListStorage.isI32ArrayWithMaxTwoElems(compoundValue.getType()) || LLVMVaListStorage.isI32VectorWithMaxTwoElems(compoundValue.getType())) {
                            return expandI32ArrayOrVectorCompoundArg(compoundValue, IntegerConversionHelperNodeGen.getUncached());
                        }
                    }
                    // Everything else goes to noExpansion.
                    return noExpansion(arguments);
                }

                /**
                 * Always MEGAMORPHIC.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.MEGAMORPHIC;
                }

                /**
                 * Not adoptable, so the instance is shared.
                 */
                @Override
                public boolean isAdoptable() {
                    return false;
                }
            }
        }
    }

    // Wraps the static LoadFromAreaNode.load with one cached specialization (bit 1). That
    // specialization holds ten child nodes: offset loads for i1, i8, i16, i32, i64, pointer, float
    // and double, a second pointer offset load passed as the register-save-area load, and a
    // pointer offset store. There are no guards, so the first call always specializes and the node
    // then stays MONOMORPHIC.
    @GeneratedBy(LLVMVaListStorage.LoadFromAreaNode.class)
    public static final class LoadFromAreaNodeGen extends LoadFromAreaNode implements GenerateAOT.Provider {

        /**
         * Shared uncached instance.
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bit 0 is the AOT flag and bit 1 the single cached case.
         */
        @CompilationFinal private int state_0_;

        /**
         * Holder for all ten child nodes. It is published as one unit so no call sees a partly
         * built set.
         */
        @Child private LoadData load_cache;

        /**
         * Instances come only from create().
         */
        private LoadFromAreaNodeGen() {
        }

        /**
         * All five arguments are passed to load unchanged, together with the ten cached children.
         */
        @Override
        public Object execute(LLVMPointer vaListAddress, int frameIdArg, int instIndex, int areaStride, Type regSaveAreaType) {
            // A single read gives a stable snapshot.
            int state_0 = this.state_0_;
            // A prepared node respecializes on its first interpreted call.
            if (CompilerDirectives.inInterpreter() && (state_0 & 0b1) != 0 /* is SpecializeAOT */) {
                return executeAndSpecialize(vaListAddress, frameIdArg, instIndex, areaStride, regSaveAreaType);
            }
            // The only case carries no guard, so the bit and a non-null holder are all that is
            // required.
            if ((state_0 & 0b10) != 0 /* is-active cached(0) */) {
                // The holder is read once, so all ten children come from the same object.
                LoadData s0_ = this.load_cache;
                // A null holder falls through to respecialization.
                if (s0_ != null) {
                    return LoadFromAreaNode.load(vaListAddress, frameIdArg, instIndex, areaStride, regSaveAreaType, s0_.loadI1_, s0_.loadI8_, s0_.loadI16_, s0_.loadI32_, s0_.loadI64_, s0_.loadPointer_, s0_.loadFloat_, s0_.loadDouble_, s0_.regSaveAreaLoad_, s0_.store_);
                }
            }
            // Reached only before the first specialization or after a reset.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(vaListAddress, frameIdArg, instIndex, areaStride, regSaveAreaType);
        }

        /**
         * Builds all ten children in one new holder and runs load. With no guards, it succeeds for
         * every argument combination.
         */
        private Object executeAndSpecialize(LLVMPointer vaListAddress, int frameIdArg, int instIndex, int areaStride, Type regSaveAreaType) {
            int state = this.state_0_;
            // A prepared node is reset first; the prepared holder is discarded and rebuilt below.
            if ((state & 0b1) != 0 /* is SpecializeAOT */) {
                resetAOT_();
                state = this.state_0_;
            }
            // The holder is inserted into this node before receiving its children, so each child
            // is adopted.
            LoadData s0_ = this.insert(new LoadData());
            {
                {
                    // Each offset load is created through its own create() and then inserted under
                    // the holder.
                    LLVMI1LoadNode.LLVMI1OffsetLoadNode node__ = (LLVMI1LoadNode.LLVMI1OffsetLoadNode) LLVMI1LoadNode.LLVMI1OffsetLoadNode.create();
                    s0_.loadI1_ = s0_.insert(node__);
                }
                {
                    LLVMI8LoadNode.LLVMI8OffsetLoadNode node__1 = (LLVMI8LoadNode.LLVMI8OffsetLoadNode) LLVMI8LoadNode.LLVMI8OffsetLoadNode.create();
                    s0_.loadI8_ = s0_.insert(node__1);
                }
                {
                    LLVMI16LoadNode.LLVMI16OffsetLoadNode node__2 = (LLVMI16LoadNode.LLVMI16OffsetLoadNode) LLVMI16LoadNode.LLVMI16OffsetLoadNode.create();
                    s0_.loadI16_ = s0_.insert(node__2);
                }
                {
                    LLVMI32LoadNode.LLVMI32OffsetLoadNode node__3 = (LLVMI32LoadNode.LLVMI32OffsetLoadNode) LLVMI32LoadNode.LLVMI32OffsetLoadNode.create();
                    s0_.loadI32_ = s0_.insert(node__3);
                }
                {
                    LLVMI64LoadNode.LLVMI64OffsetLoadNode node__4 = (LLVMI64LoadNode.LLVMI64OffsetLoadNode) LLVMI64LoadNode.LLVMI64OffsetLoadNode.create();
                    s0_.loadI64_ = s0_.insert(node__4);
                }
                {
                    LLVMPointerLoadNode.LLVMPointerOffsetLoadNode node__5 = (LLVMPointerLoadNode.LLVMPointerOffsetLoadNode) LLVMPointerLoadNode.LLVMPointerOffsetLoadNode.create();
                    s0_.loadPointer_ = s0_.insert(node__5);
                }
                {
                    LLVMFloatLoadNode.LLVMFloatOffsetLoadNode node__6 = (LLVMFloatLoadNode.LLVMFloatOffsetLoadNode) LLVMFloatLoadNode.LLVMFloatOffsetLoadNode.create();
                    s0_.loadFloat_ = s0_.insert(node__6);
                }
                {
                    LLVMDoubleLoadNode.LLVMDoubleOffsetLoadNode node__7 = (LLVMDoubleLoadNode.LLVMDoubleOffsetLoadNode) LLVMDoubleLoadNode.LLVMDoubleOffsetLoadNode.create();
                    s0_.loadDouble_ = s0_.insert(node__7);
                }
                {
                    // A separate pointer offset load instance, passed as the register-save-area
                    // load, so it specializes independently of loadPointer_.
                    LLVMPointerLoadNode.LLVMPointerOffsetLoadNode node__8 = (LLVMPointerLoadNode.LLVMPointerOffsetLoadNode) LLVMPointerLoadNode.LLVMPointerOffsetLoadNode.create();
                    s0_.regSaveAreaLoad_ = s0_.insert(node__8);
                }
                {
                    // The store child is created and inserted in the same way as the loads.
                    LLVMPointerStoreNode.LLVMPointerOffsetStoreNode node__9 = (LLVMPointerStoreNode.LLVMPointerOffsetStoreNode) LLVMPointerStoreNode.LLVMPointerOffsetStoreNode.create();
                    s0_.store_ = s0_.insert(node__9);
                }
            }
            // The fence makes all ten child fields visible before the holder is published.
            VarHandle.storeStoreFence();
            // Published before bit 1 is set, so a later call that sees the bit finds the holder.
            this.load_cache = s0_;
            // Bit 1 is ORed into whatever remains of the state.
            state = state | 0b10 /* add-active cached(0) */;
            this.state_0_ = state;
            // The same load call as in execute, passing the children just built.
            return LoadFromAreaNode.load(vaListAddress, frameIdArg, instIndex, areaStride, regSaveAreaType, s0_.loadI1_, s0_.loadI8_, s0_.loadI16_, s0_.loadI32_, s0_.loadI64_, s0_.loadPointer_, s0_.loadFloat_, s0_.loadDouble_, s0_.regSaveAreaLoad_, s0_.store_);
        }

        /**
         * Only two outcomes, because there is a single case.
         */
        @Override
        public NodeCost getCost() {
            // Example: state 0b11 (prepared and cached) gives MONOMORPHIC; state 0b01 gives
            // UNINITIALIZED.
            int state_0 = this.state_0_;
            // Bit 1 clear: nothing specialized yet.
            if ((state_0 & 0b10) == 0 /* is-not cached(0) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Bit 1 set: the single case is active.
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Builds the holder as executeAndSpecialize does, then prepares each of the ten children
         * for AOT. Each child is cast to GenerateAOT.Provider without a check, so every one must
         * implement it. Bit 1 is set, then bit 0.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            // Adoptable nodes must be prepared under the AST lock.
            assert !isAdoptable() || ((ReentrantLock)getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            // Already prepared: nothing is rebuilt.
            if ((this.state_0_ & 0b1) != 0 /* is SpecializeAOT */) {
                return;
            }
            // Same construction as in executeAndSpecialize, so the prepared holder has the same
            // shape.
            LoadData s0_ = this.insert(new LoadData());
            {
                {
                    LLVMI1LoadNode.LLVMI1OffsetLoadNode node__ = (LLVMI1LoadNode.LLVMI1OffsetLoadNode) LLVMI1LoadNode.LLVMI1OffsetLoadNode.create();
                    s0_.loadI1_ = s0_.insert(node__);
                }
                {
                    LLVMI8LoadNode.LLVMI8OffsetLoadNode node__1 = (LLVMI8LoadNode.LLVMI8OffsetLoadNode) LLVMI8LoadNode.LLVMI8OffsetLoadNode.create();
                    s0_.loadI8_ = s0_.insert(node__1);
                }
                {
                    LLVMI16LoadNode.LLVMI16OffsetLoadNode node__2 = (LLVMI16LoadNode.LLVMI16OffsetLoadNode) LLVMI16LoadNode.LLVMI16OffsetLoadNode.create();
                    s0_.loadI16_ = s0_.insert(node__2);
                }
                {
                    LLVMI32LoadNode.LLVMI32OffsetLoadNode node__3 = (LLVMI32LoadNode.LLVMI32OffsetLoadNode) LLVMI32LoadNode.LLVMI32OffsetLoadNode.create();
                    s0_.loadI32_ = s0_.insert(node__3);
                }
                {
                    LLVMI64LoadNode.LLVMI64OffsetLoadNode node__4 = (LLVMI64LoadNode.LLVMI64OffsetLoadNode) LLVMI64LoadNode.LLVMI64OffsetLoadNode.create();
                    s0_.loadI64_ = s0_.insert(node__4);
                }
                {
                    LLVMPointerLoadNode.LLVMPointerOffsetLoadNode node__5 = (LLVMPointerLoadNode.LLVMPointerOffsetLoadNode) LLVMPointerLoadNode.LLVMPointerOffsetLoadNode.create();
                    s0_.loadPointer_ = s0_.insert(node__5);
                }
                {
                    LLVMFloatLoadNode.LLVMFloatOffsetLoadNode node__6 = (LLVMFloatLoadNode.LLVMFloatOffsetLoadNode) LLVMFloatLoadNode.LLVMFloatOffsetLoadNode.create();
                    s0_.loadFloat_ = s0_.insert(node__6);
                }
                {
                    LLVMDoubleLoadNode.LLVMDoubleOffsetLoadNode node__7 = (LLVMDoubleLoadNode.LLVMDoubleOffsetLoadNode) LLVMDoubleLoadNode.LLVMDoubleOffsetLoadNode.create();
                    s0_.loadDouble_ = s0_.insert(node__7);
                }
                {
                    LLVMPointerLoadNode.LLVMPointerOffsetLoadNode node__8 = (LLVMPointerLoadNode.LLVMPointerOffsetLoadNode) LLVMPointerLoadNode.LLVMPointerOffsetLoadNode.create();
                    s0_.regSaveAreaLoad_ = s0_.insert(node__8);
                }
                {
                    LLVMPointerStoreNode.LLVMPointerOffsetStoreNode node__9 = (LLVMPointerStoreNode.LLVMPointerOffsetStoreNode) LLVMPointerStoreNode.LLVMPointerOffsetStoreNode.create();
                    s0_.store_ = s0_.insert(node__9);
                }
            }
            VarHandle.storeStoreFence();
            // The holder is published before its children are prepared.
            this.load_cache = s0_;
            {
                // Guards against unbounded recursion while children are prepared.
                assert (NodeUtil.assertRecursion(s0_.loadI1_, 1));
                // The cast requires the i1 offset load to be an AOT provider.
                GenerateAOT.Provider aotChild = (GenerateAOT.Provider) s0_.loadI1_;
                aotChild.prepareForAOT(language, root);
            }
            {
                assert (NodeUtil.assertRecursion(s0_.loadI8_, 1));
                GenerateAOT.Provider aotChild = (GenerateAOT.Provider) s0_.loadI8_;
                aotChild.prepareForAOT(language, root);
            }
            {
                assert (NodeUtil.assertRecursion(s0_.loadI16_, 1));
                GenerateAOT.Provider aotChild = (GenerateAOT.Provider) s0_.loadI16_;
                aotChild.prepareForAOT(language, root);
            }
            {
                assert (NodeUtil.assertRecursion(s0_.loadI32_, 1));
                GenerateAOT.Provider aotChild = (GenerateAOT.Provider) s0_.loadI32_;
                aotChild.prepareForAOT(language, root);
            }
            {
                assert (NodeUtil.assertRecursion(s0_.loadI64_, 1));
                GenerateAOT.Provider aotChild = (GenerateAOT.Provider) s0_.loadI64_;
                aotChild.prepareForAOT(language, root);
            }
            {
                assert (NodeUtil.assertRecursion(s0_.loadPointer_, 1));
                GenerateAOT.Provider aotChild = (GenerateAOT.Provider) s0_.loadPointer_;
                aotChild.prepareForAOT(language, root);
            }
            {
                assert (NodeUtil.assertRecursion(s0_.loadFloat_, 1));
                GenerateAOT.Provider aotChild = (GenerateAOT.Provider) s0_.loadFloat_;
                aotChild.prepareForAOT(language, root);
            }
            {
                assert (NodeUtil.assertRecursion(s0_.loadDouble_, 1));
                GenerateAOT.Provider aotChild = (GenerateAOT.Provider) s0_.loadDouble_;
                aotChild.prepareForAOT(language, root);
            }
            {
                assert (NodeUtil.assertRecursion(s0_.regSaveAreaLoad_, 1));
                GenerateAOT.Provider aotChild = (GenerateAOT.Provider) s0_.regSaveAreaLoad_;
                aotChild.prepareForAOT(language, root);
            }
            {
                // The store child is prepared last among the ten.
                assert (NodeUtil.assertRecursion(s0_.store_, 1));
                GenerateAOT.Provider aotChild = (GenerateAOT.Provider) s0_.store_;
                aotChild.prepareForAOT(language, root);
            }
            // Bit 1 is set only after every child is prepared.
            this.state_0_ = this.state_0_ | 0b10 /* add-active cached(0) */;
            // The prepared flag is added in a final read-modify-write.
            int state = this.state_0_;
            // Once this is written, the next interpreted execute goes through resetAOT_.
            state = state | 0b1 /* add-active SpecializeAOT */;
            this.state_0_ = state;
        }

        /**
         * Undoes AOT preparation: the state and the holder are cleared, and the next
         * specialization builds a new holder.
         */
        private void resetAOT_() {
            int state = this.state_0_;
            // Not prepared: nothing changes.
            if ((state & 0b1) == 0 /* is-not SpecializeAOT */) {
                return;
            }
            // The state is cleared before the holder is dropped.
            this.state_0_ = 0;
            this.load_cache = null;
        }


        /**
         * New unspecialized node.
         */
        @NeverDefault
        public static LoadFromAreaNode create() {
            return new LoadFromAreaNodeGen();
        }

        /**
         * Shared uncached instance.
         */
        @NeverDefault
        public static LoadFromAreaNode getUncached() {
            return UNCACHED;
        }

        /**
         * Holds the ten children passed to LoadFromAreaNode.load. It is a Node so each child is
         * adopted; DenyReplace keeps it in place.
         */
        @GeneratedBy(LoadFromAreaNode.class)
        @DenyReplace
        private static final class LoadData extends Node implements SpecializationDataNode {

            /**
             * The ten fields are assigned once, through insert, before publication.
             */
            @Child LLVMI1LoadNode.LLVMI1OffsetLoadNode loadI1_;
            @Child LLVMI8LoadNode.LLVMI8OffsetLoadNode loadI8_;
            @Child LLVMI16LoadNode.LLVMI16OffsetLoadNode loadI16_;
            @Child LLVMI32LoadNode.LLVMI32OffsetLoadNode loadI32_;
            @Child LLVMI64LoadNode.LLVMI64OffsetLoadNode loadI64_;
            @Child LLVMPointerLoadNode.LLVMPointerOffsetLoadNode loadPointer_;
            @Child LLVMFloatLoadNode.LLVMFloatOffsetLoadNode loadFloat_;
            @Child LLVMDoubleLoadNode.LLVMDoubleOffsetLoadNode loadDouble_;
            /**
             * Passed in the register-save-area position of load.
             */
            @Child LLVMPointerLoadNode.LLVMPointerOffsetLoadNode regSaveAreaLoad_;
            /**
             * The only store child; passed as the last argument of load.
             */
            @Child LLVMPointerStoreNode.LLVMPointerOffsetStoreNode store_;

            LoadData() {
            }

            /**
             * Adds nothing to the parent's cost.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        /**
         * Calls load with the uncached variant of each child on every call; it keeps no state.
         */
        @GeneratedBy(LoadFromAreaNode.class)
        @DenyReplace
        private static final class Uncached extends LoadFromAreaNode {

            /**
             * TruffleBoundary keeps this call out of compiled code.
             */
            @TruffleBoundary
            @Override
            public Object execute(LLVMPointer vaListAddress, int frameIdArg, int instIndex, int areaStride, Type regSaveAreaType) {
                // The uncached pointer offset load instance is passed twice, for loadPointer and
                // for the register-save-area load, since uncached nodes hold no per-use state.
                return LoadFromAreaNode.load(vaListAddress, frameIdArg, instIndex, areaStride, regSaveAreaType, LLVMI1LoadNodeGen.LLVMI1OffsetLoadNodeGen.getUncached(), LLVMI8LoadNodeGen.LLVMI8OffsetLoadNodeGen.getUncached(), LLVMI16LoadNodeGen.LLVMI16OffsetLoadNodeGen.getUncached(), LLVMI32LoadNodeGen.LLVMI32OffsetLoadNodeGen.getUncached(), LLVMI64LoadNodeGen.LLVMI64OffsetLoadNodeGen.getUncached(), LLVMPointerLoadNodeGen.LLVMPointerOffsetLoadNodeGen.getUncached(), LLVMFloatLoadNodeGen.LLVMFloatOffsetLoadNodeGen.getUncached(), LLVMDoubleLoadNodeGen.LLVMDoubleOffsetLoadNodeGen.getUncached(), LLVMPointerLoadNodeGen.LLVMPointerOffsetLoadNodeGen.getUncached(), LLVMPointerStoreNodeGen.LLVMPointerOffsetStoreNodeGen.getUncached());
            }

            /**
             * Always MEGAMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Not adoptable, so the instance is shared.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }
}

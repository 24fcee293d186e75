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
import com.oracle.truffle.llvm.runtime.LLVMVarArgCompoundValue;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedReadLibrary;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMTypes;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI64LoadNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMPointerLoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMPointerLoadNodeGen;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;
import com.oracle.truffle.llvm.runtime.vector.LLVMDoubleVector;
import com.oracle.truffle.llvm.runtime.vector.LLVMFloatVector;

import java.lang.invoke.VarHandle;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Node implementations for the va_list storage conversion helpers.
 */
@GeneratedBy(LLVMVaListStorage.class)
public final class LLVMVaListStorageFactory {

    /**
     * This node converts a vararg value at a byte offset into a long. Only its uncached form
     * appears here.
     */
    @GeneratedBy(LLVMVaListStorage.LongConversionHelperNode.class)
    public static final class LongConversionHelperNodeGen extends LLVMVaListStorage.LongConversionHelperNode implements GenerateAOT.Provider {

        @GeneratedBy(LLVMVaListStorage.LongConversionHelperNode.class)
        @DenyReplace
        private static final class Uncached extends LLVMVaListStorage.LongConversionHelperNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(Object valueObj, int offset) {
                // Types are tested in a fixed order. A value matching none of the cases, or a
                // pointer that is neither native nor managed, reaches the exception below.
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
                if (valueObj instanceof LLVMVarArgCompoundValue) {
                    LLVMVarArgCompoundValue obj = (LLVMVarArgCompoundValue) valueObj;
                    if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(obj.getAddr())) {
                        return compoundObjectConversion(obj, offset, LLVMI64LoadNodeGen.LLVMI64OffsetLoadNodeGen.getUncached());
                    }
                    // This is the negation of the previous test, so every compound value returns
                    // from one of the two branches.
                    if (!LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(obj.getAddr())) {
                        return compoundObjectConversionManaged(obj, offset, L_L_V_M_MANAGED_READ_LIBRARY_.getUncached());
                    }
                }
                if (LLVMTypes.isPointer(valueObj)) {
                    LLVMPointer ptr = LLVMTypes.asPointer(valueObj);
                    if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(ptr)) {
                        return nativePointerConversion(ptr, offset);
                    }
                    if (LLVMVaListStorage.NumberConversionHelperNode.isManagedPointer(ptr)) {
                        return managedPointerConversion(ptr, offset);
                    }
                }
                // The child array is all nulls because this node takes its arguments directly
                // rather than from child nodes.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, valueObj, offset);
            }

            /**
             * This mirrors execute but returns a primitive long.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public long executeLong(Object valueObj, int offset) {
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
                if (valueObj instanceof LLVMVarArgCompoundValue) {
                    LLVMVarArgCompoundValue obj = (LLVMVarArgCompoundValue) valueObj;
                    if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(obj.getAddr())) {
                        return compoundObjectConversion(obj, offset, LLVMI64LoadNodeGen.LLVMI64OffsetLoadNodeGen.getUncached());
                    }
                    if (!LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(obj.getAddr())) {
                        // The managed conversion returns Object. Unboxing it here requires its
                        // result to be a Long, otherwise a ClassCastException is thrown.
                        return (Long) compoundObjectConversionManaged(obj, offset, L_L_V_M_MANAGED_READ_LIBRARY_.getUncached());
                    }
                }
                if (LLVMTypes.isPointer(valueObj)) {
                    LLVMPointer ptr = LLVMTypes.asPointer(valueObj);
                    if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(ptr)) {
                        return nativePointerConversion(ptr, offset);
                    }
                    if (LLVMVaListStorage.NumberConversionHelperNode.isManagedPointer(ptr)) {
                        // The same unboxing rule applies to the managed pointer result.
                        return (Long) managedPointerConversion(ptr, offset);
                    }
                }
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, valueObj, offset);
            }

            /**
             * The uncached variant handles every type on each call, so it reports itself as
             * megamorphic.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * One shared instance serves all callers, so it must never be inserted into a tree.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * The library factory is resolved once and shared by both helper nodes and their uncached
     * variants.
     */
    private static final LibraryFactory<LLVMManagedReadLibrary> L_L_V_M_MANAGED_READ_LIBRARY_ = LibraryFactory.resolve(LLVMManagedReadLibrary.class);

    /**
     * This node converts a vararg value at a byte offset into a pointer, specializing on the
     * value's type.
     */
    @GeneratedBy(LLVMVaListStorage.PointerConversionHelperNode.class)
    public static final class PointerConversionHelperNodeGen extends LLVMVaListStorage.PointerConversionHelperNode implements GenerateAOT.Provider {

        /**
         * This is the single shared uncached instance returned by getUncached.
         */
        private static final PointerConversionHelperNodeGen.Uncached UNCACHED = new PointerConversionHelperNodeGen.Uncached();

        /**
         * Bit 0 is AOT-prepared. Bits 1 to 6 are, in order, pointer, long, int, native compound,
         * managed compound and fallback. Because the field is compilation-final, any change to it
         * needs invalidation.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Holds the offset load node for native compound values. It is null until that
         * specialization is first taken.
         */
        @Node.Child private PointerConversionHelperNodeGen.CompoundObjectConversionData compoundObjectConversion_cache;
        @Node.Child private LLVMManagedReadLibrary compoundObjectConversionManaged_compObjReadLib_;

        private PointerConversionHelperNodeGen() {
        }

        @Override
        public Object execute(Object valueObj, int offset) {
            int state_0 = state_0_;
            // Bit 0 marks eagerly prepared AOT state. The first interpreted call after preparation
            // goes through executeAndSpecialize, which clears that state so specialization
            // restarts from the actual argument types.
            if (CompilerDirectives.inInterpreter() && ((state_0 & 0b1)) != 0 /* is-prepared-for-aot */) {
                return executeAndSpecialize(valueObj, offset);
            }
            if ((state_0 & 0b1111110) != 0 /* is-active */) {
                if ((state_0 & 0b10) != 0 /* is-active pointerConversion(LLVMPointer, int) */ && LLVMTypes.isPointer(valueObj)) {
                    LLVMPointer arg0_ = LLVMTypes.asPointer(valueObj);
                    return pointerConversion(arg0_, offset);
                }
                if ((state_0 & 0b100) != 0 /* is-active longObjectConversion(long, int) */ && valueObj instanceof Long) {
                    long arg0_1 = (long) valueObj;
                    return longObjectConversion(arg0_1, offset);
                }
                if ((state_0 & 0b1000) != 0 /* is-active intObjectConversion(int, int) */ && valueObj instanceof Integer) {
                    int arg0_2 = (int) valueObj;
                    return intObjectConversion(arg0_2, offset);
                }
                if ((state_0 & 0b110000) != 0 /* is-active compoundObjectConversion(LLVMVarArgCompoundValue, int, LLVMPointerOffsetLoadNode) || compoundObjectConversionManaged(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary) */ && valueObj instanceof LLVMVarArgCompoundValue) {
                    LLVMVarArgCompoundValue arg0_3 = (LLVMVarArgCompoundValue) valueObj;
                    if ((state_0 & 0b10000) != 0 /* is-active compoundObjectConversion(LLVMVarArgCompoundValue, int, LLVMPointerOffsetLoadNode) */) {
                        PointerConversionHelperNodeGen.CompoundObjectConversionData s1_ = this.compoundObjectConversion_cache;
                        // The null check covers a cache cleared by resetAOT_ while the bit is
                        // still read from an older state value.
                        if ((s1_ != null && LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(arg0_3.getAddr()))) {
                            return compoundObjectConversion(arg0_3, offset, s1_.offsetLoad_);
                        }
                    }
                    if ((state_0 & 0b100000) != 0 /* is-active compoundObjectConversionManaged(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary) */) {
                        LLVMManagedReadLibrary compObjReadLib__ = this.compoundObjectConversionManaged_compObjReadLib_;
                        if ((compObjReadLib__ != null && !LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(arg0_3.getAddr()))) {
                            return compoundObjectConversionManaged(arg0_3, offset, compObjReadLib__);
                        }
                    }
                }
                if ((state_0 & 0b1000000) != 0 /* is-active fallackConversion(Object, int) */ && fallbackGuard_(state_0, valueObj, offset)) {
                    return fallackConversion(valueObj, offset);
                }
            }
            // No active specialization accepted the argument. Compiled code assumed state_0_ was
            // constant, so it is invalidated before new bits are added.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(valueObj, offset);
        }

        /**
         * The fallback may run only for values that no other specialization would take. A pointer,
         * Long or Integer whose specialization is not active yet returns false, so
         * executeAndSpecialize activates the proper one instead.
         */
        private boolean fallbackGuard_(int state_0, Object valueObj, int offset) {
            if ((state_0 & 0b10) == 0 /* is-not-active pointerConversion(LLVMPointer, int) */ && LLVMTypes.isPointer(valueObj)) {
                return false;
            }
            if ((state_0 & 0b100) == 0 /* is-not-active longObjectConversion(long, int) */ && valueObj instanceof Long) {
                return false;
            }
            if ((state_0 & 0b1000) == 0 /* is-not-active intObjectConversion(int, int) */ && valueObj instanceof Integer) {
                return false;
            }
            // Together with the next check, this rejects every LLVMVarArgCompoundValue, native or
            // not, so the fallback never receives a compound value.
            if (valueObj instanceof LLVMVarArgCompoundValue) {
                LLVMVarArgCompoundValue arg0_ = (LLVMVarArgCompoundValue) valueObj;
                if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(arg0_.getAddr())) {
                    return false;
                }
            }
            if (valueObj instanceof LLVMVarArgCompoundValue) {
                LLVMVarArgCompoundValue arg0_ = (LLVMVarArgCompoundValue) valueObj;
                if (!LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(arg0_.getAddr())) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Checks run in the same order as in execute, so a value matching several cases always
         * picks the first. Each branch records its bit before calling the conversion.
         */
        private LLVMPointer executeAndSpecialize(Object valueObj, int offset) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-prepared-for-aot */) {
                resetAOT_();
                state_0 = state_0_;
            }
            if (LLVMTypes.isPointer(valueObj)) {
                LLVMPointer arg0_ = LLVMTypes.asPointer(valueObj);
                state_0 = state_0 | 0b10; /* add-active pointerConversion(LLVMPointer, int) */
                state_0_ = state_0;
                return pointerConversion(arg0_, offset);
            }
            if (valueObj instanceof Long) {
                long arg0_1 = (long) valueObj;
                state_0 = state_0 | 0b100; /* add-active longObjectConversion(long, int) */
                state_0_ = state_0;
                return longObjectConversion(arg0_1, offset);
            }
            if (valueObj instanceof Integer) {
                int arg0_2 = (int) valueObj;
                state_0 = state_0 | 0b1000; /* add-active intObjectConversion(int, int) */
                state_0_ = state_0;
                return intObjectConversion(arg0_2, offset);
            }
            if (valueObj instanceof LLVMVarArgCompoundValue) {
                LLVMVarArgCompoundValue arg0_3 = (LLVMVarArgCompoundValue) valueObj;
                if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(arg0_3.getAddr())) {
                    PointerConversionHelperNodeGen.CompoundObjectConversionData s1_ = this.insert(new PointerConversionHelperNodeGen.CompoundObjectConversionData());
                    s1_.offsetLoad_ = s1_.insert(LLVMPointerLoadNode.LLVMPointerOffsetLoadNode.create());
                    // The fence makes the fully built holder, including its offsetLoad_ child,
                    // visible before the cache field. execute reads the cache without a lock.
                    VarHandle.storeStoreFence();
                    this.compoundObjectConversion_cache = s1_;
                    state_0 = state_0 | 0b10000; /* add-active compoundObjectConversion(LLVMVarArgCompoundValue, int, LLVMPointerOffsetLoadNode) */;
                    state_0_ = state_0;
                    return compoundObjectConversion(arg0_3, offset, s1_.offsetLoad_);
                }
            }
            if (valueObj instanceof LLVMVarArgCompoundValue) {
                LLVMVarArgCompoundValue arg0_3 = (LLVMVarArgCompoundValue) valueObj;
                if (!LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(arg0_3.getAddr())) {
                    // The dispatched library is limited to one cached receiver type before it
                    // dispatches generically.
                    LLVMManagedReadLibrary compObjReadLib__ = this.insert((L_L_V_M_MANAGED_READ_LIBRARY_.createDispatched(1)));
                    // A null library would make the non-null guard in execute fail forever, so
                    // null is rejected at creation.
                    Objects.requireNonNull(compObjReadLib__, "Specialization 'compoundObjectConversionManaged(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary)' cache 'compObjReadLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.compoundObjectConversionManaged_compObjReadLib_ = compObjReadLib__;
                    state_0 = state_0 | 0b100000; /* add-active compoundObjectConversionManaged(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary) */;
                    state_0_ = state_0;
                    return compoundObjectConversionManaged(arg0_3, offset, compObjReadLib__);
                }
            }
            state_0 = state_0 | 0b1000000; /* add-active fallackConversion(Object, int) */
            state_0_ = state_0;
            return fallackConversion(valueObj, offset);
        }

        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // The mask 0b1111110 leaves out the AOT bit, so a node that was only prepared still
            // counts by its specializations.
            if ((state_0 & 0b1111110) == 0 /* is-active is-uninitialized */) {
                return NodeCost.UNINITIALIZED;
            } else {
                // x & (x - 1) clears the lowest set bit, so zero means exactly one specialization
                // is active. For example, 0b100 & 0b011 = 0 gives MONOMORPHIC, while 0b110 & 0b101
                // = 0b100 gives POLYMORPHIC.
                if (((state_0 & 0b1111110) & ((state_0 & 0b1111110) - 1)) == 0 /* is-single-active */) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            // Callers must hold the AST lock unless the node cannot be adopted. A second call
            // returns early once bit 0 is set.
            assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            if ((state_0_ & 0b1) != 0) {
                return;
            }
            // Every specialization is activated and every cache is built eagerly. The AOT bit is
            // set only at the very end, after all caches exist.
            state_0_ |= 0b10; /* add-active pointerConversion(LLVMPointer, int) */
            state_0_ |= 0b100; /* add-active longObjectConversion(long, int) */
            state_0_ |= 0b1000; /* add-active intObjectConversion(int, int) */
            {
                PointerConversionHelperNodeGen.CompoundObjectConversionData s1_ = this.insert(new PointerConversionHelperNodeGen.CompoundObjectConversionData());
                s1_.offsetLoad_ = s1_.insert(LLVMPointerLoadNode.LLVMPointerOffsetLoadNode.create());
                VarHandle.storeStoreFence();
                compoundObjectConversion_cache = s1_;
                // The recursion assertion fails if preparing the child leads back into this node.
                assert NodeUtil.assertRecursion(s1_.offsetLoad_, 1);
                ((GenerateAOT.Provider) s1_.offsetLoad_).prepareForAOT(language, root);
            }
            state_0_ |= 0b10000; /* add-active compoundObjectConversion(LLVMVarArgCompoundValue, int, LLVMPointerOffsetLoadNode) */;
            {
                LLVMManagedReadLibrary compObjReadLib__ = this.insert((L_L_V_M_MANAGED_READ_LIBRARY_.createDispatched(1)));
                Objects.requireNonNull(compObjReadLib__, "Specialization 'compoundObjectConversionManaged(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary)' cache 'compObjReadLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                compoundObjectConversionManaged_compObjReadLib_ = compObjReadLib__;
                // A dispatched library is not necessarily an AOT provider, so it is prepared only
                // when it is one.
                if (compoundObjectConversionManaged_compObjReadLib_ instanceof GenerateAOT.Provider) {
                    assert NodeUtil.assertRecursion(compoundObjectConversionManaged_compObjReadLib_, 1);
                    ((GenerateAOT.Provider) compoundObjectConversionManaged_compObjReadLib_).prepareForAOT(language, root);
                }
            }
            state_0_ |= 0b100000; /* add-active compoundObjectConversionManaged(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary) */;
            state_0_ |= 0b1000000; /* add-active fallackConversion(Object, int) */;
            int state_0 = state_0_;
            state_0_ = state_0 |= 0b1; /* add-prepared-for-aot */;
        }

        /**
         * This clears every specialization bit and both caches, not only bit 0. Afterwards only
         * the types that are actually seen get reactivated.
         */
        private void resetAOT_() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0) {
                return;
            }
            state_0_ = 0;
            this.compoundObjectConversion_cache = null;
            this.compoundObjectConversionManaged_compObjReadLib_ = null;
        }

        @NeverDefault
        public static LLVMVaListStorage.PointerConversionHelperNode create() {
            return new PointerConversionHelperNodeGen();
        }

        @NeverDefault
        public static LLVMVaListStorage.PointerConversionHelperNode getUncached() {
            return PointerConversionHelperNodeGen.UNCACHED;
        }

        @GeneratedBy(LLVMVaListStorage.PointerConversionHelperNode.class)
        @DenyReplace
        private static final class CompoundObjectConversionData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * The offset load is kept as a child so it is adopted into this node's tree.
             */
            @Child LLVMPointerLoadNode.LLVMPointerOffsetLoadNode offsetLoad_;

            CompoundObjectConversionData() {
            }

            @Override
            public NodeCost getCost() {
                // This holder only carries a cached child and adds no cost of its own.
                return NodeCost.NONE;
            }

        }

        @GeneratedBy(LLVMVaListStorage.PointerConversionHelperNode.class)
        @DenyReplace
        private static final class Uncached extends LLVMVaListStorage.PointerConversionHelperNode {

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(Object valueObj, int offset) {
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
                if (valueObj instanceof LLVMVarArgCompoundValue) {
                    LLVMVarArgCompoundValue obj = (LLVMVarArgCompoundValue) valueObj;
                    if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(obj.getAddr())) {
                        return compoundObjectConversion(obj, offset, LLVMPointerLoadNodeGen.LLVMPointerOffsetLoadNodeGen.getUncached());
                    }
                    if (!LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(obj.getAddr())) {
                        return compoundObjectConversionManaged(obj, offset, L_L_V_M_MANAGED_READ_LIBRARY_.getUncached());
                    }
                }
                // Unlike the long helper, unmatched values go to the fallback here rather than
                // throwing.
                return fallackConversion(valueObj, offset);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }
}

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
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI64LoadNode;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;
import com.oracle.truffle.llvm.runtime.vector.LLVMDoubleVector;
import com.oracle.truffle.llvm.runtime.vector.LLVMFloatVector;

import java.lang.invoke.VarHandle;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

@GeneratedBy(LLVMVaListStorage.class)
public final class LLVMVaListStorageFactory {

    /**
     * The library factory is resolved once and shared by every node instance.
     */
    private static final LibraryFactory<LLVMManagedReadLibrary> L_L_V_M_MANAGED_READ_LIBRARY_ = LibraryFactory.resolve(LLVMManagedReadLibrary.class);

    /**
     * Specialized node for LongConversionHelperNode. Each bit of state_0_ from bit 1 to bit 11
     * enables one specialization, in the order tested in execute.
     */
    @GeneratedBy(LLVMVaListStorage.LongConversionHelperNode.class)
    public static final class LongConversionHelperNodeGen extends LLVMVaListStorage.LongConversionHelperNode implements GenerateAOT.Provider {

        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private LLVMVaListStorageFactory.LongConversionHelperNodeGen.CompoundObjectConversionData compoundObjectConversion_cache;
        @Node.Child private LLVMManagedReadLibrary compoundObjectConversionManaged_compObjReadLib_;

        @Override
        public Object execute(Object originalValue, int index) {
            int state_ = state_0_;
            // Bit 0 marks a state filled in eagerly by prepareForAOT. The first interpreted call
            // drops that state and specializes again from the actual argument.
            if (CompilerDirectives.inInterpreter() && (state_ & 0b1) != 0) {
                return executeAndSpecialize(originalValue, index);
            }
            if ((state_ & 0b111111111110) != 0) {
                if ((state_ & 0b10) != 0 && originalValue instanceof Byte) {
                    return byteConversion((byte)originalValue, index);
                }
                if ((state_ & 0b100) != 0 && originalValue instanceof Short) {
                    return shortConversion((short)originalValue, index);
                }
                if ((state_ & 0b1000) != 0 && originalValue instanceof Integer) {
                    return intConversion((int)originalValue, index);
                }
                if ((state_ & 0b10000) != 0 && originalValue instanceof Long) {
                    return longConversion((long)originalValue, index);
                }
                if ((state_ & 0b100000) != 0 && originalValue instanceof Double) {
                    return doubleConversion((double)originalValue, index);
                }
                if ((state_ & 0b1000000) != 0 && originalValue instanceof LLVMFloatVector) {
                    return floatVectorConversion((LLVMFloatVector)originalValue, index);
                }
                if ((state_ & 0b10000000) != 0 && originalValue instanceof LLVMDoubleVector) {
                    return doubleVectorConversion((LLVMDoubleVector)originalValue, index);
                }
                if ((state_ & 0b1100000000) != 0 && originalValue instanceof LLVMVarArgCompoundValue) {
                    LLVMVarArgCompoundValue compoundObject = (LLVMVarArgCompoundValue) originalValue;
                    if ((state_ & 0b100000000) != 0) {
                        // Both compound specializations accept the same type, so the address kind
                        // is checked again. If it matches no active specialization, control
                        // reaches respecialization below.
                        LLVMVaListStorageFactory.LongConversionHelperNodeGen.CompoundObjectConversionData s3_ = this.compoundObjectConversion_cache;
                        if (s3_ != null) {
                            if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(compoundObject.getAddr())) {
                                return compoundObjectConversion(compoundObject, index, s3_.offsetLoad_);
                            }
                        }
                    }
                    if ((state_ & 0b1000000000) != 0) {
                        LLVMManagedReadLibrary compObjReadLib__ = this.compoundObjectConversionManaged_compObjReadLib_;
                        if (compObjReadLib__ != null) {
                            if (!LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(compoundObject.getAddr())) {
                                return compoundObjectConversionManaged(compoundObject, index, compObjReadLib__);
                            }
                        }
                    }
                }
                // A pointer that is neither native nor managed matches no branch and goes on to
                // respecialization. There it ends in UnsupportedSpecializationException.
                if ((state_ & 0b110000000000) != 0 && LLVMTypes.isPointer(originalValue)) {
                    LLVMPointer pointer = (LLVMPointer) LLVMTypes.asPointer(originalValue);
                    if ((state_ & 0b10000000000) != 0 && LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(pointer)) {
                        return nativePointerConversion(pointer, index);
                    }
                    if ((state_ & 0b100000000000) != 0 && LLVMVaListStorage.NumberConversionHelperNode.isManagedPointer(pointer)) {
                        return managedPointerConversion(pointer, index);
                    }
                }
            }
            // No active specialization matched, so compiled code relying on the current state is
            // invalidated before the state is widened.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(originalValue, index);
        }

        @Override
        public long executeLong(Object originalValue, int index) {
            int state_ = state_0_;
            // specializations whose results need not be long go through the generic path
            if ((state_ & 0b101000000000) != 0) {
                // Managed compound values and managed pointers may give a non-long result, so when
                // either is active every call is routed through execute and cast. That cast fails
                // if the result is not a Long.
                return (long) execute(originalValue, index);
            }
            if (CompilerDirectives.inInterpreter() && (state_ & 0b1) != 0) {
                return (long) executeAndSpecialize(originalValue, index);
            }
            // The mask covers bits 1 to 8 and bit 10. Bits 9 and 11 were already sent through the
            // generic path above.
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
                // Only the native-address compound specialization can appear here. The managed one
                // sets bit 9, which returns through execute above.
                if ((state_ & 0b100000000) != 0 && originalValue instanceof LLVMVarArgCompoundValue) {
                    LLVMVarArgCompoundValue compoundObject = (LLVMVarArgCompoundValue) originalValue;
                    LLVMVaListStorageFactory.LongConversionHelperNodeGen.CompoundObjectConversionData s3_ = this.compoundObjectConversion_cache;
                    if (s3_ != null) {
                        if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(compoundObject.getAddr())) {
                            return compoundObjectConversion(compoundObject, index, s3_.offsetLoad_);
                        }
                    }
                }
                if ((state_ & 0b10000000000) != 0 && LLVMTypes.isPointer(originalValue)) {
                    LLVMPointer pointer = (LLVMPointer) LLVMTypes.asPointer(originalValue);
                    if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(pointer)) {
                        return nativePointerConversion(pointer, index);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return (long) executeAndSpecialize(originalValue, index);
        }

        private Object executeAndSpecialize(Object originalValue, int index) {
            int state_ = state_0_;
            // The AOT state is cleared first so eagerly created caches do not hide which
            // specializations real arguments need.
            if ((state_ & 0b1) != 0) {
                resetAOT_();
                state_ = state_0_;
            }
            // Checks run in a fixed order and the first matching type wins. Each match adds its
            // bit to the state, so specializations accumulate and are never removed here.
            if (originalValue instanceof Byte) {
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
            if (originalValue instanceof LLVMDoubleVector) {
                this.state_0_ = state_ = state_ | 0b10000000;
                return doubleVectorConversion((LLVMDoubleVector)originalValue, index);
            }
            if (originalValue instanceof LLVMVarArgCompoundValue) {
                LLVMVarArgCompoundValue compoundObject = (LLVMVarArgCompoundValue) originalValue;
                if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(compoundObject.getAddr())) {
                    LLVMVaListStorageFactory.LongConversionHelperNodeGen.CompoundObjectConversionData s3_ = this.insert(new LLVMVaListStorageFactory.LongConversionHelperNodeGen.CompoundObjectConversionData());
                    s3_.offsetLoad_ = (LLVMI64LoadNode.LLVMI64OffsetLoadNode) s3_.insert((LLVMI64LoadNode.LLVMI64OffsetLoadNode.create()));
                    // The fence makes the fully built cache node, including its load child,
                    // visible before the field that publishes it. A thread that sees a non-null
                    // cache therefore never sees a half-built child.
                    VarHandle.storeStoreFence();
                    this.compoundObjectConversion_cache = s3_;
                    // The state bit is set only after the cache field is written. The fast path
                    // also null-checks the cache, so a bit without a cache falls through to
                    // respecialization instead of failing.
                    this.state_0_ = state_ = state_ | 0b100000000;
                    return compoundObjectConversion(compoundObject, index, s3_.offsetLoad_);
                } else if (!LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(compoundObject.getAddr())) {
                    // The library is dispatched with a limit of 1.
                    LLVMManagedReadLibrary compObjReadLib__ = (LLVMManagedReadLibrary) this.insert((LLVMManagedReadLibrary) L_L_V_M_MANAGED_READ_LIBRARY_.createDispatched(1));
                    // A null library would be read as an uncreated cache by the fast-path null
                    // check, so null is rejected here.
                    Objects.requireNonNull(compObjReadLib__, "Specialization 'compoundObjectConversionManaged(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary)' cache 'compObjReadLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.compoundObjectConversionManaged_compObjReadLib_ = compObjReadLib__;
                    this.state_0_ = state_ = state_ | 0b1000000000;
                    return compoundObjectConversionManaged(compoundObject, index, compObjReadLib__);
                }
            }
            if (LLVMTypes.isPointer(originalValue)) {
                LLVMPointer pointer = (LLVMPointer) LLVMTypes.asPointer(originalValue);
                if (LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(pointer)) {
                    this.state_0_ = state_ = state_ | 0b10000000000;
                    return nativePointerConversion(pointer, index);
                }
                if (LLVMVaListStorage.NumberConversionHelperNode.isManagedPointer(pointer)) {
                    this.state_0_ = state_ = state_ | 0b100000000000;
                    return managedPointerConversion(pointer, index);
                }
            }
            // The null entries stand for child nodes. This node takes its values as arguments, so
            // there are none.
            throw new UnsupportedSpecializationException(this, new Node[] {null, null}, originalValue, index);
        }

        public NodeCost getCost() {
            int state_ = state_0_;
            // Bit 0 is excluded because it marks AOT preparation, not a specialization. For
            // example, state 0b1000 clears to 0 (monomorphic), while 0b1010 leaves 0b1000
            // (polymorphic).
            if ((state_ & 0b111111111110) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // exactly one specialization active
                if ((state_ & 0b111111111110 & (state_ & 0b111111111110) - 0b1) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            // Eager preparation modifies child nodes, so an adoptable node must hold the AST lock.
            assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            // Preparing a second time is a no-op once bit 0 is set.
            if ((state_0_ & 0b1) != 0) {
                return;
            }
            // Every specialization is enabled and its caches are built up front, so compiled code
            // needs no specialization step at run time.
            state_0_ |= 0b10;
            state_0_ |= 0b100;
            state_0_ |= 0b1000;
            state_0_ |= 0b10000;
            state_0_ |= 0b100000;
            state_0_ |= 0b1000000;
            state_0_ |= 0b10000000;
            LLVMVaListStorageFactory.LongConversionHelperNodeGen.CompoundObjectConversionData s3_ = this.insert(new LLVMVaListStorageFactory.LongConversionHelperNodeGen.CompoundObjectConversionData());
            s3_.offsetLoad_ = (LLVMI64LoadNode.LLVMI64OffsetLoadNode) s3_.insert((LLVMI64LoadNode.LLVMI64OffsetLoadNode.create()));
            VarHandle.storeStoreFence();
            compoundObjectConversion_cache = s3_;
            // The nested prepareForAOT call is guarded against unbounded recursion through the
            // load node.
            assert NodeUtil.assertRecursion(s3_.offsetLoad_, 1);
            ((GenerateAOT.Provider) s3_.offsetLoad_).prepareForAOT(language, root);
            state_0_ |= 0b100000000;
            LLVMManagedReadLibrary compObjReadLib__ = (LLVMManagedReadLibrary) this.insert((LLVMManagedReadLibrary) L_L_V_M_MANAGED_READ_LIBRARY_.createDispatched(1));
            Objects.requireNonNull(compObjReadLib__, "Specialization 'compoundObjectConversionManaged(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary)' cache 'compObjReadLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            compoundObjectConversionManaged_compObjReadLib_ = compObjReadLib__;
            if (compoundObjectConversionManaged_compObjReadLib_ instanceof GenerateAOT.Provider) {
                assert NodeUtil.assertRecursion(compoundObjectConversionManaged_compObjReadLib_, 1);
                ((GenerateAOT.Provider) compoundObjectConversionManaged_compObjReadLib_).prepareForAOT(language, root);
            }
            state_0_ |= 0b1000000000;
            state_0_ |= 0b10000000000;
            state_0_ |= 0b100000000000;
            // Bit 0 is set last, so it is present only after all caches exist.
            state_0_ |= 0b1;
        }

        private void resetAOT_() {
            int state_ = state_0_;
            // A state not produced by prepareForAOT is left unchanged.
            if ((state_ & 0b1) == 0) {
                return;
            }
            // Clearing the whole word drops every specialization bit, not only bit 0, so
            // executeAndSpecialize starts from an empty state.
            state_0_ = 0;
            compoundObjectConversion_cache = null;
            compoundObjectConversionManaged_compObjReadLib_ = null;
        }

        @NeverDefault
        public static LLVMVaListStorage.LongConversionHelperNode create() {
            return new LongConversionHelperNodeGen();
        }

        /**
         * Returns one shared instance for every caller.
         */
        @NeverDefault
        public static LLVMVaListStorage.LongConversionHelperNode getUncached() {
            return UNCACHED;
        }

        /**
         * This holder adopts the offset load node as a child of the tree. It reports NodeCost.NONE
         * so it does not affect the cost of the owning node.
         */
        @GeneratedBy(LLVMVaListStorage.LongConversionHelperNode.class)
        @DenyReplace
        private static final class CompoundObjectConversionData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child LLVMI64LoadNode.LLVMI64OffsetLoadNode offsetLoad_;

            CompoundObjectConversionData() {
            }

            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }
    }

}

package com.oracle.truffle.llvm.runtime.nodes.intrinsics.llvm.va;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.api.profiles.ConditionProfile;
import com.oracle.truffle.llvm.runtime.LLVMVarArgCompoundValue;
import com.oracle.truffle.llvm.runtime.floating.LLVM80BitFloat;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedReadLibrary;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMTypes;
import com.oracle.truffle.llvm.runtime.nodes.memory.LLVMNativePointerSupport;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI8LoadNode;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;
import com.oracle.truffle.llvm.runtime.vector.LLVMFloatVector;

import java.lang.invoke.VarHandle;
import java.util.concurrent.locks.ReentrantLock;

@GeneratedBy(LLVMVaListStorage.class)
public final class LLVMVaListStorageFactory {
    /**
     * Resolved once and shared by every node in this class.
     */
    private static final LibraryFactory<LLVMManagedReadLibrary> L_L_V_M_MANAGED_READ_LIBRARY_ = LibraryFactory.resolve(LLVMManagedReadLibrary.class);

    @GeneratedBy(LLVMVaListStorage.VAListPointerWrapperFactoryDelegate.class)
    public static final class VAListPointerWrapperFactoryDelegateNodeGen extends LLVMVaListStorage.VAListPointerWrapperFactoryDelegate implements GenerateAOT.Provider {

        /**
         * One stateless instance is shared by every getUncached caller.
         */
        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;
        @Node.Child private VAListPointerWrapperFactoryDelegateNodeGen.CreateWrapperData createWrapper_cache;

        private VAListPointerWrapperFactoryDelegateNodeGen() {
        }

        /**
         * Returns false only for a pointer while the pointer specialization is still inactive.
         * That value goes to executeAndSpecialize, which activates the pointer case instead of
         * letting the Object case claim it. Once bit 0b10 is set, pointers are matched by the
         * pointer case first.
         */
        private boolean fallbackGuard_(int state, Object value) {
            if ((state & 0b10) == 0  && LLVMTypes.isPointer(value)) {
                return false;
            }
            return true;
        }

        @Override
        public Object execute(Object value) {
            int state = this.state_0_;
            // Bit 0b1 means prepareForAOT set every case bit without seeing a real value. The
            // first interpreted call discards that state so specialization follows the actual
            // argument. Compiled code keeps using the prepared state.
            if (CompilerDirectives.inInterpreter() && ((state & 0b1) != 0)) {
                // prepared for AOT: re-specialize on first interpreted execution
                return executeAndSpecialize(value);
            }
            // Any active case bit is required to take the fast path. With none set, or with a
            // cache still null, the call falls through to respecialization.
            if ((state & 0b110) != 0) /* is-active createWrapper(LLVMPointer, VAListPointerWrapperFactory) || createWrapper(Object) */ {
                if ((state & 0b10) != 0 /* is-active createWrapper(LLVMPointer, VAListPointerWrapperFactory) */ && LLVMTypes.isPointer(value)) {
                    LLVMPointer pointerValue = LLVMTypes.asPointer(value);
                    VAListPointerWrapperFactoryDelegateNodeGen.CreateWrapperData wrapperData;
                    if ((wrapperData = this.createWrapper_cache) != null) {
                        return createWrapper(pointerValue, wrapperData.wrapperFactory_);
                    }
                }
                if ((state & 0b100) != 0 /* is-active createWrapper(Object) */ && fallbackGuard_(state, value)) {
                    return createWrapper(value);
                }
            }
            // state_0_ and the cache are compilation-final, so compiled code must be invalidated
            // before they change.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        private Object executeAndSpecialize(Object value) {
            int state = this.state_0_;
            // Clearing the AOT state here zeroes every bit and drops the cache. The rest of this
            // method therefore rebuilds specialization from the value alone.
            if ((state & 0b1) != 0) {
                resetAOT_();
                state = this.state_0_;
            }
            if (LLVMTypes.isPointer(value)) {
                LLVMPointer pointerValue = LLVMTypes.asPointer(value);
                {
                    // Each pass through this branch inserts a new data node and replaces any
                    // earlier cache. It does not append to it.
                    VAListPointerWrapperFactoryDelegateNodeGen.CreateWrapperData wrapperData = insert(new VAListPointerWrapperFactoryDelegateNodeGen.CreateWrapperData());
                    wrapperData.wrapperFactory_ = wrapperData.insert(LLVMVaListStorage.VAListPointerWrapperFactoryDelegate.createVAListPointerWrapperFactory(true));
                    // The fence orders the writes of wrapperFactory_ before the cache is
                    // published, so another thread that sees createWrapper_cache non-null also
                    // sees its fully initialized factory. Keep the order as fence, then cache,
                    // then state bits, because execute trusts the state bits and then reads the
                    // cache.
                    VarHandle.storeStoreFence();
                    this.createWrapper_cache = wrapperData;
                    state |= 0b10 /* add-active createWrapper(LLVMPointer, VAListPointerWrapperFactory) */;
                    this.state_0_ = state;
                    return createWrapper(pointerValue, wrapperData.wrapperFactory_);
                }
            }
            this.state_0_ = state |= 0b100 /* add-active createWrapper(Object) */;
            return createWrapper(value);
        }

        public NodeCost getCost() {
            int s = this.state_0_;
            // The low three bits of state_0_ are 0b1 for prepared-for-AOT, 0b10 for the pointer
            // case and 0b100 for the Object case. Only 0b110 counts toward cost. x & (x - 1) is
            // non-zero when more than one bit is set, for example 0b110 & 0b101 = 0b100, which
            // reports POLYMORPHIC.
            if ((s & 0b110) == 0) {
                return NodeCost.UNINITIALIZED;
            } else if ((s & 0b110) == 0b110 || (s & 0b110 & ((s & 0b110) - 1)) != 0) {
                // multiple bits already seen
                return NodeCost.POLYMORPHIC;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            // Only an adoptable node must hold the AST lock while preparing. The uncached instance
            // is not adoptable and is exempt.
            assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            // Preparing twice is a no-op once bit 0b1 is set.
            if ((state_0_ & 0b1) != 0) {
                return;
            }
            // The same construction and publication order as executeAndSpecialize is used, so the
            // cache is valid before any bit claims it.
            VAListPointerWrapperFactoryDelegateNodeGen.CreateWrapperData wrapperData = insert(new VAListPointerWrapperFactoryDelegateNodeGen.CreateWrapperData());
            wrapperData.wrapperFactory_ = wrapperData.insert(LLVMVaListStorage.VAListPointerWrapperFactoryDelegate.createVAListPointerWrapperFactory(true));
            VarHandle.storeStoreFence();
            this.createWrapper_cache = wrapperData;
            this.state_0_ |= 0b10 /* add-active createWrapper(LLVMPointer, VAListPointerWrapperFactory) */;
            this.state_0_ |= 0b100 /* add-active createWrapper(Object) */;
            // Setting 0b1 last marks all case bits as provisional, to be reset on the first
            // interpreted execution.
            this.state_0_ |= 0b1 /* add-active is-first-create */;
        }

        private void resetAOT_() {
            int state = this.state_0_;
            // Only AOT-prepared state is discarded. State gained from real executions is left
            // intact.
            if ((state & 0b1) == 0) {
                return;
            }
            this.state_0_ = 0;
            this.createWrapper_cache = null;
        }

        /**
         * A new node with no active cases. It specializes on its first execution.
         */
        @NeverDefault
        public static LLVMVaListStorage.VAListPointerWrapperFactoryDelegate create() {
            return new VAListPointerWrapperFactoryDelegateNodeGen();
        }

        @NeverDefault
        public static LLVMVaListStorage.VAListPointerWrapperFactoryDelegate getUncached() {
            return VAListPointerWrapperFactoryDelegateNodeGen.UNCACHED;
        }

        /**
         * Carries the adopted factory node for the pointer case. Its NONE cost keeps it out of the
         * parent's cost.
         */
        @GeneratedBy(LLVMVaListStorage.VAListPointerWrapperFactoryDelegate.class)
        @DenyReplace
        private static final class CreateWrapperData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child LLVMVaListStorage.VAListPointerWrapperFactory wrapperFactory_;

            CreateWrapperData() {
            }

            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        @GeneratedBy(LLVMVaListStorage.VAListPointerWrapperFactoryDelegate.class)
        @DenyReplace
        private static final class Uncached extends LLVMVaListStorage.VAListPointerWrapperFactoryDelegate {

            /**
             * The boundary keeps this path out of compiled code. Every pointer call builds a fresh
             * factory, with false instead of the true used by the cached path.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(Object value) {
                if (LLVMTypes.isPointer(value)) {
                    LLVMPointer pointerValue = LLVMTypes.asPointer(value);
                    return createWrapper(pointerValue, LLVMVaListStorage.VAListPointerWrapperFactoryDelegate.createVAListPointerWrapperFactory(false));
                }
                return createWrapper(value);
            }

            /**
             * Reports MEGAMORPHIC because this instance handles every input without specializing.
             */
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }
            /**
             * The shared UNCACHED singleton must never be adopted into a tree, since it has no
             * single parent.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }


    @GeneratedBy(LLVMVaListStorage.ByteConversionHelperNode.class)
    public static final class ByteConversionHelperNodeGen extends LLVMVaListStorage.ByteConversionHelperNode implements GenerateAOT.Provider {

        private static final Uncached UNCACHED = new Uncached();

        @CompilerDirectives.CompilationFinal private int state_0_;
        @CompilerDirectives.CompilationFinal private ConditionProfile shortConversion_conditionProfile_;
        @CompilerDirectives.CompilationFinal private ByteConversionHelperNodeGen.IntConversionData intConversion_cache;
        @CompilerDirectives.CompilationFinal private ByteConversionHelperNodeGen.LongConversionData longConversion_cache;
        @CompilerDirectives.CompilationFinal private ByteConversionHelperNodeGen.UbleConversionData ubleConversion_cache;
        @CompilerDirectives.CompilationFinal private ByteConversionHelperNodeGen.FloatVectorConversionData floatVectorConversion_cache;
        @Node.Child private ByteConversionHelperNodeGen.CompoundObjectConversionNativeData compoundObjectConversionNative_cache;
        @Node.Child private LLVMManagedReadLibrary compoundObjectConversionManaged_compObjReadLib_;
        @CompilerDirectives.CompilationFinal private ByteConversionHelperNodeGen.NativePointerObjectConversionData nativePointerObjectConversion_cache;
        @Node.Child private ByteConversionHelperNodeGen.ManagedPointerObjectConversionData managedPointerObjectConversion_cache;

        private ByteConversionHelperNodeGen() {
        }

        @Override
        public Object execute(Object value, int operand) {
            int state = this.state_0_;
            if (CompilerDirectives.inInterpreter() && ((state & 0b1) != 0)) {
                // prepared for AOT: re-specialize on first interpreted execution
                return executeAndSpecialize(value, operand);
            }
            // Bits 0b10 through 0b1000_0000_0000 each mark one conversion case, in the order
            // checked below. Bit 0b1 is the AOT marker, handled above.
            if ((state & 0b1111_1111_1110) != 0) /* is-active byteConversion(byte, int) || shortConversion(short, int, ConditionProfile) || intConversion(int, int, ConditionProfile, ConditionProfile) || longConversion(long, int, ConditionProfile, ConditionProfile, ConditionProfile) || doubleConversion(double, int, ConditionProfile, ConditionProfile, ConditionProfile) || float80Conversion(LLVM80BitFloat, int) || floatVectorConversion(LLVMFloatVector, int, ConditionProfile, ConditionProfile) || compoundObjectConversionNative(LLVMVarArgCompoundValue, int, I8OffsetLoadNode) || compoundObjectConversionManaged(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary) || nativePointerObjectConversion(LLVMNativePointer, int, ConditionProfile, ConditionProfile, ConditionProfile) || managedPointerObjectConversion(LLVMManagedPointer, int, ToNativePointerNode, ConditionProfile, ConditionProfile, ConditionProfile) */ {
                if ((state & 0b10) != 0 /* is-active byteConversion(byte, int) */ && value instanceof Byte) {
                    byte byteValue = (byte) value;
                    return byteConversion(byteValue, operand);
                }
                if ((state & 0b100) != 0 /* is-active shortConversion(short, int, ConditionProfile) */ && value instanceof Short) {
                    short shortValue = (short) value;
                    ConditionProfile shortConversionProfile1;
                    // A null profile with the bit set falls through to respecialization rather
                    // than calling shortConversion without a profile.
                    if ((shortConversionProfile1 = this.shortConversion_conditionProfile_) != null) {
                        return shortConversion(shortValue, operand, shortConversionProfile1);
                    }
                }
                if ((state & 0b1000) != 0 /* is-active intConversion(int, int, ConditionProfile, ConditionProfile) */ && value instanceof Integer) {
                    int intValue = (int) value;
                    ByteConversionHelperNodeGen.IntConversionData s3_ = this.intConversion_cache;
                    if (s3_ != null) {
                        return intConversion(intValue, operand, s3_.conditionProfile1_, s3_.conditionProfile2_);
                    }
                }
                if ((state & 0b1_0000) != 0 /* is-active longConversion(long, int, ConditionProfile, ConditionProfile, ConditionProfile) */ && value instanceof Long) {
                    long longValue = (long) value;
                    ByteConversionHelperNodeGen.LongConversionData s4_ = this.longConversion_cache;
                    if (s4_ != null) {
                        return longConversion(longValue, operand, s4_.conditionProfile1_, s4_.conditionProfile2_, s4_.conditionProfile3_);
                    }
                }
                if ((state & 0b10_0000) != 0 /* is-active doubleConversion(double, int, ConditionProfile, ConditionProfile, ConditionProfile) */ && value instanceof Double) {
                    double doubleValue = (double) value;
                    ByteConversionHelperNodeGen.UbleConversionData s5_ = this.ubleConversion_cache;
                    if (s5_ != null) {
                        return doubleConversion(doubleValue, operand, s5_.conditionProfile1_, s5_.conditionProfile2_, s5_.conditionProfile3_);
                    }
                }
                if ((state & 0b100_0000) != 0 /* is-active float80Conversion(LLVM80BitFloat, int) */ && value instanceof LLVM80BitFloat) {
                    LLVM80BitFloat float80Value = (LLVM80BitFloat) value;
                    return float80Conversion(float80Value, operand);
                }
                if ((state & 0b1000_0000) != 0 /* is-active floatVectorConversion(LLVMFloatVector, int, ConditionProfile, ConditionProfile) */ && value instanceof LLVMFloatVector) {
                    LLVMFloatVector vectorValue = (LLVMFloatVector) value;
                    ByteConversionHelperNodeGen.FloatVectorConversionData s7_ = this.floatVectorConversion_cache;
                    if (s7_ != null) {
                        return floatVectorConversion(vectorValue, operand, s7_.conditionProfile1_, s7_.conditionProfile2_);
                    }
                }
                // A compound value takes the native or the managed case depending on whether its
                // address is a native pointer. The two guards are complementary, so at most one
                // matches.
                if ((state & 0b11_0000_0000) != 0 /* is-active compoundObjectConversionNative(LLVMVarArgCompoundValue, int, I8OffsetLoadNode) || compoundObjectConversionManaged(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary) */ && value instanceof LLVMVarArgCompoundValue) {
                    LLVMVarArgCompoundValue compoundValue = (LLVMVarArgCompoundValue) value;
                    if ((state & 0b1_0000_0000) != 0 /* is-active compoundObjectConversionNative(LLVMVarArgCompoundValue, int, I8OffsetLoadNode) */) {
                        ByteConversionHelperNodeGen.CompoundObjectConversionNativeData s8_ = this.compoundObjectConversionNative_cache;
                        // Checking the cache for null is needed because the state bit alone does
                        // not prove the data object has been stored. A null cache falls through to
                        // respecialization.
                        if (s8_ != null && LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(compoundValue.getAddr())) {
                            return compoundObjectConversionNative(compoundValue, operand, s8_.offsetLoad_);
                        }
                    }
                    if ((state & 0b10_0000_0000) != 0 /* is-active compoundObjectConversionManaged(LLVMVarArgCompoundValue, int, LLVMManagedReadLibrary) */) {
                        LLVMManagedReadLibrary compObjReadLib;
                        // The read library is used only for addresses that are not native. A
                        // native address is routed to the offset-load case above.
                        if ((compObjReadLib = this.compoundObjectConversionManaged_compObjReadLib_) != null && !LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(compoundValue.getAddr())) {
                            return compoundObjectConversionManaged(compoundValue, operand, compObjReadLib);
                        }
                    }
                }
                if ((state & 0b100_0000_0000) != 0 /* is-active nativePointerObjectConversion(LLVMNativePointer, int, ConditionProfile, ConditionProfile, ConditionProfile) */ && LLVMTypes.isNativePointer(value)) {
                    LLVMNativePointer nativeValue = LLVMTypes.asNativePointer(value);
                    ByteConversionHelperNodeGen.NativePointerObjectConversionData s9_ = this.nativePointerObjectConversion_cache;
                    // Besides the type check, the value must also pass isNativePointer. A native
                    // pointer that fails it falls through to respecialization.
                    if (s9_ != null && LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(nativeValue)) {
                        return nativePointerObjectConversion(nativeValue, operand, s9_.conditionProfile1_, s9_.conditionProfile2_, s9_.conditionProfile3_);
                    }
                }
                if ((state & 0b1000_0000_0000) != 0 /* is-active managedPointerObjectConversion(LLVMManagedPointer, int, ToNativePointerNode, ConditionProfile, ConditionProfile, ConditionProfile) */ && LLVMTypes.isManagedPointer(value)) {
                    LLVMManagedPointer managedValue = LLVMTypes.asManagedPointer(value);
                    ByteConversionHelperNodeGen.ManagedPointerObjectConversionData s10_ = this.managedPointerObjectConversion_cache;
                    // A managed pointer is handled here only when isNativePointer rejects it.
                    // Otherwise it is respecialized.
                    if (s10_ != null && !LLVMVaListStorage.NumberConversionHelperNode.isNativePointer(managedValue)) {
                        return managedPointerObjectConversion(managedValue, operand, s10_.toNativePointer_, s10_.conditionProfile1_, s10_.conditionProfile2_, s10_.conditionProfile3_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value, operand);
        }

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

        @GeneratedBy(LLVMVaListStorage.ByteConversionHelperNode.class)
        @DenyReplace
        private static final class CompoundObjectConversionNativeData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child LLVMI8LoadNode.LLVMI8OffsetLoadNode offsetLoad_;

            CompoundObjectConversionNativeData() {
            }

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

            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

    }
}

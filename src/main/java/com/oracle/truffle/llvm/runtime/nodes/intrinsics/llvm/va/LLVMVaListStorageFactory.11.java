package com.oracle.truffle.llvm.runtime.nodes.intrinsics.llvm.va;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.NodeUtil;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.llvm.runtime.LLVMVarArgCompoundValue;

import java.lang.invoke.VarHandle;
import java.util.concurrent.locks.ReentrantLock;

@SuppressWarnings({"unused", "javadoc", "static-method"})
@GeneratedBy(LLVMVaListStorage.class)
public final class LLVMVaListStorageFactory {

    @GeneratedBy(LLVMVaListStorage.ArgumentListExpander.class)
    public static final class ArgumentListExpanderFactory {

        @GeneratedBy(LLVMVaListStorage.ArgumentListExpander.ArgumentExpander.class)
        public static final class ArgumentExpanderNodeGen extends LLVMVaListStorage.ArgumentListExpander.ArgumentExpander implements GenerateAOT.Provider {

            private static final Uncached UNCACHED = new Uncached();

            /* bit 0: prepared for AOT; bits 1-3: active specializations (double, i64, no expansion) */
            @CompilerDirectives.CompilationFinal private int state_0_;

            @Node.Child private ExpandDoubleArrayOrVectorCompoundArgData expandDoubleArrayOrVectorCompoundArg_cache;
            @Node.Child private ExpandI64ArrayOrVectorCompoundArgData expandI64ArrayOrVectorCompoundArg_cache;

            private ArgumentExpanderNodeGen() {
            }

            private boolean fallbackGuard_(final Object dispatchVal) {
                if (dispatchVal instanceof LLVMVarArgCompoundValue) {
                    LLVMVarArgCompoundValue arg1Value_ = (LLVMVarArgCompoundValue) dispatchVal;
                    if (LLVMVaListStorage.isDoubleArrayWithMaxTwoElems(arg1Value_.getType()) || LLVMVaListStorage.isDoubleVectorWithMaxTwoElems(arg1Value_.getType())) {
                        return false;
                    }
                    if (LLVMVaListStorage.isI64ArrayWithMaxTwoElems(arg1Value_.getType()) || LLVMVaListStorage.isI64VectorWithMaxTwoElems(arg1Value_.getType())) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Object[] execute(final Object dispatchVal) {
                int state_0 = state_0_;
                // A node prepared ahead of time has every specialization switched on. The first
                // call in the interpreter goes through executeAndSpecialize, which clears that
                // state so the node specializes again from the values it actually sees.
                if (CompilerDirectives.inInterpreter() && (state_0 & 0b1) != 0 /* is-active Prepared */) {
                    return executeAndSpecialize(dispatchVal);
                }

                if ((state_0 & 0b1110) != 0) {
                    if ((state_0 & 0b110) != 0 && (dispatchVal instanceof LLVMVarArgCompoundValue)) {
                        LLVMVarArgCompoundValue arg1Value_ = (LLVMVarArgCompoundValue) dispatchVal;
                        if ((state_0 & 0b10) != 0) {
                            ExpandDoubleArrayOrVectorCompoundArgData s0_ = this.expandDoubleArrayOrVectorCompoundArg_cache;
                            // A null cache falls through to the later checks and finally to
                            // respecialization.
                            if ((s0_ != null) && (LLVMVaListStorage.isDoubleArrayWithMaxTwoElems(arg1Value_.getType()) || LLVMVaListStorage.isDoubleVectorWithMaxTwoElems(arg1Value_.getType()))) {
                                return expandDoubleArrayOrVectorCompoundArg(arg1Value_, s0_.convNode_);
                            }
                        }
                        if ((state_0 & 0b100) != 0) {
                            ExpandI64ArrayOrVectorCompoundArgData s1_ = this.expandI64ArrayOrVectorCompoundArg_cache;
                            if ((s1_ != null) && (LLVMVaListStorage.isI64ArrayWithMaxTwoElems(arg1Value_.getType()) || LLVMVaListStorage.isI64VectorWithMaxTwoElems(arg1Value_.getType()))) {
                                return expandI64ArrayOrVectorCompoundArg(arg1Value_, s1_.convNode_);
                            }
                        }
                    }
                    // fallbackGuard_ rejects the compound types the double and i64 cases accept.
                    // Such a value therefore never takes the no-expansion path. If its own case is
                    // not active yet, it falls through and specializes.
                    if ((state_0 & 0b1000) != 0 && fallbackGuard_(dispatchVal)) {
                        return noExpansion(dispatchVal);
                    }
                }
                // Compiled code that assumed the current state is invalidated before the state
                // changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(dispatchVal);
            }

            private Object[] executeAndSpecialize(final Object dispatchVal) {
                int state_0 = state_0_;
                if ((state_0 & 0b1) != 0 /* is-active Prepared */) {
                    this.resetAOT_();
                    state_0 = state_0_;
                }
                if (dispatchVal instanceof LLVMVarArgCompoundValue) {
                    LLVMVarArgCompoundValue arg1Value = (LLVMVarArgCompoundValue) dispatchVal;
                    if (LLVMVaListStorage.isDoubleArrayWithMaxTwoElems(arg1Value.getType()) || LLVMVaListStorage.isDoubleVectorWithMaxTwoElems(arg1Value.getType())) {
                        ExpandDoubleArrayOrVectorCompoundArgData s0_ = (ExpandDoubleArrayOrVectorCompoundArgData) this.insert(new ExpandDoubleArrayOrVectorCompoundArgData());
                        s0_.convNode_ = (LLVMVaListStorage.LongConversionHelperNode) s0_.insert(LLVMVaListStorage.LongConversionHelperNode.create());
                        // The fence makes convNode_ visible before the cache field that publishes
                        // it. A reader that sees the cache therefore sees its child too. The state
                        // bit is written only after that.
                        VarHandle.storeStoreFence();
                        this.expandDoubleArrayOrVectorCompoundArg_cache = s0_;
                        state_0 = state_0 | 0b10;
                        state_0_ = state_0;
                        return expandDoubleArrayOrVectorCompoundArg(arg1Value, s0_.convNode_);
                    }
                    if (LLVMVaListStorage.isI64ArrayWithMaxTwoElems(arg1Value.getType()) || LLVMVaListStorage.isI64VectorWithMaxTwoElems(arg1Value.getType())) {
                        ExpandI64ArrayOrVectorCompoundArgData s1_ = (ExpandI64ArrayOrVectorCompoundArgData) this.insert(new ExpandI64ArrayOrVectorCompoundArgData());
                        s1_.convNode_ = (LLVMVaListStorage.LongConversionHelperNode) s1_.insert(LLVMVaListStorage.LongConversionHelperNode.create());
                        VarHandle.storeStoreFence();
                        this.expandI64ArrayOrVectorCompoundArg_cache = s1_;
                        state_0 = state_0 | 0b100;
                        state_0_ = state_0;
                        return expandI64ArrayOrVectorCompoundArg(arg1Value, s1_.convNode_);
                    }
                }
                // State bits are only ever ORed in, so active specializations accumulate. Only
                // resetAOT_ clears them.
                state_0 = state_0 | 0b1000;
                state_0_ = state_0;
                return noExpansion(dispatchVal);
            }

            @Override
            public NodeCost getCost() {
                int state = state_0_;
                // Bit 0 (prepared) is masked off, so it never affects the reported cost.
                if ((state & 0b1110) == 0b0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) is zero only when x has exactly one bit set. For example, 0b0100
                    // & 0b0011 = 0 gives monomorphic. 0b0110 & 0b0101 = 0b0100 gives polymorphic.
                    if (((state & 0b1110) & ((state & 0b1110) - 1)) == 0) {
                        return NodeCost.MONOMORPHIC;
                    }
                    return NodeCost.POLYMORPHIC;
                }
            }

            @Override
            public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
                // An adoptable node must be prepared under its AST lock, because it inserts
                // children.
                assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
                // Preparing twice is a no-op.
                if (((this.state_0_) & 0b1) != 0 /* is-active Prepared */) {
                    return;
                }
                // Both cached cases are built and their helper nodes prepared. The no-expansion
                // bit is then set, so every specialization is active.
                ExpandDoubleArrayOrVectorCompoundArgData s0_ = (ExpandDoubleArrayOrVectorCompoundArgData) this.insert(new ExpandDoubleArrayOrVectorCompoundArgData());
                s0_.convNode_ = (LLVMVaListStorage.LongConversionHelperNode) s0_.insert(LLVMVaListStorage.LongConversionHelperNode.create());
                VarHandle.storeStoreFence();
                this.expandDoubleArrayOrVectorCompoundArg_cache = s0_;
                assert NodeUtil.assertRecursion(s0_.convNode_, 1);
                ((GenerateAOT.Provider) s0_.convNode_).prepareForAOT(language, root);
                state_0_ = this.state_0_ | 0b10;
                ExpandI64ArrayOrVectorCompoundArgData s1_ = (ExpandI64ArrayOrVectorCompoundArgData) this.insert(new ExpandI64ArrayOrVectorCompoundArgData());
                s1_.convNode_ = (LLVMVaListStorage.LongConversionHelperNode) s1_.insert(LLVMVaListStorage.LongConversionHelperNode.create());
                VarHandle.storeStoreFence();
                this.expandI64ArrayOrVectorCompoundArg_cache = s1_;
                assert NodeUtil.assertRecursion(s1_.convNode_, 1);
                ((GenerateAOT.Provider) s1_.convNode_).prepareForAOT(language, root);
                state_0_ = this.state_0_ | 0b100;
                state_0_ = this.state_0_ | 0b1000;
                int state_0 = state_0_;
                // The prepared bit is set last, after all caches and specialization bits are in
                // place.
                state_0 = state_0 | 0b1 /* add-active Prepared */;
                state_0_ = state_0;
            }

            /**
             * This only has an effect on a prepared node. It returns the node to the uninitialized
             * state, with no bits and no caches.
             */
            private void resetAOT_() {
                if ((((state_0_) & 0b1) == 0) /* is-not-active Prepared */) {
                    return;
                }
                state_0_ = 0;
                expandDoubleArrayOrVectorCompoundArg_cache = null;
                expandI64ArrayOrVectorCompoundArg_cache = null;
            }

            /**
             * Always returns a new, uninitialized node, never null.
             */
            @NeverDefault
            public static LLVMVaListStorage.ArgumentListExpander.ArgumentExpander create() {
                return new ArgumentExpanderNodeGen();
            }

            /**
             * Always returns the same non-null shared instance.
             */
            @NeverDefault
            public static LLVMVaListStorage.ArgumentListExpander.ArgumentExpander getUncached() {
                return UNCACHED;
            }

            /**
             * Shared instance used without caching. Every call does the full type dispatch behind
             * a boundary, using the uncached conversion helper.
             */
            @GeneratedBy(LLVMVaListStorage.ArgumentListExpander.ArgumentExpander.class)
            @DenyReplace
            private static final class Uncached extends LLVMVaListStorage.ArgumentListExpander.ArgumentExpander {

                @Override
                @CompilerDirectives.TruffleBoundary
                public Object[] execute(final Object dispatchVal) {
                    // The checks run in the same order as the cached path: double, then i64, then
                    // no expansion. Both paths must pick the same case for a given value.
                    if (dispatchVal instanceof LLVMVarArgCompoundValue) {
                        LLVMVarArgCompoundValue arg1Value = (LLVMVarArgCompoundValue) dispatchVal;
                        if (LLVMVaListStorage.isDoubleArrayWithMaxTwoElems(arg1Value.getType()) || LLVMVaListStorage.isDoubleVectorWithMaxTwoElems(arg1Value.getType())) {
                            return expandDoubleArrayOrVectorCompoundArg(arg1Value, LongConversionHelperNodeGen.getUncached());
                        }
                        if (LLVMVaListStorage.isI64ArrayWithMaxTwoElems(arg1Value.getType()) || LLVMVaListStorage.isI64VectorWithMaxTwoElems(arg1Value.getType())) {
                            return expandI64ArrayOrVectorCompoundArg(arg1Value, LongConversionHelperNodeGen.getUncached());
                        }
                    }
                    return noExpansion(dispatchVal);
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.MEGAMORPHIC;
                }

                /**
                 * Not adoptable, so the single UNCACHED instance can be used from any place
                 * without becoming a child.
                 */
                @Override
                public boolean isAdoptable() {
                    return false;
                }

            }

            /**
             * Holds the conversion helper for the double case. Its cost is NONE, so it does not
             * count toward the parent's cost.
             */
            @GeneratedBy(LLVMVaListStorage.ArgumentListExpander.ArgumentExpander.class)
            @DenyReplace
            private static final class ExpandDoubleArrayOrVectorCompoundArgData extends Node implements DSLSupport.SpecializationDataNode {

                @Node.Child LLVMVaListStorage.LongConversionHelperNode convNode_;

                ExpandDoubleArrayOrVectorCompoundArgData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }

            /**
             * Holds the conversion helper for the i64 case. Its cost is NONE, so it does not count
             * toward the parent's cost.
             */
            @GeneratedBy(LLVMVaListStorage.ArgumentListExpander.ArgumentExpander.class)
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

        }
    }

}

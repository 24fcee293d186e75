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

@GeneratedBy(LLVMVaListStorage.class)
public final class LLVMVaListStorageFactory {

    @GeneratedBy(LLVMVaListStorage.ArgumentListExpander.class)
    public static final class ArgumentListExpanderFactory {
        @GeneratedBy(LLVMVaListStorage.ArgumentListExpander.Unpack32ArgumentExpander.class)
        public static final class Unpack32ArgumentExpanderNodeGen extends LLVMVaListStorage.ArgumentListExpander.Unpack32ArgumentExpander implements GenerateAOT.Provider {
            /**
             * One shared instance serves all callers because Uncached holds no state.
             */
            private static final Uncached UNCACHED = new Uncached();

            // bit 0: prepared for AOT; bits 1-5: active specializations
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private ExpandDoubleArrayOrVectorCompoundArgData expandDoubleArrayOrVectorCompoundArg_cache;
            @Node.Child private ExpandI64ArrayOrVectorCompoundArgData expandI64ArrayOrVectorCompoundArg_cache;
            @Node.Child private ExpandFloatArrayOrVectorCompoundArgData expandFloatArrayOrVectorCompoundArg_cache;
            @Node.Child private ExpandI32ArrayOrVectorCompoundArgData expandI32ArrayOrVectorCompoundArg_cache;

            private Unpack32ArgumentExpanderNodeGen() {
            }

            /**
             * This guard is the negation of all four expansion guards. Without it, once
             * noExpansion and some expansion case are both active, a compound value whose own case
             * is not yet active would be returned unexpanded instead of reaching
             * executeAndSpecialize. Null or any value that is not LLVMVarArgCompoundValue passes
             * it.
             */
            private boolean fallbackGuard_(Object arguments) {
                if (arguments instanceof LLVMVarArgCompoundValue) {
                    LLVMVarArgCompoundValue compoundValue = (LLVMVarArgCompoundValue) arguments;
                    if (LLVMVaListStorage.isDoubleArrayWithMaxTwoElems(compoundValue.getType()) || LLVMVaListStorage.isDoubleVectorWithMaxTwoElems(compoundValue.getType())) {
                        return false;
                    }
                    if (LLVMVaListStorage.isI64ArrayWithMaxTwoElems(compoundValue.getType()) || LLVMVaListStorage.isI64VectorWithMaxTwoElems(compoundValue.getType())) {
                        return false;
                    }
                    if (LLVMVaListStorage.isFloatArrayWithMaxTwoElems(compoundValue.getType()) || LLVMVaListStorage.isFloatVectorWithMaxTwoElems(compoundValue.getType())) {
                        return false;
                    }
                    if (LLVMVaListStorage.isI32ArrayWithMaxTwoElems(compoundValue.getType()) || LLVMVaListStorage.isI32VectorWithMaxTwoElems(compoundValue.getType())) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Object[] execute(Object arguments) {
                int state_0 = this.state_0_;
                // An AOT-prepared node has every case active, so the interpreter would never
                // narrow it to the cases actually used. Diverting to executeAndSpecialize drops
                // that preset state and starts over from the real argument.
                if (CompilerDirectives.inInterpreter() && (((state_0) & 0b1) != 0 /* is-aot-prepared */)) {
                    return executeAndSpecialize(arguments);
                }
                // Bits 1-5 are the active cases. Bit 0 is left out of the mask because the AOT
                // flag alone enables no case.
                if ((((state_0) & 0b111110) != 0 /* is-active expandDoubleArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, LongConversionHelperNode) || expandI64ArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, LongConversionHelperNode) || expandFloatArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, IntegerConversionHelperNode) || expandI32ArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, IntegerConversionHelperNode) || noExpansion(Object) */)) {
                    if ((((state_0) & 0b11110) != 0 /* is-active expandDoubleArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, LongConversionHelperNode) || expandI64ArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, LongConversionHelperNode) || expandFloatArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, IntegerConversionHelperNode) || expandI32ArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, IntegerConversionHelperNode) */) && arguments instanceof LLVMVarArgCompoundValue) {
                        LLVMVarArgCompoundValue compoundValue = (LLVMVarArgCompoundValue) arguments;
                        // Cases are tested in the same order here, in executeAndSpecialize, in
                        // fallbackGuard_ and in Uncached: double, i64, float, i32. A type matching
                        // more than one predicate goes to the earliest one. Reordering only one of
                        // these places would make cached and uncached results differ.
                        if ((((state_0) & 0b10) != 0 /* is-active expandDoubleArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, LongConversionHelperNode) */)) {
                            ExpandDoubleArrayOrVectorCompoundArgData s0_ = expandDoubleArrayOrVectorCompoundArg_cache;
                            if (((s0_ != null)) && (LLVMVaListStorage.isDoubleArrayWithMaxTwoElems(compoundValue.getType()) || LLVMVaListStorage.isDoubleVectorWithMaxTwoElems(compoundValue.getType()))) {
                                return expandDoubleArrayOrVectorCompoundArg(compoundValue, s0_.convNode_);
                            }
                        }
                        if ((((state_0) & 0b100) != 0 /* is-active expandI64ArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, LongConversionHelperNode) */)) {
                            ExpandI64ArrayOrVectorCompoundArgData s1_ = expandI64ArrayOrVectorCompoundArg_cache;
                            if (((s1_ != null)) && (LLVMVaListStorage.isI64ArrayWithMaxTwoElems(compoundValue.getType()) || LLVMVaListStorage.isI64VectorWithMaxTwoElems(compoundValue.getType()))) {
                                return expandI64ArrayOrVectorCompoundArg(compoundValue, s1_.convNode_);
                            }
                        }
                        if ((((state_0) & 0b1000) != 0 /* is-active expandFloatArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, IntegerConversionHelperNode) */)) {
                            ExpandFloatArrayOrVectorCompoundArgData s2_ = expandFloatArrayOrVectorCompoundArg_cache;
                            if (((s2_ != null)) && (LLVMVaListStorage.isFloatArrayWithMaxTwoElems(compoundValue.getType()) || LLVMVaListStorage.isFloatVectorWithMaxTwoElems(compoundValue.getType()))) {
                                return expandFloatArrayOrVectorCompoundArg(compoundValue, s2_.convNode_);
                            }
                        }
                        if ((((state_0) & 0b10000) != 0 /* is-active expandI32ArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, IntegerConversionHelperNode) */)) {
                            ExpandI32ArrayOrVectorCompoundArgData s3_ = expandI32ArrayOrVectorCompoundArg_cache;
                            if (((s3_ != null)) && (LLVMVaListStorage.isI32ArrayWithMaxTwoElems(compoundValue.getType()) || LLVMVaListStorage.isI32VectorWithMaxTwoElems(compoundValue.getType()))) {
                                return expandI32ArrayOrVectorCompoundArg(compoundValue, s3_.convNode_);
                            }
                        }
                    }
                    if ((((state_0) & 0b100000) != 0 /* is-active noExpansion(Object) */) && (fallbackGuard_(arguments))) {
                        return noExpansion(arguments);
                    }
                }
                // Reaching here means the argument fits no active case. Compiled code assumed the
                // current state, so it is invalidated before the state grows.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arguments);
            }

            /**
             * Installs the cache and state bit of the first case whose guard fits, then runs that
             * case. Bits are only ever added, so the set of active cases grows until resetAOT_
             * clears it.
             */
            private Object[] executeAndSpecialize(Object arguments) {
                int state_0 = this.state_0_;
                // The all-cases AOT state is cleared first, so the case chosen below becomes the
                // only active one instead of one among five.
                if ((((state_0) & 0b1) != 0 /* is-aot-prepared */)) {
                    resetAOT_();
                    state_0 = this.state_0_;
                }
                if (arguments instanceof LLVMVarArgCompoundValue) {
                    LLVMVarArgCompoundValue compoundValue = (LLVMVarArgCompoundValue) arguments;
                    if (LLVMVaListStorage.isDoubleArrayWithMaxTwoElems(compoundValue.getType()) || LLVMVaListStorage.isDoubleVectorWithMaxTwoElems(compoundValue.getType())) {
                        // insert adopts the data node as a child of this node before convNode_ is
                        // inserted into it, so the converter ends up with a full parent chain.
                        ExpandDoubleArrayOrVectorCompoundArgData s0_ = insert(new ExpandDoubleArrayOrVectorCompoundArgData());
                        {
                            s0_.convNode_ = s0_.insert(LLVMVaListStorage.LongConversionHelperNode.create());
                        }
                        // The fence orders the write of convNode_ before the cache field is
                        // published, so a thread that reads a non-null cache also sees its
                        // converter. The case bit is written only after the cache. The bit and the
                        // cache are separate fields, so execute still tests the cache for null.
                        VarHandle.storeStoreFence();
                        expandDoubleArrayOrVectorCompoundArg_cache = s0_;
                        state_0 = state_0 | 0b10 /* add-active expandDoubleArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, LongConversionHelperNode) */;
                        this.state_0_ = state_0;
                        return expandDoubleArrayOrVectorCompoundArg(compoundValue, s0_.convNode_);
                    }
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
                    if (LLVMVaListStorage.isFloatArrayWithMaxTwoElems(compoundValue.getType()) || LLVMVaListStorage.isFloatVectorWithMaxTwoElems(compoundValue.getType())) {
                        ExpandFloatArrayOrVectorCompoundArgData s2_ = insert(new ExpandFloatArrayOrVectorCompoundArgData());
                        {
                            s2_.convNode_ = s2_.insert(LLVMVaListStorage.IntegerConversionHelperNode.create());
                        }
                        VarHandle.storeStoreFence();
                        expandFloatArrayOrVectorCompoundArg_cache = s2_;
                        state_0 = state_0 | 0b1000 /* add-active expandFloatArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, IntegerConversionHelperNode) */;
                        this.state_0_ = state_0;
                        return expandFloatArrayOrVectorCompoundArg(compoundValue, s2_.convNode_);
                    }
                    if (LLVMVaListStorage.isI32ArrayWithMaxTwoElems(compoundValue.getType()) || LLVMVaListStorage.isI32VectorWithMaxTwoElems(compoundValue.getType())) {
                        ExpandI32ArrayOrVectorCompoundArgData s3_ = insert(new ExpandI32ArrayOrVectorCompoundArgData());
                        {
                            s3_.convNode_ = s3_.insert(LLVMVaListStorage.IntegerConversionHelperNode.create());
                        }
                        VarHandle.storeStoreFence();
                        expandI32ArrayOrVectorCompoundArg_cache = s3_;
                        state_0 = state_0 | 0b10000 /* add-active expandI32ArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, IntegerConversionHelperNode) */;
                        this.state_0_ = state_0;
                        return expandI32ArrayOrVectorCompoundArg(compoundValue, s3_.convNode_);
                    }
                }
                // Anything that is not an LLVMVarArgCompoundValue, including null, or whose type
                // matches none of the four predicates, is returned by noExpansion without
                // expansion.
                state_0 = state_0 | 0b100000 /* add-active noExpansion(Object) */;
                this.state_0_ = state_0;
                return noExpansion(arguments);
            }

            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b111110) == 0 /* is-not-active expandDoubleArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, LongConversionHelperNode) || expandI64ArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, LongConversionHelperNode) || expandFloatArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, IntegerConversionHelperNode) || expandI32ArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, IntegerConversionHelperNode) || noExpansion(Object) */) {
                    return NodeCost.UNINITIALIZED;
                }
                // x & (x - 1) clears the lowest set bit, so it is zero exactly when one case bit
                // is set. For 0b000110 (double and i64 active), 0b000110 & 0b000101 = 0b000100,
                // which is not zero, so the node is POLYMORPHIC.
                if (((state_0 & 0b111110) & ((state_0 & 0b111110) - 1)) == 0 /* is-single-active expandDoubleArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, LongConversionHelperNode) || expandI64ArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, LongConversionHelperNode) || expandFloatArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, IntegerConversionHelperNode) || expandI32ArrayOrVectorCompoundArg(LLVMVarArgCompoundValue, IntegerConversionHelperNode) || noExpansion(Object) */) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

            @Override
            public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
                // Adding children and rewriting state must not race with execution or with another
                // preparation, so the lock is required whenever the node can be adopted.
                assert !this.isAdoptable() || ((ReentrantLock)getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
                // A second call does nothing, so the caches installed by the first call are not
                // replaced.
                if ((((state_0_) & 0b1) != 0 /* is-aot-prepared */)) {
                    return;
                }
                // Every case is made active and its converter is prepared as well. This means no
                // specialization is needed before compilation.
                ExpandDoubleArrayOrVectorCompoundArgData s0_ = insert(new ExpandDoubleArrayOrVectorCompoundArgData());
                {
                    s0_.convNode_ = s0_.insert(LLVMVaListStorage.LongConversionHelperNode.create());
                }
                VarHandle.storeStoreFence();
                expandDoubleArrayOrVectorCompoundArg_cache = s0_;
                {
                    assert NodeUtil.assertRecursion(s0_.convNode_, 1);
                    ((GenerateAOT.Provider)s0_.convNode_).prepareForAOT(language, root);
                }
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
                state_0_ |= 0b100000 /* add-active noExpansion(Object) */;
                // The AOT flag goes in last, after all caches and case bits are in place.
                int state_0 = this.state_0_;
                state_0 |= 0b1 /* add-aot-prepared */;
                this.state_0_ = state_0;
            }

            /**
             * Returns the node to the uninitialized state, with state 0 and no caches, so the next
             * call specializes from scratch. On a node that was never AOT-prepared it does
             * nothing, which keeps cases learned from real arguments.
             */
            private void resetAOT_() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b1) == 0 /* is-not-aot-prepared */) {
                    return;
                }
                this.state_0_ = 0;
                this.expandDoubleArrayOrVectorCompoundArg_cache = null;
                this.expandI64ArrayOrVectorCompoundArg_cache = null;
                this.expandFloatArrayOrVectorCompoundArg_cache = null;
                this.expandI32ArrayOrVectorCompoundArg_cache = null;
            }

            /**
             * Each call returns a new node with no case active. getUncached below always returns
             * the same shared instance.
             */
            @NeverDefault
            public static LLVMVaListStorage.ArgumentListExpander.Unpack32ArgumentExpander create() {
                return new Unpack32ArgumentExpanderNodeGen();
            }

            @NeverDefault
            public static LLVMVaListStorage.ArgumentListExpander.Unpack32ArgumentExpander getUncached() {
                return UNCACHED;
            }

            /**
             * Each data node holds the converter for one case. DenyReplace keeps node rewriting
             * from replacing it, and cost NONE keeps it out of this node's cost.
             */
            @GeneratedBy(LLVMVaListStorage.ArgumentListExpander.Unpack32ArgumentExpander.class)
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

            @GeneratedBy(LLVMVaListStorage.ArgumentListExpander.Unpack32ArgumentExpander.class)
            @DenyReplace
            private static final class ExpandFloatArrayOrVectorCompoundArgData extends Node implements DSLSupport.SpecializationDataNode {
                @Node.Child LLVMVaListStorage.IntegerConversionHelperNode convNode_;

                ExpandFloatArrayOrVectorCompoundArgData() {
                }

                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }
            }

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

            @GeneratedBy(LLVMVaListStorage.ArgumentListExpander.Unpack32ArgumentExpander.class)
            @DenyReplace
            private static final class Uncached extends LLVMVaListStorage.ArgumentListExpander.Unpack32ArgumentExpander {
                /**
                 * The boundary keeps this guard chain out of partial evaluation.
                 */
                @Override
                @CompilerDirectives.TruffleBoundary
                public Object[] execute(Object arguments) {
                    if (arguments instanceof LLVMVarArgCompoundValue) {
                        LLVMVarArgCompoundValue compoundValue = (LLVMVarArgCompoundValue) arguments;
                        if (LLVMVaListStorage.isDoubleArrayWithMaxTwoElems(compoundValue.getType()) || LLVMVaListStorage.isDoubleVectorWithMaxTwoElems(compoundValue.getType())) {
                            return expandDoubleArrayOrVectorCompoundArg(compoundValue, LongConversionHelperNodeGen.getUncached());
                        }
                        if (LLVMVaListStorage.isI64ArrayWithMaxTwoElems(compoundValue.getType()) || LLVMVaListStorage.isI64VectorWithMaxTwoElems(compoundValue.getType())) {
                            return expandI64ArrayOrVectorCompoundArg(compoundValue, LongConversionHelperNodeGen.getUncached());
                        }
                        if (LLVMVaListStorage.isFloatArrayWithMaxTwoElems(compoundValue.getType()) || LLVMVaListStorage.isFloatVectorWithMaxTwoElems(compoundValue.getType())) {
                            return expandFloatArrayOrVectorCompoundArg(compoundValue, IntegerConversionHelperNodeGen.getUncached());
                        }
                        if (LLVMVaListStorage.isI32ArrayWithMaxTwoElems(compoundValue.getType()) || LLVMVaListStorage.isI32VectorWithMaxTwoElems(compoundValue.getType())) {
                            return expandI32ArrayOrVectorCompoundArg(compoundValue, IntegerConversionHelperNodeGen.getUncached());
                        }
                    }
                    return noExpansion(arguments);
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
}

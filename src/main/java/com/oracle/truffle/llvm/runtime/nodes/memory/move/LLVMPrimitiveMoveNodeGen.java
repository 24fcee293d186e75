/*
 * Copies memory between two LLVM pointers through two Truffle nodes that pick their code path at
 * run time and remember the choice. LLVMPrimitiveMoveNodeGen routes each call to moveNormalDir or
 * moveReverseDir according to the isForward flag. HeadNodeGen evaluates a source and a destination
 * expression, then chooses among five paths: a custom copy, handing the move to a mem-move node, a
 * forward or backward primitive move, or doing nothing. The choice depends on doCustomCopy,
 * useMemMoveIntrinsic and the sign of copyDirection. Each node keeps an int of state bits, where
 * bit 0 marks AOT preparation and higher bits mark activated paths. Fast paths test those bits and
 * otherwise fall back to executeAndSpecialize, which sets a bit, stores the path's library caches
 * and runs the path.
 */
package com.oracle.truffle.llvm.runtime.nodes.memory.move;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.NodeUtil;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMAsForeignLibrary;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMCopyTargetLibrary;
import com.oracle.truffle.llvm.runtime.memory.LLVMMemMoveNode;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMExpressionNode;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMLoadNode;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMStoreNode;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMTypes;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

import java.lang.invoke.VarHandle;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Node for one link of a chain of primitive moves, built from a load node, a store node, the next
 * move node and a step. It has only two paths, selected purely by the isForward argument, so its
 * only cached state is the bit set kept in stateBits.
 */
@GeneratedBy(LLVMPrimitiveMoveNode.class)
public final class LLVMPrimitiveMoveNodeGen extends LLVMPrimitiveMoveNode implements GenerateAOT.Provider {

    /**
     * Shared by the outer node and HeadNodeGen. HeadNodeGen uses it to create every copy-target
     * library child it caches. The factory is resolved once per class load, so no per-node lookup
     * is needed.
     */
    private static final LibraryFactory<LLVMCopyTargetLibrary> copyTargetLibraryFactory = LibraryFactory.resolve(LLVMCopyTargetLibrary.class);
    /**
     * Counterpart of the copy-target factory for the foreign-conversion library, which
     * useMemMoveIntrinsic consults. HeadNodeGen reaches it through the outer class name.
     */
    private static final LibraryFactory<LLVMAsForeignLibrary> asForeignLibraryFactory = LibraryFactory.resolve(LLVMAsForeignLibrary.class);

    /**
     * Bit 0 means the node was prepared for AOT, bit 1 means moveNormalDir is active and bit 2
     * means moveReverseDir is active. CompilationFinal lets compiled code treat the value as a
     * constant, so every change must go through the interpreter with invalidation.
     */
    @CompilerDirectives.CompilationFinal private int stateBits;

    /**
     * Private, so instances are obtained through create; all four arguments are passed straight to
     * the superclass, which owns them.
     */
    private LLVMPrimitiveMoveNodeGen(LLVMLoadNode loadNode, LLVMStoreNode storeNode, LLVMPrimitiveMoveNode nextPrimitiveMoveNode, long step) {
        super(loadNode, storeNode, nextPrimitiveMoveNode, step);
    }

    /**
     * Fast path. A call runs an already active path only when its bit is set and the isForward
     * flag matches it. Otherwise control goes to executeAndSpecialize. For example, with state
     * 0b10 and isForward false, neither inner test matches and the node respecializes to add bit
     * 2.
     */
    @Override
    public void executeWithTarget(LLVMPointer sourceValue, LLVMPointer destinationValue, boolean isForward) {
        int state = stateBits;
        // After AOT preparation every bit is set, but the interpreter must first drop that
        // preparation. Routing the first interpreted call through executeAndSpecialize lets
        // resetAOT_ clear the state. Compiled code skips this test and keeps the prepared bits.
        if (CompilerDirectives.inInterpreter() && (state & 0b1) != 0 /* is-aot-prepared */) {
            executeAndSpecialize(sourceValue, destinationValue, isForward);
            return;
        }
        // Pre-test on both path bits at once, so a node that has never run skips straight to the
        // slow path without the two individual checks.
        if ((state & 0b110) != 0 /* is-active moveNormalDir || moveReverseDir */) {
            if ((state & 0b10) != 0 /* is-active moveNormalDir */ && isForward) {
                this.moveNormalDir(sourceValue, destinationValue, isForward);
                return;
            }
            if ((state & 0b100) != 0 /* is-active moveReverseDir */ && !isForward) {
                this.moveReverseDir(sourceValue, destinationValue, isForward);
                return;
            }
        }
        // Invalidation discards compiled code that was built for the old state bits before the
        // slow path changes them. Without it, compiled code would keep the stale constant and
        // never reach the new path.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        executeAndSpecialize(sourceValue, destinationValue, isForward);
    }

    /**
     * Slow path. It adds the bit for the path matching isForward, writes stateBits, then runs that
     * path. The bits only grow, so a node that saw both directions keeps both active, until an AOT
     * reset clears them.
     */
    private void executeAndSpecialize(LLVMPointer sourceValue, LLVMPointer destinationValue, boolean isForward) {
        int state = stateBits;
        // If the node was AOT-prepared, all its bits are cleared first, and the fresh value is
        // reread. This way only the direction actually seen is activated again.
        if ((state & 0b1) != 0 /* is-aot-prepared */) {
            resetAOT_();
            state = stateBits;
        }
        // Writing stateBits before running the move means later calls in the same direction take
        // the fast path even if this move throws.
        if (isForward) {
            state |= 0b10 /* add-active moveNormalDir */;
            this.stateBits = state;
            this.moveNormalDir(sourceValue, destinationValue, isForward);
            return;
        }
        if (!isForward) {
            state |= 0b100 /* add-active moveReverseDir */;
            this.stateBits = state;
            this.moveReverseDir(sourceValue, destinationValue, isForward);
            return;
        }
        throw new UnsupportedSpecializationException(this, new Node[] {null, null, null}, sourceValue, destinationValue, isForward);
    }

    /**
     * Reports the node's polymorphism from the two path bits. The expression x & (x - 1) clears
     * the lowest set bit, so it is zero only when at most one bit is set. For example, state 0b010
     * gives 0b010 & 0b001 = 0, which is MONOMORPHIC. State 0b110 gives 0b110 & 0b101 = 0b100,
     * which is POLYMORPHIC.
     */
    @Override
    public NodeCost getCost() {
        int state = stateBits;
        if ((state & (0b110)) == 0 /* is-not-active moveNormalDir || moveReverseDir */) {
            return NodeCost.UNINITIALIZED;
        } else if ((state & 0b110 & (state & 0b110) - 1) == 0 /* is-single-active moveNormalDir || moveReverseDir */) {
            return NodeCost.MONOMORPHIC;
        } else {
            return NodeCost.POLYMORPHIC;
        }
    }

    /**
     * Marks both direction paths active ahead of any execution, then sets the AOT bit. Compiled
     * code therefore covers both directions, and the interpreter later resets the state on its
     * first call.
     */
    @Override
    public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
        // AOT preparation changes node state and must run under the AST lock when the node can be
        // adopted, matching the locking that specialization relies on.
        assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
        // Returns early so that repeated preparation calls leave the state unchanged.
        if ((stateBits & 0b1) != 0 /* is-aot-prepared */) {
            return;
        }
        this.stateBits |= 0b10 /* add-active moveNormalDir */;
        this.stateBits |= 0b100 /* add-active moveReverseDir */;
        int state = stateBits;
        state |= 0b1 /* add-aot-prepared */;
        this.stateBits = state;

    }

    /**
     * Clears the prepared state so that the interpreter can respecialize from scratch. If bit 0 is
     * not set, it does nothing, so ordinary specialization state is never wiped here.
     */
    private void resetAOT_() {
        int state = stateBits;
        if ((state & 0b1) == 0 /* is-not-aot-prepared */) {
            return;
        }
        // This node stores no caches beyond the bits, so zeroing stateBits is the whole reset.
        this.stateBits = 0 /* clear all state, including aot-prepared */;
    }

    /**
     * The only way to build the node. The result is never null, as NeverDefault declares.
     */
    @NeverDefault
    public static LLVMPrimitiveMoveNode create(LLVMLoadNode loadNode, LLVMStoreNode storeNode, LLVMPrimitiveMoveNode nextPrimitiveMoveNode, long step) {
        return new LLVMPrimitiveMoveNodeGen(loadNode, storeNode, nextPrimitiveMoveNode, step);
    }

    /**
     * Entry node of a move. It evaluates the source and destination children to pointers and
     * decides how to copy `length` bytes. Its five paths are tried in a fixed order: customCopy,
     * delegateToMemMove, primitiveMoveInForwardDir, primitiveMoveInBackwardDir and noOp. Each path
     * after the first re-checks that the earlier guards fail.
     */
    @GeneratedBy(LLVMPrimitiveMoveNode.HeadNode.class)
    public static final class HeadNodeGen extends LLVMPrimitiveMoveNode.HeadNode implements GenerateAOT.Provider {

        /**
         * Child expressions evaluated only by executeGeneric. executeWithTarget receives already
         * computed pointers instead.
         */
        @Child private LLVMExpressionNode source_;
        @Child private LLVMExpressionNode destination_;
        /**
         * Bit 0 is the AOT mark. Bits 1 to 5 mark, in order, customCopy, delegateToMemMove,
         * primitiveMoveInForwardDir, primitiveMoveInBackwardDir and noOp as active. The mask
         * 0b111110 covers all five paths.
         */
        @CompilerDirectives.CompilationFinal private int stateBits;
        /**
         * Copy-target library cached for customCopy. It stays null until that path is activated,
         * and resetAOT_ sets it back to null.
         */
        @Child private LLVMCopyTargetLibrary customCopy_copyTargetLib_;
        /**
         * Library pair for delegateToMemMove, stored as two separate fields. Both must be non-null
         * before the fast path uses them.
         */
        @Child private LLVMCopyTargetLibrary delegateToMemMove_copyTargetLib_;
        @Child private LLVMAsForeignLibrary delegateToMemMove_asForeignLib_;
        /**
         * Library pair for the forward primitive move. It is stored directly on the node like the
         * delegate pair, rather than in a data node.
         */
        @Child private LLVMCopyTargetLibrary primitiveMoveInForwardDir_copyTargetLib_;
        @Child private LLVMAsForeignLibrary primitiveMoveInForwardDir_asForeignLib_;
        /**
         * The backward move and the no-op path each keep their two libraries inside one data node.
         * This lets a single field write publish both libraries together.
         */
        @Child private PrimitiveMoveInBackwardDirData primitiveMoveInBackwardDir_cache;
        @Child private NoOpData noOp_cache;

        /**
         * Stores the child expressions itself, while length, the move node and the mem-move node
         * go to the superclass.
         */
        private HeadNodeGen(long length, LLVMPrimitiveMoveNode primitiveMoveNode, LLVMMemMoveNode memMoveNode, LLVMExpressionNode source, LLVMExpressionNode destination) {
            super(length, primitiveMoveNode, memMoveNode);
            this.source_ = source;
            this.destination_ = destination;
        }

        /**
         * Fast path for callers that already hold pointers. Active paths are tried in the fixed
         * order, and each one runs only if its cached libraries are present and its guard holds
         * for these pointers. For example, with only bit 3 active and copyDirection returning a
         * negative value, no test matches. The call then falls to executeAndSpecialize, which
         * activates the backward path.
         */
        @Override
        public Object executeWithTarget(LLVMPointer sourceValue, LLVMPointer destinationValue) {
            int state = stateBits;
            // Same AOT hand-off as in the outer node: the first interpreted call after preparation
            // must reset the state.
            if (CompilerDirectives.inInterpreter() && (state & 0b1) != 0 /* is-aot-prepared */) {
                return executeAndSpecialize(sourceValue, destinationValue);
            }
            if ((state & 0b111110) != 0 /* is-active customCopy(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary) || delegateToMemMove(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary) || primitiveMoveInForwardDir(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary) || primitiveMoveInBackwardDir(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary) || noOp(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary) */) {
                if ((state & 0b10) != 0 /* is-active customCopy(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary) */) {
                    LLVMCopyTargetLibrary copyTargetLibrary__ = this.customCopy_copyTargetLib_;
                    // A cache field can be null even while its bit is set, for instance after
                    // resetAOT_ races with a reader. Skipping a null cache sends the call to the
                    // slow path instead of throwing.
                    if (copyTargetLibrary__ != null) {
                        if (doCustomCopy(sourceValue, destinationValue, copyTargetLibrary__)) {
                            return customCopy(sourceValue, destinationValue, copyTargetLibrary__);
                        }
                    }
                }
                if ((state & 0b100) != 0 /* is-active delegateToMemMove(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary) */) {
                    LLVMCopyTargetLibrary copyTargetLibrary____ = this.delegateToMemMove_copyTargetLib_;
                    if (copyTargetLibrary____ != null) {
                        LLVMAsForeignLibrary asForeignLibrary__ = this.delegateToMemMove_asForeignLib_;
                        if (asForeignLibrary__ != null) {
                            // doCustomCopy is re-evaluated here so that customCopy keeps priority
                            // even when its own bit is not active. Without this, a pointer pair
                            // meant for customCopy could be sent to the mem-move path.
                            if (!doCustomCopy(sourceValue, destinationValue, copyTargetLibrary____) && useMemMoveIntrinsic(sourceValue, destinationValue, asForeignLibrary__)) {
                                return delegateToMemMove(sourceValue, destinationValue, copyTargetLibrary____, asForeignLibrary__);
                            }
                        }
                    }
                }
                if ((state & 0b1000) != 0 /* is-active primitiveMoveInForwardDir(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary) */) {
                    LLVMCopyTargetLibrary copyTargetLibrary_____ = this.primitiveMoveInForwardDir_copyTargetLib_;
                    if (copyTargetLibrary_____ != null) {
                        LLVMAsForeignLibrary asForeignLibrary___ = this.primitiveMoveInForwardDir_asForeignLib_;
                        if (asForeignLibrary___ != null) {
                            // Runs only when there is no custom copy, the mem-move intrinsic does
                            // not apply and copyDirection is positive. The sign of copyDirection
                            // separates this path from the backward move, for which it is
                            // negative, and from noOp, for which it is zero.
                            if (!doCustomCopy(sourceValue, destinationValue, copyTargetLibrary_____) && !useMemMoveIntrinsic(sourceValue, destinationValue, asForeignLibrary___) && copyDirection(sourceValue, destinationValue) > 0) {
                                return primitiveMoveInForwardDir(sourceValue, destinationValue, copyTargetLibrary_____, asForeignLibrary___);
                            }
                        }
                    }
                }
                if ((state & 0b10000) != 0 /* is-active primitiveMoveInBackwardDir(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary) */) {
                    PrimitiveMoveInBackwardDirData s4_ = this.primitiveMoveInBackwardDir_cache;
                    if (s4_ != null) {
                        // Guard for the backward move: a negative copyDirection, after both
                        // earlier guards fail. Both libraries come from the one data node read
                        // into s4_.
                        if (!doCustomCopy(sourceValue, destinationValue, s4_.copyTargetLib_) && !useMemMoveIntrinsic(sourceValue, destinationValue, s4_.asForeignLib_) && copyDirection(sourceValue, destinationValue) < 0) {
                            return primitiveMoveInBackwardDir(sourceValue, destinationValue, s4_.copyTargetLib_, s4_.asForeignLib_);
                        }
                    }
                }
                if ((state & 0b100000) != 0 /* is-active noOp(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary) */) {
                    NoOpData s5_ = this.noOp_cache;
                    if (s5_ != null) {
                        // A zero copyDirection, with no custom copy and no mem-move intrinsic,
                        // leads to noOp.
                        if (!doCustomCopy(sourceValue, destinationValue, s5_.copyTargetLib_) && !useMemMoveIntrinsic(sourceValue, destinationValue, s5_.asForeignLib_) && copyDirection(sourceValue, destinationValue) == 0) {
                            return noOp(sourceValue, destinationValue, s5_.copyTargetLib_, s5_.asForeignLib_);
                        }
                    }
                }
            }
            // Reached when no active path accepts these pointers. Compiled code is invalidated
            // before executeAndSpecialize adds a new bit.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(sourceValue, destinationValue);
        }

        /**
         * Evaluates both children, then checks that each result is an LLVMPointer before trying
         * the active paths in the same order as executeWithTarget. A value that is not a pointer
         * goes to the slow path, which throws UnsupportedSpecializationException.
         */
        @Override
        public Object executeGeneric(VirtualFrame frameValue) {
            int state = stateBits;
            // Source is evaluated before destination, and both run before any state test. Their
            // side effects therefore happen once per call, whichever path is taken afterwards.
            Object sourceValue_ = this.source_.executeGeneric(frameValue);
            Object destinationValue_ = this.destination_.executeGeneric(frameValue);
            // The AOT test comes after the children run, so even the reset call sees already
            // evaluated values.
            if (CompilerDirectives.inInterpreter() && (state & 0b1) != 0 /* is-aot-prepared */) {
                return executeAndSpecialize(sourceValue_, destinationValue_);
            }
            // The pointer check is part of the fast-path test. A non-pointer source skips every
            // path and falls through to the slow path.
            if ((state & 0b111110) != 0 /* is-active customCopy(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary) || delegateToMemMove(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary) || primitiveMoveInForwardDir(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary) || primitiveMoveInBackwardDir(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary) || noOp(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary) */ && LLVMTypes.isPointer(sourceValue_)) {
                LLVMPointer sourceValue__ = LLVMTypes.asPointer(sourceValue_);
                if (LLVMTypes.isPointer(destinationValue_)) {
                    LLVMPointer destinationValue__ = LLVMTypes.asPointer(destinationValue_);
                    if ((state & 0b10) != 0 /* is-active customCopy(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary) */) {
                        LLVMCopyTargetLibrary copyTargetLibrary__ = this.customCopy_copyTargetLib_;
                        if (copyTargetLibrary__ != null) {
                            if (doCustomCopy(sourceValue__, destinationValue__, copyTargetLibrary__)) {
                                return customCopy(sourceValue__, destinationValue__, copyTargetLibrary__);
                            }
                        }
                    }
                    if ((state & 0b100) != 0 /* is-active delegateToMemMove(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary) */) {
                        LLVMCopyTargetLibrary copyTargetLibrary____ = this.delegateToMemMove_copyTargetLib_;
                        if (copyTargetLibrary____ != null) {
                            LLVMAsForeignLibrary asForeignLibrary__ = this.delegateToMemMove_asForeignLib_;
                            if (asForeignLibrary__ != null) {
                                if (!doCustomCopy(sourceValue__, destinationValue__, copyTargetLibrary____) && useMemMoveIntrinsic(sourceValue__, destinationValue__, asForeignLibrary__)) {
                                    return delegateToMemMove(sourceValue__, destinationValue__, copyTargetLibrary____, asForeignLibrary__);
                                }
                            }
                        }
                    }
                    if ((state & 0b1000) != 0 /* is-active primitiveMoveInForwardDir(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary) */) {
                        LLVMCopyTargetLibrary copyTargetLibrary_____ = this.primitiveMoveInForwardDir_copyTargetLib_;
                        if (copyTargetLibrary_____ != null) {
                            LLVMAsForeignLibrary asForeignLibrary___ = this.primitiveMoveInForwardDir_asForeignLib_;
                            if (asForeignLibrary___ != null) {
                                if (!doCustomCopy(sourceValue__, destinationValue__, copyTargetLibrary_____) && !useMemMoveIntrinsic(sourceValue__, destinationValue__, asForeignLibrary___) && copyDirection(sourceValue__, destinationValue__) > 0) {
                                    return primitiveMoveInForwardDir(sourceValue__, destinationValue__, copyTargetLibrary_____, asForeignLibrary___);
                                }
                            }
                        }
                    }
                    if ((state & 0b10000) != 0 /* is-active primitiveMoveInBackwardDir(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary) */) {
                        PrimitiveMoveInBackwardDirData s4_ = this.primitiveMoveInBackwardDir_cache;
                        if (s4_ != null) {
                            if (!doCustomCopy(sourceValue__, destinationValue__, s4_.copyTargetLib_) && !useMemMoveIntrinsic(sourceValue__, destinationValue__, s4_.asForeignLib_) && copyDirection(sourceValue__, destinationValue__) < 0) {
                                return primitiveMoveInBackwardDir(sourceValue__, destinationValue__, s4_.copyTargetLib_, s4_.asForeignLib_);
                            }
                        }
                    }
                    if ((state & 0b100000) != 0 /* is-active noOp(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary) */) {
                        NoOpData s5_ = this.noOp_cache;
                        if (s5_ != null) {
                            if (!doCustomCopy(sourceValue__, destinationValue__, s5_.copyTargetLib_) && !useMemMoveIntrinsic(sourceValue__, destinationValue__, s5_.asForeignLib_) && copyDirection(sourceValue__, destinationValue__) == 0) {
                                return noOp(sourceValue__, destinationValue__, s5_.copyTargetLib_, s5_.asForeignLib_);
                            }
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(sourceValue_, destinationValue_);
        }

        /**
         * Slow path. It tries the five paths in the fixed order, creating fresh libraries for each
         * guard check. When a guard holds, it stores that path's libraries, sets its bit and runs
         * it. If neither value is a pointer, or no guard holds, it throws
         * UnsupportedSpecializationException.
         */
        private Object executeAndSpecialize(Object sourceValue, Object destinationValue) {
            int state = stateBits;
            // An AOT-prepared node first has all bits and caches cleared, so that only the paths
            // seen at run time become active.
            if ((state & 0b1) != 0 /* is-aot-prepared */) {
                resetAOT_();
                state = stateBits;
            }
            if (LLVMTypes.isPointer(sourceValue)) {
                LLVMPointer sourceValue__ = LLVMTypes.asPointer(sourceValue);
                if (LLVMTypes.isPointer(destinationValue)) {
                    LLVMPointer destinationValue__ = LLVMTypes.asPointer(destinationValue);
                    {
                        // createDispatched(3) builds a library that caches up to three receiver
                        // kinds before dispatching generically. insert adopts it as a child, which
                        // it must be before doCustomCopy may use it.
                        LLVMCopyTargetLibrary copyTargetLibrary__ = super.insert((LLVMCopyTargetLibrary) LLVMPrimitiveMoveNodeGen.copyTargetLibraryFactory.createDispatched(3));
                        if (doCustomCopy(sourceValue__, destinationValue__, copyTargetLibrary__)) {
                            // Enforces the rule that a cached library is never null. The fast
                            // paths read a null field as a path that is not yet ready.
                            Objects.requireNonNull(super.insert(copyTargetLibrary__), "Specialization 'customCopy(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary)' cache 'copyTargetLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // The fence orders the library's construction before the field write.
                            // Another thread that sees the field non-null also sees a fully built
                            // library.
                            VarHandle.storeStoreFence();
                            this.customCopy_copyTargetLib_ = copyTargetLibrary__;
                            state |= 0b10 /* add-active customCopy(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary) */;
                            // The bit is written after the cache field. A reader that sees the bit
                            // set and the field still null takes the slow path instead of calling
                            // into a partial cache.
                            this.stateBits = state;
                            return customCopy(sourceValue__, destinationValue__, copyTargetLibrary__);
                        }
                    }
                    {
                        LLVMCopyTargetLibrary copyTargetLibrary____ = super.insert((LLVMCopyTargetLibrary) LLVMPrimitiveMoveNodeGen.copyTargetLibraryFactory.createDispatched(3));
                        // Each block builds its own copy-target library instead of reusing the one
                        // from the customCopy check, so every path owns a separate cached child.
                        if (!doCustomCopy(sourceValue__, destinationValue__, copyTargetLibrary____)) {
                            LLVMAsForeignLibrary asForeignLibrary__ = super.insert((LLVMAsForeignLibrary) LLVMPrimitiveMoveNodeGen.asForeignLibraryFactory.createDispatched(3));
                            if (useMemMoveIntrinsic(sourceValue__, destinationValue__, asForeignLibrary__)) {
                                Objects.requireNonNull(super.insert(copyTargetLibrary____), "Specialization 'delegateToMemMove(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary)' cache 'copyTargetLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                VarHandle.storeStoreFence();
                                this.delegateToMemMove_copyTargetLib_ = copyTargetLibrary____;
                                Objects.requireNonNull(super.insert(asForeignLibrary__), "Specialization 'delegateToMemMove(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary)' cache 'asForeignLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                VarHandle.storeStoreFence();
                                this.delegateToMemMove_asForeignLib_ = asForeignLibrary__;
                                state |= 0b100 /* add-active delegateToMemMove(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary) */;
                                this.stateBits = state;
                                return delegateToMemMove(sourceValue__, destinationValue__, copyTargetLibrary____, asForeignLibrary__);
                            }
                        }
                    }
                    {
                        LLVMCopyTargetLibrary copyTargetLibrary_____ = super.insert((LLVMCopyTargetLibrary) LLVMPrimitiveMoveNodeGen.copyTargetLibraryFactory.createDispatched(3));
                        if (!doCustomCopy(sourceValue__, destinationValue__, copyTargetLibrary_____)) {
                            LLVMAsForeignLibrary asForeignLibrary___ = super.insert((LLVMAsForeignLibrary) LLVMPrimitiveMoveNodeGen.asForeignLibraryFactory.createDispatched(3));
                            // Both guards are evaluated against the libraries just created. The
                            // forward path applies only when useMemMoveIntrinsic is false and
                            // copyDirection is strictly positive.
                            if (!useMemMoveIntrinsic(sourceValue__, destinationValue__, asForeignLibrary___) && copyDirection(sourceValue__, destinationValue__) > 0) {
                                Objects.requireNonNull(super.insert(copyTargetLibrary_____), "Specialization 'primitiveMoveInForwardDir(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary)' cache 'copyTargetLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                VarHandle.storeStoreFence();
                                this.primitiveMoveInForwardDir_copyTargetLib_ = copyTargetLibrary_____;
                                Objects.requireNonNull(super.insert(asForeignLibrary___), "Specialization 'primitiveMoveInForwardDir(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary)' cache 'asForeignLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                VarHandle.storeStoreFence();
                                this.primitiveMoveInForwardDir_asForeignLib_ = asForeignLibrary___;
                                state |= 0b1000 /* add-active primitiveMoveInForwardDir(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary) */;
                                this.stateBits = state;
                                return primitiveMoveInForwardDir(sourceValue__, destinationValue__, copyTargetLibrary_____, asForeignLibrary___);
                            }
                        }
                    }
                    {
                        // The backward block repeats the same checks as the forward block but
                        // requires a negative copyDirection. It only becomes active when that sign
                        // is actually seen.
                        LLVMCopyTargetLibrary copyTargetLibrary______ = super.insert((LLVMCopyTargetLibrary) LLVMPrimitiveMoveNodeGen.copyTargetLibraryFactory.createDispatched(3));
                        if (!doCustomCopy(sourceValue__, destinationValue__, copyTargetLibrary______)) {
                            LLVMAsForeignLibrary asForeignLibrary____ = super.insert((LLVMAsForeignLibrary) LLVMPrimitiveMoveNodeGen.asForeignLibraryFactory.createDispatched(3));
                            if (!useMemMoveIntrinsic(sourceValue__, destinationValue__, asForeignLibrary____) && copyDirection(sourceValue__, destinationValue__) < 0) {
                                // The data node is inserted first, and then both libraries are
                                // inserted into it. The libraries are adopted by the data node,
                                // not by HeadNodeGen, so both sit under one parent.
                                PrimitiveMoveInBackwardDirData s4_ = super.insert(new PrimitiveMoveInBackwardDirData());
                                s4_.copyTargetLib_ = Objects.requireNonNull(s4_.insert(copyTargetLibrary______), "Specialization 'primitiveMoveInBackwardDir(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary)' cache 'copyTargetLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s4_.asForeignLib_ = Objects.requireNonNull(s4_.insert(asForeignLibrary____), "Specialization 'primitiveMoveInBackwardDir(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary)' cache 'asForeignLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                // A single fence covers both library fields, because only the
                                // later write of the data node to primitiveMoveInBackwardDir_cache
                                // publishes them.
                                VarHandle.storeStoreFence();
                                this.primitiveMoveInBackwardDir_cache = s4_;
                                state |= 0b10000 /* add-active primitiveMoveInBackwardDir(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary) */;
                                this.stateBits = state;
                                return primitiveMoveInBackwardDir(sourceValue__, destinationValue__, copyTargetLibrary______, asForeignLibrary____);
                            }
                        }
                    }
                    {
                        LLVMCopyTargetLibrary copyTargetLibrary_______ = super.insert((LLVMCopyTargetLibrary) LLVMPrimitiveMoveNodeGen.copyTargetLibraryFactory.createDispatched(3));
                        if (!doCustomCopy(sourceValue__, destinationValue__, copyTargetLibrary_______)) {
                            LLVMAsForeignLibrary asForeignLibrary_____ = super.insert((LLVMAsForeignLibrary) LLVMPrimitiveMoveNodeGen.asForeignLibraryFactory.createDispatched(3));
                            // A zero copyDirection selects noOp. That path still caches both
                            // libraries, like the two move directions.
                            if (!useMemMoveIntrinsic(sourceValue__, destinationValue__, asForeignLibrary_____) && copyDirection(sourceValue__, destinationValue__) == 0) {
                                NoOpData s5_ = super.insert(new NoOpData());
                                s5_.copyTargetLib_ = Objects.requireNonNull(s5_.insert(copyTargetLibrary_______), "Specialization 'noOp(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary)' cache 'copyTargetLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s5_.asForeignLib_ = Objects.requireNonNull(s5_.insert(asForeignLibrary_____), "Specialization 'noOp(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary)' cache 'asForeignLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                VarHandle.storeStoreFence();
                                this.noOp_cache = s5_;
                                state |= 0b100000 /* add-active noOp(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary) */;
                                this.stateBits = state;
                                return noOp(sourceValue__, destinationValue__, copyTargetLibrary_______, asForeignLibrary_____);
                            }
                        }
                    }
                }
            }
            // Reached when a value is not a pointer. The children are passed as the nodes that
            // produced the rejected values.
            throw new UnsupportedSpecializationException(this, new Node[] {this.source_, this.destination_}, sourceValue, destinationValue);
        }

        /**
         * Applies the same lowest-bit test as the outer node, over the five path bits. For
         * example, state 0b001000 gives 0b001000 & 0b000111 = 0, which is MONOMORPHIC. State
         * 0b011000 gives 0b011000 & 0b010111 = 0b010000, which is POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state = stateBits;
            if ((state & (0b111110)) == 0 /* is-not-active customCopy(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary) || delegateToMemMove(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary) || primitiveMoveInForwardDir(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary) || primitiveMoveInBackwardDir(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary) || noOp(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary) */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state & 0b111110 & (state & 0b111110) - 1) == 0 /* is-single-active customCopy(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary) || delegateToMemMove(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary) || primitiveMoveInForwardDir(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary) || primitiveMoveInBackwardDir(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary) || noOp(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary) */) {
                return NodeCost.MONOMORPHIC;
            } else {
                return NodeCost.POLYMORPHIC;
            }
        }

        /**
         * Activates all five paths ahead of time and fills every cache with a new dispatched
         * library. It also prepares each library that supports AOT, then sets bit 0 last. The
         * first interpreted execution will then clear this state.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            // Makes the method idempotent. A second call would otherwise replace the cached
            // libraries and prepare them again.
            if ((stateBits & 0b1) != 0 /* is-aot-prepared */) {
                return;
            }
            {
                LLVMCopyTargetLibrary copyTargetLibrary__ = super.insert((LLVMCopyTargetLibrary) LLVMPrimitiveMoveNodeGen.copyTargetLibraryFactory.createDispatched(3));
                Objects.requireNonNull(copyTargetLibrary__, "Specialization 'customCopy(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary)' cache 'copyTargetLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.customCopy_copyTargetLib_ = copyTargetLibrary__;
                // Libraries that provide AOT support are prepared recursively. assertRecursion
                // checks, when assertions are on, that the recursion through this child stays
                // bounded.
                if (copyTargetLibrary__ instanceof GenerateAOT.Provider) {
                    assert NodeUtil.assertRecursion(copyTargetLibrary__, 1);
                    ((GenerateAOT.Provider) copyTargetLibrary__).prepareForAOT(language, root);
                }
                this.stateBits |= 0b10 /* add-active customCopy(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary) */;
            }
            {
                LLVMCopyTargetLibrary copyTargetLibrary___ = super.insert((LLVMCopyTargetLibrary) LLVMPrimitiveMoveNodeGen.copyTargetLibraryFactory.createDispatched(3));
                Objects.requireNonNull(copyTargetLibrary___, "Specialization 'delegateToMemMove(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary)' cache 'copyTargetLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.delegateToMemMove_copyTargetLib_ = copyTargetLibrary___;
                LLVMAsForeignLibrary asForeignLibrary__ = super.insert((LLVMAsForeignLibrary) LLVMPrimitiveMoveNodeGen.asForeignLibraryFactory.createDispatched(3));
                Objects.requireNonNull(asForeignLibrary__, "Specialization 'delegateToMemMove(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary)' cache 'asForeignLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.delegateToMemMove_asForeignLib_ = asForeignLibrary__;
                if (copyTargetLibrary___ instanceof GenerateAOT.Provider) {
                    assert NodeUtil.assertRecursion(copyTargetLibrary___, 1);
                    ((GenerateAOT.Provider) copyTargetLibrary___).prepareForAOT(language, root);
                }
                if (asForeignLibrary__ instanceof GenerateAOT.Provider) {
                    assert NodeUtil.assertRecursion(asForeignLibrary__, 1);
                    ((GenerateAOT.Provider) asForeignLibrary__).prepareForAOT(language, root);
                }
                this.stateBits |= 0b100 /* add-active delegateToMemMove(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary) */;
            }
            {
                LLVMCopyTargetLibrary copyTargetLibrary____ = super.insert((LLVMCopyTargetLibrary) LLVMPrimitiveMoveNodeGen.copyTargetLibraryFactory.createDispatched(3));
                Objects.requireNonNull(copyTargetLibrary____, "Specialization 'primitiveMoveInForwardDir(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary)' cache 'copyTargetLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.primitiveMoveInForwardDir_copyTargetLib_ = copyTargetLibrary____;
                LLVMAsForeignLibrary asForeignLibrary___ = super.insert((LLVMAsForeignLibrary) LLVMPrimitiveMoveNodeGen.asForeignLibraryFactory.createDispatched(3));
                Objects.requireNonNull(asForeignLibrary___, "Specialization 'primitiveMoveInForwardDir(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary)' cache 'asForeignLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.primitiveMoveInForwardDir_asForeignLib_ = asForeignLibrary___;
                if (copyTargetLibrary____ instanceof GenerateAOT.Provider) {
                    assert NodeUtil.assertRecursion(copyTargetLibrary____, 1);
                    ((GenerateAOT.Provider) copyTargetLibrary____).prepareForAOT(language, root);
                }
                if (asForeignLibrary___ instanceof GenerateAOT.Provider) {
                    assert NodeUtil.assertRecursion(asForeignLibrary___, 1);
                    ((GenerateAOT.Provider) asForeignLibrary___).prepareForAOT(language, root);
                }
                this.stateBits |= 0b1000 /* add-active primitiveMoveInForwardDir(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary) */;
            }
            // For the data-node paths, the data node is inserted first, and the libraries are
            // inserted into it before it is published.
            PrimitiveMoveInBackwardDirData s4_ = super.insert(new PrimitiveMoveInBackwardDirData());
            {
                LLVMCopyTargetLibrary copyTargetLibrary_____ = s4_.insert((LLVMCopyTargetLibrary) LLVMPrimitiveMoveNodeGen.copyTargetLibraryFactory.createDispatched(3));
                Objects.requireNonNull(copyTargetLibrary_____, "Specialization 'primitiveMoveInBackwardDir(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary)' cache 'copyTargetLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                LLVMAsForeignLibrary asForeignLibrary__ = s4_.insert((LLVMAsForeignLibrary) LLVMPrimitiveMoveNodeGen.asForeignLibraryFactory.createDispatched(3));
                Objects.requireNonNull(asForeignLibrary__, "Specialization 'primitiveMoveInBackwardDir(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary)' cache 'asForeignLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s4_.copyTargetLib_ = copyTargetLibrary_____;
                s4_.asForeignLib_ = asForeignLibrary__;
                // Both library fields are set before the fence and the write of the data node. A
                // reader can never see the data node with only one library filled in.
                VarHandle.storeStoreFence();
                this.primitiveMoveInBackwardDir_cache = s4_;
                if (copyTargetLibrary_____ instanceof GenerateAOT.Provider) {
                    assert NodeUtil.assertRecursion(copyTargetLibrary_____, 1);
                    ((GenerateAOT.Provider) copyTargetLibrary_____).prepareForAOT(language, root);
                }
                if (asForeignLibrary__ instanceof GenerateAOT.Provider) {
                    assert NodeUtil.assertRecursion(asForeignLibrary__, 1);
                    ((GenerateAOT.Provider) asForeignLibrary__).prepareForAOT(language, root);
                }
                this.stateBits |= 0b10000 /* add-active primitiveMoveInBackwardDir(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary) */;
            }
            NoOpData s5_ = super.insert(new NoOpData());
            {
                LLVMCopyTargetLibrary copyTargetLibrary______ = s5_.insert((LLVMCopyTargetLibrary) LLVMPrimitiveMoveNodeGen.copyTargetLibraryFactory.createDispatched(3));
                Objects.requireNonNull(copyTargetLibrary______, "Specialization 'noOp(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary)' cache 'copyTargetLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                LLVMAsForeignLibrary asForeignLibrary_ = s5_.insert((LLVMAsForeignLibrary) LLVMPrimitiveMoveNodeGen.asForeignLibraryFactory.createDispatched(3));
                Objects.requireNonNull(asForeignLibrary_, "Specialization 'noOp(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary)' cache 'asForeignLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s5_.copyTargetLib_ = copyTargetLibrary______;
                s5_.asForeignLib_ = asForeignLibrary_;
                VarHandle.storeStoreFence();
                this.noOp_cache = s5_;
                if (copyTargetLibrary______ instanceof GenerateAOT.Provider) {
                    assert NodeUtil.assertRecursion(copyTargetLibrary______, 1);
                    ((GenerateAOT.Provider) copyTargetLibrary______).prepareForAOT(language, root);
                }
                if (asForeignLibrary_ instanceof GenerateAOT.Provider) {
                    assert NodeUtil.assertRecursion(asForeignLibrary_, 1);
                    ((GenerateAOT.Provider) asForeignLibrary_).prepareForAOT(language, root);
                }
                this.stateBits |= 0b100000 /* add-active noOp(LLVMPointer, LLVMPointer, LLVMCopyTargetLibrary, LLVMAsForeignLibrary) */;
            }
            // The AOT bit is set only after all five caches and path bits are in place. Checking
            // it at the start of this method therefore means preparation is complete.
            int state = stateBits;
            state |= 0b1 /* add-aot-prepared */;
            this.stateBits = state;

        }

        /**
         * Drops the AOT-prepared state so that specialization can start over. Nothing happens
         * unless bit 0 is set.
         */
        private void resetAOT_() {
            int state = stateBits;
            if ((state & 0b1) == 0 /* is-not-aot-prepared */) {
                return;
            }
            // The bits are cleared before the caches are set to null. A concurrent fast-path
            // reader then sees either no active path or non-null caches, and its null checks cover
            // the gap.
            this.stateBits = 0 /* clear all state, including aot-prepared */;
            customCopy_copyTargetLib_ = null;
            delegateToMemMove_copyTargetLib_ = null;
            delegateToMemMove_asForeignLib_ = null;
            primitiveMoveInForwardDir_copyTargetLib_ = null;
            primitiveMoveInForwardDir_asForeignLib_ = null;
            primitiveMoveInBackwardDir_cache = null;
            noOp_cache = null;

        }

        /**
         * Sole way to construct the entry node. The result is never null.
         */
        @NeverDefault
        public static LLVMPrimitiveMoveNode.HeadNode create(long length, LLVMPrimitiveMoveNode primitiveMoveNode, LLVMMemMoveNode memMoveNode, LLVMExpressionNode source, LLVMExpressionNode destination) {
            return new LLVMPrimitiveMoveNodeGen.HeadNodeGen(length, primitiveMoveNode, memMoveNode, source, destination);
        }

        /**
         * Holds the two libraries of the backward move so that one field write publishes both.
         * DenyReplace forbids replacing this node in the tree.
         */
        @GeneratedBy(LLVMPrimitiveMoveNode.HeadNode.class)
        @DenyReplace
        private static final class PrimitiveMoveInBackwardDirData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Package-private children, adopted through this node's own insert calls in
             * HeadNodeGen.
             */
            @Child LLVMCopyTargetLibrary copyTargetLib_;
            @Child LLVMAsForeignLibrary asForeignLib_;

            PrimitiveMoveInBackwardDirData() {
            }

            /**
             * Reports NONE so that this holder adds no cost of its own to the cost of the tree.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        /**
         * Same holder layout as the backward-move data node, used by the noOp path with its own
         * pair of libraries.
         */
        @GeneratedBy(LLVMPrimitiveMoveNode.HeadNode.class)
        @DenyReplace
        private static final class NoOpData extends Node implements DSLSupport.SpecializationDataNode {

            @Child LLVMCopyTargetLibrary copyTargetLib_;
            @Child LLVMAsForeignLibrary asForeignLib_;

            NoOpData() {
            }

            /**
             * Reports NONE for the same reason as the backward-move holder.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }
    }

}

/*
 * Pops a 16-, 32- or 64-bit value for AMD64 inline assembly through three node classes of
 * identical shape. Each class lazily creates the matching integer load node on first execution and
 * passes it, with the frame, to the doI16, doI32 or doI64 method of its parent class. An int state
 * word drives this: bit 0 marks ahead-of-time preparation and bit 1 marks that the load
 * specialization is installed. The first interpreter run after preparation discards the prepared
 * data and specializes again, and a compiled fast path that finds no usable cache deoptimizes
 * before specializing.
 */
package com.oracle.truffle.llvm.runtime.nodes.asm;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.NodeUtil;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.llvm.runtime.memory.LLVMStack;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI16LoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI32LoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI64LoadNode;

import java.lang.invoke.VarHandle;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Holds no state of its own and only groups the three width-specific node classes, each reached
 * through its static create method.
 */
@GeneratedBy(LLVMAMD64PopNode.class)
public final class LLVMAMD64PopNodeFactory {

    /**
     * Handles the 16-bit pop by holding one cached LLVMI16LoadNode behind a two-bit state word.
     */
    @GeneratedBy(LLVMAMD64PopNode.LLVMAMD64PopwNode.class)
    public static final class LLVMAMD64PopwNodeGen extends LLVMAMD64PopNode.LLVMAMD64PopwNode implements GenerateAOT.Provider {

        /**
         * Bit 0 (0b1) means prepared for AOT and bit 1 (0b10) means i16_cache holds the active
         * load node, so 0b11 is a prepared node and 0 is a fresh or reset one.
         */
        @SuppressWarnings("unused") @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Starts null and is published only after its load_ child is set; resetAOT_ nulls it
         * again.
         */
        @SuppressWarnings("unused") @Node.Child private LLVMAMD64PopwNodeGen.I16Data i16_cache;

        private LLVMAMD64PopwNodeGen(LLVMStack.LLVMStackAccess stackAccess) {
            super(stackAccess);
        }

        /**
         * Takes the fast path only when bit 1 is set and the cache is visible; every other case
         * falls through to executeAndSpecialize.
         */
        @Override
        public Object executeGeneric(VirtualFrame frameValue) {
            int state_0 = state_0_;
            // A prepared node with state 0b11 goes straight to executeAndSpecialize when
            // interpreted, so the AOT-built cache is swapped for a fresh one before normal use.
            if ((CompilerDirectives.inInterpreter() && ((state_0 & 0b1) != 0 /* is-aot-prepared */))) {
                return executeAndSpecialize(frameValue);
            }
            if ((state_0 & 0b10) != 0 /* is-active doI16(VirtualFrame, LLVMI16LoadNode) */) {
                LLVMAMD64PopwNodeGen.I16Data s0_ = this.i16_cache;
                // The null check is kept alongside the bit test because state_0_ and i16_cache are
                // separate fields and are written at different moments.
                if ((s0_ != null)) {
                    return doI16(frameValue, s0_.load_);
                }
            }
            // Invalidates compiled code that reached this point, since it was compiled assuming
            // the specialization was already installed.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue);
        }

        /**
         * Always installs a new I16Data and load node, even if one exists, then runs doI16 with
         * it; for example state 0b11 becomes 0 through resetAOT_ and then 0b10.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-aot-prepared */) {
                this.resetAOT_();
                state_0 = state_0_;
            }
            {
                LLVMAMD64PopwNodeGen.I16Data s0_ = super.insert((new LLVMAMD64PopwNodeGen.I16Data()));
                s0_.load_ = s0_.insert((LLVMI16LoadNode.create()));
                // Orders the load_ write before the cache write, so a thread that sees i16_cache
                // also sees its load node.
                VarHandle.storeStoreFence();
                this.i16_cache = s0_;
                // The bit is set only after the cache is assigned, so a reader that sees bit 1
                // finds either the new cache or the null that the check above catches.
                state_0 = state_0 | 0b10 /* add-active doI16(VirtualFrame, LLVMI16LoadNode) */;
                state_0_ = state_0;
                return doI16(frameValue, s0_.load_);
            }
        }

        /**
         * Reports state 0 or 0b01 as UNINITIALIZED and any state with bit 1, such as 0b10 or 0b11,
         * as MONOMORPHIC.
         */
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b10) == 0 /* is-not-active doI16(VirtualFrame, LLVMI16LoadNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Builds the same cache as execution would and prepares the child load node for AOT, so
         * compiled code can use it before any run.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            // Callers must hold the AST lock while the node is adoptable, because this method
            // changes the children without a fence-and-bit handshake with executing threads.
            assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            // Repeated calls are no-ops once bit 0 is set.
            if ((state_0_ & 0b1) != 0 /* is-aot-prepared */) {
                return;
            }

            {
                LLVMAMD64PopwNodeGen.I16Data s0_ = super.insert((new LLVMAMD64PopwNodeGen.I16Data()));
                s0_.load_ = s0_.insert((LLVMI16LoadNode.create()));
                VarHandle.storeStoreFence();
                this.i16_cache = s0_;
                // Checks that the child load node does not lead back to this node type before it
                // is asked to prepare itself.
                assert NodeUtil.assertRecursion(s0_.load_, 1);
                ((GenerateAOT.Provider) s0_.load_).prepareForAOT(language, root);
                state_0_ = state_0_ | 0b10;
            }

            // Bit 0 is set last, after the cache and bit 1, so a node marked prepared always
            // carries its load node.
            int s = state_0_;
            state_0_ = s | 0b1;
        }
        
        /**
         * Does nothing unless bit 0 is set; otherwise it clears every bit and drops the cache,
         * leaving executeAndSpecialize to rebuild it.
         */
        private void resetAOT_() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-aot-prepared */) {
                return;
            }

            state_0_ = 0;
            this.i16_cache = null;
        }

        /**
         * Only factory for the 16-bit node; it returns a new instance on each call with the cache
         * empty and state 0.
         */
        @NeverDefault
        public static LLVMAMD64PopNode.LLVMAMD64PopwNode create(LLVMStack.LLVMStackAccess stackAccess) {
            return new LLVMAMD64PopwNodeGen(stackAccess);
        }

        /**
         * Holds the load node as a child of its own, and the class cannot be replaced in the tree.
         */
        @GeneratedBy(LLVMAMD64PopNode.LLVMAMD64PopwNode.class)
        @DenyReplace
        private static final class I16Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child LLVMI16LoadNode load_;

            I16Data() {
            }

            /**
             * Reports NONE so that only the owning node's cost reflects the specialization.
             */
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }
    }

    /**
     * Handles the 32-bit pop with an LLVMI32LoadNode, using the same state bits and lifecycle as
     * the 16-bit node.
     */
    @GeneratedBy(LLVMAMD64PopNode.LLVMAMD64PoplNode.class)
    public static final class LLVMAMD64PoplNodeGen extends LLVMAMD64PopNode.LLVMAMD64PoplNode implements GenerateAOT.Provider {

        @SuppressWarnings("unused") @CompilerDirectives.CompilationFinal private int state_0_;
        @SuppressWarnings("unused") @Node.Child private LLVMAMD64PoplNodeGen.I32Data i32_cache;

        private LLVMAMD64PoplNodeGen(LLVMStack.LLVMStackAccess stackAccess) {
            super(stackAccess);
        }

        /**
         * Runs doI32 directly only if the cache bit is set and i32_cache is non-null; in the
         * interpreter a prepared node is specialized again first.
         */
        @Override
        public Object executeGeneric(VirtualFrame frameValue) {
            int state_0 = state_0_;
            if ((CompilerDirectives.inInterpreter() && ((state_0 & 0b1) != 0 /* is-aot-prepared */))) {
                return executeAndSpecialize(frameValue);
            }
            if ((state_0 & 0b10) != 0 /* is-active doI32(VirtualFrame, LLVMI32LoadNode) */) {
                LLVMAMD64PoplNodeGen.I32Data s0_ = this.i32_cache;
                if ((s0_ != null)) {
                    return doI32(frameValue, s0_.load_);
                }
            }
            // Compiled code arriving here without a usable cache is discarded before
            // specialization runs in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue);
        }

        /**
         * Clears AOT state if present and then always builds a new I32Data, so a second call
         * replaces the existing child.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-aot-prepared */) {
                this.resetAOT_();
                state_0 = state_0_;
            }
            {
                LLVMAMD64PoplNodeGen.I32Data s0_ = super.insert((new LLVMAMD64PoplNodeGen.I32Data()));
                s0_.load_ = s0_.insert((LLVMI32LoadNode.create()));
                // The fence keeps the load node write ahead of publishing i32_cache to other
                // threads.
                VarHandle.storeStoreFence();
                this.i32_cache = s0_;
                state_0 = state_0 | 0b10 /* add-active doI32(VirtualFrame, LLVMI32LoadNode) */;
                state_0_ = state_0;
                return doI32(frameValue, s0_.load_);
            }
        }

        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b10) == 0 /* is-not-active doI32(VirtualFrame, LLVMI32LoadNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Requires the AST lock while adoptable; it installs the cache, prepares the load node,
         * then marks the node prepared.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            if ((state_0_ & 0b1) != 0 /* is-aot-prepared */) {
                return;
            }

            {
                LLVMAMD64PoplNodeGen.I32Data s0_ = super.insert((new LLVMAMD64PoplNodeGen.I32Data()));
                s0_.load_ = s0_.insert((LLVMI32LoadNode.create()));
                VarHandle.storeStoreFence();
                this.i32_cache = s0_;
                assert NodeUtil.assertRecursion(s0_.load_, 1);
                ((GenerateAOT.Provider) s0_.load_).prepareForAOT(language, root);
                // Bit 1 is set here without the fence used for later steps, relying on the held
                // lock.
                state_0_ = state_0_ | 0b10;
            }

            int s = state_0_;
            state_0_ = s | 0b1;
        }
        
        /**
         * Returns a prepared node to state 0 with no cache; unprepared nodes are left untouched.
         */
        private void resetAOT_() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-aot-prepared */) {
                return;
            }

            state_0_ = 0;
            this.i32_cache = null;
        }

        /**
         * Each call yields a separate node with its own empty cache.
         */
        @NeverDefault
        public static LLVMAMD64PopNode.LLVMAMD64PoplNode create(LLVMStack.LLVMStackAccess stackAccess) {
            return new LLVMAMD64PoplNodeGen(stackAccess);
        }

        /**
         * Wraps the 32-bit load child so it can be inserted and published as one unit.
         */
        @GeneratedBy(LLVMAMD64PopNode.LLVMAMD64PoplNode.class)
        @DenyReplace
        private static final class I32Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child LLVMI32LoadNode load_;

            I32Data() {
            }

            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }
    }

    /**
     * Handles the 64-bit pop with an LLVMI64LoadNode; its control flow matches the 16- and 32-bit
     * nodes.
     */
    @GeneratedBy(LLVMAMD64PopNode.LLVMAMD64PopqNode.class)
    public static final class LLVMAMD64PopqNodeGen extends LLVMAMD64PopNode.LLVMAMD64PopqNode implements GenerateAOT.Provider {

        @SuppressWarnings("unused") @CompilerDirectives.CompilationFinal private int state_0_;
        @SuppressWarnings("unused") @Node.Child private LLVMAMD64PopqNodeGen.I64Data i64_cache;

        private LLVMAMD64PopqNodeGen(LLVMStack.LLVMStackAccess stackAccess) {
            super(stackAccess);
        }

        /**
         * With state 0b10 and a cache present it calls doI64, and with state 0b11 in the
         * interpreter it respecializes.
         */
        @Override
        public Object executeGeneric(VirtualFrame frameValue) {
            int state_0 = state_0_;
            if ((CompilerDirectives.inInterpreter() && ((state_0 & 0b1) != 0 /* is-aot-prepared */))) {
                return executeAndSpecialize(frameValue);
            }
            // Bit 1 alone is not trusted; the cache field is read and checked for null as well.
            if ((state_0 & 0b10) != 0 /* is-active doI64(VirtualFrame, LLVMI64LoadNode) */) {
                LLVMAMD64PopqNodeGen.I64Data s0_ = this.i64_cache;
                if ((s0_ != null)) {
                    return doI64(frameValue, s0_.load_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(frameValue);
        }

        /**
         * Produces state 0b10 on return whether it started from 0, 0b10 or 0b11.
         */
        private Object executeAndSpecialize(VirtualFrame frameValue) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0 /* is-aot-prepared */) {
                this.resetAOT_();
                state_0 = state_0_;
            }
            {
                LLVMAMD64PopqNodeGen.I64Data s0_ = super.insert((new LLVMAMD64PopqNodeGen.I64Data()));
                s0_.load_ = s0_.insert((LLVMI64LoadNode.create()));
                // Without this fence another thread could see i64_cache before its load_ field is
                // set.
                VarHandle.storeStoreFence();
                this.i64_cache = s0_;
                state_0 = state_0 | 0b10 /* add-active doI64(VirtualFrame, LLVMI64LoadNode) */;
                state_0_ = state_0;
                return doI64(frameValue, s0_.load_);
            }
        }

        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b10) == 0 /* is-not-active doI64(VirtualFrame, LLVMI64LoadNode) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Only the first call after construction or reset does work; bit 0 makes later calls
         * return at once.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            if ((state_0_ & 0b1) != 0 /* is-aot-prepared */) {
                return;
            }

            {
                LLVMAMD64PopqNodeGen.I64Data s0_ = super.insert((new LLVMAMD64PopqNodeGen.I64Data()));
                s0_.load_ = s0_.insert((LLVMI64LoadNode.create()));
                VarHandle.storeStoreFence();
                this.i64_cache = s0_;
                // Guards against recursion in the child tree before its own AOT preparation runs.
                assert NodeUtil.assertRecursion(s0_.load_, 1);
                ((GenerateAOT.Provider) s0_.load_).prepareForAOT(language, root);
                state_0_ = state_0_ | 0b10;
            }

            // Marking the node prepared comes after the child preparation, so a failure there
            // leaves bit 0 clear.
            int s = state_0_;
            state_0_ = s | 0b1;
        }
        
        /**
         * Used only on the respecialization path, where it drops the AOT-built cache.
         */
        private void resetAOT_() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-aot-prepared */) {
                return;
            }

            state_0_ = 0;
            this.i64_cache = null;
        }

        /**
         * Factory for the 64-bit node; the node starts unspecialized.
         */
        @NeverDefault
        public static LLVMAMD64PopNode.LLVMAMD64PopqNode create(LLVMStack.LLVMStackAccess stackAccess) {
            return new LLVMAMD64PopqNodeGen(stackAccess);
        }

        /**
         * Carries the 64-bit load child for the specialization.
         */
        @GeneratedBy(LLVMAMD64PopNode.LLVMAMD64PopqNode.class)
        @DenyReplace
        private static final class I64Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child LLVMI64LoadNode load_;

            I64Data() {
            }

            /**
             * A cost of NONE keeps this holder out of the node's reported cost.
             */
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }
    }
}

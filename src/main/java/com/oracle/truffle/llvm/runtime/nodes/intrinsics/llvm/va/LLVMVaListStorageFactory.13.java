package com.oracle.truffle.llvm.runtime.nodes.intrinsics.llvm.va;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.NodeUtil;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.llvm.va.LLVMVaListStorage.LoadFromAreaNode;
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
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;
import com.oracle.truffle.llvm.runtime.types.Type;

import java.lang.invoke.VarHandle;
import java.util.concurrent.locks.ReentrantLock;

@GeneratedBy(LLVMVaListStorage.class)
public final class LLVMVaListStorageFactory {

    @GeneratedBy(LLVMVaListStorage.LoadFromAreaNode.class)
    public static final class LoadFromAreaNodeGen extends LoadFromAreaNode implements GenerateAOT.Provider {

        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bit 0b1 marks a node prepared ahead of time by prepareForAOT. Bit 0b10 marks the single
         * cached specialization as active, with load_cache filled in.
         */
        @CompilationFinal private int state_0_;

        @Child private LoadData load_cache;

        private LoadFromAreaNodeGen() {
        }

        @Override
        public Object execute(LLVMPointer vaListAddress, int frameIdArg, int instIndex, int areaStride, Type regSaveAreaType) {
            int state_0 = this.state_0_;
            // In the interpreter, a node prepared ahead of time drops that state and specializes
            // normally. Compiled code keeps running on the cache made by prepareForAOT.
            if (CompilerDirectives.inInterpreter() && (state_0 & 0b1) != 0 /* is SpecializeAOT */) {
                return executeAndSpecialize(vaListAddress, frameIdArg, instIndex, areaStride, regSaveAreaType);
            }
            if ((state_0 & 0b10) != 0 /* is-active cached(0) */) {
                LoadData s0_ = this.load_cache;
                // load_cache can still be null while bit 0b10 is set, because resetAOT_ clears the
                // cache. That case falls through to respecialization.
                if (s0_ != null) {
                    return LoadFromAreaNode.load(vaListAddress, frameIdArg, instIndex, areaStride, regSaveAreaType, s0_.loadI1_, s0_.loadI8_, s0_.loadI16_, s0_.loadI32_, s0_.loadI64_, s0_.loadPointer_, s0_.loadFloat_, s0_.loadDouble_, s0_.regSaveAreaLoad_, s0_.store_);
                }
            }
            // Deoptimizes compiled code first, since specializing rewrites state_0_ and
            // load_cache, which compiled code treats as constant.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(vaListAddress, frameIdArg, instIndex, areaStride, regSaveAreaType);
        }

        /**
         * Builds a fresh LoadData with all ten load and store children, publishes it, and then
         * runs the load. Each call replaces any earlier cache, so the node stays monomorphic.
         */
        private Object executeAndSpecialize(LLVMPointer vaListAddress, int frameIdArg, int instIndex, int areaStride, Type regSaveAreaType) {
            int state = this.state_0_;
            // Clearing the ahead-of-time state resets state_0_ to 0. The state must be read again
            // here, or the stale 0b1 bit would be written back below.
            if ((state & 0b1) != 0 /* is SpecializeAOT */) {
                resetAOT_();
                state = this.state_0_;
            }
            // insert adopts LoadData as a child of this node. Each child below is inserted into
            // LoadData, so they are adopted by it rather than by this node.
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
            // Makes every child field of LoadData visible before load_cache points at it. Without
            // the fence, another thread could read a non-null load_cache whose children are still
            // null.
            VarHandle.storeStoreFence();
            this.load_cache = s0_;
            // The active bit is set only after load_cache is assigned, so a reader that sees the
            // bit never finds an older cache.
            state = state | 0b10 /* add-active cached(0) */;
            this.state_0_ = state;
            return LoadFromAreaNode.load(vaListAddress, frameIdArg, instIndex, areaStride, regSaveAreaType, s0_.loadI1_, s0_.loadI8_, s0_.loadI16_, s0_.loadI32_, s0_.loadI64_, s0_.loadPointer_, s0_.loadFloat_, s0_.loadDouble_, s0_.regSaveAreaLoad_, s0_.store_);
        }

        @Override
        public NodeCost getCost() {
            // Only one specialization exists, so cost is either uninitialized or monomorphic.
            int state_0 = this.state_0_;
            if ((state_0 & 0b10) == 0 /* is-not cached(0) */) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            // Preparing rewrites children, so an adoptable node needs the AST lock held by the
            // calling thread.
            assert !isAdoptable() || ((ReentrantLock)getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            // A second call is a no-op. This keeps the children prepared earlier and avoids
            // rebuilding LoadData.
            if ((this.state_0_ & 0b1) != 0 /* is SpecializeAOT */) {
                return;
            }
            // Uses the same child setup as executeAndSpecialize. The load nodes must match so that
            // load() sees the same kinds of nodes on both paths.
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
            this.load_cache = s0_;
            {
                // Guards against the ahead-of-time preparation recursing back into a node already
                // being prepared.
                assert (NodeUtil.assertRecursion(s0_.loadI1_, 1));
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
                assert (NodeUtil.assertRecursion(s0_.store_, 1));
                GenerateAOT.Provider aotChild = (GenerateAOT.Provider) s0_.store_;
                aotChild.prepareForAOT(language, root);
            }
            // Both bits end up set. Bit 0b1 is added last, after every child has been prepared, so
            // a partly prepared node is never marked as prepared.
            this.state_0_ = this.state_0_ | 0b10 /* add-active cached(0) */;
            int state = this.state_0_;
            state = state | 0b1 /* add-active SpecializeAOT */;
            this.state_0_ = state;
        }

        /**
         * Does nothing unless the node was prepared ahead of time. Otherwise it wipes every state
         * bit and the cache, so the next specialization starts from nothing.
         */
        private void resetAOT_() {
            int state = this.state_0_;
            if ((state & 0b1) == 0 /* is-not SpecializeAOT */) {
                return;
            }
            this.state_0_ = 0;
            this.load_cache = null;
        }


        /**
         * Each call returns a new node with no specialization. The first execute builds its
         * children.
         */
        @NeverDefault
        public static LoadFromAreaNode create() {
            return new LoadFromAreaNodeGen();
        }

        @NeverDefault
        public static LoadFromAreaNode getUncached() {
            return UNCACHED;
        }

        /**
         * Holds the ten children passed to load() so they can be swapped as a unit through
         * load_cache. It cannot be replaced in the tree.
         */
        @GeneratedBy(LoadFromAreaNode.class)
        @DenyReplace
        private static final class LoadData extends Node implements SpecializationDataNode {

            @Child LLVMI1LoadNode.LLVMI1OffsetLoadNode loadI1_;
            @Child LLVMI8LoadNode.LLVMI8OffsetLoadNode loadI8_;
            @Child LLVMI16LoadNode.LLVMI16OffsetLoadNode loadI16_;
            @Child LLVMI32LoadNode.LLVMI32OffsetLoadNode loadI32_;
            @Child LLVMI64LoadNode.LLVMI64OffsetLoadNode loadI64_;
            @Child LLVMPointerLoadNode.LLVMPointerOffsetLoadNode loadPointer_;
            @Child LLVMFloatLoadNode.LLVMFloatOffsetLoadNode loadFloat_;
            @Child LLVMDoubleLoadNode.LLVMDoubleOffsetLoadNode loadDouble_;
            /**
             * Has the same node type as loadPointer_ but is a separate instance. load() takes the
             * two in distinct argument positions.
             */
            @Child LLVMPointerLoadNode.LLVMPointerOffsetLoadNode regSaveAreaLoad_;
            @Child LLVMPointerStoreNode.LLVMPointerOffsetStoreNode store_;

            LoadData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        /**
         * Fallback used without a node tree. Each call builds nothing and uses the uncached
         * variant of every load and store node.
         */
        @GeneratedBy(LoadFromAreaNode.class)
        @DenyReplace
        private static final class Uncached extends LoadFromAreaNode {

            /**
             * Kept out of partial evaluation, because the uncached child nodes are not meant to be
             * compiled into the caller.
             */
            @TruffleBoundary
            @Override
            public Object execute(LLVMPointer vaListAddress, int frameIdArg, int instIndex, int areaStride, Type regSaveAreaType) {
                // The pointer-load uncached accessor is called twice, once for the pointer load
                // and once for the register save area load, matching loadPointer_ and
                // regSaveAreaLoad_ in the cached path.
                return LoadFromAreaNode.load(vaListAddress, frameIdArg, instIndex, areaStride, regSaveAreaType, LLVMI1LoadNodeGen.LLVMI1OffsetLoadNodeGen.getUncached(), LLVMI8LoadNodeGen.LLVMI8OffsetLoadNodeGen.getUncached(), LLVMI16LoadNodeGen.LLVMI16OffsetLoadNodeGen.getUncached(), LLVMI32LoadNodeGen.LLVMI32OffsetLoadNodeGen.getUncached(), LLVMI64LoadNodeGen.LLVMI64OffsetLoadNodeGen.getUncached(), LLVMPointerLoadNodeGen.LLVMPointerOffsetLoadNodeGen.getUncached(), LLVMFloatLoadNodeGen.LLVMFloatOffsetLoadNodeGen.getUncached(), LLVMDoubleLoadNodeGen.LLVMDoubleOffsetLoadNodeGen.getUncached(), LLVMPointerLoadNodeGen.LLVMPointerOffsetLoadNodeGen.getUncached(), LLVMPointerStoreNodeGen.LLVMPointerOffsetStoreNodeGen.getUncached());
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * The shared instance must never be inserted as a child, because it is used across
             * trees.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }
}

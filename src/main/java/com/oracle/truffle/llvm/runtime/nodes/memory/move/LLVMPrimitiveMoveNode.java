/*
 * Copies a fixed-size block between two pointers. The head node chooses one way per call: the
 * destination object's own copy when that object accepts one, memmove when a foreign object is on
 * either side, and otherwise the chain of load-and-store links. The links form a singly linked
 * list, and each advances both pointers by its step before calling the next. The boolean isForward
 * travels unchanged down the chain and decides whether each link stores before or after the rest
 * of the chain, so one chain can serve both directions. The head derives that direction by
 * comparing source and destination.
 */
package com.oracle.truffle.llvm.runtime.nodes.memory.move;

import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.library.CachedLibrary;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMAsForeignLibrary;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMCopyTargetLibrary;
import com.oracle.truffle.llvm.runtime.memory.LLVMMemMoveNode;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMExpressionNode;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMLoadNode;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMNode;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMStoreNode;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

/**
 * One link of an unrolled move of a fixed-size block: moves one primitive (a load and a store) at
 * its position, and the next link moves the one {@code step} bytes further. Forward, each link
 * moves its primitive before the next; backward, after it, so that overlapping blocks are moved
 * correctly in both directions.
 */
@GenerateAOT
public abstract class LLVMPrimitiveMoveNode extends LLVMNode {

    @Child private LLVMLoadNode loadNode;
    @Child private LLVMStoreNode storeNode;
    /**
     * Null marks the last link; for example, 16 bytes moved in 8-byte steps need two links, and
     * the second has no next.
     */
    @Child private LLVMPrimitiveMoveNode nextPrimitiveMoveNode;
    /**
     * The byte distance added to both source and destination before the next link runs.
     */
    private final long step;

    protected LLVMPrimitiveMoveNode(LLVMLoadNode loadNode, LLVMStoreNode storeNode, LLVMPrimitiveMoveNode nextPrimitiveMoveNode, long step) {
        this.loadNode = loadNode;
        this.storeNode = storeNode;
        this.nextPrimitiveMoveNode = nextPrimitiveMoveNode;
        this.step = step;
    }

    public abstract void executeWithTarget(LLVMPointer source, LLVMPointer destination, boolean isForward);

    @Specialization(guards = "isForward")
    protected void moveNormalDir(LLVMPointer source, LLVMPointer destination, boolean isForward) {
        // The load runs before the store, so this link's value is read before its own destination
        // is written.
        storeNode.executeWithTarget(destination, loadNode.executeWithTarget(source));
        if (nextPrimitiveMoveNode != null) {
            // Moving the lowest part first is right when the destination lies below the source.
            // For example, with source at 4 and destination at 0 in 4-byte links, bytes 4..7 reach
            // 0..3 before 8..11 overwrite 4..7.
            nextPrimitiveMoveNode.executeWithTarget(source.increment(step), destination.increment(step), isForward);
        }
    }

    @Specialization(guards = "!isForward")
    protected void moveReverseDir(LLVMPointer source, LLVMPointer destination, boolean isForward) {
        if (nextPrimitiveMoveNode != null) {
            // The rest of the chain runs first, so the highest part is moved first.
            nextPrimitiveMoveNode.executeWithTarget(source.increment(step), destination.increment(step), isForward);
        }
        // For example, with source at 0 and destination at 4 over 8 bytes, the next link first
        // moves 4..7 to 8..11, then this one moves 0..3 to 4..7, and no byte is overwritten before
        // it is read.
        storeNode.executeWithTarget(destination, loadNode.executeWithTarget(source));
    }

    /**
     * Moves a block of {@code length} bytes from source to destination: through the destination
     * object's own copy if it has one, through {@code memmove} if a foreign object is involved, and
     * else through the chain of primitive moves, in the direction that is safe for overlapping
     * blocks.
     */
    @NodeChild(value = "source", type = LLVMExpressionNode.class)
    @NodeChild(value = "destination", type = LLVMExpressionNode.class)
    @GenerateAOT
    public abstract static class HeadNode extends LLVMExpressionNode {

        /**
         * Used only by the custom-copy and memmove paths; the primitive chain moves whatever its
         * links were built to cover.
         */
        private final long length;
        @Child private LLVMPrimitiveMoveNode primitiveMoveNode;
        @Child private LLVMMemMoveNode memMoveNode;

        protected HeadNode(long length, LLVMPrimitiveMoveNode primitiveMoveNode, LLVMMemMoveNode memMoveNode) {
            this.length = length;
            this.primitiveMoveNode = primitiveMoveNode;
            this.memMoveNode = memMoveNode;
        }

        public abstract Object executeWithTarget(LLVMPointer source, LLVMPointer destination);

        boolean doCustomCopy(LLVMPointer source, LLVMPointer destination, LLVMCopyTargetLibrary copyTargetLib) {
            // Holds only when the destination is managed and its object's copy library accepts
            // length bytes from source at the destination offset.
            return LLVMManagedPointer.isInstance(destination) && copyTargetLib.canCopyFrom(LLVMManagedPointer.cast(destination).getObject(), LLVMManagedPointer.cast(destination).getOffset(), source, length);
        }

        boolean useMemMoveIntrinsic(LLVMPointer source, LLVMPointer destination, LLVMAsForeignLibrary asForeignLib) {
            // Either side being foreign is enough to leave the link chain and hand the block to
            // memmove.
            return asForeignLib.isForeign(source) || asForeignLib.isForeign(destination);
        }

        /**
         * Positive if the destination lies below the source (move forward), negative if above
         * (move backward), zero if they are the same. Blocks in different objects do not overlap
         * and move forward.
         */
        long copyDirection(LLVMPointer source, LLVMPointer destination) {
            if (LLVMNativePointer.isInstance(source) && LLVMNativePointer.isInstance(destination)) {
                // Two native pointers compare by raw address: source 200 and destination 100 give
                // 1, which means a forward move.
                return Long.compare(LLVMNativePointer.cast(source).asNative(), LLVMNativePointer.cast(destination).asNative());
            }
            if (LLVMManagedPointer.isInstance(source) && LLVMManagedPointer.isInstance(destination) &&
                            LLVMManagedPointer.cast(source).getObject() == LLVMManagedPointer.cast(destination).getObject()) {
                // Inside one object the offsets decide: source offset 0 and destination offset 8
                // give -1, which means a backward move.
                return Long.compare(LLVMManagedPointer.cast(source).getOffset(), LLVMManagedPointer.cast(destination).getOffset());
            }
            // Mixed native and managed pointers end here as well.
            return 1;
        }

        /**
         * The later specializations each repeat the negated earlier guards, so for any pair of
         * pointers exactly one case applies. Custom copy is checked first, then memmove, then the
         * direction.
         */
        @Specialization(guards = "doCustomCopy(source, destination, copyTargetLib)")
        protected Object customCopy(LLVMPointer source, LLVMPointer destination,
                        @CachedLibrary(limit = "3") LLVMCopyTargetLibrary copyTargetLib) {
            LLVMManagedPointer target = LLVMManagedPointer.cast(destination);
            copyTargetLib.copyFrom(target.getObject(), target.getOffset(), source, length);
            // Every path yields null, because the node is run only for its effect on memory.
            return null;
        }

        @Specialization(guards = {"!doCustomCopy(source, destination, copyTargetLib)", "useMemMoveIntrinsic(source, destination, asForeignLib)"})
        protected Object delegateToMemMove(LLVMPointer source, LLVMPointer destination,
                        @SuppressWarnings("unused") @CachedLibrary(limit = "3") LLVMCopyTargetLibrary copyTargetLib,
                        @SuppressWarnings("unused") @CachedLibrary(limit = "3") LLVMAsForeignLibrary asForeignLib) {
            // memmove takes the destination first and then the source, the reverse of this node's
            // own argument order.
            memMoveNode.executeWithTarget(destination, source, length);
            return null;
        }

        @Specialization(guards = {"!doCustomCopy(source, destination, copyTargetLib)", "!useMemMoveIntrinsic(source, destination, asForeignLib)", "copyDirection(source, destination) > 0"})
        protected Object primitiveMoveInForwardDir(LLVMPointer source, LLVMPointer destination,
                        @SuppressWarnings("unused") @CachedLibrary(limit = "3") LLVMCopyTargetLibrary copyTargetLib,
                        @SuppressWarnings("unused") @CachedLibrary(limit = "3") LLVMAsForeignLibrary asForeignLib) {
            // Destination below source, so the links store from the lowest position upward.
            primitiveMoveNode.executeWithTarget(source, destination, true);
            return null;
        }

        @Specialization(guards = {"!doCustomCopy(source, destination, copyTargetLib)", "!useMemMoveIntrinsic(source, destination, asForeignLib)", "copyDirection(source, destination) < 0"})
        protected Object primitiveMoveInBackwardDir(LLVMPointer source, LLVMPointer destination,
                        @SuppressWarnings("unused") @CachedLibrary(limit = "3") LLVMCopyTargetLibrary copyTargetLib,
                        @SuppressWarnings("unused") @CachedLibrary(limit = "3") LLVMAsForeignLibrary asForeignLib) {
            // Destination above source, so the chain stores from the highest position downward.
            primitiveMoveNode.executeWithTarget(source, destination, false);
            return null;
        }

        @Specialization(guards = {"!doCustomCopy(source, destination, copyTargetLib)", "!useMemMoveIntrinsic(source, destination, asForeignLib)", "copyDirection(source, destination) == 0"})
        protected Object noOp(@SuppressWarnings("unused") LLVMPointer source, @SuppressWarnings("unused") LLVMPointer destination,
                        @SuppressWarnings("unused") @CachedLibrary(limit = "3") LLVMCopyTargetLibrary copyTargetLib,
                        @SuppressWarnings("unused") @CachedLibrary(limit = "3") LLVMAsForeignLibrary asForeignLib) {
            // Source and destination are the same address, so no load or store is done at all.
            return null;
        }
    }
}

/*
 * Runs ManagedMemMoveHelperNode by switching on the unit size and calling the matching doI* method
 * with a load and a store node of that width. Each width has its own pair of children, created and
 * inserted the first time that width is seen, so a helper that only moves 8-byte units holds only
 * the I64 pair. UnitSizeNodeGen runs UnitSizeNode's one computation directly and keeps no state.
 */
package com.oracle.truffle.llvm.runtime.nodes.memory;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI16LoadNode.LLVMI16OffsetLoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI32LoadNode.LLVMI32OffsetLoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI64LoadNode.LLVMI64OffsetLoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI8LoadNode.LLVMI8OffsetLoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.store.LLVMI16StoreNode.LLVMI16OffsetStoreNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.store.LLVMI32StoreNode.LLVMI32OffsetStoreNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.store.LLVMI64StoreNode.LLVMI64OffsetStoreNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.store.LLVMI8StoreNode.LLVMI8OffsetStoreNode;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

/**
 * Picks the specialization of {@link ManagedMemMoveHelperNode} by the unit size; the load and
 * store of each width are created on first use.
 */
@GeneratedBy(ManagedMemMoveHelperNode.class)
public final class ManagedMemMoveHelperNodeGen extends ManagedMemMoveHelperNode {

    /**
     * Each load field stays null until the first move of its width; the store of the same width is
     * always set in the same step.
     */
    @Child private LLVMI8OffsetLoadNode loadI8;
    @Child private LLVMI8OffsetStoreNode storeI8;
    @Child private LLVMI16OffsetLoadNode loadI16;
    @Child private LLVMI16OffsetStoreNode storeI16;
    @Child private LLVMI32OffsetLoadNode loadI32;
    @Child private LLVMI32OffsetStoreNode storeI32;
    @Child private LLVMI64OffsetLoadNode loadI64;
    @Child private LLVMI64OffsetStoreNode storeI64;

    private ManagedMemMoveHelperNodeGen(boolean targetManaged, boolean sourceManaged) {
        super(targetManaged, sourceManaged);
    }

    @Override
    public void execute(LLVMPointer target, LLVMPointer source, int unitSize) {
        // Chooses only by unitSize; the managed or native flags are not looked at here, since
        // callers test guard before calling execute.
        switch (unitSize) {
            case 1:
                // Testing only the load is enough, because the load and store of one width are
                // always created together.
                if (loadI8 == null) {
                    // insert makes the new node a child of this one before it is first executed.
                    loadI8 = insert(LLVMI8OffsetLoadNode.create());
                    storeI8 = insert(LLVMI8OffsetStoreNode.create());
                }
                doI8(target, source, unitSize, loadI8, storeI8);
                return;
            case 2:
                if (loadI16 == null) {
                    loadI16 = insert(LLVMI16OffsetLoadNode.create());
                    storeI16 = insert(LLVMI16OffsetStoreNode.create());
                }
                doI16(target, source, unitSize, loadI16, storeI16);
                return;
            case 4:
                if (loadI32 == null) {
                    loadI32 = insert(LLVMI32OffsetLoadNode.create());
                    storeI32 = insert(LLVMI32OffsetStoreNode.create());
                }
                doI32(target, source, unitSize, loadI32, storeI32);
                return;
            case 8:
                if (loadI64 == null) {
                    loadI64 = insert(LLVMI64OffsetLoadNode.create());
                    storeI64 = insert(LLVMI64OffsetStoreNode.create());
                }
                doI64(target, source, unitSize, loadI64, storeI64);
                return;
            default:
                // Reached for any size other than 1, 2, 4 or 8; the exception carries the pointers
                // and the size. UnitSizeNode never returns such a size.
                throw new UnsupportedSpecializationException(this, null, target, source, unitSize);
        }
    }

    @NeverDefault
    public static ManagedMemMoveHelperNode create(boolean targetManaged, boolean sourceManaged) {
        return new ManagedMemMoveHelperNodeGen(targetManaged, sourceManaged);
    }

    /**
     * Runs the one specialization of {@link ManagedMemMoveHelperNode.UnitSizeNode}.
     */
    @GeneratedBy(ManagedMemMoveHelperNode.UnitSizeNode.class)
    public static final class UnitSizeNodeGen extends ManagedMemMoveHelperNode.UnitSizeNode {

        /**
         * No fields: the unit size depends only on the arguments.
         */
        private UnitSizeNodeGen() {
        }

        @Override
        public int execute(LLVMPointer target, LLVMPointer source, long length) {
            // Each call computes the size afresh from the two pointers and the length.
            return doUnitSize(target, source, length);
        }

        @NeverDefault
        public static ManagedMemMoveHelperNode.UnitSizeNode create() {
            return new UnitSizeNodeGen();
        }
    }
}

/*
 * Moves one unit of memory from source to target by an integer load and a store of the unit's
 * width, both at offset 0 from the given pointers. create() records from its two sample pointers
 * whether each side is managed, and guard() lets a caller reuse a helper only for later pairs of
 * the same kinds. UnitSizeNode chooses the width for a whole move, and the caller then steps both
 * pointers by that width and calls execute once per unit.
 */
package com.oracle.truffle.llvm.runtime.nodes.memory;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI16LoadNode.LLVMI16OffsetLoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI32LoadNode.LLVMI32OffsetLoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI64LoadNode.LLVMI64OffsetLoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI8LoadNode.LLVMI8OffsetLoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.store.LLVMI16StoreNode.LLVMI16OffsetStoreNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.store.LLVMI32StoreNode.LLVMI32OffsetStoreNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.store.LLVMI64StoreNode.LLVMI64OffsetStoreNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.store.LLVMI8StoreNode.LLVMI8OffsetStoreNode;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

/**
 * Moves one unit of 1, 2, 4 or 8 bytes between two pointers of which at least one points into a
 * managed object, by a load and a store of that width. A helper is made for one combination of
 * native and managed pointers and only applies to that.
 */
public abstract class ManagedMemMoveHelperNode extends LLVMNode {

    /**
     * Set once at construction and compared by guard against each new pair of pointers.
     */
    private final boolean targetManaged;
    private final boolean sourceManaged;

    protected ManagedMemMoveHelperNode(boolean targetManaged, boolean sourceManaged) {
        this.targetManaged = targetManaged;
        this.sourceManaged = sourceManaged;
    }

    @NeverDefault
    public static ManagedMemMoveHelperNode create(LLVMPointer target, LLVMPointer source) {
        // Only the kinds of these two pointers are kept, not the pointers themselves.
        return ManagedMemMoveHelperNodeGen.create(LLVMManagedPointer.isInstance(target), LLVMManagedPointer.isInstance(source));
    }

    public boolean guard(LLVMPointer target, LLVMPointer source) {
        // Both sides must match; e.g. a helper made for a managed target and a native source
        // rejects two managed pointers.
        return LLVMManagedPointer.isInstance(target) == targetManaged && LLVMManagedPointer.isInstance(source) == sourceManaged;
    }

    /**
     * unitSize must be 1, 2, 4 or 8; any other value matches no specialization.
     */
    public abstract void execute(LLVMPointer target, LLVMPointer source, int unitSize);

    @Specialization(guards = "unitSize == 1")
    protected void doI8(LLVMPointer target, LLVMPointer source, @SuppressWarnings("unused") int unitSize,
                    @Cached LLVMI8OffsetLoadNode load,
                    @Cached LLVMI8OffsetStoreNode store) {
        // The load runs before the store, so the whole unit is read before any target byte in it
        // is written.
        store.executeWithTarget(target, 0, load.executeWithTarget(source, 0));
    }

    @Specialization(guards = "unitSize == 2")
    protected void doI16(LLVMPointer target, LLVMPointer source, @SuppressWarnings("unused") int unitSize,
                    @Cached LLVMI16OffsetLoadNode load,
                    @Cached LLVMI16OffsetStoreNode store) {
        store.executeWithTarget(target, 0, load.executeWithTarget(source, 0));
    }

    @Specialization(guards = "unitSize == 4")
    protected void doI32(LLVMPointer target, LLVMPointer source, @SuppressWarnings("unused") int unitSize,
                    @Cached LLVMI32OffsetLoadNode load,
                    @Cached LLVMI32OffsetStoreNode store) {
        store.executeWithTarget(target, 0, load.executeWithTarget(source, 0));
    }

    @Specialization(guards = "unitSize == 8")
    protected void doI64(LLVMPointer target, LLVMPointer source, @SuppressWarnings("unused") int unitSize,
                    @Cached LLVMI64OffsetLoadNode load,
                    @Cached LLVMI64OffsetStoreNode store) {
        store.executeWithTarget(target, 0, load.executeWithTarget(source, 0));
    }

    /**
     * The unit of a move: the widest of 8, 4, 2 and 1 bytes that divides the length and both
     * offsets (for a native pointer, its address), so that every unit is aligned.
     */
    public abstract static class UnitSizeNode extends LLVMNode {

        public abstract int execute(LLVMPointer target, LLVMPointer source, long length);

        @Specialization
        protected int doUnitSize(LLVMPointer target, LLVMPointer source, long length) {
            // ORing the three values leaves a low bit set if any of them has it set, so one mask
            // test checks all three. Example: length 24, target offset 8, source offset 4 give
            // 24|8|4 = 28; 28 & 7 = 4 rules out 8, and 28 & 3 = 0 gives 4.
            long bits = length | offset(target) | offset(source);
            // Tries 8, 4, then 2; 1 divides everything, so it is the fallback. A zero length with
            // offsets 0 gives 8.
            for (int unitSize = 8; unitSize > 1; unitSize /= 2) {
                if ((bits & (unitSize - 1)) == 0) {
                    return unitSize;
                }
            }
            return 1;
        }

        private static long offset(LLVMPointer pointer) {
            // For a native pointer the whole address is used, since only its low three bits affect
            // the result.
            return LLVMManagedPointer.isInstance(pointer) ? LLVMManagedPointer.cast(pointer).getOffset() : LLVMNativePointer.cast(pointer).asNative();
        }
    }
}

/*
 * Implements memmove where the target and source may each be native or managed. A call goes to the
 * first specialization whose guards fit. With a managed target, the target object's
 * LLVMCopyTargetLibrary may take the whole copy. Other moves that touch a managed object are split
 * into aligned units, each moved by a ManagedMemMoveHelperNode, forward or, inside one object with
 * the target above the source, backward. Once those cached cases are used up, doManagedSlowPath
 * replaces them and copies byte by byte. Values with no managed side become native addresses,
 * copied by a Java loop up to 256 bytes and by the memory's memmove beyond that.
 */
package com.oracle.truffle.llvm.runtime.nodes.memory;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GenerateUncached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.library.CachedLibrary;
import com.oracle.truffle.api.profiles.CountingConditionProfile;
import com.oracle.truffle.llvm.runtime.LLVMContext;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMCopyTargetLibrary;
import com.oracle.truffle.llvm.runtime.memory.LLVMMemMoveNode;
import com.oracle.truffle.llvm.runtime.memory.LLVMNativeMemory;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMNode;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMToNativeNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI8LoadNode.LLVMI8OffsetLoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI8LoadNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.memory.store.LLVMI8StoreNode.LLVMI8OffsetStoreNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.store.LLVMI8StoreNodeGen;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

/**
 * {@code memmove} between any mix of native memory and managed objects. Moves that touch a
 * managed object go unit by unit through loads and stores (or the target object's own copy, if it
 * has one); moves between native addresses copy native memory directly.
 */
@GenerateUncached
@GenerateAOT
public abstract class NativeProfiledMemMove extends LLVMNode implements LLVMMemMoveNode {

    @Override
    public abstract void executeWithTarget(Object target, Object source, long length);

    /**
     * Lets the target object decide, for this offset, source and length, whether it copies the
     * data itself; the helper cases use the negated test, so they never overlap with the
     * custom-copy cases.
     */
    static boolean doCustomCopy(LLVMManagedPointer target, LLVMPointer source, long length, LLVMCopyTargetLibrary copyTargetLib) {
        return copyTargetLib.canCopyFrom(target.getObject(), target.getOffset(), source, length);
    }

    static boolean isManaged(LLVMPointer pointer) {
        return LLVMManagedPointer.isInstance(pointer);
    }

    /**
     * Distinct objects only: a copy within one object goes to doManagedAliasing, which picks the
     * direction. Up to eight instances, one per cached library; past that, calls fall through to
     * later cases and finally to doManagedSlowPath.
     */
    @Specialization(guards = {"target.getObject() != source.getObject()", "doCustomCopy(target, source, length, copyTargetLib)"}, limit = "8")
    protected void doManagedCustomCopy(LLVMManagedPointer target, LLVMManagedPointer source, long length,
                    @CachedLibrary("target.getObject()") LLVMCopyTargetLibrary copyTargetLib) {
        copyTargetLib.copyFrom(target.getObject(), target.getOffset(), source, length);
    }

    /**
     * helper.guard ties each instance to the managed/native combination its helper was made for.
     * With different objects no byte is both read and written, so a forward copy is enough.
     */
    @Specialization(guards = {"helper.guard(target, source)", "target.getObject() != source.getObject()", "!doCustomCopy(target, source, length, copyTargetLib)"}, limit = "8")
    protected void doManagedNonAliasing(LLVMManagedPointer target, LLVMManagedPointer source, long length,
                    @Cached(parameters = {"target", "source"}) ManagedMemMoveHelperNode helper,
                    @Cached ManagedMemMoveHelperNode.UnitSizeNode unitSizeNode,
                    @SuppressWarnings("unused") @CachedLibrary("target.getObject()") LLVMCopyTargetLibrary copyTargetLib) {
        copyForward(target, source, length, helper, unitSizeNode);
    }

    @Specialization(guards = {"helper.guard(target, source)", "target.getObject() == source.getObject()", "!doCustomCopy(target, source, length, copyTargetLib)"}, limit = "8")
    protected void doManagedAliasing(LLVMManagedPointer target, LLVMManagedPointer source, long length,
                    @Cached(parameters = {"target", "source"}) ManagedMemMoveHelperNode helper,
                    @Cached ManagedMemMoveHelperNode.UnitSizeNode unitSizeNode,
                    @Cached CountingConditionProfile canCopyForward,
                    @SuppressWarnings("unused") @CachedLibrary("target.getObject()") LLVMCopyTargetLibrary copyTargetLib) {
        // with the target below the source, a forward copy reads each byte before overwriting it
        if (canCopyForward.profile(target.getOffset() <= source.getOffset())) {
            copyForward(target, source, length, helper, unitSizeNode);
        } else {
            // Target above the source: copying from the end reads each source byte before it is
            // overwritten. Example: target offset 4, source offset 0, length 8 give unit size 4;
            // bytes 4..7 move first, then 0..3.
            copyBackward(target, source, length, helper, unitSizeNode);
        }
    }

    /**
     * Managed target and native source when the target object does not copy itself; always copied
     * forward.
     */
    @Specialization(guards = {"helper.guard(target, source)", "!doCustomCopy(target, source, length, copyTargetLib)"}, limit = "4")
    protected void doManagedNative(LLVMManagedPointer target, LLVMNativePointer source, long length,
                    @Cached(parameters = {"target", "source"}) ManagedMemMoveHelperNode helper,
                    @Cached ManagedMemMoveHelperNode.UnitSizeNode unitSizeNode,
                    @SuppressWarnings("unused") @CachedLibrary("target.getObject()") LLVMCopyTargetLibrary copyTargetLib) {
        copyForward(target, source, length, helper, unitSizeNode);
    }

    /**
     * A managed target whose object takes a copy from this native source.
     */
    @Specialization(guards = "doCustomCopy(target, source, length, copyTargetLib)", limit = "4")
    protected void doManagedNativeCustomCopy(LLVMManagedPointer target, LLVMNativePointer source, long length,
                    @CachedLibrary("target.getObject()") LLVMCopyTargetLibrary copyTargetLib) {
        copyTargetLib.copyFrom(target.getObject(), target.getOffset(), source, length);
    }

    /**
     * Native target and managed source: no copy library is consulted, since the target is not an
     * object, and the copy always runs forward.
     */
    @Specialization(guards = "helper.guard(target, source)", limit = "4")
    protected void doNativeManaged(LLVMNativePointer target, LLVMManagedPointer source, long length,
                    @Cached(parameters = {"target", "source"}) ManagedMemMoveHelperNode helper,
                    @Cached ManagedMemMoveHelperNode.UnitSizeNode unitSizeNode) {
        copyForward(target, source, length, helper, unitSizeNode);
    }

    /**
     * Any move that touches a managed object, byte by byte; backwards when the target lies above
     * the source in the same object.
     */
    @Specialization(replaces = {"doManagedCustomCopy", "doManagedNonAliasing", "doManagedAliasing", "doManagedNative", "doManagedNativeCustomCopy", "doNativeManaged"}, guards = "isManaged(target) || isManaged(source)")
    protected void doManagedSlowPath(LLVMPointer target, LLVMPointer source, long length) {
        // Uncached I8 nodes are fetched on each call, so this case keeps no per-site state.
        LLVMI8OffsetLoadNode load = LLVMI8LoadNodeGen.LLVMI8OffsetLoadNodeGen.getUncached();
        LLVMI8OffsetStoreNode store = LLVMI8StoreNodeGen.LLVMI8OffsetStoreNodeGen.getUncached();
        // Backward only when both pointers are in the same object and the target offset is
        // greater; every other mix copies forward.
        boolean backward = isManaged(target) && isManaged(source) && LLVMManagedPointer.cast(target).getObject() == LLVMManagedPointer.cast(source).getObject() &&
                        LLVMManagedPointer.cast(target).getOffset() > LLVMManagedPointer.cast(source).getOffset();
        for (long i = 0; i < length; i++) {
            // For length 3 going backward, i = 0, 1, 2 gives offsets 2, 1, 0.
            long offset = backward ? length - 1 - i : i;
            store.executeWithTarget(target, offset, load.executeWithTarget(source, offset));
        }
    }

    /**
     * Only for short moves; once a move over 256 bytes arrives, doNative replaces this case, and
     * every later length goes to doNative.
     */
    @Specialization(guards = "length <= 256")
    protected void doInJava(Object target, Object source, long length,
                    @Cached LLVMToNativeNode convertTarget,
                    @Cached LLVMToNativeNode convertSource) {
        // Both sides are converted to native addresses first, even if that makes a value native.
        long targetAddress = convertTarget.executeWithTarget(target).asNative();
        long sourceAddress = convertSource.executeWithTarget(source).asNative();
        LLVMNativeMemory memory = LLVMContext.get(this).getMemory();
        // Same direction rule as for managed objects, now by address; equal addresses copy
        // forward, writing each byte with its own value.
        if (targetAddress <= sourceAddress) {
            for (long i = 0; i < length; i++) {
                memory.putI8(targetAddress + i, memory.getI8(sourceAddress + i));
            }
        } else {
            // Counts down from length - 1 to 0; a zero length runs no iteration.
            for (long i = length - 1; i >= 0; i--) {
                memory.putI8(targetAddress + i, memory.getI8(sourceAddress + i));
            }
        }
    }

    @Specialization(replaces = "doInJava")
    protected void doNative(Object target, Object source, long length,
                    @Cached LLVMToNativeNode convertTarget,
                    @Cached LLVMToNativeNode convertSource) {
        // One call to the native memory's memmove with target address, source address and length,
        // in that order.
        LLVMContext.get(this).getMemory().memmove(convertTarget.executeWithTarget(target).asNative(), convertSource.executeWithTarget(source).asNative(), length);
    }

    private static void copyForward(LLVMPointer target, LLVMPointer source, long length, ManagedMemMoveHelperNode helper, ManagedMemMoveHelperNode.UnitSizeNode unitSizeNode) {
        // The unit size divides the length, so stepping by it ends exactly at the length; e.g.
        // length 12 with unit 4 gives i = 0, 4, 8.
        int unitSize = unitSizeNode.execute(target, source, length);
        for (long i = 0; i < length; i += unitSize) {
            helper.execute(target.increment(i), source.increment(i), unitSize);
        }
    }

    private static void copyBackward(LLVMPointer target, LLVMPointer source, long length, ManagedMemMoveHelperNode helper, ManagedMemMoveHelperNode.UnitSizeNode unitSizeNode) {
        int unitSize = unitSizeNode.execute(target, source, length);
        // Starts at the last unit and steps down; length 12 with unit 4 gives i = 8, 4, 0, and a
        // zero length starts below 0 and does nothing.
        for (long i = length - unitSize; i >= 0; i -= unitSize) {
            helper.execute(target.increment(i), source.increment(i), unitSize);
        }
    }
}

/*
 * Copies a struct of fixed byte size, taken from the structSize node field, from a source pointer
 * to a destination through a memory-move node. Specializations split on size zero, plain native
 * pointers, pairs of auto deref handles, managed destinations, and sources that first need
 * conversion to native. A variadic compound value is unwrapped once by storing its inner address
 * through a second, recursive instance of this node, whose isRecursive flag blocks any further
 * unwrapping. Every copying path passes getStructSize() as the length.
 */
package com.oracle.truffle.llvm.runtime.nodes.memory.store;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.NodeField;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.llvm.runtime.LLVMContext;
import com.oracle.truffle.llvm.runtime.LLVMVarArgCompoundValue;
import com.oracle.truffle.llvm.runtime.memory.LLVMMemMoveNode;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMStoreNode;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMToNativeNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.NativeProfiledMemMoveNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMDerefHandleGetReceiverNode;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

/**
 * Stores a struct by value: copies structSize bytes from the value (a pointer to the struct) to
 * the address. Deref handles are followed to their objects.
 */
@NodeField(name = "structSize", type = long.class)
@GenerateAOT
public abstract class LLVMStructStoreNode extends LLVMStoreNode {

    /**
     * Shared by every copying specialization; it moves exactly getStructSize() bytes between the
     * two pointers.
     */
    @Child private LLVMMemMoveNode memMove;

    /**
     * True only for the instance made by createRecursive, and used as the guard that stops
     * unwrapping a compound value twice.
     */
    final boolean isRecursive;

    protected LLVMStructStoreNode(LLVMMemMoveNode memMove, boolean isRecursive) {
        this.memMove = memMove;
        this.isRecursive = isRecursive;
    }

    protected LLVMStructStoreNode(LLVMMemMoveNode memMove) {
        this(memMove, false);
    }

    /**
     * The default chain ends in a new NativeProfiledMemMoveNodeGen with isRecursive false.
     */
    protected LLVMStructStoreNode() {
        this(false);
    }

    protected LLVMStructStoreNode(boolean isRecursive) {
        this(NativeProfiledMemMoveNodeGen.create(), isRecursive);
    }

    public abstract long getStructSize();

    /**
     * The store of the struct inside a variadic compound value; it does not unwrap again.
     */
    @NeverDefault
    LLVMStructStoreNode createRecursive() {
        // The two nulls give the new node no operand expressions; it is only driven through
        // executeWithTarget, and it copies the same number of bytes as this node.
        return LLVMStructStoreNodeGen.create(true, null, null, getStructSize());
    }

    /**
     * A zero size matches before any pointer test, so nothing is read or written whatever the
     * operands are.
     */
    @Specialization(guards = "getStructSize() == 0")
    protected void noCopy(@SuppressWarnings("unused") Object address, @SuppressWarnings("unused") Object value) {
    }

    /**
     * Taken only when neither pointer is a handle; as soon as doConvert is activated it replaces
     * this specialization.
     */
    @Specialization(guards = {"getStructSize() > 0", "!isAutoDerefHandle(address)", "!isAutoDerefHandle(value)"})
    protected void doOp(LLVMNativePointer address, LLVMNativePointer value) {
        memMove.executeWithTarget(address, value, getStructSize());
    }

    /**
     * Both operands must be handles; if only one of them is, this specialization is skipped and
     * another must match. Each handle is resolved to its receiver before the managed copy.
     */
    @Specialization(guards = {"getStructSize() > 0", "isAutoDerefHandle(address)", "isAutoDerefHandle(value)"})
    protected void doOpDerefHandle(LLVMNativePointer address, LLVMNativePointer value,
                    @Cached LLVMDerefHandleGetReceiverNode getReceiver) {
        doManaged(getReceiver.execute(address.asNative()), getReceiver.execute(value.asNative()));
    }

    /**
     * Any pointer source is accepted, so native and managed sources can both be copied into a
     * managed destination.
     */
    @Specialization(guards = "getStructSize() > 0")
    protected void doManaged(LLVMManagedPointer address, LLVMPointer value) {
        memMove.executeWithTarget(address, value, getStructSize());
    }

    /**
     * Covers native destinations whose source is a managed pointer, or a native one after doOp is
     * gone. The source is first converted to a native pointer.
     */
    @Specialization(guards = {"getStructSize() > 0", "!isAutoDerefHandle(address)"}, replaces = "doOp")
    protected void doConvert(LLVMNativePointer address, LLVMPointer value,
                    @Cached("createToNativeWithTarget()") LLVMToNativeNode toNative) {
        LLVMNativePointer source = toNative.executeWithTarget(value);
        // a deref handle is no real memory, so the copy reads the object it stands for
        memMove.executeWithTarget(address, isAutoDerefHandle(source) ? LLVMContext.get(this).getDerefHandleTarget(source.asNative()) : source, getStructSize());
    }

    /**
     * The compound value is replaced by its inner address, and the store is repeated by the
     * recursive node. That node has isRecursive set, so a compound value reached through it is not
     * unwrapped again; a size of zero still ends in noCopy there.
     */
    @Specialization(guards = "!isRecursive")
    protected void doVarArgCompoundValue(LLVMNativePointer address, LLVMVarArgCompoundValue value,
                    @Cached("createRecursive()") LLVMStructStoreNode recursionNode) {
        recursionNode.executeWithTarget(address, value.getAddr());
    }
}

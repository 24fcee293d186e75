/*
 * Stores a struct value at an address by picking among specializations according to the struct
 * size and the runtime kinds of the address and value. execute evaluates the two child expressions
 * and then runs the same dispatch as executeWithTarget. That dispatch tests the bits of state,
 * runs the first active case whose guards hold, and otherwise falls back to executeAndSpecialize,
 * which chooses a case, sets its bit and builds any cached child it needs. prepareForAOT switches
 * on every applicable case ahead of time and sets bit 0; resetAOT undoes this on the first
 * interpreted call so specialization restarts from real values.
 */
package com.oracle.truffle.llvm.runtime.nodes.memory.store;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.Idempotent;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.NodeUtil;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.llvm.runtime.LLVMVarArgCompoundValue;
import com.oracle.truffle.llvm.runtime.memory.LLVMMemMoveNode;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMExpressionNode;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMToNativeNode;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMTypes;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMDerefHandleGetReceiverNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMDerefHandleGetReceiverNodeGen;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

import java.lang.invoke.VarHandle;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Instances come only from the static create factories, whose private constructors mirror the
 * superclass constructors and add the two child expressions and the size.
 */
@GeneratedBy(LLVMStructStoreNode.class)
@SuppressWarnings("javadoc")
public final class LLVMStructStoreNodeGen extends LLVMStructStoreNode implements GenerateAOT.Provider {

    /**
     * A size of zero selects noCopy before any type check; positive sizes enable the copying
     * cases, and any other value leaves only the varargs case available.
     */
    private final long structSize;
    @Child private LLVMExpressionNode address;
    @Child private LLVMExpressionNode value;

    /**
     * Bit 0 marks AOT preparation, and bits 1 to 6 are noCopy, doOp, doConvert, doOpDerefHandle,
     * doManaged and doVarArgCompoundValue in that order; each cached child below is written before
     * its bit is set.
     */
    private @CompilerDirectives.CompilationFinal int state;

    /**
     * Receiver lookup for doOpDerefHandle; it stays null until that case is first chosen or AOT
     * preparation runs, and resetAOT sets it back to null.
     */
    @Child private LLVMDerefHandleGetReceiverNode opDerefHandleGetReceiver;
    /**
     * Holder for the to-native conversion child used by doConvert, with the same lifecycle as the
     * field above.
     */
    @Child private ConvertData convertCache;
    /**
     * Holder for the nested store node used by doVarArgCompoundValue, created only when
     * isRecursive is false.
     */
    @Child private VarArgCompoundValueData varArgCompoundValueCache;

    private LLVMStructStoreNodeGen(LLVMMemMoveNode memMove, boolean isRecursive, LLVMExpressionNode address, LLVMExpressionNode value, long structSize) {
        super(memMove, isRecursive);
        this.structSize = structSize;
        this.address = address;
        this.value = value;
    }

    private LLVMStructStoreNodeGen(LLVMMemMoveNode memMove, LLVMExpressionNode address, LLVMExpressionNode value, long structSize) {
        super(memMove);
        this.structSize = structSize;
        this.address = address;
        this.value = value;
    }

    private LLVMStructStoreNodeGen(LLVMExpressionNode address, LLVMExpressionNode value, long structSize) {
        this.structSize = structSize;
        this.address = address;
        this.value = value;
    }

    private LLVMStructStoreNodeGen(boolean isRecursive, LLVMExpressionNode address, LLVMExpressionNode value, long structSize) {
        super(isRecursive);
        this.structSize = structSize;
        this.address = address;
        this.value = value;
    }

    /**
     * Marked idempotent so the dispatch can assert the size guard again on each call without it
     * ever giving a different answer.
     */
    @Override
    public @Idempotent long getStructSize() {
        return this.structSize;
    }

    @Override
    public void executeWithTarget(Object addressValue_, Object valueValue_) {
        int state_0 = state;
        // After prepareForAOT the bits describe speculative cases rather than observed ones, so
        // the interpreter goes straight to executeAndSpecialize, which clears them first.
        if (CompilerDirectives.inInterpreter() && ((state_0 & 0b1) != 0 /* only-active is-prepared-for-aot */)) {
            executeAndSpecialize(addressValue_, valueValue_);
            return;
        }
        // The mask 0b1111110 covers bits 1 to 6 and leaves out the AOT bit.
        if ((state_0 & 0b1111110) != 0 /* any specialization active */) {
            // noCopy checks neither argument's type, so with size zero any pair is accepted.
            if ((state_0 & 0b0000010) != 0 /* is-active noCopy */) {
                assert DSLSupport.assertIdempotence((this).getStructSize() == 0L);
                noCopy(addressValue_, valueValue_);
                return;
            } else if ((state_0 & 0b0010100) != 0 /* is-active doOp || doOpDerefHandle */ && (LLVMTypes.isNativePointer(addressValue_))) {
                LLVMNativePointer addressValue_1 = (LLVMNativePointer) LLVMTypes.asNativePointer(addressValue_);
                if ((LLVMTypes.isNativePointer(valueValue_))) {
                    LLVMNativePointer valueValue_1 = (LLVMNativePointer) LLVMTypes.asNativePointer(valueValue_);
                    if ((state_0 & 0b0000100) != 0 /* is-active doOp */) {
                        assert DSLSupport.assertIdempotence((this).getStructSize() > 0L);
                        // doOp needs neither pointer to be an auto-deref handle, while
                        // doOpDerefHandle needs both; a mixed pair misses both and continues to
                        // the doConvert check.
                        if (!isAutoDerefHandle(addressValue_1) && !isAutoDerefHandle(valueValue_1)) {
                            doOp(addressValue_1, valueValue_1);
                            return;
                        }

                    }
                    if ((state_0 & 0b0010000) != 0 /* is-active doOpDerefHandle */) {
                        LLVMDerefHandleGetReceiverNode opDerefHandleGetReceiver_ = this.opDerefHandleGetReceiver;
                        // Null is possible before the cache is published or after resetAOT, and it
                        // sends the call to the slow path instead of failing.
                        if (opDerefHandleGetReceiver_ != null) {
                            assert DSLSupport.assertIdempotence((this).getStructSize() > 0L);
                            if (isAutoDerefHandle(addressValue_1) && isAutoDerefHandle(valueValue_1)) {
                                doOpDerefHandle(addressValue_1, valueValue_1, opDerefHandleGetReceiver_);
                                return;
                            }

                        }
                    }
                }

            }
            // The mask 0b0101000 joins doConvert and doManaged, which both accept any pointer as
            // the value.
            if ((state_0 & 0b0101000) != 0 && (LLVMTypes.isPointer(valueValue_))) {
                LLVMPointer valueValue_1 = (LLVMPointer) LLVMTypes.asPointer(valueValue_);
                if ((state_0 & 0b0100000) != 0 /* is-active doManaged */ && (LLVMTypes.isManagedPointer(addressValue_))) {
                    LLVMManagedPointer addressValue_1 = (LLVMManagedPointer) LLVMTypes.asManagedPointer(addressValue_);
                    assert DSLSupport.assertIdempotence((this).getStructSize() > 0L);
                    doManaged(addressValue_1, valueValue_1);
                    return;
                }
                if ((state_0 & 0b0001000) != 0 /* is-active doConvert */ && (LLVMTypes.isNativePointer(addressValue_))) {
                    LLVMNativePointer addressValue_1 = (LLVMNativePointer) LLVMTypes.asNativePointer(addressValue_);
                    ConvertData s4_ = this.convertCache;
                    if (s4_ != null) {
                        assert DSLSupport.assertIdempotence((this).getStructSize() > 0L);
                        // Only the address is tested for being a handle here; the value may be a
                        // managed or a native pointer.
                        if (!isAutoDerefHandle(addressValue_1)) {
                            doConvert(addressValue_1, valueValue_1, s4_.toNative_);
                            return;
                        }

                    }
                }
            }
            // Tried last, because the value is an LLVMVarArgCompoundValue rather than a pointer.
            if ((state_0 & 0b1000000) != 0 /* is-active doVarArgCompoundValue */ && (LLVMTypes.isNativePointer(addressValue_))) {
                LLVMNativePointer addressValue_1 = (LLVMNativePointer) LLVMTypes.asNativePointer(addressValue_);
                if (valueValue_ instanceof LLVMVarArgCompoundValue) {
                    LLVMVarArgCompoundValue valueValue_1 = (LLVMVarArgCompoundValue) valueValue_;
                    VarArgCompoundValueData s6_ = this.varArgCompoundValueCache;
                    if (s6_ != null) {
                        // Only a node whose isRecursive is false creates this cache, so the
                        // assertion restates the guard from executeAndSpecialize.
                        assert DSLSupport.assertIdempotence(!(this).isRecursive);
                        doVarArgCompoundValue(addressValue_1, valueValue_1, s6_.recursionNode_);
                        return;
                    }
                }
            }

        }
        // Reached when no active case matched; compiled code is invalidated so the new state bit
        // can be folded in when it is compiled again.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        executeAndSpecialize(addressValue_, valueValue_);
    }

    @Override
    public void execute(VirtualFrame frameValue) {
        int state_0 = state;
        Object addressValue_ = this.address.executeGeneric(frameValue);
        Object valueValue_ = this.value.executeGeneric(frameValue);
        if (CompilerDirectives.inInterpreter() && ((state_0 & 0b1) != 0 /* only-active is-prepared-for-aot */)) {
            executeAndSpecialize(addressValue_, valueValue_);
            return;
        }
        // Same case order and guards as executeWithTarget.
        if ((state_0 & 0b1111110) != 0 /* any specialization active */) {
            if ((state_0 & 0b0000010) != 0 /* is-active noCopy */) {
                assert DSLSupport.assertIdempotence((this).getStructSize() == 0L);
                noCopy(addressValue_, valueValue_);
                return;
            } else if ((state_0 & 0b0010100) != 0 /* is-active doOp || doOpDerefHandle */ && (LLVMTypes.isNativePointer(addressValue_))) {
                LLVMNativePointer addressValue_1 = (LLVMNativePointer) LLVMTypes.asNativePointer(addressValue_);
                if ((LLVMTypes.isNativePointer(valueValue_))) {
                    LLVMNativePointer valueValue_1 = (LLVMNativePointer) LLVMTypes.asNativePointer(valueValue_);
                    if ((state_0 & 0b0000100) != 0 /* is-active doOp */) {
                        assert DSLSupport.assertIdempotence((this).getStructSize() > 0L);
                        if (!isAutoDerefHandle(addressValue_1) && !isAutoDerefHandle(valueValue_1)) {
                            doOp(addressValue_1, valueValue_1);
                            return;
                        }

                    }
                    if ((state_0 & 0b0010000) != 0 /* is-active doOpDerefHandle */) {
                        LLVMDerefHandleGetReceiverNode opDerefHandleGetReceiver_ = this.opDerefHandleGetReceiver;
                        if (opDerefHandleGetReceiver_ != null) {
                            assert DSLSupport.assertIdempotence((this).getStructSize() > 0L);
                            if (isAutoDerefHandle(addressValue_1) && isAutoDerefHandle(valueValue_1)) {
                                doOpDerefHandle(addressValue_1, valueValue_1, opDerefHandleGetReceiver_);
                                return;
                            }

                        }
                    }
                }

            }
            if ((state_0 & 0b0101000) != 0 && (LLVMTypes.isPointer(valueValue_))) {
                LLVMPointer valueValue_1 = (LLVMPointer) LLVMTypes.asPointer(valueValue_);
                if ((state_0 & 0b0100000) != 0 /* is-active doManaged */ && (LLVMTypes.isManagedPointer(addressValue_))) {
                    LLVMManagedPointer addressValue_1 = (LLVMManagedPointer) LLVMTypes.asManagedPointer(addressValue_);
                    assert DSLSupport.assertIdempotence((this).getStructSize() > 0L);
                    doManaged(addressValue_1, valueValue_1);
                    return;
                }
                if ((state_0 & 0b0001000) != 0 /* is-active doConvert */ && (LLVMTypes.isNativePointer(addressValue_))) {
                    LLVMNativePointer addressValue_1 = (LLVMNativePointer) LLVMTypes.asNativePointer(addressValue_);
                    ConvertData s4_ = this.convertCache;
                    if (s4_ != null) {
                        assert DSLSupport.assertIdempotence((this).getStructSize() > 0L);
                        if (!isAutoDerefHandle(addressValue_1)) {
                            doConvert(addressValue_1, valueValue_1, s4_.toNative_);
                            return;
                        }

                    }
                }
            }
            if ((state_0 & 0b1000000) != 0 /* is-active doVarArgCompoundValue */ && (LLVMTypes.isNativePointer(addressValue_))) {
                LLVMNativePointer addressValue_1 = (LLVMNativePointer) LLVMTypes.asNativePointer(addressValue_);
                if (valueValue_ instanceof LLVMVarArgCompoundValue) {
                    LLVMVarArgCompoundValue valueValue_1 = (LLVMVarArgCompoundValue) valueValue_;
                    VarArgCompoundValueData s6_ = this.varArgCompoundValueCache;
                    if (s6_ != null) {
                        assert DSLSupport.assertIdempotence(!(this).isRecursive);
                        doVarArgCompoundValue(addressValue_1, valueValue_1, s6_.recursionNode_);
                        return;
                    }
                }
            }

        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        executeAndSpecialize(addressValue_, valueValue_);
    }

    /**
     * Tries noCopy, doOp, doOpDerefHandle, doManaged, doConvert and doVarArgCompoundValue in that
     * order, adds the first match's bit, and runs it. For example, with size 16, a native
     * non-handle address and a managed-pointer value, the value is not native, so the pointer
     * block is skipped; the address is not managed either, so doConvert is chosen and doOp's bit
     * is cleared.
     */
    private void executeAndSpecialize(Object addressValue, Object valueValue) {
        int state_0 = state;
        // resetAOT sets state to zero, so state_0 is read again to avoid bringing back stale
        // speculative bits.
        if ((state_0 & 0b1) != 0 /* is-active is-prepared-for-aot */) {
            resetAOT();
            state_0 = state;
        }
        if ((this.getStructSize() == 0L)) {
            state = state_0 = state_0 | 0b0000010 /* add-active noCopy */;
            noCopy(addressValue, valueValue);
            return;
        }
        if ((LLVMTypes.isNativePointer(addressValue))) {
            LLVMNativePointer addressValue_ = (LLVMNativePointer) LLVMTypes.asNativePointer(addressValue);
            if ((LLVMTypes.isNativePointer(valueValue))) {
                LLVMNativePointer valueValue_ = (LLVMNativePointer) LLVMTypes.asNativePointer(valueValue);
                // Once doConvert is active, doOp is no longer chosen, since doConvert's guards
                // also admit native-to-native stores with non-handle addresses.
                if ((state_0 & 0b0001000) == 0 /* is-not-active doConvert */  && (this.getStructSize() > 0L) && (!isAutoDerefHandle(addressValue_) && !isAutoDerefHandle(valueValue_))) {
                    state = state_0 = state_0 | 0b0000100 /* add-active doOp */;
                    doOp(addressValue_, valueValue_);
                    return;
                }
                if ((this.getStructSize() > 0L) && (isAutoDerefHandle(addressValue_) && isAutoDerefHandle(valueValue_))) {
                    // insert adopts the new node as a child so it belongs to this AST.
                    LLVMDerefHandleGetReceiverNode getReceiver = this.insert((LLVMDerefHandleGetReceiverNodeGen.create()));
                    Objects.requireNonNull(getReceiver, "Specialization 'doOpDerefHandle(LLVMNativePointer, LLVMNativePointer, LLVMDerefHandleGetReceiverNode)' cache 'getReceiver' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the child's initialising writes before the field write, so
                    // a thread that sees a non-null field also sees a fully built node.
                    VarHandle.storeStoreFence();
                    this.opDerefHandleGetReceiver = getReceiver;
                    state = state_0 = state_0 | 0b0010000 /* add-active doOpDerefHandle */;
                    doOpDerefHandle(addressValue_, valueValue_, getReceiver);
                    return;
                }

            }

        }
        if ((LLVMTypes.isPointer(valueValue))) {
            LLVMPointer valueValue_ = (LLVMPointer) LLVMTypes.asPointer(valueValue);
            if ((LLVMTypes.isManagedPointer(addressValue))) {
                LLVMManagedPointer addressValue_ = (LLVMManagedPointer) LLVMTypes.asManagedPointer(addressValue);
                if ((this.getStructSize() > 0L)) {
                    state = state_0 = state_0 | 0b0100000 /* add-active doManaged */;
                    doManaged(addressValue_, valueValue_);
                    return;
                }

            }
            if ((LLVMTypes.isNativePointer(addressValue))) {
                LLVMNativePointer addressValue_ = (LLVMNativePointer) LLVMTypes.asNativePointer(addressValue);
                if ((this.getStructSize() > 0L) && (!isAutoDerefHandle(addressValue_))) {
                    ConvertData s4_ = this.insert(new ConvertData());
                    s4_.toNative_ = ((LLVMToNativeNode) s4_.insert((LLVMToNativeNode.createToNativeWithTarget())));
                    VarHandle.storeStoreFence();
                    this.convertCache = s4_;
                    // The mask 0xfffffffb clears bit 2, so doConvert takes over from doOp: a state
                    // of 0b0000100 becomes 0b0001000.
                    state = state_0 = (state_0 & 0xfffffffb /* remove-active doOp */) | 0b0001000 /* add-active doConvert */;
                    doConvert(addressValue_, valueValue_, s4_.toNative_);
                    return;
                }

            }
        }
        if ((LLVMTypes.isNativePointer(addressValue))) {
            LLVMNativePointer addressValue_ = (LLVMNativePointer) LLVMTypes.asNativePointer(addressValue);
            if (valueValue instanceof LLVMVarArgCompoundValue) {
                LLVMVarArgCompoundValue valueValue_ = (LLVMVarArgCompoundValue) valueValue;
                // A node with isRecursive true never takes this case, so a varargs value given to
                // it ends in the exception below.
                if ((!this.isRecursive)) {
                    VarArgCompoundValueData s6_ = this.insert(new VarArgCompoundValueData());
                    s6_.recursionNode_ = ((LLVMStructStoreNode) s6_.insert(createRecursive()));
                    VarHandle.storeStoreFence();
                    this.varArgCompoundValueCache = s6_;
                    state = state_0 = state_0 | 0b1000000 /* add-active doVarArgCompoundValue */;
                    doVarArgCompoundValue(addressValue_, valueValue_, s6_.recursionNode_);
                    return;
                }
            }
        }
        // Thrown when every guard fails, such as a positive size with a managed address and a
        // value that is not a pointer; both child expressions are reported.
        throw new UnsupportedSpecializationException(this, new Node[] {this.address, this.value}, addressValue, valueValue);
    }

    @Override
    public NodeCost getCost() {
        int state_0 = state;
        if ((state_0 & 0b1111110) == 0 /* no specialization active */) {
            return NodeCost.UNINITIALIZED;
        } else {
            // x & (x - 1) clears the lowest set bit, so a zero result means exactly one bit:
            // 0b0001000 is monomorphic, while 0b0101000 gives 0b0100000 and is polymorphic.
            if ((state_0 & 0b1111110 & ((state_0 & 0b1111110) - 1)) == 0 /* is-single-active */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }
    }

    @Override
    public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
        assert !this.isAdoptable() || ((ReentrantLock) this.getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
        int state_0 = this.state;
        if ((state_0 & 0b1) != 0) /* is-prepared-for-aot */ {
            return;
        }
        if ((this.getStructSize() == 0L)) {
            this.state = state_0 = state_0 | 0b0000010;
        }
        if ((this.getStructSize() > 0L)) {
            LLVMDerefHandleGetReceiverNode getReceiver = this.insert((LLVMDerefHandleGetReceiverNodeGen.create()));
            Objects.requireNonNull(getReceiver, "Specialization 'doOpDerefHandle(LLVMNativePointer, LLVMNativePointer, LLVMDerefHandleGetReceiverNode)' cache 'getReceiver' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.opDerefHandleGetReceiver = getReceiver;
            // Checks that preparation does not descend through a chain of nested nodes of the same
            // kind deeper than one level.
            assert NodeUtil.assertRecursion(this.opDerefHandleGetReceiver, 1);
            ((GenerateAOT.Provider) this.opDerefHandleGetReceiver).prepareForAOT(language, root);
            this.state = state_0 = state_0 | 0b0010000;
        }
        if ((this.getStructSize() > 0L)) {
            this.state = state_0 = state_0 | 0b0100000;
        }
        if ((this.getStructSize() > 0L)) {
            ConvertData s4_ = this.insert(new ConvertData());
            s4_.toNative_ = ((LLVMToNativeNode) s4_.insert((LLVMToNativeNode.createToNativeWithTarget())));
            VarHandle.storeStoreFence();
            this.convertCache = s4_;
            // Clears doOp's bit in the same way as the specializing path, because doConvert
            // replaces doOp.
            this.state = state_0 = state_0 & 0xfffffffb /* remove-active doOp */;
            assert NodeUtil.assertRecursion(this.convertCache.toNative_, 1);
            ((GenerateAOT.Provider) this.convertCache.toNative_).prepareForAOT(language, root);
            this.state = state_0 = state_0 | 0b0001000;
        }
        if ((!this.isRecursive)) {
            VarArgCompoundValueData s6_ = this.insert(new VarArgCompoundValueData());
            s6_.recursionNode_ = ((LLVMStructStoreNode) s6_.insert(createRecursive()));
            VarHandle.storeStoreFence();
            this.varArgCompoundValueCache = s6_;
            assert NodeUtil.assertRecursion(this.varArgCompoundValueCache.recursionNode_, 1);
            ((GenerateAOT.Provider) this.varArgCompoundValueCache.recursionNode_).prepareForAOT(language, root);
            this.state = state_0 = state_0 | 0b1000000;
        }
        // Set last, so the node counts as prepared only after every cache has been built.
        state_0 |= 0b1; /* is-prepared-for-aot */
        this.state = state_0;
    }

    /**
     * Does nothing unless bit 0 is set; otherwise it clears every bit, speculative ones included,
     * and drops all three caches so they are rebuilt on demand.
     */
    private void resetAOT() {
        int state_0 = this.state;
        if ((state_0 & 0b1) == 0) /* is-not-prepared-for-aot */ {
            return;
        }
        this.state = 0;
        this.opDerefHandleGetReceiver = null;
        this.convertCache = null;
        this.varArgCompoundValueCache = null;
    }

    @NeverDefault
    public static LLVMStructStoreNode create(LLVMMemMoveNode memMove, boolean isRecursive, LLVMExpressionNode address, LLVMExpressionNode value, long structSize) {
        return new LLVMStructStoreNodeGen(memMove, isRecursive, address, value, structSize);
    }

    @NeverDefault
    public static LLVMStructStoreNode create(LLVMMemMoveNode memMove, LLVMExpressionNode address, LLVMExpressionNode value, long structSize) {
        return new LLVMStructStoreNodeGen(memMove, address, value, structSize);
    }

    @NeverDefault
    public static LLVMStructStoreNode create(LLVMExpressionNode address, LLVMExpressionNode value, long structSize) {
        return new LLVMStructStoreNodeGen(address, value, structSize);
    }

    @NeverDefault
    public static LLVMStructStoreNode create(boolean isRecursive, LLVMExpressionNode address, LLVMExpressionNode value, long structSize) {
        return new LLVMStructStoreNodeGen(isRecursive, address, value, structSize);
    }

    @GeneratedBy(LLVMStructStoreNode.class)
    @DenyReplace
    private static final class ConvertData extends Node implements DSLSupport.SpecializationDataNode {

        @Child LLVMToNativeNode toNative_;

        ConvertData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }
    @GeneratedBy(LLVMStructStoreNode.class)
    @DenyReplace
    private static final class VarArgCompoundValueData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Built by createRecursive and adopted by the holder, which makes it a child of this node.
         */
        @Child LLVMStructStoreNode recursionNode_;

        VarArgCompoundValueData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }
}

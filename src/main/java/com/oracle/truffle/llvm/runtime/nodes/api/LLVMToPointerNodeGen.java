/*
 * Converts an arbitrary value to an LLVMPointer through a self-specializing node whose active
 * cases are recorded as bits in stateBits. executeWithTarget dispatches on those bits. When no
 * active case matches, it falls back to executeAndSpecialize, which enables a case and rewrites
 * the bits. Pointers and boxed longs get direct cases until the catch-all doGeneric case, backed
 * by a child LLVMToNativeNode, is enabled; after that the catch-all replaces them. prepareForAOT
 * enables that catch-all ahead of time, and a shared Uncached instance serves callers that keep no
 * node state.
 */
package com.oracle.truffle.llvm.runtime.nodes.api;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.NodeUtil;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

import java.lang.invoke.VarHandle;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

@GeneratedBy(LLVMToPointerNode.class)
public final class LLVMToPointerNodeGen extends LLVMToPointerNode implements GenerateAOT.Provider {

    /**
     * Shared by every getUncached caller; it holds no state and is never adopted into a tree.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Bit 0b1 marks AOT preparation, 0b10 doPointer, 0b100 doGeneric and 0b1000 doLong.
     * CompilationFinal lets compiled code treat the bits as constants, so changing them requires
     * invalidation first.
     */
    @CompilerDirectives.CompilationFinal private int stateBits;

    /**
     * Assigned only when the doGeneric bit is being enabled; resetAOT sets it back to null.
     */
    @Node.Child private LLVMToNativeNode toNativeNode;

    private LLVMToPointerNodeGen() {
        super();
    }

    @Override
    public LLVMPointer executeWithTarget(Object value) {
        int state = stateBits;
        // In the interpreter, a node prepared for AOT drops that preparation on its first run and
        // specializes from its real inputs; compiled code keeps using the prepared doGeneric path.
        if (CompilerDirectives.inInterpreter() && (state & 0b1) != 0 /* is-active prepareForAOT(TruffleLanguage<?>, RootNode) */) {
            return executeAndSpecialize(value);
        } else {
            // Cases are tried in the order pointer, long, generic; for example, with bits 0b1010 a
            // Long value misses doPointer and is handled by doLong.
            if ((state & 0b1110) != 0 /* is-active doPointer(LLVMPointer) || doLong(long) || doGeneric(Object, LLVMToNativeNode) */) {
                if ((state & 0b10) != 0 /* is-active doPointer(LLVMPointer) */) {
                    if (LLVMTypes.isPointer(value)) {
                        LLVMPointer pointerValue__ = LLVMTypes.asPointer(value);
                        return doPointer(pointerValue__);
                    }
                }
                if ((state & 0b1000) != 0 /* is-active doLong(long) */) {
                    if (value instanceof Long) {
                        long longValue = ((long) value);
                        return doLong(longValue);
                    }
                }
                if ((state & 0b100) != 0 /* is-active doGeneric(Object, LLVMToNativeNode) */) {
                    LLVMToNativeNode toNativeNodeValue = this.toNativeNode;
                    // The child is read once into a local and checked before use; a null child
                    // falls through to specialization.
                    if (toNativeNodeValue != null) {
                        return doGeneric(value, toNativeNodeValue);
                    }
                }
            }
            // Reached when the value matches no active case, e.g. a Long while only doPointer is
            // active; compiled code is discarded before the bits change.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }
    }

    private LLVMPointer executeAndSpecialize(Object value) {
        int state = stateBits;
        {
            // Clears the AOT state first, so specialization starts from no active cases.
            if ((state & 0b1) != 0 /* is-active prepareForAOT(TruffleLanguage<?>, RootNode) */) {
                resetAOT();
                state = stateBits;
            }
            // Once doGeneric is active, pointers and longs no longer get their own cases, since
            // the catch-all already handles them.
            if ((state & 0b100) == 0 /* is-not doGeneric(Object, LLVMToNativeNode) */ && LLVMTypes.isPointer(value)) {
                LLVMPointer pointerValue__ = LLVMTypes.asPointer(value);
                state = state | 0b10 /* add-active doPointer(LLVMPointer) */;
                stateBits = state;
                return doPointer(pointerValue__);
            } else if ((state & 0b100) == 0 /* is-not doGeneric(Object, LLVMToNativeNode) */ && value instanceof Long) {
                long longValue = (long) value;
                state = state | 0b1000 /* add-active doLong(long) */;
                stateBits = state;
                return doLong(longValue);
            } else {
                // Any value not caught above installs a fresh LLVMToNativeNode child adopted by
                // this node.
                LLVMToNativeNode toNativeNode = this.insert((LLVMToNativeNodeGen.create()));
                Objects.requireNonNull(toNativeNode, "Specialization 'doGeneric(Object, LLVMToNativeNode)' cache 'toNative' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Orders the child's initializing writes before its publication in the field, so a
                // thread that sees the field also sees a fully built child.
                VarHandle.storeStoreFence();
                this.toNativeNode = toNativeNode;
                /* State transfer from: doPointer(LLVMPointer), doLong(long) to: doGeneric(Object, LLVMToNativeNode) */
                state = (state & 0xfffffff5) /* remove-active doPointer(LLVMPointer), doLong(long) */  | 0x4 /* add-active doGeneric(Object, LLVMToNativeNode) */ ;
                // Mask 0xfffffff5 clears bits 0b10 and 0b1000, and 0x4 sets doGeneric; e.g. 0b1010
                // becomes 0b0100.
                stateBits = state;
                return doGeneric(value, toNativeNode);
            }
        }
    }

    @Override
    public NodeCost getCost() {
        int state = stateBits;
        // Only the three case bits count here; the AOT bit is ignored.
        if ((state & 0b1110) == 0) {
            return NodeCost.UNINITIALIZED;
        } else if (((state & 0b1110) & ((state & 0b1110) - 1)) == 0 /* is-single-active */) {
            return NodeCost.MONOMORPHIC;
        }
        return NodeCost.POLYMORPHIC;
    }

    @Override
    public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
        // An adoptable node must be prepared while the current thread holds the AST lock.
        assert !isAdoptable() || ((ReentrantLock) this.getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
        // Preparing an already prepared node does nothing.
        if ((stateBits & 0b1) != 0 /* is-active prepareForAOT(TruffleLanguage<?>, RootNode) */) {
            return;
        }
        LLVMToNativeNode toNativeNode = this.insert((LLVMToNativeNodeGen.create()));
        Objects.requireNonNull(toNativeNode, "Specialization 'doGeneric(Object, LLVMToNativeNode)' cache 'toNative' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        VarHandle.storeStoreFence();
        this.toNativeNode = toNativeNode;
        /* State transfer from: doPointer(LLVMPointer), doLong(long) to: doGeneric(Object, LLVMToNativeNode) */
        stateBits = stateBits & 0xfffffff5 /* remove-active doPointer(LLVMPointer), doLong(long) */ ;
        // The child is prepared recursively before doGeneric is marked active, and the AOT bit is
        // set last.
        assert NodeUtil.assertRecursion(this.toNativeNode, 1);
        ((GenerateAOT.Provider) this.toNativeNode).prepareForAOT(language, root);
        stateBits = stateBits | 0x4 /* add-active doGeneric(Object, LLVMToNativeNode) */ ;
        int state = stateBits;
        state = state | 0b1 /* add-active prepareForAOT(TruffleLanguage<?>, RootNode) */;
        stateBits = state;
        return;
    }

    private void resetAOT() {
        int state = stateBits;
        // Only a node prepared for AOT is reset; otherwise its specialized state is kept.
        if ((state & 0b1) == 0 /* is-not prepareForAOT(TruffleLanguage<?>, RootNode) */) {
            return;
        }
        // Dropping every bit and the child returns the node to its uninitialized state.
        state = 0;
        stateBits = state;
        this.toNativeNode = null;
        return;
    }

    /**
     * Returns a node with no active cases; it specializes on its first execution.
     */
    @NeverDefault
    public static LLVMToPointerNode create() {
        return new LLVMToPointerNodeGen();
    }

    @NeverDefault
    public static LLVMToPointerNode getUncached() {
        return UNCACHED;
    }

    /**
     * Stateless fallback that routes every value through doGeneric with the uncached
     * LLVMToNativeNode; TruffleBoundary keeps the call out of compiled code.
     */
    @GeneratedBy(LLVMToPointerNode.class)
    @DenyReplace
    private static final class Uncached extends LLVMToPointerNode {

        @CompilerDirectives.TruffleBoundary
        @Override
        public LLVMPointer executeWithTarget(Object value) {
            return doGeneric(value, (LLVMToNativeNodeGen.getUncached()));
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

/*
 * Defines expression nodes that evaluate a condition child and two operand children, then pass the
 * condition, both operands and a CountingConditionProfile to the parent class's doOp. Every nested
 * class follows the same path. Its execute methods first try typed child calls. On the first value
 * of an unexpected type, or when no specialization is installed, they fall into
 * executeAndSpecialize. That method type-checks the boxed values, installs a fresh profile, sets
 * the doOp state bit and calls doOp, or throws UnsupportedSpecializationException. The only
 * mutable per-node state is the stateBits int and the conditionProfile_ field. prepareForAOT
 * presets both with a disabled profile and an extra marker bit, and the first interpreted
 * execution clears that preset through resetAOT_ before specializing again.
 */
package com.oracle.truffle.llvm.runtime.nodes.others;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.profiles.CountingConditionProfile;
import com.oracle.truffle.llvm.runtime.floating.LLVM128BitFloat;
import com.oracle.truffle.llvm.runtime.floating.LLVM80BitFloat;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMExpressionNode;

import java.lang.invoke.VarHandle;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Holds no state of its own; each nested node class is built through its own static create method,
 * because every constructor is private.
 */
@GeneratedBy(LLVMSelectNode.class)
public final class LLVMSelectNodeFactory {

    /**
     * Node whose condition and both operands are read through executeI1, so all three are
     * booleans. The classes below follow the same layout and differ mainly in operand types and in
     * how operands are read.
     */
    @GeneratedBy(LLVMSelectNode.LLVMI1SelectNode.class)
    public static final class LLVMI1SelectNodeGen extends LLVMSelectNode.LLVMI1SelectNode implements GenerateAOT.Provider {

        /**
         * Bit 0 of stateBits. Only prepareForAOT sets it, marking a preset state that the first
         * interpreted execution must discard through resetAOT_.
         */
        private static final int EXECUTE_AND_SPECIALIZE = 1;
        /**
         * Bit 1 of stateBits, set once the doOp specialization has its profile installed. With
         * both bits the value is 3, after normal specialization it is 2, and 0 means the node has
         * not specialized yet.
         */
        private static final int STATE_01_DO_OP = 0x2;

        /**
         * Condition child. It is always executed first and read as a boolean through executeI1.
         */
        @Child private LLVMExpressionNode child0_;
        /**
         * First operand child, executed second on every path.
         */
        @Child private LLVMExpressionNode child1_;
        /**
         * Second operand child, executed last on every path.
         */
        @Child private LLVMExpressionNode child2_;

        /**
         * Each execute method copies this into a local once, so one call works from a single
         * snapshot. Because it is compilation-final, every write to it is preceded by
         * transferToInterpreterAndInvalidate so compiled code that folded the old value is
         * discarded.
         */
        @CompilationFinal private int stateBits;

        /**
         * Profile passed to doOp. It stays null until executeAndSpecialize or prepareForAOT stores
         * one, and each run of executeAndSpecialize that matches the operand types replaces it
         * with a new instance.
         */
        @CompilationFinal private CountingConditionProfile conditionProfile_;

        /**
         * Stores the children as given, with no checks; only create calls this.
         */
        private LLVMI1SelectNodeGen(LLVMExpressionNode child0, LLVMExpressionNode child1, LLVMExpressionNode child2) {
            this.child0_ = child0;
            this.child1_ = child1;
            this.child2_ = child2;
        }

        /**
         * Evaluates the three children in order, each exactly once per call, and returns doOp's
         * boolean result boxed. Any path that cannot use the installed specialization ends in
         * executeAndSpecialize, using the values already computed.
         */
        @Override
        public Object executeGeneric(VirtualFrame frameValue) {
            int state = stateBits;
            boolean child0Value_;
            try {
                // If the condition child produces something other than a boolean, its value
                // arrives inside the exception. The operands are then still evaluated generically,
                // and all three values go to executeAndSpecialize, so no child runs twice.
                child0Value_ = child0_.executeI1(frameValue);
            } catch (UnexpectedResultException ex) {
                // Discards compiled code that assumed the typed path, because stateBits and the
                // profile may be rewritten next.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // Later children are read generically here, since no typed value is needed once
                // the slow path is certain.
                Object child1Value = child1_.executeGeneric(frameValue);
                Object child2Value = child2_.executeGeneric(frameValue);
                return executeAndSpecialize(ex.getResult(), child1Value, child2Value);
            }
            boolean child1Value_;
            try {
                // At this point the condition value is already known, so a failure here only has
                // to evaluate child2 before respecializing.
                child1Value_ = child1_.executeI1(frameValue);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                Object child2Value = child2_.executeGeneric(frameValue);
                return executeAndSpecialize(child0Value_, ex.getResult(), child2Value);
            }
            boolean child2Value_;
            try {
                // Last child: the other two values are in hand, so the exception's result is the
                // only remaining value to forward.
                child2Value_ = child2_.executeI1(frameValue);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(child0Value_, child1Value_, ex.getResult());
            }
            // Compiled code accepts a preset AOT state as it stands. In the interpreter, a preset
            // state sends the call through executeAndSpecialize once, so resetAOT_ clears it and
            // normal profiling starts.
            if (CompilerDirectives.inInterpreter() && (state & EXECUTE_AND_SPECIALIZE) != 0) {
                return executeAndSpecialize(child0Value_, child1Value_, child2Value_);
            }
            // Fast path, taken once bit 0x2 is set and the profile is visible.
            if ((state & STATE_01_DO_OP) != 0) {
                {
                    CountingConditionProfile conditionProfileCached = conditionProfile_;
                    // The profile store is fenced ahead of the state store, but this check still
                    // guards a read that sees the bit with a null field; such a call drops to
                    // respecialization instead of passing null to doOp.
                    if (conditionProfileCached != null) {
                        return doOp(child0Value_, child1Value_, child2Value_, conditionProfileCached);
                    }
                }
            }
            // Reached on the first call, while stateBits is 0, or when the profile read was null.
            // Compiled code is invalidated before any state is written.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(child0Value_, child1Value_, child2Value_);
        }

        /**
         * Same flow as executeGeneric, but returns the primitive boolean so a parent asking for
         * executeI1 avoids boxing. Both methods share executeAndSpecialize because its return type
         * is boolean.
         */
        @Override
        public boolean executeI1(VirtualFrame frameValue) {
            int state = stateBits;
            boolean child0Value_;
            try {
                child0Value_ = child0_.executeI1(frameValue);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                Object child1Value = child1_.executeGeneric(frameValue);
                Object child2Value = child2_.executeGeneric(frameValue);
                return executeAndSpecialize(ex.getResult(), child1Value, child2Value);
            }
            boolean child1Value_;
            try {
                child1Value_ = child1_.executeI1(frameValue);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                Object child2Value = child2_.executeGeneric(frameValue);
                return executeAndSpecialize(child0Value_, ex.getResult(), child2Value);
            }
            boolean child2Value_;
            try {
                child2Value_ = child2_.executeI1(frameValue);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(child0Value_, child1Value_, ex.getResult());
            }
            if (CompilerDirectives.inInterpreter() && (state & EXECUTE_AND_SPECIALIZE) != 0) {
                return executeAndSpecialize(child0Value_, child1Value_, child2Value_);
            }
            if ((state & STATE_01_DO_OP) != 0) {
                {
                    CountingConditionProfile conditionProfileCached = conditionProfile_;
                    if (conditionProfileCached != null) {
                        return doOp(child0Value_, child1Value_, child2Value_, conditionProfileCached);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(child0Value_, child1Value_, child2Value_);
        }

        /**
         * Slow path that takes the values as Object, checks their types, installs the doOp
         * specialization and computes the result from the values passed in rather than re-running
         * any child.
         */
        private boolean executeAndSpecialize(Object child0Value, Object child1Value, Object child2Value) {
            int state = stateBits;
            // A preset AOT state is dropped first. resetAOT_ zeroes stateBits, so state is reread
            // and the OR below yields 2 rather than 3.
            if ((state & EXECUTE_AND_SPECIALIZE) != 0) {
                resetAOT_();
                state = stateBits;
            }
            // All three values must be Boolean. A mismatch at any level falls through to the
            // exception, and a null value fails instanceof as well.
            if (child0Value instanceof Boolean) {
                boolean child0Value_ = (boolean) child0Value;
                if (child1Value instanceof Boolean) {
                    boolean child1Value_ = (boolean) child1Value;
                    if (child2Value instanceof Boolean) {
                        boolean child2Value_ = (boolean) child2Value;
                        // A new profile is created on each pass through here, so a later pass
                        // replaces the earlier profile along with its counts.
                        CountingConditionProfile conditionProfileCached = CountingConditionProfile.create();
                        // Throws NullPointerException with this message if create ever returned
                        // null, so this path never stores a null profile.
                        Objects.requireNonNull(conditionProfileCached, "Specialization 'doOp(boolean, boolean, boolean, CountingConditionProfile)' cache 'conditionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Keeps the profile store below from being reordered after the stateBits
                        // store that announces it.
                        VarHandle.storeStoreFence();
                        this.conditionProfile_ = conditionProfileCached;
                        // Example: from 0 this gives 2, and after resetAOT_ it also gives 2.
                        state = state | STATE_01_DO_OP;
                        // Published only after the profile field is written, matching the order
                        // the fast path expects.
                        this.stateBits = state;
                        return doOp(child0Value_, child1Value_, child2Value_, conditionProfileCached);
                    }
                }
            }
            // No specialization matches. The exception carries this node, its three children and
            // the three values, in child order; stateBits and the profile are left untouched.
            throw new UnsupportedSpecializationException(this, new Node[] {this.child0_, this.child1_, this.child2_}, child0Value, child1Value, child2Value);
        }

        /**
         * Reports UNINITIALIZED while bit 0x2 is clear and MONOMORPHIC once doOp is active,
         * whether it was preset by prepareForAOT or not.
         */
        @Override
        public NodeCost getCost() {
            int state = stateBits;
            if ((state & STATE_01_DO_OP) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Presets the node before execution by installing a disabled profile and setting both
         * state bits, so compiled code can call doOp without first running executeAndSpecialize.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            // When the node can be adopted, the caller must hold the lock from getLock, cast here
            // to ReentrantLock to check ownership. This is only enforced when assertions are
            // enabled.
            assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            // Already preset: running again would only replace the profile, so the method returns.
            if ((stateBits & EXECUTE_AND_SPECIALIZE) != 0) {
                return;
            }
            // Same creation and null check as in executeAndSpecialize, but it runs whatever the
            // current state bits are.
            CountingConditionProfile conditionProfileCached = CountingConditionProfile.create();
            Objects.requireNonNull(conditionProfileCached, "Specialization 'doOp(boolean, boolean, boolean, CountingConditionProfile)' cache 'conditionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.conditionProfile_ = conditionProfileCached;
            // Disabled so the preset profile does not act as a live profile while the node is in
            // the AOT state.
            conditionProfile_.disable();
            // Trace: stateBits 0 becomes 2 here and 3 on the next line. A node already specialized
            // at 2 also ends at 3 with a new disabled profile.
            stateBits |= STATE_01_DO_OP;
            int state = stateBits;
            stateBits = state | EXECUTE_AND_SPECIALIZE;
        }

        /**
         * Undoes prepareForAOT. It does nothing unless bit 0 is set; otherwise it zeroes stateBits
         * and resets the preset profile. Its only caller is executeAndSpecialize, which then
         * installs a new profile.
         */
        private void resetAOT_() {
            int state = stateBits;
            if ((state & EXECUTE_AND_SPECIALIZE) == 0) {
                return;
            }
            // Clears both bits at once, so the node reads as uninitialized until
            // executeAndSpecialize sets bit 0x2 again.
            stateBits = 0;
            // Dereferences the field without a null check. That holds because bit 0 is only set by
            // prepareForAOT after it stores a profile.
            conditionProfile_.reset();
        }

        /**
         * Factory used because the constructor is private. Each call returns a new node and never
         * null.
         */
        @NeverDefault
        public static LLVMSelectNode.LLVMI1SelectNode create(LLVMExpressionNode child0, LLVMExpressionNode child1, LLVMExpressionNode child2) {
            return new LLVMI1SelectNodeGen(child0, child1, child2);
        }

    }
    /**
     * Same layout as the boolean node, but both operands are read through executeI8 as bytes and
     * executeI8 returns doOp's byte result. Only the condition is read through executeI1.
     */
    @GeneratedBy(LLVMSelectNode.LLVMI8SelectNode.class)
    public static final class LLVMI8SelectNodeGen extends LLVMSelectNode.LLVMI8SelectNode implements GenerateAOT.Provider {

        /**
         * Bit 0: preset by prepareForAOT and cleared by resetAOT_.
         */
        private static final int EXECUTE_AND_SPECIALIZE = 1;
        /**
         * Bit 1: doOp specialization installed.
         */
        private static final int STATE_01_DO_OP = 0x2;

        @Child private LLVMExpressionNode child0_;
        @Child private LLVMExpressionNode child1_;
        @Child private LLVMExpressionNode child2_;

        /**
         * Values are 0 (not yet specialized), 2 (doOp active) or 3 (preset for AOT).
         */
        @CompilationFinal private int stateBits;

        /**
         * Null until specialization or AOT preparation, and replaced on each matching run of
         * executeAndSpecialize.
         */
        @CompilationFinal private CountingConditionProfile conditionProfile_;

        private LLVMI8SelectNodeGen(LLVMExpressionNode child0, LLVMExpressionNode child1, LLVMExpressionNode child2) {
            this.child0_ = child0;
            this.child1_ = child1;
            this.child2_ = child2;
        }

        /**
         * Byte variant of the generic entry. The byte result of doOp is boxed to Byte on return.
         */
        @Override
        public Object executeGeneric(VirtualFrame frameValue) {
            int state = stateBits;
            boolean child0Value_;
            try {
                // The condition is still read as a boolean even though the operands are bytes.
                child0Value_ = child0_.executeI1(frameValue);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                Object child1Value = child1_.executeGeneric(frameValue);
                Object child2Value = child2_.executeGeneric(frameValue);
                return executeAndSpecialize(ex.getResult(), child1Value, child2Value);
            }
            // Operands are read as bytes; an operand that yields a non-byte is forwarded from the
            // exception and ends in the exception thrown by executeAndSpecialize.
            byte child1Value_;
            try {
                // Failure here keeps the already read condition and evaluates only child2
                // generically.
                child1Value_ = child1_.executeI8(frameValue);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                Object child2Value = child2_.executeGeneric(frameValue);
                return executeAndSpecialize(child0Value_, ex.getResult(), child2Value);
            }
            byte child2Value_;
            try {
                child2Value_ = child2_.executeI8(frameValue);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(child0Value_, child1Value_, ex.getResult());
            }
            // Interpreted calls on a preset node respecialize once; compiled calls go straight on
            // to doOp.
            if (CompilerDirectives.inInterpreter() && (state & EXECUTE_AND_SPECIALIZE) != 0) {
                return executeAndSpecialize(child0Value_, child1Value_, child2Value_);
            }
            // Fast path when doOp is active and the profile is visible.
            if ((state & STATE_01_DO_OP) != 0) {
                {
                    CountingConditionProfile conditionProfileCached = conditionProfile_;
                    if (conditionProfileCached != null) {
                        return doOp(child0Value_, child1Value_, child2Value_, conditionProfileCached);
                    }
                }
            }
            // First call or unpublished profile: leave compiled code and specialize.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(child0Value_, child1Value_, child2Value_);
        }

        /**
         * Primitive byte entry with the same child order and fallbacks as executeGeneric, so
         * callers wanting a byte avoid boxing.
         */
        @Override
        public byte executeI8(VirtualFrame frameValue) {
            int state = stateBits;
            boolean child0Value_;
            try {
                child0Value_ = child0_.executeI1(frameValue);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                Object child1Value = child1_.executeGeneric(frameValue);
                Object child2Value = child2_.executeGeneric(frameValue);
                // executeAndSpecialize returns a byte, so this return needs no conversion.
                return executeAndSpecialize(ex.getResult(), child1Value, child2Value);
            }
            byte child1Value_;
            try {
                child1Value_ = child1_.executeI8(frameValue);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                Object child2Value = child2_.executeGeneric(frameValue);
                return executeAndSpecialize(child0Value_, ex.getResult(), child2Value);
            }
            byte child2Value_;
            try {
                child2Value_ = child2_.executeI8(frameValue);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(child0Value_, child1Value_, ex.getResult());
            }
            if (CompilerDirectives.inInterpreter() && (state & EXECUTE_AND_SPECIALIZE) != 0) {
                return executeAndSpecialize(child0Value_, child1Value_, child2Value_);
            }
            if ((state & STATE_01_DO_OP) != 0) {
                {
                    CountingConditionProfile conditionProfileCached = conditionProfile_;
                    if (conditionProfileCached != null) {
                        return doOp(child0Value_, child1Value_, child2Value_, conditionProfileCached);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(child0Value_, child1Value_, child2Value_);
        }

        /**
         * Requires a Boolean condition and two Byte operands. A match installs a new profile, sets
         * bit 0x2 and returns doOp's byte result.
         */
        private byte executeAndSpecialize(Object child0Value, Object child1Value, Object child2Value) {
            int state = stateBits;
            // Clears a preset AOT state before specializing, so the result is 2 rather than 3.
            if ((state & EXECUTE_AND_SPECIALIZE) != 0) {
                resetAOT_();
                state = stateBits;
            }
            if (child0Value instanceof Boolean) {
                boolean child0Value_ = (boolean) child0Value;
                // A Short or Integer operand does not match here, even if its value would fit in a
                // byte; it leads to the exception.
                if (child1Value instanceof Byte) {
                    byte child1Value_ = (byte) child1Value;
                    if (child2Value instanceof Byte) {
                        byte child2Value_ = (byte) child2Value;
                        // A new profile per call: respecializing discards the earlier counts.
                        CountingConditionProfile conditionProfileCached = CountingConditionProfile.create();
                        Objects.requireNonNull(conditionProfileCached, "Specialization 'doOp(boolean, byte, byte, CountingConditionProfile)' cache 'conditionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.conditionProfile_ = conditionProfileCached;
                        state = state | STATE_01_DO_OP;
                        this.stateBits = state;
                        return doOp(child0Value_, child1Value_, child2Value_, conditionProfileCached);
                    }
                }
            }
            // Reached for a non-Boolean condition or a non-Byte operand; state is left unchanged.
            throw new UnsupportedSpecializationException(this, new Node[] {this.child0_, this.child1_, this.child2_}, child0Value, child1Value, child2Value);
        }

        /**
         * UNINITIALIZED until bit 0x2 is set, MONOMORPHIC after.
         */
        @Override
        public NodeCost getCost() {
            int state = stateBits;
            if ((state & STATE_01_DO_OP) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Presets a disabled profile and both state bits for ahead-of-time compilation. Adoptable
         * nodes require the lock to be held.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            // Second call returns without replacing the preset profile.
            if ((stateBits & EXECUTE_AND_SPECIALIZE) != 0) {
                return;
            }
            CountingConditionProfile conditionProfileCached = CountingConditionProfile.create();
            Objects.requireNonNull(conditionProfileCached, "Specialization 'doOp(boolean, byte, byte, CountingConditionProfile)' cache 'conditionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.conditionProfile_ = conditionProfileCached;
            // The preset profile is disabled; resetAOT_ later resets it, before
            // executeAndSpecialize replaces it anyway.
            conditionProfile_.disable();
            stateBits |= STATE_01_DO_OP;
            int state = stateBits;
            stateBits = state | EXECUTE_AND_SPECIALIZE;
        }

        /**
         * No-op unless bit 0 is set; otherwise clears all state and resets the profile that
         * prepareForAOT stored.
         */
        private void resetAOT_() {
            int state = stateBits;
            if ((state & EXECUTE_AND_SPECIALIZE) == 0) {
                return;
            }
            // Setting 0 rather than clearing one bit also drops bit 0x2, forcing the caller to
            // reinstall doOp.
            stateBits = 0;
            conditionProfile_.reset();
        }

        /**
         * Private constructor, so nodes come only from here; a new instance each call.
         */
        @NeverDefault
        public static LLVMSelectNode.LLVMI8SelectNode create(LLVMExpressionNode child0, LLVMExpressionNode child1, LLVMExpressionNode child2) {
            return new LLVMI8SelectNodeGen(child0, child1, child2);
        }

    }
    /**
     * Same layout with both operands read through executeI16 as shorts; executeI16 returns doOp's
     * short result.
     */
    @GeneratedBy(LLVMSelectNode.LLVMI16SelectNode.class)
    public static final class LLVMI16SelectNodeGen extends LLVMSelectNode.LLVMI16SelectNode implements GenerateAOT.Provider {

        private static final int EXECUTE_AND_SPECIALIZE = 1;
        private static final int STATE_01_DO_OP = 0x2;

        @Child private LLVMExpressionNode child0_;
        @Child private LLVMExpressionNode child1_;
        @Child private LLVMExpressionNode child2_;

        /**
         * 0 when not yet specialized, 2 with doOp active, 3 when preset by prepareForAOT.
         */
        @CompilationFinal private int stateBits;

        @CompilationFinal private CountingConditionProfile conditionProfile_;

        private LLVMI16SelectNodeGen(LLVMExpressionNode child0, LLVMExpressionNode child1, LLVMExpressionNode child2) {
            this.child0_ = child0;
            this.child1_ = child1;
            this.child2_ = child2;
        }

        /**
         * Generic entry for the short variant. The result is boxed to Short on return.
         */
        @Override
        public Object executeGeneric(VirtualFrame frameValue) {
            int state = stateBits;
            boolean child0Value_;
            try {
                child0Value_ = child0_.executeI1(frameValue);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                Object child1Value = child1_.executeGeneric(frameValue);
                Object child2Value = child2_.executeGeneric(frameValue);
                return executeAndSpecialize(ex.getResult(), child1Value, child2Value);
            }
            // Operands must come back as shorts; any other value is forwarded through the
            // exception to the slow path.
            short child1Value_;
            try {
                // A non-short first operand still forces child2 to be evaluated, so side effects
                // keep their order.
                child1Value_ = child1_.executeI16(frameValue);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                Object child2Value = child2_.executeGeneric(frameValue);
                return executeAndSpecialize(child0Value_, ex.getResult(), child2Value);
            }
            short child2Value_;
            try {
                child2Value_ = child2_.executeI16(frameValue);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(child0Value_, child1Value_, ex.getResult());
            }
            // A preset state is discarded on the first interpreted call; compiled code keeps it.
            if (CompilerDirectives.inInterpreter() && (state & EXECUTE_AND_SPECIALIZE) != 0) {
                return executeAndSpecialize(child0Value_, child1Value_, child2Value_);
            }
            if ((state & STATE_01_DO_OP) != 0) {
                {
                    CountingConditionProfile conditionProfileCached = conditionProfile_;
                    if (conditionProfileCached != null) {
                        return doOp(child0Value_, child1Value_, child2Value_, conditionProfileCached);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(child0Value_, child1Value_, child2Value_);
        }

        /**
         * Primitive short entry with the same evaluation order and fallbacks as executeGeneric.
         */
        @Override
        public short executeI16(VirtualFrame frameValue) {
            int state = stateBits;
            boolean child0Value_;
            try {
                child0Value_ = child0_.executeI1(frameValue);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                Object child1Value = child1_.executeGeneric(frameValue);
                Object child2Value = child2_.executeGeneric(frameValue);
                return executeAndSpecialize(ex.getResult(), child1Value, child2Value);
            }
            short child1Value_;
            try {
                child1Value_ = child1_.executeI16(frameValue);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                Object child2Value = child2_.executeGeneric(frameValue);
                return executeAndSpecialize(child0Value_, ex.getResult(), child2Value);
            }
            short child2Value_;
            try {
                child2Value_ = child2_.executeI16(frameValue);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(child0Value_, child1Value_, ex.getResult());
            }
            if (CompilerDirectives.inInterpreter() && (state & EXECUTE_AND_SPECIALIZE) != 0) {
                return executeAndSpecialize(child0Value_, child1Value_, child2Value_);
            }
            if ((state & STATE_01_DO_OP) != 0) {
                {
                    CountingConditionProfile conditionProfileCached = conditionProfile_;
                    if (conditionProfileCached != null) {
                        return doOp(child0Value_, child1Value_, child2Value_, conditionProfileCached);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(child0Value_, child1Value_, child2Value_);
        }

        /**
         * Matches only a Boolean condition with two Short operands, then installs a fresh profile
         * and calls doOp.
         */
        private short executeAndSpecialize(Object child0Value, Object child1Value, Object child2Value) {
            int state = stateBits;
            if ((state & EXECUTE_AND_SPECIALIZE) != 0) {
                resetAOT_();
                state = stateBits;
            }
            if (child0Value instanceof Boolean) {
                boolean child0Value_ = (boolean) child0Value;
                // A Byte or Integer operand does not pass this check and leads to the exception
                // below.
                if (child1Value instanceof Short) {
                    short child1Value_ = (short) child1Value;
                    if (child2Value instanceof Short) {
                        short child2Value_ = (short) child2Value;
                        // Each matching pass builds a new profile; a previous one, including a
                        // preset AOT profile, is dropped.
                        CountingConditionProfile conditionProfileCached = CountingConditionProfile.create();
                        Objects.requireNonNull(conditionProfileCached, "Specialization 'doOp(boolean, short, short, CountingConditionProfile)' cache 'conditionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.conditionProfile_ = conditionProfileCached;
                        state = state | STATE_01_DO_OP;
                        this.stateBits = state;
                        return doOp(child0Value_, child1Value_, child2Value_, conditionProfileCached);
                    }
                }
            }
            // Thrown with this node, its children and the three values; nothing is changed before
            // it.
            throw new UnsupportedSpecializationException(this, new Node[] {this.child0_, this.child1_, this.child2_}, child0Value, child1Value, child2Value);
        }

        /**
         * Reports MONOMORPHIC whenever bit 0x2 is set, including the preset AOT state.
         */
        @Override
        public NodeCost getCost() {
            int state = stateBits;
            if ((state & STATE_01_DO_OP) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Presets a disabled profile and state 3. It returns early if bit 0 is already set.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            if ((stateBits & EXECUTE_AND_SPECIALIZE) != 0) {
                return;
            }
            CountingConditionProfile conditionProfileCached = CountingConditionProfile.create();
            Objects.requireNonNull(conditionProfileCached, "Specialization 'doOp(boolean, short, short, CountingConditionProfile)' cache 'conditionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.conditionProfile_ = conditionProfileCached;
            // Disabled in the preset state; executeAndSpecialize later installs a new one.
            conditionProfile_.disable();
            stateBits |= STATE_01_DO_OP;
            int state = stateBits;
            stateBits = state | EXECUTE_AND_SPECIALIZE;
        }

        /**
         * Only acts on a preset node; it zeroes state and resets the preset profile.
         */
        private void resetAOT_() {
            int state = stateBits;
            if ((state & EXECUTE_AND_SPECIALIZE) == 0) {
                return;
            }
            stateBits = 0;
            conditionProfile_.reset();
        }

        /**
         * Only way to build the node; the constructor is private.
         */
        @NeverDefault
        public static LLVMSelectNode.LLVMI16SelectNode create(LLVMExpressionNode child0, LLVMExpressionNode child1, LLVMExpressionNode child2) {
            return new LLVMI16SelectNodeGen(child0, child1, child2);
        }

    }
    /**
     * Same layout with int operands read through executeI32; executeI32 returns doOp's int result.
     */
    @GeneratedBy(LLVMSelectNode.LLVMI32SelectNode.class)
    public static final class LLVMI32SelectNodeGen extends LLVMSelectNode.LLVMI32SelectNode implements GenerateAOT.Provider {

        private static final int EXECUTE_AND_SPECIALIZE = 1;
        private static final int STATE_01_DO_OP = 0x2;

        @Child private LLVMExpressionNode child0_;
        @Child private LLVMExpressionNode child1_;
        @Child private LLVMExpressionNode child2_;

        /**
         * 0, 2 or 3 as described for bits 0 and 0x2.
         */
        @CompilationFinal private int stateBits;

        @CompilationFinal private CountingConditionProfile conditionProfile_;

        private LLVMI32SelectNodeGen(LLVMExpressionNode child0, LLVMExpressionNode child1, LLVMExpressionNode child2) {
            this.child0_ = child0;
            this.child1_ = child1;
            this.child2_ = child2;
        }

        /**
         * Generic entry for the int variant. The int result is boxed to Integer on return.
         */
        @Override
        public Object executeGeneric(VirtualFrame frameValue) {
            int state = stateBits;
            boolean child0Value_;
            try {
                child0Value_ = child0_.executeI1(frameValue);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                Object child1Value = child1_.executeGeneric(frameValue);
                Object child2Value = child2_.executeGeneric(frameValue);
                return executeAndSpecialize(ex.getResult(), child1Value, child2Value);
            }
            // Operands must come back as ints; a wider or different value reaches the slow path
            // through the exception.
            int child1Value_;
            try {
                child1Value_ = child1_.executeI32(frameValue);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                Object child2Value = child2_.executeGeneric(frameValue);
                return executeAndSpecialize(child0Value_, ex.getResult(), child2Value);
            }
            int child2Value_;
            try {
                child2Value_ = child2_.executeI32(frameValue);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(child0Value_, child1Value_, ex.getResult());
            }
            if (CompilerDirectives.inInterpreter() && (state & EXECUTE_AND_SPECIALIZE) != 0) {
                return executeAndSpecialize(child0Value_, child1Value_, child2Value_);
            }
            if ((state & STATE_01_DO_OP) != 0) {
                {
                    CountingConditionProfile conditionProfileCached = conditionProfile_;
                    if (conditionProfileCached != null) {
                        return doOp(child0Value_, child1Value_, child2Value_, conditionProfileCached);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(child0Value_, child1Value_, child2Value_);
        }

        /**
         * Primitive int entry with the same child order, snapshot of stateBits and fallbacks as
         * executeGeneric.
         */
        @Override
        public int executeI32(VirtualFrame frameValue) {
            int state = stateBits;
            boolean child0Value_;
            try {
                child0Value_ = child0_.executeI1(frameValue);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                Object child1Value = child1_.executeGeneric(frameValue);
                Object child2Value = child2_.executeGeneric(frameValue);
                return executeAndSpecialize(ex.getResult(), child1Value, child2Value);
            }
            int child1Value_;
            try {
                child1Value_ = child1_.executeI32(frameValue);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                Object child2Value = child2_.executeGeneric(frameValue);
                return executeAndSpecialize(child0Value_, ex.getResult(), child2Value);
            }
            int child2Value_;
            try {
                child2Value_ = child2_.executeI32(frameValue);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(child0Value_, child1Value_, ex.getResult());
            }
            if (CompilerDirectives.inInterpreter() && (state & EXECUTE_AND_SPECIALIZE) != 0) {
                return executeAndSpecialize(child0Value_, child1Value_, child2Value_);
            }
            if ((state & STATE_01_DO_OP) != 0) {
                {
                    CountingConditionProfile conditionProfileCached = conditionProfile_;
                    if (conditionProfileCached != null) {
                        return doOp(child0Value_, child1Value_, child2Value_, conditionProfileCached);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(child0Value_, child1Value_, child2Value_);
        }

        /**
         * Accepts a Boolean condition and two Integer operands only. A Long operand with a small
         * value still fails the check.
         */
        private int executeAndSpecialize(Object child0Value, Object child1Value, Object child2Value) {
            int state = stateBits;
            if ((state & EXECUTE_AND_SPECIALIZE) != 0) {
                resetAOT_();
                state = stateBits;
            }
            if (child0Value instanceof Boolean) {
                boolean child0Value_ = (boolean) child0Value;
                // Checked before any state change, so a mismatch leaves stateBits and the profile
                // as they were.
                if (child1Value instanceof Integer) {
                    int child1Value_ = (int) child1Value;
                    if (child2Value instanceof Integer) {
                        int child2Value_ = (int) child2Value;
                        // New profile on every matching pass, replacing a preset or earlier one.
                        CountingConditionProfile conditionProfileCached = CountingConditionProfile.create();
                        Objects.requireNonNull(conditionProfileCached, "Specialization 'doOp(boolean, int, int, CountingConditionProfile)' cache 'conditionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.conditionProfile_ = conditionProfileCached;
                        state = state | STATE_01_DO_OP;
                        this.stateBits = state;
                        return doOp(child0Value_, child1Value_, child2Value_, conditionProfileCached);
                    }
                }
            }
            // Covers a non-Boolean condition and any non-Integer operand, including null.
            throw new UnsupportedSpecializationException(this, new Node[] {this.child0_, this.child1_, this.child2_}, child0Value, child1Value, child2Value);
        }

        /**
         * UNINITIALIZED before the first successful specialization or AOT preset, MONOMORPHIC
         * after.
         */
        @Override
        public NodeCost getCost() {
            int state = stateBits;
            if ((state & STATE_01_DO_OP) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * AOT preset: stores a disabled profile and moves stateBits from 0 or 2 to 3.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            // Repeat calls keep the existing preset profile.
            if ((stateBits & EXECUTE_AND_SPECIALIZE) != 0) {
                return;
            }
            CountingConditionProfile conditionProfileCached = CountingConditionProfile.create();
            Objects.requireNonNull(conditionProfileCached, "Specialization 'doOp(boolean, int, int, CountingConditionProfile)' cache 'conditionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.conditionProfile_ = conditionProfileCached;
            conditionProfile_.disable();
            stateBits |= STATE_01_DO_OP;
            int state = stateBits;
            stateBits = state | EXECUTE_AND_SPECIALIZE;
        }

        /**
         * Reverts the AOT preset so the next specialization starts from 0.
         */
        private void resetAOT_() {
            int state = stateBits;
            if ((state & EXECUTE_AND_SPECIALIZE) == 0) {
                return;
            }
            stateBits = 0;
            conditionProfile_.reset();
        }

        /**
         * Private constructor, so instances come only through this method.
         */
        @NeverDefault
        public static LLVMSelectNode.LLVMI32SelectNode create(LLVMExpressionNode child0, LLVMExpressionNode child1, LLVMExpressionNode child2) {
            return new LLVMI32SelectNodeGen(child0, child1, child2);
        }

    }
    /**
     * Condition read as a boolean, operands read only through executeGeneric and passed to doOp as
     * Object. Only the condition is type-checked, so executeAndSpecialize throws only for a
     * non-Boolean condition.
     */
    @GeneratedBy(LLVMSelectNode.LLVMI64SelectNode.class)
    public static final class LLVMI64SelectNodeGen extends LLVMSelectNode.LLVMI64SelectNode implements GenerateAOT.Provider {

        private static final int EXECUTE_AND_SPECIALIZE = 1;
        private static final int STATE_01_DO_OP = 0x2;

        @Child private LLVMExpressionNode child0_;
        @Child private LLVMExpressionNode child1_;
        @Child private LLVMExpressionNode child2_;

        /**
         * Takes the values 0, 2 or 3; here bit 0x2 means doOp is active for any operand objects.
         */
        @CompilationFinal private int stateBits;

        @CompilationFinal private CountingConditionProfile conditionProfile_;

        private LLVMI64SelectNodeGen(LLVMExpressionNode child0, LLVMExpressionNode child1, LLVMExpressionNode child2) {
            this.child0_ = child0;
            this.child1_ = child1;
            this.child2_ = child2;
        }

        /**
         * The only execute method this class defines here. It returns whatever doOp returns for
         * the condition and the two generic operand values.
         */
        @Override
        public Object executeGeneric(VirtualFrame frameValue) {
            int state = stateBits;
            boolean child0Value_;
            try {
                // A non-boolean condition still forces both operands to be evaluated before the
                // slow path, keeping the one-evaluation-per-child order.
                child0Value_ = child0_.executeI1(frameValue);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                Object child1Value = child1_.executeGeneric(frameValue);
                Object child2Value = child2_.executeGeneric(frameValue);
                return executeAndSpecialize(ex.getResult(), child1Value, child2Value);
            }
            // Operands have no typed read, so no exception path exists for them and their values
            // reach doOp without any check.
            Object child1Value_ = child1_.executeGeneric(frameValue);
            Object child2Value_ = child2_.executeGeneric(frameValue);
            // In the interpreter a preset node respecializes once; compiled code keeps the preset.
            if (CompilerDirectives.inInterpreter() && (state & EXECUTE_AND_SPECIALIZE) != 0) {
                return executeAndSpecialize(child0Value_, child1Value_, child2Value_);
            }
            // Fast path: no operand type test is needed because the specialization accepts any
            // Object.
            if ((state & STATE_01_DO_OP) != 0) {
                {
                    CountingConditionProfile conditionProfileCached = conditionProfile_;
                    if (conditionProfileCached != null) {
                        // Operands are passed as they came from executeGeneric, including null.
                        return doOp(child0Value_, child1Value_, child2Value_, conditionProfileCached);
                    }
                }
            }
            // First call, or a null profile read: invalidate and specialize.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(child0Value_, child1Value_, child2Value_);
        }

        /**
         * Specializes on the condition alone, since the operands are typed Object in doOp.
         */
        private Object executeAndSpecialize(Object child0Value, Object child1Value, Object child2Value) {
            int state = stateBits;
            if ((state & EXECUTE_AND_SPECIALIZE) != 0) {
                resetAOT_();
                state = stateBits;
            }
            // Example: a true condition with any two operand values, even null, specializes to
            // state 2 and calls doOp.
            if (child0Value instanceof Boolean) {
                boolean child0Value_ = (boolean) child0Value;
                // A new profile replaces any earlier one on each pass.
                CountingConditionProfile conditionProfileCached = CountingConditionProfile.create();
                Objects.requireNonNull(conditionProfileCached, "Specialization 'doOp(boolean, Object, Object, CountingConditionProfile)' cache 'conditionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.conditionProfile_ = conditionProfileCached;
                state = state | STATE_01_DO_OP;
                this.stateBits = state;
                // Operand values are forwarded unchanged from the arguments.
                return doOp(child0Value_, child1Value, child2Value, conditionProfileCached);
            }
            // Only a condition that is not a Boolean, including null, reaches this.
            throw new UnsupportedSpecializationException(this, new Node[] {this.child0_, this.child1_, this.child2_}, child0Value, child1Value, child2Value);
        }

        /**
         * MONOMORPHIC once bit 0x2 is set, otherwise UNINITIALIZED.
         */
        @Override
        public NodeCost getCost() {
            int state = stateBits;
            if ((state & STATE_01_DO_OP) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Presets a disabled profile and state 3 under the node lock; repeat calls return early.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            if ((stateBits & EXECUTE_AND_SPECIALIZE) != 0) {
                return;
            }
            CountingConditionProfile conditionProfileCached = CountingConditionProfile.create();
            Objects.requireNonNull(conditionProfileCached, "Specialization 'doOp(boolean, Object, Object, CountingConditionProfile)' cache 'conditionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.conditionProfile_ = conditionProfileCached;
            // Disabled while preset; it is replaced when the first interpreted call respecializes.
            conditionProfile_.disable();
            stateBits |= STATE_01_DO_OP;
            int state = stateBits;
            stateBits = state | EXECUTE_AND_SPECIALIZE;
        }

        /**
         * Clears a preset state to 0 and resets the profile; does nothing for state 0 or 2.
         */
        private void resetAOT_() {
            int state = stateBits;
            if ((state & EXECUTE_AND_SPECIALIZE) == 0) {
                return;
            }
            stateBits = 0;
            conditionProfile_.reset();
        }

        /**
         * Factory for the private constructor; a new node each call.
         */
        @NeverDefault
        public static LLVMSelectNode.LLVMI64SelectNode create(LLVMExpressionNode child0, LLVMExpressionNode child1, LLVMExpressionNode child2) {
            return new LLVMI64SelectNodeGen(child0, child1, child2);
        }

    }
    /**
     * Same layout with float operands read through executeFloat; executeFloat returns doOp's float
     * result.
     */
    @GeneratedBy(LLVMSelectNode.LLVMFloatSelectNode.class)
    public static final class LLVMFloatSelectNodeGen extends LLVMSelectNode.LLVMFloatSelectNode implements GenerateAOT.Provider {

        private static final int EXECUTE_AND_SPECIALIZE = 1;
        private static final int STATE_01_DO_OP = 0x2;

        @Child private LLVMExpressionNode child0_;
        @Child private LLVMExpressionNode child1_;
        @Child private LLVMExpressionNode child2_;

        /**
         * 0, 2 or 3, combining bit 0 (AOT preset) and bit 0x2 (doOp active).
         */
        @CompilationFinal private int stateBits;

        @CompilationFinal private CountingConditionProfile conditionProfile_;

        private LLVMFloatSelectNodeGen(LLVMExpressionNode child0, LLVMExpressionNode child1, LLVMExpressionNode child2) {
            this.child0_ = child0;
            this.child1_ = child1;
            this.child2_ = child2;
        }

        /**
         * Generic entry for the float variant. The float result is boxed to Float on return.
         */
        @Override
        public Object executeGeneric(VirtualFrame frameValue) {
            int state = stateBits;
            boolean child0Value_;
            try {
                child0Value_ = child0_.executeI1(frameValue);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                Object child1Value = child1_.executeGeneric(frameValue);
                Object child2Value = child2_.executeGeneric(frameValue);
                return executeAndSpecialize(ex.getResult(), child1Value, child2Value);
            }
            // Operands must come back as floats; a Double value does not match and goes through
            // the exception to the slow path.
            float child1Value_;
            try {
                // A mismatched first operand keeps the condition value and evaluates child2
                // generically.
                child1Value_ = child1_.executeFloat(frameValue);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                Object child2Value = child2_.executeGeneric(frameValue);
                return executeAndSpecialize(child0Value_, ex.getResult(), child2Value);
            }
            float child2Value_;
            try {
                child2Value_ = child2_.executeFloat(frameValue);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(child0Value_, child1Value_, ex.getResult());
            }
            if (CompilerDirectives.inInterpreter() && (state & EXECUTE_AND_SPECIALIZE) != 0) {
                return executeAndSpecialize(child0Value_, child1Value_, child2Value_);
            }
            if ((state & STATE_01_DO_OP) != 0) {
                {
                    CountingConditionProfile conditionProfileCached = conditionProfile_;
                    if (conditionProfileCached != null) {
                        return doOp(child0Value_, child1Value_, child2Value_, conditionProfileCached);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(child0Value_, child1Value_, child2Value_);
        }

        /**
         * Primitive float entry with the same order and fallbacks as executeGeneric.
         */
        @Override
        public float executeFloat(VirtualFrame frameValue) {
            int state = stateBits;
            boolean child0Value_;
            try {
                child0Value_ = child0_.executeI1(frameValue);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                Object child1Value = child1_.executeGeneric(frameValue);
                Object child2Value = child2_.executeGeneric(frameValue);
                return executeAndSpecialize(ex.getResult(), child1Value, child2Value);
            }
            float child1Value_;
            try {
                child1Value_ = child1_.executeFloat(frameValue);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                Object child2Value = child2_.executeGeneric(frameValue);
                return executeAndSpecialize(child0Value_, ex.getResult(), child2Value);
            }
            float child2Value_;
            try {
                child2Value_ = child2_.executeFloat(frameValue);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(child0Value_, child1Value_, ex.getResult());
            }
            if (CompilerDirectives.inInterpreter() && (state & EXECUTE_AND_SPECIALIZE) != 0) {
                return executeAndSpecialize(child0Value_, child1Value_, child2Value_);
            }
            if ((state & STATE_01_DO_OP) != 0) {
                {
                    CountingConditionProfile conditionProfileCached = conditionProfile_;
                    if (conditionProfileCached != null) {
                        return doOp(child0Value_, child1Value_, child2Value_, conditionProfileCached);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(child0Value_, child1Value_, child2Value_);
        }

        /**
         * Requires a Boolean condition and two Float operands, installs a fresh profile and
         * computes the result from these values.
         */
        private float executeAndSpecialize(Object child0Value, Object child1Value, Object child2Value) {
            int state = stateBits;
            if ((state & EXECUTE_AND_SPECIALIZE) != 0) {
                resetAOT_();
                state = stateBits;
            }
            if (child0Value instanceof Boolean) {
                boolean child0Value_ = (boolean) child0Value;
                // Checked before any state change, so a mismatch leaves the node as it was.
                if (child1Value instanceof Float) {
                    float child1Value_ = (float) child1Value;
                    if (child2Value instanceof Float) {
                        float child2Value_ = (float) child2Value;
                        CountingConditionProfile conditionProfileCached = CountingConditionProfile.create();
                        Objects.requireNonNull(conditionProfileCached, "Specialization 'doOp(boolean, float, float, CountingConditionProfile)' cache 'conditionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.conditionProfile_ = conditionProfileCached;
                        state = state | STATE_01_DO_OP;
                        this.stateBits = state;
                        // Returns doOp's float for the given condition and operands.
                        return doOp(child0Value_, child1Value_, child2Value_, conditionProfileCached);
                    }
                }
            }
            // Thrown for a non-Boolean condition or a non-Float operand.
            throw new UnsupportedSpecializationException(this, new Node[] {this.child0_, this.child1_, this.child2_}, child0Value, child1Value, child2Value);
        }

        @Override
        public NodeCost getCost() {
            int state = stateBits;
            if ((state & STATE_01_DO_OP) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Presets a disabled profile and state 3; adoptable nodes require the lock to be held, and
         * repeat calls return early.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            if ((stateBits & EXECUTE_AND_SPECIALIZE) != 0) {
                return;
            }
            CountingConditionProfile conditionProfileCached = CountingConditionProfile.create();
            Objects.requireNonNull(conditionProfileCached, "Specialization 'doOp(boolean, float, float, CountingConditionProfile)' cache 'conditionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.conditionProfile_ = conditionProfileCached;
            conditionProfile_.disable();
            stateBits |= STATE_01_DO_OP;
            int state = stateBits;
            stateBits = state | EXECUTE_AND_SPECIALIZE;
        }

        /**
         * Undoes the preset: state back to 0, preset profile reset.
         */
        private void resetAOT_() {
            int state = stateBits;
            if ((state & EXECUTE_AND_SPECIALIZE) == 0) {
                return;
            }
            stateBits = 0;
            conditionProfile_.reset();
        }

        /**
         * Private constructor; nodes come only from here.
         */
        @NeverDefault
        public static LLVMSelectNode.LLVMFloatSelectNode create(LLVMExpressionNode child0, LLVMExpressionNode child1, LLVMExpressionNode child2) {
            return new LLVMFloatSelectNodeGen(child0, child1, child2);
        }

    }
    /**
     * Same layout with double operands read through executeDouble; executeDouble returns doOp's
     * double result.
     */
    @GeneratedBy(LLVMSelectNode.LLVMDoubleSelectNode.class)
    public static final class LLVMDoubleSelectNodeGen extends LLVMSelectNode.LLVMDoubleSelectNode implements GenerateAOT.Provider {

        private static final int EXECUTE_AND_SPECIALIZE = 1;
        private static final int STATE_01_DO_OP = 0x2;

        @Child private LLVMExpressionNode child0_;
        @Child private LLVMExpressionNode child1_;
        @Child private LLVMExpressionNode child2_;

        /**
         * 0, 2 or 3, as for the other variants.
         */
        @CompilationFinal private int stateBits;

        @CompilationFinal private CountingConditionProfile conditionProfile_;

        private LLVMDoubleSelectNodeGen(LLVMExpressionNode child0, LLVMExpressionNode child1, LLVMExpressionNode child2) {
            this.child0_ = child0;
            this.child1_ = child1;
            this.child2_ = child2;
        }

        /**
         * Generic entry for the double variant. The result is boxed to Double on return.
         */
        @Override
        public Object executeGeneric(VirtualFrame frameValue) {
            int state = stateBits;
            boolean child0Value_;
            try {
                child0Value_ = child0_.executeI1(frameValue);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                Object child1Value = child1_.executeGeneric(frameValue);
                Object child2Value = child2_.executeGeneric(frameValue);
                return executeAndSpecialize(ex.getResult(), child1Value, child2Value);
            }
            // Operands must come back as doubles; a Float is not widened here and takes the slow
            // path through the exception.
            double child1Value_;
            try {
                child1Value_ = child1_.executeDouble(frameValue);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                Object child2Value = child2_.executeGeneric(frameValue);
                return executeAndSpecialize(child0Value_, ex.getResult(), child2Value);
            }
            double child2Value_;
            try {
                child2Value_ = child2_.executeDouble(frameValue);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(child0Value_, child1Value_, ex.getResult());
            }
            if (CompilerDirectives.inInterpreter() && (state & EXECUTE_AND_SPECIALIZE) != 0) {
                return executeAndSpecialize(child0Value_, child1Value_, child2Value_);
            }
            if ((state & STATE_01_DO_OP) != 0) {
                {
                    CountingConditionProfile conditionProfileCached = conditionProfile_;
                    if (conditionProfileCached != null) {
                        return doOp(child0Value_, child1Value_, child2Value_, conditionProfileCached);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(child0Value_, child1Value_, child2Value_);
        }

        /**
         * Primitive double entry with the same child order and fallbacks as executeGeneric.
         */
        @Override
        public double executeDouble(VirtualFrame frameValue) {
            int state = stateBits;
            boolean child0Value_;
            try {
                child0Value_ = child0_.executeI1(frameValue);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                Object child1Value = child1_.executeGeneric(frameValue);
                Object child2Value = child2_.executeGeneric(frameValue);
                return executeAndSpecialize(ex.getResult(), child1Value, child2Value);
            }
            double child1Value_;
            try {
                child1Value_ = child1_.executeDouble(frameValue);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                Object child2Value = child2_.executeGeneric(frameValue);
                return executeAndSpecialize(child0Value_, ex.getResult(), child2Value);
            }
            double child2Value_;
            try {
                child2Value_ = child2_.executeDouble(frameValue);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(child0Value_, child1Value_, ex.getResult());
            }
            if (CompilerDirectives.inInterpreter() && (state & EXECUTE_AND_SPECIALIZE) != 0) {
                return executeAndSpecialize(child0Value_, child1Value_, child2Value_);
            }
            if ((state & STATE_01_DO_OP) != 0) {
                {
                    CountingConditionProfile conditionProfileCached = conditionProfile_;
                    if (conditionProfileCached != null) {
                        return doOp(child0Value_, child1Value_, child2Value_, conditionProfileCached);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(child0Value_, child1Value_, child2Value_);
        }

        /**
         * Matches a Boolean condition with two Double operands only, then installs a new profile
         * and sets bit 0x2.
         */
        private double executeAndSpecialize(Object child0Value, Object child1Value, Object child2Value) {
            int state = stateBits;
            if ((state & EXECUTE_AND_SPECIALIZE) != 0) {
                resetAOT_();
                state = stateBits;
            }
            if (child0Value instanceof Boolean) {
                boolean child0Value_ = (boolean) child0Value;
                // A Float operand fails this check even though its value would fit a double.
                if (child1Value instanceof Double) {
                    double child1Value_ = (double) child1Value;
                    if (child2Value instanceof Double) {
                        double child2Value_ = (double) child2Value;
                        CountingConditionProfile conditionProfileCached = CountingConditionProfile.create();
                        Objects.requireNonNull(conditionProfileCached, "Specialization 'doOp(boolean, double, double, CountingConditionProfile)' cache 'conditionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.conditionProfile_ = conditionProfileCached;
                        state = state | STATE_01_DO_OP;
                        this.stateBits = state;
                        // Result computed from the values passed in; no child is re-executed.
                        return doOp(child0Value_, child1Value_, child2Value_, conditionProfileCached);
                    }
                }
            }
            // Thrown without changing state for any other combination of values.
            throw new UnsupportedSpecializationException(this, new Node[] {this.child0_, this.child1_, this.child2_}, child0Value, child1Value, child2Value);
        }

        @Override
        public NodeCost getCost() {
            int state = stateBits;
            if ((state & STATE_01_DO_OP) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * AOT preset: disabled profile, state 0 or 2 moved to 3, early return if already preset.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            if ((stateBits & EXECUTE_AND_SPECIALIZE) != 0) {
                return;
            }
            CountingConditionProfile conditionProfileCached = CountingConditionProfile.create();
            Objects.requireNonNull(conditionProfileCached, "Specialization 'doOp(boolean, double, double, CountingConditionProfile)' cache 'conditionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.conditionProfile_ = conditionProfileCached;
            conditionProfile_.disable();
            stateBits |= STATE_01_DO_OP;
            int state = stateBits;
            stateBits = state | EXECUTE_AND_SPECIALIZE;
        }

        /**
         * Clears the preset state and resets its profile; state 0 or 2 is left alone.
         */
        private void resetAOT_() {
            int state = stateBits;
            if ((state & EXECUTE_AND_SPECIALIZE) == 0) {
                return;
            }
            stateBits = 0;
            conditionProfile_.reset();
        }

        /**
         * Factory; the constructor is private.
         */
        @NeverDefault
        public static LLVMSelectNode.LLVMDoubleSelectNode create(LLVMExpressionNode child0, LLVMExpressionNode child1, LLVMExpressionNode child2) {
            return new LLVMDoubleSelectNodeGen(child0, child1, child2);
        }

    }
    /**
     * Condition read as a boolean; operands read generically and required to be LLVM80BitFloat
     * objects. The type test is done in the fast path itself, since no typed child read exists for
     * this type.
     */
    @GeneratedBy(LLVMSelectNode.LLVM80BitFloatSelectNode.class)
    public static final class LLVM80BitFloatSelectNodeGen extends LLVMSelectNode.LLVM80BitFloatSelectNode implements GenerateAOT.Provider {

        private static final int EXECUTE_AND_SPECIALIZE = 1;
        private static final int STATE_01_DO_OP = 0x2;

        @Child private LLVMExpressionNode child0_;
        @Child private LLVMExpressionNode child1_;
        @Child private LLVMExpressionNode child2_;

        /**
         * 0, 2 or 3; with bit 0x2 set, calls still need operands of type LLVM80BitFloat.
         */
        @CompilationFinal private int stateBits;

        @CompilationFinal private CountingConditionProfile conditionProfile_;

        private LLVM80BitFloatSelectNodeGen(LLVMExpressionNode child0, LLVMExpressionNode child1, LLVMExpressionNode child2) {
            this.child0_ = child0;
            this.child1_ = child1;
            this.child2_ = child2;
        }

        /**
         * Returns doOp's LLVM80BitFloat. Each child runs once, and an operand of the wrong type
         * sends the call to the slow path even after specialization.
         */
        @Override
        public Object executeGeneric(VirtualFrame frameValue) {
            int state = stateBits;
            boolean child0Value_;
            try {
                child0Value_ = child0_.executeI1(frameValue);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                Object child1Value = child1_.executeGeneric(frameValue);
                Object child2Value = child2_.executeGeneric(frameValue);
                return executeAndSpecialize(ex.getResult(), child1Value, child2Value);
            }
            // Operands are read as Object; their types are tested below rather than through an
            // exception.
            Object child1Value_ = child1_.executeGeneric(frameValue);
            Object child2Value_ = child2_.executeGeneric(frameValue);
            // A preset node respecializes on the first interpreted call.
            if (CompilerDirectives.inInterpreter() && (state & EXECUTE_AND_SPECIALIZE) != 0) {
                return executeAndSpecialize(child0Value_, child1Value_, child2Value_);
            }
            // Fast path requires bit 0x2 and a first operand that is an LLVM80BitFloat; null fails
            // instanceof.
            if ((state & STATE_01_DO_OP) != 0 && child1Value_ instanceof LLVM80BitFloat) {
                LLVM80BitFloat child1Value__ = (LLVM80BitFloat) child1Value_;
                // The second operand must match as well; otherwise control drops to the
                // invalidate-and-specialize line.
                if (child2Value_ instanceof LLVM80BitFloat) {
                    LLVM80BitFloat child2Value__ = (LLVM80BitFloat) child2Value_;
                    CountingConditionProfile conditionProfileCached = conditionProfile_;
                    // Covers a read that sees the state bit with a profile not yet visible.
                    if (conditionProfileCached != null) {
                        return doOp(child0Value_, child1Value__, child2Value__, conditionProfileCached);
                    }
                }
            }
            // Reached on the first call and whenever an operand has the wrong type. For a wrong
            // type this invalidates compiled code and then ends in the exception.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(child0Value_, child1Value_, child2Value_);
        }

        /**
         * Installs doOp only for a Boolean condition and two LLVM80BitFloat operands.
         */
        private LLVM80BitFloat executeAndSpecialize(Object child0Value, Object child1Value, Object child2Value) {
            int state = stateBits;
            if ((state & EXECUTE_AND_SPECIALIZE) != 0) {
                resetAOT_();
                state = stateBits;
            }
            if (child0Value instanceof Boolean) {
                boolean child0Value_ = (boolean) child0Value;
                // Checked before any profile is created, so a mismatch leaves the existing profile
                // and state unchanged.
                if (child1Value instanceof LLVM80BitFloat) {
                    LLVM80BitFloat child1Value_ = (LLVM80BitFloat) child1Value;
                    if (child2Value instanceof LLVM80BitFloat) {
                        LLVM80BitFloat child2Value_ = (LLVM80BitFloat) child2Value;
                        // A new profile on every matching pass replaces the earlier one.
                        CountingConditionProfile conditionProfileCached = CountingConditionProfile.create();
                        Objects.requireNonNull(conditionProfileCached, "Specialization 'doOp(boolean, LLVM80BitFloat, LLVM80BitFloat, CountingConditionProfile)' cache 'conditionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.conditionProfile_ = conditionProfileCached;
                        state = state | STATE_01_DO_OP;
                        this.stateBits = state;
                        return doOp(child0Value_, child1Value_, child2Value_, conditionProfileCached);
                    }
                }
            }
            // Thrown for a non-Boolean condition or an operand that is not an LLVM80BitFloat.
            throw new UnsupportedSpecializationException(this, new Node[] {this.child0_, this.child1_, this.child2_}, child0Value, child1Value, child2Value);
        }

        /**
         * Reports MONOMORPHIC once bit 0x2 is set, even though operand types are still checked per
         * call.
         */
        @Override
        public NodeCost getCost() {
            int state = stateBits;
            if ((state & STATE_01_DO_OP) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * AOT preset with a disabled profile and state 3. Adoptable nodes require the lock to be
         * held.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            if ((stateBits & EXECUTE_AND_SPECIALIZE) != 0) {
                return;
            }
            CountingConditionProfile conditionProfileCached = CountingConditionProfile.create();
            Objects.requireNonNull(conditionProfileCached, "Specialization 'doOp(boolean, LLVM80BitFloat, LLVM80BitFloat, CountingConditionProfile)' cache 'conditionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.conditionProfile_ = conditionProfileCached;
            // Disabled until resetAOT_ resets it on the first interpreted call.
            conditionProfile_.disable();
            stateBits |= STATE_01_DO_OP;
            int state = stateBits;
            stateBits = state | EXECUTE_AND_SPECIALIZE;
        }

        /**
         * Reverts the preset to state 0; does nothing unless bit 0 is set.
         */
        private void resetAOT_() {
            int state = stateBits;
            if ((state & EXECUTE_AND_SPECIALIZE) == 0) {
                return;
            }
            stateBits = 0;
            conditionProfile_.reset();
        }

        /**
         * Private constructor, so instances come only from here.
         */
        @NeverDefault
        public static LLVMSelectNode.LLVM80BitFloatSelectNode create(LLVMExpressionNode child0, LLVMExpressionNode child1, LLVMExpressionNode child2) {
            return new LLVM80BitFloatSelectNodeGen(child0, child1, child2);
        }

    }
    /**
     * Same shape as the 80-bit variant, but the generic operand values must be LLVM128BitFloat
     * objects, tested in the fast path.
     */
    @GeneratedBy(LLVMSelectNode.LLVM128BitFloatSelectNode.class)
    public static final class LLVM128BitFloatSelectNodeGen extends LLVMSelectNode.LLVM128BitFloatSelectNode implements GenerateAOT.Provider {

        private static final int EXECUTE_AND_SPECIALIZE = 1;
        private static final int STATE_01_DO_OP = 0x2;

        @Child private LLVMExpressionNode child0_;
        @Child private LLVMExpressionNode child1_;
        @Child private LLVMExpressionNode child2_;

        /**
         * 0, 2 or 3; operand types are rechecked on every call regardless.
         */
        @CompilationFinal private int stateBits;

        @CompilationFinal private CountingConditionProfile conditionProfile_;

        private LLVM128BitFloatSelectNodeGen(LLVMExpressionNode child0, LLVMExpressionNode child1, LLVMExpressionNode child2) {
            this.child0_ = child0;
            this.child1_ = child1;
            this.child2_ = child2;
        }

        /**
         * Returns doOp's LLVM128BitFloat, evaluating condition, first operand and second operand
         * once each, in that order.
         */
        @Override
        public Object executeGeneric(VirtualFrame frameValue) {
            int state = stateBits;
            boolean child0Value_;
            try {
                child0Value_ = child0_.executeI1(frameValue);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                Object child1Value = child1_.executeGeneric(frameValue);
                Object child2Value = child2_.executeGeneric(frameValue);
                return executeAndSpecialize(ex.getResult(), child1Value, child2Value);
            }
            // Operands are taken as Object; their types are tested after the AOT check.
            Object child1Value_ = child1_.executeGeneric(frameValue);
            Object child2Value_ = child2_.executeGeneric(frameValue);
            if (CompilerDirectives.inInterpreter() && (state & EXECUTE_AND_SPECIALIZE) != 0) {
                return executeAndSpecialize(child0Value_, child1Value_, child2Value_);
            }
            // Bit 0x2 alone is not enough: the first operand must also be an LLVM128BitFloat.
            if ((state & STATE_01_DO_OP) != 0 && child1Value_ instanceof LLVM128BitFloat) {
                LLVM128BitFloat child1Value__ = (LLVM128BitFloat) child1Value_;
                // Second operand test; a mismatch leads to invalidation and then the exception.
                if (child2Value_ instanceof LLVM128BitFloat) {
                    LLVM128BitFloat child2Value__ = (LLVM128BitFloat) child2Value_;
                    CountingConditionProfile conditionProfileCached = conditionProfile_;
                    if (conditionProfileCached != null) {
                        return doOp(child0Value_, child1Value__, child2Value__, conditionProfileCached);
                    }
                }
            }
            // First call, an unpublished profile, or an operand of the wrong type.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(child0Value_, child1Value_, child2Value_);
        }

        /**
         * Accepts only a Boolean condition and two LLVM128BitFloat operands, then installs a new
         * profile and calls doOp.
         */
        private LLVM128BitFloat executeAndSpecialize(Object child0Value, Object child1Value, Object child2Value) {
            int state = stateBits;
            if ((state & EXECUTE_AND_SPECIALIZE) != 0) {
                resetAOT_();
                state = stateBits;
            }
            if (child0Value instanceof Boolean) {
                boolean child0Value_ = (boolean) child0Value;
                // Tested before any state change, so a wrong operand leaves the node's state
                // intact.
                if (child1Value instanceof LLVM128BitFloat) {
                    LLVM128BitFloat child1Value_ = (LLVM128BitFloat) child1Value;
                    if (child2Value instanceof LLVM128BitFloat) {
                        LLVM128BitFloat child2Value_ = (LLVM128BitFloat) child2Value;
                        CountingConditionProfile conditionProfileCached = CountingConditionProfile.create();
                        Objects.requireNonNull(conditionProfileCached, "Specialization 'doOp(boolean, LLVM128BitFloat, LLVM128BitFloat, CountingConditionProfile)' cache 'conditionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.conditionProfile_ = conditionProfileCached;
                        state = state | STATE_01_DO_OP;
                        this.stateBits = state;
                        return doOp(child0Value_, child1Value_, child2Value_, conditionProfileCached);
                    }
                }
            }
            // Thrown with this node, its children and the three values.
            throw new UnsupportedSpecializationException(this, new Node[] {this.child0_, this.child1_, this.child2_}, child0Value, child1Value, child2Value);
        }

        @Override
        public NodeCost getCost() {
            int state = stateBits;
            if ((state & STATE_01_DO_OP) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * Presets a disabled profile and state 3 under the node lock; repeat calls return early.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            if ((stateBits & EXECUTE_AND_SPECIALIZE) != 0) {
                return;
            }
            CountingConditionProfile conditionProfileCached = CountingConditionProfile.create();
            Objects.requireNonNull(conditionProfileCached, "Specialization 'doOp(boolean, LLVM128BitFloat, LLVM128BitFloat, CountingConditionProfile)' cache 'conditionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.conditionProfile_ = conditionProfileCached;
            conditionProfile_.disable();
            stateBits |= STATE_01_DO_OP;
            int state = stateBits;
            stateBits = state | EXECUTE_AND_SPECIALIZE;
        }

        /**
         * Clears a preset state and resets the preset profile; otherwise it does nothing.
         */
        private void resetAOT_() {
            int state = stateBits;
            if ((state & EXECUTE_AND_SPECIALIZE) == 0) {
                return;
            }
            stateBits = 0;
            conditionProfile_.reset();
        }

        /**
         * Factory for the private constructor.
         */
        @NeverDefault
        public static LLVMSelectNode.LLVM128BitFloatSelectNode create(LLVMExpressionNode child0, LLVMExpressionNode child1, LLVMExpressionNode child2) {
            return new LLVM128BitFloatSelectNodeGen(child0, child1, child2);
        }

    }
    /**
     * Fallback form: the condition is read as a boolean and both operands are passed to doOp as
     * whatever executeGeneric returns, with no operand type check anywhere in this class.
     */
    @GeneratedBy(LLVMSelectNode.LLVMGenericSelectNode.class)
    public static final class LLVMGenericSelectNodeGen extends LLVMSelectNode.LLVMGenericSelectNode implements GenerateAOT.Provider {

        private static final int EXECUTE_AND_SPECIALIZE = 1;
        private static final int STATE_01_DO_OP = 0x2;

        @Child private LLVMExpressionNode child0_;
        @Child private LLVMExpressionNode child1_;
        @Child private LLVMExpressionNode child2_;

        /**
         * 0, 2 or 3; bit 0x2 accepts any operand objects.
         */
        @CompilationFinal private int stateBits;

        /**
         * Null until specialization or AOT preset; replaced on each run of executeAndSpecialize
         * with a Boolean condition.
         */
        @CompilationFinal private CountingConditionProfile conditionProfile_;

        private LLVMGenericSelectNodeGen(LLVMExpressionNode child0, LLVMExpressionNode child1, LLVMExpressionNode child2) {
            this.child0_ = child0;
            this.child1_ = child1;
            this.child2_ = child2;
        }

        /**
         * Returns doOp's result as an Object. Only a non-boolean condition, a first call or a
         * preset node in the interpreter leaves the fast path.
         */
        @Override
        public Object executeGeneric(VirtualFrame frameValue) {
            int state = stateBits;
            boolean child0Value_;
            try {
                child0Value_ = child0_.executeI1(frameValue);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                Object child1Value = child1_.executeGeneric(frameValue);
                Object child2Value = child2_.executeGeneric(frameValue);
                return executeAndSpecialize(ex.getResult(), child1Value, child2Value);
            }
            // Operands are read generically, so their values, including null, reach doOp without
            // checks.
            Object child1Value_ = child1_.executeGeneric(frameValue);
            Object child2Value_ = child2_.executeGeneric(frameValue);
            // Discards a preset AOT state on the first interpreted call.
            if (CompilerDirectives.inInterpreter() && (state & EXECUTE_AND_SPECIALIZE) != 0) {
                return executeAndSpecialize(child0Value_, child1Value_, child2Value_);
            }
            // No operand test, unlike the 80-bit and 128-bit variants.
            if ((state & STATE_01_DO_OP) != 0) {
                {
                    CountingConditionProfile conditionProfileCached = conditionProfile_;
                    if (conditionProfileCached != null) {
                        return doOp(child0Value_, child1Value_, child2Value_, conditionProfileCached);
                    }
                }
            }
            // First call or unpublished profile: invalidate and specialize.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(child0Value_, child1Value_, child2Value_);
        }

        /**
         * Specializes on the condition alone. Any pair of operand values is accepted once the
         * condition is a Boolean.
         */
        private Object executeAndSpecialize(Object child0Value, Object child1Value, Object child2Value) {
            int state = stateBits;
            if ((state & EXECUTE_AND_SPECIALIZE) != 0) {
                resetAOT_();
                state = stateBits;
            }
            // Example: a false condition with a String and an Integer operand specializes to state
            // 2 and calls doOp with both unchanged.
            if (child0Value instanceof Boolean) {
                boolean child0Value_ = (boolean) child0Value;
                CountingConditionProfile conditionProfileCached = CountingConditionProfile.create();
                Objects.requireNonNull(conditionProfileCached, "Specialization 'doOp(boolean, Object, Object, CountingConditionProfile)' cache 'conditionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.conditionProfile_ = conditionProfileCached;
                state = state | STATE_01_DO_OP;
                this.stateBits = state;
                // Forwards the operand arguments as received.
                return doOp(child0Value_, child1Value, child2Value, conditionProfileCached);
            }
            // Only a non-Boolean or null condition gets here.
            throw new UnsupportedSpecializationException(this, new Node[] {this.child0_, this.child1_, this.child2_}, child0Value, child1Value, child2Value);
        }

        /**
         * UNINITIALIZED until bit 0x2 is set, MONOMORPHIC after.
         */
        @Override
        public NodeCost getCost() {
            int state = stateBits;
            if ((state & STATE_01_DO_OP) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                return NodeCost.MONOMORPHIC;
            }
        }

        /**
         * AOT preset: asserts the lock for adoptable nodes, returns if already preset, otherwise
         * installs a disabled profile and sets state 3.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            if ((stateBits & EXECUTE_AND_SPECIALIZE) != 0) {
                return;
            }
            CountingConditionProfile conditionProfileCached = CountingConditionProfile.create();
            Objects.requireNonNull(conditionProfileCached, "Specialization 'doOp(boolean, Object, Object, CountingConditionProfile)' cache 'conditionProfile' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.conditionProfile_ = conditionProfileCached;
            // Disabled while preset; the first interpreted call resets and replaces it.
            conditionProfile_.disable();
            stateBits |= STATE_01_DO_OP;
            int state = stateBits;
            stateBits = state | EXECUTE_AND_SPECIALIZE;
        }

        /**
         * Reverts the preset to state 0; does nothing when bit 0 is clear.
         */
        private void resetAOT_() {
            int state = stateBits;
            if ((state & EXECUTE_AND_SPECIALIZE) == 0) {
                return;
            }
            // Zeroing also clears bit 0x2, so the caller must reinstall doOp before the fast path
            // can be used again.
            stateBits = 0;
            conditionProfile_.reset();
        }

        /**
         * Only way to build this node; each call returns a new instance.
         */
        @NeverDefault
        public static LLVMSelectNode.LLVMGenericSelectNode create(LLVMExpressionNode child0, LLVMExpressionNode child1, LLVMExpressionNode child2) {
            return new LLVMGenericSelectNodeGen(child0, child1, child2);
        }

    }
}

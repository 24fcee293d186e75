/*
 * Builds the two Truffle nodes that carry out LLVMPolyglotRemove, one removing a member by key and
 * one removing an array element by int index. Each node first evaluates its receiver and key child
 * expressions, then dispatches on a bit set in state_0_: bit 0b1 marks AOT preparation, 0b10 marks
 * the doRemove path as active and 0b100 marks the error or fallback path as active. An input that
 * no active path accepts goes through executeAndSpecialize, which sets the matching bit and runs
 * that path; doRemove also first builds a RemoveData node holding its cached helper nodes and
 * profiles.
 */
package com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.llvm.runtime.interop.LLVMAsForeignNode;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMExpressionNode;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMTypes;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;

import java.lang.invoke.VarHandle;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Holds no state of its own beyond the shared interop factory; nodes are obtained through the
 * nested create methods.
 */
@GeneratedBy(LLVMPolyglotRemove.class)
public final class LLVMPolyglotRemoveFactory {

    /**
     * Resolved once and shared by both node classes; each doRemove specialization makes its own
     * dispatched library from it with a limit of 3.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY = LibraryFactory.resolve(InteropLibrary.class);

    /**
     * Node for removing a member: doRemove handles any receiver that is a managed pointer,
     * whatever the key, and error handles every other receiver.
     */
    @GeneratedBy(LLVMPolyglotRemove.LLVMPolyglotRemoveMember.class)
    public static final class LLVMPolyglotRemoveMemberNodeGen extends LLVMPolyglotRemove.LLVMPolyglotRemoveMember implements GenerateAOT.Provider {

        /**
         * Evaluated before keyNode_ on every execution, so the receiver's side effects always
         * happen first.
         */
        @Node.Child private LLVMExpressionNode receiverNode_;
        @Node.Child private LLVMExpressionNode keyNode_;
        /**
         * Bit 0b1 is AOT-prepared, 0b10 is doRemove active and 0b100 is error active; bits are
         * only added during specialization, except resetAOT, which clears them all.
         */
        @CompilationFinal private int state_0_;
        /**
         * Null until the first managed-pointer receiver is specialized; fast paths read it and
         * fall back to specialization while it is null.
         */
        @Node.Child private LLVMPolyglotRemoveMemberNodeGen.RemoveData removeCache_;

        private LLVMPolyglotRemoveMemberNodeGen(LLVMExpressionNode receiver, LLVMExpressionNode key) {
            this.receiverNode_ = receiver;
            this.keyNode_ = key;
        }

        /**
         * Both children are evaluated before any state check, so a respecialization reuses these
         * values and never evaluates a child twice.
         */
        @Override
        public Object executeGeneric(VirtualFrame frameValue) {
            int state_0 = state_0_;
            Object receiverValue_ = this.receiverNode_.executeGeneric(frameValue);
            Object keyValue_ = this.keyNode_.executeGeneric(frameValue);
            // After AOT preparation the first interpreted call goes through executeAndSpecialize,
            // which clears the prepared state and specializes on the real values; compiled code
            // skips this check.
            if (CompilerDirectives.inInterpreter() && (state_0 & 0b1) != 0 /* is AOT-prepared */) {
                return executeAndSpecialize(receiverValue_, keyValue_);
            }
            // Mask 0b110 tests whether either path is active; with state 0 the node is
            // uninitialized and goes straight to specialization.
            if ((state_0 & 0b110) != 0 /* is-active LLVMPolyglotRemove.LLVMPolyglotRemoveMember.doRemove(LLVMManagedPointer, Object, LLVMAsForeignNode, LLVMReadStringNode, InteropLibrary, BranchProfile, BranchProfile) || LLVMPolyglotRemove.LLVMPolyglotRemoveMember.error(Object, Object) */) {
                if ((state_0 & 0b10) != 0 /* is-active LLVMPolyglotRemove.LLVMPolyglotRemoveMember.doRemove(LLVMManagedPointer, Object, LLVMAsForeignNode, LLVMReadStringNode, InteropLibrary, BranchProfile, BranchProfile) */ && LLVMTypes.isManagedPointer(receiverValue_)) {
                    LLVMManagedPointer managedReceiverValue_ = LLVMTypes.asManagedPointer(receiverValue_);
                    // Read into a local once so the null check and the field reads below see the
                    // same RemoveData.
                    LLVMPolyglotRemoveMemberNodeGen.RemoveData s1_ = this.removeCache_;
                    if (s1_ != null) {
                        return doRemove(managedReceiverValue_, keyValue_, s1_.asForeignNode_, s1_.readStr_, s1_.interop_, s1_.notFound_, s1_.exception_);
                    }
                }
                // fallbackGuard_ keeps a managed-pointer receiver out of error while doRemove is
                // not yet active, so it is specialized into doRemove instead.
                if ((state_0 & 0b100) != 0 /* is-active LLVMPolyglotRemove.LLVMPolyglotRemoveMember.error(Object, Object) */ && fallbackGuard_(state_0, receiverValue_, keyValue_)) {
                    return error(receiverValue_, keyValue_);
                }
            }
            // No active path accepted the values, so compiled code is invalidated before the state
            // changes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(receiverValue_, keyValue_);
        }

        /**
         * Follows the same dispatch as executeGeneric but returns the boolean result of doRemove
         * or error directly, without boxing.
         */
        @Override
        public boolean executeI1(VirtualFrame frameValue) {
            int state_0 = state_0_;
            Object receiverValue_ = this.receiverNode_.executeGeneric(frameValue);
            Object keyValue_ = this.keyNode_.executeGeneric(frameValue);
            if (CompilerDirectives.inInterpreter() && (state_0 & 0b1) != 0 /* is AOT-prepared */) {
                return executeAndSpecialize(receiverValue_, keyValue_);
            }
            if ((state_0 & 0b110) != 0 /* is-active LLVMPolyglotRemove.LLVMPolyglotRemoveMember.doRemove(LLVMManagedPointer, Object, LLVMAsForeignNode, LLVMReadStringNode, InteropLibrary, BranchProfile, BranchProfile) || LLVMPolyglotRemove.LLVMPolyglotRemoveMember.error(Object, Object) */) {
                if ((state_0 & 0b10) != 0 /* is-active LLVMPolyglotRemove.LLVMPolyglotRemoveMember.doRemove(LLVMManagedPointer, Object, LLVMAsForeignNode, LLVMReadStringNode, InteropLibrary, BranchProfile, BranchProfile) */ && LLVMTypes.isManagedPointer(receiverValue_)) {
                    LLVMManagedPointer managedReceiverValue_ = LLVMTypes.asManagedPointer(receiverValue_);
                    LLVMPolyglotRemoveMemberNodeGen.RemoveData s1_ = this.removeCache_;
                    if (s1_ != null) {
                        return doRemove(managedReceiverValue_, keyValue_, s1_.asForeignNode_, s1_.readStr_, s1_.interop_, s1_.notFound_, s1_.exception_);
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-active LLVMPolyglotRemove.LLVMPolyglotRemoveMember.error(Object, Object) */ && fallbackGuard_(state_0, receiverValue_, keyValue_)) {
                    return error(receiverValue_, keyValue_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(receiverValue_, keyValue_);
        }

        /**
         * Picks the path for the given values, records it in state_0_ and runs it; it runs in the
         * interpreter only and returns whatever doRemove or error return.
         */
        private boolean executeAndSpecialize(Object receiverValue, Object keyValue) {
            int state_0 = state_0_;
            // A prepared node drops every AOT bit before specializing, so the state is rebuilt
            // from the values that actually arrive; a prepared state of 0b101 becomes 0.
            if ((state_0 & 0b1) != 0 /* is AOT-prepared */) {
                resetAOT();
                state_0 = state_0_;
            }
            // A managed pointer always chooses doRemove, whatever the key; for example a managed
            // receiver with an Integer key adds bit 0b10 and no other bit.
            if (LLVMTypes.isManagedPointer(receiverValue)) {
                LLVMManagedPointer managedReceiverValue_ = LLVMTypes.asManagedPointer(receiverValue);
                // insert adopts the holder as a child of this node, and each helper is then
                // inserted into the holder so that all of them share this node's tree.
                LLVMPolyglotRemoveMemberNodeGen.RemoveData s1_ = (this.insert(new LLVMPolyglotRemoveMemberNodeGen.RemoveData()));
                s1_.asForeignNode_ = (s1_.insert(LLVMAsForeignNode.create()));
                LLVMReadStringNode readStr__ = (s1_.insert(LLVMReadStringNodeGen.create()));
                // The initializers must not yield null; a null value fails here with this message
                // before any of them is published.
                Objects.requireNonNull(readStr__, "Specialization 'doRemove(LLVMManagedPointer, Object, LLVMAsForeignNode, LLVMReadStringNode, InteropLibrary, BranchProfile, BranchProfile)' cache 'readStr' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.readStr_ = (readStr__);
                // A dispatched library with limit 3 can serve up to three receiver kinds from its
                // own caches before it falls back to a generic dispatch.
                InteropLibrary interop__ = (s1_.insert(LLVMPolyglotRemoveFactory.INTEROP_LIBRARY.createDispatched(3)));
                Objects.requireNonNull(interop__, "Specialization 'doRemove(LLVMManagedPointer, Object, LLVMAsForeignNode, LLVMReadStringNode, InteropLibrary, BranchProfile, BranchProfile)' cache 'interop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.interop_ = (interop__);
                // Profiles are plain fields rather than children, so they are assigned without
                // insert.
                BranchProfile notFound__ = (BranchProfile.create());
                Objects.requireNonNull(notFound__, "Specialization 'doRemove(LLVMManagedPointer, Object, LLVMAsForeignNode, LLVMReadStringNode, InteropLibrary, BranchProfile, BranchProfile)' cache 'notFound' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.notFound_ = (notFound__);
                BranchProfile exception__ = (BranchProfile.create());
                Objects.requireNonNull(exception__, "Specialization 'doRemove(LLVMManagedPointer, Object, LLVMAsForeignNode, LLVMReadStringNode, InteropLibrary, BranchProfile, BranchProfile)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.exception_ = (exception__);
                // Orders every store into the holder before the publishing store below, so a
                // thread that reads a non-null removeCache_ on a fast path sees fully set fields.
                VarHandle.storeStoreFence();
                // Published before the state bit is set, which keeps the fast-path rule that an
                // active doRemove bit with a null cache simply leads back here.
                this.removeCache_ = s1_;
                state_0 = state_0 | 0b10 /* add-active LLVMPolyglotRemove.LLVMPolyglotRemoveMember.doRemove(LLVMManagedPointer, Object, LLVMAsForeignNode, LLVMReadStringNode, InteropLibrary, BranchProfile, BranchProfile) */;
                state_0_ = state_0;
                // The first call runs with the freshly built helpers; later calls reach doRemove
                // through the fast paths.
                return doRemove(managedReceiverValue_, keyValue, s1_.asForeignNode_, readStr__, interop__, notFound__, exception__);
            }
            // Any receiver that is not a managed pointer activates error, and the bit stays set
            // beside 0b10 if both paths are ever seen.
            state_0 = state_0 | 0b100 /* add-active LLVMPolyglotRemove.LLVMPolyglotRemoveMember.error(Object, Object) */;
            state_0_ = state_0;
            return error(receiverValue, keyValue);
        }

        /**
         * Reports how many paths are active, ignoring the AOT bit.
         */
        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if ((state & 0b110) == 0b0 /* is-not-active LLVMPolyglotRemove.LLVMPolyglotRemoveMember.doRemove(LLVMManagedPointer, Object, LLVMAsForeignNode, LLVMReadStringNode, InteropLibrary, BranchProfile, BranchProfile) || LLVMPolyglotRemove.LLVMPolyglotRemoveMember.error(Object, Object) */) {
                return NodeCost.UNINITIALIZED;
            } else if (((state & 0b110) & ((state & 0b110) - 1)) == 0 /* is-single-active LLVMPolyglotRemove.LLVMPolyglotRemoveMember.doRemove(LLVMManagedPointer, Object, LLVMAsForeignNode, LLVMReadStringNode, InteropLibrary, BranchProfile, BranchProfile) || LLVMPolyglotRemove.LLVMPolyglotRemoveMember.error(Object, Object) */) {
                // x & (x - 1) is zero only when at most one bit is set: 0b10 gives 0b10 & 0b01 =
                // 0, monomorphic, while 0b110 gives 0b110 & 0b101 = 0b100, polymorphic.
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Prepares only the error path ahead of time, since doRemove needs a RemoveData that is
         * built only at run time.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            // The state changes below are plain writes, so the caller must hold the tree lock
            // whenever the node can belong to a tree.
            assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            // Repeated calls leave an already prepared state untouched.
            if ((state_0_ & 0b1) != 0 /* is AOT-prepared */) {
                return;
            }
            // Together with the next line this leaves state 0b101: error active and the node
            // marked prepared.
            state_0_ = state_0_ | 0b100 /* add-active LLVMPolyglotRemove.LLVMPolyglotRemoveMember.error(Object, Object) */;
            state_0_ = state_0_ | 0b1 /* mark AOT-prepared */;
        }

        /**
         * Called only from executeAndSpecialize; once the prepared bit is gone, calling it again
         * does nothing.
         */
        private void resetAOT() {
            if ((state_0_ & 0b1) == 0b0 /* is-not AOT-prepared */) {
                return;
            }
            // Clears every bit, active paths included, so a prepared node starts over as if it
            // were uninitialized.
            state_0_ = 0;
        }

        /**
         * Creates a node with empty state and no RemoveData; the first execution always
         * specializes.
         */
        @NeverDefault
        public static LLVMPolyglotRemove.LLVMPolyglotRemoveMember create(LLVMExpressionNode receiver, LLVMExpressionNode key) {
            return new LLVMPolyglotRemoveMemberNodeGen(receiver, key);
        }

        /**
         * Returns false only when doRemove is inactive and the receiver is a managed pointer, that
         * is when the value belongs to doRemove and must be specialized rather than sent to error.
         */
        private static boolean fallbackGuard_(int state_0, Object receiverValue, Object keyValue) {
            if ((state_0 & 0b10) == 0 /* is-not-active LLVMPolyglotRemove.LLVMPolyglotRemoveMember.doRemove(LLVMManagedPointer, Object, LLVMAsForeignNode, LLVMReadStringNode, InteropLibrary, BranchProfile, BranchProfile) */ && LLVMTypes.isManagedPointer(receiverValue)) {
                return false;
            }
            return true;
        }

        /**
         * Holds the cached nodes and profiles of the doRemove path; DenyReplace stops the holder
         * from being replaced within the tree.
         */
        @GeneratedBy(LLVMPolyglotRemove.LLVMPolyglotRemoveMember.class)
        @DenyReplace
        private static final class RemoveData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Children are adopted through insert in executeAndSpecialize, so they belong to this
             * holder's subtree.
             */
            @Node.Child LLVMAsForeignNode asForeignNode_;
            @Node.Child LLVMReadStringNode readStr_;
            @Node.Child InteropLibrary interop_;
            /**
             * Compilation-final so compiled code can fold the profile state; the two profiles are
             * passed to doRemove as its notFound and exception profiles.
             */
            @CompilationFinal BranchProfile notFound_;
            @CompilationFinal BranchProfile exception_;

            RemoveData() {
            }

            /**
             * Reports no cost of its own, so only the owning node's cost counts.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }
    }

    /**
     * Node for removing an array element: doRemove needs a managed-pointer receiver and an Integer
     * key, and fallback handles every other pair of values.
     */
    @GeneratedBy(LLVMPolyglotRemove.LLVMPolyglotRemoveArrayElement.class)
    public static final class LLVMPolyglotRemoveArrayElementNodeGen extends LLVMPolyglotRemove.LLVMPolyglotRemoveArrayElement implements GenerateAOT.Provider {

        @Node.Child private LLVMExpressionNode receiverNode_;
        @Node.Child private LLVMExpressionNode keyNode_;
        /**
         * Same bit layout as the member node, with 0b100 marking fallback as active.
         */
        @CompilationFinal private int state_0_;
        @Node.Child private LLVMPolyglotRemoveArrayElementNodeGen.RemoveData removeCache_;

        private LLVMPolyglotRemoveArrayElementNodeGen(LLVMExpressionNode receiver, LLVMExpressionNode key) {
            this.receiverNode_ = receiver;
            this.keyNode_ = key;
        }

        /**
         * Picks the unboxed int path only when doRemove is active and fallback is not; state 0b10
         * goes to the int path while 0b110 or 0 go to the generic path.
         */
        @Override
        public Object executeGeneric(VirtualFrame frameValue) {
            int state = state_0_;
            // With bit 0b100 clear, a nonzero 0b110 mask implies that bit 0b10 is set.
            if ((state & 0b100) == 0 /* is-not-active LLVMPolyglotRemove.LLVMPolyglotRemoveArrayElement.fallback(Object, Object) */ && (state & 0b110) != 0 /* is-active LLVMPolyglotRemove.LLVMPolyglotRemoveArrayElement.doRemove(LLVMManagedPointer, int, LLVMAsForeignNode, InteropLibrary, BranchProfile, BranchProfile) || LLVMPolyglotRemove.LLVMPolyglotRemoveArrayElement.fallback(Object, Object) */) {
                return executeGeneric_int(state, frameValue);
            }
            return executeGeneric_generic(state, frameValue);
        }

        /**
         * Reads the key as a primitive int so that the index is never boxed while only doRemove is
         * active.
         */
        private Object executeGeneric_int(int state_0, VirtualFrame frameValue) {
            Object receiverValue_ = this.receiverNode_.executeGeneric(frameValue);
            int keyValue_;
            try {
                // Throws UnexpectedResultException when the key is not an int, carrying the value
                // that was actually produced.
                keyValue_ = this.keyNode_.executeI32(frameValue);
            } catch (UnexpectedResultException ex) {
                // A key that is not an int leaves the int-only state, and specializing with the
                // carried value activates fallback.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(receiverValue_, ex.getResult());
            }
            // A prepared node still carries fallback, so the int path is normally not taken; this
            // check covers the prepared bit all the same.
            if (CompilerDirectives.inInterpreter() && (state_0 & 0b1) != 0 /* is AOT-prepared */) {
                return executeAndSpecialize(receiverValue_, keyValue_);
            }
            // Guaranteed by the dispatch in executeGeneric and executeI1, which enter here only
            // when doRemove is active.
            assert (state_0 & 0b10) != 0 /* is-active LLVMPolyglotRemove.LLVMPolyglotRemoveArrayElement.doRemove(LLVMManagedPointer, int, LLVMAsForeignNode, InteropLibrary, BranchProfile, BranchProfile) */;
            // A receiver that is not a managed pointer, or a null cache, drops to specialization,
            // which activates fallback for such receivers.
            if (LLVMTypes.isManagedPointer(receiverValue_)) {
                LLVMManagedPointer managedReceiverValue_ = LLVMTypes.asManagedPointer(receiverValue_);
                LLVMPolyglotRemoveArrayElementNodeGen.RemoveData s1_ = this.removeCache_;
                if (s1_ != null) {
                    return doRemove(managedReceiverValue_, keyValue_, s1_.asForeignNode_, s1_.interop_, s1_.notFound_, s1_.exception_);
                }
            }
            // Compiled code is invalidated because the state is about to change and the generic
            // path may become the one taken.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(receiverValue_, keyValue_);
        }

        /**
         * Handles every state except doRemove alone, with the key evaluated as an Object that may
         * be boxed.
         */
        private Object executeGeneric_generic(int state_0, VirtualFrame frameValue) {
            Object receiverValue_ = this.receiverNode_.executeGeneric(frameValue);
            Object keyValue_ = this.keyNode_.executeGeneric(frameValue);
            if (CompilerDirectives.inInterpreter() && (state_0 & 0b1) != 0 /* is AOT-prepared */) {
                return executeAndSpecialize(receiverValue_, keyValue_);
            }
            if ((state_0 & 0b110) != 0 /* is-active LLVMPolyglotRemove.LLVMPolyglotRemoveArrayElement.doRemove(LLVMManagedPointer, int, LLVMAsForeignNode, InteropLibrary, BranchProfile, BranchProfile) || LLVMPolyglotRemove.LLVMPolyglotRemoveArrayElement.fallback(Object, Object) */) {
                if ((state_0 & 0b10) != 0 /* is-active LLVMPolyglotRemove.LLVMPolyglotRemoveArrayElement.doRemove(LLVMManagedPointer, int, LLVMAsForeignNode, InteropLibrary, BranchProfile, BranchProfile) */ && LLVMTypes.isManagedPointer(receiverValue_)) {
                    LLVMManagedPointer managedReceiverValue_1 = LLVMTypes.asManagedPointer(receiverValue_);
                    // doRemove accepts only a boxed Integer, so a Long or other key skips it even
                    // with a managed-pointer receiver.
                    if (keyValue_ instanceof Integer) {
                        int keyValue_1 = (int) keyValue_;
                        LLVMPolyglotRemoveArrayElementNodeGen.RemoveData s1_ = this.removeCache_;
                        if (s1_ != null) {
                            return doRemove(managedReceiverValue_1, keyValue_1, s1_.asForeignNode_, s1_.interop_, s1_.notFound_, s1_.exception_);
                        }
                    }
                }
                // fallbackGuard_ sends a managed pointer with an Integer key to specialization
                // while doRemove is inactive, rather than to fallback.
                if ((state_0 & 0b100) != 0 /* is-active LLVMPolyglotRemove.LLVMPolyglotRemoveArrayElement.fallback(Object, Object) */ && fallbackGuard_(state_0, receiverValue_, keyValue_)) {
                    return fallback(receiverValue_, keyValue_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(receiverValue_, keyValue_);
        }

        /**
         * Uses the same int or generic choice as executeGeneric but returns the boolean result
         * directly.
         */
        @Override
        public boolean executeI1(VirtualFrame frameValue) {
            int state = state_0_;
            if ((state & 0b100) == 0 /* is-not-active LLVMPolyglotRemove.LLVMPolyglotRemoveArrayElement.fallback(Object, Object) */ && (state & 0b110) != 0 /* is-active LLVMPolyglotRemove.LLVMPolyglotRemoveArrayElement.doRemove(LLVMManagedPointer, int, LLVMAsForeignNode, InteropLibrary, BranchProfile, BranchProfile) || LLVMPolyglotRemove.LLVMPolyglotRemoveArrayElement.fallback(Object, Object) */) {
                return executeI1_int(state, frameValue);
            }
            return executeI1_generic(state, frameValue);
        }

        /**
         * Boolean twin of executeGeneric_int, with the same key handling and the same way back to
         * specialization.
         */
        private boolean executeI1_int(int state_0, VirtualFrame frameValue) {
            Object receiverValue_ = this.receiverNode_.executeGeneric(frameValue);
            int keyValue_;
            try {
                keyValue_ = this.keyNode_.executeI32(frameValue);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(receiverValue_, ex.getResult());
            }
            if (CompilerDirectives.inInterpreter() && (state_0 & 0b1) != 0 /* is AOT-prepared */) {
                return executeAndSpecialize(receiverValue_, keyValue_);
            }
            assert (state_0 & 0b10) != 0 /* is-active LLVMPolyglotRemove.LLVMPolyglotRemoveArrayElement.doRemove(LLVMManagedPointer, int, LLVMAsForeignNode, InteropLibrary, BranchProfile, BranchProfile) */;
            if (LLVMTypes.isManagedPointer(receiverValue_)) {
                LLVMManagedPointer managedReceiverValue_ = LLVMTypes.asManagedPointer(receiverValue_);
                LLVMPolyglotRemoveArrayElementNodeGen.RemoveData s1_ = this.removeCache_;
                if (s1_ != null) {
                    return doRemove(managedReceiverValue_, keyValue_, s1_.asForeignNode_, s1_.interop_, s1_.notFound_, s1_.exception_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(receiverValue_, keyValue_);
        }

        /**
         * Boolean twin of executeGeneric_generic, checking doRemove first and then the guarded
         * fallback.
         */
        private boolean executeI1_generic(int state_0, VirtualFrame frameValue) {
            Object receiverValue_ = this.receiverNode_.executeGeneric(frameValue);
            Object keyValue_ = this.keyNode_.executeGeneric(frameValue);
            if (CompilerDirectives.inInterpreter() && (state_0 & 0b1) != 0 /* is AOT-prepared */) {
                return executeAndSpecialize(receiverValue_, keyValue_);
            }
            if ((state_0 & 0b110) != 0 /* is-active LLVMPolyglotRemove.LLVMPolyglotRemoveArrayElement.doRemove(LLVMManagedPointer, int, LLVMAsForeignNode, InteropLibrary, BranchProfile, BranchProfile) || LLVMPolyglotRemove.LLVMPolyglotRemoveArrayElement.fallback(Object, Object) */) {
                if ((state_0 & 0b10) != 0 /* is-active LLVMPolyglotRemove.LLVMPolyglotRemoveArrayElement.doRemove(LLVMManagedPointer, int, LLVMAsForeignNode, InteropLibrary, BranchProfile, BranchProfile) */ && LLVMTypes.isManagedPointer(receiverValue_)) {
                    LLVMManagedPointer managedReceiverValue_1 = LLVMTypes.asManagedPointer(receiverValue_);
                    if (keyValue_ instanceof Integer) {
                        int keyValue_1 = (int) keyValue_;
                        LLVMPolyglotRemoveArrayElementNodeGen.RemoveData s1_ = this.removeCache_;
                        if (s1_ != null) {
                            return doRemove(managedReceiverValue_1, keyValue_1, s1_.asForeignNode_, s1_.interop_, s1_.notFound_, s1_.exception_);
                        }
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-active LLVMPolyglotRemove.LLVMPolyglotRemoveArrayElement.fallback(Object, Object) */ && fallbackGuard_(state_0, receiverValue_, keyValue_)) {
                    return fallback(receiverValue_, keyValue_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(receiverValue_, keyValue_);
        }

        /**
         * Chooses doRemove or fallback for the given values, records the choice in state_0_ and
         * runs it in the interpreter.
         */
        private boolean executeAndSpecialize(Object receiverValue, Object keyValue) {
            int state_0 = state_0_;
            // As in the member node, a prepared state of 0b101 is cleared to 0 before the real
            // values are specialized.
            if ((state_0 & 0b1) != 0 /* is AOT-prepared */) {
                resetAOT();
                state_0 = state_0_;
            }
            if (LLVMTypes.isManagedPointer(receiverValue)) {
                LLVMManagedPointer managedReceiverValue_ = LLVMTypes.asManagedPointer(receiverValue);
                // Only a boxed Integer selects doRemove: a managed pointer with key 5 sets 0b10,
                // while the same pointer with a Long key sets 0b100 and runs fallback.
                if (keyValue instanceof Integer) {
                    int keyValue_ = (int) keyValue;
                    // The holder is adopted by this node and each helper by the holder, so all of
                    // them share this node's tree.
                    LLVMPolyglotRemoveArrayElementNodeGen.RemoveData s1_ = (this.insert(new LLVMPolyglotRemoveArrayElementNodeGen.RemoveData()));
                    s1_.asForeignNode_ = (s1_.insert(LLVMAsForeignNode.create()));
                    InteropLibrary interop__ = (s1_.insert(LLVMPolyglotRemoveFactory.INTEROP_LIBRARY.createDispatched(3)));
                    Objects.requireNonNull(interop__, "Specialization 'doRemove(LLVMManagedPointer, int, LLVMAsForeignNode, InteropLibrary, BranchProfile, BranchProfile)' cache 'interop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.interop_ = (interop__);
                    BranchProfile notFound__ = (BranchProfile.create());
                    Objects.requireNonNull(notFound__, "Specialization 'doRemove(LLVMManagedPointer, int, LLVMAsForeignNode, InteropLibrary, BranchProfile, BranchProfile)' cache 'notFound' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.notFound_ = (notFound__);
                    BranchProfile exception__ = (BranchProfile.create());
                    Objects.requireNonNull(exception__, "Specialization 'doRemove(LLVMManagedPointer, int, LLVMAsForeignNode, InteropLibrary, BranchProfile, BranchProfile)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.exception_ = (exception__);
                    // Makes the holder's fields visible before removeCache_ is published, for
                    // threads that read the cache on a fast path.
                    VarHandle.storeStoreFence();
                    this.removeCache_ = s1_;
                    state_0 = state_0 | 0b10 /* add-active LLVMPolyglotRemove.LLVMPolyglotRemoveArrayElement.doRemove(LLVMManagedPointer, int, LLVMAsForeignNode, InteropLibrary, BranchProfile, BranchProfile) */;
                    state_0_ = state_0;
                    return doRemove(managedReceiverValue_, keyValue_, s1_.asForeignNode_, interop__, notFound__, exception__);
                }
            }
            // Any other pair of values activates fallback; once 0b100 is set, every later call
            // takes the generic paths.
            state_0 = state_0 | 0b100 /* add-active LLVMPolyglotRemove.LLVMPolyglotRemoveArrayElement.fallback(Object, Object) */;
            state_0_ = state_0;
            return fallback(receiverValue, keyValue);
        }

        /**
         * Counts the active paths with the same test as the member node: 0b10 alone or 0b100 alone
         * is monomorphic, both together polymorphic.
         */
        @Override
        public NodeCost getCost() {
            int state = state_0_;
            if ((state & 0b110) == 0b0 /* is-not-active LLVMPolyglotRemove.LLVMPolyglotRemoveArrayElement.doRemove(LLVMManagedPointer, int, LLVMAsForeignNode, InteropLibrary, BranchProfile, BranchProfile) || LLVMPolyglotRemove.LLVMPolyglotRemoveArrayElement.fallback(Object, Object) */) {
                return NodeCost.UNINITIALIZED;
            } else if (((state & 0b110) & ((state & 0b110) - 1)) == 0 /* is-single-active LLVMPolyglotRemove.LLVMPolyglotRemoveArrayElement.doRemove(LLVMManagedPointer, int, LLVMAsForeignNode, InteropLibrary, BranchProfile, BranchProfile) || LLVMPolyglotRemove.LLVMPolyglotRemoveArrayElement.fallback(Object, Object) */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Prepares only fallback, leaving doRemove to be specialized at run time once a RemoveData
         * can be built.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            if ((state_0_ & 0b1) != 0 /* is AOT-prepared */) {
                return;
            }
            // With the next line this leaves state 0b101, so executeGeneric and executeI1 take the
            // generic paths until the state is reset.
            state_0_ = state_0_ | 0b100 /* add-active LLVMPolyglotRemove.LLVMPolyglotRemoveArrayElement.fallback(Object, Object) */;
            state_0_ = state_0_ | 0b1 /* mark AOT-prepared */;
        }

        /**
         * Clears the whole state once the node has been prepared, so specialization starts from
         * nothing on the first interpreted call.
         */
        private void resetAOT() {
            if ((state_0_ & 0b1) == 0b0 /* is-not AOT-prepared */) {
                return;
            }
            state_0_ = 0;
        }

        /**
         * Creates a node with state 0 and no cached data; the first execution always specializes.
         */
        @NeverDefault
        public static LLVMPolyglotRemove.LLVMPolyglotRemoveArrayElement create(LLVMExpressionNode receiver, LLVMExpressionNode key) {
            return new LLVMPolyglotRemoveArrayElementNodeGen(receiver, key);
        }

        /**
         * Returns false only for values that doRemove would accept while it is still inactive, so
         * that they are specialized rather than sent to fallback.
         */
        private static boolean fallbackGuard_(int state_0, Object receiverValue, Object keyValue) {
            // All three conditions must hold; for example a managed pointer with key 3 and state
            // 0b100 gives false, which leads to specialization and state 0b110.
            if ((state_0 & 0b10) == 0 /* is-not-active LLVMPolyglotRemove.LLVMPolyglotRemoveArrayElement.doRemove(LLVMManagedPointer, int, LLVMAsForeignNode, InteropLibrary, BranchProfile, BranchProfile) */ && LLVMTypes.isManagedPointer(receiverValue) && keyValue instanceof Integer) {
                return false;
            }
            return true;
        }

        /**
         * Holder for the doRemove path's helpers; unlike the member node's holder it has no string
         * reader, since the index is a plain int.
         */
        @GeneratedBy(LLVMPolyglotRemove.LLVMPolyglotRemoveArrayElement.class)
        @DenyReplace
        private static final class RemoveData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child LLVMAsForeignNode asForeignNode_;
            /**
             * Adopted through insert and created from the shared factory with the same limit of 3.
             */
            @Node.Child InteropLibrary interop_;
            @CompilationFinal BranchProfile notFound_;
            @CompilationFinal BranchProfile exception_;

            RemoveData() {
            }

            /**
             * Contributes no cost of its own to the owning node.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }
    }
}

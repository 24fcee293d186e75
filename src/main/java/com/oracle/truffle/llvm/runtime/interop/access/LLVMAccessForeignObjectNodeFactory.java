/*
 * Provides the specializing and uncached forms of two pointer nodes. One turns a value and a byte
 * offset into an LLVMPointer by choosing between a plain pointer, a pointer that is a wrapped
 * auto-deref handle, and a non-pointer value. The other maps an LLVMPointer to an Object result,
 * depending on whether it is native or managed and, if managed, whether its object has a native
 * type or buffer elements. Each cached node keeps its active specializations as bits in state_0_.
 * Its execute tries them in a fixed order and, when none applies, drops to the interpreter and
 * calls executeAndSpecialize, which records and runs the first specialization whose guards hold.
 * prepareForAOT fills caches ahead of time and sets bit 0, and the first interpreted execute
 * afterwards discards that prepared state through resetAot_.
 */
package com.oracle.truffle.llvm.runtime.interop.access;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.NodeUtil;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMTypes;
import com.oracle.truffle.llvm.runtime.nodes.memory.LLVMNativePointerSupport;
import com.oracle.truffle.llvm.runtime.nodes.memory.LLVMNativePointerSupportFactory;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMDerefHandleGetReceiverNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMDerefHandleGetReceiverNodeGen;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;
import com.oracle.truffle.llvm.spi.NativeTypeLibrary;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Holder for the two node implementations; it has no instances and exposes them only through the
 * static create and getUncached methods of each nested class.
 */
@GeneratedBy(LLVMAccessForeignObjectNode.class)
public final class LLVMAccessForeignObjectNodeFactory {

    /**
     * Resolved once and shared by both nodes; the managed-pointer guards of GetForeignTypeNodeGen
     * and its Uncached variant draw cached, dispatched and uncached NativeTypeLibrary instances
     * from it.
     */
    private static final LibraryFactory<NativeTypeLibrary> NATIVE_TYPE_LIBRARY_ = LibraryFactory.resolve(NativeTypeLibrary.class);
    /**
     * Shared InteropLibrary factory; buffer-element checks in GetForeignTypeNodeGen use libraries
     * created from it, either bound to one receiver or uncached.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    /**
     * Cached node for the value-plus-offset resolution. The guards split inputs into three
     * disjoint cases: a pointer that is not a wrapped auto-deref handle (doPointer), a pointer
     * that is one (doDerefHandle), and anything IsPointerNode rejects (doManaged). Each case keeps
     * its own singly linked list of cached helper nodes, capped at three entries by
     * executeAndSpecialize.
     */
    @GeneratedBy(LLVMAccessForeignObjectNode.ResolveNativePointerNode.class)
    static final class ResolveNativePointerNodeGen extends LLVMAccessForeignObjectNode.ResolveNativePointerNode implements GenerateAOT.Provider {

        /**
         * Field handle on pointer_cache that allows getVolatile and compareAndSet on the list
         * head, so that concurrent specialization publishes new entries atomically.
         */
        static final InlineSupport.ReferenceField<PointerData> POINTER_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                        "pointer_cache", PointerData.class);
        /**
         * Same atomic access, for the head of the deref-handle list.
         */
        static final InlineSupport.ReferenceField<DerefHandleData> DEREF_HANDLE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                        "derefHandle_cache", DerefHandleData.class);
        /**
         * Same atomic access, for the head of the managed-value list.
         */
        static final InlineSupport.ReferenceField<ManagedData> MANAGED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                        "managed_cache", ManagedData.class);

        /**
         * One shared instance serves every getUncached call; it holds no per-call state.
         */
        private static final Uncached UNCACHED = new Uncached();

        // bit 0 marks the AOT-prepared state, the other bits the active specializations
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Head of the doPointer entries; the newest entry is first. It stays null until a pointer
         * value is specialized or prepareForAOT runs.
         */
        @Child @InlineSupport.UnsafeAccessedField private PointerData pointer_cache;
        /**
         * Head of the doDerefHandle entries; each entry also carries the receiver node used to
         * unwrap the handle.
         */
        @Child @InlineSupport.UnsafeAccessedField private DerefHandleData derefHandle_cache;
        /**
         * Head of the doManaged entries; these need only an IsPointerNode to confirm that the
         * value is not a pointer.
         */
        @Child @InlineSupport.UnsafeAccessedField private ManagedData managed_cache;

        /**
         * Private so that instances come only from create(), which starts with state 0 and empty
         * lists.
         */
        private ResolveNativePointerNodeGen() {
        }

        /**
         * Fast path. ExplodeLoop unrolls the list walks in compiled code; this stays bounded
         * because executeAndSpecialize stops adding entries once a list holds three.
         */
        @ExplodeLoop
        @Override
        public LLVMPointer execute(Object value, long offset) {
            int state_0 = state_0_;
            // After AOT preparation the interpreter does not use the prepared entries:
            // executeAndSpecialize resets them and rebuilds the caches from the values it actually
            // sees, while compiled code keeps using the prepared state.
            if (CompilerDirectives.inInterpreter() && (state_0 & 0b1) != 0) {
                return executeAndSpecialize(value, offset);
            }
            // Mask 0b1110 covers bits 1 to 3, one per specialization; with none set, execution
            // goes straight to specialization.
            if ((state_0 & 0b1110) != 0) {
                if ((state_0 & 0b10) != 0) {
                    PointerData s0_ = pointer_cache;
                    while (s0_ != null) {
                        // An entry applies only if its own IsPointerNode accepts the value and its
                        // own helper nodes say the value is not a wrapped auto-deref handle;
                        // otherwise the next, older entry is tried.
                        if (s0_.isPointerNode_.execute(value) && !(isWrappedAutoDerefHandle(s0_.isPointerNode_, s0_.asPointerNode_, value))) {
                            return doPointer(value, offset, s0_.isPointerNode_, s0_.asPointerNode_);
                        }
                        s0_ = s0_.next_;
                    }
                }
                if ((state_0 & 0b100) != 0) {
                    DerefHandleData s1_ = derefHandle_cache;
                    while (s1_ != null) {
                        // The mirror of the doPointer guard: the value is a pointer and is a
                        // wrapped auto-deref handle, so the two specializations never both apply
                        // to one value.
                        if (s1_.isPointerNode_.execute(value) && isWrappedAutoDerefHandle(s1_.isPointerNode_, s1_.asPointerNode_, value)) {
                            return doDerefHandle(value, offset, s1_.receiverNode_, s1_.isPointerNode_, s1_.asPointerNode_);
                        }
                        s1_ = s1_.next_;
                    }
                }
                if ((state_0 & 0b1000) != 0) {
                    ManagedData s2_ = managed_cache;
                    while (s2_ != null) {
                        // doManaged applies to exactly the values its cached IsPointerNode
                        // rejects.
                        if (!(s2_.isPointerNode_.execute(value))) {
                            return doManaged(value, offset, s2_.isPointerNode_);
                        }
                        s2_ = s2_.next_;
                    }
                }
            }
            // No active specialization accepted the value, so compiled code depending on the
            // current state is invalidated before the node rewrites itself.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value, offset);
        }

        /**
         * Slow path. It tries doPointer, then doDerefHandle, then doManaged, reusing a matching
         * list entry or adding one. It returns from the first case that applies and throws only if
         * none does.
         */
        private LLVMPointer executeAndSpecialize(Object value, long offset) {
            int state_0 = state_0_;
            // A prepared node is first reset to the uninitialized state; state_0 is then reread,
            // because resetAot_ zeroes the field.
            if ((state_0 & 0b1) != 0) {
                resetAot_();
                state_0 = state_0_;
            }
            PointerData s0_;
            while (true) {
                // count0_ ends up as the number of entries that rejected the value and serves as
                // the cache limit; for example, three rejecting entries give count0_ = 3.
                int count0_ = 0;
                // A volatile read of the head pairs with the compareAndSet below, so this walk
                // sees entries fully published by other threads.
                s0_ = POINTER_CACHE_UPDATER.getVolatile(this);
                PointerData s0_original = s0_;
                // Skips every entry whose guard fails, the negation of the fast-path condition.
                while (s0_ != null && (!s0_.isPointerNode_.execute(value) || isWrappedAutoDerefHandle(s0_.isPointerNode_, s0_.asPointerNode_, value))) {
                    s0_ = s0_.next_;
                    count0_++;
                }
                // An existing entry accepts the value; it is reused and nothing new is built.
                if (s0_ != null) {
                    break;
                }
                // A fresh helper is inserted under this node before it is executed, and is adopted
                // again by the new entry further down if the entry is created.
                LLVMNativePointerSupport.IsPointerNode isPointerNode = insert(LLVMNativePointerSupportFactory.IsPointerNodeGen.create());
                // Not a pointer, so doPointer does not apply; s0_ stays null and the deref-handle
                // case is tried next.
                if (!isPointerNode.execute(value)) {
                    break;
                }
                LLVMNativePointerSupport.AsPointerNode asPointerNode = insert(LLVMNativePointerSupportFactory.AsPointerNodeGen.create());
                // A wrapped handle belongs to doDerefHandle. When three entries already exist and
                // all rejected the value, no fourth is added and the later specializations are
                // tried instead.
                if (isWrappedAutoDerefHandle(isPointerNode, asPointerNode, value) || count0_ >= 3) {
                    break;
                }
                // The new entry links to the head read at the start of this pass, so it is
                // prepended ahead of the existing entries.
                s0_ = insert(new PointerData(s0_original));
                // insert returns the adopted node, so the check tests the created helper; a null
                // here fails with the message rather than being cached.
                Objects.requireNonNull(s0_.insert(isPointerNode),
                                "Specialization 'doPointer(Object, long, IsPointerNode, AsPointerNode)' cache 'isPointerNode' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.isPointerNode_ = isPointerNode;
                Objects.requireNonNull(s0_.insert(asPointerNode),
                                "Specialization 'doPointer(Object, long, IsPointerNode, AsPointerNode)' cache 'asPointerNode' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s0_.asPointerNode_ = asPointerNode;
                // Succeeds only if no other thread replaced the head since getVolatile. On failure
                // the loop repeats with the current head and this entry is dropped. On success the
                // doPointer bit is added to the local state and written back.
                if (POINTER_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                    state_0 |= 0b10;
                    state_0_ = state_0;
                    break;
                }
            }
            // Non-null means either a matching existing entry or the one just published.
            if (s0_ != null) {
                return doPointer(value, offset, s0_.isPointerNode_, s0_.asPointerNode_);
            }
            DerefHandleData s1_;
            // Same reuse-or-add loop for doDerefHandle, with the handle check required to be true
            // instead of false.
            while (true) {
                int count1_ = 0;
                s1_ = DEREF_HANDLE_CACHE_UPDATER.getVolatile(this);
                DerefHandleData s1_original = s1_;
                // An entry is skipped unless its IsPointerNode accepts the value and its handle
                // check is true.
                while (s1_ != null && (!s1_.isPointerNode_.execute(value) || !isWrappedAutoDerefHandle(s1_.isPointerNode_, s1_.asPointerNode_, value))) {
                    s1_ = s1_.next_;
                    count1_++;
                }
                if (s1_ != null) {
                    break;
                }
                LLVMNativePointerSupport.IsPointerNode isPointerNode = insert(LLVMNativePointerSupportFactory.IsPointerNodeGen.create());
                if (!isPointerNode.execute(value)) {
                    break;
                }
                LLVMNativePointerSupport.AsPointerNode asPointerNode = insert(LLVMNativePointerSupportFactory.AsPointerNodeGen.create());
                // A pointer that is not a wrapped handle was already handled by doPointer unless
                // its list was full, so it is not cached here; the same three-entry limit applies.
                if (!isWrappedAutoDerefHandle(isPointerNode, asPointerNode, value) || count1_ >= 3) {
                    break;
                }
                s1_ = insert(new DerefHandleData(s1_original));
                // The receiver node is created directly under the new entry, since only this
                // specialization uses it.
                LLVMDerefHandleGetReceiverNode receiverNode = s1_.insert(LLVMDerefHandleGetReceiverNodeGen.create());
                Objects.requireNonNull(receiverNode,
                                "Specialization 'doDerefHandle(Object, long, LLVMDerefHandleGetReceiverNode, IsPointerNode, AsPointerNode)' cache 'receiverNode' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.receiverNode_ = receiverNode;
                Objects.requireNonNull(s1_.insert(isPointerNode),
                                "Specialization 'doDerefHandle(Object, long, LLVMDerefHandleGetReceiverNode, IsPointerNode, AsPointerNode)' cache 'isPointerNode' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.isPointerNode_ = isPointerNode;
                Objects.requireNonNull(s1_.insert(asPointerNode),
                                "Specialization 'doDerefHandle(Object, long, LLVMDerefHandleGetReceiverNode, IsPointerNode, AsPointerNode)' cache 'asPointerNode' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s1_.asPointerNode_ = asPointerNode;
                // Publishes the entry exactly as for doPointer; a lost race retries against the
                // new head.
                if (DEREF_HANDLE_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                    state_0 |= 0b100;
                    state_0_ = state_0;
                    break;
                }
            }
            if (s1_ != null) {
                return doDerefHandle(value, offset, s1_.receiverNode_, s1_.isPointerNode_, s1_.asPointerNode_);
            }
            ManagedData s2_;
            // Last cached case: values that IsPointerNode rejects, also limited to three entries.
            while (true) {
                int count2_ = 0;
                s2_ = MANAGED_CACHE_UPDATER.getVolatile(this);
                ManagedData s2_original = s2_;
                // Entries whose IsPointerNode reports a pointer are skipped, because doManaged
                // requires the opposite answer.
                while (s2_ != null && s2_.isPointerNode_.execute(value)) {
                    s2_ = s2_.next_;
                    count2_++;
                }
                if (s2_ != null) {
                    break;
                }
                LLVMNativePointerSupport.IsPointerNode isPointerNode = insert(LLVMNativePointerSupportFactory.IsPointerNodeGen.create());
                // A pointer value cannot use doManaged; together with a full list, this leaves s2_
                // null.
                if (isPointerNode.execute(value) || count2_ >= 3) {
                    break;
                }
                s2_ = insert(new ManagedData(s2_original));
                Objects.requireNonNull(s2_.insert(isPointerNode),
                                "Specialization 'doManaged(Object, long, IsPointerNode)' cache 'isPointerNode' returned a 'null' default value. " +
                                                "The cache initializer must never return a default value for this cache. " +
                                                "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                s2_.isPointerNode_ = isPointerNode;
                // Publishing sets bit 3; the fast path then walks this list after the pointer and
                // deref-handle lists.
                if (MANAGED_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                    state_0 |= 0b1000;
                    state_0_ = state_0;
                    break;
                }
            }
            if (s2_ != null) {
                return doManaged(value, offset, s2_.isPointerNode_);
            }
            // Reached when no specialization accepted the value, including the case where the
            // matching list already held three entries. Both operands are reported with null child
            // nodes, as the node has no operand children.
            throw new UnsupportedSpecializationException(this, new Node[]{null, null}, new Object[]{value, offset});
        }

        /**
         * Cost is derived from the state bits and the lengths of the lists.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            // No specialization bit among bits 1 to 3 means nothing has been specialized yet.
            if ((state_0 & 0b1110) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // x & (x - 1) is zero only when x has a single bit set: 0b0010 & 0b0001 = 0 gives
                // one specialization, while 0b0110 & 0b0101 = 0b0100 gives two.
                if (((state_0 & 0b1110) & ((state_0 & 0b1110) - 1)) == 0) {
                    PointerData s0_ = this.pointer_cache;
                    DerefHandleData s1_ = this.derefHandle_cache;
                    ManagedData s2_ = this.managed_cache;
                    // Monomorphic additionally requires every list to have at most one entry; one
                    // active specialization with two entries is still polymorphic.
                    if ((s0_ == null || s0_.next_ == null) && (s1_ == null || s1_.next_ == null) && (s2_ == null || s2_.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
            }
            // Several specializations, or one with several cached entries.
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Builds one entry for each of the three specializations ahead of time, prepares their
         * helper nodes, and marks the node as prepared.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            // Preparation must run while holding the AST lock, unless the node cannot be adopted.
            assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            // Bit 0 already set means the node is prepared, so repeated calls do nothing.
            if ((state_0_ & 0b1) != 0) {
                return;
            }
            // The prepared entry is prepended to whatever list already exists.
            PointerData s0_ = insert(new PointerData(pointer_cache));
            LLVMNativePointerSupport.IsPointerNode isPointerNode = s0_.insert(LLVMNativePointerSupportFactory.IsPointerNodeGen.create());
            Objects.requireNonNull(isPointerNode,
                            "Specialization 'doPointer(Object, long, IsPointerNode, AsPointerNode)' cache 'isPointerNode' returned a 'null' default value. " +
                                            "The cache initializer must never return a default value for this cache. " +
                                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s0_.isPointerNode_ = isPointerNode;
            LLVMNativePointerSupport.AsPointerNode asPointerNode = s0_.insert(LLVMNativePointerSupportFactory.AsPointerNodeGen.create());
            Objects.requireNonNull(asPointerNode,
                            "Specialization 'doPointer(Object, long, IsPointerNode, AsPointerNode)' cache 'asPointerNode' returned a 'null' default value. " +
                                            "The cache initializer must never return a default value for this cache. " +
                                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s0_.asPointerNode_ = asPointerNode;
            // The fence keeps the entry's child fields written before the entry becomes reachable
            // through pointer_cache, which the fast path reads without synchronization.
            VarHandle.storeStoreFence();
            this.pointer_cache = s0_;
            assert NodeUtil.assertRecursion(s0_.isPointerNode_, 1);
            ((GenerateAOT.Provider) s0_.isPointerNode_).prepareForAOT(language, root);
            assert NodeUtil.assertRecursion(s0_.asPointerNode_, 1);
            ((GenerateAOT.Provider) s0_.asPointerNode_).prepareForAOT(language, root);
            // Each specialization bit is set once its entry is published and its helpers are
            // prepared.
            state_0_ |= 0b10;
            // Same preparation for doDerefHandle, including its receiver node.
            DerefHandleData s1_ = insert(new DerefHandleData(derefHandle_cache));
            LLVMDerefHandleGetReceiverNode receiverNode = s1_.insert(LLVMDerefHandleGetReceiverNodeGen.create());
            Objects.requireNonNull(receiverNode,
                            "Specialization 'doDerefHandle(Object, long, LLVMDerefHandleGetReceiverNode, IsPointerNode, AsPointerNode)' cache 'receiverNode' returned a 'null' default value. " +
                                            "The cache initializer must never return a default value for this cache. " +
                                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s1_.receiverNode_ = receiverNode;
            LLVMNativePointerSupport.IsPointerNode isPointerNode_ = s1_.insert(LLVMNativePointerSupportFactory.IsPointerNodeGen.create());
            Objects.requireNonNull(isPointerNode_,
                            "Specialization 'doDerefHandle(Object, long, LLVMDerefHandleGetReceiverNode, IsPointerNode, AsPointerNode)' cache 'isPointerNode' returned a 'null' default value. " +
                                            "The cache initializer must never return a default value for this cache. " +
                                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s1_.isPointerNode_ = isPointerNode_;
            LLVMNativePointerSupport.AsPointerNode asPointerNode_ = s1_.insert(LLVMNativePointerSupportFactory.AsPointerNodeGen.create());
            Objects.requireNonNull(asPointerNode_,
                            "Specialization 'doDerefHandle(Object, long, LLVMDerefHandleGetReceiverNode, IsPointerNode, AsPointerNode)' cache 'asPointerNode' returned a 'null' default value. " +
                                            "The cache initializer must never return a default value for this cache. " +
                                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s1_.asPointerNode_ = asPointerNode_;
            VarHandle.storeStoreFence();
            this.derefHandle_cache = s1_;
            assert NodeUtil.assertRecursion(s1_.receiverNode_, 1);
            ((GenerateAOT.Provider) s1_.receiverNode_).prepareForAOT(language, root);
            assert NodeUtil.assertRecursion(s1_.isPointerNode_, 1);
            ((GenerateAOT.Provider) s1_.isPointerNode_).prepareForAOT(language, root);
            assert NodeUtil.assertRecursion(s1_.asPointerNode_, 1);
            ((GenerateAOT.Provider) s1_.asPointerNode_).prepareForAOT(language, root);
            state_0_ |= 0b100;
            // Same preparation for doManaged, which needs only an IsPointerNode.
            ManagedData s2_ = insert(new ManagedData(managed_cache));
            LLVMNativePointerSupport.IsPointerNode isPointerNode_1 = s2_.insert(LLVMNativePointerSupportFactory.IsPointerNodeGen.create());
            Objects.requireNonNull(isPointerNode_1,
                            "Specialization 'doManaged(Object, long, IsPointerNode)' cache 'isPointerNode' returned a 'null' default value. " +
                                            "The cache initializer must never return a default value for this cache. " +
                                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s2_.isPointerNode_ = isPointerNode_1;
            // Fence before publishing, as with the two lists above.
            VarHandle.storeStoreFence();
            this.managed_cache = s2_;
            assert NodeUtil.assertRecursion(s2_.isPointerNode_, 1);
            ((GenerateAOT.Provider) s2_.isPointerNode_).prepareForAOT(language, root);
            state_0_ |= 0b1000;
            // Bit 0 is set last, after all three caches and their bits, marking the node as
            // prepared.
            int state_0 = state_0_;
            state_0 |= 0b1;
            state_0_ = state_0;
        }

        /**
         * Returns a prepared node to the uninitialized state by clearing all bits and all three
         * lists; executeAndSpecialize then rebuilds them from real inputs.
         */
        private void resetAot_() {
            int state_0 = state_0_;
            // A node that was never prepared keeps its state and caches.
            if ((state_0 & 0b1) == 0) {
                return;
            }
            state_0_ = 0;
            pointer_cache = null;
            derefHandle_cache = null;
            managed_cache = null;
        }

        /**
         * Each call returns a new node with state 0 and empty lists.
         */
        @NeverDefault
        public static LLVMAccessForeignObjectNode.ResolveNativePointerNode create() {
            return new ResolveNativePointerNodeGen();
        }

        /**
         * Returns the shared non-adoptable instance, which needs no specialization.
         */
        @NeverDefault
        public static LLVMAccessForeignObjectNode.ResolveNativePointerNode getUncached() {
            return UNCACHED;
        }

        /**
         * One cached doPointer entry holding the helper nodes used both for the guard and for the
         * call; next_ links to the entry that was the head when this one was added.
         */
        @GeneratedBy(LLVMAccessForeignObjectNode.ResolveNativePointerNode.class)
        @DenyReplace
        private static final class PointerData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Older entry, or null at the end of the list; the fast path and the slow path both
             * follow it.
             */
            @Child PointerData next_;
            @Child LLVMNativePointerSupport.IsPointerNode isPointerNode_;
            @Child LLVMNativePointerSupport.AsPointerNode asPointerNode_;

            PointerData(PointerData next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }
        /**
         * One cached doDerefHandle entry; next_ chains to older entries in the same way.
         */
        @GeneratedBy(LLVMAccessForeignObjectNode.ResolveNativePointerNode.class)
        @DenyReplace
        private static final class DerefHandleData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Linked in the same way as in PointerData.
             */
            @Child DerefHandleData next_;
            @Child LLVMDerefHandleGetReceiverNode receiverNode_;
            @Child LLVMNativePointerSupport.IsPointerNode isPointerNode_;
            @Child LLVMNativePointerSupport.AsPointerNode asPointerNode_;

            DerefHandleData(DerefHandleData next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }
        /**
         * One cached doManaged entry; it needs only the IsPointerNode used to confirm that the
         * value is not a pointer.
         */
        @GeneratedBy(LLVMAccessForeignObjectNode.ResolveNativePointerNode.class)
        @DenyReplace
        private static final class ManagedData extends Node implements DSLSupport.SpecializationDataNode {

            @Child ManagedData next_;
            @Child LLVMNativePointerSupport.IsPointerNode isPointerNode_;

            ManagedData(ManagedData next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Variant that keeps no state: every execute evaluates the guards afresh with uncached
         * helper nodes. TruffleBoundary keeps the call out of compiled code, and isAdoptable
         * returning false lets one instance be shared.
         */
        @GeneratedBy(LLVMAccessForeignObjectNode.ResolveNativePointerNode.class)
        @DenyReplace
        private static final class Uncached extends LLVMAccessForeignObjectNode.ResolveNativePointerNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            public LLVMPointer execute(Object value, long offset) {
                // Same order as the cached node: a plain pointer first.
                if (LLVMNativePointerSupportFactory.IsPointerNodeGen.getUncached().execute(value) && !(isWrappedAutoDerefHandle(LLVMNativePointerSupportFactory.IsPointerNodeGen.getUncached(), LLVMNativePointerSupportFactory.AsPointerNodeGen.getUncached(), value))) {
                    return doPointer(value, offset, LLVMNativePointerSupportFactory.IsPointerNodeGen.getUncached(), LLVMNativePointerSupportFactory.AsPointerNodeGen.getUncached());
                }
                // Then a pointer that is a wrapped auto-deref handle, using the uncached receiver
                // node.
                if (LLVMNativePointerSupportFactory.IsPointerNodeGen.getUncached().execute(value) && isWrappedAutoDerefHandle(LLVMNativePointerSupportFactory.IsPointerNodeGen.getUncached(), LLVMNativePointerSupportFactory.AsPointerNodeGen.getUncached(), value)) {
                    return doDerefHandle(value, offset, LLVMDerefHandleGetReceiverNodeGen.getUncached(), LLVMNativePointerSupportFactory.IsPointerNodeGen.getUncached(), LLVMNativePointerSupportFactory.AsPointerNodeGen.getUncached());
                }
                // Then any value that IsPointerNode rejects.
                if (!(LLVMNativePointerSupportFactory.IsPointerNodeGen.getUncached().execute(value))) {
                    return doManaged(value, offset, LLVMNativePointerSupportFactory.IsPointerNodeGen.getUncached());
                }
                // Reached only when none of the three guards held for this value.
                throw new UnsupportedSpecializationException(this, new Node[]{null, null}, new Object[]{value, offset});
            }

            /**
             * Reported as megamorphic because it handles every case through uncached helpers.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Not adoptable, so the singleton never gains a parent and may appear in many trees.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
    }

    /**
     * Cached node that maps an LLVMPointer to an Object result. The state bits are: 1 native
     * pointer; 2 managed pointer whose object has a native type; 3 and 4 cached and uncached
     * buffer objects; 5 and 6 cached and uncached objects with neither a native type nor buffer
     * elements. Bits 4 and 6 replace bits 3 and 5 when they are activated.
     */
    @GeneratedBy(LLVMAccessForeignObjectNode.GetForeignTypeNode.class)
    static final class GetForeignTypeNodeGen extends LLVMAccessForeignObjectNode.GetForeignTypeNode implements GenerateAOT.Provider {

        /**
         * Atomic head access for the buffer list, used by the compareAndSet publication in
         * executeAndSpecialize.
         */
        static final InlineSupport.ReferenceField<ManagedBuffer0Data> MANAGED_BUFFER0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                        "managedBuffer0_cache", ManagedBuffer0Data.class);
        static final InlineSupport.ReferenceField<ManagedUnknown0Data> MANAGED_UNKNOWN0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                        "managedUnknown0_cache", ManagedUnknown0Data.class);

        /**
         * Shared stateless instance handed out by getUncached.
         */
        private static final Uncached UNCACHED = new Uncached();

        // bit 0 marks the AOT-prepared state, the other bits the active specializations
        @CompilerDirectives.CompilationFinal private int state_0_;
        /**
         * Dispatched library with a limit of 3 that serves every managed object having a native
         * type; it is null until that case is specialized or prepared.
         */
        private @Child NativeTypeLibrary managedWithTypes;
        /**
         * Entries each hold libraries created for one receiver and serve objects with buffer
         * elements but no native type; the list is dropped once the uncached buffer mode is
         * activated.
         */
        @Child @InlineSupport.UnsafeAccessedField private ManagedBuffer0Data managedBuffer0_cache;
        /**
         * Same structure for objects with neither a native type nor buffer elements.
         */
        @Child @InlineSupport.UnsafeAccessedField private ManagedUnknown0Data managedUnknown0_cache;

        private GetForeignTypeNodeGen() {
        }

        /**
         * Fast path; as in the other node, the prepared state is discarded when it is met in the
         * interpreter.
         */
        @ExplodeLoop
        @Override
        public Object execute(LLVMPointer value) {
            int state_0 = state_0_;
            if (CompilerDirectives.inInterpreter() && (state_0 & 0b1) != 0) {
                return executeAndSpecialize(value);
            }
            // Mask 0b1111110 covers all six specialization bits.
            if ((state_0 & 0b1111110) != 0) {
                // A native pointer needs no cached state.
                if ((state_0 & 0b10) != 0 && LLVMTypes.isNativePointer(value)) {
                    LLVMNativePointer nativePointer = LLVMTypes.asNativePointer(value);
                    return doNative(nativePointer);
                }
                // Mask 0b1111100 covers bits 2 to 6, the five managed cases; the pointer is cast
                // once and shared by all of them.
                if ((state_0 & 0b1111100) != 0 && LLVMTypes.isManagedPointer(value)) {
                    LLVMManagedPointer managedPointer = LLVMTypes.asManagedPointer(value);
                    if ((state_0 & 0b100) != 0) {
                        NativeTypeLibrary types__ = this.managedWithTypes;
                        // The field is tested for null before use; the with-type case is taken
                        // only when the library reports a native type for the pointed-to object.
                        if (types__ != null && types__.hasNativeType(managedPointer.getObject())) {
                            return doManagedWithType(managedPointer, types__);
                        }
                    }
                    if ((state_0 & 0b1000) != 0) {
                        ManagedBuffer0Data s2_ = this.managedBuffer0_cache;
                        while (s2_ != null) {
                            // An entry applies only when both of its receiver-bound libraries
                            // accept the object, the object has no native type, and it has buffer
                            // elements.
                            if (s2_.types_.accepts(managedPointer.getObject()) && s2_.interop_.accepts(managedPointer.getObject()) && !(s2_.types_.hasNativeType(managedPointer.getObject())) &&
                                            s2_.interop_.hasBufferElements(managedPointer.getObject())) {
                                return doManagedBuffer(managedPointer, s2_.types_, s2_.interop_);
                            }
                            s2_ = s2_.next_;
                        }
                    }
                    if ((state_0 & 0b10000) != 0) {
                        // The uncached libraries run with this node set as the encapsulating node;
                        // the previous value is restored in finally, even when an exception
                        // occurs.
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node encapsulatingNode_ = encapsulating_.set(this);
                        try {
                            NativeTypeLibrary types = NATIVE_TYPE_LIBRARY_.getUncached();
                            if (!(types.hasNativeType(managedPointer.getObject()))) {
                                InteropLibrary interop = INTEROP_LIBRARY_.getUncached();
                                if (interop.hasBufferElements(managedPointer.getObject())) {
                                    // The specialization call goes through a TruffleBoundary
                                    // method, so the uncached library work is not compiled into
                                    // this method.
                                    return managedBuffer1Boundary(state_0, managedPointer);
                                }
                            }
                        } finally {
                            encapsulating_.set(encapsulatingNode_);
                        }
                    }
                    // The unknown case mirrors the buffer case but requires that the object has no
                    // buffer elements.
                    if ((state_0 & 0b100000) != 0) {
                        ManagedUnknown0Data s4_ = this.managedUnknown0_cache;
                        while (s4_ != null) {
                            if (s4_.types_.accepts(managedPointer.getObject()) && s4_.interop_.accepts(managedPointer.getObject()) && !(s4_.types_.hasNativeType(managedPointer.getObject())) &&
                                            !(s4_.interop_.hasBufferElements(managedPointer.getObject()))) {
                                return doManagedUnknown(managedPointer, s4_.types_, s4_.interop_);
                            }
                            s4_ = s4_.next_;
                        }
                    }
                    // Uncached unknown mode, guarded as in the uncached buffer mode above.
                    if ((state_0 & 0b1000000) != 0) {
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node encapsulatingNode_ = encapsulating_.set(this);
                        try {
                            NativeTypeLibrary types = NATIVE_TYPE_LIBRARY_.getUncached();
                            if (!(types.hasNativeType(managedPointer.getObject()))) {
                                InteropLibrary interop = INTEROP_LIBRARY_.getUncached();
                                if (!(interop.hasBufferElements(managedPointer.getObject()))) {
                                    return managedUnknown1Boundary(state_0, managedPointer);
                                }
                            }
                        } finally {
                            encapsulating_.set(encapsulatingNode_);
                        }
                    }
                }
            }
            // No active case matched, so compiled code is invalidated and the node specializes
            // again.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        /**
         * Fetches the uncached libraries again behind the boundary and runs doManagedBuffer with
         * them.
         */
        @CompilerDirectives.TruffleBoundary
        private Object managedBuffer1Boundary(int state_0, LLVMManagedPointer managedPointer) {
            NativeTypeLibrary types = NATIVE_TYPE_LIBRARY_.getUncached();
            InteropLibrary interop = INTEROP_LIBRARY_.getUncached();
            return doManagedBuffer(managedPointer, types, interop);
        }

        /**
         * Boundary counterpart for doManagedUnknown.
         */
        @CompilerDirectives.TruffleBoundary
        private Object managedUnknown1Boundary(int state_0, LLVMManagedPointer managedPointer) {
            NativeTypeLibrary types = NATIVE_TYPE_LIBRARY_.getUncached();
            InteropLibrary interop = INTEROP_LIBRARY_.getUncached();
            return doManagedUnknown(managedPointer, types, interop);
        }

        /**
         * Slow path. It checks native, then with-type, then buffer (cached, else uncached), then
         * unknown (cached, else uncached), recording the chosen bit before running it.
         */
        private Object executeAndSpecialize(LLVMPointer value) {
            int state_0 = state_0_;
            if ((state_0 & 0b1) != 0) {
                resetAot_();
                state_0 = state_0_;
            }
            // Native pointers only set bit 1; nothing else is cached.
            if (LLVMTypes.isNativePointer(value)) {
                LLVMNativePointer nativePointer = LLVMTypes.asNativePointer(value);
                state_0 |= 0b10;
                state_0_ = state_0;
                return doNative(nativePointer);
            }
            if (LLVMTypes.isManagedPointer(value)) {
                LLVMManagedPointer managedPointer = LLVMTypes.asManagedPointer(value);
                // A new dispatched library is inserted and asked whether the object has a native
                // type.
                NativeTypeLibrary types = this.insert(NATIVE_TYPE_LIBRARY_.createDispatched(3));
                if (types.hasNativeType(managedPointer.getObject())) {
                    Objects.requireNonNull(this.insert(types),
                                    "Specialization 'doManagedWithType(LLVMManagedPointer, NativeTypeLibrary)' cache 'types' returned a 'null' default value. " +
                                                    "The cache initializer must never return a default value for this cache. " +
                                                    "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence makes the library fully visible before the field is written, since
                    // the fast path reads managedWithTypes without synchronization.
                    VarHandle.storeStoreFence();
                    this.managedWithTypes = types;
                    state_0 |= 0b100;
                    state_0_ = state_0;
                    return doManagedWithType(managedPointer, types);
                }
                // The cached buffer list is used only while the uncached buffer mode is off; once
                // bit 4 is set, buffers always go through the uncached libraries.
                if ((state_0 & 0b10000) == 0) {
                    while (true) {
                        int count2_ = 0;
                        // Volatile head read, paired with the compareAndSet below.
                        ManagedBuffer0Data s2_ = MANAGED_BUFFER0_CACHE_UPDATER.getVolatile(this);
                        ManagedBuffer0Data s2_original = s2_;
                        // Skips entries whose libraries do not accept this object or whose buffer
                        // guards fail; count2_ counts the skipped entries.
                        while (s2_ != null && (!s2_.types_.accepts(managedPointer.getObject()) || !s2_.interop_.accepts(managedPointer.getObject()) ||
                                        s2_.types_.hasNativeType(managedPointer.getObject()) || !s2_.interop_.hasBufferElements(managedPointer.getObject()))) {
                            s2_ = s2_.next_;
                            count2_++;
                        }
                        if (s2_ == null) {
                            // Libraries bound to this receiver are created only when no entry
                            // matched.
                            NativeTypeLibrary bufferTypes = this.insert(NATIVE_TYPE_LIBRARY_.create(managedPointer.getObject()));
                            if (!(bufferTypes.hasNativeType(managedPointer.getObject()))) {
                                InteropLibrary bufferInterop = this.insert(INTEROP_LIBRARY_.create(managedPointer.getObject()));
                                // At most three entries are added. For example, with three entries
                                // all rejecting a fourth buffer object, count2_ = 3, so none is
                                // added and the uncached buffer path below takes over.
                                if (bufferInterop.hasBufferElements(managedPointer.getObject()) && count2_ < 3) {
                                    s2_ = this.insert(new ManagedBuffer0Data(s2_original));
                                    Objects.requireNonNull(s2_.insert(bufferTypes),
                                                    "Specialization 'doManagedBuffer(LLVMManagedPointer, NativeTypeLibrary, InteropLibrary)' cache 'types' returned a 'null' default value. " +
                                                                    "The cache initializer must never return a default value for this cache. " +
                                                                    "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s2_.types_ = bufferTypes;
                                    Objects.requireNonNull(s2_.insert(bufferInterop),
                                                    "Specialization 'doManagedBuffer(LLVMManagedPointer, NativeTypeLibrary, InteropLibrary)' cache 'interop' returned a 'null' default value. " +
                                                                    "The cache initializer must never return a default value for this cache. " +
                                                                    "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s2_.interop_ = bufferInterop;
                                    // A lost race discards the new entry and restarts the walk
                                    // from the current head.
                                    if (!MANAGED_BUFFER0_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                        continue;
                                    }
                                    state_0 |= 0b1000;
                                    state_0_ = state_0;
                                }
                            }
                        }
                        // Null here means the object is not a buffer without a native type, or the
                        // list is full.
                        if (s2_ != null) {
                            return doManagedBuffer(managedPointer, s2_.types_, s2_.interop_);
                        }
                        // The loop exists only to retry after a failed compareAndSet; every other
                        // path leaves it.
                        break;
                    }
                }
                // Uncached buffer mode, reached when caching did not apply; it re-checks the
                // guards with uncached libraries.
                InteropLibrary uncachedBufferInterop = null;
                NativeTypeLibrary uncachedBufferTypes = null;
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node encapsulatingNode_ = encapsulating_.set(this);
                try {
                    uncachedBufferTypes = NATIVE_TYPE_LIBRARY_.getUncached();
                    if (!(uncachedBufferTypes.hasNativeType(managedPointer.getObject()))) {
                        uncachedBufferInterop = INTEROP_LIBRARY_.getUncached();
                        if (uncachedBufferInterop.hasBufferElements(managedPointer.getObject())) {
                            // Switching to uncached mode drops the cached list and clears bit 3
                            // while setting bit 4, so later calls skip both the list and the loop
                            // at 561.
                            this.managedBuffer0_cache = null;
                            state_0 &= ~0b1000;
                            state_0 |= 0b10000;
                            state_0_ = state_0;
                            return doManagedBuffer(managedPointer, uncachedBufferTypes, uncachedBufferInterop);
                        }
                    }
                } finally {
                    encapsulating_.set(encapsulatingNode_);
                }
                // The unknown case follows the same cached-then-uncached pattern, with the buffer
                // guard negated.
                if ((state_0 & 0b1000000) == 0) {
                    while (true) {
                        int count4_ = 0;
                        ManagedUnknown0Data s4_ = MANAGED_UNKNOWN0_CACHE_UPDATER.getVolatile(this);
                        ManagedUnknown0Data s4_original = s4_;
                        while (s4_ != null && (!s4_.types_.accepts(managedPointer.getObject()) || !s4_.interop_.accepts(managedPointer.getObject()) ||
                                        s4_.types_.hasNativeType(managedPointer.getObject()) || s4_.interop_.hasBufferElements(managedPointer.getObject()))) {
                            s4_ = s4_.next_;
                            count4_++;
                        }
                        // No entry matched; receiver-bound libraries are created and the guards
                        // are evaluated with them.
                        if (s4_ == null) {
                            NativeTypeLibrary unknownTypes = this.insert(NATIVE_TYPE_LIBRARY_.create(managedPointer.getObject()));
                            if (!(unknownTypes.hasNativeType(managedPointer.getObject()))) {
                                InteropLibrary unknownInterop = this.insert(INTEROP_LIBRARY_.create(managedPointer.getObject()));
                                // The three-entry limit, as for buffers.
                                if (!(unknownInterop.hasBufferElements(managedPointer.getObject())) && count4_ < 3) {
                                    s4_ = this.insert(new ManagedUnknown0Data(s4_original));
                                    Objects.requireNonNull(s4_.insert(unknownTypes),
                                                    "Specialization 'doManagedUnknown(LLVMManagedPointer, NativeTypeLibrary, InteropLibrary)' cache 'types' returned a 'null' default value. " +
                                                                    "The cache initializer must never return a default value for this cache. " +
                                                                    "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s4_.types_ = unknownTypes;
                                    Objects.requireNonNull(s4_.insert(unknownInterop),
                                                    "Specialization 'doManagedUnknown(LLVMManagedPointer, NativeTypeLibrary, InteropLibrary)' cache 'interop' returned a 'null' default value. " +
                                                                    "The cache initializer must never return a default value for this cache. " +
                                                                    "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s4_.interop_ = unknownInterop;
                                    // Retry on a lost publication race, as in the buffer loop.
                                    if (!MANAGED_UNKNOWN0_CACHE_UPDATER.compareAndSet(this, s4_original, s4_)) {
                                        continue;
                                    }
                                    state_0 |= 0b100000;
                                    state_0_ = state_0;
                                }
                            }
                        }
                        if (s4_ != null) {
                            return doManagedUnknown(managedPointer, s4_.types_, s4_.interop_);
                        }
                        break;
                    }
                }
                // Uncached unknown mode, entered once caching is full or does not apply.
                InteropLibrary uncachedUnknownInterop = null;
                NativeTypeLibrary uncachedUnknownTypes = null;
                EncapsulatingNodeReference encapsulating1_ = EncapsulatingNodeReference.getCurrent();
                Node encapsulatingNode1_ = encapsulating1_.set(this);
                try {
                    uncachedUnknownTypes = NATIVE_TYPE_LIBRARY_.getUncached();
                    if (!(uncachedUnknownTypes.hasNativeType(managedPointer.getObject()))) {
                        uncachedUnknownInterop = INTEROP_LIBRARY_.getUncached();
                        if (!(uncachedUnknownInterop.hasBufferElements(managedPointer.getObject()))) {
                            // Same replacement as for buffers: the cached unknown list is cleared,
                            // bit 5 is cleared and bit 6 is set.
                            this.managedUnknown0_cache = null;
                            state_0 &= ~0b100000;
                            state_0 |= 0b1000000;
                            state_0_ = state_0;
                            return doManagedUnknown(managedPointer, uncachedUnknownTypes, uncachedUnknownInterop);
                        }
                    }
                } finally {
                    encapsulating1_.set(encapsulatingNode1_);
                }
            }
            // Reached when the pointer is neither native nor managed as LLVMTypes classifies it,
            // or when a managed object passed none of the checks above.
            throw new UnsupportedSpecializationException(this, new Node[]{null}, new Object[]{value});
        }

        /**
         * Same cost rule as the other node, applied to the six specialization bits.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1111110) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // A single bit is set, as in the x & (x - 1) test above; both lists must also hold
                // at most one entry for the node to be monomorphic.
                if (((state_0 & 0b1111110) & ((state_0 & 0b1111110) - 1)) == 0) {
                    ManagedBuffer0Data s2_ = this.managedBuffer0_cache;
                    ManagedUnknown0Data s4_ = this.managedUnknown0_cache;
                    if ((s2_ == null || s2_.next_ == null) && (s4_ == null || s4_.next_ == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Prepares only the native and with-type cases; the buffer and unknown cases are left for
         * specialization at run time.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            if ((state_0_ & 0b1) != 0) {
                return;
            }
            // The native case needs no cache, so its bit is set directly.
            state_0_ |= 0b10;
            // The same dispatched library, limit 3, that executeAndSpecialize creates for the
            // with-type case.
            NativeTypeLibrary types = this.insert(NATIVE_TYPE_LIBRARY_.createDispatched(3));
            Objects.requireNonNull(types,
                            "Specialization 'doManagedWithType(LLVMManagedPointer, NativeTypeLibrary)' cache 'types' returned a 'null' default value. " +
                                            "The cache initializer must never return a default value for this cache. " +
                                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            // Fence before publishing the library field, as in executeAndSpecialize.
            VarHandle.storeStoreFence();
            this.managedWithTypes = types;
            // The library is prepared only if it implements GenerateAOT.Provider.
            if (this.managedWithTypes instanceof GenerateAOT.Provider) {
                assert NodeUtil.assertRecursion(this.managedWithTypes, 1);
                ((GenerateAOT.Provider) this.managedWithTypes).prepareForAOT(language, root);
            }
            state_0_ |= 0b100;
            // Bit 0 is set last, after both prepared cases are in place.
            int state_0 = state_0_;
            state_0 |= 0b1;
            state_0_ = state_0;
        }

        /**
         * Clears the prepared state and the with-type library; the buffer and unknown lists are
         * left as they are.
         */
        private void resetAot_() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0) {
                return;
            }
            state_0_ = 0;
            this.managedWithTypes = null;
        }

        /**
         * Each call returns a new node with state 0.
         */
        @NeverDefault
        public static LLVMAccessForeignObjectNode.GetForeignTypeNode create() {
            return new GetForeignTypeNodeGen();
        }

        /**
         * Shared non-adoptable instance.
         */
        @NeverDefault
        public static LLVMAccessForeignObjectNode.GetForeignTypeNode getUncached() {
            return UNCACHED;
        }

        /**
         * Cache entry with libraries bound to one receiver, for objects with buffer elements but
         * no native type; next_ chains to older entries.
         */
        @GeneratedBy(LLVMAccessForeignObjectNode.GetForeignTypeNode.class)
        @DenyReplace
        private static final class ManagedBuffer0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child ManagedBuffer0Data next_;
            @Child NativeTypeLibrary types_;
            @Child InteropLibrary interop_;

            ManagedBuffer0Data(ManagedBuffer0Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }
        /**
         * Cache entry for objects with neither a native type nor buffer elements, structured like
         * ManagedBuffer0Data.
         */
        @GeneratedBy(LLVMAccessForeignObjectNode.GetForeignTypeNode.class)
        @DenyReplace
        private static final class ManagedUnknown0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child ManagedUnknown0Data next_;
            @Child NativeTypeLibrary types_;
            @Child InteropLibrary interop_;

            ManagedUnknown0Data(ManagedUnknown0Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Stateless variant that evaluates the same guards in the same order on each call, using
         * uncached libraries behind a TruffleBoundary.
         */
        @GeneratedBy(LLVMAccessForeignObjectNode.GetForeignTypeNode.class)
        @DenyReplace
        private static final class Uncached extends LLVMAccessForeignObjectNode.GetForeignTypeNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            public Object execute(LLVMPointer value) {
                if (LLVMTypes.isNativePointer(value)) {
                    LLVMNativePointer nativePointer = LLVMTypes.asNativePointer(value);
                    return doNative(nativePointer);
                }
                if (LLVMTypes.isManagedPointer(value)) {
                    LLVMManagedPointer managedPointer = LLVMTypes.asManagedPointer(value);
                    // The with-type check uses the generic uncached library, as the cached node
                    // does with its dispatched one.
                    if (NATIVE_TYPE_LIBRARY_.getUncached().hasNativeType(managedPointer.getObject())) {
                        return doManagedWithType(managedPointer, NATIVE_TYPE_LIBRARY_.getUncached());
                    }
                    // From here on, the libraries are uncached instances obtained for this
                    // specific receiver.
                    if (!(NATIVE_TYPE_LIBRARY_.getUncached(managedPointer.getObject()).hasNativeType(managedPointer.getObject()))) {
                        if (INTEROP_LIBRARY_.getUncached(managedPointer.getObject()).hasBufferElements(managedPointer.getObject())) {
                            return doManagedBuffer(managedPointer, NATIVE_TYPE_LIBRARY_.getUncached(managedPointer.getObject()), INTEROP_LIBRARY_.getUncached(managedPointer.getObject()));
                        }
                    }
                    // The unknown case requires both negated guards, so a buffer object never
                    // reaches it.
                    if (!(NATIVE_TYPE_LIBRARY_.getUncached(managedPointer.getObject()).hasNativeType(managedPointer.getObject())) &&
                                    !(INTEROP_LIBRARY_.getUncached(managedPointer.getObject()).hasBufferElements(managedPointer.getObject()))) {
                        return doManagedUnknown(managedPointer, NATIVE_TYPE_LIBRARY_.getUncached(managedPointer.getObject()), INTEROP_LIBRARY_.getUncached(managedPointer.getObject()));
                    }
                }
                // Reached only for pointers that are neither native nor managed, or for managed
                // objects that none of the three checks accepted.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, new Object[]{value});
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
}

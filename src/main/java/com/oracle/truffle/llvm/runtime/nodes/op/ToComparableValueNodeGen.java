/*
 * Maps a value to a long for comparison by choosing among three paths: a pointer path using an
 * AsPointerNode, a pointer path that also carries a ManagedToComparableValue and is always tried
 * once the first path has thrown, and a non-pointer path. Which paths are active is kept as bits
 * in state_0_, and each path keeps its own linked list of cache entries, each entry holding its
 * own IsPointerNode guard. executeWithTarget walks the active lists and falls back to
 * executeAndSpecialize, which adds entries with compare-and-set and updates the bits.
 * prepareForAOT fills every list ahead of time, and the first interpreter call afterwards discards
 * that setup. A nested node does the same for managed pointers alone.
 */
package com.oracle.truffle.llvm.runtime.nodes.op;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.NodeUtil;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMTypes;
import com.oracle.truffle.llvm.runtime.nodes.memory.LLVMNativePointerSupport;
import com.oracle.truffle.llvm.runtime.nodes.memory.LLVMNativePointerSupportFactory;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

/**
 * state_0_ bit layout: 0b1 prepared-for-AOT, 0b10 doPointer, 0b100 doPointer excluded, 0b1000
 * doPointerException, 0b10000 doManaged.
 */
@GeneratedBy(ToComparableValue.class)
public final class ToComparableValueNodeGen extends ToComparableValue implements GenerateAOT.Provider {

    /**
     * Field handles let executeAndSpecialize read each list head with volatile semantics and swap
     * it atomically, so concurrent specializers do not lose entries.
     */
    static final InlineSupport.ReferenceField<PointerData> POINTER_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pointer_cache", PointerData.class);
    static final InlineSupport.ReferenceField<PointerExceptionData> POINTER_EXCEPTION_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "pointerException_cache", PointerExceptionData.class);
    static final InlineSupport.ReferenceField<ManagedData> MANAGED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "managed_cache", ManagedData.class);

    /**
     * Compilation-final, so compiled code treats the active bits as constants; every change is
     * preceded by a transfer to the interpreter with invalidation or happens while only the
     * interpreter runs.
     */
    @CompilerDirectives.CompilationFinal private int state_0_;
    /**
     * Head of a list of at most three entries, with the newest first; null means doPointer has no
     * entry yet or was excluded.
     */
    @Child @InlineSupport.UnsafeAccessedField private PointerData pointer_cache;
    @Child @InlineSupport.UnsafeAccessedField private PointerExceptionData pointerException_cache;
    @Child @InlineSupport.UnsafeAccessedField private ManagedData managed_cache;

    private ToComparableValueNodeGen() {
    }

    /**
     * Fast path that dispatches to the first cached entry whose guard accepts the argument, trying
     * doPointer, doPointerException and doManaged in that order, and specializing on any miss.
     */
    @Override
    @ExplodeLoop
    public long executeWithTarget(Object arg0Value) {
        // Read the state once into a local so every check in this call sees the same bits.
        int state_0 = this.state_0_;
        // After prepareForAOT the interpreter must not keep the prefilled caches, so it is sent to
        // executeAndSpecialize, which resets them; compiled code still uses them.
        if (CompilerDirectives.inInterpreter() && (state_0 & 0b1) != 0 /* is-active prepared-for-AOT */) {
            return executeAndSpecialize(arg0Value);
        }
        // 0b11010 is the union of the three specialization bits; if none is set the node is
        // uninitialized and goes straight to specialization.
        if ((state_0 & 0b11010) != 0 /* is-active doPointer(Object, IsPointerNode, AsPointerNode) || doPointerException(Object, IsPointerNode, AsPointerNode, ManagedToComparableValue) || doManaged(Object, IsPointerNode, ManagedToComparableValue) */) {
            if ((state_0 & 0b10) != 0 /* is-active doPointer(Object, IsPointerNode, AsPointerNode) */) {
                PointerData s0_ = this.pointer_cache;
                while (s0_ != null) {
                    // An entry matches when its own IsPointerNode reports the argument as a
                    // pointer; entries that reject it are skipped.
                    if ((s0_.isPointer_.execute(arg0Value))) {
                        // doPointer may throw UnsupportedMessageException, which switches this
                        // node permanently to the other pointer path.
                        try {
                            return doPointer(arg0Value, s0_.isPointer_, s0_.asPointer_);
                        } catch (UnsupportedMessageException ex) {
                            // Leave compiled code and invalidate it, since the state bits it
                            // folded in are about to change.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // Reload the field rather than reuse the earlier snapshot so bits set
                            // meanwhile are kept.
                            state_0 = this.state_0_;
                            // Clearing bit 0b10 and setting 0b100 stops doPointer from being
                            // chosen again; executeAndSpecialize checks 0b100 before touching the
                            // pointer list.
                            state_0 = state_0 & 0xfffffffd /* remove doPointer(Object, IsPointerNode, AsPointerNode) */;
                            state_0 = state_0 | 0b100 /* add excludeDoPointer(Object, IsPointerNode, AsPointerNode) */;
                            this.state_0_ = state_0;
                            // Dropping the list releases its child nodes; the call is then redone
                            // so doPointerException handles this argument.
                            this.pointer_cache = null;
                            return executeAndSpecialize(arg0Value);
                        }
                    }
                    s0_ = s0_.next_;
                }
            }
            // 0b11000 covers the two remaining paths, skipping both loops when neither is active.
            if ((state_0 & 0b11000) != 0 /* is-active doPointerException(Object, IsPointerNode, AsPointerNode, ManagedToComparableValue) || doManaged(Object, IsPointerNode, ManagedToComparableValue) */) {
                if ((state_0 & 0b01000) != 0 /* is-active doPointerException(Object, IsPointerNode, AsPointerNode, ManagedToComparableValue) */) {
                    PointerExceptionData s1_ = this.pointerException_cache;
                    while (s1_ != null) {
                        if ((s1_.isPointer_.execute(arg0Value))) {
                            return doPointerException(arg0Value, s1_.isPointer_, s1_.asPointer_, s1_.toComparable_);
                        }
                        s1_ = s1_.next_;
                    }
                }
                if ((state_0 & 0b10000) != 0 /* is-active doManaged(Object, IsPointerNode, ManagedToComparableValue) */) {
                    ManagedData s2_ = this.managed_cache;
                    while (s2_ != null) {
                        // The managed path has the inverse guard: an entry matches when its
                        // IsPointerNode says the argument is not a pointer.
                        if ((!(s2_.isPointer_.execute(arg0Value)))) {
                            return doManaged(arg0Value, s2_.isPointer_, s2_.toComparable_);
                        }
                        s2_ = s2_.next_;
                    }
                }
            }
        }
        // No active entry matched, so compiled code is invalidated before new entries and state
        // bits are written.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(arg0Value);
    }

    /**
     * Slow path that finds or creates a cache entry for the argument, trying doPointer (unless
     * excluded), then doPointerException, then doManaged, and calls the first one that accepts.
     */
    private long executeAndSpecialize(Object arg0Value) {
        int state_0 = this.state_0_;
        // Any call reaching here in AOT-prepared state discards the prefilled caches and starts
        // from zero state.
        if ((state_0 & 0b1) != 0 /* is-active prepared-for-AOT */) {
            resetAOT_();
            state_0 = this.state_0_;
        }
        // Skip the doPointer path entirely once it has been excluded by an
        // UnsupportedMessageException.
        if ((state_0 & 0b100) == 0 /* is-not excludeDoPointer(Object, IsPointerNode, AsPointerNode) */) {
            while (true) {
                int count0_ = 0;
                // Volatile read so entries published by another thread with compareAndSet are seen
                // fully built.
                PointerData s0_ = POINTER_CACHE_UPDATER.getVolatile(this);
                // The unchanged head is kept as the expected value for the later compareAndSet.
                PointerData s0_original = s0_;
                // count0_ ends as the number of entries checked; when no entry matches it equals
                // the list length, which the limit check below uses.
                while (s0_ != null) {
                    if (s0_.isPointer_.execute(arg0Value)) {
                        break;
                    }
                    s0_ = s0_.next_;
                    count0_++;
                }
                if (s0_ == null) {
                    // A fresh IsPointerNode is created and adopted to test the guard for an
                    // argument no existing entry accepts.
                    LLVMNativePointerSupport.IsPointerNode isPointer__ = this.insert((LLVMNativePointerSupportFactory.IsPointerNodeGen.create()));
                    // Add a new entry only if the guard holds and fewer than three entries exist;
                    // with three entries count0_ is 3 and the path is passed over, leaving s0_
                    // null.
                    if (isPointer__.execute(arg0Value) && count0_ < (3)) {
                        // The new entry links to the head read earlier, so it is prepended and
                        // existing entries stay reachable.
                        s0_ = this.insert(new PointerData(s0_original));
                        // Reinsert the guard node under the new entry so its parent is the entry
                        // rather than this node.
                        Objects.requireNonNull(s0_.insert((isPointer__)), "Specialization 'doPointer(Object, IsPointerNode, AsPointerNode)' cache 'isPointer' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.isPointer_ = isPointer__;
                        LLVMNativePointerSupport.AsPointerNode asPointer__ = s0_.insert((LLVMNativePointerSupportFactory.AsPointerNodeGen.create()));
                        Objects.requireNonNull(asPointer__, "Specialization 'doPointer(Object, IsPointerNode, AsPointerNode)' cache 'asPointer' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s0_.asPointer_ = asPointer__;
                        // If another thread changed the head since it was read, the new entry is
                        // dropped and the whole lookup repeats against the current list.
                        if (!POINTER_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                            continue;
                        }
                        // The bit is set only after the entry is published, so the fast path never
                        // sees the bit with an empty list.
                        state_0 = state_0 | 0b10 /* add doPointer(Object, IsPointerNode, AsPointerNode) */;
                        this.state_0_ = state_0;
                    }
                }
                // s0_ is non-null either because an existing entry matched or a new one was
                // published.
                if (s0_ != null) {
                    try {
                        return doPointer(arg0Value, s0_.isPointer_, s0_.asPointer_);
                    } catch (UnsupportedMessageException ex) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        state_0 = this.state_0_;
                        state_0 = state_0 & 0xfffffffd /* remove doPointer(Object, IsPointerNode, AsPointerNode) */;
                        state_0 = state_0 | 0b100 /* add excludeDoPointer(Object, IsPointerNode, AsPointerNode) */;
                        this.state_0_ = state_0;
                        this.pointer_cache = null;
                        return executeAndSpecialize(arg0Value);
                    }
                }
                // Reached when the argument is not a pointer or the list is full; control falls
                // through to the later paths.
                break;
            }
        }
        // Same lookup-or-add scheme as above, with no exclusion check, so this path can take
        // pointers even while doPointer is active but has a full list.
        PointerExceptionData s1_;
        while (true) {
            int count1_ = 0;
            s1_ = POINTER_EXCEPTION_CACHE_UPDATER.getVolatile(this);
            PointerExceptionData s1_original = s1_;
            while (s1_ != null) {
                if (s1_.isPointer_.execute(arg0Value)) {
                    break;
                }
                s1_ = s1_.next_;
                count1_++;
            }
            if (s1_ == null) {
                LLVMNativePointerSupport.IsPointerNode isPointer__1 = this.insert((LLVMNativePointerSupportFactory.IsPointerNodeGen.create()));
                if (isPointer__1.execute(arg0Value) && count1_ < (3)) {
                    s1_ = this.insert(new PointerExceptionData(s1_original));
                    Objects.requireNonNull(s1_.insert((isPointer__1)), "Specialization 'doPointerException(Object, IsPointerNode, AsPointerNode, ManagedToComparableValue)' cache 'isPointer' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.isPointer_ = isPointer__1;
                    LLVMNativePointerSupport.AsPointerNode asPointer__1 = s1_.insert((LLVMNativePointerSupportFactory.AsPointerNodeGen.create()));
                    Objects.requireNonNull(asPointer__1, "Specialization 'doPointerException(Object, IsPointerNode, AsPointerNode, ManagedToComparableValue)' cache 'asPointer' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.asPointer_ = asPointer__1;
                    // The comparable-value child is created through createUseOffset;
                    // doPointerException receives it along with the pointer nodes.
                    s1_.toComparable_ = s1_.insert((ToComparableValue.ManagedToComparableValue.createUseOffset()));
                    if (!POINTER_EXCEPTION_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                        continue;
                    }
                    state_0 = state_0 | 0b1000 /* add doPointerException(Object, IsPointerNode, AsPointerNode, ManagedToComparableValue) */;
                    this.state_0_ = state_0;
                }
            }
            break;
        }
        // A null s1_ means the argument was not a pointer or this list was full too.
        if (s1_ != null) {
            return doPointerException(arg0Value, s1_.isPointer_, s1_.asPointer_, s1_.toComparable_);
        }
        // Final path for arguments whose guard says they are not pointers, using the same
        // three-entry limit and retry loop.
        ManagedData s2_;
        while (true) {
            int count2_ = 0;
            s2_ = MANAGED_CACHE_UPDATER.getVolatile(this);
            ManagedData s2_original = s2_;
            while (s2_ != null) {
                // Inverted guard: the search stops at the first entry whose IsPointerNode rejects
                // the argument as a pointer.
                if (!(s2_.isPointer_.execute(arg0Value))) {
                    break;
                }
                s2_ = s2_.next_;
                count2_++;
            }
            if (s2_ == null) {
                LLVMNativePointerSupport.IsPointerNode isPointer__2 = this.insert((LLVMNativePointerSupportFactory.IsPointerNodeGen.create()));
                // Example: a non-pointer argument with two entries that did not match gives
                // count2_ = 2, so a third entry is added; one more unmatched kind would be
                // refused.
                if (!(isPointer__2.execute(arg0Value)) && count2_ < (3)) {
                    s2_ = this.insert(new ManagedData(s2_original));
                    Objects.requireNonNull(s2_.insert((isPointer__2)), "Specialization 'doManaged(Object, IsPointerNode, ManagedToComparableValue)' cache 'isPointer' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s2_.isPointer_ = isPointer__2;
                    s2_.toComparable_ = s2_.insert((ToComparableValue.ManagedToComparableValue.createUseOffset()));
                    if (!MANAGED_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                        continue;
                    }
                    state_0 = state_0 | 0b10000 /* add doManaged(Object, IsPointerNode, ManagedToComparableValue) */;
                    this.state_0_ = state_0;
                }
            }
            break;
        }
        // Reached with a non-null entry only when the non-pointer guard held and an entry was
        // found or added.
        if (s2_ != null) {
            return doManaged(arg0Value, s2_.isPointer_, s2_.toComparable_);
        }
        // No path accepted the argument, because each guard failed or the list whose guard held
        // was already full, so the node reports it cannot handle this value.
        throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {arg0Value});
    }

    /**
     * Cost is derived from how many paths are active and how many entries their lists hold.
     */
    @Override
    public NodeCost getCost() {
        int state_0 = this.state_0_;
        if ((state_0 & 0b11010) == 0 /* is-not doPointer(Object, IsPointerNode, AsPointerNode) && is-not doPointerException(Object, IsPointerNode, AsPointerNode, ManagedToComparableValue) && is-not doManaged(Object, IsPointerNode, ManagedToComparableValue) */) {
            return NodeCost.UNINITIALIZED;
        } else {
            // x & (x - 1) clears the lowest set bit, so it is zero when at most one path bit is
            // set; e.g. masked 0b1010 gives 0b1010 & 0b1001 = 0b1000, which is nonzero, so the
            // cost is POLYMORPHIC.
            if ((state_0 & 0b11010 & ((state_0 & 0b11010) - 1)) == 0 /* only-active doPointer(Object, IsPointerNode, AsPointerNode) || doPointerException(Object, IsPointerNode, AsPointerNode, ManagedToComparableValue) || doManaged(Object, IsPointerNode, ManagedToComparableValue) */) {
                PointerData s0_ = this.pointer_cache;
                PointerExceptionData s1_ = this.pointerException_cache;
                ManagedData s2_ = this.managed_cache;
                // Monomorphic only when every list has at most one entry; a second entry on any
                // list makes it polymorphic.
                if (((s0_ == null || s0_.next_ == null)) && ((s1_ == null || s1_.next_ == null)) && ((s2_ == null || s2_.next_ == null))) {
                    return NodeCost.MONOMORPHIC;
                }
            }
        }
        return NodeCost.POLYMORPHIC;
    }

    /**
     * Fills every list with one entry ahead of time and activates all three paths so compiled code
     * needs no specialization; this does not consult the argument types.
     */
    @Override
    public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
        // The node tree lock must be held by this thread when the node is adoptable, since this
        // mutates fields without compareAndSet.
        assert !this.isAdoptable() || ((ReentrantLock) this.getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
        if ((this.state_0_ & 0b1) != 0) {
            return;
        }
        // The new entry is prepended to whatever list already exists, like entries added at run
        // time.
        PointerData s0_ = this.insert(new PointerData(pointer_cache));
        LLVMNativePointerSupport.IsPointerNode isPointer__ = s0_.insert(LLVMNativePointerSupportFactory.IsPointerNodeGen.create());
        Objects.requireNonNull(isPointer__, "Specialization 'doPointer(Object, IsPointerNode, AsPointerNode)' cache 'isPointer' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        s0_.isPointer_ = isPointer__;
        LLVMNativePointerSupport.AsPointerNode asPointer__ = s0_.insert(LLVMNativePointerSupportFactory.AsPointerNodeGen.create());
        Objects.requireNonNull(asPointer__, "Specialization 'doPointer(Object, IsPointerNode, AsPointerNode)' cache 'asPointer' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        s0_.asPointer_ = asPointer__;
        // The store-store fence keeps the entry's child fields visible before the entry itself is
        // published as the list head.
        VarHandle.storeStoreFence();
        pointer_cache = s0_;
        // Child nodes are prepared too, each after a recursion check, so their own specializations
        // are ready.
        assert NodeUtil.assertRecursion(s0_.isPointer_, 1);
        ((GenerateAOT.Provider) s0_.isPointer_).prepareForAOT(language, root);
        assert NodeUtil.assertRecursion(s0_.asPointer_, 1);
        ((GenerateAOT.Provider) s0_.asPointer_).prepareForAOT(language, root);
        this.state_0_ = this.state_0_ | 0b10 /* add doPointer(Object, IsPointerNode, AsPointerNode) */;
        PointerExceptionData s1_ = this.insert(new PointerExceptionData(pointerException_cache));
        LLVMNativePointerSupport.IsPointerNode isPointer__1 = s1_.insert(LLVMNativePointerSupportFactory.IsPointerNodeGen.create());
        Objects.requireNonNull(isPointer__1, "Specialization 'doPointerException(Object, IsPointerNode, AsPointerNode, ManagedToComparableValue)' cache 'isPointer' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        s1_.isPointer_ = isPointer__1;
        LLVMNativePointerSupport.AsPointerNode asPointer__1 = s1_.insert(LLVMNativePointerSupportFactory.AsPointerNodeGen.create());
        Objects.requireNonNull(asPointer__1, "Specialization 'doPointerException(Object, IsPointerNode, AsPointerNode, ManagedToComparableValue)' cache 'asPointer' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        s1_.asPointer_ = asPointer__1;
        s1_.toComparable_ = s1_.insert(ToComparableValue.ManagedToComparableValue.createUseOffset());
        VarHandle.storeStoreFence();
        pointerException_cache = s1_;
        assert NodeUtil.assertRecursion(s1_.isPointer_, 1);
        ((GenerateAOT.Provider) s1_.isPointer_).prepareForAOT(language, root);
        assert NodeUtil.assertRecursion(s1_.asPointer_, 1);
        ((GenerateAOT.Provider) s1_.asPointer_).prepareForAOT(language, root);
        assert NodeUtil.assertRecursion(s1_.toComparable_, 1);
        ((GenerateAOT.Provider) s1_.toComparable_).prepareForAOT(language, root);
        this.state_0_ = this.state_0_ | 0b1000 /* add doPointerException(Object, IsPointerNode, AsPointerNode, ManagedToComparableValue) */;
        ManagedData s2_ = this.insert(new ManagedData(managed_cache));
        LLVMNativePointerSupport.IsPointerNode isPointer__2 = s2_.insert(LLVMNativePointerSupportFactory.IsPointerNodeGen.create());
        Objects.requireNonNull(isPointer__2, "Specialization 'doManaged(Object, IsPointerNode, ManagedToComparableValue)' cache 'isPointer' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
        s2_.isPointer_ = isPointer__2;
        s2_.toComparable_ = s2_.insert(ToComparableValue.ManagedToComparableValue.createUseOffset());
        VarHandle.storeStoreFence();
        managed_cache = s2_;
        assert NodeUtil.assertRecursion(s2_.isPointer_, 1);
        ((GenerateAOT.Provider) s2_.isPointer_).prepareForAOT(language, root);
        assert NodeUtil.assertRecursion(s2_.toComparable_, 1);
        ((GenerateAOT.Provider) s2_.toComparable_).prepareForAOT(language, root);
        this.state_0_ = this.state_0_ | 0b10000 /* add doManaged(Object, IsPointerNode, ManagedToComparableValue) */;
        // The prepared bit is set last, after all caches and path bits are in place.
        state_0_ |= 0b1 /* add prepared-for-AOT */;
    }

    /**
     * Undoes prepareForAOT; a no-op unless the prepared bit is set.
     */
    private void resetAOT_() {
        int state_0 = this.state_0_;
        if ((state_0 & 0b1) == 0 /* is-not prepared-for-AOT */) {
            return;
        }
        // Zeroing the state also clears the exclusion bit, and the cleared list heads release all
        // prefilled entries.
        state_0_ = 0;
        this.pointer_cache = null;
        this.pointerException_cache = null;
        this.managed_cache = null;
    }

    /**
     * Factory for a new node with no active paths; the first call specializes it.
     */
    @NeverDefault
    public static ToComparableValue create() {
        return new ToComparableValueNodeGen();
    }

    @GeneratedBy(ToComparableValue.class)
    @DenyReplace
    private static final class PointerData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Older entry this one was prepended to, or null at the end of the list.
         */
        @Child PointerData next_;
        @Child LLVMNativePointerSupport.IsPointerNode isPointer_;
        @Child LLVMNativePointerSupport.AsPointerNode asPointer_;

        PointerData(PointerData next_0) {
            this.next_ = next_0;
        }

        /**
         * Reports NONE so the entry's own cost does not count; the owner's getCost covers it.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }
    /**
     * One doPointerException cache entry, holding its guard, pointer conversion and
     * comparable-value children.
     */
    @GeneratedBy(ToComparableValue.class)
    @DenyReplace
    private static final class PointerExceptionData extends Node implements DSLSupport.SpecializationDataNode {

        @Child PointerExceptionData next_;
        @Child LLVMNativePointerSupport.IsPointerNode isPointer_;
        @Child LLVMNativePointerSupport.AsPointerNode asPointer_;
        @Child ToComparableValue.ManagedToComparableValue toComparable_;

        PointerExceptionData(PointerExceptionData next_0) {
            this.next_ = next_0;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }
    /**
     * One doManaged cache entry: a guard and a comparable-value child, with no pointer conversion.
     */
    @GeneratedBy(ToComparableValue.class)
    @DenyReplace
    private static final class ManagedData extends Node implements DSLSupport.SpecializationDataNode {

        @Child ManagedData next_;
        @Child LLVMNativePointerSupport.IsPointerNode isPointer_;
        @Child ToComparableValue.ManagedToComparableValue toComparable_;

        ManagedData(ManagedData next_0) {
            this.next_ = next_0;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    /**
     * Single-path node that accepts only LLVMManagedPointer values and rejects anything else.
     */
    @GeneratedBy(ToComparableValue.ManagedToComparableValue.class)
    public static final class ManagedToComparableValueNodeGen extends ToComparableValue.ManagedToComparableValue implements GenerateAOT.Provider {

        /**
         * Bit 0b1 is prepared-for-AOT, bit 0b10 marks doManaged active.
         */
        @CompilerDirectives.CompilationFinal private int state_0_;

        /**
         * includeOffset is passed to the superclass and not read here.
         */
        private ManagedToComparableValueNodeGen(boolean includeOffset) {
            super(includeOffset);
        }

        /**
         * The fast path checks the active bit and the managed-pointer type, and otherwise
         * specializes.
         */
        @Override
        long executeWithTarget(Object arg0Value) {
            int state_0 = this.state_0_;
            if (CompilerDirectives.inInterpreter() && (state_0 & 0b1) != 0 /* is-active prepared-for-AOT */) {
                return executeAndSpecialize(arg0Value);
            }
            // Both checks are needed: the bit may be set by prepareForAOT even though the argument
            // is not a managed pointer.
            if ((state_0 & 0b10) != 0 /* is-active doManaged(LLVMManagedPointer) */ && LLVMTypes.isManagedPointer(arg0Value)) {
                LLVMManagedPointer arg0Value_ = LLVMTypes.asManagedPointer(arg0Value);
                return doManaged(arg0Value_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(arg0Value);
        }

        /**
         * Activates doManaged for managed pointers; there is no cache to fill, only the state bit.
         */
        private long executeAndSpecialize(Object arg0Value) {
            int state_0 = this.state_0_;
            if ((state_0 & 0b1) != 0 /* is-active prepared-for-AOT */) {
                resetAOT_();
                state_0 = this.state_0_;
            }
            // The type check runs first, so a non-managed argument never sets the bit.
            if (LLVMTypes.isManagedPointer(arg0Value)) {
                LLVMManagedPointer arg0Value_ = LLVMTypes.asManagedPointer(arg0Value);
                state_0 = state_0 | 0b10 /* add doManaged(LLVMManagedPointer) */;
                this.state_0_ = state_0;
                return doManaged(arg0Value_);
            }
            // Any other argument type throws, whatever the state.
            throw new UnsupportedSpecializationException(this, new Node[] {null}, new Object[] {arg0Value});
        }

        /**
         * UNINITIALIZED until doManaged is active, then MONOMORPHIC since it has only one path.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = this.state_0_;
            if ((state_0 & 0b10) == 0 /* is-not doManaged(LLVMManagedPointer) */) {
                return NodeCost.UNINITIALIZED;
            }
            return NodeCost.MONOMORPHIC;
        }

        /**
         * Only sets the doManaged and prepared bits, because this node has no cached children to
         * build.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            assert !this.isAdoptable() || ((ReentrantLock) this.getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            if ((this.state_0_ & 0b1) != 0) {
                return;
            }
            // Path bit first, prepared bit last, matching the order used by the outer node.
            this.state_0_ = this.state_0_ | 0b10 /* add doManaged(LLVMManagedPointer) */;
            state_0_ |= 0b1 /* add prepared-for-AOT */;
        }

        /**
         * Clears both bits so the next interpreter call specializes from scratch.
         */
        private void resetAOT_() {
            int state_0 = this.state_0_;
            if ((state_0 & 0b1) == 0 /* is-not prepared-for-AOT */) {
                return;
            }
            state_0_ = 0;
        }

        /**
         * includeOffset is passed through to the superclass constructor.
         */
        @NeverDefault
        public static ToComparableValue.ManagedToComparableValue create(boolean includeOffset) {
            return new ManagedToComparableValueNodeGen(includeOffset);
        }

    }

}

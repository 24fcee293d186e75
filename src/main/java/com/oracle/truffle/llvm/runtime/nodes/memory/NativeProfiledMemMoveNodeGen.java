/*
 * Copies length units from a source pointer to a target pointer, memmove-style, by choosing among
 * the copy strategies declared in NativeProfiledMemMove according to whether each side is a
 * managed or a native pointer. executeWithTarget is the fast path: it reads the bit set in
 * stateBits, walks the per-strategy cache lists and calls the first strategy whose guards hold. On
 * a miss it drops to the interpreter, and executeAndSpecialize builds a new cache entry, publishes
 * it with compare-and-set and sets its bit. Once managed pointers overflow the caches, one
 * slow-path strategy replaces all six managed ones. Copies longer than 256 make doNative replace
 * doInJava, and prepareForAOT installs that end state ahead of time.
 */
package com.oracle.truffle.llvm.runtime.nodes.memory;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.NodeUtil;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.api.profiles.CountingConditionProfile;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMCopyTargetLibrary;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMToNativeNode;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMToNativeNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMTypes;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

// Checkstyle: stop
// @formatter:off
@GeneratedBy(NativeProfiledMemMove.class)
@SuppressWarnings({"unused", "cast", "static-method", "truffle-generate-node-inline-annotations", "truffle-generate-tostring", "truffle-friendly-delegates"})
public final class NativeProfiledMemMoveNodeGen extends NativeProfiledMemMove implements GenerateAOT.Provider {

    // Field handles for the six list-head fields, giving executeAndSpecialize volatile reads and
    // compare-and-set on them, so racing threads that add entries to the same list never lose each
    // other's entries.
    static final InlineSupport.ReferenceField<ManagedCustomCopyData> MANAGED_CUSTOM_COPY_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "managedCustomCopy_cache", ManagedCustomCopyData.class);
    static final InlineSupport.ReferenceField<ManagedNonAliasingData> MANAGED_NON_ALIASING_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "managedNonAliasing_cache", ManagedNonAliasingData.class);
    static final InlineSupport.ReferenceField<ManagedAliasingData> MANAGED_ALIASING_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "managedAliasing_cache", ManagedAliasingData.class);
    static final InlineSupport.ReferenceField<ManagedNativeData> MANAGED_NATIVE_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "managedNative_cache", ManagedNativeData.class);
    static final InlineSupport.ReferenceField<ManagedNativeCustomCopyData> MANAGED_NATIVE_CUSTOM_COPY_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "managedNativeCustomCopy_cache", ManagedNativeCustomCopyData.class);
    static final InlineSupport.ReferenceField<NativeManagedData> NATIVE_MANAGED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nativeManaged_cache", NativeManagedData.class);

    // Shared instance returned by getUncached; it keeps no caches and has no parent, so one object
    // can serve every caller.
    private static final Uncached UNCACHED = new Uncached();

    // Resolved once and used to create an LLVMCopyTargetLibrary instance bound to the source's
    // managed object whenever a new managed cache entry is built.
    private static final LibraryFactory<LLVMCopyTargetLibrary> COPY_TARGET_LIBRARY_FACTORY = LibraryFactory.resolve(LLVMCopyTargetLibrary.class);

    // Bit set of active strategies: bit 0 marks the ahead-of-time state, bit 1
    // doManagedCustomCopy, bit 2 doManagedNonAliasing, bit 3 doManagedSlowPath, bit 4
    // doManagedAliasing, bit 5 doManagedNative, bit 6 doManagedNativeCustomCopy, bit 7
    // doNativeManaged, bit 8 doInJava, bit 9 doNative. Compiled code treats it as a constant, so
    // every change happens in the interpreter after invalidation.
    @CompilerDirectives.CompilationFinal private int stateBits;
    // Heads of singly linked cache lists, one per managed strategy; new entries are prepended, and
    // each list is capped at 8 entries for managed-to-managed and 4 for managed-to-native and
    // native-to-managed copies.
    @Child @InlineSupport.UnsafeAccessedField private ManagedCustomCopyData managedCustomCopy_cache;
    @Child @InlineSupport.UnsafeAccessedField private ManagedNonAliasingData managedNonAliasing_cache;
    @Child @InlineSupport.UnsafeAccessedField private ManagedAliasingData managedAliasing_cache;
    @Child @InlineSupport.UnsafeAccessedField private ManagedNativeData managedNative_cache;
    @Child @InlineSupport.UnsafeAccessedField private ManagedNativeCustomCopyData managedNativeCustomCopy_cache;
    @Child @InlineSupport.UnsafeAccessedField private NativeManagedData nativeManaged_cache;
    // Single-entry caches with no list: the two pointer converters are the same for any input, so
    // one entry per strategy is enough.
    @Child private InJavaData inJava_cache;
    @Child private NativeData native_cache;

    // Instances come only from create(), which starts with stateBits at zero so the first call
    // always specializes.
    private NativeProfiledMemMoveNodeGen() {
    }

    // Fast path. Checks are tried in a fixed order, and the first strategy whose bit is set and
    // whose cached guards hold performs the copy and returns; anything unmatched falls to the
    // respecialization at the end. The loops run over lists of at most 8 entries, which lets the
    // compiler unroll them.
    @Override
    @ExplodeLoop
    public void executeWithTarget(Object source, Object target, long length) {
        // A local copy keeps every bit test in this call consistent with one read of the field.
        int state_0 = stateBits;
        // In the ahead-of-time state the interpreter always goes through executeAndSpecialize,
        // which first clears that state so the node re-profiles from real inputs; compiled code
        // skips this and uses the prepared strategies directly.
        if (CompilerDirectives.inInterpreter() && (state_0 & 0b1) != 0 /* is-active aot */) {
            executeAndSpecialize(source, target, length);
            return;
        }
        // Mask 0b1111111110 covers all nine strategies; if none is active (a fresh node) the whole
        // chain is skipped and the call specializes.
        if ((state_0 & 0b1111111110) != 0 /* is-active doManagedCustomCopy(LLVMManagedPointer, LLVMManagedPointer, long, LLVMCopyTargetLibrary) || doManagedNonAliasing(LLVMManagedPointer, LLVMManagedPointer, long, ManagedMemMoveHelperNode, UnitSizeNode, LLVMCopyTargetLibrary) || doManagedAliasing(LLVMManagedPointer, LLVMManagedPointer, long, ManagedMemMoveHelperNode, UnitSizeNode, CountingConditionProfile, LLVMCopyTargetLibrary) || doManagedNative(LLVMManagedPointer, LLVMNativePointer, long, ManagedMemMoveHelperNode, UnitSizeNode, LLVMCopyTargetLibrary) || doManagedNativeCustomCopy(LLVMManagedPointer, LLVMNativePointer, long, LLVMCopyTargetLibrary) || doNativeManaged(LLVMNativePointer, LLVMManagedPointer, long, ManagedMemMoveHelperNode, UnitSizeNode) || doManagedSlowPath(LLVMPointer, LLVMPointer, long) || doInJava(Object, Object, long, LLVMToNativeNode, LLVMToNativeNode) || doNative(Object, Object, long, LLVMToNativeNode, LLVMToNativeNode) */) {
            // Mask 0b1110110 is bits 1, 2, 4, 5 and 6, the strategies that need a managed source;
            // the source is unwrapped only when one of them is active.
            if ((state_0 & 0b1110110) != 0 /* is-active doManagedCustomCopy(LLVMManagedPointer, LLVMManagedPointer, long, LLVMCopyTargetLibrary) || doManagedNonAliasing(LLVMManagedPointer, LLVMManagedPointer, long, ManagedMemMoveHelperNode, UnitSizeNode, LLVMCopyTargetLibrary) || doManagedAliasing(LLVMManagedPointer, LLVMManagedPointer, long, ManagedMemMoveHelperNode, UnitSizeNode, CountingConditionProfile, LLVMCopyTargetLibrary) || doManagedNative(LLVMManagedPointer, LLVMNativePointer, long, ManagedMemMoveHelperNode, UnitSizeNode, LLVMCopyTargetLibrary) || doManagedNativeCustomCopy(LLVMManagedPointer, LLVMNativePointer, long, LLVMCopyTargetLibrary) */ && LLVMTypes.isManagedPointer(source)) {
                LLVMManagedPointer sourceManaged__ = LLVMTypes.asManagedPointer(source);
                // Mask 0b10110 is bits 1, 2 and 4, the managed-to-managed strategies.
                if ((state_0 & 0b10110) != 0 /* is-active doManagedCustomCopy(LLVMManagedPointer, LLVMManagedPointer, long, LLVMCopyTargetLibrary) || doManagedNonAliasing(LLVMManagedPointer, LLVMManagedPointer, long, ManagedMemMoveHelperNode, UnitSizeNode, LLVMCopyTargetLibrary) || doManagedAliasing(LLVMManagedPointer, LLVMManagedPointer, long, ManagedMemMoveHelperNode, UnitSizeNode, CountingConditionProfile, LLVMCopyTargetLibrary) */ && LLVMTypes.isManagedPointer(target)) {
                    LLVMManagedPointer targetManaged__ = LLVMTypes.asManagedPointer(target);
                    if ((state_0 & 0b10) != 0 /* is-active doManagedCustomCopy(LLVMManagedPointer, LLVMManagedPointer, long, LLVMCopyTargetLibrary) */) {
                        // Each entry holds a library bound to one source object's kind; accepts()
                        // tells whether this entry's library fits the current source object.
                        for (ManagedCustomCopyData s1_ = managedCustomCopy_cache; s1_ != null; s1_ = s1_.next_) {
                            // Custom copy applies only between distinct objects and only when
                            // doCustomCopy reports true for this entry's library, so it never
                            // overlaps the non-aliasing or aliasing entries, which require
                            // doCustomCopy to be false.
                            if ((s1_.copyTargetLib_.accepts(sourceManaged__.getObject())) && (sourceManaged__.getObject() != targetManaged__.getObject()) && (NativeProfiledMemMove.doCustomCopy(sourceManaged__, targetManaged__, length, s1_.copyTargetLib_))) {
                                doManagedCustomCopy(sourceManaged__, targetManaged__, length, s1_.copyTargetLib_);
                                return;
                            }
                        }
                    }
                    if ((state_0 & 0b100) != 0 /* is-active doManagedNonAliasing(LLVMManagedPointer, LLVMManagedPointer, long, ManagedMemMoveHelperNode, UnitSizeNode, LLVMCopyTargetLibrary) */) {
                        for (ManagedNonAliasingData s2_ = managedNonAliasing_cache; s2_ != null; s2_ = s2_.next_) {
                            // Non-aliasing needs a helper whose guard accepts this pointer pair,
                            // distinct objects, and no custom copy.
                            if ((s2_.copyTargetLib_.accepts(sourceManaged__.getObject())) && (s2_.helper_.guard(sourceManaged__, targetManaged__)) && (sourceManaged__.getObject() != targetManaged__.getObject()) && (!NativeProfiledMemMove.doCustomCopy(sourceManaged__, targetManaged__, length, s2_.copyTargetLib_))) {
                                doManagedNonAliasing(sourceManaged__, targetManaged__, length, s2_.helper_, s2_.unitSizeNode_, s2_.copyTargetLib_);
                                return;
                            }
                        }
                    }
                    if ((state_0 & 0b10000) != 0 /* is-active doManagedAliasing(LLVMManagedPointer, LLVMManagedPointer, long, ManagedMemMoveHelperNode, UnitSizeNode, CountingConditionProfile, LLVMCopyTargetLibrary) */) {
                        for (ManagedAliasingData s3_ = managedAliasing_cache; s3_ != null; s3_ = s3_.next_) {
                            // Same as the non-aliasing guard except that source and target wrap
                            // the identical object, so overlapping ranges reach the strategy that
                            // has the forward-copy profile.
                            if ((s3_.copyTargetLib_.accepts(sourceManaged__.getObject())) && (s3_.helper_.guard(sourceManaged__, targetManaged__)) && (sourceManaged__.getObject() == targetManaged__.getObject()) && (!NativeProfiledMemMove.doCustomCopy(sourceManaged__, targetManaged__, length, s3_.copyTargetLib_))) {
                                doManagedAliasing(sourceManaged__, targetManaged__, length, s3_.helper_, s3_.unitSizeNode_, s3_.canCopyForward_, s3_.copyTargetLib_);
                                return;
                            }
                        }
                    }
                }
                // Mask 0b1100000 is bits 5 and 6, the managed-to-native strategies; reached when
                // the target was not managed or no managed-to-managed entry matched.
                if ((state_0 & 0b1100000) != 0 /* is-active doManagedNative(LLVMManagedPointer, LLVMNativePointer, long, ManagedMemMoveHelperNode, UnitSizeNode, LLVMCopyTargetLibrary) || doManagedNativeCustomCopy(LLVMManagedPointer, LLVMNativePointer, long, LLVMCopyTargetLibrary) */ && LLVMTypes.isNativePointer(target)) {
                    LLVMNativePointer targetNative__ = LLVMTypes.asNativePointer(target);
                    if ((state_0 & 0b100000) != 0 /* is-active doManagedNative(LLVMManagedPointer, LLVMNativePointer, long, ManagedMemMoveHelperNode, UnitSizeNode, LLVMCopyTargetLibrary) */) {
                        for (ManagedNativeData s4_ = managedNative_cache; s4_ != null; s4_ = s4_.next_) {
                            // Plain managed-to-native copy, chosen when the helper guard holds and
                            // doCustomCopy reports false.
                            if ((s4_.copyTargetLib_.accepts(sourceManaged__.getObject())) && (s4_.helper_.guard(sourceManaged__, targetNative__)) && (!NativeProfiledMemMove.doCustomCopy(sourceManaged__, targetNative__, length, s4_.copyTargetLib_))) {
                                doManagedNative(sourceManaged__, targetNative__, length, s4_.helper_, s4_.unitSizeNode_, s4_.copyTargetLib_);
                                return;
                            }
                        }
                    }
                    if ((state_0 & 0b1000000) != 0 /* is-active doManagedNativeCustomCopy(LLVMManagedPointer, LLVMNativePointer, long, LLVMCopyTargetLibrary) */) {
                        for (ManagedNativeCustomCopyData s5_ = managedNativeCustomCopy_cache; s5_ != null; s5_ = s5_.next_) {
                            // The complementary managed-to-native entry, taken when doCustomCopy
                            // reports true; no helper guard is involved.
                            if ((s5_.copyTargetLib_.accepts(sourceManaged__.getObject())) && (NativeProfiledMemMove.doCustomCopy(sourceManaged__, targetNative__, length, s5_.copyTargetLib_))) {
                                doManagedNativeCustomCopy(sourceManaged__, targetNative__, length, s5_.copyTargetLib_);
                                return;
                            }
                        }
                    }
                }
            }
            // Native-to-managed copy; this strategy's guard uses only the helper, with no
            // copy-target library.
            if ((state_0 & 0b10000000) != 0 /* is-active doNativeManaged(LLVMNativePointer, LLVMManagedPointer, long, ManagedMemMoveHelperNode, UnitSizeNode) */ && LLVMTypes.isNativePointer(source)) {
                LLVMNativePointer sourceNative__ = LLVMTypes.asNativePointer(source);
                if (LLVMTypes.isManagedPointer(target)) {
                    LLVMManagedPointer targetManaged__ = LLVMTypes.asManagedPointer(target);
                    for (NativeManagedData s6_ = nativeManaged_cache; s6_ != null; s6_ = s6_.next_) {
                        // First entry whose helper accepts this pointer pair wins; with no match,
                        // control goes on to the later checks.
                        if ((s6_.helper_.guard(sourceNative__, targetManaged__))) {
                            doNativeManaged(sourceNative__, targetManaged__, length, s6_.helper_, s6_.unitSizeNode_);
                            return;
                        }
                    }
                }
            }
            // Bit 3 is set only after the six managed caches were dropped, so this check handles
            // every managed pair once the node has gone generic for managed memory.
            if ((state_0 & 0b1000) != 0 /* is-active doManagedSlowPath(LLVMPointer, LLVMPointer, long) */ && LLVMTypes.isPointer(source)) {
                LLVMPointer sourcePointer__ = LLVMTypes.asPointer(source);
                if (LLVMTypes.isPointer(target)) {
                    LLVMPointer targetPointer__ = LLVMTypes.asPointer(target);
                    // The strategy fits when either side is reported as managed by isManaged; a
                    // pair that fails this falls to the native strategies below.
                    if ((NativeProfiledMemMove.isManaged(sourcePointer__) || NativeProfiledMemMove.isManaged(targetPointer__))) {
                        doManagedSlowPath(sourcePointer__, targetPointer__, length);
                        return;
                    }
                }
            }
            // Mask 0b1100000000 is bits 8 and 9, the two strategies that accept any objects and
            // convert them with LLVMToNativeNode.
            if ((state_0 & 0b1100000000) != 0 /* is-active doInJava(Object, Object, long, LLVMToNativeNode, LLVMToNativeNode) || doNative(Object, Object, long, LLVMToNativeNode, LLVMToNativeNode) */) {
                if ((state_0 & 0b100000000) != 0 /* is-active doInJava(Object, Object, long, LLVMToNativeNode, LLVMToNativeNode) */) {
                    {
                        InJavaData s8_ = inJava_cache;
                        if (s8_ != null) {
                            // doInJava handles only copies of at most 256 units; a length of 300
                            // skips it and reaches doNative if that is active, otherwise
                            // respecialization.
                            if (length <= 256L) {
                                doInJava(source, target, length, s8_.convertTarget_, s8_.convertSource_);
                                return;
                            }
                        }
                    }
                }
                if ((state_0 & 0b1000000000) != 0 /* is-active doNative(Object, Object, long, LLVMToNativeNode, LLVMToNativeNode) */) {
                    {
                        NativeData s9_ = native_cache;
                        if (s9_ != null) {
                            // doNative has no length guard, so when active it takes any input that
                            // reaches this point.
                            doNative(source, target, length, s9_.convertTarget_, s9_.convertSource_);
                            return;
                        }
                    }
                }
            }
        }
        // No active strategy matched, so the compiled code is invalidated before changing the
        // state it was built on.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        executeAndSpecialize(source, target, length);
    }

    // Slow path. It tries the strategies in the same order as executeWithTarget, adds a cache
    // entry or bit for the first that fits and runs it once. Managed strategies are tried only
    // while bit 3 is clear. If none fits, a managed pair switches to the slow path, and anything
    // else reaches doInJava or doNative, so every call ends in some copy.
    private void executeAndSpecialize(Object source, Object target, long length) {
        int state_0 = stateBits;
        // Leaving the ahead-of-time state resets stateBits to zero, so the local copy must be read
        // again or stale bits would be written back later.
        if ((state_0 & 0b1) != 0 /* is-active aot */) {
            resetAOT_();
            state_0 = stateBits;
        }
        // Managed source: try managed-to-managed strategies first, then managed-to-native.
        if (LLVMTypes.isManagedPointer(source)) {
            LLVMManagedPointer sourceManaged__ = LLVMTypes.asManagedPointer(source);
            if (LLVMTypes.isManagedPointer(target)) {
                LLVMManagedPointer targetManaged__ = LLVMTypes.asManagedPointer(target);
                // When the managed slow path is active, new entries are never added to the managed
                // caches; the pair falls to the slow-path check below.
                if ((state_0 & 0b1000) == 0 /* is-not-active doManagedSlowPath(LLVMPointer, LLVMPointer, long) */) {
                    // Retry loop: if another thread changes the list head between the volatile
                    // read and the compare-and-set, the list is rescanned and the entry rebuilt.
                    while (true) {
                        int count0_ = 0;
                        // Volatile read of the current head; it is also kept as the expected value
                        // for the compare-and-set.
                        ManagedCustomCopyData s1_0__ = MANAGED_CUSTOM_COPY_CACHE_UPDATER.getVolatile(this);
                        ManagedCustomCopyData s1_0_original__ = s1_0__;
                        for (; s1_0__ != null; s1_0__ = s1_0__.next_) {
                            if ((s1_0__.copyTargetLib_.accepts(sourceManaged__.getObject())) && (sourceManaged__.getObject() != targetManaged__.getObject()) && (NativeProfiledMemMove.doCustomCopy(sourceManaged__, targetManaged__, length, s1_0__.copyTargetLib_))) {
                                break;
                            }
                            // Counts entries checked without a match; with 8 entries and no match,
                            // count0_ is 8 and no new entry is added.
                            count0_++;
                        }
                        // A new custom-copy entry is considered only for distinct source and
                        // target objects, mirroring the cached guard.
                        if (s1_0__ == null && sourceManaged__.getObject() != targetManaged__.getObject()) {
                            // Library bound to this source object; it is adopted here so
                            // doCustomCopy can run on it before the entry exists.
                            LLVMCopyTargetLibrary copyTargetLib__ = this.insert((COPY_TARGET_LIBRARY_FACTORY.create(sourceManaged__.getObject())));
                            // The entry is built only when doCustomCopy reports true and the list
                            // has fewer than 8 entries; otherwise control falls through to the
                            // non-aliasing attempt.
                            if ((NativeProfiledMemMove.doCustomCopy(sourceManaged__, targetManaged__, length, copyTargetLib__)) && (count0_ < 8)) {
                                s1_0__ = this.insert((new ManagedCustomCopyData(s1_0_original__)));
                                Objects.requireNonNull(s1_0__.insert((copyTargetLib__)), "Specialization 'doManagedCustomCopy(LLVMManagedPointer, LLVMManagedPointer, long, LLVMCopyTargetLibrary)' cache 'copyTargetLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s1_0__.copyTargetLib_ = copyTargetLib__;
                                // Publishing fails if the head moved meanwhile; continue restarts
                                // with a fresh read so the other thread's entries stay in the
                                // list.
                                if (!MANAGED_CUSTOM_COPY_CACHE_UPDATER.compareAndSet(this, s1_0_original__, s1_0__)) {
                                    continue;
                                }
                                // The bit is set only after the entry is visible in the list, so
                                // the fast path never sees the bit with an empty list.
                                state_0 = state_0 | 0b10 /* add-active doManagedCustomCopy(LLVMManagedPointer, LLVMManagedPointer, long, LLVMCopyTargetLibrary) */;
                                stateBits = state_0;
                            }
                        }
                        // Either an existing matching entry or the one just added; a null here
                        // means this strategy does not fit.
                        if (s1_0__ != null) {
                            doManagedCustomCopy(sourceManaged__, targetManaged__, length, s1_0__.copyTargetLib_);
                            return;
                        }
                        // Leaves the retry loop without copying so the next strategy gets its
                        // turn.
                        break;
                    }
                }
                if ((state_0 & 0b1000) == 0 /* is-not-active doManagedSlowPath(LLVMPointer, LLVMPointer, long) */) {
                    while (true) {
                        int count0_ = 0;
                        ManagedNonAliasingData s2_0__ = MANAGED_NON_ALIASING_CACHE_UPDATER.getVolatile(this);
                        ManagedNonAliasingData s2_0_original__ = s2_0__;
                        for (; s2_0__ != null; s2_0__ = s2_0__.next_) {
                            if ((s2_0__.copyTargetLib_.accepts(sourceManaged__.getObject())) && (s2_0__.helper_.guard(sourceManaged__, targetManaged__)) && (sourceManaged__.getObject() != targetManaged__.getObject()) && (!NativeProfiledMemMove.doCustomCopy(sourceManaged__, targetManaged__, length, s2_0__.copyTargetLib_))) {
                                break;
                            }
                            count0_++;
                        }
                        // With no matching entry, a helper is created for this pointer pair and
                        // its guard decides whether this strategy can hold the pair at all; a
                        // failing guard leaves no entry.
                        if (s2_0__ == null) {
                            ManagedMemMoveHelperNode helper__ = this.insert(ManagedMemMoveHelperNode.create(sourceManaged__, targetManaged__));
                            if (helper__.guard(sourceManaged__, targetManaged__)) {
                                if (sourceManaged__.getObject() != targetManaged__.getObject()) {
                                    LLVMCopyTargetLibrary copyTargetLib__ = this.insert((COPY_TARGET_LIBRARY_FACTORY.create(sourceManaged__.getObject())));
                                    // Same cap of 8 as custom copy, with the opposite doCustomCopy
                                    // result, so one pair never matches both strategies.
                                    if ((!NativeProfiledMemMove.doCustomCopy(sourceManaged__, targetManaged__, length, copyTargetLib__)) && (count0_ < 8)) {
                                        s2_0__ = this.insert((new ManagedNonAliasingData(s2_0_original__)));
                                        s2_0__.helper_ = s2_0__.insert((helper__));
                                        // Each entry gets its own unit-size node and library next
                                        // to its helper.
                                        ManagedMemMoveHelperNode.UnitSizeNode unitSizeNode__ = s2_0__.insert((ManagedMemMoveHelperNodeGen.UnitSizeNodeGen.create()));
                                        Objects.requireNonNull(unitSizeNode__, "Specialization 'doManagedNonAliasing(LLVMManagedPointer, LLVMManagedPointer, long, ManagedMemMoveHelperNode, UnitSizeNode, LLVMCopyTargetLibrary)' cache 'unitSizeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        s2_0__.unitSizeNode_ = unitSizeNode__;
                                        Objects.requireNonNull(s2_0__.insert((copyTargetLib__)), "Specialization 'doManagedNonAliasing(LLVMManagedPointer, LLVMManagedPointer, long, ManagedMemMoveHelperNode, UnitSizeNode, LLVMCopyTargetLibrary)' cache 'copyTargetLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        s2_0__.copyTargetLib_ = copyTargetLib__;
                                        // Same publish-or-retry step as for the custom-copy list.
                                        if (!MANAGED_NON_ALIASING_CACHE_UPDATER.compareAndSet(this, s2_0_original__, s2_0__)) {
                                            continue;
                                        }
                                        state_0 = state_0 | 0b100 /* add-active doManagedNonAliasing(LLVMManagedPointer, LLVMManagedPointer, long, ManagedMemMoveHelperNode, UnitSizeNode, LLVMCopyTargetLibrary) */;
                                        stateBits = state_0;
                                    }
                                }
                            }
                        }
                        if (s2_0__ != null) {
                            doManagedNonAliasing(sourceManaged__, targetManaged__, length, s2_0__.helper_, s2_0__.unitSizeNode_, s2_0__.copyTargetLib_);
                            return;
                        }
                        break;
                    }
                }
                // The aliasing attempt runs only when the non-aliasing one did not return, which
                // for a fitting pair means source and target wrap the same object.
                if ((state_0 & 0b1000) == 0 /* is-not-active doManagedSlowPath(LLVMPointer, LLVMPointer, long) */) {
                    while (true) {
                        int count0_ = 0;
                        ManagedAliasingData s3_0__ = MANAGED_ALIASING_CACHE_UPDATER.getVolatile(this);
                        ManagedAliasingData s3_0_original__ = s3_0__;
                        for (; s3_0__ != null; s3_0__ = s3_0__.next_) {
                            if ((s3_0__.copyTargetLib_.accepts(sourceManaged__.getObject())) && (s3_0__.helper_.guard(sourceManaged__, targetManaged__)) && (sourceManaged__.getObject() == targetManaged__.getObject()) && (!NativeProfiledMemMove.doCustomCopy(sourceManaged__, targetManaged__, length, s3_0__.copyTargetLib_))) {
                                break;
                            }
                            count0_++;
                        }
                        if (s3_0__ == null) {
                            ManagedMemMoveHelperNode helper__ = this.insert(ManagedMemMoveHelperNode.create(sourceManaged__, targetManaged__));
                            if (helper__.guard(sourceManaged__, targetManaged__)) {
                                if (sourceManaged__.getObject() == targetManaged__.getObject()) {
                                    LLVMCopyTargetLibrary copyTargetLib__ = this.insert((COPY_TARGET_LIBRARY_FACTORY.create(sourceManaged__.getObject())));
                                    // Cap of 8 entries and no custom copy, as for the non-aliasing
                                    // list.
                                    if ((!NativeProfiledMemMove.doCustomCopy(sourceManaged__, targetManaged__, length, copyTargetLib__)) && (count0_ < 8)) {
                                        s3_0__ = this.insert((new ManagedAliasingData(s3_0_original__)));
                                        s3_0__.helper_ = s3_0__.insert((helper__));
                                        ManagedMemMoveHelperNode.UnitSizeNode unitSizeNode__ = s3_0__.insert((ManagedMemMoveHelperNodeGen.UnitSizeNodeGen.create()));
                                        Objects.requireNonNull(unitSizeNode__, "Specialization 'doManagedAliasing(LLVMManagedPointer, LLVMManagedPointer, long, ManagedMemMoveHelperNode, UnitSizeNode, CountingConditionProfile, LLVMCopyTargetLibrary)' cache 'unitSizeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        s3_0__.unitSizeNode_ = unitSizeNode__;
                                        // Fresh profile per entry; it records how often a
                                        // same-object copy can run forward.
                                        CountingConditionProfile canCopyForward__ = CountingConditionProfile.create();
                                        Objects.requireNonNull(canCopyForward__, "Specialization 'doManagedAliasing(LLVMManagedPointer, LLVMManagedPointer, long, ManagedMemMoveHelperNode, UnitSizeNode, CountingConditionProfile, LLVMCopyTargetLibrary)' cache 'canCopyForward' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        s3_0__.canCopyForward_ = canCopyForward__;
                                        Objects.requireNonNull(s3_0__.insert((copyTargetLib__)), "Specialization 'doManagedAliasing(LLVMManagedPointer, LLVMManagedPointer, long, ManagedMemMoveHelperNode, UnitSizeNode, CountingConditionProfile, LLVMCopyTargetLibrary)' cache 'copyTargetLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                        s3_0__.copyTargetLib_ = copyTargetLib__;
                                        if (!MANAGED_ALIASING_CACHE_UPDATER.compareAndSet(this, s3_0_original__, s3_0__)) {
                                            continue;
                                        }
                                        state_0 = state_0 | 0b10000 /* add-active doManagedAliasing(LLVMManagedPointer, LLVMManagedPointer, long, ManagedMemMoveHelperNode, UnitSizeNode, CountingConditionProfile, LLVMCopyTargetLibrary) */;
                                        stateBits = state_0;
                                    }
                                }
                            }
                        }
                        if (s3_0__ != null) {
                            doManagedAliasing(sourceManaged__, targetManaged__, length, s3_0__.helper_, s3_0__.unitSizeNode_, s3_0__.canCopyForward_, s3_0__.copyTargetLib_);
                            return;
                        }
                        break;
                    }
                }
            }
            // Managed source with native target, also reached when the target is managed but no
            // managed-to-managed strategy fit or the lists were full.
            if (LLVMTypes.isNativePointer(target)) {
                LLVMNativePointer targetNative__ = LLVMTypes.asNativePointer(target);
                if ((state_0 & 0b1000) == 0 /* is-not-active doManagedSlowPath(LLVMPointer, LLVMPointer, long) */) {
                    while (true) {
                        int count1_ = 0;
                        ManagedNativeData s4_0__ = MANAGED_NATIVE_CACHE_UPDATER.getVolatile(this);
                        ManagedNativeData s4_0_original__ = s4_0__;
                        for (; s4_0__ != null; s4_0__ = s4_0__.next_) {
                            if ((s4_0__.copyTargetLib_.accepts(sourceManaged__.getObject())) && (s4_0__.helper_.guard(sourceManaged__, targetNative__)) && (!NativeProfiledMemMove.doCustomCopy(sourceManaged__, targetNative__, length, s4_0__.copyTargetLib_))) {
                                break;
                            }
                            count1_++;
                        }
                        if (s4_0__ == null) {
                            ManagedMemMoveHelperNode helper__ = this.insert(ManagedMemMoveHelperNode.create(sourceManaged__, targetNative__));
                            if (helper__.guard(sourceManaged__, targetNative__)) {
                                LLVMCopyTargetLibrary copyTargetLib__ = this.insert((COPY_TARGET_LIBRARY_FACTORY.create(sourceManaged__.getObject())));
                                // Managed-to-native lists are capped at 4 entries, so a fifth
                                // distinct helper shape gets no entry and the call falls through.
                                if ((!NativeProfiledMemMove.doCustomCopy(sourceManaged__, targetNative__, length, copyTargetLib__)) && (count1_ < 4)) {
                                    s4_0__ = this.insert((new ManagedNativeData(s4_0_original__)));
                                    s4_0__.helper_ = s4_0__.insert((helper__));
                                    ManagedMemMoveHelperNode.UnitSizeNode unitSizeNode__ = s4_0__.insert((ManagedMemMoveHelperNodeGen.UnitSizeNodeGen.create()));
                                    Objects.requireNonNull(unitSizeNode__, "Specialization 'doManagedNative(LLVMManagedPointer, LLVMNativePointer, long, ManagedMemMoveHelperNode, UnitSizeNode, LLVMCopyTargetLibrary)' cache 'unitSizeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s4_0__.unitSizeNode_ = unitSizeNode__;
                                    Objects.requireNonNull(s4_0__.insert((copyTargetLib__)), "Specialization 'doManagedNative(LLVMManagedPointer, LLVMNativePointer, long, ManagedMemMoveHelperNode, UnitSizeNode, LLVMCopyTargetLibrary)' cache 'copyTargetLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s4_0__.copyTargetLib_ = copyTargetLib__;
                                    if (!MANAGED_NATIVE_CACHE_UPDATER.compareAndSet(this, s4_0_original__, s4_0__)) {
                                        continue;
                                    }
                                    state_0 = state_0 | 0b100000 /* add-active doManagedNative(LLVMManagedPointer, LLVMNativePointer, long, ManagedMemMoveHelperNode, UnitSizeNode, LLVMCopyTargetLibrary) */;
                                    stateBits = state_0;
                                }
                            }
                        }
                        if (s4_0__ != null) {
                            doManagedNative(sourceManaged__, targetNative__, length, s4_0__.helper_, s4_0__.unitSizeNode_, s4_0__.copyTargetLib_);
                            return;
                        }
                        break;
                    }
                }
                if ((state_0 & 0b1000) == 0 /* is-not-active doManagedSlowPath(LLVMPointer, LLVMPointer, long) */) {
                    while (true) {
                        int count1_ = 0;
                        ManagedNativeCustomCopyData s5_0__ = MANAGED_NATIVE_CUSTOM_COPY_CACHE_UPDATER.getVolatile(this);
                        ManagedNativeCustomCopyData s5_0_original__ = s5_0__;
                        for (; s5_0__ != null; s5_0__ = s5_0__.next_) {
                            // Matches only entries whose library accepts the source and for which
                            // doCustomCopy reports true.
                            if ((s5_0__.copyTargetLib_.accepts(sourceManaged__.getObject())) && (NativeProfiledMemMove.doCustomCopy(sourceManaged__, targetNative__, length, s5_0__.copyTargetLib_))) {
                                break;
                            }
                            count1_++;
                        }
                        if (s5_0__ == null) {
                            LLVMCopyTargetLibrary copyTargetLib__ = this.insert((COPY_TARGET_LIBRARY_FACTORY.create(sourceManaged__.getObject())));
                            // Same cap of 4 as the plain managed-to-native list.
                            if ((NativeProfiledMemMove.doCustomCopy(sourceManaged__, targetNative__, length, copyTargetLib__)) && (count1_ < 4)) {
                                s5_0__ = this.insert((new ManagedNativeCustomCopyData(s5_0_original__)));
                                Objects.requireNonNull(s5_0__.insert((copyTargetLib__)), "Specialization 'doManagedNativeCustomCopy(LLVMManagedPointer, LLVMNativePointer, long, LLVMCopyTargetLibrary)' cache 'copyTargetLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s5_0__.copyTargetLib_ = copyTargetLib__;
                                if (!MANAGED_NATIVE_CUSTOM_COPY_CACHE_UPDATER.compareAndSet(this, s5_0_original__, s5_0__)) {
                                    continue;
                                }
                                state_0 = state_0 | 0b1000000 /* add-active doManagedNativeCustomCopy(LLVMManagedPointer, LLVMNativePointer, long, LLVMCopyTargetLibrary) */;
                                stateBits = state_0;
                            }
                        }
                        if (s5_0__ != null) {
                            doManagedNativeCustomCopy(sourceManaged__, targetNative__, length, s5_0__.copyTargetLib_);
                            return;
                        }
                        break;
                    }
                }
            }
        }
        // Native source into a managed target, again only while the managed slow path is inactive.
        if ((state_0 & 0b1000) == 0 /* is-not-active doManagedSlowPath(LLVMPointer, LLVMPointer, long) */ && LLVMTypes.isNativePointer(source)) {
            LLVMNativePointer sourceNative__ = LLVMTypes.asNativePointer(source);
            if (LLVMTypes.isManagedPointer(target)) {
                LLVMManagedPointer targetManaged__ = LLVMTypes.asManagedPointer(target);
                while (true) {
                    int count2_ = 0;
                    NativeManagedData s6_0__ = NATIVE_MANAGED_CACHE_UPDATER.getVolatile(this);
                    NativeManagedData s6_0_original__ = s6_0__;
                    for (; s6_0__ != null; s6_0__ = s6_0__.next_) {
                        // Guard uses only the helper, since no library is cached for this
                        // direction.
                        if ((s6_0__.helper_.guard(sourceNative__, targetManaged__))) {
                            break;
                        }
                        count2_++;
                    }
                    if (s6_0__ == null) {
                        ManagedMemMoveHelperNode helper__ = this.insert(ManagedMemMoveHelperNode.create(sourceNative__, targetManaged__));
                        if (helper__.guard(sourceNative__, targetManaged__)) {
                            // Entry added only when fewer than 4 entries exist.
                            if ((count2_ < 4)) {
                                s6_0__ = this.insert((new NativeManagedData(s6_0_original__)));
                                s6_0__.helper_ = s6_0__.insert((helper__));
                                ManagedMemMoveHelperNode.UnitSizeNode unitSizeNode__ = s6_0__.insert((ManagedMemMoveHelperNodeGen.UnitSizeNodeGen.create()));
                                Objects.requireNonNull(unitSizeNode__, "Specialization 'doNativeManaged(LLVMNativePointer, LLVMManagedPointer, long, ManagedMemMoveHelperNode, UnitSizeNode)' cache 'unitSizeNode' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s6_0__.unitSizeNode_ = unitSizeNode__;
                                if (!NATIVE_MANAGED_CACHE_UPDATER.compareAndSet(this, s6_0_original__, s6_0__)) {
                                    continue;
                                }
                                state_0 = state_0 | 0b10000000 /* add-active doNativeManaged(LLVMNativePointer, LLVMManagedPointer, long, ManagedMemMoveHelperNode, UnitSizeNode) */;
                                stateBits = state_0;
                            }
                        }
                    }
                    if (s6_0__ != null) {
                        doNativeManaged(sourceNative__, targetManaged__, length, s6_0__.helper_, s6_0__.unitSizeNode_);
                        return;
                    }
                    break;
                }
            }
        }
        // Reached when no managed cache could take the pair, for example with full lists, failing
        // helper guards or an active slow path.
        if (LLVMTypes.isPointer(source)) {
            LLVMPointer sourcePointer__ = LLVMTypes.asPointer(source);
            if (LLVMTypes.isPointer(target)) {
                LLVMPointer targetPointer__ = LLVMTypes.asPointer(target);
                // Switching to the generic managed path drops all six managed caches at once, so
                // later managed pairs skip the per-object guards entirely.
                if ((NativeProfiledMemMove.isManaged(sourcePointer__) || NativeProfiledMemMove.isManaged(targetPointer__))) {
                    this.managedCustomCopy_cache = null;
                    this.managedNonAliasing_cache = null;
                    this.managedAliasing_cache = null;
                    this.managedNative_cache = null;
                    this.managedNativeCustomCopy_cache = null;
                    this.nativeManaged_cache = null;
                    // Mask 0xffffff09 clears bits 1, 2, 4, 5, 6 and 7 and keeps bits 0, 3, 8 and
                    // 9; for example 0b10110 becomes 0, then bit 3 gives 0b1000.
                    state_0 = state_0 & 0xffffff09 /* remove-inactive doManagedCustomCopy(LLVMManagedPointer, LLVMManagedPointer, long, LLVMCopyTargetLibrary) || doManagedNonAliasing(LLVMManagedPointer, LLVMManagedPointer, long, ManagedMemMoveHelperNode, UnitSizeNode, LLVMCopyTargetLibrary) || doManagedAliasing(LLVMManagedPointer, LLVMManagedPointer, long, ManagedMemMoveHelperNode, UnitSizeNode, CountingConditionProfile, LLVMCopyTargetLibrary) || doManagedNative(LLVMManagedPointer, LLVMNativePointer, long, ManagedMemMoveHelperNode, UnitSizeNode, LLVMCopyTargetLibrary) || doManagedNativeCustomCopy(LLVMManagedPointer, LLVMNativePointer, long, LLVMCopyTargetLibrary) || doNativeManaged(LLVMNativePointer, LLVMManagedPointer, long, ManagedMemMoveHelperNode, UnitSizeNode) */;
                    state_0 = state_0 | 0b1000 /* add-active doManagedSlowPath(LLVMPointer, LLVMPointer, long) */;
                    stateBits = state_0;
                    // The slow path takes the generic pointers, so it covers managed-managed,
                    // managed-native and native-managed pairs alike.
                    doManagedSlowPath(sourcePointer__, targetPointer__, length);
                    return;
                }
            }
        }
        // doInJava is installed only for lengths up to 256 and only if doNative was never
        // activated; once doNative is active, every later miss takes the else branch.
        if ((state_0 & 0b1000000000) == 0 /* is-not-active doNative(Object, Object, long, LLVMToNativeNode, LLVMToNativeNode) */ && length <= 256L) {
            // Entry is filled completely before publication; the fast path reads inJava_cache
            // without locks.
            InJavaData inJava__ = this.insert((new InJavaData()));
            LLVMToNativeNode convertTarget__ = inJava__.insert((LLVMToNativeNodeGen.create()));
            Objects.requireNonNull(convertTarget__, "Specialization 'doInJava(Object, Object, long, LLVMToNativeNode, LLVMToNativeNode)' cache 'convertTarget' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            inJava__.convertTarget_ = convertTarget__;
            LLVMToNativeNode convertSource__ = inJava__.insert((LLVMToNativeNodeGen.create()));
            Objects.requireNonNull(convertSource__, "Specialization 'doInJava(Object, Object, long, LLVMToNativeNode, LLVMToNativeNode)' cache 'convertSource' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            inJava__.convertSource_ = convertSource__;
            // Store-store fence so the converter fields are written before the entry reference
            // becomes visible to other threads.
            VarHandle.storeStoreFence();
            inJava_cache = inJava__;
            state_0 = state_0 | 0b100000000 /* add-active doInJava(Object, Object, long, LLVMToNativeNode, LLVMToNativeNode) */;
            stateBits = state_0;
            // Runs with the freshly created converters instead of reading the field back.
            doInJava(source, target, length, convertTarget__, convertSource__);
            return;
        } else {
            NativeData native0__ = this.insert((new NativeData()));
            LLVMToNativeNode convertTarget__ = native0__.insert((LLVMToNativeNodeGen.create()));
            Objects.requireNonNull(convertTarget__, "Specialization 'doNative(Object, Object, long, LLVMToNativeNode, LLVMToNativeNode)' cache 'convertTarget' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            native0__.convertTarget_ = convertTarget__;
            LLVMToNativeNode convertSource__ = native0__.insert((LLVMToNativeNodeGen.create()));
            Objects.requireNonNull(convertSource__, "Specialization 'doNative(Object, Object, long, LLVMToNativeNode, LLVMToNativeNode)' cache 'convertSource' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            native0__.convertSource_ = convertSource__;
            VarHandle.storeStoreFence();
            native_cache = native0__;
            // doNative covers every input doInJava would, so the doInJava cache and bit 8 are
            // dropped; mask 0xfffffeff clears only bit 8.
            this.inJava_cache = null;
            state_0 = state_0 & 0xfffffeff /* remove-inactive doInJava(Object, Object, long, LLVMToNativeNode, LLVMToNativeNode) */;
            state_0 = state_0 | 0b1000000000 /* add-active doNative(Object, Object, long, LLVMToNativeNode, LLVMToNativeNode) */;
            stateBits = state_0;
            doNative(source, target, length, convertTarget__, convertSource__);
            return;
        }
    }

    // Reports the node's specialization level from stateBits and the cache lengths.
    @Override
    public NodeCost getCost() {
        int state_0 = stateBits;
        // No strategy bit among bits 1 to 9 means the node has not yet run, whatever bit 0 holds.
        if ((state_0 & 0b1111111110) == 0 /* is-state_0 doManagedCustomCopy(LLVMManagedPointer, LLVMManagedPointer, long, LLVMCopyTargetLibrary) || doManagedNonAliasing(LLVMManagedPointer, LLVMManagedPointer, long, ManagedMemMoveHelperNode, UnitSizeNode, LLVMCopyTargetLibrary) || doManagedAliasing(LLVMManagedPointer, LLVMManagedPointer, long, ManagedMemMoveHelperNode, UnitSizeNode, CountingConditionProfile, LLVMCopyTargetLibrary) || doManagedNative(LLVMManagedPointer, LLVMNativePointer, long, ManagedMemMoveHelperNode, UnitSizeNode, LLVMCopyTargetLibrary) || doManagedNativeCustomCopy(LLVMManagedPointer, LLVMNativePointer, long, LLVMCopyTargetLibrary) || doNativeManaged(LLVMNativePointer, LLVMManagedPointer, long, ManagedMemMoveHelperNode, UnitSizeNode) || doManagedSlowPath(LLVMPointer, LLVMPointer, long) || doInJava(Object, Object, long, LLVMToNativeNode, LLVMToNativeNode) || doNative(Object, Object, long, LLVMToNativeNode, LLVMToNativeNode) */) {
            return NodeCost.UNINITIALIZED;
        } else {
            // x & (x - 1) is zero only when x has a single bit set: 0b100 & 0b011 is 0, while
            // 0b110 & 0b101 is 0b100, which is polymorphic.
            if ((state_0 & 0b1111111110 & (state_0 & 0b1111111110) - 0x1) == 0 /* is-not-state_0 doManagedCustomCopy(LLVMManagedPointer, LLVMManagedPointer, long, LLVMCopyTargetLibrary) || doManagedNonAliasing(LLVMManagedPointer, LLVMManagedPointer, long, ManagedMemMoveHelperNode, UnitSizeNode, LLVMCopyTargetLibrary) || doManagedAliasing(LLVMManagedPointer, LLVMManagedPointer, long, ManagedMemMoveHelperNode, UnitSizeNode, CountingConditionProfile, LLVMCopyTargetLibrary) || doManagedNative(LLVMManagedPointer, LLVMNativePointer, long, ManagedMemMoveHelperNode, UnitSizeNode, LLVMCopyTargetLibrary) || doManagedNativeCustomCopy(LLVMManagedPointer, LLVMNativePointer, long, LLVMCopyTargetLibrary) || doNativeManaged(LLVMNativePointer, LLVMManagedPointer, long, ManagedMemMoveHelperNode, UnitSizeNode) || doManagedSlowPath(LLVMPointer, LLVMPointer, long) || doInJava(Object, Object, long, LLVMToNativeNode, LLVMToNativeNode) || doNative(Object, Object, long, LLVMToNativeNode, LLVMToNativeNode) */) {
                ManagedCustomCopyData managedCustomCopy_cache__ = this.managedCustomCopy_cache;
                ManagedNonAliasingData managedNonAliasing_cache__ = this.managedNonAliasing_cache;
                ManagedAliasingData managedAliasing_cache__ = this.managedAliasing_cache;
                ManagedNativeData managedNative_cache__ = this.managedNative_cache;
                ManagedNativeCustomCopyData managedNativeCustomCopy_cache__ = this.managedNativeCustomCopy_cache;
                NativeManagedData nativeManaged_cache__ = this.nativeManaged_cache;
                // One active strategy still counts as polymorphic if its cache list holds more
                // than one entry.
                if (((managedCustomCopy_cache__ == null || managedCustomCopy_cache__.next_ == null)) && ((managedNonAliasing_cache__ == null || managedNonAliasing_cache__.next_ == null)) && ((managedAliasing_cache__ == null || managedAliasing_cache__.next_ == null)) && ((managedNative_cache__ == null || managedNative_cache__.next_ == null)) && ((managedNativeCustomCopy_cache__ == null || managedNativeCustomCopy_cache__.next_ == null)) && ((nativeManaged_cache__ == null || nativeManaged_cache__.next_ == null))) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            // Several active strategies, or one strategy with several cached entries.
            return NodeCost.POLYMORPHIC;
        }
    }

    // Puts the node into the ahead-of-time state: managed pairs take the slow path and all other
    // inputs take doNative, so the prepared code never depends on profiled object kinds or on
    // length.
    @Override
    public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
        // The caller must hold the AST lock while the tree is rewritten; nodes that cannot be
        // adopted are exempt.
        assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
        int state_0 = stateBits;
        // Already prepared; preparing again would rebuild the doNative entry for nothing.
        if ((state_0 & 0b1) != 0 /* is-active aot */) {
            return;
        }
        // Per-object managed caches cannot be prepared ahead of time, so they are dropped and the
        // slow path stands in for them below.
        this.managedCustomCopy_cache = null;
        this.managedNonAliasing_cache = null;
        this.managedAliasing_cache = null;
        this.managedNative_cache = null;
        this.managedNativeCustomCopy_cache = null;
        this.nativeManaged_cache = null;
        state_0 = state_0 & 0xffffff09 /* remove-inactive doManagedCustomCopy(LLVMManagedPointer, LLVMManagedPointer, long, LLVMCopyTargetLibrary) || doManagedNonAliasing(LLVMManagedPointer, LLVMManagedPointer, long, ManagedMemMoveHelperNode, UnitSizeNode, LLVMCopyTargetLibrary) || doManagedAliasing(LLVMManagedPointer, LLVMManagedPointer, long, ManagedMemMoveHelperNode, UnitSizeNode, CountingConditionProfile, LLVMCopyTargetLibrary) || doManagedNative(LLVMManagedPointer, LLVMNativePointer, long, ManagedMemMoveHelperNode, UnitSizeNode, LLVMCopyTargetLibrary) || doManagedNativeCustomCopy(LLVMManagedPointer, LLVMNativePointer, long, LLVMCopyTargetLibrary) || doNativeManaged(LLVMNativePointer, LLVMManagedPointer, long, ManagedMemMoveHelperNode, UnitSizeNode) */;
        // Same state change as the switch in executeAndSpecialize, without a call to run.
        state_0 = state_0 | 0b1000 /* add-active doManagedSlowPath(LLVMPointer, LLVMPointer, long) */;
        {
            // doNative is chosen over doInJava because it has no length guard and so accepts every
            // input.
            NativeData native0__ = this.insert((new NativeData()));
            LLVMToNativeNode convertTarget__ = native0__.insert((LLVMToNativeNodeGen.create()));
            Objects.requireNonNull(convertTarget__, "Specialization 'doNative(Object, Object, long, LLVMToNativeNode, LLVMToNativeNode)' cache 'convertTarget' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            native0__.convertTarget_ = convertTarget__;
            LLVMToNativeNode convertSource__ = native0__.insert((LLVMToNativeNodeGen.create()));
            Objects.requireNonNull(convertSource__, "Specialization 'doNative(Object, Object, long, LLVMToNativeNode, LLVMToNativeNode)' cache 'convertSource' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            native0__.convertSource_ = convertSource__;
            VarHandle.storeStoreFence();
            native_cache = native0__;
            this.inJava_cache = null;
            state_0 = state_0 & 0xfffffeff /* remove-inactive doInJava(Object, Object, long, LLVMToNativeNode, LLVMToNativeNode) */;
            // The converter children are prepared recursively; the assertion limits the recursion
            // depth while their providers run.
            assert NodeUtil.assertRecursion(native0__.convertTarget_, 1);
            ((GenerateAOT.Provider) native0__.convertTarget_).prepareForAOT(language, root);
            assert NodeUtil.assertRecursion(native0__.convertSource_, 1);
            ((GenerateAOT.Provider) native0__.convertSource_).prepareForAOT(language, root);
            state_0 = state_0 | 0b1000000000 /* add-active doNative(Object, Object, long, LLVMToNativeNode, LLVMToNativeNode) */;
        }
        // Bit 0 marks the state as prepared, which makes the interpreter reset and re-profile on
        // its first call.
        state_0 = state_0 | 0b1 /* add-active aot */;
        stateBits = state_0;
    }

    // Undoes the ahead-of-time state before real profiling: all bits go to zero, so a state of
    // 0b1000001001 becomes 0, and the doNative cache is released.
    private void resetAOT_() {
        int state_0 = stateBits;
        if ((state_0 & 0b1) == 0 /* is-not-active aot */) {
            return;
        }
        // Clearing bit 3 along with the others lets the managed caches be used again after the
        // reset.
        stateBits = 0;
        this.native_cache = null;
    }

    // Each call builds a fresh node with empty caches and no active strategy.
    @NeverDefault
    public static NativeProfiledMemMove create() {
        return new NativeProfiledMemMoveNodeGen();
    }

    // Returns the shared uncached instance, which runs only the generic paths.
    @NeverDefault
    public static NativeProfiledMemMove getUncached() {
        return UNCACHED;
    }

    // One cached doManagedCustomCopy entry: a library accepted for one source object kind.
    @GeneratedBy(NativeProfiledMemMove.class)
    @DenyReplace
    private static final class ManagedCustomCopyData extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Earlier entry in the list; new entries point at the previous head.
         */
        @Child ManagedCustomCopyData next_;
        @Child LLVMCopyTargetLibrary copyTargetLib_;

        ManagedCustomCopyData(ManagedCustomCopyData next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    // One cached doManagedNonAliasing entry: the helper whose guard matched, a unit-size node and
    // the library for the source object.
    @GeneratedBy(NativeProfiledMemMove.class)
    @DenyReplace
    private static final class ManagedNonAliasingData extends Node implements DSLSupport.SpecializationDataNode {

        @Child ManagedNonAliasingData next_;
        @Child ManagedMemMoveHelperNode helper_;
        @Child ManagedMemMoveHelperNode.UnitSizeNode unitSizeNode_;
        @Child LLVMCopyTargetLibrary copyTargetLib_;

        ManagedNonAliasingData(ManagedNonAliasingData next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    // One cached doManagedAliasing entry; it adds a forward-copy profile to the non-aliasing
    // fields.
    @GeneratedBy(NativeProfiledMemMove.class)
    @DenyReplace
    private static final class ManagedAliasingData extends Node implements DSLSupport.SpecializationDataNode {

        @Child ManagedAliasingData next_;
        @Child ManagedMemMoveHelperNode helper_;
        @Child ManagedMemMoveHelperNode.UnitSizeNode unitSizeNode_;
        /**
         * Created with the entry and never replaced, so compiled code may treat the reference as
         * constant.
         */
        @CompilerDirectives.CompilationFinal CountingConditionProfile canCopyForward_;
        @Child LLVMCopyTargetLibrary copyTargetLib_;

        ManagedAliasingData(ManagedAliasingData next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    // One cached doManagedNative entry for managed-to-native copies without custom copy.
    @GeneratedBy(NativeProfiledMemMove.class)
    @DenyReplace
    private static final class ManagedNativeData extends Node implements DSLSupport.SpecializationDataNode {

        @Child ManagedNativeData next_;
        @Child ManagedMemMoveHelperNode helper_;
        @Child ManagedMemMoveHelperNode.UnitSizeNode unitSizeNode_;
        @Child LLVMCopyTargetLibrary copyTargetLib_;

        ManagedNativeData(ManagedNativeData next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    // One cached doManagedNativeCustomCopy entry, holding only the accepted library.
    @GeneratedBy(NativeProfiledMemMove.class)
    @DenyReplace
    private static final class ManagedNativeCustomCopyData extends Node implements DSLSupport.SpecializationDataNode {

        @Child ManagedNativeCustomCopyData next_;
        @Child LLVMCopyTargetLibrary copyTargetLib_;

        ManagedNativeCustomCopyData(ManagedNativeCustomCopyData next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    // One cached doNativeManaged entry; no library, since the source is native.
    @GeneratedBy(NativeProfiledMemMove.class)
    @DenyReplace
    private static final class NativeManagedData extends Node implements DSLSupport.SpecializationDataNode {

        @Child NativeManagedData next_;
        @Child ManagedMemMoveHelperNode helper_;
        @Child ManagedMemMoveHelperNode.UnitSizeNode unitSizeNode_;

        NativeManagedData(NativeManagedData next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    // Sole doInJava entry holding the two converters passed to it, target converter first.
    @GeneratedBy(NativeProfiledMemMove.class)
    @DenyReplace
    private static final class InJavaData extends Node implements DSLSupport.SpecializationDataNode {

        @Child LLVMToNativeNode convertTarget_;
        @Child LLVMToNativeNode convertSource_;

        InJavaData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    // Sole doNative entry, shaped like the doInJava entry; created either on respecialization or
    // by prepareForAOT.
    @GeneratedBy(NativeProfiledMemMove.class)
    @DenyReplace
    private static final class NativeData extends Node implements DSLSupport.SpecializationDataNode {

        @Child LLVMToNativeNode convertTarget_;
        @Child LLVMToNativeNode convertSource_;

        NativeData() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    // Node used where no specialization state can be kept: no caches and no parent, so each call
    // decides from its arguments alone.
    @GeneratedBy(NativeProfiledMemMove.class)
    @DenyReplace
    private static final class Uncached extends NativeProfiledMemMove {

        /**
         * Behind a boundary so the compiler does not inline this generic code; doInJava is never
         * chosen here, whatever the length.
         */
        @Override
        @CompilerDirectives.TruffleBoundary
        public void executeWithTarget(Object source, Object target, long length) {
            if (LLVMTypes.isPointer(source)) {
                LLVMPointer sourcePointer__ = LLVMTypes.asPointer(source);
                if (LLVMTypes.isPointer(target)) {
                    LLVMPointer targetPointer__ = LLVMTypes.asPointer(target);
                    if ((NativeProfiledMemMove.isManaged(sourcePointer__) || NativeProfiledMemMove.isManaged(targetPointer__))) {
                        doManagedSlowPath(sourcePointer__, targetPointer__, length);
                        return;
                    }
                }
            }
            // Covers every input that is not a managed pointer pair, using the shared uncached
            // converters.
            doNative(source, target, length, LLVMToNativeNodeGen.getUncached(), LLVMToNativeNodeGen.getUncached());
        }

        /**
         * Always generic, since no state ever narrows its behaviour.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.MEGAMORPHIC;
        }

        /**
         * Never placed into a tree, which is what lets the single UNCACHED instance be shared.
         */
        @Override
        public boolean isAdoptable() {
            return false;
        }

    }

}

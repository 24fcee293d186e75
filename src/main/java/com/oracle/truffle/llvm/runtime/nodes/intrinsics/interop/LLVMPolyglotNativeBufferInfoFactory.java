/*
 * Answers three buffer queries on an LLVM pointer: whether it has buffer elements, whether the
 * buffer is writable, and the buffer size. Each query has a self-specializing node plus one shared
 * uncached instance. Every node sends a pointer to one of three cases: a native pointer, a managed
 * pointer that the foreign library reports as not foreign, or a catch-all unsupported case. The
 * int stateBits field records which cases have been seen, whether the library child is cached, and
 * whether the node was pre-specialized ahead of time. execute reads those bits on the fast path
 * and defers to executeAndSpecialize, which sets bits and caches the library, whenever no active
 * case matches the input.
 */
package com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.NodeUtil;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMAsForeignLibrary;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMTypes;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

import java.lang.invoke.VarHandle;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

@GeneratedBy(LLVMPolyglotNativeBufferInfo.class)
public final class LLVMPolyglotNativeBufferInfoFactory {

    /**
     * Resolved once when the class loads and shared by all three node kinds; cached nodes take
     * dispatched instances from it, while the uncached variants call getUncached() on it for every
     * query.
     */
    private static final LibraryFactory<LLVMAsForeignLibrary> LLVM_AS_FOREIGN_LIBRARY_FACTORY = LibraryFactory.resolve(LLVMAsForeignLibrary.class);

    /**
     * Node for the has-buffer-elements query; a native pointer always takes doNative here, with no
     * buffer check, unlike the other two nodes.
     */
    @GeneratedBy(LLVMPolyglotNativeBufferInfo.HasBufferElements.class)
    public static final class HasBufferElementsNodeGen extends LLVMPolyglotNativeBufferInfo.HasBufferElements implements GenerateAOT.Provider {

        /**
         * Stateless singleton returned by getUncached(); it can be shared because it keeps no
         * fields and refuses adoption.
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bit layout: 0b1 AOT prepared, 0b10 doNative active, 0b100 doNonForeign active, 0b1000
         * library cache initialized, 0b10000 unsupported active. Bits are only added during
         * specialization, except resetAOT_, which zeroes them all.
         */
        @CompilerDirectives.CompilationFinal private int stateBits;

        /**
         * Library child used to ask whether a managed pointer is foreign; it stays null until the
         * first managed pointer specializes the node, and becomes null again after resetAOT_.
         */
        @Node.Child private LLVMAsForeignLibrary nonForeignForeignsLib;

        /**
         * Instances come only from create(), so the node always starts with stateBits zero.
         */
        private HasBufferElementsNodeGen() {
        }

        /**
         * Returns true only when neither doNative nor doNonForeign could handle the pointer, so
         * the catch-all case never takes an input that a more specific case should own.
         */
        private boolean fallbackGuard_(int state, LLVMPointer pointer) {
            // A native pointer is excluded only while doNative is inactive, which forces a
            // respecialization that enables it. For example, state 0b11000 with a native pointer
            // returns false, and the node respecializes to 0b11010.
            if ((state & 0b10) == 0 /* is-not doNative(LLVMNativePointer) */ && (LLVMTypes.isNativePointer(pointer))) {
                return false;
            }
            // A managed pointer qualifies for the fallback only when the library is cached and
            // reports it as foreign; a non-foreign or not-yet-checked managed pointer returns
            // false.
            if (LLVMTypes.isManagedPointer(pointer)) {
                LLVMManagedPointer managedPointer = LLVMTypes.asManagedPointer(pointer);
                LLVMAsForeignLibrary foreignsLib__ = this.nonForeignForeignsLib;
                if (!((state & 0b1000) != 0 /* cache foreignsLib initialized */ && (foreignsLib__ != null) && (foreignsLib__.isForeign(managedPointer)))) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Fast path that tries only the cases whose bits are already set, in the same order
         * executeAndSpecialize uses, and respecializes on any miss.
         */
        @Override
        public boolean execute(LLVMPointer pointer) {
            int state = stateBits;
            // An AOT-prepared node running in the interpreter goes straight to
            // executeAndSpecialize, which drops the AOT state and rebuilds it from real inputs.
            if (CompilerDirectives.inInterpreter() && (state & 0b1) != 0 /* is-active AOT */) {
                return executeAndSpecialize(pointer);
            }
            // Mask 0b10110 covers the three case bits; when it is zero the node has never run, and
            // the code falls through to specialization.
            if ((state & 0b10110) != 0 /* is-active doNative(LLVMNativePointer) || doNonForeign(LLVMManagedPointer, LLVMAsForeignLibrary) || unsupported(Object) */) {
                if ((state & 0b10) != 0 /* is-active doNative(LLVMNativePointer) */ && (LLVMTypes.isNativePointer(pointer))) {
                    LLVMNativePointer nativePointer = LLVMTypes.asNativePointer(pointer);
                    return doNative(nativePointer);
                }
                // The library field is read once into a local so the null check and the isForeign
                // call use the same instance, since resetAOT_ can clear the field.
                if ((state & 0b100) != 0 /* is-active doNonForeign(LLVMManagedPointer, LLVMAsForeignLibrary) */ && (LLVMTypes.isManagedPointer(pointer))) {
                    LLVMManagedPointer managedPointer = LLVMTypes.asManagedPointer(pointer);
                    LLVMAsForeignLibrary foreignsLib__ = this.nonForeignForeignsLib;
                    if (foreignsLib__ != null) {
                        if (!foreignsLib__.isForeign(managedPointer)) {
                            return doNonForeign(managedPointer, foreignsLib__);
                        }
                    }
                }
                // The catch-all runs only if fallbackGuard_ confirms that no specific case
                // applies, so inputs matching an inactive case still trigger respecialization
                // below.
                if ((state & 0b10000) != 0 /* is-active unsupported(Object) */) {
                    if (fallbackGuard_(state, pointer)) {
                        return unsupported(pointer);
                    }
                }
            }
            // Reached when no active case accepted the input; this discards compiled code before
            // stateBits changes so compiled code never runs with stale assumptions.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(pointer);
        }

        /**
         * Slow path that picks the first matching case, records it in stateBits and runs it. The
         * order is native pointer, then non-foreign managed pointer, then unsupported.
         */
        private boolean executeAndSpecialize(LLVMPointer pointer) {
            int state = stateBits;
            // Clears AOT-prepared state first so the bits set below reflect only the inputs
            // actually seen.
            if ((state & 0b1) != 0 /* is-active AOT */) {
                resetAOT_();
                state = stateBits;
            }
            if ((LLVMTypes.isNativePointer(pointer))) {
                LLVMNativePointer nativePointer = LLVMTypes.asNativePointer(pointer);
                state |= 0b10 /* add-active doNative(LLVMNativePointer) */;
                this.stateBits = state;
                return doNative(nativePointer);
            }
            // A fresh dispatched library, adopted as a child, is created on every managed-pointer
            // specialization; it is stored at once only if no library was cached yet.
            if ((LLVMTypes.isManagedPointer(pointer))) {
                LLVMManagedPointer managedPointer = LLVMTypes.asManagedPointer(pointer);
                LLVMAsForeignLibrary foreignsLib = ((LLVMAsForeignLibrary) insert((LLVMAsForeignLibrary) LLVMPolyglotNativeBufferInfoFactory.LLVM_AS_FOREIGN_LIBRARY_FACTORY.createDispatched(3)));
                // The cache bit is set in the local state only; it reaches stateBits through the
                // later write in either the doNonForeign branch or the unsupported branch.
                if ((state & 0b1000) == 0 /* cache foreignsLib not initialized */) {
                    Objects.requireNonNull((LLVMAsForeignLibrary) insert(foreignsLib), "Specialization 'doNonForeign(LLVMManagedPointer, LLVMAsForeignLibrary)' cache 'foreignsLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the library's construction before its publication in the
                    // field, so a thread reading the field never sees a partly built node.
                    VarHandle.storeStoreFence();
                    this.nonForeignForeignsLib = foreignsLib;
                    state |= 0b1000 /* cache foreignsLib initialized */;
                }
                // A non-foreign pointer stores the new library, replacing any earlier one, and
                // activates doNonForeign. For example, state 0 becomes 0b1100.
                if ((!foreignsLib.isForeign(managedPointer))) {
                    Objects.requireNonNull((LLVMAsForeignLibrary) insert(foreignsLib), "Specialization 'doNonForeign(LLVMManagedPointer, LLVMAsForeignLibrary)' cache 'foreignsLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.nonForeignForeignsLib = foreignsLib;
                    state |= 0b100 /* add-active doNonForeign(LLVMManagedPointer, LLVMAsForeignLibrary) */;
                    this.stateBits = state;
                    return doNonForeign(managedPointer, foreignsLib);
                }
            }
            // Every input that reaches this point gets the catch-all. For example, a foreign
            // managed pointer on a fresh node leaves state 0b11000: cache set and unsupported
            // active.
            state |= 0b10000 /* add-active unsupported(Object) */;
            this.stateBits = state;
            return unsupported(pointer);
        }

        /**
         * Cost is derived from the three case bits only; the AOT and cache bits are masked off.
         */
        @Override
        public NodeCost getCost() {
            int state = stateBits;
            if ((state & 0b10110) == 0 /* is-not activeSpecalizations */) {
                return NodeCost.UNINITIALIZED;
            }
            // For example, state 0b10 gives a bit count of 1 and MONOMORPHIC; 0b1110 masks to
            // 0b110, a count of 2 and POLYMORPHIC; an AOT-prepared 0b11111 counts 3 and is
            // POLYMORPHIC.
            if ((Integer.bitCount(state & 0b10110) <= 1)) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Pre-activates every case and the library cache so the node can be compiled before it
         * sees any input; the assertion requires the AST lock whenever the node is adoptable.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            // Idempotent: a node that is already prepared returns without creating a second
            // library.
            if ((stateBits & 0b1) != 0 /* is-active AOT */) {
                return;
            }
            int state = stateBits;
            state |= 0b10 /* add-active doNative(LLVMNativePointer) */;
            {
                // The library is created and published eagerly, with the same null check and fence
                // as the slow path, since the cache bit set below claims that it exists.
                LLVMAsForeignLibrary foreignsLib_ = ((LLVMAsForeignLibrary) insert((LLVMAsForeignLibrary) LLVMPolyglotNativeBufferInfoFactory.LLVM_AS_FOREIGN_LIBRARY_FACTORY.createDispatched(3)));
                foreignsLib_ = Objects.requireNonNull(foreignsLib_, "Specialization 'doNonForeign(LLVMManagedPointer, LLVMAsForeignLibrary)' cache 'foreignsLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.nonForeignForeignsLib = foreignsLib_;
                // The library child is prepared recursively when it supports AOT, and the
                // assertion limits the recursion depth.
                if (nonForeignForeignsLib instanceof GenerateAOT.Provider) {
                    assert NodeUtil.assertRecursion(nonForeignForeignsLib, 1);
                    ((GenerateAOT.Provider) nonForeignForeignsLib).prepareForAOT(language, root);
                }
            }
            // All three case bits plus AOT and cache are set together, giving 0b11111 on a fresh
            // node, and they are stored in a single write.
            state |= 0b100 /* add-active doNonForeign(LLVMManagedPointer, LLVMAsForeignLibrary) */;
            state |= 0b10000 /* add-active unsupported(Object) */;
            state |= 0b1 /* add-active AOT */;
            state |= 0b1000 /* cache foreignsLib initialized */;
            stateBits = state;
        }

        /**
         * Undoes prepareForAOT: stateBits becomes zero and the library is dropped, so the next
         * specialization starts from an empty node. It does nothing if the AOT bit is clear.
         */
        private void resetAOT_() {
            int state = stateBits;
            if ((state & 0b1) == 0 /* is-not AOT */) {
                return;
            }
            stateBits = 0;
            this.nonForeignForeignsLib = null;
        }

        /**
         * Returns a new, unspecialized node that must be adopted into a tree before use.
         */
        @NeverDefault
        public static LLVMPolyglotNativeBufferInfo.HasBufferElements create() {
            return new HasBufferElementsNodeGen();
        }

        /**
         * Returns the shared node that keeps no profile, for callers that cannot hold an adopted
         * child.
         */
        @NeverDefault
        public static LLVMPolyglotNativeBufferInfo.HasBufferElements getUncached() {
            return UNCACHED;
        }

        /**
         * Variant with no state that repeats the case order on every call, taking the library's
         * uncached instance instead of a cached child.
         */
        @GeneratedBy(LLVMPolyglotNativeBufferInfo.HasBufferElements.class)
        @DenyReplace
        private static final class Uncached extends LLVMPolyglotNativeBufferInfo.HasBufferElements {

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean execute(LLVMPointer pointer) {
                // Same order as the cached node: native first, then a non-foreign managed pointer,
                // then unsupported for anything else, including foreign managed pointers.
                if ((LLVMTypes.isNativePointer(pointer))) {
                    LLVMNativePointer nativePointer = LLVMTypes.asNativePointer(pointer);
                    return doNative(nativePointer);
                }
                if ((LLVMTypes.isManagedPointer(pointer))) {
                    LLVMManagedPointer managedPointer = LLVMTypes.asManagedPointer(pointer);
                    // The uncached library is fetched on each call, both for the foreign test and
                    // as the argument passed to doNonForeign.
                    if ((!LLVM_AS_FOREIGN_LIBRARY_FACTORY.getUncached().isForeign(managedPointer))) {
                        return doNonForeign(managedPointer, LLVM_AS_FOREIGN_LIBRARY_FACTORY.getUncached());
                    }
                }
                return unsupported(pointer);
            }

            /**
             * Always MEGAMORPHIC, since this variant never narrows to particular input types.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Not adoptable, so one instance can serve many callers without being inserted under a
             * parent.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Node for the writable query; unlike HasBufferElements, both the native and the managed cases
     * also require isNativeBuffer to hold.
     */
    @GeneratedBy(LLVMPolyglotNativeBufferInfo.IsBufferWritable.class)
    public static final class IsBufferWritableNodeGen extends LLVMPolyglotNativeBufferInfo.IsBufferWritable implements GenerateAOT.Provider {

        /**
         * Stateless shared instance returned by getUncached().
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Same bit layout as in HasBufferElementsNodeGen: 0b1 AOT, 0b10 native, 0b100 non-foreign,
         * 0b1000 cache, 0b10000 unsupported.
         */
        @CompilerDirectives.CompilationFinal private int stateBits;

        /**
         * Cached foreign-library child; null before the first managed pointer and after resetAOT_.
         */
        @Node.Child private LLVMAsForeignLibrary nonForeignForeignsLib;

        private IsBufferWritableNodeGen() {
        }

        /**
         * Returns true only for inputs that neither the native-buffer case nor the
         * non-foreign-buffer case would accept.
         */
        private boolean fallbackGuard_(int state, LLVMPointer pointer) {
            // Any native pointer that is a native buffer belongs to the native case, whether or
            // not that case is active yet.
            if ((LLVMTypes.isNativePointer(pointer))) {
                LLVMNativePointer nativePointer = LLVMTypes.asNativePointer(pointer);
                if ((isNativeBuffer(nativePointer))) {
                    return false;
                }
            }
            // A managed pointer is left to the fallback if the cached library reports it as
            // foreign, or otherwise if it is not a native buffer. With the cache bit clear, both
            // tests fail and the node respecializes.
            if (LLVMTypes.isManagedPointer(pointer)) {
                LLVMManagedPointer managedPointer = LLVMTypes.asManagedPointer(pointer);
                LLVMAsForeignLibrary foreignsLib__ = this.nonForeignForeignsLib;
                if (!((state & 0b1000) != 0 /* cache foreignsLib initialized */ && (foreignsLib__ != null) && (foreignsLib__.isForeign(managedPointer)))) {
                    // For example, after a native non-buffer pointer left state 0b10000, a managed
                    // pointer finds the cache bit clear, returns false, and respecializes to
                    // create the library.
                    if (!((state & 0b1000) != 0 /* cache foreignsLib initialized */ && (!isNativeBuffer(managedPointer)))) {
                        return false;
                    }
                }
            }
            return true;
        }

        /**
         * Fast path: each active case is tried with its full guard chain, and any miss
         * respecializes.
         */
        @Override
        public boolean execute(LLVMPointer pointer) throws UnsupportedMessageException {
            int state = stateBits;
            if (CompilerDirectives.inInterpreter() && (state & 0b1) != 0 /* is-active AOT */) {
                return executeAndSpecialize(pointer);
            }
            if ((state & 0b10110) != 0 /* is-active doNative(LLVMNativePointer) || doNonForeign(LLVMManagedPointer, LLVMAsForeignLibrary) || unsupported(Object) */) {
                if ((state & 0b10) != 0 /* is-active doNative(LLVMNativePointer) */ && (LLVMTypes.isNativePointer(pointer))) {
                    LLVMNativePointer nativePointer = LLVMTypes.asNativePointer(pointer);
                    // A native pointer that is not a native buffer skips this case and can only
                    // reach the catch-all below.
                    if ((isNativeBuffer(nativePointer))) {
                        return isNativeBufferWritable(nativePointer);
                    }
                }
                if ((state & 0b100) != 0 /* is-active doNonForeign(LLVMManagedPointer, LLVMAsForeignLibrary) */ && (LLVMTypes.isManagedPointer(pointer))) {
                    LLVMManagedPointer managedPointer = LLVMTypes.asManagedPointer(pointer);
                    // The field is read once into a local because resetAOT_ may null it; the null
                    // check keeps the fast path from calling isForeign on a missing library.
                    LLVMAsForeignLibrary foreignsLib__ = this.nonForeignForeignsLib;
                    if (foreignsLib__ != null) {
                        if ((!foreignsLib__.isForeign(managedPointer))) {
                            // The buffer test comes after the foreign test, matching the order in
                            // executeAndSpecialize and fallbackGuard_.
                            if ((isNativeBuffer(managedPointer))) {
                                return doNonForeign(managedPointer, foreignsLib__);
                            }
                        }
                    }
                }
                // The fallback must pass fallbackGuard_, so a buffer input whose case is inactive
                // falls through to respecialization rather than being rejected.
                if ((state & 0b10000) != 0 /* is-active unsupported(Object) */) {
                    if (fallbackGuard_(state, pointer)) {
                        return unsupported(pointer);
                    }
                }
            }
            // Compiled code is discarded before the state changes, then the slow path picks a
            // case.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(pointer);
        }

        /**
         * Slow path: sets the bit for the first case whose guards pass and runs it; failing inputs
         * end in unsupported.
         */
        private boolean executeAndSpecialize(LLVMPointer pointer) throws UnsupportedMessageException {
            int state = stateBits;
            // AOT bits are cleared first so real inputs rebuild the state from zero.
            if ((state & 0b1) != 0 /* is-active AOT */) {
                resetAOT_();
                state = stateBits;
            }
            if ((LLVMTypes.isNativePointer(pointer))) {
                LLVMNativePointer nativePointer = LLVMTypes.asNativePointer(pointer);
                // Only a native pointer that is a native buffer activates the native case; a
                // non-buffer native pointer falls through to unsupported. For example, state 0
                // becomes 0b10000.
                if ((isNativeBuffer(nativePointer))) {
                    state |= 0b10 /* add-active doNative(LLVMNativePointer) */;
                    this.stateBits = state;
                    return isNativeBufferWritable(nativePointer);
                }
            }
            if ((LLVMTypes.isManagedPointer(pointer))) {
                LLVMManagedPointer managedPointer = LLVMTypes.asManagedPointer(pointer);
                // A new dispatched library with a limit of 3 is adopted here on each
                // managed-pointer specialization.
                LLVMAsForeignLibrary foreignsLib = ((LLVMAsForeignLibrary) insert((LLVMAsForeignLibrary) LLVMPolyglotNativeBufferInfoFactory.LLVM_AS_FOREIGN_LIBRARY_FACTORY.createDispatched(3)));
                // Caches the library the first time; the cache bit lives in the local state until
                // a later stateBits write stores it.
                if ((state & 0b1000) == 0 /* cache foreignsLib not initialized */) {
                    Objects.requireNonNull((LLVMAsForeignLibrary) insert(foreignsLib), "Specialization 'doNonForeign(LLVMManagedPointer, LLVMAsForeignLibrary)' cache 'foreignsLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence publishes the adopted library only after its construction is
                    // complete.
                    VarHandle.storeStoreFence();
                    this.nonForeignForeignsLib = foreignsLib;
                    state |= 0b1000 /* cache foreignsLib initialized */;
                }
                // Both guards must pass: not foreign, then a native buffer. For example, state 0
                // becomes 0b1100; a foreign pointer instead leaves 0b11000.
                if ((!foreignsLib.isForeign(managedPointer))) {
                    if ((isNativeBuffer(managedPointer))) {
                        Objects.requireNonNull((LLVMAsForeignLibrary) insert(foreignsLib), "Specialization 'doNonForeign(LLVMManagedPointer, LLVMAsForeignLibrary)' cache 'foreignsLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.nonForeignForeignsLib = foreignsLib;
                        state |= 0b100 /* add-active doNonForeign(LLVMManagedPointer, LLVMAsForeignLibrary) */;
                        this.stateBits = state;
                        return doNonForeign(managedPointer, foreignsLib);
                    }
                }
            }
            // Reached for native non-buffers, foreign managed pointers, non-buffer managed
            // pointers and any other pointer kind.
            state |= 0b10000 /* add-active unsupported(Object) */;
            this.stateBits = state;
            return unsupported(pointer);
        }

        /**
         * Counts only the three case bits: none is UNINITIALIZED, one is MONOMORPHIC, more is
         * POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state = stateBits;
            if ((state & 0b10110) == 0 /* is-not activeSpecalizations */) {
                return NodeCost.UNINITIALIZED;
            }
            if ((Integer.bitCount(state & 0b10110) <= 1)) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Pre-activates every case and publishes the library so the node can be compiled before
         * any input arrives; the AST lock is required when adoptable.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            // A second call returns early, keeping the library already installed.
            if ((stateBits & 0b1) != 0 /* is-active AOT */) {
                return;
            }
            int state = stateBits;
            state |= 0b10 /* add-active doNative(LLVMNativePointer) */;
            {
                // Eager library creation with the same null check and store fence as the slow
                // path.
                LLVMAsForeignLibrary foreignsLib_ = ((LLVMAsForeignLibrary) insert((LLVMAsForeignLibrary) LLVMPolyglotNativeBufferInfoFactory.LLVM_AS_FOREIGN_LIBRARY_FACTORY.createDispatched(3)));
                foreignsLib_ = Objects.requireNonNull(foreignsLib_, "Specialization 'doNonForeign(LLVMManagedPointer, LLVMAsForeignLibrary)' cache 'foreignsLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.nonForeignForeignsLib = foreignsLib_;
                // Recursively prepares the library child when it supports AOT.
                if (nonForeignForeignsLib instanceof GenerateAOT.Provider) {
                    assert NodeUtil.assertRecursion(nonForeignForeignsLib, 1);
                    ((GenerateAOT.Provider) nonForeignForeignsLib).prepareForAOT(language, root);
                }
            }
            // State becomes 0b11111 on a fresh node: all cases, the cache and the AOT mark.
            state |= 0b100 /* add-active doNonForeign(LLVMManagedPointer, LLVMAsForeignLibrary) */;
            state |= 0b10000 /* add-active unsupported(Object) */;
            state |= 0b1 /* add-active AOT */;
            state |= 0b1000 /* cache foreignsLib initialized */;
            stateBits = state;
        }

        /**
         * Clears prepared state and drops the library when the AOT bit is set; otherwise it does
         * nothing.
         */
        private void resetAOT_() {
            int state = stateBits;
            if ((state & 0b1) == 0 /* is-not AOT */) {
                return;
            }
            stateBits = 0;
            this.nonForeignForeignsLib = null;
        }

        /**
         * Fresh node with zero state; it must be adopted before execute.
         */
        @NeverDefault
        public static LLVMPolyglotNativeBufferInfo.IsBufferWritable create() {
            return new IsBufferWritableNodeGen();
        }

        /**
         * Shared node that keeps no profile.
         */
        @NeverDefault
        public static LLVMPolyglotNativeBufferInfo.IsBufferWritable getUncached() {
            return UNCACHED;
        }

        /**
         * Variant with no state that evaluates the full guard chain on every call, with the
         * uncached library.
         */
        @GeneratedBy(LLVMPolyglotNativeBufferInfo.IsBufferWritable.class)
        @DenyReplace
        private static final class Uncached extends LLVMPolyglotNativeBufferInfo.IsBufferWritable {

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean execute(LLVMPointer pointer) throws UnsupportedMessageException {
                if ((LLVMTypes.isNativePointer(pointer))) {
                    LLVMNativePointer nativePointer = LLVMTypes.asNativePointer(pointer);
                    // A native pointer that is not a native buffer ends in unsupported, as in the
                    // cached node.
                    if ((isNativeBuffer(nativePointer))) {
                        return isNativeBufferWritable(nativePointer);
                    }
                }
                if ((LLVMTypes.isManagedPointer(pointer))) {
                    LLVMManagedPointer managedPointer = LLVMTypes.asManagedPointer(pointer);
                    if ((!LLVM_AS_FOREIGN_LIBRARY_FACTORY.getUncached().isForeign(managedPointer))) {
                        // A managed pointer needs both guards, not foreign and a native buffer,
                        // before doNonForeign runs with the uncached library.
                        if ((isNativeBuffer(managedPointer))) {
                            return doNonForeign(managedPointer, LLVM_AS_FOREIGN_LIBRARY_FACTORY.getUncached());
                        }
                    }
                }
                return unsupported(pointer);
            }

            /**
             * Fixed MEGAMORPHIC cost, since this variant never specializes.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Refuses adoption so the singleton never gets a parent.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Node for the size query, returning a long; its case guards match IsBufferWritableNodeGen,
     * and only the native-case action differs.
     */
    @GeneratedBy(LLVMPolyglotNativeBufferInfo.GetBufferSize.class)
    public static final class GetBufferSizeNodeGen extends LLVMPolyglotNativeBufferInfo.GetBufferSize implements GenerateAOT.Provider {

        /**
         * Shared instance with no state, returned by getUncached().
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Same bit layout: 0b1 AOT, 0b10 native, 0b100 non-foreign, 0b1000 cache, 0b10000
         * unsupported.
         */
        @CompilerDirectives.CompilationFinal private int stateBits;

        /**
         * Library child, null until a managed pointer first specializes the node or after
         * resetAOT_.
         */
        @Node.Child private LLVMAsForeignLibrary nonForeignForeignsLib;

        private GetBufferSizeNodeGen() {
        }

        /**
         * Returns true only for inputs outside both the native-buffer and the non-foreign-buffer
         * cases.
         */
        private boolean fallbackGuard_(int state, LLVMPointer pointer) {
            if ((LLVMTypes.isNativePointer(pointer))) {
                LLVMNativePointer nativePointer = LLVMTypes.asNativePointer(pointer);
                if ((isNativeBuffer(nativePointer))) {
                    return false;
                }
            }
            // A managed pointer goes to the fallback when the cached library says it is foreign,
            // or when it is not a native buffer; with no cached library the node respecializes.
            if (LLVMTypes.isManagedPointer(pointer)) {
                LLVMManagedPointer managedPointer = LLVMTypes.asManagedPointer(pointer);
                LLVMAsForeignLibrary foreignsLib__ = this.nonForeignForeignsLib;
                if (!((state & 0b1000) != 0 /* cache foreignsLib initialized */ && (foreignsLib__ != null) && (foreignsLib__.isForeign(managedPointer)))) {
                    if (!((state & 0b1000) != 0 /* cache foreignsLib initialized */ && (!isNativeBuffer(managedPointer)))) {
                        return false;
                    }
                }
            }
            return true;
        }

        /**
         * Fast path over the active cases; the size comes from getNativeBufferSize for native
         * buffers and from doNonForeign for managed ones.
         */
        @Override
        public long execute(LLVMPointer pointer) throws UnsupportedMessageException {
            int state = stateBits;
            if (CompilerDirectives.inInterpreter() && (state & 0b1) != 0 /* is-active AOT */) {
                return executeAndSpecialize(pointer);
            }
            if ((state & 0b10110) != 0 /* is-active doNative(LLVMNativePointer) || doNonForeign(LLVMManagedPointer, LLVMAsForeignLibrary) || unsupported(Object) */) {
                if ((state & 0b10) != 0 /* is-active doNative(LLVMNativePointer) */ && (LLVMTypes.isNativePointer(pointer))) {
                    LLVMNativePointer nativePointer = LLVMTypes.asNativePointer(pointer);
                    if ((isNativeBuffer(nativePointer))) {
                        // A native pointer passes only if it is a native buffer; other native
                        // pointers can only reach the catch-all.
                        return getNativeBufferSize(nativePointer);
                    }
                }
                if ((state & 0b100) != 0 /* is-active doNonForeign(LLVMManagedPointer, LLVMAsForeignLibrary) */ && (LLVMTypes.isManagedPointer(pointer))) {
                    LLVMManagedPointer managedPointer = LLVMTypes.asManagedPointer(pointer);
                    // Local copy of the field, null-checked because resetAOT_ can clear it.
                    LLVMAsForeignLibrary foreignsLib__ = this.nonForeignForeignsLib;
                    if (foreignsLib__ != null) {
                        if ((!foreignsLib__.isForeign(managedPointer))) {
                            if ((isNativeBuffer(managedPointer))) {
                                return doNonForeign(managedPointer, foreignsLib__);
                            }
                        }
                    }
                }
                // The fallback still needs fallbackGuard_, so an input that matches a case not yet
                // active triggers specialization rather than unsupported.
                if ((state & 0b10000) != 0 /* is-active unsupported(Object) */) {
                    if (fallbackGuard_(state, pointer)) {
                        return unsupported(pointer);
                    }
                }
            }
            // Discards compiled code before changing state, then specializes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(pointer);
        }

        /**
         * Slow path choosing native buffer, then non-foreign managed buffer, then unsupported,
         * recording the chosen case in stateBits.
         */
        private long executeAndSpecialize(LLVMPointer pointer) throws UnsupportedMessageException {
            int state = stateBits;
            // AOT state is cleared first so the bits record only real inputs.
            if ((state & 0b1) != 0 /* is-active AOT */) {
                resetAOT_();
                state = stateBits;
            }
            if ((LLVMTypes.isNativePointer(pointer))) {
                LLVMNativePointer nativePointer = LLVMTypes.asNativePointer(pointer);
                // For example, a native buffer on a fresh node sets state 0b10 and returns its
                // size.
                if ((isNativeBuffer(nativePointer))) {
                    state |= 0b10 /* add-active doNative(LLVMNativePointer) */;
                    this.stateBits = state;
                    return getNativeBufferSize(nativePointer);
                }
            }
            if ((LLVMTypes.isManagedPointer(pointer))) {
                LLVMManagedPointer managedPointer = LLVMTypes.asManagedPointer(pointer);
                // A new dispatched library is created and adopted on each managed-pointer
                // specialization; it is cached only if the cache bit is clear.
                LLVMAsForeignLibrary foreignsLib = ((LLVMAsForeignLibrary) insert((LLVMAsForeignLibrary) LLVMPolyglotNativeBufferInfoFactory.LLVM_AS_FOREIGN_LIBRARY_FACTORY.createDispatched(3)));
                if ((state & 0b1000) == 0 /* cache foreignsLib not initialized */) {
                    Objects.requireNonNull((LLVMAsForeignLibrary) insert(foreignsLib), "Specialization 'doNonForeign(LLVMManagedPointer, LLVMAsForeignLibrary)' cache 'foreignsLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence makes the library's construction visible before the field points
                    // to it.
                    VarHandle.storeStoreFence();
                    this.nonForeignForeignsLib = foreignsLib;
                    state |= 0b1000 /* cache foreignsLib initialized */;
                }
                if ((!foreignsLib.isForeign(managedPointer))) {
                    // For a non-foreign native buffer the new library replaces the stored one and
                    // doNonForeign is activated, for example 0 becoming 0b1100.
                    if ((isNativeBuffer(managedPointer))) {
                        Objects.requireNonNull((LLVMAsForeignLibrary) insert(foreignsLib), "Specialization 'doNonForeign(LLVMManagedPointer, LLVMAsForeignLibrary)' cache 'foreignsLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        VarHandle.storeStoreFence();
                        this.nonForeignForeignsLib = foreignsLib;
                        state |= 0b100 /* add-active doNonForeign(LLVMManagedPointer, LLVMAsForeignLibrary) */;
                        this.stateBits = state;
                        return doNonForeign(managedPointer, foreignsLib);
                    }
                }
            }
            // Every other input lands here, including foreign managed pointers, which leave state
            // 0b11000 on a fresh node.
            state |= 0b10000 /* add-active unsupported(Object) */;
            this.stateBits = state;
            return unsupported(pointer);
        }

        /**
         * Cost reflects only case bits 0b10110; after prepareForAOT all three are set, so the node
         * reports POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state = stateBits;
            if ((state & 0b10110) == 0 /* is-not activeSpecalizations */) {
                return NodeCost.UNINITIALIZED;
            }
            if ((Integer.bitCount(state & 0b10110) <= 1)) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Eagerly activates all cases and caches the library so the node is ready for compilation;
         * it requires the AST lock when adoptable.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            // Returns early if the node is already prepared.
            if ((stateBits & 0b1) != 0 /* is-active AOT */) {
                return;
            }
            int state = stateBits;
            state |= 0b10 /* add-active doNative(LLVMNativePointer) */;
            {
                // Creates and publishes the library with the same null check and fence as the slow
                // path.
                LLVMAsForeignLibrary foreignsLib_ = ((LLVMAsForeignLibrary) insert((LLVMAsForeignLibrary) LLVMPolyglotNativeBufferInfoFactory.LLVM_AS_FOREIGN_LIBRARY_FACTORY.createDispatched(3)));
                foreignsLib_ = Objects.requireNonNull(foreignsLib_, "Specialization 'doNonForeign(LLVMManagedPointer, LLVMAsForeignLibrary)' cache 'foreignsLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.nonForeignForeignsLib = foreignsLib_;
                // Prepares the library child recursively when it supports AOT.
                if (nonForeignForeignsLib instanceof GenerateAOT.Provider) {
                    assert NodeUtil.assertRecursion(nonForeignForeignsLib, 1);
                    ((GenerateAOT.Provider) nonForeignForeignsLib).prepareForAOT(language, root);
                }
            }
            // Combined, these writes leave 0b11111 on a fresh node.
            state |= 0b100 /* add-active doNonForeign(LLVMManagedPointer, LLVMAsForeignLibrary) */;
            state |= 0b10000 /* add-active unsupported(Object) */;
            state |= 0b1 /* add-active AOT */;
            state |= 0b1000 /* cache foreignsLib initialized */;
            stateBits = state;
        }

        /**
         * Drops prepared state and the library only if the AOT bit is set.
         */
        private void resetAOT_() {
            int state = stateBits;
            if ((state & 0b1) == 0 /* is-not AOT */) {
                return;
            }
            stateBits = 0;
            this.nonForeignForeignsLib = null;
        }

        /**
         * Returns a fresh node with zero state, to be adopted before use.
         */
        @NeverDefault
        public static LLVMPolyglotNativeBufferInfo.GetBufferSize create() {
            return new GetBufferSizeNodeGen();
        }

        /**
         * Returns the shared node that keeps no profile.
         */
        @NeverDefault
        public static LLVMPolyglotNativeBufferInfo.GetBufferSize getUncached() {
            return UNCACHED;
        }

        /**
         * Variant with no state that recomputes the full guard chain on every call, with the
         * uncached library.
         */
        @GeneratedBy(LLVMPolyglotNativeBufferInfo.GetBufferSize.class)
        @DenyReplace
        private static final class Uncached extends LLVMPolyglotNativeBufferInfo.GetBufferSize {

            @Override
            @CompilerDirectives.TruffleBoundary
            public long execute(LLVMPointer pointer) throws UnsupportedMessageException {
                if ((LLVMTypes.isNativePointer(pointer))) {
                    LLVMNativePointer nativePointer = LLVMTypes.asNativePointer(pointer);
                    if ((isNativeBuffer(nativePointer))) {
                        // Only a native buffer reports a size here; other native pointers fall to
                        // unsupported.
                        return getNativeBufferSize(nativePointer);
                    }
                }
                if ((LLVMTypes.isManagedPointer(pointer))) {
                    LLVMManagedPointer managedPointer = LLVMTypes.asManagedPointer(pointer);
                    if ((!LLVM_AS_FOREIGN_LIBRARY_FACTORY.getUncached().isForeign(managedPointer))) {
                        if ((isNativeBuffer(managedPointer))) {
                            return doNonForeign(managedPointer, LLVM_AS_FOREIGN_LIBRARY_FACTORY.getUncached());
                        }
                    }
                }
                // Foreign managed pointers, non-buffer pointers and any other pointer kind end
                // here.
                return unsupported(pointer);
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

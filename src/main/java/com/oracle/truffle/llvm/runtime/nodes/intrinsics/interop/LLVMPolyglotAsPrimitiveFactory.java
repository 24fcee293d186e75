/*
 * Builds node classes that evaluate one child expression and pass its value to the parent class's
 * asBoolean, asI8, asI16, asI32, asI64, asFloat or asDouble method when LLVMAsForeignLibrary
 * reports the value as foreign, and to onFallback otherwise; the 8-bit node also passes plain Byte
 * values straight to asI8(byte). Each node keeps one int of state bits that records which paths
 * are active, a list of up to three cached library entries, and an interop library and profile
 * used in uncached mode once that list is dropped. The execute methods read the state and try the
 * active paths in a fixed order. When none fits, they invalidate compiled code and call
 * executeAndSpecialize, which turns on a path, records it in the state and returns that path's
 * result. prepareForAOT marks a node ahead of time, and its first interpreted run clears those
 * marks through resetAOT_ before specializing from real values.
 */
package com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.dsl.DSLSupport.SpecializationDataNode;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMAsForeignLibrary;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMExpressionNode;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMTypesGen;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

@GeneratedBy(LLVMPolyglotAsPrimitive.class)
public final class LLVMPolyglotAsPrimitiveFactory {

    /**
     * Resolved once and shared by every node class here: create(value) builds a library bound to
     * one receiver for a cached entry, and getUncached() supplies the generic instance used by the
     * uncached path, by the boundary methods and by every fallback guard.
     */
    private static final LibraryFactory<LLVMAsForeignLibrary> L_L_V_M_AS_FOREIGN_LIBRARY_ = LibraryFactory.resolve(LLVMAsForeignLibrary.class);

    /**
     * Source of every interop library in this file; createDispatched(3) builds a library that
     * dispatches on up to three receiver kinds, so each cached entry and each uncached slot can
     * serve a few receiver kinds before going generic.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    /**
     * Node for the boolean result. Its state bits are 0b1 AOT-prepared, 0b10 cached list active,
     * 0b100 uncached active and 0b1000 fallback active, and every execute method,
     * executeAndSpecialize, getCost and prepareForAOT reads or writes state_0_ in this layout.
     */
    @GeneratedBy(LLVMPolyglotAsPrimitive.AsBoolean.class)
    public static final class AsBooleanNodeGen extends LLVMPolyglotAsPrimitive.AsBoolean implements GenerateAOT.Provider {

        /**
         * Atomic handle on asBoolean0_cache: executeAndSpecialize reads the head with getVolatile
         * and publishes a new head with compareAndSet, so two threads that specialize at once
         * cannot overwrite each other's entries.
         */
        static final InlineSupport.ReferenceField<AsBoolean0Data> AS_BOOLEAN0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asBoolean0_cache",
                        AsBoolean0Data.class);

        /**
         * The single operand; each public execute method evaluates it exactly once per call before
         * choosing a path, and executeAndSpecialize only receives the value already computed.
         */
        @Child private LLVMExpressionNode child0_;
        /**
         * Bit set of active paths, zero until the first execution. It is compilation-final, so
         * compiled code folds it to a constant and must be invalidated before any bit changes.
         */
        @CompilationFinal private int state_0_;
        /**
         * Head of the cached list, newest entry first, never longer than three;
         * executeAndSpecialize sets it to null when it switches the node to the uncached path.
         */
        @Child @InlineSupport.UnsafeAccessedField private AsBoolean0Data asBoolean0_cache;
        /**
         * Interop library for the uncached path; it stays null until executeAndSpecialize
         * publishes it after a store-store fence, and the fast paths test it for null before use.
         */
        @Child private InteropLibrary asBoolean1_interop_;
        /**
         * Branch profile paired with asBoolean1_interop_; the uncached branch of the fast paths
         * runs only when both fields are non-null.
         */
        @CompilationFinal private BranchProfile asBoolean1_exception_;

        /**
         * Private; instances are made through create.
         */
        private AsBooleanNodeGen(LLVMExpressionNode child0) {
            this.child0_ = child0;
        }

        /**
         * Tries the active paths in order, cached entries first, then the uncached library, then
         * fallback, and respecializes when none takes the value. ExplodeLoop unrolls the list walk
         * in compiled code, which stays short because the list holds at most three entries.
         */
        @Override
        @ExplodeLoop
        public Object executeGeneric(VirtualFrame frameValue) {
            // Reads the state once, so every test in this call sees the same bits even if another
            // thread specializes the node in the meantime.
            int state_0 = state_0_;
            Object child0Value_ = child0_.executeGeneric(frameValue);
            // In the interpreter a prepared node always goes through executeAndSpecialize, which
            // clears the AOT bits and specializes from the real value; compiled code keeps using
            // the prepared state.
            if (CompilerDirectives.inInterpreter() && ((state_0 & 0b1)) != 0 /* is-aot-prepared */) {
                return executeAndSpecialize(child0Value_);
            }
            // Mask 0b1110 covers the three path bits; with none set, as right after construction,
            // control goes straight to respecialization at the end.
            if (((state_0 & 0b1110)) != 0 /* is-active cached asBoolean || uncached asBoolean || fallback */) {
                if ((state_0 & 0b10) != 0 /* is-active cached asBoolean */) {
                    // Walks entries newest first; the first entry whose library accepts the value
                    // and also reports it foreign supplies the libraries and profile for the call.
                    for (AsBoolean0Data s0_ = asBoolean0_cache; s0_ != null; s0_ = s0_.next_) {
                        if (s0_.foreigns_.accepts(child0Value_)) {
                            if ((s0_.foreigns_.isForeign(child0Value_))) {
                                return asBoolean(child0Value_, s0_.foreigns_, s0_.interop_, s0_.exception_);
                            }
                        }
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-active uncached asBoolean */) {
                    // Makes this node the current encapsulating node while the uncached library
                    // runs, giving that library a location in the tree; the finally block restores
                    // the previous node even when the conversion throws.
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node prev_ = encapsulating_.set(this);
                    try {
                        InteropLibrary interop__ = this.asBoolean1_interop_;
                        // The null checks cover a thread that sees the uncached bit before the
                        // field stores are visible; a null field sends the call on to the fallback
                        // test or to respecialization.
                        if (interop__ != null) {
                            BranchProfile exception__ = this.asBoolean1_exception_;
                            if (exception__ != null) {
                                LLVMAsForeignLibrary foreigns__ = LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
                                // Foreignness is checked with the uncached library here, because
                                // the uncached path holds no receiver-bound library.
                                if ((foreigns__.isForeign(child0Value_))) {
                                    // The conversion runs inside asBoolean1Boundary, so the
                                    // uncached library calls stay out of compiled code.
                                    return asBoolean1Boundary(state_0, child0Value_, interop__, exception__);
                                }
                            }
                        }
                    } finally {
                        encapsulating_.set(prev_);
                    }
                }
                // Fallback applies only when fallbackGuard_ confirms that no inactive path could
                // take the value. Example: with only 0b1000 set and a foreign value, the guard
                // returns false and the node respecializes to add the cached path.
                if ((state_0 & 0b1000) != 0 /* is-active fallback */ && fallbackGuard_(state_0, child0Value_)) {
                    return onFallback(child0Value_);
                }
            }
            // No active path fits: compiled code is discarded first because executeAndSpecialize
            // will change state_0_, which that code treats as a constant.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(child0Value_);
        }

        /**
         * Compilation boundary for the uncached path; it fetches the uncached LLVMAsForeignLibrary
         * itself instead of receiving it, and passes it together with the given interop library
         * and profile to asBoolean.
         */
        @TruffleBoundary
        private Object asBoolean1Boundary(int state_0, Object child0Value_, InteropLibrary interop__, BranchProfile exception__) {
            LLVMAsForeignLibrary foreigns__ = LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
            return asBoolean(child0Value_, foreigns__, interop__, exception__);
        }

        /**
         * Same path order as executeGeneric, but it returns a primitive boolean, using
         * asBoolean1Boundary0, whose return type is boolean, for the uncached branch.
         */
        @Override
        @ExplodeLoop
        public boolean executeI1(VirtualFrame frameValue) {
            int state_0 = state_0_;
            Object child0Value_ = child0_.executeGeneric(frameValue);
            if (CompilerDirectives.inInterpreter() && ((state_0 & 0b1)) != 0 /* is-aot-prepared */) {
                return executeAndSpecialize(child0Value_);
            }
            if (((state_0 & 0b1110)) != 0 /* is-active cached asBoolean || uncached asBoolean || fallback */) {
                if ((state_0 & 0b10) != 0 /* is-active cached asBoolean */) {
                    for (AsBoolean0Data s0_ = asBoolean0_cache; s0_ != null; s0_ = s0_.next_) {
                        if (s0_.foreigns_.accepts(child0Value_)) {
                            if ((s0_.foreigns_.isForeign(child0Value_))) {
                                return asBoolean(child0Value_, s0_.foreigns_, s0_.interop_, s0_.exception_);
                            }
                        }
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-active uncached asBoolean */) {
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node prev_ = encapsulating_.set(this);
                    try {
                        InteropLibrary interop__ = this.asBoolean1_interop_;
                        if (interop__ != null) {
                            BranchProfile exception__ = this.asBoolean1_exception_;
                            if (exception__ != null) {
                                LLVMAsForeignLibrary foreigns__ = LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
                                if ((foreigns__.isForeign(child0Value_))) {
                                    return asBoolean1Boundary0(state_0, child0Value_, interop__, exception__);
                                }
                            }
                        }
                    } finally {
                        encapsulating_.set(prev_);
                    }
                }
                if ((state_0 & 0b1000) != 0 /* is-active fallback */ && fallbackGuard_(state_0, child0Value_)) {
                    return onFallback(child0Value_);
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(child0Value_);
        }

        /**
         * Boolean-returning counterpart of asBoolean1Boundary, used only by executeI1.
         */
        @TruffleBoundary
        private boolean asBoolean1Boundary0(int state_0, Object child0Value_, InteropLibrary interop__, BranchProfile exception__) {
            LLVMAsForeignLibrary foreigns__ = LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
            return asBoolean(child0Value_, foreigns__, interop__, exception__);
        }

        /**
         * Slow path that picks a path for the value in the order cached list, uncached library,
         * fallback, records it in state_0_ and returns that path's result. Callers in compiled
         * code invalidate before calling it.
         */
        private boolean executeAndSpecialize(Object child0Value) {
            int state_0 = state_0_;
            // A prepared node is first reset to state 0, so bits set by prepareForAOT never mix
            // with bits chosen from real values.
            if ((state_0 & 0b1) != 0 /* is-aot-prepared */) {
                resetAOT_();
                state_0 = state_0_;
            }
            // The cached list is considered only while the uncached path is off; once uncached is
            // on it serves every foreign value and no list is built again.
            if ((state_0 & 0b100) == 0 /* is-not-active uncached asBoolean */) {
                // Retry loop for the compare-and-set below; each pass rereads the head and rescans
                // the whole list.
                while (true) {
                    int count0_ = 0;
                    AsBoolean0Data s0_ = AS_BOOLEAN0_CACHE_UPDATER.getVolatile(this);
                    AsBoolean0Data s0_original = s0_;
                    // count0_ ends as the number of entries passed over; when the scan runs off
                    // the end it equals the list length, for example 2 for a two-entry list.
                    for (; s0_ != null; s0_ = s0_.next_) {
                        if (s0_.foreigns_.accepts(child0Value)) {
                            if ((s0_.foreigns_.isForeign(child0Value))) {
                                // A matching entry already exists, perhaps added by another
                                // thread, so it is reused and the list does not grow.
                                break;
                            }
                        }
                        count0_++;
                    }
                    if (s0_ == null) {
                        // Builds a library bound to this value; insert adopts it as a child of
                        // this node.
                        LLVMAsForeignLibrary foreigns__ = this.insert(LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.create(child0Value));
                        // A new entry is added only for a foreign value while fewer than three
                        // exist. With three entries count0_ is 3, 3 < 3 fails, s0_ stays null and
                        // control drops to the uncached path.
                        if ((foreigns__.isForeign(child0Value)) && count0_ < (3)) {
                            // The new entry links to the head read at the start of this pass, so
                            // it is prepended and the list stays newest first.
                            s0_ = this.insert(new AsBoolean0Data(s0_original));
                            // The entry's own insert adopts the library as its child;
                            // requireNonNull throws NullPointerException with this message if the
                            // value is null.
                            s0_.foreigns_ = s0_.insert(Objects.requireNonNull(foreigns__, "Specialization 'asBoolean(Object, LLVMAsForeignLibrary, InteropLibrary, BranchProfile)' cache 'foreigns' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."));
                            // Each entry gets its own dispatched interop library with a limit of
                            // three receiver kinds.
                            InteropLibrary interop__ = s0_.insert(LLVMPolyglotAsPrimitiveFactory.INTEROP_LIBRARY_.createDispatched(3));
                            s0_.interop_ = interop__ = Objects.requireNonNull(interop__, "Specialization 'asBoolean(Object, LLVMAsForeignLibrary, InteropLibrary, BranchProfile)' cache 'interop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // A BranchProfile is not a node, so it is stored in a plain
                            // compilation-final field of the entry rather than inserted.
                            BranchProfile exception__ = BranchProfile.create();
                            Objects.requireNonNull(exception__, "Specialization 'asBoolean(Object, LLVMAsForeignLibrary, InteropLibrary, BranchProfile)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.exception_ = exception__;
                            // Publishes the entry only if the head is still the one scanned; if
                            // another thread changed it, the loop starts over, so no entry is lost
                            // and a value matched by a newer entry is not added twice.
                            if (!AS_BOOLEAN0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                continue;
                            }
                            // The cached bit 0b10 is set only after the entry is visible, so a
                            // reader that sees the bit finds a non-empty list.
                            state_0 = state_0 | 0b10 /* add-active cached asBoolean */;
                            state_0_ = state_0;
                        }
                    }
                    // s0_ is set either by the scan or by the new entry; null means the entry
                    // library did not report the value foreign or the list was full.
                    if (s0_ != null) {
                        return asBoolean(child0Value, s0_.foreigns_, s0_.interop_, s0_.exception_);
                    }
                    break;
                }
            }
            // Uncached path, reached when the value did not fit the cached list or uncached mode
            // was already on.
            LLVMAsForeignLibrary foreigns__ = null;
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this);
            try {
                foreigns__ = LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
                // A value the uncached library does not report as foreign skips to the fallback
                // below.
                if ((foreigns__.isForeign(child0Value))) {
                    InteropLibrary interop__ = this.insert(LLVMPolyglotAsPrimitiveFactory.INTEROP_LIBRARY_.createDispatched(3));
                    Objects.requireNonNull(interop__,
                                    "Specialization 'asBoolean(Object, LLVMAsForeignLibrary, InteropLibrary, BranchProfile)' cache 'interop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the library's construction before the field store that
                    // publishes it, because the fast paths read this field without locking.
                    VarHandle.storeStoreFence();
                    this.asBoolean1_interop_ = interop__;
                    BranchProfile exception__ = BranchProfile.create();
                    Objects.requireNonNull(exception__, "Specialization 'asBoolean(Object, LLVMAsForeignLibrary, InteropLibrary, BranchProfile)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.asBoolean1_exception_ = exception__;
                    // Drops the cached list; from here on all foreign values use the uncached
                    // library and executeAndSpecialize no longer scans or grows a list.
                    this.asBoolean0_cache = null;
                    // 0xfffffffd clears bit 0b10 and 0b100 is then added; for example state 0b1010
                    // becomes 0b1000 and then 0b1100.
                    state_0 = (state_0 & 0xfffffffd /* remove-active cached asBoolean */) | 0b100
                                    /* add-active uncached asBoolean */;
                    state_0_ = state_0;
                    // Uses the local interop__ and exception__ instead of rereading the fields
                    // just written.
                    return asBoolean(child0Value, foreigns__, interop__, exception__);
                }
            } finally {
                encapsulating_.set(prev_);
            }
            // The value is not foreign by the uncached library, so the fallback bit 0b1000 is set
            // and onFallback receives it.
            state_0 = state_0 | 0b1000 /* add-active fallback */;
            state_0_ = state_0;
            return onFallback(child0Value);
        }

        /**
         * Reports UNINITIALIZED with no path bit set, MONOMORPHIC with one path bit and at most
         * one cached entry, and POLYMORPHIC otherwise.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1110) == 0 /* is-not-active any specialization */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & 0b1110 & ((state_0 & 0b1110) - 1)) == 0 /* is-single-active */) {
                // Reached when state & 0b1110 has at most one bit set, since x & (x - 1) clears
                // the lowest set bit; for example 0b0110 & 0b0101 = 0b0100 is non-zero, so cached
                // plus uncached counts as polymorphic. A list of two or more entries is
                // polymorphic too.
                AsBoolean0Data s0_ = this.asBoolean0_cache;
                if ((s0_ == null || s0_.next_ == null)) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Marks the node for ahead-of-time compilation by turning on fallback and the prepared
         * bit; the assert requires the caller to hold the AST lock whenever the node can be
         * adopted.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            assert !isAdoptable() || ((ReentrantLock) this.getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            // A prepared node returns at once, so repeated calls change nothing until resetAOT_
            // clears the state.
            if ((state_0_ & 0b1) != 0 /* is-aot-prepared */) {
                return;
            }
            // Only the fallback bit is turned on; the cached and uncached paths stay off because
            // their fields are still unset. From state 0 the result is 0b1001.
            state_0_ = state_0_ | 0b1000 /* add-active fallback */;
            int state_0 = state_0_;
            state_0 = state_0 | 0b1 /* add-aot-prepared */;
            state_0_ = state_0;
        }

        /**
         * Returns false when an inactive path could take the value, so the caller respecializes
         * instead of using fallback. Example: with uncached off and a value the uncached library
         * reports foreign, it returns false. With uncached on it returns true for every value,
         * leaving foreign values to the uncached branch that runs before it.
         */
        private boolean fallbackGuard_(int state_0, Object child0Value) {
            if (((state_0 & 0b100)) == 0 /* is-not-active uncached asBoolean */ && ((LLVMAsForeignLibrary) LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached()).isForeign(child0Value)) {
                return false;
            }
            return true;
        }

        /**
         * Clears every state bit, including the fallback bit set by prepareForAOT, but only on a
         * prepared node; an unprepared node keeps its state. Example: 0b1001 becomes 0.
         */
        private void resetAOT_() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-aot-prepared */) {
                return;
            }
            state_0_ = 0;
        }

        /**
         * Builds the node around its child expression and never returns null, as the annotation
         * declares.
         */
        @NeverDefault
        public static LLVMPolyglotAsPrimitive.AsBoolean create(LLVMExpressionNode child0) {
            return new AsBooleanNodeGen(child0);
        }

        /**
         * One cached list entry: a receiver-bound LLVMAsForeignLibrary, its own interop library
         * and profile, and a link to the next older entry. DenyReplace keeps node replacement from
         * swapping it out.
         */
        @GeneratedBy(LLVMPolyglotAsPrimitive.AsBoolean.class)
        @DenyReplace
        private static final class AsBoolean0Data extends Node implements SpecializationDataNode {

            /**
             * Older entry, or null at the tail; set only by the constructor.
             */
            @Child AsBoolean0Data next_;
            @Child LLVMAsForeignLibrary foreigns_;
            @Child InteropLibrary interop_;
            @CompilationFinal BranchProfile exception_;

            AsBoolean0Data(AsBoolean0Data next_) {
                this.next_ = next_;
            }

            /**
             * Reports no cost of its own, leaving classification of the node to the owning node's
             * getCost.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

    }

    /**
     * Node for the 8-bit result. Besides the foreign paths it has a path for values that are
     * already Byte, which shifts the layout up by one: 0b1 prepared, 0b10 byte, 0b100 cached list,
     * 0b1000 uncached, 0b10000 fallback.
     */
    @GeneratedBy(LLVMPolyglotAsPrimitive.AsI8.class)
    public static final class AsI8NodeGen extends LLVMPolyglotAsPrimitive.AsI8 implements GenerateAOT.Provider {

        /**
         * Atomic handle on asI81_cache, read with getVolatile and updated with compareAndSet
         * during specialization.
         */
        static final InlineSupport.ReferenceField<AsI81Data> AS_I81_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asI81_cache", AsI81Data.class);

        @Child private LLVMExpressionNode child0_;
        @CompilationFinal private int state_0_;
        /**
         * Cached list head for foreign values under bit 0b100; set to null when bit 0b1000 is
         * turned on.
         */
        @Child @InlineSupport.UnsafeAccessedField private AsI81Data asI81_cache;
        /**
         * Uncached interop library under bit 0b1000, null until published after a fence.
         */
        @Child private InteropLibrary asI82_interop_;
        /**
         * Profile paired with asI82_interop_; the uncached branch needs both fields non-null.
         */
        @CompilationFinal private BranchProfile asI82_exception_;

        private AsI8NodeGen(LLVMExpressionNode child0) {
            this.child0_ = child0;
        }

        /**
         * Chooses between two bodies from the state: when the byte path is the only active one,
         * the child runs as a byte and the value is never boxed on input; otherwise the generic
         * body handles every path. Example: state 0b10 takes the byte body, 0b110 the generic one.
         */
        @Override
        public Object executeGeneric(VirtualFrame frameValue) {
            int state_0 = state_0_;
            // 0b11100 covers cached, uncached and fallback, and 0b11110 every path; both tests
            // together mean bit 0b10 is the only path bit set.
            if ((state_0 & 0b11100) == 0 /* only-active asI8(byte) */ && (state_0 & 0b11110) != 0 /* is-active any specialization */) {
                return executeGeneric_byte0(state_0, frameValue);
            }
            return executeGeneric_generic1(state_0, frameValue);
        }

        /**
         * Byte-only body: it returns asI8(byte) directly, without any library lookup.
         */
        private Object executeGeneric_byte0(int state_0, VirtualFrame frameValue) {
            byte child0Value_;
            try {
                // Asks the child for a byte; a child that produces another type throws
                // UnexpectedResultException carrying the value.
                child0Value_ = child0_.executeI8(frameValue);
            } catch (UnexpectedResultException ex) {
                // A non-byte value breaks the byte-only assumption, so compiled code is
                // invalidated and the carried value is specialized, which adds another path.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(ex.getResult());
            }
            if (CompilerDirectives.inInterpreter() && ((state_0 & 0b1)) != 0 /* is-aot-prepared */) {
                return executeAndSpecialize(child0Value_);
            }
            // Holds because executeGeneric chose this body only with bit 0b10 as the single path
            // bit.
            assert (state_0 & 0b10) != 0 /* is-active asI8(byte) */;
            return asI8(child0Value_);
        }

        /**
         * Boundary for the uncached path in executeGeneric_generic1; it fetches the uncached
         * library itself and returns the conversion boxed as Object.
         */
        @TruffleBoundary
        private Object asI82Boundary(int state_0, Object child0Value_, InteropLibrary interop__, BranchProfile exception__) {
            LLVMAsForeignLibrary foreigns__ = LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
            return asI8(child0Value_, foreigns__, interop__, exception__);
        }

        /**
         * Generic body: tries byte, the cached list, the uncached library and then fallback, and
         * respecializes on a miss.
         */
        @ExplodeLoop
        private Object executeGeneric_generic1(int state_0, VirtualFrame frameValue) {
            // The child is evaluated generically here, so Byte and foreign values arrive through
            // the same Object.
            Object child0Value_ = child0_.executeGeneric(frameValue);
            if (CompilerDirectives.inInterpreter() && ((state_0 & 0b1)) != 0 /* is-aot-prepared */) {
                return executeAndSpecialize(child0Value_);
            }
            if (((state_0 & 0b11110)) != 0 /* is-active any specialization */) {
                // A Byte value goes to asI8(byte) when that path is on; with the path off it falls
                // through to the foreign checks.
                if ((state_0 & 0b10) != 0 /* is-active asI8(byte) */ && child0Value_ instanceof Byte) {
                    byte child0Value__ = (byte) child0Value_;
                    return asI8(child0Value__);
                }
                if (((state_0 & 0b11100)) != 0 /* is-active cached asI8 || uncached asI8 || fallback */) {
                    if ((state_0 & 0b100) != 0 /* is-active cached asI8 */) {
                        // Newest entries first; at most three are walked.
                        for (AsI81Data s1_ = asI81_cache; s1_ != null; s1_ = s1_.next_) {
                            if (s1_.foreigns_.accepts(child0Value_)) {
                                if ((s1_.foreigns_.isForeign(child0Value_))) {
                                    return asI8(child0Value_, s1_.foreigns_, s1_.interop_, s1_.exception_);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active uncached asI8 */) {
                        // This node stands as the encapsulating node for the uncached library
                        // calls, and the finally block restores the previous one.
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulating_.set(this);
                        try {
                            InteropLibrary interop__ = this.asI82_interop_;
                            // Null fields mean the uncached path is not fully visible yet; the
                            // call then moves on to the fallback test or to respecialization.
                            if (interop__ != null) {
                                BranchProfile exception__ = this.asI82_exception_;
                                if (exception__ != null) {
                                    LLVMAsForeignLibrary foreigns__ = LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
                                    if ((foreigns__.isForeign(child0Value_))) {
                                        return asI82Boundary(state_0, child0Value_, interop__, exception__);
                                    }
                                }
                            }
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                    // fallbackGuard_ also rejects a Byte while the byte path is off, so the first
                    // Byte after a fallback-only state respecializes instead of reaching
                    // onFallback.
                    if ((state_0 & 0b10000) != 0 /* is-active fallback */ && fallbackGuard_(state_0, child0Value_)) {
                        return onFallback(child0Value_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(child0Value_);
        }

        /**
         * Boolean view: only the fallback path is tried, since the byte and foreign paths yield
         * bytes; anything else respecializes, and expectBoolean turns a result that is not a
         * boolean into UnexpectedResultException.
         */
        @Override
        public boolean executeI1(VirtualFrame frameValue) throws UnexpectedResultException {
            int state_0 = state_0_;
            Object child0Value_ = child0_.executeGeneric(frameValue);
            if (CompilerDirectives.inInterpreter() && ((state_0 & 0b1)) != 0 /* is-aot-prepared */) {
                return LLVMTypesGen.expectBoolean(executeAndSpecialize(child0Value_));
            }
            if ((state_0 & 0b10000) != 0 /* is-active fallback */ && fallbackGuard_(state_0, child0Value_)) {
                return onFallback(child0Value_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return LLVMTypesGen.expectBoolean(executeAndSpecialize(child0Value_));
        }

        /**
         * Primitive byte view. Mask 0b1100 covers cached and uncached; when both are off but
         * 0b1110 is non-zero, the byte path is on. Example: state 0b10010, byte plus fallback,
         * still takes executeI8_byte2.
         */
        @Override
        public byte executeI8(VirtualFrame frameValue) throws UnexpectedResultException {
            int state_0 = state_0_;
            if ((state_0 & 0b1100) == 0 /* is-not-active cached asI8 && uncached asI8 */ && (state_0 & 0b1110) != 0 /* is-active asI8(byte) || cached asI8 || uncached asI8 */) {
                return executeI8_byte2(state_0, frameValue);
            }
            return executeI8_generic3(state_0, frameValue);
        }

        /**
         * Byte-only body for executeI8; a child result that is not a byte is specialized and its
         * outcome checked with expectByte.
         */
        private byte executeI8_byte2(int state_0, VirtualFrame frameValue) throws UnexpectedResultException {
            byte child0Value_;
            try {
                child0Value_ = child0_.executeI8(frameValue);
            } catch (UnexpectedResultException ex) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                // The carried value may select a foreign path or fallback, so its result must be
                // checked before it can be returned as a byte.
                return LLVMTypesGen.expectByte(executeAndSpecialize(ex.getResult()));
            }
            if (CompilerDirectives.inInterpreter() && ((state_0 & 0b1)) != 0 /* is-aot-prepared */) {
                // In the interpreter a prepared node specializes from the real value first.
                return LLVMTypesGen.expectByte(executeAndSpecialize(child0Value_));
            }
            // Guaranteed by the state test in executeI8, which allows this body only while bit
            // 0b10 is set.
            assert (state_0 & 0b10) != 0 /* is-active asI8(byte) */;
            return asI8(child0Value_);
        }

        /**
         * Byte-returning boundary for the uncached branch of executeI8_generic3; it declares
         * UnexpectedResultException to match that caller.
         */
        @TruffleBoundary
        private byte asI82Boundary0(int state_0, Object child0Value_, InteropLibrary interop__, BranchProfile exception__) throws UnexpectedResultException {
            LLVMAsForeignLibrary foreigns__ = LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
            return asI8(child0Value_, foreigns__, interop__, exception__);
        }

        /**
         * Generic byte body: fallback is not tried here, so a value that only fallback takes
         * respecializes on every call and its result goes through expectByte.
         */
        @ExplodeLoop
        private byte executeI8_generic3(int state_0, VirtualFrame frameValue) throws UnexpectedResultException {
            Object child0Value_ = child0_.executeGeneric(frameValue);
            if (CompilerDirectives.inInterpreter() && ((state_0 & 0b1)) != 0 /* is-aot-prepared */) {
                return LLVMTypesGen.expectByte(executeAndSpecialize(child0Value_));
            }
            // Mask 0b1110 covers byte, cached and uncached; with fallback alone, 0b10000, the body
            // goes straight to respecialization.
            if (((state_0 & 0b1110)) != 0 /* is-active asI8(byte) || cached asI8 || uncached asI8 */) {
                if ((state_0 & 0b10) != 0 /* is-active asI8(byte) */ && child0Value_ instanceof Byte) {
                    byte child0Value__ = (byte) child0Value_;
                    return asI8(child0Value__);
                }
                if (((state_0 & 0b1100)) != 0 /* is-active cached asI8 || uncached asI8 */) {
                    if ((state_0 & 0b100) != 0 /* is-active cached asI8 */) {
                        // Walks the same cached list as the Object view, newest entry first.
                        for (AsI81Data s1_ = asI81_cache; s1_ != null; s1_ = s1_.next_) {
                            if (s1_.foreigns_.accepts(child0Value_)) {
                                if ((s1_.foreigns_.isForeign(child0Value_))) {
                                    return asI8(child0Value_, s1_.foreigns_, s1_.interop_, s1_.exception_);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active uncached asI8 */) {
                        EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                        // Registers this node as encapsulating node around the uncached library
                        // calls.
                        Node prev_ = encapsulating_.set(this);
                        try {
                            InteropLibrary interop__ = this.asI82_interop_;
                            if (interop__ != null) {
                                BranchProfile exception__ = this.asI82_exception_;
                                if (exception__ != null) {
                                    LLVMAsForeignLibrary foreigns__ = LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
                                    if ((foreigns__.isForeign(child0Value_))) {
                                        // Calls asI82Boundary0, whose return type is byte, so this
                                        // view avoids the boxed Object boundary.
                                        return asI82Boundary0(state_0, child0Value_, interop__, exception__);
                                    }
                                }
                            }
                        } finally {
                            encapsulating_.set(prev_);
                        }
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // expectByte checks the type of the Object result before it is returned as a byte.
            return LLVMTypesGen.expectByte(executeAndSpecialize(child0Value_));
        }

        /**
         * Picks a path in priority order: Byte values first, then the cached list, then the
         * uncached library, then fallback. It records the choice in state_0_ and returns that
         * path's result.
         */
        private Object executeAndSpecialize(Object child0Value) {
            int state_0 = state_0_;
            // Prepared state is cleared first, so the real value decides which bits get set.
            if ((state_0 & 0b1) != 0 /* is-aot-prepared */) {
                resetAOT_();
                state_0 = state_0_;
            }
            // Every Byte takes the byte path, even in uncached mode; bit 0b10 is added without
            // touching the other bits.
            if (child0Value instanceof Byte) {
                byte child0Value_ = (byte) child0Value;
                state_0 = state_0 | 0b10 /* add-active asI8(byte) */;
                state_0_ = state_0;
                return asI8(child0Value_);
            }
            // The cached list is built only while bit 0b1000 is off.
            if ((state_0 & 0b1000) == 0 /* is-not-active uncached asI8 */) {
                // Loops only when the compare-and-set below loses a race; each pass rescans from
                // the current head.
                while (true) {
                    int count1_ = 0;
                    AsI81Data s1_ = AS_I81_CACHE_UPDATER.getVolatile(this);
                    AsI81Data s1_original = s1_;
                    // count1_ counts entries passed without a match; a full scan of a three-entry
                    // list leaves it at 3.
                    for (; s1_ != null; s1_ = s1_.next_) {
                        if (s1_.foreigns_.accepts(child0Value)) {
                            if ((s1_.foreigns_.isForeign(child0Value))) {
                                break;
                            }
                        }
                        count1_++;
                    }
                    if (s1_ == null) {
                        // Library bound to this value, adopted under this node by insert.
                        LLVMAsForeignLibrary foreigns__ = this.insert(LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.create(child0Value));
                        // A fourth receiver that no entry accepts makes count1_ equal 3, the test
                        // fails, and the node moves to the uncached path below.
                        if ((foreigns__.isForeign(child0Value)) && count1_ < (3)) {
                            // Prepends the entry in front of the head read at the start of the
                            // pass.
                            s1_ = this.insert(new AsI81Data(s1_original));
                            s1_.foreigns_ = s1_.insert(Objects.requireNonNull(foreigns__, "Specialization 'asI8(Object, LLVMAsForeignLibrary, InteropLibrary, BranchProfile)' cache 'foreigns' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."));
                            InteropLibrary interop__ = s1_.insert(LLVMPolyglotAsPrimitiveFactory.INTEROP_LIBRARY_.createDispatched(3));
                            s1_.interop_ = interop__ = Objects.requireNonNull(interop__, "Specialization 'asI8(Object, LLVMAsForeignLibrary, InteropLibrary, BranchProfile)' cache 'interop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            BranchProfile exception__ = BranchProfile.create();
                            Objects.requireNonNull(exception__, "Specialization 'asI8(Object, LLVMAsForeignLibrary, InteropLibrary, BranchProfile)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s1_.exception_ = exception__;
                            // On a lost race the new entry is discarded and the loop rescans,
                            // where the other thread's entry may now match.
                            if (!AS_I81_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                continue;
                            }
                            // In this node's layout the cached bit is 0b100.
                            state_0 = state_0 | 0b100 /* add-active cached asI8 */;
                            state_0_ = state_0;
                        }
                    }
                    // Null here means the value is not foreign by its own library or the list is
                    // full.
                    if (s1_ != null) {
                        return asI8(child0Value, s1_.foreigns_, s1_.interop_, s1_.exception_);
                    }
                    break;
                }
            }
            LLVMAsForeignLibrary foreigns__ = null;
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this);
            try {
                foreigns__ = LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
                // Foreign by the uncached library: the node switches to uncached mode; otherwise
                // it falls to fallback.
                if ((foreigns__.isForeign(child0Value))) {
                    InteropLibrary interop__ = this.insert(LLVMPolyglotAsPrimitiveFactory.INTEROP_LIBRARY_.createDispatched(3));
                    Objects.requireNonNull(interop__,
                                    "Specialization 'asI8(Object, LLVMAsForeignLibrary, InteropLibrary, BranchProfile)' cache 'interop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Constructs the library before the fence and stores the field after it, so a
                    // thread that reads a non-null field also sees a built library.
                    VarHandle.storeStoreFence();
                    this.asI82_interop_ = interop__;
                    BranchProfile exception__ = BranchProfile.create();
                    Objects.requireNonNull(exception__, "Specialization 'asI8(Object, LLVMAsForeignLibrary, InteropLibrary, BranchProfile)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.asI82_exception_ = exception__;
                    // Releases the cached entries; foreign values from now on go through the
                    // uncached library.
                    this.asI81_cache = null;
                    // 0xfffffffb clears bit 0b100 and 0b1000 is then added; for example 0b10110
                    // becomes 0b10010 and then 0b11010.
                    state_0 = (state_0 & 0xfffffffb /* remove-active cached asI8 */) | 0b1000
                                    /* add-active uncached asI8 */;
                    state_0_ = state_0;
                    return asI8(child0Value, foreigns__, interop__, exception__);
                }
            } finally {
                encapsulating_.set(prev_);
            }
            // Fallback is bit 0b10000 in this node.
            state_0 = state_0 | 0b10000 /* add-active fallback */;
            state_0_ = state_0;
            return onFallback(child0Value);
        }

        /**
         * Classifies the node over mask 0b11110. Example: byte plus fallback, 0b10010, has two
         * bits and is POLYMORPHIC; byte alone, 0b10, with an empty list is MONOMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b11110) == 0 /* is-not-active any specialization */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & 0b11110 & ((state_0 & 0b11110) - 1)) == 0 /* is-single-active */) {
                // Reached with at most one path bit set; a list of two or more entries still
                // counts as polymorphic.
                AsI81Data s1_ = this.asI81_cache;
                if ((s1_ == null || s1_.next_ == null)) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Turns on the two paths that hold no cached fields, byte and fallback, then the prepared
         * bit; from state 0 the result is 0b10011. The assert requires the AST lock for adoptable
         * nodes.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            assert !isAdoptable() || ((ReentrantLock) this.getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            // A node already prepared is left unchanged.
            if ((state_0_ & 0b1) != 0 /* is-aot-prepared */) {
                return;
            }
            state_0_ = state_0_ | 0b10 /* add-active asI8(byte) */;
            state_0_ = state_0_ | 0b10000 /* add-active fallback */;
            int state_0 = state_0_;
            state_0 = state_0 | 0b1 /* add-aot-prepared */;
            state_0_ = state_0;
        }

        /**
         * Two checks in order: a Byte while the byte path is off, then a foreign value while
         * uncached is off; either returns false and the caller respecializes instead of calling
         * onFallback.
         */
        private boolean fallbackGuard_(int state_0, Object child0Value) {
            if (((state_0 & 0b10)) == 0 /* is-not-active asI8(byte) */ && (child0Value instanceof Byte)) {
                return false;
            }
            if (((state_0 & 0b1000)) == 0 /* is-not-active uncached asI8 */ &&
                            ((LLVMAsForeignLibrary) LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached()).isForeign(child0Value)) {
                return false;
            }
            return true;
        }

        /**
         * Zeroes the whole state of a prepared node, so 0b10011 becomes 0 and specialization
         * starts from nothing.
         */
        private void resetAOT_() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-aot-prepared */) {
                return;
            }
            state_0_ = 0;
        }

        /**
         * Builds the node around its child; never returns null.
         */
        @NeverDefault
        public static LLVMPolyglotAsPrimitive.AsI8 create(LLVMExpressionNode child0) {
            return new AsI8NodeGen(child0);
        }

        /**
         * Cached entry for foreign 8-bit values: receiver-bound library, interop library, profile
         * and a link to the older entry; DenyReplace keeps node replacement from swapping it.
         */
        @GeneratedBy(LLVMPolyglotAsPrimitive.AsI8.class)
        @DenyReplace
        private static final class AsI81Data extends Node implements SpecializationDataNode {

            /**
             * Next older entry, null at the tail.
             */
            @Child AsI81Data next_;
            @Child LLVMAsForeignLibrary foreigns_;
            @Child InteropLibrary interop_;
            @CompilationFinal BranchProfile exception_;

            AsI81Data(AsI81Data next_) {
                this.next_ = next_;
            }

            /**
             * No cost of its own; the owning node's getCost classifies it.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

    }

    /**
     * Node for the 16-bit result, with the four-bit layout 0b1 prepared, 0b10 cached list, 0b100
     * uncached, 0b1000 fallback. It has no separate path for plain short values; every value goes
     * through the foreign checks or fallback.
     */
    @GeneratedBy(LLVMPolyglotAsPrimitive.AsI16.class)
    public static final class AsI16NodeGen extends LLVMPolyglotAsPrimitive.AsI16 implements GenerateAOT.Provider {

        /**
         * Atomic handle on asI160_cache for the compare-and-set publication of new list heads.
         */
        static final InlineSupport.ReferenceField<AsI160Data> AS_I160_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asI160_cache", AsI160Data.class);

        /**
         * Operand, evaluated once per public execute call.
         */
        @Child private LLVMExpressionNode child0_;
        /**
         * Compilation-final path bits; any change first needs compiled code invalidated.
         */
        @CompilationFinal private int state_0_;
        /**
         * Cached list head under bit 0b10, at most three entries, set to null when uncached mode
         * starts.
         */
        @Child @InlineSupport.UnsafeAccessedField private AsI160Data asI160_cache;
        /**
         * Uncached interop library under bit 0b100, null until published.
         */
        @Child private InteropLibrary asI161_interop_;
        /**
         * Profile paired with asI161_interop_, also null until published.
         */
        @CompilationFinal private BranchProfile asI161_exception_;

        private AsI16NodeGen(LLVMExpressionNode child0) {
            this.child0_ = child0;
        }

        /**
         * Object view: tries cached entries, then the uncached library, then fallback, and
         * respecializes on a miss; the list walk unrolls in compiled code.
         */
        @Override
        @ExplodeLoop
        public Object executeGeneric(VirtualFrame frameValue) {
            int state_0 = state_0_;
            Object child0Value_ = child0_.executeGeneric(frameValue);
            // In the interpreter a prepared node goes to executeAndSpecialize, which resets the
            // AOT bits.
            if (CompilerDirectives.inInterpreter() && ((state_0 & 0b1)) != 0 /* is-aot-prepared */) {
                return executeAndSpecialize(child0Value_);
            }
            // With none of the path bits in 0b1110 set, the node has not specialized yet and goes
            // straight to the slow path.
            if (((state_0 & 0b1110)) != 0 /* is-active cached asI16 || uncached asI16 || fallback */) {
                if ((state_0 & 0b10) != 0 /* is-active cached asI16 */) {
                    // The first entry that accepts the value and reports it foreign is used; newer
                    // entries are checked first.
                    for (AsI160Data s0_ = asI160_cache; s0_ != null; s0_ = s0_.next_) {
                        if (s0_.foreigns_.accepts(child0Value_)) {
                            if ((s0_.foreigns_.isForeign(child0Value_))) {
                                return asI16(child0Value_, s0_.foreigns_, s0_.interop_, s0_.exception_);
                            }
                        }
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-active uncached asI16 */) {
                    // This node is the encapsulating node while the uncached library runs, and the
                    // previous one is restored in the finally block.
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node prev_ = encapsulating_.set(this);
                    try {
                        InteropLibrary interop__ = this.asI161_interop_;
                        // Both fields must be non-null; otherwise the call continues to the
                        // fallback test or respecialization.
                        if (interop__ != null) {
                            BranchProfile exception__ = this.asI161_exception_;
                            if (exception__ != null) {
                                LLVMAsForeignLibrary foreigns__ = LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
                                if ((foreigns__.isForeign(child0Value_))) {
                                    // The uncached conversion runs behind a compilation boundary.
                                    return asI161Boundary(state_0, child0Value_, interop__, exception__);
                                }
                            }
                        }
                    } finally {
                        encapsulating_.set(prev_);
                    }
                }
                // Example: state 0b1000 with a value the uncached library reports foreign makes
                // fallbackGuard_ return false, so the node respecializes and adds the cached path.
                if ((state_0 & 0b1000) != 0 /* is-active fallback */ && fallbackGuard_(state_0, child0Value_)) {
                    return onFallback(child0Value_);
                }
            }
            // Invalidation precedes the state change made by executeAndSpecialize.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(child0Value_);
        }

        /**
         * Boundary for the Object view's uncached branch; it fetches the uncached
         * LLVMAsForeignLibrary itself and passes it to asI16.
         */
        @TruffleBoundary
        private Object asI161Boundary(int state_0, Object child0Value_, InteropLibrary interop__, BranchProfile exception__) {
            LLVMAsForeignLibrary foreigns__ = LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
            return asI16(child0Value_, foreigns__, interop__, exception__);
        }

        /**
         * Boolean view: only fallback is tried directly, since the foreign path yields a short;
         * other values respecialize and expectBoolean checks the result.
         */
        @Override
        public boolean executeI1(VirtualFrame frameValue) throws UnexpectedResultException {
            int state_0 = state_0_;
            Object child0Value_ = child0_.executeGeneric(frameValue);
            if (CompilerDirectives.inInterpreter() && ((state_0 & 0b1)) != 0 /* is-aot-prepared */) {
                return LLVMTypesGen.expectBoolean(executeAndSpecialize(child0Value_));
            }
            if ((state_0 & 0b1000) != 0 /* is-active fallback */ && fallbackGuard_(state_0, child0Value_)) {
                return onFallback(child0Value_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return LLVMTypesGen.expectBoolean(executeAndSpecialize(child0Value_));
        }

        /**
         * Short view: mask 0b110 leaves fallback out, so a value only fallback takes respecializes
         * on every call and its result is checked by expectShort.
         */
        @Override
        @ExplodeLoop
        public short executeI16(VirtualFrame frameValue) throws UnexpectedResultException {
            int state_0 = state_0_;
            Object child0Value_ = child0_.executeGeneric(frameValue);
            if (CompilerDirectives.inInterpreter() && ((state_0 & 0b1)) != 0 /* is-aot-prepared */) {
                return LLVMTypesGen.expectShort(executeAndSpecialize(child0Value_));
            }
            // Example: state 0b1000, fallback only, fails this test and goes straight to
            // respecialization.
            if (((state_0 & 0b110)) != 0 /* is-active cached asI16 || uncached asI16 */) {
                if ((state_0 & 0b10) != 0 /* is-active cached asI16 */) {
                    // Same newest-first walk as the Object view, unrolled in compiled code.
                    for (AsI160Data s0_ = asI160_cache; s0_ != null; s0_ = s0_.next_) {
                        if (s0_.foreigns_.accepts(child0Value_)) {
                            if ((s0_.foreigns_.isForeign(child0Value_))) {
                                return asI16(child0Value_, s0_.foreigns_, s0_.interop_, s0_.exception_);
                            }
                        }
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-active uncached asI16 */) {
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node prev_ = encapsulating_.set(this);
                    try {
                        InteropLibrary interop__ = this.asI161_interop_;
                        if (interop__ != null) {
                            BranchProfile exception__ = this.asI161_exception_;
                            if (exception__ != null) {
                                LLVMAsForeignLibrary foreigns__ = LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
                                if ((foreigns__.isForeign(child0Value_))) {
                                    // Uses the short-returning boundary, so the result is never
                                    // boxed.
                                    return asI161Boundary0(state_0, child0Value_, interop__, exception__);
                                }
                            }
                        }
                    } finally {
                        encapsulating_.set(prev_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // expectShort checks the Object result before it is returned as a short.
            return LLVMTypesGen.expectShort(executeAndSpecialize(child0Value_));
        }

        /**
         * Short-returning boundary for executeI16's uncached branch.
         */
        @TruffleBoundary
        private short asI161Boundary0(int state_0, Object child0Value_, InteropLibrary interop__, BranchProfile exception__) throws UnexpectedResultException {
            LLVMAsForeignLibrary foreigns__ = LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
            return asI16(child0Value_, foreigns__, interop__, exception__);
        }

        /**
         * Slow path: cached list while uncached mode is off, then the uncached library, then
         * fallback; the chosen path's bit is set and its result returned.
         */
        private Object executeAndSpecialize(Object child0Value) {
            int state_0 = state_0_;
            // Clears a prepared state so the real value decides the bits.
            if ((state_0 & 0b1) != 0 /* is-aot-prepared */) {
                resetAOT_();
                state_0 = state_0_;
            }
            // Once bit 0b100 is on, the list is never rebuilt.
            if ((state_0 & 0b100) == 0 /* is-not-active uncached asI16 */) {
                // Repeats only when the compare-and-set loses a race with another thread.
                while (true) {
                    int count0_ = 0;
                    AsI160Data s0_ = AS_I160_CACHE_UPDATER.getVolatile(this);
                    AsI160Data s0_original = s0_;
                    // count0_ ends at the list length when no entry matches, for example 1 for a
                    // single entry.
                    for (; s0_ != null; s0_ = s0_.next_) {
                        if (s0_.foreigns_.accepts(child0Value)) {
                            if ((s0_.foreigns_.isForeign(child0Value))) {
                                break;
                            }
                        }
                        count0_++;
                    }
                    if (s0_ == null) {
                        // Builds a library bound to this value and adopts it under this node.
                        LLVMAsForeignLibrary foreigns__ = this.insert(LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.create(child0Value));
                        // New entries only for foreign values and while the list has fewer than
                        // three; the fourth unmatched receiver moves the node to uncached.
                        if ((foreigns__.isForeign(child0Value)) && count0_ < (3)) {
                            // Prepends a new entry that points at the old head.
                            s0_ = this.insert(new AsI160Data(s0_original));
                            s0_.foreigns_ = s0_.insert(Objects.requireNonNull(foreigns__, "Specialization 'asI16(Object, LLVMAsForeignLibrary, InteropLibrary, BranchProfile)' cache 'foreigns' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."));
                            InteropLibrary interop__ = s0_.insert(LLVMPolyglotAsPrimitiveFactory.INTEROP_LIBRARY_.createDispatched(3));
                            s0_.interop_ = interop__ = Objects.requireNonNull(interop__, "Specialization 'asI16(Object, LLVMAsForeignLibrary, InteropLibrary, BranchProfile)' cache 'interop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            BranchProfile exception__ = BranchProfile.create();
                            Objects.requireNonNull(exception__, "Specialization 'asI16(Object, LLVMAsForeignLibrary, InteropLibrary, BranchProfile)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.exception_ = exception__;
                            // Publishes the entry only if the head is unchanged since the scan;
                            // otherwise it rescans.
                            if (!AS_I160_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                continue;
                            }
                            // The cached bit is set after the entry is published.
                            state_0 = state_0 | 0b10 /* add-active cached asI16 */;
                            state_0_ = state_0;
                        }
                    }
                    // Null means the value is not foreign here or the list is full.
                    if (s0_ != null) {
                        return asI16(child0Value, s0_.foreigns_, s0_.interop_, s0_.exception_);
                    }
                    break;
                }
            }
            LLVMAsForeignLibrary foreigns__ = null;
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this);
            try {
                // The uncached library decides whether uncached mode or fallback applies.
                foreigns__ = LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
                if ((foreigns__.isForeign(child0Value))) {
                    InteropLibrary interop__ = this.insert(LLVMPolyglotAsPrimitiveFactory.INTEROP_LIBRARY_.createDispatched(3));
                    Objects.requireNonNull(interop__,
                                    "Specialization 'asI16(Object, LLVMAsForeignLibrary, InteropLibrary, BranchProfile)' cache 'interop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence makes the library's construction visible before the field that
                    // publishes it.
                    VarHandle.storeStoreFence();
                    this.asI161_interop_ = interop__;
                    BranchProfile exception__ = BranchProfile.create();
                    Objects.requireNonNull(exception__, "Specialization 'asI16(Object, LLVMAsForeignLibrary, InteropLibrary, BranchProfile)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.asI161_exception_ = exception__;
                    // Drops the cached list, since uncached mode now serves every foreign value.
                    this.asI160_cache = null;
                    // Clears 0b10 with mask 0xfffffffd and adds 0b100; for example 0b0010 becomes
                    // 0b0100.
                    state_0 = (state_0 & 0xfffffffd /* remove-active cached asI16 */) | 0b100
                                    /* add-active uncached asI16 */;
                    state_0_ = state_0;
                    return asI16(child0Value, foreigns__, interop__, exception__);
                }
            } finally {
                encapsulating_.set(prev_);
            }
            // Not foreign by the uncached library: fallback bit 0b1000 is set and onFallback
            // receives the value.
            state_0 = state_0 | 0b1000 /* add-active fallback */;
            state_0_ = state_0;
            return onFallback(child0Value);
        }

        /**
         * UNINITIALIZED with no path bit, MONOMORPHIC with one bit and at most one entry,
         * POLYMORPHIC otherwise.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1110) == 0 /* is-not-active any specialization */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & 0b1110 & ((state_0 & 0b1110) - 1)) == 0 /* is-single-active */) {
                // Example: cached alone, 0b10, with entries A then B is still POLYMORPHIC because
                // the list has two entries.
                AsI160Data s0_ = this.asI160_cache;
                if ((s0_ == null || s0_.next_ == null)) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Prepares the node by turning on fallback and the prepared bit, giving 0b1001 from state
         * 0; the caller holds the AST lock when the node is adoptable.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            assert !isAdoptable() || ((ReentrantLock) this.getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            // A prepared node is left unchanged.
            if ((state_0_ & 0b1) != 0 /* is-aot-prepared */) {
                return;
            }
            // Only fallback is pre-activated; cached and uncached need fields that are still
            // unset.
            state_0_ = state_0_ | 0b1000 /* add-active fallback */;
            int state_0 = state_0_;
            state_0 = state_0 | 0b1 /* add-aot-prepared */;
            state_0_ = state_0;
        }

        /**
         * Returns false only when uncached mode is off and the uncached library reports the value
         * foreign, so such values trigger respecialization instead of onFallback.
         */
        private boolean fallbackGuard_(int state_0, Object child0Value) {
            if (((state_0 & 0b100)) == 0 /* is-not-active uncached asI16 */ &&
                            ((LLVMAsForeignLibrary) LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached()).isForeign(child0Value)) {
                return false;
            }
            return true;
        }

        /**
         * Zeroes the state of a prepared node; an unprepared node keeps its bits.
         */
        private void resetAOT_() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-aot-prepared */) {
                return;
            }
            state_0_ = 0;
        }

        /**
         * Builds the node around its child; never returns null.
         */
        @NeverDefault
        public static LLVMPolyglotAsPrimitive.AsI16 create(LLVMExpressionNode child0) {
            return new AsI16NodeGen(child0);
        }

        /**
         * Cached entry for foreign 16-bit values, holding its own libraries and profile and a link
         * to the older entry; protected from replacement by DenyReplace.
         */
        @GeneratedBy(LLVMPolyglotAsPrimitive.AsI16.class)
        @DenyReplace
        private static final class AsI160Data extends Node implements SpecializationDataNode {

            /**
             * Older entry or null; set once in the constructor.
             */
            @Child AsI160Data next_;
            @Child LLVMAsForeignLibrary foreigns_;
            @Child InteropLibrary interop_;
            @CompilationFinal BranchProfile exception_;

            AsI160Data(AsI160Data next_) {
                this.next_ = next_;
            }

            /**
             * No cost of its own.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

    }

    /**
     * Node for the 32-bit result, using the same four-bit state layout as the 16-bit node and the
     * same path order; its int view returns a primitive int.
     */
    @GeneratedBy(LLVMPolyglotAsPrimitive.AsI32.class)
    public static final class AsI32NodeGen extends LLVMPolyglotAsPrimitive.AsI32 implements GenerateAOT.Provider {

        /**
         * Atomic handle on asI320_cache, used to publish a new head only if the head scanned is
         * still current.
         */
        static final InlineSupport.ReferenceField<AsI320Data> AS_I320_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asI320_cache", AsI320Data.class);

        /**
         * Operand of the node, evaluated once per public execute call.
         */
        @Child private LLVMExpressionNode child0_;
        /**
         * Path bits 0b1 prepared, 0b10 cached, 0b100 uncached, 0b1000 fallback; compilation-final.
         */
        @CompilationFinal private int state_0_;
        /**
         * Head of up to three cached entries, newest first.
         */
        @Child @InlineSupport.UnsafeAccessedField private AsI320Data asI320_cache;
        /**
         * Uncached interop library, stored after a store-store fence.
         */
        @Child private InteropLibrary asI321_interop_;
        /**
         * Profile for the uncached path, also stored after a fence.
         */
        @CompilationFinal private BranchProfile asI321_exception_;

        private AsI32NodeGen(LLVMExpressionNode child0) {
            this.child0_ = child0;
        }

        /**
         * Object view: cached, uncached, then fallback, with respecialization on a miss.
         */
        @Override
        @ExplodeLoop
        public Object executeGeneric(VirtualFrame frameValue) {
            int state_0 = state_0_;
            Object child0Value_ = child0_.executeGeneric(frameValue);
            // Prepared nodes specialize from the real value on their first interpreted run.
            if (CompilerDirectives.inInterpreter() && ((state_0 & 0b1)) != 0 /* is-aot-prepared */) {
                return executeAndSpecialize(child0Value_);
            }
            if (((state_0 & 0b1110)) != 0 /* is-active cached asI32 || uncached asI32 || fallback */) {
                if ((state_0 & 0b10) != 0 /* is-active cached asI32 */) {
                    // Walks at most three entries; the first that accepts the value and reports it
                    // foreign wins.
                    for (AsI320Data s0_ = asI320_cache; s0_ != null; s0_ = s0_.next_) {
                        if (s0_.foreigns_.accepts(child0Value_)) {
                            if ((s0_.foreigns_.isForeign(child0Value_))) {
                                return asI32(child0Value_, s0_.foreigns_, s0_.interop_, s0_.exception_);
                            }
                        }
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-active uncached asI32 */) {
                    // Gives the uncached library this node as its encapsulating node, and restores
                    // the previous one afterwards.
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node prev_ = encapsulating_.set(this);
                    try {
                        InteropLibrary interop__ = this.asI321_interop_;
                        if (interop__ != null) {
                            BranchProfile exception__ = this.asI321_exception_;
                            if (exception__ != null) {
                                LLVMAsForeignLibrary foreigns__ = LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
                                if ((foreigns__.isForeign(child0Value_))) {
                                    // Behind a boundary, so the generic library code is not
                                    // compiled into this path.
                                    return asI321Boundary(state_0, child0Value_, interop__, exception__);
                                }
                            }
                        }
                    } finally {
                        encapsulating_.set(prev_);
                    }
                }
                // fallbackGuard_ prevents a foreign value from being taken by onFallback while
                // uncached mode is off.
                if ((state_0 & 0b1000) != 0 /* is-active fallback */ && fallbackGuard_(state_0, child0Value_)) {
                    return onFallback(child0Value_);
                }
            }
            // Compiled code is invalidated before the node's state changes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(child0Value_);
        }

        /**
         * Object-returning boundary; it gets the uncached LLVMAsForeignLibrary itself and passes
         * it to asI32.
         */
        @TruffleBoundary
        private Object asI321Boundary(int state_0, Object child0Value_, InteropLibrary interop__, BranchProfile exception__) {
            LLVMAsForeignLibrary foreigns__ = LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
            return asI32(child0Value_, foreigns__, interop__, exception__);
        }

        /**
         * Boolean view: only fallback is tried directly; everything else respecializes and the
         * result goes through expectBoolean, which reports a non-boolean through
         * UnexpectedResultException.
         */
        @Override
        public boolean executeI1(VirtualFrame frameValue) throws UnexpectedResultException {
            int state_0 = state_0_;
            Object child0Value_ = child0_.executeGeneric(frameValue);
            if (CompilerDirectives.inInterpreter() && ((state_0 & 0b1)) != 0 /* is-aot-prepared */) {
                return LLVMTypesGen.expectBoolean(executeAndSpecialize(child0Value_));
            }
            if ((state_0 & 0b1000) != 0 /* is-active fallback */ && fallbackGuard_(state_0, child0Value_)) {
                return onFallback(child0Value_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return LLVMTypesGen.expectBoolean(executeAndSpecialize(child0Value_));
        }

        /**
         * Int view: fallback is left out of mask 0b110, so a value only fallback takes
         * respecializes on every call before expectInteger checks the result.
         */
        @Override
        @ExplodeLoop
        public int executeI32(VirtualFrame frameValue) throws UnexpectedResultException {
            int state_0 = state_0_;
            Object child0Value_ = child0_.executeGeneric(frameValue);
            if (CompilerDirectives.inInterpreter() && ((state_0 & 0b1)) != 0 /* is-aot-prepared */) {
                return LLVMTypesGen.expectInteger(executeAndSpecialize(child0Value_));
            }
            // Example: state 0b1100, uncached plus fallback, passes because bit 0b100 is set.
            if (((state_0 & 0b110)) != 0 /* is-active cached asI32 || uncached asI32 */) {
                if ((state_0 & 0b10) != 0 /* is-active cached asI32 */) {
                    // Newest-first walk of the cached list.
                    for (AsI320Data s0_ = asI320_cache; s0_ != null; s0_ = s0_.next_) {
                        if (s0_.foreigns_.accepts(child0Value_)) {
                            if ((s0_.foreigns_.isForeign(child0Value_))) {
                                return asI32(child0Value_, s0_.foreigns_, s0_.interop_, s0_.exception_);
                            }
                        }
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-active uncached asI32 */) {
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node prev_ = encapsulating_.set(this);
                    try {
                        InteropLibrary interop__ = this.asI321_interop_;
                        if (interop__ != null) {
                            BranchProfile exception__ = this.asI321_exception_;
                            if (exception__ != null) {
                                LLVMAsForeignLibrary foreigns__ = LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
                                if ((foreigns__.isForeign(child0Value_))) {
                                    // Int-returning boundary, so the result stays unboxed.
                                    return asI321Boundary0(state_0, child0Value_, interop__, exception__);
                                }
                            }
                        }
                    } finally {
                        encapsulating_.set(prev_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // expectInteger checks the type of the Object result.
            return LLVMTypesGen.expectInteger(executeAndSpecialize(child0Value_));
        }

        /**
         * Int-returning boundary for executeI32's uncached branch.
         */
        @TruffleBoundary
        private int asI321Boundary0(int state_0, Object child0Value_, InteropLibrary interop__, BranchProfile exception__) throws UnexpectedResultException {
            LLVMAsForeignLibrary foreigns__ = LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
            return asI32(child0Value_, foreigns__, interop__, exception__);
        }

        /**
         * Slow path: picks cached list, uncached library or fallback for the value, records the
         * bit and returns that path's result.
         */
        private Object executeAndSpecialize(Object child0Value) {
            int state_0 = state_0_;
            // Reset of a prepared state happens before any new bit is chosen.
            if ((state_0 & 0b1) != 0 /* is-aot-prepared */) {
                resetAOT_();
                state_0 = state_0_;
            }
            // Only while uncached mode is off is the cached list scanned or grown.
            if ((state_0 & 0b100) == 0 /* is-not-active uncached asI32 */) {
                // Retries only after a lost compare-and-set.
                while (true) {
                    int count0_ = 0;
                    AsI320Data s0_ = AS_I320_CACHE_UPDATER.getVolatile(this);
                    AsI320Data s0_original = s0_;
                    // count0_ counts entries scanned without a match.
                    for (; s0_ != null; s0_ = s0_.next_) {
                        if (s0_.foreigns_.accepts(child0Value)) {
                            if ((s0_.foreigns_.isForeign(child0Value))) {
                                break;
                            }
                        }
                        count0_++;
                    }
                    if (s0_ == null) {
                        // Receiver-bound library, adopted under this node.
                        LLVMAsForeignLibrary foreigns__ = this.insert(LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.create(child0Value));
                        // Example: list of two entries and a new foreign receiver gives count0_ 2,
                        // 2 < 3, so a third entry is added; a fourth receiver is refused.
                        if ((foreigns__.isForeign(child0Value)) && count0_ < (3)) {
                            // Prepends the entry ahead of the head read in this pass.
                            s0_ = this.insert(new AsI320Data(s0_original));
                            s0_.foreigns_ = s0_.insert(Objects.requireNonNull(foreigns__, "Specialization 'asI32(Object, LLVMAsForeignLibrary, InteropLibrary, BranchProfile)' cache 'foreigns' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."));
                            InteropLibrary interop__ = s0_.insert(LLVMPolyglotAsPrimitiveFactory.INTEROP_LIBRARY_.createDispatched(3));
                            s0_.interop_ = interop__ = Objects.requireNonNull(interop__, "Specialization 'asI32(Object, LLVMAsForeignLibrary, InteropLibrary, BranchProfile)' cache 'interop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            BranchProfile exception__ = BranchProfile.create();
                            Objects.requireNonNull(exception__, "Specialization 'asI32(Object, LLVMAsForeignLibrary, InteropLibrary, BranchProfile)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.exception_ = exception__;
                            // A lost race discards the new entry and rescans.
                            if (!AS_I320_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                continue;
                            }
                            // Bit 0b10 set once the entry is published.
                            state_0 = state_0 | 0b10 /* add-active cached asI32 */;
                            state_0_ = state_0;
                        }
                    }
                    // Null means no cached entry fits, so control moves to the uncached step.
                    if (s0_ != null) {
                        return asI32(child0Value, s0_.foreigns_, s0_.interop_, s0_.exception_);
                    }
                    break;
                }
            }
            LLVMAsForeignLibrary foreigns__ = null;
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this);
            try {
                // Uncached step: the uncached library decides between uncached mode and fallback.
                foreigns__ = LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
                if ((foreigns__.isForeign(child0Value))) {
                    InteropLibrary interop__ = this.insert(LLVMPolyglotAsPrimitiveFactory.INTEROP_LIBRARY_.createDispatched(3));
                    Objects.requireNonNull(interop__,
                                    "Specialization 'asI32(Object, LLVMAsForeignLibrary, InteropLibrary, BranchProfile)' cache 'interop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the library's construction before the field store that
                    // publishes it.
                    VarHandle.storeStoreFence();
                    this.asI321_interop_ = interop__;
                    BranchProfile exception__ = BranchProfile.create();
                    Objects.requireNonNull(exception__, "Specialization 'asI32(Object, LLVMAsForeignLibrary, InteropLibrary, BranchProfile)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.asI321_exception_ = exception__;
                    // Cached entries are released because uncached mode now serves every foreign
                    // value.
                    this.asI320_cache = null;
                    // Mask 0xfffffffd clears bit 0b10 and 0b100 is added; for example 0b1010
                    // becomes 0b1100.
                    state_0 = (state_0 & 0xfffffffd /* remove-active cached asI32 */) | 0b100
                                    /* add-active uncached asI32 */;
                    state_0_ = state_0;
                    return asI32(child0Value, foreigns__, interop__, exception__);
                }
            } finally {
                encapsulating_.set(prev_);
            }
            // Non-foreign values turn on fallback, bit 0b1000.
            state_0 = state_0 | 0b1000 /* add-active fallback */;
            state_0_ = state_0;
            return onFallback(child0Value);
        }

        /**
         * Classifies the node over mask 0b1110; for example 0b1000 alone is MONOMORPHIC, while
         * 0b1100 is POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1110) == 0 /* is-not-active any specialization */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & 0b1110 & ((state_0 & 0b1110) - 1)) == 0 /* is-single-active */) {
                // With one path bit set, only a list of two or more entries makes the node
                // polymorphic.
                AsI320Data s0_ = this.asI320_cache;
                if ((s0_ == null || s0_.next_ == null)) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Sets fallback and the prepared bit under the AST lock, giving 0b1001 from state 0.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            assert !isAdoptable() || ((ReentrantLock) this.getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            // Already prepared nodes are left alone.
            if ((state_0_ & 0b1) != 0 /* is-aot-prepared */) {
                return;
            }
            state_0_ = state_0_ | 0b1000 /* add-active fallback */;
            int state_0 = state_0_;
            state_0 = state_0 | 0b1 /* add-aot-prepared */;
            state_0_ = state_0;
        }

        /**
         * Returns false for a value the uncached library reports foreign while uncached mode is
         * off, forcing respecialization.
         */
        private boolean fallbackGuard_(int state_0, Object child0Value) {
            if (((state_0 & 0b100)) == 0 /* is-not-active uncached asI32 */ &&
                            ((LLVMAsForeignLibrary) LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached()).isForeign(child0Value)) {
                return false;
            }
            return true;
        }

        /**
         * Zeroes a prepared node's state; no effect otherwise.
         */
        private void resetAOT_() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-aot-prepared */) {
                return;
            }
            state_0_ = 0;
        }

        /**
         * Builds the node around its child; never returns null.
         */
        @NeverDefault
        public static LLVMPolyglotAsPrimitive.AsI32 create(LLVMExpressionNode child0) {
            return new AsI32NodeGen(child0);
        }

        /**
         * Cached entry for foreign 32-bit values with its own libraries, profile and link to the
         * older entry; DenyReplace keeps node replacement from swapping it.
         */
        @GeneratedBy(LLVMPolyglotAsPrimitive.AsI32.class)
        @DenyReplace
        private static final class AsI320Data extends Node implements SpecializationDataNode {

            /**
             * Older entry, or null at the end of the list.
             */
            @Child AsI320Data next_;
            @Child LLVMAsForeignLibrary foreigns_;
            @Child InteropLibrary interop_;
            @CompilationFinal BranchProfile exception_;

            AsI320Data(AsI320Data next_) {
                this.next_ = next_;
            }

            /**
             * No cost of its own.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

    }

    /**
     * Node for the 64-bit result, with the four-bit state layout and path order of the 16- and
     * 32-bit nodes; its long view returns a primitive long.
     */
    @GeneratedBy(LLVMPolyglotAsPrimitive.AsI64.class)
    public static final class AsI64NodeGen extends LLVMPolyglotAsPrimitive.AsI64 implements GenerateAOT.Provider {

        /**
         * Atomic handle on asI640_cache for race-free list updates.
         */
        static final InlineSupport.ReferenceField<AsI640Data> AS_I640_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asI640_cache", AsI640Data.class);

        /**
         * Operand, evaluated once per public execute call.
         */
        @Child private LLVMExpressionNode child0_;
        /**
         * Compilation-final path bits, zero before the first execution.
         */
        @CompilationFinal private int state_0_;
        /**
         * Cached list of at most three entries, cleared in uncached mode.
         */
        @Child @InlineSupport.UnsafeAccessedField private AsI640Data asI640_cache;
        /**
         * Interop library for uncached mode, null until published.
         */
        @Child private InteropLibrary asI641_interop_;
        /**
         * Profile for uncached mode, null until published.
         */
        @CompilationFinal private BranchProfile asI641_exception_;

        private AsI64NodeGen(LLVMExpressionNode child0) {
            this.child0_ = child0;
        }

        /**
         * Object view of the 64-bit node: cached list, uncached library, fallback, then
         * respecialization.
         */
        @Override
        @ExplodeLoop
        public Object executeGeneric(VirtualFrame frameValue) {
            int state_0 = state_0_;
            Object child0Value_ = child0_.executeGeneric(frameValue);
            // In the interpreter a prepared node respecializes from the real value.
            if (CompilerDirectives.inInterpreter() && ((state_0 & 0b1)) != 0 /* is-aot-prepared */) {
                return executeAndSpecialize(child0Value_);
            }
            if (((state_0 & 0b1110)) != 0 /* is-active cached asI64 || uncached asI64 || fallback */) {
                if ((state_0 & 0b10) != 0 /* is-active cached asI64 */) {
                    // Newest entry first; an entry is used only if it accepts the value and
                    // reports it foreign.
                    for (AsI640Data s0_ = asI640_cache; s0_ != null; s0_ = s0_.next_) {
                        if (s0_.foreigns_.accepts(child0Value_)) {
                            if ((s0_.foreigns_.isForeign(child0Value_))) {
                                return asI64(child0Value_, s0_.foreigns_, s0_.interop_, s0_.exception_);
                            }
                        }
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-active uncached asI64 */) {
                    // Sets this node as encapsulating node for the uncached library calls and
                    // restores the previous node in finally.
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node prev_ = encapsulating_.set(this);
                    try {
                        InteropLibrary interop__ = this.asI641_interop_;
                        // A null field means the uncached path is not fully visible to this thread
                        // yet.
                        if (interop__ != null) {
                            BranchProfile exception__ = this.asI641_exception_;
                            if (exception__ != null) {
                                LLVMAsForeignLibrary foreigns__ = LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
                                if ((foreigns__.isForeign(child0Value_))) {
                                    // Boundary keeps the uncached conversion out of compiled code.
                                    return asI641Boundary(state_0, child0Value_, interop__, exception__);
                                }
                            }
                        }
                    } finally {
                        encapsulating_.set(prev_);
                    }
                }
                // Example: with only fallback on and a non-foreign value, fallbackGuard_ returns
                // true and onFallback receives the value.
                if ((state_0 & 0b1000) != 0 /* is-active fallback */ && fallbackGuard_(state_0, child0Value_)) {
                    return onFallback(child0Value_);
                }
            }
            // Invalidate before changing state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(child0Value_);
        }

        /**
         * Object boundary; fetches the uncached LLVMAsForeignLibrary and passes it to asI64.
         */
        @TruffleBoundary
        private Object asI641Boundary(int state_0, Object child0Value_, InteropLibrary interop__, BranchProfile exception__) {
            LLVMAsForeignLibrary foreigns__ = LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
            return asI64(child0Value_, foreigns__, interop__, exception__);
        }

        /**
         * Boolean view: only the fallback path is tried directly, since the foreign path yields a
         * long; otherwise expectBoolean checks a respecialized result.
         */
        @Override
        public boolean executeI1(VirtualFrame frameValue) throws UnexpectedResultException {
            int state_0 = state_0_;
            Object child0Value_ = child0_.executeGeneric(frameValue);
            if (CompilerDirectives.inInterpreter() && ((state_0 & 0b1)) != 0 /* is-aot-prepared */) {
                return LLVMTypesGen.expectBoolean(executeAndSpecialize(child0Value_));
            }
            if ((state_0 & 0b1000) != 0 /* is-active fallback */ && fallbackGuard_(state_0, child0Value_)) {
                return onFallback(child0Value_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return LLVMTypesGen.expectBoolean(executeAndSpecialize(child0Value_));
        }

        /**
         * Long view over paths 0b110: fallback is not tried, so a value only fallback takes
         * respecializes each time and expectLong checks the result.
         */
        @Override
        @ExplodeLoop
        public long executeI64(VirtualFrame frameValue) throws UnexpectedResultException {
            int state_0 = state_0_;
            Object child0Value_ = child0_.executeGeneric(frameValue);
            if (CompilerDirectives.inInterpreter() && ((state_0 & 0b1)) != 0 /* is-aot-prepared */) {
                return LLVMTypesGen.expectLong(executeAndSpecialize(child0Value_));
            }
            // Example: state 0b1010, cached plus fallback, enters because bit 0b10 is set.
            if (((state_0 & 0b110)) != 0 /* is-active cached asI64 || uncached asI64 */) {
                if ((state_0 & 0b10) != 0 /* is-active cached asI64 */) {
                    // Same newest-first walk, unrolled in compiled code.
                    for (AsI640Data s0_ = asI640_cache; s0_ != null; s0_ = s0_.next_) {
                        if (s0_.foreigns_.accepts(child0Value_)) {
                            if ((s0_.foreigns_.isForeign(child0Value_))) {
                                return asI64(child0Value_, s0_.foreigns_, s0_.interop_, s0_.exception_);
                            }
                        }
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-active uncached asI64 */) {
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node prev_ = encapsulating_.set(this);
                    try {
                        InteropLibrary interop__ = this.asI641_interop_;
                        if (interop__ != null) {
                            BranchProfile exception__ = this.asI641_exception_;
                            if (exception__ != null) {
                                LLVMAsForeignLibrary foreigns__ = LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
                                if ((foreigns__.isForeign(child0Value_))) {
                                    // Long-returning boundary, so the result is not boxed.
                                    return asI641Boundary0(state_0, child0Value_, interop__, exception__);
                                }
                            }
                        }
                    } finally {
                        encapsulating_.set(prev_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // expectLong checks the Object result before it is returned as a long.
            return LLVMTypesGen.expectLong(executeAndSpecialize(child0Value_));
        }

        /**
         * Long-returning boundary for executeI64's uncached branch.
         */
        @TruffleBoundary
        private long asI641Boundary0(int state_0, Object child0Value_, InteropLibrary interop__, BranchProfile exception__) throws UnexpectedResultException {
            LLVMAsForeignLibrary foreigns__ = LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
            return asI64(child0Value_, foreigns__, interop__, exception__);
        }

        /**
         * Slow path for the 64-bit node: cached list while allowed, then uncached, then fallback.
         */
        private Object executeAndSpecialize(Object child0Value) {
            int state_0 = state_0_;
            // A prepared node's state is cleared before specializing.
            if ((state_0 & 0b1) != 0 /* is-aot-prepared */) {
                resetAOT_();
                state_0 = state_0_;
            }
            // The list is used only while bit 0b100 is off.
            if ((state_0 & 0b100) == 0 /* is-not-active uncached asI64 */) {
                // Reruns the scan after a lost compare-and-set.
                while (true) {
                    int count0_ = 0;
                    AsI640Data s0_ = AS_I640_CACHE_UPDATER.getVolatile(this);
                    AsI640Data s0_original = s0_;
                    // count0_ reaches the list length when no entry matches.
                    for (; s0_ != null; s0_ = s0_.next_) {
                        if (s0_.foreigns_.accepts(child0Value)) {
                            if ((s0_.foreigns_.isForeign(child0Value))) {
                                break;
                            }
                        }
                        count0_++;
                    }
                    if (s0_ == null) {
                        // Receiver-bound library, inserted under this node.
                        LLVMAsForeignLibrary foreigns__ = this.insert(LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.create(child0Value));
                        // Entries are added for foreign values only, and only while count0_ is
                        // below 3.
                        if ((foreigns__.isForeign(child0Value)) && count0_ < (3)) {
                            // Prepends the new entry to the head read in this pass.
                            s0_ = this.insert(new AsI640Data(s0_original));
                            s0_.foreigns_ = s0_.insert(Objects.requireNonNull(foreigns__, "Specialization 'asI64(Object, LLVMAsForeignLibrary, InteropLibrary, BranchProfile)' cache 'foreigns' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."));
                            InteropLibrary interop__ = s0_.insert(LLVMPolyglotAsPrimitiveFactory.INTEROP_LIBRARY_.createDispatched(3));
                            s0_.interop_ = interop__ = Objects.requireNonNull(interop__, "Specialization 'asI64(Object, LLVMAsForeignLibrary, InteropLibrary, BranchProfile)' cache 'interop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            BranchProfile exception__ = BranchProfile.create();
                            Objects.requireNonNull(exception__, "Specialization 'asI64(Object, LLVMAsForeignLibrary, InteropLibrary, BranchProfile)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.exception_ = exception__;
                            // Publishes only if no other thread changed the head; otherwise it
                            // rescans.
                            if (!AS_I640_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                continue;
                            }
                            // Cached bit set after publication.
                            state_0 = state_0 | 0b10 /* add-active cached asI64 */;
                            state_0_ = state_0;
                        }
                    }
                    // Null sends the value on to the uncached step.
                    if (s0_ != null) {
                        return asI64(child0Value, s0_.foreigns_, s0_.interop_, s0_.exception_);
                    }
                    break;
                }
            }
            LLVMAsForeignLibrary foreigns__ = null;
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this);
            try {
                // The uncached library decides whether uncached mode applies.
                foreigns__ = LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
                if ((foreigns__.isForeign(child0Value))) {
                    InteropLibrary interop__ = this.insert(LLVMPolyglotAsPrimitiveFactory.INTEROP_LIBRARY_.createDispatched(3));
                    Objects.requireNonNull(interop__,
                                    "Specialization 'asI64(Object, LLVMAsForeignLibrary, InteropLibrary, BranchProfile)' cache 'interop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Fence before the field store that publishes the library to other threads.
                    VarHandle.storeStoreFence();
                    this.asI641_interop_ = interop__;
                    BranchProfile exception__ = BranchProfile.create();
                    Objects.requireNonNull(exception__, "Specialization 'asI64(Object, LLVMAsForeignLibrary, InteropLibrary, BranchProfile)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.asI641_exception_ = exception__;
                    // Drops the cached list for uncached mode.
                    this.asI640_cache = null;
                    // Clears 0b10 with 0xfffffffd and adds 0b100; for example 0b1010 becomes
                    // 0b1100.
                    state_0 = (state_0 & 0xfffffffd /* remove-active cached asI64 */) | 0b100
                                    /* add-active uncached asI64 */;
                    state_0_ = state_0;
                    return asI64(child0Value, foreigns__, interop__, exception__);
                }
            } finally {
                encapsulating_.set(prev_);
            }
            // Non-foreign value: fallback bit 0b1000 is set.
            state_0 = state_0 | 0b1000 /* add-active fallback */;
            state_0_ = state_0;
            return onFallback(child0Value);
        }

        /**
         * Cost from the path bits and list length; for example no bits gives UNINITIALIZED and
         * uncached alone gives MONOMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1110) == 0 /* is-not-active any specialization */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & 0b1110 & ((state_0 & 0b1110) - 1)) == 0 /* is-single-active */) {
                // With one bit set, a list of two or more entries still counts as polymorphic.
                AsI640Data s0_ = this.asI640_cache;
                if ((s0_ == null || s0_.next_ == null)) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Marks the node prepared with fallback on, 0b1001 from state 0, under the AST lock.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            assert !isAdoptable() || ((ReentrantLock) this.getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            // Early return keeps repeated preparation from changing state.
            if ((state_0_ & 0b1) != 0 /* is-aot-prepared */) {
                return;
            }
            state_0_ = state_0_ | 0b1000 /* add-active fallback */;
            int state_0 = state_0_;
            state_0 = state_0 | 0b1 /* add-aot-prepared */;
            state_0_ = state_0;
        }

        /**
         * Returns false for a foreign value while uncached mode is off, so the caller
         * respecializes instead of using fallback.
         */
        private boolean fallbackGuard_(int state_0, Object child0Value) {
            if (((state_0 & 0b100)) == 0 /* is-not-active uncached asI64 */ &&
                            ((LLVMAsForeignLibrary) LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached()).isForeign(child0Value)) {
                return false;
            }
            return true;
        }

        /**
         * Resets a prepared node's state to 0.
         */
        private void resetAOT_() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-aot-prepared */) {
                return;
            }
            state_0_ = 0;
        }

        /**
         * Builds the node around its child; never returns null.
         */
        @NeverDefault
        public static LLVMPolyglotAsPrimitive.AsI64 create(LLVMExpressionNode child0) {
            return new AsI64NodeGen(child0);
        }

        /**
         * Cached entry for foreign 64-bit values: receiver-bound library, interop library, profile
         * and link.
         */
        @GeneratedBy(LLVMPolyglotAsPrimitive.AsI64.class)
        @DenyReplace
        private static final class AsI640Data extends Node implements SpecializationDataNode {

            /**
             * Older entry, or null at the tail.
             */
            @Child AsI640Data next_;
            @Child LLVMAsForeignLibrary foreigns_;
            @Child InteropLibrary interop_;
            @CompilationFinal BranchProfile exception_;

            AsI640Data(AsI640Data next_) {
                this.next_ = next_;
            }

            /**
             * No cost of its own.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

    }

    /**
     * Node for the float result, with the four-bit state layout and path order of the integer
     * nodes other than the 8-bit one; its float view returns a primitive float.
     */
    @GeneratedBy(LLVMPolyglotAsPrimitive.AsFloat.class)
    public static final class AsFloatNodeGen extends LLVMPolyglotAsPrimitive.AsFloat implements GenerateAOT.Provider {

        /**
         * Atomic handle on asFloat0_cache, used by specialization to read and publish the list
         * head.
         */
        static final InlineSupport.ReferenceField<AsFloat0Data> AS_FLOAT0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asFloat0_cache",
                        AsFloat0Data.class);

        /**
         * Operand, evaluated once per public execute call.
         */
        @Child private LLVMExpressionNode child0_;
        /**
         * Compilation-final path bits for the float node.
         */
        @CompilationFinal private int state_0_;
        /**
         * Up to three cached entries, newest first; cleared in uncached mode.
         */
        @Child @InlineSupport.UnsafeAccessedField private AsFloat0Data asFloat0_cache;
        /**
         * Uncached interop library, null until published after a fence.
         */
        @Child private InteropLibrary asFloat1_interop_;
        /**
         * Uncached profile, null until published after a fence.
         */
        @CompilationFinal private BranchProfile asFloat1_exception_;

        private AsFloatNodeGen(LLVMExpressionNode child0) {
            this.child0_ = child0;
        }

        /**
         * Object view of the float node: cached list, uncached library, fallback, then
         * respecialization.
         */
        @Override
        @ExplodeLoop
        public Object executeGeneric(VirtualFrame frameValue) {
            int state_0 = state_0_;
            Object child0Value_ = child0_.executeGeneric(frameValue);
            // Prepared nodes specialize on their first interpreted run.
            if (CompilerDirectives.inInterpreter() && ((state_0 & 0b1)) != 0 /* is-aot-prepared */) {
                return executeAndSpecialize(child0Value_);
            }
            if (((state_0 & 0b1110)) != 0 /* is-active cached asFloat || uncached asFloat || fallback */) {
                if ((state_0 & 0b10) != 0 /* is-active cached asFloat */) {
                    // The first entry that accepts the value and reports it foreign supplies the
                    // libraries.
                    for (AsFloat0Data s0_ = asFloat0_cache; s0_ != null; s0_ = s0_.next_) {
                        if (s0_.foreigns_.accepts(child0Value_)) {
                            if ((s0_.foreigns_.isForeign(child0Value_))) {
                                return asFloat(child0Value_, s0_.foreigns_, s0_.interop_, s0_.exception_);
                            }
                        }
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-active uncached asFloat */) {
                    // Uncached library calls run with this node as encapsulating node, restored
                    // afterwards.
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node prev_ = encapsulating_.set(this);
                    try {
                        InteropLibrary interop__ = this.asFloat1_interop_;
                        // Both uncached fields must be visible before the uncached branch is used.
                        if (interop__ != null) {
                            BranchProfile exception__ = this.asFloat1_exception_;
                            if (exception__ != null) {
                                LLVMAsForeignLibrary foreigns__ = LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
                                if ((foreigns__.isForeign(child0Value_))) {
                                    // The boundary keeps the uncached conversion out of compiled
                                    // code.
                                    return asFloat1Boundary(state_0, child0Value_, interop__, exception__);
                                }
                            }
                        }
                    } finally {
                        encapsulating_.set(prev_);
                    }
                }
                // Example: with fallback and uncached both on, a non-foreign value passes the
                // guard and reaches onFallback.
                if ((state_0 & 0b1000) != 0 /* is-active fallback */ && fallbackGuard_(state_0, child0Value_)) {
                    return onFallback(child0Value_);
                }
            }
            // Invalidate before changing state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(child0Value_);
        }

        /**
         * Object boundary for the float node; fetches the uncached LLVMAsForeignLibrary and passes
         * it to asFloat.
         */
        @TruffleBoundary
        private Object asFloat1Boundary(int state_0, Object child0Value_, InteropLibrary interop__, BranchProfile exception__) {
            LLVMAsForeignLibrary foreigns__ = LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
            return asFloat(child0Value_, foreigns__, interop__, exception__);
        }

        /**
         * Boolean view: only fallback is tried directly; other values respecialize and
         * expectBoolean checks the result.
         */
        @Override
        public boolean executeI1(VirtualFrame frameValue) throws UnexpectedResultException {
            int state_0 = state_0_;
            Object child0Value_ = child0_.executeGeneric(frameValue);
            if (CompilerDirectives.inInterpreter() && ((state_0 & 0b1)) != 0 /* is-aot-prepared */) {
                return LLVMTypesGen.expectBoolean(executeAndSpecialize(child0Value_));
            }
            if ((state_0 & 0b1000) != 0 /* is-active fallback */ && fallbackGuard_(state_0, child0Value_)) {
                return onFallback(child0Value_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return LLVMTypesGen.expectBoolean(executeAndSpecialize(child0Value_));
        }

        /**
         * Float view over paths 0b110; fallback is not tried, so such values respecialize each
         * call and expectFloat checks the result.
         */
        @Override
        @ExplodeLoop
        public float executeFloat(VirtualFrame frameValue) throws UnexpectedResultException {
            int state_0 = state_0_;
            Object child0Value_ = child0_.executeGeneric(frameValue);
            if (CompilerDirectives.inInterpreter() && ((state_0 & 0b1)) != 0 /* is-aot-prepared */) {
                return LLVMTypesGen.expectFloat(executeAndSpecialize(child0Value_));
            }
            // Example: state 0b0010, cached only, enters and walks the list.
            if (((state_0 & 0b110)) != 0 /* is-active cached asFloat || uncached asFloat */) {
                if ((state_0 & 0b10) != 0 /* is-active cached asFloat */) {
                    // Newest-first walk, unrolled in compiled code.
                    for (AsFloat0Data s0_ = asFloat0_cache; s0_ != null; s0_ = s0_.next_) {
                        if (s0_.foreigns_.accepts(child0Value_)) {
                            if ((s0_.foreigns_.isForeign(child0Value_))) {
                                return asFloat(child0Value_, s0_.foreigns_, s0_.interop_, s0_.exception_);
                            }
                        }
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-active uncached asFloat */) {
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node prev_ = encapsulating_.set(this);
                    try {
                        InteropLibrary interop__ = this.asFloat1_interop_;
                        if (interop__ != null) {
                            BranchProfile exception__ = this.asFloat1_exception_;
                            if (exception__ != null) {
                                LLVMAsForeignLibrary foreigns__ = LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
                                if ((foreigns__.isForeign(child0Value_))) {
                                    // Float-returning boundary, so no boxing occurs on this
                                    // branch.
                                    return asFloat1Boundary0(state_0, child0Value_, interop__, exception__);
                                }
                            }
                        }
                    } finally {
                        encapsulating_.set(prev_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // expectFloat checks the Object result before it is returned as a float.
            return LLVMTypesGen.expectFloat(executeAndSpecialize(child0Value_));
        }

        /**
         * Float-returning boundary for executeFloat's uncached branch.
         */
        @TruffleBoundary
        private float asFloat1Boundary0(int state_0, Object child0Value_, InteropLibrary interop__, BranchProfile exception__) throws UnexpectedResultException {
            LLVMAsForeignLibrary foreigns__ = LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
            return asFloat(child0Value_, foreigns__, interop__, exception__);
        }

        /**
         * Slow path for the float node: cached list, then uncached, then fallback, recording the
         * chosen bit.
         */
        private Object executeAndSpecialize(Object child0Value) {
            int state_0 = state_0_;
            // Clears a prepared state before choosing.
            if ((state_0 & 0b1) != 0 /* is-aot-prepared */) {
                resetAOT_();
                state_0 = state_0_;
            }
            // Skips the list once uncached mode is on.
            if ((state_0 & 0b100) == 0 /* is-not-active uncached asFloat */) {
                // Loops again only after losing a compare-and-set race.
                while (true) {
                    int count0_ = 0;
                    AsFloat0Data s0_ = AS_FLOAT0_CACHE_UPDATER.getVolatile(this);
                    AsFloat0Data s0_original = s0_;
                    // count0_ counts unmatched entries.
                    for (; s0_ != null; s0_ = s0_.next_) {
                        if (s0_.foreigns_.accepts(child0Value)) {
                            if ((s0_.foreigns_.isForeign(child0Value))) {
                                break;
                            }
                        }
                        count0_++;
                    }
                    if (s0_ == null) {
                        // Library bound to this value and adopted under this node.
                        LLVMAsForeignLibrary foreigns__ = this.insert(LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.create(child0Value));
                        // Example: an empty list gives count0_ 0, so the first foreign receiver
                        // becomes the first entry.
                        if ((foreigns__.isForeign(child0Value)) && count0_ < (3)) {
                            // Prepends the entry in front of the scanned head.
                            s0_ = this.insert(new AsFloat0Data(s0_original));
                            s0_.foreigns_ = s0_.insert(Objects.requireNonNull(foreigns__, "Specialization 'asFloat(Object, LLVMAsForeignLibrary, InteropLibrary, BranchProfile)' cache 'foreigns' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."));
                            InteropLibrary interop__ = s0_.insert(LLVMPolyglotAsPrimitiveFactory.INTEROP_LIBRARY_.createDispatched(3));
                            s0_.interop_ = interop__ = Objects.requireNonNull(interop__, "Specialization 'asFloat(Object, LLVMAsForeignLibrary, InteropLibrary, BranchProfile)' cache 'interop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            BranchProfile exception__ = BranchProfile.create();
                            Objects.requireNonNull(exception__, "Specialization 'asFloat(Object, LLVMAsForeignLibrary, InteropLibrary, BranchProfile)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.exception_ = exception__;
                            // A changed head means another thread specialized; the loop rescans.
                            if (!AS_FLOAT0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                continue;
                            }
                            // Cached bit set after the entry is visible.
                            state_0 = state_0 | 0b10 /* add-active cached asFloat */;
                            state_0_ = state_0;
                        }
                    }
                    // Null passes the value to the uncached step.
                    if (s0_ != null) {
                        return asFloat(child0Value, s0_.foreigns_, s0_.interop_, s0_.exception_);
                    }
                    break;
                }
            }
            LLVMAsForeignLibrary foreigns__ = null;
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this);
            try {
                // Uncached step decided by the uncached library.
                foreigns__ = LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
                if ((foreigns__.isForeign(child0Value))) {
                    InteropLibrary interop__ = this.insert(LLVMPolyglotAsPrimitiveFactory.INTEROP_LIBRARY_.createDispatched(3));
                    Objects.requireNonNull(interop__,
                                    "Specialization 'asFloat(Object, LLVMAsForeignLibrary, InteropLibrary, BranchProfile)' cache 'interop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Fence before publishing the library through its field.
                    VarHandle.storeStoreFence();
                    this.asFloat1_interop_ = interop__;
                    BranchProfile exception__ = BranchProfile.create();
                    Objects.requireNonNull(exception__, "Specialization 'asFloat(Object, LLVMAsForeignLibrary, InteropLibrary, BranchProfile)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.asFloat1_exception_ = exception__;
                    // The cached list is dropped for uncached mode.
                    this.asFloat0_cache = null;
                    // 0xfffffffd clears 0b10 and 0b100 is added; for example 0b0010 becomes
                    // 0b0100.
                    state_0 = (state_0 & 0xfffffffd /* remove-active cached asFloat */) | 0b100
                                    /* add-active uncached asFloat */;
                    state_0_ = state_0;
                    return asFloat(child0Value, foreigns__, interop__, exception__);
                }
            } finally {
                encapsulating_.set(prev_);
            }
            // Non-foreign value: fallback bit 0b1000 is set.
            state_0 = state_0 | 0b1000 /* add-active fallback */;
            state_0_ = state_0;
            return onFallback(child0Value);
        }

        /**
         * Cost from the path bits and list length; for example fallback alone, 0b1000, is
         * MONOMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1110) == 0 /* is-not-active any specialization */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & 0b1110 & ((state_0 & 0b1110) - 1)) == 0 /* is-single-active */) {
                // One path bit set: monomorphic unless the list holds two or more entries.
                AsFloat0Data s0_ = this.asFloat0_cache;
                if ((s0_ == null || s0_.next_ == null)) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Turns on fallback and the prepared bit under the AST lock, giving 0b1001 from state 0.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            assert !isAdoptable() || ((ReentrantLock) this.getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            // Prepared nodes are not changed again.
            if ((state_0_ & 0b1) != 0 /* is-aot-prepared */) {
                return;
            }
            state_0_ = state_0_ | 0b1000 /* add-active fallback */;
            int state_0 = state_0_;
            state_0 = state_0 | 0b1 /* add-aot-prepared */;
            state_0_ = state_0;
        }

        /**
         * Returns false for a foreign value while uncached mode is off, so onFallback never
         * receives values a foreign path should handle.
         */
        private boolean fallbackGuard_(int state_0, Object child0Value) {
            if (((state_0 & 0b100)) == 0 /* is-not-active uncached asFloat */ &&
                            ((LLVMAsForeignLibrary) LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached()).isForeign(child0Value)) {
                return false;
            }
            return true;
        }

        /**
         * Zeroes a prepared node's state.
         */
        private void resetAOT_() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-aot-prepared */) {
                return;
            }
            state_0_ = 0;
        }

        /**
         * Builds the node around its child; never returns null.
         */
        @NeverDefault
        public static LLVMPolyglotAsPrimitive.AsFloat create(LLVMExpressionNode child0) {
            return new AsFloatNodeGen(child0);
        }

        /**
         * Cached entry for foreign float values, holding its libraries, profile and link to the
         * older entry.
         */
        @GeneratedBy(LLVMPolyglotAsPrimitive.AsFloat.class)
        @DenyReplace
        private static final class AsFloat0Data extends Node implements SpecializationDataNode {

            /**
             * Older entry, or null at the tail.
             */
            @Child AsFloat0Data next_;
            @Child LLVMAsForeignLibrary foreigns_;
            @Child InteropLibrary interop_;
            @CompilationFinal BranchProfile exception_;

            AsFloat0Data(AsFloat0Data next_) {
                this.next_ = next_;
            }

            /**
             * No cost of its own.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

    }

    /**
     * Node for the double result, with the four-bit state layout and path order of the float node;
     * its double view returns a primitive double.
     */
    @GeneratedBy(LLVMPolyglotAsPrimitive.AsDouble.class)
    public static final class AsDoubleNodeGen extends LLVMPolyglotAsPrimitive.AsDouble implements GenerateAOT.Provider {

        /**
         * Atomic handle on asDouble0_cache for publishing list heads with compare-and-set.
         */
        static final InlineSupport.ReferenceField<AsDouble0Data> AS_DOUBLE0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "asDouble0_cache",
                        AsDouble0Data.class);

        /**
         * Operand, evaluated once per public execute call.
         */
        @Child private LLVMExpressionNode child0_;
        /**
         * Compilation-final path bits for the double node.
         */
        @CompilationFinal private int state_0_;
        /**
         * At most three cached entries, newest first; null in uncached mode.
         */
        @Child @InlineSupport.UnsafeAccessedField private AsDouble0Data asDouble0_cache;
        /**
         * Uncached interop library, null until published.
         */
        @Child private InteropLibrary asDouble1_interop_;
        /**
         * Uncached profile, null until published.
         */
        @CompilationFinal private BranchProfile asDouble1_exception_;

        private AsDoubleNodeGen(LLVMExpressionNode child0) {
            this.child0_ = child0;
        }

        /**
         * Object view of the double node: cached list, uncached library, fallback, then
         * respecialization.
         */
        @Override
        @ExplodeLoop
        public Object executeGeneric(VirtualFrame frameValue) {
            int state_0 = state_0_;
            Object child0Value_ = child0_.executeGeneric(frameValue);
            // Prepared nodes specialize from the real value on their first interpreted run.
            if (CompilerDirectives.inInterpreter() && ((state_0 & 0b1)) != 0 /* is-aot-prepared */) {
                return executeAndSpecialize(child0Value_);
            }
            if (((state_0 & 0b1110)) != 0 /* is-active cached asDouble || uncached asDouble || fallback */) {
                if ((state_0 & 0b10) != 0 /* is-active cached asDouble */) {
                    // Entries are tried newest first; both accepts and isForeign must hold.
                    for (AsDouble0Data s0_ = asDouble0_cache; s0_ != null; s0_ = s0_.next_) {
                        if (s0_.foreigns_.accepts(child0Value_)) {
                            if ((s0_.foreigns_.isForeign(child0Value_))) {
                                return asDouble(child0Value_, s0_.foreigns_, s0_.interop_, s0_.exception_);
                            }
                        }
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-active uncached asDouble */) {
                    // This node is the encapsulating node for the uncached library calls until the
                    // finally block restores the previous one.
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node prev_ = encapsulating_.set(this);
                    try {
                        InteropLibrary interop__ = this.asDouble1_interop_;
                        // Skips the uncached branch while either field is still null.
                        if (interop__ != null) {
                            BranchProfile exception__ = this.asDouble1_exception_;
                            if (exception__ != null) {
                                LLVMAsForeignLibrary foreigns__ = LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
                                if ((foreigns__.isForeign(child0Value_))) {
                                    // The boundary keeps the uncached conversion out of compiled
                                    // code.
                                    return asDouble1Boundary(state_0, child0Value_, interop__, exception__);
                                }
                            }
                        }
                    } finally {
                        encapsulating_.set(prev_);
                    }
                }
                // fallbackGuard_ sends foreign values back to specialization while uncached mode
                // is off.
                if ((state_0 & 0b1000) != 0 /* is-active fallback */ && fallbackGuard_(state_0, child0Value_)) {
                    return onFallback(child0Value_);
                }
            }
            // Invalidate before changing state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(child0Value_);
        }

        /**
         * Object boundary for the double node; fetches the uncached LLVMAsForeignLibrary and
         * passes it to asDouble.
         */
        @TruffleBoundary
        private Object asDouble1Boundary(int state_0, Object child0Value_, InteropLibrary interop__, BranchProfile exception__) {
            LLVMAsForeignLibrary foreigns__ = LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
            return asDouble(child0Value_, foreigns__, interop__, exception__);
        }

        /**
         * Boolean view: only fallback is tried directly; other values respecialize and
         * expectBoolean checks the result.
         */
        @Override
        public boolean executeI1(VirtualFrame frameValue) throws UnexpectedResultException {
            int state_0 = state_0_;
            Object child0Value_ = child0_.executeGeneric(frameValue);
            if (CompilerDirectives.inInterpreter() && ((state_0 & 0b1)) != 0 /* is-aot-prepared */) {
                return LLVMTypesGen.expectBoolean(executeAndSpecialize(child0Value_));
            }
            if ((state_0 & 0b1000) != 0 /* is-active fallback */ && fallbackGuard_(state_0, child0Value_)) {
                return onFallback(child0Value_);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return LLVMTypesGen.expectBoolean(executeAndSpecialize(child0Value_));
        }

        /**
         * Double view over paths 0b110; fallback is not tried, so such values respecialize each
         * call and expectDouble checks the result.
         */
        @Override
        @ExplodeLoop
        public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
            int state_0 = state_0_;
            Object child0Value_ = child0_.executeGeneric(frameValue);
            if (CompilerDirectives.inInterpreter() && ((state_0 & 0b1)) != 0 /* is-aot-prepared */) {
                return LLVMTypesGen.expectDouble(executeAndSpecialize(child0Value_));
            }
            // Example: state 0b0100, uncached only, enters and uses the uncached branch.
            if (((state_0 & 0b110)) != 0 /* is-active cached asDouble || uncached asDouble */) {
                if ((state_0 & 0b10) != 0 /* is-active cached asDouble */) {
                    // Newest-first walk, unrolled in compiled code.
                    for (AsDouble0Data s0_ = asDouble0_cache; s0_ != null; s0_ = s0_.next_) {
                        if (s0_.foreigns_.accepts(child0Value_)) {
                            if ((s0_.foreigns_.isForeign(child0Value_))) {
                                return asDouble(child0Value_, s0_.foreigns_, s0_.interop_, s0_.exception_);
                            }
                        }
                    }
                }
                if ((state_0 & 0b100) != 0 /* is-active uncached asDouble */) {
                    EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                    Node prev_ = encapsulating_.set(this);
                    try {
                        InteropLibrary interop__ = this.asDouble1_interop_;
                        if (interop__ != null) {
                            BranchProfile exception__ = this.asDouble1_exception_;
                            if (exception__ != null) {
                                LLVMAsForeignLibrary foreigns__ = LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
                                if ((foreigns__.isForeign(child0Value_))) {
                                    // Double-returning boundary, so the result is not boxed.
                                    return asDouble1Boundary0(state_0, child0Value_, interop__, exception__);
                                }
                            }
                        }
                    } finally {
                        encapsulating_.set(prev_);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // expectDouble checks the Object result before it is returned as a double.
            return LLVMTypesGen.expectDouble(executeAndSpecialize(child0Value_));
        }

        /**
         * Double-returning boundary for executeDouble's uncached branch.
         */
        @TruffleBoundary
        private double asDouble1Boundary0(int state_0, Object child0Value_, InteropLibrary interop__, BranchProfile exception__) throws UnexpectedResultException {
            LLVMAsForeignLibrary foreigns__ = LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
            return asDouble(child0Value_, foreigns__, interop__, exception__);
        }

        /**
         * Slow path for the double node: cached list, then uncached, then fallback, recording the
         * chosen bit.
         */
        private Object executeAndSpecialize(Object child0Value) {
            int state_0 = state_0_;
            // Prepared state is cleared before choosing.
            if ((state_0 & 0b1) != 0 /* is-aot-prepared */) {
                resetAOT_();
                state_0 = state_0_;
            }
            // The list is scanned only while uncached mode is off.
            if ((state_0 & 0b100) == 0 /* is-not-active uncached asDouble */) {
                // Repeats only after a lost compare-and-set.
                while (true) {
                    int count0_ = 0;
                    AsDouble0Data s0_ = AS_DOUBLE0_CACHE_UPDATER.getVolatile(this);
                    AsDouble0Data s0_original = s0_;
                    // count0_ counts entries that did not match.
                    for (; s0_ != null; s0_ = s0_.next_) {
                        if (s0_.foreigns_.accepts(child0Value)) {
                            if ((s0_.foreigns_.isForeign(child0Value))) {
                                break;
                            }
                        }
                        count0_++;
                    }
                    if (s0_ == null) {
                        // Library bound to this value, inserted under this node.
                        LLVMAsForeignLibrary foreigns__ = this.insert(LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.create(child0Value));
                        // Example: three entries and a new receiver give count0_ 3, so no entry is
                        // added and the node switches to uncached.
                        if ((foreigns__.isForeign(child0Value)) && count0_ < (3)) {
                            // Prepends the new entry to the scanned head.
                            s0_ = this.insert(new AsDouble0Data(s0_original));
                            s0_.foreigns_ = s0_.insert(Objects.requireNonNull(foreigns__, "Specialization 'asDouble(Object, LLVMAsForeignLibrary, InteropLibrary, BranchProfile)' cache 'foreigns' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'."));
                            InteropLibrary interop__ = s0_.insert(LLVMPolyglotAsPrimitiveFactory.INTEROP_LIBRARY_.createDispatched(3));
                            s0_.interop_ = interop__ = Objects.requireNonNull(interop__, "Specialization 'asDouble(Object, LLVMAsForeignLibrary, InteropLibrary, BranchProfile)' cache 'interop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            BranchProfile exception__ = BranchProfile.create();
                            Objects.requireNonNull(exception__, "Specialization 'asDouble(Object, LLVMAsForeignLibrary, InteropLibrary, BranchProfile)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            s0_.exception_ = exception__;
                            // A changed head sends the loop back to rescan.
                            if (!AS_DOUBLE0_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                continue;
                            }
                            // Cached bit set after the entry is published.
                            state_0 = state_0 | 0b10 /* add-active cached asDouble */;
                            state_0_ = state_0;
                        }
                    }
                    // Null passes the value to the uncached step.
                    if (s0_ != null) {
                        return asDouble(child0Value, s0_.foreigns_, s0_.interop_, s0_.exception_);
                    }
                    break;
                }
            }
            LLVMAsForeignLibrary foreigns__ = null;
            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
            Node prev_ = encapsulating_.set(this);
            try {
                // The uncached library decides between uncached mode and fallback.
                foreigns__ = LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
                if ((foreigns__.isForeign(child0Value))) {
                    InteropLibrary interop__ = this.insert(LLVMPolyglotAsPrimitiveFactory.INTEROP_LIBRARY_.createDispatched(3));
                    Objects.requireNonNull(interop__,
                                    "Specialization 'asDouble(Object, LLVMAsForeignLibrary, InteropLibrary, BranchProfile)' cache 'interop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Fence before the field store that publishes the library.
                    VarHandle.storeStoreFence();
                    this.asDouble1_interop_ = interop__;
                    BranchProfile exception__ = BranchProfile.create();
                    Objects.requireNonNull(exception__, "Specialization 'asDouble(Object, LLVMAsForeignLibrary, InteropLibrary, BranchProfile)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.asDouble1_exception_ = exception__;
                    // Drops the cached list for uncached mode.
                    this.asDouble0_cache = null;
                    // 0xfffffffd clears 0b10 and 0b100 is added; for example 0b1010 becomes
                    // 0b1100.
                    state_0 = (state_0 & 0xfffffffd /* remove-active cached asDouble */) | 0b100 /* add-active uncached asDouble */;
                    state_0_ = state_0;
                    return asDouble(child0Value, foreigns__, interop__, exception__);
                }
            } finally {
                encapsulating_.set(prev_);
            }
            // Non-foreign value: fallback bit 0b1000 is set.
            state_0 = state_0 | 0b1000 /* add-active fallback */;
            state_0_ = state_0;
            return onFallback(child0Value);
        }

        /**
         * Cost from the path bits and list length; for example cached plus fallback, 0b1010, is
         * POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = state_0_;
            if ((state_0 & 0b1110) == 0 /* is-not-active any specialization */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & 0b1110 & ((state_0 & 0b1110) - 1)) == 0 /* is-single-active */) {
                // One path bit set: monomorphic unless two or more entries are cached.
                AsDouble0Data s0_ = this.asDouble0_cache;
                if ((s0_ == null || s0_.next_ == null)) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Turns on fallback and the prepared bit under the AST lock, giving 0b1001 from state 0.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            assert !isAdoptable() || ((ReentrantLock) this.getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            // Prepared nodes are not changed again.
            if ((state_0_ & 0b1) != 0 /* is-aot-prepared */) {
                return;
            }
            state_0_ = state_0_ | 0b1000 /* add-active fallback */;
            int state_0 = state_0_;
            state_0 = state_0 | 0b1 /* add-aot-prepared */;
            state_0_ = state_0;
        }

        /**
         * Returns false for a foreign value while uncached mode is off, so the caller
         * respecializes.
         */
        private boolean fallbackGuard_(int state_0, Object child0Value) {
            if (((state_0 & 0b100)) == 0 /* is-not-active uncached asDouble */ &&
                            ((LLVMAsForeignLibrary) LLVMPolyglotAsPrimitiveFactory.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached()).isForeign(child0Value)) {
                return false;
            }
            return true;
        }

        /**
         * Zeroes a prepared node's state; no effect on an unprepared node.
         */
        private void resetAOT_() {
            int state_0 = state_0_;
            if ((state_0 & 0b1) == 0 /* is-not-aot-prepared */) {
                return;
            }
            state_0_ = 0;
        }

        /**
         * Builds the node around its child; never returns null.
         */
        @NeverDefault
        public static LLVMPolyglotAsPrimitive.AsDouble create(LLVMExpressionNode child0) {
            return new AsDoubleNodeGen(child0);
        }

        /**
         * Cached entry for foreign double values: receiver-bound library, interop library, profile
         * and link to the older entry.
         */
        @GeneratedBy(LLVMPolyglotAsPrimitive.AsDouble.class)
        @DenyReplace
        private static final class AsDouble0Data extends Node implements SpecializationDataNode {

            /**
             * Older entry, or null at the tail.
             */
            @Child AsDouble0Data next_;
            @Child LLVMAsForeignLibrary foreigns_;
            @Child InteropLibrary interop_;
            @CompilationFinal BranchProfile exception_;

            AsDouble0Data(AsDouble0Data next_) {
                this.next_ = next_;
            }

            /**
             * No cost of its own; the owning node classifies itself.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

    }

}

/*
 * Decides a boolean for whatever value its child expression produces, by sending that value to one
 * of five handlers from the parent class: non-foreign managed pointers, foreign managed pointers,
 * native pointers, strings, or a catch-all fallback. Both execute methods read the state bits,
 * evaluate the child, and try each active handler in a fixed order. When no active handler accepts
 * the value, they drop to the interpreter and call executeAndSpecialize, which creates the needed
 * library caches, sets bits and answers. The prepareForAOT and resetAOT methods mark an
 * ahead-of-time state and then clear it again on first interpreted use.
 */
package com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMAsForeignLibrary;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMExpressionNode;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMTypes;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;

import java.lang.invoke.VarHandle;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

@GeneratedBy(LLVMPolyglotBoxedPredicate.class)
@SuppressWarnings({"unused", "javadoc"})
public final class LLVMPolyglotBoxedPredicateNodeGen extends LLVMPolyglotBoxedPredicate implements GenerateAOT.Provider {

    // Each library factory is resolved once per class and shared by all instances;
    // executeAndSpecialize asks them for dispatched library nodes with a limit of 3.
    private static final LibraryFactory<LLVMAsForeignLibrary> LLVM_AS_FOREIGN_LIBRARY_ = LibraryFactory.resolve(LLVMAsForeignLibrary.class);
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    // The value to test; each execute call evaluates it once, before choosing a handler.
    @Node.Child private LLVMExpressionNode object;

    // Bit map: 0b1 means prepared for AOT, 0b10 means matchNonForeignManaged is active, 0b100
    // means its foreigns cache is set, 0b1000 means matchForeignManaged is active, 0b10000 means
    // its foreigns cache is set, 0b100000 means matchNative, 0b1000000 means matchString and
    // 0b10000000 means fallback. Compiled code treats it as a constant, so any change must come
    // after a deoptimization.
    @CompilerDirectives.CompilationFinal private int stateBits;

    // These library caches are published only after a store fence, so a reader that finds a field
    // non-null sees a fully inserted node; the execute paths still check for null before using
    // them.
    @Node.Child private LLVMAsForeignLibrary matchNonForeignManagedForeigns;
    @Node.Child private InteropLibrary matchNonForeignManagedInterop;
    @Node.Child private LLVMAsForeignLibrary matchForeignManagedForeigns;
    @Node.Child private InteropLibrary matchForeignManagedInterop;
    @Node.Child private InteropLibrary matchNativeInterop;

    // Tells whether fallback may take the value, meaning that no active specialization claims it;
    // the execute paths test this before calling fallback.
    private boolean fallbackGuard(int state, Object value) {
        if (LLVMTypes.isManagedPointer(value)) {
            LLVMManagedPointer managed = LLVMTypes.asManagedPointer(value);
            LLVMAsForeignLibrary nonForeignForeigns = matchNonForeignManagedForeigns;
            // When a managed pointer arrives and the non-foreign foreigns cache was never set, the
            // guard fails and the value goes back through specialization.
            if ((state & 0b100) == 0 || nonForeignForeigns == null) {
                return false;
            }
            if (!nonForeignForeigns.isForeign(managed)) {
                return false;
            }
            // A managed pointer gets past this block only if the non-foreign cache reports it
            // foreign and the foreign cache reports it not foreign; every other result rejects it.
            managed = LLVMTypes.asManagedPointer(value);
            LLVMAsForeignLibrary foreignForeigns = matchForeignManagedForeigns;
            if ((state & 0b10000) == 0 || foreignForeigns == null) {
                return false;
            }
            if (foreignForeigns.isForeign(managed)) {
                return false;
            }
        }
        // Native pointers and strings are rejected only while their own handler is off, so that
        // the first such value activates that handler instead of being taken by fallback.
        if ((state & 0b100000) == 0 && (LLVMTypes.isNativePointer(value))) {
            return false;
        }
        if ((state & 0b1000000) == 0 && (value instanceof java.lang.String)) {
            return false;
        }
        return true;
    }

    // Boxed form of executeI1: the checks are the same and in the same order, and the boolean
    // result of a handler or of executeAndSpecialize is autoboxed.
    @Override
    public Object executeGeneric(VirtualFrame frame) {
        int state_0 = stateBits;
        Object value_ = this.object.executeGeneric(frame);
        // After AOT preparation, the first interpreted run goes through executeAndSpecialize,
        // which resets the state, so real profiling replaces the assumed one; compiled code skips
        // this test.
        if (CompilerDirectives.inInterpreter() && ((state_0 & 0b1)) != 0) /* is-active AOT */ {
            return executeAndSpecialize(value_);
        }
        // 0b11101010 selects only the handler bits, not the AOT bit or the cache-set bits 0b100
        // and 0b10000; if it is zero, nothing has been specialized yet and the code falls straight
        // through to specialization.
        if (((state_0 & 0b11101010)) != 0 /* is-active matchNonForeignManaged(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary) || matchForeignManaged(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary) || matchNative(LLVMNativePointer, InteropLibrary) || matchString(String) || fallback(Object) */) {
            if ((state_0 & 0b1010) != 0 /* is-active matchNonForeignManaged(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary) || matchForeignManaged(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary) */) {
                if (LLVMTypes.isManagedPointer(value_)) {
                    LLVMManagedPointer managedPointer = LLVMTypes.asManagedPointer(value_);
                    if ((state_0 & 0b10) != 0 /* is-active matchNonForeignManaged(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary) */) {
                        LLVMAsForeignLibrary foreigns = this.matchNonForeignManagedForeigns;
                        if (foreigns != null) {
                            InteropLibrary interop = this.matchNonForeignManagedInterop;
                            if (interop != null) {
                                // The same pointer may reach matchForeignManaged below if this
                                // library says it is foreign, so the two managed handlers split
                                // managed pointers by isForeign.
                                if (!(foreigns.isForeign(managedPointer))) {
                                    return matchNonForeignManaged(managedPointer, foreigns, interop);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active matchForeignManaged(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary) */) {
                        LLVMAsForeignLibrary foreigns1 = this.matchForeignManagedForeigns;
                        if (foreigns1 != null) {
                            InteropLibrary interop1 = this.matchForeignManagedInterop;
                            if (interop1 != null) {
                                if ((foreigns1.isForeign(managedPointer))) {
                                    return matchForeignManaged(managedPointer, foreigns1, interop1);
                                }
                            }
                        }
                    }
                }
            }
            // Each handler below is tried only when earlier ones declined; for example a String
            // with only 0b10000000 set goes to fallbackGuard, which rejects it because 0b1000000
            // is clear, so it specializes.
            if ((state_0 & 0b100000) != 0 /* is-active matchNative(LLVMNativePointer, InteropLibrary) */) {
                if (LLVMTypes.isNativePointer(value_)) {
                    LLVMNativePointer nativePointer = LLVMTypes.asNativePointer(value_);
                    InteropLibrary interop2 = this.matchNativeInterop;
                    if (interop2 != null) {
                        return matchNative(nativePointer, interop2);
                    }
                }
            }
            if ((state_0 & 0b1000000) != 0 /* is-active matchString(String) */) {
                if (value_ instanceof java.lang.String) {
                    java.lang.String s = (java.lang.String) value_;
                    return matchString(s);
                }
            }
            if ((state_0 & 0b10000000) != 0 /* is-active fallback(Object) */) {
                if (fallbackGuard(state_0, value_)) {
                    return fallback(value_);
                }
            }
        }
        // Reaching here means no active handler accepted the value; invalidating the compiled code
        // is needed because executeAndSpecialize will change stateBits, which compiled code treats
        // as constant.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(value_);
    }

    // Mirror of executeGeneric for callers that want a primitive boolean; any change to the
    // dispatch order must be made in both methods.
    @Override
    public boolean executeI1(VirtualFrame frame) {
        int state_0 = stateBits;
        Object value_ = this.object.executeGeneric(frame);
        if (CompilerDirectives.inInterpreter() && ((state_0 & 0b1)) != 0) /* is-active AOT */ {
            return executeAndSpecialize(value_);
        }
        if (((state_0 & 0b11101010)) != 0 /* is-active matchNonForeignManaged(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary) || matchForeignManaged(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary) || matchNative(LLVMNativePointer, InteropLibrary) || matchString(String) || fallback(Object) */) {
            if ((state_0 & 0b1010) != 0 /* is-active matchNonForeignManaged(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary) || matchForeignManaged(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary) */) {
                if (LLVMTypes.isManagedPointer(value_)) {
                    LLVMManagedPointer managedPointer = LLVMTypes.asManagedPointer(value_);
                    if ((state_0 & 0b10) != 0 /* is-active matchNonForeignManaged(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary) */) {
                        LLVMAsForeignLibrary foreigns = this.matchNonForeignManagedForeigns;
                        if (foreigns != null) {
                            InteropLibrary interop = this.matchNonForeignManagedInterop;
                            if (interop != null) {
                                if (!(foreigns.isForeign(managedPointer))) {
                                    return matchNonForeignManaged(managedPointer, foreigns, interop);
                                }
                            }
                        }
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active matchForeignManaged(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary) */) {
                        LLVMAsForeignLibrary foreigns1 = this.matchForeignManagedForeigns;
                        if (foreigns1 != null) {
                            InteropLibrary interop1 = this.matchForeignManagedInterop;
                            if (interop1 != null) {
                                if ((foreigns1.isForeign(managedPointer))) {
                                    return matchForeignManaged(managedPointer, foreigns1, interop1);
                                }
                            }
                        }
                    }
                }
            }
            if ((state_0 & 0b100000) != 0 /* is-active matchNative(LLVMNativePointer, InteropLibrary) */) {
                if (LLVMTypes.isNativePointer(value_)) {
                    LLVMNativePointer nativePointer = LLVMTypes.asNativePointer(value_);
                    InteropLibrary interop2 = this.matchNativeInterop;
                    if (interop2 != null) {
                        return matchNative(nativePointer, interop2);
                    }
                }
            }
            if ((state_0 & 0b1000000) != 0 /* is-active matchString(String) */) {
                if (value_ instanceof java.lang.String) {
                    java.lang.String s = (java.lang.String) value_;
                    return matchString(s);
                }
            }
            if ((state_0 & 0b10000000) != 0 /* is-active fallback(Object) */) {
                if (fallbackGuard(state_0, value_)) {
                    return fallback(value_);
                }
            }
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        return executeAndSpecialize(value_);
    }

    // Picks the first handler whose guard holds for the value, stores its caches, writes the new
    // bits back to stateBits and calls the handler. Order: managed pointer (non-foreign, then
    // foreign), native pointer, String, then fallback, which accepts anything left.
    private boolean executeAndSpecialize(Object value) {
        int state_0 = stateBits;
        // A pending AOT state is cleared before new bits are added, so the assumed string and
        // fallback bits do not survive the first real value.
        if ((state_0 & 0b1) != 0 /* is-active AOT */) {
            resetAOT();
            state_0 = stateBits;
        }
        if (LLVMTypes.isManagedPointer(value)) {
            LLVMManagedPointer managedPointer = LLVMTypes.asManagedPointer(value);
            // A fresh library is inserted for the isForeign test even when the cache bit is
            // already set; the field is assigned the new instance only when this handler is chosen
            // or when 0b100 was still clear.
            LLVMAsForeignLibrary foreigns1 = this.insert(LLVM_AS_FOREIGN_LIBRARY_.createDispatched(3));
            if ((state_0 & 0b100) == 0 /* foreigns cache of matchNonForeignManaged not yet initialized */) {
                Objects.requireNonNull(this.insert(foreigns1), "Specialization 'matchNonForeignManaged(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary)' cache 'foreigns' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders the node insertion before the field store, so a thread reading
                // the field without a lock never sees a half-built node.
                VarHandle.storeStoreFence();
                this.matchNonForeignManagedForeigns = foreigns1;
                state_0 = state_0 | 0b100; // Activate matchNonForeignManaged(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary).[foreigns]
            }
            if (!(foreigns1.isForeign(managedPointer))) {
                Objects.requireNonNull(this.insert(foreigns1), "Specialization 'matchNonForeignManaged(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary)' cache 'foreigns' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.matchNonForeignManagedForeigns = foreigns1;
                InteropLibrary interop = this.insert(INTEROP_LIBRARY_.createDispatched(3));
                Objects.requireNonNull(interop, "Specialization 'matchNonForeignManaged(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary)' cache 'interop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.matchNonForeignManagedInterop = interop;
                state_0 = state_0 | 0b10; // Activate matchNonForeignManaged(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary).[interop]
                // stateBits is written only after every cache field it vouches for has been
                // published, which is what makes the null-then-bit checks in the execute paths
                // consistent.
                this.stateBits = state_0;
                return matchNonForeignManaged(managedPointer, foreigns1, interop);
            }
            // Reached when the non-foreign test said foreign; a second library is asked again, and
            // if it disagrees, the pointer falls through to the native, string and fallback
            // checks, ending in fallback.
            LLVMAsForeignLibrary foreigns2 = this.insert(LLVM_AS_FOREIGN_LIBRARY_.createDispatched(3));
            if ((state_0 & 0b10000) == 0 /* foreigns cache of matchForeignManaged not yet initialized */) {
                Objects.requireNonNull(this.insert(foreigns2), "Specialization 'matchForeignManaged(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary)' cache 'foreigns' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.matchForeignManagedForeigns = foreigns2;
                state_0 = state_0 | 0b10000; // Activate matchForeignManaged(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary).[foreigns]
            }
            if ((foreigns2.isForeign(managedPointer))) {
                Objects.requireNonNull(this.insert(foreigns2), "Specialization 'matchForeignManaged(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary)' cache 'foreigns' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.matchForeignManagedForeigns = foreigns2;
                InteropLibrary interop = this.insert(INTEROP_LIBRARY_.createDispatched(3));
                Objects.requireNonNull(interop, "Specialization 'matchForeignManaged(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary)' cache 'interop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.matchForeignManagedInterop = interop;
                state_0 = state_0 | 0b1000; // Activate matchForeignManaged(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary).[interop]
                this.stateBits = state_0;
                return matchForeignManaged(managedPointer, foreigns2, interop);
            }
        }
        // Native pointers need only an interop cache; the bit 0b100000 is ORed into whatever bits
        // were already active, so earlier handlers stay usable.
        if (LLVMTypes.isNativePointer(value)) {
            LLVMNativePointer nativePointer = LLVMTypes.asNativePointer(value);
            InteropLibrary interop = this.insert(INTEROP_LIBRARY_.createDispatched(3));
            Objects.requireNonNull(interop, "Specialization 'matchNative(LLVMNativePointer, InteropLibrary)' cache 'interop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            VarHandle.storeStoreFence();
            this.matchNativeInterop = interop;
            state_0 = state_0 | 0b100000; // Activate matchNative(LLVMNativePointer, InteropLibrary).[interop]
            this.stateBits = state_0;
            return matchNative(nativePointer, interop);
        }
        // Strings need no cache, so setting 0b1000000 and writing it back is enough.
        if (value instanceof java.lang.String) {
            java.lang.String s = (java.lang.String) value;
            state_0 = state_0 | 0b1000000; // Activate matchString(String)
            this.stateBits = state_0;
            return matchString(s);
        }
        {
            // Catch-all: any value not taken above activates fallback, so this method never fails
            // to return a result.
            state_0 = state_0 | 0b10000000; // Activate fallback(Object)
            this.stateBits = state_0;
            return fallback(value);
        }
    }

    // Reports cost from how many handler bits are set, ignoring the AOT and cache-set bits.
    @Override
    public NodeCost getCost() {
        int state_0 = stateBits;
        if ((state_0 & 0b11101010) == 0) {
            return NodeCost.UNINITIALIZED;
        } else {
            // x & (x - 1) clears the lowest set bit, so zero means exactly one handler. For
            // example 0b1000000 gives 0b1000000 & 0b0111111 = 0, MONOMORPHIC; 0b1100000 gives
            // 0b1100000 & 0b1011111 = 0b1000000, POLYMORPHIC.
            if ((state_0 & 0b11101010 & ((state_0 & 0b11101010) - 1)) == 0) {
                return NodeCost.MONOMORPHIC;
            }
        }
        return NodeCost.POLYMORPHIC;
    }

    // Prepares the node for ahead-of-time compilation without a real value; calling it twice has
    // no further effect because of the AOT bit test.
    @Override
    public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
        // The caller must hold the AST lock when the node can be adopted, since stateBits is
        // changed here without any fence.
        assert !this.isAdoptable() || ((ReentrantLock) this.getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
        if ((this.stateBits & 0x1) != 0) /* is-active AOT */ {
            return;
        }
        // Only matchString and fallback are turned on, the two handlers with no cache fields to
        // fill; pointer handlers stay off until executeAndSpecialize sees a real pointer.
        this.stateBits |= 0b1000000; // activate matchString(String)
        this.stateBits |= 0b10000000; // activate fallback(Object)
        // Setting bit 0b1 last marks the state as assumed, so the first interpreted execute
        // discards it through resetAOT.
        int stateBits = this.stateBits | 1;
        this.stateBits = stateBits;
    }

    // Does nothing unless the AOT bit is set, so ordinary specialized state is never wiped.
    private void resetAOT() {
        int state_0 = this.stateBits;
        if ((state_0 & 0x1) == 0) {
            return;
        }
        // Clears every bit, including the cache-set bits; the cache fields keep their old nodes,
        // but the execute paths ignore them until their bits are set again.
        this.stateBits = 0;
    }

    // Factory used to build the node; it always returns a new instance.
    @NeverDefault
    public static LLVMPolyglotBoxedPredicate create(LLVMPolyglotBoxedPredicate.Predicate predicate, LLVMExpressionNode object) {
        return new LLVMPolyglotBoxedPredicateNodeGen(predicate, object);
    }

    // The predicate goes to the parent class, which the handler methods use; the child expression
    // is kept here for the execute methods.
    private LLVMPolyglotBoxedPredicateNodeGen(LLVMPolyglotBoxedPredicate.Predicate predicate, LLVMExpressionNode object) {
        super(predicate);
        this.object = object;
    }

}

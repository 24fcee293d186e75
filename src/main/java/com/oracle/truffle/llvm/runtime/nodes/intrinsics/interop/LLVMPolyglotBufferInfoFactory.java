/*
 * Builds three self-specializing expression nodes that each evaluate one child buffer expression
 * and route the value to handler methods inherited from their superclass. The route depends on
 * whether the value is a native pointer, a managed pointer that fails the isForeign guard, or a
 * managed pointer that passes it. Each node keeps an int of state bits recording which cases it
 * has installed. The fast execute methods try only active cases; on a miss they invalidate
 * compiled code and call executeAndSpecialize, which installs caches, sets a bit and runs the
 * handler. A managed case starts as a lock-free chain of up to three entries, each with a
 * receiver-specific LLVMAsForeignLibrary, and later gives way to one variant that uses the
 * uncached library behind a TruffleBoundary. Unmatched values go to an unsupported handler in the
 * buffer-elements node and raise UnsupportedSpecializationException in the writable and size
 * nodes.
 */
package com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.llvm.runtime.interop.LLVMAsForeignNode;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMAsForeignLibrary;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMExpressionNode;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMTypes;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Container for the three specializing nodes and the small child nodes that hold their cached
 * values; it declares no fields or methods of its own, and callers obtain nodes through the static
 * create method inside each node class.
 */
@GeneratedBy(LLVMPolyglotBufferInfo.class)
public final class LLVMPolyglotBufferInfoFactory {

    /**
     * Holds the caches for the last-resort foreign case of the buffer-elements node, used after
     * its per-receiver chain has been given up. It is a single instance with no link to another
     * entry, carrying the LLVMAsForeignNode and the dispatched InteropLibrary, while the
     * LLVMAsForeignLibrary is fetched uncached at each call.
     */
    @GeneratedBy(LLVMPolyglotBufferInfo.HasBufferElements.class)
    @DenyReplace
    private static final class Managed1Data extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Created once when the holder is built and passed unchanged to every doManaged call made
         * through this holder.
         */
        @Node.Child LLVMAsForeignNode foreign_;
        @Node.Child InteropLibrary interop_;

        Managed1Data() {
        }

        /**
         * Reports NONE so this holder contributes nothing of its own to cost reporting; the owning
         * node's getCost alone classifies the specialization state.
         */
        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    /**
     * One entry of the cached chain for foreign managed pointers in the buffer-elements node. Each
     * entry owns an LLVMAsForeignLibrary created for the receiver seen when the entry was built,
     * and the fast path walks next_ until an entry whose library accepts the pointer and reports
     * it foreign. New entries are pushed at the head, so the newest receiver is tried first.
     */
    @GeneratedBy(LLVMPolyglotBufferInfo.HasBufferElements.class)
    @DenyReplace
    private static final class Managed0Data extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Link to the entry that was the head when this one was pushed; null ends the chain. As a
         * child field it keeps the whole chain adopted in the node tree.
         */
        @Node.Child Managed0Data next_;
        /**
         * Each entry gets its own LLVMAsForeignNode, so entries for different receivers do not
         * share this node's state.
         */
        @Node.Child LLVMAsForeignNode foreign_;
        /**
         * Library bound to one receiver; its accepts check is what decides whether this entry
         * serves a given pointer.
         */
        @Node.Child LLVMAsForeignLibrary foreignsLib_;
        /**
         * Dispatched InteropLibrary created per entry, so each entry has its own inline cache of
         * receiver classes.
         */
        @Node.Child InteropLibrary interop_;

        /**
         * Takes the current head so the new entry sits in front of it; passing null starts a
         * one-entry chain.
         */
        Managed0Data(Managed0Data next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    /**
     * One entry of the cached chain for non-foreign managed pointers in the buffer-elements node:
     * a receiver-specific LLVMAsForeignLibrary and a dispatched InteropLibrary, selected when the
     * library accepts the pointer and the isForeign guard is false.
     */
    @GeneratedBy(LLVMPolyglotBufferInfo.HasBufferElements.class)
    @DenyReplace
    private static final class NonForeignHasElements0Data extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * Previous head of the non-foreign chain; null marks the oldest entry.
         */
        @Node.Child NonForeignHasElements0Data next_;
        /**
         * The entry matches only pointers this library accepts; for any other receiver the walk
         * moves to next_.
         */
        @Node.Child LLVMAsForeignLibrary foreignsLib_;
        @Node.Child InteropLibrary interop_;

        /**
         * The new entry links to the head read before the push; the compareAndSet in
         * executeAndSpecialize then makes it the head.
         */
        NonForeignHasElements0Data(NonForeignHasElements0Data next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    /**
     * Node for the has-buffer-elements query on the value of its buffer child, returning a boolean
     * from executeI1 or boxed from executeGeneric. It alone among the three has a catch-all case,
     * so executeAndSpecialize ends in unsupported rather than raising
     * UnsupportedSpecializationException itself.
     */
    @GeneratedBy(LLVMPolyglotBufferInfo.HasBufferElements.class)
    public static final class HasBufferElementsNodeGen extends LLVMPolyglotBufferInfo.HasBufferElements implements GenerateAOT.Provider {

            /**
             * Resolved once for the class; getUncached yields the shared slow-path library used by
             * guards and uncached variants, and create(receiver) yields a library bound to one
             * receiver for chain entries.
             */
            private static final LibraryFactory<LLVMAsForeignLibrary> LLVM_AS_FOREIGN_LIBRARY_FACTORY = LibraryFactory.resolve(LLVMAsForeignLibrary.class);
            /**
             * Source of every dispatched InteropLibrary this node installs, one per case or per
             * chain entry.
             */
            private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_FACTORY = LibraryFactory.resolve(InteropLibrary.class);

            /**
             * Atomic accessor used for the volatile read and compareAndSet on the non-foreign
             * chain head; the field is located by the literal name, so that string must stay equal
             * to the field's declared name.
             */
            static final InlineSupport.ReferenceField<NonForeignHasElements0Data> NON_FOREIGN_HAS_ELEMENTS0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nonForeignHasElements0_cache", NonForeignHasElements0Data.class);
            /**
             * Same atomic accessor for the foreign chain head, managed0_cache; the name literal
             * must match that field.
             */
            static final InlineSupport.ReferenceField<Managed0Data> MANAGED0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "managed0_cache", Managed0Data.class);

            /**
             * Evaluated once per execution; its result is the sole input to every case and to the
             * fallback guard.
             */
            @Node.Child private LLVMExpressionNode buffer_;

            /**
             * Bit 0 marks AOT preparation, bit 1 the native case, bits 2 and 3 the chained and
             * uncached non-foreign cases, bits 4 and 5 the chained and uncached foreign cases, and
             * bit 6 the unsupported fallback. Being CompilationFinal, compiled code folds it as a
             * constant; it changes only in executeAndSpecialize, prepareForAOT and resetAOT, and
             * compiled code reaches the first through transferToInterpreterAndInvalidate.
             */
            @CompilerDirectives.CompilationFinal private int stateBits;

            /**
             * Installed when the native case is first specialized and read by both execute
             * methods; the fast path null-checks it before calling doNative.
             */
            @Node.Child private InteropLibrary native_interop_;
            /**
             * Head of the non-foreign chain, at most three entries long; read and swapped through
             * NON_FOREIGN_HAS_ELEMENTS0_CACHE_UPDATER and set to null when the uncached
             * non-foreign case takes over.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private NonForeignHasElements0Data nonForeignHasElements0_cache;
            /**
             * InteropLibrary for the uncached non-foreign case, stored behind a fence before bit 3
             * is set.
             */
            @Node.Child private InteropLibrary nonForeignHasElements1_interop_;
            /**
             * Head of the foreign chain, at most three entries; cleared when the uncached foreign
             * case is installed.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private Managed0Data managed0_cache;
            /**
             * Holder for the uncached foreign case, installed with bit 5; the fast path checks it
             * for null before use.
             */
            @Node.Child private Managed1Data managed1_cache;

            /**
             * Private; instances come from the static create method below.
             */
            private HasBufferElementsNodeGen(LLVMExpressionNode buffer) {
                this.buffer_ = buffer;
            }

            /**
             * Decides whether a value belongs to the unsupported case by ruling out every value
             * another case could still take. A native pointer gives false while the native case is
             * inactive. The two managed blocks test the isForeign guard and then its negation, so
             * one of them returns false for every managed pointer. Only values that are not
             * managed pointers and are not native pointers awaiting the native case reach true.
             */
            private boolean fallbackGuard_(int state, Object value) {
                // Example: with state 0b1000000 a native pointer yields false here, so execute
                // falls through to respecialization and installs the native case rather than
                // calling unsupported.
                if ((state & 0b10) == 0 /* is-not-active doNative(LLVMNativePointer, InteropLibrary) */ && LLVMTypes.isNativePointer(value)) {
                    return false;
                } else if (LLVMTypes.isManagedPointer(value)) {
                    {
                        LLVMManagedPointer managedValue = LLVMTypes.asManagedPointer(value);
                        // The uncached library is used because this guard has no per-receiver
                        // library to consult.
                        if (!((LLVMAsForeignLibrary)LLVM_AS_FOREIGN_LIBRARY_FACTORY.getUncached()).isForeign(managedValue)) {
                            return false;
                        }
                    }
                    {
                        LLVMManagedPointer managedValue = LLVMTypes.asManagedPointer(value);
                        // Complement of the test above, so together they reject all managed
                        // pointers regardless of the isForeign answer.
                        if (((LLVMAsForeignLibrary)LLVM_AS_FOREIGN_LIBRARY_FACTORY.getUncached()).isForeign(managedValue)) {
                            return false;
                        }
                    }
                }
                // Reached for values of neither pointer kind, which only the unsupported case
                // handles.
                return true;
            }

            /**
             * Reads the state once, evaluates the child, then tries each active case in the order
             * executeAndSpecialize installs them: native, non-foreign chain, uncached non-foreign,
             * foreign chain, uncached foreign, unsupported. A value that no active case claims
             * deoptimizes and specializes. ExplodeLoop lets the compiler unroll the chain walks,
             * which the three-entry cap keeps short.
             */
            @Override
            @ExplodeLoop
            public Object executeGeneric(VirtualFrame frameValue) {
                // One read of the state serves every test below, so compiled code can fold all of
                // them from a single constant.
                int state_ = stateBits;
                // The child runs once per execution; its value is handed to executeAndSpecialize
                // on a miss so the child is not run a second time.
                Object value = this.buffer_.executeGeneric(frameValue);
                // After prepareForAOT, the first interpreted execution goes straight to
                // executeAndSpecialize, which clears the preset bits through resetAOT. In compiled
                // code inInterpreter folds to false and this test disappears.
                if (CompilerDirectives.inInterpreter() && (state_ & 0b1) != 0 /* is-active isAOT */) {
                    return executeAndSpecialize(value);
                }
                // Mask 0b1111110 is every case bit without the AOT bit; when no case is active the
                // whole dispatch is skipped and the node specializes.
                if ((state_ & 0b1111110) != 0 /* is-active doNative(LLVMNativePointer, InteropLibrary) || nonForeignHasElements(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary) || nonForeignHasElements(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary) || doManaged(LLVMManagedPointer, LLVMAsForeignNode, LLVMAsForeignLibrary, InteropLibrary) || doManaged(LLVMManagedPointer, LLVMAsForeignNode, LLVMAsForeignLibrary, InteropLibrary) || unsupported(Object) */) {
                    if ((state_ & 0b10) != 0 /* is-active doNative(LLVMNativePointer, InteropLibrary) */ && LLVMTypes.isNativePointer(value)) {
                        LLVMNativePointer nativePointer = (LLVMNativePointer) LLVMTypes.asNativePointer(value);
                        InteropLibrary interopLibrary = this.native_interop_;
                        // A null library sends the value on to the later checks rather than
                        // calling doNative without its cache.
                        if (interopLibrary != null) {
                            return doNative(nativePointer, interopLibrary);
                        }
                    }
                    // Mask 0b111100 covers the four managed-pointer cases; the pointer is
                    // unwrapped once and shared by all of them.
                    if ((state_ & 0b111100) != 0 /* is-active nonForeignHasElements(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary) || nonForeignHasElements(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary) || doManaged(LLVMManagedPointer, LLVMAsForeignNode, LLVMAsForeignLibrary, InteropLibrary) || doManaged(LLVMManagedPointer, LLVMAsForeignNode, LLVMAsForeignLibrary, InteropLibrary) */ && LLVMTypes.isManagedPointer(value)) {
                        LLVMManagedPointer managedPointer = (LLVMManagedPointer) LLVMTypes.asManagedPointer(value);
                        {
                            NonForeignHasElements0Data s1_ = this.nonForeignHasElements0_cache;
                            if ((state_ & 0b100) != 0 /* is-active nonForeignHasElements(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary) */) {
                                // Walks at most three entries, newest first; without a match it
                                // continues to the uncached non-foreign case.
                                while (s1_ != null) {
                                    // accepts is checked first because each library was built for
                                    // one receiver, and its isForeign answer is only asked for
                                    // receivers it accepts.
                                    if ((s1_.foreignsLib_.accepts(managedPointer)) && (!s1_.foreignsLib_.isForeign(managedPointer))) {
                                        return nonForeignHasElements(managedPointer, s1_.foreignsLib_, s1_.interop_);
                                    }
                                    s1_ = s1_.next_;
                                }
                            }
                        }
                        // Uncached non-foreign case: installed only once the chain could not take
                        // a new receiver, so any managed pointer failing the isForeign guard is
                        // served here without a per-receiver cache.
                        if ((state_ & 0b1000) != 0 /* is-active nonForeignHasElements(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary) */) {
                            // Makes this node the current encapsulating node while the uncached
                            // library runs, so work done by that library is attributed to this
                            // node; finally restores the previous node even when the guard or
                            // handler throws.
                            EncapsulatingNodeReference encapsulatingNode_ = EncapsulatingNodeReference.getCurrent();
                            Node prev_ = encapsulatingNode_.set(this);
                            try {
                                InteropLibrary interop = this.nonForeignHasElements1_interop_;
                                if (interop != null) {
                                    // The uncached library serves every receiver, so no accepts
                                    // check precedes the guard.
                                    LLVMAsForeignLibrary foreignsLib = (LLVMAsForeignLibrary) LLVM_AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                                    if ((!foreignsLib.isForeign(managedPointer))) {
                                        // The handler runs behind a TruffleBoundary so compilation
                                        // stops there instead of inlining uncached library code.
                                        return nonForeignHasElements1Boundary(state_, managedPointer, interop);
                                    }
                                }
                            } finally {
                                // Restoring the previous encapsulating node keeps nested
                                // executions above this node unaffected.
                                encapsulatingNode_.set(prev_);
                            }
                        }
                        {
                            // Chained foreign case: the same walk as the non-foreign chain with
                            // the isForeign guard required to be true.
                            Managed0Data s3_ = this.managed0_cache;
                            if ((state_ & 0b10000) != 0 /* is-active doManaged(LLVMManagedPointer, LLVMAsForeignNode, LLVMAsForeignLibrary, InteropLibrary) */) {
                                while (s3_ != null) {
                                    // Both conditions must hold; an entry for another receiver is
                                    // skipped even if that pointer is foreign.
                                    if ((s3_.foreignsLib_.accepts(managedPointer)) && (s3_.foreignsLib_.isForeign(managedPointer))) {
                                        return doManaged(managedPointer, s3_.foreign_, s3_.foreignsLib_, s3_.interop_);
                                    }
                                    s3_ = s3_.next_;
                                }
                            }
                        }
                        // Uncached foreign case, installed after the foreign chain was abandoned;
                        // managed1_cache supplies the LLVMAsForeignNode and InteropLibrary while
                        // the guard uses the uncached library.
                        if ((state_ & 0b100000) != 0 /* is-active doManaged(LLVMManagedPointer, LLVMAsForeignNode, LLVMAsForeignLibrary, InteropLibrary) */) {
                            Managed1Data s5_ = this.managed1_cache;
                            if (s5_ != null) {
                                EncapsulatingNodeReference encapsulatingNode_ = EncapsulatingNodeReference.getCurrent();
                                Node prev_ = encapsulatingNode_.set(this);
                                try {
                                    LLVMAsForeignLibrary foreignsLib = (LLVMAsForeignLibrary) LLVM_AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                                    // A pointer failing this guard would have matched a
                                    // non-foreign case earlier, so it falls through to the
                                    // fallback test.
                                    if ((foreignsLib.isForeign(managedPointer))) {
                                        return managed1Boundary(state_, s5_, managedPointer);
                                    }
                                } finally {
                                    encapsulatingNode_.set(prev_);
                                }
                            }
                        }
                    }
                    // The fallback runs only when its bit is set and fallbackGuard_ confirms no
                    // other case could take the value; otherwise the value is new to this node and
                    // must be specialized.
                    if ((state_ & 0b1000000) != 0 /* is-active unsupported(Object) */ && fallbackGuard_(state_, value)) {
                        return unsupported(value);
                    }
                }
                // Compiled code is invalidated before the CompilationFinal state changes, so no
                // compiled version keeps folding the old bits.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(value);
            }

            /**
             * Boundary wrapper for the uncached non-foreign case, returning Object for
             * executeGeneric; it fetches the uncached library inside, so only the pointer and the
             * cached InteropLibrary cross the boundary.
             */
            @CompilerDirectives.TruffleBoundary
            private Object nonForeignHasElements1Boundary(int state_, LLVMManagedPointer managedPointer, InteropLibrary interop) {
                // Fetching here instead of passing the library keeps the compiled side from
                // holding the uncached instance.
                LLVMAsForeignLibrary foreignsLib = (LLVMAsForeignLibrary) LLVM_AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                return nonForeignHasElements(managedPointer, foreignsLib, interop);
            }

            /**
             * Boundary wrapper for the uncached foreign case; the holder node supplies its
             * LLVMAsForeignNode and InteropLibrary to doManaged alongside a freshly fetched
             * uncached library.
             */
            @CompilerDirectives.TruffleBoundary
            private Object managed1Boundary(int state_, Managed1Data s5_, LLVMManagedPointer managedPointer) {
                LLVMAsForeignLibrary foreignsLib = (LLVMAsForeignLibrary) LLVM_AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                return doManaged(managedPointer, s5_.foreign_, foreignsLib, s5_.interop_);
            }

            /**
             * Same dispatch as executeGeneric but typed boolean, so callers wanting an i1 avoid
             * boxing; uncached cases call the Boolean boundary twins, and every miss goes to the
             * shared executeAndSpecialize, whose boolean result is returned directly.
             */
            @Override
            @ExplodeLoop
            public boolean executeI1(VirtualFrame frameValue) {
                int state_ = stateBits;
                Object value = this.buffer_.executeGeneric(frameValue);
                // As in executeGeneric, AOT-preset state is discarded on the first interpreted
                // call.
                if (CompilerDirectives.inInterpreter() && (state_ & 0b1) != 0 /* is-active isAOT */) {
                    return executeAndSpecialize(value);
                }
                // Same case mask and ordering as executeGeneric; the two methods must be kept in
                // step when cases change.
                if ((state_ & 0b1111110) != 0 /* is-active doNative(LLVMNativePointer, InteropLibrary) || nonForeignHasElements(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary) || nonForeignHasElements(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary) || doManaged(LLVMManagedPointer, LLVMAsForeignNode, LLVMAsForeignLibrary, InteropLibrary) || doManaged(LLVMManagedPointer, LLVMAsForeignNode, LLVMAsForeignLibrary, InteropLibrary) || unsupported(Object) */) {
                    if ((state_ & 0b10) != 0 /* is-active doNative(LLVMNativePointer, InteropLibrary) */ && LLVMTypes.isNativePointer(value)) {
                        LLVMNativePointer nativePointer = (LLVMNativePointer) LLVMTypes.asNativePointer(value);
                        InteropLibrary interopLibrary = this.native_interop_;
                        if (interopLibrary != null) {
                            // doNative's result is returned as the boolean this method declares.
                            return doNative(nativePointer, interopLibrary);
                        }
                    }
                    if ((state_ & 0b111100) != 0 /* is-active nonForeignHasElements(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary) || nonForeignHasElements(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary) || doManaged(LLVMManagedPointer, LLVMAsForeignNode, LLVMAsForeignLibrary, InteropLibrary) || doManaged(LLVMManagedPointer, LLVMAsForeignNode, LLVMAsForeignLibrary, InteropLibrary) */ && LLVMTypes.isManagedPointer(value)) {
                        LLVMManagedPointer managedPointer = (LLVMManagedPointer) LLVMTypes.asManagedPointer(value);
                        {
                            NonForeignHasElements0Data s1_ = this.nonForeignHasElements0_cache;
                            if ((state_ & 0b100) != 0 /* is-active nonForeignHasElements(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary) */) {
                                while (s1_ != null) {
                                    // Chain entries are matched exactly as in executeGeneric:
                                    // receiver accepted first, then the non-foreign guard.
                                    if ((s1_.foreignsLib_.accepts(managedPointer)) && (!s1_.foreignsLib_.isForeign(managedPointer))) {
                                        return nonForeignHasElements(managedPointer, s1_.foreignsLib_, s1_.interop_);
                                    }
                                    s1_ = s1_.next_;
                                }
                            }
                        }
                        if ((state_ & 0b1000) != 0 /* is-active nonForeignHasElements(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary) */) {
                            EncapsulatingNodeReference encapsulatingNode_ = EncapsulatingNodeReference.getCurrent();
                            Node prev_ = encapsulatingNode_.set(this);
                            try {
                                InteropLibrary interop = this.nonForeignHasElements1_interop_;
                                if (interop != null) {
                                    LLVMAsForeignLibrary foreignsLib = (LLVMAsForeignLibrary) LLVM_AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                                    if ((!foreignsLib.isForeign(managedPointer))) {
                                        // Boolean-returning boundary twin, so no box is created
                                        // around the handler's result on this path.
                                        return nonForeignHasElements1BoundaryBoolean(state_, managedPointer, interop);
                                    }
                                }
                            } finally {
                                encapsulatingNode_.set(prev_);
                            }
                        }
                        {
                            Managed0Data s3_ = this.managed0_cache;
                            if ((state_ & 0b10000) != 0 /* is-active doManaged(LLVMManagedPointer, LLVMAsForeignNode, LLVMAsForeignLibrary, InteropLibrary) */) {
                                while (s3_ != null) {
                                    if ((s3_.foreignsLib_.accepts(managedPointer)) && (s3_.foreignsLib_.isForeign(managedPointer))) {
                                        return doManaged(managedPointer, s3_.foreign_, s3_.foreignsLib_, s3_.interop_);
                                    }
                                    s3_ = s3_.next_;
                                }
                            }
                        }
                        // Uncached foreign case, identical in conditions to executeGeneric's.
                        if ((state_ & 0b100000) != 0 /* is-active doManaged(LLVMManagedPointer, LLVMAsForeignNode, LLVMAsForeignLibrary, InteropLibrary) */) {
                            Managed1Data s5_ = this.managed1_cache;
                            if (s5_ != null) {
                                EncapsulatingNodeReference encapsulatingNode_ = EncapsulatingNodeReference.getCurrent();
                                Node prev_ = encapsulatingNode_.set(this);
                                try {
                                    LLVMAsForeignLibrary foreignsLib = (LLVMAsForeignLibrary) LLVM_AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                                    if ((foreignsLib.isForeign(managedPointer))) {
                                        // Calls the boolean twin of managed1Boundary for the same
                                        // reason as the non-foreign case above.
                                        return managed1BoundaryBoolean(state_, s5_, managedPointer);
                                    }
                                } finally {
                                    encapsulatingNode_.set(prev_);
                                }
                            }
                        }
                    }
                    // Same fallback rule as executeGeneric: only values fallbackGuard_ admits
                    // reach unsupported.
                    if ((state_ & 0b1000000) != 0 /* is-active unsupported(Object) */ && fallbackGuard_(state_, value)) {
                        return unsupported(value);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(value);
            }

            /**
             * Boolean twin of nonForeignHasElements1Boundary, used only by executeI1.
             */
            @CompilerDirectives.TruffleBoundary
            private boolean nonForeignHasElements1BoundaryBoolean(int state_, LLVMManagedPointer managedPointer, InteropLibrary interop) {
                LLVMAsForeignLibrary foreignsLib = (LLVMAsForeignLibrary) LLVM_AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                return nonForeignHasElements(managedPointer, foreignsLib, interop);
            }

            /**
             * Boolean twin of managed1Boundary, used only by executeI1.
             */
            @CompilerDirectives.TruffleBoundary
            private boolean managed1BoundaryBoolean(int state_, Managed1Data s5_, LLVMManagedPointer managedPointer) {
                LLVMAsForeignLibrary foreignsLib = (LLVMAsForeignLibrary) LLVM_AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                return doManaged(managedPointer, s5_.foreign_, foreignsLib, s5_.interop_);
            }

            /**
             * Slow path, run in the interpreter: picks the first case that fits the value,
             * installs that case's caches and state bit, then calls its handler. The order is
             * native, non-foreign chain, uncached non-foreign, foreign chain, uncached foreign,
             * unsupported, mirroring the fast path so a value installed here is found there on the
             * next execution.
             */
            private boolean executeAndSpecialize(Object value) {
                int state_ = stateBits;
                // An AOT-prepared node starts over from empty state; the local copy is reread so
                // later bit updates build on the reset value.
                if ((state_ & 0b1) != 0 /* is-active isAOT */) {
                    this.resetAOT();
                    state_ = stateBits;
                }
                // Native pointers always take the native case; no guard is applied beyond the type
                // check.
                if (LLVMTypes.isNativePointer(value)) {
                    LLVMNativePointer nativePointer = (LLVMNativePointer) LLVMTypes.asNativePointer(value);
                    InteropLibrary interopLibrary;
                    // A dispatched InteropLibrary with a limit of 3 caches up to three receiver
                    // classes before going generic; insert adopts it as a child of this node.
                    InteropLibrary interop_doNative__2__ = (InteropLibrary) this.insert((InteropLibrary) INTEROP_LIBRARY_FACTORY.createDispatched(3));
                    // Fails with the given message if the factory returns null, rather than
                    // installing a null cache.
                    Objects.requireNonNull(interop_doNative__2__, "Specialization 'doNative(LLVMNativePointer, InteropLibrary)' cache 'interop' returned a 'null' " +
                                            "default value. The cache initializer must never return a default value for this cache. " +
                                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make " +
                                            "sure the cache initializer never returns 'null'.");
                    interopLibrary = interop_doNative__2__;
                    // The fence orders the library's initialization before its publication, so a
                    // thread reading native_interop_ without a lock sees a fully built node.
                    VarHandle.storeStoreFence();
                    this.native_interop_ = interopLibrary;
                    // The bit is written after the field, and the fast path still null-checks the
                    // field before calling doNative.
                    state_ |= 0b10 /* add-active doNative(LLVMNativePointer, InteropLibrary) */;
                    stateBits = state_;
                    return doNative(nativePointer, interopLibrary);
                } else if (LLVMTypes.isManagedPointer(value)) {
                    LLVMManagedPointer managedPointer = (LLVMManagedPointer) LLVMTypes.asManagedPointer(value);
                    // The chain grows only while the uncached non-foreign case is inactive; once
                    // bit 3 is set, every non-foreign pointer goes to that case.
                    if ((state_ & 0b1000) == 0 /* is-not-active nonForeignHasElements(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary) */) {
                        // Retry loop for the lock-free push: each pass rereads the head and
                        // restarts the count from zero.
                        while (true) {
                            int count1_ = 0;
                            // Volatile read pairs with the compareAndSet below, so the walk sees
                            // the latest head published by any thread.
                            NonForeignHasElements0Data s1_ = (NonForeignHasElements0Data) NON_FOREIGN_HAS_ELEMENTS0_CACHE_UPDATER.getVolatile(this);
                            // Remembered head; the push succeeds only if the field still equals
                            // this value.
                            NonForeignHasElements0Data s1_original = s1_;
                            // Counts the entries that did not match; a hit breaks out with the
                            // matching entry in hand.
                            while (s1_ != null) {
                                if ((s1_.foreignsLib_.accepts(managedPointer)) && (!s1_.foreignsLib_.isForeign(managedPointer))) {
                                    break;
                                }
                                count1_++;
                                s1_ = s1_.next_;
                            }
                            // Miss: a receiver-specific library is built now, since it is needed
                            // both to test the guard and to store in a new entry.
                            if (s1_ == null) {
                                // create(managedPointer) returns a library bound to this receiver,
                                // inserted under this node before it is asked isForeign.
                                LLVMAsForeignLibrary foreignsLib__ = (LLVMAsForeignLibrary) this.insert((LLVMAsForeignLibrary) LLVM_AS_FOREIGN_LIBRARY_FACTORY.create(managedPointer));
                                // The chain is capped at three entries: with an empty chain
                                // count1_ is 0 and an entry is added; after three non-matching
                                // entries count1_ is 3, nothing is added, and the code moves on to
                                // the uncached variant.
                                if ((!foreignsLib__.isForeign(managedPointer)) && count1_ < (3)) {
                                    // The new entry links to the remembered head, so a successful
                                    // swap places it at the front.
                                    s1_ = (NonForeignHasElements0Data) this.insert(new NonForeignHasElements0Data(s1_original));
                                    // The library is re-parented under the entry, and the non-null
                                    // check guards the value returned by that insert.
                                    Objects.requireNonNull((LLVMAsForeignLibrary) s1_.insert(foreignsLib__), "Specialization 'nonForeignHasElements(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary)' cache 'foreignsLib' returned a 'null' " +
                                                            "default value. The cache initializer must never return a default value for this cache. " +
                                                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make " +
                                                            "sure the cache initializer never returns 'null'.");
                                    s1_.foreignsLib_ = foreignsLib__;
                                    // Each entry gets its own dispatched InteropLibrary, again
                                    // with a limit of 3 receiver classes.
                                    InteropLibrary interop_nonForeignHasElements__0__ = (InteropLibrary) s1_.insert((InteropLibrary) INTEROP_LIBRARY_FACTORY.createDispatched(3));
                                    Objects.requireNonNull(interop_nonForeignHasElements__0__, "Specialization 'nonForeignHasElements(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary)' cache 'interop' returned a 'null' " +
                                                            "default value. The cache initializer must never return a default value for this cache. " +
                                                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make " +
                                                            "sure the cache initializer never returns 'null'.");
                                    s1_.interop_ = interop_nonForeignHasElements__0__;
                                    // Another thread replaced the head since it was read: this
                                    // entry is discarded and the walk restarts, because the other
                                    // thread may already have added a matching entry.
                                    if (!NON_FOREIGN_HAS_ELEMENTS0_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                        // Restarts the outer loop with a fresh head and a count of
                                        // zero.
                                        continue;
                                    }
                                    // Bit 2 is set only after the entry is reachable through the
                                    // head field.
                                    state_ |= 0b100 /* add-active nonForeignHasElements(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary) */;
                                    stateBits = state_;
                                }
                            }
                            // Either a matching entry was found or a new one was pushed; both are
                            // served with that entry's own caches.
                            if (s1_ != null) {
                                return nonForeignHasElements(managedPointer, s1_.foreignsLib_, s1_.interop_);
                            }
                            // No entry: the guard failed because the pointer is foreign, or the
                            // chain is full; later cases decide.
                            break;
                        }
                    }
                    LLVMAsForeignLibrary foreignsLib1 = null;
                    {
                        // This node is the current encapsulating node while the uncached library
                        // is queried and the handler runs; finally restores the previous one.
                        EncapsulatingNodeReference encapsulatingNode_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulatingNode_.set(this);
                        try {
                            foreignsLib1 = (LLVMAsForeignLibrary) LLVM_AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                            // A foreign pointer fails this guard and leaves the block, going on to
                            // the foreign cases.
                            if ((!foreignsLib1.isForeign(managedPointer))) {
                                // A fresh dispatched InteropLibrary for the uncached variant,
                                // shared by all non-foreign pointers from now on.
                                InteropLibrary interop_nonForeignHasElements__1__ = (InteropLibrary) this.insert((InteropLibrary) INTEROP_LIBRARY_FACTORY.createDispatched(3));
                                Objects.requireNonNull(interop_nonForeignHasElements__1__, "Specialization 'nonForeignHasElements(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary)' cache 'interop' returned a 'null' " +
                                                        "default value. The cache initializer must never return a default value for this cache. " +
                                                        "Use @Cached(neverDefault=false) to allow default values for this cached value or make " +
                                                        "sure the cache initializer never returns 'null'.");
                                // Fence so readers of nonForeignHasElements1_interop_ see the
                                // library fully built.
                                VarHandle.storeStoreFence();
                                this.nonForeignHasElements1_interop_ = interop_nonForeignHasElements__1__;
                                // Drops the chain; its entries are no longer consulted once bit 2
                                // is cleared.
                                this.nonForeignHasElements0_cache = null;
                                // 0xfffffffb clears only bit 2: state 0b0000110 becomes 0b0000010,
                                // and the next line sets bit 3 to give 0b0001010.
                                state_ = state_ & 0xfffffffb /* remove-active nonForeignHasElements(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary) */;
                                state_ |= 0b1000 /* add-active nonForeignHasElements(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary) */;
                                stateBits = state_;
                                return nonForeignHasElements(managedPointer, foreignsLib1, interop_nonForeignHasElements__1__);
                            }
                        } finally {
                            encapsulatingNode_.set(prev_);
                        }
                    }
                    // The foreign chain grows only while the uncached foreign case, bit 5, is
                    // inactive.
                    if ((state_ & 0b100000) == 0 /* is-not-active doManaged(LLVMManagedPointer, LLVMAsForeignNode, LLVMAsForeignLibrary, InteropLibrary) */) {
                        // Same lock-free push as the non-foreign chain, keyed on the isForeign
                        // guard being true.
                        while (true) {
                            int count4_ = 0;
                            // Volatile read of the foreign chain head for the walk and for the
                            // compareAndSet below.
                            Managed0Data s3_ = (Managed0Data) MANAGED0_CACHE_UPDATER.getVolatile(this);
                            Managed0Data s3_original = s3_;
                            while (s3_ != null) {
                                if ((s3_.foreignsLib_.accepts(managedPointer)) && (s3_.foreignsLib_.isForeign(managedPointer))) {
                                    break;
                                }
                                count4_++;
                                s3_ = s3_.next_;
                            }
                            // No entry accepted this receiver as foreign, so a receiver-specific
                            // library decides whether a new entry is warranted.
                            if (s3_ == null) {
                                // The library is built for this receiver and inserted under this
                                // node before the guard is tested.
                                LLVMAsForeignLibrary foreignsLib__ = (LLVMAsForeignLibrary) this.insert((LLVMAsForeignLibrary) LLVM_AS_FOREIGN_LIBRARY_FACTORY.create(managedPointer));
                                // Example: a foreign pointer whose receiver matches neither of two
                                // entries gives count4_ 2, so a third entry is pushed; the next
                                // new receiver finds count4_ 3 and goes to the uncached foreign
                                // case.
                                if ((foreignsLib__.isForeign(managedPointer)) && count4_ < (3)) {
                                    // The new entry is linked in front of the remembered head
                                    // before its fields are filled.
                                    s3_ = (Managed0Data) this.insert(new Managed0Data(s3_original));
                                    // Each entry gets its own LLVMAsForeignNode, created before
                                    // the entry is published.
                                    s3_.foreign_ = (LLVMAsForeignNode) s3_.insert((LLVMAsForeignNode.create()));
                                    Objects.requireNonNull((LLVMAsForeignLibrary) s3_.insert(foreignsLib__), "Specialization 'doManaged(LLVMManagedPointer, LLVMAsForeignNode, LLVMAsForeignLibrary, InteropLibrary)' cache 'foreignsLib' returned a 'null' " +
                                                            "default value. The cache initializer must never return a default value for this cache. " +
                                                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make " +
                                                            "sure the cache initializer never returns 'null'.");
                                    s3_.foreignsLib_ = foreignsLib__;
                                    InteropLibrary interop_doManaged__6__ = (InteropLibrary) s3_.insert((InteropLibrary) INTEROP_LIBRARY_FACTORY.createDispatched(3));
                                    Objects.requireNonNull(interop_doManaged__6__, "Specialization 'doManaged(LLVMManagedPointer, LLVMAsForeignNode, LLVMAsForeignLibrary, InteropLibrary)' cache 'interop' returned a 'null' " +
                                                            "default value. The cache initializer must never return a default value for this cache. " +
                                                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make " +
                                                            "sure the cache initializer never returns 'null'.");
                                    s3_.interop_ = interop_doManaged__6__;
                                    // On a lost race the entry is dropped and the walk restarts
                                    // rather than overwriting another thread's push.
                                    if (!MANAGED0_CACHE_UPDATER.compareAndSet(this, s3_original, s3_)) {
                                        continue;
                                    }
                                    state_ |= 0b10000 /* add-active doManaged(LLVMManagedPointer, LLVMAsForeignNode, LLVMAsForeignLibrary, InteropLibrary) */;
                                    stateBits = state_;
                                }
                            }
                            // Reached with a matching entry or the newly pushed one; its cached
                            // node, library and InteropLibrary serve the call.
                            if (s3_ != null) {
                                return doManaged(managedPointer, s3_.foreign_, s3_.foreignsLib_, s3_.interop_);
                            }
                            // Guard false or chain full; the uncached foreign case below decides.
                            break;
                        }
                    }
                    LLVMAsForeignLibrary foreignsLib3 = null;
                    {
                        // Encapsulating node set for the uncached guard and the handler call;
                        // restored in finally.
                        EncapsulatingNodeReference encapsulatingNode_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulatingNode_.set(this);
                        try {
                            foreignsLib3 = (LLVMAsForeignLibrary) LLVM_AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                            // Only a pointer the uncached library reports as foreign takes this
                            // case; otherwise control drops to unsupported.
                            if ((foreignsLib3.isForeign(managedPointer))) {
                                // Holder node for the uncached foreign case; its fields are filled
                                // before the fence publishes it.
                                Managed1Data s5_ = this.insert(new Managed1Data());
                                s5_.foreign_ = (LLVMAsForeignNode) s5_.insert((LLVMAsForeignNode.create()));
                                InteropLibrary interop_doManaged__7__ = (InteropLibrary) s5_.insert((InteropLibrary) INTEROP_LIBRARY_FACTORY.createDispatched(3));
                                Objects.requireNonNull(interop_doManaged__7__, "Specialization 'doManaged(LLVMManagedPointer, LLVMAsForeignNode, LLVMAsForeignLibrary, InteropLibrary)' cache 'interop' returned a 'null' " +
                                                        "default value. The cache initializer must never return a default value for this cache. " +
                                                        "Use @Cached(neverDefault=false) to allow default values for this cached value or make " +
                                                        "sure the cache initializer never returns 'null'.");
                                s5_.interop_ = (InteropLibrary) interop_doManaged__7__;
                                // Fence so the holder's children are visible before managed1_cache
                                // refers to it.
                                VarHandle.storeStoreFence();
                                this.managed1_cache = s5_;
                                // Discards the foreign chain; from now on foreign pointers are
                                // handled through this holder.
                                this.managed0_cache = null;
                                // 0xffffffef clears only bit 4: state 0b0010010 becomes 0b0000010,
                                // and setting bit 5 next gives 0b0100010.
                                state_ = state_ & 0xffffffef /* remove-active doManaged(LLVMManagedPointer, LLVMAsForeignNode, LLVMAsForeignLibrary, InteropLibrary) */;
                                state_ |= 0b100000 /* add-active doManaged(LLVMManagedPointer, LLVMAsForeignNode, LLVMAsForeignLibrary, InteropLibrary) */;
                                stateBits = state_;
                                return doManaged(managedPointer, s5_.foreign_, foreignsLib3, interop_doManaged__7__);
                            }
                        } finally {
                            encapsulatingNode_.set(prev_);
                        }
                    }
                }
                // The value matched no case, so it takes the catch-all; the bit lets the fast path
                // reach unsupported through fallbackGuard_ next time.
                state_ |= 0b1000000 /* add-active unsupported(Object) */;
                stateBits = state_;
                return unsupported(value);
            }

            /**
             * Classifies the node from its case bits, ignoring the AOT bit: no case bit means
             * UNINITIALIZED, one case bit with chains of at most one entry means MONOMORPHIC,
             * anything else POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_ = this.stateBits;
                // For the second test, x & (x - 1) clears the lowest set bit, so it is zero only
                // for a single bit: masked state 0b10000 gives 0, while 0b10010 gives 0b10000.
                if ((state_ & 0b1111110) == 0 /* is-not-active doNative(LLVMNativePointer, InteropLibrary) || nonForeignHasElements(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary) || nonForeignHasElements(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary) || doManaged(LLVMManagedPointer, LLVMAsForeignNode, LLVMAsForeignLibrary, InteropLibrary) || doManaged(LLVMManagedPointer, LLVMAsForeignNode, LLVMAsForeignLibrary, InteropLibrary) || unsupported(Object) */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((((state_ & 0b1111110) & ((state_ & 0b1111110) - 1)) == 0 /* is-single-active doNative(LLVMNativePointer, InteropLibrary) || nonForeignHasElements(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary) || nonForeignHasElements(LLVMManagedPointer, LLVMAsForeignLibrary, InteropLibrary) || doManaged(LLVMManagedPointer, LLVMAsForeignNode, LLVMAsForeignLibrary, InteropLibrary) || doManaged(LLVMManagedPointer, LLVMAsForeignNode, LLVMAsForeignLibrary, InteropLibrary) || unsupported(Object) */)) {
                    {
                        // Chains are read even when their case is inactive; a null head passes the
                        // check.
                        NonForeignHasElements0Data s1_ = this.nonForeignHasElements0_cache;
                        Managed0Data s3_ = this.managed0_cache;
                        // A lone chained case still counts as polymorphic once its chain holds two
                        // or more entries.
                        if ((s1_ == null || s1_.next_ == null) && (s3_ == null || s3_.next_ == null)) {
                            return NodeCost.MONOMORPHIC;
                        }
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Presets the node for ahead-of-time compilation under the AST lock: marks the AOT bit
             * and activates the unsupported case, so compiled code serves values of neither
             * pointer kind and deoptimizes on pointers. A second call after the AOT bit is set
             * does nothing.
             */
            @Override
            public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
                // The lock check applies only to adoptable nodes; getLock is cast to ReentrantLock
                // to ask whether this thread holds it.
                assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
                if ((this.stateBits & 0b1) != 0 /* is-active isAOT */) {
                    return;
                }
                // With state 0b1000001, compiled code sends any non-pointer to unsupported; a
                // native or managed pointer fails fallbackGuard_ and deoptimizes into
                // executeAndSpecialize.
                this.stateBits |= 0b1000000  /* add-active unsupported(Object) */;
                this.stateBits |= 0b1       /* add-active isAOT */;
            }

            /**
             * Clears the node's state when the AOT bit is present and does nothing otherwise;
             * fields holding caches are left as they are.
             */
            private void resetAOT() {
                int state_ = stateBits;
                if ((state_ & 0b1) == 0 /* is-not-active isAOT */) {
                    return;
                }
                // Zero also removes the unsupported bit preset by prepareForAOT, so every case,
                // the fallback included, is reinstalled on demand.
                stateBits = 0;
            }

            @NeverDefault
            public static LLVMPolyglotBufferInfo.HasBufferElements create(LLVMExpressionNode buffer) {
                return new HasBufferElementsNodeGen(buffer);
            }

    }

    /**
     * One entry of the non-foreign chain for the writability node: besides the receiver-specific
     * library and InteropLibrary it carries its own BranchProfile, handed to the handler as its
     * exception profile.
     */
    @GeneratedBy(LLVMPolyglotBufferInfo.IsBufferWritable.class)
    @DenyReplace
    private static final class NonForeignBufferWritable0Data extends Node implements DSLSupport.SpecializationDataNode {

        /**
         * CompilationFinal so compiled code treats the profile reference as constant; it is set
         * before the entry is published.
         */
        @CompilerDirectives.CompilationFinal BranchProfile exception_;
        @Node.Child NonForeignBufferWritable0Data next_;
        @Node.Child LLVMAsForeignLibrary foreignsLib_;
        @Node.Child InteropLibrary interop_;

        NonForeignBufferWritable0Data(NonForeignBufferWritable0Data next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    /**
     * One entry of the foreign chain for the writability node, carrying a per-entry
     * LLVMAsForeignNode, BranchProfile, receiver-specific library and InteropLibrary, matched when
     * its library accepts the pointer and reports it foreign.
     */
    @GeneratedBy(LLVMPolyglotBufferInfo.IsBufferWritable.class)
    @DenyReplace
    private static final class IsManagedBufferWritable0Data extends Node implements DSLSupport.SpecializationDataNode {

        @Node.Child IsManagedBufferWritable0Data next_;
        @Node.Child LLVMAsForeignNode foreign_;
        /**
         * Created with the entry, so each foreign receiver in the chain keeps a separate profile.
         */
        @CompilerDirectives.CompilationFinal BranchProfile exception_;
        @Node.Child LLVMAsForeignLibrary foreignsLib_;
        @Node.Child InteropLibrary interop_;

        IsManagedBufferWritable0Data(IsManagedBufferWritable0Data next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    /**
     * Holder for the uncached foreign case of the writability node; it has no library field
     * because the guard and handler use the uncached library fetched at each call.
     */
    @GeneratedBy(LLVMPolyglotBufferInfo.IsBufferWritable.class)
    @DenyReplace
    private static final class IsManagedBufferWritable1Data extends Node implements DSLSupport.SpecializationDataNode {

        @Node.Child LLVMAsForeignNode foreign_;
        @CompilerDirectives.CompilationFinal BranchProfile exception_;
        @Node.Child InteropLibrary interop_;

        IsManagedBufferWritable1Data() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    /**
     * Node for the buffer-writable query, laid out like the buffer-elements node but without the
     * catch-all. State bits 1 to 5 mean native, chained and uncached non-foreign, chained and
     * uncached foreign; a value of neither pointer kind raises UnsupportedSpecializationException.
     * Every case also caches a BranchProfile passed to its handler.
     */
    @GeneratedBy(LLVMPolyglotBufferInfo.IsBufferWritable.class)
    public static final class IsBufferWritableNodeGen extends LLVMPolyglotBufferInfo.IsBufferWritable implements GenerateAOT.Provider {

            /**
             * Resolved once per class; getUncached serves guards and uncached variants,
             * create(receiver) serves chain entries.
             */
            private static final LibraryFactory<LLVMAsForeignLibrary> LLVM_AS_FOREIGN_LIBRARY_FACTORY = LibraryFactory.resolve(LLVMAsForeignLibrary.class);
            private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_FACTORY = LibraryFactory.resolve(InteropLibrary.class);

            /**
             * Atomic accessor for the non-foreign chain head; the field is found by the literal
             * name, which must stay equal to the declared field name.
             */
            static final InlineSupport.ReferenceField<NonForeignBufferWritable0Data> NON_FOREIGN_BUFFER_WRITABLE0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nonForeignBufferWritable0_cache", NonForeignBufferWritable0Data.class);
            static final InlineSupport.ReferenceField<IsManagedBufferWritable0Data> IS_MANAGED_BUFFER_WRITABLE0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "isManagedBufferWritable0_cache", IsManagedBufferWritable0Data.class);

            /**
             * Evaluated once per execution; its value is what every case inspects.
             */
            @Node.Child private LLVMExpressionNode buffer_;

            /**
             * Bit 0 marks AOT preparation and bits 1 to 5 the cases; with no fallback bit, the
             * case masks below are 0b111110 and 0b111100.
             */
            @CompilerDirectives.CompilationFinal private int stateBits;

            /**
             * Profile for the native case, stored behind its own fence before the InteropLibrary
             * field is written.
             */
            @CompilerDirectives.CompilationFinal private BranchProfile isNativeBufferWritable_exception_;
            /**
             * InteropLibrary for the native case, written after the profile; the fast path
             * requires both to be non-null.
             */
            @Node.Child private InteropLibrary isNativeBufferWritable_interop_;
            /**
             * Head of the non-foreign chain of at most three entries, swapped atomically and
             * cleared when bit 3 is installed.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private NonForeignBufferWritable0Data nonForeignBufferWritable0_cache;
            /**
             * Profile for the uncached non-foreign case, published before its InteropLibrary.
             */
            @CompilerDirectives.CompilationFinal private BranchProfile nonForeignBufferWritable1_exception_;
            /**
             * InteropLibrary for the uncached non-foreign case, shared by every non-foreign
             * pointer once that case is active.
             */
            @Node.Child private InteropLibrary nonForeignBufferWritable1_interop_;
            /**
             * Head of the foreign chain of at most three entries, cleared when bit 5 is installed.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private IsManagedBufferWritable0Data isManagedBufferWritable0_cache;
            /**
             * Holder for the uncached foreign case, set once with bit 5.
             */
            @Node.Child private IsManagedBufferWritable1Data isManagedBufferWritable1_cache;

            /**
             * Private; instances come from the static create method.
             */
            private IsBufferWritableNodeGen(LLVMExpressionNode buffer) {
                this.buffer_ = buffer;
            }

            /**
             * Fast path: tries the active cases in install order and returns the handler's result.
             * Unlike the buffer-elements node, any value no case claims ends in
             * executeAndSpecialize, which throws for values of neither pointer kind.
             */
            @Override
            @ExplodeLoop
            public Object executeGeneric(VirtualFrame frameValue) {
                int state_ = stateBits;
                // The child runs once; its value travels to executeAndSpecialize on a miss.
                Object value = this.buffer_.executeGeneric(frameValue);
                // An AOT-prepared node is reset on its first interpreted execution rather than
                // trusting the preset state.
                if (CompilerDirectives.inInterpreter() && (state_ & 0b1) != 0 /* is-active isAOT */) {
                    return executeAndSpecialize(value);
                }
                // No case bit set means nothing has been installed, so the node goes straight to
                // specialization.
                if ((state_ & 0b111110) != 0 /* is-active isNativeBufferWritable(LLVMNativePointer, BranchProfile, InteropLibrary) || nonForeignBufferWritable(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) || nonForeignBufferWritable(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) || isManagedBufferWritable(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) || isManagedBufferWritable(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */) {
                    if ((state_ & 0b10) != 0 /* is-active isNativeBufferWritable(LLVMNativePointer, BranchProfile, InteropLibrary) */ && LLVMTypes.isNativePointer(value)) {
                        LLVMNativePointer nativePointer = (LLVMNativePointer) LLVMTypes.asNativePointer(value);
                        // Both native caches must be present; either one null falls through toward
                        // respecialization.
                        BranchProfile branchProfile = this.isNativeBufferWritable_exception_;
                        if (branchProfile != null) {
                            InteropLibrary interopLibrary = this.isNativeBufferWritable_interop_;
                            if (interopLibrary != null) {
                                return isNativeBufferWritable(nativePointer, branchProfile, interopLibrary);
                            }
                        }
                    }
                    // Managed cases share one unwrapped pointer; the mask skips this block when
                    // none of bits 2 to 5 is set.
                    if ((state_ & 0b111100) != 0 /* is-active nonForeignBufferWritable(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) || nonForeignBufferWritable(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) || isManagedBufferWritable(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) || isManagedBufferWritable(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */ && LLVMTypes.isManagedPointer(value)) {
                        LLVMManagedPointer managedPointer = (LLVMManagedPointer) LLVMTypes.asManagedPointer(value);
                        {
                            NonForeignBufferWritable0Data s2_ = this.nonForeignBufferWritable0_cache;
                            if ((state_ & 0b100) != 0 /* is-active nonForeignBufferWritable(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */) {
                                // Bounded walk, newest entry first, unrolled in compiled code.
                                while (s2_ != null) {
                                    // accepts guards the receiver-bound library before it is asked
                                    // isForeign.
                                    if ((s2_.foreignsLib_.accepts(managedPointer)) && (!s2_.foreignsLib_.isForeign(managedPointer))) {
                                        return nonForeignBufferWritable(managedPointer, s2_.exception_, s2_.foreignsLib_, s2_.interop_);
                                    }
                                    s2_ = s2_.next_;
                                }
                            }
                        }
                        // Uncached non-foreign case, active only after the chain was dropped.
                        if ((state_ & 0b1000) != 0 /* is-active nonForeignBufferWritable(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */) {
                            EncapsulatingNodeReference encapsulatingNode_ = EncapsulatingNodeReference.getCurrent();
                            Node prev_ = encapsulatingNode_.set(this);
                            try {
                                // Profile and library are both null-checked, matching the order
                                // they are published in executeAndSpecialize.
                                BranchProfile branchProfile = this.nonForeignBufferWritable1_exception_;
                                if (branchProfile != null) {
                                    InteropLibrary interop = this.nonForeignBufferWritable1_interop_;
                                    if (interop != null) {
                                        LLVMAsForeignLibrary foreignsLib = (LLVMAsForeignLibrary) LLVM_AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                                        if ((!foreignsLib.isForeign(managedPointer))) {
                                            // Handler runs behind a TruffleBoundary so uncached
                                            // library code is not inlined.
                                            return nonForeignBufferWritable1Boundary(state_, managedPointer, branchProfile, interop);
                                        }
                                    }
                                }
                            } finally {
                                encapsulatingNode_.set(prev_);
                            }
                        }
                        {
                            // Chained foreign case, walked the same way with the guard required
                            // true.
                            IsManagedBufferWritable0Data s4_ = this.isManagedBufferWritable0_cache;
                            if ((state_ & 0b10000) != 0 /* is-active isManagedBufferWritable(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */) {
                                while (s4_ != null) {
                                    if ((s4_.foreignsLib_.accepts(managedPointer)) && (s4_.foreignsLib_.isForeign(managedPointer))) {
                                        return isManagedBufferWritable(managedPointer, s4_.foreign_, s4_.exception_, s4_.foreignsLib_, s4_.interop_);
                                    }
                                    s4_ = s4_.next_;
                                }
                            }
                        }
                        // Uncached foreign case served through the holder in
                        // isManagedBufferWritable1_cache.
                        if ((state_ & 0b100000) != 0 /* is-active isManagedBufferWritable(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */) {
                            IsManagedBufferWritable1Data s6_ = this.isManagedBufferWritable1_cache;
                            // A null holder sends the value on to respecialization.
                            if (s6_ != null) {
                                EncapsulatingNodeReference encapsulatingNode_ = EncapsulatingNodeReference.getCurrent();
                                Node prev_ = encapsulatingNode_.set(this);
                                try {
                                    LLVMAsForeignLibrary foreignsLib = (LLVMAsForeignLibrary) LLVM_AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                                    if ((foreignsLib.isForeign(managedPointer))) {
                                        // Boundary call taking the holder, whose profile and
                                        // InteropLibrary go to the handler.
                                        return isManagedBufferWritable1Boundary(state_, s6_, managedPointer);
                                    }
                                } finally {
                                    encapsulatingNode_.set(prev_);
                                }
                            }
                        }
                    }
                }
                // No active case claimed the value; compiled code is invalidated before the state
                // changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(value);
            }

            /**
             * Boundary wrapper for the uncached non-foreign case; the cached profile and
             * InteropLibrary come from this node's fields while the library is fetched uncached
             * inside.
             */
            @CompilerDirectives.TruffleBoundary
            private Object nonForeignBufferWritable1Boundary(int state_, LLVMManagedPointer managedPointer, BranchProfile branchProfile, InteropLibrary interop) {
                LLVMAsForeignLibrary foreignsLib = (LLVMAsForeignLibrary) LLVM_AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                return nonForeignBufferWritable(managedPointer, branchProfile, foreignsLib, interop);
            }

            /**
             * Boundary wrapper for the uncached foreign case; the holder supplies the
             * LLVMAsForeignNode, profile and InteropLibrary.
             */
            @CompilerDirectives.TruffleBoundary
            private Object isManagedBufferWritable1Boundary(int state_, IsManagedBufferWritable1Data s6_, LLVMManagedPointer managedPointer) {
                LLVMAsForeignLibrary foreignsLib = (LLVMAsForeignLibrary) LLVM_AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                return isManagedBufferWritable(managedPointer, s6_.foreign_, s6_.exception_, foreignsLib, s6_.interop_);
            }

            /**
             * Boolean twin of executeGeneric with the same case order; uncached cases go through
             * the Boolean boundary methods and every miss through the shared executeAndSpecialize.
             */
            @Override
            @ExplodeLoop
            public boolean executeI1(VirtualFrame frameValue) {
                int state_ = stateBits;
                Object value = this.buffer_.executeGeneric(frameValue);
                if (CompilerDirectives.inInterpreter() && (state_ & 0b1) != 0 /* is-active isAOT */) {
                    return executeAndSpecialize(value);
                }
                // Same masks as executeGeneric; the two dispatches must stay identical in order
                // and guards.
                if ((state_ & 0b111110) != 0 /* is-active isNativeBufferWritable(LLVMNativePointer, BranchProfile, InteropLibrary) || nonForeignBufferWritable(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) || nonForeignBufferWritable(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) || isManagedBufferWritable(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) || isManagedBufferWritable(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */) {
                    if ((state_ & 0b10) != 0 /* is-active isNativeBufferWritable(LLVMNativePointer, BranchProfile, InteropLibrary) */ && LLVMTypes.isNativePointer(value)) {
                        LLVMNativePointer nativePointer = (LLVMNativePointer) LLVMTypes.asNativePointer(value);
                        BranchProfile branchProfile = this.isNativeBufferWritable_exception_;
                        if (branchProfile != null) {
                            InteropLibrary interopLibrary = this.isNativeBufferWritable_interop_;
                            if (interopLibrary != null) {
                                return isNativeBufferWritable(nativePointer, branchProfile, interopLibrary);
                            }
                        }
                    }
                    if ((state_ & 0b111100) != 0 /* is-active nonForeignBufferWritable(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) || nonForeignBufferWritable(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) || isManagedBufferWritable(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) || isManagedBufferWritable(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */ && LLVMTypes.isManagedPointer(value)) {
                        LLVMManagedPointer managedPointer = (LLVMManagedPointer) LLVMTypes.asManagedPointer(value);
                        {
                            NonForeignBufferWritable0Data s2_ = this.nonForeignBufferWritable0_cache;
                            if ((state_ & 0b100) != 0 /* is-active nonForeignBufferWritable(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */) {
                                while (s2_ != null) {
                                    if ((s2_.foreignsLib_.accepts(managedPointer)) && (!s2_.foreignsLib_.isForeign(managedPointer))) {
                                        return nonForeignBufferWritable(managedPointer, s2_.exception_, s2_.foreignsLib_, s2_.interop_);
                                    }
                                    s2_ = s2_.next_;
                                }
                            }
                        }
                        // Uncached non-foreign case with the same profile and library null checks
                        // as executeGeneric.
                        if ((state_ & 0b1000) != 0 /* is-active nonForeignBufferWritable(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */) {
                            EncapsulatingNodeReference encapsulatingNode_ = EncapsulatingNodeReference.getCurrent();
                            Node prev_ = encapsulatingNode_.set(this);
                            try {
                                BranchProfile branchProfile = this.nonForeignBufferWritable1_exception_;
                                if (branchProfile != null) {
                                    InteropLibrary interop = this.nonForeignBufferWritable1_interop_;
                                    if (interop != null) {
                                        LLVMAsForeignLibrary foreignsLib = (LLVMAsForeignLibrary) LLVM_AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                                        if ((!foreignsLib.isForeign(managedPointer))) {
                                            // Boolean boundary twin, avoiding a box around the
                                            // handler's result.
                                            return nonForeignBufferWritable1BoundaryBoolean(state_, managedPointer, branchProfile, interop);
                                        }
                                    }
                                }
                            } finally {
                                encapsulatingNode_.set(prev_);
                            }
                        }
                        {
                            IsManagedBufferWritable0Data s4_ = this.isManagedBufferWritable0_cache;
                            if ((state_ & 0b10000) != 0 /* is-active isManagedBufferWritable(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */) {
                                while (s4_ != null) {
                                    if ((s4_.foreignsLib_.accepts(managedPointer)) && (s4_.foreignsLib_.isForeign(managedPointer))) {
                                        return isManagedBufferWritable(managedPointer, s4_.foreign_, s4_.exception_, s4_.foreignsLib_, s4_.interop_);
                                    }
                                    s4_ = s4_.next_;
                                }
                            }
                        }
                        // Uncached foreign case, identical in conditions to the generic dispatch.
                        if ((state_ & 0b100000) != 0 /* is-active isManagedBufferWritable(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */) {
                            IsManagedBufferWritable1Data s6_ = this.isManagedBufferWritable1_cache;
                            if (s6_ != null) {
                                EncapsulatingNodeReference encapsulatingNode_ = EncapsulatingNodeReference.getCurrent();
                                Node prev_ = encapsulatingNode_.set(this);
                                try {
                                    LLVMAsForeignLibrary foreignsLib = (LLVMAsForeignLibrary) LLVM_AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                                    if ((foreignsLib.isForeign(managedPointer))) {
                                        // Boolean boundary twin for the foreign holder.
                                        return isManagedBufferWritable1BoundaryBoolean(state_, s6_, managedPointer);
                                    }
                                } finally {
                                    encapsulatingNode_.set(prev_);
                                }
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(value);
            }

            /**
             * Boolean twin of nonForeignBufferWritable1Boundary, used only by executeI1.
             */
            @CompilerDirectives.TruffleBoundary
            private boolean nonForeignBufferWritable1BoundaryBoolean(int state_, LLVMManagedPointer managedPointer, BranchProfile branchProfile, InteropLibrary interop) {
                LLVMAsForeignLibrary foreignsLib = (LLVMAsForeignLibrary) LLVM_AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                return nonForeignBufferWritable(managedPointer, branchProfile, foreignsLib, interop);
            }

            /**
             * Boolean twin of isManagedBufferWritable1Boundary, used only by executeI1.
             */
            @CompilerDirectives.TruffleBoundary
            private boolean isManagedBufferWritable1BoundaryBoolean(int state_, IsManagedBufferWritable1Data s6_, LLVMManagedPointer managedPointer) {
                LLVMAsForeignLibrary foreignsLib = (LLVMAsForeignLibrary) LLVM_AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                return isManagedBufferWritable(managedPointer, s6_.foreign_, s6_.exception_, foreignsLib, s6_.interop_);
            }

            /**
             * Installs the first case fitting the value, in the same order as the fast path. A
             * value that is neither a native nor a managed pointer is not cached: it raises
             * UnsupportedSpecializationException naming buffer_, and the next execution repeats
             * the attempt.
             */
            private boolean executeAndSpecialize(Object value) {
                int state_ = stateBits;
                // AOT state is cleared first so specialization starts from zero bits.
                if ((state_ & 0b1) != 0 /* is-active isAOT */) {
                    this.resetAOT();
                    state_ = stateBits;
                }
                // Native pointers always take the native case, whatever caches other cases hold.
                if (LLVMTypes.isNativePointer(value)) {
                    LLVMNativePointer nativePointer = (LLVMNativePointer) LLVMTypes.asNativePointer(value);
                    BranchProfile branchProfile;
                    // A separate BranchProfile for this case, not shared with the managed cases.
                    branchProfile = BranchProfile.create();
                    Objects.requireNonNull(branchProfile, "Specialization 'isNativeBufferWritable(LLVMNativePointer, BranchProfile, InteropLibrary)' cache 'exception' returned a 'null' " +
                                            "default value. The cache initializer must never return a default value for this cache. " +
                                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make " +
                                            "sure the cache initializer never returns 'null'.");
                    // Fence so the profile is fully built before isNativeBufferWritable_exception_
                    // refers to it.
                    VarHandle.storeStoreFence();
                    this.isNativeBufferWritable_exception_ = branchProfile;
                    InteropLibrary interopLibrary;
                    // Dispatched InteropLibrary with a limit of 3 receiver classes, adopted as a
                    // child of this node.
                    InteropLibrary interop_isNativeBufferWritable__2__ = (InteropLibrary) this.insert((InteropLibrary) INTEROP_LIBRARY_FACTORY.createDispatched(3));
                    Objects.requireNonNull(interop_isNativeBufferWritable__2__, "Specialization 'isNativeBufferWritable(LLVMNativePointer, BranchProfile, InteropLibrary)' cache 'interop' returned a 'null' " +
                                            "default value. The cache initializer must never return a default value for this cache. " +
                                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make " +
                                            "sure the cache initializer never returns 'null'.");
                    interopLibrary = interop_isNativeBufferWritable__2__;
                    // Second fence, ordering the library's setup before its field store.
                    VarHandle.storeStoreFence();
                    this.isNativeBufferWritable_interop_ = interopLibrary;
                    // Bit 1 is written only after both native fields hold their caches.
                    state_ |= 0b10 /* add-active isNativeBufferWritable(LLVMNativePointer, BranchProfile, InteropLibrary) */;
                    stateBits = state_;
                    return isNativeBufferWritable(nativePointer, branchProfile, interopLibrary);
                } else if (LLVMTypes.isManagedPointer(value)) {
                    LLVMManagedPointer managedPointer = (LLVMManagedPointer) LLVMTypes.asManagedPointer(value);
                    // The non-foreign chain grows only while bit 3, the uncached variant, is
                    // clear.
                    if ((state_ & 0b1000) == 0 /* is-not-active nonForeignBufferWritable(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */) {
                        // Retry loop for the lock-free push; a lost compareAndSet restarts from a
                        // fresh head.
                        while (true) {
                            int count1_ = 0;
                            // Volatile read that the compareAndSet below is checked against.
                            NonForeignBufferWritable0Data s2_ = (NonForeignBufferWritable0Data) NON_FOREIGN_BUFFER_WRITABLE0_CACHE_UPDATER.getVolatile(this);
                            NonForeignBufferWritable0Data s2_original = s2_;
                            // count1_ counts non-matching entries walked before the chain ends.
                            while (s2_ != null) {
                                if ((s2_.foreignsLib_.accepts(managedPointer)) && (!s2_.foreignsLib_.isForeign(managedPointer))) {
                                    break;
                                }
                                count1_++;
                                s2_ = s2_.next_;
                            }
                            // Miss: a receiver-bound library is created to test the guard and, if
                            // warranted, to populate a new entry.
                            if (s2_ == null) {
                                // Inserted under this node before the guard is asked, then moved
                                // under the entry if one is built.
                                LLVMAsForeignLibrary foreignsLib__ = (LLVMAsForeignLibrary) this.insert((LLVMAsForeignLibrary) LLVM_AS_FOREIGN_LIBRARY_FACTORY.create(managedPointer));
                                // Example: one entry for another receiver gives count1_ 1, so a
                                // second entry is pushed; three such entries give 3, and the
                                // pointer moves on to the uncached non-foreign case.
                                if ((!foreignsLib__.isForeign(managedPointer)) && count1_ < (3)) {
                                    s2_ = (NonForeignBufferWritable0Data) this.insert(new NonForeignBufferWritable0Data(s2_original));
                                    // The entry's own profile, library and InteropLibrary are all
                                    // set before compareAndSet publishes it.
                                    BranchProfile branchProfile__ = BranchProfile.create();
                                    Objects.requireNonNull(branchProfile__, "Specialization 'nonForeignBufferWritable(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary)' cache 'exception' returned a 'null' " +
                                                            "default value. The cache initializer must never return a default value for this cache. " +
                                                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make " +
                                                            "sure the cache initializer never returns 'null'.");
                                    s2_.exception_ = branchProfile__;
                                    Objects.requireNonNull((LLVMAsForeignLibrary) s2_.insert(foreignsLib__), "Specialization 'nonForeignBufferWritable(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary)' cache 'foreignsLib' returned a 'null' " +
                                                            "default value. The cache initializer must never return a default value for this cache. " +
                                                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make " +
                                                            "sure the cache initializer never returns 'null'.");
                                    s2_.foreignsLib_ = foreignsLib__;
                                    InteropLibrary interop_nonForeignBufferWritable__1__ = (InteropLibrary) s2_.insert((InteropLibrary) INTEROP_LIBRARY_FACTORY.createDispatched(3));
                                    Objects.requireNonNull(interop_nonForeignBufferWritable__1__, "Specialization 'nonForeignBufferWritable(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary)' cache 'interop' returned a 'null' " +
                                                            "default value. The cache initializer must never return a default value for this cache. " +
                                                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make " +
                                                            "sure the cache initializer never returns 'null'.");
                                    s2_.interop_ = interop_nonForeignBufferWritable__1__;
                                    // Lost race: another thread changed the head, so this entry is
                                    // discarded and the walk repeats.
                                    if (!NON_FOREIGN_BUFFER_WRITABLE0_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                        continue;
                                    }
                                    state_ |= 0b100 /* add-active nonForeignBufferWritable(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */;
                                    stateBits = state_;
                                }
                            }
                            // A found or newly pushed entry serves the call with its own caches.
                            if (s2_ != null) {
                                return nonForeignBufferWritable(managedPointer, s2_.exception_, s2_.foreignsLib_, s2_.interop_);
                            }
                            // Guard false or chain full; later cases decide.
                            break;
                        }
                    }
                    // Uncached non-foreign case, with this node as encapsulating node for the
                    // uncached library's work.
                    LLVMAsForeignLibrary foreignsLib1 = null;
                    {
                        EncapsulatingNodeReference encapsulatingNode_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulatingNode_.set(this);
                        try {
                            // The uncached library handles any receiver, so no accepts check
                            // precedes isForeign.
                            foreignsLib1 = (LLVMAsForeignLibrary) LLVM_AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                            if ((!foreignsLib1.isForeign(managedPointer))) {
                                BranchProfile branchProfile__ = BranchProfile.create();
                                Objects.requireNonNull(branchProfile__, "Specialization 'nonForeignBufferWritable(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary)' cache 'exception' returned a 'null' " +
                                                        "default value. The cache initializer must never return a default value for this cache. " +
                                                        "Use @Cached(neverDefault=false) to allow default values for this cached value or make " +
                                                        "sure the cache initializer never returns 'null'.");
                                // Fence before publishing the case's profile.
                                VarHandle.storeStoreFence();
                                this.nonForeignBufferWritable1_exception_ = branchProfile__;
                                // Dispatched InteropLibrary with limit 3, shared by all
                                // non-foreign pointers from now on.
                                InteropLibrary interop_nonForeignBufferWritable__1__ = (InteropLibrary) this.insert((InteropLibrary) INTEROP_LIBRARY_FACTORY.createDispatched(3));
                                Objects.requireNonNull(interop_nonForeignBufferWritable__1__, "Specialization 'nonForeignBufferWritable(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary)' cache 'interop' returned a 'null' " +
                                                        "default value. The cache initializer must never return a default value for this cache. " +
                                                        "Use @Cached(neverDefault=false) to allow default values for this cached value or make " +
                                                        "sure the cache initializer never returns 'null'.");
                                // Separate fence for the library, published after the profile so
                                // the fast path's null checks see them in that order.
                                VarHandle.storeStoreFence();
                                this.nonForeignBufferWritable1_interop_ = interop_nonForeignBufferWritable__1__;
                                // Drops the chain; its entries are not consulted once bit 2 is
                                // cleared.
                                this.nonForeignBufferWritable0_cache = null;
                                // 0xfffffffb clears only bit 2: state 0b000110 becomes 0b000010,
                                // then bit 3 makes it 0b001010.
                                state_ = state_ & 0xfffffffb /* remove-active nonForeignBufferWritable(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */;
                                state_ |= 0b1000 /* add-active nonForeignBufferWritable(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */;
                                stateBits = state_;
                                // The freshly built caches are passed directly, without rereading
                                // the fields.
                                return nonForeignBufferWritable(managedPointer, branchProfile__, foreignsLib1, interop_nonForeignBufferWritable__1__);
                            }
                        } finally {
                            encapsulatingNode_.set(prev_);
                        }
                    }
                    // The foreign chain grows only while bit 5 is clear.
                    if ((state_ & 0b100000) == 0 /* is-not-active isManagedBufferWritable(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */) {
                        while (true) {
                            int count4_ = 0;
                            IsManagedBufferWritable0Data s4_ = (IsManagedBufferWritable0Data) IS_MANAGED_BUFFER_WRITABLE0_CACHE_UPDATER.getVolatile(this);
                            IsManagedBufferWritable0Data s4_original = s4_;
                            while (s4_ != null) {
                                if ((s4_.foreignsLib_.accepts(managedPointer)) && (s4_.foreignsLib_.isForeign(managedPointer))) {
                                    break;
                                }
                                count4_++;
                                s4_ = s4_.next_;
                            }
                            if (s4_ == null) {
                                // No foreign entry accepted this receiver, so a receiver-bound
                                // library is created to test it.
                                LLVMAsForeignLibrary foreignsLib__ = (LLVMAsForeignLibrary) this.insert((LLVMAsForeignLibrary) LLVM_AS_FOREIGN_LIBRARY_FACTORY.create(managedPointer));
                                // Three non-matching entries give count4_ 3, so no fourth is
                                // pushed and the uncached foreign case is installed instead.
                                if ((foreignsLib__.isForeign(managedPointer)) && count4_ < (3)) {
                                    s4_ = (IsManagedBufferWritable0Data) this.insert(new IsManagedBufferWritable0Data(s4_original));
                                    // Each entry gets its own LLVMAsForeignNode before
                                    // publication.
                                    s4_.foreign_ = (LLVMAsForeignNode) s4_.insert((LLVMAsForeignNode.create()));
                                    // Per-entry profile, kept apart from every other entry's.
                                    BranchProfile branchProfile__ = BranchProfile.create();
                                    Objects.requireNonNull(branchProfile__, "Specialization 'isManagedBufferWritable(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary)' cache 'exception' returned a 'null' " +
                                                            "default value. The cache initializer must never return a default value for this cache. " +
                                                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make " +
                                                            "sure the cache initializer never returns 'null'.");
                                    s4_.exception_ = branchProfile__;
                                    Objects.requireNonNull((LLVMAsForeignLibrary) s4_.insert(foreignsLib__), "Specialization 'isManagedBufferWritable(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary)' cache 'foreignsLib' returned a 'null' " +
                                                            "default value. The cache initializer must never return a default value for this cache. " +
                                                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make " +
                                                            "sure the cache initializer never returns 'null'.");
                                    s4_.foreignsLib_ = foreignsLib__;
                                    InteropLibrary interop_isManagedBufferWritable__5__ = (InteropLibrary) s4_.insert((InteropLibrary) INTEROP_LIBRARY_FACTORY.createDispatched(3));
                                    Objects.requireNonNull(interop_isManagedBufferWritable__5__, "Specialization 'isManagedBufferWritable(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary)' cache 'interop' returned a 'null' " +
                                                            "default value. The cache initializer must never return a default value for this cache. " +
                                                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make " +
                                                            "sure the cache initializer never returns 'null'.");
                                    s4_.interop_ = interop_isManagedBufferWritable__5__;
                                    // Lost race: the entry is dropped and the walk restarts with
                                    // the current head.
                                    if (!IS_MANAGED_BUFFER_WRITABLE0_CACHE_UPDATER.compareAndSet(this, s4_original, s4_)) {
                                        continue;
                                    }
                                    state_ |= 0b10000 /* add-active isManagedBufferWritable(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */;
                                    stateBits = state_;
                                }
                            }
                            // A found or newly pushed foreign entry serves the call.
                            if (s4_ != null) {
                                return isManagedBufferWritable(managedPointer, s4_.foreign_, s4_.exception_, s4_.foreignsLib_, s4_.interop_);
                            }
                            break;
                        }
                    }
                    // Uncached foreign case, entered when the chain could not take this receiver.
                    LLVMAsForeignLibrary foreignsLib3 = null;
                    {
                        EncapsulatingNodeReference encapsulatingNode_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulatingNode_.set(this);
                        try {
                            foreignsLib3 = (LLVMAsForeignLibrary) LLVM_AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                            // Only a pointer the uncached library reports foreign is installed
                            // here; otherwise the value reaches the exception below.
                            if ((foreignsLib3.isForeign(managedPointer))) {
                                // Holder built and filled before the fence publishes it.
                                IsManagedBufferWritable1Data s6_ = this.insert(new IsManagedBufferWritable1Data());
                                s6_.foreign_ = (LLVMAsForeignNode) s6_.insert((LLVMAsForeignNode.create()));
                                BranchProfile branchProfile__ = BranchProfile.create();
                                Objects.requireNonNull(branchProfile__, "Specialization 'isManagedBufferWritable(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary)' cache 'exception' returned a 'null' " +
                                                        "default value. The cache initializer must never return a default value for this cache. " +
                                                        "Use @Cached(neverDefault=false) to allow default values for this cached value or make " +
                                                        "sure the cache initializer never returns 'null'.");
                                // Profile for the uncached foreign case, held by the holder rather
                                // than this node.
                                s6_.exception_ = branchProfile__;
                                InteropLibrary interop_isManagedBufferWritable__6__ = (InteropLibrary) s6_.insert((InteropLibrary) INTEROP_LIBRARY_FACTORY.createDispatched(3));
                                Objects.requireNonNull(interop_isManagedBufferWritable__6__, "Specialization 'isManagedBufferWritable(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary)' cache 'interop' returned a 'null' " +
                                                        "default value. The cache initializer must never return a default value for this cache. " +
                                                        "Use @Cached(neverDefault=false) to allow default values for this cached value or make " +
                                                        "sure the cache initializer never returns 'null'.");
                                s6_.interop_ = (InteropLibrary) interop_isManagedBufferWritable__6__;
                                // Fence so the holder's fields are visible before
                                // isManagedBufferWritable1_cache refers to it.
                                VarHandle.storeStoreFence();
                                this.isManagedBufferWritable1_cache = s6_;
                                // Discards the foreign chain now that the holder serves all
                                // foreign pointers.
                                this.isManagedBufferWritable0_cache = null;
                                // 0xffffffef clears only bit 4: state 0b010010 becomes 0b000010,
                                // then bit 5 gives 0b100010.
                                state_ = state_ & 0xffffffef /* remove-active isManagedBufferWritable(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */;
                                state_ |= 0b100000 /* add-active isManagedBufferWritable(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */;
                                stateBits = state_;
                                return isManagedBufferWritable(managedPointer, s6_.foreign_, branchProfile__, foreignsLib3, interop_isManagedBufferWritable__6__);
                            }
                        } finally {
                            encapsulatingNode_.set(prev_);
                        }
                    }
                }
                // Neither pointer kind matched: no cache is installed and no bit set, so every
                // such value returns here; the exception carries buffer_ and the value.
                throw new UnsupportedSpecializationException(this, new Node[] {
                                this.buffer_
                }, value);
            }

            /**
             * Same classification as the buffer-elements node over mask 0b111110: no case bit
             * gives UNINITIALIZED, one bit with short chains MONOMORPHIC, otherwise POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_ = this.stateBits;
                // Zero case bits: masked state 0b000000 means nothing has been specialized yet.
                if ((state_ & 0b111110) == 0 /* is-not-active isNativeBufferWritable(LLVMNativePointer, BranchProfile, InteropLibrary) || nonForeignBufferWritable(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) || nonForeignBufferWritable(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) || isManagedBufferWritable(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) || isManagedBufferWritable(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((((state_ & 0b111110) & ((state_ & 0b111110) - 1)) == 0 /* is-single-active isNativeBufferWritable(LLVMNativePointer, BranchProfile, InteropLibrary) || nonForeignBufferWritable(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) || nonForeignBufferWritable(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) || isManagedBufferWritable(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) || isManagedBufferWritable(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */)) {
                    {
                        NonForeignBufferWritable0Data s2_ = this.nonForeignBufferWritable0_cache;
                        IsManagedBufferWritable0Data s4_ = this.isManagedBufferWritable0_cache;
                        // A single active chained case counts as polymorphic once its chain holds
                        // two or more entries.
                        if ((s2_ == null || s2_.next_ == null) && (s4_ == null || s4_.next_ == null)) {
                            return NodeCost.MONOMORPHIC;
                        }
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Marks only the AOT bit; with no case bit preset, compiled code finds nothing active
             * and deoptimizes into executeAndSpecialize on its first run.
             */
            @Override
            public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
                assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
                if ((this.stateBits & 0b1) != 0 /* is-active isAOT */) {
                    return;
                }
                // State 0b000001: the compiled dispatch is skipped because the case mask yields
                // zero.
                this.stateBits |= 0b1       /* add-active isAOT */;
            }

            /**
             * Clears the node's state when the AOT bit is present and does nothing otherwise.
             */
            private void resetAOT() {
                int state_ = stateBits;
                if ((state_ & 0b1) == 0 /* is-not-active isAOT */) {
                    return;
                }
                // Zero leaves every case to be installed on demand by executeAndSpecialize.
                stateBits = 0;
            }

            @NeverDefault
            public static LLVMPolyglotBufferInfo.IsBufferWritable create(LLVMExpressionNode buffer) {
                return new IsBufferWritableNodeGen(buffer);
            }

    }

    /**
     * One entry of the non-foreign chain for the size node: a receiver-bound LLVMAsForeignLibrary,
     * a dispatched InteropLibrary and a per-entry BranchProfile handed to the handler.
     */
    @GeneratedBy(LLVMPolyglotBufferInfo.GetBufferSize.class)
    @DenyReplace
    private static final class NonForeignBufferSize0Data extends Node implements DSLSupport.SpecializationDataNode {

        @Node.Child NonForeignBufferSize0Data next_;
        /**
         * CompilationFinal profile reference, set before the entry is published through the head
         * field.
         */
        @CompilerDirectives.CompilationFinal BranchProfile exception_;
        @Node.Child LLVMAsForeignLibrary foreignsLib_;
        @Node.Child InteropLibrary interop_;

        NonForeignBufferSize0Data(NonForeignBufferSize0Data next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    /**
     * One entry of the foreign chain for the size node, carrying its own LLVMAsForeignNode,
     * BranchProfile, receiver-bound library and InteropLibrary.
     */
    @GeneratedBy(LLVMPolyglotBufferInfo.GetBufferSize.class)
    @DenyReplace
    private static final class GetManagedBufferSize0Data extends Node implements DSLSupport.SpecializationDataNode {

        @Node.Child GetManagedBufferSize0Data next_;
        @Node.Child LLVMAsForeignNode foreign_;
        @CompilerDirectives.CompilationFinal BranchProfile exception_;
        @Node.Child LLVMAsForeignLibrary foreignsLib_;
        @Node.Child InteropLibrary interop_;

        GetManagedBufferSize0Data(GetManagedBufferSize0Data next_) {
            this.next_ = next_;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    /**
     * Holder for the uncached foreign case of the size node; it keeps no library because the
     * uncached one is fetched per call.
     */
    @GeneratedBy(LLVMPolyglotBufferInfo.GetBufferSize.class)
    @DenyReplace
    private static final class GetManagedBufferSize1Data extends Node implements DSLSupport.SpecializationDataNode {

        @Node.Child LLVMAsForeignNode foreign_;
        @CompilerDirectives.CompilationFinal BranchProfile exception_;
        @Node.Child InteropLibrary interop_;

        GetManagedBufferSize1Data() {
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.NONE;
        }

    }

    /**
     * Node for the buffer-size query, with the writability node's case layout and per-case
     * BranchProfile but returning long from executeI64; executeGeneric returns the same long
     * boxed. A value of neither pointer kind raises UnsupportedSpecializationException.
     */
    @GeneratedBy(LLVMPolyglotBufferInfo.GetBufferSize.class)
    public static final class GetBufferSizeNodeGen extends LLVMPolyglotBufferInfo.GetBufferSize implements GenerateAOT.Provider {

            /**
             * Resolved once per class and shared by guards, chain entries and uncached variants.
             */
            private static final LibraryFactory<LLVMAsForeignLibrary> LLVM_AS_FOREIGN_LIBRARY_FACTORY = LibraryFactory.resolve(LLVMAsForeignLibrary.class);
            private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_FACTORY = LibraryFactory.resolve(InteropLibrary.class);

            /**
             * Atomic accessor for nonForeignBufferSize0_cache; the literal must stay equal to that
             * field's declared name.
             */
            static final InlineSupport.ReferenceField<NonForeignBufferSize0Data> NON_FOREIGN_BUFFER_SIZE0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nonForeignBufferSize0_cache", NonForeignBufferSize0Data.class);
            /**
             * Atomic accessor for getManagedBufferSize0_cache, used for the volatile read and
             * compareAndSet of the foreign chain head.
             */
            static final InlineSupport.ReferenceField<GetManagedBufferSize0Data> GET_MANAGED_BUFFER_SIZE0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "getManagedBufferSize0_cache", GetManagedBufferSize0Data.class);

            /**
             * Evaluated once per execution and passed unchanged to every case.
             */
            @Node.Child private LLVMExpressionNode buffer_;

            /**
             * Bit 0 marks AOT preparation; bits 1 to 5 mean native, chained and uncached
             * non-foreign, chained and uncached foreign.
             */
            @CompilerDirectives.CompilationFinal private int stateBits;

            /**
             * Native-case profile, published before the native InteropLibrary.
             */
            @CompilerDirectives.CompilationFinal private BranchProfile getNativeBufferSize_exception_;
            /**
             * Native-case InteropLibrary; the fast path requires both native fields before calling
             * the handler.
             */
            @Node.Child private InteropLibrary getNativeBufferSize_interop_;
            /**
             * Non-foreign chain head, at most three entries, cleared when bit 3 is installed.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private NonForeignBufferSize0Data nonForeignBufferSize0_cache;
            /**
             * Uncached non-foreign profile, published before its InteropLibrary.
             */
            @CompilerDirectives.CompilationFinal private BranchProfile nonForeignBufferSize1_exception_;
            /**
             * InteropLibrary shared by all non-foreign pointers once the uncached variant is
             * active.
             */
            @Node.Child private InteropLibrary nonForeignBufferSize1_interop_;
            /**
             * Foreign chain head, at most three entries, cleared when bit 5 is installed.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private GetManagedBufferSize0Data getManagedBufferSize0_cache;
            /**
             * Holder for the uncached foreign case, set with bit 5.
             */
            @Node.Child private GetManagedBufferSize1Data getManagedBufferSize1_cache;

            /**
             * Private; instances come from the static create method.
             */
            private GetBufferSizeNodeGen(LLVMExpressionNode buffer) {
                this.buffer_ = buffer;
            }

            /**
             * Fast path returning the size boxed: tries active cases in install order and, on a
             * miss, invalidates and specializes, which throws for values of neither pointer kind.
             */
            @Override
            @ExplodeLoop
            public Object executeGeneric(VirtualFrame frameValue) {
                int state_ = stateBits;
                // The child runs once; the value is reused by executeAndSpecialize on a miss.
                Object value = this.buffer_.executeGeneric(frameValue);
                // The first interpreted execution after prepareForAOT resets state before any case
                // is trusted.
                if (CompilerDirectives.inInterpreter() && (state_ & 0b1) != 0 /* is-active isAOT */) {
                    return executeAndSpecialize(value);
                }
                // Mask 0b111110; zero means no case has been installed yet.
                if ((state_ & 0b111110) != 0 /* is-active getNativeBufferSize(LLVMNativePointer, BranchProfile, InteropLibrary) || nonForeignBufferSize(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) || nonForeignBufferSize(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) || getManagedBufferSize(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) || getManagedBufferSize(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */) {
                    if ((state_ & 0b10) != 0 /* is-active getNativeBufferSize(LLVMNativePointer, BranchProfile, InteropLibrary) */ && LLVMTypes.isNativePointer(value)) {
                        LLVMNativePointer nativePointer = (LLVMNativePointer) LLVMTypes.asNativePointer(value);
                        // Both native caches are read and null-checked before the handler is
                        // called.
                        BranchProfile branchProfile = this.getNativeBufferSize_exception_;
                        if (branchProfile != null) {
                            InteropLibrary interopLibrary = this.getNativeBufferSize_interop_;
                            if (interopLibrary != null) {
                                return getNativeBufferSize(nativePointer, branchProfile, interopLibrary);
                            }
                        }
                    }
                    // The four managed cases share one unwrapped pointer, tried only if one of
                    // bits 2 to 5 is set.
                    if ((state_ & 0b111100) != 0 /* is-active nonForeignBufferSize(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) || nonForeignBufferSize(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) || getManagedBufferSize(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) || getManagedBufferSize(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */ && LLVMTypes.isManagedPointer(value)) {
                        LLVMManagedPointer managedPointer = (LLVMManagedPointer) LLVMTypes.asManagedPointer(value);
                        {
                            NonForeignBufferSize0Data s2_ = this.nonForeignBufferSize0_cache;
                            if ((state_ & 0b100) != 0 /* is-active nonForeignBufferSize(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */) {
                                // Bounded walk of at most three entries, newest first.
                                while (s2_ != null) {
                                    // Receiver acceptance comes before the guard, since each
                                    // library is bound to one receiver.
                                    if ((s2_.foreignsLib_.accepts(managedPointer)) && (!s2_.foreignsLib_.isForeign(managedPointer))) {
                                        return nonForeignBufferSize(managedPointer, s2_.exception_, s2_.foreignsLib_, s2_.interop_);
                                    }
                                    s2_ = s2_.next_;
                                }
                            }
                        }
                        // Uncached non-foreign case, used after the chain was dropped.
                        if ((state_ & 0b1000) != 0 /* is-active nonForeignBufferSize(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */) {
                            EncapsulatingNodeReference encapsulatingNode_ = EncapsulatingNodeReference.getCurrent();
                            Node prev_ = encapsulatingNode_.set(this);
                            try {
                                // Profile then library are null-checked, the order in which
                                // executeAndSpecialize publishes them.
                                BranchProfile branchProfile = this.nonForeignBufferSize1_exception_;
                                if (branchProfile != null) {
                                    InteropLibrary interop = this.nonForeignBufferSize1_interop_;
                                    if (interop != null) {
                                        LLVMAsForeignLibrary foreignsLib = (LLVMAsForeignLibrary) LLVM_AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                                        if ((!foreignsLib.isForeign(managedPointer))) {
                                            // Boundary call so the uncached library is not inlined
                                            // into compiled code.
                                            return nonForeignBufferSize1Boundary(state_, managedPointer, branchProfile, interop);
                                        }
                                    }
                                }
                            } finally {
                                encapsulatingNode_.set(prev_);
                            }
                        }
                        {
                            // Chained foreign case, matching entries whose library accepts the
                            // pointer and reports it foreign.
                            GetManagedBufferSize0Data s4_ = this.getManagedBufferSize0_cache;
                            if ((state_ & 0b10000) != 0 /* is-active getManagedBufferSize(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */) {
                                while (s4_ != null) {
                                    if ((s4_.foreignsLib_.accepts(managedPointer)) && (s4_.foreignsLib_.isForeign(managedPointer))) {
                                        return getManagedBufferSize(managedPointer, s4_.foreign_, s4_.exception_, s4_.foreignsLib_, s4_.interop_);
                                    }
                                    s4_ = s4_.next_;
                                }
                            }
                        }
                        // Uncached foreign case, served through getManagedBufferSize1_cache.
                        if ((state_ & 0b100000) != 0 /* is-active getManagedBufferSize(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */) {
                            GetManagedBufferSize1Data s6_ = this.getManagedBufferSize1_cache;
                            if (s6_ != null) {
                                EncapsulatingNodeReference encapsulatingNode_ = EncapsulatingNodeReference.getCurrent();
                                Node prev_ = encapsulatingNode_.set(this);
                                try {
                                    LLVMAsForeignLibrary foreignsLib = (LLVMAsForeignLibrary) LLVM_AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                                    // Uses the uncached library, so any foreign receiver passes
                                    // here.
                                    if ((foreignsLib.isForeign(managedPointer))) {
                                        return getManagedBufferSize1Boundary(state_, s6_, managedPointer);
                                    }
                                } finally {
                                    encapsulatingNode_.set(prev_);
                                }
                            }
                        }
                    }
                }
                // Miss: compiled code is invalidated before state changes.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(value);
            }

            /**
             * Boundary wrapper for the uncached non-foreign case, fetching the uncached library
             * inside and returning the boxed size.
             */
            @CompilerDirectives.TruffleBoundary
            private Object nonForeignBufferSize1Boundary(int state_, LLVMManagedPointer managedPointer, BranchProfile branchProfile, InteropLibrary interop) {
                LLVMAsForeignLibrary foreignsLib = (LLVMAsForeignLibrary) LLVM_AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                return nonForeignBufferSize(managedPointer, branchProfile, foreignsLib, interop);
            }

            /**
             * Boundary wrapper for the uncached foreign case; the holder supplies node, profile
             * and InteropLibrary.
             */
            @CompilerDirectives.TruffleBoundary
            private Object getManagedBufferSize1Boundary(int state_, GetManagedBufferSize1Data s6_, LLVMManagedPointer managedPointer) {
                LLVMAsForeignLibrary foreignsLib = (LLVMAsForeignLibrary) LLVM_AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                return getManagedBufferSize(managedPointer, s6_.foreign_, s6_.exception_, foreignsLib, s6_.interop_);
            }

            /**
             * Primitive twin of executeGeneric returning long, with identical case order; uncached
             * cases go through the Long boundary methods and misses through the shared
             * executeAndSpecialize, whose long result is returned directly.
             */
            @Override
            @ExplodeLoop
            public long executeI64(VirtualFrame frameValue) {
                int state_ = stateBits;
                // Child evaluated once, as in executeGeneric.
                Object value = this.buffer_.executeGeneric(frameValue);
                if (CompilerDirectives.inInterpreter() && (state_ & 0b1) != 0 /* is-active isAOT */) {
                    return executeAndSpecialize(value);
                }
                if ((state_ & 0b111110) != 0 /* is-active getNativeBufferSize(LLVMNativePointer, BranchProfile, InteropLibrary) || nonForeignBufferSize(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) || nonForeignBufferSize(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) || getManagedBufferSize(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) || getManagedBufferSize(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */) {
                    // Native case with the same two-field null check as executeGeneric.
                    if ((state_ & 0b10) != 0 /* is-active getNativeBufferSize(LLVMNativePointer, BranchProfile, InteropLibrary) */ && LLVMTypes.isNativePointer(value)) {
                        LLVMNativePointer nativePointer = (LLVMNativePointer) LLVMTypes.asNativePointer(value);
                        BranchProfile branchProfile = this.getNativeBufferSize_exception_;
                        if (branchProfile != null) {
                            InteropLibrary interopLibrary = this.getNativeBufferSize_interop_;
                            if (interopLibrary != null) {
                                return getNativeBufferSize(nativePointer, branchProfile, interopLibrary);
                            }
                        }
                    }
                    if ((state_ & 0b111100) != 0 /* is-active nonForeignBufferSize(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) || nonForeignBufferSize(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) || getManagedBufferSize(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) || getManagedBufferSize(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */ && LLVMTypes.isManagedPointer(value)) {
                        LLVMManagedPointer managedPointer = (LLVMManagedPointer) LLVMTypes.asManagedPointer(value);
                        {
                            NonForeignBufferSize0Data s2_ = this.nonForeignBufferSize0_cache;
                            if ((state_ & 0b100) != 0 /* is-active nonForeignBufferSize(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */) {
                                while (s2_ != null) {
                                    if ((s2_.foreignsLib_.accepts(managedPointer)) && (!s2_.foreignsLib_.isForeign(managedPointer))) {
                                        return nonForeignBufferSize(managedPointer, s2_.exception_, s2_.foreignsLib_, s2_.interop_);
                                    }
                                    s2_ = s2_.next_;
                                }
                            }
                        }
                        // Uncached non-foreign case, identical in conditions to the generic
                        // dispatch.
                        if ((state_ & 0b1000) != 0 /* is-active nonForeignBufferSize(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */) {
                            EncapsulatingNodeReference encapsulatingNode_ = EncapsulatingNodeReference.getCurrent();
                            Node prev_ = encapsulatingNode_.set(this);
                            try {
                                BranchProfile branchProfile = this.nonForeignBufferSize1_exception_;
                                if (branchProfile != null) {
                                    InteropLibrary interop = this.nonForeignBufferSize1_interop_;
                                    if (interop != null) {
                                        LLVMAsForeignLibrary foreignsLib = (LLVMAsForeignLibrary) LLVM_AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                                        if ((!foreignsLib.isForeign(managedPointer))) {
                                            // Long boundary twin, keeping the size unboxed on this
                                            // path.
                                            return nonForeignBufferSize1BoundaryLong(state_, managedPointer, branchProfile, interop);
                                        }
                                    }
                                }
                            } finally {
                                encapsulatingNode_.set(prev_);
                            }
                        }
                        {
                            GetManagedBufferSize0Data s4_ = this.getManagedBufferSize0_cache;
                            if ((state_ & 0b10000) != 0 /* is-active getManagedBufferSize(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */) {
                                while (s4_ != null) {
                                    if ((s4_.foreignsLib_.accepts(managedPointer)) && (s4_.foreignsLib_.isForeign(managedPointer))) {
                                        return getManagedBufferSize(managedPointer, s4_.foreign_, s4_.exception_, s4_.foreignsLib_, s4_.interop_);
                                    }
                                    s4_ = s4_.next_;
                                }
                            }
                        }
                        // Uncached foreign case through the holder.
                        if ((state_ & 0b100000) != 0 /* is-active getManagedBufferSize(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */) {
                            GetManagedBufferSize1Data s6_ = this.getManagedBufferSize1_cache;
                            if (s6_ != null) {
                                EncapsulatingNodeReference encapsulatingNode_ = EncapsulatingNodeReference.getCurrent();
                                Node prev_ = encapsulatingNode_.set(this);
                                try {
                                    LLVMAsForeignLibrary foreignsLib = (LLVMAsForeignLibrary) LLVM_AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                                    if ((foreignsLib.isForeign(managedPointer))) {
                                        // Long boundary twin for the foreign holder.
                                        return getManagedBufferSize1BoundaryLong(state_, s6_, managedPointer);
                                    }
                                } finally {
                                    encapsulatingNode_.set(prev_);
                                }
                            }
                        }
                    }
                }
                // No active case matched; respecialize after invalidating compiled code.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(value);
            }

            /**
             * Long twin of nonForeignBufferSize1Boundary, used only by executeI64.
             */
            @CompilerDirectives.TruffleBoundary
            private long nonForeignBufferSize1BoundaryLong(int state_, LLVMManagedPointer managedPointer, BranchProfile branchProfile, InteropLibrary interop) {
                LLVMAsForeignLibrary foreignsLib = (LLVMAsForeignLibrary) LLVM_AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                return nonForeignBufferSize(managedPointer, branchProfile, foreignsLib, interop);
            }

            /**
             * Long twin of getManagedBufferSize1Boundary, used only by executeI64.
             */
            @CompilerDirectives.TruffleBoundary
            private long getManagedBufferSize1BoundaryLong(int state_, GetManagedBufferSize1Data s6_, LLVMManagedPointer managedPointer) {
                LLVMAsForeignLibrary foreignsLib = (LLVMAsForeignLibrary) LLVM_AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                return getManagedBufferSize(managedPointer, s6_.foreign_, s6_.exception_, foreignsLib, s6_.interop_);
            }

            /**
             * Installs the first fitting case and returns its long result, which executeGeneric
             * boxes. The order is native, non-foreign chain, uncached non-foreign, foreign chain,
             * uncached foreign; values of neither pointer kind raise
             * UnsupportedSpecializationException without setting a bit.
             */
            private long executeAndSpecialize(Object value) {
                int state_ = stateBits;
                // AOT-preset state is cleared first, and the local copy reread to match.
                if ((state_ & 0b1) != 0 /* is-active isAOT */) {
                    this.resetAOT();
                    state_ = stateBits;
                }
                // Native pointers take the native case with no further guard.
                if (LLVMTypes.isNativePointer(value)) {
                    LLVMNativePointer nativePointer = (LLVMNativePointer) LLVMTypes.asNativePointer(value);
                    BranchProfile branchProfile;
                    // Separate profile for the native case.
                    branchProfile = BranchProfile.create();
                    Objects.requireNonNull(branchProfile, "Specialization 'getNativeBufferSize(LLVMNativePointer, BranchProfile, InteropLibrary)' cache 'exception' returned a 'null' " +
                                            "default value. The cache initializer must never return a default value for this cache. " +
                                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make " +
                                            "sure the cache initializer never returns 'null'.");
                    // Fence so the profile is fully built before the field refers to it.
                    VarHandle.storeStoreFence();
                    this.getNativeBufferSize_exception_ = branchProfile;
                    InteropLibrary interopLibrary;
                    // Dispatched InteropLibrary with a limit of 3 receiver classes.
                    InteropLibrary interop_getNativeBufferSize__2__ = (InteropLibrary) this.insert((InteropLibrary) INTEROP_LIBRARY_FACTORY.createDispatched(3));
                    Objects.requireNonNull(interop_getNativeBufferSize__2__, "Specialization 'getNativeBufferSize(LLVMNativePointer, BranchProfile, InteropLibrary)' cache 'interop' returned a 'null' " +
                                            "default value. The cache initializer must never return a default value for this cache. " +
                                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make " +
                                            "sure the cache initializer never returns 'null'.");
                    interopLibrary = interop_getNativeBufferSize__2__;
                    // Second fence for the library's publication.
                    VarHandle.storeStoreFence();
                    this.getNativeBufferSize_interop_ = interopLibrary;
                    // Bit 1 is set after both native fields hold their caches.
                    state_ |= 0b10 /* add-active getNativeBufferSize(LLVMNativePointer, BranchProfile, InteropLibrary) */;
                    stateBits = state_;
                    return getNativeBufferSize(nativePointer, branchProfile, interopLibrary);
                } else if (LLVMTypes.isManagedPointer(value)) {
                    LLVMManagedPointer managedPointer = (LLVMManagedPointer) LLVMTypes.asManagedPointer(value);
                    // The non-foreign chain is only grown while the uncached non-foreign case is
                    // inactive.
                    if ((state_ & 0b1000) == 0 /* is-not-active nonForeignBufferSize(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */) {
                        // Retry loop for the lock-free push; each pass rereads the head and
                        // recounts.
                        while (true) {
                            int count1_ = 0;
                            // Volatile head read, compared again by compareAndSet when pushing.
                            NonForeignBufferSize0Data s2_ = (NonForeignBufferSize0Data) NON_FOREIGN_BUFFER_SIZE0_CACHE_UPDATER.getVolatile(this);
                            NonForeignBufferSize0Data s2_original = s2_;
                            // Stops at the first entry accepting the pointer with the guard false;
                            // count2 grows per miss.
                            while (s2_ != null) {
                                if ((s2_.foreignsLib_.accepts(managedPointer)) && (!s2_.foreignsLib_.isForeign(managedPointer))) {
                                    break;
                                }
                                count1_++;
                                s2_ = s2_.next_;
                            }
                            // Miss: build a receiver-bound library to test the guard.
                            if (s2_ == null) {
                                // Inserted under this node, then moved under the new entry if one
                                // is built.
                                LLVMAsForeignLibrary foreignsLib__ = (LLVMAsForeignLibrary) this.insert((LLVMAsForeignLibrary) LLVM_AS_FOREIGN_LIBRARY_FACTORY.create(managedPointer));
                                // Cap of three entries: count1_ 0, 1 or 2 allows a push; count1_ 3
                                // sends the pointer to the uncached variant.
                                if ((!foreignsLib__.isForeign(managedPointer)) && count1_ < (3)) {
                                    // New entry in front of the remembered head.
                                    s2_ = (NonForeignBufferSize0Data) this.insert(new NonForeignBufferSize0Data(s2_original));
                                    // Per-entry profile set before publication.
                                    BranchProfile branchProfile__ = BranchProfile.create();
                                    Objects.requireNonNull(branchProfile__, "Specialization 'nonForeignBufferSize(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary)' cache 'exception' returned a 'null' " +
                                                            "default value. The cache initializer must never return a default value for this cache. " +
                                                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make " +
                                                            "sure the cache initializer never returns 'null'.");
                                    s2_.exception_ = branchProfile__;
                                    Objects.requireNonNull((LLVMAsForeignLibrary) s2_.insert(foreignsLib__), "Specialization 'nonForeignBufferSize(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary)' cache 'foreignsLib' returned a 'null' " +
                                                            "default value. The cache initializer must never return a default value for this cache. " +
                                                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make " +
                                                            "sure the cache initializer never returns 'null'.");
                                    s2_.foreignsLib_ = foreignsLib__;
                                    InteropLibrary interop_nonForeignBufferSize__1__ = (InteropLibrary) s2_.insert((InteropLibrary) INTEROP_LIBRARY_FACTORY.createDispatched(3));
                                    Objects.requireNonNull(interop_nonForeignBufferSize__1__, "Specialization 'nonForeignBufferSize(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary)' cache 'interop' returned a 'null' " +
                                                            "default value. The cache initializer must never return a default value for this cache. " +
                                                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make " +
                                                            "sure the cache initializer never returns 'null'.");
                                    s2_.interop_ = interop_nonForeignBufferSize__1__;
                                    // Lost race: discard this entry and rescan from the new head.
                                    if (!NON_FOREIGN_BUFFER_SIZE0_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                        continue;
                                    }
                                    state_ |= 0b100 /* add-active nonForeignBufferSize(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */;
                                    stateBits = state_;
                                }
                            }
                            // A found or newly pushed entry serves the call with its own caches.
                            if (s2_ != null) {
                                return nonForeignBufferSize(managedPointer, s2_.exception_, s2_.foreignsLib_, s2_.interop_);
                            }
                            // Guard false or chain full; the pointer moves on to the later cases.
                            break;
                        }
                    }
                    // Uncached non-foreign case, with this node as encapsulating node while the
                    // uncached library runs.
                    LLVMAsForeignLibrary foreignsLib1 = null;
                    {
                        EncapsulatingNodeReference encapsulatingNode_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulatingNode_.set(this);
                        try {
                            // The uncached library answers for any receiver, so no accepts check
                            // is needed.
                            foreignsLib1 = (LLVMAsForeignLibrary) LLVM_AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                            if ((!foreignsLib1.isForeign(managedPointer))) {
                                BranchProfile branchProfile__ = BranchProfile.create();
                                Objects.requireNonNull(branchProfile__, "Specialization 'nonForeignBufferSize(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary)' cache 'exception' returned a 'null' " +
                                                        "default value. The cache initializer must never return a default value for this cache. " +
                                                        "Use @Cached(neverDefault=false) to allow default values for this cached value or make " +
                                                        "sure the cache initializer never returns 'null'.");
                                // Fence before publishing the profile for this case.
                                VarHandle.storeStoreFence();
                                this.nonForeignBufferSize1_exception_ = branchProfile__;
                                InteropLibrary interop_nonForeignBufferSize__1__ = (InteropLibrary) this.insert((InteropLibrary) INTEROP_LIBRARY_FACTORY.createDispatched(3));
                                Objects.requireNonNull(interop_nonForeignBufferSize__1__, "Specialization 'nonForeignBufferSize(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary)' cache 'interop' returned a 'null' " +
                                                        "default value. The cache initializer must never return a default value for this cache. " +
                                                        "Use @Cached(neverDefault=false) to allow default values for this cached value or make " +
                                                        "sure the cache initializer never returns 'null'.");
                                // Fence before publishing the shared InteropLibrary.
                                VarHandle.storeStoreFence();
                                this.nonForeignBufferSize1_interop_ = interop_nonForeignBufferSize__1__;
                                // Drops the chain; its entries are not consulted once bit 2 is
                                // cleared.
                                this.nonForeignBufferSize0_cache = null;
                                // After clearing bit 2 with 0xfffffffb, this sets bit 3: state
                                // 0b000110 ends as 0b001010.
                                state_ = state_ & 0xfffffffb /* remove-active nonForeignBufferSize(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */;
                                state_ |= 0b1000 /* add-active nonForeignBufferSize(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */;
                                stateBits = state_;
                                return nonForeignBufferSize(managedPointer, branchProfile__, foreignsLib1, interop_nonForeignBufferSize__1__);
                            }
                        } finally {
                            encapsulatingNode_.set(prev_);
                        }
                    }
                    // The foreign chain grows only while bit 5 is clear.
                    if ((state_ & 0b100000) == 0 /* is-not-active getManagedBufferSize(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */) {
                        while (true) {
                            int count4_ = 0;
                            // Volatile head read for the walk and the compareAndSet below.
                            GetManagedBufferSize0Data s4_ = (GetManagedBufferSize0Data) GET_MANAGED_BUFFER_SIZE0_CACHE_UPDATER.getVolatile(this);
                            GetManagedBufferSize0Data s4_original = s4_;
                            while (s4_ != null) {
                                if ((s4_.foreignsLib_.accepts(managedPointer)) && (s4_.foreignsLib_.isForeign(managedPointer))) {
                                    break;
                                }
                                count4_++;
                                s4_ = s4_.next_;
                            }
                            if (s4_ == null) {
                                // Receiver-bound library inserted under this node before its
                                // isForeign guard is asked.
                                LLVMAsForeignLibrary foreignsLib__ = (LLVMAsForeignLibrary) this.insert((LLVMAsForeignLibrary) LLVM_AS_FOREIGN_LIBRARY_FACTORY.create(managedPointer));
                                // count4_ 3 means three foreign receivers already hold entries, so
                                // no entry is pushed and the uncached foreign case follows.
                                if ((foreignsLib__.isForeign(managedPointer)) && count4_ < (3)) {
                                    // New entry in front of the remembered head.
                                    s4_ = (GetManagedBufferSize0Data) this.insert(new GetManagedBufferSize0Data(s4_original));
                                    s4_.foreign_ = (LLVMAsForeignNode) s4_.insert((LLVMAsForeignNode.create()));
                                    // Per-entry profile created before publication.
                                    BranchProfile branchProfile__ = BranchProfile.create();
                                    Objects.requireNonNull(branchProfile__, "Specialization 'getManagedBufferSize(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary)' cache 'exception' returned a 'null' " +
                                                            "default value. The cache initializer must never return a default value for this cache. " +
                                                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make " +
                                                            "sure the cache initializer never returns 'null'.");
                                    s4_.exception_ = branchProfile__;
                                    Objects.requireNonNull((LLVMAsForeignLibrary) s4_.insert(foreignsLib__), "Specialization 'getManagedBufferSize(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary)' cache 'foreignsLib' returned a 'null' " +
                                                            "default value. The cache initializer must never return a default value for this cache. " +
                                                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make " +
                                                            "sure the cache initializer never returns 'null'.");
                                    s4_.foreignsLib_ = foreignsLib__;
                                    InteropLibrary interop_getManagedBufferSize__5__ = (InteropLibrary) s4_.insert((InteropLibrary) INTEROP_LIBRARY_FACTORY.createDispatched(3));
                                    Objects.requireNonNull(interop_getManagedBufferSize__5__, "Specialization 'getManagedBufferSize(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary)' cache 'interop' returned a 'null' " +
                                                            "default value. The cache initializer must never return a default value for this cache. " +
                                                            "Use @Cached(neverDefault=false) to allow default values for this cached value or make " +
                                                            "sure the cache initializer never returns 'null'.");
                                    s4_.interop_ = interop_getManagedBufferSize__5__;
                                    // Lost race on the head; the entry is dropped and the walk
                                    // repeats.
                                    if (!GET_MANAGED_BUFFER_SIZE0_CACHE_UPDATER.compareAndSet(this, s4_original, s4_)) {
                                        continue;
                                    }
                                    state_ |= 0b10000 /* add-active getManagedBufferSize(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */;
                                    stateBits = state_;
                                }
                            }
                            // A found or newly pushed entry serves the call.
                            if (s4_ != null) {
                                return getManagedBufferSize(managedPointer, s4_.foreign_, s4_.exception_, s4_.foreignsLib_, s4_.interop_);
                            }
                            // Guard false or chain full; the uncached foreign case decides.
                            break;
                        }
                    }
                    LLVMAsForeignLibrary foreignsLib3 = null;
                    {
                        EncapsulatingNodeReference encapsulatingNode_ = EncapsulatingNodeReference.getCurrent();
                        Node prev_ = encapsulatingNode_.set(this);
                        try {
                            // Uncached library used both for the guard and, later, by the handler
                            // via the boundary methods.
                            foreignsLib3 = (LLVMAsForeignLibrary) LLVM_AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                            if ((foreignsLib3.isForeign(managedPointer))) {
                                // Holder for the uncached foreign case, filled before the fence
                                // publishes it.
                                GetManagedBufferSize1Data s6_ = this.insert(new GetManagedBufferSize1Data());
                                s6_.foreign_ = (LLVMAsForeignNode) s6_.insert((LLVMAsForeignNode.create()));
                                BranchProfile branchProfile__ = BranchProfile.create();
                                Objects.requireNonNull(branchProfile__, "Specialization 'getManagedBufferSize(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary)' cache 'exception' returned a 'null' " +
                                                        "default value. The cache initializer must never return a default value for this cache. " +
                                                        "Use @Cached(neverDefault=false) to allow default values for this cached value or make " +
                                                        "sure the cache initializer never returns 'null'.");
                                // Profile owned by the holder rather than by this node.
                                s6_.exception_ = branchProfile__;
                                InteropLibrary interop_getManagedBufferSize__6__ = (InteropLibrary) s6_.insert((InteropLibrary) INTEROP_LIBRARY_FACTORY.createDispatched(3));
                                Objects.requireNonNull(interop_getManagedBufferSize__6__, "Specialization 'getManagedBufferSize(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary)' cache 'interop' returned a 'null' " +
                                                        "default value. The cache initializer must never return a default value for this cache. " +
                                                        "Use @Cached(neverDefault=false) to allow default values for this cached value or make " +
                                                        "sure the cache initializer never returns 'null'.");
                                s6_.interop_ = (InteropLibrary) interop_getManagedBufferSize__6__;
                                // Fence so the holder's children are visible before
                                // getManagedBufferSize1_cache refers to it.
                                VarHandle.storeStoreFence();
                                this.getManagedBufferSize1_cache = s6_;
                                // Discards the foreign chain now that the holder serves every
                                // foreign pointer.
                                this.getManagedBufferSize0_cache = null;
                                // 0xffffffef clears only bit 4: state 0b010010 becomes 0b000010,
                                // then bit 5 gives 0b100010.
                                state_ = state_ & 0xffffffef /* remove-active getManagedBufferSize(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */;
                                state_ |= 0b100000 /* add-active getManagedBufferSize(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */;
                                stateBits = state_;
                                return getManagedBufferSize(managedPointer, s6_.foreign_, branchProfile__, foreignsLib3, interop_getManagedBufferSize__6__);
                            }
                        } finally {
                            encapsulatingNode_.set(prev_);
                        }
                    }
                }
                // Neither pointer kind: no bit is set, so each such value returns here and raises
                // the exception naming buffer_ and the value.
                throw new UnsupportedSpecializationException(this, new Node[] {
                                this.buffer_
                }, value);
            }

            /**
             * Classifies the node over mask 0b111110: no case bit gives UNINITIALIZED, a single
             * bit with chains of at most one entry gives MONOMORPHIC, otherwise POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_ = this.stateBits;
                // x & (x - 1) clears the lowest set bit, so the following test is zero only when
                // one case bit is set, e.g. 0b001000.
                if ((state_ & 0b111110) == 0 /* is-not-active getNativeBufferSize(LLVMNativePointer, BranchProfile, InteropLibrary) || nonForeignBufferSize(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) || nonForeignBufferSize(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) || getManagedBufferSize(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) || getManagedBufferSize(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */) {
                    return NodeCost.UNINITIALIZED;
                } else if ((((state_ & 0b111110) & ((state_ & 0b111110) - 1)) == 0 /* is-single-active getNativeBufferSize(LLVMNativePointer, BranchProfile, InteropLibrary) || nonForeignBufferSize(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) || nonForeignBufferSize(LLVMManagedPointer, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) || getManagedBufferSize(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) || getManagedBufferSize(LLVMManagedPointer, LLVMAsForeignNode, BranchProfile, LLVMAsForeignLibrary, InteropLibrary) */)) {
                    {
                        NonForeignBufferSize0Data s2_ = this.nonForeignBufferSize0_cache;
                        GetManagedBufferSize0Data s4_ = this.getManagedBufferSize0_cache;
                        // A lone chained case with two or more entries is still reported as
                        // polymorphic.
                        if ((s2_ == null || s2_.next_ == null) && (s4_ == null || s4_.next_ == null)) {
                            return NodeCost.MONOMORPHIC;
                        }
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Marks only the AOT bit; compiled code then finds no case active and deoptimizes into
             * executeAndSpecialize on its first run.
             */
            @Override
            public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
                assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
                if ((this.stateBits & 0b1) != 0 /* is-active isAOT */) {
                    return;
                }
                // State becomes 0b000001 unless other bits were already set.
                this.stateBits |= 0b1       /* add-active isAOT */;
            }

            /**
             * Clears the node's state when the AOT bit is present and does nothing otherwise.
             */
            private void resetAOT() {
                int state_ = stateBits;
                if ((state_ & 0b1) == 0 /* is-not-active isAOT */) {
                    return;
                }
                // Zero leaves every case to be reinstalled on demand; cache fields are not
                // touched.
                stateBits = 0;
            }

            @NeverDefault
            public static LLVMPolyglotBufferInfo.GetBufferSize create(LLVMExpressionNode buffer) {
                return new GetBufferSizeNodeGen(buffer);
            }

    }
}

/*
 * Reads one primitive value (int, byte, double, float, long or short) at an offset from an LLVM
 * pointer that is used as a buffer. Each of the six node classes chooses among a native-pointer
 * path, a managed-pointer path for receivers the library reports as not foreign, and an
 * unsupported path. A node's execute tries the specializations enabled in its stateBits in a fixed
 * order and drops into executeAndSpecialize when none matches. That method enables the first
 * specialization whose guards hold, fills and publishes its cache node, sets its bit and performs
 * the read. Managed pointers first use a compare-and-set list of at most three cached library
 * entries, then switch for good to a single entry that asks the uncached library on every call;
 * prepareForAOT pre-enables the native and fallback paths, and a shared Uncached instance runs the
 * same guard order without any state.
 */
package com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.interop.InvalidBufferOffsetException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.NodeUtil;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMAsForeignLibrary;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMTypes;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI16LoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI16LoadNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI32LoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI32LoadNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI64LoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI64LoadNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI8LoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI8LoadNodeGen;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.nio.ByteOrder;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Holds the library factory that all six node classes share, plus one nested node class per result
 * type; the outer class has no instance state.
 */
@GeneratedBy(LLVMPolyglotReadBuffer.class)
public final class LLVMPolyglotReadBufferFactory {

    /**
     * Resolved once and used in three ways: create(receiver) builds a cached library node bound to
     * the receivers it accepts, getUncached() returns a dispatching library for any receiver, and
     * getUncached(receiver) returns an uncached library chosen for that receiver.
     */
    private static final LibraryFactory<LLVMAsForeignLibrary> AS_FOREIGN_LIBRARY_FACTORY = LibraryFactory.resolve(LLVMAsForeignLibrary.class);

    /**
     * Int variant: reads through a 32-bit offset load node and passes the caller's ByteOrder to
     * doNative and nonForeignRead. Its state, caches and specialization order are the pattern the
     * other five classes follow.
     */
    @GeneratedBy(LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferIntNode.class)
    public static final class LLVMPolyglotReadBufferIntNodeGen extends LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferIntNode implements GenerateAOT.Provider {

        /**
         * Accessor for nonForeignRead0Cache that gives executeAndSpecialize a volatile read and a
         * compare-and-set on the list head, so two threads adding entries at once cannot overwrite
         * each other's entry.
         */
        static final InlineSupport.ReferenceField<NonForeignRead0Data> NON_FOREIGN_READ0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nonForeignRead0Cache", NonForeignRead0Data.class);
        /**
         * Single shared stateless instance handed out by getUncached; it is never adopted into a
         * tree.
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bit 0 marks AOT preparation, bit 1 doNative, bit 2 the cached non-foreign list, bit 3
         * the uncached non-foreign entry and bit 4 fallback. Because it is compilation-final,
         * compiled code treats the value as a constant, so every change goes through
         * transferToInterpreterAndInvalidate first.
         */
        @CompilerDirectives.CompilationFinal private int stateBits;

        /**
         * Single cache for the native path; its guard depends only on isBufferPointer, so one
         * entry serves every native receiver.
         */
        @Child private LLVMPolyglotReadBufferIntNodeGen.NativeData nativeCache;
        /**
         * Head of a singly linked list of cached library entries, newest first, capped at three
         * entries by executeAndSpecialize and set to null once bit 3 takes over.
         */
        @Child @InlineSupport.UnsafeAccessedField private LLVMPolyglotReadBufferIntNodeGen.NonForeignRead0Data nonForeignRead0Cache;
        /**
         * Entry used once the list limit is passed; it holds no library, because the library is
         * fetched uncached on each call.
         */
        @Child private LLVMPolyglotReadBufferIntNodeGen.NonForeignRead1Data nonForeignRead1Cache;

        private LLVMPolyglotReadBufferIntNodeGen() {
        }

        /**
         * Fast path: checks the active specializations in the order native, cached list, uncached
         * non-foreign, fallback, and returns from the first whose guards hold. ExplodeLoop lets
         * compiled code unroll the list walk, so each list entry becomes a straight-line check.
         */
        @ExplodeLoop
        @Override
        public int execute(LLVMPointer receiver_, ByteOrder byteOrder, long offset) throws UnsupportedMessageException, InvalidBufferOffsetException {
            // The state is read once so every check below sees the same snapshot, even if another
            // thread specializes meanwhile.
            int state_0 = this.stateBits;
            // In the interpreter, a node that still carries the AOT bit is sent to
            // executeAndSpecialize, which throws away the prepared state and specializes from real
            // input; compiled code skips this test and runs with the prepared bits.
            if (CompilerDirectives.inInterpreter()) {
                if ((state_0 & 0b1) != 0 /* is-active AOT preparation */) {
                    return executeAndSpecialize(receiver_, byteOrder, offset);
                }
            }
            // Mask 0b11110 covers bits 1 to 4; a fresh node has none of them set and goes straight
            // to specialization.
            if ((state_0 & 0b11110) != 0 /* is-active doNative(LLVMNativePointer, ByteOrder, long, BranchProfile, LLVMI32OffsetLoadNode) || nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI32OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI32OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || fallback(LLVMPointer, ByteOrder, long) */) {
                // The native path needs both its bit and a receiver of native pointer type; a
                // managed receiver skips to the next block.
                if ((state_0 & 0b10) != 0 /* is-active doNative(LLVMNativePointer, ByteOrder, long, BranchProfile, LLVMI32OffsetLoadNode) */ && LLVMTypes.isNativePointer(receiver_)) {
                    LLVMNativePointer receiver__cast0 = LLVMTypes.asNativePointer(receiver_);
                    LLVMPolyglotReadBufferIntNodeGen.NativeData s1_ = this.nativeCache;
                    // The cache is checked for null because resetAOT_ can clear it while a thread
                    // still holds an older snapshot with bit 1 set.
                    if (s1_ != null) {
                        // If the buffer guard fails, the code falls through instead of returning,
                        // so the fallback check or respecialization can still handle the receiver.
                        if (isBufferPointer(receiver__cast0)) {
                            return doNative(receiver__cast0, byteOrder, offset, s1_.exceptionProfile, s1_.loadOffset);
                        }
                    }
                }
                // Entered if either managed specialization is active. executeAndSpecialize clears
                // bit 2 when it sets bit 3, so both bits are not normally on together.
                if ((state_0 & 0b1100) != 0 /* is-active nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI32OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI32OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */ && LLVMTypes.isManagedPointer(receiver_)) {
                    LLVMManagedPointer receiver__cast1 = LLVMTypes.asManagedPointer(receiver_);
                    if ((state_0 & 0b100) != 0 /* is-active nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI32OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */) {
                        // Walks the list from the newest entry; no entry is added or removed here.
                        LLVMPolyglotReadBufferIntNodeGen.NonForeignRead0Data s2_ = this.nonForeignRead0Cache;
                        while (s2_ != null) {
                            // accepts is checked first because a cached library may only be used
                            // for receivers it accepts; the buffer and non-foreign guards are then
                            // evaluated through that same library.
                            if (s2_.foreignsLib_.accepts(receiver__cast1)) {
                                if (isBufferPointer(receiver__cast1) && !s2_.foreignsLib_.isForeign(receiver__cast1)) {
                                    return nonForeignRead(receiver__cast1, byteOrder, offset, s2_.loadOffset, s2_.exceptionProfile, s2_.foreignsLib_);
                                }
                            }
                            // A failed guard only moves on to the next entry; running off the end
                            // of the list falls through to the bit 3 and fallback checks.
                            s2_ = s2_.next_;
                        }
                    }
                    // The uncached entry has no per-receiver guard, so it can serve managed
                    // receivers whose class the list never saw.
                    if ((state_0 & 0b1000) != 0 /* is-active nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI32OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */) {
                        LLVMPolyglotReadBufferIntNodeGen.NonForeignRead1Data s3_ = this.nonForeignRead1Cache;
                        if (s3_ != null) {
                            // Sets this node as the encapsulating node, so the uncached library
                            // calls below are attributed to this location; the finally block
                            // restores the previous value even when the read throws.
                            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                            Node prev_ = encapsulating_.set(this);
                            try {
                                if (isBufferPointer(receiver__cast1)) {
                                    // Dispatching uncached library, used here only for the foreign
                                    // test; the boundary method fetches its own for the read.
                                    LLVMAsForeignLibrary foreignsLib__ = LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                                    if (!foreignsLib__.isForeign(receiver__cast1)) {
                                        // The read itself runs behind a TruffleBoundary so the
                                        // uncached library dispatch is not pulled into compiled
                                        // code.
                                        return nonForeignRead1Boundary(state_0, s3_, receiver__cast1, byteOrder, offset);
                                    }
                                }
                            } finally {
                                // Restores the encapsulating node that was current before this
                                // call, keeping nested calls' attribution intact.
                                encapsulating_.set(prev_);
                            }
                        }
                    }
                }
                // Fallback is taken only when fallbackGuard_ confirms that no other
                // specialization's guard holds. For example, a native buffer pointer that arrives
                // while only bit 4 is set fails this guard and goes on to respecialize.
                if ((state_0 & 0b10000) != 0 /* is-active fallback(LLVMPointer, ByteOrder, long) */ && fallbackGuard_(receiver_, byteOrder, offset)) {
                    return unsupported(receiver_, byteOrder, offset);
                }
            }
            // Nothing matched, so any compiled code built on the current state is invalidated
            // before the state changes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(receiver_, byteOrder, offset);
        }

        /**
         * Kept out of compiled code by the boundary; it looks up the uncached library again rather
         * than taking it as an argument.
         */
        @CompilerDirectives.TruffleBoundary
        private int nonForeignRead1Boundary(int state_0, LLVMPolyglotReadBufferIntNodeGen.NonForeignRead1Data s3_, LLVMManagedPointer receiver__cast1, ByteOrder byteOrder, long offset) throws UnsupportedMessageException, InvalidBufferOffsetException {
            LLVMAsForeignLibrary foreignsLib__ = LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.getUncached();
            return nonForeignRead(receiver__cast1, byteOrder, offset, s3_.loadOffset, s3_.exceptionProfile, foreignsLib__);
        }

        /**
         * Slow path: re-runs the guards in the same order as execute, creates and publishes the
         * cache for the first match, sets its bit, then performs the read with that cache. Bits
         * are only ever added, except that bit 2 is cleared when bit 3 replaces it.
         */
        private int executeAndSpecialize(LLVMPointer receiver_, ByteOrder byteOrder, long offset) throws InvalidBufferOffsetException, UnsupportedMessageException {
            int state_0 = this.stateBits;
            // A prepared node is reset first and the state reloaded, so specialization starts
            // again from zero rather than from the AOT bits.
            if ((state_0 & 0b1) != 0 /* is-active AOT preparation */) {
                this.resetAOT_();
                state_0 = this.stateBits;
            }
            // Native receivers that pass the buffer guard always get the native path, regardless
            // of what else is active.
            if (LLVMTypes.isNativePointer(receiver_)) {
                LLVMNativePointer receiver__cast0 = LLVMTypes.asNativePointer(receiver_);
                // A native pointer that fails isBufferPointer skips the managed block, whose type
                // test it cannot pass, and ends in fallback.
                if (isBufferPointer(receiver__cast0)) {
                    // insert adopts the new data node as a child of this node before it is filled.
                    LLVMPolyglotReadBufferIntNodeGen.NativeData s1_ = this.insert(new LLVMPolyglotReadBufferIntNodeGen.NativeData());
                    BranchProfile exceptionProfile = BranchProfile.create();
                    s1_.exceptionProfile = Objects.requireNonNull(exceptionProfile, "Specialization 'doNative(LLVMNativePointer, ByteOrder, long, BranchProfile, LLVMI32OffsetLoadNode)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The load node is inserted under the data node, so it is adopted by the entry
                    // that owns it.
                    s1_.loadOffset = s1_.insert(LLVMI32LoadNode.LLVMI32OffsetLoadNode.create());
                    // Makes the writes to the new entry's fields visible before the reference to
                    // the entry, so a thread reading nativeCache in execute never sees a
                    // half-filled entry.
                    VarHandle.storeStoreFence();
                    this.nativeCache = s1_;
                    // The bit is set only after the cache is published, so a thread that sees bit
                    // 1 also finds a filled cache, apart from the resetAOT_ case checked in
                    // execute.
                    state_0 = state_0 | 0b10 /* add-active doNative(LLVMNativePointer, ByteOrder, long, BranchProfile, LLVMI32OffsetLoadNode) */;
                    this.stateBits = state_0;
                    return doNative(receiver__cast0, byteOrder, offset, s1_.exceptionProfile, s1_.loadOffset);
                }
            }
            // Managed receivers try the cached list, then the uncached entry, then fallback.
            if (LLVMTypes.isManagedPointer(receiver_)) {
                LLVMManagedPointer receiver__cast1 = LLVMTypes.asManagedPointer(receiver_);
                // Once bit 3 is active, the list is never grown again and the code goes straight
                // to the uncached entry.
                if ((state_0 & 0b1000) == 0 /* is-not-active nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI32OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */) {
                    // Retry loop that repeats the walk whenever the compare-and-set on the list
                    // head loses to another thread.
                    while (true) {
                        int count2_ = 0;
                        // Volatile read of the head, so entries added by other threads are seen.
                        LLVMPolyglotReadBufferIntNodeGen.NonForeignRead0Data s2_ = NON_FOREIGN_READ0_CACHE_UPDATER.getVolatile(this);
                        // Remembered as the expected value for the compare-and-set and as the next
                        // pointer of any new entry.
                        LLVMPolyglotReadBufferIntNodeGen.NonForeignRead0Data s2_original = s2_;
                        // Skips entries whose library rejects the receiver or whose guards fail,
                        // counting how many were passed over.
                        while (s2_ != null && (!s2_.foreignsLib_.accepts(receiver__cast1) || !isBufferPointer(receiver__cast1) || s2_.foreignsLib_.isForeign(receiver__cast1))) {
                            s2_ = s2_.next_;
                            count2_++;
                        }
                        // No entry matched; a new one is considered only if the receiver is a
                        // buffer pointer.
                        if (s2_ == null && isBufferPointer(receiver__cast1)) {
                            // Builds a cached library for this receiver; whether it will be stored
                            // depends on the test below.
                            LLVMAsForeignLibrary foreignsLib = this.insert(LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.create(receiver__cast1));
                            // Limit of three entries. Example: three entries that all reject the
                            // receiver leave count2_ at 3, so 3 < 3 fails, nothing is added, s2_
                            // stays null and the loop breaks to the uncached path.
                            if (!foreignsLib.isForeign(receiver__cast1) && count2_ < (3)) {
                                // The new entry points at the head that was read, so the list
                                // grows at the front.
                                s2_ = this.insert(new LLVMPolyglotReadBufferIntNodeGen.NonForeignRead0Data(s2_original));
                                // The load node is inserted under the new entry rather than under
                                // this node.
                                s2_.loadOffset = s2_.insert(LLVMI32LoadNode.LLVMI32OffsetLoadNode.create());
                                BranchProfile exceptionProfile_ = BranchProfile.create();
                                s2_.exceptionProfile = Objects.requireNonNull(exceptionProfile_, "Specialization 'nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI32OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                // The library created above is adopted a second time, now under
                                // the entry that keeps it.
                                s2_.foreignsLib_ = Objects.requireNonNull(s2_.insert((foreignsLib)), "Specialization 'nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI32OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary)' cache 'foreignsLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                // If the head changed since it was read, this entry is discarded
                                // and the walk repeats, possibly finding the other thread's entry
                                // instead.
                                if (!NON_FOREIGN_READ0_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                    continue;
                                }
                                // Bit 2 is set only after a successful publish, so execute never
                                // walks a list whose new entry is not yet linked.
                                state_0 = state_0 | 0b100 /* add-active nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI32OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */;
                                this.stateBits = state_0;
                            }
                        }
                        // s2_ is either a matching entry that was found or the entry just added;
                        // both are used for the read.
                        if (s2_ != null) {
                            return nonForeignRead(receiver__cast1, byteOrder, offset, s2_.loadOffset, s2_.exceptionProfile, s2_.foreignsLib_);
                        }
                        // Reached with no usable entry: the receiver failed a guard or the list is
                        // full.
                        break;
                    }
                }
                // Uncached entry path, reached when bit 3 is already active, the list is full, or
                // no entry could be added.
                LLVMAsForeignLibrary foreignsLib = null;
                // As in execute, the library calls made here are attributed to this node until the
                // finally block restores the previous one.
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node prev_ = encapsulating_.set(this);
                try {
                    // A managed receiver that is not a buffer pointer, or that the library reports
                    // as foreign, skips this block and reaches fallback.
                    if (isBufferPointer(receiver__cast1)) {
                        foreignsLib = LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                        if (!foreignsLib.isForeign(receiver__cast1)) {
                            // The new entry holds only a load node and a profile; the library is
                            // looked up uncached on every call.
                            LLVMPolyglotReadBufferIntNodeGen.NonForeignRead1Data s3_ = this.insert(new LLVMPolyglotReadBufferIntNodeGen.NonForeignRead1Data());
                            s3_.loadOffset = s3_.insert(LLVMI32LoadNode.LLVMI32OffsetLoadNode.create());
                            BranchProfile exceptionProfile = BranchProfile.create();
                            s3_.exceptionProfile = Objects.requireNonNull(exceptionProfile, "Specialization 'nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI32OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            // Publishes the filled entry only after its fields are visible, as for
                            // the native cache.
                            VarHandle.storeStoreFence();
                            this.nonForeignRead1Cache = s3_;
                            // Drops the list for good; with bit 2 cleared below, execute no longer
                            // walks it.
                            this.nonForeignRead0Cache = null;
                            // 0xfffffffb clears bit 2 (value 4) and the OR sets bit 3. Example:
                            // 0b00110 becomes 0b00010, then 0b01010.
                            state_0 = (state_0 & 0xfffffffb /* remove-active nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI32OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */) | 0b1000 /* add-active nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI32OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */;
                            this.stateBits = state_0;
                            return nonForeignRead(receiver__cast1, byteOrder, offset, s3_.loadOffset, s3_.exceptionProfile, foreignsLib);
                        }
                    }
                } finally {
                    encapsulating_.set(prev_);
                }
            }
            // No specialization's guard held, for example a managed buffer pointer that the
            // library reports as foreign, so fallback is enabled and unsupported is called.
            state_0 = state_0 | 0b10000 /* add-active fallback(LLVMPointer, ByteOrder, long) */;
            this.stateBits = state_0;
            return unsupported(receiver_, byteOrder, offset);
        }

        /**
         * Reports cost from the state bits and the list length, ignoring the AOT bit.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = this.stateBits;
            // None of bits 1 to 4 is set, so nothing has been specialized yet.
            if ((state_0 & 0b11110) == 0 /* is-not-active doNative(LLVMNativePointer, ByteOrder, long, BranchProfile, LLVMI32OffsetLoadNode) || nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI32OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI32OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || fallback(LLVMPointer, ByteOrder, long) */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & 0b11110 & ((state_0 & 0b11110) - 1)) == 0 /* is-single-active doNative(LLVMNativePointer, ByteOrder, long, BranchProfile, LLVMI32OffsetLoadNode) || nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI32OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI32OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || fallback(LLVMPointer, ByteOrder, long) */) {
                // A single active specialization still counts as polymorphic when the cached list
                // holds two or more entries.
                LLVMPolyglotReadBufferIntNodeGen.NonForeignRead0Data s2_ = this.nonForeignRead0Cache;
                if (s2_ == null || s2_.next_ == null) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            // Reached with two or more active bits or a list of two or more entries.
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Pre-enables the native and fallback paths so AOT compilation has specialized code to
         * build, then sets the AOT bit that execute uses to discard this state on the first
         * interpreted call.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            // An adoptable node must be prepared while the current thread holds its AST lock.
            assert !this.isAdoptable() || ((ReentrantLock) this.getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            // A node that is already prepared is left unchanged, so calling this twice has no
            // further effect.
            if ((this.stateBits & 0b1) != 0 /* is-active AOT preparation */) {
                return;
            }
            // Fills the native cache exactly as executeAndSpecialize would, but without a
            // receiver.
            LLVMPolyglotReadBufferIntNodeGen.NativeData s1_ = this.insert(new LLVMPolyglotReadBufferIntNodeGen.NativeData());
            BranchProfile exceptionProfile = BranchProfile.create();
            s1_.exceptionProfile = Objects.requireNonNull(exceptionProfile, "Specialization 'doNative(LLVMNativePointer, ByteOrder, long, BranchProfile, LLVMI32OffsetLoadNode)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s1_.loadOffset = s1_.insert(LLVMI32LoadNode.LLVMI32OffsetLoadNode.create());
            // The profile is put into its disabled state before publication, since no run has yet
            // recorded whether the exception branch is taken.
            s1_.exceptionProfile.disable();
            // Same ordering rule as in executeAndSpecialize: fields become visible before the
            // cache reference.
            VarHandle.storeStoreFence();
            this.nativeCache = s1_;
            assert NodeUtil.assertRecursion(s1_.loadOffset, 1);
            ((GenerateAOT.Provider) s1_.loadOffset).prepareForAOT(language, root);
            // Only the native and fallback specializations are enabled; the managed-pointer paths
            // are left to be specialized at run time.
            this.stateBits = this.stateBits | 0b10 /* add-active doNative(LLVMNativePointer, ByteOrder, long, BranchProfile, LLVMI32OffsetLoadNode) */;
            this.stateBits = this.stateBits | 0b10000 /* add-active fallback(LLVMPointer, ByteOrder, long) */;
            // The AOT bit is set last, after the cache and specialization bits are in place.
            int state = this.stateBits;
            state |= 0b1 /* add-active AOT preparation */;
            this.stateBits = state;
        }

        /**
         * Undoes prepareForAOT by returning the node to its fresh state; only nativeCache needs
         * clearing because it is the only cache prepareForAOT fills.
         */
        private void resetAOT_() {
            int state = this.stateBits;
            if ((state & 0b1) == 0 /* is-not-active AOT preparation */) {
                return;
            }
            // Clearing all bits also clears bit 4, so fallback must be re-earned by real input.
            this.stateBits = 0;
            this.nativeCache = null;
        }

        /**
         * Returns true exactly when neither the native guard nor the managed non-foreign guard
         * holds; the ByteOrder and offset are not consulted.
         */
        private boolean fallbackGuard_(LLVMPointer arg0Value, ByteOrder arg1Value, long arg2Value) {
            if (LLVMTypes.isNativePointer(arg0Value)) {
                LLVMNativePointer arg0Value_cast0 = LLVMTypes.asNativePointer(arg0Value);
                // A native buffer pointer belongs to doNative, so fallback must not take it.
                if (isBufferPointer(arg0Value_cast0)) {
                    return false;
                }
            }
            // A native pointer that failed the buffer guard skips this block and yields true.
            if (LLVMTypes.isManagedPointer(arg0Value)) {
                LLVMManagedPointer arg0Value_cast1 = LLVMTypes.asManagedPointer(arg0Value);
                if (isBufferPointer(arg0Value_cast1)) {
                    // The dispatching uncached library is used because the guard has no cached
                    // library of its own.
                    if (!LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.getUncached().isForeign(arg0Value_cast1)) {
                        return false;
                    }
                }
            }
            // Example: a managed buffer pointer that the library reports as foreign reaches this
            // line and is handled by fallback.
            return true;
        }

        /**
         * Returns a fresh node with state 0; the first execute call specializes it.
         */
        @NeverDefault
        public static LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferIntNode create() {
            return new LLVMPolyglotReadBufferIntNodeGen();
        }

        /**
         * Returns the shared instance that keeps no state.
         */
        @NeverDefault
        public static LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferIntNode getUncached() {
            return UNCACHED;
        }

        /**
         * Cache for the uncached non-foreign path: a 32-bit offset load node and an exception
         * profile, with no library.
         */
        @GeneratedBy(LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferIntNode.class)
        @DenyReplace
        private static final class NonForeignRead1Data extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Child so it is adopted and can itself specialize.
             */
            @Child LLVMI32LoadNode.LLVMI32OffsetLoadNode loadOffset;
            /**
             * Compilation-final, so compiled code treats the profile reference as constant.
             */
            @CompilerDirectives.CompilationFinal BranchProfile exceptionProfile;

            NonForeignRead1Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Cache for doNative, with the same two members as the uncached non-foreign cache but used
         * for native receivers.
         */
        @GeneratedBy(LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferIntNode.class)
        @DenyReplace
        private static final class NativeData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Passed to doNative together with the load node.
             */
            @CompilerDirectives.CompilationFinal BranchProfile exceptionProfile;
            /**
             * 32-bit offset load node used by doNative.
             */
            @Child LLVMI32LoadNode.LLVMI32OffsetLoadNode loadOffset;

            NativeData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * One list entry for the cached non-foreign path: a link to older entries, a load node, a
         * profile and the library bound to this entry's receivers.
         */
        @GeneratedBy(LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferIntNode.class)
        @DenyReplace
        private static final class NonForeignRead0Data extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Older entries; as a child, the whole chain stays adopted under this node.
             */
            @Child NonForeignRead0Data next_;
            @Child LLVMI32LoadNode.LLVMI32OffsetLoadNode loadOffset;
            @CompilerDirectives.CompilationFinal BranchProfile exceptionProfile;
            /**
             * Only receivers this library accepts may use this entry; execute and
             * executeAndSpecialize both test accepts first.
             */
            @Child LLVMAsForeignLibrary foreignsLib_;

            /**
             * Takes the head current at creation time, so the new entry goes in front of it.
             */
            NonForeignRead0Data(NonForeignRead0Data next_) {
                this.next_ = next_;
            }

            /**
             * Reports NONE because the owning node accounts for its cost through getCost.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Stateless variant: every call re-runs all guards and uses uncached helpers, so it never
         * specializes or invalidates.
         */
        @GeneratedBy(LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferIntNode.class)
        @DenyReplace
        private static final class Uncached extends LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferIntNode {

            /**
             * Uses the same guard order as the cached node, native first, then managed
             * non-foreign, then unsupported, behind a TruffleBoundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public int execute(LLVMPointer receiver_, ByteOrder byteOrder, long offset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                // Native buffer pointers are read with the uncached 32-bit load node and an
                // uncached branch profile.
                if (LLVMTypes.isNativePointer(receiver_)) {
                    LLVMNativePointer receiver__cast0 = LLVMTypes.asNativePointer(receiver_);
                    if (isBufferPointer(receiver__cast0)) {
                        return doNative(receiver__cast0, byteOrder, offset, BranchProfile.getUncached(), LLVMI32LoadNodeGen.LLVMI32OffsetLoadNodeGen.getUncached());
                    }
                }
                if (LLVMTypes.isManagedPointer(receiver_)) {
                    LLVMManagedPointer receiver__cast1 = LLVMTypes.asManagedPointer(receiver_);
                    if (isBufferPointer(receiver__cast1)) {
                        // Gets a library chosen for this receiver, then gets it again as the
                        // argument for the read.
                        if (!LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.getUncached(receiver__cast1).isForeign(receiver__cast1)) {
                            return nonForeignRead(receiver__cast1, byteOrder, offset, LLVMI32LoadNodeGen.LLVMI32OffsetLoadNodeGen.getUncached(), BranchProfile.getUncached(), LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.getUncached(receiver__cast1));
                        }
                    }
                }
                // Reached for any receiver that no guard above accepts.
                return unsupported(receiver_, byteOrder, offset);
            }

            /**
             * Always reports MEGAMORPHIC, because it handles every receiver without caching.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Not adoptable, so the shared instance cannot be inserted into a node tree.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

        }
    }

    /**
     * Byte variant: same structure as the int node, but reads through an 8-bit offset load node,
     * and execute takes no ByteOrder, so doNative and nonForeignRead receive only the pointer and
     * offset.
     */
    @GeneratedBy(LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferByteNode.class)
    public static final class LLVMPolyglotReadBufferByteNodeGen extends LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferByteNode implements GenerateAOT.Provider {

        /**
         * Compare-and-set accessor for this class's own list head, separate from the int node's.
         */
        static final InlineSupport.ReferenceField<NonForeignRead0Data> NON_FOREIGN_READ0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nonForeignRead0Cache", NonForeignRead0Data.class);
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Same bit layout as the int node: 0 AOT, 1 native, 2 cached list, 3 uncached non-foreign,
         * 4 fallback.
         */
        @CompilerDirectives.CompilationFinal private int stateBits;

        /**
         * Native cache holding the 8-bit load node and profile.
         */
        @Child private LLVMPolyglotReadBufferByteNodeGen.NativeData nativeCache;
        /**
         * List head of at most three cached library entries, cleared when bit 3 is set.
         */
        @Child @InlineSupport.UnsafeAccessedField private LLVMPolyglotReadBufferByteNodeGen.NonForeignRead0Data nonForeignRead0Cache;
        /**
         * Single uncached non-foreign entry used after the list overflows.
         */
        @Child private LLVMPolyglotReadBufferByteNodeGen.NonForeignRead1Data nonForeignRead1Cache;

        private LLVMPolyglotReadBufferByteNodeGen() {
        }

        /**
         * Tries native, then the list, then the uncached entry, then fallback; an unmatched call
         * invalidates and respecializes.
         */
        @ExplodeLoop
        @Override
        public byte execute(LLVMPointer receiver_, long offset) throws UnsupportedMessageException, InvalidBufferOffsetException {
            int state_0 = this.stateBits;
            if (CompilerDirectives.inInterpreter()) {
                // A prepared node is respecialized from real input on its first interpreted call.
                if ((state_0 & 0b1) != 0 /* is-active AOT preparation */) {
                    return executeAndSpecialize(receiver_, offset);
                }
            }
            // With none of bits 1 to 4 set, nothing can match and the call goes straight to
            // specialization.
            if ((state_0 & 0b11110) != 0 /* is-active doNative(LLVMNativePointer, long, BranchProfile, LLVMI8OffsetLoadNode) || nonForeignRead(LLVMManagedPointer, long, LLVMI8OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || nonForeignRead(LLVMManagedPointer, long, LLVMI8OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || fallback(LLVMPointer, long) */) {
                if ((state_0 & 0b10) != 0 /* is-active doNative(LLVMNativePointer, long, BranchProfile, LLVMI8OffsetLoadNode) */ && LLVMTypes.isNativePointer(receiver_)) {
                    LLVMNativePointer receiver__cast0 = LLVMTypes.asNativePointer(receiver_);
                    LLVMPolyglotReadBufferByteNodeGen.NativeData s1_ = this.nativeCache;
                    // Null check for a cache that resetAOT_ may have cleared while this thread
                    // holds an older state snapshot.
                    if (s1_ != null) {
                        if (isBufferPointer(receiver__cast0)) {
                            return doNative(receiver__cast0, offset, s1_.exceptionProfile, s1_.loadOffset);
                        }
                    }
                }
                if ((state_0 & 0b1100) != 0 /* is-active nonForeignRead(LLVMManagedPointer, long, LLVMI8OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || nonForeignRead(LLVMManagedPointer, long, LLVMI8OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */ && LLVMTypes.isManagedPointer(receiver_)) {
                    LLVMManagedPointer receiver__cast1 = LLVMTypes.asManagedPointer(receiver_);
                    if ((state_0 & 0b100) != 0 /* is-active nonForeignRead(LLVMManagedPointer, long, LLVMI8OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */) {
                        LLVMPolyglotReadBufferByteNodeGen.NonForeignRead0Data s2_ = this.nonForeignRead0Cache;
                        // Walk is unrolled in compiled code; each entry tests accepts before its
                        // guards.
                        while (s2_ != null) {
                            if (s2_.foreignsLib_.accepts(receiver__cast1)) {
                                if (isBufferPointer(receiver__cast1) && !s2_.foreignsLib_.isForeign(receiver__cast1)) {
                                    return nonForeignRead(receiver__cast1, offset, s2_.loadOffset, s2_.exceptionProfile, s2_.foreignsLib_);
                                }
                            }
                            s2_ = s2_.next_;
                        }
                    }
                    // Uncached non-foreign entry, attributed to this node through the
                    // encapsulating node reference.
                    if ((state_0 & 0b1000) != 0 /* is-active nonForeignRead(LLVMManagedPointer, long, LLVMI8OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */) {
                        LLVMPolyglotReadBufferByteNodeGen.NonForeignRead1Data s3_ = this.nonForeignRead1Cache;
                        if (s3_ != null) {
                            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                            Node prev_ = encapsulating_.set(this);
                            try {
                                if (isBufferPointer(receiver__cast1)) {
                                    LLVMAsForeignLibrary foreignsLib__ = LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                                    if (!foreignsLib__.isForeign(receiver__cast1)) {
                                        // The read goes through the boundary method so uncached
                                        // library dispatch stays out of compiled code.
                                        return nonForeignRead1Boundary(state_0, s3_, receiver__cast1, offset);
                                    }
                                }
                            } finally {
                                encapsulating_.set(prev_);
                            }
                        }
                    }
                }
                // fallbackGuard_ takes only the pointer and offset here and again ignores the
                // offset.
                if ((state_0 & 0b10000) != 0 /* is-active fallback(LLVMPointer, long) */ && fallbackGuard_(receiver_, offset)) {
                    return unsupported(receiver_, offset);
                }
            }
            // Invalidates compiled code before the state changes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(receiver_, offset);
        }

        /**
         * Boundary wrapper that fetches the uncached library itself and does the 8-bit read.
         */
        @CompilerDirectives.TruffleBoundary
        private byte nonForeignRead1Boundary(int state_0, LLVMPolyglotReadBufferByteNodeGen.NonForeignRead1Data s3_, LLVMManagedPointer receiver__cast1, long offset) throws UnsupportedMessageException, InvalidBufferOffsetException {
            LLVMAsForeignLibrary foreignsLib__ = LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.getUncached();
            return nonForeignRead(receiver__cast1, offset, s3_.loadOffset, s3_.exceptionProfile, foreignsLib__);
        }

        /**
         * Same specialization order and publishing rules as the int node's executeAndSpecialize,
         * with one argument fewer.
         */
        private byte executeAndSpecialize(LLVMPointer receiver_, long offset) throws InvalidBufferOffsetException, UnsupportedMessageException {
            int state_0 = this.stateBits;
            // Reset of AOT state, followed by a reload that sees 0.
            if ((state_0 & 0b1) != 0 /* is-active AOT preparation */) {
                this.resetAOT_();
                state_0 = this.stateBits;
            }
            if (LLVMTypes.isNativePointer(receiver_)) {
                LLVMNativePointer receiver__cast0 = LLVMTypes.asNativePointer(receiver_);
                if (isBufferPointer(receiver__cast0)) {
                    // New native cache; an 8-bit load node is inserted under it below.
                    LLVMPolyglotReadBufferByteNodeGen.NativeData s1_ = this.insert(new LLVMPolyglotReadBufferByteNodeGen.NativeData());
                    BranchProfile exceptionProfile = BranchProfile.create();
                    s1_.exceptionProfile = Objects.requireNonNull(exceptionProfile, "Specialization 'doNative(LLVMNativePointer, long, BranchProfile, LLVMI8OffsetLoadNode)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.loadOffset = s1_.insert(LLVMI8LoadNode.LLVMI8OffsetLoadNode.create());
                    // Fence so the entry's fields are visible before nativeCache refers to it.
                    VarHandle.storeStoreFence();
                    this.nativeCache = s1_;
                    state_0 = state_0 | 0b10 /* add-active doNative(LLVMNativePointer, long, BranchProfile, LLVMI8OffsetLoadNode) */;
                    this.stateBits = state_0;
                    return doNative(receiver__cast0, offset, s1_.exceptionProfile, s1_.loadOffset);
                }
            }
            if (LLVMTypes.isManagedPointer(receiver_)) {
                LLVMManagedPointer receiver__cast1 = LLVMTypes.asManagedPointer(receiver_);
                // The list is grown only while bit 3 is clear.
                if ((state_0 & 0b1000) == 0 /* is-not-active nonForeignRead(LLVMManagedPointer, long, LLVMI8OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */) {
                    while (true) {
                        int count2_ = 0;
                        // Volatile read of the list head, also kept as the expected value for the
                        // compare-and-set.
                        LLVMPolyglotReadBufferByteNodeGen.NonForeignRead0Data s2_ = NON_FOREIGN_READ0_CACHE_UPDATER.getVolatile(this);
                        LLVMPolyglotReadBufferByteNodeGen.NonForeignRead0Data s2_original = s2_;
                        // Counts passed-over entries; reaching 3 blocks a fourth entry.
                        while (s2_ != null && (!s2_.foreignsLib_.accepts(receiver__cast1) || !isBufferPointer(receiver__cast1) || s2_.foreignsLib_.isForeign(receiver__cast1))) {
                            s2_ = s2_.next_;
                            count2_++;
                        }
                        if (s2_ == null && isBufferPointer(receiver__cast1)) {
                            LLVMAsForeignLibrary foreignsLib = this.insert(LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.create(receiver__cast1));
                            // Example: with two non-matching entries, count2_ is 2 and 2 < 3
                            // holds, so a third entry is added in front.
                            if (!foreignsLib.isForeign(receiver__cast1) && count2_ < (3)) {
                                s2_ = this.insert(new LLVMPolyglotReadBufferByteNodeGen.NonForeignRead0Data(s2_original));
                                s2_.loadOffset = s2_.insert(LLVMI8LoadNode.LLVMI8OffsetLoadNode.create());
                                BranchProfile exceptionProfile_ = BranchProfile.create();
                                s2_.exceptionProfile = Objects.requireNonNull(exceptionProfile_, "Specialization 'nonForeignRead(LLVMManagedPointer, long, LLVMI8OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s2_.foreignsLib_ = Objects.requireNonNull(s2_.insert((foreignsLib)), "Specialization 'nonForeignRead(LLVMManagedPointer, long, LLVMI8OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary)' cache 'foreignsLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                // A lost race repeats the walk from the new head.
                                if (!NON_FOREIGN_READ0_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                    continue;
                                }
                                state_0 = state_0 | 0b100 /* add-active nonForeignRead(LLVMManagedPointer, long, LLVMI8OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */;
                                this.stateBits = state_0;
                            }
                        }
                        if (s2_ != null) {
                            return nonForeignRead(receiver__cast1, offset, s2_.loadOffset, s2_.exceptionProfile, s2_.foreignsLib_);
                        }
                        break;
                    }
                }
                // Reached when the list is full, bit 3 is active, or the receiver failed the
                // guards.
                LLVMAsForeignLibrary foreignsLib = null;
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node prev_ = encapsulating_.set(this);
                try {
                    if (isBufferPointer(receiver__cast1)) {
                        foreignsLib = LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                        if (!foreignsLib.isForeign(receiver__cast1)) {
                            LLVMPolyglotReadBufferByteNodeGen.NonForeignRead1Data s3_ = this.insert(new LLVMPolyglotReadBufferByteNodeGen.NonForeignRead1Data());
                            s3_.loadOffset = s3_.insert(LLVMI8LoadNode.LLVMI8OffsetLoadNode.create());
                            BranchProfile exceptionProfile = BranchProfile.create();
                            s3_.exceptionProfile = Objects.requireNonNull(exceptionProfile, "Specialization 'nonForeignRead(LLVMManagedPointer, long, LLVMI8OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            this.nonForeignRead1Cache = s3_;
                            // The list is dropped and bit 2 is cleared below, so execute stops
                            // walking it.
                            this.nonForeignRead0Cache = null;
                            // Clears bit 2 and sets bit 3 in one store, as in the int node.
                            state_0 = (state_0 & 0xfffffffb /* remove-active nonForeignRead(LLVMManagedPointer, long, LLVMI8OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */) | 0b1000 /* add-active nonForeignRead(LLVMManagedPointer, long, LLVMI8OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */;
                            this.stateBits = state_0;
                            return nonForeignRead(receiver__cast1, offset, s3_.loadOffset, s3_.exceptionProfile, foreignsLib);
                        }
                    }
                } finally {
                    encapsulating_.set(prev_);
                }
            }
            // No guard held; fallback is enabled and unsupported is called with pointer and
            // offset.
            state_0 = state_0 | 0b10000 /* add-active fallback(LLVMPointer, long) */;
            this.stateBits = state_0;
            return unsupported(receiver_, offset);
        }

        /**
         * Single-bit test via x & (x - 1), plus a list of two or more entries, decides MONOMORPHIC
         * versus POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = this.stateBits;
            if ((state_0 & 0b11110) == 0 /* is-not-active doNative(LLVMNativePointer, long, BranchProfile, LLVMI8OffsetLoadNode) || nonForeignRead(LLVMManagedPointer, long, LLVMI8OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || nonForeignRead(LLVMManagedPointer, long, LLVMI8OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || fallback(LLVMPointer, long) */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & 0b11110 & ((state_0 & 0b11110) - 1)) == 0 /* is-single-active doNative(LLVMNativePointer, long, BranchProfile, LLVMI8OffsetLoadNode) || nonForeignRead(LLVMManagedPointer, long, LLVMI8OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || nonForeignRead(LLVMManagedPointer, long, LLVMI8OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || fallback(LLVMPointer, long) */) {
                LLVMPolyglotReadBufferByteNodeGen.NonForeignRead0Data s2_ = this.nonForeignRead0Cache;
                if (s2_ == null || s2_.next_ == null) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Prepares only doNative and fallback, then marks the node as AOT-prepared.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            assert !this.isAdoptable() || ((ReentrantLock) this.getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            if ((this.stateBits & 0b1) != 0 /* is-active AOT preparation */) {
                return;
            }
            LLVMPolyglotReadBufferByteNodeGen.NativeData s1_ = this.insert(new LLVMPolyglotReadBufferByteNodeGen.NativeData());
            BranchProfile exceptionProfile = BranchProfile.create();
            s1_.exceptionProfile = Objects.requireNonNull(exceptionProfile, "Specialization 'doNative(LLVMNativePointer, long, BranchProfile, LLVMI8OffsetLoadNode)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s1_.loadOffset = s1_.insert(LLVMI8LoadNode.LLVMI8OffsetLoadNode.create());
            // Profile disabled before publication, since no run has yet recorded the exception
            // branch.
            s1_.exceptionProfile.disable();
            VarHandle.storeStoreFence();
            this.nativeCache = s1_;
            assert NodeUtil.assertRecursion(s1_.loadOffset, 1);
            ((GenerateAOT.Provider) s1_.loadOffset).prepareForAOT(language, root);
            // Native and fallback bits are set before the AOT bit.
            this.stateBits = this.stateBits | 0b10 /* add-active doNative(LLVMNativePointer, long, BranchProfile, LLVMI8OffsetLoadNode) */;
            this.stateBits = this.stateBits | 0b10000 /* add-active fallback(LLVMPointer, long) */;
            int state = this.stateBits;
            state |= 0b1 /* add-active AOT preparation */;
            this.stateBits = state;
        }

        /**
         * Returns the node to state 0 and drops the prepared native cache.
         */
        private void resetAOT_() {
            int state = this.stateBits;
            if ((state & 0b1) == 0 /* is-not-active AOT preparation */) {
                return;
            }
            this.stateBits = 0;
            this.nativeCache = null;
        }

        /**
         * True when the pointer is neither a native buffer pointer nor a managed non-foreign
         * buffer pointer.
         */
        private boolean fallbackGuard_(LLVMPointer arg0Value, long arg1Value) {
            if (LLVMTypes.isNativePointer(arg0Value)) {
                LLVMNativePointer arg0Value_cast0 = LLVMTypes.asNativePointer(arg0Value);
                if (isBufferPointer(arg0Value_cast0)) {
                    return false;
                }
            }
            if (LLVMTypes.isManagedPointer(arg0Value)) {
                LLVMManagedPointer arg0Value_cast1 = LLVMTypes.asManagedPointer(arg0Value);
                if (isBufferPointer(arg0Value_cast1)) {
                    if (!LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.getUncached().isForeign(arg0Value_cast1)) {
                        return false;
                    }
                }
            }
            return true;
        }

        /**
         * Fresh node in state 0.
         */
        @NeverDefault
        public static LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferByteNode create() {
            return new LLVMPolyglotReadBufferByteNodeGen();
        }

        /**
         * Shared stateless instance.
         */
        @NeverDefault
        public static LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferByteNode getUncached() {
            return UNCACHED;
        }

        /**
         * Uncached non-foreign cache: 8-bit load node and profile, no library.
         */
        @GeneratedBy(LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferByteNode.class)
        @DenyReplace
        private static final class NonForeignRead1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child LLVMI8LoadNode.LLVMI8OffsetLoadNode loadOffset;
            @CompilerDirectives.CompilationFinal BranchProfile exceptionProfile;

            NonForeignRead1Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Native cache with the 8-bit load node.
         */
        @GeneratedBy(LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferByteNode.class)
        @DenyReplace
        private static final class NativeData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal BranchProfile exceptionProfile;
            @Child LLVMI8LoadNode.LLVMI8OffsetLoadNode loadOffset;

            NativeData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * List entry with its own cached library, an 8-bit load node, a profile and a link to
         * older entries.
         */
        @GeneratedBy(LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferByteNode.class)
        @DenyReplace
        private static final class NonForeignRead0Data extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Link to older entries, adopted as a child so the chain stays in the tree.
             */
            @Child NonForeignRead0Data next_;
            @Child LLVMI8LoadNode.LLVMI8OffsetLoadNode loadOffset;
            @CompilerDirectives.CompilationFinal BranchProfile exceptionProfile;
            @Child LLVMAsForeignLibrary foreignsLib_;

            NonForeignRead0Data(NonForeignRead0Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Stateless 8-bit reader that checks every guard on each call.
         */
        @GeneratedBy(LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferByteNode.class)
        @DenyReplace
        private static final class Uncached extends LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferByteNode {

            /**
             * Native first, then managed non-foreign, then unsupported, all behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public byte execute(LLVMPointer receiver_, long offset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                if (LLVMTypes.isNativePointer(receiver_)) {
                    LLVMNativePointer receiver__cast0 = LLVMTypes.asNativePointer(receiver_);
                    if (isBufferPointer(receiver__cast0)) {
                        return doNative(receiver__cast0, offset, BranchProfile.getUncached(), LLVMI8LoadNodeGen.LLVMI8OffsetLoadNodeGen.getUncached());
                    }
                }
                if (LLVMTypes.isManagedPointer(receiver_)) {
                    LLVMManagedPointer receiver__cast1 = LLVMTypes.asManagedPointer(receiver_);
                    if (isBufferPointer(receiver__cast1)) {
                        // Library chosen per receiver for the foreign test and again for the read.
                        if (!LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.getUncached(receiver__cast1).isForeign(receiver__cast1)) {
                            return nonForeignRead(receiver__cast1, offset, LLVMI8LoadNodeGen.LLVMI8OffsetLoadNodeGen.getUncached(), BranchProfile.getUncached(), LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.getUncached(receiver__cast1));
                        }
                    }
                }
                return unsupported(receiver_, offset);
            }

            @Override
            public NodeCost getCost() {
                // MEGAMORPHIC, since it caches nothing.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                // Not adoptable, so the shared instance stays out of node trees.
                return false;
            }

        }
    }

    /**
     * Double variant: same structure as the int node, with the caller's ByteOrder passed on, but
     * reads through a 64-bit offset load node; turning the loaded value into a double is left to
     * doNative and nonForeignRead.
     */
    @GeneratedBy(LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferDoubleNode.class)
    public static final class LLVMPolyglotReadBufferDoubleNodeGen extends LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferDoubleNode implements GenerateAOT.Provider {

        /**
         * Compare-and-set accessor for this class's list head.
         */
        static final InlineSupport.ReferenceField<NonForeignRead0Data> NON_FOREIGN_READ0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nonForeignRead0Cache", NonForeignRead0Data.class);
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bits: 0 AOT, 1 native, 2 cached list, 3 uncached non-foreign, 4 fallback.
         */
        @CompilerDirectives.CompilationFinal private int stateBits;

        /**
         * Native cache holding the 64-bit load node.
         */
        @Child private LLVMPolyglotReadBufferDoubleNodeGen.NativeData nativeCache;
        /**
         * Head of the cached non-foreign list, at most three entries.
         */
        @Child @InlineSupport.UnsafeAccessedField private LLVMPolyglotReadBufferDoubleNodeGen.NonForeignRead0Data nonForeignRead0Cache;
        /**
         * Replacement for the list after overflow.
         */
        @Child private LLVMPolyglotReadBufferDoubleNodeGen.NonForeignRead1Data nonForeignRead1Cache;

        private LLVMPolyglotReadBufferDoubleNodeGen() {
        }

        /**
         * Guard order: native, cached list, uncached non-foreign, fallback; otherwise invalidate
         * and specialize.
         */
        @ExplodeLoop
        @Override
        public double execute(LLVMPointer receiver_, ByteOrder byteOrder, long offset) throws UnsupportedMessageException, InvalidBufferOffsetException {
            int state_0 = this.stateBits;
            if (CompilerDirectives.inInterpreter()) {
                // Prepared state is discarded on the first interpreted call.
                if ((state_0 & 0b1) != 0 /* is-active AOT preparation */) {
                    return executeAndSpecialize(receiver_, byteOrder, offset);
                }
            }
            if ((state_0 & 0b11110) != 0 /* is-active doNative(LLVMNativePointer, ByteOrder, long, BranchProfile, LLVMI64OffsetLoadNode) || nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI64OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI64OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || fallback(LLVMPointer, ByteOrder, long) */) {
                if ((state_0 & 0b10) != 0 /* is-active doNative(LLVMNativePointer, ByteOrder, long, BranchProfile, LLVMI64OffsetLoadNode) */ && LLVMTypes.isNativePointer(receiver_)) {
                    LLVMNativePointer receiver__cast0 = LLVMTypes.asNativePointer(receiver_);
                    LLVMPolyglotReadBufferDoubleNodeGen.NativeData s1_ = this.nativeCache;
                    // The native cache may be null after resetAOT_ even when an older snapshot has
                    // bit 1 set.
                    if (s1_ != null) {
                        if (isBufferPointer(receiver__cast0)) {
                            return doNative(receiver__cast0, byteOrder, offset, s1_.exceptionProfile, s1_.loadOffset);
                        }
                    }
                }
                if ((state_0 & 0b1100) != 0 /* is-active nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI64OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI64OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */ && LLVMTypes.isManagedPointer(receiver_)) {
                    LLVMManagedPointer receiver__cast1 = LLVMTypes.asManagedPointer(receiver_);
                    if ((state_0 & 0b100) != 0 /* is-active nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI64OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */) {
                        LLVMPolyglotReadBufferDoubleNodeGen.NonForeignRead0Data s2_ = this.nonForeignRead0Cache;
                        while (s2_ != null) {
                            // An entry is used only if its library accepts the receiver and then
                            // reports it as not foreign.
                            if (s2_.foreignsLib_.accepts(receiver__cast1)) {
                                if (isBufferPointer(receiver__cast1) && !s2_.foreignsLib_.isForeign(receiver__cast1)) {
                                    return nonForeignRead(receiver__cast1, byteOrder, offset, s2_.loadOffset, s2_.exceptionProfile, s2_.foreignsLib_);
                                }
                            }
                            s2_ = s2_.next_;
                        }
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI64OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */) {
                        LLVMPolyglotReadBufferDoubleNodeGen.NonForeignRead1Data s3_ = this.nonForeignRead1Cache;
                        if (s3_ != null) {
                            // Sets this node as encapsulating node for the uncached library calls
                            // and restores the previous one in finally.
                            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                            Node prev_ = encapsulating_.set(this);
                            try {
                                if (isBufferPointer(receiver__cast1)) {
                                    LLVMAsForeignLibrary foreignsLib__ = LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                                    if (!foreignsLib__.isForeign(receiver__cast1)) {
                                        return nonForeignRead1Boundary(state_0, s3_, receiver__cast1, byteOrder, offset);
                                    }
                                }
                            } finally {
                                encapsulating_.set(prev_);
                            }
                        }
                    }
                }
                // Fallback only for receivers no other guard accepts.
                if ((state_0 & 0b10000) != 0 /* is-active fallback(LLVMPointer, ByteOrder, long) */ && fallbackGuard_(receiver_, byteOrder, offset)) {
                    return unsupported(receiver_, byteOrder, offset);
                }
            }
            // Invalidate before specializing, because stateBits is compilation-final.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(receiver_, byteOrder, offset);
        }

        /**
         * Boundary wrapper for the uncached non-foreign read of 64 bits.
         */
        @CompilerDirectives.TruffleBoundary
        private double nonForeignRead1Boundary(int state_0, LLVMPolyglotReadBufferDoubleNodeGen.NonForeignRead1Data s3_, LLVMManagedPointer receiver__cast1, ByteOrder byteOrder, long offset) throws UnsupportedMessageException, InvalidBufferOffsetException {
            LLVMAsForeignLibrary foreignsLib__ = LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.getUncached();
            return nonForeignRead(receiver__cast1, byteOrder, offset, s3_.loadOffset, s3_.exceptionProfile, foreignsLib__);
        }

        /**
         * Enables the first specialization whose guards hold and reads with its fresh cache, in
         * the same order as the int node.
         */
        private double executeAndSpecialize(LLVMPointer receiver_, ByteOrder byteOrder, long offset) throws InvalidBufferOffsetException, UnsupportedMessageException {
            int state_0 = this.stateBits;
            // AOT reset before specializing.
            if ((state_0 & 0b1) != 0 /* is-active AOT preparation */) {
                this.resetAOT_();
                state_0 = this.stateBits;
            }
            if (LLVMTypes.isNativePointer(receiver_)) {
                LLVMNativePointer receiver__cast0 = LLVMTypes.asNativePointer(receiver_);
                if (isBufferPointer(receiver__cast0)) {
                    // Native cache built, filled with a 64-bit load node, fenced, then published.
                    LLVMPolyglotReadBufferDoubleNodeGen.NativeData s1_ = this.insert(new LLVMPolyglotReadBufferDoubleNodeGen.NativeData());
                    BranchProfile exceptionProfile = BranchProfile.create();
                    s1_.exceptionProfile = Objects.requireNonNull(exceptionProfile, "Specialization 'doNative(LLVMNativePointer, ByteOrder, long, BranchProfile, LLVMI64OffsetLoadNode)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.loadOffset = s1_.insert(LLVMI64LoadNode.LLVMI64OffsetLoadNode.create());
                    VarHandle.storeStoreFence();
                    this.nativeCache = s1_;
                    state_0 = state_0 | 0b10 /* add-active doNative(LLVMNativePointer, ByteOrder, long, BranchProfile, LLVMI64OffsetLoadNode) */;
                    this.stateBits = state_0;
                    return doNative(receiver__cast0, byteOrder, offset, s1_.exceptionProfile, s1_.loadOffset);
                }
            }
            if (LLVMTypes.isManagedPointer(receiver_)) {
                LLVMManagedPointer receiver__cast1 = LLVMTypes.asManagedPointer(receiver_);
                // The list is skipped once the uncached entry is active.
                if ((state_0 & 0b1000) == 0 /* is-not-active nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI64OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */) {
                    while (true) {
                        int count2_ = 0;
                        // Head read with volatile semantics; it also serves as the compare-and-set
                        // expected value.
                        LLVMPolyglotReadBufferDoubleNodeGen.NonForeignRead0Data s2_ = NON_FOREIGN_READ0_CACHE_UPDATER.getVolatile(this);
                        LLVMPolyglotReadBufferDoubleNodeGen.NonForeignRead0Data s2_original = s2_;
                        while (s2_ != null && (!s2_.foreignsLib_.accepts(receiver__cast1) || !isBufferPointer(receiver__cast1) || s2_.foreignsLib_.isForeign(receiver__cast1))) {
                            s2_ = s2_.next_;
                            count2_++;
                        }
                        if (s2_ == null && isBufferPointer(receiver__cast1)) {
                            LLVMAsForeignLibrary foreignsLib = this.insert(LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.create(receiver__cast1));
                            // A fourth entry is never added: when count2_ reaches 3 the code falls
                            // through to the uncached entry.
                            if (!foreignsLib.isForeign(receiver__cast1) && count2_ < (3)) {
                                s2_ = this.insert(new LLVMPolyglotReadBufferDoubleNodeGen.NonForeignRead0Data(s2_original));
                                s2_.loadOffset = s2_.insert(LLVMI64LoadNode.LLVMI64OffsetLoadNode.create());
                                BranchProfile exceptionProfile_ = BranchProfile.create();
                                s2_.exceptionProfile = Objects.requireNonNull(exceptionProfile_, "Specialization 'nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI64OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s2_.foreignsLib_ = Objects.requireNonNull(s2_.insert((foreignsLib)), "Specialization 'nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI64OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary)' cache 'foreignsLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                // Retry on a lost race, re-walking from the new head.
                                if (!NON_FOREIGN_READ0_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                    continue;
                                }
                                // Bit 2 is set only after the entry is linked in.
                                state_0 = state_0 | 0b100 /* add-active nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI64OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */;
                                this.stateBits = state_0;
                            }
                        }
                        if (s2_ != null) {
                            return nonForeignRead(receiver__cast1, byteOrder, offset, s2_.loadOffset, s2_.exceptionProfile, s2_.foreignsLib_);
                        }
                        break;
                    }
                }
                // Uncached non-foreign path for receivers the list could not take.
                LLVMAsForeignLibrary foreignsLib = null;
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node prev_ = encapsulating_.set(this);
                try {
                    if (isBufferPointer(receiver__cast1)) {
                        foreignsLib = LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                        if (!foreignsLib.isForeign(receiver__cast1)) {
                            LLVMPolyglotReadBufferDoubleNodeGen.NonForeignRead1Data s3_ = this.insert(new LLVMPolyglotReadBufferDoubleNodeGen.NonForeignRead1Data());
                            s3_.loadOffset = s3_.insert(LLVMI64LoadNode.LLVMI64OffsetLoadNode.create());
                            BranchProfile exceptionProfile = BranchProfile.create();
                            s3_.exceptionProfile = Objects.requireNonNull(exceptionProfile, "Specialization 'nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI64OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            this.nonForeignRead1Cache = s3_;
                            // Discards the list, which bit 3 now replaces.
                            this.nonForeignRead0Cache = null;
                            // Clear bit 2, set bit 3; for example 0b00100 becomes 0b01000.
                            state_0 = (state_0 & 0xfffffffb /* remove-active nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI64OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */) | 0b1000 /* add-active nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI64OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */;
                            this.stateBits = state_0;
                            return nonForeignRead(receiver__cast1, byteOrder, offset, s3_.loadOffset, s3_.exceptionProfile, foreignsLib);
                        }
                    }
                } finally {
                    encapsulating_.set(prev_);
                }
            }
            // Fallback enabled when nothing else matched.
            state_0 = state_0 | 0b10000 /* add-active fallback(LLVMPointer, ByteOrder, long) */;
            this.stateBits = state_0;
            return unsupported(receiver_, byteOrder, offset);
        }

        /**
         * UNINITIALIZED with no bits set, MONOMORPHIC with one bit and at most one list entry,
         * otherwise POLYMORPHIC.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = this.stateBits;
            if ((state_0 & 0b11110) == 0 /* is-not-active doNative(LLVMNativePointer, ByteOrder, long, BranchProfile, LLVMI64OffsetLoadNode) || nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI64OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI64OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || fallback(LLVMPointer, ByteOrder, long) */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & 0b11110 & ((state_0 & 0b11110) - 1)) == 0 /* is-single-active doNative(LLVMNativePointer, ByteOrder, long, BranchProfile, LLVMI64OffsetLoadNode) || nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI64OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI64OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || fallback(LLVMPointer, ByteOrder, long) */) {
                LLVMPolyglotReadBufferDoubleNodeGen.NonForeignRead0Data s2_ = this.nonForeignRead0Cache;
                if (s2_ == null || s2_.next_ == null) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Pre-enables native and fallback with a 64-bit load node and marks the AOT bit.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            assert !this.isAdoptable() || ((ReentrantLock) this.getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            if ((this.stateBits & 0b1) != 0 /* is-active AOT preparation */) {
                return;
            }
            LLVMPolyglotReadBufferDoubleNodeGen.NativeData s1_ = this.insert(new LLVMPolyglotReadBufferDoubleNodeGen.NativeData());
            BranchProfile exceptionProfile = BranchProfile.create();
            s1_.exceptionProfile = Objects.requireNonNull(exceptionProfile, "Specialization 'doNative(LLVMNativePointer, ByteOrder, long, BranchProfile, LLVMI64OffsetLoadNode)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s1_.loadOffset = s1_.insert(LLVMI64LoadNode.LLVMI64OffsetLoadNode.create());
            // Profile disabled because no run has recorded branch use yet.
            s1_.exceptionProfile.disable();
            VarHandle.storeStoreFence();
            this.nativeCache = s1_;
            assert NodeUtil.assertRecursion(s1_.loadOffset, 1);
            ((GenerateAOT.Provider) s1_.loadOffset).prepareForAOT(language, root);
            this.stateBits = this.stateBits | 0b10 /* add-active doNative(LLVMNativePointer, ByteOrder, long, BranchProfile, LLVMI64OffsetLoadNode) */;
            this.stateBits = this.stateBits | 0b10000 /* add-active fallback(LLVMPointer, ByteOrder, long) */;
            int state = this.stateBits;
            state |= 0b1 /* add-active AOT preparation */;
            this.stateBits = state;
        }

        /**
         * Back to state 0, with the prepared native cache removed.
         */
        private void resetAOT_() {
            int state = this.stateBits;
            if ((state & 0b1) == 0 /* is-not-active AOT preparation */) {
                return;
            }
            this.stateBits = 0;
            this.nativeCache = null;
        }

        /**
         * True only if the pointer is neither a native buffer pointer nor a non-foreign managed
         * buffer pointer.
         */
        private boolean fallbackGuard_(LLVMPointer arg0Value, ByteOrder arg1Value, long arg2Value) {
            if (LLVMTypes.isNativePointer(arg0Value)) {
                LLVMNativePointer arg0Value_cast0 = LLVMTypes.asNativePointer(arg0Value);
                if (isBufferPointer(arg0Value_cast0)) {
                    return false;
                }
            }
            if (LLVMTypes.isManagedPointer(arg0Value)) {
                LLVMManagedPointer arg0Value_cast1 = LLVMTypes.asManagedPointer(arg0Value);
                if (isBufferPointer(arg0Value_cast1)) {
                    if (!LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.getUncached().isForeign(arg0Value_cast1)) {
                        return false;
                    }
                }
            }
            return true;
        }

        /**
         * New node with state 0.
         */
        @NeverDefault
        public static LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferDoubleNode create() {
            return new LLVMPolyglotReadBufferDoubleNodeGen();
        }

        /**
         * Shared uncached instance.
         */
        @NeverDefault
        public static LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferDoubleNode getUncached() {
            return UNCACHED;
        }

        /**
         * Uncached non-foreign cache with a 64-bit load node.
         */
        @GeneratedBy(LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferDoubleNode.class)
        @DenyReplace
        private static final class NonForeignRead1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child LLVMI64LoadNode.LLVMI64OffsetLoadNode loadOffset;
            @CompilerDirectives.CompilationFinal BranchProfile exceptionProfile;

            NonForeignRead1Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Native cache with a 64-bit load node.
         */
        @GeneratedBy(LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferDoubleNode.class)
        @DenyReplace
        private static final class NativeData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal BranchProfile exceptionProfile;
            @Child LLVMI64LoadNode.LLVMI64OffsetLoadNode loadOffset;

            NativeData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * List entry binding a cached library to a 64-bit load node and profile.
         */
        @GeneratedBy(LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferDoubleNode.class)
        @DenyReplace
        private static final class NonForeignRead0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child NonForeignRead0Data next_;
            @Child LLVMI64LoadNode.LLVMI64OffsetLoadNode loadOffset;
            @CompilerDirectives.CompilationFinal BranchProfile exceptionProfile;
            @Child LLVMAsForeignLibrary foreignsLib_;

            NonForeignRead0Data(NonForeignRead0Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Stateless double reader using uncached helpers on each call.
         */
        @GeneratedBy(LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferDoubleNode.class)
        @DenyReplace
        private static final class Uncached extends LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferDoubleNode {

            /**
             * Same three-way choice as the cached node, behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public double execute(LLVMPointer receiver_, ByteOrder byteOrder, long offset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                if (LLVMTypes.isNativePointer(receiver_)) {
                    LLVMNativePointer receiver__cast0 = LLVMTypes.asNativePointer(receiver_);
                    if (isBufferPointer(receiver__cast0)) {
                        return doNative(receiver__cast0, byteOrder, offset, BranchProfile.getUncached(), LLVMI64LoadNodeGen.LLVMI64OffsetLoadNodeGen.getUncached());
                    }
                }
                if (LLVMTypes.isManagedPointer(receiver_)) {
                    LLVMManagedPointer receiver__cast1 = LLVMTypes.asManagedPointer(receiver_);
                    if (isBufferPointer(receiver__cast1)) {
                        // Library chosen for this receiver decides whether the non-foreign path
                        // applies.
                        if (!LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.getUncached(receiver__cast1).isForeign(receiver__cast1)) {
                            return nonForeignRead(receiver__cast1, byteOrder, offset, LLVMI64LoadNodeGen.LLVMI64OffsetLoadNodeGen.getUncached(), BranchProfile.getUncached(), LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.getUncached(receiver__cast1));
                        }
                    }
                }
                return unsupported(receiver_, byteOrder, offset);
            }

            @Override
            public NodeCost getCost() {
                // Reports MEGAMORPHIC.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                // Not adoptable.
                return false;
            }

        }
    }

    /**
     * Float variant: same structure as the int node, with ByteOrder passed on, and reads through a
     * 32-bit offset load node like the int node; the float result comes from doNative and
     * nonForeignRead.
     */
    @GeneratedBy(LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferFloatNode.class)
    public static final class LLVMPolyglotReadBufferFloatNodeGen extends LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferFloatNode implements GenerateAOT.Provider {

        /**
         * Compare-and-set accessor for this class's list head.
         */
        static final InlineSupport.ReferenceField<NonForeignRead0Data> NON_FOREIGN_READ0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nonForeignRead0Cache", NonForeignRead0Data.class);
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bit layout shared with the other variants: 0 AOT, 1 native, 2 list, 3 uncached
         * non-foreign, 4 fallback.
         */
        @CompilerDirectives.CompilationFinal private int stateBits;

        /**
         * Native cache with the 32-bit load node.
         */
        @Child private LLVMPolyglotReadBufferFloatNodeGen.NativeData nativeCache;
        /**
         * Cached list head, newest entry first.
         */
        @Child @InlineSupport.UnsafeAccessedField private LLVMPolyglotReadBufferFloatNodeGen.NonForeignRead0Data nonForeignRead0Cache;
        /**
         * Uncached non-foreign entry.
         */
        @Child private LLVMPolyglotReadBufferFloatNodeGen.NonForeignRead1Data nonForeignRead1Cache;

        private LLVMPolyglotReadBufferFloatNodeGen() {
        }

        /**
         * Fast path that returns from the first active specialization whose guards hold.
         */
        @ExplodeLoop
        @Override
        public float execute(LLVMPointer receiver_, ByteOrder byteOrder, long offset) throws UnsupportedMessageException, InvalidBufferOffsetException {
            int state_0 = this.stateBits;
            if (CompilerDirectives.inInterpreter()) {
                // Discards the prepared state on the first interpreted call.
                if ((state_0 & 0b1) != 0 /* is-active AOT preparation */) {
                    return executeAndSpecialize(receiver_, byteOrder, offset);
                }
            }
            if ((state_0 & 0b11110) != 0 /* is-active doNative(LLVMNativePointer, ByteOrder, long, BranchProfile, LLVMI32OffsetLoadNode) || nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI32OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI32OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || fallback(LLVMPointer, ByteOrder, long) */) {
                if ((state_0 & 0b10) != 0 /* is-active doNative(LLVMNativePointer, ByteOrder, long, BranchProfile, LLVMI32OffsetLoadNode) */ && LLVMTypes.isNativePointer(receiver_)) {
                    LLVMNativePointer receiver__cast0 = LLVMTypes.asNativePointer(receiver_);
                    LLVMPolyglotReadBufferFloatNodeGen.NativeData s1_ = this.nativeCache;
                    // Null check for a native cache cleared by resetAOT_.
                    if (s1_ != null) {
                        if (isBufferPointer(receiver__cast0)) {
                            return doNative(receiver__cast0, byteOrder, offset, s1_.exceptionProfile, s1_.loadOffset);
                        }
                    }
                }
                if ((state_0 & 0b1100) != 0 /* is-active nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI32OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI32OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */ && LLVMTypes.isManagedPointer(receiver_)) {
                    LLVMManagedPointer receiver__cast1 = LLVMTypes.asManagedPointer(receiver_);
                    if ((state_0 & 0b100) != 0 /* is-active nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI32OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */) {
                        LLVMPolyglotReadBufferFloatNodeGen.NonForeignRead0Data s2_ = this.nonForeignRead0Cache;
                        while (s2_ != null) {
                            // Entry chosen only if its library accepts the receiver.
                            if (s2_.foreignsLib_.accepts(receiver__cast1)) {
                                if (isBufferPointer(receiver__cast1) && !s2_.foreignsLib_.isForeign(receiver__cast1)) {
                                    return nonForeignRead(receiver__cast1, byteOrder, offset, s2_.loadOffset, s2_.exceptionProfile, s2_.foreignsLib_);
                                }
                            }
                            s2_ = s2_.next_;
                        }
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI32OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */) {
                        LLVMPolyglotReadBufferFloatNodeGen.NonForeignRead1Data s3_ = this.nonForeignRead1Cache;
                        if (s3_ != null) {
                            // Encapsulating node set to this and restored in finally.
                            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                            Node prev_ = encapsulating_.set(this);
                            try {
                                if (isBufferPointer(receiver__cast1)) {
                                    LLVMAsForeignLibrary foreignsLib__ = LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                                    if (!foreignsLib__.isForeign(receiver__cast1)) {
                                        return nonForeignRead1Boundary(state_0, s3_, receiver__cast1, byteOrder, offset);
                                    }
                                }
                            } finally {
                                encapsulating_.set(prev_);
                            }
                        }
                    }
                }
                // Fallback only when no other guard holds.
                if ((state_0 & 0b10000) != 0 /* is-active fallback(LLVMPointer, ByteOrder, long) */ && fallbackGuard_(receiver_, byteOrder, offset)) {
                    return unsupported(receiver_, byteOrder, offset);
                }
            }
            // Compiled code is invalidated before specialization.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(receiver_, byteOrder, offset);
        }

        /**
         * Boundary wrapper performing the uncached non-foreign 32-bit read.
         */
        @CompilerDirectives.TruffleBoundary
        private float nonForeignRead1Boundary(int state_0, LLVMPolyglotReadBufferFloatNodeGen.NonForeignRead1Data s3_, LLVMManagedPointer receiver__cast1, ByteOrder byteOrder, long offset) throws UnsupportedMessageException, InvalidBufferOffsetException {
            LLVMAsForeignLibrary foreignsLib__ = LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.getUncached();
            return nonForeignRead(receiver__cast1, byteOrder, offset, s3_.loadOffset, s3_.exceptionProfile, foreignsLib__);
        }

        /**
         * Slow path with the same order and publishing rules as the int node.
         */
        private float executeAndSpecialize(LLVMPointer receiver_, ByteOrder byteOrder, long offset) throws InvalidBufferOffsetException, UnsupportedMessageException {
            int state_0 = this.stateBits;
            // AOT state reset before anything else.
            if ((state_0 & 0b1) != 0 /* is-active AOT preparation */) {
                this.resetAOT_();
                state_0 = this.stateBits;
            }
            if (LLVMTypes.isNativePointer(receiver_)) {
                LLVMNativePointer receiver__cast0 = LLVMTypes.asNativePointer(receiver_);
                if (isBufferPointer(receiver__cast0)) {
                    LLVMPolyglotReadBufferFloatNodeGen.NativeData s1_ = this.insert(new LLVMPolyglotReadBufferFloatNodeGen.NativeData());
                    BranchProfile exceptionProfile = BranchProfile.create();
                    s1_.exceptionProfile = Objects.requireNonNull(exceptionProfile, "Specialization 'doNative(LLVMNativePointer, ByteOrder, long, BranchProfile, LLVMI32OffsetLoadNode)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.loadOffset = s1_.insert(LLVMI32LoadNode.LLVMI32OffsetLoadNode.create());
                    // Fence between filling the native cache and publishing it.
                    VarHandle.storeStoreFence();
                    this.nativeCache = s1_;
                    state_0 = state_0 | 0b10 /* add-active doNative(LLVMNativePointer, ByteOrder, long, BranchProfile, LLVMI32OffsetLoadNode) */;
                    this.stateBits = state_0;
                    return doNative(receiver__cast0, byteOrder, offset, s1_.exceptionProfile, s1_.loadOffset);
                }
            }
            if (LLVMTypes.isManagedPointer(receiver_)) {
                LLVMManagedPointer receiver__cast1 = LLVMTypes.asManagedPointer(receiver_);
                // List growth only while bit 3 is clear.
                if ((state_0 & 0b1000) == 0 /* is-not-active nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI32OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */) {
                    while (true) {
                        int count2_ = 0;
                        // Volatile head read, kept for the compare-and-set.
                        LLVMPolyglotReadBufferFloatNodeGen.NonForeignRead0Data s2_ = NON_FOREIGN_READ0_CACHE_UPDATER.getVolatile(this);
                        LLVMPolyglotReadBufferFloatNodeGen.NonForeignRead0Data s2_original = s2_;
                        while (s2_ != null && (!s2_.foreignsLib_.accepts(receiver__cast1) || !isBufferPointer(receiver__cast1) || s2_.foreignsLib_.isForeign(receiver__cast1))) {
                            s2_ = s2_.next_;
                            count2_++;
                        }
                        if (s2_ == null && isBufferPointer(receiver__cast1)) {
                            LLVMAsForeignLibrary foreignsLib = this.insert(LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.create(receiver__cast1));
                            // Limit check: count2_ must be below 3 to add an entry.
                            if (!foreignsLib.isForeign(receiver__cast1) && count2_ < (3)) {
                                s2_ = this.insert(new LLVMPolyglotReadBufferFloatNodeGen.NonForeignRead0Data(s2_original));
                                s2_.loadOffset = s2_.insert(LLVMI32LoadNode.LLVMI32OffsetLoadNode.create());
                                BranchProfile exceptionProfile_ = BranchProfile.create();
                                s2_.exceptionProfile = Objects.requireNonNull(exceptionProfile_, "Specialization 'nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI32OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s2_.foreignsLib_ = Objects.requireNonNull(s2_.insert((foreignsLib)), "Specialization 'nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI32OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary)' cache 'foreignsLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                // Repeat the walk if another thread changed the head.
                                if (!NON_FOREIGN_READ0_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                    continue;
                                }
                                state_0 = state_0 | 0b100 /* add-active nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI32OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */;
                                this.stateBits = state_0;
                            }
                        }
                        if (s2_ != null) {
                            return nonForeignRead(receiver__cast1, byteOrder, offset, s2_.loadOffset, s2_.exceptionProfile, s2_.foreignsLib_);
                        }
                        break;
                    }
                }
                // Path for receivers the cached list could not serve.
                LLVMAsForeignLibrary foreignsLib = null;
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node prev_ = encapsulating_.set(this);
                try {
                    if (isBufferPointer(receiver__cast1)) {
                        foreignsLib = LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                        if (!foreignsLib.isForeign(receiver__cast1)) {
                            LLVMPolyglotReadBufferFloatNodeGen.NonForeignRead1Data s3_ = this.insert(new LLVMPolyglotReadBufferFloatNodeGen.NonForeignRead1Data());
                            s3_.loadOffset = s3_.insert(LLVMI32LoadNode.LLVMI32OffsetLoadNode.create());
                            BranchProfile exceptionProfile = BranchProfile.create();
                            s3_.exceptionProfile = Objects.requireNonNull(exceptionProfile, "Specialization 'nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI32OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            this.nonForeignRead1Cache = s3_;
                            // The list is dropped once the uncached entry exists.
                            this.nonForeignRead0Cache = null;
                            // Bit 2 cleared and bit 3 set in one step.
                            state_0 = (state_0 & 0xfffffffb /* remove-active nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI32OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */) | 0b1000 /* add-active nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI32OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */;
                            this.stateBits = state_0;
                            return nonForeignRead(receiver__cast1, byteOrder, offset, s3_.loadOffset, s3_.exceptionProfile, foreignsLib);
                        }
                    }
                } finally {
                    encapsulating_.set(prev_);
                }
            }
            // Nothing matched, so fallback is enabled.
            state_0 = state_0 | 0b10000 /* add-active fallback(LLVMPointer, ByteOrder, long) */;
            this.stateBits = state_0;
            return unsupported(receiver_, byteOrder, offset);
        }

        /**
         * Cost from the active bits and the list length.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = this.stateBits;
            if ((state_0 & 0b11110) == 0 /* is-not-active doNative(LLVMNativePointer, ByteOrder, long, BranchProfile, LLVMI32OffsetLoadNode) || nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI32OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI32OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || fallback(LLVMPointer, ByteOrder, long) */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & 0b11110 & ((state_0 & 0b11110) - 1)) == 0 /* is-single-active doNative(LLVMNativePointer, ByteOrder, long, BranchProfile, LLVMI32OffsetLoadNode) || nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI32OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI32OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || fallback(LLVMPointer, ByteOrder, long) */) {
                LLVMPolyglotReadBufferFloatNodeGen.NonForeignRead0Data s2_ = this.nonForeignRead0Cache;
                if (s2_ == null || s2_.next_ == null) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Prepares the native and fallback paths only, then sets the AOT bit.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            assert !this.isAdoptable() || ((ReentrantLock) this.getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            if ((this.stateBits & 0b1) != 0 /* is-active AOT preparation */) {
                return;
            }
            LLVMPolyglotReadBufferFloatNodeGen.NativeData s1_ = this.insert(new LLVMPolyglotReadBufferFloatNodeGen.NativeData());
            BranchProfile exceptionProfile = BranchProfile.create();
            s1_.exceptionProfile = Objects.requireNonNull(exceptionProfile, "Specialization 'doNative(LLVMNativePointer, ByteOrder, long, BranchProfile, LLVMI32OffsetLoadNode)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s1_.loadOffset = s1_.insert(LLVMI32LoadNode.LLVMI32OffsetLoadNode.create());
            // Exception profile disabled before the cache is published.
            s1_.exceptionProfile.disable();
            VarHandle.storeStoreFence();
            this.nativeCache = s1_;
            assert NodeUtil.assertRecursion(s1_.loadOffset, 1);
            ((GenerateAOT.Provider) s1_.loadOffset).prepareForAOT(language, root);
            this.stateBits = this.stateBits | 0b10 /* add-active doNative(LLVMNativePointer, ByteOrder, long, BranchProfile, LLVMI32OffsetLoadNode) */;
            this.stateBits = this.stateBits | 0b10000 /* add-active fallback(LLVMPointer, ByteOrder, long) */;
            int state = this.stateBits;
            state |= 0b1 /* add-active AOT preparation */;
            this.stateBits = state;
        }

        /**
         * Clears all bits and the native cache that prepareForAOT created.
         */
        private void resetAOT_() {
            int state = this.stateBits;
            if ((state & 0b1) == 0 /* is-not-active AOT preparation */) {
                return;
            }
            this.stateBits = 0;
            this.nativeCache = null;
        }

        /**
         * Negation of the native and managed non-foreign guards.
         */
        private boolean fallbackGuard_(LLVMPointer arg0Value, ByteOrder arg1Value, long arg2Value) {
            if (LLVMTypes.isNativePointer(arg0Value)) {
                LLVMNativePointer arg0Value_cast0 = LLVMTypes.asNativePointer(arg0Value);
                if (isBufferPointer(arg0Value_cast0)) {
                    return false;
                }
            }
            if (LLVMTypes.isManagedPointer(arg0Value)) {
                LLVMManagedPointer arg0Value_cast1 = LLVMTypes.asManagedPointer(arg0Value);
                if (isBufferPointer(arg0Value_cast1)) {
                    if (!LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.getUncached().isForeign(arg0Value_cast1)) {
                        return false;
                    }
                }
            }
            return true;
        }

        /**
         * New node in state 0.
         */
        @NeverDefault
        public static LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferFloatNode create() {
            return new LLVMPolyglotReadBufferFloatNodeGen();
        }

        /**
         * Shared uncached instance.
         */
        @NeverDefault
        public static LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferFloatNode getUncached() {
            return UNCACHED;
        }

        /**
         * Uncached non-foreign cache with a 32-bit load node.
         */
        @GeneratedBy(LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferFloatNode.class)
        @DenyReplace
        private static final class NonForeignRead1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child LLVMI32LoadNode.LLVMI32OffsetLoadNode loadOffset;
            @CompilerDirectives.CompilationFinal BranchProfile exceptionProfile;

            NonForeignRead1Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Native cache with a 32-bit load node.
         */
        @GeneratedBy(LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferFloatNode.class)
        @DenyReplace
        private static final class NativeData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal BranchProfile exceptionProfile;
            @Child LLVMI32LoadNode.LLVMI32OffsetLoadNode loadOffset;

            NativeData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * List entry with its own cached library and 32-bit load node.
         */
        @GeneratedBy(LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferFloatNode.class)
        @DenyReplace
        private static final class NonForeignRead0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child NonForeignRead0Data next_;
            @Child LLVMI32LoadNode.LLVMI32OffsetLoadNode loadOffset;
            @CompilerDirectives.CompilationFinal BranchProfile exceptionProfile;
            @Child LLVMAsForeignLibrary foreignsLib_;

            NonForeignRead0Data(NonForeignRead0Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Stateless float reader.
         */
        @GeneratedBy(LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferFloatNode.class)
        @DenyReplace
        private static final class Uncached extends LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferFloatNode {

            /**
             * Native, managed non-foreign, then unsupported, behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public float execute(LLVMPointer receiver_, ByteOrder byteOrder, long offset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                if (LLVMTypes.isNativePointer(receiver_)) {
                    LLVMNativePointer receiver__cast0 = LLVMTypes.asNativePointer(receiver_);
                    if (isBufferPointer(receiver__cast0)) {
                        return doNative(receiver__cast0, byteOrder, offset, BranchProfile.getUncached(), LLVMI32LoadNodeGen.LLVMI32OffsetLoadNodeGen.getUncached());
                    }
                }
                if (LLVMTypes.isManagedPointer(receiver_)) {
                    LLVMManagedPointer receiver__cast1 = LLVMTypes.asManagedPointer(receiver_);
                    if (isBufferPointer(receiver__cast1)) {
                        // Receiver-specific uncached library performs the foreign test.
                        if (!LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.getUncached(receiver__cast1).isForeign(receiver__cast1)) {
                            return nonForeignRead(receiver__cast1, byteOrder, offset, LLVMI32LoadNodeGen.LLVMI32OffsetLoadNodeGen.getUncached(), BranchProfile.getUncached(), LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.getUncached(receiver__cast1));
                        }
                    }
                }
                return unsupported(receiver_, byteOrder, offset);
            }

            @Override
            public NodeCost getCost() {
                // Reports MEGAMORPHIC.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                // Not adoptable.
                return false;
            }

        }
    }

    /**
     * Long variant: same structure as the int node, with ByteOrder passed on, reading through a
     * 64-bit offset load node as the double node does.
     */
    @GeneratedBy(LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferLongNode.class)
    public static final class LLVMPolyglotReadBufferLongNodeGen extends LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferLongNode implements GenerateAOT.Provider {

        /**
         * Compare-and-set accessor for this class's list head.
         */
        static final InlineSupport.ReferenceField<NonForeignRead0Data> NON_FOREIGN_READ0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nonForeignRead0Cache", NonForeignRead0Data.class);
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bits 0 to 4: AOT, native, cached list, uncached non-foreign, fallback.
         */
        @CompilerDirectives.CompilationFinal private int stateBits;

        /**
         * Native cache with the 64-bit load node.
         */
        @Child private LLVMPolyglotReadBufferLongNodeGen.NativeData nativeCache;
        /**
         * Cached non-foreign list head.
         */
        @Child @InlineSupport.UnsafeAccessedField private LLVMPolyglotReadBufferLongNodeGen.NonForeignRead0Data nonForeignRead0Cache;
        /**
         * Uncached non-foreign entry.
         */
        @Child private LLVMPolyglotReadBufferLongNodeGen.NonForeignRead1Data nonForeignRead1Cache;

        private LLVMPolyglotReadBufferLongNodeGen() {
        }

        /**
         * Checks active specializations in fixed order and respecializes when none matches.
         */
        @ExplodeLoop
        @Override
        public long execute(LLVMPointer receiver_, ByteOrder byteOrder, long offset) throws UnsupportedMessageException, InvalidBufferOffsetException {
            int state_0 = this.stateBits;
            if (CompilerDirectives.inInterpreter()) {
                // Prepared state is dropped on the first interpreted call.
                if ((state_0 & 0b1) != 0 /* is-active AOT preparation */) {
                    return executeAndSpecialize(receiver_, byteOrder, offset);
                }
            }
            if ((state_0 & 0b11110) != 0 /* is-active doNative(LLVMNativePointer, ByteOrder, long, BranchProfile, LLVMI64OffsetLoadNode) || nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI64OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI64OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || fallback(LLVMPointer, ByteOrder, long) */) {
                if ((state_0 & 0b10) != 0 /* is-active doNative(LLVMNativePointer, ByteOrder, long, BranchProfile, LLVMI64OffsetLoadNode) */ && LLVMTypes.isNativePointer(receiver_)) {
                    LLVMNativePointer receiver__cast0 = LLVMTypes.asNativePointer(receiver_);
                    LLVMPolyglotReadBufferLongNodeGen.NativeData s1_ = this.nativeCache;
                    // Guards against a native cache cleared by resetAOT_.
                    if (s1_ != null) {
                        if (isBufferPointer(receiver__cast0)) {
                            return doNative(receiver__cast0, byteOrder, offset, s1_.exceptionProfile, s1_.loadOffset);
                        }
                    }
                }
                if ((state_0 & 0b1100) != 0 /* is-active nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI64OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI64OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */ && LLVMTypes.isManagedPointer(receiver_)) {
                    LLVMManagedPointer receiver__cast1 = LLVMTypes.asManagedPointer(receiver_);
                    if ((state_0 & 0b100) != 0 /* is-active nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI64OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */) {
                        LLVMPolyglotReadBufferLongNodeGen.NonForeignRead0Data s2_ = this.nonForeignRead0Cache;
                        while (s2_ != null) {
                            // The library's accepts must hold before its guards are evaluated.
                            if (s2_.foreignsLib_.accepts(receiver__cast1)) {
                                if (isBufferPointer(receiver__cast1) && !s2_.foreignsLib_.isForeign(receiver__cast1)) {
                                    return nonForeignRead(receiver__cast1, byteOrder, offset, s2_.loadOffset, s2_.exceptionProfile, s2_.foreignsLib_);
                                }
                            }
                            s2_ = s2_.next_;
                        }
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI64OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */) {
                        LLVMPolyglotReadBufferLongNodeGen.NonForeignRead1Data s3_ = this.nonForeignRead1Cache;
                        if (s3_ != null) {
                            // Library calls below are attributed to this node until the finally
                            // block.
                            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                            Node prev_ = encapsulating_.set(this);
                            try {
                                if (isBufferPointer(receiver__cast1)) {
                                    LLVMAsForeignLibrary foreignsLib__ = LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                                    if (!foreignsLib__.isForeign(receiver__cast1)) {
                                        return nonForeignRead1Boundary(state_0, s3_, receiver__cast1, byteOrder, offset);
                                    }
                                }
                            } finally {
                                encapsulating_.set(prev_);
                            }
                        }
                    }
                }
                // Fallback is taken only after fallbackGuard_ rules out every other
                // specialization.
                if ((state_0 & 0b10000) != 0 /* is-active fallback(LLVMPointer, ByteOrder, long) */ && fallbackGuard_(receiver_, byteOrder, offset)) {
                    return unsupported(receiver_, byteOrder, offset);
                }
            }
            // Invalidate before changing compilation-final state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(receiver_, byteOrder, offset);
        }

        /**
         * Boundary wrapper for the uncached 64-bit non-foreign read.
         */
        @CompilerDirectives.TruffleBoundary
        private long nonForeignRead1Boundary(int state_0, LLVMPolyglotReadBufferLongNodeGen.NonForeignRead1Data s3_, LLVMManagedPointer receiver__cast1, ByteOrder byteOrder, long offset) throws UnsupportedMessageException, InvalidBufferOffsetException {
            LLVMAsForeignLibrary foreignsLib__ = LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.getUncached();
            return nonForeignRead(receiver__cast1, byteOrder, offset, s3_.loadOffset, s3_.exceptionProfile, foreignsLib__);
        }

        /**
         * Specializes in the same order as the int node and reads with the new cache.
         */
        private long executeAndSpecialize(LLVMPointer receiver_, ByteOrder byteOrder, long offset) throws InvalidBufferOffsetException, UnsupportedMessageException {
            int state_0 = this.stateBits;
            // Resets an AOT-prepared node first.
            if ((state_0 & 0b1) != 0 /* is-active AOT preparation */) {
                this.resetAOT_();
                state_0 = this.stateBits;
            }
            if (LLVMTypes.isNativePointer(receiver_)) {
                LLVMNativePointer receiver__cast0 = LLVMTypes.asNativePointer(receiver_);
                if (isBufferPointer(receiver__cast0)) {
                    LLVMPolyglotReadBufferLongNodeGen.NativeData s1_ = this.insert(new LLVMPolyglotReadBufferLongNodeGen.NativeData());
                    BranchProfile exceptionProfile = BranchProfile.create();
                    s1_.exceptionProfile = Objects.requireNonNull(exceptionProfile, "Specialization 'doNative(LLVMNativePointer, ByteOrder, long, BranchProfile, LLVMI64OffsetLoadNode)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.loadOffset = s1_.insert(LLVMI64LoadNode.LLVMI64OffsetLoadNode.create());
                    // Fields made visible before nativeCache refers to the entry.
                    VarHandle.storeStoreFence();
                    this.nativeCache = s1_;
                    state_0 = state_0 | 0b10 /* add-active doNative(LLVMNativePointer, ByteOrder, long, BranchProfile, LLVMI64OffsetLoadNode) */;
                    this.stateBits = state_0;
                    return doNative(receiver__cast0, byteOrder, offset, s1_.exceptionProfile, s1_.loadOffset);
                }
            }
            if (LLVMTypes.isManagedPointer(receiver_)) {
                LLVMManagedPointer receiver__cast1 = LLVMTypes.asManagedPointer(receiver_);
                // List used only while the uncached entry is inactive.
                if ((state_0 & 0b1000) == 0 /* is-not-active nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI64OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */) {
                    while (true) {
                        int count2_ = 0;
                        // Volatile head read, doubling as the compare-and-set expected value.
                        LLVMPolyglotReadBufferLongNodeGen.NonForeignRead0Data s2_ = NON_FOREIGN_READ0_CACHE_UPDATER.getVolatile(this);
                        LLVMPolyglotReadBufferLongNodeGen.NonForeignRead0Data s2_original = s2_;
                        while (s2_ != null && (!s2_.foreignsLib_.accepts(receiver__cast1) || !isBufferPointer(receiver__cast1) || s2_.foreignsLib_.isForeign(receiver__cast1))) {
                            s2_ = s2_.next_;
                            count2_++;
                        }
                        if (s2_ == null && isBufferPointer(receiver__cast1)) {
                            LLVMAsForeignLibrary foreignsLib = this.insert(LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.create(receiver__cast1));
                            // Entries beyond three are refused, sending the receiver to the
                            // uncached path.
                            if (!foreignsLib.isForeign(receiver__cast1) && count2_ < (3)) {
                                s2_ = this.insert(new LLVMPolyglotReadBufferLongNodeGen.NonForeignRead0Data(s2_original));
                                s2_.loadOffset = s2_.insert(LLVMI64LoadNode.LLVMI64OffsetLoadNode.create());
                                BranchProfile exceptionProfile_ = BranchProfile.create();
                                s2_.exceptionProfile = Objects.requireNonNull(exceptionProfile_, "Specialization 'nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI64OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s2_.foreignsLib_ = Objects.requireNonNull(s2_.insert((foreignsLib)), "Specialization 'nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI64OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary)' cache 'foreignsLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                // A lost compare-and-set repeats the walk.
                                if (!NON_FOREIGN_READ0_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                    continue;
                                }
                                state_0 = state_0 | 0b100 /* add-active nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI64OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */;
                                this.stateBits = state_0;
                            }
                        }
                        if (s2_ != null) {
                            return nonForeignRead(receiver__cast1, byteOrder, offset, s2_.loadOffset, s2_.exceptionProfile, s2_.foreignsLib_);
                        }
                        break;
                    }
                }
                // Uncached non-foreign path.
                LLVMAsForeignLibrary foreignsLib = null;
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node prev_ = encapsulating_.set(this);
                try {
                    if (isBufferPointer(receiver__cast1)) {
                        foreignsLib = LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                        if (!foreignsLib.isForeign(receiver__cast1)) {
                            LLVMPolyglotReadBufferLongNodeGen.NonForeignRead1Data s3_ = this.insert(new LLVMPolyglotReadBufferLongNodeGen.NonForeignRead1Data());
                            s3_.loadOffset = s3_.insert(LLVMI64LoadNode.LLVMI64OffsetLoadNode.create());
                            BranchProfile exceptionProfile = BranchProfile.create();
                            s3_.exceptionProfile = Objects.requireNonNull(exceptionProfile, "Specialization 'nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI64OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            this.nonForeignRead1Cache = s3_;
                            // List discarded in favour of the uncached entry.
                            this.nonForeignRead0Cache = null;
                            // Clear bit 2 and set bit 3 at once.
                            state_0 = (state_0 & 0xfffffffb /* remove-active nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI64OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */) | 0b1000 /* add-active nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI64OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */;
                            this.stateBits = state_0;
                            return nonForeignRead(receiver__cast1, byteOrder, offset, s3_.loadOffset, s3_.exceptionProfile, foreignsLib);
                        }
                    }
                } finally {
                    encapsulating_.set(prev_);
                }
            }
            // Enable fallback for receivers that no guard accepted.
            state_0 = state_0 | 0b10000 /* add-active fallback(LLVMPointer, ByteOrder, long) */;
            this.stateBits = state_0;
            return unsupported(receiver_, byteOrder, offset);
        }

        /**
         * Single-bit test plus list length decides the reported cost.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = this.stateBits;
            if ((state_0 & 0b11110) == 0 /* is-not-active doNative(LLVMNativePointer, ByteOrder, long, BranchProfile, LLVMI64OffsetLoadNode) || nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI64OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI64OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || fallback(LLVMPointer, ByteOrder, long) */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & 0b11110 & ((state_0 & 0b11110) - 1)) == 0 /* is-single-active doNative(LLVMNativePointer, ByteOrder, long, BranchProfile, LLVMI64OffsetLoadNode) || nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI64OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI64OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || fallback(LLVMPointer, ByteOrder, long) */) {
                LLVMPolyglotReadBufferLongNodeGen.NonForeignRead0Data s2_ = this.nonForeignRead0Cache;
                if (s2_ == null || s2_.next_ == null) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Pre-enables native and fallback for AOT with a 64-bit load node.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            assert !this.isAdoptable() || ((ReentrantLock) this.getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            if ((this.stateBits & 0b1) != 0 /* is-active AOT preparation */) {
                return;
            }
            LLVMPolyglotReadBufferLongNodeGen.NativeData s1_ = this.insert(new LLVMPolyglotReadBufferLongNodeGen.NativeData());
            BranchProfile exceptionProfile = BranchProfile.create();
            s1_.exceptionProfile = Objects.requireNonNull(exceptionProfile, "Specialization 'doNative(LLVMNativePointer, ByteOrder, long, BranchProfile, LLVMI64OffsetLoadNode)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s1_.loadOffset = s1_.insert(LLVMI64LoadNode.LLVMI64OffsetLoadNode.create());
            // Profile disabled before publication.
            s1_.exceptionProfile.disable();
            VarHandle.storeStoreFence();
            this.nativeCache = s1_;
            assert NodeUtil.assertRecursion(s1_.loadOffset, 1);
            ((GenerateAOT.Provider) s1_.loadOffset).prepareForAOT(language, root);
            this.stateBits = this.stateBits | 0b10 /* add-active doNative(LLVMNativePointer, ByteOrder, long, BranchProfile, LLVMI64OffsetLoadNode) */;
            this.stateBits = this.stateBits | 0b10000 /* add-active fallback(LLVMPointer, ByteOrder, long) */;
            int state = this.stateBits;
            state |= 0b1 /* add-active AOT preparation */;
            this.stateBits = state;
        }

        /**
         * Restores state 0 and clears the prepared native cache.
         */
        private void resetAOT_() {
            int state = this.stateBits;
            if ((state & 0b1) == 0 /* is-not-active AOT preparation */) {
                return;
            }
            this.stateBits = 0;
            this.nativeCache = null;
        }

        /**
         * True when neither the native nor the managed non-foreign guard holds.
         */
        private boolean fallbackGuard_(LLVMPointer arg0Value, ByteOrder arg1Value, long arg2Value) {
            if (LLVMTypes.isNativePointer(arg0Value)) {
                LLVMNativePointer arg0Value_cast0 = LLVMTypes.asNativePointer(arg0Value);
                if (isBufferPointer(arg0Value_cast0)) {
                    return false;
                }
            }
            if (LLVMTypes.isManagedPointer(arg0Value)) {
                LLVMManagedPointer arg0Value_cast1 = LLVMTypes.asManagedPointer(arg0Value);
                if (isBufferPointer(arg0Value_cast1)) {
                    if (!LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.getUncached().isForeign(arg0Value_cast1)) {
                        return false;
                    }
                }
            }
            return true;
        }

        /**
         * Fresh node in state 0.
         */
        @NeverDefault
        public static LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferLongNode create() {
            return new LLVMPolyglotReadBufferLongNodeGen();
        }

        /**
         * Shared uncached instance.
         */
        @NeverDefault
        public static LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferLongNode getUncached() {
            return UNCACHED;
        }

        /**
         * Uncached non-foreign cache with a 64-bit load node.
         */
        @GeneratedBy(LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferLongNode.class)
        @DenyReplace
        private static final class NonForeignRead1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child LLVMI64LoadNode.LLVMI64OffsetLoadNode loadOffset;
            @CompilerDirectives.CompilationFinal BranchProfile exceptionProfile;

            NonForeignRead1Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Native cache with a 64-bit load node.
         */
        @GeneratedBy(LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferLongNode.class)
        @DenyReplace
        private static final class NativeData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal BranchProfile exceptionProfile;
            @Child LLVMI64LoadNode.LLVMI64OffsetLoadNode loadOffset;

            NativeData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * List entry pairing a cached library with a 64-bit load node.
         */
        @GeneratedBy(LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferLongNode.class)
        @DenyReplace
        private static final class NonForeignRead0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child NonForeignRead0Data next_;
            @Child LLVMI64LoadNode.LLVMI64OffsetLoadNode loadOffset;
            @CompilerDirectives.CompilationFinal BranchProfile exceptionProfile;
            @Child LLVMAsForeignLibrary foreignsLib_;

            NonForeignRead0Data(NonForeignRead0Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Stateless long reader.
         */
        @GeneratedBy(LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferLongNode.class)
        @DenyReplace
        private static final class Uncached extends LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferLongNode {

            /**
             * Same guard order as the cached node, behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public long execute(LLVMPointer receiver_, ByteOrder byteOrder, long offset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                if (LLVMTypes.isNativePointer(receiver_)) {
                    LLVMNativePointer receiver__cast0 = LLVMTypes.asNativePointer(receiver_);
                    if (isBufferPointer(receiver__cast0)) {
                        return doNative(receiver__cast0, byteOrder, offset, BranchProfile.getUncached(), LLVMI64LoadNodeGen.LLVMI64OffsetLoadNodeGen.getUncached());
                    }
                }
                if (LLVMTypes.isManagedPointer(receiver_)) {
                    LLVMManagedPointer receiver__cast1 = LLVMTypes.asManagedPointer(receiver_);
                    if (isBufferPointer(receiver__cast1)) {
                        // Receiver-specific uncached library used for the foreign test and the
                        // read.
                        if (!LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.getUncached(receiver__cast1).isForeign(receiver__cast1)) {
                            return nonForeignRead(receiver__cast1, byteOrder, offset, LLVMI64LoadNodeGen.LLVMI64OffsetLoadNodeGen.getUncached(), BranchProfile.getUncached(), LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.getUncached(receiver__cast1));
                        }
                    }
                }
                return unsupported(receiver_, byteOrder, offset);
            }

            @Override
            public NodeCost getCost() {
                // Reports MEGAMORPHIC.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                // Not adoptable.
                return false;
            }

        }
    }

    /**
     * Short variant: same structure as the int node, with ByteOrder passed on, reading through a
     * 16-bit offset load node.
     */
    @GeneratedBy(LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferShortNode.class)
    public static final class LLVMPolyglotReadBufferShortNodeGen extends LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferShortNode implements GenerateAOT.Provider {

        /**
         * Compare-and-set accessor for this class's list head.
         */
        static final InlineSupport.ReferenceField<NonForeignRead0Data> NON_FOREIGN_READ0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(), "nonForeignRead0Cache", NonForeignRead0Data.class);
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bits: 0 AOT, 1 native, 2 cached list, 3 uncached non-foreign, 4 fallback.
         */
        @CompilerDirectives.CompilationFinal private int stateBits;

        /**
         * Native cache with the 16-bit load node.
         */
        @Child private LLVMPolyglotReadBufferShortNodeGen.NativeData nativeCache;
        /**
         * Head of the list of at most three cached entries.
         */
        @Child @InlineSupport.UnsafeAccessedField private LLVMPolyglotReadBufferShortNodeGen.NonForeignRead0Data nonForeignRead0Cache;
        /**
         * Entry that replaces the list after overflow.
         */
        @Child private LLVMPolyglotReadBufferShortNodeGen.NonForeignRead1Data nonForeignRead1Cache;

        private LLVMPolyglotReadBufferShortNodeGen() {
        }

        /**
         * Fixed-order dispatch over the active specializations, with respecialization on a miss.
         */
        @ExplodeLoop
        @Override
        public short execute(LLVMPointer receiver_, ByteOrder byteOrder, long offset) throws UnsupportedMessageException, InvalidBufferOffsetException {
            int state_0 = this.stateBits;
            if (CompilerDirectives.inInterpreter()) {
                // First interpreted call after AOT preparation respecializes from scratch.
                if ((state_0 & 0b1) != 0 /* is-active AOT preparation */) {
                    return executeAndSpecialize(receiver_, byteOrder, offset);
                }
            }
            if ((state_0 & 0b11110) != 0 /* is-active doNative(LLVMNativePointer, ByteOrder, long, BranchProfile, LLVMI16OffsetLoadNode) || nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI16OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI16OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || fallback(LLVMPointer, ByteOrder, long) */) {
                if ((state_0 & 0b10) != 0 /* is-active doNative(LLVMNativePointer, ByteOrder, long, BranchProfile, LLVMI16OffsetLoadNode) */ && LLVMTypes.isNativePointer(receiver_)) {
                    LLVMNativePointer receiver__cast0 = LLVMTypes.asNativePointer(receiver_);
                    LLVMPolyglotReadBufferShortNodeGen.NativeData s1_ = this.nativeCache;
                    // Null check for a native cache cleared by resetAOT_.
                    if (s1_ != null) {
                        if (isBufferPointer(receiver__cast0)) {
                            return doNative(receiver__cast0, byteOrder, offset, s1_.exceptionProfile, s1_.loadOffset);
                        }
                    }
                }
                if ((state_0 & 0b1100) != 0 /* is-active nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI16OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI16OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */ && LLVMTypes.isManagedPointer(receiver_)) {
                    LLVMManagedPointer receiver__cast1 = LLVMTypes.asManagedPointer(receiver_);
                    if ((state_0 & 0b100) != 0 /* is-active nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI16OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */) {
                        LLVMPolyglotReadBufferShortNodeGen.NonForeignRead0Data s2_ = this.nonForeignRead0Cache;
                        while (s2_ != null) {
                            // Entry used only if its library accepts the receiver and the guards
                            // then hold.
                            if (s2_.foreignsLib_.accepts(receiver__cast1)) {
                                if (isBufferPointer(receiver__cast1) && !s2_.foreignsLib_.isForeign(receiver__cast1)) {
                                    return nonForeignRead(receiver__cast1, byteOrder, offset, s2_.loadOffset, s2_.exceptionProfile, s2_.foreignsLib_);
                                }
                            }
                            s2_ = s2_.next_;
                        }
                    }
                    if ((state_0 & 0b1000) != 0 /* is-active nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI16OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */) {
                        LLVMPolyglotReadBufferShortNodeGen.NonForeignRead1Data s3_ = this.nonForeignRead1Cache;
                        if (s3_ != null) {
                            // Sets and later restores the encapsulating node around the uncached
                            // library calls.
                            EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                            Node prev_ = encapsulating_.set(this);
                            try {
                                if (isBufferPointer(receiver__cast1)) {
                                    LLVMAsForeignLibrary foreignsLib__ = LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                                    if (!foreignsLib__.isForeign(receiver__cast1)) {
                                        return nonForeignRead1Boundary(state_0, s3_, receiver__cast1, byteOrder, offset);
                                    }
                                }
                            } finally {
                                encapsulating_.set(prev_);
                            }
                        }
                    }
                }
                // Fallback only when fallbackGuard_ finds no other matching guard.
                if ((state_0 & 0b10000) != 0 /* is-active fallback(LLVMPointer, ByteOrder, long) */ && fallbackGuard_(receiver_, byteOrder, offset)) {
                    return unsupported(receiver_, byteOrder, offset);
                }
            }
            // Invalidate before specializing.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(receiver_, byteOrder, offset);
        }

        /**
         * Boundary wrapper for the uncached 16-bit non-foreign read.
         */
        @CompilerDirectives.TruffleBoundary
        private short nonForeignRead1Boundary(int state_0, LLVMPolyglotReadBufferShortNodeGen.NonForeignRead1Data s3_, LLVMManagedPointer receiver__cast1, ByteOrder byteOrder, long offset) throws UnsupportedMessageException, InvalidBufferOffsetException {
            LLVMAsForeignLibrary foreignsLib__ = LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.getUncached();
            return nonForeignRead(receiver__cast1, byteOrder, offset, s3_.loadOffset, s3_.exceptionProfile, foreignsLib__);
        }

        /**
         * Specializes in the same order as the int node's slow path.
         */
        private short executeAndSpecialize(LLVMPointer receiver_, ByteOrder byteOrder, long offset) throws InvalidBufferOffsetException, UnsupportedMessageException {
            int state_0 = this.stateBits;
            // An AOT-prepared node is reset first.
            if ((state_0 & 0b1) != 0 /* is-active AOT preparation */) {
                this.resetAOT_();
                state_0 = this.stateBits;
            }
            if (LLVMTypes.isNativePointer(receiver_)) {
                LLVMNativePointer receiver__cast0 = LLVMTypes.asNativePointer(receiver_);
                if (isBufferPointer(receiver__cast0)) {
                    LLVMPolyglotReadBufferShortNodeGen.NativeData s1_ = this.insert(new LLVMPolyglotReadBufferShortNodeGen.NativeData());
                    BranchProfile exceptionProfile = BranchProfile.create();
                    s1_.exceptionProfile = Objects.requireNonNull(exceptionProfile, "Specialization 'doNative(LLVMNativePointer, ByteOrder, long, BranchProfile, LLVMI16OffsetLoadNode)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s1_.loadOffset = s1_.insert(LLVMI16LoadNode.LLVMI16OffsetLoadNode.create());
                    // Cache fields made visible before publication.
                    VarHandle.storeStoreFence();
                    this.nativeCache = s1_;
                    state_0 = state_0 | 0b10 /* add-active doNative(LLVMNativePointer, ByteOrder, long, BranchProfile, LLVMI16OffsetLoadNode) */;
                    this.stateBits = state_0;
                    return doNative(receiver__cast0, byteOrder, offset, s1_.exceptionProfile, s1_.loadOffset);
                }
            }
            if (LLVMTypes.isManagedPointer(receiver_)) {
                LLVMManagedPointer receiver__cast1 = LLVMTypes.asManagedPointer(receiver_);
                // List growth only while bit 3 is clear.
                if ((state_0 & 0b1000) == 0 /* is-not-active nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI16OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */) {
                    while (true) {
                        int count2_ = 0;
                        // Volatile head read, also the compare-and-set expected value.
                        LLVMPolyglotReadBufferShortNodeGen.NonForeignRead0Data s2_ = NON_FOREIGN_READ0_CACHE_UPDATER.getVolatile(this);
                        LLVMPolyglotReadBufferShortNodeGen.NonForeignRead0Data s2_original = s2_;
                        while (s2_ != null && (!s2_.foreignsLib_.accepts(receiver__cast1) || !isBufferPointer(receiver__cast1) || s2_.foreignsLib_.isForeign(receiver__cast1))) {
                            s2_ = s2_.next_;
                            count2_++;
                        }
                        if (s2_ == null && isBufferPointer(receiver__cast1)) {
                            LLVMAsForeignLibrary foreignsLib = this.insert(LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.create(receiver__cast1));
                            // Example: one non-matching entry gives count2_ 1, which is below 3,
                            // so a second entry is added in front of it.
                            if (!foreignsLib.isForeign(receiver__cast1) && count2_ < (3)) {
                                s2_ = this.insert(new LLVMPolyglotReadBufferShortNodeGen.NonForeignRead0Data(s2_original));
                                s2_.loadOffset = s2_.insert(LLVMI16LoadNode.LLVMI16OffsetLoadNode.create());
                                BranchProfile exceptionProfile_ = BranchProfile.create();
                                s2_.exceptionProfile = Objects.requireNonNull(exceptionProfile_, "Specialization 'nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI16OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                s2_.foreignsLib_ = Objects.requireNonNull(s2_.insert((foreignsLib)), "Specialization 'nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI16OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary)' cache 'foreignsLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                // A lost race retries from the new head.
                                if (!NON_FOREIGN_READ0_CACHE_UPDATER.compareAndSet(this, s2_original, s2_)) {
                                    continue;
                                }
                                state_0 = state_0 | 0b100 /* add-active nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI16OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */;
                                this.stateBits = state_0;
                            }
                        }
                        if (s2_ != null) {
                            return nonForeignRead(receiver__cast1, byteOrder, offset, s2_.loadOffset, s2_.exceptionProfile, s2_.foreignsLib_);
                        }
                        break;
                    }
                }
                // Uncached non-foreign path.
                LLVMAsForeignLibrary foreignsLib = null;
                EncapsulatingNodeReference encapsulating_ = EncapsulatingNodeReference.getCurrent();
                Node prev_ = encapsulating_.set(this);
                try {
                    if (isBufferPointer(receiver__cast1)) {
                        foreignsLib = LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.getUncached();
                        if (!foreignsLib.isForeign(receiver__cast1)) {
                            LLVMPolyglotReadBufferShortNodeGen.NonForeignRead1Data s3_ = this.insert(new LLVMPolyglotReadBufferShortNodeGen.NonForeignRead1Data());
                            s3_.loadOffset = s3_.insert(LLVMI16LoadNode.LLVMI16OffsetLoadNode.create());
                            BranchProfile exceptionProfile = BranchProfile.create();
                            s3_.exceptionProfile = Objects.requireNonNull(exceptionProfile, "Specialization 'nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI16OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                            VarHandle.storeStoreFence();
                            this.nonForeignRead1Cache = s3_;
                            // List dropped now that bit 3 replaces it.
                            this.nonForeignRead0Cache = null;
                            // Bit 2 cleared, bit 3 set.
                            state_0 = (state_0 & 0xfffffffb /* remove-active nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI16OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */) | 0b1000 /* add-active nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI16OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) */;
                            this.stateBits = state_0;
                            return nonForeignRead(receiver__cast1, byteOrder, offset, s3_.loadOffset, s3_.exceptionProfile, foreignsLib);
                        }
                    }
                } finally {
                    encapsulating_.set(prev_);
                }
            }
            // Fallback enabled when nothing matched.
            state_0 = state_0 | 0b10000 /* add-active fallback(LLVMPointer, ByteOrder, long) */;
            this.stateBits = state_0;
            return unsupported(receiver_, byteOrder, offset);
        }

        /**
         * Cost from the active bits and the list length.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = this.stateBits;
            if ((state_0 & 0b11110) == 0 /* is-not-active doNative(LLVMNativePointer, ByteOrder, long, BranchProfile, LLVMI16OffsetLoadNode) || nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI16OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI16OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || fallback(LLVMPointer, ByteOrder, long) */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state_0 & 0b11110 & ((state_0 & 0b11110) - 1)) == 0 /* is-single-active doNative(LLVMNativePointer, ByteOrder, long, BranchProfile, LLVMI16OffsetLoadNode) || nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI16OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || nonForeignRead(LLVMManagedPointer, ByteOrder, long, LLVMI16OffsetLoadNode, BranchProfile, LLVMAsForeignLibrary) || fallback(LLVMPointer, ByteOrder, long) */) {
                LLVMPolyglotReadBufferShortNodeGen.NonForeignRead0Data s2_ = this.nonForeignRead0Cache;
                if (s2_ == null || s2_.next_ == null) {
                    return NodeCost.MONOMORPHIC;
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Pre-enables native and fallback with a 16-bit load node, then sets the AOT bit.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            assert !this.isAdoptable() || ((ReentrantLock) this.getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            if ((this.stateBits & 0b1) != 0 /* is-active AOT preparation */) {
                return;
            }
            LLVMPolyglotReadBufferShortNodeGen.NativeData s1_ = this.insert(new LLVMPolyglotReadBufferShortNodeGen.NativeData());
            BranchProfile exceptionProfile = BranchProfile.create();
            s1_.exceptionProfile = Objects.requireNonNull(exceptionProfile, "Specialization 'doNative(LLVMNativePointer, ByteOrder, long, BranchProfile, LLVMI16OffsetLoadNode)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s1_.loadOffset = s1_.insert(LLVMI16LoadNode.LLVMI16OffsetLoadNode.create());
            // Profile disabled before the cache is published.
            s1_.exceptionProfile.disable();
            VarHandle.storeStoreFence();
            this.nativeCache = s1_;
            assert NodeUtil.assertRecursion(s1_.loadOffset, 1);
            ((GenerateAOT.Provider) s1_.loadOffset).prepareForAOT(language, root);
            this.stateBits = this.stateBits | 0b10 /* add-active doNative(LLVMNativePointer, ByteOrder, long, BranchProfile, LLVMI16OffsetLoadNode) */;
            this.stateBits = this.stateBits | 0b10000 /* add-active fallback(LLVMPointer, ByteOrder, long) */;
            int state = this.stateBits;
            state |= 0b1 /* add-active AOT preparation */;
            this.stateBits = state;
        }

        /**
         * Returns to state 0 and drops the prepared native cache.
         */
        private void resetAOT_() {
            int state = this.stateBits;
            if ((state & 0b1) == 0 /* is-not-active AOT preparation */) {
                return;
            }
            this.stateBits = 0;
            this.nativeCache = null;
        }

        /**
         * True only if no native or managed non-foreign guard holds.
         */
        private boolean fallbackGuard_(LLVMPointer arg0Value, ByteOrder arg1Value, long arg2Value) {
            if (LLVMTypes.isNativePointer(arg0Value)) {
                LLVMNativePointer arg0Value_cast0 = LLVMTypes.asNativePointer(arg0Value);
                if (isBufferPointer(arg0Value_cast0)) {
                    return false;
                }
            }
            if (LLVMTypes.isManagedPointer(arg0Value)) {
                LLVMManagedPointer arg0Value_cast1 = LLVMTypes.asManagedPointer(arg0Value);
                if (isBufferPointer(arg0Value_cast1)) {
                    if (!LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.getUncached().isForeign(arg0Value_cast1)) {
                        return false;
                    }
                }
            }
            return true;
        }

        /**
         * Fresh node in state 0.
         */
        @NeverDefault
        public static LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferShortNode create() {
            return new LLVMPolyglotReadBufferShortNodeGen();
        }

        /**
         * Shared uncached instance.
         */
        @NeverDefault
        public static LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferShortNode getUncached() {
            return UNCACHED;
        }

        /**
         * Uncached non-foreign cache with a 16-bit load node.
         */
        @GeneratedBy(LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferShortNode.class)
        @DenyReplace
        private static final class NonForeignRead1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child LLVMI16LoadNode.LLVMI16OffsetLoadNode loadOffset;
            @CompilerDirectives.CompilationFinal BranchProfile exceptionProfile;

            NonForeignRead1Data() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Native cache with a 16-bit load node.
         */
        @GeneratedBy(LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferShortNode.class)
        @DenyReplace
        private static final class NativeData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal BranchProfile exceptionProfile;
            @Child LLVMI16LoadNode.LLVMI16OffsetLoadNode loadOffset;

            NativeData() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * List entry with its own cached library and 16-bit load node.
         */
        @GeneratedBy(LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferShortNode.class)
        @DenyReplace
        private static final class NonForeignRead0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Child NonForeignRead0Data next_;
            @Child LLVMI16LoadNode.LLVMI16OffsetLoadNode loadOffset;
            @CompilerDirectives.CompilationFinal BranchProfile exceptionProfile;
            @Child LLVMAsForeignLibrary foreignsLib_;

            NonForeignRead0Data(NonForeignRead0Data next_) {
                this.next_ = next_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Stateless short reader.
         */
        @GeneratedBy(LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferShortNode.class)
        @DenyReplace
        private static final class Uncached extends LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferShortNode {

            /**
             * Native, managed non-foreign, then unsupported, behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public short execute(LLVMPointer receiver_, ByteOrder byteOrder, long offset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                if (LLVMTypes.isNativePointer(receiver_)) {
                    LLVMNativePointer receiver__cast0 = LLVMTypes.asNativePointer(receiver_);
                    if (isBufferPointer(receiver__cast0)) {
                        return doNative(receiver__cast0, byteOrder, offset, BranchProfile.getUncached(), LLVMI16LoadNodeGen.LLVMI16OffsetLoadNodeGen.getUncached());
                    }
                }
                if (LLVMTypes.isManagedPointer(receiver_)) {
                    LLVMManagedPointer receiver__cast1 = LLVMTypes.asManagedPointer(receiver_);
                    if (isBufferPointer(receiver__cast1)) {
                        // Receiver-specific uncached library decides the non-foreign path.
                        if (!LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.getUncached(receiver__cast1).isForeign(receiver__cast1)) {
                            return nonForeignRead(receiver__cast1, byteOrder, offset, LLVMI16LoadNodeGen.LLVMI16OffsetLoadNodeGen.getUncached(), BranchProfile.getUncached(), LLVMPolyglotReadBufferFactory.AS_FOREIGN_LIBRARY_FACTORY.getUncached(receiver__cast1));
                        }
                    }
                }
                return unsupported(receiver_, byteOrder, offset);
            }

            @Override
            public NodeCost getCost() {
                // Reports MEGAMORPHIC.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                // Not adoptable, so the shared instance stays out of node trees.
                return false;
            }

        }
    }
}

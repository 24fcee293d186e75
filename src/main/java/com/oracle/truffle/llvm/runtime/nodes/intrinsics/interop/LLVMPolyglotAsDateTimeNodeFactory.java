/*
 * Converts a pointer from LLVM-managed memory into java.time values (Instant, ZoneId, LocalTime,
 * LocalDate) through four Truffle node classes that pick an execution path from the pointer on
 * first use and remember it in a bit field. Each cached node keeps an int state whose bit 0 marks
 * ahead-of-time preparation and whose higher bits mark which guarded path has been seen, plus
 * child nodes that the path needs. The time and date nodes reuse the instant and time-zone nodes
 * as children for instant pointers, and read three int members through member-pointer and 32-bit
 * load nodes for time-info pointers. Each class also has a shared uncached variant that re-checks
 * the guards on every call, and the node reaches its final state only through executeAndSpecialize
 * or prepareForAOT, never through the fast path.
 */
package com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GenerateAOT.Provider;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.NodeUtil;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.llvm.runtime.interop.export.LLVMForeignGetMemberPointerNode;
import com.oracle.truffle.llvm.runtime.interop.export.LLVMForeignGetMemberPointerNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI32LoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI32LoadNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI64LoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI64LoadNodeGen;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

import java.lang.invoke.VarHandle;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Holder for the four node implementations; it has no state of its own and is only reached through
 * the nested classes' create and getUncached methods.
 */
@GeneratedBy(LLVMPolyglotAsDateTimeNode.class)
@SuppressWarnings("unused")
public final class LLVMPolyglotAsDateTimeNodeFactory {

    /**
     * Cached node that turns a pointer into an Instant, with one guarded path (the pointer passes
     * isInstantPointer) and a fallback that hands the pointer to unsupported. It is also created
     * as a child by the time and date nodes below, which is why its prepareForAOT gets called from
     * theirs.
     */
    @GeneratedBy(LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsInstantNode.class)
    public static final class LLVMPolyglotAsInstantNodeGen extends LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsInstantNode implements GenerateAOT.Provider {

        /**
         * Single shared instance that getUncached hands out; since it is not adoptable, one object
         * can serve every caller.
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bit 0 is set only by prepareForAOT, bit 1 (0b10) means the asInstant path has been
         * taken, and bit 2 (0b100) means the fallback path has been taken. It is
         * compilation-final, so compiled code treats it as a constant, and every change must be
         * paired with invalidation of that code.
         */
        @CompilationFinal private int state_0_;
        /**
         * Holds the load node and branch profile that the asInstant path needs; it stays null
         * until the first instant pointer arrives or prepareForAOT runs, and resetAOT clears it
         * again.
         */
        @Node.Child private AsInstantData asInstantCache;

        private LLVMPolyglotAsInstantNodeGen() {
        }

        /**
         * Decides whether the fallback may handle a pointer: it returns false when the asInstant
         * path has not yet been activated and the pointer passes isInstantPointer, so such a
         * pointer is sent to specialization instead of being treated as unsupported. Once bit 1 is
         * set, the asInstant branch in execute has already rejected the pointer, so the fallback
         * accepts it.
         */
        private boolean fallbackGuard_(int state, LLVMPointer value) {
            if (((state & 0b10)) == 0 /* is-not asInstant(LLVMPointer, LLVMI64OffsetLoadNode, BranchProfile) */) {
                if (isInstantPointer(value)) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Fast path: tries each active path in the order asInstant then fallback, and any pointer
         * that no active path accepts drops into executeAndSpecialize, which widens the state.
         * Example: with state 0b10 and a pointer that fails isInstantPointer, no branch returns,
         * so the node deoptimizes and adds the fallback bit, giving 0b110.
         */
        @Override
        public Instant execute(LLVMPointer value) throws UnsupportedMessageException {
            int state = state_0_;
            // After AOT preparation every bit is set; when such a node runs in the interpreter it
            // goes straight to executeAndSpecialize, which resets the state so that only paths
            // seen with real inputs stay active.
            if (CompilerDirectives.inInterpreter() && ((state & 0b1)) != 0) {
                return executeAndSpecialize(value);
            }
            // Mask 0b110 covers the asInstant and fallback bits; with neither bit set (state 0 on
            // first use) the whole block is skipped and the call falls through to specialization.
            if ((state & 0b110) != 0 /* is-active asInstant(LLVMPointer, LLVMI64OffsetLoadNode, BranchProfile) || fallback(LLVMPointer) */) {
                if (((state & 0b10)) != 0 /* is-active asInstant(LLVMPointer, LLVMI64OffsetLoadNode, BranchProfile) */) {
                    {
                        // The cache is read into a local once and null-checked, because
                        // executeAndSpecialize publishes the cache before setting the state bit,
                        // and resetAOT nulls it.
                        AsInstantData s0_ = asInstantCache;
                        if (s0_ != null) {
                            if ((isInstantPointer(value))) {
                                return asInstant(value, s0_.load, s0_.exception);
                            }
                        }
                    }
                }
                // The fallback is tried only after asInstant has rejected the pointer, and only if
                // fallbackGuard_ agrees that no inactive path would accept it.
                if (((state & 0b100)) != 0 /* is-active fallback(LLVMPointer) */) {
                    if (fallbackGuard_(state, value)) {
                        return unsupported(value);
                    }
                }
            }
            // Reached when no active path accepted the pointer; compiled code built for the old
            // state is invalidated before the state grows, so the new path gets compiled on a
            // later run.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        /**
         * Slow path, run in the interpreter: it checks the guard again, builds and publishes any
         * needed cache, adds the matching state bit, then runs that path for the current pointer.
         * Bits are only ever added here, never removed, except through resetAOT.
         */
        @SuppressWarnings("static-method")
        private Instant executeAndSpecialize(LLVMPointer value) throws UnsupportedMessageException {
            int state = state_0_;
            // A node that was prepared for AOT first drops all its prepared state and cache, and
            // state is read again so the new bit is ORed onto 0 rather than onto the all-active
            // AOT mask.
            if (((state & 0b1)) != 0 /* is-active AOT */) {
                resetAOT();
                state = state_0_;
            }
            // Instant pointers take precedence: the guard is tested before the fallback, so a
            // pointer that passes isInstantPointer never reaches unsupported here.
            if ((isInstantPointer(value))) {
                // The holder is inserted as a child of this node before its own child is inserted,
                // so the load node is adopted into the same tree.
                AsInstantData asInstantCache_shared = (AsInstantData) insert(new AsInstantData());
                asInstantCache_shared.load = asInstantCache_shared.insert((LLVMI64LoadNode.LLVMI64OffsetLoadNode.create()));
                BranchProfile exception = BranchProfile.create();
                // A null profile throws NullPointerException here, before the cache field or the
                // state bit are written, so the node's visible state stays as it was.
                Objects.requireNonNull(exception, "Specialization 'asInstant(LLVMPointer, LLVMI64OffsetLoadNode, BranchProfile)' " +
                                    "cache 'exception' returned a 'null' default value. " +
                                    "The cache initializer must never return a default value for this cache. " +
                                    "Use @Cached(neverDefault=false) to allow default values for " +
                                    "this cached value or make sure the cache initializer never " +
                                    "returns 'null'.");
                asInstantCache_shared.exception = exception;
                // Makes the writes to the holder's fields visible before the holder itself is
                // published, so a thread that reads a non-null asInstantCache in execute never
                // sees a null load node or profile.
                VarHandle.storeStoreFence();
                this.asInstantCache = asInstantCache_shared;
                // The bit is set only after the cache has been published; the state and the cache
                // are written in that order so execute can rely on the null check above.
                state = state | 0b10 /* add-active asInstant(LLVMPointer, LLVMI64OffsetLoadNode, BranchProfile) */;
                state_0_ = state;
                return asInstant(value, asInstantCache_shared.load, exception);
            }
            {
                // Any pointer that fails isInstantPointer ends here, and the fallback bit stays
                // set for all later calls.
                state = state | 0b100 /* add-active fallback(LLVMPointer) */;
                state_0_ = state;
                return unsupported(value);
            }
        }

        /**
         * Classifies the node by how many path bits are set, ignoring the AOT bit. x & (x - 1)
         * clears the lowest set bit, so it is zero only when exactly one bit is set: for state
         * 0b110, 0b110 & 0b101 = 0b100, which is non-zero, giving POLYMORPHIC; for 0b10, 0b10 &
         * 0b01 = 0, giving MONOMORPHIC.
         */
        public NodeCost getCost() {
            int state = state_0_;
            if ((state & 0b110) == 0 /* is-not-active asInstant(LLVMPointer, LLVMI64OffsetLoadNode, BranchProfile) || fallback(LLVMPointer) */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state & 0b110 & ((state & 0b110) - 1)) == 0 /* is-single-active asInstant(LLVMPointer, LLVMI64OffsetLoadNode, BranchProfile) || fallback(LLVMPointer) */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Puts the node into a fully specialized state before any execution: it builds the
         * asInstant cache, prepares the child load node, then turns on both path bits and the AOT
         * bit. Calling it twice is harmless, because the AOT bit check returns early.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            // An adoptable node must be prepared while its AST lock is held by this thread; the
            // uncached variant is not adoptable, so the check is skipped for it.
            assert !isAdoptable() || ((ReentrantLock)getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            if ((state_0_ & 0b1) != 0 /* is-active AOT */) {
                return;
            }
            AsInstantData asInstantCache_shared = (AsInstantData) insert(new AsInstantData());
            asInstantCache_shared.load = asInstantCache_shared.insert((LLVMI64LoadNode.LLVMI64OffsetLoadNode.create()));
            BranchProfile exception = BranchProfile.create();
            Objects.requireNonNull(exception, "Specialization 'asInstant(LLVMPointer, LLVMI64OffsetLoadNode, BranchProfile)' " +
                                "cache 'exception' returned a 'null' default value. " +
                                "The cache initializer must never return a default value for this cache. " +
                                "Use @Cached(neverDefault=false) to allow default values for " +
                                "this cached value or make sure the cache initializer never " +
                                "returns 'null'.");
            asInstantCache_shared.exception = exception;
            // The profile is disabled here, whereas the lazily built cache in executeAndSpecialize
            // leaves it in its initial state.
            asInstantCache_shared.exception.disable();
            VarHandle.storeStoreFence();
            this.asInstantCache = asInstantCache_shared;
            // Only one level of nesting is expected for this child; the child is then prepared
            // recursively so its own state is ready too.
            assert NodeUtil.assertRecursion(asInstantCache_shared.load, 1);
            ((Provider) asInstantCache_shared.load).prepareForAOT(language, root);
            // All three bits are set, so in compiled code every path is present; getCost then
            // reports POLYMORPHIC, since 0b110 has two bits set.
            state_0_ = state_0_ | 0b10 /* add-active asInstant(LLVMPointer, LLVMI64OffsetLoadNode, BranchProfile) */;
            state_0_ = state_0_ | 0b100 /* add-active fallback(LLVMPointer) */;
            state_0_ = state_0_ | 0b1 /* add-active AOT */;
            return;
        }

        /**
         * Undoes AOT preparation: when bit 0 is set it zeroes the whole state and drops the cache,
         * so later calls rebuild only the paths they need; without bit 0 it does nothing.
         */
        private void resetAOT() {
            int state = state_0_;
            if ((state & 0b1) == 0)  {
                return;
            }
            state_0_ = 0;
            asInstantCache = null;
        }

        /**
         * Returns a fresh, unspecialized node with state 0; each caller gets its own instance.
         */
        @NeverDefault
        public static LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsInstantNode create() {
            return new LLVMPolyglotAsInstantNodeGen();
        }

        /**
         * Returns the shared uncached node for callers that cannot adopt a child node.
         */
        @NeverDefault
        public static LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsInstantNode getUncached() {
            return UNCACHED;
        }

        /**
         * Child node that groups the two values the asInstant path needs, so both can be published
         * with a single field write.
         */
        @GeneratedBy(LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsInstantNode.class)
        @DenyReplace
        private static final class AsInstantData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Offset-based 64-bit load node handed to asInstant; it is inserted as a child of the
             * holder so it belongs to this node's tree.
             */
            @Node.Child LLVMI64LoadNode.LLVMI64OffsetLoadNode load;
            /**
             * Profile handed to asInstant; it is compilation-final and written once before the
             * holder is published.
             */
            @CompilationFinal BranchProfile exception;

            AsInstantData() {
            }

            /**
             * Reports NONE so the holder is not counted as a separate node when costs are summed.
             */
            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        /**
         * Uncached variant: it keeps no state and checks the guard on each call, supplying
         * uncached load and profile instances in place of cached children.
         */
        @GeneratedBy(LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsInstantNode.class)
        @DenyReplace
        private static final class Uncached extends LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsInstantNode {

            /**
             * Runs behind a Truffle boundary, so its work is not inlined into compiled callers; it
             * has the same guard order as the cached node, asInstant first, otherwise unsupported.
             */
            @Override
            @TruffleBoundary
            public Instant execute(LLVMPointer value) throws UnsupportedMessageException {
                if ((isInstantPointer(value))) {
                    return asInstant(value, LLVMI64LoadNodeGen.LLVMI64OffsetLoadNodeGen.getUncached(), BranchProfile.getUncached());
                }
                return unsupported(value);
            }

            /**
             * Reports MEGAMORPHIC because it handles every input without specializing.
             */
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Returning false keeps this shared instance from being adopted into any tree, which
             * is what lets UNCACHED be reused.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }
    /**
     * Cached node that turns a pointer into a ZoneId; it has the same two paths as the instant
     * node, but instantAsZoneId needs no cached children, so only the state bits change.
     */
    @GeneratedBy(LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeZoneNode.class)
    public static final class LLVMPolyglotAsTimeZoneNodeGen extends LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeZoneNode implements GenerateAOT.Provider {

        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bit 0 marks AOT preparation, bit 1 marks the instantAsZoneId path and bit 2 marks the
         * fallback, as in the instant node.
         */
        @CompilationFinal private int state_0_;

        private LLVMPolyglotAsTimeZoneNodeGen() {
        }

        /**
         * Returns false while the instantAsZoneId bit is clear and the pointer passes
         * isInstantPointer, so such a pointer is specialized instead of being handed to
         * unsupported.
         */
        private boolean fallbackGuard_(int state, LLVMPointer value) {
            if (((state & 0b10)) == 0 /* is-not instantAsZoneId(LLVMPointer) */) {
                if (isInstantPointer(value)) {
                    return false;
                }
            }
            return true;
        }

        /**
         * With no cache to load, the instant path needs only its bit and the guard; the fallback
         * is tried in the else branch, so it runs only when the first path did not return.
         */
        @Override
        public ZoneId execute(LLVMPointer value) throws UnsupportedMessageException {
            int state = state_0_;
            if (CompilerDirectives.inInterpreter() && ((state & 0b1)) != 0) {
                return executeAndSpecialize(value);
            }
            if ((state & 0b110) != 0 /* is-active instantAsZoneId(LLVMPointer) || fallback(LLVMPointer) */) {
                // Both the bit and the guard must hold; for example, with state 0b100 an instant
                // pointer skips this branch, fallbackGuard_ returns false, and the call
                // specializes to add bit 1.
                if (((state & 0b10)) != 0 /* is-active instantAsZoneId(LLVMPointer) */ && (isInstantPointer(value))) {
                    return instantAsZoneId(value);
                } else if (((state & 0b100)) != 0 /* is-active fallback(LLVMPointer) */) {
                    if (fallbackGuard_(state, value)) {
                        return unsupported(value);
                    }
                }
            }
            // Compiled code for the current state is invalidated before executeAndSpecialize
            // changes the compilation-final state.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        /**
         * Sets the bit for whichever path accepts the pointer and runs it; unlike the other nodes,
         * nothing has to be built or published before the bit is written.
         */
        @SuppressWarnings("static-method")
        private ZoneId executeAndSpecialize(LLVMPointer value) throws UnsupportedMessageException {
            int state = state_0_;
            if (((state & 0b1)) != 0 /* is-active AOT */) {
                resetAOT();
                state = state_0_;
            }
            // The instant guard is tested first, so only pointers that fail it reach the fallback.
            if ((isInstantPointer(value))) {
                {
                    state = state | 0b10 /* add-active instantAsZoneId(LLVMPointer) */;
                    state_0_ = state;
                    return instantAsZoneId(value);
                }
            }
            {
                // Fallback for pointers that fail isInstantPointer; once set, this bit stays set
                // until an AOT reset, which only happens if the node was prepared.
                state = state | 0b100 /* add-active fallback(LLVMPointer) */;
                state_0_ = state;
                return unsupported(value);
            }
        }

        /**
         * Same bit count over mask 0b110: 0 gives UNINITIALIZED, one bit gives MONOMORPHIC, and
         * both bits (0b110) give POLYMORPHIC.
         */
        public NodeCost getCost() {
            int state = state_0_;
            if ((state & 0b110) == 0 /* is-not-active instantAsZoneId(LLVMPointer) || fallback(LLVMPointer) */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state & 0b110 & ((state & 0b110) - 1)) == 0 /* is-single-active instantAsZoneId(LLVMPointer) || fallback(LLVMPointer) */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Preparation only sets bits, as there are no children to build or prepare; the lock
         * assertion and early return work as in the instant node.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            assert !isAdoptable() || ((ReentrantLock)getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            if ((state_0_ & 0b1) != 0 /* is-active AOT */) {
                return;
            }
            // After these three writes the state is 0b111, so every path is compiled in and the
            // interpreter check in execute forces a reset on the first interpreted call.
            state_0_ = state_0_ | 0b10 /* add-active instantAsZoneId(LLVMPointer) */;
            state_0_ = state_0_ | 0b100 /* add-active fallback(LLVMPointer) */;
            state_0_ = state_0_ | 0b1 /* add-active AOT */;
            return;
        }

        /**
         * Clears the whole state when bit 0 is set; with no cache fields, nothing else has to be
         * released.
         */
        private void resetAOT() {
            int state = state_0_;
            if ((state & 0b1) == 0)  {
                return;
            }
            state_0_ = 0;
        }

        /**
         * Each call yields a new node with state 0; the time and date nodes call this to build
         * their own time-zone child.
         */
        @NeverDefault
        public static LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeZoneNode create() {
            return new LLVMPolyglotAsTimeZoneNodeGen();
        }

        /**
         * Shared non-adoptable instance, which the uncached time and date nodes pass into
         * instantAsTime and instantAsDate.
         */
        @NeverDefault
        public static LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeZoneNode getUncached() {
            return UNCACHED;
        }

        /**
         * Stateless variant that checks isInstantPointer on every call and otherwise returns the
         * result of unsupported.
         */
        @GeneratedBy(LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeZoneNode.class)
        @DenyReplace
        private static final class Uncached extends LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeZoneNode {

            @Override
            @TruffleBoundary
            public ZoneId execute(LLVMPointer value) throws UnsupportedMessageException {
                // The guard order matches the cached node, so cached and uncached nodes send the
                // same pointer down the same path.
                if ((isInstantPointer(value))) {
                    return instantAsZoneId(value);
                }
                return unsupported(value);
            }

            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }
    /**
     * Cached node that turns a pointer into a LocalTime by one of two guarded paths plus a
     * fallback: an instant pointer is converted through nested instant and time-zone nodes, and a
     * time-info pointer through three member-pointer lookups and 32-bit loads. The instant path is
     * checked before the time-info path, both in specialization and in the uncached variant.
     */
    @GeneratedBy(LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeNode.class)
    public static final class LLVMPolyglotAsTimeNodeGen extends LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeNode implements GenerateAOT.Provider {

        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bit 0 marks AOT preparation, bit 1 the instantAsTime path, bit 2 the timeInfoAsTime path
         * and bit 3 (0b1000) the fallback, so the path mask here is 0b1110.
         */
        @CompilationFinal private int state_0_;
        /**
         * Child instant node, created and inserted only when the first instant pointer arrives or
         * during preparation; it keeps its own specialization state.
         */
        @Node.Child private LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsInstantNode instantAsTimeInstant;
        /**
         * Child time-zone node used with the instant child on the same path; it is published
         * separately, so execute null-checks each of the two fields.
         */
        @Node.Child private LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeZoneNode instantAsTimeTimeZone;
        /**
         * Holder for the hour, minute and second member-pointer nodes, the int load node and the
         * profile that timeInfoAsTime needs.
         */
        @Node.Child private TimeInfoAsTimeData timeInfoAsTimeCache;

        private LLVMPolyglotAsTimeNodeGen() {
        }

        /**
         * Refuses the fallback for a pointer that some not-yet-active path would accept. Example:
         * with state 0b1010 (instant path and fallback) and a pointer passing isTimeInfoPointer,
         * the second check returns false, so the node specializes and adds 0b100.
         */
        private boolean fallbackGuard_(int state, LLVMPointer value) {
            if (((state & 0b10)) == 0 /* is-not instantAsTime(LLVMPointer, LLVMPolyglotAsInstantNode, LLVMPolyglotAsTimeZoneNode) */) {
                if (isInstantPointer(value)) {
                    return false;
                }
            }
            // The time-info guard is consulted only while its bit is clear; once active, the
            // time-info branch in execute has already rejected the pointer.
            if (((state & 0b100)) == 0 /* is-not timeInfoAsTime(LLVMPointer, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMI32OffsetLoadNode, BranchProfile) */) {
                if (isTimeInfoPointer(value)) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Tries the active paths in the order instantAsTime, timeInfoAsTime, fallback, each under
         * its own bit, and falls back to specialization when none returns.
         */
        @Override
        public LocalTime execute(LLVMPointer value) throws UnsupportedMessageException {
            int state = state_0_;
            if (CompilerDirectives.inInterpreter() && ((state & 0b1)) != 0) {
                return executeAndSpecialize(value);
            }
            // Mask 0b1110 covers the two paths and the fallback; state 0 or the bare AOT bit 0b1
            // skips straight to specialization, though the bare AOT bit cannot occur because
            // preparation sets every bit.
            if ((state & 0b1110) != 0 /* is-active instantAsTime(LLVMPointer, LLVMPolyglotAsInstantNode, LLVMPolyglotAsTimeZoneNode) || timeInfoAsTime(LLVMPointer, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMI32OffsetLoadNode, BranchProfile) || fallback(LLVMPointer) */) {
                if (((state & 0b10)) != 0 /* is-active instantAsTime(LLVMPointer, LLVMPolyglotAsInstantNode, LLVMPolyglotAsTimeZoneNode) */) {
                    LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsInstantNode instant = instantAsTimeInstant;
                    // Each of the two children is read into a local and null-checked, since they
                    // are written one after the other and resetAOT nulls both.
                    if (instant != null) {
                        LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeZoneNode timeZone = instantAsTimeTimeZone;
                        if (timeZone != null && isInstantPointer(value)) {
                            return instantAsTime(value, instant, timeZone);
                        }
                    }
                }
                if (((state & 0b100)) != 0 /* is-active timeInfoAsTime(LLVMPointer, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMI32OffsetLoadNode, BranchProfile) */) {
                    {
                        // The holder is read once so all five values come from the same published
                        // instance.
                        TimeInfoAsTimeData s2_ = timeInfoAsTimeCache;
                        if (s2_ != null) {
                            if ((isTimeInfoPointer(value))) {
                                return timeInfoAsTime(value, s2_.getElementPointerHour, s2_.getElementPointerMin, s2_.getElementPointerSec, s2_.loadInt, s2_.exception);
                            }
                        }
                    }
                }
                // Fallback runs last, after both typed paths have had the chance to accept the
                // pointer.
                if (((state & 0b1000)) != 0 /* is-active fallback(LLVMPointer) */) {
                    if (fallbackGuard_(state, value)) {
                        return unsupported(value);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        /**
         * Tests guards in the order instant pointer, time-info pointer, anything else, builds the
         * children or holder for the first guard that passes, publishes them, sets the bit and
         * runs that path for the current pointer.
         */
        @SuppressWarnings("static-method")
        private LocalTime executeAndSpecialize(LLVMPointer value) throws UnsupportedMessageException {
            int state = state_0_;
            if (((state & 0b1)) != 0 /* is-active AOT */) {
                resetAOT();
                state = state_0_;
            }
            // New instant and time-zone child nodes are created here, each unspecialized, and they
            // specialize on their own when instantAsTime calls them.
            if ((isInstantPointer(value))) {
                LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsInstantNode instant = insert((LLVMPolyglotAsInstantNodeGen.create()));
                Objects.requireNonNull(instant, "Specialization 'instantAsTime(LLVMPointer, LLVMPolyglotAsInstantNode, LLVMPolyglotAsTimeZoneNode)' " +
                                    "cache 'instant' returned a 'null' default value. " +
                                    "The cache initializer must never return a default value for this cache. " +
                                    "Use @Cached(neverDefault=false) to allow default values for " +
                                    "this cached value or make sure the cache initializer never " +
                                    "returns 'null'.");
                // The fence comes before each child field is written, so a thread reading the
                // field sees a fully constructed, inserted child.
                VarHandle.storeStoreFence();
                instantAsTimeInstant = instant;
                // The time-zone child is created after the instant child has been published; the
                // state bit is set only when both are present.
                LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeZoneNode timeZone = insert((LLVMPolyglotAsTimeZoneNodeGen.create()));
                Objects.requireNonNull(timeZone, "Specialization 'instantAsTime(LLVMPointer, LLVMPolyglotAsInstantNode, LLVMPolyglotAsTimeZoneNode)' " +
                                    "cache 'timeZone' returned a 'null' default value. " +
                                    "The cache initializer must never return a default value for this cache. " +
                                    "Use @Cached(neverDefault=false) to allow default values for " +
                                    "this cached value or make sure the cache initializer never " +
                                    "returns 'null'.");
                VarHandle.storeStoreFence();
                instantAsTimeTimeZone = timeZone;
                // With both children stored, the bit can be set; for a first call on a fresh node
                // this gives state 0b10.
                state = state | 0b10 /* add-active instantAsTime(LLVMPointer, LLVMPolyglotAsInstantNode, LLVMPolyglotAsTimeZoneNode) */;
                state_0_ = state;
                return instantAsTime(value, instant, timeZone);
            }
            // Reached only for pointers that failed isInstantPointer; all members of the holder
            // are filled before the holder is published in one write.
            if ((isTimeInfoPointer(value))) {
                TimeInfoAsTimeData timeInfoAsTimeCache_shared = (TimeInfoAsTimeData) insert(new TimeInfoAsTimeData());
                // Three separate member-pointer nodes are inserted, one each for the hour, minute
                // and second lookups, so each one specializes for its own member.
                timeInfoAsTimeCache_shared.getElementPointerHour = timeInfoAsTimeCache_shared.insert((LLVMForeignGetMemberPointerNodeGen.create()));
                Objects.requireNonNull(timeInfoAsTimeCache_shared.getElementPointerHour, "Specialization 'timeInfoAsTime(LLVMPointer, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMI32OffsetLoadNode, BranchProfile)' " +
                                    "cache 'getElementPointerHour' returned a 'null' default value. " +
                                    "The cache initializer must never return a default value for this cache. " +
                                    "Use @Cached(neverDefault=false) to allow default values for " +
                                    "this cached value or make sure the cache initializer never " +
                                    "returns 'null'.");
                timeInfoAsTimeCache_shared.getElementPointerMin = timeInfoAsTimeCache_shared.insert((LLVMForeignGetMemberPointerNodeGen.create()));
                Objects.requireNonNull(timeInfoAsTimeCache_shared.getElementPointerMin, "Specialization 'timeInfoAsTime(LLVMPointer, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMI32OffsetLoadNode, BranchProfile)' " +
                                    "cache 'getElementPointerMin' returned a 'null' default value. " +
                                    "The cache initializer must never return a default value for this cache. " +
                                    "Use @Cached(neverDefault=false) to allow default values for " +
                                    "this cached value or make sure the cache initializer never " +
                                    "returns 'null'.");
                timeInfoAsTimeCache_shared.getElementPointerSec = timeInfoAsTimeCache_shared.insert((LLVMForeignGetMemberPointerNodeGen.create()));
                Objects.requireNonNull(timeInfoAsTimeCache_shared.getElementPointerSec, "Specialization 'timeInfoAsTime(LLVMPointer, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMI32OffsetLoadNode, BranchProfile)' " +
                                    "cache 'getElementPointerSec' returned a 'null' default value. " +
                                    "The cache initializer must never return a default value for this cache. " +
                                    "Use @Cached(neverDefault=false) to allow default values for " +
                                    "this cached value or make sure the cache initializer never " +
                                    "returns 'null'.");
                // A single 32-bit load node is shared by the three reads in timeInfoAsTime.
                timeInfoAsTimeCache_shared.loadInt = timeInfoAsTimeCache_shared.insert((LLVMI32LoadNode.LLVMI32OffsetLoadNode.create()));
                BranchProfile exception = BranchProfile.create();
                Objects.requireNonNull(exception, "Specialization 'timeInfoAsTime(LLVMPointer, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMI32OffsetLoadNode, BranchProfile)' " +
                                    "cache 'exception' returned a 'null' default value. " +
                                    "The cache initializer must never return a default value for this cache. " +
                                    "Use @Cached(neverDefault=false) to allow default values for " +
                                    "this cached value or make sure the cache initializer never " +
                                    "returns 'null'.");
                timeInfoAsTimeCache_shared.exception = exception;
                // Orders all of the holder's child and profile writes before the holder becomes
                // visible through timeInfoAsTimeCache.
                VarHandle.storeStoreFence();
                this.timeInfoAsTimeCache = timeInfoAsTimeCache_shared;
                // Bit 2 is added to any bits already set; for example, after an instant pointer
                // and then a time-info pointer the state is 0b110.
                state = state | 0b100 /* add-active timeInfoAsTime(LLVMPointer, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMI32OffsetLoadNode, BranchProfile) */;
                state_0_ = state;
                return timeInfoAsTime(value, timeInfoAsTimeCache_shared.getElementPointerHour, timeInfoAsTimeCache_shared.getElementPointerMin, timeInfoAsTimeCache_shared.getElementPointerSec, timeInfoAsTimeCache_shared.loadInt, exception);
            }
            {
                // Pointers that fail both guards land here and add bit 3; together with one typed
                // path this gives two bits and so POLYMORPHIC.
                state = state | 0b1000 /* add-active fallback(LLVMPointer) */;
                state_0_ = state;
                return unsupported(value);
            }
        }

        /**
         * Counts the set bits under mask 0b1110: for 0b1000 (fallback only), 0b1000 & 0b0111 = 0,
         * so MONOMORPHIC; for the prepared state 0b1111, the masked 0b1110 has three bits, so
         * POLYMORPHIC.
         */
        public NodeCost getCost() {
            int state = state_0_;
            if ((state & 0b1110) == 0 /* is-not-active instantAsTime(LLVMPointer, LLVMPolyglotAsInstantNode, LLVMPolyglotAsTimeZoneNode) || timeInfoAsTime(LLVMPointer, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMI32OffsetLoadNode, BranchProfile) || fallback(LLVMPointer) */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state & 0b1110 & ((state & 0b1110) - 1)) == 0 /* is-single-active instantAsTime(LLVMPointer, LLVMPolyglotAsInstantNode, LLVMPolyglotAsTimeZoneNode) || timeInfoAsTime(LLVMPointer, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMI32OffsetLoadNode, BranchProfile) || fallback(LLVMPointer) */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Builds every child the two typed paths need, prepares each child node, and sets all path
         * bits plus bit 0; the early return makes repeated calls do nothing.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            assert !isAdoptable() || ((ReentrantLock)getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            if ((state_0_ & 0b1) != 0 /* is-active AOT */) {
                return;
            }
            // The children are built and published in the same order and with the same fences as
            // in executeAndSpecialize, so execute sees the same shapes whichever way the node was
            // set up.
            LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsInstantNode instant = insert((LLVMPolyglotAsInstantNodeGen.create()));
            Objects.requireNonNull(instant, "Specialization 'instantAsTime(LLVMPointer, LLVMPolyglotAsInstantNode, LLVMPolyglotAsTimeZoneNode)' " +
                                "cache 'instant' returned a 'null' default value. " +
                                "The cache initializer must never return a default value for this cache. " +
                                "Use @Cached(neverDefault=false) to allow default values for " +
                                "this cached value or make sure the cache initializer never " +
                                "returns 'null'.");
            VarHandle.storeStoreFence();
            instantAsTimeInstant = instant;
            LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeZoneNode timeZone = insert((LLVMPolyglotAsTimeZoneNodeGen.create()));
            Objects.requireNonNull(timeZone, "Specialization 'instantAsTime(LLVMPointer, LLVMPolyglotAsInstantNode, LLVMPolyglotAsTimeZoneNode)' " +
                                "cache 'timeZone' returned a 'null' default value. " +
                                "The cache initializer must never return a default value for this cache. " +
                                "Use @Cached(neverDefault=false) to allow default values for " +
                                "this cached value or make sure the cache initializer never " +
                                "returns 'null'.");
            VarHandle.storeStoreFence();
            instantAsTimeTimeZone = timeZone;
            // The nested instant and time-zone nodes are prepared recursively, which sets their
            // AOT bits and, for the instant child, builds its cache.
            assert NodeUtil.assertRecursion(instantAsTimeInstant, 1);
            ((Provider) instantAsTimeInstant).prepareForAOT(language, root);
            assert NodeUtil.assertRecursion(instantAsTimeTimeZone, 1);
            ((Provider) instantAsTimeTimeZone).prepareForAOT(language, root);
            // The instantAsTime bit is set before the time-info holder is built; the remaining
            // bits follow only after all preparation is done.
            state_0_ = state_0_ | 0b10 /* add-active instantAsTime(LLVMPointer, LLVMPolyglotAsInstantNode, LLVMPolyglotAsTimeZoneNode) */;
            // The time-info holder is built as in executeAndSpecialize, except that its profile is
            // disabled before the holder is published.
            TimeInfoAsTimeData timeInfoAsTimeCache_shared = (TimeInfoAsTimeData) insert(new TimeInfoAsTimeData());
            timeInfoAsTimeCache_shared.getElementPointerHour = timeInfoAsTimeCache_shared.insert((LLVMForeignGetMemberPointerNodeGen.create()));
            Objects.requireNonNull(timeInfoAsTimeCache_shared.getElementPointerHour, "Specialization 'timeInfoAsTime(LLVMPointer, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMI32OffsetLoadNode, BranchProfile)' " +
                                "cache 'getElementPointerHour' returned a 'null' default value. " +
                                "The cache initializer must never return a default value for this cache. " +
                                "Use @Cached(neverDefault=false) to allow default values for " +
                                "this cached value or make sure the cache initializer never " +
                                "returns 'null'.");
            timeInfoAsTimeCache_shared.getElementPointerMin = timeInfoAsTimeCache_shared.insert((LLVMForeignGetMemberPointerNodeGen.create()));
            Objects.requireNonNull(timeInfoAsTimeCache_shared.getElementPointerMin, "Specialization 'timeInfoAsTime(LLVMPointer, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMI32OffsetLoadNode, BranchProfile)' " +
                                "cache 'getElementPointerMin' returned a 'null' default value. " +
                                "The cache initializer must never return a default value for this cache. " +
                                "Use @Cached(neverDefault=false) to allow default values for " +
                                "this cached value or make sure the cache initializer never " +
                                "returns 'null'.");
            timeInfoAsTimeCache_shared.getElementPointerSec = timeInfoAsTimeCache_shared.insert((LLVMForeignGetMemberPointerNodeGen.create()));
            Objects.requireNonNull(timeInfoAsTimeCache_shared.getElementPointerSec, "Specialization 'timeInfoAsTime(LLVMPointer, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMI32OffsetLoadNode, BranchProfile)' " +
                                "cache 'getElementPointerSec' returned a 'null' default value. " +
                                "The cache initializer must never return a default value for this cache. " +
                                "Use @Cached(neverDefault=false) to allow default values for " +
                                "this cached value or make sure the cache initializer never " +
                                "returns 'null'.");
            timeInfoAsTimeCache_shared.loadInt = timeInfoAsTimeCache_shared.insert((LLVMI32LoadNode.LLVMI32OffsetLoadNode.create()));
            BranchProfile exception = BranchProfile.create();
            Objects.requireNonNull(exception, "Specialization 'timeInfoAsTime(LLVMPointer, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMI32OffsetLoadNode, BranchProfile)' " +
                                "cache 'exception' returned a 'null' default value. " +
                                "The cache initializer must never return a default value for this cache. " +
                                "Use @Cached(neverDefault=false) to allow default values for " +
                                "this cached value or make sure the cache initializer never " +
                                "returns 'null'.");
            timeInfoAsTimeCache_shared.exception = exception;
            timeInfoAsTimeCache_shared.exception.disable();
            VarHandle.storeStoreFence();
            this.timeInfoAsTimeCache = timeInfoAsTimeCache_shared;
            // Each of the four child nodes in the holder is prepared in turn, each after a
            // recursion check of depth one.
            assert NodeUtil.assertRecursion(timeInfoAsTimeCache_shared.getElementPointerHour, 1);
            ((Provider) timeInfoAsTimeCache_shared.getElementPointerHour).prepareForAOT(language, root);
            assert NodeUtil.assertRecursion(timeInfoAsTimeCache_shared.getElementPointerMin, 1);
            ((Provider) timeInfoAsTimeCache_shared.getElementPointerMin).prepareForAOT(language, root);
            assert NodeUtil.assertRecursion(timeInfoAsTimeCache_shared.getElementPointerSec, 1);
            ((Provider) timeInfoAsTimeCache_shared.getElementPointerSec).prepareForAOT(language, root);
            assert NodeUtil.assertRecursion(timeInfoAsTimeCache_shared.loadInt, 1);
            ((Provider) timeInfoAsTimeCache_shared.loadInt).prepareForAOT(language, root);
            // Ends with state 0b1111, so every path is compiled in, and the first interpreted
            // execute call resets it.
            state_0_ = state_0_ | 0b100 /* add-active timeInfoAsTime(LLVMPointer, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMI32OffsetLoadNode, BranchProfile) */;
            state_0_ = state_0_ | 0b1000 /* add-active fallback(LLVMPointer) */;
            state_0_ = state_0_ | 0b1 /* add-active AOT */;
            return;
        }

        /**
         * Removes AOT preparation: the state is zeroed and all three cache fields are nulled, so
         * the nested nodes prepared earlier are dropped and rebuilt only if their path is taken
         * again.
         */
        private void resetAOT() {
            int state = state_0_;
            if ((state & 0b1) == 0)  {
                return;
            }
            state_0_ = 0;
            instantAsTimeInstant = null;
            instantAsTimeTimeZone = null;
            timeInfoAsTimeCache = null;
        }

        /**
         * Returns a fresh node with state 0 and no children.
         */
        @NeverDefault
        public static LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeNode create() {
            return new LLVMPolyglotAsTimeNodeGen();
        }

        /**
         * Returns the shared non-adoptable instance.
         */
        @NeverDefault
        public static LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeNode getUncached() {
            return UNCACHED;
        }

        /**
         * Holder for the time-info path's children and profile; grouping them lets a single fenced
         * field write publish all five.
         */
        @GeneratedBy(LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeNode.class)
        @DenyReplace
        private static final class TimeInfoAsTimeData extends Node implements DSLSupport.SpecializationDataNode {

            /**
             * Member-pointer node for the hour lookup; the minute and second fields below have the
             * same role for their members.
             */
            @Node.Child LLVMForeignGetMemberPointerNode getElementPointerHour;
            @Node.Child LLVMForeignGetMemberPointerNode getElementPointerMin;
            @Node.Child LLVMForeignGetMemberPointerNode getElementPointerSec;
            /**
             * Shared int load node, handed to timeInfoAsTime with the three member-pointer nodes.
             */
            @Node.Child LLVMI32LoadNode.LLVMI32OffsetLoadNode loadInt;
            @CompilationFinal BranchProfile exception;

            TimeInfoAsTimeData() {
            }

            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        /**
         * Stateless variant that picks the path from the guards on each call and passes uncached
         * helpers, including the uncached instant and time-zone nodes, in place of children.
         */
        @GeneratedBy(LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeNode.class)
        @DenyReplace
        private static final class Uncached extends LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeNode {

            @Override
            @TruffleBoundary
            public LocalTime execute(LLVMPointer value) throws UnsupportedMessageException {
                // The instant check comes first, matching the cached node's specialization order,
                // so a pointer reaches the time-info path only if it fails isInstantPointer.
                if ((isInstantPointer(value))) {
                    return instantAsTime(value, LLVMPolyglotAsInstantNodeGen.getUncached(), LLVMPolyglotAsTimeZoneNodeGen.getUncached());
                } else if ((isTimeInfoPointer(value))) {
                    return timeInfoAsTime(value, LLVMForeignGetMemberPointerNodeGen.getUncached(), LLVMForeignGetMemberPointerNodeGen.getUncached(), LLVMForeignGetMemberPointerNodeGen.getUncached(), LLVMI32LoadNodeGen.LLVMI32OffsetLoadNodeGen.getUncached(), BranchProfile.getUncached());
                }
                return unsupported(value);
            }

            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }
    /**
     * Cached node that turns a pointer into a LocalDate; its state bits, guard order, children and
     * AOT handling follow the time node, with the time-info path reading year, month and day
     * members instead of hour, minute and second.
     */
    @GeneratedBy(LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsDateNode.class)
    public static final class LLVMPolyglotAsDateNodeGen extends LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsDateNode implements GenerateAOT.Provider {

        private static final Uncached UNCACHED = new Uncached();

        /**
         * Bit 0 marks AOT preparation, bit 1 instantAsDate, bit 2 timeInfoAsDate and bit 3 the
         * fallback.
         */
        @CompilationFinal private int state_0_;
        /**
         * Child instant and time-zone nodes for the instantAsDate path; each is published
         * separately and null-checked in execute.
         */
        @Node.Child private LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsInstantNode instantAsDateInstant;
        @Node.Child private LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeZoneNode instantAsDateTimeZone;
        /**
         * Holder for the year, month and day member-pointer nodes, the int load node and the
         * profile used by timeInfoAsDate.
         */
        @Node.Child private TimeInfoAsDateData timeInfoAsDateCache;

        private LLVMPolyglotAsDateNodeGen() {
        }

        /**
         * Returns false when the pointer would pass the guard of a path whose bit is still clear,
         * with the instant guard checked before the time-info guard, so such pointers are
         * specialized instead of being handed to unsupported.
         */
        private boolean fallbackGuard_(int state, LLVMPointer value) {
            if (((state & 0b10)) == 0 /* is-not instantAsDate(LLVMPointer, LLVMPolyglotAsInstantNode, LLVMPolyglotAsTimeZoneNode) */) {
                if (isInstantPointer(value)) {
                    return false;
                }
            }
            if (((state & 0b100)) == 0 /* is-not timeInfoAsDate(LLVMPointer, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMI32OffsetLoadNode, BranchProfile) */) {
                if (isTimeInfoPointer(value)) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Tries instantAsDate, then timeInfoAsDate, then the fallback, each under its own bit; if
         * none returns, compiled code is invalidated and the node specializes.
         */
        @Override
        public LocalDate execute(LLVMPointer value) throws UnsupportedMessageException {
            int state = state_0_;
            // A prepared node running in the interpreter resets and respecializes right away, so
            // the paths it keeps reflect real inputs.
            if (CompilerDirectives.inInterpreter() && ((state & 0b1)) != 0) {
                return executeAndSpecialize(value);
            }
            if ((state & 0b1110) != 0 /* is-active instantAsDate(LLVMPointer, LLVMPolyglotAsInstantNode, LLVMPolyglotAsTimeZoneNode) || timeInfoAsDate(LLVMPointer, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMI32OffsetLoadNode, BranchProfile) || fallback(LLVMPointer) */) {
                if (((state & 0b10)) != 0 /* is-active instantAsDate(LLVMPointer, LLVMPolyglotAsInstantNode, LLVMPolyglotAsTimeZoneNode) */) {
                    LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsInstantNode instant = instantAsDateInstant;
                    if (instant != null) {
                        LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeZoneNode timeZone = instantAsDateTimeZone;
                        // Both children must be non-null and the pointer must pass
                        // isInstantPointer; otherwise control moves on to the time-info branch.
                        if (timeZone != null && isInstantPointer(value)) {
                            return instantAsDate(value, instant, timeZone);
                        }
                    }
                }
                if (((state & 0b100)) != 0 /* is-active timeInfoAsDate(LLVMPointer, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMI32OffsetLoadNode, BranchProfile) */) {
                    {
                        // Read once so the year, month and day nodes and the load node all come
                        // from one published holder.
                        TimeInfoAsDateData s2_ = timeInfoAsDateCache;
                        if (s2_ != null) {
                            if ((isTimeInfoPointer(value))) {
                                return timeInfoAsDate(value, s2_.getElementPointerYear, s2_.getElementPointerMon, s2_.getElementPointerMday, s2_.loadInt, s2_.exception);
                            }
                        }
                    }
                }
                if (((state & 0b1000)) != 0 /* is-active fallback(LLVMPointer) */) {
                    // The fallback applies only when fallbackGuard_ confirms that no inactive
                    // typed path would accept the pointer.
                    if (fallbackGuard_(state, value)) {
                        return unsupported(value);
                    }
                }
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return executeAndSpecialize(value);
        }

        /**
         * Same order as the time node: instant guard first, then time-info guard, then fallback;
         * each branch publishes its children before it sets its bit and runs.
         */
        @SuppressWarnings("static-method")
        private LocalDate executeAndSpecialize(LLVMPointer value) throws UnsupportedMessageException {
            int state = state_0_;
            if (((state & 0b1)) != 0 /* is-active AOT */) {
                resetAOT();
                state = state_0_;
            }
            // Fresh instant and time-zone children are built here, separate from any held by a
            // time node, so each specializes on its own inputs.
            if ((isInstantPointer(value))) {
                LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsInstantNode instant = insert((LLVMPolyglotAsInstantNodeGen.create()));
                Objects.requireNonNull(instant, "Specialization 'instantAsDate(LLVMPointer, LLVMPolyglotAsInstantNode, LLVMPolyglotAsTimeZoneNode)' " +
                                    "cache 'instant' returned a 'null' default value. " +
                                    "The cache initializer must never return a default value for this cache. " +
                                    "Use @Cached(neverDefault=false) to allow default values for " +
                                    "this cached value or make sure the cache initializer never " +
                                    "returns 'null'.");
                // Fence before each child is published, so that a reader of the field sees it
                // fully set up.
                VarHandle.storeStoreFence();
                instantAsDateInstant = instant;
                LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeZoneNode timeZone = insert((LLVMPolyglotAsTimeZoneNodeGen.create()));
                Objects.requireNonNull(timeZone, "Specialization 'instantAsDate(LLVMPointer, LLVMPolyglotAsInstantNode, LLVMPolyglotAsTimeZoneNode)' " +
                                    "cache 'timeZone' returned a 'null' default value. " +
                                    "The cache initializer must never return a default value for this cache. " +
                                    "Use @Cached(neverDefault=false) to allow default values for " +
                                    "this cached value or make sure the cache initializer never " +
                                    "returns 'null'.");
                VarHandle.storeStoreFence();
                instantAsDateTimeZone = timeZone;
                // Set only after both children are stored; a fresh node becomes 0b10 here.
                state = state | 0b10 /* add-active instantAsDate(LLVMPointer, LLVMPolyglotAsInstantNode, LLVMPolyglotAsTimeZoneNode) */;
                state_0_ = state;
                return instantAsDate(value, instant, timeZone);
            }
            // Reached only by pointers that fail isInstantPointer; the holder gets four inserted
            // children and a profile before it is published.
            if ((isTimeInfoPointer(value))) {
                TimeInfoAsDateData timeInfoAsDateCache_shared = (TimeInfoAsDateData) insert(new TimeInfoAsDateData());
                // One member-pointer node for each of the year, month and day lookups, each
                // inserted into the holder.
                timeInfoAsDateCache_shared.getElementPointerYear = timeInfoAsDateCache_shared.insert((LLVMForeignGetMemberPointerNodeGen.create()));
                Objects.requireNonNull(timeInfoAsDateCache_shared.getElementPointerYear, "Specialization 'timeInfoAsDate(LLVMPointer, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMI32OffsetLoadNode, BranchProfile)' " +
                                    "cache 'getElementPointerYear' returned a 'null' default value. " +
                                    "The cache initializer must never return a default value for this cache. " +
                                    "Use @Cached(neverDefault=false) to allow default values for " +
                                    "this cached value or make sure the cache initializer never " +
                                    "returns 'null'.");
                timeInfoAsDateCache_shared.getElementPointerMon = timeInfoAsDateCache_shared.insert((LLVMForeignGetMemberPointerNodeGen.create()));
                Objects.requireNonNull(timeInfoAsDateCache_shared.getElementPointerMon, "Specialization 'timeInfoAsDate(LLVMPointer, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMI32OffsetLoadNode, BranchProfile)' " +
                                    "cache 'getElementPointerMon' returned a 'null' default value. " +
                                    "The cache initializer must never return a default value for this cache. " +
                                    "Use @Cached(neverDefault=false) to allow default values for " +
                                    "this cached value or make sure the cache initializer never " +
                                    "returns 'null'.");
                timeInfoAsDateCache_shared.getElementPointerMday = timeInfoAsDateCache_shared.insert((LLVMForeignGetMemberPointerNodeGen.create()));
                Objects.requireNonNull(timeInfoAsDateCache_shared.getElementPointerMday, "Specialization 'timeInfoAsDate(LLVMPointer, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMI32OffsetLoadNode, BranchProfile)' " +
                                    "cache 'getElementPointerMday' returned a 'null' default value. " +
                                    "The cache initializer must never return a default value for this cache. " +
                                    "Use @Cached(neverDefault=false) to allow default values for " +
                                    "this cached value or make sure the cache initializer never " +
                                    "returns 'null'.");
                // One int load node serves all three member reads in timeInfoAsDate.
                timeInfoAsDateCache_shared.loadInt = timeInfoAsDateCache_shared.insert((LLVMI32LoadNode.LLVMI32OffsetLoadNode.create()));
                BranchProfile exception = BranchProfile.create();
                Objects.requireNonNull(exception, "Specialization 'timeInfoAsDate(LLVMPointer, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMI32OffsetLoadNode, BranchProfile)' " +
                                    "cache 'exception' returned a 'null' default value. " +
                                    "The cache initializer must never return a default value for this cache. " +
                                    "Use @Cached(neverDefault=false) to allow default values for " +
                                    "this cached value or make sure the cache initializer never " +
                                    "returns 'null'.");
                timeInfoAsDateCache_shared.exception = exception;
                // Orders every write to the holder before the single write that makes it visible
                // to execute.
                VarHandle.storeStoreFence();
                this.timeInfoAsDateCache = timeInfoAsDateCache_shared;
                // Adds bit 2 to any bits already set, for example giving 0b110 when the instant
                // path was taken earlier.
                state = state | 0b100 /* add-active timeInfoAsDate(LLVMPointer, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMI32OffsetLoadNode, BranchProfile) */;
                state_0_ = state;
                return timeInfoAsDate(value, timeInfoAsDateCache_shared.getElementPointerYear, timeInfoAsDateCache_shared.getElementPointerMon, timeInfoAsDateCache_shared.getElementPointerMday, timeInfoAsDateCache_shared.loadInt, exception);
            }
            {
                // Pointers that fail both guards add bit 3 and are handed to unsupported.
                state = state | 0b1000 /* add-active fallback(LLVMPointer) */;
                state_0_ = state;
                return unsupported(value);
            }
        }

        /**
         * Bit count over mask 0b1110, ignoring the AOT bit: none gives UNINITIALIZED, one gives
         * MONOMORPHIC, and two or three give POLYMORPHIC; for example 0b1010 & 0b1001 = 0b1000,
         * which is non-zero.
         */
        public NodeCost getCost() {
            int state = state_0_;
            if ((state & 0b1110) == 0 /* is-not-active instantAsDate(LLVMPointer, LLVMPolyglotAsInstantNode, LLVMPolyglotAsTimeZoneNode) || timeInfoAsDate(LLVMPointer, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMI32OffsetLoadNode, BranchProfile) || fallback(LLVMPointer) */) {
                return NodeCost.UNINITIALIZED;
            } else if ((state & 0b1110 & ((state & 0b1110) - 1)) == 0 /* is-single-active instantAsDate(LLVMPointer, LLVMPolyglotAsInstantNode, LLVMPolyglotAsTimeZoneNode) || timeInfoAsDate(LLVMPointer, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMI32OffsetLoadNode, BranchProfile) || fallback(LLVMPointer) */) {
                return NodeCost.MONOMORPHIC;
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Builds and prepares every child for both typed paths, then sets all bits; it must run
         * under the AST lock for an adoptable node and returns early if bit 0 is already set.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            assert !isAdoptable() || ((ReentrantLock)getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            if ((state_0_ & 0b1) != 0 /* is-active AOT */) {
                return;
            }
            LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsInstantNode instant = insert((LLVMPolyglotAsInstantNodeGen.create()));
            Objects.requireNonNull(instant, "Specialization 'instantAsDate(LLVMPointer, LLVMPolyglotAsInstantNode, LLVMPolyglotAsTimeZoneNode)' " +
                                "cache 'instant' returned a 'null' default value. " +
                                "The cache initializer must never return a default value for this cache. " +
                                "Use @Cached(neverDefault=false) to allow default values for " +
                                "this cached value or make sure the cache initializer never " +
                                "returns 'null'.");
            VarHandle.storeStoreFence();
            instantAsDateInstant = instant;
            LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeZoneNode timeZone = insert((LLVMPolyglotAsTimeZoneNodeGen.create()));
            Objects.requireNonNull(timeZone, "Specialization 'instantAsDate(LLVMPointer, LLVMPolyglotAsInstantNode, LLVMPolyglotAsTimeZoneNode)' " +
                                "cache 'timeZone' returned a 'null' default value. " +
                                "The cache initializer must never return a default value for this cache. " +
                                "Use @Cached(neverDefault=false) to allow default values for " +
                                "this cached value or make sure the cache initializer never " +
                                "returns 'null'.");
            VarHandle.storeStoreFence();
            instantAsDateTimeZone = timeZone;
            // Prepares the nested instant and time-zone nodes before this node's own instantAsDate
            // bit is set.
            assert NodeUtil.assertRecursion(instantAsDateInstant, 1);
            ((Provider) instantAsDateInstant).prepareForAOT(language, root);
            assert NodeUtil.assertRecursion(instantAsDateTimeZone, 1);
            ((Provider) instantAsDateTimeZone).prepareForAOT(language, root);
            state_0_ = state_0_ | 0b10 /* add-active instantAsDate(LLVMPointer, LLVMPolyglotAsInstantNode, LLVMPolyglotAsTimeZoneNode) */;
            // The time-info holder is built as in specialization, except that its profile is
            // disabled before publication.
            TimeInfoAsDateData timeInfoAsDateCache_shared = (TimeInfoAsDateData) insert(new TimeInfoAsDateData());
            timeInfoAsDateCache_shared.getElementPointerYear = timeInfoAsDateCache_shared.insert((LLVMForeignGetMemberPointerNodeGen.create()));
            Objects.requireNonNull(timeInfoAsDateCache_shared.getElementPointerYear, "Specialization 'timeInfoAsDate(LLVMPointer, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMI32OffsetLoadNode, BranchProfile)' " +
                                "cache 'getElementPointerYear' returned a 'null' default value. " +
                                "The cache initializer must never return a default value for this cache. " +
                                "Use @Cached(neverDefault=false) to allow default values for " +
                                "this cached value or make sure the cache initializer never " +
                                "returns 'null'.");
            timeInfoAsDateCache_shared.getElementPointerMon = timeInfoAsDateCache_shared.insert((LLVMForeignGetMemberPointerNodeGen.create()));
            Objects.requireNonNull(timeInfoAsDateCache_shared.getElementPointerMon, "Specialization 'timeInfoAsDate(LLVMPointer, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMI32OffsetLoadNode, BranchProfile)' " +
                                "cache 'getElementPointerMon' returned a 'null' default value. " +
                                "The cache initializer must never return a default value for this cache. " +
                                "Use @Cached(neverDefault=false) to allow default values for " +
                                "this cached value or make sure the cache initializer never " +
                                "returns 'null'.");
            timeInfoAsDateCache_shared.getElementPointerMday = timeInfoAsDateCache_shared.insert((LLVMForeignGetMemberPointerNodeGen.create()));
            Objects.requireNonNull(timeInfoAsDateCache_shared.getElementPointerMday, "Specialization 'timeInfoAsDate(LLVMPointer, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMI32OffsetLoadNode, BranchProfile)' " +
                                "cache 'getElementPointerMday' returned a 'null' default value. " +
                                "The cache initializer must never return a default value for this cache. " +
                                "Use @Cached(neverDefault=false) to allow default values for " +
                                "this cached value or make sure the cache initializer never " +
                                "returns 'null'.");
            timeInfoAsDateCache_shared.loadInt = timeInfoAsDateCache_shared.insert((LLVMI32LoadNode.LLVMI32OffsetLoadNode.create()));
            BranchProfile exception = BranchProfile.create();
            Objects.requireNonNull(exception, "Specialization 'timeInfoAsDate(LLVMPointer, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMI32OffsetLoadNode, BranchProfile)' " +
                                "cache 'exception' returned a 'null' default value. " +
                                "The cache initializer must never return a default value for this cache. " +
                                "Use @Cached(neverDefault=false) to allow default values for " +
                                "this cached value or make sure the cache initializer never " +
                                "returns 'null'.");
            timeInfoAsDateCache_shared.exception = exception;
            timeInfoAsDateCache_shared.exception.disable();
            VarHandle.storeStoreFence();
            this.timeInfoAsDateCache = timeInfoAsDateCache_shared;
            // Each of the four holder children is prepared after a depth-one recursion check.
            assert NodeUtil.assertRecursion(timeInfoAsDateCache_shared.getElementPointerYear, 1);
            ((Provider) timeInfoAsDateCache_shared.getElementPointerYear).prepareForAOT(language, root);
            assert NodeUtil.assertRecursion(timeInfoAsDateCache_shared.getElementPointerMon, 1);
            ((Provider) timeInfoAsDateCache_shared.getElementPointerMon).prepareForAOT(language, root);
            assert NodeUtil.assertRecursion(timeInfoAsDateCache_shared.getElementPointerMday, 1);
            ((Provider) timeInfoAsDateCache_shared.getElementPointerMday).prepareForAOT(language, root);
            assert NodeUtil.assertRecursion(timeInfoAsDateCache_shared.loadInt, 1);
            ((Provider) timeInfoAsDateCache_shared.loadInt).prepareForAOT(language, root);
            // After these writes the state is 0b1111, with every path active and the AOT bit set.
            state_0_ = state_0_ | 0b100 /* add-active timeInfoAsDate(LLVMPointer, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMForeignGetMemberPointerNode, LLVMI32OffsetLoadNode, BranchProfile) */;
            state_0_ = state_0_ | 0b1000 /* add-active fallback(LLVMPointer) */;
            state_0_ = state_0_ | 0b1 /* add-active AOT */;
            return;
        }

        /**
         * Active only when bit 0 is set: it zeroes the state and drops both children and the
         * holder so that specialization starts over.
         */
        private void resetAOT() {
            int state = state_0_;
            if ((state & 0b1) == 0)  {
                return;
            }
            state_0_ = 0;
            instantAsDateInstant = null;
            instantAsDateTimeZone = null;
            timeInfoAsDateCache = null;
        }

        /**
         * Returns a new unspecialized node.
         */
        @NeverDefault
        public static LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsDateNode create() {
            return new LLVMPolyglotAsDateNodeGen();
        }

        /**
         * Returns the shared uncached instance, which is not adoptable.
         */
        @NeverDefault
        public static LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsDateNode getUncached() {
            return UNCACHED;
        }

        /**
         * Holder that lets the date path's four children and its profile be published together
         * through one fenced field write.
         */
        @GeneratedBy(LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsDateNode.class)
        @DenyReplace
        private static final class TimeInfoAsDateData extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child LLVMForeignGetMemberPointerNode getElementPointerYear;
            @Node.Child LLVMForeignGetMemberPointerNode getElementPointerMon;
            @Node.Child LLVMForeignGetMemberPointerNode getElementPointerMday;
            @Node.Child LLVMI32LoadNode.LLVMI32OffsetLoadNode loadInt;
            @CompilationFinal BranchProfile exception;

            TimeInfoAsDateData() {
            }

            public NodeCost getCost() {
                return NodeCost.NONE;
            }
        }

        /**
         * Stateless variant: it checks isInstantPointer, then isTimeInfoPointer, on every call,
         * passes uncached helpers, and runs behind a Truffle boundary.
         */
        @GeneratedBy(LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsDateNode.class)
        @DenyReplace
        private static final class Uncached extends LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsDateNode {

            @Override
            @TruffleBoundary
            public LocalDate execute(LLVMPointer value) throws UnsupportedMessageException {
                if ((isInstantPointer(value))) {
                    return instantAsDate(value, LLVMPolyglotAsInstantNodeGen.getUncached(), LLVMPolyglotAsTimeZoneNodeGen.getUncached());
                } else if ((isTimeInfoPointer(value))) {
                    // A single uncached member-pointer instance is used for the year, month and
                    // day lookups, together with the uncached int load node and the uncached
                    // profile.
                    return timeInfoAsDate(value, LLVMForeignGetMemberPointerNodeGen.getUncached(), LLVMForeignGetMemberPointerNodeGen.getUncached(), LLVMForeignGetMemberPointerNodeGen.getUncached(), LLVMI32LoadNodeGen.LLVMI32OffsetLoadNodeGen.getUncached(), BranchProfile.getUncached());
                }
                // Pointers that fail both guards are handed to unsupported, as the fallback does
                // in the cached node.
                return unsupported(value);
            }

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

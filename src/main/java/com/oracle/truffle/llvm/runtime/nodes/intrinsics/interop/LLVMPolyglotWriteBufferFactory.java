/*
 * Routes each call that carries an LLVM pointer, a byte offset and a value to one of three
 * handlers: doNative for a writable native pointer, doNonForeign for a writable managed pointer
 * that its library reports as not foreign, and unsupported for everything else. There are six node
 * classes, for byte, short, int, long, float and double values, and each caches a matching offset
 * store node and a branch profile for the handler it calls. execute tries the paths whose state
 * bits are set. On a miss it invalidates compiled code and calls executeAndSpecialize, which picks
 * the path for the current arguments, builds its cache, sets its bit and makes the call. Managed
 * pointers first get a chain of up to three library-specific caches, after which a single path
 * using the uncached library can replace the chain. Each class also offers a shared stateless
 * Uncached instance and a prepareForAOT hook that enables the native path ahead of time.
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
import com.oracle.truffle.llvm.runtime.nodes.memory.store.LLVMI16StoreNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.store.LLVMI16StoreNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.memory.store.LLVMI32StoreNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.store.LLVMI32StoreNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.memory.store.LLVMI64StoreNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.store.LLVMI64StoreNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.memory.store.LLVMI8StoreNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.store.LLVMI8StoreNodeGen;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.nio.ByteOrder;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

@GeneratedBy(LLVMPolyglotWriteBuffer.class)
public final class LLVMPolyglotWriteBufferFactory {

    /**
     * Factory for the interop library that the managed-pointer guards use, both to create
     * instances specialized to one pointer and to fetch the uncached instance.
     */
    private static final LibraryFactory<LLVMAsForeignLibrary> L_L_V_M_AS_FOREIGN_LIBRARY_ = LibraryFactory.resolve(LLVMAsForeignLibrary.class);

    /**
     * Node for byte values. It takes no byte order, and all of its paths use the 8-bit offset
     * store node as their cached child. Only executeAndSpecialize, prepareForAOT and resetAOT
     * change stateBits and the three cache fields below. execute only reads them, without locking.
     */
    @GeneratedBy(LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferByteNode.class)
    public static final class LLVMPolyglotWriteBufferByteNodeGen extends LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferByteNode implements GenerateAOT.Provider {

        /**
         * Field handle on nonForeign0_cache. executeAndSpecialize uses it to read the chain head
         * with a volatile read and to install a new head by compare-and-set. If another thread
         * changed the head in between, the set fails and the caller retries with a fresh read.
         */
        static final InlineSupport.ReferenceField<LLVMPolyglotWriteBufferByteNodeGen.NonForeign0Data> NON_FOREIGN0_CACHE_UPDATER = InlineSupport.ReferenceField.create(
                        MethodHandles.lookup(), "nonForeign0_cache", LLVMPolyglotWriteBufferByteNodeGen.NonForeign0Data.class);

        // bit 0: AOT prepared, bit 1: doNative, bit 2: doNonForeign with cached libraries,
        // bit 3: doNonForeign with the uncached library, bit 4: unsupported
        @CompilerDirectives.CompilationFinal private int stateBits;

        /**
         * Cache for the native path, holding its branch profile and store node. It stays null
         * until that path is first taken or prepareForAOT runs, and resetAOT clears it again.
         */
        @Node.Child private LLVMPolyglotWriteBufferByteNodeGen.NativeData native_cache;
        /**
         * Head of a linked chain of managed-pointer caches, each with its own library instance.
         * New entries are prepended, so the newest is tried first, and the chain never holds more
         * than three. It is set to null when the uncached managed path replaces it.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private LLVMPolyglotWriteBufferByteNodeGen.NonForeign0Data nonForeign0_cache;
        /**
         * Single cache for the managed path that asks the uncached library on every call. Once it
         * is set, bit 3 stops executeAndSpecialize from using or growing the chain in
         * nonForeign0_cache.
         */
        @Node.Child private LLVMPolyglotWriteBufferByteNodeGen.NonForeign1Data nonForeign1_cache;

        /**
         * Shared stateless instance handed out by getUncached; it decides the path again on every
         * call.
         */
        private static final LLVMPolyglotWriteBufferByteNodeGen.Uncached UNCACHED = new LLVMPolyglotWriteBufferByteNodeGen.Uncached();

        /**
         * Tells whether neither the native nor the non-foreign managed path applies, so the
         * fallback may run. It returns false exactly when one of those two guards holds. The
         * foreign check uses the uncached library, since no cached library is at hand here. offset
         * and value are not examined.
         */
        private boolean fallbackGuard(LLVMPointer pointer, long offset, byte value) {
            // A writable native pointer belongs to the native path, not to the fallback.
            if (LLVMTypes.isNativePointer(pointer)) {
                LLVMNativePointer nativePointer = LLVMTypes.asNativePointer(pointer);
                if (isWritableBufferPointer(nativePointer)) {
                    return false;
                }
            }
            // A managed pointer belongs to the managed path only if it is writable and not
            // foreign; a writable foreign managed pointer still ends at true.
            if (LLVMTypes.isManagedPointer(pointer)) {
                LLVMManagedPointer managedPointer = LLVMTypes.asManagedPointer(pointer);
                if (isWritableBufferPointer(managedPointer) && !L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached().isForeign(managedPointer)) {
                    return false;
                }
            }
            // Reached for pointers of neither kind, or when every check above failed.
            return true;
        }

        /**
         * Private; instances come from create, and each new node starts with stateBits zero and
         * all caches null.
         */
        private LLVMPolyglotWriteBufferByteNodeGen() {
        }

        /**
         * Fast path. It tries each path whose state bit is set, in the order native,
         * cached-library chain, uncached managed, fallback, and calls the handler of the first
         * path whose guard holds. Any miss, including an empty state, reaches the end, which
         * invalidates compiled code and respecializes. The chain walk can be unrolled because the
         * chain never exceeds three entries.
         */
        @ExplodeLoop
        @Override
        public void execute(LLVMPointer pointer, long offset, byte value) throws UnsupportedMessageException, InvalidBufferOffsetException {
            // Reads the state once, so every check below works on the same snapshot even if
            // another thread respecializes meanwhile.
            int state_0 = this.stateBits;
            // While bit 0 marks the AOT-prepared state, interpreted calls go straight to
            // executeAndSpecialize. That call resets the prepared state and specializes on real
            // arguments; compiled code keeps using the prepared paths.
            if (CompilerDirectives.inInterpreter() && (state_0 & 0b1) != 0) {
                executeAndSpecialize(pointer, offset, value);
                return;
            }
            // Mask 0b11110 covers bits 1 to 4, the four path bits. With none of them set, no path
            // is known and control drops to respecialization.
            if ((state_0 & 0b11110) != 0) {
                if ((state_0 & 0b10) != 0 && LLVMTypes.isNativePointer(pointer)) {
                    LLVMNativePointer pointer_ = LLVMTypes.asNativePointer(pointer);
                    LLVMPolyglotWriteBufferByteNodeGen.NativeData s0_ = this.native_cache;
                    // The state snapshot and the cache field are read separately, so the cache is
                    // checked for null before use. The writable check repeats the guard the path
                    // was specialized on.
                    if (s0_ != null && isWritableBufferPointer(pointer_)) {
                        doNative(pointer_, offset, value, s0_.exception, s0_.storeOffset);
                        return;
                    }
                }
                // Bits 2 and 3 (mask 0b1100) both serve managed pointers. The cast happens once
                // and is shared by the chain walk and the uncached path.
                if ((state_0 & 0b1100) != 0 && LLVMTypes.isManagedPointer(pointer)) {
                    LLVMManagedPointer managedPointer0_ = LLVMTypes.asManagedPointer(pointer);
                    if ((state_0 & 0b100) != 0) {
                        LLVMPolyglotWriteBufferByteNodeGen.NonForeign0Data s1_ = this.nonForeign0_cache;
                        // Walks the chain from the newest entry. An entry matches only if its
                        // library accepts the pointer, the pointer is writable and the library
                        // says it is not foreign. A pointer that no entry accepts goes on to the
                        // next path.
                        while (s1_ != null) {
                            if (s1_.foreignsLib.accepts(managedPointer0_) && isWritableBufferPointer(managedPointer0_) && !(s1_.foreignsLib.isForeign(managedPointer0_))) {
                                doNonForeign(managedPointer0_, offset, value, s1_.storeOffset, s1_.exception, s1_.foreignsLib);
                                return;
                            }
                            s1_ = s1_.next;
                        }
                    }
                    // Uncached managed path. When executeAndSpecialize enables it, it also clears
                    // bit 2 and the chain, so from then on the uncached library answers for every
                    // managed pointer.
                    if ((state_0 & 0b1000) != 0) {
                        LLVMPolyglotWriteBufferByteNodeGen.NonForeign1Data s2_ = this.nonForeign1_cache;
                        if (s2_ != null) {
                            // Makes this node the current encapsulating node while the uncached
                            // library calls run, so those calls can locate themselves in the tree.
                            // The previous value is restored in finally even when the handler
                            // throws.
                            EncapsulatingNodeReference encapsulating = EncapsulatingNodeReference.getCurrent();
                            Node prev = encapsulating.set(this);
                            nonForeign1: {
                                try {
                                    // A failed guard breaks out of the labeled block and skips the
                                    // return, so control continues to the fallback check.
                                    if (!isWritableBufferPointer(managedPointer0_)) {
                                        break nonForeign1;
                                    }
                                    // Asks the uncached library about foreign status each time,
                                    // since this path keeps no library instance.
                                    LLVMAsForeignLibrary foreignsLib = L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
                                    if (foreignsLib.isForeign(managedPointer0_)) {
                                        break nonForeign1;
                                    }
                                    // The handler call runs behind a boundary, so the uncached
                                    // lookup inside it stays out of compiled code.
                                    doNonForeign1Boundary(state_0, s2_, managedPointer0_, offset, value);
                                } finally {
                                    encapsulating.set(prev);
                                }
                                return;
                            }
                        }
                    }
                }
                // The fallback runs only if bit 4 is set and fallbackGuard confirms that neither
                // specialized path applies. A pointer that would suit a path not yet enabled fails
                // this test and respecializes instead.
                if ((state_0 & 0b10000) != 0 && fallbackGuard(pointer, offset, value)) {
                    unsupported(pointer, offset, value);
                    return;
                }
            }
            // No active path matched, so compiled code built on the current state is invalidated
            // before the state changes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(pointer, offset, value);
            return;
        }

        /**
         * Makes the uncached managed-path call outside compiled code. It fetches the uncached
         * library again instead of taking it from the caller; state_0 is passed in but not read.
         */
        @CompilerDirectives.TruffleBoundary
        private void doNonForeign1Boundary(int state_0, LLVMPolyglotWriteBufferByteNodeGen.NonForeign1Data s2_, LLVMManagedPointer managedPointer0_,
                        long offset, byte value) throws UnsupportedMessageException, InvalidBufferOffsetException {
            LLVMAsForeignLibrary foreignsLib = L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
            doNonForeign(managedPointer0_, offset, value, s2_.storeOffset, s2_.exception, foreignsLib);
        }

        /**
         * Chooses the path for this call's arguments, records it in the state and caches, and
         * calls that path's handler. Paths are tried in the same order as in execute. A writable
         * native pointer always takes the native path, and a managed pointer reaches the fallback
         * only when both managed paths reject it. Writes to stateBits are plain, and the fences
         * order cache contents before the caches are published.
         */
        private void executeAndSpecialize(LLVMPointer pointer, long offset, byte value) throws InvalidBufferOffsetException, UnsupportedMessageException {
            int state_0 = this.stateBits;
            // Leaving the AOT state: resetAOT zeroes stateBits and drops the native cache, and the
            // state is reread so specialization starts from zero.
            if ((state_0 & 0b1) != 0) {
                resetAOT();
                state_0 = this.stateBits;
            }
            // Native pointers are tested first, so a writable native pointer never reaches the
            // managed-pointer code below.
            if (LLVMTypes.isNativePointer(pointer)) {
                LLVMNativePointer pointer_ = LLVMTypes.asNativePointer(pointer);
                if (isWritableBufferPointer(pointer_)) {
                    LLVMPolyglotWriteBufferByteNodeGen.NativeData s0_;
                    // Each run of this branch builds a fresh native cache and replaces any earlier
                    // one.
                    s0_ = this.insert(new LLVMPolyglotWriteBufferByteNodeGen.NativeData());
                    BranchProfile exception = BranchProfile.create();
                    // A null profile is rejected here, at creation, with a descriptive error
                    // instead of failing later on use.
                    Objects.requireNonNull(exception,
                                    "Specialization 'doNative(LLVMNativePointer, long, byte, BranchProfile, LLVMI8OffsetStoreNode)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s0_.exception = exception;
                    s0_.storeOffset = s0_.insert(LLVMI8StoreNode.LLVMI8OffsetStoreNode.create());
                    // Makes the writes to the cache's fields visible before the cache is
                    // published. A concurrent execute that sees native_cache therefore does not
                    // see its fields unset.
                    VarHandle.storeStoreFence();
                    this.native_cache = s0_;
                    // Bit 1 enables the native path; for example, a fresh node goes from 0b00000
                    // to 0b00010.
                    state_0 = state_0 | 0b10;
                    this.stateBits = state_0;
                    doNative(pointer_, offset, value, exception, s0_.storeOffset);
                    return;
                }
            }
            // Managed pointers try the per-library chain first, then the uncached path.
            if (LLVMTypes.isManagedPointer(pointer)) {
                LLVMManagedPointer managedPointer0_ = LLVMTypes.asManagedPointer(pointer);
                // Once bit 3 is set, the chain is neither used nor grown, and every managed
                // pointer goes to the uncached path.
                if ((state_0 & 0b1000) == 0) {
                    // Retry loop for the compare-and-set below. Each pass rereads the head,
                    // recounts the chain, and then finds an entry, adds one, or gives up.
                    while (true) {
                        int count1_ = 0;
                        // Volatile read of the head, so entries added by other threads are seen.
                        // s1_original keeps it as the expected value for the compare-and-set.
                        LLVMPolyglotWriteBufferByteNodeGen.NonForeign0Data s1_ = NON_FOREIGN0_CACHE_UPDATER.getVolatile(this);
                        LLVMPolyglotWriteBufferByteNodeGen.NonForeign0Data s1_original = s1_;
                        // Looks for an entry that already handles this pointer while counting the
                        // entries it passes. For example, a chain of two with no match leaves s1_
                        // null and count1_ at 2.
                        while (s1_ != null) {
                            if (s1_.foreignsLib.accepts(managedPointer0_) && isWritableBufferPointer(managedPointer0_) && !(s1_.foreignsLib.isForeign(managedPointer0_))) {
                                break;
                            }
                            s1_ = s1_.next;
                            count1_++;
                        }
                        // No entry accepts the pointer, so a new one may be built, provided the
                        // guards and the size limit allow it.
                        if (s1_ == null) {
                            if (isWritableBufferPointer(managedPointer0_)) {
                                // Creates a library instance specialized to this pointer and
                                // adopts it. The foreign check right after is asked of this same
                                // instance, which the new entry would keep.
                                LLVMAsForeignLibrary foreignsLib = super.insert(L_L_V_M_AS_FOREIGN_LIBRARY_.create(managedPointer0_));
                                // A new entry is added only for a non-foreign pointer and only
                                // while the chain holds fewer than three entries. With count1_ at
                                // 3 nothing is added, s1_ stays null, and control moves on to the
                                // uncached path.
                                if (!(foreignsLib.isForeign(managedPointer0_)) && count1_ < (3)) {
                                    // The new entry points at the old head, so it goes to the
                                    // front of the chain.
                                    s1_ = super.insert(new LLVMPolyglotWriteBufferByteNodeGen.NonForeign0Data(s1_original));
                                    s1_.storeOffset = s1_.insert(LLVMI8StoreNode.LLVMI8OffsetStoreNode.create());
                                    BranchProfile exception = BranchProfile.create();
                                    Objects.requireNonNull(exception,
                                                    "Specialization 'doNonForeign(LLVMManagedPointer, long, byte, LLVMI8OffsetStoreNode, BranchProfile, LLVMAsForeignLibrary)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.exception = exception;
                                    Objects.requireNonNull(s1_.insert(foreignsLib),
                                                    "Specialization 'doNonForeign(LLVMManagedPointer, long, byte, LLVMI8OffsetStoreNode, BranchProfile, LLVMAsForeignLibrary)' cache 'foreignsLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.foreignsLib = foreignsLib;
                                    // If another thread replaced the head since it was read, the
                                    // search restarts against the new chain, and the entry built
                                    // here is not installed.
                                    if (!NON_FOREIGN0_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                        continue;
                                    }
                                    // Bit 2 enables the chain walk in execute.
                                    state_0 = state_0 | 0b100;
                                    this.stateBits = state_0;
                                }
                            }
                        }
                        // s1_ is non-null either because an existing entry matched or because a
                        // new one was installed; either way the handler gets that entry's caches.
                        if (s1_ != null) {
                            doNonForeign(managedPointer0_, offset, value, s1_.storeOffset, s1_.exception, s1_.foreignsLib);
                            return;
                        }
                        // No entry was found or added, so the loop ends and the uncached path is
                        // tried.
                        break;
                    }
                }
                LLVMAsForeignLibrary foreignsLib = null;
                // Same encapsulating-node handling as in execute, so the uncached calls below see
                // this node as their location.
                EncapsulatingNodeReference encapsulating = EncapsulatingNodeReference.getCurrent();
                Node prev = encapsulating.set(this);
                nonForeign1: {
                    try {
                        // These guards repeat those of the chain but use the uncached library;
                        // failing either breaks out to the fallback at the end.
                        if (!isWritableBufferPointer(managedPointer0_)) {
                            break nonForeign1;
                        }
                        foreignsLib = L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
                        if (foreignsLib.isForeign(managedPointer0_)) {
                            break nonForeign1;
                        }
                        // From here on, the uncached path replaces the chain for good.
                        LLVMPolyglotWriteBufferByteNodeGen.NonForeign1Data s2_ = this.insert(new LLVMPolyglotWriteBufferByteNodeGen.NonForeign1Data());
                        s2_.storeOffset = s2_.insert(LLVMI8StoreNode.LLVMI8OffsetStoreNode.create());
                        BranchProfile exception = BranchProfile.create();
                        Objects.requireNonNull(exception,
                                        "Specialization 'doNonForeign(LLVMManagedPointer, long, byte, LLVMI8OffsetStoreNode, BranchProfile, LLVMAsForeignLibrary)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s2_.exception = exception;
                        // Orders the new cache's fields before the cache is published.
                        VarHandle.storeStoreFence();
                        this.nonForeign1_cache = s2_;
                        // Drops the chain, so its entries are no longer referenced from this node.
                        this.nonForeign0_cache = null;
                        // Mask 0xfffffffb clears bit 2 and 0b1000 sets bit 3. For example, 0b00110
                        // becomes 0b01010, and execute stops walking the chain.
                        state_0 = (state_0 & 0xfffffffb) | 0b1000;
                        this.stateBits = state_0;
                        // This first call passes the uncached library fetched above directly,
                        // without the boundary, because every caller of this method reaches it in
                        // the interpreter.
                        doNonForeign(managedPointer0_, offset, value, s2_.storeOffset, exception, foreignsLib);
                    } finally {
                        encapsulating.set(prev);
                    }
                    return;
                }
            }
            // Nothing else applies, so bit 4 enables the fallback. For example, a fresh node whose
            // first pointer is a foreign managed pointer goes from 0 to 0b10000.
            state_0 = state_0 | 0b10000;
            this.stateBits = state_0;
            unsupported(pointer, offset, value);
            return;
        }

        /**
         * Reports how specialized the node is, from the path bits. No bit set means uninitialized.
         * Exactly one path with at most one chain entry means monomorphic. Anything else is
         * polymorphic.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = this.stateBits;
            if ((state_0 & 0b11110) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // x & (x - 1) clears the lowest set bit, so the result is zero only when a single
                // path bit is set. For example, 0b00100 gives 0b00100 & 0b00011 = 0, while 0b10010
                // gives 0b10000.
                if (((state_0 & 0b11110) & ((state_0 & 0b11110) - 1)) == 0) {
                    LLVMPolyglotWriteBufferByteNodeGen.NonForeign0Data s1_ = this.nonForeign0_cache;
                    // Even a single active path counts as polymorphic once the chain holds two or
                    // more entries.
                    if ((s1_ == null || s1_.next == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Puts the node into an ahead-of-time state in which the native path and the fallback are
         * active before any call. Only the native cache is built. A managed pointer that a managed
         * path would accept then fails fallbackGuard in compiled code, and through the interpreter
         * it triggers resetAOT and normal specialization.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            // When the node can be adopted, the caller must hold its lock; the cast assumes that
            // lock is a ReentrantLock.
            assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            // A node that is already prepared is left as it is.
            if ((this.stateBits & 0b1) != 0) {
                return;
            }
            LLVMPolyglotWriteBufferByteNodeGen.NativeData s0_;
            s0_ = this.insert(new LLVMPolyglotWriteBufferByteNodeGen.NativeData());
            BranchProfile exception = BranchProfile.create();
            Objects.requireNonNull(exception,
                            "Specialization 'doNative(LLVMNativePointer, long, byte, BranchProfile, LLVMI8OffsetStoreNode)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s0_.exception = exception;
            s0_.storeOffset = s0_.insert(LLVMI8StoreNode.LLVMI8OffsetStoreNode.create());
            // Disables the profile, leaving it in its generic state, so the branch it guards is
            // treated as reached instead of being cut from compiled code on first use.
            s0_.exception.disable();
            VarHandle.storeStoreFence();
            this.native_cache = s0_;
            // Preparation continues into the store child, which the cast requires to support it.
            assert NodeUtil.assertRecursion(s0_.storeOffset, 1);
            ((GenerateAOT.Provider) s0_.storeOffset).prepareForAOT(language, root);
            // Sets bits 1 and 4, then bit 0, giving 0b10011. getCost then reports polymorphic,
            // since two path bits are set.
            this.stateBits = this.stateBits | 0b10;
            this.stateBits = this.stateBits | 0b10000;
            int state_0 = this.stateBits;
            this.stateBits = state_0 | 0b1;
            return;
        }

        /**
         * Leaves the AOT state by clearing every bit and the native cache, so executeAndSpecialize
         * rebuilds only what real calls need. A node without bit 0 is left untouched.
         */
        private void resetAOT() {
            int state_0 = this.stateBits;
            if ((state_0 & 0b1) == 0) {
                return;
            }
            // Zeroing the whole word also drops bit 0, so later calls take the normal path through
            // execute.
            this.stateBits = 0;
            this.native_cache = null;
        }

        /**
         * Returns a new unspecialized node with empty state; each call gives a separate instance.
         */
        @NeverDefault
        public static LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferByteNode create() {
            return new LLVMPolyglotWriteBufferByteNodeGen();
        }

        /**
         * Returns the one shared Uncached instance instead of a new node.
         */
        @NeverDefault
        public static LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferByteNode getUncached() {
            return UNCACHED;
        }

        @GeneratedBy(LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferByteNode.class)
        @DenyReplace
        private static final class NativeData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal BranchProfile exception;
            @Node.Child LLVMI8StoreNode.LLVMI8OffsetStoreNode storeOffset;

            /**
             * Reports no cost of its own, so only the owning node's cost is counted.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * One chain entry for managed pointers. It holds a library instance specialized when the
         * entry was created, plus its own store node and profile.
         */
        @GeneratedBy(LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferByteNode.class)
        @DenyReplace
        private static final class NonForeign0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child LLVMPolyglotWriteBufferByteNodeGen.NonForeign0Data next;
            @Node.Child LLVMI8StoreNode.LLVMI8OffsetStoreNode storeOffset;
            @CompilerDirectives.CompilationFinal BranchProfile exception;
            @Node.Child LLVMAsForeignLibrary foreignsLib;

            /**
             * Takes the current head as next, so each new entry is prepended.
             */
            NonForeign0Data(LLVMPolyglotWriteBufferByteNodeGen.NonForeign0Data next) {
                this.next = next;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Cache for the uncached managed path. It holds no library, because the uncached library
         * is fetched on every call.
         */
        @GeneratedBy(LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferByteNode.class)
        @DenyReplace
        private static final class NonForeign1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child LLVMI8StoreNode.LLVMI8OffsetStoreNode storeOffset;
            @CompilerDirectives.CompilationFinal BranchProfile exception;

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Stateless variant returned by getUncached. It has no caches and no state, and each call
         * runs every guard again with the uncached profile, store node and library.
         */
        @GeneratedBy(LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferByteNode.class)
        @DenyReplace
        private static final class Uncached extends LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferByteNode {

            /**
             * Uses the same guard order as the cached node: native, then non-foreign managed, then
             * unsupported. The whole method sits behind a boundary, so none of it is compiled into
             * the caller.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public void execute(LLVMPointer pointer, long offset, byte value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                if (LLVMTypes.isNativePointer(pointer)) {
                    LLVMNativePointer pointer_ = LLVMTypes.asNativePointer(pointer);
                    if (isWritableBufferPointer(pointer_)) {
                        doNative(pointer_, offset, value, BranchProfile.getUncached(), LLVMI8StoreNodeGen.LLVMI8OffsetStoreNodeGen.getUncached());
                        return;
                    }
                }
                if (LLVMTypes.isManagedPointer(pointer)) {
                    LLVMManagedPointer managedPointer0_ = LLVMTypes.asManagedPointer(pointer);
                    // Fetches the uncached library for this pointer once for the foreign check and
                    // once more for the argument passed to doNonForeign.
                    if (isWritableBufferPointer(managedPointer0_) && !(L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached(managedPointer0_).isForeign(managedPointer0_))) {
                        doNonForeign(managedPointer0_, offset, value, LLVMI8StoreNodeGen.LLVMI8OffsetStoreNodeGen.getUncached(), BranchProfile.getUncached(), (L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached(managedPointer0_)));
                        return;
                    }
                }
                // Anything else, including a writable foreign managed pointer, goes to
                // unsupported.
                unsupported(pointer, offset, value);
            }

            /**
             * Always megamorphic, since this node handles every pointer kind without specializing.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Not adoptable, so it is never inserted into a tree and one instance can be shared.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Node for 16-bit short values. It has the same paths and state layout as the byte node, but
     * each call also carries a ByteOrder that every handler receives unchanged. The cached store
     * child is the 16-bit offset store node.
     */
    @GeneratedBy(LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferShortNode.class)
    public static final class LLVMPolyglotWriteBufferShortNodeGen extends LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferShortNode implements GenerateAOT.Provider {

        /**
         * Handle used in executeAndSpecialize for volatile reads and compare-and-set of the chain
         * head.
         */
        static final InlineSupport.ReferenceField<LLVMPolyglotWriteBufferShortNodeGen.NonForeign0Data> NON_FOREIGN0_CACHE_UPDATER = InlineSupport.ReferenceField.create(
                        MethodHandles.lookup(), "nonForeign0_cache", LLVMPolyglotWriteBufferShortNodeGen.NonForeign0Data.class);

        // bit 0: AOT prepared, bit 1: doNative, bit 2: doNonForeign with cached libraries,
        // bit 3: doNonForeign with the uncached library, bit 4: unsupported
        @CompilerDirectives.CompilationFinal private int stateBits;

        /**
         * Native-path cache. It is published only after its fields are set, and resetAOT clears
         * it.
         */
        @Node.Child private LLVMPolyglotWriteBufferShortNodeGen.NativeData native_cache;
        /**
         * Chain of at most three managed-pointer caches, with the newest at the head. It is
         * cleared when bit 3 takes over.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private LLVMPolyglotWriteBufferShortNodeGen.NonForeign0Data nonForeign0_cache;
        /**
         * Managed-path cache for the uncached library; it is present once bit 3 has been set.
         */
        @Node.Child private LLVMPolyglotWriteBufferShortNodeGen.NonForeign1Data nonForeign1_cache;

        private static final LLVMPolyglotWriteBufferShortNodeGen.Uncached UNCACHED = new LLVMPolyglotWriteBufferShortNodeGen.Uncached();

        /**
         * Fallback guard for short values. It is true only when neither the writable native check
         * nor the writable non-foreign managed check holds; byteOrder, offset and value play no
         * part.
         */
        private boolean fallbackGuard(LLVMPointer pointer, ByteOrder byteOrder, long offset, short value) {
            if (LLVMTypes.isNativePointer(pointer)) {
                LLVMNativePointer nativePointer = LLVMTypes.asNativePointer(pointer);
                if (isWritableBufferPointer(nativePointer)) {
                    return false;
                }
            }
            if (LLVMTypes.isManagedPointer(pointer)) {
                LLVMManagedPointer managedPointer = LLVMTypes.asManagedPointer(pointer);
                // Foreign status comes from the uncached library here, so this guard agrees with
                // the uncached managed path.
                if (isWritableBufferPointer(managedPointer) && !L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached().isForeign(managedPointer)) {
                    return false;
                }
            }
            return true;
        }

        private LLVMPolyglotWriteBufferShortNodeGen() {
        }

        /**
         * Dispatches on one state snapshot: native, then the chain, then the uncached managed
         * path, then the fallback. The first path whose bit is set and whose guard holds handles
         * the call. A miss on all of them respecializes.
         */
        @ExplodeLoop
        @Override
        public void execute(LLVMPointer pointer, ByteOrder byteOrder, long offset, short value) throws UnsupportedMessageException, InvalidBufferOffsetException {
            int state_0 = this.stateBits;
            // An AOT-prepared node running in the interpreter always respecializes, which first
            // resets the prepared state.
            if (CompilerDirectives.inInterpreter() && (state_0 & 0b1) != 0) {
                executeAndSpecialize(pointer, byteOrder, offset, value);
                return;
            }
            if ((state_0 & 0b11110) != 0) {
                // Native path: bit 1 plus a writable native pointer; byteOrder goes to doNative as
                // given.
                if ((state_0 & 0b10) != 0 && LLVMTypes.isNativePointer(pointer)) {
                    LLVMNativePointer pointer_ = LLVMTypes.asNativePointer(pointer);
                    LLVMPolyglotWriteBufferShortNodeGen.NativeData s0_ = this.native_cache;
                    if (s0_ != null && isWritableBufferPointer(pointer_)) {
                        doNative(pointer_, byteOrder, offset, value, s0_.exception, s0_.storeOffset);
                        return;
                    }
                }
                if ((state_0 & 0b1100) != 0 && LLVMTypes.isManagedPointer(pointer)) {
                    LLVMManagedPointer managedPointer0_ = LLVMTypes.asManagedPointer(pointer);
                    if ((state_0 & 0b100) != 0) {
                        LLVMPolyglotWriteBufferShortNodeGen.NonForeign0Data s1_ = this.nonForeign0_cache;
                        // Each chain entry asks its own library whether it accepts the pointer
                        // before writability and foreign status are tested. The walk is unrolled
                        // for compilation.
                        while (s1_ != null) {
                            if (s1_.foreignsLib.accepts(managedPointer0_) && isWritableBufferPointer(managedPointer0_) && !(s1_.foreignsLib.isForeign(managedPointer0_))) {
                                doNonForeign(managedPointer0_, byteOrder, offset, value, s1_.storeOffset, s1_.exception, s1_.foreignsLib);
                                return;
                            }
                            s1_ = s1_.next;
                        }
                    }
                    if ((state_0 & 0b1000) != 0) {
                        LLVMPolyglotWriteBufferShortNodeGen.NonForeign1Data s2_ = this.nonForeign1_cache;
                        if (s2_ != null) {
                            // Makes this node the encapsulating node around the uncached library
                            // calls and restores the previous one in finally.
                            EncapsulatingNodeReference encapsulating = EncapsulatingNodeReference.getCurrent();
                            Node prev = encapsulating.set(this);
                            nonForeign1: {
                                try {
                                    if (!isWritableBufferPointer(managedPointer0_)) {
                                        break nonForeign1;
                                    }
                                    LLVMAsForeignLibrary foreignsLib = L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
                                    if (foreignsLib.isForeign(managedPointer0_)) {
                                        break nonForeign1;
                                    }
                                    // The uncached managed call crosses a boundary, keeping the
                                    // library lookup out of compiled code.
                                    doNonForeign1Boundary(state_0, s2_, managedPointer0_, byteOrder, offset, value);
                                } finally {
                                    encapsulating.set(prev);
                                }
                                return;
                            }
                        }
                    }
                }
                // Runs the fallback only when bit 4 is set and no specialized guard holds.
                if ((state_0 & 0b10000) != 0 && fallbackGuard(pointer, byteOrder, offset, value)) {
                    unsupported(pointer, byteOrder, offset, value);
                    return;
                }
            }
            // Invalidates compiled code before the state changes, so code built on the old state
            // is not reused.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(pointer, byteOrder, offset, value);
            return;
        }

        /**
         * Boundary for the uncached managed short call; it looks up the uncached library itself.
         */
        @CompilerDirectives.TruffleBoundary
        private void doNonForeign1Boundary(int state_0, LLVMPolyglotWriteBufferShortNodeGen.NonForeign1Data s2_, LLVMManagedPointer managedPointer0_,
                        ByteOrder byteOrder, long offset, short value) throws UnsupportedMessageException, InvalidBufferOffsetException {
            LLVMAsForeignLibrary foreignsLib = L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
            doNonForeign(managedPointer0_, byteOrder, offset, value, s2_.storeOffset, s2_.exception, foreignsLib);
        }

        /**
         * Specializes for the given pointer and dispatches the short. A writable native pointer
         * always gets a new native cache. A managed one is first matched in the chain or added to
         * it, and only when that fails does the uncached path take over. Anything else enables the
         * fallback.
         */
        private void executeAndSpecialize(LLVMPointer pointer, ByteOrder byteOrder, long offset, short value) throws InvalidBufferOffsetException, UnsupportedMessageException {
            int state_0 = this.stateBits;
            // Drops the AOT state before specializing, then rereads the state.
            if ((state_0 & 0b1) != 0) {
                resetAOT();
                state_0 = this.stateBits;
            }
            if (LLVMTypes.isNativePointer(pointer)) {
                LLVMNativePointer pointer_ = LLVMTypes.asNativePointer(pointer);
                if (isWritableBufferPointer(pointer_)) {
                    LLVMPolyglotWriteBufferShortNodeGen.NativeData s0_;
                    s0_ = this.insert(new LLVMPolyglotWriteBufferShortNodeGen.NativeData());
                    BranchProfile exception = BranchProfile.create();
                    Objects.requireNonNull(exception,
                                    "Specialization 'doNative(LLVMNativePointer, ByteOrder, long, short, BranchProfile, LLVMI16OffsetStoreNode)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s0_.exception = exception;
                    s0_.storeOffset = s0_.insert(LLVMI16StoreNode.LLVMI16OffsetStoreNode.create());
                    // Fence so that the cache's profile and store node are visible before
                    // native_cache points at the cache.
                    VarHandle.storeStoreFence();
                    this.native_cache = s0_;
                    // Adds bit 1 and leaves the other bits as they were; for example, 0b10000
                    // becomes 0b10010 when a fallback call came first.
                    state_0 = state_0 | 0b10;
                    this.stateBits = state_0;
                    doNative(pointer_, byteOrder, offset, value, exception, s0_.storeOffset);
                    return;
                }
            }
            if (LLVMTypes.isManagedPointer(pointer)) {
                LLVMManagedPointer managedPointer0_ = LLVMTypes.asManagedPointer(pointer);
                if ((state_0 & 0b1000) == 0) {
                    while (true) {
                        int count1_ = 0;
                        // Snapshot of the chain head, kept as the expected value for the
                        // compare-and-set below.
                        LLVMPolyglotWriteBufferShortNodeGen.NonForeign0Data s1_ = NON_FOREIGN0_CACHE_UPDATER.getVolatile(this);
                        LLVMPolyglotWriteBufferShortNodeGen.NonForeign0Data s1_original = s1_;
                        // Counts the entries walked until a match; when nothing matches, count1_
                        // ends at the chain length.
                        while (s1_ != null) {
                            if (s1_.foreignsLib.accepts(managedPointer0_) && isWritableBufferPointer(managedPointer0_) && !(s1_.foreignsLib.isForeign(managedPointer0_))) {
                                break;
                            }
                            s1_ = s1_.next;
                            count1_++;
                        }
                        if (s1_ == null) {
                            if (isWritableBufferPointer(managedPointer0_)) {
                                LLVMAsForeignLibrary foreignsLib = super.insert(L_L_V_M_AS_FOREIGN_LIBRARY_.create(managedPointer0_));
                                // Adds an entry only if the new library reports the pointer as not
                                // foreign and fewer than three entries exist. When three entries
                                // exist and none accepts the pointer, count1_ is 3 and the
                                // uncached path is tried instead.
                                if (!(foreignsLib.isForeign(managedPointer0_)) && count1_ < (3)) {
                                    s1_ = super.insert(new LLVMPolyglotWriteBufferShortNodeGen.NonForeign0Data(s1_original));
                                    s1_.storeOffset = s1_.insert(LLVMI16StoreNode.LLVMI16OffsetStoreNode.create());
                                    BranchProfile exception = BranchProfile.create();
                                    Objects.requireNonNull(exception,
                                                    "Specialization 'doNonForeign(LLVMManagedPointer, ByteOrder, long, short, LLVMI16OffsetStoreNode, BranchProfile, LLVMAsForeignLibrary)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.exception = exception;
                                    Objects.requireNonNull(s1_.insert(foreignsLib),
                                                    "Specialization 'doNonForeign(LLVMManagedPointer, ByteOrder, long, short, LLVMI16OffsetStoreNode, BranchProfile, LLVMAsForeignLibrary)' cache 'foreignsLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.foreignsLib = foreignsLib;
                                    // Losing the race to another thread restarts the loop against
                                    // the chain that thread installed.
                                    if (!NON_FOREIGN0_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                        continue;
                                    }
                                    // Bit 2 marks the chain as active for execute.
                                    state_0 = state_0 | 0b100;
                                    this.stateBits = state_0;
                                }
                            }
                        }
                        if (s1_ != null) {
                            doNonForeign(managedPointer0_, byteOrder, offset, value, s1_.storeOffset, s1_.exception, s1_.foreignsLib);
                            return;
                        }
                        break;
                    }
                }
                LLVMAsForeignLibrary foreignsLib = null;
                EncapsulatingNodeReference encapsulating = EncapsulatingNodeReference.getCurrent();
                Node prev = encapsulating.set(this);
                nonForeign1: {
                    try {
                        // Same writable and non-foreign guards as the chain, asked of the uncached
                        // library; failing either leads to the fallback.
                        if (!isWritableBufferPointer(managedPointer0_)) {
                            break nonForeign1;
                        }
                        foreignsLib = L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
                        if (foreignsLib.isForeign(managedPointer0_)) {
                            break nonForeign1;
                        }
                        LLVMPolyglotWriteBufferShortNodeGen.NonForeign1Data s2_ = this.insert(new LLVMPolyglotWriteBufferShortNodeGen.NonForeign1Data());
                        s2_.storeOffset = s2_.insert(LLVMI16StoreNode.LLVMI16OffsetStoreNode.create());
                        BranchProfile exception = BranchProfile.create();
                        Objects.requireNonNull(exception,
                                        "Specialization 'doNonForeign(LLVMManagedPointer, ByteOrder, long, short, LLVMI16OffsetStoreNode, BranchProfile, LLVMAsForeignLibrary)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s2_.exception = exception;
                        VarHandle.storeStoreFence();
                        // Publishing the uncached cache and dropping the chain together move every
                        // managed pointer to one path.
                        this.nonForeign1_cache = s2_;
                        this.nonForeign0_cache = null;
                        // Mask 0xfffffffb removes bit 2 and 0b1000 adds bit 3; for example,
                        // 0b00100 becomes 0b01000.
                        state_0 = (state_0 & 0xfffffffb) | 0b1000;
                        this.stateBits = state_0;
                        doNonForeign(managedPointer0_, byteOrder, offset, value, s2_.storeOffset, exception, foreignsLib);
                    } finally {
                        encapsulating.set(prev);
                    }
                    return;
                }
            }
            // Fallback: bit 4 is added, and unsupported receives all four arguments, byteOrder
            // included.
            state_0 = state_0 | 0b10000;
            this.stateBits = state_0;
            unsupported(pointer, byteOrder, offset, value);
            return;
        }

        /**
         * No path bits means uninitialized. One path bit with a chain of at most one entry means
         * monomorphic. Otherwise the node is polymorphic.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = this.stateBits;
            if ((state_0 & 0b11110) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Single-bit test on the masked bits. For example, 0b01000 & 0b00111 = 0 means one
                // path, while 0b01010 & 0b01001 = 0b01000 means two paths.
                if (((state_0 & 0b11110) & ((state_0 & 0b11110) - 1)) == 0) {
                    LLVMPolyglotWriteBufferShortNodeGen.NonForeign0Data s1_ = this.nonForeign0_cache;
                    if ((s1_ == null || s1_.next == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Prepares the node for ahead-of-time use. It builds the native cache with a disabled
         * profile, prepares the 16-bit store child, and marks the native and fallback paths active
         * with bit 0 set.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            // An adoptable node must be prepared while this thread holds its lock.
            assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            if ((this.stateBits & 0b1) != 0) {
                return;
            }
            LLVMPolyglotWriteBufferShortNodeGen.NativeData s0_;
            s0_ = this.insert(new LLVMPolyglotWriteBufferShortNodeGen.NativeData());
            BranchProfile exception = BranchProfile.create();
            Objects.requireNonNull(exception,
                            "Specialization 'doNative(LLVMNativePointer, ByteOrder, long, short, BranchProfile, LLVMI16OffsetStoreNode)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s0_.exception = exception;
            s0_.storeOffset = s0_.insert(LLVMI16StoreNode.LLVMI16OffsetStoreNode.create());
            // A disabled profile stays generic, so the prepared branch is not cut on first use.
            s0_.exception.disable();
            VarHandle.storeStoreFence();
            this.native_cache = s0_;
            assert NodeUtil.assertRecursion(s0_.storeOffset, 1);
            ((GenerateAOT.Provider) s0_.storeOffset).prepareForAOT(language, root);
            // The state ends as 0b10011: native, fallback and AOT.
            this.stateBits = this.stateBits | 0b10;
            this.stateBits = this.stateBits | 0b10000;
            int state_0 = this.stateBits;
            this.stateBits = state_0 | 0b1;
            return;
        }

        /**
         * Undoes what prepareForAOT set, but only when bit 0 is set.
         */
        private void resetAOT() {
            int state_0 = this.stateBits;
            if ((state_0 & 0b1) == 0) {
                return;
            }
            this.stateBits = 0;
            this.native_cache = null;
        }

        /**
         * New node with empty state and no caches.
         */
        @NeverDefault
        public static LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferShortNode create() {
            return new LLVMPolyglotWriteBufferShortNodeGen();
        }

        /**
         * Shared stateless instance for callers that do not specialize.
         */
        @NeverDefault
        public static LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferShortNode getUncached() {
            return UNCACHED;
        }

        /**
         * Native-path cache holding the profile and the 16-bit offset store node.
         */
        @GeneratedBy(LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferShortNode.class)
        @DenyReplace
        private static final class NativeData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal BranchProfile exception;
            @Node.Child LLVMI16StoreNode.LLVMI16OffsetStoreNode storeOffset;

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Chain entry with its own library, store node and profile; next links to the older
         * entries.
         */
        @GeneratedBy(LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferShortNode.class)
        @DenyReplace
        private static final class NonForeign0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child LLVMPolyglotWriteBufferShortNodeGen.NonForeign0Data next;
            @Node.Child LLVMI16StoreNode.LLVMI16OffsetStoreNode storeOffset;
            @CompilerDirectives.CompilationFinal BranchProfile exception;
            @Node.Child LLVMAsForeignLibrary foreignsLib;

            NonForeign0Data(LLVMPolyglotWriteBufferShortNodeGen.NonForeign0Data next) {
                this.next = next;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Uncached managed-path cache holding only a store node and a profile.
         */
        @GeneratedBy(LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferShortNode.class)
        @DenyReplace
        private static final class NonForeign1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child LLVMI16StoreNode.LLVMI16OffsetStoreNode storeOffset;
            @CompilerDirectives.CompilationFinal BranchProfile exception;

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Shared stateless node for short values. Each call reruns every guard and uses the
         * uncached profile, store node and library.
         */
        @GeneratedBy(LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferShortNode.class)
        @DenyReplace
        private static final class Uncached extends LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferShortNode {

            @CompilerDirectives.TruffleBoundary
            @Override
            public void execute(LLVMPointer pointer, ByteOrder byteOrder, long offset, short value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                if (LLVMTypes.isNativePointer(pointer)) {
                    LLVMNativePointer pointer_ = LLVMTypes.asNativePointer(pointer);
                    if (isWritableBufferPointer(pointer_)) {
                        doNative(pointer_, byteOrder, offset, value, BranchProfile.getUncached(), LLVMI16StoreNodeGen.LLVMI16OffsetStoreNodeGen.getUncached());
                        return;
                    }
                }
                if (LLVMTypes.isManagedPointer(pointer)) {
                    LLVMManagedPointer managedPointer0_ = LLVMTypes.asManagedPointer(pointer);
                    // Two uncached library lookups for the same pointer: one for the foreign check
                    // and one passed to doNonForeign.
                    if (isWritableBufferPointer(managedPointer0_) && !(L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached(managedPointer0_).isForeign(managedPointer0_))) {
                        doNonForeign(managedPointer0_, byteOrder, offset, value, LLVMI16StoreNodeGen.LLVMI16OffsetStoreNodeGen.getUncached(), BranchProfile.getUncached(),
                                        (L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached(managedPointer0_)));
                        return;
                    }
                }
                // Pointers that neither path accepts go to unsupported with their byte order.
                unsupported(pointer, byteOrder, offset, value);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Not adoptable, which lets one instance serve every caller.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Node for 32-bit int values. Its paths, state bits and caches mirror the short node, with the
     * 32-bit offset store node as the cached child and a ByteOrder passed through to every
     * handler.
     */
    @GeneratedBy(LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferIntNode.class)
    public static final class LLVMPolyglotWriteBufferIntNodeGen extends LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferIntNode implements GenerateAOT.Provider {

        /**
         * Lets executeAndSpecialize swap the chain head atomically; a failed swap sends it back to
         * reread the chain.
         */
        static final InlineSupport.ReferenceField<LLVMPolyglotWriteBufferIntNodeGen.NonForeign0Data> NON_FOREIGN0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                        "nonForeign0_cache", LLVMPolyglotWriteBufferIntNodeGen.NonForeign0Data.class);

        // bit 0: AOT prepared, bit 1: doNative, bit 2: doNonForeign with cached libraries,
        // bit 3: doNonForeign with the uncached library, bit 4: unsupported
        @CompilerDirectives.CompilationFinal private int stateBits;

        /**
         * Native cache; null until the native path is first taken or the node is prepared ahead of
         * time.
         */
        @Node.Child private LLVMPolyglotWriteBufferIntNodeGen.NativeData native_cache;
        /**
         * Library-specific managed caches, prepended so the most recent one is checked first.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private LLVMPolyglotWriteBufferIntNodeGen.NonForeign0Data nonForeign0_cache;
        /**
         * Single uncached-library managed cache. Installing it goes together with clearing the
         * chain and bit 2.
         */
        @Node.Child private LLVMPolyglotWriteBufferIntNodeGen.NonForeign1Data nonForeign1_cache;

        /**
         * One stateless instance shared by every getUncached caller.
         */
        private static final LLVMPolyglotWriteBufferIntNodeGen.Uncached UNCACHED = new LLVMPolyglotWriteBufferIntNodeGen.Uncached();

        /**
         * Returns true only when a call fits neither specialized path. It is evaluated only after
         * bit 4 is set, so the fallback never captures a pointer that the native or non-foreign
         * managed path could take.
         */
        private boolean fallbackGuard(LLVMPointer pointer, ByteOrder byteOrder, long offset, int value) {
            if (LLVMTypes.isNativePointer(pointer)) {
                LLVMNativePointer nativePointer = LLVMTypes.asNativePointer(pointer);
                if (isWritableBufferPointer(nativePointer)) {
                    return false;
                }
            }
            if (LLVMTypes.isManagedPointer(pointer)) {
                LLVMManagedPointer managedPointer = LLVMTypes.asManagedPointer(pointer);
                // A writable managed pointer that the uncached library reports as foreign still
                // counts as a fallback case.
                if (isWritableBufferPointer(managedPointer) && !L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached().isForeign(managedPointer)) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Construction goes through create.
         */
        private LLVMPolyglotWriteBufferIntNodeGen() {
        }

        /**
         * Compiled and interpreted entry point. The paths enabled in the state are tried in fixed
         * order, and the first match calls its handler with the cached store node and profile. A
         * call that matches none invalidates and respecializes.
         */
        @ExplodeLoop
        @Override
        public void execute(LLVMPointer pointer, ByteOrder byteOrder, long offset, int value) throws UnsupportedMessageException, InvalidBufferOffsetException {
            int state_0 = this.stateBits;
            // Bit 0 means the node was prepared ahead of time; in the interpreter that state is
            // discarded on the first call.
            if (CompilerDirectives.inInterpreter() && (state_0 & 0b1) != 0) {
                executeAndSpecialize(pointer, byteOrder, offset, value);
                return;
            }
            // No path bits yet means there is nothing to try, so control goes straight to
            // respecialization.
            if ((state_0 & 0b11110) != 0) {
                if ((state_0 & 0b10) != 0 && LLVMTypes.isNativePointer(pointer)) {
                    LLVMNativePointer pointer_ = LLVMTypes.asNativePointer(pointer);
                    LLVMPolyglotWriteBufferIntNodeGen.NativeData s0_ = this.native_cache;
                    if (s0_ != null && isWritableBufferPointer(pointer_)) {
                        // The native handler receives the cached profile and the 32-bit store
                        // node.
                        doNative(pointer_, byteOrder, offset, value, s0_.exception, s0_.storeOffset);
                        return;
                    }
                }
                // Checks the managed-pointer bits before casting, so non-managed pointers skip
                // both managed paths.
                if ((state_0 & 0b1100) != 0 && LLVMTypes.isManagedPointer(pointer)) {
                    LLVMManagedPointer managedPointer0_ = LLVMTypes.asManagedPointer(pointer);
                    if ((state_0 & 0b100) != 0) {
                        LLVMPolyglotWriteBufferIntNodeGen.NonForeign0Data s1_ = this.nonForeign0_cache;
                        // Each entry's library must accept the pointer; entries built for other
                        // libraries are skipped rather than used.
                        while (s1_ != null) {
                            if (s1_.foreignsLib.accepts(managedPointer0_) && isWritableBufferPointer(managedPointer0_) && !(s1_.foreignsLib.isForeign(managedPointer0_))) {
                                doNonForeign(managedPointer0_, byteOrder, offset, value, s1_.storeOffset, s1_.exception, s1_.foreignsLib);
                                return;
                            }
                            s1_ = s1_.next;
                        }
                    }
                    // Reached when the chain is disabled or empty, or when no entry matched.
                    if ((state_0 & 0b1000) != 0) {
                        LLVMPolyglotWriteBufferIntNodeGen.NonForeign1Data s2_ = this.nonForeign1_cache;
                        if (s2_ != null) {
                            // Records this node for the uncached library calls and puts the
                            // earlier node back in finally.
                            EncapsulatingNodeReference encapsulating = EncapsulatingNodeReference.getCurrent();
                            Node prev = encapsulating.set(this);
                            nonForeign1: {
                                try {
                                    // Not writable: leave the block and try the fallback.
                                    if (!isWritableBufferPointer(managedPointer0_)) {
                                        break nonForeign1;
                                    }
                                    LLVMAsForeignLibrary foreignsLib = L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
                                    if (foreignsLib.isForeign(managedPointer0_)) {
                                        break nonForeign1;
                                    }
                                    // Boundary call; the uncached library is looked up again
                                    // inside it.
                                    doNonForeign1Boundary(state_0, s2_, managedPointer0_, byteOrder, offset, value);
                                } finally {
                                    encapsulating.set(prev);
                                }
                                return;
                            }
                        }
                    }
                }
                // The fallback needs both its bit and a passing guard; otherwise the call
                // respecializes.
                if ((state_0 & 0b10000) != 0 && fallbackGuard(pointer, byteOrder, offset, value)) {
                    unsupported(pointer, byteOrder, offset, value);
                    return;
                }
            }
            // Leaves compiled code and invalidates it before any state changes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(pointer, byteOrder, offset, value);
            return;
        }

        /**
         * Runs the uncached managed int call outside compiled code with a freshly fetched uncached
         * library.
         */
        @CompilerDirectives.TruffleBoundary
        private void doNonForeign1Boundary(int state_0, LLVMPolyglotWriteBufferIntNodeGen.NonForeign1Data s2_, LLVMManagedPointer managedPointer0_,
                        ByteOrder byteOrder, long offset, int value) throws UnsupportedMessageException, InvalidBufferOffsetException {
            LLVMAsForeignLibrary foreignsLib = L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
            doNonForeign(managedPointer0_, byteOrder, offset, value, s2_.storeOffset, s2_.exception, foreignsLib);
        }

        /**
         * Picks a path for the current int call and enables it. The native path is taken for any
         * writable native pointer. For managed pointers, the chain is searched or extended up to
         * three entries, then the uncached path is installed. Otherwise bit 4 is set.
         */
        private void executeAndSpecialize(LLVMPointer pointer, ByteOrder byteOrder, long offset, int value) throws InvalidBufferOffsetException, UnsupportedMessageException {
            int state_0 = this.stateBits;
            // Resets AOT state first, so the prepared native cache is not kept by accident.
            if ((state_0 & 0b1) != 0) {
                resetAOT();
                state_0 = this.stateBits;
            }
            if (LLVMTypes.isNativePointer(pointer)) {
                LLVMNativePointer pointer_ = LLVMTypes.asNativePointer(pointer);
                // A writable native pointer always goes to the native path, whatever else the
                // state holds.
                if (isWritableBufferPointer(pointer_)) {
                    LLVMPolyglotWriteBufferIntNodeGen.NativeData s0_;
                    // Builds and adopts a new native cache; its store child is the 32-bit offset
                    // store node.
                    s0_ = this.insert(new LLVMPolyglotWriteBufferIntNodeGen.NativeData());
                    BranchProfile exception = BranchProfile.create();
                    Objects.requireNonNull(exception,
                                    "Specialization 'doNative(LLVMNativePointer, ByteOrder, long, int, BranchProfile, LLVMI32OffsetStoreNode)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s0_.exception = exception;
                    s0_.storeOffset = s0_.insert(LLVMI32StoreNode.LLVMI32OffsetStoreNode.create());
                    // Fields first, then the reference, so readers never see a half-built cache.
                    VarHandle.storeStoreFence();
                    this.native_cache = s0_;
                    // Bit 1 is ORed in; for example, 0b00100 becomes 0b00110 once the node has
                    // seen managed and native pointers.
                    state_0 = state_0 | 0b10;
                    this.stateBits = state_0;
                    doNative(pointer_, byteOrder, offset, value, exception, s0_.storeOffset);
                    return;
                }
            }
            if (LLVMTypes.isManagedPointer(pointer)) {
                LLVMManagedPointer managedPointer0_ = LLVMTypes.asManagedPointer(pointer);
                // Bit 3 already set means the chain was given up, so only the uncached path is
                // considered.
                if ((state_0 & 0b1000) == 0) {
                    while (true) {
                        int count1_ = 0;
                        // Current head, read with volatile semantics so that entries from other
                        // threads are included.
                        LLVMPolyglotWriteBufferIntNodeGen.NonForeign0Data s1_ = NON_FOREIGN0_CACHE_UPDATER.getVolatile(this);
                        LLVMPolyglotWriteBufferIntNodeGen.NonForeign0Data s1_original = s1_;
                        // Stops at the first entry that accepts the pointer and passes the guards.
                        // count1_ counts the entries skipped.
                        while (s1_ != null) {
                            if (s1_.foreignsLib.accepts(managedPointer0_) && isWritableBufferPointer(managedPointer0_) && !(s1_.foreignsLib.isForeign(managedPointer0_))) {
                                break;
                            }
                            s1_ = s1_.next;
                            count1_++;
                        }
                        // No existing entry fits, so one may be built.
                        if (s1_ == null) {
                            if (isWritableBufferPointer(managedPointer0_)) {
                                LLVMAsForeignLibrary foreignsLib = super.insert(L_L_V_M_AS_FOREIGN_LIBRARY_.create(managedPointer0_));
                                // Three entries is the limit: with count1_ already at 3 nothing is
                                // added, even for a non-foreign pointer.
                                if (!(foreignsLib.isForeign(managedPointer0_)) && count1_ < (3)) {
                                    // Chained in front of the head read earlier; the
                                    // compare-and-set checks that head is still current.
                                    s1_ = super.insert(new LLVMPolyglotWriteBufferIntNodeGen.NonForeign0Data(s1_original));
                                    s1_.storeOffset = s1_.insert(LLVMI32StoreNode.LLVMI32OffsetStoreNode.create());
                                    BranchProfile exception = BranchProfile.create();
                                    Objects.requireNonNull(exception,
                                                    "Specialization 'doNonForeign(LLVMManagedPointer, ByteOrder, long, int, LLVMI32OffsetStoreNode, BranchProfile, LLVMAsForeignLibrary)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.exception = exception;
                                    Objects.requireNonNull(s1_.insert(foreignsLib),
                                                    "Specialization 'doNonForeign(LLVMManagedPointer, ByteOrder, long, int, LLVMI32OffsetStoreNode, BranchProfile, LLVMAsForeignLibrary)' cache 'foreignsLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.foreignsLib = foreignsLib;
                                    // Another thread changed the head, so everything is retried
                                    // from a fresh read.
                                    if (!NON_FOREIGN0_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                        continue;
                                    }
                                    // Chain path enabled for execute.
                                    state_0 = state_0 | 0b100;
                                    this.stateBits = state_0;
                                }
                            }
                        }
                        // Handles the call through the found or newly installed entry.
                        if (s1_ != null) {
                            doNonForeign(managedPointer0_, byteOrder, offset, value, s1_.storeOffset, s1_.exception, s1_.foreignsLib);
                            return;
                        }
                        // Falls through to the uncached path.
                        break;
                    }
                }
                LLVMAsForeignLibrary foreignsLib = null;
                EncapsulatingNodeReference encapsulating = EncapsulatingNodeReference.getCurrent();
                Node prev = encapsulating.set(this);
                nonForeign1: {
                    try {
                        // Writable check first, then the foreign check with the uncached library;
                        // either failure goes to the fallback.
                        if (!isWritableBufferPointer(managedPointer0_)) {
                            break nonForeign1;
                        }
                        foreignsLib = L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
                        if (foreignsLib.isForeign(managedPointer0_)) {
                            break nonForeign1;
                        }
                        // Builds the single uncached-path cache with its own 32-bit store node.
                        LLVMPolyglotWriteBufferIntNodeGen.NonForeign1Data s2_ = this.insert(new LLVMPolyglotWriteBufferIntNodeGen.NonForeign1Data());
                        s2_.storeOffset = s2_.insert(LLVMI32StoreNode.LLVMI32OffsetStoreNode.create());
                        BranchProfile exception = BranchProfile.create();
                        Objects.requireNonNull(exception,
                                        "Specialization 'doNonForeign(LLVMManagedPointer, ByteOrder, long, int, LLVMI32OffsetStoreNode, BranchProfile, LLVMAsForeignLibrary)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s2_.exception = exception;
                        // Publishes the cache only after its fields are set.
                        VarHandle.storeStoreFence();
                        this.nonForeign1_cache = s2_;
                        // Clearing the chain goes with clearing bit 2 just below.
                        this.nonForeign0_cache = null;
                        // Bit 2 off, bit 3 on: 0b00110 becomes 0b01010.
                        state_0 = (state_0 & 0xfffffffb) | 0b1000;
                        this.stateBits = state_0;
                        // The interpreter can use the uncached library directly here, without the
                        // boundary helper.
                        doNonForeign(managedPointer0_, byteOrder, offset, value, s2_.storeOffset, exception, foreignsLib);
                    } finally {
                        encapsulating.set(prev);
                    }
                    return;
                }
            }
            // The fallback becomes active, and unsupported is called with the int arguments.
            state_0 = state_0 | 0b10000;
            this.stateBits = state_0;
            unsupported(pointer, byteOrder, offset, value);
            return;
        }

        /**
         * Cost from the path bits and the chain length: uninitialized, monomorphic or polymorphic.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = this.stateBits;
            if ((state_0 & 0b11110) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // Zero after clearing the lowest set bit means exactly one path bit; 0b00010
                // qualifies, 0b00110 does not.
                if (((state_0 & 0b11110) & ((state_0 & 0b11110) - 1)) == 0) {
                    LLVMPolyglotWriteBufferIntNodeGen.NonForeign0Data s1_ = this.nonForeign0_cache;
                    // A chain of two or more entries makes the node polymorphic even with only one
                    // path bit set.
                    if ((s1_ == null || s1_.next == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Ahead-of-time preparation. The native cache is built with a disabled profile and a
         * prepared 32-bit store child, then bits 1, 4 and 0 are set. The managed paths stay unset.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            // Preparing twice is a no-op.
            if ((this.stateBits & 0b1) != 0) {
                return;
            }
            LLVMPolyglotWriteBufferIntNodeGen.NativeData s0_;
            s0_ = this.insert(new LLVMPolyglotWriteBufferIntNodeGen.NativeData());
            BranchProfile exception = BranchProfile.create();
            Objects.requireNonNull(exception,
                            "Specialization 'doNative(LLVMNativePointer, ByteOrder, long, int, BranchProfile, LLVMI32OffsetStoreNode)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s0_.exception = exception;
            s0_.storeOffset = s0_.insert(LLVMI32StoreNode.LLVMI32OffsetStoreNode.create());
            // The prepared branch is kept in compiled code by disabling the profile.
            s0_.exception.disable();
            VarHandle.storeStoreFence();
            this.native_cache = s0_;
            assert NodeUtil.assertRecursion(s0_.storeOffset, 1);
            ((GenerateAOT.Provider) s0_.storeOffset).prepareForAOT(language, root);
            // Resulting state is 0b10011, which getCost reports as polymorphic.
            this.stateBits = this.stateBits | 0b10;
            this.stateBits = this.stateBits | 0b10000;
            int state_0 = this.stateBits;
            this.stateBits = state_0 | 0b1;
            return;
        }

        /**
         * Undoes the prepared state before real specialization; it does nothing without bit 0.
         */
        private void resetAOT() {
            int state_0 = this.stateBits;
            if ((state_0 & 0b1) == 0) {
                return;
            }
            // The whole state goes back to zero and the native cache is dropped.
            this.stateBits = 0;
            this.native_cache = null;
        }

        /**
         * Fresh, unspecialized int node.
         */
        @NeverDefault
        public static LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferIntNode create() {
            return new LLVMPolyglotWriteBufferIntNodeGen();
        }

        /**
         * The shared instance, for callers that do not keep a specialized node.
         */
        @NeverDefault
        public static LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferIntNode getUncached() {
            return UNCACHED;
        }

        /**
         * Native cache: profile plus 32-bit offset store node.
         */
        @GeneratedBy(LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferIntNode.class)
        @DenyReplace
        private static final class NativeData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal BranchProfile exception;
            @Node.Child LLVMI32StoreNode.LLVMI32OffsetStoreNode storeOffset;

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * One library-specific managed cache and its link to older entries.
         */
        @GeneratedBy(LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferIntNode.class)
        @DenyReplace
        private static final class NonForeign0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child LLVMPolyglotWriteBufferIntNodeGen.NonForeign0Data next;
            @Node.Child LLVMI32StoreNode.LLVMI32OffsetStoreNode storeOffset;
            @CompilerDirectives.CompilationFinal BranchProfile exception;
            @Node.Child LLVMAsForeignLibrary foreignsLib;

            /**
             * Links the new entry in front of the chain it was built from.
             */
            NonForeign0Data(LLVMPolyglotWriteBufferIntNodeGen.NonForeign0Data next) {
                this.next = next;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Uncached-path cache; no library field because the library is fetched on each call.
         */
        @GeneratedBy(LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferIntNode.class)
        @DenyReplace
        private static final class NonForeign1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child LLVMI32StoreNode.LLVMI32OffsetStoreNode storeOffset;
            @CompilerDirectives.CompilationFinal BranchProfile exception;

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Stateless int node: no bits, no caches, and every guard checked on each call.
         */
        @GeneratedBy(LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferIntNode.class)
        @DenyReplace
        private static final class Uncached extends LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferIntNode {

            /**
             * Same decision sequence as the cached node, behind a boundary and with uncached
             * helpers.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public void execute(LLVMPointer pointer, ByteOrder byteOrder, long offset, int value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                if (LLVMTypes.isNativePointer(pointer)) {
                    LLVMNativePointer pointer_ = LLVMTypes.asNativePointer(pointer);
                    if (isWritableBufferPointer(pointer_)) {
                        doNative(pointer_, byteOrder, offset, value, BranchProfile.getUncached(), LLVMI32StoreNodeGen.LLVMI32OffsetStoreNodeGen.getUncached());
                        return;
                    }
                }
                if (LLVMTypes.isManagedPointer(pointer)) {
                    LLVMManagedPointer managedPointer0_ = LLVMTypes.asManagedPointer(pointer);
                    // The pointer must be writable and not foreign according to the uncached
                    // library obtained for it.
                    if (isWritableBufferPointer(managedPointer0_) && !(L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached(managedPointer0_).isForeign(managedPointer0_))) {
                        doNonForeign(managedPointer0_, byteOrder, offset, value, LLVMI32StoreNodeGen.LLVMI32OffsetStoreNodeGen.getUncached(), BranchProfile.getUncached(),
                                        (L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached(managedPointer0_)));
                        return;
                    }
                }
                // Falls through to unsupported for any pointer not handled above.
                unsupported(pointer, byteOrder, offset, value);
            }

            /**
             * Always megamorphic, since it never specializes.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Not adoptable, so the shared instance never gets a parent.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Node for 64-bit long values. Its three paths and state bits work like those of the int node,
     * but the cached store child is the 64-bit offset store node. A ByteOrder travels with every
     * call to the handlers.
     */
    @GeneratedBy(LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferLongNode.class)
    public static final class LLVMPolyglotWriteBufferLongNodeGen extends LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferLongNode implements GenerateAOT.Provider {

        /**
         * Atomic access to the chain head, used only while specializing.
         */
        static final InlineSupport.ReferenceField<LLVMPolyglotWriteBufferLongNodeGen.NonForeign0Data> NON_FOREIGN0_CACHE_UPDATER = InlineSupport.ReferenceField.create(
                        MethodHandles.lookup(), "nonForeign0_cache", LLVMPolyglotWriteBufferLongNodeGen.NonForeign0Data.class);

        // bit 0: AOT prepared, bit 1: doNative, bit 2: doNonForeign with cached libraries,
        // bit 3: doNonForeign with the uncached library, bit 4: unsupported
        @CompilerDirectives.CompilationFinal private int stateBits;

        /**
         * Native cache with the 64-bit store node; null until needed.
         */
        @Node.Child private LLVMPolyglotWriteBufferLongNodeGen.NativeData native_cache;
        /**
         * Managed chain, newest first, capped at three entries.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private LLVMPolyglotWriteBufferLongNodeGen.NonForeign0Data nonForeign0_cache;
        /**
         * Uncached managed cache; once set, the chain is empty and bit 2 is off.
         */
        @Node.Child private LLVMPolyglotWriteBufferLongNodeGen.NonForeign1Data nonForeign1_cache;

        /**
         * Single shared uncached long node.
         */
        private static final LLVMPolyglotWriteBufferLongNodeGen.Uncached UNCACHED = new LLVMPolyglotWriteBufferLongNodeGen.Uncached();

        /**
         * True when the call suits neither specialized path, which is what lets the fallback run
         * in execute.
         */
        private boolean fallbackGuard(LLVMPointer pointer, ByteOrder byteOrder, long offset, long value) {
            if (LLVMTypes.isNativePointer(pointer)) {
                LLVMNativePointer nativePointer = LLVMTypes.asNativePointer(pointer);
                if (isWritableBufferPointer(nativePointer)) {
                    return false;
                }
            }
            if (LLVMTypes.isManagedPointer(pointer)) {
                LLVMManagedPointer managedPointer = LLVMTypes.asManagedPointer(pointer);
                // Managed pointers count as handled only when writable and non-foreign per the
                // uncached library.
                if (isWritableBufferPointer(managedPointer) && !L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached().isForeign(managedPointer)) {
                    return false;
                }
            }
            return true;
        }

        private LLVMPolyglotWriteBufferLongNodeGen() {
        }

        /**
         * Dispatches the long call through the first enabled path whose guard holds; otherwise it
         * respecializes.
         */
        @ExplodeLoop
        @Override
        public void execute(LLVMPointer pointer, ByteOrder byteOrder, long offset, long value) throws UnsupportedMessageException, InvalidBufferOffsetException {
            int state_0 = this.stateBits;
            // In the interpreter, an AOT-prepared node is always reset and respecialized first.
            if (CompilerDirectives.inInterpreter() && (state_0 & 0b1) != 0) {
                executeAndSpecialize(pointer, byteOrder, offset, value);
                return;
            }
            // At least one of bits 1 to 4 must be set for any path to be tried.
            if ((state_0 & 0b11110) != 0) {
                if ((state_0 & 0b10) != 0 && LLVMTypes.isNativePointer(pointer)) {
                    LLVMNativePointer pointer_ = LLVMTypes.asNativePointer(pointer);
                    LLVMPolyglotWriteBufferLongNodeGen.NativeData s0_ = this.native_cache;
                    // Cache and writable pointer both required; the native handler then gets the
                    // 64-bit store node.
                    if (s0_ != null && isWritableBufferPointer(pointer_)) {
                        doNative(pointer_, byteOrder, offset, value, s0_.exception, s0_.storeOffset);
                        return;
                    }
                }
                // Either bit 2 or bit 3 admits managed pointers.
                if ((state_0 & 0b1100) != 0 && LLVMTypes.isManagedPointer(pointer)) {
                    LLVMManagedPointer managedPointer0_ = LLVMTypes.asManagedPointer(pointer);
                    if ((state_0 & 0b100) != 0) {
                        LLVMPolyglotWriteBufferLongNodeGen.NonForeign0Data s1_ = this.nonForeign0_cache;
                        // Tries each entry's library in turn, at most three iterations, unrolled
                        // when compiled.
                        while (s1_ != null) {
                            if (s1_.foreignsLib.accepts(managedPointer0_) && isWritableBufferPointer(managedPointer0_) && !(s1_.foreignsLib.isForeign(managedPointer0_))) {
                                doNonForeign(managedPointer0_, byteOrder, offset, value, s1_.storeOffset, s1_.exception, s1_.foreignsLib);
                                return;
                            }
                            s1_ = s1_.next;
                        }
                    }
                    // Uncached managed path, active only after the chain was given up.
                    if ((state_0 & 0b1000) != 0) {
                        LLVMPolyglotWriteBufferLongNodeGen.NonForeign1Data s2_ = this.nonForeign1_cache;
                        if (s2_ != null) {
                            // This node is the current encapsulating node during the uncached
                            // calls and is reset afterwards.
                            EncapsulatingNodeReference encapsulating = EncapsulatingNodeReference.getCurrent();
                            Node prev = encapsulating.set(this);
                            nonForeign1: {
                                try {
                                    // Guards are checked before any handler runs; a failure ends
                                    // in the fallback check.
                                    if (!isWritableBufferPointer(managedPointer0_)) {
                                        break nonForeign1;
                                    }
                                    LLVMAsForeignLibrary foreignsLib = L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
                                    if (foreignsLib.isForeign(managedPointer0_)) {
                                        break nonForeign1;
                                    }
                                    // Call through the boundary helper.
                                    doNonForeign1Boundary(state_0, s2_, managedPointer0_, byteOrder, offset, value);
                                } finally {
                                    encapsulating.set(prev);
                                }
                                return;
                            }
                        }
                    }
                }
                // Fallback check and call.
                if ((state_0 & 0b10000) != 0 && fallbackGuard(pointer, byteOrder, offset, value)) {
                    unsupported(pointer, byteOrder, offset, value);
                    return;
                }
            }
            // Deoptimizes and invalidates before respecializing.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(pointer, byteOrder, offset, value);
            return;
        }

        /**
         * Boundary for the uncached long call on managed pointers.
         */
        @CompilerDirectives.TruffleBoundary
        private void doNonForeign1Boundary(int state_0, LLVMPolyglotWriteBufferLongNodeGen.NonForeign1Data s2_, LLVMManagedPointer managedPointer0_,
                        ByteOrder byteOrder, long offset, long value) throws UnsupportedMessageException, InvalidBufferOffsetException {
            LLVMAsForeignLibrary foreignsLib = L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
            doNonForeign(managedPointer0_, byteOrder, offset, value, s2_.storeOffset, s2_.exception, foreignsLib);
        }

        /**
         * Specializes the long node for this call and dispatches it, in the same order as execute.
         * Each newly enabled path gets its cache published behind a fence before its state bit is
         * set.
         */
        private void executeAndSpecialize(LLVMPointer pointer, ByteOrder byteOrder, long offset, long value) throws InvalidBufferOffsetException, UnsupportedMessageException {
            int state_0 = this.stateBits;
            // Clears AOT state before choosing a path.
            if ((state_0 & 0b1) != 0) {
                resetAOT();
                state_0 = this.stateBits;
            }
            if (LLVMTypes.isNativePointer(pointer)) {
                LLVMNativePointer pointer_ = LLVMTypes.asNativePointer(pointer);
                // Writable native pointers always take the native path.
                if (isWritableBufferPointer(pointer_)) {
                    LLVMPolyglotWriteBufferLongNodeGen.NativeData s0_;
                    // New native cache, replacing any earlier one.
                    s0_ = this.insert(new LLVMPolyglotWriteBufferLongNodeGen.NativeData());
                    BranchProfile exception = BranchProfile.create();
                    Objects.requireNonNull(exception,
                                    "Specialization 'doNative(LLVMNativePointer, ByteOrder, long, long, BranchProfile, LLVMI64OffsetStoreNode)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s0_.exception = exception;
                    s0_.storeOffset = s0_.insert(LLVMI64StoreNode.LLVMI64OffsetStoreNode.create());
                    // Publication fence for the native cache.
                    VarHandle.storeStoreFence();
                    this.native_cache = s0_;
                    // Enables the native path in the state.
                    state_0 = state_0 | 0b10;
                    this.stateBits = state_0;
                    doNative(pointer_, byteOrder, offset, value, exception, s0_.storeOffset);
                    return;
                }
            }
            if (LLVMTypes.isManagedPointer(pointer)) {
                LLVMManagedPointer managedPointer0_ = LLVMTypes.asManagedPointer(pointer);
                // The chain is searched or grown only while bit 3 is unset.
                if ((state_0 & 0b1000) == 0) {
                    while (true) {
                        int count1_ = 0;
                        // Reads the head and keeps it for the compare-and-set.
                        LLVMPolyglotWriteBufferLongNodeGen.NonForeign0Data s1_ = NON_FOREIGN0_CACHE_UPDATER.getVolatile(this);
                        LLVMPolyglotWriteBufferLongNodeGen.NonForeign0Data s1_original = s1_;
                        // Counts the entries that do not fit this pointer.
                        while (s1_ != null) {
                            if (s1_.foreignsLib.accepts(managedPointer0_) && isWritableBufferPointer(managedPointer0_) && !(s1_.foreignsLib.isForeign(managedPointer0_))) {
                                break;
                            }
                            s1_ = s1_.next;
                            count1_++;
                        }
                        // Nothing fits, so a new entry is considered.
                        if (s1_ == null) {
                            if (isWritableBufferPointer(managedPointer0_)) {
                                // A new library instance, specialized to this pointer and adopted
                                // by this node.
                                LLVMAsForeignLibrary foreignsLib = super.insert(L_L_V_M_AS_FOREIGN_LIBRARY_.create(managedPointer0_));
                                // A non-foreign pointer with room in the chain gets an entry; with
                                // three entries already present, none is added.
                                if (!(foreignsLib.isForeign(managedPointer0_)) && count1_ < (3)) {
                                    // The new entry links to the old head.
                                    s1_ = super.insert(new LLVMPolyglotWriteBufferLongNodeGen.NonForeign0Data(s1_original));
                                    s1_.storeOffset = s1_.insert(LLVMI64StoreNode.LLVMI64OffsetStoreNode.create());
                                    BranchProfile exception = BranchProfile.create();
                                    Objects.requireNonNull(exception,
                                                    "Specialization 'doNonForeign(LLVMManagedPointer, ByteOrder, long, long, LLVMI64OffsetStoreNode, BranchProfile, LLVMAsForeignLibrary)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.exception = exception;
                                    Objects.requireNonNull(s1_.insert(foreignsLib),
                                                    "Specialization 'doNonForeign(LLVMManagedPointer, ByteOrder, long, long, LLVMI64OffsetStoreNode, BranchProfile, LLVMAsForeignLibrary)' cache 'foreignsLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.foreignsLib = foreignsLib;
                                    // A lost race restarts the search.
                                    if (!NON_FOREIGN0_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                        continue;
                                    }
                                    // Chain enabled.
                                    state_0 = state_0 | 0b100;
                                    this.stateBits = state_0;
                                }
                            }
                        }
                        // Calls the handler through the matched or new entry.
                        if (s1_ != null) {
                            doNonForeign(managedPointer0_, byteOrder, offset, value, s1_.storeOffset, s1_.exception, s1_.foreignsLib);
                            return;
                        }
                        // Leaves the loop for the uncached path.
                        break;
                    }
                }
                LLVMAsForeignLibrary foreignsLib = null;
                EncapsulatingNodeReference encapsulating = EncapsulatingNodeReference.getCurrent();
                Node prev = encapsulating.set(this);
                nonForeign1: {
                    try {
                        // Writable check, then a non-foreign check with the uncached library;
                        // either failure leads to the fallback.
                        if (!isWritableBufferPointer(managedPointer0_)) {
                            break nonForeign1;
                        }
                        foreignsLib = L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
                        if (foreignsLib.isForeign(managedPointer0_)) {
                            break nonForeign1;
                        }
                        // Builds the uncached-path cache with a fresh 64-bit store node.
                        LLVMPolyglotWriteBufferLongNodeGen.NonForeign1Data s2_ = this.insert(new LLVMPolyglotWriteBufferLongNodeGen.NonForeign1Data());
                        s2_.storeOffset = s2_.insert(LLVMI64StoreNode.LLVMI64OffsetStoreNode.create());
                        BranchProfile exception = BranchProfile.create();
                        Objects.requireNonNull(exception,
                                        "Specialization 'doNonForeign(LLVMManagedPointer, ByteOrder, long, long, LLVMI64OffsetStoreNode, BranchProfile, LLVMAsForeignLibrary)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s2_.exception = exception;
                        // Fence before publishing.
                        VarHandle.storeStoreFence();
                        this.nonForeign1_cache = s2_;
                        // The chain is no longer needed.
                        this.nonForeign0_cache = null;
                        // Switches from bit 2 to bit 3; for example, 0b00100 becomes 0b01000.
                        state_0 = (state_0 & 0xfffffffb) | 0b1000;
                        this.stateBits = state_0;
                        // Direct call with the uncached library, since this runs in the
                        // interpreter.
                        doNonForeign(managedPointer0_, byteOrder, offset, value, s2_.storeOffset, exception, foreignsLib);
                    } finally {
                        encapsulating.set(prev);
                    }
                    return;
                }
            }
            // Enables the fallback and passes the call to unsupported.
            state_0 = state_0 | 0b10000;
            this.stateBits = state_0;
            unsupported(pointer, byteOrder, offset, value);
            return;
        }

        /**
         * Uninitialized, monomorphic or polymorphic, from the path bits and the chain length.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = this.stateBits;
            if ((state_0 & 0b11110) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // One path bit: for example, 0b10000 & 0b01111 = 0.
                if (((state_0 & 0b11110) & ((state_0 & 0b11110) - 1)) == 0) {
                    LLVMPolyglotWriteBufferLongNodeGen.NonForeign0Data s1_ = this.nonForeign0_cache;
                    // A chain with a second entry makes the node polymorphic.
                    if ((s1_ == null || s1_.next == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Ahead-of-time setup: a native cache with a disabled profile and a prepared 64-bit store
         * child, with bits 1, 4 and 0 set.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            // The lock must be held for adoptable nodes.
            assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            if ((this.stateBits & 0b1) != 0) {
                return;
            }
            LLVMPolyglotWriteBufferLongNodeGen.NativeData s0_;
            s0_ = this.insert(new LLVMPolyglotWriteBufferLongNodeGen.NativeData());
            BranchProfile exception = BranchProfile.create();
            Objects.requireNonNull(exception,
                            "Specialization 'doNative(LLVMNativePointer, ByteOrder, long, long, BranchProfile, LLVMI64OffsetStoreNode)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s0_.exception = exception;
            s0_.storeOffset = s0_.insert(LLVMI64StoreNode.LLVMI64OffsetStoreNode.create());
            // Disabled, so the branch counts as reached from the start.
            s0_.exception.disable();
            VarHandle.storeStoreFence();
            this.native_cache = s0_;
            // Prepares the store child as well.
            assert NodeUtil.assertRecursion(s0_.storeOffset, 1);
            ((GenerateAOT.Provider) s0_.storeOffset).prepareForAOT(language, root);
            // The state becomes 0b10011.
            this.stateBits = this.stateBits | 0b10;
            this.stateBits = this.stateBits | 0b10000;
            int state_0 = this.stateBits;
            this.stateBits = state_0 | 0b1;
            return;
        }

        /**
         * Reverses the AOT preparation only when bit 0 is set.
         */
        private void resetAOT() {
            int state_0 = this.stateBits;
            if ((state_0 & 0b1) == 0) {
                return;
            }
            this.stateBits = 0;
            this.native_cache = null;
        }

        /**
         * New long node with zero state.
         */
        @NeverDefault
        public static LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferLongNode create() {
            return new LLVMPolyglotWriteBufferLongNodeGen();
        }

        /**
         * Shared uncached long node.
         */
        @NeverDefault
        public static LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferLongNode getUncached() {
            return UNCACHED;
        }

        /**
         * Native cache with the 64-bit offset store node.
         */
        @GeneratedBy(LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferLongNode.class)
        @DenyReplace
        private static final class NativeData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal BranchProfile exception;
            @Node.Child LLVMI64StoreNode.LLVMI64OffsetStoreNode storeOffset;

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Chain entry with its own library, store node and profile.
         */
        @GeneratedBy(LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferLongNode.class)
        @DenyReplace
        private static final class NonForeign0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child LLVMPolyglotWriteBufferLongNodeGen.NonForeign0Data next;
            @Node.Child LLVMI64StoreNode.LLVMI64OffsetStoreNode storeOffset;
            @CompilerDirectives.CompilationFinal BranchProfile exception;
            @Node.Child LLVMAsForeignLibrary foreignsLib;

            /**
             * Prepends itself by taking the old head as next.
             */
            NonForeign0Data(LLVMPolyglotWriteBufferLongNodeGen.NonForeign0Data next) {
                this.next = next;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Uncached-path cache holding a store node and a profile only.
         */
        @GeneratedBy(LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferLongNode.class)
        @DenyReplace
        private static final class NonForeign1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child LLVMI64StoreNode.LLVMI64OffsetStoreNode storeOffset;
            @CompilerDirectives.CompilationFinal BranchProfile exception;

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Stateless long variant that checks every guard on each call.
         */
        @GeneratedBy(LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferLongNode.class)
        @DenyReplace
        private static final class Uncached extends LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferLongNode {

            /**
             * Boundary method; native, then managed, then unsupported.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public void execute(LLVMPointer pointer, ByteOrder byteOrder, long offset, long value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                if (LLVMTypes.isNativePointer(pointer)) {
                    LLVMNativePointer pointer_ = LLVMTypes.asNativePointer(pointer);
                    if (isWritableBufferPointer(pointer_)) {
                        doNative(pointer_, byteOrder, offset, value, BranchProfile.getUncached(), LLVMI64StoreNodeGen.LLVMI64OffsetStoreNodeGen.getUncached());
                        return;
                    }
                }
                if (LLVMTypes.isManagedPointer(pointer)) {
                    LLVMManagedPointer managedPointer0_ = LLVMTypes.asManagedPointer(pointer);
                    // Looks up the uncached library for the pointer twice, once for the check and
                    // once for the argument.
                    if (isWritableBufferPointer(managedPointer0_) && !(L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached(managedPointer0_).isForeign(managedPointer0_))) {
                        doNonForeign(managedPointer0_, byteOrder, offset, value, LLVMI64StoreNodeGen.LLVMI64OffsetStoreNodeGen.getUncached(), BranchProfile.getUncached(),
                                        (L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached(managedPointer0_)));
                        return;
                    }
                }
                // Every other pointer goes to unsupported.
                unsupported(pointer, byteOrder, offset, value);
            }

            /**
             * Megamorphic by definition.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Shared, so it is never adopted.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Node for float values. It keeps the same state and caches as the other nodes, and its cached
     * store child is the 32-bit offset store node, the same width as a float. A ByteOrder is
     * passed through unchanged.
     */
    @GeneratedBy(LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferFloatNode.class)
    public static final class LLVMPolyglotWriteBufferFloatNodeGen extends LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferFloatNode implements GenerateAOT.Provider {

        /**
         * Field handle for atomic updates of the float node's chain head.
         */
        static final InlineSupport.ReferenceField<LLVMPolyglotWriteBufferFloatNodeGen.NonForeign0Data> NON_FOREIGN0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                        "nonForeign0_cache", LLVMPolyglotWriteBufferFloatNodeGen.NonForeign0Data.class);

        // bit 0: AOT prepared, bit 1: doNative, bit 2: doNonForeign with cached libraries,
        // bit 3: doNonForeign with the uncached library, bit 4: unsupported
        @CompilerDirectives.CompilationFinal private int stateBits;

        /**
         * Native cache with the 32-bit store node used for floats.
         */
        @Node.Child private LLVMPolyglotWriteBufferFloatNodeGen.NativeData native_cache;
        /**
         * Chain of at most three library-specific caches, newest first.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private LLVMPolyglotWriteBufferFloatNodeGen.NonForeign0Data nonForeign0_cache;
        /**
         * Single uncached-library cache, used once the chain has been abandoned.
         */
        @Node.Child private LLVMPolyglotWriteBufferFloatNodeGen.NonForeign1Data nonForeign1_cache;

        /**
         * Shared uncached float node.
         */
        private static final LLVMPolyglotWriteBufferFloatNodeGen.Uncached UNCACHED = new LLVMPolyglotWriteBufferFloatNodeGen.Uncached();

        /**
         * True only if the float call fits neither specialized path; only the pointer is examined.
         */
        private boolean fallbackGuard(LLVMPointer pointer, ByteOrder byteOrder, long offset, float value) {
            if (LLVMTypes.isNativePointer(pointer)) {
                LLVMNativePointer nativePointer = LLVMTypes.asNativePointer(pointer);
                if (isWritableBufferPointer(nativePointer)) {
                    return false;
                }
            }
            if (LLVMTypes.isManagedPointer(pointer)) {
                LLVMManagedPointer managedPointer = LLVMTypes.asManagedPointer(pointer);
                // Same non-foreign test as the uncached managed path, so the two never disagree.
                if (isWritableBufferPointer(managedPointer) && !L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached().isForeign(managedPointer)) {
                    return false;
                }
            }
            return true;
        }

        private LLVMPolyglotWriteBufferFloatNodeGen() {
        }

        /**
         * Tries the enabled paths for the float call in fixed order, calling the first handler
         * whose guard holds; otherwise it respecializes.
         */
        @ExplodeLoop
        @Override
        public void execute(LLVMPointer pointer, ByteOrder byteOrder, long offset, float value) throws UnsupportedMessageException, InvalidBufferOffsetException {
            int state_0 = this.stateBits;
            // Prepared nodes running in the interpreter are respecialized from scratch.
            if (CompilerDirectives.inInterpreter() && (state_0 & 0b1) != 0) {
                executeAndSpecialize(pointer, byteOrder, offset, value);
                return;
            }
            // Nothing enabled yet means straight to respecialization.
            if ((state_0 & 0b11110) != 0) {
                if ((state_0 & 0b10) != 0 && LLVMTypes.isNativePointer(pointer)) {
                    LLVMNativePointer pointer_ = LLVMTypes.asNativePointer(pointer);
                    LLVMPolyglotWriteBufferFloatNodeGen.NativeData s0_ = this.native_cache;
                    if (s0_ != null && isWritableBufferPointer(pointer_)) {
                        // The native handler gets the cached profile and the 32-bit store node.
                        doNative(pointer_, byteOrder, offset, value, s0_.exception, s0_.storeOffset);
                        return;
                    }
                }
                // Managed paths, tried only for managed pointers and only when one of their bits
                // is set.
                if ((state_0 & 0b1100) != 0 && LLVMTypes.isManagedPointer(pointer)) {
                    LLVMManagedPointer managedPointer0_ = LLVMTypes.asManagedPointer(pointer);
                    if ((state_0 & 0b100) != 0) {
                        LLVMPolyglotWriteBufferFloatNodeGen.NonForeign0Data s1_ = this.nonForeign0_cache;
                        // Up to three library-specific checks, unrolled when compiled.
                        while (s1_ != null) {
                            if (s1_.foreignsLib.accepts(managedPointer0_) && isWritableBufferPointer(managedPointer0_) && !(s1_.foreignsLib.isForeign(managedPointer0_))) {
                                doNonForeign(managedPointer0_, byteOrder, offset, value, s1_.storeOffset, s1_.exception, s1_.foreignsLib);
                                return;
                            }
                            s1_ = s1_.next;
                        }
                    }
                    // Uncached managed path after the chain was replaced.
                    if ((state_0 & 0b1000) != 0) {
                        LLVMPolyglotWriteBufferFloatNodeGen.NonForeign1Data s2_ = this.nonForeign1_cache;
                        if (s2_ != null) {
                            // Encapsulating node set for the uncached calls and restored in
                            // finally.
                            EncapsulatingNodeReference encapsulating = EncapsulatingNodeReference.getCurrent();
                            Node prev = encapsulating.set(this);
                            nonForeign1: {
                                try {
                                    // Guard failures break out to the fallback check.
                                    if (!isWritableBufferPointer(managedPointer0_)) {
                                        break nonForeign1;
                                    }
                                    LLVMAsForeignLibrary foreignsLib = L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
                                    if (foreignsLib.isForeign(managedPointer0_)) {
                                        break nonForeign1;
                                    }
                                    // Handler call behind a boundary.
                                    doNonForeign1Boundary(state_0, s2_, managedPointer0_, byteOrder, offset, value);
                                } finally {
                                    encapsulating.set(prev);
                                }
                                return;
                            }
                        }
                    }
                }
                // Fallback only with bit 4 set and a passing guard.
                if ((state_0 & 0b10000) != 0 && fallbackGuard(pointer, byteOrder, offset, value)) {
                    unsupported(pointer, byteOrder, offset, value);
                    return;
                }
            }
            // Invalidates, then respecializes in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(pointer, byteOrder, offset, value);
            return;
        }

        /**
         * Boundary helper for the uncached float call; it refetches the uncached library.
         */
        @CompilerDirectives.TruffleBoundary
        private void doNonForeign1Boundary(int state_0, LLVMPolyglotWriteBufferFloatNodeGen.NonForeign1Data s2_, LLVMManagedPointer managedPointer0_,
                        ByteOrder byteOrder, long offset, float value) throws UnsupportedMessageException, InvalidBufferOffsetException {
            LLVMAsForeignLibrary foreignsLib = L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
            doNonForeign(managedPointer0_, byteOrder, offset, value, s2_.storeOffset, s2_.exception, foreignsLib);
        }

        /**
         * Specializes the float node and dispatches the call. Native pointers come first. Managed
         * pointers use the chain or, after it is full or rejects them, the uncached path. The
         * fallback is last.
         */
        private void executeAndSpecialize(LLVMPointer pointer, ByteOrder byteOrder, long offset, float value) throws InvalidBufferOffsetException, UnsupportedMessageException {
            int state_0 = this.stateBits;
            // AOT state is cleared before specializing.
            if ((state_0 & 0b1) != 0) {
                resetAOT();
                state_0 = this.stateBits;
            }
            if (LLVMTypes.isNativePointer(pointer)) {
                LLVMNativePointer pointer_ = LLVMTypes.asNativePointer(pointer);
                // Writable native pointers always take the native path.
                if (isWritableBufferPointer(pointer_)) {
                    LLVMPolyglotWriteBufferFloatNodeGen.NativeData s0_;
                    // Fresh native cache with a 32-bit store child.
                    s0_ = this.insert(new LLVMPolyglotWriteBufferFloatNodeGen.NativeData());
                    BranchProfile exception = BranchProfile.create();
                    Objects.requireNonNull(exception,
                                    "Specialization 'doNative(LLVMNativePointer, ByteOrder, long, float, BranchProfile, LLVMI32OffsetStoreNode)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s0_.exception = exception;
                    s0_.storeOffset = s0_.insert(LLVMI32StoreNode.LLVMI32OffsetStoreNode.create());
                    // Cache fields are made visible before the cache is.
                    VarHandle.storeStoreFence();
                    this.native_cache = s0_;
                    // Native path enabled.
                    state_0 = state_0 | 0b10;
                    this.stateBits = state_0;
                    doNative(pointer_, byteOrder, offset, value, exception, s0_.storeOffset);
                    return;
                }
            }
            if (LLVMTypes.isManagedPointer(pointer)) {
                LLVMManagedPointer managedPointer0_ = LLVMTypes.asManagedPointer(pointer);
                // The chain is skipped once bit 3 is set.
                if ((state_0 & 0b1000) == 0) {
                    while (true) {
                        int count1_ = 0;
                        // Volatile snapshot of the head, kept for the compare-and-set.
                        LLVMPolyglotWriteBufferFloatNodeGen.NonForeign0Data s1_ = NON_FOREIGN0_CACHE_UPDATER.getVolatile(this);
                        LLVMPolyglotWriteBufferFloatNodeGen.NonForeign0Data s1_original = s1_;
                        // Counts the entries that reject this pointer.
                        while (s1_ != null) {
                            if (s1_.foreignsLib.accepts(managedPointer0_) && isWritableBufferPointer(managedPointer0_) && !(s1_.foreignsLib.isForeign(managedPointer0_))) {
                                break;
                            }
                            s1_ = s1_.next;
                            count1_++;
                        }
                        // No match in the chain.
                        if (s1_ == null) {
                            if (isWritableBufferPointer(managedPointer0_)) {
                                // A library instance specialized to this pointer.
                                LLVMAsForeignLibrary foreignsLib = super.insert(L_L_V_M_AS_FOREIGN_LIBRARY_.create(managedPointer0_));
                                // Capped at three entries; with count1_ equal to 3, control falls
                                // to the uncached path.
                                if (!(foreignsLib.isForeign(managedPointer0_)) && count1_ < (3)) {
                                    // Prepended in front of the snapshot head.
                                    s1_ = super.insert(new LLVMPolyglotWriteBufferFloatNodeGen.NonForeign0Data(s1_original));
                                    s1_.storeOffset = s1_.insert(LLVMI32StoreNode.LLVMI32OffsetStoreNode.create());
                                    BranchProfile exception = BranchProfile.create();
                                    Objects.requireNonNull(exception,
                                                    "Specialization 'doNonForeign(LLVMManagedPointer, ByteOrder, long, float, LLVMI32OffsetStoreNode, BranchProfile, LLVMAsForeignLibrary)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.exception = exception;
                                    Objects.requireNonNull(s1_.insert(foreignsLib),
                                                    "Specialization 'doNonForeign(LLVMManagedPointer, ByteOrder, long, float, LLVMI32OffsetStoreNode, BranchProfile, LLVMAsForeignLibrary)' cache 'foreignsLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.foreignsLib = foreignsLib;
                                    // Retried if the head changed meanwhile.
                                    if (!NON_FOREIGN0_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                        continue;
                                    }
                                    // Chain path enabled.
                                    state_0 = state_0 | 0b100;
                                    this.stateBits = state_0;
                                }
                            }
                        }
                        // Dispatches through the found or new entry.
                        if (s1_ != null) {
                            doNonForeign(managedPointer0_, byteOrder, offset, value, s1_.storeOffset, s1_.exception, s1_.foreignsLib);
                            return;
                        }
                        // On to the uncached path.
                        break;
                    }
                }
                LLVMAsForeignLibrary foreignsLib = null;
                EncapsulatingNodeReference encapsulating = EncapsulatingNodeReference.getCurrent();
                Node prev = encapsulating.set(this);
                nonForeign1: {
                    try {
                        // Uncached guards; either failure leads to the fallback.
                        if (!isWritableBufferPointer(managedPointer0_)) {
                            break nonForeign1;
                        }
                        foreignsLib = L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
                        if (foreignsLib.isForeign(managedPointer0_)) {
                            break nonForeign1;
                        }
                        // Uncached-path cache with its own 32-bit store node.
                        LLVMPolyglotWriteBufferFloatNodeGen.NonForeign1Data s2_ = this.insert(new LLVMPolyglotWriteBufferFloatNodeGen.NonForeign1Data());
                        s2_.storeOffset = s2_.insert(LLVMI32StoreNode.LLVMI32OffsetStoreNode.create());
                        BranchProfile exception = BranchProfile.create();
                        Objects.requireNonNull(exception,
                                        "Specialization 'doNonForeign(LLVMManagedPointer, ByteOrder, long, float, LLVMI32OffsetStoreNode, BranchProfile, LLVMAsForeignLibrary)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s2_.exception = exception;
                        // Published after a fence.
                        VarHandle.storeStoreFence();
                        this.nonForeign1_cache = s2_;
                        // Drops the chain.
                        this.nonForeign0_cache = null;
                        // Bit 2 cleared, bit 3 set; for example, 0b10100 becomes 0b11000.
                        state_0 = (state_0 & 0xfffffffb) | 0b1000;
                        this.stateBits = state_0;
                        // Direct handler call in the interpreter.
                        doNonForeign(managedPointer0_, byteOrder, offset, value, s2_.storeOffset, exception, foreignsLib);
                    } finally {
                        encapsulating.set(prev);
                    }
                    return;
                }
            }
            // Fallback enabled and used.
            state_0 = state_0 | 0b10000;
            this.stateBits = state_0;
            unsupported(pointer, byteOrder, offset, value);
            return;
        }

        /**
         * Cost from the path bits and the chain length.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = this.stateBits;
            if ((state_0 & 0b11110) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // One path bit test; for example, 0b11000 is two bits and gives polymorphic.
                if (((state_0 & 0b11110) & ((state_0 & 0b11110) - 1)) == 0) {
                    LLVMPolyglotWriteBufferFloatNodeGen.NonForeign0Data s1_ = this.nonForeign0_cache;
                    // Monomorphic needs a chain of at most one entry.
                    if ((s1_ == null || s1_.next == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Ahead-of-time setup of the native float path and the fallback, with the 32-bit store
         * child prepared as well.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            // Lock required for adoptable nodes.
            assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            if ((this.stateBits & 0b1) != 0) {
                return;
            }
            LLVMPolyglotWriteBufferFloatNodeGen.NativeData s0_;
            s0_ = this.insert(new LLVMPolyglotWriteBufferFloatNodeGen.NativeData());
            BranchProfile exception = BranchProfile.create();
            Objects.requireNonNull(exception,
                            "Specialization 'doNative(LLVMNativePointer, ByteOrder, long, float, BranchProfile, LLVMI32OffsetStoreNode)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s0_.exception = exception;
            s0_.storeOffset = s0_.insert(LLVMI32StoreNode.LLVMI32OffsetStoreNode.create());
            // The profile is disabled so the branch stays in compiled code.
            s0_.exception.disable();
            VarHandle.storeStoreFence();
            this.native_cache = s0_;
            // Store child prepared too.
            assert NodeUtil.assertRecursion(s0_.storeOffset, 1);
            ((GenerateAOT.Provider) s0_.storeOffset).prepareForAOT(language, root);
            // The state becomes 0b10011.
            this.stateBits = this.stateBits | 0b10;
            this.stateBits = this.stateBits | 0b10000;
            int state_0 = this.stateBits;
            this.stateBits = state_0 | 0b1;
            return;
        }

        /**
         * Drops the AOT state; it does nothing unless bit 0 is set.
         */
        private void resetAOT() {
            int state_0 = this.stateBits;
            if ((state_0 & 0b1) == 0) {
                return;
            }
            this.stateBits = 0;
            this.native_cache = null;
        }

        /**
         * New float node.
         */
        @NeverDefault
        public static LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferFloatNode create() {
            return new LLVMPolyglotWriteBufferFloatNodeGen();
        }

        /**
         * Shared uncached float node.
         */
        @NeverDefault
        public static LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferFloatNode getUncached() {
            return UNCACHED;
        }

        /**
         * Native cache holding a profile and a 32-bit store node.
         */
        @GeneratedBy(LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferFloatNode.class)
        @DenyReplace
        private static final class NativeData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal BranchProfile exception;
            @Node.Child LLVMI32StoreNode.LLVMI32OffsetStoreNode storeOffset;

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Chain entry: library, store node, profile and link.
         */
        @GeneratedBy(LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferFloatNode.class)
        @DenyReplace
        private static final class NonForeign0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child LLVMPolyglotWriteBufferFloatNodeGen.NonForeign0Data next;
            @Node.Child LLVMI32StoreNode.LLVMI32OffsetStoreNode storeOffset;
            @CompilerDirectives.CompilationFinal BranchProfile exception;
            @Node.Child LLVMAsForeignLibrary foreignsLib;

            /**
             * Stores the old head as next.
             */
            NonForeign0Data(LLVMPolyglotWriteBufferFloatNodeGen.NonForeign0Data next) {
                this.next = next;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Uncached managed cache without a library.
         */
        @GeneratedBy(LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferFloatNode.class)
        @DenyReplace
        private static final class NonForeign1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child LLVMI32StoreNode.LLVMI32OffsetStoreNode storeOffset;
            @CompilerDirectives.CompilationFinal BranchProfile exception;

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Stateless float node that redoes every guard on each call.
         */
        @GeneratedBy(LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferFloatNode.class)
        @DenyReplace
        private static final class Uncached extends LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferFloatNode {

            /**
             * The boundary keeps the whole float dispatch out of compiled code.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public void execute(LLVMPointer pointer, ByteOrder byteOrder, long offset, float value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                if (LLVMTypes.isNativePointer(pointer)) {
                    LLVMNativePointer pointer_ = LLVMTypes.asNativePointer(pointer);
                    if (isWritableBufferPointer(pointer_)) {
                        doNative(pointer_, byteOrder, offset, value, BranchProfile.getUncached(), LLVMI32StoreNodeGen.LLVMI32OffsetStoreNodeGen.getUncached());
                        return;
                    }
                }
                if (LLVMTypes.isManagedPointer(pointer)) {
                    LLVMManagedPointer managedPointer0_ = LLVMTypes.asManagedPointer(pointer);
                    // Uncached library fetched per pointer, twice along this path.
                    if (isWritableBufferPointer(managedPointer0_) && !(L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached(managedPointer0_).isForeign(managedPointer0_))) {
                        doNonForeign(managedPointer0_, byteOrder, offset, value, LLVMI32StoreNodeGen.LLVMI32OffsetStoreNodeGen.getUncached(), BranchProfile.getUncached(),
                                        (L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached(managedPointer0_)));
                        return;
                    }
                }
                // Remaining pointers go to unsupported.
                unsupported(pointer, byteOrder, offset, value);
            }

            /**
             * Always megamorphic.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Never adopted.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    /**
     * Node for double values. Its state and caches are laid out as in the other nodes, and its
     * cached store child is the 64-bit offset store node, the same width as a double. A ByteOrder
     * accompanies every call.
     */
    @GeneratedBy(LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferDoubleNode.class)
    public static final class LLVMPolyglotWriteBufferDoubleNodeGen extends LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferDoubleNode implements GenerateAOT.Provider {

        /**
         * Atomic handle on the double node's chain head.
         */
        static final InlineSupport.ReferenceField<LLVMPolyglotWriteBufferDoubleNodeGen.NonForeign0Data> NON_FOREIGN0_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                        "nonForeign0_cache", LLVMPolyglotWriteBufferDoubleNodeGen.NonForeign0Data.class);

        // bit 0: AOT prepared, bit 1: doNative, bit 2: doNonForeign with cached libraries,
        // bit 3: doNonForeign with the uncached library, bit 4: unsupported
        @CompilerDirectives.CompilationFinal private int stateBits;

        /**
         * Native cache with the 64-bit store node.
         */
        @Node.Child private LLVMPolyglotWriteBufferDoubleNodeGen.NativeData native_cache;
        /**
         * Chain of up to three library-specific managed caches.
         */
        @Node.Child @InlineSupport.UnsafeAccessedField private LLVMPolyglotWriteBufferDoubleNodeGen.NonForeign0Data nonForeign0_cache;
        /**
         * Uncached-library managed cache.
         */
        @Node.Child private LLVMPolyglotWriteBufferDoubleNodeGen.NonForeign1Data nonForeign1_cache;

        /**
         * Shared uncached double node.
         */
        private static final LLVMPolyglotWriteBufferDoubleNodeGen.Uncached UNCACHED = new LLVMPolyglotWriteBufferDoubleNodeGen.Uncached();

        /**
         * Fallback guard for double calls; it looks only at the pointer.
         */
        private boolean fallbackGuard(LLVMPointer pointer, ByteOrder byteOrder, long offset, double value) {
            if (LLVMTypes.isNativePointer(pointer)) {
                LLVMNativePointer nativePointer = LLVMTypes.asNativePointer(pointer);
                if (isWritableBufferPointer(nativePointer)) {
                    return false;
                }
            }
            if (LLVMTypes.isManagedPointer(pointer)) {
                LLVMManagedPointer managedPointer = LLVMTypes.asManagedPointer(pointer);
                // Foreign status from the uncached library, as on the uncached path.
                if (isWritableBufferPointer(managedPointer) && !L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached().isForeign(managedPointer)) {
                    return false;
                }
            }
            return true;
        }

        private LLVMPolyglotWriteBufferDoubleNodeGen() {
        }

        /**
         * Dispatches the double call through the first enabled path whose guard holds, otherwise
         * respecializes.
         */
        @ExplodeLoop
        @Override
        public void execute(LLVMPointer pointer, ByteOrder byteOrder, long offset, double value) throws UnsupportedMessageException, InvalidBufferOffsetException {
            int state_0 = this.stateBits;
            // Prepared nodes in the interpreter reset and respecialize.
            if (CompilerDirectives.inInterpreter() && (state_0 & 0b1) != 0) {
                executeAndSpecialize(pointer, byteOrder, offset, value);
                return;
            }
            // Without path bits, control goes straight to respecialization.
            if ((state_0 & 0b11110) != 0) {
                if ((state_0 & 0b10) != 0 && LLVMTypes.isNativePointer(pointer)) {
                    LLVMNativePointer pointer_ = LLVMTypes.asNativePointer(pointer);
                    LLVMPolyglotWriteBufferDoubleNodeGen.NativeData s0_ = this.native_cache;
                    if (s0_ != null && isWritableBufferPointer(pointer_)) {
                        // The native handler gets the profile and the 64-bit store node.
                        doNative(pointer_, byteOrder, offset, value, s0_.exception, s0_.storeOffset);
                        return;
                    }
                }
                // Managed paths, for managed pointers only.
                if ((state_0 & 0b1100) != 0 && LLVMTypes.isManagedPointer(pointer)) {
                    LLVMManagedPointer managedPointer0_ = LLVMTypes.asManagedPointer(pointer);
                    if ((state_0 & 0b100) != 0) {
                        LLVMPolyglotWriteBufferDoubleNodeGen.NonForeign0Data s1_ = this.nonForeign0_cache;
                        // Unrolled walk over at most three entries.
                        while (s1_ != null) {
                            if (s1_.foreignsLib.accepts(managedPointer0_) && isWritableBufferPointer(managedPointer0_) && !(s1_.foreignsLib.isForeign(managedPointer0_))) {
                                doNonForeign(managedPointer0_, byteOrder, offset, value, s1_.storeOffset, s1_.exception, s1_.foreignsLib);
                                return;
                            }
                            s1_ = s1_.next;
                        }
                    }
                    // Uncached managed path.
                    if ((state_0 & 0b1000) != 0) {
                        LLVMPolyglotWriteBufferDoubleNodeGen.NonForeign1Data s2_ = this.nonForeign1_cache;
                        if (s2_ != null) {
                            // Encapsulating node set and restored around the uncached calls.
                            EncapsulatingNodeReference encapsulating = EncapsulatingNodeReference.getCurrent();
                            Node prev = encapsulating.set(this);
                            nonForeign1: {
                                try {
                                    // On a guard failure, control goes on to the fallback check.
                                    if (!isWritableBufferPointer(managedPointer0_)) {
                                        break nonForeign1;
                                    }
                                    LLVMAsForeignLibrary foreignsLib = L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
                                    if (foreignsLib.isForeign(managedPointer0_)) {
                                        break nonForeign1;
                                    }
                                    // Call through the boundary helper.
                                    doNonForeign1Boundary(state_0, s2_, managedPointer0_, byteOrder, offset, value);
                                } finally {
                                    encapsulating.set(prev);
                                }
                                return;
                            }
                        }
                    }
                }
                // Fallback when bit 4 is set and the guard passes.
                if ((state_0 & 0b10000) != 0 && fallbackGuard(pointer, byteOrder, offset, value)) {
                    unsupported(pointer, byteOrder, offset, value);
                    return;
                }
            }
            // Invalidates and respecializes.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            executeAndSpecialize(pointer, byteOrder, offset, value);
            return;
        }

        /**
         * Boundary helper for the uncached double call; it refetches the library.
         */
        @CompilerDirectives.TruffleBoundary
        private void doNonForeign1Boundary(int state_0, LLVMPolyglotWriteBufferDoubleNodeGen.NonForeign1Data s2_, LLVMManagedPointer managedPointer0_,
                        ByteOrder byteOrder, long offset, double value) throws UnsupportedMessageException, InvalidBufferOffsetException {
            LLVMAsForeignLibrary foreignsLib = L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
            doNonForeign(managedPointer0_, byteOrder, offset, value, s2_.storeOffset, s2_.exception, foreignsLib);
        }

        /**
         * Specializes the double node for this call in the same order as execute and dispatches it
         * through the path it enables.
         */
        private void executeAndSpecialize(LLVMPointer pointer, ByteOrder byteOrder, long offset, double value) throws InvalidBufferOffsetException, UnsupportedMessageException {
            int state_0 = this.stateBits;
            // Clears AOT state first.
            if ((state_0 & 0b1) != 0) {
                resetAOT();
                state_0 = this.stateBits;
            }
            if (LLVMTypes.isNativePointer(pointer)) {
                LLVMNativePointer pointer_ = LLVMTypes.asNativePointer(pointer);
                // Native path for any writable native pointer.
                if (isWritableBufferPointer(pointer_)) {
                    LLVMPolyglotWriteBufferDoubleNodeGen.NativeData s0_;
                    // New native cache with a 64-bit store child.
                    s0_ = this.insert(new LLVMPolyglotWriteBufferDoubleNodeGen.NativeData());
                    BranchProfile exception = BranchProfile.create();
                    Objects.requireNonNull(exception,
                                    "Specialization 'doNative(LLVMNativePointer, ByteOrder, long, double, BranchProfile, LLVMI64OffsetStoreNode)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    s0_.exception = exception;
                    s0_.storeOffset = s0_.insert(LLVMI64StoreNode.LLVMI64OffsetStoreNode.create());
                    // Fence before publication.
                    VarHandle.storeStoreFence();
                    this.native_cache = s0_;
                    // Native bit set.
                    state_0 = state_0 | 0b10;
                    this.stateBits = state_0;
                    doNative(pointer_, byteOrder, offset, value, exception, s0_.storeOffset);
                    return;
                }
            }
            if (LLVMTypes.isManagedPointer(pointer)) {
                LLVMManagedPointer managedPointer0_ = LLVMTypes.asManagedPointer(pointer);
                // The chain is only considered while bit 3 is unset.
                if ((state_0 & 0b1000) == 0) {
                    while (true) {
                        int count1_ = 0;
                        // Head snapshot for the compare-and-set.
                        LLVMPolyglotWriteBufferDoubleNodeGen.NonForeign0Data s1_ = NON_FOREIGN0_CACHE_UPDATER.getVolatile(this);
                        LLVMPolyglotWriteBufferDoubleNodeGen.NonForeign0Data s1_original = s1_;
                        // Counts the non-matching entries.
                        while (s1_ != null) {
                            if (s1_.foreignsLib.accepts(managedPointer0_) && isWritableBufferPointer(managedPointer0_) && !(s1_.foreignsLib.isForeign(managedPointer0_))) {
                                break;
                            }
                            s1_ = s1_.next;
                            count1_++;
                        }
                        // Nothing in the chain fits.
                        if (s1_ == null) {
                            if (isWritableBufferPointer(managedPointer0_)) {
                                // New library specialized to this pointer.
                                LLVMAsForeignLibrary foreignsLib = super.insert(L_L_V_M_AS_FOREIGN_LIBRARY_.create(managedPointer0_));
                                // Added only if the pointer is non-foreign and the chain holds
                                // fewer than three entries.
                                if (!(foreignsLib.isForeign(managedPointer0_)) && count1_ < (3)) {
                                    // Placed in front of the snapshot head.
                                    s1_ = super.insert(new LLVMPolyglotWriteBufferDoubleNodeGen.NonForeign0Data(s1_original));
                                    s1_.storeOffset = s1_.insert(LLVMI64StoreNode.LLVMI64OffsetStoreNode.create());
                                    BranchProfile exception = BranchProfile.create();
                                    Objects.requireNonNull(exception,
                                                    "Specialization 'doNonForeign(LLVMManagedPointer, ByteOrder, long, double, LLVMI64OffsetStoreNode, BranchProfile, LLVMAsForeignLibrary)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.exception = exception;
                                    Objects.requireNonNull(s1_.insert(foreignsLib),
                                                    "Specialization 'doNonForeign(LLVMManagedPointer, ByteOrder, long, double, LLVMI64OffsetStoreNode, BranchProfile, LLVMAsForeignLibrary)' cache 'foreignsLib' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                    s1_.foreignsLib = foreignsLib;
                                    // Retries when another thread changed the head.
                                    if (!NON_FOREIGN0_CACHE_UPDATER.compareAndSet(this, s1_original, s1_)) {
                                        continue;
                                    }
                                    // Chain bit set.
                                    state_0 = state_0 | 0b100;
                                    this.stateBits = state_0;
                                }
                            }
                        }
                        // Dispatches through the chosen entry.
                        if (s1_ != null) {
                            doNonForeign(managedPointer0_, byteOrder, offset, value, s1_.storeOffset, s1_.exception, s1_.foreignsLib);
                            return;
                        }
                        // No entry, so control falls to the uncached path.
                        break;
                    }
                }
                LLVMAsForeignLibrary foreignsLib = null;
                EncapsulatingNodeReference encapsulating = EncapsulatingNodeReference.getCurrent();
                Node prev = encapsulating.set(this);
                nonForeign1: {
                    try {
                        // Uncached guards, failing to the fallback.
                        if (!isWritableBufferPointer(managedPointer0_)) {
                            break nonForeign1;
                        }
                        foreignsLib = L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached();
                        if (foreignsLib.isForeign(managedPointer0_)) {
                            break nonForeign1;
                        }
                        // Uncached-path cache with a 64-bit store node.
                        LLVMPolyglotWriteBufferDoubleNodeGen.NonForeign1Data s2_ = this.insert(new LLVMPolyglotWriteBufferDoubleNodeGen.NonForeign1Data());
                        s2_.storeOffset = s2_.insert(LLVMI64StoreNode.LLVMI64OffsetStoreNode.create());
                        BranchProfile exception = BranchProfile.create();
                        Objects.requireNonNull(exception,
                                        "Specialization 'doNonForeign(LLVMManagedPointer, ByteOrder, long, double, LLVMI64OffsetStoreNode, BranchProfile, LLVMAsForeignLibrary)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        s2_.exception = exception;
                        // Publication fence.
                        VarHandle.storeStoreFence();
                        this.nonForeign1_cache = s2_;
                        // Discards the chain.
                        this.nonForeign0_cache = null;
                        // Moves from bit 2 to bit 3; for example, 0b00110 becomes 0b01010.
                        state_0 = (state_0 & 0xfffffffb) | 0b1000;
                        this.stateBits = state_0;
                        // Direct interpreter call with the uncached library.
                        doNonForeign(managedPointer0_, byteOrder, offset, value, s2_.storeOffset, exception, foreignsLib);
                    } finally {
                        encapsulating.set(prev);
                    }
                    return;
                }
            }
            // Fallback enabled, then called.
            state_0 = state_0 | 0b10000;
            this.stateBits = state_0;
            unsupported(pointer, byteOrder, offset, value);
            return;
        }

        /**
         * Cost classification from the path bits and the chain length.
         */
        @Override
        public NodeCost getCost() {
            int state_0 = this.stateBits;
            if ((state_0 & 0b11110) == 0) {
                return NodeCost.UNINITIALIZED;
            } else {
                // True when exactly one path bit is set.
                if (((state_0 & 0b11110) & ((state_0 & 0b11110) - 1)) == 0) {
                    LLVMPolyglotWriteBufferDoubleNodeGen.NonForeign0Data s1_ = this.nonForeign0_cache;
                    // A longer chain forces polymorphic.
                    if ((s1_ == null || s1_.next == null)) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
            }
            return NodeCost.POLYMORPHIC;
        }

        /**
         * Ahead-of-time setup of the native double path, with a prepared 64-bit store child and
         * the fallback bit.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
            // Lock held for adoptable nodes.
            assert !isAdoptable() || ((ReentrantLock) getLock()).isHeldByCurrentThread() : "During prepare AST lock must be held.";
            if ((this.stateBits & 0b1) != 0) {
                return;
            }
            LLVMPolyglotWriteBufferDoubleNodeGen.NativeData s0_;
            s0_ = this.insert(new LLVMPolyglotWriteBufferDoubleNodeGen.NativeData());
            BranchProfile exception = BranchProfile.create();
            Objects.requireNonNull(exception,
                            "Specialization 'doNative(LLVMNativePointer, ByteOrder, long, double, BranchProfile, LLVMI64OffsetStoreNode)' cache 'exception' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
            s0_.exception = exception;
            s0_.storeOffset = s0_.insert(LLVMI64StoreNode.LLVMI64OffsetStoreNode.create());
            // The profile is disabled so the branch is not cut.
            s0_.exception.disable();
            VarHandle.storeStoreFence();
            this.native_cache = s0_;
            // Prepares the store child.
            assert NodeUtil.assertRecursion(s0_.storeOffset, 1);
            ((GenerateAOT.Provider) s0_.storeOffset).prepareForAOT(language, root);
            // The state becomes 0b10011.
            this.stateBits = this.stateBits | 0b10;
            this.stateBits = this.stateBits | 0b10000;
            int state_0 = this.stateBits;
            this.stateBits = state_0 | 0b1;
            return;
        }

        /**
         * Clears the AOT state when bit 0 is set.
         */
        private void resetAOT() {
            int state_0 = this.stateBits;
            if ((state_0 & 0b1) == 0) {
                return;
            }
            this.stateBits = 0;
            this.native_cache = null;
        }

        /**
         * New double node.
         */
        @NeverDefault
        public static LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferDoubleNode create() {
            return new LLVMPolyglotWriteBufferDoubleNodeGen();
        }

        /**
         * Shared uncached double node.
         */
        @NeverDefault
        public static LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferDoubleNode getUncached() {
            return UNCACHED;
        }

        /**
         * Native cache with a 64-bit store node.
         */
        @GeneratedBy(LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferDoubleNode.class)
        @DenyReplace
        private static final class NativeData extends Node implements DSLSupport.SpecializationDataNode {

            @CompilerDirectives.CompilationFinal BranchProfile exception;
            @Node.Child LLVMI64StoreNode.LLVMI64OffsetStoreNode storeOffset;

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Chain entry holding a library, store node, profile and link.
         */
        @GeneratedBy(LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferDoubleNode.class)
        @DenyReplace
        private static final class NonForeign0Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child LLVMPolyglotWriteBufferDoubleNodeGen.NonForeign0Data next;
            @Node.Child LLVMI64StoreNode.LLVMI64OffsetStoreNode storeOffset;
            @CompilerDirectives.CompilationFinal BranchProfile exception;
            @Node.Child LLVMAsForeignLibrary foreignsLib;

            /**
             * Takes the old head as next.
             */
            NonForeign0Data(LLVMPolyglotWriteBufferDoubleNodeGen.NonForeign0Data next) {
                this.next = next;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Uncached managed cache.
         */
        @GeneratedBy(LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferDoubleNode.class)
        @DenyReplace
        private static final class NonForeign1Data extends Node implements DSLSupport.SpecializationDataNode {

            @Node.Child LLVMI64StoreNode.LLVMI64OffsetStoreNode storeOffset;
            @CompilerDirectives.CompilationFinal BranchProfile exception;

            @Override
            public NodeCost getCost() {
                return NodeCost.NONE;
            }

        }

        /**
         * Stateless double node that rechecks every guard on each call.
         */
        @GeneratedBy(LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferDoubleNode.class)
        @DenyReplace
        private static final class Uncached extends LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferDoubleNode {

            /**
             * The boundary keeps this dispatch out of compiled callers.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public void execute(LLVMPointer pointer, ByteOrder byteOrder, long offset, double value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                if (LLVMTypes.isNativePointer(pointer)) {
                    LLVMNativePointer pointer_ = LLVMTypes.asNativePointer(pointer);
                    if (isWritableBufferPointer(pointer_)) {
                        doNative(pointer_, byteOrder, offset, value, BranchProfile.getUncached(), LLVMI64StoreNodeGen.LLVMI64OffsetStoreNodeGen.getUncached());
                        return;
                    }
                }
                if (LLVMTypes.isManagedPointer(pointer)) {
                    LLVMManagedPointer managedPointer0_ = LLVMTypes.asManagedPointer(pointer);
                    // Two uncached library lookups for the pointer along this path.
                    if (isWritableBufferPointer(managedPointer0_) && !(L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached(managedPointer0_).isForeign(managedPointer0_))) {
                        doNonForeign(managedPointer0_, byteOrder, offset, value, LLVMI64StoreNodeGen.LLVMI64OffsetStoreNodeGen.getUncached(), BranchProfile.getUncached(),
                                        (L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached(managedPointer0_)));
                        return;
                    }
                }
                // Every other pointer goes to unsupported.
                unsupported(pointer, byteOrder, offset, value);
            }

            /**
             * Always megamorphic.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Shared, so it cannot be adopted.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }
}

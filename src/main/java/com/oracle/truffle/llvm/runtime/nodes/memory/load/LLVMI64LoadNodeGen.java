/*
 * Runs the i64 loads by testing the address kind on every call. The outer node holds one
 * offset-load child and passes it to doLoad. The offset node owns three helpers, used only off the
 * raw native path: the handle receiver lookup, a dispatched read library and a to-native
 * converter. The shared uncached instance hands uncached versions of the same three helpers to the
 * static execute, so cached and uncached runs branch alike. An address that is neither native nor
 * managed raises UnsupportedSpecializationException.
 */
package com.oracle.truffle.llvm.runtime.nodes.memory.load;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedReadLibrary;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMToNativeNode;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMToNativeNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMTypes;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;

/**
 * Runs the load of {@link LLVMI64LoadNode} through its offset load with offset 0.
 */
@GeneratedBy(LLVMI64LoadNode.class)
public final class LLVMI64LoadNodeGen extends LLVMI64LoadNode implements GenerateAOT.Provider {

    /**
     * Built in the constructor and kept for all loads through this node.
     */
    @Child private LLVMI64LoadNode.LLVMI64OffsetLoadNode load;

    private LLVMI64LoadNodeGen() {
        this.load = LLVMI64LoadNode.LLVMI64OffsetLoadNode.create();
    }

    @Override
    public Object executeWithTarget(Object address) {
        return doLoad(address, load);
    }

    @Override
    public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
    }

    @NeverDefault
    public static LLVMI64LoadNode create() {
        return new LLVMI64LoadNodeGen();
    }

    /**
     * Tries doNative, doDerefHandle and doManaged in this order; the library is dispatched for
     * each receiver.
     */
    @GeneratedBy(LLVMI64LoadNode.LLVMI64OffsetLoadNode.class)
    public static final class LLVMI64OffsetLoadNodeGen extends LLVMI64LoadNode.LLVMI64OffsetLoadNode implements GenerateAOT.Provider {

        /**
         * Resolved once per class; it makes the dispatched child and supplies the uncached library
         * for the shared instance.
         */
        private static final LibraryFactory<LLVMManagedReadLibrary> READ = LibraryFactory.resolve(LLVMManagedReadLibrary.class);
        private static final Uncached UNCACHED = new Uncached();

        @Child private LLVMDerefHandleGetReceiverNode getReceiver;
        @Child private LLVMManagedReadLibrary nativeRead;
        /**
         * Needed only when a managed slot read as i64 holds a pointer, to produce that pointer's
         * address.
         */
        @Child private LLVMToNativeNode toNative;

        private LLVMI64OffsetLoadNodeGen() {
            this.getReceiver = LLVMDerefHandleGetReceiverNodeGen.create();
            // A limit of 3 means this one child can serve up to three receiver types.
            this.nativeRead = READ.createDispatched(3);
            this.toNative = LLVMToNativeNodeGen.create();
        }

        @Override
        public long executeWithTarget(Object address, long offset) {
            return execute(this, address, offset, getReceiver, nativeRead, toNative);
        }

        /**
         * The method is static so that both the cached node and the uncached node run the same
         * branches; the caller chooses the helper instances.
         */
        private static long execute(LLVMI64LoadNode.LLVMI64OffsetLoadNode node, Object address, long offset, LLVMDerefHandleGetReceiverNode getReceiver, LLVMManagedReadLibrary nativeRead, LLVMToNativeNode toNative) {
            if (LLVMTypes.isNativePointer(address)) {
                LLVMNativePointer nativeAddress = LLVMTypes.asNativePointer(address);
                // Raw native memory is read directly; only a deref handle goes through the
                // receiver lookup and then the managed read.
                if (!node.isAutoDerefHandle(nativeAddress)) {
                    return node.doNative(nativeAddress, offset);
                }
                // The handle path needs all three helpers, because after the lookup it continues
                // as a managed read that may have to convert a pointer.
                return node.doDerefHandle(nativeAddress, offset, getReceiver, nativeRead, toNative);
            }
            if (LLVMTypes.isManagedPointer(address)) {
                return node.doManaged(LLVMTypes.asManagedPointer(address), offset, nativeRead, toNative);
            }
            // Any address that is not a native or managed pointer lands here, with the node and
            // both arguments attached.
            throw new UnsupportedSpecializationException(node, null, address, offset);
        }

        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
        }

        @NeverDefault
        public static LLVMI64LoadNode.LLVMI64OffsetLoadNode create() {
            return new LLVMI64OffsetLoadNodeGen();
        }

        @NeverDefault
        public static LLVMI64LoadNode.LLVMI64OffsetLoadNode getUncached() {
            return UNCACHED;
        }

        /**
         * The shared instance with uncached helpers; it is never adopted.
         */
        private static final class Uncached extends LLVMI64LoadNode.LLVMI64OffsetLoadNode {

            @TruffleBoundary
            @Override
            public long executeWithTarget(Object address, long offset) {
                // All three helpers are fetched uncached on each call, and the boundary keeps this
                // path out of compiled code.
                return execute(this, address, offset, LLVMDerefHandleGetReceiverNodeGen.getUncached(), READ.getUncached(), LLVMToNativeNodeGen.getUncached());
            }

            @Override
            public boolean isAdoptable() {
                // The shared instance must never be adopted, so it can be returned from
                // getUncached to any caller.
                return false;
            }
        }
    }
}

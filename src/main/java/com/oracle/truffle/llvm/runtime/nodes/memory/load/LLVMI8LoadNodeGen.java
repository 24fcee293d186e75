/*
 * Runs the i8 loads by testing the address on each call instead of caching a chosen case. The
 * outer node keeps one offset-load child and calls doLoad with it. The offset node holds a
 * handle-receiver child and one read library dispatched over up to three receiver types. Its
 * shared uncached instance calls the same static execute with uncached helpers. An address that is
 * neither native nor managed raises UnsupportedSpecializationException.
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
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMTypes;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;

/**
 * Runs the load of {@link LLVMI8LoadNode} through its offset load with offset 0.
 */
@GeneratedBy(LLVMI8LoadNode.class)
public final class LLVMI8LoadNodeGen extends LLVMI8LoadNode {

    /**
     * Made once when the node is constructed, then used by every call.
     */
    @Child private LLVMI8LoadNode.LLVMI8OffsetLoadNode load;

    private LLVMI8LoadNodeGen() {
        this.load = LLVMI8LoadNode.LLVMI8OffsetLoadNode.create();
    }

    @Override
    public Object executeWithTarget(Object address) {
        // The byte returned by doLoad is boxed into the Object result here.
        return doLoad(address, load);
    }

    @NeverDefault
    public static LLVMI8LoadNode create() {
        return new LLVMI8LoadNodeGen();
    }

    /**
     * Tries doNative, doDerefHandle and doManaged in this order; the library is dispatched for
     * each receiver.
     */
    @GeneratedBy(LLVMI8LoadNode.LLVMI8OffsetLoadNode.class)
    public static final class LLVMI8OffsetLoadNodeGen extends LLVMI8LoadNode.LLVMI8OffsetLoadNode implements GenerateAOT.Provider {

        /**
         * Resolved once; it supplies the dispatched library for cached nodes and the uncached
         * library for the shared one.
         */
        private static final LibraryFactory<LLVMManagedReadLibrary> READ = LibraryFactory.resolve(LLVMManagedReadLibrary.class);
        private static final Uncached UNCACHED = new Uncached();

        @Child private LLVMDerefHandleGetReceiverNode getReceiver;
        @Child private LLVMManagedReadLibrary nativeRead;

        private LLVMI8OffsetLoadNodeGen() {
            this.getReceiver = LLVMDerefHandleGetReceiverNodeGen.create();
            // The same library child serves both the handle path and the managed path.
            this.nativeRead = READ.createDispatched(3);
        }

        @Override
        public byte executeWithTarget(Object address, long offset) {
            return execute(this, address, offset, getReceiver, nativeRead);
        }

        /**
         * The static method lets cached and uncached nodes share one decision path; only the
         * helper instances differ.
         */
        private static byte execute(LLVMI8LoadNode.LLVMI8OffsetLoadNode node, Object address, long offset, LLVMDerefHandleGetReceiverNode getReceiver, LLVMManagedReadLibrary nativeRead) {
            if (LLVMTypes.isNativePointer(address)) {
                LLVMNativePointer nativeAddress = LLVMTypes.asNativePointer(address);
                // A native pointer that is not a deref handle is read as raw memory; a handle is
                // resolved first.
                if (!node.isAutoDerefHandle(nativeAddress)) {
                    return node.doNative(nativeAddress, offset);
                }
                return node.doDerefHandle(nativeAddress, offset, getReceiver, nativeRead);
            }
            // A managed pointer skips the handle lookup entirely.
            if (LLVMTypes.isManagedPointer(address)) {
                return node.doManaged(LLVMTypes.asManagedPointer(address), offset, nativeRead);
            }
            // Anything other than a native or managed pointer is rejected, with the node and both
            // arguments attached to the exception.
            throw new UnsupportedSpecializationException(node, null, address, offset);
        }

        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
        }

        @NeverDefault
        public static LLVMI8LoadNode.LLVMI8OffsetLoadNode create() {
            return new LLVMI8OffsetLoadNodeGen();
        }

        @NeverDefault
        public static LLVMI8LoadNode.LLVMI8OffsetLoadNode getUncached() {
            return UNCACHED;
        }

        /**
         * The shared instance with uncached helpers; it is never adopted.
         */
        private static final class Uncached extends LLVMI8LoadNode.LLVMI8OffsetLoadNode {

            @TruffleBoundary
            @Override
            public byte executeWithTarget(Object address, long offset) {
                // The uncached helpers are looked up per call, and the boundary keeps that out of
                // compiled code.
                return execute(this, address, offset, LLVMDerefHandleGetReceiverNodeGen.getUncached(), READ.getUncached());
            }

            @Override
            public boolean isAdoptable() {
                // False keeps the one shared instance from being placed into a node tree.
                return false;
            }
        }
    }
}

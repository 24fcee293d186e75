/*
 * Implements LLVMPointerStoreNode. The outer node evaluates address then value and passes both,
 * unchecked, to an LLVMPointerOffsetStoreNode child at offset 0. The offset store chooses a path
 * from the address and, for handle and managed targets, also requires an LLVMPointer value. A
 * native target takes any value and converts it with LLVMToNativeNode. Cached and uncached
 * variants run the same static execute method with different helper instances.
 */
package com.oracle.truffle.llvm.runtime.nodes.memory.store;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedWriteLibrary;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMExpressionNode;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMToNativeNode;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMToNativeNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMTypes;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMDerefHandleGetReceiverNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMDerefHandleGetReceiverNodeGen;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;

/**
 * Runs the store of {@link LLVMPointerStoreNode} through its offset store with offset 0.
 */
@GeneratedBy(LLVMPointerStoreNode.class)
public final class LLVMPointerStoreNodeGen extends LLVMPointerStoreNode {

    @Child private LLVMExpressionNode address;
    @Child private LLVMExpressionNode value;
    /**
     * Created once and reused, so its helpers stay specialized for this store site.
     */
    @Child private LLVMPointerStoreNode.LLVMPointerOffsetStoreNode store;

    private LLVMPointerStoreNodeGen(LLVMExpressionNode address, LLVMExpressionNode value) {
        this.address = address;
        this.value = value;
        this.store = LLVMPointerStoreNode.LLVMPointerOffsetStoreNode.create();
    }

    @Override
    public void execute(VirtualFrame frameValue) {
        // The address is evaluated before the value, which fixes the order of their side effects.
        Object addressValue = address.executeGeneric(frameValue);
        Object valueValue = value.executeGeneric(frameValue);
        executeWithTarget(addressValue, valueValue);
    }

    @Override
    public void executeWithTarget(Object address, Object value) {
        // Neither operand is checked here; every value reaches the offset store, which is the only
        // place a wrong type fails.
        doStore(address, value, store);
    }

    @NeverDefault
    public static LLVMPointerStoreNode create(LLVMExpressionNode address, LLVMExpressionNode value) {
        return new LLVMPointerStoreNodeGen(address, value);
    }

    /**
     * Tries doNative, doDerefHandle and doManaged in this order; the library is dispatched for
     * each receiver.
     */
    @GeneratedBy(LLVMPointerStoreNode.LLVMPointerOffsetStoreNode.class)
    public static final class LLVMPointerOffsetStoreNodeGen extends LLVMPointerStoreNode.LLVMPointerOffsetStoreNode implements GenerateAOT.Provider {

        private static final LibraryFactory<LLVMManagedWriteLibrary> WRITE = LibraryFactory.resolve(LLVMManagedWriteLibrary.class);
        private static final Uncached UNCACHED = new Uncached();

        @Child private LLVMDerefHandleGetReceiverNode getReceiver;
        @Child private LLVMManagedWriteLibrary nativeWrite;
        /**
         * Used only on the native, non-handle path, where the value must become a native address
         * before it is written.
         */
        @Child private LLVMToNativeNode toNative;

        private LLVMPointerOffsetStoreNodeGen() {
            this.getReceiver = LLVMDerefHandleGetReceiverNodeGen.create();
            // Dispatched across up to three receiver classes, matching the managed
            // specializations' limit; the handle and managed paths share it.
            this.nativeWrite = WRITE.createDispatched(3);
            this.toNative = LLVMToNativeNodeGen.create();
        }

        @Override
        public void executeWithTarget(Object address, long offset, Object value) {
            execute(this, address, offset, value, getReceiver, nativeWrite, toNative);
        }

        /**
         * Static so both variants branch identically: native non-handle targets take any value,
         * while handle and managed targets additionally test the value with isPointer.
         */
        private static void execute(LLVMPointerStoreNode.LLVMPointerOffsetStoreNode node, Object address, long offset, Object value, LLVMDerefHandleGetReceiverNode getReceiver, LLVMManagedWriteLibrary nativeWrite, LLVMToNativeNode toNative) {
            if (LLVMTypes.isNativePointer(address)) {
                LLVMNativePointer nativeAddress = LLVMTypes.asNativePointer(address);
                if (!node.isAutoDerefHandle(nativeAddress)) {
                    node.doNative(nativeAddress, offset, value, toNative);
                    return;
                }
                // A handle target with a non-pointer value falls out of this block; the address is
                // native, so the managed test below fails as well and the call throws.
                if (LLVMTypes.isPointer(value)) {
                    node.doDerefHandle(nativeAddress, offset, LLVMTypes.asPointer(value), getReceiver, nativeWrite);
                    return;
                }
            }
            // Both tests must hold, so a managed target with a non-pointer value also ends in the
            // exception.
            if (LLVMTypes.isManagedPointer(address) && LLVMTypes.isPointer(value)) {
                node.doManaged(LLVMTypes.asManagedPointer(address), offset, LLVMTypes.asPointer(value), nativeWrite);
                return;
            }
            // The node array is null because this node has no operand children; the address,
            // offset and value are reported.
            throw new UnsupportedSpecializationException(node, null, address, offset, value);
        }

        /**
         * Nothing to prepare, because all three helpers are created in the constructor.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
        }

        @NeverDefault
        public static LLVMPointerStoreNode.LLVMPointerOffsetStoreNode create() {
            return new LLVMPointerOffsetStoreNodeGen();
        }

        @NeverDefault
        public static LLVMPointerStoreNode.LLVMPointerOffsetStoreNode getUncached() {
            return UNCACHED;
        }

        /**
         * The shared instance with uncached helpers; it is never adopted.
         */
        private static final class Uncached extends LLVMPointerStoreNode.LLVMPointerOffsetStoreNode {

            /**
             * A boundary keeps this slow path out of compiled code; the three uncached helpers are
             * fetched on each call.
             */
            @TruffleBoundary
            @Override
            public void executeWithTarget(Object address, long offset, Object value) {
                execute(this, address, offset, value, LLVMDerefHandleGetReceiverNodeGen.getUncached(), WRITE.getUncached(), LLVMToNativeNodeGen.getUncached());
            }

            @Override
            public boolean isAdoptable() {
                // The shared instance refuses adoption, so no tree can claim it as a child.
                return false;
            }
        }
    }
}

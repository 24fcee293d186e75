/*
 * Places LLVMDoubleStoreNode in a node tree. execute evaluates the address child and then the
 * value child. It checks that the value is a Double and calls doStore with the single offset store
 * made in the constructor. LLVMDoubleOffsetStoreNodeGen dispatches by hand on pointer kind through
 * one static execute. That execute is shared by the adopted node, which passes its own child
 * helpers, and by the Uncached singleton, which passes uncached helpers. Any other value type, or
 * an address that is neither a native nor a managed pointer, ends in
 * UnsupportedSpecializationException.
 */
package com.oracle.truffle.llvm.runtime.nodes.memory.store;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedWriteLibrary;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMExpressionNode;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMTypes;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMDerefHandleGetReceiverNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMDerefHandleGetReceiverNodeGen;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;

/**
 * Runs the store of {@link LLVMDoubleStoreNode} through its offset store with offset 0.
 */
@GeneratedBy(LLVMDoubleStoreNode.class)
public final class LLVMDoubleStoreNodeGen extends LLVMDoubleStoreNode {

    @Child private LLVMExpressionNode address;
    @Child private LLVMExpressionNode value;
    /**
     * Built once in the constructor and reused for every store; doStore receives this child in
     * place of a separately cached instance.
     */
    @Child private LLVMDoubleStoreNode.LLVMDoubleOffsetStoreNode store;

    private LLVMDoubleStoreNodeGen(LLVMExpressionNode address, LLVMExpressionNode value) {
        this.address = address;
        this.value = value;
        this.store = LLVMDoubleStoreNode.LLVMDoubleOffsetStoreNode.create();
    }

    @Override
    public void execute(VirtualFrame frameValue) {
        // The address is evaluated before the value, so side effects in the two child expressions
        // happen in that order.
        Object addressValue = address.executeGeneric(frameValue);
        Object valueValue = value.executeGeneric(frameValue);
        executeWithTarget(addressValue, valueValue);
    }

    @Override
    public void executeWithTarget(Object address, Object value) {
        // Only a boxed Double passes; a Float or any other boxed number is not widened and falls
        // through to the exception.
        if (value instanceof Double) {
            doStore(address, (double) value, store);
            return;
        }
        // Reports both child expressions and the two evaluated values, so the error shows what was
        // actually supplied.
        throw new UnsupportedSpecializationException(this, new Node[] {this.address, this.value}, address, value);
    }

    @NeverDefault
    public static LLVMDoubleStoreNode create(LLVMExpressionNode address, LLVMExpressionNode value) {
        return new LLVMDoubleStoreNodeGen(address, value);
    }

    /**
     * Tries doNative, doDerefHandle and doManaged in this order; the library is dispatched for
     * each receiver.
     */
    @GeneratedBy(LLVMDoubleStoreNode.LLVMDoubleOffsetStoreNode.class)
    public static final class LLVMDoubleOffsetStoreNodeGen extends LLVMDoubleStoreNode.LLVMDoubleOffsetStoreNode {

        /**
         * Resolved once for the class; the dispatched child and the uncached path both come from
         * this factory.
         */
        private static final LibraryFactory<LLVMManagedWriteLibrary> WRITE = LibraryFactory.resolve(LLVMManagedWriteLibrary.class);
        /**
         * One shared instance serves every caller of getUncached.
         */
        private static final Uncached UNCACHED = new Uncached();

        @Child private LLVMDerefHandleGetReceiverNode getReceiver;
        @Child private LLVMManagedWriteLibrary nativeWrite;

        private LLVMDoubleOffsetStoreNodeGen() {
            this.getReceiver = LLVMDerefHandleGetReceiverNodeGen.create();
            // The dispatched library caches up to 3 receiver kinds, the same limit the
            // specializations declare, and picks the export for each receiver at call time.
            this.nativeWrite = WRITE.createDispatched(3);
        }

        @Override
        public void executeWithTarget(Object address, long offset, double value) {
            execute(this, address, offset, value, getReceiver, nativeWrite);
        }

        /**
         * Static so the cached node and Uncached share one dispatch; the helpers come in as
         * arguments so each caller can supply cached or uncached ones.
         */
        private static void execute(LLVMDoubleStoreNode.LLVMDoubleOffsetStoreNode node, Object address, long offset, double value, LLVMDerefHandleGetReceiverNode getReceiver, LLVMManagedWriteLibrary nativeWrite) {
            if (LLVMTypes.isNativePointer(address)) {
                LLVMNativePointer nativeAddress = LLVMTypes.asNativePointer(address);
                // A native pointer is checked for a handle before any raw write, so a handle never
                // reaches doNative.
                if (!node.isAutoDerefHandle(nativeAddress)) {
                    node.doNative(nativeAddress, offset, value);
                    return;
                }
                // The receiver lookup and the write both use the helpers passed in, so the
                // uncached path stays uncached all the way through.
                node.doDerefHandle(nativeAddress, offset, value, getReceiver, nativeWrite);
                return;
            }
            if (LLVMTypes.isManagedPointer(address)) {
                node.doManaged(LLVMTypes.asManagedPointer(address), offset, value, nativeWrite);
                return;
            }
            // Offset and value are already primitives, so only the address can be unsupported
            // here; the node array is null because no child expressions are involved.
            throw new UnsupportedSpecializationException(node, null, address, offset, value);
        }

        @NeverDefault
        public static LLVMDoubleStoreNode.LLVMDoubleOffsetStoreNode create() {
            return new LLVMDoubleOffsetStoreNodeGen();
        }

        @NeverDefault
        public static LLVMDoubleStoreNode.LLVMDoubleOffsetStoreNode getUncached() {
            return UNCACHED;
        }

        /**
         * The shared instance with uncached helpers; it is never adopted.
         */
        private static final class Uncached extends LLVMDoubleStoreNode.LLVMDoubleOffsetStoreNode {

            /**
             * TruffleBoundary keeps this call out of partial evaluation, since the uncached
             * helpers dispatch dynamically on every call.
             */
            @TruffleBoundary
            @Override
            public void executeWithTarget(Object address, long offset, double value) {
                execute(this, address, offset, value, LLVMDerefHandleGetReceiverNodeGen.getUncached(), WRITE.getUncached());
            }

            /**
             * Returning false keeps the shared UNCACHED instance from being inserted under any
             * parent node.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }
}

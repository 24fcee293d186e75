/*
 * Implements Operation by trying its specializations in a fixed order on every call. There is one
 * cached node that owns its helper child nodes, and one shared uncached instance that fetches
 * uncached helpers on each call. Both paths run the same static dispatch, so for the same inputs
 * they always choose the same specialization.
 */
package com.oracle.truffle.llvm.runtime.nodes.op;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMTypes;
import com.oracle.truffle.llvm.runtime.nodes.memory.LLVMNativePointerSupport;
import com.oracle.truffle.llvm.runtime.nodes.memory.LLVMNativePointerSupportFactory;

/**
 * Holds the generated {@link LLVMAddressEqualsNode.Operation}.
 */
@GeneratedBy(LLVMAddressEqualsNode.class)
public final class LLVMAddressEqualsNodeGen {

    private LLVMAddressEqualsNodeGen() {
    }

    /**
     * Tries doNative, doManaged and doMixed in this order.
     */
    @GeneratedBy(LLVMAddressEqualsNode.Operation.class)
    public static final class OperationNodeGen extends LLVMAddressEqualsNode.Operation {

        /**
         * The single instance handed out by getUncached, for callers that have no node tree.
         */
        private static final Uncached UNCACHED = new Uncached();

        /**
         * Created once in the constructor and passed only to doMixed; the native and managed cases
         * never use these helpers.
         */
        @Child private LLVMNativePointerSupport.IsPointerNode isPointer;
        @Child private LLVMNativePointerSupport.AsPointerNode asPointer;

        private OperationNodeGen() {
            this.isPointer = LLVMNativePointerSupportFactory.IsPointerNodeGen.create();
            this.asPointer = LLVMNativePointerSupportFactory.AsPointerNodeGen.create();
        }

        @Override
        public boolean execute(Object a, Object b) {
            return execute(this, a, b, isPointer, asPointer);
        }

        /**
         * Static so that the cached node and the uncached instance share one dispatch; node is the
         * receiver on which the specialization methods run.
         */
        private static boolean execute(LLVMAddressEqualsNode.Operation node, Object a, Object b, LLVMNativePointerSupport.IsPointerNode isPointer,
                        LLVMNativePointerSupport.AsPointerNode asPointer) {
            // Order matters: a native pair or a managed pair is also a pair of LLVMPointer, so the
            // exact pairs must be tested first, or doMixed would take them too.
            if (LLVMTypes.isNativePointer(a) && LLVMTypes.isNativePointer(b)) {
                return node.doNative(LLVMTypes.asNativePointer(a), LLVMTypes.asNativePointer(b));
            }
            if (LLVMTypes.isManagedPointer(a) && LLVMTypes.isManagedPointer(b)) {
                return node.doManaged(LLVMTypes.asManagedPointer(a), LLVMTypes.asManagedPointer(b));
            }
            if (LLVMTypes.isPointer(a) && LLVMTypes.isPointer(b)) {
                return node.doMixed(LLVMTypes.asPointer(a), LLVMTypes.asPointer(b), isPointer, asPointer);
            }
            // Reached when either argument is not an LLVMPointer at all.
            throw new UnsupportedSpecializationException(node, null, a, b);
        }

        @NeverDefault
        public static LLVMAddressEqualsNode.Operation create() {
            return new OperationNodeGen();
        }

        @NeverDefault
        public static LLVMAddressEqualsNode.Operation getUncached() {
            return UNCACHED;
        }

        /**
         * The shared instance with uncached helpers; it is never adopted.
         */
        private static final class Uncached extends LLVMAddressEqualsNode.Operation {

            @TruffleBoundary
            @Override
            public boolean execute(Object a, Object b) {
                // Uses the uncached helper nodes, looked up again on each call.
                return OperationNodeGen.execute(this, a, b, LLVMNativePointerSupportFactory.IsPointerNodeGen.getUncached(),
                                LLVMNativePointerSupportFactory.AsPointerNodeGen.getUncached());
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }
}

/*
 * Compares two LLVM pointers for equality the way icmp eq does, and Operation picks one of three
 * specializations from the runtime kinds of its two arguments. Native pairs compare raw addresses,
 * managed pairs compare object reference and offset, and any other pair of pointers is compared
 * through the native addresses both can be turned into.
 */
package com.oracle.truffle.llvm.runtime.nodes.op;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.GenerateUncached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.LLVMNativePointerSupport;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

/**
 * Holds the pointer comparison of {@code icmp eq}.
 */
public abstract class LLVMAddressEqualsNode {

    /**
     * Pointer identity: native pointers are equal by address, pointers into managed objects by
     * object and offset. A native and a managed pointer are equal only if the managed one has a
     * native address and it is the same.
     */
    @GenerateUncached
    public abstract static class Operation extends LLVMNode {

        public abstract boolean execute(Object a, Object b);

        @Specialization
        protected boolean doNative(LLVMNativePointer a, LLVMNativePointer b) {
            return a.asNative() == b.asNative();
        }

        @Specialization
        protected boolean doManaged(LLVMManagedPointer a, LLVMManagedPointer b) {
            return a.getObject() == b.getObject() && a.getOffset() == b.getOffset();
        }

        @Specialization
        protected boolean doMixed(LLVMPointer a, LLVMPointer b,
                        @Cached LLVMNativePointerSupport.IsPointerNode isPointer,
                        @Cached LLVMNativePointerSupport.AsPointerNode asPointer) {
            // If either side has no native address the two cannot match, so the answer is false
            // without attempting a conversion.
            if (!isPointer.execute(a) || !isPointer.execute(b)) {
                return false;
            }
            try {
                return asPointer.execute(a) == asPointer.execute(b);
            } catch (UnsupportedMessageException e) {
                // A pointer that reports an address but then fails to produce it counts as
                // unequal, so the failure does not escape.
                return false;
            }
        }
    }
}

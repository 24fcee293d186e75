/*
 * Maps a pointer to a long that serves as its comparison key. Objects that report a native address
 * give that address, and all others go to ManagedToComparableValue, which builds a key from object
 * identity and offset. doPointer and doPointerException share the same guard. doPointer runs until
 * asPointer throws once; from then on doPointerException catches the failure on each call and
 * falls back to the managed key.
 */
package com.oracle.truffle.llvm.runtime.nodes.op;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.LLVMNativePointerSupport;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;

/**
 * Turns a pointer into a long that pointer comparisons can use: the address of a native pointer,
 * or a key for a pointer into a managed object that orders pointers into the same object by
 * offset.
 */
@GenerateAOT
public abstract class ToComparableValue extends LLVMNode {

    public abstract long executeWithTarget(Object obj);

    @Specialization(guards = "isPointer.execute(obj)", rewriteOn = UnsupportedMessageException.class)
    protected long doPointer(Object obj,
                    @Cached LLVMNativePointerSupport.IsPointerNode isPointer,
                    @Cached LLVMNativePointerSupport.AsPointerNode asPointer) throws UnsupportedMessageException {
        return asPointer.execute(obj);
    }

    @Specialization(guards = "isPointer.execute(obj)")
    protected long doPointerException(Object obj,
                    @Cached LLVMNativePointerSupport.IsPointerNode isPointer,
                    @Cached LLVMNativePointerSupport.AsPointerNode asPointer,
                    @Cached("createUseOffset()") ManagedToComparableValue toComparable) {
        try {
            return asPointer.execute(obj);
        } catch (UnsupportedMessageException e) {
            // The object claimed to be a pointer but produced no address, so the
            // identity-and-offset key is used instead.
            return toComparable.executeWithTarget(obj);
        }
    }

    @Specialization(guards = "!isPointer.execute(obj)")
    protected long doManaged(Object obj,
                    @Cached LLVMNativePointerSupport.IsPointerNode isPointer,
                    @Cached("createUseOffset()") ManagedToComparableValue toComparable) {
        return toComparable.executeWithTarget(obj);
    }

    /**
     * The key of a pointer into a managed object: the object's identity in the upper 32 bits and,
     * if included, the offset added to it.
     */
    @GenerateAOT
    abstract static class ManagedToComparableValue extends LLVMNode {

        private final boolean includeOffset;

        ManagedToComparableValue(boolean includeOffset) {
            this.includeOffset = includeOffset;
        }

        abstract long executeWithTarget(Object obj);

        @Specialization
        protected long doManaged(LLVMManagedPointer address) {
            // The identity hash fills the upper 32 bits, e.g. a hash of 5 gives 5 << 32 =
            // 21474836480.
            long key = (long) System.identityHashCode(address.getObject()) << 32;
            // With an offset of 16 the key above becomes 21474836496, so two offsets into one
            // object differ only in the low bits.
            return includeOffset ? key + address.getOffset() : key;
        }

        @NeverDefault
        static ManagedToComparableValue createUseOffset() {
            // The only factory shown here, and it always includes the offset.
            return ToComparableValueNodeGen.ManagedToComparableValueNodeGen.create(true);
        }
    }
}

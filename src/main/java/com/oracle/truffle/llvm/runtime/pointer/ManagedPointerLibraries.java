/*
 * Answers interop and internal library messages for pointers into an object. Each message is
 * forwarded to the matching library of the object, cached per receiver.object. The offset matters
 * only where the result is a location or a label: asPointer adds it to the object's address, and
 * toDisplayString appends it. Identity hashing splits on whether the object wraps a foreign value,
 * and foreign values go to ForeignIdentityHashNode.
 */
package com.oracle.truffle.llvm.runtime.pointer;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.GenerateUncached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.interop.ArityException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.interop.UnsupportedTypeException;
import com.oracle.truffle.api.library.CachedLibrary;
import com.oracle.truffle.api.library.ExportLibrary;
import com.oracle.truffle.api.library.ExportMessage;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMAsForeignLibrary;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedReadLibrary;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedWriteLibrary;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMNativeLibrary;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMNode;

/**
 * A pointer into an object as an interop value: the messages that concern the object itself go to
 * the object.
 */
@ExportLibrary(value = InteropLibrary.class, receiverType = LLVMPointerImpl.class)
@ExportLibrary(value = LLVMAsForeignLibrary.class, receiverType = LLVMPointerImpl.class)
@ExportLibrary(value = LLVMManagedWriteLibrary.class, receiverType = LLVMPointerImpl.class, useForAOT = true, useForAOTPriority = 1)
@ExportLibrary(value = LLVMManagedReadLibrary.class, receiverType = LLVMPointerImpl.class, useForAOT = true, useForAOTPriority = 2)
abstract class ManagedPointerLibraries extends CommonPointerLibraries {

    @ExportMessage
    static boolean isNull(LLVMPointerImpl receiver,
                    @CachedLibrary("receiver.object") InteropLibrary interop) {
        // Null is decided by the object alone, so a pointer at offset 16 into an object that
        // interop reports as null is still null.
        return interop.isNull(receiver.object);
    }

    @ExportMessage
    static boolean isExecutable(LLVMPointerImpl receiver,
                    @CachedLibrary("receiver.object") InteropLibrary interop) {
        // Executability and execution ignore the offset and act on the object itself.
        return interop.isExecutable(receiver.object);
    }

    @ExportMessage
    static Object execute(LLVMPointerImpl receiver, Object[] args,
                    @CachedLibrary("receiver.object") InteropLibrary interop) throws UnsupportedTypeException, ArityException, UnsupportedMessageException {
        return interop.execute(receiver.object, args);
    }

    @ExportMessage
    static boolean isPointer(LLVMPointerImpl receiver,
                    @CachedLibrary("receiver.object") LLVMNativeLibrary natives) {
        // The pointer has a native address only if its object has one.
        return natives.isPointer(receiver.object);
    }

    /**
     * The object's native address plus the pointer's offset.
     */
    @ExportMessage
    static long asPointer(LLVMPointerImpl receiver,
                    @CachedLibrary("receiver.object") LLVMNativeLibrary natives) throws UnsupportedMessageException {
        // An object at native address 0x1000 with offset 8 gives 0x1008. Any
        // UnsupportedMessageException from the object's library passes through unchanged.
        return natives.asPointer(receiver.object) + receiver.getOffset();
    }

    @ExportMessage
    static void toNative(LLVMPointerImpl receiver,
                    @CachedLibrary("receiver.object") InteropLibrary interop) {
        // Only the object is converted; the offset stays as it is and is added again by asPointer.
        interop.toNative(receiver.object);
    }

    /**
     * The object's display string, followed by the offset.
     */
    @ExportMessage
    static String toDisplayString(LLVMPointerImpl receiver, boolean allowSideEffects,
                    @CachedLibrary("receiver.object") InteropLibrary objInterop,
                    @CachedLibrary(limit = "3") InteropLibrary strInterop) {
        try {
            // Interop display strings need not be Java strings, so the result goes through
            // asString. An object shown as obj, with offset 4, displays as obj+4.
            return strInterop.asString(objInterop.toDisplayString(receiver.object, allowSideEffects)) + "+" + receiver.getOffset();
        } catch (UnsupportedMessageException e) {
            // If either step is unsupported, falls back to LLVMPointerImpl.toString, which uses
            // the object's Java string.
            return receiver.toString();
        }
    }

    @ExportMessage
    static boolean isForeign(LLVMPointerImpl receiver,
                    @CachedLibrary("receiver.object") LLVMAsForeignLibrary foreigns) {
        // Whether the pointer is foreign, and the unwrapped value, both come from the object;
        // asForeign drops the offset.
        return foreigns.isForeign(receiver.object);
    }

    @ExportMessage
    static Object asForeign(LLVMPointerImpl receiver,
                    @CachedLibrary("receiver.object") LLVMAsForeignLibrary foreigns) {
        return foreigns.asForeign(receiver.object);
    }

    /**
     * Pointers into one object have the same identity hash.
     */
    @ExportMessage
    static class IdentityHashCode {

        /**
         * Internal objects hash by Java identity and ignore the offset.
         */
        @Specialization(guards = "!foreigns.isForeign(receiver.object)")
        static int doInternal(LLVMPointerImpl receiver,
                        @SuppressWarnings("unused") @CachedLibrary("receiver.object") LLVMAsForeignLibrary foreigns) {
            return System.identityHashCode(receiver.object);
        }

        /**
         * Foreign objects are unwrapped first, so their own interop identity hash is used when
         * they have one.
         */
        @Specialization(guards = "foreigns.isForeign(receiver.object)")
        static int doForeign(LLVMPointerImpl receiver,
                        @CachedLibrary("receiver.object") LLVMAsForeignLibrary foreigns,
                        @Cached ForeignIdentityHashNode hashForeign) {
            return hashForeign.execute(foreigns.asForeign(receiver.object));
        }
    }

    /**
     * The identity hash that a foreign object reports through interop, or its Java identity hash
     * if it has none.
     */
    @GenerateUncached
    abstract static class ForeignIdentityHashNode extends LLVMNode {

        /**
         * Takes the already unwrapped foreign value. The node is marked for uncached use so that
         * the uncached form of IdentityHashCode can still call it.
         */
        abstract int execute(Object foreign);

        @Specialization
        static int doForeign(Object foreign,
                        @CachedLibrary(limit = "3") InteropLibrary interop) {
            try {
                return interop.identityHashCode(foreign);
            } catch (UnsupportedMessageException e) {
                // A foreign value that reports no identity hash falls back to its Java identity
                // hash.
                return System.identityHashCode(foreign);
            }
        }
    }
}

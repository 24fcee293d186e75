/*
 * Answers interop and internal library messages for native pointers using only the address.
 * Execution goes through the current context, which maps addresses to function descriptors.
 * IsExecutable and Execute both look the address up through getDescriptor. Execute caches up to
 * five address and descriptor pairs, then switches to a fresh lookup on every call.
 */
package com.oracle.truffle.llvm.runtime.pointer;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.ImportStatic;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.interop.ArityException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.interop.UnsupportedTypeException;
import com.oracle.truffle.api.library.CachedLibrary;
import com.oracle.truffle.api.library.ExportLibrary;
import com.oracle.truffle.api.library.ExportMessage;
import com.oracle.truffle.llvm.runtime.LLVMContext;
import com.oracle.truffle.llvm.runtime.LLVMFunctionDescriptor;
import com.oracle.truffle.llvm.runtime.LLVMLanguage;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMAsForeignLibrary;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedReadLibrary;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedWriteLibrary;

/**
 * A native pointer as an interop value: address 0 is null, every address is a pointer, and an
 * address at which the context has a function is executable.
 */
@ExportLibrary(value = InteropLibrary.class, receiverType = LLVMPointerImpl.class)
@ExportLibrary(value = LLVMAsForeignLibrary.class, receiverType = LLVMPointerImpl.class, useForAOT = true, useForAOTPriority = 1)
@ExportLibrary(value = LLVMManagedWriteLibrary.class, receiverType = LLVMPointerImpl.class, useForAOT = true, useForAOTPriority = 1)
@ExportLibrary(value = LLVMManagedReadLibrary.class, receiverType = LLVMPointerImpl.class, useForAOT = true, useForAOTPriority = 2)
@ImportStatic(LLVMLanguage.class)
abstract class NativePointerLibraries extends CommonPointerLibraries {

    @ExportMessage
    static boolean isNull(LLVMPointerImpl receiver) {
        // Only address 0 is null.
        return receiver.isNull();
    }

    @ExportMessage
    static boolean isPointer(@SuppressWarnings("unused") LLVMPointerImpl receiver) {
        // Every address counts as a pointer, address 0 included.
        return true;
    }

    @ExportMessage
    static long asPointer(LLVMPointerImpl receiver) {
        return receiver.asNative();
    }

    @ExportMessage
    static Object toDisplayString(LLVMPointerImpl receiver, @SuppressWarnings("unused") boolean allowSideEffects) {
        // Address 4096 displays as 0x1000. allowSideEffects changes nothing, since no other code
        // is called.
        return String.format("0x%x", receiver.asNative());
    }

    @ExportMessage
    static int identityHashCode(LLVMPointerImpl receiver) {
        // Equal addresses hash alike, but distinct ones can collide: 0x100000001 folds its high
        // and low words to 1 ^ 1 = 0, the same hash as address 0.
        return Long.hashCode(receiver.asNative());
    }

    /**
     * A native pointer never wraps a foreign object.
     */
    @ExportMessage
    static boolean isForeign(@SuppressWarnings("unused") LLVMPointerImpl receiver) {
        return false;
    }

    @ExportMessage
    static class IsExecutable {

        @Specialization
        static boolean doNative(LLVMPointerImpl receiver, @SuppressWarnings("unused") @CachedLibrary("receiver") InteropLibrary library) {
            // An address that has no descriptor in the current context is not executable.
            return Execute.getDescriptor(receiver) != null;
        }
    }

    /**
     * Calls the function at the pointer's address. Up to five addresses are cached with their
     * functions while the language has a single context.
     */
    @ExportMessage
    static class Execute {

        static LLVMFunctionDescriptor getDescriptor(LLVMPointerImpl receiver) {
            // Looks the address up in the current context; a null result means no function lives
            // there, and doNative turns that into an exception.
            return LLVMContext.get(null).getFunctionDescriptor(receiver.asNative());
        }

        /**
         * Each cached instance pins one address with its descriptor. The single-context guard is
         * needed because the descriptor comes from one context's table. The non-null guard keeps
         * addresses with no function from taking any of the five slots.
         */
        @Specialization(limit = "5", guards = {"receiver.asNative() == cachedAddress", "cachedDescriptor != null", "isSingleContext($node)"})
        static Object doNativeCached(@SuppressWarnings("unused") LLVMPointerImpl receiver, Object[] args,
                        @SuppressWarnings("unused") @Cached("receiver.asNative()") long cachedAddress,
                        @Cached("getDescriptor(receiver)") LLVMFunctionDescriptor cachedDescriptor,
                        @CachedLibrary("cachedDescriptor") InteropLibrary interop) throws UnsupportedTypeException, ArityException, UnsupportedMessageException {
            return interop.execute(cachedDescriptor, args);
        }

        /**
         * Throws {@link UnsupportedMessageException} if no function is at the address.
         */
        @Specialization(replaces = "doNativeCached")
        static Object doNative(LLVMPointerImpl receiver, Object[] args,
                        @CachedLibrary(limit = "5") InteropLibrary interop) throws UnsupportedTypeException, ArityException, UnsupportedMessageException {
            // Once the cached form has been replaced, the descriptor is looked up again on every
            // call, for example after a sixth distinct address or once several contexts share the
            // code.
            LLVMFunctionDescriptor descriptor = getDescriptor(receiver);
            if (descriptor == null) {
                throw UnsupportedMessageException.create();
            }
            return interop.execute(descriptor, args);
        }
    }
}

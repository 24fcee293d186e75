/*
 * Declares a library that reports whether an object has a native address and returns that address.
 * The default bodies handle native pointers only. asPointer is meant to be asked after isPointer
 * returns true, because otherwise it throws.
 */
package com.oracle.truffle.llvm.runtime.library.internal;

import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.GenerateLibrary;
import com.oracle.truffle.api.library.Library;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;

/**
 * The native address of a managed object, for objects that have one. By default only a native
 * pointer has one: its address.
 */
@GenerateLibrary
public abstract class LLVMNativeLibrary extends Library {

    public boolean isPointer(Object receiver) {
        return LLVMNativePointer.isInstance(receiver);
    }

    public long asPointer(Object receiver) throws UnsupportedMessageException {
        if (LLVMNativePointer.isInstance(receiver)) {
            return LLVMNativePointer.cast(receiver).asNative();
        }
        // Any receiver without its own export that is not a native pointer fails here, matching
        // isPointer returning false for it.
        throw UnsupportedMessageException.create();
    }
}

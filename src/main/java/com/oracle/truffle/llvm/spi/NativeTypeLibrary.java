/*
 * Declares the two messages through which an object can report a native type, with default bodies
 * that report none.
 */
package com.oracle.truffle.llvm.spi;

import com.oracle.truffle.api.library.GenerateLibrary;
import com.oracle.truffle.api.library.Library;

/**
 * Lets an object describe the native type of the memory it stands for. Objects that export
 * nothing have no native type.
 */
@GenerateLibrary
public abstract class NativeTypeLibrary extends Library {

    /**
     * Exporters override this together with getNativeType; the test's TypedList answers true here.
     */
    public boolean hasNativeType(Object receiver) {
        return false;
    }

    /**
     * The native type; null if the receiver has none.
     */
    public Object getNativeType(Object receiver) {
        return null;
    }
}

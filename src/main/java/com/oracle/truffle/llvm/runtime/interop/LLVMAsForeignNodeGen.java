/*
 * Holds one dispatched library that caches up to three receiver kinds. It asks isForeign and then
 * asForeign through that same instance, and otherwise throws the not-a-polyglot-value error.
 */
package com.oracle.truffle.llvm.runtime.interop;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMAsForeignLibrary;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;

/**
 * Gives the foreign value that a managed pointer wraps, asked through the dispatched
 * {@link LLVMAsForeignLibrary}; any other pointer is not a polyglot value.
 */
@GeneratedBy(LLVMAsForeignNode.class)
public final class LLVMAsForeignNodeGen extends LLVMAsForeignNode {

    private static final LibraryFactory<LLVMAsForeignLibrary> FOREIGNS = LibraryFactory.resolve(LLVMAsForeignLibrary.class);

    /**
     * A child, so the dispatched library is adopted into this node's tree and can specialize on
     * the pointers it sees.
     */
    @Child private LLVMAsForeignLibrary foreigns = FOREIGNS.createDispatched(3);

    private LLVMAsForeignNodeGen() {
    }

    @Override
    public Object execute(LLVMManagedPointer pointer) {
        if (foreigns.isForeign(pointer)) {
            return doForeign(pointer, foreigns);
        }
        return notForeign(pointer);
    }

    public static LLVMAsForeignNode create() {
        return new LLVMAsForeignNodeGen();
    }
}

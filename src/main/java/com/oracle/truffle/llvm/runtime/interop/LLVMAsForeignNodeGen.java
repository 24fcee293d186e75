package com.oracle.truffle.llvm.runtime.interop;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMAsForeignLibrary;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;

/**
 * Written by hand in the plain form of a generated node: the specializations of
 * {@link LLVMAsForeignNode} tried in order.
 */
@GeneratedBy(LLVMAsForeignNode.class)
public final class LLVMAsForeignNodeGen extends LLVMAsForeignNode {

    private static final LibraryFactory<LLVMAsForeignLibrary> FOREIGNS = LibraryFactory.resolve(LLVMAsForeignLibrary.class);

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

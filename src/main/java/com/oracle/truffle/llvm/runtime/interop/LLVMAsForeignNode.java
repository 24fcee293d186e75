/*
 * Unwraps the foreign object behind a managed pointer. The DSL picks doForeign when the pointer's
 * LLVMAsForeignLibrary says it wraps one, and the fallback otherwise. So every pointer yields
 * either an object or an LLVMPolyglotException.
 */
package com.oracle.truffle.llvm.runtime.interop;

import com.oracle.truffle.api.dsl.Fallback;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.library.CachedLibrary;
import com.oracle.truffle.llvm.runtime.except.LLVMPolyglotException;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMAsForeignLibrary;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMNode;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;

/**
 * Gives the foreign object that a managed pointer wraps; a pointer that wraps none raises the
 * polyglot error.
 */
public abstract class LLVMAsForeignNode extends LLVMNode {

    public abstract Object execute(LLVMManagedPointer pointer);

    @NeverDefault
    public static LLVMAsForeignNode create() {
        return LLVMAsForeignNodeGen.create();
    }

    @Specialization(guards = "foreigns.isForeign(pointer)", limit = "3")
    protected Object doForeign(LLVMManagedPointer pointer,
                    @CachedLibrary("pointer") LLVMAsForeignLibrary foreigns) {
        return foreigns.asForeign(pointer);
    }

    @Fallback
    protected Object notForeign(LLVMManagedPointer pointer) {
        throw new LLVMPolyglotException("Not a polyglot value: %s", pointer);
    }
}

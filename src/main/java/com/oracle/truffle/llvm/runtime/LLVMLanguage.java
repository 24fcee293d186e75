package com.oracle.truffle.llvm.runtime;

import com.oracle.truffle.api.TruffleLanguage;

/**
 * The language the host creates; each context it asks for holds one program's runtime state.
 */
public final class LLVMLanguage extends TruffleLanguage<LLVMContext> {

    @Override
    public LLVMContext createContext(Env env) {
        return new LLVMContext(this, env);
    }
}

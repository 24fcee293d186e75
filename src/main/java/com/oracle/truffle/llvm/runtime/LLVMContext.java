package com.oracle.truffle.llvm.runtime;

import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.nodes.Node;

/**
 * The runtime state of one program. The host runs one context at a time; nodes reach it with
 * {@link #get(Node)}.
 */
public final class LLVMContext {

    private static volatile LLVMContext current;

    private final LLVMLanguage language;
    private final TruffleLanguage.Env env;

    LLVMContext(LLVMLanguage language, TruffleLanguage.Env env) {
        this.language = language;
        this.env = env;
        current = this;
    }

    /**
     * The context that the given node runs in.
     */
    public static LLVMContext get(@SuppressWarnings("unused") Node node) {
        LLVMContext context = current;
        if (context == null) {
            throw new IllegalStateException("no LLVM context has been created");
        }
        return context;
    }

    public LLVMLanguage getLanguage() {
        return language;
    }

    public TruffleLanguage.Env getEnv() {
        return env;
    }
}

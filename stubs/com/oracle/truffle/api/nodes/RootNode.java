// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.nodes;

import com.oracle.truffle.api.CallTarget;
import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.frame.VirtualFrame;

import java.util.concurrent.locks.ReentrantLock;

/**
 * The root of a tree, run through its call target with the call's arguments in a fresh frame.
 */
public abstract class RootNode extends Node {

    final ReentrantLock lock = new ReentrantLock();
    private final TruffleLanguage<?> language;
    private CallTarget callTarget;

    protected RootNode(TruffleLanguage<?> language) {
        this.language = language;
    }

    public abstract Object execute(VirtualFrame frame);

    @SuppressWarnings("unchecked")
    public final <L extends TruffleLanguage<?>> L getLanguage(Class<L> languageClass) {
        return (L) language;
    }

    public final synchronized CallTarget getCallTarget() {
        if (callTarget == null) {
            adoptChildren();
            // The target calls execute directly, with no compilation and no frame tracking as in
            // Truffle.
            callTarget = arguments -> execute(new VirtualFrame(arguments));
        }
        return callTarget;
    }
}

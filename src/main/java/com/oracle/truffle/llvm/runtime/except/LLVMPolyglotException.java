package com.oracle.truffle.llvm.runtime.except;

import com.oracle.truffle.api.nodes.Node;

/**
 * The error that guest code sees when a polyglot builtin cannot do its job, e.g. a value that is
 * not a polyglot value or does not fit the requested type. It names the node that raised it.
 */
public final class LLVMPolyglotException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final transient Node location;

    public LLVMPolyglotException(Node location, String format, Object... args) {
        super(String.format(format, args));
        this.location = location;
    }

    public Node getLocation() {
        return location;
    }
}

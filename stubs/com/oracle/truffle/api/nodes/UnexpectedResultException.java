// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.nodes;

/**
 * Thrown by a typed execute method whose result has another type; it carries the result.
 */
public final class UnexpectedResultException extends Exception {

    private static final long serialVersionUID = 1L;

    private final Object result;

    public UnexpectedResultException(Object result) {
        super(null, null, false, false);
        this.result = result;
    }

    public Object getResult() {
        return result;
    }
}

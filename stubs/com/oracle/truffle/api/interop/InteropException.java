// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.interop;

/**
 * A message could not be answered as asked.
 */
public abstract class InteropException extends Exception {

    private static final long serialVersionUID = 1L;

    InteropException(String message) {
        super(message, null, false, false);
    }
}

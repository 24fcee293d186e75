// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.frame;

/**
 * The frame of one call: its arguments.
 */
public class VirtualFrame {

    private final Object[] arguments;

    /**
     * In Truffle, VirtualFrame is an interface.
     */
    public VirtualFrame(Object[] arguments) {
        this.arguments = arguments;
    }

    public Object[] getArguments() {
        return arguments;
    }
}

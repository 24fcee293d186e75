// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.library;

/**
 * Lets a receiver choose, per value, the class whose exports answer for it.
 */
public abstract class DynamicDispatchLibrary extends Library {

    protected DynamicDispatchLibrary() {
    }

    /**
     * The class whose exports answer for the receiver, or null to use the receiver's own class.
     */
    public Class<?> dispatch(Object receiver) {
        return null;
    }
}

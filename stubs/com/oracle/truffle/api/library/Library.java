// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.library;

import com.oracle.truffle.api.nodes.Node;

/**
 * A set of messages sent to a receiver. An instance answers for the receivers it accepts; get one
 * from the library's {@link LibraryFactory}.
 */
public abstract class Library extends Node {

    protected Library() {
    }

    public abstract boolean accepts(Object receiver);

    /**
     * Asserts that this cached library was inserted into a tree before it is used.
     */
    protected final boolean assertAdopted() {
        return LibraryExport.assertAdopted(this);
    }
}

// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.nodes;

/**
 * The node on whose behalf code that is not part of a tree (uncached nodes and libraries) runs,
 * per thread; errors raised there are located at this node.
 */
public final class EncapsulatingNodeReference {

    private static final ThreadLocal<EncapsulatingNodeReference> CURRENT = ThreadLocal.withInitial(EncapsulatingNodeReference::new);

    private Node node;

    private EncapsulatingNodeReference() {
    }

    public static EncapsulatingNodeReference getCurrent() {
        return CURRENT.get();
    }

    /**
     * Sets the node and returns the previous one, which the caller restores when done.
     */
    public Node set(Node newNode) {
        Node previous = node;
        node = newNode;
        return previous;
    }

    public Node get() {
        return node;
    }
}

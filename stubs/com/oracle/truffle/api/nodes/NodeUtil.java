// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.nodes;

public final class NodeUtil {

    private NodeUtil() {
    }

    /**
     * Checks, for assertions, that AOT preparation does not recurse deeper than the tree allows: a
     * node may not reach itself through its parents more often than the given depth.
     */
    public static boolean assertRecursion(Node node, int depth) {
        if (node == null) {
            return true;
        }
        int seen = 0;
        for (Node p = node.getParent(); p != null; p = p.getParent()) {
            if (p.getClass() == node.getClass() && ++seen > depth) {
                throw new AssertionError("recursive AOT preparation of " + node.getClass().getName());
            }
        }
        return true;
    }
}

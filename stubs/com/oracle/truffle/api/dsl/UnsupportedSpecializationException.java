// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.dsl;

import com.oracle.truffle.api.nodes.Node;

import java.util.Arrays;

/**
 * Thrown by a node when no specialization applies to the given values.
 */
public final class UnsupportedSpecializationException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * This stub only builds a message and keeps neither the node nor the supplied nodes and
     * values; Truffle's exception stores them for getNode, getSuppliedNodes and getSuppliedValues.
     */
    public UnsupportedSpecializationException(Node node, @SuppressWarnings("unused") Node[] suppliedNodes, Object... suppliedValues) {
        super("Unexpected values provided for " + (node == null ? "?" : node.getClass().getSimpleName()) + ": " + Arrays.toString(suppliedValues));
    }
}

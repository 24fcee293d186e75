// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.dsl;

public final class DSLSupport {

    private DSLSupport() {
    }

    /**
     * Used in assertions around guards that must give the same answer each time.
     */
    public static boolean assertIdempotence(boolean guard) {
        if (!guard) {
            throw new AssertionError("an idempotent guard changed its value");
        }
        return true;
    }

    /**
     * Marks the node that holds the cached values of one specialization instance.
     */
    public interface SpecializationDataNode {
    }
}

// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.profiles;

public final class BranchProfile extends Profile {

    private static final BranchProfile UNCACHED = new BranchProfile();

    private BranchProfile() {
    }

    public static BranchProfile create() {
        return new BranchProfile();
    }

    public static BranchProfile getUncached() {
        return UNCACHED;
    }

    /**
     * Truffle's profile records the first entry for the compiler; this one ignores the call.
     */
    public void enter() {
    }
}

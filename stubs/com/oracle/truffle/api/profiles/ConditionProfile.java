// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.profiles;

public class ConditionProfile extends Profile {

    private static final ConditionProfile UNCACHED = new ConditionProfile();

    ConditionProfile() {
    }

    public static ConditionProfile create() {
        return new ConditionProfile();
    }

    public static ConditionProfile getUncached() {
        return UNCACHED;
    }

    public boolean profile(boolean value) {
        // Returned as is; the counts of true and false that Truffle keeps are not kept here.
        return value;
    }
}

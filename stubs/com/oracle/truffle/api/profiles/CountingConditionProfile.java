// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.profiles;

public final class CountingConditionProfile extends Profile {

    private CountingConditionProfile() {
    }

    public static CountingConditionProfile create() {
        return new CountingConditionProfile();
    }

    public boolean profile(boolean value) {
        // Returned as is, with none of the counting Truffle does.
        return value;
    }
}

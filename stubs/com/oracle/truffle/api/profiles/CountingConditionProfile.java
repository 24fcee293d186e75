// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.profiles;

/**
 * Counts how often a condition was true and false.
 */
public final class CountingConditionProfile extends Profile {

    private int trueCount;
    private int falseCount;
    private boolean disabled;

    private CountingConditionProfile() {
    }

    public static CountingConditionProfile create() {
        return new CountingConditionProfile();
    }

    public boolean profile(boolean value) {
        if (!disabled) {
            if (value) {
                trueCount++;
            } else {
                falseCount++;
            }
        }
        return value;
    }

    @Override
    public void disable() {
        disabled = true;
    }

    @Override
    public void reset() {
        trueCount = 0;
        falseCount = 0;
        disabled = false;
    }

    @Override
    public String toString() {
        return "CountingConditionProfile(true=" + trueCount + ", false=" + falseCount + (disabled ? ", disabled)" : ")");
    }
}

// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.profiles;

/**
 * A value profile: records what a branch saw. Profiles only guide a compiler, so here they just
 * count and never change a result.
 */
public abstract class Profile {

    public void disable() {
    }

    public void reset() {
    }
}

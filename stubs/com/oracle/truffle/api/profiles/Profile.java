// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.profiles;

/**
 * A profile records what a branch saw, to guide a compiler. There is none here, so profiles record
 * nothing and never change a result.
 */
public abstract class Profile {

    public void disable() {
    }

    public void reset() {
    }
}

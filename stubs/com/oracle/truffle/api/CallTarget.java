// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api;

public interface CallTarget {

    Object call(Object... arguments);
}

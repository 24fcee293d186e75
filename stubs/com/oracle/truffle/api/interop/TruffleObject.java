// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.interop;

/**
 * Marks a value that answers interop messages through its library exports.
 */
public interface TruffleObject {
}

// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.nodes;

public interface NodeInterface {
}

// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.utilities;

public enum TriState {
    TRUE,
    FALSE,
    UNDEFINED;

    public static TriState valueOf(boolean value) {
        return value ? TRUE : FALSE;
    }
}

// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.interop;

import java.util.Arrays;

/**
 * The receiver cannot take the given values (e.g. arguments or a value to store).
 */
public final class UnsupportedTypeException extends InteropException {

    private static final long serialVersionUID = 1L;

    private UnsupportedTypeException(String message) {
        super(message);
    }

    public static UnsupportedTypeException create(Object[] suppliedValues) {
        // The values go only into the message; Truffle's getSuppliedValues accessor is absent.
        return new UnsupportedTypeException("unsupported values: " + Arrays.toString(suppliedValues));
    }
}

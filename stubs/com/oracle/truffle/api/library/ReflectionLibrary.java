// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.library;

import com.oracle.truffle.api.interop.UnsupportedMessageException;

/**
 * Sends any library's message to a receiver as a value: a receiver that exports this library
 * answers every message in one place.
 */
public abstract class ReflectionLibrary extends Library {

    protected ReflectionLibrary() {
    }

    public Object send(Object receiver, Message message, Object... args) throws Exception {
        throw UnsupportedMessageException.create();
    }
}

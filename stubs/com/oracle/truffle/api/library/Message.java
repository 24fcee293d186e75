// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.library;

/**
 * Names one message of a library, so that it can be sent reflectively.
 */
public final class Message {

    private final Class<? extends Library> libraryClass;
    private final String simpleName;

    private Message(Class<? extends Library> libraryClass, String simpleName) {
        this.libraryClass = libraryClass;
        this.simpleName = simpleName;
    }

    public static Message resolve(Class<? extends Library> libraryClass, String messageName) {
        // Any name is accepted, unlike Truffle, which throws IllegalArgumentException for a
        // message the library lacks.
        return new Message(libraryClass, messageName);
    }

    @Override
    public String toString() {
        return libraryClass.getSimpleName() + "." + simpleName;
    }
}

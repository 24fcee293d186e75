// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.library;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a library class; its factory is the hand-written {@code <Library>Gen}.
 */
@Retention(RetentionPolicy.CLASS)
public @interface GenerateLibrary {

    /**
     * The class whose export answers for receivers that export nothing else.
     */
    @Retention(RetentionPolicy.CLASS)
    @interface DefaultExport {

        Class<?> value();
    }
}

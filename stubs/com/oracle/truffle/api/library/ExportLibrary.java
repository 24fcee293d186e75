// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.library;

import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a class whose messages implement a library for its receivers; the class's
 * {@code <SimpleName>Gen} registers the export.
 */
@Retention(RetentionPolicy.CLASS)
@Repeatable(ExportLibrary.Repeat.class)
public @interface ExportLibrary {

    Class<? extends Library> value();

    Class<?> receiverType() default Object.class;

    boolean useForAOT() default false;

    int useForAOTPriority() default 0;

    @Retention(RetentionPolicy.CLASS)
    @interface Repeat {

        ExportLibrary[] value();
    }
}

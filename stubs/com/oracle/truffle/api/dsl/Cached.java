// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.dsl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Cached {

    String value() default "";

    String uncached() default "";

    String[] parameters() default {};

    /**
     * Marks a cached value that the specializations or messages naming the same group share.
     */
    @Retention(RetentionPolicy.CLASS)
    @interface Shared {

        String value() default "";
    }
}

// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.library;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A library parameter of a specialization or message: bound to the receiver expression given as
 * value, or dispatched up to the limit.
 */
@Retention(RetentionPolicy.CLASS)
public @interface CachedLibrary {

    String value() default "";

    String limit() default "";
}

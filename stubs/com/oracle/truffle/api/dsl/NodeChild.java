// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.dsl;

import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Repeatable(NodeChildren.class)
@Retention(RetentionPolicy.CLASS)
public @interface NodeChild {

    String value() default "";

    Class<?> type() default Object.class;
}

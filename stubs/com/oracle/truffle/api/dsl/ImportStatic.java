// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.dsl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ImportStatic {

    Class<?>[] value();
}

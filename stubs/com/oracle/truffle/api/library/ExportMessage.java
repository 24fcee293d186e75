// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.library;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a method (or a class of specializations) that implements a message of an exported
 * library.
 */
@Retention(RetentionPolicy.CLASS)
public @interface ExportMessage {
}

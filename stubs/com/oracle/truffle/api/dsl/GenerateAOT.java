// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.dsl;

import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.nodes.RootNode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a node whose specializations can be prepared ahead of time.
 */
@Retention(RetentionPolicy.CLASS)
public @interface GenerateAOT {

    /**
     * Implemented by generated nodes: activates their specializations before first execution.
     */
    interface Provider {

        void prepareForAOT(TruffleLanguage<?> language, RootNode root);
    }

    /**
     * Leaves a specialization out of ahead-of-time preparation.
     */
    @Retention(RetentionPolicy.CLASS)
    @interface Exclude {
    }
}

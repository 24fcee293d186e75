// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api;

/**
 * A language implementation. The host creates one instance and asks it for a context.
 */
public abstract class TruffleLanguage<C> {

    protected abstract C createContext(Env env);

    /**
     * What the host hands a new context. This stand-in has no host settings to pass.
     */
    public static final class Env {

        /**
         * This stub lets any code build an Env with no settings; in Truffle only the framework
         * creates an Env and hands it to createContext.
         */
        public Env() {
        }
    }
}

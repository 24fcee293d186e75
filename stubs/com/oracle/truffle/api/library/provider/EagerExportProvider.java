// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.library.provider;

/**
 * Registers a class's exports ahead of their first lookup.
 */
public interface EagerExportProvider {

    void ensureRegistered();

    String getLibraryClassName();
}

/*
 * Builds the instances of LLVMAsForeignLibrary and registers itself when the class is loaded.
 * Default serves receivers without an export, so they get the base class's message bodies.
 * Dispatch accepts any receiver and, on each call, forwards the message to the uncached library
 * found for that receiver.
 */
package com.oracle.truffle.llvm.runtime.library.internal;

import com.oracle.truffle.api.library.LibraryFactory;

/**
 * The factory of {@link LLVMAsForeignLibrary}, whose default message bodies answer for receivers
 * without an export.
 */
final class LLVMAsForeignLibraryGen extends LibraryFactory<LLVMAsForeignLibrary> {

    static {
        register(new LLVMAsForeignLibraryGen());
    }

    private LLVMAsForeignLibraryGen() {
        // Null means there is no default export class; receivers without an export are covered
        // only by the base bodies through Default.
        super(LLVMAsForeignLibrary.class, null);
    }

    @Override
    protected LLVMAsForeignLibrary createDispatchImpl(boolean adoptable) {
        return new Dispatch(adoptable);
    }

    @Override
    protected LLVMAsForeignLibrary createDefault() {
        return new Default();
    }

    private final class Default extends LLVMAsForeignLibrary {

        @Override
        public boolean accepts(Object receiver) {
            // Default accepts only the receivers that the factory reports as using the default, so
            // it never answers for a receiver that has its own export.
            return usesDefault(receiver);
        }
    }

    /**
     * Sends each message to the library of its receiver.
     */
    private final class Dispatch extends LLVMAsForeignLibrary {

        private final boolean adoptable;

        Dispatch(boolean adoptable) {
            this.adoptable = adoptable;
        }

        @Override
        public boolean accepts(Object receiver) {
            // Accepting every receiver lets one Dispatch instance serve all kinds; the real
            // implementation is chosen by the per-call lookup below.
            return true;
        }

        @Override
        public boolean isAdoptable() {
            return adoptable;
        }

        @Override
        public boolean isForeign(Object receiver) {
            return getUncached(receiver).isForeign(receiver);
        }

        @Override
        public Object asForeign(Object receiver) {
            return getUncached(receiver).asForeign(receiver);
        }
    }
}

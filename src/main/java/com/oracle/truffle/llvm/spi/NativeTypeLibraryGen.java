/*
 * Registers the NativeTypeLibrary factory when the class is initialised and gives it two
 * implementations. Default serves receivers that export nothing. Dispatch accepts any receiver
 * and, on each call, looks up that receiver's uncached library and forwards the message to it.
 */
package com.oracle.truffle.llvm.spi;

import com.oracle.truffle.api.library.LibraryFactory;

/**
 * The factory of {@link NativeTypeLibrary}, whose default message bodies answer for receivers
 * without an export.
 */
final class NativeTypeLibraryGen extends LibraryFactory<NativeTypeLibrary> {

    static {
        register(new NativeTypeLibraryGen());
    }

    private NativeTypeLibraryGen() {
        super(NativeTypeLibrary.class, null);
    }

    @Override
    protected NativeTypeLibrary createDispatchImpl(boolean adoptable) {
        return new Dispatch(adoptable);
    }

    @Override
    protected NativeTypeLibrary createDefault() {
        return new Default();
    }

    private final class Default extends NativeTypeLibrary {

        @Override
        public boolean accepts(Object receiver) {
            // Limited to receivers without an export, so an exporting class never falls through to
            // the empty defaults.
            return usesDefault(receiver);
        }
    }

    /**
     * Sends each message to the library of its receiver.
     */
    private final class Dispatch extends NativeTypeLibrary {

        private final boolean adoptable;

        Dispatch(boolean adoptable) {
            this.adoptable = adoptable;
        }

        @Override
        public boolean accepts(Object receiver) {
            // Accepts every receiver because it resolves the real library on each call instead of
            // holding one.
            return true;
        }

        @Override
        public boolean isAdoptable() {
            // Returns the flag chosen when the factory created this instance.
            return adoptable;
        }

        @Override
        public boolean hasNativeType(Object receiver) {
            // Looked up on every call, so one dispatched library can serve receivers of different
            // classes.
            return getUncached(receiver).hasNativeType(receiver);
        }

        @Override
        public Object getNativeType(Object receiver) {
            return getUncached(receiver).getNativeType(receiver);
        }
    }
}

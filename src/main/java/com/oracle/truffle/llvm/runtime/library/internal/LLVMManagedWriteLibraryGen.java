/*
 * Builds the dispatching instances of LLVMManagedWriteLibrary and registers itself when the class
 * is loaded. The default export class goes to the super constructor, so receivers without an
 * export are served by FallbackWrite, and no Default class is built here. Dispatch accepts every
 * receiver and forwards each message, arguments unchanged, to the uncached library found for that
 * receiver at call time.
 */
package com.oracle.truffle.llvm.runtime.library.internal;

import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

/**
 * The factory of {@link LLVMManagedWriteLibrary}.
 */
final class LLVMManagedWriteLibraryGen extends LibraryFactory<LLVMManagedWriteLibrary> {

    static {
        register(new LLVMManagedWriteLibraryGen());
    }

    private LLVMManagedWriteLibraryGen() {
        // FallbackWrite is named as the default export, matching the library's DefaultExport
        // annotation; receivers that export nothing are written through it.
        super(LLVMManagedWriteLibrary.class, LLVMManagedAccessDefaults.FallbackWrite.class);
    }

    @Override
    protected LLVMManagedWriteLibrary createDispatchImpl(boolean adoptable) {
        return new Dispatch(adoptable);
    }

    /**
     * Sends each message to the library of its receiver.
     */
    private final class Dispatch extends LLVMManagedWriteLibrary {

        /**
         * Set by the factory; it tells whether this instance may sit in a node tree as an adopted
         * child.
         */
        private final boolean adoptable;

        Dispatch(boolean adoptable) {
            this.adoptable = adoptable;
        }

        @Override
        public boolean accepts(Object receiver) {
            // Accepting every receiver lets one Dispatch serve all kinds; each message below looks
            // up the right library again.
            return true;
        }

        @Override
        public boolean isAdoptable() {
            return adoptable;
        }

        @Override
        public boolean isWritable(Object receiver) {
            // getUncached(receiver) runs on every message, so a Dispatch never keeps an export
            // between calls and no receiver kind can miss.
            return getUncached(receiver).isWritable(receiver);
        }

        @Override
        public void writeI8(Object receiver, long offset, byte value) {
            getUncached(receiver).writeI8(receiver, offset, value);
        }

        @Override
        public void writeI16(Object receiver, long offset, short value) {
            getUncached(receiver).writeI16(receiver, offset, value);
        }

        @Override
        public void writeI32(Object receiver, long offset, int value) {
            getUncached(receiver).writeI32(receiver, offset, value);
        }

        @Override
        public void writeFloat(Object receiver, long offset, float value) {
            getUncached(receiver).writeFloat(receiver, offset, value);
        }

        @Override
        public void writeI64(Object receiver, long offset, long value) {
            getUncached(receiver).writeI64(receiver, offset, value);
        }

        @Override
        public void writeGenericI64(Object receiver, long offset, Object value) {
            // The value keeps its Object type through the lookup; whether it is a long or a
            // pointer is left to the receiver's export.
            getUncached(receiver).writeGenericI64(receiver, offset, value);
        }

        @Override
        public void writeDouble(Object receiver, long offset, double value) {
            getUncached(receiver).writeDouble(receiver, offset, value);
        }

        @Override
        public void writePointer(Object receiver, long offset, LLVMPointer value) {
            getUncached(receiver).writePointer(receiver, offset, value);
        }
    }
}

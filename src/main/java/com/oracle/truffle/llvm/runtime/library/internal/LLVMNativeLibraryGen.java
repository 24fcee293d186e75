/*
 * Builds the instances of LLVMNativeLibrary and registers itself when the class is loaded. Default
 * lets receivers without an export use the base bodies, which recognize only native pointers.
 * Dispatch accepts any receiver and forwards isPointer and asPointer to the uncached library found
 * for it on each call.
 */
package com.oracle.truffle.llvm.runtime.library.internal;

import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.LibraryFactory;

/**
 * The factory of {@link LLVMNativeLibrary}, whose default message bodies answer for receivers
 * without an export.
 */
final class LLVMNativeLibraryGen extends LibraryFactory<LLVMNativeLibrary> {

    static {
        register(new LLVMNativeLibraryGen());
    }

    private LLVMNativeLibraryGen() {
        // Null: no default export class exists, so receivers without an export rely on the base
        // bodies through Default.
        super(LLVMNativeLibrary.class, null);
    }

    @Override
    protected LLVMNativeLibrary createDispatchImpl(boolean adoptable) {
        return new Dispatch(adoptable);
    }

    @Override
    protected LLVMNativeLibrary createDefault() {
        return new Default();
    }

    private final class Default extends LLVMNativeLibrary {

        @Override
        public boolean accepts(Object receiver) {
            // Default accepts only receivers the factory reports as using the default, so
            // exporting types keep their own answer.
            return usesDefault(receiver);
        }
    }

    /**
     * Sends each message to the library of its receiver.
     */
    private final class Dispatch extends LLVMNativeLibrary {

        private final boolean adoptable;

        Dispatch(boolean adoptable) {
            this.adoptable = adoptable;
        }

        @Override
        public boolean accepts(Object receiver) {
            // Every receiver is accepted; correctness comes from the lookup made again in each
            // message below.
            return true;
        }

        @Override
        public boolean isAdoptable() {
            return adoptable;
        }

        @Override
        public boolean isPointer(Object receiver) {
            return getUncached(receiver).isPointer(receiver);
        }

        @Override
        public long asPointer(Object receiver) throws UnsupportedMessageException {
            // An UnsupportedMessageException from the receiver's asPointer reaches the caller
            // unchanged.
            return getUncached(receiver).asPointer(receiver);
        }
    }
}

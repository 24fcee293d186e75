/*
 * Builds the dispatching instances of LLVMManagedReadLibrary and registers itself when the class
 * is loaded. It creates no Default, because every message is abstract, and the null passed to the
 * super constructor means there is no default export. Dispatch accepts any receiver. It forwards
 * each message to the uncached library looked up for that receiver at call time, so it can take a
 * new receiver kind on any call without specializing.
 */
package com.oracle.truffle.llvm.runtime.library.internal;

import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

/**
 * The factory of {@link LLVMManagedReadLibrary}.
 */
final class LLVMManagedReadLibraryGen extends LibraryFactory<LLVMManagedReadLibrary> {

    static {
        // Registering in the static initializer ties this factory to the library class as soon as
        // this class is loaded.
        register(new LLVMManagedReadLibraryGen());
    }

    private LLVMManagedReadLibraryGen() {
        super(LLVMManagedReadLibrary.class, null);
    }

    @Override
    protected LLVMManagedReadLibrary createDispatchImpl(boolean adoptable) {
        return new Dispatch(adoptable);
    }

    /**
     * Sends each message to the library of its receiver.
     */
    private final class Dispatch extends LLVMManagedReadLibrary {

        /**
         * Whether this instance may be adopted as a child node. The factory passes the flag in to
         * separate instances placed in node trees from shared ones.
         */
        private final boolean adoptable;

        Dispatch(boolean adoptable) {
            this.adoptable = adoptable;
        }

        @Override
        public boolean accepts(Object receiver) {
            // Every receiver is accepted; the per-call lookup below selects the export, so a
            // single instance stays valid for all receivers.
            return true;
        }

        @Override
        public boolean isAdoptable() {
            return adoptable;
        }

        @Override
        public boolean isReadable(Object receiver) {
            return getUncached(receiver).isReadable(receiver);
        }

        @Override
        public byte readI8(Object receiver, long offset) {
            return getUncached(receiver).readI8(receiver, offset);
        }

        @Override
        public short readI16(Object receiver, long offset) {
            return getUncached(receiver).readI16(receiver, offset);
        }

        @Override
        public int readI32(Object receiver, long offset) {
            return getUncached(receiver).readI32(receiver, offset);
        }

        @Override
        public float readFloat(Object receiver, long offset) {
            return getUncached(receiver).readFloat(receiver, offset);
        }

        @Override
        public long readI64(Object receiver, long offset) throws UnexpectedResultException {
            // An UnexpectedResultException from the receiver's readI64 passes straight through,
            // still carrying the value that was not a plain long.
            return getUncached(receiver).readI64(receiver, offset);
        }

        @Override
        public double readDouble(Object receiver, long offset) {
            return getUncached(receiver).readDouble(receiver, offset);
        }

        @Override
        public LLVMPointer readPointer(Object receiver, long offset) {
            return getUncached(receiver).readPointer(receiver, offset);
        }

        @Override
        public Object readGenericI64(Object receiver, long offset) {
            // Unlike readI64, this never throws for a pointer in the slot; it returns the long or
            // the pointer as it stands.
            return getUncached(receiver).readGenericI64(receiver, offset);
        }
    }
}

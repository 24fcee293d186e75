/*
 * Builds the instances of LLVMCopyTargetLibrary and registers itself with the library factory when
 * the class is loaded. Default covers receivers without an export, which then report false from
 * canCopyFrom. Dispatch accepts any receiver and looks up that receiver's uncached library on
 * every message. A canCopyFrom then copyFrom pair on the same receiver reaches the same export,
 * since only the receiver drives the lookup.
 */
package com.oracle.truffle.llvm.runtime.library.internal;

import com.oracle.truffle.api.library.LibraryFactory;

/**
 * The factory of {@link LLVMCopyTargetLibrary}, whose default message bodies answer for receivers
 * without an export.
 */
final class LLVMCopyTargetLibraryGen extends LibraryFactory<LLVMCopyTargetLibrary> {

    static {
        register(new LLVMCopyTargetLibraryGen());
    }

    private LLVMCopyTargetLibraryGen() {
        // Null: this library has no default export class, only the base bodies that Default
        // supplies.
        super(LLVMCopyTargetLibrary.class, null);
    }

    @Override
    protected LLVMCopyTargetLibrary createDispatchImpl(boolean adoptable) {
        return new Dispatch(adoptable);
    }

    @Override
    protected LLVMCopyTargetLibrary createDefault() {
        return new Default();
    }

    private final class Default extends LLVMCopyTargetLibrary {

        @Override
        public boolean accepts(Object receiver) {
            // Default accepts only receivers the factory reports as using the default, leaving
            // exporting receivers to their own libraries.
            return usesDefault(receiver);
        }
    }

    /**
     * Sends each message to the library of its receiver.
     */
    private final class Dispatch extends LLVMCopyTargetLibrary {

        private final boolean adoptable;

        Dispatch(boolean adoptable) {
            this.adoptable = adoptable;
        }

        @Override
        public boolean accepts(Object receiver) {
            // Accepting every receiver is sound only because each message below finds the right
            // library again for its receiver.
            return true;
        }

        @Override
        public boolean isAdoptable() {
            return adoptable;
        }

        @Override
        public boolean canCopyFrom(Object receiver, long targetOffset, Object source, long length) {
            // Only the receiver picks the library; source, offset and length pass through
            // untouched to whichever export answers.
            return getUncached(receiver).canCopyFrom(receiver, targetOffset, source, length);
        }

        @Override
        public void copyFrom(Object receiver, long targetOffset, Object source, long length) {
            getUncached(receiver).copyFrom(receiver, targetOffset, source, length);
        }
    }
}

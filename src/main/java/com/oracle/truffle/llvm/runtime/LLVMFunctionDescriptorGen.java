/*
 * Registers the InteropLibrary export of LLVMFunctionDescriptor when the class is initialized.
 * Cached and uncached library instances both forward isExecutable and execute to the descriptor's
 * own methods. They differ only in whether they may be adopted into a node tree.
 */
package com.oracle.truffle.llvm.runtime;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.ArityException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryExport;

/**
 * The {@link InteropLibrary} export of {@link LLVMFunctionDescriptor}.
 */
@GeneratedBy(LLVMFunctionDescriptor.class)
final class LLVMFunctionDescriptorGen {

    static {
        LibraryExport.register(LLVMFunctionDescriptor.class, new InteropLibraryExports());
    }

    private LLVMFunctionDescriptorGen() {
    }

    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            super(InteropLibrary.class, LLVMFunctionDescriptor.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            // The uncached instance is not adoptable, so it can be shared without joining any
            // tree.
            return new Exports(false);
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            return new Exports(true);
        }
    }

    private static final class Exports extends InteropLibrary {

        private final boolean adoptable;

        Exports(boolean adoptable) {
            this.adoptable = adoptable;
        }

        @Override
        public boolean accepts(Object receiver) {
            // Every descriptor shares this one export, so a class check is the whole acceptance
            // test. The casts below rely on callers having checked accepts first.
            return receiver instanceof LLVMFunctionDescriptor;
        }

        @Override
        public boolean isAdoptable() {
            return adoptable;
        }

        @Override
        public boolean isExecutable(Object receiver) {
            return ((LLVMFunctionDescriptor) receiver).isExecutable();
        }

        @Override
        public Object execute(Object receiver, Object... arguments) throws ArityException {
            return ((LLVMFunctionDescriptor) receiver).execute(arguments);
        }
    }
}

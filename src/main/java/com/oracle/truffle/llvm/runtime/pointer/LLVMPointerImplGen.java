/*
 * Registers LLVMPointerImpl's DynamicDispatchLibrary export when the class is initialised. Library
 * lookups on a pointer then ask its dispatch method which class holds the real message exports.
 * One stateless Dispatch instance answers both cached and uncached requests.
 */
package com.oracle.truffle.llvm.runtime.pointer;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;

/**
 * The {@link DynamicDispatchLibrary} export of {@link LLVMPointerImpl}.
 */
@GeneratedBy(LLVMPointerImpl.class)
final class LLVMPointerImplGen {

    static {
        LibraryExport.register(LLVMPointerImpl.class, new DynamicDispatchLibraryExports());
    }

    private LLVMPointerImplGen() {
    }

    private static final class DynamicDispatchLibraryExports extends LibraryExport<DynamicDispatchLibrary> {

        /**
         * Holds no state, so one instance serves every pointer, cached or not.
         */
        private static final Dispatch DISPATCH = new Dispatch();

        private DynamicDispatchLibraryExports() {
            super(DynamicDispatchLibrary.class, LLVMPointerImpl.class, false, false, 0);
        }

        @Override
        protected DynamicDispatchLibrary createUncached(Object receiver) {
            return DISPATCH;
        }

        @Override
        protected DynamicDispatchLibrary createCached(Object receiver) {
            return DISPATCH;
        }
    }

    private static final class Dispatch extends DynamicDispatchLibrary {

        @Override
        public boolean accepts(Object receiver) {
            // Accepts every pointer, native or managed, because the choice between the two kinds
            // is made per receiver in dispatch.
            return receiver instanceof LLVMPointerImpl;
        }

        @Override
        public boolean isAdoptable() {
            // Never adopted as a node, which is what lets the one shared instance come back from
            // both factory methods.
            return false;
        }

        @Override
        public Class<?> dispatch(Object receiver) {
            // Reads the kind on every call, so a cached library still works when native and
            // managed pointers alternate at one call site.
            return ((LLVMPointerImpl) receiver).dispatch();
        }
    }
}

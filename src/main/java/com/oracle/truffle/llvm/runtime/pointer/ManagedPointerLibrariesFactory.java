/*
 * Supplies the cached and uncached forms of ForeignIdentityHashNode, which both run the same
 * doForeign body. The cached node keeps a dispatched interop library child limited to three
 * receiver classes. The shared uncached instance looks up the uncached interop library for each
 * value.
 */
package com.oracle.truffle.llvm.runtime.pointer;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;

@GeneratedBy(ManagedPointerLibraries.class)
final class ManagedPointerLibrariesFactory {

    /**
     * Resolved once and shared by both forms.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    private ManagedPointerLibrariesFactory() {
    }

    @GeneratedBy(ManagedPointerLibraries.ForeignIdentityHashNode.class)
    static final class ForeignIdentityHashNodeGen extends ManagedPointerLibraries.ForeignIdentityHashNode {

        private static final Uncached UNCACHED = new Uncached();

        /**
         * The limit of 3 matches the limit declared on the doForeign parameter, so both forms keep
         * specialised libraries for up to three receiver classes.
         */
        @Child private InteropLibrary interop = INTEROP_LIBRARY_.createDispatched(3);

        private ForeignIdentityHashNodeGen() {
        }

        @Override
        int execute(Object foreign) {
            return doForeign(foreign, interop);
        }

        static ManagedPointerLibraries.ForeignIdentityHashNode create() {
            return new ForeignIdentityHashNodeGen();
        }

        static ManagedPointerLibraries.ForeignIdentityHashNode getUncached() {
            // One stateless instance serves every uncached caller.
            return UNCACHED;
        }

        @GeneratedBy(ManagedPointerLibraries.ForeignIdentityHashNode.class)
        private static final class Uncached extends ManagedPointerLibraries.ForeignIdentityHashNode {

            @Override
            int execute(Object foreign) {
                return doForeign(foreign, INTEROP_LIBRARY_.getUncached());
            }

            @Override
            public boolean isAdoptable() {
                // Not adoptable, so it is never inserted as a child node and can be shared.
                return false;
            }
        }
    }
}

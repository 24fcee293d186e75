// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.library;

import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.Node;

final class ReflectionLibraryGen extends LibraryFactory<ReflectionLibrary> {

    static {
        register(new ReflectionLibraryGen());
    }

    private ReflectionLibraryGen() {
        super(ReflectionLibrary.class, null);
    }

    @Override
    protected ReflectionLibrary createDispatchImpl(boolean adoptable) {
        return new Dispatch(adoptable);
    }

    @Override
    protected ReflectionLibrary createDefault() {
        return new Default();
    }

    private final class Default extends ReflectionLibrary {

        @Override
        public boolean accepts(Object receiver) {
            return usesDefault(receiver);
        }
    }

    private final class Dispatch extends ReflectionLibrary {

        private final boolean adoptable;

        Dispatch(boolean adoptable) {
            this.adoptable = adoptable;
        }

        @Override
        public boolean accepts(Object receiver) {
            return true;
        }

        @Override
        public boolean isAdoptable() {
            return adoptable;
        }

        /**
         * In a tree, the export runs on behalf of this library, which is where its errors are
         * raised.
         */
        @Override
        public Object send(Object receiver, Message message, Object... args) throws Exception {
            if (!adoptable) {
                return getUncached(receiver).send(receiver, message, args);
            }
            EncapsulatingNodeReference encapsulating = EncapsulatingNodeReference.getCurrent();
            Node previous = encapsulating.set(this);
            try {
                // The export is found again on each send; nothing is cached per receiver class as
                // in Truffle's dispatched libraries.
                return getUncached(receiver).send(receiver, message, args);
            } finally {
                encapsulating.set(previous);
            }
        }
    }
}

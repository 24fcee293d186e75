// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.library;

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

        @Override
        public Object send(Object receiver, Message message, Object... args) throws Exception {
            return getUncached(receiver).send(receiver, message, args);
        }
    }
}

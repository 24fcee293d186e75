// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.library;

final class DynamicDispatchLibraryGen extends LibraryFactory<DynamicDispatchLibrary> {

    static {
        register(new DynamicDispatchLibraryGen());
    }

    private DynamicDispatchLibraryGen() {
        super(DynamicDispatchLibrary.class, null);
    }

    @Override
    protected DynamicDispatchLibrary createDispatchImpl(boolean adoptable) {
        return new Dispatch(adoptable);
    }

    @Override
    protected DynamicDispatchLibrary createDefault() {
        return new Default();
    }

    private final class Default extends DynamicDispatchLibrary {

        @Override
        public boolean accepts(Object receiver) {
            return usesDefault(receiver);
        }
    }

    private final class Dispatch extends DynamicDispatchLibrary {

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
        public Class<?> dispatch(Object receiver) {
            // The export is looked up again on every call; unlike Truffle's dispatched libraries,
            // nothing is cached per receiver class.
            return getUncached(receiver).dispatch(receiver);
        }
    }
}

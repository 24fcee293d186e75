/*
 * Registers, when the class initializes, a ReflectionLibrary export for LLVMLazyException.Undef,
 * so reflective messages sent to an Undef reach its own send method. The export hands out one
 * shared Cached and one shared Uncached library instance for every receiver. Both accept only
 * Undef objects and forward the message and its arguments to the receiver, passing themselves as
 * the library. Neither holds state or can be adopted, which is why single instances suffice.
 */
package com.oracle.truffle.llvm.runtime.nodes.api;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.library.Message;
import com.oracle.truffle.api.library.ReflectionLibrary;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.NodeCost;

@GeneratedBy(LLVMLazyException.Undef.class)
final class UndefGen {

    /**
     * Used only in assertions, to confirm that an Undef receiver does not also declare dynamic
     * dispatch.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    static {
        // Runs once, when UndefGen is initialized.
        LibraryExport.register(LLVMLazyException.Undef.class, new ReflectionLibraryExports());
    }

    private UndefGen() {
    }

    @GeneratedBy(LLVMLazyException.Undef.class)
    private static final class ReflectionLibraryExports extends LibraryExport<ReflectionLibrary> {

        private static final Uncached UNCACHED = new Uncached();
        private static final Cached CACHE = new Cached();

        @SuppressWarnings("unchecked")
        private ReflectionLibraryExports() {
            super(ReflectionLibrary.class, LLVMLazyException.Undef.class, false, false, 0);
        }

        @Override
        protected ReflectionLibrary createUncached(Object receiver) {
            // The receiver is not inspected beyond the assertion; every Undef gets the same shared
            // instance.
            assert receiver instanceof LLVMLazyException.Undef;
            return UNCACHED;
        }

        /**
         * Cached and uncached lookups differ only in which singleton they return.
         */
        @Override
        protected ReflectionLibrary createCached(Object receiver) {
            assert receiver instanceof LLVMLazyException.Undef;
            return CACHE;
        }

        @GeneratedBy(LLVMLazyException.Undef.class)
        private static final class Cached extends ReflectionLibrary {

            protected Cached() {
            }

            @Override
            public boolean accepts(Object arg0Value) {
                // The result is a plain instanceof check; the assertion only fires when assertions
                // are enabled and an Undef reports a dispatch target.
                assert !((arg0Value instanceof LLVMLazyException.Undef)) || ((DynamicDispatchLibrary) DYNAMIC_DISPATCH_LIBRARY.getUncached()).dispatch(arg0Value) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return (arg0Value instanceof LLVMLazyException.Undef);
            }

            @Override
            public boolean isAdoptable() {
                // Not adoptable, so CACHE can be shared by all call sites without being inserted
                // into a tree.
                return false;
            }

            @Override
            public Object send(Object receiver, Message arg0Value, Object... arg1Value) throws Exception {
                // Callers must check accepts first, because the cast below relies on it.
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMLazyException.Undef receiverLlvmlazyexceptionundef = (LLVMLazyException.Undef) receiver;
                // Hands the message, its arguments and this library to the receiver, whose result
                // or exception is returned unchanged.
                return receiverLlvmlazyexceptionundef.send(arg0Value, arg1Value, this);
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                // Reported as MONOMORPHIC because it serves a single receiver class.
                return NodeCost.MONOMORPHIC;
            }

        }

        @GeneratedBy(LLVMLazyException.Undef.class)
        @DenyReplace
        private static final class Uncached extends ReflectionLibrary {

            protected Uncached() {
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean accepts(Object arg0Value) {
                assert !((arg0Value instanceof LLVMLazyException.Undef)) || ((DynamicDispatchLibrary) DYNAMIC_DISPATCH_LIBRARY.getUncached()).dispatch(arg0Value) == null : "Invalid library export. Exported receiver with dynamic dispatch found but not expected.";
                return (arg0Value instanceof LLVMLazyException.Undef);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public Object send(Object receiver, Message arg0Value, Object... arg1Value) throws Exception {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMLazyException.Undef receiverLlvmlazyexceptionundef = (LLVMLazyException.Undef) receiver;
                return receiverLlvmlazyexceptionundef.send(arg0Value, arg1Value, this);
            }

        }

    }
}

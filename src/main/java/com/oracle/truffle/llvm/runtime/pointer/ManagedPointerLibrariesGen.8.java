package com.oracle.truffle.llvm.runtime.pointer;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.library.provider.EagerExportProvider;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedReadLibrary;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedWriteLibrary;

/*
 * Eager providers and export classes for the managed write and read libraries. Each export
 * has a cached and an uncached variant that forward calls to the common pointer library
 * implementations.
 */
@GeneratedBy(ManagedPointerLibraries.class)
public final class ManagedPointerLibrariesGen {

    /**
     * Resolved once and shared by all four cached and uncached export classes, each of which
     * creates or fetches its own dispatch instance from it.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY_ = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    @GeneratedBy(ManagedPointerLibraries.class)
    public static final class LLVMManagedWriteLibraryEagerProvider implements EagerExportProvider {

        @Override
        public void ensureRegistered() {
            // Registration goes through init, so requesting it more than once must not register
            // the exports twice.
            init();
        }

        @Override
        public String getLibraryClassName() {
            // Must match the fully qualified name of the write library exactly, because the eager
            // provider is looked up by this string.
            return "com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedWriteLibrary";
        }
    }

    @GeneratedBy(ManagedPointerLibraries.class)
    private static final class LLVMManagedWriteLibraryExports extends LibraryExport<LLVMManagedWriteLibrary> {

        private LLVMManagedWriteLibraryExports() {
            // Binds this export to LLVMPointerImpl receivers; false marks it as not a default
            // export. The last argument is 1 here and 2 for the read export.
            super(LLVMManagedWriteLibrary.class, LLVMPointerImpl.class, false, true, 1);
        }

        @Override
        protected LLVMManagedWriteLibrary createUncached(Object receiver) {
            // createUncached accepts only concrete pointers. Unlike createCached, it has no case
            // for a LibraryExport receiver.
            assert receiver instanceof LLVMPointerImpl;
            LLVMManagedWriteLibrary uncached = new Uncached(receiver);
            return uncached;
        }

        @Override
        protected LLVMManagedWriteLibrary createCached(Object receiver) {
            // The assert also admits a LibraryExport as receiver, so a cached instance can be
            // built before any concrete pointer object exists. The cast in each message still
            // requires a real LLVMPointerImpl at call time.
            assert (receiver instanceof LLVMPointerImpl) ||
                            (receiver instanceof LibraryExport<?>);
            return new Cached(receiver);
        }

        /**
         * The cached variant is a node that keeps its own dispatch child. It forwards every
         * message to CommonPointerLibraries after casting the receiver.
         */
        @GeneratedBy(ManagedPointerLibraries.class)
        private static final class Cached extends LLVMManagedWriteLibrary {

            @Node.Child private DynamicDispatchLibrary dynamicDispatch_;

            protected Cached(Object receiver) {
                // insert adopts the dispatch node as a child of this cached node so it becomes
                // part of the tree. Without it the child would have no parent and would not be
                // managed with this node.
                this.dynamicDispatch_ = insert(ManagedPointerLibrariesGen.DYNAMIC_DISPATCH_LIBRARY_.create(receiver));
            }

            @Override
            public boolean accepts(Object receiver) {
                // Accepts only when the dynamic dispatch library accepts the receiver and resolves
                // it to ManagedPointerLibraries itself. A pointer that dispatches to some other
                // export is rejected even though it is an LLVMPointerImpl, and a false result
                // makes the caller pick another library instance.
                return (this.dynamicDispatch_.accepts(receiver)) &&
                                (this.dynamicDispatch_
                                                .dispatch(
                                                                receiver) == ManagedPointerLibraries.class);
            }

            @Override
            public boolean isWritable(Object receiver) {
                // This check runs only with assertions enabled. Without them, a receiver that is
                // not an LLVMPointerImpl fails at the cast with a ClassCastException, while an
                // LLVMPointerImpl that dispatches elsewhere is passed to the common implementation
                // unchecked. Callers must therefore test accepts before calling any message.
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.isWritable(((LLVMPointerImpl) (receiver)));
            }

            @Override
            public void writeI8(Object receiver, long offset, byte value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                CommonPointerLibraries.writeI8(((LLVMPointerImpl) (receiver)), offset, value);
            }

            @Override
            public void writeI16(Object receiver, long offset, short value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                CommonPointerLibraries.writeI16(((LLVMPointerImpl) (receiver)), offset, value);
            }

            @Override
            public void writeI32(Object receiver, long offset, int value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                CommonPointerLibraries.writeI32(((LLVMPointerImpl) (receiver)), offset, value);
            }

            @Override
            public void writeFloat(Object receiver, long offset, float value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                CommonPointerLibraries.writeFloat(((LLVMPointerImpl) (receiver)), offset, value);
            }

            @Override
            public void writeI64(Object receiver, long offset, long value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                CommonPointerLibraries.writeI64(((LLVMPointerImpl) (receiver)), offset, value);
            }

            @Override
            public void writeGenericI64(Object receiver, long offset, Object value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // Takes the value as an Object, so the common implementation decides how a
                // non-long 64-bit value is stored.
                CommonPointerLibraries.writeGenericI64(((LLVMPointerImpl) (receiver)), offset, value);
            }

            @Override
            public void writeDouble(Object receiver, long offset, double value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                CommonPointerLibraries.writeDouble(((LLVMPointerImpl) (receiver)), offset, value);
            }

            @Override
            public void writePointer(Object receiver, long offset, LLVMPointer value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                CommonPointerLibraries.writePointer(((LLVMPointerImpl) (receiver)), offset, value);
            }

        }

        /**
         * The uncached variant can be called from anywhere without a node tree. It pays for that
         * flexibility with boundary calls and no specialization.
         */
        @GeneratedBy(ManagedPointerLibraries.class)
        @DenyReplace
        private static final class Uncached extends LLVMManagedWriteLibrary {

            @Node.Child private DynamicDispatchLibrary dynamicDispatch_;

            protected Uncached(Object receiver) {
                // The uncached dispatch library is used directly, not inserted, because this node
                // is never adopted into a tree.
                this.dynamicDispatch_ = ManagedPointerLibrariesGen.DYNAMIC_DISPATCH_LIBRARY_.getUncached(receiver);
            }

            /**
             * Kept behind a Truffle boundary so compiled code calls it instead of inlining the
             * generic dispatch path. The same applies to every message of the uncached variants.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiver) {
                return (this.dynamicDispatch_.accepts(receiver)) &&
                                (this.dynamicDispatch_
                                                .dispatch(
                                                                receiver) == ManagedPointerLibraries.class);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            /**
             * Reports this node as megamorphic because one uncached instance serves every accepted
             * receiver without specializing.
             */
            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isWritable(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.isWritable(((LLVMPointerImpl) (receiver)));
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void writeI8(Object receiver, long offset, byte value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                CommonPointerLibraries.writeI8(((LLVMPointerImpl) (receiver)), offset, value);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void writeI16(Object receiver, long offset, short value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                CommonPointerLibraries.writeI16(((LLVMPointerImpl) (receiver)), offset, value);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void writeI32(Object receiver, long offset, int value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                CommonPointerLibraries.writeI32(((LLVMPointerImpl) (receiver)), offset, value);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void writeFloat(Object receiver, long offset, float value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                CommonPointerLibraries.writeFloat(((LLVMPointerImpl) (receiver)), offset, value);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void writeI64(Object receiver, long offset, long value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                CommonPointerLibraries.writeI64(((LLVMPointerImpl) (receiver)), offset, value);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void writeGenericI64(Object receiver, long offset, Object value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                CommonPointerLibraries.writeGenericI64(((LLVMPointerImpl) (receiver)), offset, value);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void writeDouble(Object receiver, long offset, double value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                CommonPointerLibraries.writeDouble(((LLVMPointerImpl) (receiver)), offset, value);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void writePointer(Object receiver, long offset, LLVMPointer value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                CommonPointerLibraries.writePointer(((LLVMPointerImpl) (receiver)), offset, value);
            }

        }
    }

    @GeneratedBy(ManagedPointerLibraries.class)
    public static final class LLVMManagedReadLibraryEagerProvider implements EagerExportProvider {

        @Override
        public void ensureRegistered() {
            init();
        }

        @Override
        public String getLibraryClassName() {
            // Must match the fully qualified name of the read library exactly, because the eager
            // provider is looked up by this string.
            return "com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedReadLibrary";
        }
    }

    @GeneratedBy(ManagedPointerLibraries.class)
    private static final class LLVMManagedReadLibraryExports extends LibraryExport<LLVMManagedReadLibrary> {

        private LLVMManagedReadLibraryExports() {
            // Same binding as the write export, for LLVMPointerImpl receivers, with 2 as the last
            // argument instead of 1.
            super(LLVMManagedReadLibrary.class, LLVMPointerImpl.class, false, true, 2);
        }

        @Override
        protected LLVMManagedReadLibrary createUncached(Object receiver) {
            assert receiver instanceof LLVMPointerImpl;
            LLVMManagedReadLibrary uncached = new Uncached(receiver);
            return uncached;
        }

        @Override
        protected LLVMManagedReadLibrary createCached(Object receiver) {
            assert (receiver instanceof LLVMPointerImpl) ||
                            (receiver instanceof LibraryExport<?>);
            return new Cached(receiver);
        }

        /**
         * The cached read node mirrors the cached write node: dispatch is checked in accepts, and
         * each read is forwarded to CommonPointerLibraries.
         */
        @GeneratedBy(ManagedPointerLibraries.class)
        private static final class Cached extends LLVMManagedReadLibrary {

            @Node.Child private DynamicDispatchLibrary dynamicDispatch_;

            protected Cached(Object receiver) {
                this.dynamicDispatch_ = insert(ManagedPointerLibrariesGen.DYNAMIC_DISPATCH_LIBRARY_.create(receiver));
            }

            @Override
            public boolean accepts(Object receiver) {
                return (this.dynamicDispatch_.accepts(receiver)) &&
                                (this.dynamicDispatch_
                                                .dispatch(
                                                                receiver) == ManagedPointerLibraries.class);
            }

            @Override
            public boolean isReadable(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.isReadable(((LLVMPointerImpl) (receiver)));
            }

            @Override
            public byte readI8(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.readI8(((LLVMPointerImpl) (receiver)), offset);
            }

            @Override
            public short readI16(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.readI16(((LLVMPointerImpl) (receiver)), offset);
            }

            @Override
            public int readI32(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.readI32(((LLVMPointerImpl) (receiver)), offset);
            }

            @Override
            public float readFloat(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.readFloat(((LLVMPointerImpl) (receiver)), offset);
            }

            /**
             * The declared UnexpectedResultException lets the common implementation signal a
             * stored value that is not a plain long. The caller must catch it and fall back, for
             * example to readGenericI64, which returns the value as an Object.
             */
            @Override
            public long readI64(Object receiver, long offset) throws UnexpectedResultException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // The exception is not caught here, so it reaches the caller unchanged.
                return CommonPointerLibraries.readI64(((LLVMPointerImpl) (receiver)), offset);
            }

            @Override
            public double readDouble(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.readDouble(((LLVMPointerImpl) (receiver)), offset);
            }

            @Override
            public LLVMPointer readPointer(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.readPointer(((LLVMPointerImpl) (receiver)), offset);
            }

            /**
             * Generic form of the 64-bit read: the result is an Object rather than a long, so it
             * cannot fail the way readI64 can.
             */
            @Override
            public Object readGenericI64(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.readGenericI64(((LLVMPointerImpl) (receiver)), offset);
            }

        }

        /**
         * The uncached read node is never adopted and reports megamorphic cost, matching the
         * uncached write node.
         */
        @GeneratedBy(ManagedPointerLibraries.class)
        @DenyReplace
        private static final class Uncached extends LLVMManagedReadLibrary {

            @Node.Child private DynamicDispatchLibrary dynamicDispatch_;

            protected Uncached(Object receiver) {
                this.dynamicDispatch_ = ManagedPointerLibrariesGen.DYNAMIC_DISPATCH_LIBRARY_.getUncached(receiver);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiver) {
                return (this.dynamicDispatch_.accepts(receiver)) &&
                                (this.dynamicDispatch_
                                                .dispatch(
                                                                receiver) == ManagedPointerLibraries.class);
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isReadable(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.isReadable(((LLVMPointerImpl) (receiver)));
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public byte readI8(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.readI8(((LLVMPointerImpl) (receiver)), offset);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public short readI16(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.readI16(((LLVMPointerImpl) (receiver)), offset);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public int readI32(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.readI32(((LLVMPointerImpl) (receiver)), offset);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public float readFloat(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.readFloat(((LLVMPointerImpl) (receiver)), offset);
            }

            /**
             * As in the cached read, an UnexpectedResultException from the common implementation
             * passes straight through to the caller.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public long readI64(Object receiver, long offset) throws UnexpectedResultException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.readI64(((LLVMPointerImpl) (receiver)), offset);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public double readDouble(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.readDouble(((LLVMPointerImpl) (receiver)), offset);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public LLVMPointer readPointer(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.readPointer(((LLVMPointerImpl) (receiver)), offset);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object readGenericI64(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.readGenericI64(((LLVMPointerImpl) (receiver)), offset);
            }

        }
    }
}

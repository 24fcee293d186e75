/*
 * Supplies the LLVMManagedWriteLibrary implementation for any receiver by sending the isWritable
 * query and every typed write (i8, i16, i32, i64, generic i64, float, double, pointer) to the
 * matching static method of LLVMManagedAccessDefaults.FallbackWrite. Each of those calls is handed
 * either an interop library or a foreign-write helper node. A static initializer registers one
 * LibraryExport, which builds either an Uncached instance that fetches uncached helpers on every
 * call, or a Cached node that creates each helper on first use and then reuses it. Both variants
 * fix the receiver's dynamic-dispatch target at construction and accept only receivers that
 * resolve to that same target. In the Cached node an int bitmask records which operations are set
 * up, and one i64 helper node is shared by writeI64, writeGenericI64 and writePointer.
 */
package com.oracle.truffle.llvm.runtime.library.internal;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMWriteToForeignObjectNode.ForeignWriteDoubleNode;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMWriteToForeignObjectNode.ForeignWriteFloatNode;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMWriteToForeignObjectNode.ForeignWriteI16Node;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMWriteToForeignObjectNode.ForeignWriteI32Node;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMWriteToForeignObjectNode.ForeignWriteI64Node;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMWriteToForeignObjectNode.ForeignWriteI8Node;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMWriteToForeignObjectNodeFactory;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMWriteToForeignObjectNodeFactory.ForeignWriteDoubleNodeGen;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMWriteToForeignObjectNodeFactory.ForeignWriteFloatNodeGen;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMWriteToForeignObjectNodeFactory.ForeignWriteI16NodeGen;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMWriteToForeignObjectNodeFactory.ForeignWriteI32NodeGen;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMWriteToForeignObjectNodeFactory.ForeignWriteI64NodeGen;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMWriteToForeignObjectNodeFactory.ForeignWriteI8NodeGen;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

import java.lang.invoke.VarHandle;
import java.util.Objects;

@GeneratedBy(LLVMManagedAccessDefaults.FallbackWrite.class)
final class FallbackWriteGen {
    private FallbackWriteGen() {
        // must not be instantiated
    }
    /**
     * Resolved once per class load and shared by both variants; it is used to find and compare
     * each receiver's dispatch target in the constructors and in accepts.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY = LibraryFactory.resolve(DynamicDispatchLibrary.class);
    /**
     * Supplies the interop library handed to FallbackWrite.isWritable: an uncached instance in
     * Uncached, and a dispatched cached instance in Cached.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY = LibraryFactory.resolve(InteropLibrary.class);

    static {
        // Runs when the class is loaded, so the export is registered before any library lookup for
        // LLVMManagedAccessDefaults.FallbackWrite can need it; the array holds this single export.
        LibraryExport.register(LLVMManagedAccessDefaults.FallbackWrite.class, new LibraryExport[]{new LLVMManagedWriteLibraryExports()});
    }

    /**
     * Factory that the library framework calls to get either an uncached or a cached
     * LLVMManagedWriteLibrary for a given receiver.
     */
    @GeneratedBy(LLVMManagedAccessDefaults.FallbackWrite.class)
    private static final class LLVMManagedWriteLibraryExports extends LibraryExport<LLVMManagedWriteLibrary> {

        private LLVMManagedWriteLibraryExports() {
            // Object.class as the receiver class means this export is written against any receiver
            // type, not just one concrete class.
            super(LLVMManagedWriteLibrary.class, Object.class, true, false, 0);
        }

        @Override
        protected LLVMManagedWriteLibrary createUncached(Object receiver) {
            // A new Uncached is built for each request, and it records the dispatch target of the
            // receiver it was built for.
            LLVMManagedWriteLibrary uncached = new Uncached(receiver);
            return uncached;
        }

        @Override
        protected LLVMManagedWriteLibrary createCached(Object receiver) {
            // Each Cached instance is a fresh node; it becomes usable on the fast paths only after
            // it has been adopted into an AST, which the assertAdopted checks in its methods
            // enforce.
            return new Cached(receiver);
        }

        /**
         * Variant for callers that cannot keep a node: every operation crosses a TruffleBoundary
         * and passes uncached helpers, so nothing is specialized or stored between calls.
         */
        @GeneratedBy(LLVMManagedAccessDefaults.FallbackWrite.class)
        @DenyReplace
        private static final class Uncached extends LLVMManagedWriteLibrary {

            @Child private DynamicDispatchLibrary dynamicDispatch;
            /**
             * Dispatch target of the construction receiver; accepts compares later receivers
             * against it by reference.
             */
            private final Class<?> dynamicDispatchTarget;

            protected Uncached(Object receiver) {
                this.dynamicDispatch = (DynamicDispatchLibrary) DYNAMIC_DISPATCH_LIBRARY.getUncached(receiver);
                // Computed once here, so accepts costs only one dispatch lookup per call instead
                // of two.
                this.dynamicDispatchTarget = this.dynamicDispatch.dispatch(receiver);
            }

            @Override
            @TruffleBoundary
            public boolean accepts(Object arg0) {
                // A receiver is accepted only if the dispatch library accepts it and it resolves
                // to the very same target class; for example, a receiver whose dispatch target
                // differs is rejected even if both targets would end in FallbackWrite.
                return dynamicDispatch.accepts(arg0) && (dynamicDispatch.dispatch(arg0) == this.dynamicDispatchTarget);
            }

            @Override
            public boolean isAdoptable() {
                // Returning false keeps this instance from being inserted as a child node, which
                // matches its use without any enclosing AST.
                return false;
            }

            @Override
            public NodeCost getCost() {
                // Reported as megamorphic because each call serves any accepted receiver through
                // uncached helpers, with no per-receiver specialization.
                return NodeCost.MEGAMORPHIC;
            }

            @TruffleBoundary
            public boolean isWritable(Object arg0) {
                // The assertion only runs with assertions enabled; without them a receiver with a
                // different dispatch target would still reach FallbackWrite.
                assert accepts(arg0) : "Invalid library usage. Library does not accept given receiver.";
                // A new uncached interop library is fetched on every call rather than stored in a
                // field.
                return LLVMManagedAccessDefaults.FallbackWrite.isWritable(arg0, INTEROP_LIBRARY.getUncached());
            }

            @TruffleBoundary
            public void writeI8(Object arg0, long arg1, byte arg2) {
                assert accepts(arg0) : "Invalid library usage. Library does not accept given receiver.";
                // The helper node comes from the I8 factory's getUncached, so no node is allocated
                // or adopted for this call.
                LLVMManagedAccessDefaults.FallbackWrite.writeI8(arg0, arg1, arg2, LLVMWriteToForeignObjectNodeFactory.ForeignWriteI8NodeGen.getUncached());
            }

            @TruffleBoundary
            public void writeI16(Object arg0, long arg1, short arg2) {
                assert accepts(arg0) : "Invalid library usage. Library does not accept given receiver.";
                LLVMManagedAccessDefaults.FallbackWrite.writeI16(arg0, arg1, arg2, LLVMWriteToForeignObjectNodeFactory.ForeignWriteI16NodeGen.getUncached());
            }

            @TruffleBoundary
            public void writeI32(Object arg0, long arg1, int arg2) {
                assert accepts(arg0) : "Invalid library usage. Library does not accept given receiver.";
                LLVMManagedAccessDefaults.FallbackWrite.writeI32(arg0, arg1, arg2, LLVMWriteToForeignObjectNodeFactory.ForeignWriteI32NodeGen.getUncached());
            }

            @TruffleBoundary
            public void writeI64(Object arg0, long arg1, long arg2) {
                assert accepts(arg0) : "Invalid library usage. Library does not accept given receiver.";
                // writeI64, writeGenericI64 and writePointer all take the uncached I64 helper, the
                // same helper type that the Cached variant shares among these three operations.
                LLVMManagedAccessDefaults.FallbackWrite.writeI64(arg0, arg1, arg2, LLVMWriteToForeignObjectNodeFactory.ForeignWriteI64NodeGen.getUncached());
            }

            @TruffleBoundary
            public void writeGenericI64(Object arg0, long arg1, Object arg2) {
                assert accepts(arg0) : "Invalid library usage. Library does not accept given receiver.";
                // The value is a plain Object here; FallbackWrite.writeGenericI64 receives it
                // unchanged together with the I64 helper.
                LLVMManagedAccessDefaults.FallbackWrite.writeGenericI64(arg0, arg1, arg2, LLVMWriteToForeignObjectNodeFactory.ForeignWriteI64NodeGen.getUncached());
            }

            @TruffleBoundary
            public void writeFloat(Object arg0, long arg1, float arg2) {
                assert accepts(arg0) : "Invalid library usage. Library does not accept given receiver.";
                LLVMManagedAccessDefaults.FallbackWrite.writeFloat(arg0, arg1, arg2, LLVMWriteToForeignObjectNodeFactory.ForeignWriteFloatNodeGen.getUncached());
            }

            @TruffleBoundary
            public void writeDouble(Object arg0, long arg1, double arg2) {
                assert accepts(arg0) : "Invalid library usage. Library does not accept given receiver.";
                LLVMManagedAccessDefaults.FallbackWrite.writeDouble(arg0, arg1, arg2, LLVMWriteToForeignObjectNodeFactory.ForeignWriteDoubleNodeGen.getUncached());
            }

            @TruffleBoundary
            public void writePointer(Object arg0, long arg1, LLVMPointer arg2) {
                assert accepts(arg0) : "Invalid library usage. Library does not accept given receiver.";
                // A pointer value goes through the I64 helper, in the same way as the other 64-bit
                // writes.
                LLVMManagedAccessDefaults.FallbackWrite.writePointer(arg0, arg1, arg2, LLVMWriteToForeignObjectNodeFactory.ForeignWriteI64NodeGen.getUncached());
            }
        }

        /**
         * Node variant that specializes each operation on first use: the slow path creates the
         * helper, adopts it with insert, publishes it and then sets one bit in state; later calls
         * take the fast path, which only tests that bit and the field.
         */
        @GeneratedBy(LLVMManagedAccessDefaults.FallbackWrite.class)
        private static final class Cached extends LLVMManagedWriteLibrary {

            @Child private DynamicDispatchLibrary dynamicDispatch;
            private final Class<?> dynamicDispatchTarget;
            /**
             * Bitmask of set-up operations: 0b1 isWritable, 0b10 writeI8, 0b100 writeI16, 0b1000
             * writeI32, 0b10000 writeI64, 0b100000 writeGenericI64, 0b1000000 writeFloat,
             * 0b10000000 writeDouble, 0b100000000 writePointer. It is CompilationFinal, so
             * compiled code treats it as a constant and each change has to invalidate that code
             * first.
             */
            @CompilationFinal private int state;

            @Child private InteropLibrary interop;
            @Child private ForeignWriteI8Node writeI8Node;
            @Child private ForeignWriteI16Node writeI16Node;
            @Child private ForeignWriteI32Node writeI32Node;
            /**
             * Shared by writeI64, writeGenericI64 and writePointer: whichever of the three runs
             * first creates it, and the other two reuse it.
             */
            @Child private ForeignWriteI64Node writeI64;
            @Child private ForeignWriteFloatNode writeFloatNode;
            @Child private ForeignWriteDoubleNode writeDoubleNode;

            protected Cached(Object receiver) {
                // The cached dispatch library is inserted as a child so that it is adopted
                // together with this node.
                this.dynamicDispatch = (DynamicDispatchLibrary) insert(DYNAMIC_DISPATCH_LIBRARY.create(receiver));
                // The target is taken from an uncached dispatch library, so the cached child is
                // not used for this one-time lookup.
                this.dynamicDispatchTarget = DYNAMIC_DISPATCH_LIBRARY.getUncached(receiver).dispatch(receiver);
            }

            @Override
            public boolean accepts(Object arg0) {
                // Unlike Uncached this is not behind a TruffleBoundary, so accepts can take part
                // in compiled code through the cached dispatch child.
                return this.dynamicDispatch.accepts(arg0) && this.dynamicDispatch.dispatch(arg0) == this.dynamicDispatchTarget;
            }

            public boolean isWritable(Object arg0) {
                assert accepts(arg0) : "Invalid library usage. Library does not accept given receiver.";
                // Fast paths need this node to be adopted, because the helpers they use were
                // adopted through insert on this node.
                assert LLVMManagedWriteLibraryExports.assertAdopted(this);
                // State is read once into a local so that the bit test and the later update work
                // from the same value.
                int state = this.state;
                // Both the bit and a non-null field are required; if either is missing, the call
                // falls through to the slow path.
                if ((state & 0b1) != 0 /* is-active isWritable(Object, InteropLibrary) */ && this.interop != null) {
                    return LLVMManagedAccessDefaults.FallbackWrite.isWritable(arg0, this.interop);
                }
                // Deoptimizes compiled code that took state as a constant, because the slow path
                // is about to change state and add a child.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isWritableNode_AndSpecialize(arg0);
            }

            private boolean isWritableNode_AndSpecialize(Object arg0) {
                int state = this.state;
                // The interop library is created dispatched with a limit of 5, so it can serve
                // several receiver types itself without this node changing again.
                InteropLibrary interop_ = (InteropLibrary) insert((InteropLibrary) (INTEROP_LIBRARY.createDispatched(5)));
                Objects.requireNonNull(interop_, "Specialization 'isWritable(Object, InteropLibrary)' cache 'interop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence orders the writes that build the inserted helper before the field
                // store, so a thread that sees the field set also sees a fully built helper.
                VarHandle.storeStoreFence();
                this.interop = interop_;
                // The bit is set only after the field is stored; with the fast-path check, a set
                // bit therefore always comes with a non-null field once both are visible.
                state |= 0b1 /* add-active isWritable(Object, InteropLibrary) */;
                this.state = state;
                return LLVMManagedAccessDefaults.FallbackWrite.isWritable(arg0, interop_);
            }

            @Override
            public NodeCost getCost() {
                // Only the isWritable bit is consulted: state 0b0 gives UNINITIALIZED, 0b1 or 0b11
                // gives MONOMORPHIC, and a state of only write bits such as 0b10 still gives
                // UNINITIALIZED.
                int state = this.state;
                if ((state & 0b1) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                return NodeCost.MONOMORPHIC;
            }

            public void writeI8(Object arg0, long arg1, byte arg2) {
                assert accepts(arg0) : "Invalid library usage. Library does not accept given receiver.";
                assert LLVMManagedWriteLibraryExports.assertAdopted(this);
                int state = this.state;
                // After writeI8 has specialized once, every later call takes this branch and uses
                // the same adopted ForeignWriteI8Node.
                if ((state & 0b10) != 0 /* is-active writeI8(Object, long, byte, ForeignWriteI8Node) */ && this.writeI8Node != null) {
                    LLVMManagedAccessDefaults.FallbackWrite.writeI8(arg0, arg1, arg2, this.writeI8Node);
                    return;
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                writeI8Node_AndSpecialize(arg0, arg1, arg2);
            }

            private void writeI8Node_AndSpecialize(Object arg0, long arg1, byte arg2) {
                int state = this.state;
                // A new I8 helper is created and adopted with insert on each slow-path run; once
                // the bit is set, this path is not reached again.
                ForeignWriteI8Node write = (ForeignWriteI8Node) insert((ForeignWriteI8Node) (ForeignWriteI8NodeGen.create()));
                // A null helper fails here with NullPointerException, before any field or state
                // bit is changed, so a failed setup leaves the node in its previous state.
                Objects.requireNonNull(write, "Specialization 'writeI8(Object, long, byte, ForeignWriteI8Node)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.writeI8Node = write;
                state |= 0b10 /* add-active writeI8(Object, long, byte, ForeignWriteI8Node) */;
                this.state = state;
                LLVMManagedAccessDefaults.FallbackWrite.writeI8(arg0, arg1, arg2, write);
            }

            public void writeI16(Object arg0, long arg1, short arg2) {
                assert accepts(arg0) : "Invalid library usage. Library does not accept given receiver.";
                assert LLVMManagedWriteLibraryExports.assertAdopted(this);
                int state = this.state;
                // Same pattern as writeI8, but keyed on bit 0b100 and its own writeI16Node field.
                if ((state & 0b100) != 0 /* is-active writeI16(Object, long, short, ForeignWriteI16Node) */ && this.writeI16Node != null) {
                    LLVMManagedAccessDefaults.FallbackWrite.writeI16(arg0, arg1, arg2, this.writeI16Node);
                    return;
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                writeI16Node_AndSpecialize(arg0, arg1, arg2);
            }

            private void writeI16Node_AndSpecialize(Object arg0, long arg1, short arg2) {
                int state = this.state;
                ForeignWriteI16Node write = (ForeignWriteI16Node) insert((ForeignWriteI16Node) (ForeignWriteI16NodeGen.create()));
                Objects.requireNonNull(write, "Specialization 'writeI16(Object, long, short, ForeignWriteI16Node)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.writeI16Node = write;
                state |= 0b100 /* add-active writeI16(Object, long, short, ForeignWriteI16Node) */;
                this.state = state;
                LLVMManagedAccessDefaults.FallbackWrite.writeI16(arg0, arg1, arg2, write);
            }

            public void writeI32(Object arg0, long arg1, int arg2) {
                assert accepts(arg0) : "Invalid library usage. Library does not accept given receiver.";
                assert LLVMManagedWriteLibraryExports.assertAdopted(this);
                int state = this.state;
                // Keyed on bit 0b1000; the I32 helper is not shared with any other operation.
                if ((state & 0b1000) != 0 /* is-active writeI32(Object, long, int, ForeignWriteI32Node) */ && this.writeI32Node != null) {
                    LLVMManagedAccessDefaults.FallbackWrite.writeI32(arg0, arg1, arg2, this.writeI32Node);
                    return;
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                writeI32Node_AndSpecialize(arg0, arg1, arg2);
            }

            private void writeI32Node_AndSpecialize(Object arg0, long arg1, int arg2) {
                int state = this.state;
                ForeignWriteI32Node write = (ForeignWriteI32Node) insert((ForeignWriteI32Node) (ForeignWriteI32NodeGen.create()));
                Objects.requireNonNull(write, "Specialization 'writeI32(Object, long, int, ForeignWriteI32Node)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.writeI32Node = write;
                state |= 0b1000 /* add-active writeI32(Object, long, int, ForeignWriteI32Node) */;
                this.state = state;
                LLVMManagedAccessDefaults.FallbackWrite.writeI32(arg0, arg1, arg2, write);
            }

            public void writeI64(Object arg0, long arg1, long arg2) {
                assert accepts(arg0) : "Invalid library usage. Library does not accept given receiver.";
                assert LLVMManagedWriteLibraryExports.assertAdopted(this);
                int state = this.state;
                // Needs bit 0b10000 even if writeI64 is already set by writeGenericI64 or
                // writePointer, because each of the three operations records its own activation.
                if ((state & 0b10000) != 0 /* is-active writeI64(Object, long, long, ForeignWriteI64Node) */ && this.writeI64 != null) {
                    LLVMManagedAccessDefaults.FallbackWrite.writeI64(arg0, arg1, arg2, this.writeI64);
                    return;
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                writeI64Node_AndSpecialize(arg0, arg1, arg2);
            }

            private void writeI64Node_AndSpecialize(Object arg0, long arg1, long arg2) {
                int state = this.state;
                ForeignWriteI64Node write;
                // Reuses the shared node if another 64-bit operation already created it, so at
                // most one I64 helper is ever inserted into this node.
                ForeignWriteI64Node write_shared = this.writeI64;
                if (write_shared != null) {
                    write = write_shared;
                } else {
                    write = (ForeignWriteI64Node) insert((ForeignWriteI64Node) (ForeignWriteI64NodeGen.create()));
                    // A null shared helper cannot be used, since a null field is how the fast
                    // paths detect that nothing was created yet; this fails with
                    // IllegalStateException before state changes.
                    if (write == null) {
                        throw new IllegalStateException("Specialization 'writeI64(Object, long, long, ForeignWriteI64Node)' contains a shared cache with name 'write' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // The field is written only while it is still null, so an already published shared
                // helper is never replaced by another one.
                if (this.writeI64 == null) {
                    VarHandle.storeStoreFence();
                    this.writeI64 = write;
                }
                // For example, if writePointer ran first (state 0b100000000), this call reuses its
                // helper and leaves state 0b100010000, with both bits pointing at the same node.
                state |= 0b10000 /* add-active writeI64(Object, long, long, ForeignWriteI64Node) */;
                this.state = state;
                LLVMManagedAccessDefaults.FallbackWrite.writeI64(arg0, arg1, arg2, write);
            }

            public void writeGenericI64(Object arg0, long arg1, Object arg2) {
                assert accepts(arg0) : "Invalid library usage. Library does not accept given receiver.";
                assert LLVMManagedWriteLibraryExports.assertAdopted(this);
                int state = this.state;
                // Bit 0b100000 guards this path, while the helper is the shared writeI64 field
                // used by the other 64-bit operations as well.
                if ((state & 0b100000) != 0 /* is-active writeGenericI64(Object, long, Object, ForeignWriteI64Node) */ && this.writeI64 != null) {
                    LLVMManagedAccessDefaults.FallbackWrite.writeGenericI64(arg0, arg1, arg2, this.writeI64);
                    return;
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                writeGenericI64Node_AndSpecialize(arg0, arg1, arg2);
            }

            private void writeGenericI64Node_AndSpecialize(Object arg0, long arg1, Object arg2) {
                int state = this.state;
                ForeignWriteI64Node write;
                // Same reuse rule as in writeI64Node_AndSpecialize: an I64 helper created by
                // writeI64 or writePointer is taken as it is.
                ForeignWriteI64Node write_shared = this.writeI64;
                if (write_shared != null) {
                    write = write_shared;
                } else {
                    write = (ForeignWriteI64Node) insert((ForeignWriteI64Node) (ForeignWriteI64NodeGen.create()));
                    if (write == null) {
                        throw new IllegalStateException("Specialization 'writeGenericI64(Object, long, Object, ForeignWriteI64Node)' contains a shared cache with name 'write' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.writeI64 == null) {
                    VarHandle.storeStoreFence();
                    this.writeI64 = write;
                }
                // Only this operation's bit is added; bits that other operations set earlier are
                // kept because the update ORs into the value read at entry.
                state |= 0b100000 /* add-active writeGenericI64(Object, long, Object, ForeignWriteI64Node) */;
                this.state = state;
                LLVMManagedAccessDefaults.FallbackWrite.writeGenericI64(arg0, arg1, arg2, write);
            }

            public void writeFloat(Object arg0, long arg1, float arg2) {
                assert accepts(arg0) : "Invalid library usage. Library does not accept given receiver.";
                assert LLVMManagedWriteLibraryExports.assertAdopted(this);
                int state = this.state;
                // Bit 0b1000000 guards this fast path, which uses its own writeFloatNode field.
                if ((state & 0b1000000) != 0 /* is-active writeFloat(Object, long, float, ForeignWriteFloatNode) */ && this.writeFloatNode != null) {
                    LLVMManagedAccessDefaults.FallbackWrite.writeFloat(arg0, arg1, arg2, this.writeFloatNode);
                    return;
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                writeFloatNode_AndSpecialize(arg0, arg1, arg2);
            }

            private void writeFloatNode_AndSpecialize(Object arg0, long arg1, float arg2) {
                int state = this.state;
                ForeignWriteFloatNode write = (ForeignWriteFloatNode) insert((ForeignWriteFloatNode) (ForeignWriteFloatNodeGen.create()));
                Objects.requireNonNull(write, "Specialization 'writeFloat(Object, long, float, ForeignWriteFloatNode)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Same publication order as the other specializations: adopt, check for null,
                // fence, store the field, and only then set the bit.
                VarHandle.storeStoreFence();
                this.writeFloatNode = write;
                state |= 0b1000000 /* add-active writeFloat(Object, long, float, ForeignWriteFloatNode) */;
                this.state = state;
                LLVMManagedAccessDefaults.FallbackWrite.writeFloat(arg0, arg1, arg2, write);
            }

            public void writeDouble(Object arg0, long arg1, double arg2) {
                assert accepts(arg0) : "Invalid library usage. Library does not accept given receiver.";
                assert LLVMManagedWriteLibraryExports.assertAdopted(this);
                int state = this.state;
                // Bit 0b10000000 guards this fast path, which uses its own writeDoubleNode field.
                if ((state & 0b10000000) != 0 /* is-active writeDouble(Object, long, double, ForeignWriteDoubleNode) */ && this.writeDoubleNode != null) {
                    LLVMManagedAccessDefaults.FallbackWrite.writeDouble(arg0, arg1, arg2, this.writeDoubleNode);
                    return;
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                writeDoubleNode_AndSpecialize(arg0, arg1, arg2);
            }

            private void writeDoubleNode_AndSpecialize(Object arg0, long arg1, double arg2) {
                int state = this.state;
                ForeignWriteDoubleNode write = (ForeignWriteDoubleNode) insert((ForeignWriteDoubleNode) (ForeignWriteDoubleNodeGen.create()));
                Objects.requireNonNull(write, "Specialization 'writeDouble(Object, long, double, ForeignWriteDoubleNode)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.writeDoubleNode = write;
                state |= 0b10000000 /* add-active writeDouble(Object, long, double, ForeignWriteDoubleNode) */;
                this.state = state;
                LLVMManagedAccessDefaults.FallbackWrite.writeDouble(arg0, arg1, arg2, write);
            }

            public void writePointer(Object arg0, long arg1, LLVMPointer arg2) {
                assert accepts(arg0) : "Invalid library usage. Library does not accept given receiver.";
                assert LLVMManagedWriteLibraryExports.assertAdopted(this);
                int state = this.state;
                // Pointer writes use bit 0b100000000 together with the shared writeI64 helper, so
                // a pointer write after writeI64 creates no new node and only adds its bit.
                if ((state & 0b100000000) != 0 /* is-active writePointer(Object, long, LLVMPointer, ForeignWriteI64Node) */ && this.writeI64 != null) {
                    LLVMManagedAccessDefaults.FallbackWrite.writePointer(arg0, arg1, arg2, this.writeI64);
                    return;
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                writePointerNode_AndSpecialize(arg0, arg1, arg2);
            }

            private void writePointerNode_AndSpecialize(Object arg0, long arg1, LLVMPointer arg2) {
                int state = this.state;
                ForeignWriteI64Node write;
                // If writeI64 or writeGenericI64 has already run, their helper is reused here;
                // otherwise this call creates the helper that those two will later share.
                ForeignWriteI64Node write_shared = this.writeI64;
                if (write_shared != null) {
                    write = write_shared;
                } else {
                    write = (ForeignWriteI64Node) insert((ForeignWriteI64Node) (ForeignWriteI64NodeGen.create()));
                    if (write == null) {
                        throw new IllegalStateException("Specialization 'writePointer(Object, long, LLVMPointer, ForeignWriteI64Node)' contains a shared cache with name 'write' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.writeI64 == null) {
                    VarHandle.storeStoreFence();
                    this.writeI64 = write;
                }
                // With all nine operations set up, state is 0b111111111; the bits are independent,
                // and the node never clears them.
                state |= 0b100000000 /* add-active writePointer(Object, long, LLVMPointer, ForeignWriteI64Node) */;
                this.state = state;
                LLVMManagedAccessDefaults.FallbackWrite.writePointer(arg0, arg1, arg2, write);
            }
        }
    }
}

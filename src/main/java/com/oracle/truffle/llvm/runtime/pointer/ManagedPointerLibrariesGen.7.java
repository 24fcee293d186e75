package com.oracle.truffle.llvm.runtime.pointer;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.interop.ArityException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.InvalidBufferOffsetException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.interop.UnsupportedTypeException;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMAsForeignLibrary;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMNativeLibrary;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotNativeBufferInfoFactory;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotReadBufferFactory;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotWriteBufferFactory;
import java.nio.ByteOrder;

@GeneratedBy(ManagedPointerLibraries.class)
public final class ManagedPointerLibrariesGen {

    /**
     * Factories are resolved once and shared by every export below. Cached instances come from
     * create(), uncached ones from getUncached().
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY_ = LibraryFactory.resolve(DynamicDispatchLibrary.class);

    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    private static final LibraryFactory<LLVMAsForeignLibrary> L_L_V_M_AS_FOREIGN_LIBRARY_ = LibraryFactory.resolve(LLVMAsForeignLibrary.class);

    private static final LibraryFactory<LLVMNativeLibrary> L_L_V_M_NATIVE_LIBRARY_ = LibraryFactory.resolve(LLVMNativeLibrary.class);

    /**
     * Interop messages for pointers into managed objects. Each one delegates to
     * ManagedPointerLibraries or CommonPointerLibraries and passes helper libraries or nodes
     * chosen for the call.
     */
    @GeneratedBy(ManagedPointerLibraries.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        /**
         * Every message is behind a TruffleBoundary because it does uncached lookups on each call.
         * DenyReplace keeps this shared node from being replaced.
         */
        @GeneratedBy(ManagedPointerLibraries.class)
        @DenyReplace
        private static final class Uncached extends InteropLibrary {

            @Override
            @CompilerDirectives.TruffleBoundary
            public int identityHashCode(Object receiver) {
                // The assert only runs with assertions enabled. Without them, a foreign receiver
                // fails on the cast below with a ClassCastException.
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                // Internal and foreign objects hash differently, so the wrapped object's foreign
                // status picks the path. The uncached library is looked up anew from
                // pointer.object on every call, and again for each argument.
                if (!ManagedPointerLibrariesGen.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached(pointer.object).isForeign(pointer.object)) {
                    return ManagedPointerLibraries.IdentityHashCode.doInternal(pointer, ManagedPointerLibrariesGen.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached(pointer.object));
                }
                if (ManagedPointerLibrariesGen.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached(pointer.object).isForeign(pointer.object)) {
                    // Foreign objects need the extra ForeignIdentityHashNode; internal objects
                    // hash with the foreign library alone.
                    return ManagedPointerLibraries.IdentityHashCode.doForeign(pointer, ManagedPointerLibrariesGen.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached(pointer.object),
                                    ManagedPointerLibrariesFactory.ForeignIdentityHashNodeGen.getUncached());
                }
                // Reached only when the second isForeign call disagrees with the first, since the
                // two checks above are exact complements.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, pointer);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean hasBufferElements(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                // No helper node is needed; the answer comes from the pointer alone.
                return CommonPointerLibraries.hasBufferElements((LLVMPointerImpl) receiver);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long getBufferSize(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                // The size comes from the uncached GetBufferSize node. An
                // UnsupportedMessageException from it propagates unchanged.
                return CommonPointerLibraries.getBufferSize(pointer, LLVMPolyglotNativeBufferInfoFactory.GetBufferSizeNodeGen.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public byte readBufferByte(Object receiver, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                // byteOffset is passed through unchanged. Range checks and the
                // InvalidBufferOffsetException they raise are left to the callee.
                return CommonPointerLibraries.readBufferByte(pointer, byteOffset, LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferByteNodeGen.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void writeBufferByte(Object receiver, long byteOffset, byte value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                CommonPointerLibraries.writeBufferByte(pointer, byteOffset, value, LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferByteNodeGen.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public short readBufferShort(Object receiver, ByteOrder order, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                // The ByteOrder argument is forwarded as given; no default order is applied here.
                return CommonPointerLibraries.readBufferShort(pointer, order, byteOffset, LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferShortNodeGen.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void writeBufferShort(Object receiver, ByteOrder order, long byteOffset, short value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                CommonPointerLibraries.writeBufferShort(pointer, order, byteOffset, value, LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferShortNodeGen.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public int readBufferInt(Object receiver, ByteOrder order, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.readBufferInt(pointer, order, byteOffset, LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferIntNodeGen.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void writeBufferInt(Object receiver, ByteOrder order, long byteOffset, int value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                CommonPointerLibraries.writeBufferInt(pointer, order, byteOffset, value, LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferIntNodeGen.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long readBufferLong(Object receiver, ByteOrder order, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.readBufferLong(pointer, order, byteOffset, LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferLongNodeGen.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void writeBufferLong(Object receiver, ByteOrder order, long byteOffset, long value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                CommonPointerLibraries.writeBufferLong(pointer, order, byteOffset, value, LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferLongNodeGen.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public float readBufferFloat(Object receiver, ByteOrder order, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.readBufferFloat(pointer, order, byteOffset, LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferFloatNodeGen.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void writeBufferFloat(Object receiver, ByteOrder order, long byteOffset, float value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                CommonPointerLibraries.writeBufferFloat(pointer, order, byteOffset, value, LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferFloatNodeGen.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public double readBufferDouble(Object receiver, ByteOrder order, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.readBufferDouble(pointer, order, byteOffset, LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferDoubleNodeGen.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void writeBufferDouble(Object receiver, ByteOrder order, long byteOffset, double value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                CommonPointerLibraries.writeBufferDouble(pointer, order, byteOffset, value, LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferDoubleNodeGen.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isBufferWritable(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                // Writability is asked of the uncached IsBufferWritable node on each call, not
                // cached.
                return CommonPointerLibraries.isBufferWritable(pointer, LLVMPolyglotNativeBufferInfoFactory.IsBufferWritableNodeGen.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isNull(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                // isNull, isExecutable, execute and toNative consult the interop library of the
                // wrapped object, not of the pointer.
                return ManagedPointerLibraries.isNull(pointer, ManagedPointerLibrariesGen.INTEROP_LIBRARY_.getUncached(pointer.object));
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isExecutable(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                return ManagedPointerLibraries.isExecutable(pointer, ManagedPointerLibrariesGen.INTEROP_LIBRARY_.getUncached(pointer.object));
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object execute(Object receiver, Object... arguments) throws UnsupportedTypeException, ArityException, UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                // The varargs array is handed over as received, so arity and argument types are
                // checked by the callee.
                return ManagedPointerLibraries.execute(pointer, arguments, ManagedPointerLibrariesGen.INTEROP_LIBRARY_.getUncached(pointer.object));
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isPointer(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                // isPointer and asPointer go through LLVMNativeLibrary on the wrapped object
                // instead of InteropLibrary.
                return ManagedPointerLibraries.isPointer(pointer, ManagedPointerLibrariesGen.L_L_V_M_NATIVE_LIBRARY_.getUncached(pointer.object));
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long asPointer(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                // UnsupportedMessageException from the callee propagates unchanged when the
                // pointer cannot be given as a native address.
                return ManagedPointerLibraries.asPointer(pointer, ManagedPointerLibrariesGen.L_L_V_M_NATIVE_LIBRARY_.getUncached(pointer.object));
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void toNative(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                // toNative returns nothing, so any effect is on the wrapped object or the pointer,
                // not reported to the caller.
                ManagedPointerLibraries.toNative(pointer, ManagedPointerLibrariesGen.INTEROP_LIBRARY_.getUncached(pointer.object));
            }

        }
    }

    @GeneratedBy(ManagedPointerLibraries.class)
    private static final class LLVMAsForeignLibraryExports extends LibraryExport<LLVMAsForeignLibrary> {

        private LLVMAsForeignLibraryExports() {
            // Registers this export for LLVMPointerImpl receivers of LLVMAsForeignLibrary.
            super(LLVMAsForeignLibrary.class, LLVMPointerImpl.class, false, false, 0);
        }

        @Override
        protected LLVMAsForeignLibrary createUncached(Object receiver) {
            assert receiver instanceof LLVMPointerImpl;
            LLVMAsForeignLibrary uncached = new Uncached(receiver);
            return uncached;
        }

        @Override
        protected LLVMAsForeignLibrary createCached(Object receiver) {
            assert receiver instanceof LLVMPointerImpl;
            LLVMAsForeignLibrary cached = new Cached(receiver);
            return cached;
        }

        /**
         * Specialised at creation to the library of one wrapped object, so it serves only pointers
         * whose objects that library accepts.
         */
        @GeneratedBy(ManagedPointerLibraries.class)
        private static final class Cached extends LLVMAsForeignLibrary {

            /**
             * Holds the library of the wrapped object that accepts() compares against.
             */
            @Node.Child private LLVMAsForeignLibrary receiverObjectLLVMAsForeignLibrary_;
            /**
             * Inserted so it is adopted as a child of this node.
             */
            @Node.Child private DynamicDispatchLibrary dynamicDispatch_;

            protected Cached(Object receiver) {
                LLVMPointerImpl castReceiver = (LLVMPointerImpl) receiver;
                // Bound to the object wrapped by the pointer this instance was created for.
                // accepts() rejects pointers whose object this library does not accept.
                this.receiverObjectLLVMAsForeignLibrary_ = ManagedPointerLibrariesGen.L_L_V_M_AS_FOREIGN_LIBRARY_.create(castReceiver.object);
                this.dynamicDispatch_ = insert(ManagedPointerLibrariesGen.DYNAMIC_DISPATCH_LIBRARY_.create(castReceiver));
            }

            @Override
            public boolean accepts(Object receiver) {
                // the receiver must dispatch here and its wrapped object must fit the cached library
                if (this.dynamicDispatch_.accepts(receiver) && this.dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class) {
                    LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                    // A pointer that dispatches here but wraps an object of another kind fails.
                    // The caller then needs a library created for that pointer.
                    if (!(this.receiverObjectLLVMAsForeignLibrary_.accepts(pointer.object))) {
                        return false;
                    }
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public boolean isForeign(Object receiver) {
                // This only checks dispatch, not the wrapped object that accepts() also checks. A
                // caller that skipped accepts() could reach the cached object library with an
                // object it was not made for.
                assert this.dynamicDispatch_.accepts(receiver) && this.dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                // Uses the child created in the constructor instead of a per-call lookup. This is
                // why accepts() must hold for pointer.object.
                LLVMAsForeignLibrary foreignLibrary = this.receiverObjectLLVMAsForeignLibrary_;
                return ManagedPointerLibraries.isForeign(pointer, foreignLibrary);
            }

            @Override
            public Object asForeign(Object receiver) {
                assert this.dynamicDispatch_.accepts(receiver) && this.dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                LLVMAsForeignLibrary foreignLibrary = this.receiverObjectLLVMAsForeignLibrary_;
                return ManagedPointerLibraries.asForeign(pointer, foreignLibrary);
            }

            /**
             * Reported as monomorphic because it is bound to a single object library.
             */
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
        /**
         * Shared, non-adoptable fallback that looks up the object library on every call.
         */
        @GeneratedBy(ManagedPointerLibraries.class)
        @DenyReplace
        private static final class Uncached extends LLVMAsForeignLibrary {

            @Node.Child private DynamicDispatchLibrary dynamicDispatch_;

            protected Uncached(Object receiver) {
                // Built from the receiver passed at creation. It still re-checks accepts and
                // dispatch on each call.
                this.dynamicDispatch_ = ManagedPointerLibrariesGen.DYNAMIC_DISPATCH_LIBRARY_.getUncached(receiver);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiver) {
                // Unlike Cached, pointer.object is not checked here. Every message looks up its
                // object library per call, so any wrapped object is handled.
                return this.dynamicDispatch_.accepts(receiver) && this.dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class;
            }

            @Override
            public boolean isAdoptable() {
                // Not adoptable, so it is never placed into a node tree; the same instance may
                // serve many call sites.
                return false;
            }

            public NodeCost getCost() {
                // Megamorphic: it handles any wrapped object at the price of per-call lookups.
                return NodeCost.MEGAMORPHIC;
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isForeign(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                // The library for pointer.object is looked up on each call, so a pointer to any
                // kind of object is served.
                return ManagedPointerLibraries.isForeign(pointer, ManagedPointerLibrariesGen.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached(pointer.object));
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public Object asForeign(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                // Same per-call lookup as isForeign. The result comes only from
                // ManagedPointerLibraries.asForeign.
                return ManagedPointerLibraries.asForeign(pointer, ManagedPointerLibrariesGen.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached(pointer.object));
            }

        }
    }
}

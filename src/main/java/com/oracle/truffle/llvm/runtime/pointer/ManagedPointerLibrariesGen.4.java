package com.oracle.truffle.llvm.runtime.pointer;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.InvalidBufferOffsetException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMAsForeignLibrary;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotNativeBufferInfo;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotNativeBufferInfoFactory;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotReadBuffer;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotReadBufferFactory;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotWriteBuffer;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotWriteBufferFactory;

import java.lang.invoke.VarHandle;
import java.nio.ByteOrder;
import java.util.Objects;

/**
 * Generated exports of the messages declared in ManagedPointerLibraries for LLVMPointerImpl
 * receivers.
 */
@GeneratedBy(ManagedPointerLibraries.class)
public final class ManagedPointerLibrariesGen {

    /**
     * Export of InteropLibrary for managed pointers. Stateless messages go straight to
     * CommonPointerLibraries; messages with cached nodes specialize on first use.
     */
    @GeneratedBy(ManagedPointerLibraries.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        /**
         * Cached library instance. Each cached message has a fast path, guarded by its state bit
         * and a non-null cached node, and a slow path that creates the node, publishes it, and
         * sets the bit.
         */
        @GeneratedBy(ManagedPointerLibraries.class)
        private static final class Cached extends InteropLibrary {

            /**
             * Shared by both identity hash specializations and read on every identity hash call
             * without a null check.
             */
            @Node.Child private LLVMAsForeignLibrary receiverObjectLLVMAsForeignLibrary_;
            /**
             * Used only in assertions to check that the receiver belongs to this export.
             */
            @Node.Child private DynamicDispatchLibrary dynamicDispatch_;
            /**
             * Bit set of active specializations, one bit per cached message: 0x80000 doInternal,
             * 0x100000 doForeign, 0x200000 getBufferSize, 0x400000 readBufferByte, 0x800000
             * writeBufferByte, 0x1000000 readBufferShort, 0x2000000 writeBufferShort, 0x4000000
             * readBufferInt, 0x8000000 writeBufferInt. Bits are only ever added. Being
             * compilation-final, it is folded into compiled code, so every change must follow an
             * invalidation.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @Node.Child private ManagedPointerLibraries.ForeignIdentityHashNode identityHashCode_foreign_hashForeign_;
            @Node.Child private LLVMPolyglotNativeBufferInfo.GetBufferSize getBufferSizeNode__getBufferSize_getSize_;
            @Node.Child private LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferByteNode readBufferByteNode__readBufferByte_read_;
            @Node.Child private LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferByteNode writeBufferByteNode__writeBufferByte_write_;
            @Node.Child private LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferShortNode readBufferShortNode__readBufferShort_read_;
            @Node.Child private LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferShortNode writeBufferShortNode__writeBufferShort_write_;
            @Node.Child private LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferIntNode readBufferIntNode__readBufferInt_read_;
            @Node.Child private LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferIntNode writeBufferIntNode__writeBufferInt_write_;

            @Override
            public boolean hasMetaObject(Object receiver) {
                // Every message requires a receiver that dispatches to ManagedPointerLibraries.
                // The unchecked cast to LLVMPointerImpl depends on that, and it is only verified
                // when assertions are enabled.
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                // Stateless message, so no state bit is consulted and no specialization happens.
                return CommonPointerLibraries.hasMetaObject((LLVMPointerImpl) receiver);
            }

            @Override
            public int identityHashCode(Object receiver) throws UnsupportedMessageException {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                int state_0 = this.state_0_;
                // One mask covers both identity hash bits (0x80000 | 0x100000 = 0x180000), so an
                // unspecialized node skips both guard checks.
                if ((state_0 & 0x180000) != 0 /* is-active doInternal(LLVMPointerImpl, LLVMAsForeignLibrary) || doForeign(LLVMPointerImpl, LLVMAsForeignLibrary, ForeignIdentityHashNode) */) {
                    // doInternal is tried before doForeign; each guard on isForeign picks exactly
                    // one of them for a given pointer.
                    if ((state_0 & 0x80000) != 0 /* is-active doInternal(LLVMPointerImpl, LLVMAsForeignLibrary) */) {
                        LLVMAsForeignLibrary foreigns__ = this.receiverObjectLLVMAsForeignLibrary_;
                        if (!foreigns__.isForeign(pointer.object)) {
                            return ManagedPointerLibraries.IdentityHashCode.doInternal(pointer, foreigns__);
                        }
                    }
                    if ((state_0 & 0x100000) != 0 /* is-active doForeign(LLVMPointerImpl, LLVMAsForeignLibrary, ForeignIdentityHashNode) */) {
                        ManagedPointerLibraries.ForeignIdentityHashNode hashForeign__ = this.identityHashCode_foreign_hashForeign_;
                        // The null check backs up the bit test. A reader that sees the state bit
                        // but not yet the node falls through to specialization instead of failing.
                        if (hashForeign__ != null) {
                            LLVMAsForeignLibrary foreigns__1 = this.receiverObjectLLVMAsForeignLibrary_;
                            if (foreigns__1.isForeign(pointer.object)) {
                                return ManagedPointerLibraries.IdentityHashCode.doForeign(pointer, foreigns__1, hashForeign__);
                            }
                        }
                    }
                }
                // Invalidate compiled code before specializing, because state_0_ and the cached
                // children are about to change and compiled code has them folded in as constants.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return identityHashCodeAndSpecialize(pointer);
            }

            /**
             * Slow path for identityHashCode. Whichever guard matches has its bit added, so later
             * calls for that kind of pointer stay on the fast path. Once both kinds have been
             * seen, both bits are active.
             */
            private int identityHashCodeAndSpecialize(LLVMPointerImpl pointer) {
                int state_0 = this.state_0_;
                LLVMAsForeignLibrary foreigns__ = null;
                foreigns__ = this.receiverObjectLLVMAsForeignLibrary_;
                if (!foreigns__.isForeign(pointer.object)) {
                    // doInternal needs no cached node, so its bit is set without a fence.
                    this.state_0_ = state_0 = state_0 | 0x80000 /* add-active-specialization-of doInternal(LLVMPointerImpl, LLVMAsForeignLibrary) */;
                    return ManagedPointerLibraries.IdentityHashCode.doInternal(pointer, foreigns__);
                }
                LLVMAsForeignLibrary foreigns_1 = null;
                foreigns_1 = this.receiverObjectLLVMAsForeignLibrary_;
                if (foreigns_1.isForeign(pointer.object)) {
                    // insert adopts the new node as a child of this library before it is stored.
                    // The cached paths rely on that through assertAdopted.
                    ManagedPointerLibraries.ForeignIdentityHashNode hashForeign__ = this.insert((ManagedPointerLibrariesFactory.ForeignIdentityHashNodeGen.create()));
                    // A null node would leave the cached field null, and the fast path would then
                    // treat the specialization as absent forever.
                    Objects.requireNonNull(hashForeign__, "Specialization 'doForeign(LLVMPointerImpl, LLVMAsForeignLibrary, ForeignIdentityHashNode)' cache 'hashForeign' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the store of the cached node before the state bit below, so
                    // a thread that sees the bit also sees the node. Dropping it or swapping the
                    // two stores could expose a set bit with a null field.
                    VarHandle.storeStoreFence();
                    this.identityHashCode_foreign_hashForeign_ = hashForeign__;
                    // The state update works from the local snapshot read at method entry, and the
                    // result is written back as a whole word.
                    this.state_0_ = state_0 = state_0 | 0x100000 /* add-active-specialization-of doForeign(LLVMPointerImpl, LLVMAsForeignLibrary, ForeignIdentityHashNode) */;
                    return ManagedPointerLibraries.IdentityHashCode.doForeign(pointer, foreigns_1, hashForeign__);
                }
                // Reached only if the two isForeign calls above disagree, since their guards are
                // exact negations of each other.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, pointer);
            }

            @Override
            public boolean hasBufferElements(Object receiver) {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                // Stateless message, so no state bit is consulted and no specialization happens.
                return CommonPointerLibraries.hasBufferElements((LLVMPointerImpl) receiver);
            }

            @Override
            public long getBufferSize(Object receiver) throws UnsupportedMessageException {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                int state_0 = this.state_0_;
                // The fast path runs only once the bit is set and the cached size node is visible.
                // Otherwise control drops to specialization, which builds a new node.
                if ((state_0 & 0x200000) != 0 /* is-active getBufferSize(LLVMPointerImpl, GetBufferSize) */) {
                    LLVMPolyglotNativeBufferInfo.GetBufferSize getSize__ = this.getBufferSizeNode__getBufferSize_getSize_;
                    if (getSize__ != null) {
                        return CommonPointerLibraries.getBufferSize(pointer, getSize__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getBufferSizeNode_AndSpecialize(pointer);
            }

            /**
             * Slow path for getBufferSize. It has no guard, so the first call always activates it.
             * Any exception from CommonPointerLibraries propagates after the node and bit are
             * already in place.
             */
            private long getBufferSizeNode_AndSpecialize(LLVMPointerImpl pointer) throws UnsupportedMessageException {
                int state_0 = this.state_0_;
                LLVMPolyglotNativeBufferInfo.GetBufferSize getSize__ = this.insert((LLVMPolyglotNativeBufferInfoFactory.GetBufferSizeNodeGen.create()));
                Objects.requireNonNull(getSize__, "Specialization 'getBufferSize(LLVMPointerImpl, GetBufferSize)' cache 'getSize' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // Same publication order as in identity hash: node first, then bit, with the fence
                // between them.
                VarHandle.storeStoreFence();
                this.getBufferSizeNode__getBufferSize_getSize_ = getSize__;
                this.state_0_ = state_0 = state_0 | 0x200000 /* add-active-specialization-of getBufferSize(LLVMPointerImpl, GetBufferSize) */;
                return CommonPointerLibraries.getBufferSize(pointer, getSize__);
            }

            @Override
            public byte readBufferByte(Object receiver, long offset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                int state_0 = this.state_0_;
                // Bit 0x400000 gates the cached byte read node. Offset checks happen beyond this
                // layer; this method adds none.
                if ((state_0 & 0x400000) != 0 /* is-active readBufferByte(LLVMPointerImpl, long, LLVMPolyglotReadBufferByteNode) */) {
                    LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferByteNode read__ = this.readBufferByteNode__readBufferByte_read_;
                    if (read__ != null) {
                        return CommonPointerLibraries.readBufferByte(pointer, offset, read__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return readBufferByteNode_AndSpecialize(pointer, offset);
            }

            /**
             * Slow path for readBufferByte. It creates and publishes the read node, then performs
             * the read with it. An offset failure still leaves the specialization active.
             */
            private byte readBufferByteNode_AndSpecialize(LLVMPointerImpl pointer, long offset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                int state_0 = this.state_0_;
                LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferByteNode read__ = this.insert((LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferByteNodeGen.create()));
                Objects.requireNonNull(read__, "Specialization 'readBufferByte(LLVMPointerImpl, long, LLVMPolyglotReadBufferByteNode)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.readBufferByteNode__readBufferByte_read_ = read__;
                this.state_0_ = state_0 = state_0 | 0x400000 /* add-active-specialization-of readBufferByte(LLVMPointerImpl, long, LLVMPolyglotReadBufferByteNode) */;
                return CommonPointerLibraries.readBufferByte(pointer, offset, read__);
            }

            @Override
            public void writeBufferByte(Object receiver, long offset, byte value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                int state_0 = this.state_0_;
                // Bit 0x800000 gates the cached byte write node.
                if ((state_0 & 0x800000) != 0 /* is-active writeBufferByte(LLVMPointerImpl, long, byte, LLVMPolyglotWriteBufferByteNode) */) {
                    LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferByteNode write__ = this.writeBufferByteNode__writeBufferByte_write_;
                    if (write__ != null) {
                        CommonPointerLibraries.writeBufferByte(pointer, offset, value, write__);
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                writeBufferByteNode_AndSpecialize(pointer, offset, value);
            }

            /**
             * Slow path for writeBufferByte. The node is cached even if the first write throws.
             */
            private void writeBufferByteNode_AndSpecialize(LLVMPointerImpl pointer, long offset, byte value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                int state_0 = this.state_0_;
                LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferByteNode write__ = this.insert((LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferByteNodeGen.create()));
                Objects.requireNonNull(write__, "Specialization 'writeBufferByte(LLVMPointerImpl, long, byte, LLVMPolyglotWriteBufferByteNode)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.writeBufferByteNode__writeBufferByte_write_ = write__;
                this.state_0_ = state_0 = state_0 | 0x800000 /* add-active-specialization-of writeBufferByte(LLVMPointerImpl, long, byte, LLVMPolyglotWriteBufferByteNode) */;
                CommonPointerLibraries.writeBufferByte(pointer, offset, value, write__);
            }

            @Override
            public short readBufferShort(Object receiver, ByteOrder byteOrder, long offset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                int state_0 = this.state_0_;
                // Bit 0x1000000 gates the cached short read node. The byte order is passed through
                // unchanged, not cached, so one node serves both orders.
                if ((state_0 & 0x1000000) != 0 /* is-active readBufferShort(LLVMPointerImpl, ByteOrder, long, LLVMPolyglotReadBufferShortNode) */) {
                    LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferShortNode read__ = this.readBufferShortNode__readBufferShort_read_;
                    if (read__ != null) {
                        return CommonPointerLibraries.readBufferShort(pointer, byteOrder, offset, read__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return readBufferShortNode_AndSpecialize(pointer, byteOrder, offset);
            }

            /**
             * Slow path for readBufferShort. It follows the same create, fence, store, set-bit
             * sequence as the other buffer messages.
             */
            private short readBufferShortNode_AndSpecialize(LLVMPointerImpl pointer, ByteOrder byteOrder, long offset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                int state_0 = this.state_0_;
                LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferShortNode read__ = this.insert((LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferShortNodeGen.create()));
                Objects.requireNonNull(read__, "Specialization 'readBufferShort(LLVMPointerImpl, ByteOrder, long, LLVMPolyglotReadBufferShortNode)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.readBufferShortNode__readBufferShort_read_ = read__;
                this.state_0_ = state_0 = state_0 | 0x1000000 /* add-active-specialization-of readBufferShort(LLVMPointerImpl, ByteOrder, long, LLVMPolyglotReadBufferShortNode) */;
                return CommonPointerLibraries.readBufferShort(pointer, byteOrder, offset, read__);
            }

            @Override
            public void writeBufferShort(Object receiver, ByteOrder byteOrder, long offset, short value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                int state_0 = this.state_0_;
                // Bit 0x2000000 gates the cached short write node.
                if ((state_0 & 0x2000000) != 0 /* is-active writeBufferShort(LLVMPointerImpl, ByteOrder, long, short, LLVMPolyglotWriteBufferShortNode) */) {
                    LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferShortNode write__ = this.writeBufferShortNode__writeBufferShort_write_;
                    if (write__ != null) {
                        CommonPointerLibraries.writeBufferShort(pointer, byteOrder, offset, value, write__);
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                writeBufferShortNode_AndSpecialize(pointer, byteOrder, offset, value);
            }

            /**
             * Slow path for writeBufferShort. The node is kept whatever the outcome of the first
             * write.
             */
            private void writeBufferShortNode_AndSpecialize(LLVMPointerImpl pointer, ByteOrder byteOrder, long offset, short value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                int state_0 = this.state_0_;
                LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferShortNode write__ = this.insert((LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferShortNodeGen.create()));
                Objects.requireNonNull(write__, "Specialization 'writeBufferShort(LLVMPointerImpl, ByteOrder, long, short, LLVMPolyglotWriteBufferShortNode)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.writeBufferShortNode__writeBufferShort_write_ = write__;
                this.state_0_ = state_0 = state_0 | 0x2000000 /* add-active-specialization-of writeBufferShort(LLVMPointerImpl, ByteOrder, long, short, LLVMPolyglotWriteBufferShortNode) */;
                CommonPointerLibraries.writeBufferShort(pointer, byteOrder, offset, value, write__);
            }

            @Override
            public int readBufferInt(Object receiver, ByteOrder byteOrder, long offset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                int state_0 = this.state_0_;
                // Bit 0x4000000 gates the cached int read node. Byte order and offset flow through
                // per call.
                if ((state_0 & 0x4000000) != 0 /* is-active readBufferInt(LLVMPointerImpl, ByteOrder, long, LLVMPolyglotReadBufferIntNode) */) {
                    LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferIntNode read__ = this.readBufferIntNode__readBufferInt_read_;
                    if (read__ != null) {
                        return CommonPointerLibraries.readBufferInt(pointer, byteOrder, offset, read__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return readBufferIntNode_AndSpecialize(pointer, byteOrder, offset);
            }

            /**
             * Slow path for readBufferInt, with the same publish order as the other buffer
             * messages.
             */
            private int readBufferIntNode_AndSpecialize(LLVMPointerImpl pointer, ByteOrder byteOrder, long offset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                int state_0 = this.state_0_;
                LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferIntNode read__ = this.insert((LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferIntNodeGen.create()));
                Objects.requireNonNull(read__, "Specialization 'readBufferInt(LLVMPointerImpl, ByteOrder, long, LLVMPolyglotReadBufferIntNode)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.readBufferIntNode__readBufferInt_read_ = read__;
                this.state_0_ = state_0 = state_0 | 0x4000000 /* add-active-specialization-of readBufferInt(LLVMPointerImpl, ByteOrder, long, LLVMPolyglotReadBufferIntNode) */;
                return CommonPointerLibraries.readBufferInt(pointer, byteOrder, offset, read__);
            }

            @Override
            public void writeBufferInt(Object receiver, ByteOrder byteOrder, long offset, int value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                int state_0 = this.state_0_;
                // Bit 0x8000000 gates the cached int write node.
                if ((state_0 & 0x8000000) != 0 /* is-active writeBufferInt(LLVMPointerImpl, ByteOrder, long, int, LLVMPolyglotWriteBufferIntNode) */) {
                    LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferIntNode write__ = this.writeBufferIntNode__writeBufferInt_write_;
                    if (write__ != null) {
                        CommonPointerLibraries.writeBufferInt(pointer, byteOrder, offset, value, write__);
                        return;
                    }
                }
                // Invalidate before specializing, for the same reason as in the other messages.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                writeBufferIntNode_AndSpecialize(pointer, byteOrder, offset, value);
            }

        }
    }
}

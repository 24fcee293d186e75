package com.oracle.truffle.llvm.runtime.pointer;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.InvalidBufferOffsetException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.nodes.Node;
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
 * Holds the library exports for ManagedPointerLibraries. Each buffer message forwards to
 * CommonPointerLibraries and passes along a child node that is cached on first use.
 */
@GeneratedBy(ManagedPointerLibraries.class)
public final class ManagedPointerLibrariesGen {

    @GeneratedBy(ManagedPointerLibraries.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        /**
         * Cached library instance. Each buffer message has one activation bit and one lazily
         * inserted child node. Both are compilation-final, so compiled code sees only the paths
         * already taken.
         */
        @GeneratedBy(ManagedPointerLibraries.class)
        private static final class Cached extends InteropLibrary {

            @Node.Child private InteropLibrary receiverObjectInteropLibrary_;
            @Node.Child private DynamicDispatchLibrary dynamicDispatch_;
            /**
             * Bits 0x8000000 through 0x80000000 (bits 27 to 31) mark the int-write, long-read,
             * long-write, float-read and float-write nodes as active. Bit 31 is the sign bit, so
             * these tests compare against zero rather than checking for a positive value.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Bit 0b1 is the double read, 0b10 the double write and 0b100 isBufferWritable. These
             * no longer fit next to the state_0_ bits.
             */
            @CompilerDirectives.CompilationFinal private int state_1_;
            @Node.Child private LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferIntNode writeBufferIntNode__writeBufferInt_write_;
            @Node.Child private LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferLongNode readBufferLongNode__readBufferLong_read_;
            @Node.Child private LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferLongNode writeBufferLongNode__writeBufferLong_write_;
            @Node.Child private LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferFloatNode readBufferFloatNode__readBufferFloat_read_;
            @Node.Child private LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferFloatNode writeBufferFloatNode__writeBufferFloat_write_;
            @Node.Child private LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferDoubleNode readBufferDoubleNode__readBufferDouble_read_;
            @Node.Child private LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferDoubleNode writeBufferDoubleNode__writeBufferDouble_write_;
            @Node.Child private LLVMPolyglotNativeBufferInfo.IsBufferWritable isBufferWritableNode__isBufferWritable_isWritable_;

            /**
             * Slow path for writeBufferInt. It inserts and publishes the write node, sets the
             * active bit, then performs the write. It runs again whenever the fast path finds no
             * usable node, each time inserting a fresh node.
             */
            private void writeBufferIntNode_AndSpecialize(LLVMPointerImpl pointer, ByteOrder byteOrder, long byteOffset, int value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                int state_0 = this.state_0_;
                // insert adopts the new node as a child of this library, so it becomes part of the
                // same node tree.
                LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferIntNode writeNode_ = super.insert((LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferIntNodeGen.create()));
                // The node factory must never yield null. A null here fails with
                // NullPointerException before any state is changed.
                Objects.requireNonNull(writeNode_, "Specialization 'writeBufferInt(LLVMPointerImpl, ByteOrder, long, int, LLVMPolyglotWriteBufferIntNode)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                // The fence keeps the new node's initialized state from becoming visible after the
                // field that publishes it. Another thread that reads the field can then never see
                // a partly built node.
                VarHandle.storeStoreFence();
                this.writeBufferIntNode__writeBufferInt_write_ = writeNode_;
                // The state bit is written only after the field. A reader that sees the bit set
                // may still see a stale null field, which is why the fast paths also check for
                // null.
                state_0 = state_0 | 0x8000000;
                this.state_0_ = state_0;
                // The state is already updated before this call. If the write throws
                // UnsupportedMessageException or InvalidBufferOffsetException, the next call still
                // takes the fast path with the cached node.
                CommonPointerLibraries.writeBufferInt(pointer, byteOrder, byteOffset, value, writeNode_);
            }

            @Override
            public long readBufferLong(Object pointerObj, ByteOrder byteOrder, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                // The receiver must be accepted by dynamic dispatch and resolve to
                // ManagedPointerLibraries. The cast below relies on this and would otherwise throw
                // ClassCastException.
                assert dynamicDispatch_.accepts(pointerObj) && (dynamicDispatch_.dispatch(pointerObj)) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                // Cached libraries must be adopted into a node tree before they are used.
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) pointerObj;
                int state_0 = this.state_0_;
                // Fast path: once the long-read node is active and published, the read goes
                // straight to CommonPointerLibraries.
                if ((state_0 & 0x10000000) != 0 /* is-active readBufferLong(LLVMPointerImpl, ByteOrder, long, LLVMPolyglotReadBufferLongNode) */) {
                    LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferLongNode readNode = this.readBufferLongNode__readBufferLong_read_;
                    // The bit can be visible before the node field under concurrent
                    // specialization. A null node falls through to the slow path instead of being
                    // dereferenced.
                    if (readNode != null) {
                        return CommonPointerLibraries.readBufferLong(pointer, byteOrder, byteOffset, readNode);
                    }
                }
                // Changing specialization state is allowed only in the interpreter. Any compiled
                // code that treated the old state as constant is invalidated first.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return readBufferLongNode_AndSpecialize(pointer, byteOrder, byteOffset);
            }

            /**
             * Slow path for readBufferLong. It follows the same order as the other slow paths:
             * create and insert the node, fence, store the field, set bit 0x10000000, then read.
             */
            private long readBufferLongNode_AndSpecialize(LLVMPointerImpl pointer, ByteOrder byteOrder, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                int state_0 = this.state_0_;
                LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferLongNode readNode = super.insert((LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferLongNodeGen.create()));
                Objects.requireNonNull(readNode, "Specialization 'readBufferLong(LLVMPointerImpl, ByteOrder, long, LLVMPolyglotReadBufferLongNode)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.readBufferLongNode__readBufferLong_read_ = readNode;
                state_0 = state_0 | 0x10000000;
                this.state_0_ = state_0;
                return CommonPointerLibraries.readBufferLong(pointer, byteOrder, byteOffset, readNode);
            }

            @Override
            public void writeBufferLong(Object pointerObj, ByteOrder byteOrder, long byteOffset, long value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert dynamicDispatch_.accepts(pointerObj) && (dynamicDispatch_.dispatch(pointerObj)) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) pointerObj;
                int state_0 = this.state_0_;
                if ((state_0 & 0x20000000) != 0 /* is-active writeBufferLong(LLVMPointerImpl, ByteOrder, long, long, LLVMPolyglotWriteBufferLongNode) */) {
                    LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferLongNode writeNode = this.writeBufferLongNode__writeBufferLong_write_;
                    if (writeNode != null) {
                        CommonPointerLibraries.writeBufferLong(pointer, byteOrder, byteOffset, value, writeNode);
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                writeBufferLongNode_AndSpecialize(pointer, byteOrder, byteOffset, value);
            }

            private void writeBufferLongNode_AndSpecialize(LLVMPointerImpl pointer, ByteOrder byteOrder, long byteOffset, long value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                int state_0 = this.state_0_;
                LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferLongNode writeNode = super.insert((LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferLongNodeGen.create()));
                Objects.requireNonNull(writeNode, "Specialization 'writeBufferLong(LLVMPointerImpl, ByteOrder, long, long, LLVMPolyglotWriteBufferLongNode)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.writeBufferLongNode__writeBufferLong_write_ = writeNode;
                state_0 = state_0 | 0x20000000;
                this.state_0_ = state_0;
                CommonPointerLibraries.writeBufferLong(pointer, byteOrder, byteOffset, value, writeNode);
            }

            @Override
            public float readBufferFloat(Object pointerObj, ByteOrder byteOrder, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert dynamicDispatch_.accepts(pointerObj) && (dynamicDispatch_.dispatch(pointerObj)) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) pointerObj;
                int state_0 = this.state_0_;
                if ((state_0 & 0x40000000) != 0 /* is-active readBufferFloat(LLVMPointerImpl, ByteOrder, long, LLVMPolyglotReadBufferFloatNode) */) {
                    LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferFloatNode readNode = this.readBufferFloatNode__readBufferFloat_read_;
                    if (readNode != null) {
                        return CommonPointerLibraries.readBufferFloat(pointer, byteOrder, byteOffset, readNode);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return readBufferFloatNode_AndSpecialize(pointer, byteOrder, byteOffset);
            }

            private float readBufferFloatNode_AndSpecialize(LLVMPointerImpl pointer, ByteOrder byteOrder, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                int state_0 = this.state_0_;
                LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferFloatNode readNode = super.insert((LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferFloatNodeGen.create()));
                Objects.requireNonNull(readNode, "Specialization 'readBufferFloat(LLVMPointerImpl, ByteOrder, long, LLVMPolyglotReadBufferFloatNode)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.readBufferFloatNode__readBufferFloat_read_ = readNode;
                state_0 = state_0 | 0x40000000;
                this.state_0_ = state_0;
                return CommonPointerLibraries.readBufferFloat(pointer, byteOrder, byteOffset, readNode);
            }

            @Override
            public void writeBufferFloat(Object pointerObj, ByteOrder byteOrder, long byteOffset, float value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert dynamicDispatch_.accepts(pointerObj) && (dynamicDispatch_.dispatch(pointerObj)) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) pointerObj;
                int state_0 = this.state_0_;
                // Bit 0x80000000 is negative as an int. The test against zero still detects it
                // correctly.
                if ((state_0 & 0x80000000) != 0 /* is-active writeBufferFloat(LLVMPointerImpl, ByteOrder, long, float, LLVMPolyglotWriteBufferFloatNode) */) {
                    LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferFloatNode writeNode = this.writeBufferFloatNode__writeBufferFloat_write_;
                    if (writeNode != null) {
                        CommonPointerLibraries.writeBufferFloat(pointer, byteOrder, byteOffset, value, writeNode);
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                writeBufferFloatNode_AndSpecialize(pointer, byteOrder, byteOffset, value);
            }

            private void writeBufferFloatNode_AndSpecialize(LLVMPointerImpl pointer, ByteOrder byteOrder, long byteOffset, float value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                int state_0 = this.state_0_;
                LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferFloatNode writeNode = super.insert((LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferFloatNodeGen.create()));
                Objects.requireNonNull(writeNode, "Specialization 'writeBufferFloat(LLVMPointerImpl, ByteOrder, long, float, LLVMPolyglotWriteBufferFloatNode)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.writeBufferFloatNode__writeBufferFloat_write_ = writeNode;
                // Setting bit 31 makes state_0_ negative. Only bitwise tests read this field, so
                // the sign has no effect.
                state_0 = state_0 | 0x80000000;
                this.state_0_ = state_0;
                CommonPointerLibraries.writeBufferFloat(pointer, byteOrder, byteOffset, value, writeNode);
            }

            @Override
            public double readBufferDouble(Object pointerObj, ByteOrder byteOrder, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert dynamicDispatch_.accepts(pointerObj) && (dynamicDispatch_.dispatch(pointerObj)) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) pointerObj;
                int state_1 = this.state_1_;
                // The double and writable messages test state_1_, not state_0_. Their bits must be
                // set in the same field they are tested in.
                if ((state_1 & 0b1) != 0 /* is-active readBufferDouble(LLVMPointerImpl, ByteOrder, long, LLVMPolyglotReadBufferDoubleNode) */) {
                    LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferDoubleNode readNode = this.readBufferDoubleNode__readBufferDouble_read_;
                    if (readNode != null) {
                        return CommonPointerLibraries.readBufferDouble(pointer, byteOrder, byteOffset, readNode);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return readBufferDoubleNode_AndSpecialize(pointer, byteOrder, byteOffset);
            }

            private double readBufferDoubleNode_AndSpecialize(LLVMPointerImpl pointer, ByteOrder byteOrder, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                int state_1 = this.state_1_;
                LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferDoubleNode readNode = super.insert((LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferDoubleNodeGen.create()));
                Objects.requireNonNull(readNode, "Specialization 'readBufferDouble(LLVMPointerImpl, ByteOrder, long, LLVMPolyglotReadBufferDoubleNode)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.readBufferDoubleNode__readBufferDouble_read_ = readNode;
                // This bit lives in state_1_. Setting 0b1 in state_0_ instead would leave the fast
                // path unreachable and respecialize on every call.
                state_1 = state_1 | 0b1;
                this.state_1_ = state_1;
                return CommonPointerLibraries.readBufferDouble(pointer, byteOrder, byteOffset, readNode);
            }

            @Override
            public void writeBufferDouble(Object pointerObj, ByteOrder byteOrder, long byteOffset, double value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert dynamicDispatch_.accepts(pointerObj) && (dynamicDispatch_.dispatch(pointerObj)) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) pointerObj;
                int state_1 = this.state_1_;
                if ((state_1 & 0b10) != 0 /* is-active writeBufferDouble(LLVMPointerImpl, ByteOrder, long, double, LLVMPolyglotWriteBufferDoubleNode) */) {
                    LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferDoubleNode writeNode = this.writeBufferDoubleNode__writeBufferDouble_write_;
                    if (writeNode != null) {
                        CommonPointerLibraries.writeBufferDouble(pointer, byteOrder, byteOffset, value, writeNode);
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                writeBufferDoubleNode_AndSpecialize(pointer, byteOrder, byteOffset, value);
            }

            private void writeBufferDoubleNode_AndSpecialize(LLVMPointerImpl pointer, ByteOrder byteOrder, long byteOffset, double value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                int state_1 = this.state_1_;
                LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferDoubleNode writeNode = super.insert((LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferDoubleNodeGen.create()));
                Objects.requireNonNull(writeNode, "Specialization 'writeBufferDouble(LLVMPointerImpl, ByteOrder, long, double, LLVMPolyglotWriteBufferDoubleNode)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.writeBufferDoubleNode__writeBufferDouble_write_ = writeNode;
                state_1 = state_1 | 0b10;
                this.state_1_ = state_1;
                CommonPointerLibraries.writeBufferDouble(pointer, byteOrder, byteOffset, value, writeNode);
            }

            @Override
            public boolean isBufferWritable(Object pointerObj) throws UnsupportedMessageException {
                assert dynamicDispatch_.accepts(pointerObj) && (dynamicDispatch_.dispatch(pointerObj)) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) pointerObj;
                int state_1 = this.state_1_;
                // Fast path for isBufferWritable. It uses the cached IsBufferWritable node once
                // bit 0b100 is set and the node is visible.
                if ((state_1 & 0b100) != 0 /* is-active isBufferWritable(LLVMPointerImpl, IsBufferWritable) */) {
                    LLVMPolyglotNativeBufferInfo.IsBufferWritable isWritableNode = this.isBufferWritableNode__isBufferWritable_isWritable_;
                    if (isWritableNode != null) {
                        return CommonPointerLibraries.isBufferWritable(pointer, isWritableNode);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isBufferWritableNode_AndSpecialize(pointer);
            }

            /**
             * Slow path for isBufferWritable. It throws only UnsupportedMessageException, since no
             * offset is involved.
             */
            private boolean isBufferWritableNode_AndSpecialize(LLVMPointerImpl pointer) throws UnsupportedMessageException {
                int state_1 = this.state_1_;
                LLVMPolyglotNativeBufferInfo.IsBufferWritable isWritableNode = super.insert((LLVMPolyglotNativeBufferInfoFactory.IsBufferWritableNodeGen.create()));
                Objects.requireNonNull(isWritableNode, "Specialization 'isBufferWritable(LLVMPointerImpl, IsBufferWritable)' cache 'isWritable' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.isBufferWritableNode__isBufferWritable_isWritable_ = isWritableNode;
                state_1 = state_1 | 0b100;
                this.state_1_ = state_1;
                return CommonPointerLibraries.isBufferWritable(pointer, isWritableNode);
            }

            /**
             * No specialization state is involved. The query always delegates to
             * ManagedPointerLibraries.isNull with the receiverObjectInteropLibrary_ child as it
             * stands.
             */
            @Override
            public boolean isNull(Object pointerObj) {
                assert dynamicDispatch_.accepts(pointerObj) && (dynamicDispatch_.dispatch(pointerObj)) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) pointerObj;
                // This field is never assigned in this class. Its value is whatever was set when
                // the library was created.
                InteropLibrary interop = this.receiverObjectInteropLibrary_;
                return ManagedPointerLibraries.isNull(pointer, interop);
            }


            /**
             * Like isNull, this has no state bits or slow path. It delegates directly with the
             * receiver interop child.
             */
            @Override
            public boolean isExecutable(Object pointerObj) {
                assert dynamicDispatch_.accepts(pointerObj) && (dynamicDispatch_.dispatch(pointerObj)) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) pointerObj;
                InteropLibrary interop = this.receiverObjectInteropLibrary_;
                return ManagedPointerLibraries.isExecutable(pointer, interop);
            }

        }
    }

}

package com.oracle.truffle.llvm.runtime.pointer;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.InvalidArrayIndexException;
import com.oracle.truffle.api.interop.UnknownIdentifierException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.interop.UnsupportedTypeException;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.profiles.ConditionProfile;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMResolveForeignClassChainNode;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMResolveForeignClassChainNodeGen;
import com.oracle.truffle.llvm.runtime.interop.export.LLVMForeignGetIndexPointerNode;
import com.oracle.truffle.llvm.runtime.interop.export.LLVMForeignGetIndexPointerNodeGen;
import com.oracle.truffle.llvm.runtime.interop.export.LLVMForeignGetMemberPointerNode;
import com.oracle.truffle.llvm.runtime.interop.export.LLVMForeignGetMemberPointerNodeGen;
import com.oracle.truffle.llvm.runtime.interop.export.LLVMForeignReadNode;
import com.oracle.truffle.llvm.runtime.interop.export.LLVMForeignReadNodeGen;
import com.oracle.truffle.llvm.runtime.interop.export.LLVMForeignWriteNode;
import com.oracle.truffle.llvm.runtime.interop.export.LLVMForeignWriteNodeGen;

import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * InteropLibrary export for managed LLVM pointers. Each message casts the receiver to
 * LLVMPointerImpl and forwards to CommonPointerLibraries or ManagedPointerLibraries, passing in
 * any cached nodes it needs.
 */
@GeneratedBy(ManagedPointerLibraries.class)
public final class ManagedPointerLibrariesGen {
    /**
     * Resolved once per class load. It is used only to build the dispatched library for
     * toDisplayString.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    @GeneratedBy(ManagedPointerLibraries.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        @GeneratedBy(ManagedPointerLibraries.class)
        private static final class Cached extends InteropLibrary {
            @Node.Child private InteropLibrary receiverObjectInteropLibrary_;
            @Node.Child private DynamicDispatchLibrary dynamicDispatch_;
            /**
             * Specialization bits: 12 writeMember, 13 getArraySize, 14 isArrayElementReadable, 15
             * readArrayElement, 16 isArrayElementModifiable, 17 writeArrayElement, 18
             * toDisplayString. The field is compilation-final, so compiled code treats it as a
             * constant and every change must go through transferToInterpreterAndInvalidate.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Shared caches: getDirectClass and getMember are used by writeMember, isArray by the
             * three array-query messages, and getIndex by readArrayElement and writeArrayElement.
             * Null means not yet created, so an initializer must never produce null.
             */
            @Node.Child private LLVMResolveForeignClassChainNode getDirectClass;
            @Node.Child private LLVMForeignGetMemberPointerNode getMember;
            /**
             * One ConditionProfile serves getArraySize, isArrayElementReadable and
             * isArrayElementModifiable, so its branch counts combine all three messages.
             */
            @CompilerDirectives.CompilationFinal private ConditionProfile isArray;
            @Node.Child private LLVMForeignGetIndexPointerNode getIndex;
            /**
             * Unlike the shared caches, each read or write node belongs to one specialization.
             * writeMember and writeArrayElement each keep their own write node.
             */
            @Node.Child private LLVMForeignWriteNode writeMemberNode__writeMember_write_;
            @Node.Child private LLVMForeignReadNode readArrayElementNode__readArrayElement_read_;
            @Node.Child private LLVMForeignWriteNode writeArrayElementNode__writeArrayElement_write_;
            @Node.Child private InteropLibrary toDisplayStringNode__toDisplayString_strInterop_;

            /**
             * Creates the writeMember nodes, sets bit 12 and performs the write. If a shared node
             * already exists it is reused rather than replaced.
             */
            private void writeMemberNode_AndSpecialize(LLVMPointerImpl pointer, String memberName, Object value) throws UnsupportedMessageException, UnknownIdentifierException {
                int state = state_0_;
                LLVMResolveForeignClassChainNode getDirectClass_ = null;
                LLVMResolveForeignClassChainNode getDirectClassShared = getDirectClass;
                if (getDirectClassShared != null) {
                    getDirectClass_ = getDirectClassShared;
                } else {
                    getDirectClass_ = (LLVMResolveForeignClassChainNode) insert(LLVMResolveForeignClassChainNodeGen.create());
                    // A shared cache cannot hold null, because null is what marks it as
                    // uninitialized. Failing here stops the same node from being created again on
                    // every call.
                    if (getDirectClass_ == null) {
                        throw new IllegalStateException("Specialization 'writeMember(LLVMPointerImpl, String, Object, LLVMResolveForeignClassChainNode, LLVMForeignGetMemberPointerNode, LLVMForeignWriteNode)' contains a shared cache with name 'resolveClassChain' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Publishes the node only if the field is still unset, so a shared node that other
                // specializations may already use is never swapped out.
                if (getDirectClass == null) {
                    // The fence orders the node's construction before the field store. A thread
                    // that sees the non-null field then sees a fully built node.
                    VarHandle.storeStoreFence();
                    getDirectClass = (getDirectClass_);
                }
                LLVMForeignGetMemberPointerNode getMember_ = null;
                LLVMForeignGetMemberPointerNode getMemberShared = getMember;
                if (getMemberShared != null) {
                    getMember_ = getMemberShared;
                } else {
                    getMember_ = (LLVMForeignGetMemberPointerNode) insert(LLVMForeignGetMemberPointerNodeGen.create());
                    if (getMember_ == null) {
                        throw new IllegalStateException("Specialization 'writeMember(LLVMPointerImpl, String, Object, LLVMResolveForeignClassChainNode, LLVMForeignGetMemberPointerNode, LLVMForeignWriteNode)' contains a shared cache with name 'getElementPointer' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (getMember == null) {
                    VarHandle.storeStoreFence();
                    getMember = (getMember_);
                }
                // A new node is made on every call to this method, because write is private to
                // writeMember and is not shared.
                LLVMForeignWriteNode write = (LLVMForeignWriteNode) insert((LLVMForeignWriteNode) LLVMForeignWriteNodeGen.create());
                Objects.requireNonNull(write, "Specialization 'writeMember(LLVMPointerImpl, String, Object, LLVMResolveForeignClassChainNode, LLVMForeignGetMemberPointerNode, LLVMForeignWriteNode)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.writeMemberNode__writeMember_write_ = (write);
                // The bit is set only after all nodes are stored. Fast paths also re-check the
                // fields for null, so seeing the bit early still falls back safely.
                state |= 0b0001_0000_0000_0000;
                state_0_ = state;
                CommonPointerLibraries.writeMember(pointer, memberName, value, getDirectClass_, getMember_, write);
            }

            @Override
            public boolean hasArrayElements(Object receiver) {
                // This assert checks that the receiver really dispatches to
                // ManagedPointerLibraries, which is what makes the LLVMPointerImpl cast valid.
                // assertAdopted requires this library to be part of a node tree before use.
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                // No caches and no state bit: this delegates directly.
                return CommonPointerLibraries.hasArrayElements((LLVMPointerImpl) receiver);
            }

            @Override
            public long getArraySize(Object receiver) throws UnsupportedMessageException {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                int state = state_0_;
                // Fast path: bit 13 is set and the shared profile exists.
                if ((state & 0b0010_0000_0000_0000) != 0) {
                    ConditionProfile isArrayNode = this.isArray;
                    if (isArrayNode != null) {
                        return CommonPointerLibraries.getArraySize(pointer, isArrayNode);
                    }
                }
                // Any miss invalidates compiled code, so the updated state_0_ and the new fields
                // get compiled in.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getArraySizeNode_AndSpecialize(pointer);
            }

            /**
             * Reuses the isArray profile if another array-query specialization already created it,
             * then sets bit 13.
             */
            private long getArraySizeNode_AndSpecialize(LLVMPointerImpl pointer) throws UnsupportedMessageException {
                int state = state_0_;
                ConditionProfile isArrayNode_ = null;
                ConditionProfile isArrayShared = this.isArray;
                if (isArrayShared != null) {
                    isArrayNode_ = isArrayShared;
                } else {
                    isArrayNode_ = ConditionProfile.create();
                    if (isArrayNode_ == null) {
                        throw new IllegalStateException("Specialization 'getArraySize(LLVMPointerImpl, ConditionProfile)' contains a shared cache with name 'isArray' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.isArray == null) {
                    VarHandle.storeStoreFence();
                    this.isArray = (isArrayNode_);
                }
                state |= 0b0010_0000_0000_0000;
                state_0_ = state;
                return CommonPointerLibraries.getArraySize(pointer, isArrayNode_);
            }

            @Override
            public boolean isArrayElementReadable(Object receiver, long index) {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                int state = state_0_;
                // Bit 14 guards this fast path. It shares the isArray profile with getArraySize.
                if ((state & 0b0100_0000_0000_0000) != 0) {
                    ConditionProfile isArrayNode = this.isArray;
                    if (isArrayNode != null) {
                        return CommonPointerLibraries.isArrayElementReadable(pointer, index, isArrayNode);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isArrayElementReadableNode_AndSpecialize(pointer, index);
            }

            /**
             * Same shared-profile setup as getArraySizeNode_AndSpecialize, but it sets bit 14.
             */
            private boolean isArrayElementReadableNode_AndSpecialize(LLVMPointerImpl pointer, long index) {
                int state = state_0_;
                ConditionProfile isArrayNode_ = null;
                ConditionProfile isArrayShared = this.isArray;
                if (isArrayShared != null) {
                    isArrayNode_ = isArrayShared;
                } else {
                    isArrayNode_ = ConditionProfile.create();
                    if (isArrayNode_ == null) {
                        throw new IllegalStateException("Specialization 'isArrayElementReadable(LLVMPointerImpl, long, ConditionProfile)' contains a shared cache with name 'isArray' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.isArray == null) {
                    VarHandle.storeStoreFence();
                    this.isArray = (isArrayNode_);
                }
                state |= 0b0100_0000_0000_0000;
                state_0_ = state;
                return CommonPointerLibraries.isArrayElementReadable(pointer, index, isArrayNode_);
            }

            @Override
            public Object readArrayElement(Object receiver, long index) throws UnsupportedMessageException, InvalidArrayIndexException {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                int state = state_0_;
                // The fast path needs bit 15, the shared getIndex node and this specialization's
                // own read node.
                if ((state & 0b1000_0000_0000_0000) != 0) {
                    LLVMForeignGetIndexPointerNode getIndexNode = this.getIndex;
                    if (getIndexNode != null) {
                        LLVMForeignReadNode read = this.readArrayElementNode__readArrayElement_read_;
                        if (read != null) {
                            return CommonPointerLibraries.readArrayElement(pointer, index, getIndexNode, read);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return readArrayElementNode_AndSpecialize(pointer, index);
            }

            /**
             * getIndex may already exist from writeArrayElement and is reused if so. The read node
             * is always new.
             */
            private Object readArrayElementNode_AndSpecialize(LLVMPointerImpl pointer, long index) throws UnsupportedMessageException, InvalidArrayIndexException {
                int state = state_0_;
                LLVMForeignGetIndexPointerNode getIndex_ = null;
                LLVMForeignGetIndexPointerNode getIndexShared = getIndex;
                if (getIndexShared != null) {
                    getIndex_ = getIndexShared;
                } else {
                    getIndex_ = (LLVMForeignGetIndexPointerNode) insert(LLVMForeignGetIndexPointerNodeGen.create());
                    if (getIndex_ == null) {
                        throw new IllegalStateException("Specialization 'readArrayElement(LLVMPointerImpl, long, LLVMForeignGetIndexPointerNode, LLVMForeignReadNode)' contains a shared cache with name 'getElementPointer' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (getIndex == null) {
                    VarHandle.storeStoreFence();
                    getIndex = (getIndex_);
                }
                // Each specialization call creates and adopts a fresh read node.
                LLVMForeignReadNode read = (LLVMForeignReadNode) insert((LLVMForeignReadNode) LLVMForeignReadNodeGen.create());
                Objects.requireNonNull(read, "Specialization 'readArrayElement(LLVMPointerImpl, long, LLVMForeignGetIndexPointerNode, LLVMForeignReadNode)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.readArrayElementNode__readArrayElement_read_ = (read);
                state |= 0b1000_0000_0000_0000;
                state_0_ = state;
                return CommonPointerLibraries.readArrayElement(pointer, index, getIndex_, read);
            }

            public boolean isArrayElementModifiable(Object receiver, long index) {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                int state = state_0_;
                // Bit 16 guards this fast path. It shares the isArray profile.
                if ((state & 0b0001_0000_0000_0000_0000) != 0) {
                    ConditionProfile isArrayNode = this.isArray;
                    if (isArrayNode != null) {
                        return CommonPointerLibraries.isArrayElementModifiable(pointer, index, isArrayNode);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isArrayElementModifiableNode_AndSpecialize(pointer, index);
            }

            /**
             * Same shared-profile setup as the other array queries, but it sets bit 16.
             */
            private boolean isArrayElementModifiableNode_AndSpecialize(LLVMPointerImpl pointer, long index) {
                int state = state_0_;
                ConditionProfile isArrayNode_ = null;
                ConditionProfile isArrayShared = this.isArray;
                if (isArrayShared != null) {
                    isArrayNode_ = isArrayShared;
                } else {
                    isArrayNode_ = ConditionProfile.create();
                    if (isArrayNode_ == null) {
                        throw new IllegalStateException("Specialization 'isArrayElementModifiable(LLVMPointerImpl, long, ConditionProfile)' contains a shared cache with name 'isArray' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (this.isArray == null) {
                    VarHandle.storeStoreFence();
                    this.isArray = (isArrayNode_);
                }
                state |= 0b0001_0000_0000_0000_0000;
                state_0_ = state;
                return CommonPointerLibraries.isArrayElementModifiable(pointer, index, isArrayNode_);
            }

            /**
             * No caches and no state bit: this delegates directly.
             */
            public boolean isArrayElementInsertable(Object receiver, long index) {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return CommonPointerLibraries.isArrayElementInsertable((LLVMPointerImpl) receiver, index);
            }

            @Override
            public void writeArrayElement(Object receiver, long index, Object value) throws UnsupportedMessageException, UnsupportedTypeException, InvalidArrayIndexException {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                int state = state_0_;
                // The fast path needs bit 17, the shared getIndex node and this specialization's
                // own write node.
                if ((state & 0b0010_0000_0000_0000_0000) != 0) {
                    LLVMForeignGetIndexPointerNode getIndexNode = this.getIndex;
                    if (getIndexNode != null) {
                        LLVMForeignWriteNode write = this.writeArrayElementNode__writeArrayElement_write_;
                        if (write != null) {
                            CommonPointerLibraries.writeArrayElement(pointer, index, value, getIndexNode, write);
                            return;
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                writeArrayElementNode_AndSpecialize(pointer, index, value);
                return;
            }

            /**
             * Reuses getIndex if readArrayElement created it, creates a separate write node, then
             * sets bit 17.
             */
            private void writeArrayElementNode_AndSpecialize(LLVMPointerImpl pointer, long index, Object value) throws UnsupportedMessageException, InvalidArrayIndexException {
                int state = state_0_;
                LLVMForeignGetIndexPointerNode getIndex_ = null;
                LLVMForeignGetIndexPointerNode getIndexShared = getIndex;
                if (getIndexShared != null) {
                    getIndex_ = getIndexShared;
                } else {
                    getIndex_ = (LLVMForeignGetIndexPointerNode) insert(LLVMForeignGetIndexPointerNodeGen.create());
                    if (getIndex_ == null) {
                        throw new IllegalStateException("Specialization 'writeArrayElement(LLVMPointerImpl, long, Object, LLVMForeignGetIndexPointerNode, LLVMForeignWriteNode)' contains a shared cache with name 'getElementPointer' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (getIndex == null) {
                    VarHandle.storeStoreFence();
                    getIndex = (getIndex_);
                }
                LLVMForeignWriteNode write = (LLVMForeignWriteNode) insert((LLVMForeignWriteNode) LLVMForeignWriteNodeGen.create());
                Objects.requireNonNull(write, "Specialization 'writeArrayElement(LLVMPointerImpl, long, Object, LLVMForeignGetIndexPointerNode, LLVMForeignWriteNode)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.writeArrayElementNode__writeArrayElement_write_ = (write);
                state |= 0b0010_0000_0000_0000_0000;
                state_0_ = state;
                CommonPointerLibraries.writeArrayElement(pointer, index, value, getIndex_, write);
            }

            /**
             * hasLanguage, getLanguage and getMetaObject keep no state and delegate directly.
             */
            public boolean hasLanguage(Object receiver) {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return CommonPointerLibraries.hasLanguage((LLVMPointerImpl) receiver);
            }

            public Class<? extends TruffleLanguage<?>> getLanguage(Object receiver) throws UnsupportedMessageException {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return CommonPointerLibraries.getLanguage((LLVMPointerImpl) receiver);
            }

            @Override
            public Object toDisplayString(Object receiver, boolean allowSideEffects) {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                int state = state_0_;
                // The fast path needs bit 18 and strInterop. The receiver library is read as it
                // stands and is not checked for null here.
                if ((state & 0b0100_0000_0000_0000_0000) != 0) {
                    InteropLibrary strInteropNode = this.toDisplayStringNode__toDisplayString_strInterop_;
                    if (strInteropNode != null) {
                        InteropLibrary objInteropNode_ = this.receiverObjectInteropLibrary_;
                        return ManagedPointerLibraries.toDisplayString(pointer, allowSideEffects, objInteropNode_, strInteropNode);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return toDisplayStringNode_AndSpecialize(pointer, allowSideEffects);
            }

            /**
             * Creates only the strInterop library. The receiver library is taken from
             * receiverObjectInteropLibrary_ and is not inserted by this method.
             */
            private String toDisplayStringNode_AndSpecialize(LLVMPointerImpl pointer, boolean allowSideEffects) {
                int state = state_0_;
                InteropLibrary objInteropNode_ = null;
                objInteropNode_ = this.receiverObjectInteropLibrary_;
                // A dispatched library caches up to 3 receiver classes and then switches to
                // generic dispatch.
                InteropLibrary strInteropNode = (InteropLibrary) insert((InteropLibrary) INTEROP_LIBRARY_.createDispatched(3));
                Objects.requireNonNull(strInteropNode, "Specialization 'toDisplayString(LLVMPointerImpl, boolean, InteropLibrary, InteropLibrary)' cache 'strInterop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.toDisplayStringNode__toDisplayString_strInterop_ = (strInteropNode);
                // The bit is set after strInterop is stored, matching the order used by the other
                // specializations.
                state |= 0b0100_0000_0000_0000_0000;
                state_0_ = state;
                return ManagedPointerLibraries.toDisplayString(pointer, allowSideEffects, objInteropNode_, strInteropNode);
            }

            @Override
            public Object getMetaObject(Object receiver) throws UnsupportedMessageException {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return CommonPointerLibraries.getMetaObject((LLVMPointerImpl) receiver);
            }
        }
    }
}

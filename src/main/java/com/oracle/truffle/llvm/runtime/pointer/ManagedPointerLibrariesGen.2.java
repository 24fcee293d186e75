package com.oracle.truffle.llvm.runtime.pointer;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMInteropInvokeNode;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMResolveForeignClassChainNode;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMResolveForeignClassChainNodeGen;
import com.oracle.truffle.llvm.runtime.interop.export.LLVMForeignGetMemberPointerNode;
import com.oracle.truffle.llvm.runtime.interop.export.LLVMForeignGetMemberPointerNodeGen;
import com.oracle.truffle.llvm.runtime.interop.export.LLVMForeignReadNode;
import com.oracle.truffle.llvm.runtime.interop.export.LLVMForeignReadNodeGen;
import com.oracle.truffle.llvm.runtime.interop.export.LLVMForeignWriteNode;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotAsDateTimeNode;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotAsDateTimeNodeFactory;

import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Interop messages for LLVMPointerImpl receivers whose dispatch resolves to
 * ManagedPointerLibraries; each message forwards to the matching CommonPointerLibraries method
 * with lazily created helper nodes.
 */
@GeneratedBy(ManagedPointerLibraries.class)
public final class ManagedPointerLibrariesGen {
    /**
     * Resolved once per class so every cached library in this file shares the same factory lookup.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    @GeneratedBy(ManagedPointerLibraries.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {
        @GeneratedBy(ManagedPointerLibraries.class)
        private static final class Cached extends InteropLibrary {
            @Node.Child
            private DynamicDispatchLibrary dynamicDispatch_;
            @CompilerDirectives.CompilationFinal
            private int state_0_;
            @CompilerDirectives.CompilationFinal
            private com.oracle.truffle.api.profiles.ConditionProfile isObject;
            @Node.Child
            private LLVMResolveForeignClassChainNode getDirectClass;
            @Node.Child
            private LLVMForeignGetMemberPointerNode getMember;
            @Node.Child
            private LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsInstantNode asInstantNode__asInstant_inst_;
            @Node.Child
            private LLVMForeignReadNode readMemberNode__readMember_read_;
            @Node.Child
            private InteropLibrary isMemberInvocableNode__isMemberInvocable_interop_;
            @Node.Child
            private InvokeMemberNode_InvokeMemberData invokeMemberNode__invokeMember_cache;
            @Node.Child
            private LLVMForeignWriteNode writeMemberNode__writeMember_write_;

            @Override
            public java.time.Instant asInstant(java.lang.Object receiver) throws com.oracle.truffle.api.interop.UnsupportedMessageException {
                // Only receivers that this library accepts and that dispatch to
                // ManagedPointerLibraries may reach this cast.
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                // The cached library must be adopted into a tree before use, because the slow
                // paths insert child nodes under it.
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;

                int stateValue = this.state_0_;
                // The bit and the non-null field are both tested: the field is stored before the
                // bit, and a reader that sees the bit but not yet the node falls back to the slow
                // path instead of passing null.
                if ((stateValue & 32) != 0) {
                    LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsInstantNode inst = this.asInstantNode__asInstant_inst_;
                    if (inst != null) {
                        return CommonPointerLibraries.asInstant(pointer, inst);
                    }
                }

                // Deoptimizes before state_0_ and the cached fields change, since compiled code
                // has folded their current values as constants.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return asInstantNode_AndSpecialize(pointer);
            }

            /**
             * Creates the asInstant node, publishes it, then sets bit 32; once the bit is set,
             * later calls take the fast path.
             */
            private java.time.Instant asInstantNode_AndSpecialize(LLVMPointerImpl pointer) throws com.oracle.truffle.api.interop.UnsupportedMessageException {
                int stateValue = this.state_0_;
                LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsInstantNode inst = (LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsInstantNode) this.insert(LLVMPolyglotAsDateTimeNodeFactory.LLVMPolyglotAsInstantNodeGen.create());
                // A null node here would be indistinguishable from the uninitialized field, so it
                // is rejected at once.
                Objects.requireNonNull(inst, "Specialization 'asInstant(LLVMPointerImpl, LLVMPolyglotAsInstantNode)' cache 'inst' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");

                // Orders the construction of the node before the field store, so another thread
                // that reads the field sees a fully built node.
                VarHandle.storeStoreFence();
                this.asInstantNode__asInstant_inst_ = inst;
                // Bits of other messages already in stateValue are kept; bits are only ever added,
                // never cleared.
                stateValue |= 32;
                this.state_0_ = stateValue;
                return CommonPointerLibraries.asInstant(pointer, inst);
            }

            @Override
            public boolean hasMembers(java.lang.Object receiver) {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;

                // Needs no cached state, so this message never specializes or deoptimizes.
                return CommonPointerLibraries.hasMembers(pointer);
            }

            @Override
            public java.lang.Object getMembers(java.lang.Object receiver, boolean includeInternal) throws com.oracle.truffle.api.interop.UnsupportedMessageException {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;

                int stateValue = this.state_0_;
                if ((stateValue & 64) != 0) {
                    com.oracle.truffle.api.profiles.ConditionProfile profile_ = this.isObject;
                    if (profile_ != null) {
                        return CommonPointerLibraries.getMembers(pointer, includeInternal, profile_);
                    }
                }

                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getMembersNode_AndSpecialize(pointer, includeInternal);
            }

            /**
             * Reuses the shared isObject profile if another message already created it; otherwise
             * creates it and publishes it once.
             */
            private java.lang.Object getMembersNode_AndSpecialize(LLVMPointerImpl pointer, boolean includeInternal) throws com.oracle.truffle.api.interop.UnsupportedMessageException {
                int stateValue = this.state_0_;
                com.oracle.truffle.api.profiles.ConditionProfile profile;
                {
                    com.oracle.truffle.api.profiles.ConditionProfile profile_ = this.isObject;
                    if (profile_ != null) {
                        profile = profile_;
                    } else {
                        profile = com.oracle.truffle.api.profiles.ConditionProfile.create();
                        // Null is reserved for "not yet created" in the shared field, so a null
                        // profile cannot be cached.
                        if (profile == null) {
                            throw new IllegalStateException("Specialization 'getMembers(LLVMPointerImpl, boolean, ConditionProfile)' contains a shared cache with name 'isObject' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                }
                // Only the first creator stores the profile; a later caller keeps the existing one
                // so all three messages go on sharing a single profile.
                if (this.isObject == null) {
                    VarHandle.storeStoreFence();
                    this.isObject = profile;
                }
                stateValue |= 64;
                this.state_0_ = stateValue;
                return CommonPointerLibraries.getMembers(pointer, includeInternal, profile);
            }

            @Override
            public boolean isMemberReadable(java.lang.Object receiver, java.lang.String member) {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;

                int stateValue = this.state_0_;
                if ((stateValue & 128) != 0) {
                    com.oracle.truffle.api.profiles.ConditionProfile profile_ = this.isObject;
                    if (profile_ != null) {
                        return CommonPointerLibraries.isMemberReadable(pointer, member, profile_);
                    }
                }

                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isMemberReadableNode_AndSpecialize(pointer, member);
            }

            /**
             * Same sharing of isObject as in getMembers, marking bit 128.
             */
            private boolean isMemberReadableNode_AndSpecialize(LLVMPointerImpl pointer, java.lang.String member) {
                int stateValue = this.state_0_;
                com.oracle.truffle.api.profiles.ConditionProfile profile;
                {
                    com.oracle.truffle.api.profiles.ConditionProfile profile_ = this.isObject;
                    if (profile_ != null) {
                        profile = profile_;
                    } else {
                        profile = com.oracle.truffle.api.profiles.ConditionProfile.create();
                        if (profile == null) {
                            throw new IllegalStateException("Specialization 'isMemberReadable(LLVMPointerImpl, String, ConditionProfile)' contains a shared cache with name 'isObject' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                }
                if (this.isObject == null) {
                    VarHandle.storeStoreFence();
                    this.isObject = profile;
                }
                stateValue |= 128;
                this.state_0_ = stateValue;
                return CommonPointerLibraries.isMemberReadable(pointer, member, profile);
            }

            @Override
            public java.lang.Object readMember(java.lang.Object receiver, java.lang.String member) throws com.oracle.truffle.api.interop.UnsupportedMessageException, com.oracle.truffle.api.interop.UnknownIdentifierException {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;

                int stateValue = this.state_0_;
                if ((stateValue & 256) != 0) {
                    LLVMResolveForeignClassChainNode directClass = this.getDirectClass;
                    if (directClass != null) {
                        LLVMForeignGetMemberPointerNode getMemberNode = this.getMember;
                        if (getMemberNode != null) {
                            LLVMForeignReadNode read = this.readMemberNode__readMember_read_;
                            if (read != null) {
                                return CommonPointerLibraries.readMember(pointer, member, directClass, getMemberNode, read);
                            }
                        }
                    }
                }

                CompilerDirectives.transferToInterpreterAndInvalidate();
                return readMemberNode_AndSpecialize(pointer, member);
            }

            /**
             * Resolves the two shared nodes first, reusing them if writeMember already created
             * them, then creates the read node that only readMember uses; bit 256 is set last.
             */
            private java.lang.Object readMemberNode_AndSpecialize(LLVMPointerImpl pointer, java.lang.String member) throws com.oracle.truffle.api.interop.UnsupportedMessageException, com.oracle.truffle.api.interop.UnknownIdentifierException {
                int stateValue = this.state_0_;
                LLVMResolveForeignClassChainNode directClass;
                {
                    LLVMResolveForeignClassChainNode directClass_ = this.getDirectClass;
                    if (directClass_ != null) {
                        directClass = directClass_;
                    } else {
                        directClass = (LLVMResolveForeignClassChainNode) this.insert(LLVMResolveForeignClassChainNodeGen.create());
                        if (directClass == null) {
                            throw new IllegalStateException("Specialization 'readMember(LLVMPointerImpl, String, LLVMResolveForeignClassChainNode, LLVMForeignGetMemberPointerNode, LLVMForeignReadNode)' contains a shared cache with name 'resolveClassChain' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                }
                // Stored only if still empty, so readMember and writeMember keep using the same
                // adopted child.
                if (this.getDirectClass == null) {
                    VarHandle.storeStoreFence();
                    this.getDirectClass = directClass;
                }
                LLVMForeignGetMemberPointerNode getMemberNode;
                {
                    LLVMForeignGetMemberPointerNode getMemberNode_ = this.getMember;
                    if (getMemberNode_ != null) {
                        getMemberNode = getMemberNode_;
                    } else {
                        getMemberNode = (LLVMForeignGetMemberPointerNode) this.insert(LLVMForeignGetMemberPointerNodeGen.create());
                        if (getMemberNode == null) {
                            throw new IllegalStateException("Specialization 'readMember(LLVMPointerImpl, String, LLVMResolveForeignClassChainNode, LLVMForeignGetMemberPointerNode, LLVMForeignReadNode)' contains a shared cache with name 'getElementPointer' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                }
                if (this.getMember == null) {
                    VarHandle.storeStoreFence();
                    this.getMember = getMemberNode;
                }
                // Owned by readMember alone, so a new node is always inserted here rather than
                // looked up.
                LLVMForeignReadNode read = (LLVMForeignReadNode) this.insert(LLVMForeignReadNodeGen.create());
                Objects.requireNonNull(read, "Specialization 'readMember(LLVMPointerImpl, String, LLVMResolveForeignClassChainNode, LLVMForeignGetMemberPointerNode, LLVMForeignReadNode)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");

                // The shared nodes are stored by this point; the fence also orders the read node
                // before its field store and the state bit.
                VarHandle.storeStoreFence();
                this.readMemberNode__readMember_read_ = read;
                stateValue |= 256;
                this.state_0_ = stateValue;
                return CommonPointerLibraries.readMember(pointer, member, directClass, getMemberNode, read);
            }

            @Override
            public boolean isMemberModifiable(java.lang.Object receiver, java.lang.String member) {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;

                int stateValue = this.state_0_;
                if ((stateValue & 512) != 0) {
                    com.oracle.truffle.api.profiles.ConditionProfile profile_ = this.isObject;
                    if (profile_ != null) {
                        return CommonPointerLibraries.isMemberModifiable(pointer, member, profile_);
                    }
                }

                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isMemberModifiableNode_AndSpecialize(pointer, member);
            }

            /**
             * Same sharing of isObject as in getMembers, marking bit 512.
             */
            private boolean isMemberModifiableNode_AndSpecialize(LLVMPointerImpl pointer, java.lang.String member) {
                int stateValue = this.state_0_;
                com.oracle.truffle.api.profiles.ConditionProfile profile;
                {
                    com.oracle.truffle.api.profiles.ConditionProfile profile_ = this.isObject;
                    if (profile_ != null) {
                        profile = profile_;
                    } else {
                        profile = com.oracle.truffle.api.profiles.ConditionProfile.create();
                        if (profile == null) {
                            throw new IllegalStateException("Specialization 'isMemberModifiable(LLVMPointerImpl, String, ConditionProfile)' contains a shared cache with name 'isObject' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                }
                if (this.isObject == null) {
                    VarHandle.storeStoreFence();
                    this.isObject = profile;
                }
                stateValue |= 512;
                this.state_0_ = stateValue;
                return CommonPointerLibraries.isMemberModifiable(pointer, member, profile);
            }

            @Override
            public boolean isMemberInvocable(java.lang.Object receiver, java.lang.String member) {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;

                int stateValue = this.state_0_;
                if ((stateValue & 1024) != 0) {
                    InteropLibrary interop = this.isMemberInvocableNode__isMemberInvocable_interop_;
                    if (interop != null) {
                        return CommonPointerLibraries.isMemberInvocable(pointer, member, interop);
                    }
                }

                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isMemberInvocableNode_AndSpecialize(pointer, member);
            }

            /**
             * The dispatched library accepts up to 5 distinct receiver types before it turns
             * generic, as defined by createDispatched.
             */
            private boolean isMemberInvocableNode_AndSpecialize(LLVMPointerImpl pointer, java.lang.String member) {
                int stateValue = this.state_0_;
                // Inserted as a child so the dispatched library is adopted by this node and can
                // itself specialize.
                InteropLibrary interop = this.insert(INTEROP_LIBRARY_.createDispatched(5));
                Objects.requireNonNull(interop, "Specialization 'isMemberInvocable(LLVMPointerImpl, String, InteropLibrary)' cache 'interop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");

                VarHandle.storeStoreFence();
                this.isMemberInvocableNode__isMemberInvocable_interop_ = interop;
                stateValue |= 1024;
                this.state_0_ = stateValue;
                return CommonPointerLibraries.isMemberInvocable(pointer, member, interop);
            }

            @Override
            public java.lang.Object invokeMember(java.lang.Object receiver, java.lang.String member, java.lang.Object... arguments) throws com.oracle.truffle.api.interop.UnsupportedMessageException, com.oracle.truffle.api.interop.ArityException, com.oracle.truffle.api.interop.UnknownIdentifierException, com.oracle.truffle.api.interop.UnsupportedTypeException {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;

                int stateValue = this.state_0_;
                if ((stateValue & 2048) != 0) {
                    InvokeMemberNode_InvokeMemberData s0_ = this.invokeMemberNode__invokeMember_cache;
                    if (s0_ != null) {
                        // The invoke node is reached through a holder node instead of being a
                        // direct child of this library.
                        return CommonPointerLibraries.invokeMember(pointer, member, arguments, s0_.invoke_);
                    }
                }

                CompilerDirectives.transferToInterpreterAndInvalidate();
                return invokeMemberNode_AndSpecialize(pointer, member, arguments);
            }

            private java.lang.Object invokeMemberNode_AndSpecialize(LLVMPointerImpl pointer, java.lang.String member, java.lang.Object[] arguments) throws com.oracle.truffle.api.interop.UnsupportedMessageException, com.oracle.truffle.api.interop.ArityException, com.oracle.truffle.api.interop.UnknownIdentifierException, com.oracle.truffle.api.interop.UnsupportedTypeException {
                int stateValue = this.state_0_;
                // The holder is inserted first so that the invoke node inserted into it is adopted
                // through the holder into this tree.
                InvokeMemberNode_InvokeMemberData s0_ = this.insert(new InvokeMemberNode_InvokeMemberData());
                // invoke_ is filled in before the holder is published, so a fast path that sees
                // the holder never finds invoke_ unset.
                s0_.invoke_ = (LLVMInteropInvokeNode) s0_.insert(LLVMInteropInvokeNode.create());

                VarHandle.storeStoreFence();
                this.invokeMemberNode__invokeMember_cache = s0_;
                stateValue |= 2048;
                this.state_0_ = stateValue;
                return CommonPointerLibraries.invokeMember(pointer, member, arguments, s0_.invoke_);
            }

            @Override
            public boolean isMemberInsertable(java.lang.Object receiver, java.lang.String member) {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();

                // Needs no cached state, so this message never specializes or deoptimizes.
                return CommonPointerLibraries.isMemberInsertable((LLVMPointerImpl) receiver, member);
            }

            @Override
            public void writeMember(java.lang.Object receiver, java.lang.String member, java.lang.Object value) throws com.oracle.truffle.api.interop.UnsupportedMessageException, com.oracle.truffle.api.interop.UnknownIdentifierException, com.oracle.truffle.api.interop.UnsupportedTypeException {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;

                int stateValue = this.state_0_;
                // Requires the shared getDirectClass and getMember nodes plus the write node; any
                // of them missing, or bit 4096 clear, leads to the slow path.
                if ((stateValue & 4096) != 0) {
                    LLVMResolveForeignClassChainNode directClass = this.getDirectClass;
                    if (directClass != null) {
                        LLVMForeignGetMemberPointerNode getMemberNode = this.getMember;
                        if (getMemberNode != null) {
                            LLVMForeignWriteNode write = this.writeMemberNode__writeMember_write_;
                            if (write != null) {
                                // Completes the message here; without the return, execution would
                                // fall through to the slow path and the write would run a second
                                // time.
                                CommonPointerLibraries.writeMember(pointer, member, value, directClass, getMemberNode, write);

                                return;

                            }
                        }
                    }
                }

                // Deoptimizes before the write-side state is created and bit 4096 is set.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                writeMemberNode_AndSpecialize(pointer, member, value);
            }

            /**
             * Holder for the invoke node of invokeMember; it cannot be replaced and reports no
             * cost, so only its child counts toward the tree's cost.
             */
            @DenyReplace
            @GeneratedBy(CommonPointerLibraries.class)
            private static final class InvokeMemberNode_InvokeMemberData extends Node implements DSLSupport.SpecializationDataNode {
                @Node.Child
                LLVMInteropInvokeNode invoke_;

                InvokeMemberNode_InvokeMemberData() {
                }

                /**
                 * NONE keeps this holder out of node cost accounting, which reflects the invoke
                 * child instead.
                 */
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }
            }
        }
    }
}

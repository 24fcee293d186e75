package com.oracle.truffle.llvm.runtime.pointer;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.ConditionProfile;
import com.oracle.truffle.api.utilities.TriState;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMInteropInvokeNode;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMResolveForeignClassChainNode;
import com.oracle.truffle.llvm.runtime.interop.export.LLVMForeignGetIndexPointerNode;
import com.oracle.truffle.llvm.runtime.interop.export.LLVMForeignGetMemberPointerNode;
import com.oracle.truffle.llvm.runtime.interop.export.LLVMForeignReadNode;
import com.oracle.truffle.llvm.runtime.interop.export.LLVMForeignWriteNode;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMAsForeignLibrary;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMNativeLibrary;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotAsDateTimeNode;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotAsDateTimeNodeFactory;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotNativeBufferInfo;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotReadBuffer;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotWriteBuffer;
import com.oracle.truffle.llvm.runtime.nodes.op.LLVMAddressEqualsNode;
import com.oracle.truffle.llvm.runtime.nodes.op.LLVMAddressEqualsNodeGen;

import java.lang.invoke.VarHandle;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Objects;

@GeneratedBy(ManagedPointerLibraries.class)
public final class ManagedPointerLibrariesGen {
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY_ = LibraryFactory.resolve(DynamicDispatchLibrary.class);
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);
    private static final LibraryFactory<LLVMAsForeignLibrary> L_L_V_M_AS_FOREIGN_LIBRARY_ = LibraryFactory.resolve(LLVMAsForeignLibrary.class);
    private static final LibraryFactory<LLVMNativeLibrary> L_L_V_M_NATIVE_LIBRARY_ = LibraryFactory.resolve(LLVMNativeLibrary.class);

    static {
        // Registering with LibraryExport ties the InteropLibrary, LLVMAsForeignLibrary,
        // LLVMManagedWriteLibrary and LLVMManagedReadLibrary exports to ManagedPointerLibraries
        // when this class is initialized.
        LibraryExport.register(ManagedPointerLibraries.class, new InteropLibraryExports(), new LLVMAsForeignLibraryExports(), new LLVMManagedWriteLibraryExports(), new LLVMManagedReadLibraryExports());
    }

    private ManagedPointerLibrariesGen() {
    }

    private static void init() {
    }

    @GeneratedBy(ManagedPointerLibraries.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            super(InteropLibrary.class, LLVMPointerImpl.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            // Exports are only created for LLVMPointerImpl receivers; the casts below rely on
            // this.
            assert receiver instanceof LLVMPointerImpl;
            InteropLibrary uncached = new Uncached(receiver);
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof LLVMPointerImpl;
            return new Cached(receiver);
        }

        @GeneratedBy(ManagedPointerLibraries.class)
        private static final class Cached extends InteropLibrary {

            @SuppressWarnings("unused")
            @GeneratedBy(CommonPointerLibraries.class)
            @DenyReplace
            private static final class InvokeMemberNode_InvokeMemberData extends Node implements DSLSupport.SpecializationDataNode {

                @Child LLVMInteropInvokeNode invoke_;

                InvokeMemberNode_InvokeMemberData() {
                }

                /**
                 * This node only holds cached data for invokeMember, so it reports no cost of its
                 * own.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }
            }

            @Child private InteropLibrary receiverObjectInteropLibrary_;
            @Child private LLVMAsForeignLibrary receiverObjectLLVMAsForeignLibrary_;
            @Child private LLVMNativeLibrary receiverObjectLLVMNativeLibrary_;
            @Child private DynamicDispatchLibrary dynamicDispatch_;
            /**
             * Bit layout of state_0_: 0b1 doPointer, 0b10 doOther, 0b100 asDate, 0b1000 asTime,
             * 0b10000 asTimeZone. Bits are only ever added here, never cleared. Because the field
             * is compilation-final, compiled code treats the set of active specializations as
             * constant.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            @CompilerDirectives.CompilationFinal private int state_1_;
            @CompilerDirectives.CompilationFinal private ConditionProfile isObject;
            @Child private LLVMResolveForeignClassChainNode getDirectClass;
            @Child private LLVMForeignGetMemberPointerNode getMember;
            @CompilerDirectives.CompilationFinal private ConditionProfile isArray;
            @Child private LLVMForeignGetIndexPointerNode getIndex;
            @Child private LLVMAddressEqualsNode.Operation isIdenticalOrUndefined_pointer_equals_;
            @Child private LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsDateNode asDateNode__asDate_asDate_;
            @Child private LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeNode asTimeNode__asTime_asTime_;
            @Child private LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeZoneNode asTimeZoneNode__asTimeZone_asTimeZone_;
            @Child private LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsInstantNode asInstantNode__asInstant_inst_;
            @Child private LLVMForeignReadNode readMemberNode__readMember_read_;
            @Child private InteropLibrary isMemberInvocableNode__isMemberInvocable_interop_;
            @Child private InvokeMemberNode_InvokeMemberData invokeMemberNode__invokeMember_cache;
            @Child private LLVMForeignWriteNode writeMemberNode__writeMember_write_;
            @Child private LLVMForeignReadNode readArrayElementNode__readArrayElement_read_;
            @Child private LLVMForeignWriteNode writeArrayElementNode__writeArrayElement_write_;
            @Child private InteropLibrary toDisplayStringNode__toDisplayString_strInterop_;
            @Child private ManagedPointerLibraries.ForeignIdentityHashNode identityHashCode_foreign_hashForeign_;
            @Child private LLVMPolyglotNativeBufferInfo.GetBufferSize getBufferSizeNode__getBufferSize_getSize_;
            @Child private LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferByteNode readBufferByteNode__readBufferByte_read_;
            @Child private LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferByteNode writeBufferByteNode__writeBufferByte_write_;
            @Child private LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferShortNode readBufferShortNode__readBufferShort_read_;
            @Child private LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferShortNode writeBufferShortNode__writeBufferShort_write_;
            @Child private LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferIntNode readBufferIntNode__readBufferInt_read_;
            @Child private LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferIntNode writeBufferIntNode__writeBufferInt_write_;
            @Child private LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferLongNode readBufferLongNode__readBufferLong_read_;
            @Child private LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferLongNode writeBufferLongNode__writeBufferLong_write_;
            @Child private LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferFloatNode readBufferFloatNode__readBufferFloat_read_;
            @Child private LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferFloatNode writeBufferFloatNode__writeBufferFloat_write_;
            @Child private LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferDoubleNode readBufferDoubleNode__readBufferDouble_read_;
            @Child private LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferDoubleNode writeBufferDoubleNode__writeBufferDouble_write_;
            @Child private LLVMPolyglotNativeBufferInfo.IsBufferWritable isBufferWritableNode__isBufferWritable_isWritable_;

            /**
             * The three object libraries are created for the object of this particular receiver.
             * That is why accepts must check each of them against the object of every later
             * receiver.
             */
            protected Cached(Object receiver) {
                LLVMPointerImpl castReceiver = (LLVMPointerImpl) receiver;
                this.receiverObjectInteropLibrary_ = (InteropLibrary) INTEROP_LIBRARY_.create(castReceiver.object);
                this.receiverObjectLLVMAsForeignLibrary_ = (LLVMAsForeignLibrary) L_L_V_M_AS_FOREIGN_LIBRARY_.create(castReceiver.object);
                this.receiverObjectLLVMNativeLibrary_ = (LLVMNativeLibrary) L_L_V_M_NATIVE_LIBRARY_.create(castReceiver.object);
                // Only the dynamic-dispatch library is adopted through insert, and accepts queries
                // it first for every receiver.
                this.dynamicDispatch_ = insert((DynamicDispatchLibrary) DYNAMIC_DISPATCH_LIBRARY_.create(castReceiver));
            }

            @Override
            public boolean accepts(Object receiver) {
                // An instance only fits receivers that dispatch to ManagedPointerLibraries and
                // whose wrapped object is accepted by all three libraries created for the object
                // in the constructor. Any other receiver returns false, so the caller has to
                // obtain a different library instance.
                if (this.dynamicDispatch_.accepts(receiver) && this.dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class) {
                    if (!this.receiverObjectInteropLibrary_.accepts(((LLVMPointerImpl) receiver).object)) {
                        return false;
                    }
                    if (!this.receiverObjectLLVMAsForeignLibrary_.accepts(((LLVMPointerImpl) receiver).object)) {
                        return false;
                    }
                    if (!this.receiverObjectLLVMNativeLibrary_.accepts(((LLVMPointerImpl) receiver).object)) {
                        return false;
                    }
                    return true;
                } else {
                    return false;
                }
            }

            private boolean isIdenticalOrUndefinedFallbackGuard_(int state_0, LLVMPointerImpl arg0Value, @SuppressWarnings("unused") Object arg1Value) {
                // doOther is only taken for a pointer argument once doPointer is already active.
                // If doPointer has not been installed and the second value is an LLVMPointerImpl,
                // this returns false, so the call falls through to specialization and doPointer
                // gets installed instead of widening into doOther.
                if ((state_0 & 0b1) == 0 && arg1Value instanceof LLVMPointerImpl) {
                    return false;
                }
                return true;
            }

            /**
             * Fast path for isIdenticalOrUndefined. It dispatches on the active state bits and
             * falls back to specialization when no active case fits the arguments.
             */
            protected TriState isIdenticalOrUndefined(Object arg0Value_, Object arg1Value) {
                // The receiver must be one this instance accepts, and the node must be adopted
                // before any insert call in the slow path.
                assert dynamicDispatch_.accepts(arg0Value_) && dynamicDispatch_.dispatch(arg0Value_) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = state_0_;
                if ((state_0 & 0b11) != 0 /* is-active doPointer(LLVMPointerImpl, LLVMPointerImpl, Operation) || doOther(LLVMPointerImpl, Object) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doPointer(LLVMPointerImpl, LLVMPointerImpl, Operation) */ && arg1Value instanceof LLVMPointerImpl) {
                        LLVMPointerImpl arg1Value_ = (LLVMPointerImpl) arg1Value;
                        LLVMAddressEqualsNode.Operation equals__ = this.isIdenticalOrUndefined_pointer_equals_;
                        // Even when the doPointer bit is set, the field can still read as null
                        // (see the fence note in the specialize method). A null field falls
                        // through to the slow path instead of being dereferenced.
                        if (equals__ != null) {
                            return CommonPointerLibraries.IsIdenticalOrUndefined.doPointer(arg0Value, arg1Value_, equals__);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doOther(LLVMPointerImpl, Object) */ && isIdenticalOrUndefinedFallbackGuard_(state_0, arg0Value, arg1Value)) {
                        return CommonPointerLibraries.IsIdenticalOrUndefined.doOther(arg0Value, arg1Value);
                    }
                }
                // Compiled code was built assuming the current state bits, so it is invalidated
                // before the slow path adds a bit. Otherwise compiled code would keep running on
                // the old state.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isIdenticalOrUndefinedAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Slow path for isIdenticalOrUndefined. It installs the specialization that matches
             * the arguments, records it in state_0_, and computes the result for this call.
             */
            private TriState isIdenticalOrUndefinedAndSpecialize(LLVMPointerImpl arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                // A pointer argument always selects doPointer, even if doOther is already active.
                // doOther is installed only for non-pointer arguments.
                if (arg1Value instanceof LLVMPointerImpl) {
                    LLVMPointerImpl arg1Value_ = (LLVMPointerImpl) arg1Value;
                    {
                        LLVMAddressEqualsNode.Operation equals__ = null;
                        // insert adopts the new node as a child of this library node, so it is
                        // part of the node tree before it is published.
                        equals__ = (LLVMAddressEqualsNode.Operation) insert((LLVMAddressEqualsNode.Operation) LLVMAddressEqualsNodeGen.OperationNodeGen.create());
                        // A null cache could not be told apart from an uninitialized one by the
                        // fast-path null check, so a null initializer result fails here.
                        Objects.requireNonNull(equals__, "Specialization 'doPointer(LLVMPointerImpl, LLVMPointerImpl, Operation)' cache 'equals' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // The fence makes sure the cached node is stored in its field before the
                        // state bit below is set. A thread that sees the new bit therefore also
                        // sees the field. The fast path still checks the field for null, because
                        // it may read the two fields in either order.
                        VarHandle.storeStoreFence();
                        this.isIdenticalOrUndefined_pointer_equals_ = equals__;
                        state_0 = state_0 | 0b1 /* add-active doPointer(LLVMPointerImpl, LLVMPointerImpl, Operation) */;
                        // The state is written back only after the field store, matching the order
                        // the fast path relies on.
                        state_0_ = state_0;
                        return CommonPointerLibraries.IsIdenticalOrUndefined.doPointer(arg0Value, arg1Value_, equals__);
                    }
                }
                state_0 = state_0 | 0b10 /* add-active doOther(LLVMPointerImpl, Object) */;
                state_0_ = state_0;
                return CommonPointerLibraries.IsIdenticalOrUndefined.doOther(arg0Value, arg1Value);
            }

            @SuppressWarnings("static-method")
            @Override
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else if ((state_0 & 0b11 & ((state_0 & 0b11) - 1)) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

            @Override
            public boolean isDate(Object receiver) {
                assert this.dynamicDispatch_.accepts(receiver) && this.dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                // Not specialized. The answer depends only on the receiver, so no state bit or
                // cached node is involved.
                return CommonPointerLibraries.isDate((LLVMPointerImpl) receiver);
            }

            @Override
            public LocalDate asDate(Object arg0Value_) throws UnsupportedMessageException {
                assert dynamicDispatch_.accepts(arg0Value_) && dynamicDispatch_.dispatch(arg0Value_) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = state_0_;
                if ((state_0 & 0b100) != 0 /* is-active asDate(LLVMPointerImpl, LLVMPolyglotAsDateNode) */) {
                    LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsDateNode asDate__ = this.asDateNode__asDate_asDate_;
                    if (asDate__ != null) {
                        return CommonPointerLibraries.asDate(arg0Value, asDate__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return asDateNode_AndSpecialize(arg0Value);
            }

            /**
             * The asDate node is created at most once per successful publication. If the bit was
             * set but the field read as null, a fresh node is created and stored again here.
             */
            private LocalDate asDateNode_AndSpecialize(LLVMPointerImpl arg0Value) throws UnsupportedMessageException {
                int state_0 = state_0_;
                {
                    LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsDateNode asDate__ = null;
                    asDate__ = (LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsDateNode) insert((LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsDateNode) LLVMPolyglotAsDateTimeNodeFactory.LLVMPolyglotAsDateNodeGen.create());
                    Objects.requireNonNull(asDate__, "Specialization 'asDate(LLVMPointerImpl, LLVMPolyglotAsDateNode)' cache 'asDate' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Same publication order as for the equality node: store the field first, then
                    // set the state bit.
                    VarHandle.storeStoreFence();
                    this.asDateNode__asDate_asDate_ = asDate__;
                    state_0 = state_0 | 0b100 /* add-active asDate(LLVMPointerImpl, LLVMPolyglotAsDateNode) */;
                    state_0_ = state_0;
                    return CommonPointerLibraries.asDate(arg0Value, asDate__);
                }
            }

            @Override
            public boolean isTime(Object receiver) {
                assert this.dynamicDispatch_.accepts(receiver) && this.dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return CommonPointerLibraries.isTime((LLVMPointerImpl) receiver);
            }

            @Override
            public LocalTime asTime(Object arg0Value_) throws UnsupportedMessageException {
                assert dynamicDispatch_.accepts(arg0Value_) && dynamicDispatch_.dispatch(arg0Value_) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = state_0_;
                if ((state_0 & 0b1000) != 0 /* is-active asTime(LLVMPointerImpl, LLVMPolyglotAsTimeNode) */) {
                    LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeNode asTime__ = this.asTimeNode__asTime_asTime_;
                    if (asTime__ != null) {
                        return CommonPointerLibraries.asTime(arg0Value, asTime__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return asTimeNode_AndSpecialize(arg0Value);
            }

            private LocalTime asTimeNode_AndSpecialize(LLVMPointerImpl arg0Value) throws UnsupportedMessageException {
                int state_0 = state_0_;
                {
                    LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeNode asTime__ = null;
                    asTime__ = (LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeNode) insert((LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeNode) LLVMPolyglotAsDateTimeNodeFactory.LLVMPolyglotAsTimeNodeGen.create());
                    Objects.requireNonNull(asTime__, "Specialization 'asTime(LLVMPointerImpl, LLVMPolyglotAsTimeNode)' cache 'asTime' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the field store before the state bit, as in the asDate
                    // path.
                    VarHandle.storeStoreFence();
                    this.asTimeNode__asTime_asTime_ = asTime__;
                    state_0 = state_0 | 0b1000 /* add-active asTime(LLVMPointerImpl, LLVMPolyglotAsTimeNode) */;
                    state_0_ = state_0;
                    return CommonPointerLibraries.asTime(arg0Value, asTime__);
                }
            }

            @Override
            public boolean isTimeZone(Object receiver) {
                assert this.dynamicDispatch_.accepts(receiver) && this.dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return CommonPointerLibraries.isTimeZone((LLVMPointerImpl) receiver);
            }

            @Override
            public ZoneId asTimeZone(Object arg0Value_) throws UnsupportedMessageException {
                assert dynamicDispatch_.accepts(arg0Value_) && dynamicDispatch_.dispatch(arg0Value_) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = state_0_;
                if ((state_0 & 0b10000) != 0 /* is-active asTimeZone(LLVMPointerImpl, LLVMPolyglotAsTimeZoneNode) */) {
                    LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeZoneNode asTimeZone__ = this.asTimeZoneNode__asTimeZone_asTimeZone_;
                    if (asTimeZone__ != null) {
                        return CommonPointerLibraries.asTimeZone(arg0Value, asTimeZone__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return asTimeZoneNode_AndSpecialize(arg0Value);
            }

            private ZoneId asTimeZoneNode_AndSpecialize(LLVMPointerImpl arg0Value) throws UnsupportedMessageException {
                int state_0 = state_0_;
                {
                    LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeZoneNode asTimeZone__ = null;
                    asTimeZone__ = (LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeZoneNode) insert((LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeZoneNode) LLVMPolyglotAsDateTimeNodeFactory.LLVMPolyglotAsTimeZoneNodeGen.create());
                    Objects.requireNonNull(asTimeZone__, "Specialization 'asTimeZone(LLVMPointerImpl, LLVMPolyglotAsTimeZoneNode)' cache 'asTimeZone' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The fence orders the field store before the state bit, as in the asDate
                    // path.
                    VarHandle.storeStoreFence();
                    this.asTimeZoneNode__asTimeZone_asTimeZone_ = asTimeZone__;
                    state_0 = state_0 | 0b10000 /* add-active asTimeZone(LLVMPointerImpl, LLVMPolyglotAsTimeZoneNode) */;
                    state_0_ = state_0;
                    return CommonPointerLibraries.asTimeZone(arg0Value, asTimeZone__);
                }
            }

        }

    }

}

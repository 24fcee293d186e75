/*
 * Connects LLVMPointerImpl receivers to four Truffle libraries (InteropLibrary,
 * LLVMAsForeignLibrary, LLVMManagedWriteLibrary and LLVMManagedReadLibrary) by registering one
 * LibraryExport per library in the static initializer. Each export can build a Cached node for a
 * receiver or an Uncached instance. The message methods hand their work to static methods of
 * CommonPointerLibraries or ManagedPointerLibraries, passing in the helper nodes, profiles or
 * libraries those methods need. The cached interop variant creates its helpers lazily: a fast path
 * checks one bit in state_0_ or state_1_ plus a non-null helper field, and otherwise invalidates
 * compiled code, inserts the helper, publishes it behind a store-store fence and sets the bit.
 * Some helpers are shared between messages, so whichever message specializes first creates them
 * and the others reuse them; the uncached variants instead fetch uncached helpers on every call
 * behind TruffleBoundary.
 */
package com.oracle.truffle.llvm.runtime.pointer;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.interop.ArityException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.InvalidArrayIndexException;
import com.oracle.truffle.api.interop.InvalidBufferOffsetException;
import com.oracle.truffle.api.interop.UnknownIdentifierException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.interop.UnsupportedTypeException;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.library.provider.EagerExportProvider;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.profiles.ConditionProfile;
import com.oracle.truffle.api.utilities.TriState;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMInteropInvokeNode;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMInteropInvokeNodeGen;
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
import com.oracle.truffle.llvm.runtime.library.internal.LLVMAsForeignLibrary;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedReadLibrary;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedWriteLibrary;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMNativeLibrary;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotAsDateTimeNode;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotAsDateTimeNodeFactory;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotNativeBufferInfo;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotNativeBufferInfoFactory;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotReadBuffer;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotReadBufferFactory;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotWriteBuffer;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotWriteBufferFactory;
import com.oracle.truffle.llvm.runtime.nodes.op.LLVMAddressEqualsNode;
import com.oracle.truffle.llvm.runtime.nodes.op.LLVMAddressEqualsNodeGen;

import java.lang.invoke.VarHandle;
import java.nio.ByteOrder;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Objects;

/**
 * Cannot be instantiated from outside because its constructor is private. It holds the four
 * library factories and runs the export registration in its static initializer, which the first
 * use of the class, or a call to init(), triggers.
 */
@GeneratedBy(ManagedPointerLibraries.class)
public final class ManagedPointerLibrariesGen {
    /**
     * Resolved once, at class initialization. Cached variants call create or createDispatched on
     * these factories and uncached variants call getUncached, so every library instance in this
     * class comes from one of these four fields.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY_ = LibraryFactory.resolve(DynamicDispatchLibrary.class);
    /**
     * Supplies the wrapped object's interop library (used by accepts, isNull, isExecutable,
     * execute, toNative and toDisplayString) and the dispatched libraries of isMemberInvocable and
     * toDisplayString.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);
    /**
     * Supplies the as-foreign library of the wrapped object, which identityHashCode consults to
     * pick its path and which the as-foreign export below delegates to.
     */
    private static final LibraryFactory<LLVMAsForeignLibrary> L_L_V_M_AS_FOREIGN_LIBRARY_ = LibraryFactory.resolve(LLVMAsForeignLibrary.class);
    /**
     * Supplies the native library of the wrapped object; in this class it is consulted by
     * isPointer, asPointer and the cached interop accepts check.
     */
    private static final LibraryFactory<LLVMNativeLibrary> L_L_V_M_NATIVE_LIBRARY_ = LibraryFactory.resolve(LLVMNativeLibrary.class);

    static {
        // Runs once, on first initialization of this class. All four exports are registered under
        // ManagedPointerLibraries as exporting class, and that class is exactly what every accepts
        // check below expects dispatch(receiver) to return.
        LibraryExport.register(ManagedPointerLibraries.class, new InteropLibraryExports(), new LLVMAsForeignLibraryExports(), new LLVMManagedWriteLibraryExports(), new LLVMManagedReadLibraryExports());
    }

    private ManagedPointerLibrariesGen() {
    }

    /**
     * Has no body, yet a call still has an effect: invoking a static method first initializes
     * ManagedPointerLibrariesGen, which runs the register block above, and that is what the two
     * eager providers rely on.
     */
    private static void init() {
    }

    /**
     * InteropLibrary export for LLVMPointerImpl receivers. createCached hands out a node that
     * specializes lazily per call site; createUncached hands out an instance that fetches uncached
     * helpers on each call.
     */
    @GeneratedBy(ManagedPointerLibraries.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        /**
         * Binds the export to LLVMPointerImpl receivers with flags false, false and priority 0,
         * the same as the as-foreign export; the managed write and read exports pass true with
         * priorities 1 and 2.
         */
        private InteropLibraryExports() {
            super(InteropLibrary.class, LLVMPointerImpl.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            // Checked only when assertions are enabled; otherwise a receiver of another class is
            // not rejected here, and Uncached fails later at the cast inside the first message
            // called.
            assert receiver instanceof LLVMPointerImpl;
            InteropLibrary uncached = new Uncached(receiver);
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            // With assertions off, a receiver of another class still fails at once, because the
            // Cached constructor casts it to LLVMPointerImpl and throws ClassCastException.
            assert receiver instanceof LLVMPointerImpl;
            return new Cached(receiver);
        }

        /**
         * Node-based InteropLibrary for one call site. Bits in state_0_ and state_1_ only
         * accumulate and are never cleared. Each fast path needs its bit and a visible helper
         * field; a clear bit or a null field sends the call to the matching AndSpecialize method,
         * which installs the helper and then answers the call.
         */
        @GeneratedBy(ManagedPointerLibraries.class)
        private static final class Cached extends InteropLibrary {

            /**
             * Holder node for the invoke helper of invokeMember, so that the helper is adopted
             * under its own parent rather than directly under the library node.
             */
            @SuppressWarnings("unused")
            @GeneratedBy(CommonPointerLibraries.class)
            @DenyReplace
            private static final class InvokeMemberNode_InvokeMemberData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Written once, in invokeMemberNode_AndSpecialize, through the holder's own insert
                 * and before the holder is published.
                 */
                @Child LLVMInteropInvokeNode invoke_;

                InvokeMemberNode_InvokeMemberData() {
                }

                /**
                 * NONE marks the holder as carrying no cost of its own; the specialization state
                 * of the library is reported by the enclosing getCost.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }
            }

            /**
             * This field and the next two are libraries for the wrapped object of the receiver
             * that built this node. accepts rejects any later receiver whose wrapped object one of
             * them does not accept, so they always match the object they serve.
             */
            @Child private InteropLibrary receiverObjectInteropLibrary_;
            @Child private LLVMAsForeignLibrary receiverObjectLLVMAsForeignLibrary_;
            @Child private LLVMNativeLibrary receiverObjectLLVMNativeLibrary_;
            /**
             * Built for the whole receiver, not its object. It backs accepts and the usage
             * assertion at the top of every message.
             */
            @Child private DynamicDispatchLibrary dynamicDispatch_;
            /**
             * Bits 0 to 31 each mark one installed path, from doPointer at 0b1 up to
             * writeBufferFloat at 0x80000000. All 32 bits are taken, so readBufferDouble,
             * writeBufferDouble and isBufferWritable keep their bits in state_1_.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Holds 0b1 for readBufferDouble, 0b10 for writeBufferDouble and 0b100 for
             * isBufferWritable; no other bits are used.
             */
            @CompilerDirectives.CompilationFinal private int state_1_;
            /**
             * Shared by getMembers, isMemberReadable and isMemberModifiable. Each of their
             * AndSpecialize methods reuses it if set, creates it otherwise, and writes the field
             * only while it is still null.
             */
            @CompilerDirectives.CompilationFinal private ConditionProfile isObject;
            /**
             * Class-chain resolver shared by readMember and writeMember; whichever specializes
             * first creates it.
             */
            @Child private LLVMResolveForeignClassChainNode getDirectClass;
            /**
             * Member-pointer node shared by readMember and writeMember under the same create-once
             * rule.
             */
            @Child private LLVMForeignGetMemberPointerNode getMember;
            /**
             * Shared by getArraySize, isArrayElementReadable and isArrayElementModifiable, created
             * by whichever of them specializes first.
             */
            @CompilerDirectives.CompilationFinal private ConditionProfile isArray;
            /**
             * Index-pointer node shared by readArrayElement and writeArrayElement.
             */
            @Child private LLVMForeignGetIndexPointerNode getIndex;
            /**
             * From this field to the end of the list, each field belongs to exactly one message
             * and is written only by that message's AndSpecialize method.
             */
            @Child private LLVMAddressEqualsNode.Operation isIdenticalOrUndefined_pointer_equals_;
            @Child private LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsDateNode asDateNode__asDate_asDate_;
            @Child private LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeNode asTimeNode__asTime_asTime_;
            @Child private LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeZoneNode asTimeZoneNode__asTimeZone_asTimeZone_;
            @Child private LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsInstantNode asInstantNode__asInstant_inst_;
            @Child private LLVMForeignReadNode readMemberNode__readMember_read_;
            @Child private InteropLibrary isMemberInvocableNode__isMemberInvocable_interop_;
            /**
             * In this class the holder is stored here only after its invoke_ child has been set.
             */
            @Child private InvokeMemberNode_InvokeMemberData invokeMemberNode__invokeMember_cache;
            @Child private LLVMForeignWriteNode writeMemberNode__writeMember_write_;
            @Child private LLVMForeignReadNode readArrayElementNode__readArrayElement_read_;
            @Child private LLVMForeignWriteNode writeArrayElementNode__writeArrayElement_write_;
            @Child private InteropLibrary toDisplayStringNode__toDisplayString_strInterop_;
            /**
             * Filled only when identityHashCode meets a foreign wrapped object; the internal path
             * needs no node.
             */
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
             * Casts at once, so the receiver must be an LLVMPointerImpl. The three object
             * libraries are specialized to castReceiver.object, the wrapped object of this first
             * receiver.
             */
            protected Cached(Object receiver) {
                LLVMPointerImpl castReceiver = (LLVMPointerImpl) receiver;
                this.receiverObjectInteropLibrary_ = (InteropLibrary) INTEROP_LIBRARY_.create(castReceiver.object);
                this.receiverObjectLLVMAsForeignLibrary_ = (LLVMAsForeignLibrary) L_L_V_M_AS_FOREIGN_LIBRARY_.create(castReceiver.object);
                this.receiverObjectLLVMNativeLibrary_ = (LLVMNativeLibrary) L_L_V_M_NATIVE_LIBRARY_.create(castReceiver.object);
                // Adopted through insert, so the dispatch library becomes a child of this node.
                this.dynamicDispatch_ = insert((DynamicDispatchLibrary) DYNAMIC_DISPATCH_LIBRARY_.create(castReceiver));
            }

            /**
             * Accepts only a receiver that dispatches to ManagedPointerLibraries and whose wrapped
             * object all three object libraries still accept. A false answer means this instance
             * must not serve that receiver. The casts inside rely on the dispatch check having
             * passed first.
             */
            @Override
            public boolean accepts(Object receiver) {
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

            /**
             * Returns false only when doPointer (bit 0b1) is not yet installed and the second
             * value is an LLVMPointerImpl. The pointer then goes to specialization and installs
             * doPointer instead of being handled by doOther; in every other case doOther may run.
             */
            private boolean isIdenticalOrUndefinedFallbackGuard_(int state_0, LLVMPointerImpl arg0Value, @SuppressWarnings("unused") Object arg1Value) {
                if ((state_0 & 0b1) == 0 && arg1Value instanceof LLVMPointerImpl) {
                    return false;
                }
                return true;
            }

            /**
             * Tries doPointer first, then doOther under its guard, and otherwise specializes.
             * Example: with state 0b10 and a pointer as second value, doPointer is skipped because
             * bit 0b1 is clear, the guard returns false, and specialization adds 0b1, leaving
             * 0b11.
             */
            protected TriState isIdenticalOrUndefined(Object arg0Value_, Object arg1Value) {
                assert dynamicDispatch_.accepts(arg0Value_) && dynamicDispatch_.dispatch(arg0Value_) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = state_0_;
                // 0b11 covers both isIdenticalOrUndefined bits; with neither set there is nothing
                // to try and the call goes straight to specialization.
                if ((state_0 & 0b11) != 0 /* is-active doPointer(LLVMPointerImpl, LLVMPointerImpl, Operation) || doOther(LLVMPointerImpl, Object) */) {
                    if ((state_0 & 0b1) != 0 /* is-active doPointer(LLVMPointerImpl, LLVMPointerImpl, Operation) */ && arg1Value instanceof LLVMPointerImpl) {
                        LLVMPointerImpl arg1Value_ = (LLVMPointerImpl) arg1Value;
                        LLVMAddressEqualsNode.Operation equals__ = this.isIdenticalOrUndefined_pointer_equals_;
                        // The bit alone is not enough: the equality node must also be visible,
                        // otherwise the call falls through to specialization.
                        if (equals__ != null) {
                            return CommonPointerLibraries.IsIdenticalOrUndefined.doPointer(arg0Value, arg1Value_, equals__);
                        }
                    }
                    if ((state_0 & 0b10) != 0 /* is-active doOther(LLVMPointerImpl, Object) */ && isIdenticalOrUndefinedFallbackGuard_(state_0, arg0Value, arg1Value)) {
                        return CommonPointerLibraries.IsIdenticalOrUndefined.doOther(arg0Value, arg1Value);
                    }
                }
                // Compiled code that assumed the old state bits is discarded before the state
                // changes, so it never runs against a half-updated node.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isIdenticalOrUndefinedAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * A pointer second value always gets doPointer with a newly inserted equality node,
             * and any other value gets doOther. Both branches only add bits to the state, never
             * remove them.
             */
            private TriState isIdenticalOrUndefinedAndSpecialize(LLVMPointerImpl arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg1Value instanceof LLVMPointerImpl) {
                    LLVMPointerImpl arg1Value_ = (LLVMPointerImpl) arg1Value;
                    {
                        LLVMAddressEqualsNode.Operation equals__ = null;
                        equals__ = (LLVMAddressEqualsNode.Operation) insert((LLVMAddressEqualsNode.Operation) LLVMAddressEqualsNodeGen.OperationNodeGen.create());
                        // null would look the same as the uninitialized field the fast path tests,
                        // so a null helper is rejected before it is published.
                        Objects.requireNonNull(equals__, "Specialization 'doPointer(LLVMPointerImpl, LLVMPointerImpl, Operation)' cache 'equals' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Orders construction and insertion of the helper before the field write,
                        // so a thread that sees the field non-null sees a fully built node; the
                        // state bit is written after the field.
                        VarHandle.storeStoreFence();
                        this.isIdenticalOrUndefined_pointer_equals_ = equals__;
                        state_0 = state_0 | 0b1 /* add-active doPointer(LLVMPointerImpl, LLVMPointerImpl, Operation) */;
                        state_0_ = state_0;
                        return CommonPointerLibraries.IsIdenticalOrUndefined.doPointer(arg0Value, arg1Value_, equals__);
                    }
                }
                // Non-pointer values need no helper, so only bit 0b10 is added and no fence is
                // needed.
                state_0 = state_0 | 0b10 /* add-active doOther(LLVMPointerImpl, Object) */;
                state_0_ = state_0;
                return CommonPointerLibraries.IsIdenticalOrUndefined.doOther(arg0Value, arg1Value);
            }

            /**
             * Reports cost from the two isIdenticalOrUndefined bits only. x & (x - 1) clears the
             * lowest set bit, so it is zero when exactly one bit is set: 0b01 & 0b00 = 0 and 0b10
             * & 0b01 = 0 give MONOMORPHIC, while 0b11 & 0b10 = 0b10 gives POLYMORPHIC.
             */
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

            /**
             * No helper and no state bit; the answer comes from CommonPointerLibraries.isDate
             * alone, so this message never specializes.
             */
            @Override
            public boolean isDate(Object receiver) {
                assert this.dynamicDispatch_.accepts(receiver) && this.dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return CommonPointerLibraries.isDate((LLVMPointerImpl) receiver);
            }

            /**
             * Fast path when bit 0b100 is set and the date node is visible. Any
             * UnsupportedMessageException comes from CommonPointerLibraries.asDate, which receives
             * the node.
             */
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
                // Reached when bit 0b100 is clear or its node is not yet visible.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return asDateNode_AndSpecialize(arg0Value);
            }

            /**
             * Runs only after invalidation. It inserts a date node, publishes it and sets 0b100
             * before converting, so the bit stays set even if the conversion throws.
             */
            private LocalDate asDateNode_AndSpecialize(LLVMPointerImpl arg0Value) throws UnsupportedMessageException {
                int state_0 = state_0_;
                {
                    LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsDateNode asDate__ = null;
                    asDate__ = (LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsDateNode) insert((LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsDateNode) LLVMPolyglotAsDateTimeNodeFactory.LLVMPolyglotAsDateNodeGen.create());
                    Objects.requireNonNull(asDate__, "Specialization 'asDate(LLVMPointerImpl, LLVMPolyglotAsDateNode)' cache 'asDate' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.asDateNode__asDate_asDate_ = asDate__;
                    state_0 = state_0 | 0b100 /* add-active asDate(LLVMPointerImpl, LLVMPolyglotAsDateNode) */;
                    state_0_ = state_0;
                    return CommonPointerLibraries.asDate(arg0Value, asDate__);
                }
            }

            /**
             * Stateless like isDate; only the conversion in asTime needs a helper node.
             */
            @Override
            public boolean isTime(Object receiver) {
                assert this.dynamicDispatch_.accepts(receiver) && this.dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return CommonPointerLibraries.isTime((LLVMPointerImpl) receiver);
            }

            /**
             * Same shape as asDate, with bit 0b1000 (8) and the time node.
             */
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

            /**
             * Installs the time node and sets 0b1000 before the conversion runs, so a throwing
             * conversion leaves the path installed.
             */
            private LocalTime asTimeNode_AndSpecialize(LLVMPointerImpl arg0Value) throws UnsupportedMessageException {
                int state_0 = state_0_;
                {
                    LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeNode asTime__ = null;
                    asTime__ = (LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeNode) insert((LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeNode) LLVMPolyglotAsDateTimeNodeFactory.LLVMPolyglotAsTimeNodeGen.create());
                    Objects.requireNonNull(asTime__, "Specialization 'asTime(LLVMPointerImpl, LLVMPolyglotAsTimeNode)' cache 'asTime' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.asTimeNode__asTime_asTime_ = asTime__;
                    state_0 = state_0 | 0b1000 /* add-active asTime(LLVMPointerImpl, LLVMPolyglotAsTimeNode) */;
                    state_0_ = state_0;
                    return CommonPointerLibraries.asTime(arg0Value, asTime__);
                }
            }

            /**
             * Stateless; no bit is reserved for this check.
             */
            @Override
            public boolean isTimeZone(Object receiver) {
                assert this.dynamicDispatch_.accepts(receiver) && this.dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return CommonPointerLibraries.isTimeZone((LLVMPointerImpl) receiver);
            }

            /**
             * Same shape as asDate, with bit 0b10000 (16) and the time-zone node.
             */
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

            /**
             * Installs the time-zone node and sets 0b10000, then converts.
             */
            private ZoneId asTimeZoneNode_AndSpecialize(LLVMPointerImpl arg0Value) throws UnsupportedMessageException {
                int state_0 = state_0_;
                {
                    LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeZoneNode asTimeZone__ = null;
                    asTimeZone__ = (LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeZoneNode) insert((LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeZoneNode) LLVMPolyglotAsDateTimeNodeFactory.LLVMPolyglotAsTimeZoneNodeGen.create());
                    Objects.requireNonNull(asTimeZone__, "Specialization 'asTimeZone(LLVMPointerImpl, LLVMPolyglotAsTimeZoneNode)' cache 'asTimeZone' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.asTimeZoneNode__asTimeZone_asTimeZone_ = asTimeZone__;
                    state_0 = state_0 | 0b10000 /* add-active asTimeZone(LLVMPointerImpl, LLVMPolyglotAsTimeZoneNode) */;
                    state_0_ = state_0;
                    return CommonPointerLibraries.asTimeZone(arg0Value, asTimeZone__);
                }
            }

            /**
             * Same shape as the other conversions; the decimal 32 below is 0b100000, bit 5, right
             * after asTimeZone's 16.
             */
            @Override
            public java.time.Instant asInstant(java.lang.Object receiver) throws com.oracle.truffle.api.interop.UnsupportedMessageException {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;

                int stateValue = this.state_0_;
                // 32 is the bit asInstantNode_AndSpecialize sets; both sides must use the same
                // value or the fast path would never be taken.
                if ((stateValue & 32) != 0) {
                    LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsInstantNode inst = this.asInstantNode__asInstant_inst_;
                    if (inst != null) {
                        return CommonPointerLibraries.asInstant(pointer, inst);
                    }
                }

                CompilerDirectives.transferToInterpreterAndInvalidate();
                return asInstantNode_AndSpecialize(pointer);
            }

            /**
             * Inserts the instant node, publishes it behind the fence and ORs in 32 before
             * converting.
             */
            private java.time.Instant asInstantNode_AndSpecialize(LLVMPointerImpl pointer) throws com.oracle.truffle.api.interop.UnsupportedMessageException {
                int stateValue = this.state_0_;
                LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsInstantNode inst = (LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsInstantNode) this.insert(LLVMPolyglotAsDateTimeNodeFactory.LLVMPolyglotAsInstantNodeGen.create());
                Objects.requireNonNull(inst, "Specialization 'asInstant(LLVMPointerImpl, LLVMPolyglotAsInstantNode)' cache 'inst' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");

                VarHandle.storeStoreFence();
                this.asInstantNode__asInstant_inst_ = inst;
                stateValue |= 32;
                this.state_0_ = stateValue;
                return CommonPointerLibraries.asInstant(pointer, inst);
            }

            /**
             * Stateless; the member-related messages that need the isObject profile are
             * getMembers, isMemberReadable and isMemberModifiable.
             */
            @Override
            public boolean hasMembers(java.lang.Object receiver) {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;

                return CommonPointerLibraries.hasMembers(pointer);
            }

            /**
             * Fast path needs bit 64 and the shared isObject profile. The profile may already
             * exist because isMemberReadable or isMemberModifiable created it, but this message
             * still needs its own bit.
             */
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
             * Reuses isObject if another member message created it, otherwise creates it, and
             * writes the field only while it is still null, so once set the shared profile is
             * never replaced. Bit 64 is then added.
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
                        // null is the marker for an unset shared cache, so a create() that
                        // returned null could never be told apart and is rejected with
                        // IllegalStateException.
                        if (profile == null) {
                            throw new IllegalStateException("Specialization 'getMembers(LLVMPointerImpl, boolean, ConditionProfile)' contains a shared cache with name 'isObject' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                }
                // Publishing only while null keeps the instance that an earlier member message may
                // already rely on.
                if (this.isObject == null) {
                    VarHandle.storeStoreFence();
                    this.isObject = profile;
                }
                stateValue |= 64;
                this.state_0_ = stateValue;
                return CommonPointerLibraries.getMembers(pointer, includeInternal, profile);
            }

            /**
             * Fast path needs bit 128 and the shared isObject profile.
             */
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
             * Same shared-profile steps as getMembers, but records bit 128. Example: if getMembers
             * already ran, isObject is non-null, nothing new is created and only 128 is added to
             * the state.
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

            /**
             * Fast path needs bit 256 and three helpers: the class-chain resolver and
             * member-pointer node shared with writeMember, and this message's own read node. Any
             * null among them sends the call to specialization.
             */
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
             * Shared helpers are reused if writeMember installed them first; only the read node is
             * always new. Example: after writeMember ran, getDirectClass and getMember are
             * non-null, so this inserts just the read node and adds 256.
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
                // The shared resolver is written only while the field is still null, so a node
                // writeMember relies on is never replaced.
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
                // Same create-once rule for the shared member-pointer node.
                if (this.getMember == null) {
                    VarHandle.storeStoreFence();
                    this.getMember = getMemberNode;
                }
                // Unlike the two shared helpers, this read node belongs to readMember alone and is
                // inserted on every run of this method.
                LLVMForeignReadNode read = (LLVMForeignReadNode) this.insert(LLVMForeignReadNodeGen.create());
                Objects.requireNonNull(read, "Specialization 'readMember(LLVMPointerImpl, String, LLVMResolveForeignClassChainNode, LLVMForeignGetMemberPointerNode, LLVMForeignReadNode)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");

                VarHandle.storeStoreFence();
                this.readMemberNode__readMember_read_ = read;
                stateValue |= 256;
                this.state_0_ = stateValue;
                return CommonPointerLibraries.readMember(pointer, member, directClass, getMemberNode, read);
            }

            /**
             * Fast path needs bit 512 and the shared isObject profile.
             */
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
             * Shares isObject with getMembers and isMemberReadable under the same rules and
             * records bit 512.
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

            /**
             * Fast path needs bit 1024 and this message's dispatched interop library.
             */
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
             * createDispatched(5) yields an interop library that dispatches on the value it is
             * called with, caching up to five receiver-specific libraries; it is then passed to
             * CommonPointerLibraries.isMemberInvocable.
             */
            private boolean isMemberInvocableNode_AndSpecialize(LLVMPointerImpl pointer, java.lang.String member) {
                int stateValue = this.state_0_;
                InteropLibrary interop = this.insert(INTEROP_LIBRARY_.createDispatched(5));
                Objects.requireNonNull(interop, "Specialization 'isMemberInvocable(LLVMPointerImpl, String, InteropLibrary)' cache 'interop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");

                VarHandle.storeStoreFence();
                this.isMemberInvocableNode__isMemberInvocable_interop_ = interop;
                stateValue |= 1024;
                this.state_0_ = stateValue;
                return CommonPointerLibraries.isMemberInvocable(pointer, member, interop);
            }

            /**
             * Fast path needs bit 2048 and the holder node; the invoke helper is read from the
             * holder's invoke_ field.
             */
            @Override
            public java.lang.Object invokeMember(java.lang.Object receiver, java.lang.String member, java.lang.Object... arguments) throws com.oracle.truffle.api.interop.UnsupportedMessageException, com.oracle.truffle.api.interop.ArityException, com.oracle.truffle.api.interop.UnknownIdentifierException, com.oracle.truffle.api.interop.UnsupportedTypeException {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;

                int stateValue = this.state_0_;
                if ((stateValue & 2048) != 0) {
                    InvokeMemberNode_InvokeMemberData s0_ = this.invokeMemberNode__invokeMember_cache;
                    if (s0_ != null) {
                        return CommonPointerLibraries.invokeMember(pointer, member, arguments, s0_.invoke_);
                    }
                }

                CompilerDirectives.transferToInterpreterAndInvalidate();
                return invokeMemberNode_AndSpecialize(pointer, member, arguments);
            }

            /**
             * Inserts the holder under this node, then the invoke node under the holder, and
             * publishes the holder only after its child is set; bit 2048 follows.
             */
            private java.lang.Object invokeMemberNode_AndSpecialize(LLVMPointerImpl pointer, java.lang.String member, java.lang.Object[] arguments) throws com.oracle.truffle.api.interop.UnsupportedMessageException, com.oracle.truffle.api.interop.ArityException, com.oracle.truffle.api.interop.UnknownIdentifierException, com.oracle.truffle.api.interop.UnsupportedTypeException {
                int stateValue = this.state_0_;
                InvokeMemberNode_InvokeMemberData s0_ = this.insert(new InvokeMemberNode_InvokeMemberData());
                s0_.invoke_ = (LLVMInteropInvokeNode) s0_.insert(LLVMInteropInvokeNode.create());

                VarHandle.storeStoreFence();
                this.invokeMemberNode__invokeMember_cache = s0_;
                stateValue |= 2048;
                this.state_0_ = stateValue;
                return CommonPointerLibraries.invokeMember(pointer, member, arguments, s0_.invoke_);
            }

            /**
             * Stateless; unlike writeMember it needs no helper nodes.
             */
            @Override
            public boolean isMemberInsertable(java.lang.Object receiver, java.lang.String member) {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();

                return CommonPointerLibraries.isMemberInsertable((LLVMPointerImpl) receiver, member);
            }

            /**
             * Fast path needs bit 4096 plus the resolver and member-pointer node shared with
             * readMember and this message's own write node.
             */
            @Override
            public void writeMember(java.lang.Object receiver, java.lang.String member, java.lang.Object value) throws com.oracle.truffle.api.interop.UnsupportedMessageException, com.oracle.truffle.api.interop.UnknownIdentifierException, com.oracle.truffle.api.interop.UnsupportedTypeException {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;

                int stateValue = this.state_0_;
                if ((stateValue & 4096) != 0) {
                    LLVMResolveForeignClassChainNode directClass = this.getDirectClass;
                    if (directClass != null) {
                        LLVMForeignGetMemberPointerNode getMemberNode = this.getMember;
                        if (getMemberNode != null) {
                            LLVMForeignWriteNode write = this.writeMemberNode__writeMember_write_;
                            if (write != null) {
                                // Returns right after the write so the call does not go on to
                                // specialization.
                                CommonPointerLibraries.writeMember(pointer, member, value, directClass, getMemberNode, write);

                                return;

                            }
                        }
                    }
                }

                CompilerDirectives.transferToInterpreterAndInvalidate();
                writeMemberNode_AndSpecialize(pointer, member, value);
            }

            /**
             * Mirrors readMember's specialization: it reuses or creates the two shared helpers,
             * always inserts a new write node, then writes.
             */
            private void writeMemberNode_AndSpecialize(LLVMPointerImpl pointer, String memberName, Object value) throws UnsupportedMessageException, UnknownIdentifierException {
                int state = state_0_;
                LLVMResolveForeignClassChainNode getDirectClass_ = null;
                LLVMResolveForeignClassChainNode getDirectClassShared = getDirectClass;
                if (getDirectClassShared != null) {
                    getDirectClass_ = getDirectClassShared;
                } else {
                    getDirectClass_ = (LLVMResolveForeignClassChainNode) insert(LLVMResolveForeignClassChainNodeGen.create());
                    if (getDirectClass_ == null) {
                        throw new IllegalStateException("Specialization 'writeMember(LLVMPointerImpl, String, Object, LLVMResolveForeignClassChainNode, LLVMForeignGetMemberPointerNode, LLVMForeignWriteNode)' contains a shared cache with name 'resolveClassChain' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // Written only while still null, so a resolver readMember installed earlier is
                // kept.
                if (getDirectClass == null) {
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
                // Same create-once rule for the shared member-pointer node.
                if (getMember == null) {
                    VarHandle.storeStoreFence();
                    getMember = (getMember_);
                }
                // Belongs to writeMember alone; readMember keeps a separate read node.
                LLVMForeignWriteNode write = (LLVMForeignWriteNode) insert((LLVMForeignWriteNode) LLVMForeignWriteNodeGen.create());
                Objects.requireNonNull(write, "Specialization 'writeMember(LLVMPointerImpl, String, Object, LLVMResolveForeignClassChainNode, LLVMForeignGetMemberPointerNode, LLVMForeignWriteNode)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.writeMemberNode__writeMember_write_ = (write);
                // 0b0001_0000_0000_0000 is 4096, the same bit the fast path tests as decimal 4096.
                state |= 0b0001_0000_0000_0000;
                state_0_ = state;
                CommonPointerLibraries.writeMember(pointer, memberName, value, getDirectClass_, getMember_, write);
            }

            /**
             * Stateless; only the size and element messages use the isArray profile.
             */
            @Override
            public boolean hasArrayElements(Object receiver) {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return CommonPointerLibraries.hasArrayElements((LLVMPointerImpl) receiver);
            }

            /**
             * Fast path needs bit 0b0010_0000_0000_0000 (8192) and the isArray profile shared with
             * the element checks.
             */
            @Override
            public long getArraySize(Object receiver) throws UnsupportedMessageException {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                int state = state_0_;
                if ((state & 0b0010_0000_0000_0000) != 0) {
                    ConditionProfile isArrayNode = this.isArray;
                    if (isArrayNode != null) {
                        return CommonPointerLibraries.getArraySize(pointer, isArrayNode);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getArraySizeNode_AndSpecialize(pointer);
            }

            /**
             * Reuses isArray if an element check created it, otherwise creates it and publishes it
             * only while the field is null; then it adds 8192.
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
                        // null marks the shared profile as unset, so a null from create() is
                        // rejected instead of being stored.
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

            /**
             * Fast path needs bit 0b0100_0000_0000_0000 (16384) and the shared isArray profile.
             */
            @Override
            public boolean isArrayElementReadable(Object receiver, long index) {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                int state = state_0_;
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
             * Same shared-profile steps as getArraySize, recording 16384.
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

            /**
             * Fast path needs bit 0b1000_0000_0000_0000 (32768), the index-pointer node shared
             * with writeArrayElement, and this message's own read node.
             */
            @Override
            public Object readArrayElement(Object receiver, long index) throws UnsupportedMessageException, InvalidArrayIndexException {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                int state = state_0_;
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
             * Reuses or creates the shared index-pointer node, inserts a fresh read node and adds
             * 32768. Example: after writeArrayElement ran, getIndex is set, so only the read node
             * is new.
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
                // Written only while still null, so writeArrayElement keeps the index node it may
                // already use.
                if (getIndex == null) {
                    VarHandle.storeStoreFence();
                    getIndex = (getIndex_);
                }
                LLVMForeignReadNode read = (LLVMForeignReadNode) insert((LLVMForeignReadNode) LLVMForeignReadNodeGen.create());
                Objects.requireNonNull(read, "Specialization 'readArrayElement(LLVMPointerImpl, long, LLVMForeignGetIndexPointerNode, LLVMForeignReadNode)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.readArrayElementNode__readArrayElement_read_ = (read);
                state |= 0b1000_0000_0000_0000;
                state_0_ = state;
                return CommonPointerLibraries.readArrayElement(pointer, index, getIndex_, read);
            }

            /**
             * Fast path needs bit 0b0001_0000_0000_0000_0000 (65536, bit 16) and the shared
             * isArray profile.
             */
            public boolean isArrayElementModifiable(Object receiver, long index) {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                int state = state_0_;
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
             * Same shared-profile steps as the other array checks, recording 65536.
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
             * Stateless; only the modifiable check uses the isArray profile.
             */
            public boolean isArrayElementInsertable(Object receiver, long index) {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return CommonPointerLibraries.isArrayElementInsertable((LLVMPointerImpl) receiver, index);
            }

            /**
             * Fast path needs bit 0b0010_0000_0000_0000_0000 (131072, bit 17), the shared index
             * node and this message's own write node.
             */
            @Override
            public void writeArrayElement(Object receiver, long index, Object value) throws UnsupportedMessageException, UnsupportedTypeException, InvalidArrayIndexException {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                int state = state_0_;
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
             * Reuses or creates the index node shared with readArrayElement, inserts a new write
             * node, adds 131072 and then writes.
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
             * Both language messages are stateless and take their answer straight from
             * CommonPointerLibraries.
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

            /**
             * Fast path needs bit 0b0100_0000_0000_0000_0000 (262144, bit 18). It passes two
             * libraries: the wrapped object's interop library from the constructor and this
             * message's own dispatched library.
             */
            @Override
            public Object toDisplayString(Object receiver, boolean allowSideEffects) {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                int state = state_0_;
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
             * The object library is not created here because the constructor already made it; only
             * the second, dispatched library is new.
             */
            private String toDisplayStringNode_AndSpecialize(LLVMPointerImpl pointer, boolean allowSideEffects) {
                int state = state_0_;
                InteropLibrary objInteropNode_ = null;
                objInteropNode_ = this.receiverObjectInteropLibrary_;
                // createDispatched(3) dispatches on each value it is called with and caches up to
                // three receiver-specific libraries.
                InteropLibrary strInteropNode = (InteropLibrary) insert((InteropLibrary) INTEROP_LIBRARY_.createDispatched(3));
                Objects.requireNonNull(strInteropNode, "Specialization 'toDisplayString(LLVMPointerImpl, boolean, InteropLibrary, InteropLibrary)' cache 'strInterop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.toDisplayStringNode__toDisplayString_strInterop_ = (strInteropNode);
                state |= 0b0100_0000_0000_0000_0000;
                state_0_ = state;
                return ManagedPointerLibraries.toDisplayString(pointer, allowSideEffects, objInteropNode_, strInteropNode);
            }

            /**
             * Both meta-object messages are stateless and never specialize.
             */
            @Override
            public Object getMetaObject(Object receiver) throws UnsupportedMessageException {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return CommonPointerLibraries.getMetaObject((LLVMPointerImpl) receiver);
            }

            @Override
            public boolean hasMetaObject(Object receiver) {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return CommonPointerLibraries.hasMetaObject((LLVMPointerImpl) receiver);
            }

            /**
             * Two paths chosen by whether the wrapped object is foreign: doInternal (bit 0x80000)
             * for non-foreign objects, doForeign (bit 0x100000) with its hash node for foreign
             * ones. Example: with only 0x80000 set and a foreign object, the doInternal guard
             * fails, doForeign's bit is clear, so specialization adds 0x100000.
             */
            @Override
            public int identityHashCode(Object receiver) throws UnsupportedMessageException {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                int state_0 = this.state_0_;
                // 0x180000 is 0x80000 | 0x100000, both identityHashCode bits at once.
                if ((state_0 & 0x180000) != 0 /* is-active doInternal(LLVMPointerImpl, LLVMAsForeignLibrary) || doForeign(LLVMPointerImpl, LLVMAsForeignLibrary, ForeignIdentityHashNode) */) {
                    if ((state_0 & 0x80000) != 0 /* is-active doInternal(LLVMPointerImpl, LLVMAsForeignLibrary) */) {
                        LLVMAsForeignLibrary foreigns__ = this.receiverObjectLLVMAsForeignLibrary_;
                        // The guard is evaluated again on every call, because a set bit records
                        // only that the path is installed, not which kind of object this call
                        // holds.
                        if (!foreigns__.isForeign(pointer.object)) {
                            return ManagedPointerLibraries.IdentityHashCode.doInternal(pointer, foreigns__);
                        }
                    }
                    if ((state_0 & 0x100000) != 0 /* is-active doForeign(LLVMPointerImpl, LLVMAsForeignLibrary, ForeignIdentityHashNode) */) {
                        ManagedPointerLibraries.ForeignIdentityHashNode hashForeign__ = this.identityHashCode_foreign_hashForeign_;
                        if (hashForeign__ != null) {
                            LLVMAsForeignLibrary foreigns__1 = this.receiverObjectLLVMAsForeignLibrary_;
                            // Besides bit 0x100000, the hash node must be visible and the object
                            // must be foreign.
                            if (foreigns__1.isForeign(pointer.object)) {
                                return ManagedPointerLibraries.IdentityHashCode.doForeign(pointer, foreigns__1, hashForeign__);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return identityHashCodeAndSpecialize(pointer);
            }

            /**
             * Tests the two guards in the same order as the fast path. doInternal needs no node,
             * so its bit is set without a fence; doForeign inserts and publishes the hash node
             * first.
             */
            private int identityHashCodeAndSpecialize(LLVMPointerImpl pointer) {
                int state_0 = this.state_0_;
                LLVMAsForeignLibrary foreigns__ = null;
                foreigns__ = this.receiverObjectLLVMAsForeignLibrary_;
                if (!foreigns__.isForeign(pointer.object)) {
                    this.state_0_ = state_0 = state_0 | 0x80000 /* add-active-specialization-of doInternal(LLVMPointerImpl, LLVMAsForeignLibrary) */;
                    return ManagedPointerLibraries.IdentityHashCode.doInternal(pointer, foreigns__);
                }
                LLVMAsForeignLibrary foreigns_1 = null;
                foreigns_1 = this.receiverObjectLLVMAsForeignLibrary_;
                if (foreigns_1.isForeign(pointer.object)) {
                    ManagedPointerLibraries.ForeignIdentityHashNode hashForeign__ = this.insert((ManagedPointerLibrariesFactory.ForeignIdentityHashNodeGen.create()));
                    Objects.requireNonNull(hashForeign__, "Specialization 'doForeign(LLVMPointerImpl, LLVMAsForeignLibrary, ForeignIdentityHashNode)' cache 'hashForeign' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.identityHashCode_foreign_hashForeign_ = hashForeign__;
                    this.state_0_ = state_0 = state_0 | 0x100000 /* add-active-specialization-of doForeign(LLVMPointerImpl, LLVMAsForeignLibrary, ForeignIdentityHashNode) */;
                    return ManagedPointerLibraries.IdentityHashCode.doForeign(pointer, foreigns_1, hashForeign__);
                }
                // Reached only if neither isForeign guard holds for the wrapped object.
                throw new UnsupportedSpecializationException(this, new Node[] {null}, pointer);
            }

            /**
             * Stateless; the buffer accessors below each keep their own node and bit.
             */
            @Override
            public boolean hasBufferElements(Object receiver) {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return CommonPointerLibraries.hasBufferElements((LLVMPointerImpl) receiver);
            }

            /**
             * Fast path needs bit 0x200000 (bit 21) and the size node.
             */
            @Override
            public long getBufferSize(Object receiver) throws UnsupportedMessageException {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                int state_0 = this.state_0_;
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
             * Inserts the size node, publishes it and adds 0x200000 before asking for the size, so
             * a thrown UnsupportedMessageException leaves the path installed.
             */
            private long getBufferSizeNode_AndSpecialize(LLVMPointerImpl pointer) throws UnsupportedMessageException {
                int state_0 = this.state_0_;
                LLVMPolyglotNativeBufferInfo.GetBufferSize getSize__ = this.insert((LLVMPolyglotNativeBufferInfoFactory.GetBufferSizeNodeGen.create()));
                Objects.requireNonNull(getSize__, "Specialization 'getBufferSize(LLVMPointerImpl, GetBufferSize)' cache 'getSize' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.getBufferSizeNode__getBufferSize_getSize_ = getSize__;
                this.state_0_ = state_0 = state_0 | 0x200000 /* add-active-specialization-of getBufferSize(LLVMPointerImpl, GetBufferSize) */;
                return CommonPointerLibraries.getBufferSize(pointer, getSize__);
            }

            /**
             * Fast path needs bit 0x400000 (bit 22) and the byte read node; the offset goes
             * unchanged to CommonPointerLibraries.readBufferByte.
             */
            @Override
            public byte readBufferByte(Object receiver, long offset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                int state_0 = this.state_0_;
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
             * Installs the byte read node, sets 0x400000, then reads; an
             * InvalidBufferOffsetException from the read leaves the bit set.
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

            /**
             * Fast path needs bit 0x800000 (bit 23) and the byte write node.
             */
            @Override
            public void writeBufferByte(Object receiver, long offset, byte value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                int state_0 = this.state_0_;
                if ((state_0 & 0x800000) != 0 /* is-active writeBufferByte(LLVMPointerImpl, long, byte, LLVMPolyglotWriteBufferByteNode) */) {
                    LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferByteNode write__ = this.writeBufferByteNode__writeBufferByte_write_;
                    if (write__ != null) {
                        CommonPointerLibraries.writeBufferByte(pointer, offset, value, write__);
                        // Returns after the write so the call does not also reach specialization.
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                writeBufferByteNode_AndSpecialize(pointer, offset, value);
            }

            /**
             * Installs the byte write node and sets 0x800000 before writing.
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

            /**
             * Fast path needs bit 0x1000000 (bit 24); byteOrder and offset are passed through
             * untouched, and the read node does the decoding.
             */
            @Override
            public short readBufferShort(Object receiver, ByteOrder byteOrder, long offset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                int state_0 = this.state_0_;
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
             * Installs the short read node and sets 0x1000000, then reads.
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

            /**
             * Fast path needs bit 0x2000000 (bit 25) and the short write node.
             */
            @Override
            public void writeBufferShort(Object receiver, ByteOrder byteOrder, long offset, short value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                int state_0 = this.state_0_;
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
             * Installs the short write node and sets 0x2000000, then writes.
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

            /**
             * Fast path needs bit 0x4000000 (bit 26) and the int read node.
             */
            @Override
            public int readBufferInt(Object receiver, ByteOrder byteOrder, long offset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                int state_0 = this.state_0_;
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
             * Installs the int read node and sets 0x4000000, then reads.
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

            /**
             * Fast path needs bit 0x8000000 (bit 27) and the int write node.
             */
            @Override
            public void writeBufferInt(Object receiver, ByteOrder byteOrder, long offset, int value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                int state_0 = this.state_0_;
                if ((state_0 & 0x8000000) != 0 /* is-active writeBufferInt(LLVMPointerImpl, ByteOrder, long, int, LLVMPolyglotWriteBufferIntNode) */) {
                    LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferIntNode write__ = this.writeBufferIntNode__writeBufferInt_write_;
                    if (write__ != null) {
                        CommonPointerLibraries.writeBufferInt(pointer, byteOrder, offset, value, write__);
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                writeBufferIntNode_AndSpecialize(pointer, byteOrder, offset, value);
            }

            /**
             * Installs the int write node and sets 0x8000000, then writes; insert is inherited, so
             * calling it through super is the same call as through this.
             */
            private void writeBufferIntNode_AndSpecialize(LLVMPointerImpl pointer, ByteOrder byteOrder, long byteOffset, int value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                int state_0 = this.state_0_;
                LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferIntNode writeNode_ = super.insert((LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferIntNodeGen.create()));
                Objects.requireNonNull(writeNode_, "Specialization 'writeBufferInt(LLVMPointerImpl, ByteOrder, long, int, LLVMPolyglotWriteBufferIntNode)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.writeBufferIntNode__writeBufferInt_write_ = writeNode_;
                state_0 = state_0 | 0x8000000;
                this.state_0_ = state_0;
                CommonPointerLibraries.writeBufferInt(pointer, byteOrder, byteOffset, value, writeNode_);
            }

            /**
             * Fast path needs bit 0x10000000 (bit 28) and the long read node.
             */
            @Override
            public long readBufferLong(Object pointerObj, ByteOrder byteOrder, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert dynamicDispatch_.accepts(pointerObj) && (dynamicDispatch_.dispatch(pointerObj)) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) pointerObj;
                int state_0 = this.state_0_;
                if ((state_0 & 0x10000000) != 0 /* is-active readBufferLong(LLVMPointerImpl, ByteOrder, long, LLVMPolyglotReadBufferLongNode) */) {
                    LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferLongNode readNode = this.readBufferLongNode__readBufferLong_read_;
                    if (readNode != null) {
                        return CommonPointerLibraries.readBufferLong(pointer, byteOrder, byteOffset, readNode);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return readBufferLongNode_AndSpecialize(pointer, byteOrder, byteOffset);
            }

            /**
             * Installs the long read node and sets 0x10000000, then reads.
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

            /**
             * Fast path needs bit 0x20000000 (bit 29) and the long write node.
             */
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

            /**
             * Installs the long write node and sets 0x20000000, then writes.
             */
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

            /**
             * Fast path needs bit 0x40000000 (bit 30) and the float read node.
             */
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

            /**
             * Installs the float read node and sets 0x40000000, then reads.
             */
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

            /**
             * Fast path needs bit 0x80000000 (bit 31), the last bit of state_0_, and the float
             * write node.
             */
            @Override
            public void writeBufferFloat(Object pointerObj, ByteOrder byteOrder, long byteOffset, float value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert dynamicDispatch_.accepts(pointerObj) && (dynamicDispatch_.dispatch(pointerObj)) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) pointerObj;
                int state_0 = this.state_0_;
                // As an int literal 0x80000000 is Integer.MIN_VALUE, the sign bit. The AND still
                // isolates bit 31, and the test is != 0 rather than > 0, so the negative result
                // counts as set.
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

            /**
             * Installs the float write node and ORs in 0x80000000, after which every bit of
             * state_0_ has an owner.
             */
            private void writeBufferFloatNode_AndSpecialize(LLVMPointerImpl pointer, ByteOrder byteOrder, long byteOffset, float value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                int state_0 = this.state_0_;
                LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferFloatNode writeNode = super.insert((LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferFloatNodeGen.create()));
                Objects.requireNonNull(writeNode, "Specialization 'writeBufferFloat(LLVMPointerImpl, ByteOrder, long, float, LLVMPolyglotWriteBufferFloatNode)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.writeBufferFloatNode__writeBufferFloat_write_ = writeNode;
                state_0 = state_0 | 0x80000000;
                this.state_0_ = state_0;
                CommonPointerLibraries.writeBufferFloat(pointer, byteOrder, byteOffset, value, writeNode);
            }

            /**
             * The first message to use state_1_: fast path needs its bit 0b1 and the double read
             * node.
             */
            @Override
            public double readBufferDouble(Object pointerObj, ByteOrder byteOrder, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert dynamicDispatch_.accepts(pointerObj) && (dynamicDispatch_.dispatch(pointerObj)) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) pointerObj;
                // Reads state_1_, not state_0_, because state_0_ has no free bit left.
                int state_1 = this.state_1_;
                if ((state_1 & 0b1) != 0 /* is-active readBufferDouble(LLVMPointerImpl, ByteOrder, long, LLVMPolyglotReadBufferDoubleNode) */) {
                    LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferDoubleNode readNode = this.readBufferDoubleNode__readBufferDouble_read_;
                    if (readNode != null) {
                        return CommonPointerLibraries.readBufferDouble(pointer, byteOrder, byteOffset, readNode);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return readBufferDoubleNode_AndSpecialize(pointer, byteOrder, byteOffset);
            }

            /**
             * Installs the double read node and sets 0b1 in state_1_, then reads.
             */
            private double readBufferDoubleNode_AndSpecialize(LLVMPointerImpl pointer, ByteOrder byteOrder, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                int state_1 = this.state_1_;
                LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferDoubleNode readNode = super.insert((LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferDoubleNodeGen.create()));
                Objects.requireNonNull(readNode, "Specialization 'readBufferDouble(LLVMPointerImpl, ByteOrder, long, LLVMPolyglotReadBufferDoubleNode)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                this.readBufferDoubleNode__readBufferDouble_read_ = readNode;
                state_1 = state_1 | 0b1;
                this.state_1_ = state_1;
                return CommonPointerLibraries.readBufferDouble(pointer, byteOrder, byteOffset, readNode);
            }

            /**
             * Fast path needs bit 0b10 of state_1_ and the double write node.
             */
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

            /**
             * Installs the double write node and sets 0b10 in state_1_, then writes.
             */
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

            /**
             * Fast path needs bit 0b100 of state_1_ and the writability node.
             */
            @Override
            public boolean isBufferWritable(Object pointerObj) throws UnsupportedMessageException {
                assert dynamicDispatch_.accepts(pointerObj) && (dynamicDispatch_.dispatch(pointerObj)) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) pointerObj;
                int state_1 = this.state_1_;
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
             * Installs the writability node and sets 0b100 in state_1_ before asking, so a thrown
             * UnsupportedMessageException leaves the bit set.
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
             * Stateless: it reuses the wrapped object's interop library from the constructor, so
             * no bit or new node is needed.
             */
            @Override
            public boolean isNull(Object pointerObj) {
                assert dynamicDispatch_.accepts(pointerObj) && (dynamicDispatch_.dispatch(pointerObj)) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) pointerObj;
                InteropLibrary interop = this.receiverObjectInteropLibrary_;
                return ManagedPointerLibraries.isNull(pointer, interop);
            }


            /**
             * Same as isNull: it is answered with the object library built in the constructor.
             */
            @Override
            public boolean isExecutable(Object pointerObj) {
                assert dynamicDispatch_.accepts(pointerObj) && (dynamicDispatch_.dispatch(pointerObj)) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl pointer = (LLVMPointerImpl) pointerObj;
                InteropLibrary interop = this.receiverObjectInteropLibrary_;
                return ManagedPointerLibraries.isExecutable(pointer, interop);
            }

            /**
             * The arguments array goes unchanged to ManagedPointerLibraries.execute together with
             * the wrapped object's interop library.
             */
            @Override
            public Object execute(Object arg0Value_, Object... arg1Value) throws UnsupportedTypeException, ArityException, UnsupportedMessageException {
                assert dynamicDispatch_.accepts(arg0Value_) && dynamicDispatch_.dispatch(arg0Value_) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                InteropLibrary interop__ = this.receiverObjectInteropLibrary_;
                return ManagedPointerLibraries.execute(arg0Value, arg1Value, interop__);
            }

            /**
             * Uses the native library built for the wrapped object; accepts ensures a later
             * receiver's object fits it.
             */
            @Override
            public boolean isPointer(Object arg0Value_) {
                assert dynamicDispatch_.accepts(arg0Value_) && dynamicDispatch_.dispatch(arg0Value_) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                LLVMNativeLibrary natives__ = this.receiverObjectLLVMNativeLibrary_;
                return ManagedPointerLibraries.isPointer(arg0Value, natives__);
            }

            /**
             * Same native library as isPointer; an UnsupportedMessageException comes from
             * ManagedPointerLibraries.asPointer.
             */
            @Override
            public long asPointer(Object arg0Value_) throws UnsupportedMessageException {
                assert dynamicDispatch_.accepts(arg0Value_) && dynamicDispatch_.dispatch(arg0Value_) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                LLVMNativeLibrary natives__ = this.receiverObjectLLVMNativeLibrary_;
                return ManagedPointerLibraries.asPointer(arg0Value, natives__);
            }

            /**
             * Hands the wrapped object's interop library to ManagedPointerLibraries.toNative;
             * nothing is returned.
             */
            @Override
            public void toNative(Object arg0Value_) {
                assert dynamicDispatch_.accepts(arg0Value_) && dynamicDispatch_.dispatch(arg0Value_) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                InteropLibrary interop__ = this.receiverObjectInteropLibrary_;
                ManagedPointerLibraries.toNative(arg0Value, interop__);
            }
        }

        /**
         * InteropLibrary with no specialization state: every message fetches uncached helpers at
         * call time and runs behind TruffleBoundary, so compiled callers call it instead of
         * inlining it. It cannot be adopted into a tree and reports MEGAMORPHIC.
         */
        @GeneratedBy(ManagedPointerLibraries.class)
        @DenyReplace
        private static final class Uncached extends InteropLibrary {
            /**
             * Assigned directly without insert, which fits a node that isAdoptable reports as not
             * adoptable.
             */
            @Child private DynamicDispatchLibrary dynamicDispatch_;

            protected Uncached(Object receiver) {
                // Uncached dispatch library for the receiver; it is the only state this variant
                // keeps.
                this.dynamicDispatch_ = (DynamicDispatchLibrary) DYNAMIC_DISPATCH_LIBRARY_.getUncached(receiver);
            }

            /**
             * Checks dispatch only. Unlike Cached it holds no libraries tied to one wrapped
             * object, so any receiver that dispatches here is accepted.
             */
            @TruffleBoundary
            @Override
            public boolean accepts(Object receiver) {
                return dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class;
            }

            /**
             * false keeps this instance out of any AST, so it can be used from any caller.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

            /**
             * MEGAMORPHIC, since the instance is meant to serve any accepted receiver without
             * specializing.
             */
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Picks the path the same way as the cached specialization: a pointer second value is
             * compared with the uncached equality operation, and anything else goes to doOther.
             */
            @TruffleBoundary
            public TriState isIdenticalOrUndefined(Object arg0Value_, Object arg1Value) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                if (arg1Value instanceof LLVMPointerImpl) {
                    LLVMPointerImpl arg1Value_ = (LLVMPointerImpl) arg1Value;
                    return CommonPointerLibraries.IsIdenticalOrUndefined.doPointer(arg0Value, arg1Value_, LLVMAddressEqualsNodeGen.OperationNodeGen.getUncached());
                }

                return CommonPointerLibraries.IsIdenticalOrUndefined.doOther(arg0Value, arg1Value);

            }

            /**
             * The date, time and time-zone checks need no helper, matching the cached variant.
             */
            @TruffleBoundary
            @Override
            public boolean isDate(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.isDate((LLVMPointerImpl) receiver);
            }

            /**
             * Uses the uncached date node on every call instead of a stored one.
             */
            @TruffleBoundary
            @Override
            public LocalDate asDate(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.asDate(arg0Value, LLVMPolyglotAsDateTimeNodeFactory.LLVMPolyglotAsDateNodeGen.getUncached());
            }

            @TruffleBoundary
            @Override
            public boolean isTime(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.isTime((LLVMPointerImpl) receiver);
            }

            @TruffleBoundary
            @Override
            public LocalTime asTime(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.asTime(arg0Value, LLVMPolyglotAsDateTimeNodeFactory.LLVMPolyglotAsTimeNodeGen.getUncached());
            }

            @TruffleBoundary
            @Override
            public boolean isTimeZone(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.isTimeZone((LLVMPointerImpl) receiver);
            }

            @TruffleBoundary
            @Override
            public ZoneId asTimeZone(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.asTimeZone(arg0Value, LLVMPolyglotAsDateTimeNodeFactory.LLVMPolyglotAsTimeZoneNodeGen.getUncached());
            }

            /**
             * The instant conversion likewise takes its node from getUncached on every call.
             */
            @TruffleBoundary
            @Override
            public Instant asInstant(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.asInstant(arg0Value, LLVMPolyglotAsDateTimeNodeFactory.LLVMPolyglotAsInstantNodeGen.getUncached());
            }

            /**
             * Stateless as in the cached variant.
             */
            @TruffleBoundary
            @Override
            public boolean hasMembers(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.hasMembers((LLVMPointerImpl) receiver);
            }

            /**
             * ConditionProfile.getUncached() takes the place of the shared isObject profile the
             * cached variant keeps.
             */
            @TruffleBoundary
            @Override
            public Object getMembers(Object arg0Value_, boolean arg1Value) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.getMembers(arg0Value, arg1Value, ConditionProfile.getUncached());
            }

            @TruffleBoundary
            @Override
            public boolean isMemberReadable(Object arg0Value_, String arg1Value) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.isMemberReadable(arg0Value, arg1Value, ConditionProfile.getUncached());
            }

            /**
             * Passes uncached versions of the three helpers readMember needs: class-chain
             * resolver, member-pointer node and read node.
             */
            @TruffleBoundary
            @Override
            public Object readMember(Object arg0Value_, String arg1Value) throws UnsupportedMessageException, UnknownIdentifierException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.readMember(arg0Value, arg1Value, LLVMResolveForeignClassChainNodeGen.getUncached(), LLVMForeignGetMemberPointerNodeGen.getUncached(),
                                LLVMForeignReadNodeGen.getUncached());
            }

            @TruffleBoundary
            public boolean isMemberModifiable(Object arg0Value_, String arg1Value) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.isMemberModifiable(arg0Value, arg1Value, ConditionProfile.getUncached());
            }

            /**
             * INTEROP_LIBRARY_.getUncached() without an argument yields a generic uncached interop
             * library that dispatches on each value it is given, in place of the cached dispatched
             * library.
             */
            @TruffleBoundary
            @Override
            public boolean isMemberInvocable(Object arg0Value_, String arg1Value) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.isMemberInvocable(arg0Value, arg1Value, (InteropLibrary) INTEROP_LIBRARY_.getUncached());
            }

            /**
             * Uses the uncached invoke node directly; no holder node is needed without adoption.
             */
            @TruffleBoundary
            @Override
            public Object invokeMember(Object arg0Value_, String arg1Value, Object... arg2Value) throws UnsupportedMessageException, ArityException, UnknownIdentifierException,
                            UnsupportedTypeException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.invokeMember(arg0Value, arg1Value, arg2Value, LLVMInteropInvokeNodeGen.getUncached());
            }

            @TruffleBoundary
            public boolean isMemberInsertable(Object receiver, String member) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.isMemberInsertable((LLVMPointerImpl) receiver, member);
            }

            /**
             * Uncached class-chain resolver, member-pointer node and write node, mirroring the
             * cached writeMember.
             */
            @TruffleBoundary
            @Override
            public void writeMember(Object arg0Value_, String arg1Value, Object arg2Value) throws UnsupportedMessageException, UnknownIdentifierException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                CommonPointerLibraries.writeMember(arg0Value, arg1Value, arg2Value, LLVMResolveForeignClassChainNodeGen.getUncached(), LLVMForeignGetMemberPointerNodeGen.getUncached(),
                                LLVMForeignWriteNodeGen.getUncached());
            }

            @TruffleBoundary
            @Override
            public boolean hasArrayElements(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.hasArrayElements((LLVMPointerImpl) receiver);
            }

            /**
             * The uncached profile replaces the shared isArray profile here and in the two element
             * checks below.
             */
            @TruffleBoundary
            @Override
            public long getArraySize(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.getArraySize(arg0Value, ConditionProfile.getUncached());
            }

            @TruffleBoundary
            @Override
            public boolean isArrayElementReadable(Object arg0Value_, long arg1Value) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.isArrayElementReadable(arg0Value, arg1Value, ConditionProfile.getUncached());
            }

            /**
             * Uncached index-pointer and read nodes take the place of the cached pair.
             */
            @TruffleBoundary
            @Override
            public Object readArrayElement(Object arg0Value_, long arg1Value) throws UnsupportedMessageException, InvalidArrayIndexException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.readArrayElement(arg0Value, arg1Value, LLVMForeignGetIndexPointerNodeGen.getUncached(), LLVMForeignReadNodeGen.getUncached());
            }

            @TruffleBoundary
            public boolean isArrayElementModifiable(Object arg0Value_, long arg1Value) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.isArrayElementModifiable(arg0Value, arg1Value, ConditionProfile.getUncached());
            }

            @TruffleBoundary
            public boolean isArrayElementInsertable(Object receiver, long index) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.isArrayElementInsertable((LLVMPointerImpl) receiver, index);
            }

            /**
             * Uncached index-pointer and write nodes take the place of the cached pair.
             */
            @TruffleBoundary
            @Override
            public void writeArrayElement(Object arg0Value_, long arg1Value, Object arg2Value) throws UnsupportedMessageException, InvalidArrayIndexException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                CommonPointerLibraries.writeArrayElement(arg0Value, arg1Value, arg2Value, LLVMForeignGetIndexPointerNodeGen.getUncached(), LLVMForeignWriteNodeGen.getUncached());
            }

            @TruffleBoundary
            public boolean hasLanguage(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.hasLanguage((LLVMPointerImpl) receiver);
            }

            @TruffleBoundary
            public Class<? extends TruffleLanguage<?>> getLanguage(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.getLanguage((LLVMPointerImpl) receiver);
            }

            /**
             * Like the cached variant it needs two libraries; here the object library is fetched
             * for arg0Value.object on each call and the second is the generic uncached one.
             */
            @TruffleBoundary
            @Override
            public Object toDisplayString(Object arg0Value_, boolean arg1Value) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return ManagedPointerLibraries.toDisplayString(arg0Value, arg1Value, (InteropLibrary) INTEROP_LIBRARY_.getUncached(arg0Value.object), (InteropLibrary) INTEROP_LIBRARY_.getUncached());
            }

            @TruffleBoundary
            @Override
            public Object getMetaObject(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.getMetaObject((LLVMPointerImpl) receiver);
            }

            @TruffleBoundary
            @Override
            public boolean hasMetaObject(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.hasMetaObject((LLVMPointerImpl) receiver);
            }

            /**
             * Chooses between the internal and foreign paths by the same guard order as the cached
             * specialization, fetching the uncached as-foreign library for the wrapped object up
             * to four times in one call.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public int identityHashCode(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                if (!ManagedPointerLibrariesGen.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached(pointer.object).isForeign(pointer.object)) {
                    return ManagedPointerLibraries.IdentityHashCode.doInternal(pointer, ManagedPointerLibrariesGen.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached(pointer.object));
                }
                if (ManagedPointerLibrariesGen.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached(pointer.object).isForeign(pointer.object)) {
                    return ManagedPointerLibraries.IdentityHashCode.doForeign(pointer, ManagedPointerLibrariesGen.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached(pointer.object),
                                    ManagedPointerLibrariesFactory.ForeignIdentityHashNodeGen.getUncached());
                }
                // Reached only if neither isForeign guard holds.
                throw new UnsupportedSpecializationException(this, new Node[]{null}, pointer);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean hasBufferElements(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.hasBufferElements((LLVMPointerImpl) receiver);
            }

            /**
             * Each buffer message below passes the uncached version of the node its cached
             * counterpart keeps.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public long getBufferSize(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.getBufferSize(pointer, LLVMPolyglotNativeBufferInfoFactory.GetBufferSizeNodeGen.getUncached());
            }

            /**
             * Byte access needs no byte order; the multi-byte accessors below pass the given order
             * through.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public byte readBufferByte(Object receiver, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.readBufferByte(pointer, byteOffset, LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferByteNodeGen.getUncached());
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void writeBufferByte(Object receiver, long byteOffset, byte value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                CommonPointerLibraries.writeBufferByte(pointer, byteOffset, value, LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferByteNodeGen.getUncached());
            }

            /**
             * order and byteOffset are forwarded unchanged; here and in the wider accessors below,
             * decoding is done by the uncached read node.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public short readBufferShort(Object receiver, ByteOrder order, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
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

            /**
             * Long, float and double accessors follow the same pattern as the short and int ones.
             */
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

            /**
             * Writability comes from the uncached writability node on each call.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isBufferWritable(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.isBufferWritable(pointer, LLVMPolyglotNativeBufferInfoFactory.IsBufferWritableNodeGen.getUncached());
            }

            /**
             * Fetches the uncached interop library of the wrapped object, which the cached variant
             * holds from its constructor; isExecutable, execute and toNative do the same.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isNull(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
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
                return ManagedPointerLibraries.execute(pointer, arguments, ManagedPointerLibrariesGen.INTEROP_LIBRARY_.getUncached(pointer.object));
            }

            /**
             * Fetches the uncached native library of the wrapped object; asPointer does the same.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isPointer(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                return ManagedPointerLibraries.isPointer(pointer, ManagedPointerLibrariesGen.L_L_V_M_NATIVE_LIBRARY_.getUncached(pointer.object));
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public long asPointer(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                return ManagedPointerLibraries.asPointer(pointer, ManagedPointerLibrariesGen.L_L_V_M_NATIVE_LIBRARY_.getUncached(pointer.object));
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public void toNative(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                ManagedPointerLibraries.toNative(pointer, ManagedPointerLibrariesGen.INTEROP_LIBRARY_.getUncached(pointer.object));
            }

        }
    }

    /**
     * LLVMAsForeignLibrary export for LLVMPointerImpl. Both variants take the as-foreign library
     * of the wrapped object and pass it, with the pointer, to ManagedPointerLibraries.isForeign or
     * asForeign.
     */
    @GeneratedBy(ManagedPointerLibraries.class)
    private static final class LLVMAsForeignLibraryExports extends LibraryExport<LLVMAsForeignLibrary> {

        /**
         * Same flags and priority as the interop export.
         */
        private LLVMAsForeignLibraryExports() {
            super(LLVMAsForeignLibrary.class, LLVMPointerImpl.class, false, false, 0);
        }

        @Override
        protected LLVMAsForeignLibrary createUncached(Object receiver) {
            assert receiver instanceof LLVMPointerImpl;
            LLVMAsForeignLibrary uncached = new Uncached(receiver);
            return uncached;
        }

        /**
         * Unlike the interop export there is no assertion-free path here: the Cached constructor
         * casts the receiver at once.
         */
        @Override
        protected LLVMAsForeignLibrary createCached(Object receiver) {
            assert receiver instanceof LLVMPointerImpl;
            LLVMAsForeignLibrary cached = new Cached(receiver);
            return cached;
        }

        /**
         * Holds one as-foreign library bound to the wrapped object of the first receiver; there is
         * no specialization state.
         */
        @GeneratedBy(ManagedPointerLibraries.class)
        private static final class Cached extends LLVMAsForeignLibrary {

            /**
             * Created for castReceiver.object; accepts rejects receivers whose object it does not
             * accept.
             */
            @Node.Child private LLVMAsForeignLibrary receiverObjectLLVMAsForeignLibrary_;
            @Node.Child private DynamicDispatchLibrary dynamicDispatch_;

            /**
             * The object library is created for the wrapped object, while the dispatch library is
             * created for the whole receiver and adopted through insert.
             */
            protected Cached(Object receiver) {
                LLVMPointerImpl castReceiver = (LLVMPointerImpl) receiver;
                this.receiverObjectLLVMAsForeignLibrary_ = ManagedPointerLibrariesGen.L_L_V_M_AS_FOREIGN_LIBRARY_.create(castReceiver.object);
                this.dynamicDispatch_ = insert(ManagedPointerLibrariesGen.DYNAMIC_DISPATCH_LIBRARY_.create(castReceiver));
            }

            @Override
            public boolean accepts(Object receiver) {
                // the receiver must dispatch here and its wrapped object must fit the cached library
                if (this.dynamicDispatch_.accepts(receiver) && this.dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class) {
                    // The cast relies on the dispatch check in the enclosing condition having
                    // passed.
                    LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                    if (!(this.receiverObjectLLVMAsForeignLibrary_.accepts(pointer.object))) {
                        return false;
                    }
                    return true;
                } else {
                    return false;
                }
            }

            /**
             * Delegates the decision to ManagedPointerLibraries.isForeign with the library bound
             * to the wrapped object.
             */
            @Override
            public boolean isForeign(Object receiver) {
                assert this.dynamicDispatch_.accepts(receiver) && this.dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                LLVMAsForeignLibrary foreignLibrary = this.receiverObjectLLVMAsForeignLibrary_;
                return ManagedPointerLibraries.isForeign(pointer, foreignLibrary);
            }

            /**
             * Delegates to ManagedPointerLibraries.asForeign with the same object library.
             */
            @Override
            public Object asForeign(Object receiver) {
                assert this.dynamicDispatch_.accepts(receiver) && this.dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                LLVMAsForeignLibrary foreignLibrary = this.receiverObjectLLVMAsForeignLibrary_;
                return ManagedPointerLibraries.asForeign(pointer, foreignLibrary);
            }

            /**
             * Always MONOMORPHIC, because this variant keeps no state that could make it
             * polymorphic.
             */
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

        }
        /**
         * Uncached as-foreign variant: not adoptable, MEGAMORPHIC, and it fetches the uncached
         * object library on every call.
         */
        @GeneratedBy(ManagedPointerLibraries.class)
        @DenyReplace
        private static final class Uncached extends LLVMAsForeignLibrary {

            @Node.Child private DynamicDispatchLibrary dynamicDispatch_;

            /**
             * Takes the uncached dispatch library and assigns it without insert.
             */
            protected Uncached(Object receiver) {
                this.dynamicDispatch_ = ManagedPointerLibrariesGen.DYNAMIC_DISPATCH_LIBRARY_.getUncached(receiver);
            }

            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean accepts(Object receiver) {
                return this.dynamicDispatch_.accepts(receiver) && this.dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Looks up the uncached as-foreign library for pointer.object on every call.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public boolean isForeign(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                return ManagedPointerLibraries.isForeign(pointer, ManagedPointerLibrariesGen.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached(pointer.object));
            }

            /**
             * Same per-call lookup as isForeign before handing off to
             * ManagedPointerLibraries.asForeign.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public Object asForeign(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl pointer = (LLVMPointerImpl) receiver;
                return ManagedPointerLibraries.asForeign(pointer, ManagedPointerLibrariesGen.L_L_V_M_AS_FOREIGN_LIBRARY_.getUncached(pointer.object));
            }

        }
    }

    /**
     * Provider for the managed write library. ensureRegistered calls init(), which initializes the
     * outer class and so runs the static register block; getLibraryClassName names the library it
     * covers.
     */
    @GeneratedBy(ManagedPointerLibraries.class)
    public static final class LLVMManagedWriteLibraryEagerProvider implements EagerExportProvider {

        @Override
        public void ensureRegistered() {
            // The call has no body to run; its effect is the class initialization it triggers.
            init();
        }

        @Override
        public String getLibraryClassName() {
            // The fully qualified name of the imported LLVMManagedWriteLibrary class.
            return "com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedWriteLibrary";
        }
    }

    /**
     * Export of the managed write library. It uses no helper nodes and no state: both variants
     * cast the receiver and forward each write, offset and value unchanged, to
     * CommonPointerLibraries.
     */
    @GeneratedBy(ManagedPointerLibraries.class)
    private static final class LLVMManagedWriteLibraryExports extends LibraryExport<LLVMManagedWriteLibrary> {

        private LLVMManagedWriteLibraryExports() {
            // Passes true and priority 1, where the interop and as-foreign exports pass false and
            // 0; the read export passes true and 2.
            super(LLVMManagedWriteLibrary.class, LLVMPointerImpl.class, false, true, 1);
        }

        @Override
        protected LLVMManagedWriteLibrary createUncached(Object receiver) {
            assert receiver instanceof LLVMPointerImpl;
            LLVMManagedWriteLibrary uncached = new Uncached(receiver);
            return uncached;
        }

        @Override
        protected LLVMManagedWriteLibrary createCached(Object receiver) {
            // The assertion also admits a LibraryExport as receiver, and Cached does not cast its
            // receiver, so building it does not require a pointer.
            assert (receiver instanceof LLVMPointerImpl) ||
                            (receiver instanceof LibraryExport<?>);
            return new Cached(receiver);
        }

        /**
         * Keeps only the dispatch library; nothing depends on the wrapped object, so accepts
         * checks dispatch alone.
         */
        @GeneratedBy(ManagedPointerLibraries.class)
        private static final class Cached extends LLVMManagedWriteLibrary {

            @Node.Child private DynamicDispatchLibrary dynamicDispatch_;

            /**
             * Builds the dispatch library for whatever receiver it was given and adopts it through
             * insert.
             */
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

            /**
             * Every method of this variant checks the receiver only with an assertion, so without
             * -ea a wrong receiver fails at the cast.
             */
            @Override
            public boolean isWritable(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.isWritable(((LLVMPointerImpl) (receiver)));
            }

            /**
             * The fixed-size writes below differ only in value type; offset interpretation is left
             * to CommonPointerLibraries.
             */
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

            /**
             * Takes the value as Object, unlike writeI64, and leaves handling it to
             * CommonPointerLibraries.writeGenericI64.
             */
            @Override
            public void writeGenericI64(Object receiver, long offset, Object value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                CommonPointerLibraries.writeGenericI64(((LLVMPointerImpl) (receiver)), offset, value);
            }

            @Override
            public void writeDouble(Object receiver, long offset, double value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                CommonPointerLibraries.writeDouble(((LLVMPointerImpl) (receiver)), offset, value);
            }

            /**
             * Writes an LLVMPointer value through CommonPointerLibraries.writePointer.
             */
            @Override
            public void writePointer(Object receiver, long offset, LLVMPointer value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                CommonPointerLibraries.writePointer(((LLVMPointerImpl) (receiver)), offset, value);
            }

        }

        /**
         * Uncached write variant: same forwarding as Cached, but not adoptable, MEGAMORPHIC, and
         * each method runs behind TruffleBoundary.
         */
        @GeneratedBy(ManagedPointerLibraries.class)
        @DenyReplace
        private static final class Uncached extends LLVMManagedWriteLibrary {

            @Node.Child private DynamicDispatchLibrary dynamicDispatch_;

            /**
             * Assigned without insert, matching the false returned by isAdoptable.
             */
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

            /**
             * false keeps this instance out of any AST.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

            /**
             * MEGAMORPHIC because one instance serves every accepted receiver.
             */
            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Each write below runs behind TruffleBoundary, so compiled callers call it rather
             * than inline it.
             */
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

    /**
     * Provider for the managed read library, built like the write provider: ensureRegistered
     * triggers class initialization through init().
     */
    @GeneratedBy(ManagedPointerLibraries.class)
    public static final class LLVMManagedReadLibraryEagerProvider implements EagerExportProvider {

        @Override
        public void ensureRegistered() {
            // As in the write provider, the effect of this call is the class initialization of
            // ManagedPointerLibrariesGen.
            init();
        }

        @Override
        public String getLibraryClassName() {
            // The fully qualified name of the imported LLVMManagedReadLibrary class.
            return "com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedReadLibrary";
        }
    }

    /**
     * Export of the managed read library: no helper nodes or state, each read forwarded with the
     * receiver cast to LLVMPointerImpl.
     */
    @GeneratedBy(ManagedPointerLibraries.class)
    private static final class LLVMManagedReadLibraryExports extends LibraryExport<LLVMManagedReadLibrary> {

        private LLVMManagedReadLibraryExports() {
            // Passes true with priority 2, against priority 1 for the write export.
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
            // As with the write export, a LibraryExport receiver is also admitted, and Cached does
            // not cast it.
            assert (receiver instanceof LLVMPointerImpl) ||
                            (receiver instanceof LibraryExport<?>);
            return new Cached(receiver);
        }

        /**
         * Keeps only the dispatch library; accepts does not look at the wrapped object.
         */
        @GeneratedBy(ManagedPointerLibraries.class)
        private static final class Cached extends LLVMManagedReadLibrary {

            @Node.Child private DynamicDispatchLibrary dynamicDispatch_;

            /**
             * Creates the dispatch library for the receiver as given and adopts it through insert.
             */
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

            /**
             * Receiver checks are assertions only; the cast inside each read is what fails for a
             * wrong receiver when assertions are off.
             */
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
             * Declares UnexpectedResultException and passes any such exception from
             * CommonPointerLibraries.readI64 straight to the caller; readGenericI64 is the variant
             * that returns Object.
             */
            @Override
            public long readI64(Object receiver, long offset) throws UnexpectedResultException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.readI64(((LLVMPointerImpl) (receiver)), offset);
            }

            @Override
            public double readDouble(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.readDouble(((LLVMPointerImpl) (receiver)), offset);
            }

            /**
             * Returns the LLVMPointer that CommonPointerLibraries.readPointer reads at the offset.
             */
            @Override
            public LLVMPointer readPointer(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.readPointer(((LLVMPointerImpl) (receiver)), offset);
            }

            /**
             * Returns Object, so it can carry whatever CommonPointerLibraries.readGenericI64
             * produces for that offset.
             */
            @Override
            public Object readGenericI64(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.readGenericI64(((LLVMPointerImpl) (receiver)), offset);
            }

        }

        /**
         * Uncached read variant: not adoptable, MEGAMORPHIC, and each read runs behind
         * TruffleBoundary.
         */
        @GeneratedBy(ManagedPointerLibraries.class)
        @DenyReplace
        private static final class Uncached extends LLVMManagedReadLibrary {

            @Node.Child private DynamicDispatchLibrary dynamicDispatch_;

            protected Uncached(Object receiver) {
                // Assigned without insert, since this node is never adopted.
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

            /**
             * The reads below mirror Cached one for one, adding only the TruffleBoundary.
             */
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
             * Passes UnexpectedResultException through unchanged, as the cached readI64 does.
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

            /**
             * Same Object-returning read as in Cached, behind a TruffleBoundary.
             */
            @Override
            @CompilerDirectives.TruffleBoundary
            public Object readGenericI64(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.readGenericI64(((LLVMPointerImpl) (receiver)), offset);
            }

        }
    }
}

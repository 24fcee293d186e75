/*
 * Makes LLVMPointerImpl receivers answer three Truffle libraries: InteropLibrary,
 * LLVMManagedWriteLibrary and LLVMManagedReadLibrary. When the outer class initializes, it
 * registers one LibraryExport per library. Each export returns either a Cached node, which is
 * adopted into a tree and specializes lazily, or an Uncached instance, which runs every message
 * behind a Truffle boundary with the uncached form of each helper node. Every message casts the
 * receiver to LLVMPointerImpl and forwards to a static method of CommonPointerLibraries, together
 * with any helper nodes that method takes. In the cached interop node, the int state_0_ keeps one
 * bit per installed specialization: the first call of a message takes a slow path that creates its
 * helper, publishes it and then sets the bit. The two eager providers only force class
 * initialization, so the registration runs before those libraries are looked up.
 */
package com.oracle.truffle.llvm.runtime.pointer;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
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
import com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedReadLibrary;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedWriteLibrary;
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
 * Holds the three export classes and the two eager providers. Its constructor is private, so no
 * instance of it ever exists; the static initializer does the registration.
 */
@GeneratedBy(CommonPointerLibraries.class)
public final class CommonPointerLibrariesGen {

    /**
     * Resolved once when the class initializes. Each Cached export creates and inserts its own
     * dispatch node from this factory, while each Uncached export takes the factory's shared
     * uncached instance.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY_ = LibraryFactory.resolve(DynamicDispatchLibrary.class);
    /**
     * Used only by isMemberInvocable. The cached path asks it for a dispatched library with a
     * limit of 5; the uncached path asks for its uncached library.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    static {
        // Runs during class initialization of CommonPointerLibrariesGen and registers all three
        // exports under CommonPointerLibraries in one call. Because registration lives here,
        // touching this class in any way is enough to make the exports known, which is what init()
        // and the providers rely on.
        LibraryExport.register(CommonPointerLibraries.class, new LibraryExport[]{new InteropLibraryExports(), new LLVMManagedWriteLibraryExports(), new LLVMManagedReadLibraryExports()});
    }

    private CommonPointerLibrariesGen() {
    }

    /**
     * The empty body is enough: calling any static method of this class triggers its class
     * initialization. That runs the static block above, so the eager providers reach registration
     * through this call alone.
     */
    private static void init() {
    }

    /**
     * Export of InteropLibrary for LLVMPointerImpl receivers. It offers a specializing Cached node
     * and a stateless Uncached instance; both forward every message to CommonPointerLibraries.
     */
    @GeneratedBy(CommonPointerLibraries.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            // Binds InteropLibrary to receivers of class LLVMPointerImpl. Unlike the managed read
            // and write exports below, it passes false and 0 as the last two arguments, and its
            // createCached accepts only pointer receivers.
            super(InteropLibrary.class, LLVMPointerImpl.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            // Checked only when assertions are enabled. Without them, a receiver of another class
            // would instead fail at the LLVMPointerImpl cast inside the first message sent.
            assert receiver instanceof LLVMPointerImpl;
            // A new Uncached is built on every call. Each one holds the uncached dispatch library
            // that belongs to this receiver.
            InteropLibrary uncached = new Uncached(receiver);
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            assert receiver instanceof LLVMPointerImpl;
            // The node comes back unadopted. Its messages assert adoption, so the caller must
            // insert it under a parent before sending any message to it.
            return new Cached(receiver);
        }

        /**
         * Specializing interop node for one call site. A message that needs helper nodes creates
         * them on its first call and reuses them afterwards. A message without helpers forwards
         * directly on every call and never reads state_0_.
         */
        @GeneratedBy(CommonPointerLibraries.class)
        private static final class Cached extends InteropLibrary {

            /**
             * Inserted by the constructor from the first receiver. accepts uses it to read the
             * dispatch target of every later receiver.
             */
            @Child private DynamicDispatchLibrary dynamicDispatch_;
            /**
             * Bit set of active specializations. Bits 0 and 1 belong to isIdenticalOrUndefined;
             * bits 2 to 31 each belong to one message, from asDate up to isBufferWritable.
             * CompilationFinal lets compiled code fold the value, so every change is preceded by
             * transferToInterpreterAndInvalidate. Example: after asDate and then asTime the value
             * is 0b1100, which is 12.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Shared by getMembers, isMemberReadable and isMemberModifiable. Whichever of them
             * specializes first creates the profile and the others reuse it, so all three record
             * into one profile.
             */
            @CompilerDirectives.CompilationFinal private ConditionProfile isObject;
            /**
             * Shared by readMember and writeMember. Whichever of the two specializes first creates
             * it, and the other reuses that same node.
             */
            @Child private LLVMResolveForeignClassChainNode getDirectClass;
            /**
             * Shared by readMember and writeMember in the same way as getDirectClass. It is
             * created at most once per Cached node unless two threads race on the slow path.
             */
            @Child private LLVMForeignGetMemberPointerNode getMember;
            /**
             * Shared by getArraySize, isArrayElementReadable and isArrayElementModifiable. Only
             * the first of the three to specialize creates it.
             */
            @CompilerDirectives.CompilationFinal private ConditionProfile isArray;
            /**
             * Shared by readArrayElement and writeArrayElement. The write side reuses the node the
             * read side created, and the read side reuses one the write side created.
             */
            @Child private LLVMForeignGetIndexPointerNode getIndex;
            /**
             * Written only by the doPointer branch of isIdenticalOrUndefined. It stays null while
             * only doOther has been seen.
             */
            @Child private LLVMAddressEqualsNode.Operation isIdenticalOrUndefined_pointer_equals_;
            /**
             * asDate, asTime, asTimeZone and asInstant each have their own cache field here. Each
             * field is written only by its own specialize method and is guarded by one of bits 2
             * to 5.
             */
            @Child private LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsDateNode asDateNode__asDate_asDate_;
            @Child private LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeNode asTimeNode__asTime_asTime_;
            @Child private LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeZoneNode asTimeZoneNode__asTimeZone_asTimeZone_;
            @Child private LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsInstantNode asInstantNode__asInstant_inst_;
            /**
             * Belongs to readMember alone. readArrayElement keeps a separate node of the same
             * type, so the two messages never share read state.
             */
            @Child private LLVMForeignReadNode readMemberNode__readMember_read_;
            /**
             * Dispatched interop library used by isMemberInvocable. It is created with a limit of
             * 5 when that message first specializes.
             */
            @Child private InteropLibrary isMemberInvocableNode__isMemberInvocable_interop_;
            /**
             * Holds the invoke node inside a holder node. One field write therefore publishes the
             * holder and its child together.
             */
            @Child private InvokeMemberNode_InvokeMemberData invokeMemberNode__invokeMember_cache;
            /**
             * Belongs to writeMember alone. writeArrayElement keeps its own write node of the same
             * type.
             */
            @Child private LLVMForeignWriteNode writeMemberNode__writeMember_write_;
            /**
             * readArrayElement's own read node, kept apart from the one readMember uses.
             */
            @Child private LLVMForeignReadNode readArrayElementNode__readArrayElement_read_;
            @Child private LLVMForeignWriteNode writeArrayElementNode__writeArrayElement_write_;
            /**
             * Used by getBufferSize and guarded by bit 18.
             */
            @Child private LLVMPolyglotNativeBufferInfo.GetBufferSize getBufferSizeNode__getBufferSize_getSize_;
            /**
             * The fields from here down to the double writer hold the read and write nodes for
             * buffer bytes, shorts, ints, longs, floats and doubles. They come in read/write
             * pairs, each with its own state bit, from bit 19 to bit 30.
             */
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
            /**
             * Used by isBufferWritable and guarded by bit 31, the sign bit of state_0_.
             */
            @Child private LLVMPolyglotNativeBufferInfo.IsBufferWritable isBufferWritableNode__isBufferWritable_isWritable_;

            protected Cached(Object receiver) {
                // insert adopts the dispatch node as a child of this library. It is then part of
                // the same tree and is compiled with it.
                this.dynamicDispatch_ = insert(CommonPointerLibrariesGen.DYNAMIC_DISPATCH_LIBRARY_.create(receiver));
            }

            @SuppressWarnings("static-method")
            @Override
            public boolean accepts(Object receiver) {
                // The receiver passes only if the dispatch node accepts it and its dispatch target
                // is exactly CommonPointerLibraries. A pointer whose dispatch resolves to any
                // other class is rejected here.
                return this.dynamicDispatch_.accepts(receiver) && this.dynamicDispatch_.dispatch(receiver) == CommonPointerLibraries.class;
            }

            /**
             * Decides whether doOther may take this call. It answers false only when doPointer is
             * not yet active and arg1Value is a pointer, which sends the call to the slow path so
             * that doPointer gets installed. Example: state 0b10 with a pointer gives (0b10 & 1)
             * == 0 and instanceof true, so false; with state 0b11 it answers true for any
             * argument.
             */
            private boolean isIdenticalOrUndefinedFallbackGuard_(int state_0, LLVMPointerImpl arg0Value, Object arg1Value) {
                if ((state_0 & 0x1) == 0 /* is-not doPointer(LLVMPointerImpl, LLVMPointerImpl, Operation) */ && (arg1Value instanceof LLVMPointerImpl)) {
                    return false;
                }
                return true;
            }

            /**
             * Compares the receiver with arg1Value. It tries the active specializations in order,
             * doPointer first and then doOther, and specializes when neither of them can take the
             * call.
             */
            @Override
            protected TriState isIdenticalOrUndefined(Object arg0Value_, Object arg1Value) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                // Under assertions, checks that this node has been adopted. A cached node used
                // without a parent fails here before any state is read.
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                // Reading the field once into a local makes every test in this call see the same
                // snapshot of the state.
                int state_0 = this.state_0_;
                // If neither of the two low bits is set, no comparison case exists yet and the
                // call goes straight to specialization.
                if ((state_0 & 0b11) != 0 /* is-active doPointer(LLVMPointerImpl, LLVMPointerImpl, Operation) || doOther(LLVMPointerImpl, Object) */) {
                    // doPointer applies only when its bit is set and the other value is a pointer
                    // too. A non-pointer skips to the doOther test even when doPointer is active.
                    if ((state_0 & 0b1) != 0 /* is-active doPointer(LLVMPointerImpl, LLVMPointerImpl, Operation) */ && arg1Value instanceof LLVMPointerImpl) {
                        LLVMPointerImpl arg1Value_ = (LLVMPointerImpl) arg1Value;
                        LLVMAddressEqualsNode.Operation equals__ = this.isIdenticalOrUndefined_pointer_equals_;
                        // A null node means the bit was seen before the node was published. The
                        // call then falls through to the next case instead of using a missing
                        // node.
                        if (equals__ != null) {
                            return CommonPointerLibraries.IsIdenticalOrUndefined.doPointer(arg0Value, arg1Value_, equals__);
                        }
                    }
                    // doOther runs when its bit is set and the fallback guard agrees. With state
                    // 0b11 and a string argument, the first branch is skipped and doOther answers.
                    if ((state_0 & 0b10) != 0 /* is-active doOther(LLVMPointerImpl, Object) */ && isIdenticalOrUndefinedFallbackGuard_(state_0, arg0Value, arg1Value)) {
                        return CommonPointerLibraries.IsIdenticalOrUndefined.doOther(arg0Value, arg1Value);
                    }
                }
                // Leaves compiled code and invalidates it, because the state and the caches that
                // compiled code folded as constants are about to change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isIdenticalOrUndefinedAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Chooses by the run-time class of arg1Value: a pointer installs doPointer and
             * anything else installs doOther. Bits are only ever added, never cleared, so a site
             * that sees both kinds ends with state 0b11.
             */
            private TriState isIdenticalOrUndefinedAndSpecialize(LLVMPointerImpl arg0Value, Object arg1Value) {
                int state_0 = this.state_0_;
                if (arg1Value instanceof LLVMPointerImpl) {
                    LLVMPointerImpl arg1Value_ = (LLVMPointerImpl) arg1Value;
                    {
                        // Creates and adopts the address-equality operation node that doPointer
                        // compares with.
                        LLVMAddressEqualsNode.Operation equals__ = insert(LLVMAddressEqualsNodeGen.OperationNodeGen.create());
                        // Fails at once if the factory yields null, because a null field is
                        // exactly what the fast path reads as "not installed".
                        Objects.requireNonNull(equals__, "Specialization 'doPointer(LLVMPointerImpl, LLVMPointerImpl, Operation)' cache 'equals' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                        // Orders the node's construction and adoption before the field write
                        // below. Another thread that sees the field therefore sees a complete
                        // node.
                        VarHandle.storeStoreFence();
                        this.isIdenticalOrUndefined_pointer_equals_ = equals__;
                        // Keeps any doOther bit already present: 0b10 | 0b1 gives 0b11.
                        state_0 = state_0 | 0b1 /* add-active doPointer(LLVMPointerImpl, LLVMPointerImpl, Operation) */;
                        this.state_0_ = state_0;
                        return CommonPointerLibraries.IsIdenticalOrUndefined.doPointer(arg0Value, arg1Value_, equals__);
                    }
                }
                {
                    // Reached for every non-pointer argument. doOther needs no cached node, so
                    // only the bit is set and no fence is needed.
                    state_0 = state_0 | 0b10 /* add-active doOther(LLVMPointerImpl, Object) */;
                    this.state_0_ = state_0;
                    return CommonPointerLibraries.IsIdenticalOrUndefined.doOther(arg0Value, arg1Value);
                }
            }

            /**
             * Reports cost from the two isIdenticalOrUndefined bits alone; bits 2 to 31 play no
             * part. Examples: 0 and 0b100 both give UNINITIALIZED, 0b01 and 0b10 give MONOMORPHIC,
             * and 0b11 gives POLYMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                int state_0 = this.state_0_;
                if ((state_0 & 0b11) == 0) {
                    return NodeCost.UNINITIALIZED;
                } else {
                    // x & (x - 1) clears the lowest set bit, so the result is zero exactly when
                    // one bit is set. For example, 2 & 1 is 0 and gives MONOMORPHIC, while 3 & 2
                    // is 2 and falls through.
                    if (((state_0 & 0b11) & ((state_0 & 0b11) - 1)) == 0 /* is-single-active */) {
                        return NodeCost.MONOMORPHIC;
                    }
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * Needs no helper node, so it forwards on every call without reading or changing
             * state_0_.
             */
            @Override
            public boolean isDate(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.isDate(receiver_);
            }

            /**
             * Uses bit 2, value 0x4. The first call, and any call that finds the node not yet
             * published, goes to asDateNode_AndSpecialize.
             */
            @Override
            public LocalDate asDate(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = this.state_0_;
                if ((state_0 & 0b100) != 0 /* is-active asDate(LLVMPointerImpl, LLVMPolyglotAsDateNode) */) {
                    LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsDateNode asDate__ = this.asDateNode__asDate_asDate_;
                    // The bit is tested before the field, so a null here can only come from a
                    // publication race. That case also ends on the slow path.
                    if (asDate__ != null) {
                        return CommonPointerLibraries.asDate(arg0Value, asDate__);
                    }
                }
                // The slow path runs in the interpreter, and the invalidated compiled code picks
                // up the new bit when it is compiled again.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return asDateNode_AndSpecialize(arg0Value);
            }

            /**
             * Creates a new date node every time it is entered, overwriting any earlier one, then
             * sets bit 2 and converts with the new node. An UnsupportedMessageException from the
             * conversion propagates after the state has already been updated, so the next call
             * takes the fast path.
             */
            private LocalDate asDateNode_AndSpecialize(LLVMPointerImpl arg0Value) throws UnsupportedMessageException {
                int state_0 = this.state_0_;
                {
                    LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsDateNode asDate__ = insert(LLVMPolyglotAsDateTimeNodeFactory.LLVMPolyglotAsDateNodeGen.create());
                    Objects.requireNonNull(asDate__, "Specialization 'asDate(LLVMPointerImpl, LLVMPolyglotAsDateNode)' cache 'asDate' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // Makes the node's construction visible before the field that publishes it.
                    VarHandle.storeStoreFence();
                    this.asDateNode__asDate_asDate_ = asDate__;
                    // OR keeps the bits of other messages: from 0b11, adding asDate gives 0b111,
                    // which is 7.
                    state_0 = state_0 | 0b100 /* add-active asDate(LLVMPointerImpl, LLVMPolyglotAsDateNode) */;
                    this.state_0_ = state_0;
                    return CommonPointerLibraries.asDate(arg0Value, asDate__);
                }
            }

            /**
             * Forwarded on every call; no helper and no state bit.
             */
            @Override
            public boolean isTime(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.isTime(receiver_);
            }

            /**
             * Uses bit 3, value 0x8. The shape matches asDate: take the fast path if the bit and
             * the node are present, otherwise invalidate and specialize.
             */
            @Override
            public LocalTime asTime(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = this.state_0_;
                if ((state_0 & 0b1000) != 0 /* is-active asTime(LLVMPointerImpl, LLVMPolyglotAsTimeNode) */) {
                    LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeNode asTime__ = this.asTimeNode__asTime_asTime_;
                    if (asTime__ != null) {
                        return CommonPointerLibraries.asTime(arg0Value, asTime__);
                    }
                }
                // Without the invalidation, compiled code that folded state_0_ would keep taking
                // the path without the new node.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return asTimeNode_AndSpecialize(arg0Value);
            }

            /**
             * Installs a fresh time node, publishes it behind the fence, then sets bit 3. Example:
             * from 0x4, the state becomes 0xC.
             */
            private LocalTime asTimeNode_AndSpecialize(LLVMPointerImpl arg0Value) throws UnsupportedMessageException {
                int state_0 = this.state_0_;
                {
                    // Adopting the node with insert makes it a child of this library, so it is
                    // compiled along with it.
                    LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeNode asTime__ = insert(LLVMPolyglotAsDateTimeNodeFactory.LLVMPolyglotAsTimeNodeGen.create());
                    Objects.requireNonNull(asTime__, "Specialization 'asTime(LLVMPointerImpl, LLVMPolyglotAsTimeNode)' cache 'asTime' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.asTimeNode__asTime_asTime_ = asTime__;
                    // The bit is written after the field, so a reader that sees the bit and a null
                    // field falls back to this method instead of failing.
                    state_0 = state_0 | 0b1000 /* add-active asTime(LLVMPointerImpl, LLVMPolyglotAsTimeNode) */;
                    this.state_0_ = state_0;
                    return CommonPointerLibraries.asTime(arg0Value, asTime__);
                }
            }

            /**
             * No cached helper is involved, so no specialization bit exists for this message.
             */
            @Override
            public boolean isTimeZone(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.isTimeZone(receiver_);
            }

            /**
             * Uses bit 4, value 0x10. A missing node, or a missing bit, sends the call to the
             * specialize method below.
             */
            @Override
            public ZoneId asTimeZone(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = this.state_0_;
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
             * Creates the time zone node, publishes it, sets bit 4 and converts in one pass.
             * Exceptions from the conversion leave the node installed.
             */
            private ZoneId asTimeZoneNode_AndSpecialize(LLVMPointerImpl arg0Value) throws UnsupportedMessageException {
                int state_0 = this.state_0_;
                {
                    // The factory call produces a new node, which insert adopts under this
                    // library.
                    LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeZoneNode asTimeZone__ = insert(LLVMPolyglotAsDateTimeNodeFactory.LLVMPolyglotAsTimeZoneNodeGen.create());
                    Objects.requireNonNull(asTimeZone__, "Specialization 'asTimeZone(LLVMPointerImpl, LLVMPolyglotAsTimeZoneNode)' cache 'asTimeZone' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.asTimeZoneNode__asTimeZone_asTimeZone_ = asTimeZone__;
                    // 0x10 joins whatever bits already exist; it never resets another message's
                    // bit.
                    state_0 = state_0 | 0b10000 /* add-active asTimeZone(LLVMPointerImpl, LLVMPolyglotAsTimeZoneNode) */;
                    this.state_0_ = state_0;
                    return CommonPointerLibraries.asTimeZone(arg0Value, asTimeZone__);
                }
            }

            /**
             * Uses bit 5, value 0x20. The cached node is named inst and is passed unchanged to
             * CommonPointerLibraries.asInstant.
             */
            @Override
            public Instant asInstant(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = this.state_0_;
                // Both the bit test and the null test must pass before the cached node is used.
                if ((state_0 & 0b100000) != 0 /* is-active asInstant(LLVMPointerImpl, LLVMPolyglotAsInstantNode) */) {
                    LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsInstantNode inst__ = this.asInstantNode__asInstant_inst_;
                    if (inst__ != null) {
                        return CommonPointerLibraries.asInstant(arg0Value, inst__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return asInstantNode_AndSpecialize(arg0Value);
            }

            /**
             * Installs the instant node and sets bit 5. Example: with asDate, asTime and
             * asTimeZone already active, the state goes from 0x1C to 0x3C.
             */
            private Instant asInstantNode_AndSpecialize(LLVMPointerImpl arg0Value) throws UnsupportedMessageException {
                int state_0 = this.state_0_;
                {
                    // A null here would fail the requireNonNull on the next statement with the
                    // given message.
                    LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsInstantNode inst__ = insert(LLVMPolyglotAsDateTimeNodeFactory.LLVMPolyglotAsInstantNodeGen.create());
                    Objects.requireNonNull(inst__, "Specialization 'asInstant(LLVMPointerImpl, LLVMPolyglotAsInstantNode)' cache 'inst' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.asInstantNode__asInstant_inst_ = inst__;
                    // The state is stored only after the node field, matching the order the fast
                    // path relies on.
                    state_0 = state_0 | 0b100000 /* add-active asInstant(LLVMPointerImpl, LLVMPolyglotAsInstantNode) */;
                    this.state_0_ = state_0;
                    return CommonPointerLibraries.asInstant(arg0Value, inst__);
                }
            }

            /**
             * Plain forwarder; the answer comes from CommonPointerLibraries.hasMembers alone.
             */
            @Override
            public boolean hasMembers(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.hasMembers(receiver_);
            }

            /**
             * Uses bit 6, value 0x40, and the shared isObject profile. The fast path needs only
             * the bit and a non-null profile.
             */
            @Override
            public Object getMembers(Object arg0Value_, boolean arg1Value) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = this.state_0_;
                if ((state_0 & 0b1000000) != 0 /* is-active getMembers(LLVMPointerImpl, boolean, ConditionProfile) */) {
                    ConditionProfile isObject_ = this.isObject;
                    // isObject may have been created by isMemberReadable or isMemberModifiable,
                    // but this message still needs its own bit before it takes the fast path.
                    if (isObject_ != null) {
                        return CommonPointerLibraries.getMembers(arg0Value, arg1Value, isObject_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getMembersNode_AndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Reuses the shared profile if another member message already created it, and creates
             * one otherwise. It then sets bit 6, so a later isMemberReadable call needs only its
             * own bit.
             */
            private Object getMembersNode_AndSpecialize(LLVMPointerImpl arg0Value, boolean arg1Value) throws UnsupportedMessageException {
                int state_0 = this.state_0_;
                {
                    // The shared field is read once, so the choice below and the later store both
                    // start from the same value.
                    ConditionProfile isObject__shared = this.isObject;
                    ConditionProfile isObject_;
                    if (isObject__shared != null) {
                        isObject_ = isObject__shared;
                    } else {
                        // A new profile is created only when no sharer has installed one yet.
                        isObject_ = ConditionProfile.create();
                        // Null cannot serve as a shared value, because null in the field marks it
                        // as uninitialized; a null result is therefore turned into
                        // IllegalStateException.
                        if (isObject_ == null) {
                            throw new IllegalStateException("Specialization 'getMembers(LLVMPointerImpl, boolean, ConditionProfile)' contains a shared cache with name 'isObject' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // Writes only if the field is still empty. An existing shared profile is never
                    // replaced, so earlier sharers keep recording into the same instance.
                    if (this.isObject == null) {
                        VarHandle.storeStoreFence();
                        this.isObject = isObject_;
                    }
                    // Bit 6 marks only getMembers. The sharers keep their own bits 7 and 9, even
                    // though they use the same profile.
                    state_0 = state_0 | 0b1000000 /* add-active getMembers(LLVMPointerImpl, boolean, ConditionProfile) */;
                    this.state_0_ = state_0;
                    return CommonPointerLibraries.getMembers(arg0Value, arg1Value, isObject_);
                }
            }

            /**
             * Uses bit 7, value 0x80, with the profile shared by getMembers and
             * isMemberModifiable.
             */
            @Override
            public boolean isMemberReadable(Object arg0Value_, String arg1Value) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = this.state_0_;
                // The isObject profile is passed as it is; this method never compares it against a
                // particular instance.
                if ((state_0 & 0b10000000) != 0 /* is-active isMemberReadable(LLVMPointerImpl, String, ConditionProfile) */) {
                    ConditionProfile isObject_ = this.isObject;
                    if (isObject_ != null) {
                        return CommonPointerLibraries.isMemberReadable(arg0Value, arg1Value, isObject_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isMemberReadableNode_AndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Follows the same reuse-or-create steps as getMembers for the shared profile, then
             * sets bit 7. If getMembers ran first, no new profile is made here.
             */
            private boolean isMemberReadableNode_AndSpecialize(LLVMPointerImpl arg0Value, String arg1Value) {
                int state_0 = this.state_0_;
                {
                    // Any non-null value comes from one of the three sharers and is reused as it
                    // is.
                    ConditionProfile isObject__shared = this.isObject;
                    ConditionProfile isObject_;
                    if (isObject__shared != null) {
                        isObject_ = isObject__shared;
                    } else {
                        isObject_ = ConditionProfile.create();
                        if (isObject_ == null) {
                            throw new IllegalStateException("Specialization 'isMemberReadable(LLVMPointerImpl, String, ConditionProfile)' contains a shared cache with name 'isObject' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // The null test keeps a profile that another message stored first.
                    if (this.isObject == null) {
                        VarHandle.storeStoreFence();
                        this.isObject = isObject_;
                    }
                    // 0x80 is added; for example, 0x40 from getMembers becomes 0xC0.
                    state_0 = state_0 | 0b10000000 /* add-active isMemberReadable(LLVMPointerImpl, String, ConditionProfile) */;
                    this.state_0_ = state_0;
                    return CommonPointerLibraries.isMemberReadable(arg0Value, arg1Value, isObject_);
                }
            }

            /**
             * Uses bit 8, value 0x100. The fast path needs three nodes: the class-chain resolver,
             * the member-pointer node and its own read node.
             */
            @Override
            public Object readMember(Object arg0Value_, String arg1Value) throws UnsupportedMessageException, UnknownIdentifierException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = this.state_0_;
                // The bit alone is not enough: each of the three fields is checked for null in
                // turn, and any gap goes to the slow path.
                if ((state_0 & 0b100000000) != 0 /* is-active readMember(LLVMPointerImpl, String, LLVMResolveForeignClassChainNode, LLVMForeignGetMemberPointerNode, LLVMForeignReadNode) */) {
                    LLVMResolveForeignClassChainNode getDirectClass_ = this.getDirectClass;
                    if (getDirectClass_ != null) {
                        LLVMForeignGetMemberPointerNode getMember_ = this.getMember;
                        if (getMember_ != null) {
                            LLVMForeignReadNode read__ = this.readMemberNode__readMember_read_;
                            // The read node is the only one of the three that belongs to
                            // readMember alone.
                            if (read__ != null) {
                                return CommonPointerLibraries.readMember(arg0Value, arg1Value, getDirectClass_, getMember_, read__);
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return readMemberNode_AndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Reuses getDirectClass and getMember if writeMember created them, always creates a
             * new read node, and then sets bit 8. UnknownIdentifierException and
             * UnsupportedMessageException from the actual read propagate after the state is set.
             */
            private Object readMemberNode_AndSpecialize(LLVMPointerImpl arg0Value, String arg1Value) throws UnsupportedMessageException, UnknownIdentifierException {
                int state_0 = this.state_0_;
                {
                    // The first of the two shared nodes: reuse it if present, otherwise create and
                    // adopt one.
                    LLVMResolveForeignClassChainNode getDirectClass__shared = this.getDirectClass;
                    LLVMResolveForeignClassChainNode getDirectClass_;
                    if (getDirectClass__shared != null) {
                        getDirectClass_ = getDirectClass__shared;
                    } else {
                        getDirectClass_ = insert(LLVMResolveForeignClassChainNodeGen.create());
                        if (getDirectClass_ == null) {
                            throw new IllegalStateException("Specialization 'readMember(LLVMPointerImpl, String, LLVMResolveForeignClassChainNode, LLVMForeignGetMemberPointerNode, LLVMForeignReadNode)' contains a shared cache with name 'resolveClassChain' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // Publishes the resolver only if no one else has. An existing node from
                    // writeMember therefore stays in place.
                    if (this.getDirectClass == null) {
                        VarHandle.storeStoreFence();
                        this.getDirectClass = getDirectClass_;
                    }
                    // The second shared node is handled the same way as the resolver.
                    LLVMForeignGetMemberPointerNode getMember__shared = this.getMember;
                    LLVMForeignGetMemberPointerNode getMember_;
                    if (getMember__shared != null) {
                        getMember_ = getMember__shared;
                    } else {
                        getMember_ = insert(LLVMForeignGetMemberPointerNodeGen.create());
                        if (getMember_ == null) {
                            throw new IllegalStateException("Specialization 'readMember(LLVMPointerImpl, String, LLVMResolveForeignClassChainNode, LLVMForeignGetMemberPointerNode, LLVMForeignReadNode)' contains a shared cache with name 'getElementPointer' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    // Keeps any member-pointer node that writeMember already stored.
                    if (this.getMember == null) {
                        VarHandle.storeStoreFence();
                        this.getMember = getMember_;
                    }
                    // readMember's own read node is created and adopted on every entry to this
                    // method, without checking for an existing one.
                    LLVMForeignReadNode read__ = insert(LLVMForeignReadNodeGen.create());
                    Objects.requireNonNull(read__, "Specialization 'readMember(LLVMPointerImpl, String, LLVMResolveForeignClassChainNode, LLVMForeignGetMemberPointerNode, LLVMForeignReadNode)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.readMemberNode__readMember_read_ = read__;
                    // 0x100 marks readMember. writeMember's bit 12 is separate, even though the
                    // two share nodes.
                    state_0 = state_0 | 0b100000000 /* add-active readMember(LLVMPointerImpl, String, LLVMResolveForeignClassChainNode, LLVMForeignGetMemberPointerNode, LLVMForeignReadNode) */;
                    this.state_0_ = state_0;
                    // All three nodes come from locals, so the call works even if a field write
                    // above was skipped because a sharer filled it first.
                    return CommonPointerLibraries.readMember(arg0Value, arg1Value, getDirectClass_, getMember_, read__);
                }
            }

            /**
             * Uses bit 9, value 0x200. The isObject profile is the third use of the same shared
             * instance.
             */
            @Override
            public boolean isMemberModifiable(Object arg0Value_, String arg1Value) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = this.state_0_;
                // As with the other member queries, a set bit but a null profile falls through to
                // specialization.
                if ((state_0 & 0b1000000000) != 0 /* is-active isMemberModifiable(LLVMPointerImpl, String, ConditionProfile) */) {
                    ConditionProfile isObject_ = this.isObject;
                    if (isObject_ != null) {
                        return CommonPointerLibraries.isMemberModifiable(arg0Value, arg1Value, isObject_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isMemberModifiableNode_AndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Takes the shared profile or creates it, stores it only into an empty field, and sets
             * bit 9.
             */
            private boolean isMemberModifiableNode_AndSpecialize(LLVMPointerImpl arg0Value, String arg1Value) {
                int state_0 = this.state_0_;
                {
                    // Reusing the profile means this message records into whatever instance
                    // getMembers or isMemberReadable already set up.
                    ConditionProfile isObject__shared = this.isObject;
                    ConditionProfile isObject_;
                    if (isObject__shared != null) {
                        isObject_ = isObject__shared;
                    } else {
                        isObject_ = ConditionProfile.create();
                        if (isObject_ == null) {
                            throw new IllegalStateException("Specialization 'isMemberModifiable(LLVMPointerImpl, String, ConditionProfile)' contains a shared cache with name 'isObject' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.isObject == null) {
                        VarHandle.storeStoreFence();
                        this.isObject = isObject_;
                    }
                    // 0x200 is added; with getMembers and isMemberReadable already active, the
                    // state goes from 0xC0 to 0x2C0.
                    state_0 = state_0 | 0b1000000000 /* add-active isMemberModifiable(LLVMPointerImpl, String, ConditionProfile) */;
                    this.state_0_ = state_0;
                    return CommonPointerLibraries.isMemberModifiable(arg0Value, arg1Value, isObject_);
                }
            }

            /**
             * Uses bit 10, value 0x400. It hands a dispatched InteropLibrary to
             * CommonPointerLibraries.isMemberInvocable.
             */
            @Override
            public boolean isMemberInvocable(Object arg0Value_, String arg1Value) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = this.state_0_;
                // The library field is this message's own; no other message reads it.
                if ((state_0 & 0b10000000000) != 0 /* is-active isMemberInvocable(LLVMPointerImpl, String, InteropLibrary) */) {
                    InteropLibrary interop__ = this.isMemberInvocableNode__isMemberInvocable_interop_;
                    if (interop__ != null) {
                        return CommonPointerLibraries.isMemberInvocable(arg0Value, arg1Value, interop__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isMemberInvocableNode_AndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Creates a dispatched InteropLibrary with a limit of 5, adopts it, publishes it and
             * sets bit 10.
             */
            private boolean isMemberInvocableNode_AndSpecialize(LLVMPointerImpl arg0Value, String arg1Value) {
                int state_0 = this.state_0_;
                {
                    // The library comes from the factory resolved at class initialization, and
                    // insert makes it a child of this node.
                    InteropLibrary interop__ = this.insert(CommonPointerLibrariesGen.INTEROP_LIBRARY_.createDispatched(5));
                    Objects.requireNonNull(interop__, "Specialization 'isMemberInvocable(LLVMPointerImpl, String, InteropLibrary)' cache 'interop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.isMemberInvocableNode__isMemberInvocable_interop_ = interop__;
                    // After this store, later calls use the same dispatched library, which then
                    // builds up its own receiver caches.
                    state_0 = state_0 | 0b10000000000 /* add-active isMemberInvocable(LLVMPointerImpl, String, InteropLibrary) */;
                    this.state_0_ = state_0;
                    return CommonPointerLibraries.isMemberInvocable(arg0Value, arg1Value, interop__);
                }
            }

            /**
             * Uses bit 11, value 0x800. The invoke node is reached through the holder s0_ and not
             * through a direct field.
             */
            @Override
            public Object invokeMember(Object arg0Value_, String arg1Value, Object... arg2Value) throws UnsupportedMessageException, ArityException, UnknownIdentifierException, UnsupportedTypeException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = this.state_0_;
                // A non-null holder always carries an invoke node, because the child is set before
                // the holder is published.
                if ((state_0 & 0b100000000000) != 0 /* is-active invokeMember(LLVMPointerImpl, String, Object[], LLVMInteropInvokeNode) */) {
                    InvokeMemberNode_InvokeMemberData s0_ = this.invokeMemberNode__invokeMember_cache;
                    if (s0_ != null) {
                        // The variable arguments go on as the same array, with no copying at this
                        // level.
                        return CommonPointerLibraries.invokeMember(arg0Value, arg1Value, arg2Value, s0_.invoke_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return invokeMemberNode_AndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            /**
             * Builds the holder, inserts the invoke node into it, publishes the holder behind a
             * fence and sets bit 11. Exceptions from the invocation itself propagate with the
             * state already set.
             */
            private Object invokeMemberNode_AndSpecialize(LLVMPointerImpl arg0Value, String arg1Value, Object[] arg2Value) throws UnsupportedMessageException, ArityException, UnknownIdentifierException, UnsupportedTypeException {
                int state_0 = this.state_0_;
                {
                    // The holder is adopted under this library first, so that its own insert below
                    // has a parent chain.
                    InvokeMemberNode_InvokeMemberData s0_ = insert(new InvokeMemberNode_InvokeMemberData());
                    // The invoke node is inserted into the holder, not into this library, so the
                    // holder is its parent.
                    s0_.invoke_ = s0_.insert(LLVMInteropInvokeNode.create());
                    // Makes the holder and its child visible together before the holder field is
                    // written.
                    VarHandle.storeStoreFence();
                    this.invokeMemberNode__invokeMember_cache = s0_;
                    // 0x800 marks invokeMember; the holder field alone would not be enough for the
                    // fast path.
                    state_0 = state_0 | 0b100000000000 /* add-active invokeMember(LLVMPointerImpl, String, Object[], LLVMInteropInvokeNode) */;
                    this.state_0_ = state_0;
                    return CommonPointerLibraries.invokeMember(arg0Value, arg1Value, arg2Value, s0_.invoke_);
                }
            }

            /**
             * Plain forwarder; the member name passes unchanged.
             */
            @Override
            public boolean isMemberInsertable(Object receiver, String member) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.isMemberInsertable(receiver_, member);
            }

            /**
             * Uses bit 12, value 0x1000. It shares the resolver and member-pointer nodes with
             * readMember and uses its own write node.
             */
            @Override
            public void writeMember(Object arg0Value_, String arg1Value, Object arg2Value) throws UnsupportedMessageException, UnknownIdentifierException, UnsupportedTypeException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = this.state_0_;
                // Each of the three node fields must be non-null, just as in readMember's fast
                // path.
                if ((state_0 & 0b1000000000000) != 0 /* is-active writeMember(LLVMPointerImpl, String, Object, LLVMResolveForeignClassChainNode, LLVMForeignGetMemberPointerNode, LLVMForeignWriteNode) */) {
                    LLVMResolveForeignClassChainNode getDirectClass_ = this.getDirectClass;
                    if (getDirectClass_ != null) {
                        LLVMForeignGetMemberPointerNode getMember_ = this.getMember;
                        if (getMember_ != null) {
                            LLVMForeignWriteNode write__ = this.writeMemberNode__writeMember_write_;
                            if (write__ != null) {
                                CommonPointerLibraries.writeMember(arg0Value, arg1Value, arg2Value, getDirectClass_, getMember_, write__);
                                // The write returns at once; no value is produced.
                                return;
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                writeMemberNode_AndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            /**
             * Takes or creates the two nodes shared with readMember, creates its own write node
             * and sets bit 12 before writing. After a readMember specialization only the write
             * node is new.
             */
            private void writeMemberNode_AndSpecialize(LLVMPointerImpl arg0Value, String arg1Value, Object arg2Value) throws UnsupportedMessageException, UnknownIdentifierException {
                int state_0 = this.state_0_;
                {
                    // Starts with the class-chain resolver, reusing one created by readMember if
                    // present.
                    LLVMResolveForeignClassChainNode getDirectClass__shared = this.getDirectClass;
                    LLVMResolveForeignClassChainNode getDirectClass_;
                    if (getDirectClass__shared != null) {
                        getDirectClass_ = getDirectClass__shared;
                    } else {
                        getDirectClass_ = insert(LLVMResolveForeignClassChainNodeGen.create());
                        if (getDirectClass_ == null) {
                            throw new IllegalStateException("Specialization 'writeMember(LLVMPointerImpl, String, Object, LLVMResolveForeignClassChainNode, LLVMForeignGetMemberPointerNode, LLVMForeignWriteNode)' contains a shared cache with name 'resolveClassChain' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.getDirectClass == null) {
                        VarHandle.storeStoreFence();
                        this.getDirectClass = getDirectClass_;
                    }
                    // The member-pointer node follows the same reuse rule as the resolver.
                    LLVMForeignGetMemberPointerNode getMember__shared = this.getMember;
                    LLVMForeignGetMemberPointerNode getMember_;
                    if (getMember__shared != null) {
                        getMember_ = getMember__shared;
                    } else {
                        getMember_ = insert(LLVMForeignGetMemberPointerNodeGen.create());
                        if (getMember_ == null) {
                            throw new IllegalStateException("Specialization 'writeMember(LLVMPointerImpl, String, Object, LLVMResolveForeignClassChainNode, LLVMForeignGetMemberPointerNode, LLVMForeignWriteNode)' contains a shared cache with name 'getElementPointer' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.getMember == null) {
                        VarHandle.storeStoreFence();
                        this.getMember = getMember_;
                    }
                    // A new write node is created on every entry to this method, in the same way
                    // as readMember's read node.
                    LLVMForeignWriteNode write__ = insert(LLVMForeignWriteNodeGen.create());
                    Objects.requireNonNull(write__, "Specialization 'writeMember(LLVMPointerImpl, String, Object, LLVMResolveForeignClassChainNode, LLVMForeignGetMemberPointerNode, LLVMForeignWriteNode)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.writeMemberNode__writeMember_write_ = write__;
                    // 0x1000 is added. With readMember active as well, the state holds both 0x100
                    // and 0x1000, for 0x1100.
                    state_0 = state_0 | 0b1000000000000 /* add-active writeMember(LLVMPointerImpl, String, Object, LLVMResolveForeignClassChainNode, LLVMForeignGetMemberPointerNode, LLVMForeignWriteNode) */;
                    this.state_0_ = state_0;
                    CommonPointerLibraries.writeMember(arg0Value, arg1Value, arg2Value, getDirectClass_, getMember_, write__);
                    // The return ends the void method after the forwarded write.
                    return;
                }
            }

            /**
             * Forwards directly; no profile is involved.
             */
            @Override
            public boolean hasArrayElements(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.hasArrayElements(receiver_);
            }

            /**
             * Uses bit 13, value 0x2000, and the isArray profile shared with the two element
             * queries.
             */
            @Override
            public long getArraySize(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = this.state_0_;
                // A set bit together with a null shared profile sends the call to specialization.
                if ((state_0 & 0b10000000000000) != 0 /* is-active getArraySize(LLVMPointerImpl, ConditionProfile) */) {
                    ConditionProfile isArray_ = this.isArray;
                    if (isArray_ != null) {
                        return CommonPointerLibraries.getArraySize(arg0Value, isArray_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getArraySizeNode_AndSpecialize(arg0Value);
            }

            /**
             * Reuses the isArray profile if an element query already made one, otherwise creates
             * it; then it sets bit 13.
             */
            private long getArraySizeNode_AndSpecialize(LLVMPointerImpl arg0Value) throws UnsupportedMessageException {
                int state_0 = this.state_0_;
                {
                    // The shared profile is read once and then either reused or replaced by a new
                    // one.
                    ConditionProfile isArray__shared = this.isArray;
                    ConditionProfile isArray_;
                    if (isArray__shared != null) {
                        isArray_ = isArray__shared;
                    } else {
                        isArray_ = ConditionProfile.create();
                        if (isArray_ == null) {
                            throw new IllegalStateException("Specialization 'getArraySize(LLVMPointerImpl, ConditionProfile)' contains a shared cache with name 'isArray' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.isArray == null) {
                        VarHandle.storeStoreFence();
                        this.isArray = isArray_;
                    }
                    // 0x2000 is set here, and the other array queries keep their own bits 14 and
                    // 16.
                    state_0 = state_0 | 0b10000000000000 /* add-active getArraySize(LLVMPointerImpl, ConditionProfile) */;
                    this.state_0_ = state_0;
                    return CommonPointerLibraries.getArraySize(arg0Value, isArray_);
                }
            }

            /**
             * Uses bit 14, value 0x4000, with the shared isArray profile and the index passed
             * unchanged.
             */
            @Override
            public boolean isArrayElementReadable(Object arg0Value_, long arg1Value) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = this.state_0_;
                // The index is not checked here; any range rule belongs to
                // CommonPointerLibraries.isArrayElementReadable.
                if ((state_0 & 0b100000000000000) != 0 /* is-active isArrayElementReadable(LLVMPointerImpl, long, ConditionProfile) */) {
                    ConditionProfile isArray_ = this.isArray;
                    if (isArray_ != null) {
                        return CommonPointerLibraries.isArrayElementReadable(arg0Value, arg1Value, isArray_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isArrayElementReadableNode_AndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Installs or reuses the shared isArray profile and sets bit 14.
             */
            private boolean isArrayElementReadableNode_AndSpecialize(LLVMPointerImpl arg0Value, long arg1Value) {
                int state_0 = this.state_0_;
                {
                    // The profile is reused if getArraySize or isArrayElementModifiable created it
                    // first.
                    ConditionProfile isArray__shared = this.isArray;
                    ConditionProfile isArray_;
                    if (isArray__shared != null) {
                        isArray_ = isArray__shared;
                    } else {
                        isArray_ = ConditionProfile.create();
                        if (isArray_ == null) {
                            throw new IllegalStateException("Specialization 'isArrayElementReadable(LLVMPointerImpl, long, ConditionProfile)' contains a shared cache with name 'isArray' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.isArray == null) {
                        VarHandle.storeStoreFence();
                        this.isArray = isArray_;
                    }
                    // 0x4000 joins the state; for example, 0x2000 becomes 0x6000.
                    state_0 = state_0 | 0b100000000000000 /* add-active isArrayElementReadable(LLVMPointerImpl, long, ConditionProfile) */;
                    this.state_0_ = state_0;
                    return CommonPointerLibraries.isArrayElementReadable(arg0Value, arg1Value, isArray_);
                }
            }

            /**
             * Uses bit 15, value 0x8000. The fast path needs the shared index-pointer node and
             * this message's own read node.
             */
            @Override
            public Object readArrayElement(Object arg0Value_, long arg1Value) throws UnsupportedMessageException, InvalidArrayIndexException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = this.state_0_;
                // Both fields are tested for null after the bit, and a gap in either one goes to
                // the slow path.
                if ((state_0 & 0b1000000000000000) != 0 /* is-active readArrayElement(LLVMPointerImpl, long, LLVMForeignGetIndexPointerNode, LLVMForeignReadNode) */) {
                    LLVMForeignGetIndexPointerNode getIndex_ = this.getIndex;
                    if (getIndex_ != null) {
                        LLVMForeignReadNode read__ = this.readArrayElementNode__readArrayElement_read_;
                        if (read__ != null) {
                            return CommonPointerLibraries.readArrayElement(arg0Value, arg1Value, getIndex_, read__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return readArrayElementNode_AndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Reuses getIndex if writeArrayElement created it, creates a new read node, and sets
             * bit 15. InvalidArrayIndexException from the read propagates with the state already
             * set.
             */
            private Object readArrayElementNode_AndSpecialize(LLVMPointerImpl arg0Value, long arg1Value) throws UnsupportedMessageException, InvalidArrayIndexException {
                int state_0 = this.state_0_;
                {
                    // The index-pointer node is the only cache shared between the array read and
                    // the array write.
                    LLVMForeignGetIndexPointerNode getIndex__shared = this.getIndex;
                    LLVMForeignGetIndexPointerNode getIndex_;
                    if (getIndex__shared != null) {
                        getIndex_ = getIndex__shared;
                    } else {
                        getIndex_ = insert(LLVMForeignGetIndexPointerNodeGen.create());
                        if (getIndex_ == null) {
                            throw new IllegalStateException("Specialization 'readArrayElement(LLVMPointerImpl, long, LLVMForeignGetIndexPointerNode, LLVMForeignReadNode)' contains a shared cache with name 'getElementPointer' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.getIndex == null) {
                        VarHandle.storeStoreFence();
                        this.getIndex = getIndex_;
                    }
                    // This read node is separate from readMember's node, even though both are
                    // LLVMForeignReadNode.
                    LLVMForeignReadNode read__ = insert(LLVMForeignReadNodeGen.create());
                    Objects.requireNonNull(read__, "Specialization 'readArrayElement(LLVMPointerImpl, long, LLVMForeignGetIndexPointerNode, LLVMForeignReadNode)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.readArrayElementNode__readArrayElement_read_ = read__;
                    // 0x8000 marks readArrayElement alone.
                    state_0 = state_0 | 0b1000000000000000 /* add-active readArrayElement(LLVMPointerImpl, long, LLVMForeignGetIndexPointerNode, LLVMForeignReadNode) */;
                    this.state_0_ = state_0;
                    return CommonPointerLibraries.readArrayElement(arg0Value, arg1Value, getIndex_, read__);
                }
            }

            /**
             * Uses bit 16, value 0x10000, and is the third user of the shared isArray profile.
             */
            @Override
            public boolean isArrayElementModifiable(Object arg0Value_, long arg1Value) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = this.state_0_;
                // The same bit-then-profile test as the other array queries.
                if ((state_0 & 0b10000000000000000) != 0 /* is-active isArrayElementModifiable(LLVMPointerImpl, long, ConditionProfile) */) {
                    ConditionProfile isArray_ = this.isArray;
                    if (isArray_ != null) {
                        return CommonPointerLibraries.isArrayElementModifiable(arg0Value, arg1Value, isArray_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isArrayElementModifiableNode_AndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Takes the shared profile or creates it, stores it only into an empty field, then
             * sets bit 16.
             */
            private boolean isArrayElementModifiableNode_AndSpecialize(LLVMPointerImpl arg0Value, long arg1Value) {
                int state_0 = this.state_0_;
                {
                    ConditionProfile isArray__shared = this.isArray;
                    ConditionProfile isArray_;
                    if (isArray__shared != null) {
                        isArray_ = isArray__shared;
                    } else {
                        isArray_ = ConditionProfile.create();
                        if (isArray_ == null) {
                            throw new IllegalStateException("Specialization 'isArrayElementModifiable(LLVMPointerImpl, long, ConditionProfile)' contains a shared cache with name 'isArray' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.isArray == null) {
                        VarHandle.storeStoreFence();
                        this.isArray = isArray_;
                    }
                    // 0x10000 is added; with all three array queries active, bits 13, 14 and 16
                    // together give 0x16000.
                    state_0 = state_0 | 0b10000000000000000 /* add-active isArrayElementModifiable(LLVMPointerImpl, long, ConditionProfile) */;
                    this.state_0_ = state_0;
                    return CommonPointerLibraries.isArrayElementModifiable(arg0Value, arg1Value, isArray_);
                }
            }

            /**
             * Forwards directly with the index unchanged.
             */
            @Override
            public boolean isArrayElementInsertable(Object receiver, long index) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.isArrayElementInsertable(receiver_, index);
            }

            /**
             * Uses bit 17, value 0x20000. The index-pointer node is shared with readArrayElement
             * and the write node is its own.
             */
            @Override
            public void writeArrayElement(Object arg0Value_, long arg1Value, Object arg2Value) throws UnsupportedMessageException, UnsupportedTypeException, InvalidArrayIndexException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = this.state_0_;
                // Both the shared index node and the write node must be non-null before the write
                // is forwarded.
                if ((state_0 & 0b100000000000000000) != 0 /* is-active writeArrayElement(LLVMPointerImpl, long, Object, LLVMForeignGetIndexPointerNode, LLVMForeignWriteNode) */) {
                    LLVMForeignGetIndexPointerNode getIndex_ = this.getIndex;
                    if (getIndex_ != null) {
                        LLVMForeignWriteNode write__ = this.writeArrayElementNode__writeArrayElement_write_;
                        if (write__ != null) {
                            CommonPointerLibraries.writeArrayElement(arg0Value, arg1Value, arg2Value, getIndex_, write__);
                            return;
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                writeArrayElementNode_AndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            /**
             * Reuses or creates getIndex, creates a new write node and sets bit 17 before writing.
             */
            private void writeArrayElementNode_AndSpecialize(LLVMPointerImpl arg0Value, long arg1Value, Object arg2Value) throws UnsupportedMessageException, InvalidArrayIndexException {
                int state_0 = this.state_0_;
                {
                    // getIndex from readArrayElement is reused here when present.
                    LLVMForeignGetIndexPointerNode getIndex__shared = this.getIndex;
                    LLVMForeignGetIndexPointerNode getIndex_;
                    if (getIndex__shared != null) {
                        getIndex_ = getIndex__shared;
                    } else {
                        getIndex_ = insert(LLVMForeignGetIndexPointerNodeGen.create());
                        if (getIndex_ == null) {
                            throw new IllegalStateException("Specialization 'writeArrayElement(LLVMPointerImpl, long, Object, LLVMForeignGetIndexPointerNode, LLVMForeignWriteNode)' contains a shared cache with name 'getElementPointer' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                        }
                    }
                    if (this.getIndex == null) {
                        VarHandle.storeStoreFence();
                        this.getIndex = getIndex_;
                    }
                    // The write node is new on every entry and is not shared with writeMember.
                    LLVMForeignWriteNode write__ = insert(LLVMForeignWriteNodeGen.create());
                    Objects.requireNonNull(write__, "Specialization 'writeArrayElement(LLVMPointerImpl, long, Object, LLVMForeignGetIndexPointerNode, LLVMForeignWriteNode)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.writeArrayElementNode__writeArrayElement_write_ = write__;
                    // 0x20000 is added; with readArrayElement active too, the state holds 0x28000
                    // from these two.
                    state_0 = state_0 | 0b100000000000000000 /* add-active writeArrayElement(LLVMPointerImpl, long, Object, LLVMForeignGetIndexPointerNode, LLVMForeignWriteNode) */;
                    this.state_0_ = state_0;
                    CommonPointerLibraries.writeArrayElement(arg0Value, arg1Value, arg2Value, getIndex_, write__);
                    return;
                }
            }

            /**
             * Forwards directly without state.
             */
            @Override
            public boolean hasLanguage(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.hasLanguage(receiver_);
            }

            /**
             * Forwards directly. The UnsupportedMessageException in the signature can only come
             * from CommonPointerLibraries.getLanguage.
             */
            @Override
            public Class<? extends TruffleLanguage<?>> getLanguage(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.getLanguage(receiver_);
            }

            /**
             * The allowSideEffects flag passes through unchanged.
             */
            @Override
            public Object toDisplayString(Object receiver, boolean allowSideEffects) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.toDisplayString(receiver_, allowSideEffects);
            }

            /**
             * Forwarder without cache or state bit.
             */
            @Override
            public Object getMetaObject(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.getMetaObject(receiver_);
            }

            /**
             * Forwarder without cache or state bit.
             */
            @Override
            public boolean hasMetaObject(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.hasMetaObject(receiver_);
            }

            /**
             * Forwarder; any exception comes from CommonPointerLibraries.identityHashCode.
             */
            @Override
            public int identityHashCode(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.identityHashCode(receiver_);
            }

            /**
             * Forwarder without cache or state bit.
             */
            @Override
            public boolean hasBufferElements(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.hasBufferElements(receiver_);
            }

            /**
             * Uses bit 18, value 0x40000, with its own size node.
             */
            @Override
            public long getBufferSize(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = this.state_0_;
                // A missing node after the bit test also falls back to specialization.
                if ((state_0 & 0b1000000000000000000) != 0 /* is-active getBufferSize(LLVMPointerImpl, GetBufferSize) */) {
                    LLVMPolyglotNativeBufferInfo.GetBufferSize getSize__ = this.getBufferSizeNode__getBufferSize_getSize_;
                    if (getSize__ != null) {
                        return CommonPointerLibraries.getBufferSize(arg0Value, getSize__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getBufferSizeNode_AndSpecialize(arg0Value);
            }

            /**
             * Creates and publishes the size node, sets bit 18, then asks it for the size.
             */
            private long getBufferSizeNode_AndSpecialize(LLVMPointerImpl arg0Value) throws UnsupportedMessageException {
                int state_0 = this.state_0_;
                {
                    // insert adopts the new size node under this library.
                    LLVMPolyglotNativeBufferInfo.GetBufferSize getSize__ = insert(LLVMPolyglotNativeBufferInfoFactory.GetBufferSizeNodeGen.create());
                    Objects.requireNonNull(getSize__, "Specialization 'getBufferSize(LLVMPointerImpl, GetBufferSize)' cache 'getSize' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.getBufferSizeNode__getBufferSize_getSize_ = getSize__;
                    // 0x40000 is added without touching any other bit.
                    state_0 = state_0 | 0b1000000000000000000 /* add-active getBufferSize(LLVMPointerImpl, GetBufferSize) */;
                    this.state_0_ = state_0;
                    return CommonPointerLibraries.getBufferSize(arg0Value, getSize__);
                }
            }

            /**
             * Uses bit 19, value 0x80000. A byte read takes no ByteOrder, so only the offset is
             * passed on.
             */
            @Override
            public byte readBufferByte(Object arg0Value_, long arg1Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = this.state_0_;
                // The cached node is the byte reader installed by the method below.
                if ((state_0 & 0b10000000000000000000) != 0 /* is-active readBufferByte(LLVMPointerImpl, long, LLVMPolyglotReadBufferByteNode) */) {
                    LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferByteNode read__ = this.readBufferByteNode__readBufferByte_read_;
                    if (read__ != null) {
                        return CommonPointerLibraries.readBufferByte(arg0Value, arg1Value, read__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return readBufferByteNode_AndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Installs the byte reader, sets bit 19 and reads. InvalidBufferOffsetException from
             * the read propagates after the state change.
             */
            private byte readBufferByteNode_AndSpecialize(LLVMPointerImpl arg0Value, long arg1Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                int state_0 = this.state_0_;
                {
                    LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferByteNode read__ = insert(LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferByteNodeGen.create());
                    Objects.requireNonNull(read__, "Specialization 'readBufferByte(LLVMPointerImpl, long, LLVMPolyglotReadBufferByteNode)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.readBufferByteNode__readBufferByte_read_ = read__;
                    // 0x80000 is added; the wider buffer reads use their own later bits.
                    state_0 = state_0 | 0b10000000000000000000 /* add-active readBufferByte(LLVMPointerImpl, long, LLVMPolyglotReadBufferByteNode) */;
                    this.state_0_ = state_0;
                    return CommonPointerLibraries.readBufferByte(arg0Value, arg1Value, read__);
                }
            }

            /**
             * Uses bit 20, value 0x100000. It writes one byte with no ByteOrder.
             */
            @Override
            public void writeBufferByte(Object arg0Value_, long arg1Value, byte arg2Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = this.state_0_;
                // The write is forwarded only when both the bit and the node are present.
                if ((state_0 & 0b100000000000000000000) != 0 /* is-active writeBufferByte(LLVMPointerImpl, long, byte, LLVMPolyglotWriteBufferByteNode) */) {
                    LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferByteNode write__ = this.writeBufferByteNode__writeBufferByte_write_;
                    if (write__ != null) {
                        CommonPointerLibraries.writeBufferByte(arg0Value, arg1Value, arg2Value, write__);
                        // Returns after the forwarded write; nothing is produced.
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                writeBufferByteNode_AndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            /**
             * Creates the byte writer, publishes it, sets bit 20 and performs the write.
             */
            private void writeBufferByteNode_AndSpecialize(LLVMPointerImpl arg0Value, long arg1Value, byte arg2Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                int state_0 = this.state_0_;
                {
                    LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferByteNode write__ = insert(LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferByteNodeGen.create());
                    Objects.requireNonNull(write__, "Specialization 'writeBufferByte(LLVMPointerImpl, long, byte, LLVMPolyglotWriteBufferByteNode)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.writeBufferByteNode__writeBufferByte_write_ = write__;
                    // 0x100000 is added; with the byte read active as well, the two give 0x180000.
                    state_0 = state_0 | 0b100000000000000000000 /* add-active writeBufferByte(LLVMPointerImpl, long, byte, LLVMPolyglotWriteBufferByteNode) */;
                    this.state_0_ = state_0;
                    CommonPointerLibraries.writeBufferByte(arg0Value, arg1Value, arg2Value, write__);
                    return;
                }
            }

            /**
             * Uses bit 21, value 0x200000. The ByteOrder argument is forwarded so the short reader
             * can apply it.
             */
            @Override
            public short readBufferShort(Object arg0Value_, ByteOrder arg1Value, long arg2Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = this.state_0_;
                // The short reader is cached in its own field, separate from the other widths.
                if ((state_0 & 0b1000000000000000000000) != 0 /* is-active readBufferShort(LLVMPointerImpl, ByteOrder, long, LLVMPolyglotReadBufferShortNode) */) {
                    LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferShortNode read__ = this.readBufferShortNode__readBufferShort_read_;
                    if (read__ != null) {
                        return CommonPointerLibraries.readBufferShort(arg0Value, arg1Value, arg2Value, read__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return readBufferShortNode_AndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            /**
             * Installs the short reader and sets bit 21 before reading with the given order and
             * offset.
             */
            private short readBufferShortNode_AndSpecialize(LLVMPointerImpl arg0Value, ByteOrder arg1Value, long arg2Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                int state_0 = this.state_0_;
                {
                    LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferShortNode read__ = insert(LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferShortNodeGen.create());
                    Objects.requireNonNull(read__, "Specialization 'readBufferShort(LLVMPointerImpl, ByteOrder, long, LLVMPolyglotReadBufferShortNode)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.readBufferShortNode__readBufferShort_read_ = read__;
                    // 0x200000 marks the short read.
                    state_0 = state_0 | 0b1000000000000000000000 /* add-active readBufferShort(LLVMPointerImpl, ByteOrder, long, LLVMPolyglotReadBufferShortNode) */;
                    this.state_0_ = state_0;
                    return CommonPointerLibraries.readBufferShort(arg0Value, arg1Value, arg2Value, read__);
                }
            }

            /**
             * Uses bit 22, value 0x400000. It forwards order, offset and value unchanged.
             */
            @Override
            public void writeBufferShort(Object arg0Value_, ByteOrder arg1Value, long arg2Value, short arg3Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = this.state_0_;
                // The bit test comes before the writer field is read.
                if ((state_0 & 0b10000000000000000000000) != 0 /* is-active writeBufferShort(LLVMPointerImpl, ByteOrder, long, short, LLVMPolyglotWriteBufferShortNode) */) {
                    LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferShortNode write__ = this.writeBufferShortNode__writeBufferShort_write_;
                    if (write__ != null) {
                        CommonPointerLibraries.writeBufferShort(arg0Value, arg1Value, arg2Value, arg3Value, write__);
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                writeBufferShortNode_AndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value);
            }

            /**
             * Creates the short writer, publishes it behind the fence and sets bit 22.
             */
            private void writeBufferShortNode_AndSpecialize(LLVMPointerImpl arg0Value, ByteOrder arg1Value, long arg2Value, short arg3Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                int state_0 = this.state_0_;
                {
                    LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferShortNode write__ = insert(LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferShortNodeGen.create());
                    Objects.requireNonNull(write__, "Specialization 'writeBufferShort(LLVMPointerImpl, ByteOrder, long, short, LLVMPolyglotWriteBufferShortNode)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.writeBufferShortNode__writeBufferShort_write_ = write__;
                    // 0x400000 is added without clearing any other bit.
                    state_0 = state_0 | 0b10000000000000000000000 /* add-active writeBufferShort(LLVMPointerImpl, ByteOrder, long, short, LLVMPolyglotWriteBufferShortNode) */;
                    this.state_0_ = state_0;
                    CommonPointerLibraries.writeBufferShort(arg0Value, arg1Value, arg2Value, arg3Value, write__);
                    return;
                }
            }

            /**
             * Uses bit 23, value 0x800000, for the int read.
             */
            @Override
            public int readBufferInt(Object arg0Value_, ByteOrder arg1Value, long arg2Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = this.state_0_;
                // The int reader field is checked for null after the bit test.
                if ((state_0 & 0b100000000000000000000000) != 0 /* is-active readBufferInt(LLVMPointerImpl, ByteOrder, long, LLVMPolyglotReadBufferIntNode) */) {
                    LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferIntNode read__ = this.readBufferIntNode__readBufferInt_read_;
                    if (read__ != null) {
                        return CommonPointerLibraries.readBufferInt(arg0Value, arg1Value, arg2Value, read__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return readBufferIntNode_AndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            /**
             * Installs the int reader, sets bit 23 and reads.
             */
            private int readBufferIntNode_AndSpecialize(LLVMPointerImpl arg0Value, ByteOrder arg1Value, long arg2Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                int state_0 = this.state_0_;
                {
                    LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferIntNode read__ = insert(LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferIntNodeGen.create());
                    Objects.requireNonNull(read__, "Specialization 'readBufferInt(LLVMPointerImpl, ByteOrder, long, LLVMPolyglotReadBufferIntNode)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.readBufferIntNode__readBufferInt_read_ = read__;
                    // 0x800000 is added to the state.
                    state_0 = state_0 | 0b100000000000000000000000 /* add-active readBufferInt(LLVMPointerImpl, ByteOrder, long, LLVMPolyglotReadBufferIntNode) */;
                    this.state_0_ = state_0;
                    return CommonPointerLibraries.readBufferInt(arg0Value, arg1Value, arg2Value, read__);
                }
            }

            /**
             * Uses bit 24, value 0x1000000, for the int write.
             */
            @Override
            public void writeBufferInt(Object arg0Value_, ByteOrder arg1Value, long arg2Value, int arg3Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = this.state_0_;
                // The cached int writer is used only once the bit and the field are both seen.
                if ((state_0 & 0b1000000000000000000000000) != 0 /* is-active writeBufferInt(LLVMPointerImpl, ByteOrder, long, int, LLVMPolyglotWriteBufferIntNode) */) {
                    LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferIntNode write__ = this.writeBufferIntNode__writeBufferInt_write_;
                    if (write__ != null) {
                        CommonPointerLibraries.writeBufferInt(arg0Value, arg1Value, arg2Value, arg3Value, write__);
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                writeBufferIntNode_AndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value);
            }

            /**
             * Creates the int writer, publishes it and sets bit 24 before writing.
             */
            private void writeBufferIntNode_AndSpecialize(LLVMPointerImpl arg0Value, ByteOrder arg1Value, long arg2Value, int arg3Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                int state_0 = this.state_0_;
                {
                    LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferIntNode write__ = insert(LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferIntNodeGen.create());
                    Objects.requireNonNull(write__, "Specialization 'writeBufferInt(LLVMPointerImpl, ByteOrder, long, int, LLVMPolyglotWriteBufferIntNode)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.writeBufferIntNode__writeBufferInt_write_ = write__;
                    // 0x1000000 joins the existing bits.
                    state_0 = state_0 | 0b1000000000000000000000000 /* add-active writeBufferInt(LLVMPointerImpl, ByteOrder, long, int, LLVMPolyglotWriteBufferIntNode) */;
                    this.state_0_ = state_0;
                    CommonPointerLibraries.writeBufferInt(arg0Value, arg1Value, arg2Value, arg3Value, write__);
                    return;
                }
            }

            /**
             * Uses bit 25, value 0x2000000, for the long read.
             */
            @Override
            public long readBufferLong(Object arg0Value_, ByteOrder arg1Value, long arg2Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = this.state_0_;
                // A null long reader after the bit test falls through to specialization.
                if ((state_0 & 0b10000000000000000000000000) != 0 /* is-active readBufferLong(LLVMPointerImpl, ByteOrder, long, LLVMPolyglotReadBufferLongNode) */) {
                    LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferLongNode read__ = this.readBufferLongNode__readBufferLong_read_;
                    if (read__ != null) {
                        return CommonPointerLibraries.readBufferLong(arg0Value, arg1Value, arg2Value, read__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return readBufferLongNode_AndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            /**
             * Installs the long reader, sets bit 25 and reads.
             */
            private long readBufferLongNode_AndSpecialize(LLVMPointerImpl arg0Value, ByteOrder arg1Value, long arg2Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                int state_0 = this.state_0_;
                {
                    LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferLongNode read__ = insert(LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferLongNodeGen.create());
                    Objects.requireNonNull(read__, "Specialization 'readBufferLong(LLVMPointerImpl, ByteOrder, long, LLVMPolyglotReadBufferLongNode)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.readBufferLongNode__readBufferLong_read_ = read__;
                    // 0x2000000 marks the long read.
                    state_0 = state_0 | 0b10000000000000000000000000 /* add-active readBufferLong(LLVMPointerImpl, ByteOrder, long, LLVMPolyglotReadBufferLongNode) */;
                    this.state_0_ = state_0;
                    return CommonPointerLibraries.readBufferLong(arg0Value, arg1Value, arg2Value, read__);
                }
            }

            /**
             * Uses bit 26, value 0x4000000, for the long write.
             */
            @Override
            public void writeBufferLong(Object arg0Value_, ByteOrder arg1Value, long arg2Value, long arg3Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = this.state_0_;
                // The long writer is used only when the bit is set and the field is filled.
                if ((state_0 & 0b100000000000000000000000000) != 0 /* is-active writeBufferLong(LLVMPointerImpl, ByteOrder, long, long, LLVMPolyglotWriteBufferLongNode) */) {
                    LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferLongNode write__ = this.writeBufferLongNode__writeBufferLong_write_;
                    if (write__ != null) {
                        CommonPointerLibraries.writeBufferLong(arg0Value, arg1Value, arg2Value, arg3Value, write__);
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                writeBufferLongNode_AndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value);
            }

            /**
             * Creates the long writer, publishes it and sets bit 26 before writing.
             */
            private void writeBufferLongNode_AndSpecialize(LLVMPointerImpl arg0Value, ByteOrder arg1Value, long arg2Value, long arg3Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                int state_0 = this.state_0_;
                {
                    LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferLongNode write__ = insert(LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferLongNodeGen.create());
                    Objects.requireNonNull(write__, "Specialization 'writeBufferLong(LLVMPointerImpl, ByteOrder, long, long, LLVMPolyglotWriteBufferLongNode)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.writeBufferLongNode__writeBufferLong_write_ = write__;
                    // 0x4000000 is added to the state.
                    state_0 = state_0 | 0b100000000000000000000000000 /* add-active writeBufferLong(LLVMPointerImpl, ByteOrder, long, long, LLVMPolyglotWriteBufferLongNode) */;
                    this.state_0_ = state_0;
                    CommonPointerLibraries.writeBufferLong(arg0Value, arg1Value, arg2Value, arg3Value, write__);
                    return;
                }
            }

            /**
             * Uses bit 27, value 0x8000000, for the float read.
             */
            @Override
            public float readBufferFloat(Object arg0Value_, ByteOrder arg1Value, long arg2Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = this.state_0_;
                // The float reader comes from its own field and is never shared.
                if ((state_0 & 0b1000000000000000000000000000) != 0 /* is-active readBufferFloat(LLVMPointerImpl, ByteOrder, long, LLVMPolyglotReadBufferFloatNode) */) {
                    LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferFloatNode read__ = this.readBufferFloatNode__readBufferFloat_read_;
                    if (read__ != null) {
                        return CommonPointerLibraries.readBufferFloat(arg0Value, arg1Value, arg2Value, read__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return readBufferFloatNode_AndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            /**
             * Installs the float reader, sets bit 27 and reads.
             */
            private float readBufferFloatNode_AndSpecialize(LLVMPointerImpl arg0Value, ByteOrder arg1Value, long arg2Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                int state_0 = this.state_0_;
                {
                    LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferFloatNode read__ = insert(LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferFloatNodeGen.create());
                    Objects.requireNonNull(read__, "Specialization 'readBufferFloat(LLVMPointerImpl, ByteOrder, long, LLVMPolyglotReadBufferFloatNode)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.readBufferFloatNode__readBufferFloat_read_ = read__;
                    // 0x8000000 is added.
                    state_0 = state_0 | 0b1000000000000000000000000000 /* add-active readBufferFloat(LLVMPointerImpl, ByteOrder, long, LLVMPolyglotReadBufferFloatNode) */;
                    this.state_0_ = state_0;
                    return CommonPointerLibraries.readBufferFloat(arg0Value, arg1Value, arg2Value, read__);
                }
            }

            /**
             * Uses bit 28, value 0x10000000, for the float write.
             */
            @Override
            public void writeBufferFloat(Object arg0Value_, ByteOrder arg1Value, long arg2Value, float arg3Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = this.state_0_;
                // The float writer is tested for null after the bit.
                if ((state_0 & 0b10000000000000000000000000000) != 0 /* is-active writeBufferFloat(LLVMPointerImpl, ByteOrder, long, float, LLVMPolyglotWriteBufferFloatNode) */) {
                    LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferFloatNode write__ = this.writeBufferFloatNode__writeBufferFloat_write_;
                    if (write__ != null) {
                        CommonPointerLibraries.writeBufferFloat(arg0Value, arg1Value, arg2Value, arg3Value, write__);
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                writeBufferFloatNode_AndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value);
            }

            /**
             * Creates the float writer, publishes it and sets bit 28 before writing.
             */
            private void writeBufferFloatNode_AndSpecialize(LLVMPointerImpl arg0Value, ByteOrder arg1Value, long arg2Value, float arg3Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                int state_0 = this.state_0_;
                {
                    LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferFloatNode write__ = insert(LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferFloatNodeGen.create());
                    Objects.requireNonNull(write__, "Specialization 'writeBufferFloat(LLVMPointerImpl, ByteOrder, long, float, LLVMPolyglotWriteBufferFloatNode)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.writeBufferFloatNode__writeBufferFloat_write_ = write__;
                    // 0x10000000 joins the other bits.
                    state_0 = state_0 | 0b10000000000000000000000000000 /* add-active writeBufferFloat(LLVMPointerImpl, ByteOrder, long, float, LLVMPolyglotWriteBufferFloatNode) */;
                    this.state_0_ = state_0;
                    CommonPointerLibraries.writeBufferFloat(arg0Value, arg1Value, arg2Value, arg3Value, write__);
                    return;
                }
            }

            /**
             * Uses bit 29, value 0x20000000, for the double read.
             */
            @Override
            public double readBufferDouble(Object arg0Value_, ByteOrder arg1Value, long arg2Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = this.state_0_;
                // A missing double reader after the bit test goes to specialization.
                if ((state_0 & 0b100000000000000000000000000000) != 0 /* is-active readBufferDouble(LLVMPointerImpl, ByteOrder, long, LLVMPolyglotReadBufferDoubleNode) */) {
                    LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferDoubleNode read__ = this.readBufferDoubleNode__readBufferDouble_read_;
                    if (read__ != null) {
                        return CommonPointerLibraries.readBufferDouble(arg0Value, arg1Value, arg2Value, read__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return readBufferDoubleNode_AndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            /**
             * Installs the double reader, sets bit 29 and reads.
             */
            private double readBufferDoubleNode_AndSpecialize(LLVMPointerImpl arg0Value, ByteOrder arg1Value, long arg2Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                int state_0 = this.state_0_;
                {
                    LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferDoubleNode read__ = insert(LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferDoubleNodeGen.create());
                    Objects.requireNonNull(read__, "Specialization 'readBufferDouble(LLVMPointerImpl, ByteOrder, long, LLVMPolyglotReadBufferDoubleNode)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.readBufferDoubleNode__readBufferDouble_read_ = read__;
                    // 0x20000000 is added.
                    state_0 = state_0 | 0b100000000000000000000000000000 /* add-active readBufferDouble(LLVMPointerImpl, ByteOrder, long, LLVMPolyglotReadBufferDoubleNode) */;
                    this.state_0_ = state_0;
                    return CommonPointerLibraries.readBufferDouble(arg0Value, arg1Value, arg2Value, read__);
                }
            }

            /**
             * Uses bit 30, value 0x40000000, the highest positive bit of the int, for the double
             * write.
             */
            @Override
            public void writeBufferDouble(Object arg0Value_, ByteOrder arg1Value, long arg2Value, double arg3Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = this.state_0_;
                // The double writer is used only when the bit is set and the field is filled.
                if ((state_0 & 0b1000000000000000000000000000000) != 0 /* is-active writeBufferDouble(LLVMPointerImpl, ByteOrder, long, double, LLVMPolyglotWriteBufferDoubleNode) */) {
                    LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferDoubleNode write__ = this.writeBufferDoubleNode__writeBufferDouble_write_;
                    if (write__ != null) {
                        CommonPointerLibraries.writeBufferDouble(arg0Value, arg1Value, arg2Value, arg3Value, write__);
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                writeBufferDoubleNode_AndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value);
            }

            /**
             * Creates the double writer, publishes it and sets bit 30 before writing.
             */
            private void writeBufferDoubleNode_AndSpecialize(LLVMPointerImpl arg0Value, ByteOrder arg1Value, long arg2Value, double arg3Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                int state_0 = this.state_0_;
                {
                    LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferDoubleNode write__ = insert(LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferDoubleNodeGen.create());
                    Objects.requireNonNull(write__, "Specialization 'writeBufferDouble(LLVMPointerImpl, ByteOrder, long, double, LLVMPolyglotWriteBufferDoubleNode)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.writeBufferDoubleNode__writeBufferDouble_write_ = write__;
                    // 0x40000000 is added; the state stays non-negative until bit 31 is set.
                    state_0 = state_0 | 0b1000000000000000000000000000000 /* add-active writeBufferDouble(LLVMPointerImpl, ByteOrder, long, double, LLVMPolyglotWriteBufferDoubleNode) */;
                    this.state_0_ = state_0;
                    CommonPointerLibraries.writeBufferDouble(arg0Value, arg1Value, arg2Value, arg3Value, write__);
                    return;
                }
            }

            /**
             * Uses bit 31, value 0x80000000. Once it is set, state_0_ is negative, but the != 0
             * test still isolates the bit.
             */
            @Override
            public boolean isBufferWritable(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = this.state_0_;
                // With every message specialized, all 32 bits are set and state_0_ equals -1.
                if ((state_0 & 0b10000000000000000000000000000000) != 0 /* is-active isBufferWritable(LLVMPointerImpl, IsBufferWritable) */) {
                    LLVMPolyglotNativeBufferInfo.IsBufferWritable isWritable__ = this.isBufferWritableNode__isBufferWritable_isWritable_;
                    if (isWritable__ != null) {
                        return CommonPointerLibraries.isBufferWritable(arg0Value, isWritable__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isBufferWritableNode_AndSpecialize(arg0Value);
            }

            /**
             * Installs the writability node, sets the sign bit and asks the node for the answer.
             */
            private boolean isBufferWritableNode_AndSpecialize(LLVMPointerImpl arg0Value) throws UnsupportedMessageException {
                int state_0 = this.state_0_;
                {
                    LLVMPolyglotNativeBufferInfo.IsBufferWritable isWritable__ = insert(LLVMPolyglotNativeBufferInfoFactory.IsBufferWritableNodeGen.create());
                    Objects.requireNonNull(isWritable__, "Specialization 'isBufferWritable(LLVMPointerImpl, IsBufferWritable)' cache 'isWritable' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    VarHandle.storeStoreFence();
                    this.isBufferWritableNode__isBufferWritable_isWritable_ = isWritable__;
                    // After this OR the int is negative; getCost is unaffected because it masks
                    // with 0b11.
                    state_0 = state_0 | 0b10000000000000000000000000000000 /* add-active isBufferWritable(LLVMPointerImpl, IsBufferWritable) */;
                    this.state_0_ = state_0;
                    return CommonPointerLibraries.isBufferWritable(arg0Value, isWritable__);
                }
            }

            /**
             * Holder node for invokeMember's cache. DenyReplace prevents it from being replaced in
             * the tree, and it is marked as specialization data.
             */
            @GeneratedBy(CommonPointerLibraries.class)
            @DenyReplace
            private static final class InvokeMemberNode_InvokeMemberData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Assigned once, right after the holder is inserted and before the holder is
                 * published.
                 */
                @Child LLVMInteropInvokeNode invoke_;

                InvokeMemberNode_InvokeMemberData() {
                }

                /**
                 * Reports NONE, so the holder adds no cost of its own.
                 */
                @Override
                public NodeCost getCost() {
                    return NodeCost.NONE;
                }
            }
        }

        /**
         * Stateless InteropLibrary for any LLVMPointerImpl receiver. Each message uses uncached
         * helper nodes and runs behind a Truffle boundary, so no specialization state exists.
         */
        @GeneratedBy(CommonPointerLibraries.class)
        @DenyReplace
        private static final class Uncached extends InteropLibrary {

            /**
             * Assigned directly, without insert, unlike in the Cached constructor.
             */
            @Child private DynamicDispatchLibrary dynamicDispatch_;

            protected Uncached(Object receiver) {
                // The uncached dispatch library comes from the class-wide factory and depends on
                // this receiver.
                this.dynamicDispatch_ = CommonPointerLibrariesGen.DYNAMIC_DISPATCH_LIBRARY_.getUncached(receiver);
            }

            /**
             * Same test as the cached accepts, placed behind a boundary so that compiled callers
             * do not inline the uncached dispatch.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean accepts(Object receiver) {
                return this.dynamicDispatch_.accepts(receiver) && this.dynamicDispatch_.dispatch(receiver) == CommonPointerLibraries.class;
            }

            /**
             * Returning false declares that this node must not be adopted into a tree; that is why
             * its messages skip assertAdopted.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

            /**
             * Always MEGAMORPHIC, since the node applies no receiver-specific specialization.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Chooses the case again on every call by instanceof and keeps no state. A pointer
             * goes to doPointer with the uncached equality operation, and anything else goes to
             * doOther.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public TriState isIdenticalOrUndefined(Object arg0Value_, Object arg1Value) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                if (arg1Value instanceof LLVMPointerImpl) {
                    LLVMPointerImpl arg1Value_ = (LLVMPointerImpl) arg1Value;
                    // The uncached equality operation stands in for the node that the Cached class
                    // stores in isIdenticalOrUndefined_pointer_equals_.
                    return CommonPointerLibraries.IsIdenticalOrUndefined.doPointer(arg0Value, arg1Value_, LLVMAddressEqualsNodeGen.OperationNodeGen.getUncached());
                }
                // Reached for every non-pointer, with no guard or state involved.
                return CommonPointerLibraries.IsIdenticalOrUndefined.doOther(arg0Value, arg1Value);
            }

            /**
             * Forwards directly behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean isDate(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.isDate(receiver_);
            }

            /**
             * Passes the uncached date node on each call instead of a cached one.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public LocalDate asDate(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.asDate(arg0Value, LLVMPolyglotAsDateTimeNodeFactory.LLVMPolyglotAsDateNodeGen.getUncached());
            }

            /**
             * Forwards directly behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean isTime(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.isTime(receiver_);
            }

            /**
             * Passes the uncached time node on each call.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public LocalTime asTime(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.asTime(arg0Value, LLVMPolyglotAsDateTimeNodeFactory.LLVMPolyglotAsTimeNodeGen.getUncached());
            }

            /**
             * Forwards directly behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean isTimeZone(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.isTimeZone(receiver_);
            }

            /**
             * Passes the uncached time zone node on each call.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public ZoneId asTimeZone(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.asTimeZone(arg0Value, LLVMPolyglotAsDateTimeNodeFactory.LLVMPolyglotAsTimeZoneNodeGen.getUncached());
            }

            /**
             * Passes the uncached instant node on each call.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public Instant asInstant(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.asInstant(arg0Value, LLVMPolyglotAsDateTimeNodeFactory.LLVMPolyglotAsInstantNodeGen.getUncached());
            }

            /**
             * Forwards directly behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean hasMembers(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.hasMembers(receiver_);
            }

            /**
             * Passes the uncached ConditionProfile, which records nothing, where the Cached class
             * passes its shared isObject profile.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public Object getMembers(Object arg0Value_, boolean arg1Value) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.getMembers(arg0Value, arg1Value, ConditionProfile.getUncached());
            }

            /**
             * Uses the same non-recording profile as getMembers, so nothing is shared between
             * calls.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean isMemberReadable(Object arg0Value_, String arg1Value) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.isMemberReadable(arg0Value, arg1Value, ConditionProfile.getUncached());
            }

            /**
             * Fetches uncached forms of the resolver, the member-pointer node and the read node on
             * every call.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public Object readMember(Object arg0Value_, String arg1Value) throws UnsupportedMessageException, UnknownIdentifierException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.readMember(arg0Value, arg1Value, LLVMResolveForeignClassChainNodeGen.getUncached(), LLVMForeignGetMemberPointerNodeGen.getUncached(),
                                LLVMForeignReadNodeGen.getUncached());
            }

            /**
             * Passes the uncached profile in place of the shared isObject instance.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean isMemberModifiable(Object arg0Value_, String arg1Value) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.isMemberModifiable(arg0Value, arg1Value, ConditionProfile.getUncached());
            }

            /**
             * Uses the uncached InteropLibrary instead of the dispatched one with limit 5 that the
             * Cached class creates.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean isMemberInvocable(Object arg0Value_, String arg1Value) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.isMemberInvocable(arg0Value, arg1Value, CommonPointerLibrariesGen.INTEROP_LIBRARY_.getUncached());
            }

            /**
             * Takes LLVMInteropInvokeNodeGen.getUncached(), while the Cached path creates the node
             * with LLVMInteropInvokeNode.create().
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public Object invokeMember(Object arg0Value_, String arg1Value, Object... arg2Value) throws UnsupportedMessageException, ArityException, UnknownIdentifierException, UnsupportedTypeException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.invokeMember(arg0Value, arg1Value, arg2Value, LLVMInteropInvokeNodeGen.getUncached());
            }

            /**
             * Forwards the member name directly.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean isMemberInsertable(Object receiver, String member) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.isMemberInsertable(receiver_, member);
            }

            /**
             * Uses uncached resolver, member-pointer and write nodes on every call.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public void writeMember(Object arg0Value_, String arg1Value, Object arg2Value) throws UnsupportedMessageException, UnknownIdentifierException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                CommonPointerLibraries.writeMember(arg0Value, arg1Value, arg2Value, LLVMResolveForeignClassChainNodeGen.getUncached(), LLVMForeignGetMemberPointerNodeGen.getUncached(),
                                LLVMForeignWriteNodeGen.getUncached());
            }

            /**
             * Forwards directly behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean hasArrayElements(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.hasArrayElements(receiver_);
            }

            /**
             * Passes the uncached profile in place of the shared isArray profile.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public long getArraySize(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.getArraySize(arg0Value, ConditionProfile.getUncached());
            }

            /**
             * The index and the uncached profile go straight to CommonPointerLibraries.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean isArrayElementReadable(Object arg0Value_, long arg1Value) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.isArrayElementReadable(arg0Value, arg1Value, ConditionProfile.getUncached());
            }

            /**
             * Uses uncached index-pointer and read nodes on every call.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public Object readArrayElement(Object arg0Value_, long arg1Value) throws UnsupportedMessageException, InvalidArrayIndexException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.readArrayElement(arg0Value, arg1Value, LLVMForeignGetIndexPointerNodeGen.getUncached(), LLVMForeignReadNodeGen.getUncached());
            }

            /**
             * Passes the uncached profile in place of the shared isArray profile.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean isArrayElementModifiable(Object arg0Value_, long arg1Value) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.isArrayElementModifiable(arg0Value, arg1Value, ConditionProfile.getUncached());
            }

            /**
             * Forwards the index directly.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean isArrayElementInsertable(Object receiver, long index) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.isArrayElementInsertable(receiver_, index);
            }

            /**
             * Uses uncached index-pointer and write nodes on every call.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public void writeArrayElement(Object arg0Value_, long arg1Value, Object arg2Value) throws UnsupportedMessageException, InvalidArrayIndexException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                CommonPointerLibraries.writeArrayElement(arg0Value, arg1Value, arg2Value, LLVMForeignGetIndexPointerNodeGen.getUncached(), LLVMForeignWriteNodeGen.getUncached());
            }

            /**
             * Forwards directly behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean hasLanguage(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.hasLanguage(receiver_);
            }

            /**
             * Forwards directly behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public Class<? extends TruffleLanguage<?>> getLanguage(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.getLanguage(receiver_);
            }

            /**
             * Forwards the side-effect flag unchanged.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public Object toDisplayString(Object receiver, boolean allowSideEffects) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.toDisplayString(receiver_, allowSideEffects);
            }

            /**
             * Forwards directly behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public Object getMetaObject(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.getMetaObject(receiver_);
            }

            /**
             * Forwards directly behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean hasMetaObject(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.hasMetaObject(receiver_);
            }

            /**
             * Forwards directly behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public int identityHashCode(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.identityHashCode(receiver_);
            }

            /**
             * Forwards directly behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean hasBufferElements(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.hasBufferElements(receiver_);
            }

            /**
             * Uses the uncached size node on every call.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public long getBufferSize(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.getBufferSize(arg0Value, LLVMPolyglotNativeBufferInfoFactory.GetBufferSizeNodeGen.getUncached());
            }

            /**
             * Uses the uncached byte reader; a byte read takes no ByteOrder.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public byte readBufferByte(Object arg0Value_, long arg1Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.readBufferByte(arg0Value, arg1Value, LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferByteNodeGen.getUncached());
            }

            /**
             * Uses the uncached byte writer.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public void writeBufferByte(Object arg0Value_, long arg1Value, byte arg2Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                CommonPointerLibraries.writeBufferByte(arg0Value, arg1Value, arg2Value, LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferByteNodeGen.getUncached());
            }

            /**
             * Uses the uncached short reader and passes the ByteOrder through.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public short readBufferShort(Object arg0Value_, ByteOrder arg1Value, long arg2Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.readBufferShort(arg0Value, arg1Value, arg2Value, LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferShortNodeGen.getUncached());
            }

            /**
             * Uses the uncached short writer and passes order, offset and value through.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public void writeBufferShort(Object arg0Value_, ByteOrder arg1Value, long arg2Value, short arg3Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                CommonPointerLibraries.writeBufferShort(arg0Value, arg1Value, arg2Value, arg3Value, LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferShortNodeGen.getUncached());
            }

            /**
             * Uses the uncached int reader.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public int readBufferInt(Object arg0Value_, ByteOrder arg1Value, long arg2Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.readBufferInt(arg0Value, arg1Value, arg2Value, LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferIntNodeGen.getUncached());
            }

            /**
             * Uses the uncached int writer.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public void writeBufferInt(Object arg0Value_, ByteOrder arg1Value, long arg2Value, int arg3Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                CommonPointerLibraries.writeBufferInt(arg0Value, arg1Value, arg2Value, arg3Value, LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferIntNodeGen.getUncached());
            }

            /**
             * Uses the uncached long reader.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public long readBufferLong(Object arg0Value_, ByteOrder arg1Value, long arg2Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.readBufferLong(arg0Value, arg1Value, arg2Value, LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferLongNodeGen.getUncached());
            }

            /**
             * Uses the uncached long writer.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public void writeBufferLong(Object arg0Value_, ByteOrder arg1Value, long arg2Value, long arg3Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                CommonPointerLibraries.writeBufferLong(arg0Value, arg1Value, arg2Value, arg3Value, LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferLongNodeGen.getUncached());
            }

            /**
             * Uses the uncached float reader.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public float readBufferFloat(Object arg0Value_, ByteOrder arg1Value, long arg2Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.readBufferFloat(arg0Value, arg1Value, arg2Value, LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferFloatNodeGen.getUncached());
            }

            /**
             * Uses the uncached float writer.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public void writeBufferFloat(Object arg0Value_, ByteOrder arg1Value, long arg2Value, float arg3Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                CommonPointerLibraries.writeBufferFloat(arg0Value, arg1Value, arg2Value, arg3Value, LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferFloatNodeGen.getUncached());
            }

            /**
             * Uses the uncached double reader.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public double readBufferDouble(Object arg0Value_, ByteOrder arg1Value, long arg2Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.readBufferDouble(arg0Value, arg1Value, arg2Value, LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferDoubleNodeGen.getUncached());
            }

            /**
             * Uses the uncached double writer.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public void writeBufferDouble(Object arg0Value_, ByteOrder arg1Value, long arg2Value, double arg3Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                CommonPointerLibraries.writeBufferDouble(arg0Value, arg1Value, arg2Value, arg3Value, LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferDoubleNodeGen.getUncached());
            }

            /**
             * Uses the uncached writability node on every call.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean isBufferWritable(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.isBufferWritable(arg0Value, LLVMPolyglotNativeBufferInfoFactory.IsBufferWritableNodeGen.getUncached());
            }
        }
    }

    /**
     * Eager provider for LLVMManagedWriteLibrary. Its only work is to make sure the outer class
     * has run its registration.
     */
    @GeneratedBy(CommonPointerLibraries.class)
    public static final class LLVMManagedWriteLibraryEagerProvider implements EagerExportProvider {

        @Override
        public void ensureRegistered() {
            // Calling init() initializes CommonPointerLibrariesGen, and class initialization runs
            // the static block that registers all three exports.
            CommonPointerLibrariesGen.init();
        }

        @Override
        public String getLibraryClassName() {
            // The fully qualified name of LLVMManagedWriteLibrary, the same class that
            // LLVMManagedWriteLibraryExports binds.
            return "com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedWriteLibrary";
        }
    }

    /**
     * Export of LLVMManagedWriteLibrary for LLVMPointerImpl receivers. Both of its variants
     * forward every write message without any cached helpers.
     */
    @GeneratedBy(CommonPointerLibraries.class)
    private static final class LLVMManagedWriteLibraryExports extends LibraryExport<LLVMManagedWriteLibrary> {

        private LLVMManagedWriteLibraryExports() {
            // Passes true and 1 as the last two arguments, where the interop export passes false
            // and 0 and the read export passes true and 2.
            super(LLVMManagedWriteLibrary.class, LLVMPointerImpl.class, false, true, 1);
        }

        @Override
        protected LLVMManagedWriteLibrary createUncached(Object receiver) {
            // Checked only under assertions; a wrong receiver would otherwise fail at the cast in
            // the first message.
            assert receiver instanceof LLVMPointerImpl;
            LLVMManagedWriteLibrary uncached = new Uncached(receiver);
            return uncached;
        }

        @Override
        protected LLVMManagedWriteLibrary createCached(Object receiver) {
            // Also accepts a LibraryExport as the receiver, which the interop export's
            // createCached does not.
            assert receiver instanceof LLVMPointerImpl || receiver instanceof LibraryExport;
            return new Cached(receiver);
        }

        /**
         * Cached write library with no state and no helper nodes. Each message checks acceptance
         * under assertions, casts and forwards; unlike the interop Cached class, it does not
         * assert adoption.
         */
        @GeneratedBy(CommonPointerLibraries.class)
        private static final class Cached extends LLVMManagedWriteLibrary {

            @Child private DynamicDispatchLibrary dynamicDispatch_;

            protected Cached(Object receiver) {
                // The dispatch node is inserted, so accepts can use it as part of the tree.
                this.dynamicDispatch_ = insert(CommonPointerLibrariesGen.DYNAMIC_DISPATCH_LIBRARY_.create(receiver));
            }

            @SuppressWarnings("static-method")
            @Override
            public boolean accepts(Object receiver) {
                // Same two-part test as the interop export: the dispatch node accepts the receiver
                // and the receiver's target is CommonPointerLibraries.
                return this.dynamicDispatch_.accepts(receiver) && this.dynamicDispatch_.dispatch(receiver) == CommonPointerLibraries.class;
            }

            /**
             * Forwards without any offset or state; the answer comes from
             * CommonPointerLibraries.isWritable.
             */
            @Override
            public boolean isWritable(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.isWritable(receiver_);
            }

            /**
             * No offset check happens here; the offset and the byte pass unchanged to
             * CommonPointerLibraries.writeI8.
             */
            @Override
            public void writeI8(Object receiver, long offset, byte value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                CommonPointerLibraries.writeI8(receiver_, offset, value);
            }

            /**
             * The offset and the short pass unchanged to writeI16.
             */
            @Override
            public void writeI16(Object receiver, long offset, short value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                CommonPointerLibraries.writeI16(receiver_, offset, value);
            }

            /**
             * The offset and the int pass unchanged to writeI32.
             */
            @Override
            public void writeI32(Object receiver, long offset, int value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                CommonPointerLibraries.writeI32(receiver_, offset, value);
            }

            /**
             * The offset and the float pass unchanged to writeFloat.
             */
            @Override
            public void writeFloat(Object receiver, long offset, float value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                CommonPointerLibraries.writeFloat(receiver_, offset, value);
            }

            /**
             * Takes a primitive long, while writeGenericI64 below takes any Object for the same
             * width.
             */
            @Override
            public void writeI64(Object receiver, long offset, long value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                CommonPointerLibraries.writeI64(receiver_, offset, value);
            }

            /**
             * The value is an Object, so the caller may pass non-primitive values; its handling is
             * decided in CommonPointerLibraries.writeGenericI64.
             */
            @Override
            public void writeGenericI64(Object receiver, long offset, Object value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                CommonPointerLibraries.writeGenericI64(receiver_, offset, value);
            }

            /**
             * The offset and the double pass unchanged to writeDouble.
             */
            @Override
            public void writeDouble(Object receiver, long offset, double value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                CommonPointerLibraries.writeDouble(receiver_, offset, value);
            }

            /**
             * Takes an LLVMPointer value and passes it unchanged to writePointer.
             */
            @Override
            public void writePointer(Object receiver, long offset, LLVMPointer value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                CommonPointerLibraries.writePointer(receiver_, offset, value);
            }
        }

        /**
         * Stateless write library. Each message runs behind a Truffle boundary and forwards
         * directly, because no write message takes helper nodes.
         */
        @GeneratedBy(CommonPointerLibraries.class)
        @DenyReplace
        private static final class Uncached extends LLVMManagedWriteLibrary {

            /**
             * Assigned directly from the factory's uncached instance, without insert.
             */
            @Child private DynamicDispatchLibrary dynamicDispatch_;

            protected Uncached(Object receiver) {
                this.dynamicDispatch_ = CommonPointerLibrariesGen.DYNAMIC_DISPATCH_LIBRARY_.getUncached(receiver);
            }

            /**
             * The same acceptance test as the Cached class, behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean accepts(Object receiver) {
                return this.dynamicDispatch_.accepts(receiver) && this.dynamicDispatch_.dispatch(receiver) == CommonPointerLibraries.class;
            }

            /**
             * Returns false so that the node is never adopted; a single instance can serve any
             * caller.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

            /**
             * Always MEGAMORPHIC, since nothing here is specialized.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Forwards behind a boundary, exactly as in the Cached class.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean isWritable(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.isWritable(receiver_);
            }

            /**
             * Forwards the byte write behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public void writeI8(Object receiver, long offset, byte value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                CommonPointerLibraries.writeI8(receiver_, offset, value);
            }

            /**
             * Forwards the short write behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public void writeI16(Object receiver, long offset, short value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                CommonPointerLibraries.writeI16(receiver_, offset, value);
            }

            /**
             * Forwards the int write behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public void writeI32(Object receiver, long offset, int value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                CommonPointerLibraries.writeI32(receiver_, offset, value);
            }

            /**
             * Forwards the float write behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public void writeFloat(Object receiver, long offset, float value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                CommonPointerLibraries.writeFloat(receiver_, offset, value);
            }

            /**
             * Forwards the primitive long write behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public void writeI64(Object receiver, long offset, long value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                CommonPointerLibraries.writeI64(receiver_, offset, value);
            }

            /**
             * Forwards the Object-valued 64-bit write behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public void writeGenericI64(Object receiver, long offset, Object value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                CommonPointerLibraries.writeGenericI64(receiver_, offset, value);
            }

            /**
             * Forwards the double write behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public void writeDouble(Object receiver, long offset, double value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                CommonPointerLibraries.writeDouble(receiver_, offset, value);
            }

            /**
             * Forwards the pointer write behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public void writePointer(Object receiver, long offset, LLVMPointer value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                CommonPointerLibraries.writePointer(receiver_, offset, value);
            }
        }
    }

    /**
     * Eager provider for LLVMManagedReadLibrary. Like the write provider, it only triggers the
     * shared registration.
     */
    @GeneratedBy(CommonPointerLibraries.class)
    public static final class LLVMManagedReadLibraryEagerProvider implements EagerExportProvider {

        @Override
        public void ensureRegistered() {
            // Goes through the same init() as the write provider, so whichever provider runs first
            // registers all three exports.
            CommonPointerLibrariesGen.init();
        }

        @Override
        public String getLibraryClassName() {
            // The fully qualified name of LLVMManagedReadLibrary, the same class that
            // LLVMManagedReadLibraryExports binds.
            return "com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedReadLibrary";
        }
    }

    /**
     * Export of LLVMManagedReadLibrary for LLVMPointerImpl receivers, shaped like the write export
     * but with read messages.
     */
    @GeneratedBy(CommonPointerLibraries.class)
    private static final class LLVMManagedReadLibraryExports extends LibraryExport<LLVMManagedReadLibrary> {

        private LLVMManagedReadLibraryExports() {
            // Passes true and 2 here, next to true and 1 for the write export and false and 0 for
            // the interop export.
            super(LLVMManagedReadLibrary.class, LLVMPointerImpl.class, false, true, 2);
        }

        @Override
        protected LLVMManagedReadLibrary createUncached(Object receiver) {
            // Checked only under assertions, as in the other exports.
            assert receiver instanceof LLVMPointerImpl;
            LLVMManagedReadLibrary uncached = new Uncached(receiver);
            return uncached;
        }

        @Override
        protected LLVMManagedReadLibrary createCached(Object receiver) {
            // Accepts a LibraryExport as the receiver as well as a pointer, like the write export.
            assert receiver instanceof LLVMPointerImpl || receiver instanceof LibraryExport;
            return new Cached(receiver);
        }

        /**
         * Cached read library without state or helpers. Each message asserts acceptance, casts and
         * forwards, and does not assert adoption.
         */
        @GeneratedBy(CommonPointerLibraries.class)
        private static final class Cached extends LLVMManagedReadLibrary {

            @Child private DynamicDispatchLibrary dynamicDispatch_;

            protected Cached(Object receiver) {
                // The dispatch node is inserted as a child for use by accepts.
                this.dynamicDispatch_ = insert(CommonPointerLibrariesGen.DYNAMIC_DISPATCH_LIBRARY_.create(receiver));
            }

            @SuppressWarnings("static-method")
            @Override
            public boolean accepts(Object receiver) {
                // The receiver must dispatch to CommonPointerLibraries, as in every export of this
                // file.
                return this.dynamicDispatch_.accepts(receiver) && this.dynamicDispatch_.dispatch(receiver) == CommonPointerLibraries.class;
            }

            /**
             * Forwards directly; the answer comes from CommonPointerLibraries.isReadable.
             */
            @Override
            public boolean isReadable(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.isReadable(receiver_);
            }

            /**
             * The offset passes unchanged; no range check happens at this level.
             */
            @Override
            public byte readI8(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.readI8(receiver_, offset);
            }

            /**
             * Returns the short from readI16 with the offset unchanged.
             */
            @Override
            public short readI16(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.readI16(receiver_, offset);
            }

            /**
             * Returns the int from readI32 with the offset unchanged.
             */
            @Override
            public int readI32(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.readI32(receiver_, offset);
            }

            /**
             * Returns the float from readFloat with the offset unchanged.
             */
            @Override
            public float readFloat(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.readFloat(receiver_, offset);
            }

            /**
             * Declares UnexpectedResultException, so a caller must be ready for the result to
             * arrive inside that exception instead of as a long. readGenericI64 returns an Object
             * and declares no such exception.
             */
            @Override
            public long readI64(Object receiver, long offset) throws UnexpectedResultException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.readI64(receiver_, offset);
            }

            /**
             * Returns the double from readDouble with the offset unchanged.
             */
            @Override
            public double readDouble(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.readDouble(receiver_, offset);
            }

            /**
             * Returns an LLVMPointer read at the given offset through readPointer.
             */
            @Override
            public LLVMPointer readPointer(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.readPointer(receiver_, offset);
            }

            /**
             * The Object-returning form of the 64-bit read, for callers that cannot take the
             * primitive path of readI64.
             */
            @Override
            public Object readGenericI64(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.readGenericI64(receiver_, offset);
            }
        }

        /**
         * Stateless read library. Each message runs behind a Truffle boundary and forwards
         * directly.
         */
        @GeneratedBy(CommonPointerLibraries.class)
        @DenyReplace
        private static final class Uncached extends LLVMManagedReadLibrary {

            /**
             * Assigned directly from the factory's uncached instance, without insert.
             */
            @Child private DynamicDispatchLibrary dynamicDispatch_;

            protected Uncached(Object receiver) {
                this.dynamicDispatch_ = CommonPointerLibrariesGen.DYNAMIC_DISPATCH_LIBRARY_.getUncached(receiver);
            }

            /**
             * The same acceptance test as the Cached read class, behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean accepts(Object receiver) {
                return this.dynamicDispatch_.accepts(receiver) && this.dynamicDispatch_.dispatch(receiver) == CommonPointerLibraries.class;
            }

            /**
             * Returns false so the node is never adopted into a tree.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

            /**
             * Always MEGAMORPHIC, since nothing here is specialized.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Forwards the readability question behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean isReadable(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.isReadable(receiver_);
            }

            /**
             * Forwards the byte read behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public byte readI8(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.readI8(receiver_, offset);
            }

            /**
             * Forwards the short read behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public short readI16(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.readI16(receiver_, offset);
            }

            /**
             * Forwards the int read behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public int readI32(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.readI32(receiver_, offset);
            }

            /**
             * Forwards the float read behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public float readFloat(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.readFloat(receiver_, offset);
            }

            /**
             * Forwards the long read. The UnexpectedResultException from
             * CommonPointerLibraries.readI64 passes through the boundary to the caller.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public long readI64(Object receiver, long offset) throws UnexpectedResultException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.readI64(receiver_, offset);
            }

            /**
             * Forwards the double read behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public double readDouble(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.readDouble(receiver_, offset);
            }

            /**
             * Forwards the pointer read behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public LLVMPointer readPointer(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.readPointer(receiver_, offset);
            }

            /**
             * Forwards the Object-valued 64-bit read behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public Object readGenericI64(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl receiver_ = (LLVMPointerImpl) receiver;
                return CommonPointerLibraries.readGenericI64(receiver_, offset);
            }
        }
    }
}

/*
 * Connects LLVMPointerImpl receivers to four Truffle libraries (InteropLibrary,
 * LLVMAsForeignLibrary, LLVMManagedWriteLibrary and LLVMManagedReadLibrary) by registering one
 * LibraryExport per library when the outer class is initialized. Each export hands out either a
 * Cached node or an Uncached instance. The Cached node specializes each message on first use and
 * records that in bit fields. The Uncached instance calls the same helpers with uncached nodes and
 * profiles behind Truffle boundaries. Every message casts the receiver to LLVMPointerImpl and
 * forwards to static helpers in CommonPointerLibraries or NativePointerLibraries, passing whatever
 * cached nodes or profiles those helpers take. A receiver is accepted only when
 * DynamicDispatchLibrary dispatches it to NativePointerLibraries, and the eager providers force
 * class initialization so the exports are registered before a lookup needs them.
 */
package com.oracle.truffle.llvm.runtime.pointer;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.InlineSupport;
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
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.profiles.ConditionProfile;
import com.oracle.truffle.api.utilities.TriState;
import com.oracle.truffle.llvm.runtime.LLVMFunctionDescriptor;
import com.oracle.truffle.llvm.runtime.LLVMLanguage;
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

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.nio.ByteOrder;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Objects;

/**
 * Holder for the shared library factories and the export registration; it is never instantiated,
 * and all message behaviour lives in the nested export classes.
 */
@GeneratedBy(NativePointerLibraries.class)
public final class NativePointerLibrariesGen {

    /**
     * Factory for DynamicDispatchLibrary; every Cached and Uncached export below builds its
     * accepts check from an instance obtained here for the receiver, cached in Cached exports and
     * uncached in Uncached ones.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY_ = LibraryFactory.resolve(DynamicDispatchLibrary.class);
    /**
     * Factory for InteropLibrary, used to create the child libraries that isMemberInvocable and
     * execute hand to their helpers. It yields a dispatched library with limit 5, a library bound
     * to one function descriptor, or the uncached library, depending on the path.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    static {
        // Runs once, when the JVM initializes this class, and registers all four exports under
        // NativePointerLibraries, so library lookups for a receiver that dispatches there can find
        // them.
        LibraryExport.register(NativePointerLibraries.class, new LibraryExport[]{
                new InteropLibraryExports(),
                new LLVMAsForeignLibraryExports(),
                new LLVMManagedWriteLibraryExports(),
                new LLVMManagedReadLibraryExports()
        });
    }

    /**
     * Private constructor: the class only serves as a holder for static state and nested types.
     */
    private NativePointerLibrariesGen() {
    }

    /**
     * The body is empty; what matters is that calling a static method forces class initialization,
     * which runs the registration block above. The eager providers call it for exactly that
     * effect, so removing the call sites would delay registration until something else touches
     * this class.
     */
    private static void init() {
    }

    /**
     * InteropLibrary export for LLVMPointerImpl receivers; the two factory methods below choose
     * between the specializing Cached node and the Uncached variant.
     */
    @GeneratedBy(NativePointerLibraries.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        private InteropLibraryExports() {
            // Passes the library class, the receiver class LLVMPointerImpl, two false flags and 0
            // to the LibraryExport base; the three other exports in this class pass true and a
            // nonzero number in the last two positions instead.
            super(InteropLibrary.class, LLVMPointerImpl.class, false, false, 0);
        }

        @Override
        protected InteropLibrary createUncached(Object receiver) {
            // Callers must pass an LLVMPointerImpl; this precondition is checked only when
            // assertions are enabled, and every message below casts the receiver to that type
            // anyway.
            assert receiver instanceof LLVMPointerImpl;
            // A fresh Uncached is created on each call; it holds no specialization state, only the
            // uncached dispatch library its accepts check uses.
            InteropLibrary uncached = new Uncached(receiver);
            return uncached;
        }

        @Override
        protected InteropLibrary createCached(Object receiver) {
            // Each call returns a new Cached node with no specializations active; it has to be
            // adopted into a node tree before use, which the assertAdopted checks in its messages
            // verify under assertions.
            assert receiver instanceof LLVMPointerImpl;
            return new Cached(receiver);
        }

        /**
         * Specializing InteropLibrary node. Each message starts uninitialized; its first call sets
         * a state bit and creates the child nodes or profiles it needs, so later calls take a fast
         * path that compiled code can fold. A fast path requires both its bit and a non-null cache
         * field. Any miss invalidates compiled code and goes to the matching AndSpecialize method,
         * which publishes the cache behind a store-store fence before it sets the bit.
         */
        @GeneratedBy(NativePointerLibraries.class)
        private static final class Cached extends InteropLibrary {

            /**
             * Field updater for execute_nativeCached_cache, giving the volatile read and
             * compare-and-set that executeAndSpecialize uses to prepend a cache entry without
             * losing one that another thread inserted at the same time.
             */
            static final InlineSupport.ReferenceField<ExecuteNativeCachedData> EXECUTE_NATIVE_CACHED_CACHE_UPDATER = InlineSupport.ReferenceField.create(MethodHandles.lookup(),
                    "execute_nativeCached_cache", ExecuteNativeCachedData.class);

            /**
             * Child dispatch library created for the receiver in the constructor; accepts uses it
             * to compare the receiver's dispatch target with NativePointerLibraries.
             */
            @Node.Child private DynamicDispatchLibrary dynamicDispatch_;
            /**
             * One bit per active specialization for every message except execute, assigned in
             * declaration order: 1 and 2 for the two isIdenticalOrUndefined cases, then 4 for
             * asDate up to 0x80000000 for isBufferWritable. All 32 bits are taken, which is why
             * execute keeps its state in a second field.
             */
            @CompilerDirectives.CompilationFinal private int state_0_;
            /**
             * Execute's specialization bits: 1 marks the per-address cache list as active and 2
             * marks the generic doNative path. When bit 2 is set, bit 1 is cleared in the same
             * store and never set again, because the specializer then skips the cache branch
             * entirely.
             */
            @CompilerDirectives.CompilationFinal private int state_1_;
            /**
             * Condition profile shared by getMembers, isMemberReadable and isMemberModifiable;
             * whichever of them specializes first creates it, and the others reuse that same
             * instance.
             */
            @CompilerDirectives.CompilationFinal private ConditionProfile isObject;
            /**
             * Class-chain resolver node shared by readMember and writeMember, created once by
             * whichever of the two specializes first.
             */
            @Node.Child private LLVMResolveForeignClassChainNode getDirectClass;
            /**
             * Member pointer node shared by readMember and writeMember in the same way as
             * getDirectClass.
             */
            @Node.Child private LLVMForeignGetMemberPointerNode getMember;
            /**
             * Condition profile shared by getArraySize, isArrayElementReadable and
             * isArrayElementModifiable, created by whichever of them specializes first.
             */
            @CompilerDirectives.CompilationFinal private ConditionProfile isArray;
            /**
             * Index pointer node shared by readArrayElement and writeArrayElement.
             */
            @Node.Child private LLVMForeignGetIndexPointerNode getIndex;
            /**
             * Address comparison node for the pointer-to-pointer case of isIdenticalOrUndefined;
             * it is stored before state bit 1 is set.
             */
            @Node.Child private LLVMAddressEqualsNode.Operation isIdenticalOrUndefined_pointer_equals_;
            /**
             * Conversion node for asDate, created on first use together with bit 4; the next three
             * fields play the same role for asTime (8), asTimeZone (0x10) and asInstant (0x20).
             */
            @Node.Child private LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsDateNode asDateNode__asDate_asDate_;
            @Node.Child private LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeNode asTimeNode__asTime_asTime_;
            @Node.Child private LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeZoneNode asTimeZoneNode__asTimeZone_asTimeZone_;
            @Node.Child private LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsInstantNode asInstantNode__asInstant_inst_;
            /**
             * Read node owned by readMember alone; unlike getDirectClass and getMember, it is not
             * shared with writeMember.
             */
            @Node.Child private LLVMForeignReadNode readMemberNode__readMember_read_;
            /**
             * Dispatched interop library with limit 5, used only by isMemberInvocable and set
             * together with bit 0x400.
             */
            @Node.Child private InteropLibrary isMemberInvocableNode__isMemberInvocable_interop_;
            /**
             * Wrapper node that holds the invoke node for invokeMember; the invoke node is adopted
             * under this wrapper rather than directly under the library.
             */
            @Node.Child private InvokeMemberNode_InvokeMemberData invokeMemberNode__invokeMember_cache;
            /**
             * Write node owned by writeMember alone, stored before bit 0x1000 is set.
             */
            @Node.Child private LLVMForeignWriteNode writeMemberNode__writeMember_write_;
            /**
             * Read and write nodes private to readArrayElement and writeArrayElement respectively;
             * both are used alongside the shared getIndex node.
             */
            @Node.Child private LLVMForeignReadNode readArrayElementNode__readArrayElement_read_;
            @Node.Child private LLVMForeignWriteNode writeArrayElementNode__writeArrayElement_write_;
            /**
             * Buffer nodes, one per message and access width. Each is created by the first call of
             * its message and guarded by that message's own state_0_ bit, from 0x40000 for
             * getBufferSize through 0x80000000 for isBufferWritable.
             */
            @Node.Child private LLVMPolyglotNativeBufferInfo.GetBufferSize getBufferSizeNode__getBufferSize_getSize_;
            @Node.Child private LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferByteNode readBufferByteNode__readBufferByte_read_;
            @Node.Child private LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferByteNode writeBufferByteNode__writeBufferByte_write_;
            @Node.Child private LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferShortNode readBufferShortNode__readBufferShort_read_;
            @Node.Child private LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferShortNode writeBufferShortNode__writeBufferShort_write_;
            @Node.Child private LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferIntNode readBufferIntNode__readBufferInt_read_;
            @Node.Child private LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferIntNode writeBufferIntNode__writeBufferInt_write_;
            @Node.Child private LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferLongNode readBufferLongNode__readBufferLong_read_;
            @Node.Child private LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferLongNode writeBufferLongNode__writeBufferLong_write_;
            @Node.Child private LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferFloatNode readBufferFloatNode__readBufferFloat_read_;
            @Node.Child private LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferFloatNode writeBufferFloatNode__writeBufferFloat_write_;
            @Node.Child private LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferDoubleNode readBufferDoubleNode__readBufferDouble_read_;
            @Node.Child private LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferDoubleNode writeBufferDoubleNode__writeBufferDouble_write_;
            @Node.Child private LLVMPolyglotNativeBufferInfo.IsBufferWritable isBufferWritableNode__isBufferWritable_isWritable_;
            /**
             * Head of the linked list of per-address execute entries. It is read and replaced
             * through EXECUTE_NATIVE_CACHED_CACHE_UPDATER so that a new entry is prepended with
             * compare-and-set, and it is set to null when execute switches to the generic path.
             */
            @Node.Child @InlineSupport.UnsafeAccessedField private ExecuteNativeCachedData execute_nativeCached_cache;
            /**
             * Dispatched interop library for the generic execute path, stored before state_1_ bit
             * 2 is set.
             */
            @Node.Child private InteropLibrary execute_native_interop_;

            protected Cached(Object receiver) {
                // Creates a cached DynamicDispatchLibrary for the constructing receiver and adopts
                // it as a child through insert, so it becomes part of the same node tree as this
                // library.
                this.dynamicDispatch_ = (DynamicDispatchLibrary) insert((DynamicDispatchLibrary) ((LibraryFactory) NativePointerLibrariesGen.DYNAMIC_DISPATCH_LIBRARY_).create(receiver));
            }

            @Override
            public boolean accepts(Object receiver) {
                // The && short-circuits, so the dispatch target is requested only for a receiver
                // that the dispatch library has already accepted; a receiver dispatching anywhere
                // other than NativePointerLibraries is rejected.
                return dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == NativePointerLibraries.class;
            }

            /**
             * Guard for the doOther case. It rejects an LLVMPointerImpl argument only while
             * doPointer (bit 1) is not yet active, so such an argument reaches the specializer and
             * activates doPointer instead of being handled by doOther. Once bit 1 is set, pointers
             * are caught by the doPointer branch that isIdenticalOrUndefined tries first.
             */
            private boolean isIdenticalOrUndefinedFallbackGuard_(int state_0, LLVMPointerImpl arg0Value, Object arg1Value) {
                if ((state_0 & 1) == 0 && arg1Value instanceof LLVMPointerImpl) {
                    return false;
                }
                return true;
            }

            /**
             * Compares the receiver with another value, using doPointer when the other value is an
             * LLVMPointerImpl and doOther otherwise. Example: with only bit 2 active and a pointer
             * argument, the doPointer branch is skipped and the guard returns false, so the call
             * goes to the specializer, which adds bit 1 and leaves state 3.
             */
            protected TriState isIdenticalOrUndefined(Object arg0Value_, Object arg1Value) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = state_0_;
                // state_0 & 3 tests both isIdenticalOrUndefined bits at once; a zero result means
                // neither case has been specialized yet, and every call goes straight to the
                // specializer.
                if ((state_0 & 3) != 0) {
                    if ((state_0 & 1) != 0 && arg1Value instanceof LLVMPointerImpl arg1Value_) {
                        LLVMAddressEqualsNode.Operation equals__ = isIdenticalOrUndefined_pointer_equals_;
                        // The null check keeps the fast path from calling doPointer without its
                        // equality node; if the node is null, control continues to the doOther
                        // test and then to the specializer.
                        if (equals__ != null) {
                            return CommonPointerLibraries.IsIdenticalOrUndefined.doPointer(arg0Value, arg1Value_, equals__);
                        }
                    }
                    if ((state_0 & 2) != 0 && isIdenticalOrUndefinedFallbackGuard_(state_0, arg0Value, arg1Value)) {
                        return CommonPointerLibraries.IsIdenticalOrUndefined.doOther(arg0Value, arg1Value);
                    }
                }
                // Invalidates compiled code that was built on the current state before the
                // specializer changes that state, and continues in the interpreter.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isIdenticalOrUndefinedAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Activates doPointer or doOther for the given argument and runs it right away. For a
             * pointer it creates and adopts a new equality node, fences, stores it and then sets
             * bit 1; for any other value it only sets bit 2, because doOther takes no cached node.
             */
            private TriState isIdenticalOrUndefinedAndSpecialize(LLVMPointerImpl arg0Value, Object arg1Value) {
                int state_0 = state_0_;
                if (arg1Value instanceof LLVMPointerImpl arg1Value_) {
                    LLVMAddressEqualsNode.Operation equals__ = (LLVMAddressEqualsNode.Operation) insert(LLVMAddressEqualsNodeGen.OperationNodeGen.create());
                    // A null node throws NullPointerException with this message; the fast path
                    // treats a null field as uninitialized, so a null cache value could never be
                    // used there.
                    Objects.requireNonNull(equals__, "Specialization 'doPointer(LLVMPointerImpl, LLVMPointerImpl, Operation)' cache 'equals' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                    // The store-store fence orders the node's construction before its publication,
                    // so another thread reading the field sees a fully built node; every cache
                    // publication below follows the same pattern.
                    VarHandle.storeStoreFence();
                    isIdenticalOrUndefined_pointer_equals_ = equals__;
                    // The node field is written before the state bit, so a thread that sees bit 1
                    // set also finds the node stored.
                    state_0 |= 1;
                    state_0_ = state_0;
                    return CommonPointerLibraries.IsIdenticalOrUndefined.doPointer(arg0Value, arg1Value_, equals__);
                }
                // Reaching here means the argument is not an LLVMPointerImpl; doOther needs no
                // cached node, so only bit 2 is recorded.
                state_0 |= 2;
                state_0_ = state_0;
                return CommonPointerLibraries.IsIdenticalOrUndefined.doOther(arg0Value, arg1Value);
            }

            /**
             * Reports cost from the two isIdenticalOrUndefined bits alone; the state of every
             * other message in this node is ignored.
             */
            public NodeCost getCost() {
                int state_0 = state_0_;
                if ((state_0 & 3) == 0) {
                    return NodeCost.UNINITIALIZED;
                }
                // x & (x - 1) clears the lowest set bit, so the result is zero when exactly one
                // bit is set. Example: x = 1 or 2 gives 0 and MONOMORPHIC, while x = 3 gives 3 & 2
                // = 2 and POLYMORPHIC.
                if ((state_0 & 3 & (state_0 & 3) - 1) == 0) {
                    return NodeCost.MONOMORPHIC;
                }
                return NodeCost.POLYMORPHIC;
            }

            /**
             * No cached state: the answer depends only on the receiver, so the helper is called
             * directly; isTime and isTimeZone below have the same shape.
             */
            @Override
            public boolean isDate(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return CommonPointerLibraries.isDate((LLVMPointerImpl) receiver);
            }

            @Override
            public LocalDate asDate(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = state_0_;
                if ((state_0 & 4) != 0) {
                    LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsDateNode asDate__ = asDateNode__asDate_asDate_;
                    if (asDate__ != null) {
                        return CommonPointerLibraries.asDate(arg0Value, asDate__);
                    }
                }
                // Leaving compiled code is needed here because the specializer writes
                // CompilationFinal fields that compiled code has treated as constants.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return asDateNode_AndSpecialize(arg0Value);
            }

            /**
             * Creates and adopts the date node, publishes it behind a fence and sets bit 4 before
             * converting. The state is written before the helper runs, so a conversion that throws
             * UnsupportedMessageException still leaves the specialization in place for later
             * calls.
             */
            private LocalDate asDateNode_AndSpecialize(LLVMPointerImpl arg0Value) throws UnsupportedMessageException {
                int state_0 = state_0_;
                LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsDateNode asDate__ = (LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsDateNode) insert(LLVMPolyglotAsDateTimeNodeFactory.LLVMPolyglotAsDateNodeGen.create());
                Objects.requireNonNull(asDate__, "Specialization 'asDate(LLVMPointerImpl, LLVMPolyglotAsDateNode)' cache 'asDate' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                asDateNode__asDate_asDate_ = asDate__;
                state_0 |= 4;
                state_0_ = state_0;
                return CommonPointerLibraries.asDate(arg0Value, asDate__);
            }

            /**
             * Delegates straight to CommonPointerLibraries without a cached node, like isDate.
             */
            @Override
            public boolean isTime(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return CommonPointerLibraries.isTime((LLVMPointerImpl) receiver);
            }

            @Override
            public LocalTime asTime(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = state_0_;
                if ((state_0 & 8) != 0) {
                    LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeNode asTime__ = asTimeNode__asTime_asTime_;
                    if (asTime__ != null) {
                        return CommonPointerLibraries.asTime(arg0Value, asTime__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return asTimeNode_AndSpecialize(arg0Value);
            }

            /**
             * First-call path for asTime: it adopts a new time node, fences, publishes it and sets
             * bit 8, then runs the helper with that node.
             */
            private LocalTime asTimeNode_AndSpecialize(LLVMPointerImpl arg0Value) throws UnsupportedMessageException {
                int state_0 = state_0_;
                LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeNode asTime__ = (LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeNode) insert(LLVMPolyglotAsDateTimeNodeFactory.LLVMPolyglotAsTimeNodeGen.create());
                Objects.requireNonNull(asTime__, "Specialization 'asTime(LLVMPointerImpl, LLVMPolyglotAsTimeNode)' cache 'asTime' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                asTimeNode__asTime_asTime_ = asTime__;
                state_0 |= 8;
                state_0_ = state_0;
                return CommonPointerLibraries.asTime(arg0Value, asTime__);
            }

            /**
             * Receiver-only check with no cached state, like isDate and isTime.
             */
            @Override
            public boolean isTimeZone(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return CommonPointerLibraries.isTimeZone((LLVMPointerImpl) receiver);
            }

            @Override
            public ZoneId asTimeZone(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = state_0_;
                if ((state_0 & 0x10) != 0) {
                    LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeZoneNode asTimeZone__ = asTimeZoneNode__asTimeZone_asTimeZone_;
                    if (asTimeZone__ != null) {
                        return CommonPointerLibraries.asTimeZone(arg0Value, asTimeZone__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return asTimeZoneNode_AndSpecialize(arg0Value);
            }

            /**
             * Creates the time-zone node once, publishes it before setting bit 0x10 and then
             * converts; any later call finds both and stays on the fast path.
             */
            private ZoneId asTimeZoneNode_AndSpecialize(LLVMPointerImpl arg0Value) throws UnsupportedMessageException {
                int state_0 = state_0_;
                LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeZoneNode asTimeZone__ = (LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeZoneNode) insert(LLVMPolyglotAsDateTimeNodeFactory.LLVMPolyglotAsTimeZoneNodeGen.create());
                Objects.requireNonNull(asTimeZone__, "Specialization 'asTimeZone(LLVMPointerImpl, LLVMPolyglotAsTimeZoneNode)' cache 'asTimeZone' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                asTimeZoneNode__asTimeZone_asTimeZone_ = asTimeZone__;
                state_0 |= 0x10;
                state_0_ = state_0;
                return CommonPointerLibraries.asTimeZone(arg0Value, asTimeZone__);
            }

            @Override
            public Instant asInstant(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = state_0_;
                if ((state_0 & 0x20) != 0) {
                    LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsInstantNode inst__ = asInstantNode__asInstant_inst_;
                    if (inst__ != null) {
                        return CommonPointerLibraries.asInstant(arg0Value, inst__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return asInstantNode_AndSpecialize(arg0Value);
            }

            /**
             * First-call path for asInstant: it adopts a new instant node and publishes it behind
             * a fence before setting bit 0x20.
             */
            private Instant asInstantNode_AndSpecialize(LLVMPointerImpl arg0Value) throws UnsupportedMessageException {
                int state_0 = state_0_;
                LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsInstantNode inst__ = (LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsInstantNode) insert(LLVMPolyglotAsDateTimeNodeFactory.LLVMPolyglotAsInstantNodeGen.create());
                Objects.requireNonNull(inst__, "Specialization 'asInstant(LLVMPointerImpl, LLVMPolyglotAsInstantNode)' cache 'inst' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                asInstantNode__asInstant_inst_ = inst__;
                state_0 |= 0x20;
                state_0_ = state_0;
                return CommonPointerLibraries.asInstant(arg0Value, inst__);
            }

            /**
             * Member presence depends only on the receiver, so no profile or node is involved
             * here, unlike getMembers.
             */
            @Override
            public boolean hasMembers(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return CommonPointerLibraries.hasMembers((LLVMPointerImpl) receiver);
            }

            @Override
            public Object getMembers(Object arg0Value_, boolean arg1Value) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = state_0_;
                if ((state_0 & 0x40) != 0) {
                    ConditionProfile isObject_ = isObject;
                    if (isObject_ != null) {
                        return CommonPointerLibraries.getMembers(arg0Value, arg1Value, isObject_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getMembersNode_AndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Reuses the isObject profile if another member message already created it, otherwise
             * creates one. The field is written only while it is still null, so the first
             * creator's profile stays in place for all three sharing messages.
             */
            private Object getMembersNode_AndSpecialize(LLVMPointerImpl arg0Value, boolean arg1Value) throws UnsupportedMessageException {
                int state_0 = state_0_;
                ConditionProfile isObject__shared = isObject;
                ConditionProfile isObject_;
                if (isObject__shared != null) {
                    isObject_ = isObject__shared;
                } else {
                    isObject_ = ConditionProfile.create();
                    // A null profile is rejected with IllegalStateException, because null is the
                    // marker for an unset shared cache and could not be told apart from one.
                    if (isObject_ == null) {
                        throw new IllegalStateException("Specialization 'getMembers(LLVMPointerImpl, boolean, ConditionProfile)' contains a shared cache with name 'isObject' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (isObject == null) {
                    VarHandle.storeStoreFence();
                    isObject = isObject_;
                }
                // Only this message's bit is set; the shared profile does not activate the other
                // two messages, which each set their own bit on first use.
                state_0 |= 0x40;
                state_0_ = state_0;
                return CommonPointerLibraries.getMembers(arg0Value, arg1Value, isObject_);
            }

            @Override
            public boolean isMemberReadable(Object arg0Value_, String arg1Value) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = state_0_;
                if ((state_0 & 0x80) != 0) {
                    ConditionProfile isObject_ = isObject;
                    if (isObject_ != null) {
                        return CommonPointerLibraries.isMemberReadable(arg0Value, arg1Value, isObject_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isMemberReadableNode_AndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Takes the shared profile if present or creates it, publishes it only when the field
             * is still unset, then sets bit 0x80 and answers.
             */
            private boolean isMemberReadableNode_AndSpecialize(LLVMPointerImpl arg0Value, String arg1Value) {
                int state_0 = state_0_;
                ConditionProfile isObject__shared = isObject;
                ConditionProfile isObject_;
                if (isObject__shared != null) {
                    isObject_ = isObject__shared;
                } else {
                    isObject_ = ConditionProfile.create();
                    if (isObject_ == null) {
                        throw new IllegalStateException("Specialization 'isMemberReadable(LLVMPointerImpl, String, ConditionProfile)' contains a shared cache with name 'isObject' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (isObject == null) {
                    VarHandle.storeStoreFence();
                    isObject = isObject_;
                }
                state_0 |= 0x80;
                state_0_ = state_0;
                return CommonPointerLibraries.isMemberReadable(arg0Value, arg1Value, isObject_);
            }

            @Override
            public Object readMember(Object arg0Value_, String arg1Value) throws UnsupportedMessageException, UnknownIdentifierException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = state_0_;
                if ((state_0 & 0x100) != 0) {
                    LLVMResolveForeignClassChainNode getDirectClass_ = getDirectClass;
                    if (getDirectClass_ != null) {
                        LLVMForeignGetMemberPointerNode getMember_ = getMember;
                        if (getMember_ != null) {
                            LLVMForeignReadNode read__ = readMemberNode__readMember_read_;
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
             * Obtains or creates the two shared nodes in a fixed order, then always creates a new
             * read node for this message. If writeMember specialized first, only the read node is
             * new here.
             */
            private Object readMemberNode_AndSpecialize(LLVMPointerImpl arg0Value, String arg1Value) throws UnsupportedMessageException, UnknownIdentifierException {
                int state_0 = state_0_;
                LLVMResolveForeignClassChainNode getDirectClass__shared = getDirectClass;
                LLVMResolveForeignClassChainNode getDirectClass_;
                if (getDirectClass__shared != null) {
                    getDirectClass_ = getDirectClass__shared;
                } else {
                    getDirectClass_ = (LLVMResolveForeignClassChainNode) insert(LLVMResolveForeignClassChainNodeGen.create());
                    // insert returns the adopted node; a null result would leave the shared slot
                    // looking unset, so it is rejected with IllegalStateException.
                    if (getDirectClass_ == null) {
                        throw new IllegalStateException("Specialization 'readMember(LLVMPointerImpl, String, LLVMResolveForeignClassChainNode, LLVMForeignGetMemberPointerNode, LLVMForeignReadNode)' contains a shared cache with name 'resolveClassChain' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                // The shared field is published only while it is unset; if it already held a node,
                // getDirectClass_ already refers to that node and nothing is replaced.
                if (getDirectClass == null) {
                    VarHandle.storeStoreFence();
                    getDirectClass = getDirectClass_;
                }
                // Same get-or-create step for the member pointer node, the second cache shared
                // with writeMember.
                LLVMForeignGetMemberPointerNode getMember__shared = getMember;
                LLVMForeignGetMemberPointerNode getMember_;
                if (getMember__shared != null) {
                    getMember_ = getMember__shared;
                } else {
                    getMember_ = (LLVMForeignGetMemberPointerNode) insert(LLVMForeignGetMemberPointerNodeGen.create());
                    if (getMember_ == null) {
                        throw new IllegalStateException("Specialization 'readMember(LLVMPointerImpl, String, LLVMResolveForeignClassChainNode, LLVMForeignGetMemberPointerNode, LLVMForeignReadNode)' contains a shared cache with name 'getElementPointer' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (getMember == null) {
                    VarHandle.storeStoreFence();
                    getMember = getMember_;
                }
                // The read node is private to readMember, so it is created on every pass through
                // this path; requireNonNull protects its role as the fast path's marker.
                LLVMForeignReadNode read__ = (LLVMForeignReadNode) insert(LLVMForeignReadNodeGen.create());
                Objects.requireNonNull(read__, "Specialization 'readMember(LLVMPointerImpl, String, LLVMResolveForeignClassChainNode, LLVMForeignGetMemberPointerNode, LLVMForeignReadNode)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                readMemberNode__readMember_read_ = read__;
                // The bit is set only after all three nodes are visible, so the fast path either
                // finds every node or falls back.
                state_0 |= 0x100;
                state_0_ = state_0;
                return CommonPointerLibraries.readMember(arg0Value, arg1Value, getDirectClass_, getMember_, read__);
            }

            /**
             * Modifiability check through the shared isObject profile under bit 0x200, the third
             * message sharing that profile.
             */
            public boolean isMemberModifiable(Object arg0Value_, String arg1Value) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = state_0_;
                if ((state_0 & 0x200) != 0) {
                    ConditionProfile isObject_ = isObject;
                    if (isObject_ != null) {
                        return CommonPointerLibraries.isMemberModifiable(arg0Value, arg1Value, isObject_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isMemberModifiableNode_AndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Reuses or creates the isObject profile exactly as the other two member specializers
             * do, then sets bit 0x200.
             */
            private boolean isMemberModifiableNode_AndSpecialize(LLVMPointerImpl arg0Value, String arg1Value) {
                int state_0 = state_0_;
                ConditionProfile isObject__shared = isObject;
                ConditionProfile isObject_;
                if (isObject__shared != null) {
                    isObject_ = isObject__shared;
                } else {
                    isObject_ = ConditionProfile.create();
                    if (isObject_ == null) {
                        throw new IllegalStateException("Specialization 'isMemberModifiable(LLVMPointerImpl, String, ConditionProfile)' contains a shared cache with name 'isObject' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (isObject == null) {
                    VarHandle.storeStoreFence();
                    isObject = isObject_;
                }
                state_0 |= 0x200;
                state_0_ = state_0;
                return CommonPointerLibraries.isMemberModifiable(arg0Value, arg1Value, isObject_);
            }

            @Override
            public boolean isMemberInvocable(Object arg0Value_, String arg1Value) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = state_0_;
                if ((state_0 & 0x400) != 0) {
                    InteropLibrary interop__ = isMemberInvocableNode__isMemberInvocable_interop_;
                    if (interop__ != null) {
                        return CommonPointerLibraries.isMemberInvocable(arg0Value, arg1Value, interop__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isMemberInvocableNode_AndSpecialize(arg0Value, arg1Value);
            }

            private boolean isMemberInvocableNode_AndSpecialize(LLVMPointerImpl arg0Value, String arg1Value) {
                int state_0 = state_0_;
                // Creates a dispatched library with limit 5 rather than one bound to a specific
                // receiver, then adopts it and publishes it behind a fence.
                InteropLibrary interop__ = (InteropLibrary) insert((InteropLibrary) NativePointerLibrariesGen.INTEROP_LIBRARY_.createDispatched(5));
                Objects.requireNonNull(interop__, "Specialization 'isMemberInvocable(LLVMPointerImpl, String, InteropLibrary)' cache 'interop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                isMemberInvocableNode__isMemberInvocable_interop_ = interop__;
                state_0 |= 0x400;
                state_0_ = state_0;
                return CommonPointerLibraries.isMemberInvocable(arg0Value, arg1Value, interop__);
            }

            @Override
            public Object invokeMember(Object arg0Value_, String arg1Value, Object... arg2Value) throws UnsupportedMessageException, ArityException, UnknownIdentifierException, UnsupportedTypeException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = state_0_;
                if ((state_0 & 0x800) != 0) {
                    InvokeMemberNode_InvokeMemberData s0_ = invokeMemberNode__invokeMember_cache;
                    if (s0_ != null) {
                        return CommonPointerLibraries.invokeMember(arg0Value, arg1Value, arg2Value, s0_.invoke_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return invokeMemberNode_AndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            /**
             * Inserts a new wrapper first, then creates the invoke node and adopts it through the
             * wrapper's insert, so its parent is the wrapper and not this library. The wrapper is
             * published behind a fence before bit 0x800 is set.
             */
            private Object invokeMemberNode_AndSpecialize(LLVMPointerImpl arg0Value, String arg1Value, Object[] arg2Value) throws UnsupportedMessageException, ArityException, UnknownIdentifierException, UnsupportedTypeException {
                int state_0 = state_0_;
                InvokeMemberNode_InvokeMemberData s0_ = (InvokeMemberNode_InvokeMemberData) insert(new InvokeMemberNode_InvokeMemberData());
                s0_.invoke_ = (LLVMInteropInvokeNode) s0_.insert(LLVMInteropInvokeNode.create());
                VarHandle.storeStoreFence();
                invokeMemberNode__invokeMember_cache = s0_;
                state_0 |= 0x800;
                state_0_ = state_0;
                return CommonPointerLibraries.invokeMember(arg0Value, arg1Value, arg2Value, s0_.invoke_);
            }

            /**
             * No cached state; the receiver and member name go straight to the helper.
             */
            public boolean isMemberInsertable(Object receiver, String member) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return CommonPointerLibraries.isMemberInsertable((LLVMPointerImpl) receiver, member);
            }

            @Override
            public void writeMember(Object arg0Value_, String arg1Value, Object arg2Value) throws UnsupportedMessageException, UnknownIdentifierException, UnsupportedTypeException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = state_0_;
                if ((state_0 & 0x1000) != 0) {
                    LLVMResolveForeignClassChainNode getDirectClass_ = getDirectClass;
                    if (getDirectClass_ != null) {
                        LLVMForeignGetMemberPointerNode getMember_ = getMember;
                        if (getMember_ != null) {
                            LLVMForeignWriteNode write__ = writeMemberNode__writeMember_write_;
                            if (write__ != null) {
                                CommonPointerLibraries.writeMember(arg0Value, arg1Value, arg2Value, getDirectClass_, getMember_, write__);
                                return;
                            }
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                writeMemberNode_AndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            /**
             * Shares the resolver and member pointer node with readMember, so whichever of the two
             * specializes first creates them; the write node is always new and owned by
             * writeMember.
             */
            private void writeMemberNode_AndSpecialize(LLVMPointerImpl arg0Value, String arg1Value, Object arg2Value) throws UnsupportedMessageException, UnknownIdentifierException {
                int state_0 = state_0_;
                LLVMResolveForeignClassChainNode getDirectClass__shared = getDirectClass;
                LLVMResolveForeignClassChainNode getDirectClass_;
                if (getDirectClass__shared != null) {
                    getDirectClass_ = getDirectClass__shared;
                } else {
                    getDirectClass_ = (LLVMResolveForeignClassChainNode) insert(LLVMResolveForeignClassChainNodeGen.create());
                    if (getDirectClass_ == null) {
                        throw new IllegalStateException("Specialization 'writeMember(LLVMPointerImpl, String, Object, LLVMResolveForeignClassChainNode, LLVMForeignGetMemberPointerNode, LLVMForeignWriteNode)' contains a shared cache with name 'resolveClassChain' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (getDirectClass == null) {
                    VarHandle.storeStoreFence();
                    getDirectClass = getDirectClass_;
                }
                LLVMForeignGetMemberPointerNode getMember__shared = getMember;
                LLVMForeignGetMemberPointerNode getMember_;
                if (getMember__shared != null) {
                    getMember_ = getMember__shared;
                } else {
                    getMember_ = (LLVMForeignGetMemberPointerNode) insert(LLVMForeignGetMemberPointerNodeGen.create());
                    if (getMember_ == null) {
                        throw new IllegalStateException("Specialization 'writeMember(LLVMPointerImpl, String, Object, LLVMResolveForeignClassChainNode, LLVMForeignGetMemberPointerNode, LLVMForeignWriteNode)' contains a shared cache with name 'getElementPointer' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (getMember == null) {
                    VarHandle.storeStoreFence();
                    getMember = getMember_;
                }
                // The write node is created unconditionally because no other message uses it.
                LLVMForeignWriteNode write__ = (LLVMForeignWriteNode) insert(LLVMForeignWriteNodeGen.create());
                Objects.requireNonNull(write__, "Specialization 'writeMember(LLVMPointerImpl, String, Object, LLVMResolveForeignClassChainNode, LLVMForeignGetMemberPointerNode, LLVMForeignWriteNode)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                writeMemberNode__writeMember_write_ = write__;
                // Bit 0x1000 is set after the write node is published and before the helper runs,
                // so a failing store still leaves the specialization active.
                state_0 |= 0x1000;
                state_0_ = state_0;
                CommonPointerLibraries.writeMember(arg0Value, arg1Value, arg2Value, getDirectClass_, getMember_, write__);
            }

            /**
             * Array-element presence depends only on the receiver and needs no profile.
             */
            @Override
            public boolean hasArrayElements(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return CommonPointerLibraries.hasArrayElements((LLVMPointerImpl) receiver);
            }

            @Override
            public long getArraySize(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = state_0_;
                if ((state_0 & 0x2000) != 0) {
                    ConditionProfile isArray_ = isArray;
                    if (isArray_ != null) {
                        return CommonPointerLibraries.getArraySize(arg0Value, isArray_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getArraySizeNode_AndSpecialize(arg0Value);
            }

            /**
             * Takes the existing isArray profile or creates one, publishes it only while the field
             * is unset, then sets bit 0x2000.
             */
            private long getArraySizeNode_AndSpecialize(LLVMPointerImpl arg0Value) throws UnsupportedMessageException {
                int state_0 = state_0_;
                ConditionProfile isArray__shared = isArray;
                ConditionProfile isArray_;
                if (isArray__shared != null) {
                    isArray_ = isArray__shared;
                } else {
                    isArray_ = ConditionProfile.create();
                    if (isArray_ == null) {
                        throw new IllegalStateException("Specialization 'getArraySize(LLVMPointerImpl, ConditionProfile)' contains a shared cache with name 'isArray' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (isArray == null) {
                    VarHandle.storeStoreFence();
                    isArray = isArray_;
                }
                state_0 |= 0x2000;
                state_0_ = state_0;
                return CommonPointerLibraries.getArraySize(arg0Value, isArray_);
            }

            @Override
            public boolean isArrayElementReadable(Object arg0Value_, long arg1Value) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = state_0_;
                if ((state_0 & 0x4000) != 0) {
                    ConditionProfile isArray_ = isArray;
                    if (isArray_ != null) {
                        return CommonPointerLibraries.isArrayElementReadable(arg0Value, arg1Value, isArray_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isArrayElementReadableNode_AndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Same shared-profile initialization as getArraySize, ending with bit 0x4000.
             */
            private boolean isArrayElementReadableNode_AndSpecialize(LLVMPointerImpl arg0Value, long arg1Value) {
                int state_0 = state_0_;
                ConditionProfile isArray__shared = isArray;
                ConditionProfile isArray_;
                if (isArray__shared != null) {
                    isArray_ = isArray__shared;
                } else {
                    isArray_ = ConditionProfile.create();
                    if (isArray_ == null) {
                        throw new IllegalStateException("Specialization 'isArrayElementReadable(LLVMPointerImpl, long, ConditionProfile)' contains a shared cache with name 'isArray' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (isArray == null) {
                    VarHandle.storeStoreFence();
                    isArray = isArray_;
                }
                state_0 |= 0x4000;
                state_0_ = state_0;
                return CommonPointerLibraries.isArrayElementReadable(arg0Value, arg1Value, isArray_);
            }

            @Override
            public Object readArrayElement(Object arg0Value_, long arg1Value) throws UnsupportedMessageException, InvalidArrayIndexException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = state_0_;
                if ((state_0 & 0x8000) != 0) {
                    LLVMForeignGetIndexPointerNode getIndex_ = getIndex;
                    if (getIndex_ != null) {
                        LLVMForeignReadNode read__ = readArrayElementNode__readArrayElement_read_;
                        if (read__ != null) {
                            return CommonPointerLibraries.readArrayElement(arg0Value, arg1Value, getIndex_, read__);
                        }
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return readArrayElementNode_AndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Gets or creates the shared getIndex node, which writeArrayElement may already have
             * created, then creates a fresh read node owned by this message.
             */
            private Object readArrayElementNode_AndSpecialize(LLVMPointerImpl arg0Value, long arg1Value) throws UnsupportedMessageException, InvalidArrayIndexException {
                int state_0 = state_0_;
                LLVMForeignGetIndexPointerNode getIndex__shared = getIndex;
                LLVMForeignGetIndexPointerNode getIndex_;
                if (getIndex__shared != null) {
                    getIndex_ = getIndex__shared;
                } else {
                    getIndex_ = (LLVMForeignGetIndexPointerNode) insert(LLVMForeignGetIndexPointerNodeGen.create());
                    if (getIndex_ == null) {
                        throw new IllegalStateException("Specialization 'readArrayElement(LLVMPointerImpl, long, LLVMForeignGetIndexPointerNode, LLVMForeignReadNode)' contains a shared cache with name 'getElementPointer' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (getIndex == null) {
                    VarHandle.storeStoreFence();
                    getIndex = getIndex_;
                }
                // Only the read node is private here; the index pointer node stays shared with
                // writeArrayElement.
                LLVMForeignReadNode read__ = (LLVMForeignReadNode) insert(LLVMForeignReadNodeGen.create());
                Objects.requireNonNull(read__, "Specialization 'readArrayElement(LLVMPointerImpl, long, LLVMForeignGetIndexPointerNode, LLVMForeignReadNode)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                readArrayElementNode__readArrayElement_read_ = read__;
                state_0 |= 0x8000;
                state_0_ = state_0;
                return CommonPointerLibraries.readArrayElement(arg0Value, arg1Value, getIndex_, read__);
            }

            /**
             * Modifiability check through the shared isArray profile under bit 0x10000, the third
             * message sharing that profile.
             */
            public boolean isArrayElementModifiable(Object arg0Value_, long arg1Value) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = state_0_;
                if ((state_0 & 0x10000) != 0) {
                    ConditionProfile isArray_ = isArray;
                    if (isArray_ != null) {
                        return CommonPointerLibraries.isArrayElementModifiable(arg0Value, arg1Value, isArray_);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isArrayElementModifiableNode_AndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Reuses or creates the isArray profile like the other two array specializers, then
             * records bit 0x10000.
             */
            private boolean isArrayElementModifiableNode_AndSpecialize(LLVMPointerImpl arg0Value, long arg1Value) {
                int state_0 = state_0_;
                ConditionProfile isArray__shared = isArray;
                ConditionProfile isArray_;
                if (isArray__shared != null) {
                    isArray_ = isArray__shared;
                } else {
                    isArray_ = ConditionProfile.create();
                    if (isArray_ == null) {
                        throw new IllegalStateException("Specialization 'isArrayElementModifiable(LLVMPointerImpl, long, ConditionProfile)' contains a shared cache with name 'isArray' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (isArray == null) {
                    VarHandle.storeStoreFence();
                    isArray = isArray_;
                }
                state_0 |= 0x10000;
                state_0_ = state_0;
                return CommonPointerLibraries.isArrayElementModifiable(arg0Value, arg1Value, isArray_);
            }

            /**
             * No cached state; the receiver and index go directly to the helper.
             */
            public boolean isArrayElementInsertable(Object receiver, long index) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return CommonPointerLibraries.isArrayElementInsertable((LLVMPointerImpl) receiver, index);
            }

            @Override
            public void writeArrayElement(Object arg0Value_, long arg1Value, Object arg2Value) throws UnsupportedMessageException, UnsupportedTypeException, InvalidArrayIndexException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = state_0_;
                if ((state_0 & 0x20000) != 0) {
                    LLVMForeignGetIndexPointerNode getIndex_ = getIndex;
                    if (getIndex_ != null) {
                        LLVMForeignWriteNode write__ = writeArrayElementNode__writeArrayElement_write_;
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
             * Shares getIndex with readArrayElement, so only one of the two creates it; the write
             * node is always new for this message.
             */
            private void writeArrayElementNode_AndSpecialize(LLVMPointerImpl arg0Value, long arg1Value, Object arg2Value) throws UnsupportedMessageException, InvalidArrayIndexException {
                int state_0 = state_0_;
                LLVMForeignGetIndexPointerNode getIndex__shared = getIndex;
                LLVMForeignGetIndexPointerNode getIndex_;
                if (getIndex__shared != null) {
                    getIndex_ = getIndex__shared;
                } else {
                    getIndex_ = (LLVMForeignGetIndexPointerNode) insert(LLVMForeignGetIndexPointerNodeGen.create());
                    if (getIndex_ == null) {
                        throw new IllegalStateException("Specialization 'writeArrayElement(LLVMPointerImpl, long, Object, LLVMForeignGetIndexPointerNode, LLVMForeignWriteNode)' contains a shared cache with name 'getElementPointer' that returned a default value for the cached initializer. Default values are not supported for shared cached initializers because the default value is reserved for the uninitialized state.");
                    }
                }
                if (getIndex == null) {
                    VarHandle.storeStoreFence();
                    getIndex = getIndex_;
                }
                // The write node is published behind the fence before bit 0x20000 is set, so the
                // fast path never sees the bit without the node.
                LLVMForeignWriteNode write__ = (LLVMForeignWriteNode) insert(LLVMForeignWriteNodeGen.create());
                Objects.requireNonNull(write__, "Specialization 'writeArrayElement(LLVMPointerImpl, long, Object, LLVMForeignGetIndexPointerNode, LLVMForeignWriteNode)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                writeArrayElementNode__writeArrayElement_write_ = write__;
                state_0 |= 0x20000;
                state_0_ = state_0;
                CommonPointerLibraries.writeArrayElement(arg0Value, arg1Value, arg2Value, getIndex_, write__);
            }

            /**
             * Language queries carry no cached state and depend only on the receiver.
             */
            public boolean hasLanguage(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return CommonPointerLibraries.hasLanguage((LLVMPointerImpl) receiver);
            }

            /**
             * Receiver-only delegation, like hasLanguage.
             */
            public Class<? extends TruffleLanguage<?>> getLanguage(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return CommonPointerLibraries.getLanguage((LLVMPointerImpl) receiver);
            }

            @Override
            public Object toDisplayString(Object receiver, boolean allowSideEffects) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return NativePointerLibraries.toDisplayString((LLVMPointerImpl) receiver, allowSideEffects);
            }

            @Override
            public Object getMetaObject(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return CommonPointerLibraries.getMetaObject((LLVMPointerImpl) receiver);
            }

            @Override
            public boolean hasMetaObject(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return CommonPointerLibraries.hasMetaObject((LLVMPointerImpl) receiver);
            }

            @Override
            public int identityHashCode(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return NativePointerLibraries.identityHashCode((LLVMPointerImpl) receiver);
            }

            @Override
            public boolean hasBufferElements(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return CommonPointerLibraries.hasBufferElements((LLVMPointerImpl) receiver);
            }

            @Override
            public long getBufferSize(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = state_0_;
                if ((state_0 & 0x40000) != 0) {
                    LLVMPolyglotNativeBufferInfo.GetBufferSize getSize__ = getBufferSizeNode__getBufferSize_getSize_;
                    if (getSize__ != null) {
                        return CommonPointerLibraries.getBufferSize(arg0Value, getSize__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return getBufferSizeNode_AndSpecialize(arg0Value);
            }

            /**
             * Creates the size node once, publishes it behind a fence and sets bit 0x40000 before
             * the helper runs.
             */
            private long getBufferSizeNode_AndSpecialize(LLVMPointerImpl arg0Value) throws UnsupportedMessageException {
                int state_0 = state_0_;
                LLVMPolyglotNativeBufferInfo.GetBufferSize getSize__ = (LLVMPolyglotNativeBufferInfo.GetBufferSize) insert(LLVMPolyglotNativeBufferInfoFactory.GetBufferSizeNodeGen.create());
                Objects.requireNonNull(getSize__, "Specialization 'getBufferSize(LLVMPointerImpl, GetBufferSize)' cache 'getSize' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                getBufferSizeNode__getBufferSize_getSize_ = getSize__;
                state_0 |= 0x40000;
                state_0_ = state_0;
                return CommonPointerLibraries.getBufferSize(arg0Value, getSize__);
            }

            @Override
            public byte readBufferByte(Object arg0Value_, long arg1Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = state_0_;
                if ((state_0 & 0x80000) != 0) {
                    LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferByteNode read__ = readBufferByteNode__readBufferByte_read_;
                    if (read__ != null) {
                        return CommonPointerLibraries.readBufferByte(arg0Value, arg1Value, read__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return readBufferByteNode_AndSpecialize(arg0Value, arg1Value);
            }

            /**
             * First-call path for readBufferByte: a new byte read node is adopted, fenced, stored
             * and marked with bit 0x80000.
             */
            private byte readBufferByteNode_AndSpecialize(LLVMPointerImpl arg0Value, long arg1Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                int state_0 = state_0_;
                LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferByteNode read__ = (LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferByteNode) insert(LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferByteNodeGen.create());
                Objects.requireNonNull(read__, "Specialization 'readBufferByte(LLVMPointerImpl, long, LLVMPolyglotReadBufferByteNode)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                readBufferByteNode__readBufferByte_read_ = read__;
                state_0 |= 0x80000;
                state_0_ = state_0;
                return CommonPointerLibraries.readBufferByte(arg0Value, arg1Value, read__);
            }

            @Override
            public void writeBufferByte(Object arg0Value_, long arg1Value, byte arg2Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = state_0_;
                if ((state_0 & 0x100000) != 0) {
                    LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferByteNode write__ = writeBufferByteNode__writeBufferByte_write_;
                    if (write__ != null) {
                        CommonPointerLibraries.writeBufferByte(arg0Value, arg1Value, arg2Value, write__);
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                writeBufferByteNode_AndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            /**
             * Adopts and publishes a byte write node, then sets bit 0x100000.
             */
            private void writeBufferByteNode_AndSpecialize(LLVMPointerImpl arg0Value, long arg1Value, byte arg2Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                int state_0 = state_0_;
                LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferByteNode write__ = (LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferByteNode) insert(LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferByteNodeGen.create());
                Objects.requireNonNull(write__, "Specialization 'writeBufferByte(LLVMPointerImpl, long, byte, LLVMPolyglotWriteBufferByteNode)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                writeBufferByteNode__writeBufferByte_write_ = write__;
                state_0 |= 0x100000;
                state_0_ = state_0;
                CommonPointerLibraries.writeBufferByte(arg0Value, arg1Value, arg2Value, write__);
            }

            @Override
            public short readBufferShort(Object arg0Value_, ByteOrder arg1Value, long arg2Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = state_0_;
                if ((state_0 & 0x200000) != 0) {
                    LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferShortNode read__ = readBufferShortNode__readBufferShort_read_;
                    if (read__ != null) {
                        return CommonPointerLibraries.readBufferShort(arg0Value, arg1Value, arg2Value, read__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return readBufferShortNode_AndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            /**
             * Creates the short read node and publishes it before setting bit 0x200000.
             */
            private short readBufferShortNode_AndSpecialize(LLVMPointerImpl arg0Value, ByteOrder arg1Value, long arg2Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                int state_0 = state_0_;
                LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferShortNode read__ = (LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferShortNode) insert(LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferShortNodeGen.create());
                Objects.requireNonNull(read__, "Specialization 'readBufferShort(LLVMPointerImpl, ByteOrder, long, LLVMPolyglotReadBufferShortNode)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                readBufferShortNode__readBufferShort_read_ = read__;
                state_0 |= 0x200000;
                state_0_ = state_0;
                return CommonPointerLibraries.readBufferShort(arg0Value, arg1Value, arg2Value, read__);
            }

            @Override
            public void writeBufferShort(Object arg0Value_, ByteOrder arg1Value, long arg2Value, short arg3Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = state_0_;
                if ((state_0 & 0x400000) != 0) {
                    LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferShortNode write__ = writeBufferShortNode__writeBufferShort_write_;
                    if (write__ != null) {
                        CommonPointerLibraries.writeBufferShort(arg0Value, arg1Value, arg2Value, arg3Value, write__);
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                writeBufferShortNode_AndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value);
            }

            /**
             * First-call path for writeBufferShort, ending with bit 0x400000.
             */
            private void writeBufferShortNode_AndSpecialize(LLVMPointerImpl arg0Value, ByteOrder arg1Value, long arg2Value, short arg3Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                int state_0 = state_0_;
                LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferShortNode write__ = (LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferShortNode) insert(LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferShortNodeGen.create());
                Objects.requireNonNull(write__, "Specialization 'writeBufferShort(LLVMPointerImpl, ByteOrder, long, short, LLVMPolyglotWriteBufferShortNode)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                writeBufferShortNode__writeBufferShort_write_ = write__;
                state_0 |= 0x400000;
                state_0_ = state_0;
                CommonPointerLibraries.writeBufferShort(arg0Value, arg1Value, arg2Value, arg3Value, write__);
            }

            @Override
            public int readBufferInt(Object arg0Value_, ByteOrder arg1Value, long arg2Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = state_0_;
                if ((state_0 & 0x800000) != 0) {
                    LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferIntNode read__ = readBufferIntNode__readBufferInt_read_;
                    if (read__ != null) {
                        return CommonPointerLibraries.readBufferInt(arg0Value, arg1Value, arg2Value, read__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return readBufferIntNode_AndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            /**
             * Adopts the int read node and publishes it behind a fence before setting bit
             * 0x800000.
             */
            private int readBufferIntNode_AndSpecialize(LLVMPointerImpl arg0Value, ByteOrder arg1Value, long arg2Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                int state_0 = state_0_;
                LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferIntNode read__ = (LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferIntNode) insert(LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferIntNodeGen.create());
                Objects.requireNonNull(read__, "Specialization 'readBufferInt(LLVMPointerImpl, ByteOrder, long, LLVMPolyglotReadBufferIntNode)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                readBufferIntNode__readBufferInt_read_ = read__;
                state_0 |= 0x800000;
                state_0_ = state_0;
                return CommonPointerLibraries.readBufferInt(arg0Value, arg1Value, arg2Value, read__);
            }

            @Override
            public void writeBufferInt(Object arg0Value_, ByteOrder arg1Value, long arg2Value, int arg3Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = state_0_;
                if ((state_0 & 0x1000000) != 0) {
                    LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferIntNode write__ = writeBufferIntNode__writeBufferInt_write_;
                    if (write__ != null) {
                        CommonPointerLibraries.writeBufferInt(arg0Value, arg1Value, arg2Value, arg3Value, write__);
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                writeBufferIntNode_AndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value);
            }

            /**
             * First-call path for writeBufferInt, ending with bit 0x1000000.
             */
            private void writeBufferIntNode_AndSpecialize(LLVMPointerImpl arg0Value, ByteOrder arg1Value, long arg2Value, int arg3Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                int state_0 = state_0_;
                LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferIntNode write__ = (LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferIntNode) insert(LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferIntNodeGen.create());
                Objects.requireNonNull(write__, "Specialization 'writeBufferInt(LLVMPointerImpl, ByteOrder, long, int, LLVMPolyglotWriteBufferIntNode)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                writeBufferIntNode__writeBufferInt_write_ = write__;
                state_0 |= 0x1000000;
                state_0_ = state_0;
                CommonPointerLibraries.writeBufferInt(arg0Value, arg1Value, arg2Value, arg3Value, write__);
            }

            @Override
            public long readBufferLong(Object arg0Value_, ByteOrder arg1Value, long arg2Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = state_0_;
                if ((state_0 & 0x2000000) != 0) {
                    LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferLongNode read__ = readBufferLongNode__readBufferLong_read_;
                    if (read__ != null) {
                        return CommonPointerLibraries.readBufferLong(arg0Value, arg1Value, arg2Value, read__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return readBufferLongNode_AndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            /**
             * Adopts the long read node and publishes it before setting bit 0x2000000.
             */
            private long readBufferLongNode_AndSpecialize(LLVMPointerImpl arg0Value, ByteOrder arg1Value, long arg2Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                int state_0 = state_0_;
                LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferLongNode read__ = (LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferLongNode) insert(LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferLongNodeGen.create());
                Objects.requireNonNull(read__, "Specialization 'readBufferLong(LLVMPointerImpl, ByteOrder, long, LLVMPolyglotReadBufferLongNode)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                readBufferLongNode__readBufferLong_read_ = read__;
                state_0 |= 0x2000000;
                state_0_ = state_0;
                return CommonPointerLibraries.readBufferLong(arg0Value, arg1Value, arg2Value, read__);
            }

            @Override
            public void writeBufferLong(Object arg0Value_, ByteOrder arg1Value, long arg2Value, long arg3Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = state_0_;
                if ((state_0 & 0x4000000) != 0) {
                    LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferLongNode write__ = writeBufferLongNode__writeBufferLong_write_;
                    if (write__ != null) {
                        CommonPointerLibraries.writeBufferLong(arg0Value, arg1Value, arg2Value, arg3Value, write__);
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                writeBufferLongNode_AndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value);
            }

            /**
             * First-call path for writeBufferLong, ending with bit 0x4000000.
             */
            private void writeBufferLongNode_AndSpecialize(LLVMPointerImpl arg0Value, ByteOrder arg1Value, long arg2Value, long arg3Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                int state_0 = state_0_;
                LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferLongNode write__ = (LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferLongNode) insert(LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferLongNodeGen.create());
                Objects.requireNonNull(write__, "Specialization 'writeBufferLong(LLVMPointerImpl, ByteOrder, long, long, LLVMPolyglotWriteBufferLongNode)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                writeBufferLongNode__writeBufferLong_write_ = write__;
                state_0 |= 0x4000000;
                state_0_ = state_0;
                CommonPointerLibraries.writeBufferLong(arg0Value, arg1Value, arg2Value, arg3Value, write__);
            }

            @Override
            public float readBufferFloat(Object arg0Value_, ByteOrder arg1Value, long arg2Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = state_0_;
                if ((state_0 & 0x8000000) != 0) {
                    LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferFloatNode read__ = readBufferFloatNode__readBufferFloat_read_;
                    if (read__ != null) {
                        return CommonPointerLibraries.readBufferFloat(arg0Value, arg1Value, arg2Value, read__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return readBufferFloatNode_AndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            /**
             * Adopts the float read node and publishes it before setting bit 0x8000000.
             */
            private float readBufferFloatNode_AndSpecialize(LLVMPointerImpl arg0Value, ByteOrder arg1Value, long arg2Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                int state_0 = state_0_;
                LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferFloatNode read__ = (LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferFloatNode) insert(LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferFloatNodeGen.create());
                Objects.requireNonNull(read__, "Specialization 'readBufferFloat(LLVMPointerImpl, ByteOrder, long, LLVMPolyglotReadBufferFloatNode)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                readBufferFloatNode__readBufferFloat_read_ = read__;
                state_0 |= 0x8000000;
                state_0_ = state_0;
                return CommonPointerLibraries.readBufferFloat(arg0Value, arg1Value, arg2Value, read__);
            }

            @Override
            public void writeBufferFloat(Object arg0Value_, ByteOrder arg1Value, long arg2Value, float arg3Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = state_0_;
                if ((state_0 & 0x10000000) != 0) {
                    LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferFloatNode write__ = writeBufferFloatNode__writeBufferFloat_write_;
                    if (write__ != null) {
                        CommonPointerLibraries.writeBufferFloat(arg0Value, arg1Value, arg2Value, arg3Value, write__);
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                writeBufferFloatNode_AndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value);
            }

            /**
             * First-call path for writeBufferFloat, ending with bit 0x10000000.
             */
            private void writeBufferFloatNode_AndSpecialize(LLVMPointerImpl arg0Value, ByteOrder arg1Value, long arg2Value, float arg3Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                int state_0 = state_0_;
                LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferFloatNode write__ = (LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferFloatNode) insert(LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferFloatNodeGen.create());
                Objects.requireNonNull(write__, "Specialization 'writeBufferFloat(LLVMPointerImpl, ByteOrder, long, float, LLVMPolyglotWriteBufferFloatNode)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                writeBufferFloatNode__writeBufferFloat_write_ = write__;
                state_0 |= 0x10000000;
                state_0_ = state_0;
                CommonPointerLibraries.writeBufferFloat(arg0Value, arg1Value, arg2Value, arg3Value, write__);
            }

            @Override
            public double readBufferDouble(Object arg0Value_, ByteOrder arg1Value, long arg2Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = state_0_;
                if ((state_0 & 0x20000000) != 0) {
                    LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferDoubleNode read__ = readBufferDoubleNode__readBufferDouble_read_;
                    if (read__ != null) {
                        return CommonPointerLibraries.readBufferDouble(arg0Value, arg1Value, arg2Value, read__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return readBufferDoubleNode_AndSpecialize(arg0Value, arg1Value, arg2Value);
            }

            /**
             * Adopts the double read node and publishes it before setting bit 0x20000000.
             */
            private double readBufferDoubleNode_AndSpecialize(LLVMPointerImpl arg0Value, ByteOrder arg1Value, long arg2Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                int state_0 = state_0_;
                LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferDoubleNode read__ = (LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferDoubleNode) insert(LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferDoubleNodeGen.create());
                Objects.requireNonNull(read__, "Specialization 'readBufferDouble(LLVMPointerImpl, ByteOrder, long, LLVMPolyglotReadBufferDoubleNode)' cache 'read' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                readBufferDoubleNode__readBufferDouble_read_ = read__;
                state_0 |= 0x20000000;
                state_0_ = state_0;
                return CommonPointerLibraries.readBufferDouble(arg0Value, arg1Value, arg2Value, read__);
            }

            @Override
            public void writeBufferDouble(Object arg0Value_, ByteOrder arg1Value, long arg2Value, double arg3Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = state_0_;
                if ((state_0 & 0x40000000) != 0) {
                    LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferDoubleNode write__ = writeBufferDoubleNode__writeBufferDouble_write_;
                    if (write__ != null) {
                        CommonPointerLibraries.writeBufferDouble(arg0Value, arg1Value, arg2Value, arg3Value, write__);
                        return;
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                writeBufferDoubleNode_AndSpecialize(arg0Value, arg1Value, arg2Value, arg3Value);
            }

            /**
             * First-call path for writeBufferDouble, ending with bit 0x40000000.
             */
            private void writeBufferDoubleNode_AndSpecialize(LLVMPointerImpl arg0Value, ByteOrder arg1Value, long arg2Value, double arg3Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                int state_0 = state_0_;
                LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferDoubleNode write__ = (LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferDoubleNode) insert(LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferDoubleNodeGen.create());
                Objects.requireNonNull(write__, "Specialization 'writeBufferDouble(LLVMPointerImpl, ByteOrder, long, double, LLVMPolyglotWriteBufferDoubleNode)' cache 'write' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                writeBufferDoubleNode__writeBufferDouble_write_ = write__;
                state_0 |= 0x40000000;
                state_0_ = state_0;
                CommonPointerLibraries.writeBufferDouble(arg0Value, arg1Value, arg2Value, arg3Value, write__);
            }

            @Override
            public boolean isBufferWritable(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_0 = state_0_;
                // 0x80000000 is the int sign bit; the test is != 0 rather than > 0, so it holds
                // once state_0 turns negative after this bit is set.
                if ((state_0 & 0x80000000) != 0) {
                    LLVMPolyglotNativeBufferInfo.IsBufferWritable isWritable__ = isBufferWritableNode__isBufferWritable_isWritable_;
                    if (isWritable__ != null) {
                        return CommonPointerLibraries.isBufferWritable(arg0Value, isWritable__);
                    }
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return isBufferWritableNode_AndSpecialize(arg0Value);
            }

            /**
             * Creates the writability node once and sets the sign bit of state_0_ after publishing
             * it.
             */
            private boolean isBufferWritableNode_AndSpecialize(LLVMPointerImpl arg0Value) throws UnsupportedMessageException {
                int state_0 = state_0_;
                LLVMPolyglotNativeBufferInfo.IsBufferWritable isWritable__ = (LLVMPolyglotNativeBufferInfo.IsBufferWritable) insert(LLVMPolyglotNativeBufferInfoFactory.IsBufferWritableNodeGen.create());
                Objects.requireNonNull(isWritable__, "Specialization 'isBufferWritable(LLVMPointerImpl, IsBufferWritable)' cache 'isWritable' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                isBufferWritableNode__isBufferWritable_isWritable_ = isWritable__;
                state_0 |= 0x80000000;
                state_0_ = state_0;
                return CommonPointerLibraries.isBufferWritable(arg0Value, isWritable__);
            }

            @Override
            public boolean isExecutable(Object arg0Value_) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                InteropLibrary library__ = this;
                return NativePointerLibraries.IsExecutable.doNative(arg0Value, library__);
            }

            @ExplodeLoop
            @Override
            public Object execute(Object arg0Value_, Object... arg1Value) throws UnsupportedTypeException, ArityException, UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                int state_1 = state_1_;
                if (state_1 != 0) {
                    if ((state_1 & 1) != 0) {
                        for (ExecuteNativeCachedData s0_ = execute_nativeCached_cache; s0_ != null; s0_ = s0_.next_) {
                            // An entry matches when its interop library accepts its cached
                            // descriptor and the receiver's native address equals the cached
                            // address, and the first match wins. Example: with entries for
                            // addresses A and B and a receiver at B, the walk skips A and calls
                            // doNativeCached with B's descriptor.
                            if (s0_.interop_.accepts(s0_.cachedDescriptor_) && arg0Value.asNative() == s0_.cachedAddress_) {
                                // Under assertions only, these recheck that the conditions tested
                                // once when the entry was built (non-null descriptor and single
                                // context) still give the same result.
                                assert DSLSupport.assertIdempotence(s0_.cachedDescriptor_ != null);
                                assert DSLSupport.assertIdempotence(LLVMLanguage.isSingleContext(s0_));
                                return NativePointerLibraries.Execute.doNativeCached(arg0Value, arg1Value, s0_.cachedAddress_, s0_.cachedDescriptor_, s0_.interop_);
                            }
                        }
                    }
                    // The generic path applies to any receiver once bit 2 is set, using the
                    // dispatched library stored for it.
                    if ((state_1 & 2) != 0) {
                        InteropLibrary interop__ = execute_native_interop_;
                        if (interop__ != null) {
                            return NativePointerLibraries.Execute.doNative(arg0Value, arg1Value, interop__);
                        }
                    }
                }
                // Neither path applied: invalidate compiled code and specialize, which either adds
                // a cache entry or switches to the generic path.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return executeAndSpecialize(arg0Value, arg1Value);
            }

            /**
             * Either finds or adds a per-address entry and runs doNativeCached, or switches
             * execute to doNative for good. Entries are only looked at while bit 2 is clear.
             */
            private Object executeAndSpecialize(LLVMPointerImpl arg0Value, Object[] arg1Value) throws UnsupportedTypeException, ArityException, UnsupportedMessageException {
                int state_1 = state_1_;
                if ((state_1 & 2) == 0) {
                    // cache up to five addresses with their descriptors; beyond that, fall back to the generic path
                    while (true) {
                        int count0_ = 0;
                        // The volatile read pairs with the later compareAndSet: a new entry is
                        // installed only if the head is still exactly the one read here.
                        ExecuteNativeCachedData s0_ = (ExecuteNativeCachedData) EXECUTE_NATIVE_CACHED_CACHE_UPDATER.getVolatile(this);
                        ExecuteNativeCachedData s0_original = s0_;
                        // Counts the entries that do not match; if none matches, count0_ ends as
                        // the list length, and the limit test below uses that number.
                        while (s0_ != null) {
                            if (!s0_.interop_.accepts(s0_.cachedDescriptor_) || arg0Value.asNative() != s0_.cachedAddress_) {
                                count0_++;
                                s0_ = s0_.next_;
                                continue;
                            }
                            assert DSLSupport.assertIdempotence(s0_.cachedDescriptor_ != null);
                            assert DSLSupport.assertIdempotence(LLVMLanguage.isSingleContext(s0_));
                            break;
                        }
                        // No entry matched, so the code tries to build one for the receiver's
                        // current address.
                        if (s0_ == null) {
                            long cachedAddress__ = arg0Value.asNative();
                            if (arg0Value.asNative() == cachedAddress__) {
                                // When getDescriptor yields null, nothing is cached and control
                                // goes on to the generic path.
                                LLVMFunctionDescriptor cachedDescriptor__ = NativePointerLibraries.Execute.getDescriptor(arg0Value);
                                if (cachedDescriptor__ != null) {
                                    // The new entry links to the head read above, so prepending it
                                    // keeps every existing entry reachable.
                                    s0_ = (ExecuteNativeCachedData) insert(new ExecuteNativeCachedData(s0_original));
                                    // Per-address caching happens only when LLVMLanguage reports a
                                    // single context for this node; otherwise the entry is
                                    // discarded and the generic path is used.
                                    if (LLVMLanguage.isSingleContext(s0_)) {
                                        // count0_ < 5 admits a new entry while 0 to 4 entries
                                        // exist. Example: with five entries present, a new address
                                        // finds count0_ = 5, s0_ becomes null, and execute
                                        // switches to doNative.
                                        if (count0_ < 5) {
                                            s0_.cachedAddress_ = cachedAddress__;
                                            s0_.cachedDescriptor_ = cachedDescriptor__;
                                            // The interop library is created for this specific
                                            // descriptor, which is why fast-path matching first
                                            // asks it to accept the cached descriptor.
                                            InteropLibrary interop__1 = (InteropLibrary) s0_.insert((InteropLibrary) NativePointerLibrariesGen.INTEROP_LIBRARY_.create(cachedDescriptor__));
                                            Objects.requireNonNull(interop__1, "Specialization 'doNativeCached(LLVMPointerImpl, Object[], long, LLVMFunctionDescriptor, InteropLibrary)' cache 'interop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                                            s0_.interop_ = interop__1;
                                            // If another thread changed the head since the
                                            // volatile read, this entry is dropped and the loop
                                            // retries, so neither insertion is lost.
                                            if (!EXECUTE_NATIVE_CACHED_CACHE_UPDATER.compareAndSet(this, s0_original, s0_)) {
                                                continue;
                                            }
                                            // Bit 1 is set only after the entry is visible in the
                                            // list.
                                            state_1 |= 1;
                                            state_1_ = state_1;
                                        } else {
                                            s0_ = null;
                                        }
                                    } else {
                                        s0_ = null;
                                    }
                                } else {
                                    s0_ = null;
                                }
                            } else {
                                s0_ = null;
                            }
                        }
                        // Either a matching entry or a freshly inserted one runs doNativeCached;
                        // every other case breaks out to the generic path.
                        if (s0_ != null) {
                            return NativePointerLibraries.Execute.doNativeCached(arg0Value, arg1Value, s0_.cachedAddress_, s0_.cachedDescriptor_, s0_.interop_);
                        }
                        break;
                    }
                }
                // From here on, execute is generic. A dispatched interop library with limit 5
                // replaces the per-address cache.
                InteropLibrary interop__ = (InteropLibrary) insert((InteropLibrary) NativePointerLibrariesGen.INTEROP_LIBRARY_.createDispatched(5));
                Objects.requireNonNull(interop__, "Specialization 'doNative(LLVMPointerImpl, Object[], InteropLibrary)' cache 'interop' returned a 'null' default value. The cache initializer must never return a default value for this cache. Use @Cached(neverDefault=false) to allow default values for this cached value or make sure the cache initializer never returns 'null'.");
                VarHandle.storeStoreFence();
                execute_native_interop_ = interop__;
                // The list is dropped together with bit 1, so entries can be collected and the
                // fast path's cache walk finds nothing even if it runs.
                execute_nativeCached_cache = null;
                state_1 &= ~1;
                state_1 |= 2;
                state_1_ = state_1;
                return NativePointerLibraries.Execute.doNative(arg0Value, arg1Value, interop__);
            }

            @Override
            public boolean isNull(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return NativePointerLibraries.isNull((LLVMPointerImpl) receiver);
            }

            @Override
            public boolean isPointer(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return NativePointerLibraries.isPointer((LLVMPointerImpl) receiver);
            }

            @Override
            public long asPointer(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                return NativePointerLibraries.asPointer((LLVMPointerImpl) receiver);
            }

            @GeneratedBy(CommonPointerLibraries.class)
            @DenyReplace
            private static final class InvokeMemberNode_InvokeMemberData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * Adopted through the holder's insert in the specializer, so this holder is its
                 * parent.
                 */
                @Node.Child LLVMInteropInvokeNode invoke_;

                InvokeMemberNode_InvokeMemberData() {
                }

                public NodeCost getCost() {
                    return NodeCost.NONE;
                }
            }

            /**
             * One entry of the execute cache: a native address, the function descriptor found for
             * it and an interop library created for that descriptor, chained through next_.
             */
            @GeneratedBy(NativePointerLibraries.class)
            @DenyReplace
            private static final class ExecuteNativeCachedData extends Node implements DSLSupport.SpecializationDataNode {

                /**
                 * A child reference, so the whole chain is adopted under the library node and each
                 * new head keeps the older entries.
                 */
                @Node.Child ExecuteNativeCachedData next_;
                /**
                 * CompilationFinal lets compiled code treat the address as a constant; it is
                 * written only before the entry is published by compare-and-set.
                 */
                @CompilerDirectives.CompilationFinal long cachedAddress_;
                /**
                 * Also CompilationFinal and written once before publication; the assertions in
                 * execute expect it to be non-null.
                 */
                @CompilerDirectives.CompilationFinal LLVMFunctionDescriptor cachedDescriptor_;
                /**
                 * Interop library bound to cachedDescriptor_ when the entry was built; a match
                 * requires that it accepts that descriptor.
                 */
                @Node.Child InteropLibrary interop_;

                /**
                 * The constructor receives the current head so the new entry can be prepended.
                 */
                ExecuteNativeCachedData(ExecuteNativeCachedData next_) {
                    this.next_ = next_;
                }

                public NodeCost getCost() {
                    return NodeCost.NONE;
                }
            }
        }

        /**
         * Uncached InteropLibrary: it is not adoptable, reports MEGAMORPHIC, keeps no
         * specialization state and passes getUncached instances of every helper node and profile.
         * Each message carries a Truffle boundary, so compiled callers do not inline into it.
         */
        @GeneratedBy(NativePointerLibraries.class)
        @DenyReplace
        private static final class Uncached extends InteropLibrary {

            @Node.Child private DynamicDispatchLibrary dynamicDispatch_;

            protected Uncached(Object receiver) {
                // Uses the uncached dispatch library, matching this class's use outside any node
                // tree.
                this.dynamicDispatch_ = (DynamicDispatchLibrary) ((LibraryFactory) NativePointerLibrariesGen.DYNAMIC_DISPATCH_LIBRARY_).getUncached(receiver);
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean accepts(Object receiver) {
                // Same acceptance rule as the cached variant: the receiver must be accepted and
                // dispatch to NativePointerLibraries.
                return dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == NativePointerLibraries.class;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            public NodeCost getCost() {
                // Always MEGAMORPHIC, because it handles any accepted receiver without
                // specializing.
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Chooses doPointer or doOther from the argument's type on every call, using an
             * uncached equality operation for the pointer case.
             */
            @CompilerDirectives.TruffleBoundary
            public TriState isIdenticalOrUndefined(Object arg0Value_, Object arg1Value) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                if (arg1Value instanceof LLVMPointerImpl arg1Value_) {
                    return CommonPointerLibraries.IsIdenticalOrUndefined.doPointer(arg0Value, arg1Value_, LLVMAddressEqualsNodeGen.OperationNodeGen.getUncached());
                }
                return CommonPointerLibraries.IsIdenticalOrUndefined.doOther(arg0Value, arg1Value);
            }

            /**
             * Receiver-only check, the same as the cached variant.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean isDate(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.isDate((LLVMPointerImpl) receiver);
            }

            /**
             * Converts with the uncached date node; nothing is stored between calls.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public LocalDate asDate(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.asDate(arg0Value, LLVMPolyglotAsDateTimeNodeFactory.LLVMPolyglotAsDateNodeGen.getUncached());
            }

            /**
             * Same receiver-only delegation as in Cached.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean isTime(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.isTime((LLVMPointerImpl) receiver);
            }

            /**
             * Converts with the uncached time node on every call.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public LocalTime asTime(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.asTime(arg0Value, LLVMPolyglotAsDateTimeNodeFactory.LLVMPolyglotAsTimeNodeGen.getUncached());
            }

            /**
             * Receiver-only delegation.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean isTimeZone(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.isTimeZone((LLVMPointerImpl) receiver);
            }

            /**
             * Converts with the uncached time-zone node.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public ZoneId asTimeZone(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.asTimeZone(arg0Value, LLVMPolyglotAsDateTimeNodeFactory.LLVMPolyglotAsTimeZoneNodeGen.getUncached());
            }

            /**
             * Converts with the uncached instant node.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public Instant asInstant(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.asInstant(arg0Value, LLVMPolyglotAsDateTimeNodeFactory.LLVMPolyglotAsInstantNodeGen.getUncached());
            }

            /**
             * Receiver-only delegation.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean hasMembers(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.hasMembers((LLVMPointerImpl) receiver);
            }

            /**
             * Uses the uncached ConditionProfile where the cached variant shares isObject.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public Object getMembers(Object arg0Value_, boolean arg1Value) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.getMembers(arg0Value, arg1Value, ConditionProfile.getUncached());
            }

            /**
             * Same helper as Cached, with the uncached profile in place of the shared isObject.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean isMemberReadable(Object arg0Value_, String arg1Value) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.isMemberReadable(arg0Value, arg1Value, ConditionProfile.getUncached());
            }

            /**
             * Passes uncached resolver, member pointer and read nodes in the same order the cached
             * readMember uses.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public Object readMember(Object arg0Value_, String arg1Value) throws UnsupportedMessageException, UnknownIdentifierException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.readMember(arg0Value, arg1Value, LLVMResolveForeignClassChainNodeGen.getUncached(), LLVMForeignGetMemberPointerNodeGen.getUncached(), LLVMForeignReadNodeGen.getUncached());
            }

            /**
             * Uses the uncached profile in place of the shared isObject.
             */
            @CompilerDirectives.TruffleBoundary
            public boolean isMemberModifiable(Object arg0Value_, String arg1Value) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.isMemberModifiable(arg0Value, arg1Value, ConditionProfile.getUncached());
            }

            /**
             * Uses the uncached interop library instead of a dispatched one.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean isMemberInvocable(Object arg0Value_, String arg1Value) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.isMemberInvocable(arg0Value, arg1Value, (InteropLibrary) NativePointerLibrariesGen.INTEROP_LIBRARY_.getUncached());
            }

            /**
             * Uses the uncached invoke node; no holder node is involved here.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public Object invokeMember(Object arg0Value_, String arg1Value, Object... arg2Value) throws UnsupportedMessageException, ArityException, UnknownIdentifierException, UnsupportedTypeException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.invokeMember(arg0Value, arg1Value, arg2Value, LLVMInteropInvokeNodeGen.getUncached());
            }

            /**
             * Receiver and member name go straight to the helper.
             */
            @CompilerDirectives.TruffleBoundary
            public boolean isMemberInsertable(Object receiver, String member) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.isMemberInsertable((LLVMPointerImpl) receiver, member);
            }

            /**
             * Passes the uncached resolver, member pointer and write nodes in the cached variant's
             * order.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public void writeMember(Object arg0Value_, String arg1Value, Object arg2Value) throws UnsupportedMessageException, UnknownIdentifierException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                CommonPointerLibraries.writeMember(arg0Value, arg1Value, arg2Value, LLVMResolveForeignClassChainNodeGen.getUncached(), LLVMForeignGetMemberPointerNodeGen.getUncached(), LLVMForeignWriteNodeGen.getUncached());
            }

            /**
             * Receiver-only delegation.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean hasArrayElements(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.hasArrayElements((LLVMPointerImpl) receiver);
            }

            /**
             * Uses the uncached profile in place of the shared isArray.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public long getArraySize(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.getArraySize(arg0Value, ConditionProfile.getUncached());
            }

            /**
             * Same helper as Cached with the uncached profile.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean isArrayElementReadable(Object arg0Value_, long arg1Value) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.isArrayElementReadable(arg0Value, arg1Value, ConditionProfile.getUncached());
            }

            /**
             * Passes the uncached index pointer and read nodes.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public Object readArrayElement(Object arg0Value_, long arg1Value) throws UnsupportedMessageException, InvalidArrayIndexException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.readArrayElement(arg0Value, arg1Value, LLVMForeignGetIndexPointerNodeGen.getUncached(), LLVMForeignReadNodeGen.getUncached());
            }

            /**
             * Uses the uncached profile in place of the shared isArray.
             */
            @CompilerDirectives.TruffleBoundary
            public boolean isArrayElementModifiable(Object arg0Value_, long arg1Value) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.isArrayElementModifiable(arg0Value, arg1Value, ConditionProfile.getUncached());
            }

            /**
             * Receiver and index go straight to the helper.
             */
            @CompilerDirectives.TruffleBoundary
            public boolean isArrayElementInsertable(Object receiver, long index) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.isArrayElementInsertable((LLVMPointerImpl) receiver, index);
            }

            /**
             * Passes the uncached index pointer and write nodes.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public void writeArrayElement(Object arg0Value_, long arg1Value, Object arg2Value) throws UnsupportedMessageException, InvalidArrayIndexException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                CommonPointerLibraries.writeArrayElement(arg0Value, arg1Value, arg2Value, LLVMForeignGetIndexPointerNodeGen.getUncached(), LLVMForeignWriteNodeGen.getUncached());
            }

            /**
             * Receiver-only delegation.
             */
            @CompilerDirectives.TruffleBoundary
            public boolean hasLanguage(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.hasLanguage((LLVMPointerImpl) receiver);
            }

            /**
             * Receiver-only delegation.
             */
            @CompilerDirectives.TruffleBoundary
            public Class<? extends TruffleLanguage<?>> getLanguage(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.getLanguage((LLVMPointerImpl) receiver);
            }

            /**
             * Routed to NativePointerLibraries, as in Cached.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public Object toDisplayString(Object receiver, boolean allowSideEffects) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return NativePointerLibraries.toDisplayString((LLVMPointerImpl) receiver, allowSideEffects);
            }

            /**
             * Receiver-only delegation.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public Object getMetaObject(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.getMetaObject((LLVMPointerImpl) receiver);
            }

            /**
             * Receiver-only delegation.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean hasMetaObject(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.hasMetaObject((LLVMPointerImpl) receiver);
            }

            /**
             * Routed to NativePointerLibraries, as in Cached.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public int identityHashCode(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return NativePointerLibraries.identityHashCode((LLVMPointerImpl) receiver);
            }

            /**
             * Receiver-only delegation.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean hasBufferElements(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.hasBufferElements((LLVMPointerImpl) receiver);
            }

            /**
             * Uses the uncached buffer-size node.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public long getBufferSize(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.getBufferSize(arg0Value, LLVMPolyglotNativeBufferInfoFactory.GetBufferSizeNodeGen.getUncached());
            }

            /**
             * Uses the uncached byte read node; no byte order is involved.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public byte readBufferByte(Object arg0Value_, long arg1Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.readBufferByte(arg0Value, arg1Value, LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferByteNodeGen.getUncached());
            }

            /**
             * Uses the uncached byte write node.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public void writeBufferByte(Object arg0Value_, long arg1Value, byte arg2Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                CommonPointerLibraries.writeBufferByte(arg0Value, arg1Value, arg2Value, LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferByteNodeGen.getUncached());
            }

            /**
             * Uses the uncached short read node, forwarding byte order and offset.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public short readBufferShort(Object arg0Value_, ByteOrder arg1Value, long arg2Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.readBufferShort(arg0Value, arg1Value, arg2Value, LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferShortNodeGen.getUncached());
            }

            /**
             * Uses the uncached short write node.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public void writeBufferShort(Object arg0Value_, ByteOrder arg1Value, long arg2Value, short arg3Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                CommonPointerLibraries.writeBufferShort(arg0Value, arg1Value, arg2Value, arg3Value, LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferShortNodeGen.getUncached());
            }

            /**
             * Uses the uncached int read node.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public int readBufferInt(Object arg0Value_, ByteOrder arg1Value, long arg2Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.readBufferInt(arg0Value, arg1Value, arg2Value, LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferIntNodeGen.getUncached());
            }

            /**
             * Uses the uncached int write node.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public void writeBufferInt(Object arg0Value_, ByteOrder arg1Value, long arg2Value, int arg3Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                CommonPointerLibraries.writeBufferInt(arg0Value, arg1Value, arg2Value, arg3Value, LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferIntNodeGen.getUncached());
            }

            /**
             * Uses the uncached long read node.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public long readBufferLong(Object arg0Value_, ByteOrder arg1Value, long arg2Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.readBufferLong(arg0Value, arg1Value, arg2Value, LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferLongNodeGen.getUncached());
            }

            /**
             * Uses the uncached long write node.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public void writeBufferLong(Object arg0Value_, ByteOrder arg1Value, long arg2Value, long arg3Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                CommonPointerLibraries.writeBufferLong(arg0Value, arg1Value, arg2Value, arg3Value, LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferLongNodeGen.getUncached());
            }

            /**
             * Uses the uncached float read node.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public float readBufferFloat(Object arg0Value_, ByteOrder arg1Value, long arg2Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.readBufferFloat(arg0Value, arg1Value, arg2Value, LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferFloatNodeGen.getUncached());
            }

            /**
             * Uses the uncached float write node.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public void writeBufferFloat(Object arg0Value_, ByteOrder arg1Value, long arg2Value, float arg3Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                CommonPointerLibraries.writeBufferFloat(arg0Value, arg1Value, arg2Value, arg3Value, LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferFloatNodeGen.getUncached());
            }

            /**
             * Uses the uncached double read node.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public double readBufferDouble(Object arg0Value_, ByteOrder arg1Value, long arg2Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.readBufferDouble(arg0Value, arg1Value, arg2Value, LLVMPolyglotReadBufferFactory.LLVMPolyglotReadBufferDoubleNodeGen.getUncached());
            }

            /**
             * Uses the uncached double write node.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public void writeBufferDouble(Object arg0Value_, ByteOrder arg1Value, long arg2Value, double arg3Value) throws UnsupportedMessageException, InvalidBufferOffsetException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                CommonPointerLibraries.writeBufferDouble(arg0Value, arg1Value, arg2Value, arg3Value, LLVMPolyglotWriteBufferFactory.LLVMPolyglotWriteBufferDoubleNodeGen.getUncached());
            }

            /**
             * Uses the uncached writability node.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean isBufferWritable(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.isBufferWritable(arg0Value, LLVMPolyglotNativeBufferInfoFactory.IsBufferWritableNodeGen.getUncached());
            }

            /**
             * Hands this uncached library to the helper, just as the cached variant hands over
             * itself.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean isExecutable(Object arg0Value_) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return NativePointerLibraries.IsExecutable.doNative(arg0Value, this);
            }

            /**
             * Always takes the generic path with the uncached interop library; there is no
             * per-address cache here.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public Object execute(Object arg0Value_, Object... arg1Value) throws UnsupportedTypeException, ArityException, UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return NativePointerLibraries.Execute.doNative(arg0Value, arg1Value, (InteropLibrary) NativePointerLibrariesGen.INTEROP_LIBRARY_.getUncached());
            }

            /**
             * Routed to NativePointerLibraries.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean isNull(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return NativePointerLibraries.isNull((LLVMPointerImpl) receiver);
            }

            /**
             * Routed to NativePointerLibraries.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean isPointer(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return NativePointerLibraries.isPointer((LLVMPointerImpl) receiver);
            }

            /**
             * Routed to NativePointerLibraries.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public long asPointer(Object receiver) throws UnsupportedMessageException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return NativePointerLibraries.asPointer((LLVMPointerImpl) receiver);
            }
        }
    }

    /**
     * Provider the library runtime can call to register these exports eagerly for
     * LLVMAsForeignLibrary. ensureRegistered forces initialization of the outer class, and
     * getLibraryClassName names the library this provider covers.
     */
    @GeneratedBy(NativePointerLibraries.class)
    public static final class LLVMAsForeignLibraryEagerProvider implements EagerExportProvider {
        /**
         * Calling init has no effect of its own; it forces the class initialization that runs the
         * registration block.
         */
        public void ensureRegistered() {
            NativePointerLibrariesGen.init();
        }

        /**
         * Must match the fully qualified name of LLVMAsForeignLibrary, because the string is the
         * only link between this provider and the library.
         */
        public String getLibraryClassName() {
            return "com.oracle.truffle.llvm.runtime.library.internal.LLVMAsForeignLibrary";
        }

    }

    /**
     * LLVMAsForeignLibrary export for LLVMPointerImpl, with one message, isForeign, and no
     * specialization state in either variant.
     */
    @GeneratedBy(NativePointerLibraries.class)
    private static final class LLVMAsForeignLibraryExports extends LibraryExport<LLVMAsForeignLibrary> {

        private LLVMAsForeignLibraryExports() {
            // Passes true and 1 where the InteropLibrary export passes false and 0.
            super(LLVMAsForeignLibrary.class, LLVMPointerImpl.class, false, true, 1);
        }

        @Override
        protected LLVMAsForeignLibrary createUncached(Object receiver) {
            // The uncached factory admits only an LLVMPointerImpl receiver, checked under
            // assertions.
            assert receiver instanceof LLVMPointerImpl;
            LLVMAsForeignLibrary uncached = new Uncached(receiver);
            return uncached;
        }

        @Override
        protected LLVMAsForeignLibrary createCached(Object receiver) {
            // Unlike createUncached, the assertion also admits a LibraryExport as the receiver
            // argument.
            assert receiver instanceof LLVMPointerImpl || receiver instanceof LibraryExport;
            return new Cached(receiver);
        }

        /**
         * Cached variant with no specializations: isForeign needs only the receiver, so the node
         * holds just the dispatch library for accepts.
         */
        @GeneratedBy(NativePointerLibraries.class)
        private static final class Cached extends LLVMAsForeignLibrary {

            @Node.Child private DynamicDispatchLibrary dynamicDispatch_;

            protected Cached(Object receiver) {
                // Adopts a cached dispatch library for the receiver, as the InteropLibrary export
                // does.
                this.dynamicDispatch_ = (DynamicDispatchLibrary) insert((DynamicDispatchLibrary) ((LibraryFactory) NativePointerLibrariesGen.DYNAMIC_DISPATCH_LIBRARY_).create(receiver));
            }

            @Override
            public boolean accepts(Object receiver) {
                // Accepts only receivers that dispatch to NativePointerLibraries.
                return dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == NativePointerLibraries.class;
            }

            @Override
            public boolean isForeign(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return NativePointerLibraries.isForeign((LLVMPointerImpl) receiver);
            }
        }

        /**
         * Uncached variant of the isForeign export, used outside any node tree.
         */
        @GeneratedBy(NativePointerLibraries.class)
        @DenyReplace
        private static final class Uncached extends LLVMAsForeignLibrary {

            @Node.Child private DynamicDispatchLibrary dynamicDispatch_;

            protected Uncached(Object receiver) {
                // Uses the uncached dispatch library for accepts.
                this.dynamicDispatch_ = (DynamicDispatchLibrary) ((LibraryFactory) NativePointerLibrariesGen.DYNAMIC_DISPATCH_LIBRARY_).getUncached(receiver);
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean accepts(Object receiver) {
                // Same acceptance rule as the cached variant, behind a Truffle boundary.
                return dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == NativePointerLibraries.class;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            public NodeCost getCost() {
                // Always MEGAMORPHIC.
                return NodeCost.MEGAMORPHIC;
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean isForeign(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return NativePointerLibraries.isForeign((LLVMPointerImpl) receiver);
            }
        }
    }

    /**
     * Eager provider for the LLVMManagedWriteLibrary export; like the other providers, it only
     * forces registration and names its library.
     */
    @GeneratedBy(NativePointerLibraries.class)
    public static final class LLVMManagedWriteLibraryEagerProvider implements EagerExportProvider {
        /**
         * Forces class initialization and with it the registration of all four exports, not only
         * the write export.
         */
        public void ensureRegistered() {
            NativePointerLibrariesGen.init();
        }

        /**
         * Has to match LLVMManagedWriteLibrary's fully qualified name.
         */
        public String getLibraryClassName() {
            return "com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedWriteLibrary";
        }

    }

    /**
     * LLVMManagedWriteLibrary export: typed stores at a long offset from the pointer, forwarded to
     * CommonPointerLibraries with no cached state.
     */
    @GeneratedBy(NativePointerLibraries.class)
    private static final class LLVMManagedWriteLibraryExports extends LibraryExport<LLVMManagedWriteLibrary> {

        private LLVMManagedWriteLibraryExports() {
            // Passes true and 1, the same values as the LLVMAsForeignLibrary export.
            super(LLVMManagedWriteLibrary.class, LLVMPointerImpl.class, false, true, 1);
        }

        @Override
        protected LLVMManagedWriteLibrary createUncached(Object receiver) {
            // Receiver must be an LLVMPointerImpl, checked under assertions.
            assert receiver instanceof LLVMPointerImpl;
            LLVMManagedWriteLibrary uncached = new Uncached(receiver);
            return uncached;
        }

        @Override
        protected LLVMManagedWriteLibrary createCached(Object receiver) {
            // Also admits a LibraryExport as receiver, like the other internal exports.
            assert receiver instanceof LLVMPointerImpl || receiver instanceof LibraryExport;
            return new Cached(receiver);
        }

        /**
         * Cached write variant: it keeps no specialization state, so apart from adoption and
         * boundaries it behaves like Uncached.
         */
        @GeneratedBy(NativePointerLibraries.class)
        private static final class Cached extends LLVMManagedWriteLibrary {

            @Node.Child private DynamicDispatchLibrary dynamicDispatch_;

            protected Cached(Object receiver) {
                // Adopts a cached dispatch library for the receiver.
                this.dynamicDispatch_ = (DynamicDispatchLibrary) insert((DynamicDispatchLibrary) ((LibraryFactory) NativePointerLibrariesGen.DYNAMIC_DISPATCH_LIBRARY_).create(receiver));
            }

            @Override
            public boolean accepts(Object receiver) {
                // Accepts only receivers that dispatch to NativePointerLibraries.
                return dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == NativePointerLibraries.class;
            }

            @Override
            public boolean isWritable(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.isWritable((LLVMPointerImpl) receiver);
            }

            @Override
            public void writeI8(Object receiver, long offset, byte value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                CommonPointerLibraries.writeI8((LLVMPointerImpl) receiver, offset, value);
            }

            @Override
            public void writeI16(Object receiver, long offset, short value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                CommonPointerLibraries.writeI16((LLVMPointerImpl) receiver, offset, value);
            }

            @Override
            public void writeI32(Object receiver, long offset, int value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                CommonPointerLibraries.writeI32((LLVMPointerImpl) receiver, offset, value);
            }

            @Override
            public void writeFloat(Object receiver, long offset, float value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                CommonPointerLibraries.writeFloat((LLVMPointerImpl) receiver, offset, value);
            }

            @Override
            public void writeI64(Object receiver, long offset, long value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                CommonPointerLibraries.writeI64((LLVMPointerImpl) receiver, offset, value);
            }

            @Override
            public void writeGenericI64(Object receiver, long offset, Object value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                CommonPointerLibraries.writeGenericI64((LLVMPointerImpl) receiver, offset, value);
            }

            @Override
            public void writeDouble(Object receiver, long offset, double value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                CommonPointerLibraries.writeDouble((LLVMPointerImpl) receiver, offset, value);
            }

            @Override
            public void writePointer(Object receiver, long offset, LLVMPointer value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                CommonPointerLibraries.writePointer((LLVMPointerImpl) receiver, offset, value);
            }
        }

        /**
         * Uncached write variant, not adoptable and reported as MEGAMORPHIC.
         */
        @GeneratedBy(NativePointerLibraries.class)
        @DenyReplace
        private static final class Uncached extends LLVMManagedWriteLibrary {

            @Node.Child private DynamicDispatchLibrary dynamicDispatch_;

            protected Uncached(Object receiver) {
                // Uses the uncached dispatch library for accepts.
                this.dynamicDispatch_ = (DynamicDispatchLibrary) ((LibraryFactory) NativePointerLibrariesGen.DYNAMIC_DISPATCH_LIBRARY_).getUncached(receiver);
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean accepts(Object receiver) {
                // Same acceptance rule, behind a Truffle boundary.
                return dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == NativePointerLibraries.class;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            public NodeCost getCost() {
                // Always MEGAMORPHIC.
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Receiver-only delegation behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean isWritable(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.isWritable((LLVMPointerImpl) receiver);
            }

            /**
             * Byte store behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public void writeI8(Object receiver, long offset, byte value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                CommonPointerLibraries.writeI8((LLVMPointerImpl) receiver, offset, value);
            }

            /**
             * Short store behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public void writeI16(Object receiver, long offset, short value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                CommonPointerLibraries.writeI16((LLVMPointerImpl) receiver, offset, value);
            }

            /**
             * Int store behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public void writeI32(Object receiver, long offset, int value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                CommonPointerLibraries.writeI32((LLVMPointerImpl) receiver, offset, value);
            }

            /**
             * Float store behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public void writeFloat(Object receiver, long offset, float value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                CommonPointerLibraries.writeFloat((LLVMPointerImpl) receiver, offset, value);
            }

            /**
             * Long store behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public void writeI64(Object receiver, long offset, long value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                CommonPointerLibraries.writeI64((LLVMPointerImpl) receiver, offset, value);
            }

            /**
             * Object-valued store behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public void writeGenericI64(Object receiver, long offset, Object value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                CommonPointerLibraries.writeGenericI64((LLVMPointerImpl) receiver, offset, value);
            }

            /**
             * Double store behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public void writeDouble(Object receiver, long offset, double value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                CommonPointerLibraries.writeDouble((LLVMPointerImpl) receiver, offset, value);
            }

            /**
             * Pointer store behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public void writePointer(Object receiver, long offset, LLVMPointer value) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                CommonPointerLibraries.writePointer((LLVMPointerImpl) receiver, offset, value);
            }
        }
    }

    /**
     * Eager provider for the LLVMManagedReadLibrary export, shaped like the other two providers.
     */
    @GeneratedBy(NativePointerLibraries.class)
    public static final class LLVMManagedReadLibraryEagerProvider implements EagerExportProvider {
        /**
         * Triggers the same class initialization as the other providers.
         */
        public void ensureRegistered() {
            NativePointerLibrariesGen.init();
        }

        /**
         * Has to match LLVMManagedReadLibrary's fully qualified name.
         */
        public String getLibraryClassName() {
            return "com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedReadLibrary";
        }

    }

    /**
     * LLVMManagedReadLibrary export: typed loads at a long offset from the pointer, forwarded to
     * CommonPointerLibraries with no cached state.
     */
    @GeneratedBy(NativePointerLibraries.class)
    private static final class LLVMManagedReadLibraryExports extends LibraryExport<LLVMManagedReadLibrary> {

        private LLVMManagedReadLibraryExports() {
            // Passes true and 2, where the write and as-foreign exports pass true and 1.
            super(LLVMManagedReadLibrary.class, LLVMPointerImpl.class, false, true, 2);
        }

        @Override
        protected LLVMManagedReadLibrary createUncached(Object receiver) {
            // Receiver must be an LLVMPointerImpl, checked under assertions.
            assert receiver instanceof LLVMPointerImpl;
            LLVMManagedReadLibrary uncached = new Uncached(receiver);
            return uncached;
        }

        @Override
        protected LLVMManagedReadLibrary createCached(Object receiver) {
            // Also admits a LibraryExport as receiver.
            assert receiver instanceof LLVMPointerImpl || receiver instanceof LibraryExport;
            return new Cached(receiver);
        }

        /**
         * Cached read variant with no specialization state, only the dispatch library used by
         * accepts.
         */
        @GeneratedBy(NativePointerLibraries.class)
        private static final class Cached extends LLVMManagedReadLibrary {

            @Node.Child private DynamicDispatchLibrary dynamicDispatch_;

            protected Cached(Object receiver) {
                // Adopts a cached dispatch library for the receiver.
                this.dynamicDispatch_ = (DynamicDispatchLibrary) insert((DynamicDispatchLibrary) ((LibraryFactory) NativePointerLibrariesGen.DYNAMIC_DISPATCH_LIBRARY_).create(receiver));
            }

            @Override
            public boolean accepts(Object receiver) {
                // Accepts only receivers that dispatch to NativePointerLibraries.
                return dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == NativePointerLibraries.class;
            }

            @Override
            public boolean isReadable(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.isReadable((LLVMPointerImpl) receiver);
            }

            @Override
            public byte readI8(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.readI8((LLVMPointerImpl) receiver, offset);
            }

            @Override
            public short readI16(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.readI16((LLVMPointerImpl) receiver, offset);
            }

            @Override
            public int readI32(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.readI32((LLVMPointerImpl) receiver, offset);
            }

            @Override
            public float readFloat(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.readFloat((LLVMPointerImpl) receiver, offset);
            }

            @Override
            public long readI64(Object receiver, long offset) throws UnexpectedResultException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.readI64((LLVMPointerImpl) receiver, offset);
            }

            @Override
            public double readDouble(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.readDouble((LLVMPointerImpl) receiver, offset);
            }

            @Override
            public LLVMPointer readPointer(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.readPointer((LLVMPointerImpl) receiver, offset);
            }

            @Override
            public Object readGenericI64(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.readGenericI64((LLVMPointerImpl) receiver, offset);
            }
        }

        /**
         * Uncached read variant, not adoptable and reported as MEGAMORPHIC.
         */
        @GeneratedBy(NativePointerLibraries.class)
        @DenyReplace
        private static final class Uncached extends LLVMManagedReadLibrary {

            @Node.Child private DynamicDispatchLibrary dynamicDispatch_;

            protected Uncached(Object receiver) {
                // Uses the uncached dispatch library for accepts.
                this.dynamicDispatch_ = (DynamicDispatchLibrary) ((LibraryFactory) NativePointerLibrariesGen.DYNAMIC_DISPATCH_LIBRARY_).getUncached(receiver);
            }

            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean accepts(Object receiver) {
                // Same acceptance rule, behind a Truffle boundary.
                return dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == NativePointerLibraries.class;
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }

            public NodeCost getCost() {
                // Always MEGAMORPHIC.
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Receiver-only delegation behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public boolean isReadable(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.isReadable((LLVMPointerImpl) receiver);
            }

            /**
             * Byte load behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public byte readI8(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.readI8((LLVMPointerImpl) receiver, offset);
            }

            /**
             * Short load behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public short readI16(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.readI16((LLVMPointerImpl) receiver, offset);
            }

            /**
             * Int load behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public int readI32(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.readI32((LLVMPointerImpl) receiver, offset);
            }

            /**
             * Float load behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public float readFloat(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.readFloat((LLVMPointerImpl) receiver, offset);
            }

            /**
             * Long load that can throw UnexpectedResultException, as in Cached.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public long readI64(Object receiver, long offset) throws UnexpectedResultException {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.readI64((LLVMPointerImpl) receiver, offset);
            }

            /**
             * Double load behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public double readDouble(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.readDouble((LLVMPointerImpl) receiver, offset);
            }

            /**
             * Pointer load behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public LLVMPointer readPointer(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.readPointer((LLVMPointerImpl) receiver, offset);
            }

            /**
             * Object-valued load behind a boundary.
             */
            @CompilerDirectives.TruffleBoundary
            @Override
            public Object readGenericI64(Object receiver, long offset) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.readGenericI64((LLVMPointerImpl) receiver, offset);
            }
        }
    }
}

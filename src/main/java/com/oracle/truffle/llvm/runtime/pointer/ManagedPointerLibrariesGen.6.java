package com.oracle.truffle.llvm.runtime.pointer;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.dsl.DSLSupport;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.ArityException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.InvalidArrayIndexException;
import com.oracle.truffle.api.interop.UnknownIdentifierException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.interop.UnsupportedTypeException;
import com.oracle.truffle.api.library.DynamicDispatchLibrary;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.DenyReplace;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.ConditionProfile;
import com.oracle.truffle.api.utilities.TriState;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMInteropInvokeNode;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMInteropInvokeNodeGen;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMResolveForeignClassChainNodeGen;
import com.oracle.truffle.llvm.runtime.interop.export.LLVMForeignGetIndexPointerNodeGen;
import com.oracle.truffle.llvm.runtime.interop.export.LLVMForeignGetMemberPointerNodeGen;
import com.oracle.truffle.llvm.runtime.interop.export.LLVMForeignReadNodeGen;
import com.oracle.truffle.llvm.runtime.interop.export.LLVMForeignWriteNodeGen;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMNativeLibrary;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotAsDateTimeNodeFactory;
import com.oracle.truffle.llvm.runtime.nodes.op.LLVMAddressEqualsNodeGen;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;

/**
 * Interop library exports for managed pointers.
 */
@GeneratedBy(ManagedPointerLibraries.class)
public final class ManagedPointerLibrariesGen {
    /**
     * Both factories are resolved once per class load and shared by all exports. Uncached
     * instances draw their libraries from them.
     */
    private static final LibraryFactory<DynamicDispatchLibrary> DYNAMIC_DISPATCH_LIBRARY_ = LibraryFactory.resolve(DynamicDispatchLibrary.class);
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    /**
     * This InteropLibrary export has two forms: Cached, which keeps child libraries for one call
     * site, and Uncached, which looks up helpers on every call.
     */
    @GeneratedBy(ManagedPointerLibraries.class)
    private static final class InteropLibraryExports extends LibraryExport<InteropLibrary> {

        /**
         * Cached instances must be adopted before use, which the assertAdopted checks enforce in
         * each message.
         */
        @GeneratedBy(ManagedPointerLibraries.class)
        private static final class Cached extends InteropLibrary {
            /**
             * This child field serves execute and toNative, which both forward to the wrapped
             * object's interop behavior.
             */
            @Child private InteropLibrary receiverObjectInteropLibrary_;
            /**
             * This child field serves isPointer and asPointer.
             */
            @Child private LLVMNativeLibrary receiverObjectLLVMNativeLibrary_;
            /**
             * This child field backs the receiver check asserted at the start of every cached
             * message.
             */
            @Child private DynamicDispatchLibrary dynamicDispatch_;

            @Override
            public Object execute(Object arg0Value_, Object... arg1Value) throws UnsupportedTypeException, ArityException, UnsupportedMessageException {
                // Only an assertion guards this method, so the receiver must already dispatch to
                // ManagedPointerLibraries. With assertions off, a foreign receiver fails at the
                // cast below with a ClassCastException rather than a library error.
                assert dynamicDispatch_.accepts(arg0Value_) && dynamicDispatch_.dispatch(arg0Value_) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                // The cast is sound only because of the dispatch check above. Every method in this
                // class assumes the receiver is an LLVMPointerImpl.
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                // Whatever library sits in this child field is handed on unchanged. This method
                // does no lookup of its own for the pointed-to object.
                InteropLibrary interop__ = this.receiverObjectInteropLibrary_;
                return ManagedPointerLibraries.execute(arg0Value, arg1Value, interop__);
            }

            @Override
            public boolean isPointer(Object arg0Value_) {
                assert dynamicDispatch_.accepts(arg0Value_) && dynamicDispatch_.dispatch(arg0Value_) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                // isPointer and asPointer use the native-library child, not the interop one, so
                // the two fields must stay matched to the messages that read them.
                LLVMNativeLibrary natives__ = this.receiverObjectLLVMNativeLibrary_;
                return ManagedPointerLibraries.isPointer(arg0Value, natives__);
            }

            @Override
            public long asPointer(Object arg0Value_) throws UnsupportedMessageException {
                assert dynamicDispatch_.accepts(arg0Value_) && dynamicDispatch_.dispatch(arg0Value_) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                LLVMNativeLibrary natives__ = this.receiverObjectLLVMNativeLibrary_;
                return ManagedPointerLibraries.asPointer(arg0Value, natives__);
            }

            @Override
            public void toNative(Object arg0Value_) {
                assert dynamicDispatch_.accepts(arg0Value_) && dynamicDispatch_.dispatch(arg0Value_) == ManagedPointerLibraries.class : "Invalid library usage. Library does not accept given receiver.";
                assert assertAdopted();
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                InteropLibrary interop__ = this.receiverObjectInteropLibrary_;
                // toNative returns nothing, so any conversion it makes is visible only through
                // later isPointer or asPointer calls on the same receiver.
                ManagedPointerLibraries.toNative(arg0Value, interop__);
            }

            /**
             * This node holds the invoke node as a child so it is adopted into the tree. NONE cost
             * keeps it from counting toward the owner's polymorphism.
             */
            @GeneratedBy(CommonPointerLibraries.class)
            @DenyReplace
            private static final class InvokeMemberNode_InvokeMemberData extends Node implements DSLSupport.SpecializationDataNode {

                @Child LLVMInteropInvokeNode invoke_;

                InvokeMemberNode_InvokeMemberData() {
                }

                public NodeCost getCost() {
                    return NodeCost.NONE;
                }

            }
        }

        /**
         * Every message here asserts accepts on its receiver first, then casts, so callers must
         * not pass receivers of other exports.
         */
        @GeneratedBy(ManagedPointerLibraries.class)
        @DenyReplace
        private static final class Uncached extends InteropLibrary {
            @Child private DynamicDispatchLibrary dynamicDispatch_;

            /**
             * The dispatch library is looked up once for the receiver given at creation. accepts
             * then reuses it for every later receiver.
             */
            protected Uncached(Object receiver) {
                this.dynamicDispatch_ = (DynamicDispatchLibrary) DYNAMIC_DISPATCH_LIBRARY_.getUncached(receiver);
            }

            @TruffleBoundary
            @Override
            public boolean accepts(Object receiver) {
                return dynamicDispatch_.accepts(receiver) && dynamicDispatch_.dispatch(receiver) == ManagedPointerLibraries.class;
            }

            /**
             * An uncached export may not be inserted into an AST, so the same instance can serve
             * any call site without a parent.
             */
            @Override
            public boolean isAdoptable() {
                return false;
            }

            /**
             * MEGAMORPHIC tells the runtime this export does no per-site specialization.
             */
            public NodeCost getCost() {
                return NodeCost.MEGAMORPHIC;
            }

            /**
             * Each uncached message is a compilation boundary, so the uncached helper nodes it
             * calls are never partially evaluated into compiled code.
             */
            @TruffleBoundary
            public TriState isIdenticalOrUndefined(Object arg0Value_, Object arg1Value) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                // Only pointer-to-pointer comparison goes through address equality. Any other
                // second operand, including null, falls to doOther.
                if (arg1Value instanceof LLVMPointerImpl) {
                    LLVMPointerImpl arg1Value_ = (LLVMPointerImpl) arg1Value;
                    return CommonPointerLibraries.IsIdenticalOrUndefined.doPointer(arg0Value, arg1Value_, LLVMAddressEqualsNodeGen.OperationNodeGen.getUncached());
                }

                return CommonPointerLibraries.IsIdenticalOrUndefined.doOther(arg0Value, arg1Value);

            }

            /**
             * Date, time, time zone and instant queries all take the receiver as an
             * LLVMPointerImpl. The conversions use the matching uncached polyglot as-date/time
             * node.
             */
            @TruffleBoundary
            @Override
            public boolean isDate(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.isDate((LLVMPointerImpl) receiver);
            }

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

            @TruffleBoundary
            @Override
            public Instant asInstant(Object arg0Value_) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.asInstant(arg0Value, LLVMPolyglotAsDateTimeNodeFactory.LLVMPolyglotAsInstantNodeGen.getUncached());
            }

            /**
             * Member queries take the raw member name. Results depend on the pointer's resolved
             * type, not on any state held by this export.
             */
            @TruffleBoundary
            @Override
            public boolean hasMembers(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.hasMembers((LLVMPointerImpl) receiver);
            }

            @TruffleBoundary
            @Override
            public Object getMembers(Object arg0Value_, boolean arg1Value) throws UnsupportedMessageException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                // An uncached ConditionProfile records nothing, so branch behavior here is the
                // same as in the cached path, only without profiling.
                return CommonPointerLibraries.getMembers(arg0Value, arg1Value, ConditionProfile.getUncached());
            }

            @TruffleBoundary
            @Override
            public boolean isMemberReadable(Object arg0Value_, String arg1Value) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.isMemberReadable(arg0Value, arg1Value, ConditionProfile.getUncached());
            }

            @TruffleBoundary
            @Override
            public Object readMember(Object arg0Value_, String arg1Value) throws UnsupportedMessageException, UnknownIdentifierException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                // A member read runs in three stages: resolve the foreign class chain, compute the
                // member's pointer, then read through it. Writes follow the same chain with a
                // write node as the last stage.
                return CommonPointerLibraries.readMember(arg0Value, arg1Value, LLVMResolveForeignClassChainNodeGen.getUncached(), LLVMForeignGetMemberPointerNodeGen.getUncached(),
                                LLVMForeignReadNodeGen.getUncached());
            }

            @TruffleBoundary
            public boolean isMemberModifiable(Object arg0Value_, String arg1Value) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                return CommonPointerLibraries.isMemberModifiable(arg0Value, arg1Value, ConditionProfile.getUncached());
            }

            @TruffleBoundary
            @Override
            public boolean isMemberInvocable(Object arg0Value_, String arg1Value) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                // The generic uncached interop library is passed here, not one bound to the
                // pointed-to object.
                return CommonPointerLibraries.isMemberInvocable(arg0Value, arg1Value, (InteropLibrary) INTEROP_LIBRARY_.getUncached());
            }

            @TruffleBoundary
            @Override
            public Object invokeMember(Object arg0Value_, String arg1Value, Object... arg2Value) throws UnsupportedMessageException, ArityException, UnknownIdentifierException,
                            UnsupportedTypeException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                // Invocation uses the uncached invoke node. The cached path keeps its own invoke
                // node in InvokeMemberNode_InvokeMemberData.
                return CommonPointerLibraries.invokeMember(arg0Value, arg1Value, arg2Value, LLVMInteropInvokeNodeGen.getUncached());
            }

            @TruffleBoundary
            public boolean isMemberInsertable(Object receiver, String member) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.isMemberInsertable((LLVMPointerImpl) receiver, member);
            }

            @TruffleBoundary
            @Override
            public void writeMember(Object arg0Value_, String arg1Value, Object arg2Value) throws UnsupportedMessageException, UnknownIdentifierException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                CommonPointerLibraries.writeMember(arg0Value, arg1Value, arg2Value, LLVMResolveForeignClassChainNodeGen.getUncached(), LLVMForeignGetMemberPointerNodeGen.getUncached(),
                                LLVMForeignWriteNodeGen.getUncached());
            }

            /**
             * Array-element messages mirror the member messages, with a long index in place of a
             * member name.
             */
            @TruffleBoundary
            @Override
            public boolean hasArrayElements(Object receiver) {
                assert accepts(receiver) : "Invalid library usage. Library does not accept given receiver.";
                return CommonPointerLibraries.hasArrayElements((LLVMPointerImpl) receiver);
            }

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

            @TruffleBoundary
            @Override
            public Object readArrayElement(Object arg0Value_, long arg1Value) throws UnsupportedMessageException, InvalidArrayIndexException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                // Element access first turns the index into an element pointer, then reads through
                // it. Bounds and type errors surface as the declared InvalidArrayIndexException or
                // UnsupportedMessageException.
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

            @TruffleBoundary
            @Override
            public void writeArrayElement(Object arg0Value_, long arg1Value, Object arg2Value) throws UnsupportedMessageException, InvalidArrayIndexException {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                // As with reads, the index becomes a pointer before the write node stores
                // arg2Value.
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

            @TruffleBoundary
            @Override
            public Object toDisplayString(Object arg0Value_, boolean arg1Value) {
                assert accepts(arg0Value_) : "Invalid library usage. Library does not accept given receiver.";
                LLVMPointerImpl arg0Value = (LLVMPointerImpl) arg0Value_;
                // Two libraries are passed: one resolved for the wrapped object in
                // arg0Value.object, and one generic uncached library. Passing the wrapped object's
                // library lets the display string reflect the target rather than the pointer
                // alone.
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
        }
    }
}

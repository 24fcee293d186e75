/*
 * Exports the interop and managed-memory messages that native and managed LLVM pointers share, all
 * on LLVMPointerImpl. Interop answers depend on the pointer's export type: a Struct type gives
 * members and invocable methods, and an Array type gives indexed elements. Date, time and buffer
 * queries go to the polyglot intrinsic nodes. Member and element accesses first turn the receiver
 * into an element pointer, then load or store through it with the foreign read and write nodes,
 * while the managed read and write messages use uncached offset load and store nodes.
 */
package com.oracle.truffle.llvm.runtime.pointer;

import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Cached.Shared;
import com.oracle.truffle.api.dsl.Fallback;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.interop.ArityException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.InvalidArrayIndexException;
import com.oracle.truffle.api.interop.InvalidBufferOffsetException;
import com.oracle.truffle.api.interop.UnknownIdentifierException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.interop.UnsupportedTypeException;
import com.oracle.truffle.api.library.CachedLibrary;
import com.oracle.truffle.api.library.ExportLibrary;
import com.oracle.truffle.api.library.ExportMessage;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.profiles.ConditionProfile;
import com.oracle.truffle.api.utilities.TriState;
import com.oracle.truffle.llvm.runtime.LLVMLanguage;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMInteropInvokeNode;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMInteropType;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMResolveForeignClassChainNode;
import com.oracle.truffle.llvm.runtime.interop.export.LLVMForeignGetIndexPointerNode;
import com.oracle.truffle.llvm.runtime.interop.export.LLVMForeignGetMemberPointerNode;
import com.oracle.truffle.llvm.runtime.interop.export.LLVMForeignReadNode;
import com.oracle.truffle.llvm.runtime.interop.export.LLVMForeignWriteNode;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedReadLibrary;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedWriteLibrary;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotAsDateTimeNode;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotNativeBufferInfo;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotNativeBufferInfoFactory;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotReadBuffer;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotWriteBuffer;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMDoubleLoadNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMFloatLoadNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI16LoadNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI32LoadNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI64LoadNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI8LoadNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMPointerLoadNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.memory.store.LLVMDoubleStoreNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.memory.store.LLVMFloatStoreNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.memory.store.LLVMI16StoreNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.memory.store.LLVMI32StoreNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.memory.store.LLVMI64StoreNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.memory.store.LLVMI8StoreNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.memory.store.LLVMPointerStoreNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.op.LLVMAddressEqualsNode;

import java.nio.ByteOrder;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/**
 * The messages that native and managed pointers share: a pointer typed as a struct is an interop
 * object with members, one typed as an array has elements, one typed as a buffer is a buffer of the
 * bytes it points at, and managed reads and writes through a pointer reach what it points at.
 */
@ExportLibrary(value = InteropLibrary.class, receiverType = LLVMPointerImpl.class)
@ExportLibrary(value = LLVMManagedWriteLibrary.class, receiverType = LLVMPointerImpl.class, useForAOT = true, useForAOTPriority = 1)
@ExportLibrary(value = LLVMManagedReadLibrary.class, receiverType = LLVMPointerImpl.class, useForAOT = true, useForAOTPriority = 2)
abstract class CommonPointerLibraries {

    /**
     * Identity against another pointer follows the same rule as LLVMAddressEqualsNode.Operation,
     * so a native pointer and a managed pointer with the same native address count as identical.
     */
    @ExportMessage
    static final class IsIdenticalOrUndefined {

        @Specialization
        static TriState doPointer(LLVMPointerImpl receiver, LLVMPointerImpl other,
                        @Cached LLVMAddressEqualsNode.Operation equals) {
            // When both sides are pointers, the boolean result maps to TRUE or FALSE and never to
            // UNDEFINED.
            return TriState.valueOf(equals.execute(receiver, other));
        }

        /**
         * Any value that is not a pointer gives UNDEFINED, which under the interop protocol leaves
         * the decision to the other value's own answer.
         */
        @Fallback
        static TriState doOther(@SuppressWarnings("unused") LLVMPointerImpl receiver, @SuppressWarnings("unused") Object other) {
            return TriState.UNDEFINED;
        }
    }

    @ExportMessage
    static boolean isDate(LLVMPointerImpl receiver) {
        // True for a pointer that the date-time node recognises either as an instant or as a
        // time-info structure.
        return LLVMPolyglotAsDateTimeNode.isInstantPointer(receiver) || LLVMPolyglotAsDateTimeNode.isTimeInfoPointer(receiver);
    }

    @ExportMessage
    static LocalDate asDate(LLVMPointerImpl receiver,
                    @Cached LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsDateNode asDate) throws UnsupportedMessageException {
        // Conversion is left to the date node, which may throw the declared
        // UnsupportedMessageException.
        return asDate.execute(receiver);
    }

    @ExportMessage
    static boolean isTime(LLVMPointerImpl receiver) {
        // Time is offered under exactly the same condition as date, so the two are always
        // available together.
        return isDate(receiver);
    }

    @ExportMessage
    static LocalTime asTime(LLVMPointerImpl receiver,
                    @Cached LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeNode asTime) throws UnsupportedMessageException {
        // The same applies to time, through its own node.
        return asTime.execute(receiver);
    }

    @ExportMessage
    static boolean isTimeZone(LLVMPointerImpl receiver) {
        // A time zone is offered only for the instant form and never for a time-info pointer.
        return LLVMPolyglotAsDateTimeNode.isInstantPointer(receiver);
    }

    @ExportMessage
    static ZoneId asTimeZone(LLVMPointerImpl receiver,
                    @Cached LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsTimeZoneNode asTimeZone) throws UnsupportedMessageException {
        // The zone comes from its own date-time node.
        return asTimeZone.execute(receiver);
    }

    @ExportMessage
    static Instant asInstant(LLVMPointerImpl receiver,
                    @Cached LLVMPolyglotAsDateTimeNode.LLVMPolyglotAsInstantNode inst) throws UnsupportedMessageException {
        // The instant node alone decides whether an instant can be produced.
        return inst.execute(receiver);
    }

    @ExportMessage
    static boolean hasMembers(LLVMPointerImpl receiver) {
        // Only the export type decides; the memory at the pointer is not inspected.
        return receiver.getExportType() instanceof LLVMInteropType.Struct;
    }

    /**
     * The names of the struct's members, those of its base classes included.
     */
    @ExportMessage
    static Object getMembers(LLVMPointerImpl receiver, @SuppressWarnings("unused") boolean includeInternal,
                    @Shared("isObject") @Cached ConditionProfile isObject) throws UnsupportedMessageException {
        // The isObject profile is shared with isMemberReadable and isMemberModifiable, so on a
        // cached library a single profile observes all three checks.
        if (isObject.profile(hasMembers(receiver))) {
            List<String> names = new ArrayList<>();
            // Walks from the export type up through getSuperclass until it reaches null. The
            // receiver's own members come first and each base class follows, so a name declared at
            // two levels is listed twice.
            for (LLVMInteropType.Struct c = (LLVMInteropType.Struct) receiver.getExportType(); c != null; c = c.getSuperclass()) {
                for (LLVMInteropType.Member member : c.getMembers()) {
                    names.add(member.getName());
                }
            }
            return names.toArray(new String[0]);
        }
        // A receiver without a struct export type has no members.
        throw UnsupportedMessageException.create();
    }

    @ExportMessage
    static boolean isMemberReadable(LLVMPointerImpl receiver, String ident,
                    @Shared("isObject") @Cached ConditionProfile isObject) {
        // Readable when the name is declared anywhere in the class chain; the cast is reached only
        // after hasMembers has held.
        return isObject.profile(hasMembers(receiver)) && ((LLVMInteropType.Struct) receiver.getExportType()).findDeclaringClass(ident) != null;
    }

    @ExportMessage
    static Object readMember(LLVMPointerImpl receiver, String ident,
                    @Shared("getDirectClass") @Cached LLVMResolveForeignClassChainNode resolveClassChain,
                    @Shared("getMember") @Cached LLVMForeignGetMemberPointerNode getElementPointer,
                    @Cached LLVMForeignReadNode read) throws UnsupportedMessageException, UnknownIdentifierException {
        // The receiver is first resolved against its class chain for ident, and the member pointer
        // is taken from that result rather than from the receiver. The value is then read through
        // the foreign read node.
        LLVMPointer declaring = resolveClassChain.execute(receiver, ident);
        return read.execute(getElementPointer.execute(declaring, ident));
    }

    /**
     * Only members of primitive type can be written.
     */
    @ExportMessage
    static boolean isMemberModifiable(LLVMPointerImpl receiver, String ident,
                    @Shared("isObject") @Cached ConditionProfile isObject) {
        if (isObject.profile(hasMembers(receiver))) {
            LLVMInteropType.Struct declaring = ((LLVMInteropType.Struct) receiver.getExportType()).findDeclaringClass(ident);
            // The member is looked up on its declaring class rather than the receiver's own type;
            // a member of Value type is writable and an aggregate is not.
            return declaring != null && declaring.findMember(ident).getType() instanceof LLVMInteropType.Value;
        }
        return false;
    }

    @ExportMessage
    static boolean isMemberInvocable(LLVMPointerImpl receiver, String ident,
                    @CachedLibrary(limit = "5") InteropLibrary interop) {
        if (hasMembers(receiver)) {
            LLVMInteropType.Method method = ((LLVMInteropType.Struct) receiver.getExportType()).findMethod(ident);
            // A method counts as invocable only if the interop library reports its function as
            // executable; the library is cached for up to five specializations.
            return method != null && interop.isExecutable(method.getFunction());
        }
        return false;
    }

    @ExportMessage
    static Object invokeMember(LLVMPointerImpl receiver, String ident, Object[] args,
                    @Cached LLVMInteropInvokeNode invoke) throws UnsupportedMessageException, ArityException, UnknownIdentifierException, UnsupportedTypeException {
        // Lookup, arity and argument checks are all left to the invoke node, which raises the
        // declared exceptions.
        return invoke.execute(receiver, ident, args);
    }

    @ExportMessage
    static boolean isMemberInsertable(@SuppressWarnings("unused") LLVMPointerImpl receiver, @SuppressWarnings("unused") String member) {
        // Struct layouts are fixed, so no new member can ever be added.
        return false;
    }

    @ExportMessage
    static void writeMember(LLVMPointerImpl receiver, String ident, Object value,
                    @Shared("getDirectClass") @Cached LLVMResolveForeignClassChainNode resolveClassChain,
                    @Shared("getMember") @Cached LLVMForeignGetMemberPointerNode getElementPointer,
                    @Cached LLVMForeignWriteNode write) throws UnsupportedMessageException, UnknownIdentifierException {
        // Uses the same resolution as readMember, and on a cached library the shared nodes are the
        // very instances used there.
        LLVMPointer declaring = resolveClassChain.execute(receiver, ident);
        write.execute(getElementPointer.execute(declaring, ident), value);
    }

    @ExportMessage
    static boolean hasArrayElements(LLVMPointerImpl receiver) {
        // This test is independent of hasBufferElements, so a pointer can answer true to both.
        return receiver.getExportType() instanceof LLVMInteropType.Array;
    }

    @ExportMessage
    static long getArraySize(LLVMPointerImpl receiver,
                    @Shared("isArray") @Cached ConditionProfile isArray) throws UnsupportedMessageException {
        if (isArray.profile(hasArrayElements(receiver))) {
            // The size is the length recorded in the array export type, not a measure of the
            // memory, so it is the same for every pointer with that type.
            return ((LLVMInteropType.Array) receiver.getExportType()).getLength();
        }
        throw UnsupportedMessageException.create();
    }

    @ExportMessage
    static boolean isArrayElementReadable(LLVMPointerImpl receiver, long idx,
                    @Shared("isArray") @Cached ConditionProfile isArray) {
        // Bounds are 0 <= idx < length: for a length of 4, index 3 is readable, while 4 and -1 are
        // not.
        return isArray.profile(hasArrayElements(receiver)) && idx >= 0 && idx < ((LLVMInteropType.Array) receiver.getExportType()).getLength();
    }

    @ExportMessage
    static Object readArrayElement(LLVMPointerImpl receiver, long idx,
                    @Shared("getIndex") @Cached LLVMForeignGetIndexPointerNode getElementPointer,
                    @Cached LLVMForeignReadNode read) throws UnsupportedMessageException, InvalidArrayIndexException {
        // The element pointer is computed from the receiver and idx, then read through the foreign
        // read node.
        return read.execute(getElementPointer.execute(receiver, idx));
    }

    /**
     * Only elements of primitive type can be written.
     */
    @ExportMessage
    static boolean isArrayElementModifiable(LLVMPointerImpl receiver, long idx,
                    @Shared("isArray") @Cached ConditionProfile isArray) {
        // Reuses the readable check with the same shared profile, then also requires a Value
        // element type.
        return isArrayElementReadable(receiver, idx, isArray) && ((LLVMInteropType.Array) receiver.getExportType()).getElementType() instanceof LLVMInteropType.Value;
    }

    @ExportMessage
    static boolean isArrayElementInsertable(@SuppressWarnings("unused") LLVMPointerImpl receiver, @SuppressWarnings("unused") long index) {
        // The length comes from the type, so the array can never grow.
        return false;
    }

    @ExportMessage
    static void writeArrayElement(LLVMPointerImpl receiver, long idx, Object value,
                    @Shared("getIndex") @Cached LLVMForeignGetIndexPointerNode getElementPointer,
                    @Cached LLVMForeignWriteNode write) throws UnsupportedMessageException, InvalidArrayIndexException {
        // Mirrors readArrayElement: the element pointer is computed first, then the foreign write
        // node stores the value there.
        write.execute(getElementPointer.execute(receiver, idx), value);
    }

    @ExportMessage
    static boolean hasLanguage(@SuppressWarnings("unused") LLVMPointerImpl receiver) {
        // Every pointer reports LLVM as its language, whatever it points at.
        return true;
    }

    @ExportMessage
    static Class<? extends TruffleLanguage<?>> getLanguage(@SuppressWarnings("unused") LLVMPointerImpl receiver) {
        return LLVMLanguage.class;
    }

    @ExportMessage
    static Object toDisplayString(LLVMPointerImpl receiver, @SuppressWarnings("unused") boolean allowSideEffects) {
        // The text is the pointer's own toString, and allowSideEffects is not consulted.
        return receiver.toString();
    }

    @ExportMessage
    static boolean hasMetaObject(@SuppressWarnings("unused") LLVMPointerImpl receiver) {
        // No meta object is exposed, so getMetaObject always throws.
        return false;
    }

    @ExportMessage
    static Object getMetaObject(@SuppressWarnings("unused") LLVMPointerImpl receiver) throws UnsupportedMessageException {
        throw UnsupportedMessageException.create();
    }

    @ExportMessage
    static int identityHashCode(LLVMPointerImpl receiver) {
        // Taken from the pointer object's own hashCode rather than from the memory it points at.
        return receiver.hashCode();
    }

    @ExportMessage
    static boolean hasBufferElements(LLVMPointerImpl receiver) {
        // Fetches the uncached node on every call rather than holding a cached one, unlike the
        // other buffer messages.
        return LLVMPolyglotNativeBufferInfoFactory.HasBufferElementsNodeGen.getUncached().execute(receiver);
    }

    @ExportMessage
    static long getBufferSize(LLVMPointerImpl receiver,
                    @Cached LLVMPolyglotNativeBufferInfo.GetBufferSize getSize) throws UnsupportedMessageException {
        // The size and its declared exceptions come from the buffer-info node.
        return getSize.execute(receiver);
    }

    @ExportMessage
    static byte readBufferByte(LLVMPointerImpl receiver, long byteOffset,
                    @Cached LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferByteNode read) throws UnsupportedMessageException, InvalidBufferOffsetException {
        // Byte access takes no ByteOrder, while the wider reads and writes below pass the caller's
        // order on to the buffer nodes.
        return read.execute(receiver, byteOffset);
    }

    @ExportMessage
    static void writeBufferByte(LLVMPointerImpl receiver, long byteOffset, byte value,
                    @Cached LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferByteNode write) throws UnsupportedMessageException, InvalidBufferOffsetException {
        write.execute(receiver, byteOffset, value);
    }

    @ExportMessage
    static short readBufferShort(LLVMPointerImpl receiver, ByteOrder order, long byteOffset,
                    @Cached LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferShortNode read) throws UnsupportedMessageException, InvalidBufferOffsetException {
        // The caller's byte order is passed through unchanged, and the node decides how to apply
        // it.
        return read.execute(receiver, order, byteOffset);
    }

    @ExportMessage
    static void writeBufferShort(LLVMPointerImpl receiver, ByteOrder order, long byteOffset, short value,
                    @Cached LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferShortNode write) throws UnsupportedMessageException, InvalidBufferOffsetException {
        write.execute(receiver, order, byteOffset, value);
    }

    @ExportMessage
    static int readBufferInt(LLVMPointerImpl receiver, ByteOrder order, long byteOffset,
                    @Cached LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferIntNode read) throws UnsupportedMessageException, InvalidBufferOffsetException {
        return read.execute(receiver, order, byteOffset);
    }

    @ExportMessage
    static void writeBufferInt(LLVMPointerImpl receiver, ByteOrder order, long byteOffset, int value,
                    @Cached LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferIntNode write) throws UnsupportedMessageException, InvalidBufferOffsetException {
        write.execute(receiver, order, byteOffset, value);
    }

    @ExportMessage
    static long readBufferLong(LLVMPointerImpl receiver, ByteOrder order, long byteOffset,
                    @Cached LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferLongNode read) throws UnsupportedMessageException, InvalidBufferOffsetException {
        return read.execute(receiver, order, byteOffset);
    }

    @ExportMessage
    static void writeBufferLong(LLVMPointerImpl receiver, ByteOrder order, long byteOffset, long value,
                    @Cached LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferLongNode write) throws UnsupportedMessageException, InvalidBufferOffsetException {
        write.execute(receiver, order, byteOffset, value);
    }

    @ExportMessage
    static float readBufferFloat(LLVMPointerImpl receiver, ByteOrder order, long byteOffset,
                    @Cached LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferFloatNode read) throws UnsupportedMessageException, InvalidBufferOffsetException {
        return read.execute(receiver, order, byteOffset);
    }

    @ExportMessage
    static void writeBufferFloat(LLVMPointerImpl receiver, ByteOrder order, long byteOffset, float value,
                    @Cached LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferFloatNode write) throws UnsupportedMessageException, InvalidBufferOffsetException {
        write.execute(receiver, order, byteOffset, value);
    }

    @ExportMessage
    static double readBufferDouble(LLVMPointerImpl receiver, ByteOrder order, long byteOffset,
                    @Cached LLVMPolyglotReadBuffer.LLVMPolyglotReadBufferDoubleNode read) throws UnsupportedMessageException, InvalidBufferOffsetException {
        return read.execute(receiver, order, byteOffset);
    }

    @ExportMessage
    static void writeBufferDouble(LLVMPointerImpl receiver, ByteOrder order, long byteOffset, double value,
                    @Cached LLVMPolyglotWriteBuffer.LLVMPolyglotWriteBufferDoubleNode write) throws UnsupportedMessageException, InvalidBufferOffsetException {
        write.execute(receiver, order, byteOffset, value);
    }

    @ExportMessage
    static boolean isBufferWritable(LLVMPointerImpl receiver,
                    @Cached LLVMPolyglotNativeBufferInfo.IsBufferWritable isWritable) throws UnsupportedMessageException {
        // Writability is decided by the buffer-info node, which may throw the declared
        // UnsupportedMessageException.
        return isWritable.execute(receiver);
    }

    // LLVMManagedWriteLibrary and LLVMManagedReadLibrary: the pointer is the target object, so
    // each access goes to the memory at the pointer plus the offset, native or managed.

    @ExportMessage
    static boolean isWritable(@SuppressWarnings("unused") LLVMPointerImpl receiver) {
        // The target is not checked here; the answer is always true.
        return true;
    }

    @ExportMessage
    static void writeI8(LLVMPointerImpl receiver, long offset, byte value) {
        // The uncached store node is fetched on each call, so these messages carry no per-site
        // specialization.
        LLVMI8StoreNodeGen.LLVMI8OffsetStoreNodeGen.getUncached().executeWithTarget(receiver, offset, value);
    }

    @ExportMessage
    static void writeI16(LLVMPointerImpl receiver, long offset, short value) {
        LLVMI16StoreNodeGen.LLVMI16OffsetStoreNodeGen.getUncached().executeWithTarget(receiver, offset, value);
    }

    @ExportMessage
    static void writeI32(LLVMPointerImpl receiver, long offset, int value) {
        LLVMI32StoreNodeGen.LLVMI32OffsetStoreNodeGen.getUncached().executeWithTarget(receiver, offset, value);
    }

    @ExportMessage
    static void writeFloat(LLVMPointerImpl receiver, long offset, float value) {
        LLVMFloatStoreNodeGen.LLVMFloatOffsetStoreNodeGen.getUncached().executeWithTarget(receiver, offset, value);
    }

    @ExportMessage
    static void writeI64(LLVMPointerImpl receiver, long offset, long value) {
        LLVMI64StoreNodeGen.LLVMI64OffsetStoreNodeGen.getUncached().executeWithTarget(receiver, offset, value);
    }

    @ExportMessage
    static void writeGenericI64(LLVMPointerImpl receiver, long offset, Object value) {
        // An i64 slot may hold a pointer, so a pointer is stored through the pointer store node
        // rather than as a plain long.
        if (value instanceof LLVMPointer) {
            writePointer(receiver, offset, (LLVMPointer) value);
        } else {
            // Any other value is unboxed to long and stored as an i64.
            writeI64(receiver, offset, (long) value);
        }
    }

    @ExportMessage
    static void writeDouble(LLVMPointerImpl receiver, long offset, double value) {
        LLVMDoubleStoreNodeGen.LLVMDoubleOffsetStoreNodeGen.getUncached().executeWithTarget(receiver, offset, value);
    }

    @ExportMessage
    static void writePointer(LLVMPointerImpl receiver, long offset, LLVMPointer value) {
        // Pointers use their own store node rather than the i64 one.
        LLVMPointerStoreNodeGen.LLVMPointerOffsetStoreNodeGen.getUncached().executeWithTarget(receiver, offset, value);
    }

    @ExportMessage
    static boolean isReadable(@SuppressWarnings("unused") LLVMPointerImpl receiver) {
        // As with isWritable, readability is not checked here and the answer is always true.
        return true;
    }

    @ExportMessage
    static byte readI8(LLVMPointerImpl receiver, long offset) {
        // Loads mirror the stores above, each through an uncached offset load node.
        return LLVMI8LoadNodeGen.LLVMI8OffsetLoadNodeGen.getUncached().executeWithTarget(receiver, offset);
    }

    @ExportMessage
    static short readI16(LLVMPointerImpl receiver, long offset) {
        return LLVMI16LoadNodeGen.LLVMI16OffsetLoadNodeGen.getUncached().executeWithTarget(receiver, offset);
    }

    @ExportMessage
    static int readI32(LLVMPointerImpl receiver, long offset) {
        return LLVMI32LoadNodeGen.LLVMI32OffsetLoadNodeGen.getUncached().executeWithTarget(receiver, offset);
    }

    @ExportMessage
    static float readFloat(LLVMPointerImpl receiver, long offset) {
        return LLVMFloatLoadNodeGen.LLVMFloatOffsetLoadNodeGen.getUncached().executeWithTarget(receiver, offset);
    }

    @ExportMessage
    static long readI64(LLVMPointerImpl receiver, long offset) {
        return LLVMI64LoadNodeGen.LLVMI64OffsetLoadNodeGen.getUncached().executeWithTarget(receiver, offset);
    }

    @ExportMessage
    static double readDouble(LLVMPointerImpl receiver, long offset) {
        return LLVMDoubleLoadNodeGen.LLVMDoubleOffsetLoadNodeGen.getUncached().executeWithTarget(receiver, offset);
    }

    @ExportMessage
    static LLVMPointer readPointer(LLVMPointerImpl receiver, long offset) {
        // Returns an LLVMPointer, because the pointer load node yields one rather than a raw long.
        return LLVMPointerLoadNodeGen.LLVMPointerOffsetLoadNodeGen.getUncached().executeWithTarget(receiver, offset);
    }

    @ExportMessage
    static Object readGenericI64(LLVMPointerImpl receiver, long offset) {
        // For a native pointer the slot is read as a plain long.
        if (receiver.isNative()) {
            return readI64(receiver, offset);
        }
        // For a managed pointer the read goes to the pointed-at object's own managed read library,
        // at the pointer's offset plus offset. For example, offsets 8 and 4 read slot 12, so the
        // object can return a stored pointer rather than a number.
        return LibraryFactory.resolve(LLVMManagedReadLibrary.class).getUncached(receiver.object).readGenericI64(receiver.object, receiver.getOffset() + offset);
    }
}

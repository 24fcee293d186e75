// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.interop;

import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.utilities.TriState;

import java.nio.ByteOrder;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;

/**
 * Truffle's generated factory resolves exported libraries by receiver class and caches them in
 * specialized nodes; this one only registers itself and hands out a Default and a Dispatch.
 */
final class InteropLibraryGen extends LibraryFactory<InteropLibrary> {

    static {
        register(new InteropLibraryGen());
    }

    private InteropLibraryGen() {
        super(InteropLibrary.class, null);
    }

    @Override
    protected InteropLibrary createDispatchImpl(boolean adoptable) {
        return new Dispatch(adoptable);
    }

    @Override
    protected InteropLibrary createDefault() {
        return new Default();
    }

    private final class Default extends InteropLibrary {

        @Override
        public boolean accepts(Object receiver) {
            return usesDefault(receiver);
        }
    }

    /**
     * Sends each message to the library of its receiver.
     */
    private final class Dispatch extends InteropLibrary {

        private final boolean adoptable;

        Dispatch(boolean adoptable) {
            this.adoptable = adoptable;
        }

        @Override
        public boolean accepts(Object receiver) {
            return true;
        }

        @Override
        public boolean isAdoptable() {
            return adoptable;
        }

        @Override
        public boolean isNull(Object receiver) {
            // Every message calls getUncached(receiver) anew, keeping no cached library per
            // receiver class as Truffle's generated dispatch does.
            return getUncached(receiver).isNull(receiver);
        }

        @Override
        public boolean isBoolean(Object receiver) {
            return getUncached(receiver).isBoolean(receiver);
        }

        @Override
        public boolean asBoolean(Object receiver) throws UnsupportedMessageException {
            return getUncached(receiver).asBoolean(receiver);
        }

        @Override
        public boolean isString(Object receiver) {
            return getUncached(receiver).isString(receiver);
        }

        @Override
        public String asString(Object receiver) throws UnsupportedMessageException {
            return getUncached(receiver).asString(receiver);
        }

        @Override
        public boolean isNumber(Object receiver) {
            return getUncached(receiver).isNumber(receiver);
        }

        @Override
        public boolean fitsInByte(Object receiver) {
            return getUncached(receiver).fitsInByte(receiver);
        }

        @Override
        public boolean fitsInShort(Object receiver) {
            return getUncached(receiver).fitsInShort(receiver);
        }

        @Override
        public boolean fitsInInt(Object receiver) {
            return getUncached(receiver).fitsInInt(receiver);
        }

        @Override
        public boolean fitsInLong(Object receiver) {
            return getUncached(receiver).fitsInLong(receiver);
        }

        @Override
        public boolean fitsInFloat(Object receiver) {
            return getUncached(receiver).fitsInFloat(receiver);
        }

        @Override
        public boolean fitsInDouble(Object receiver) {
            return getUncached(receiver).fitsInDouble(receiver);
        }

        @Override
        public byte asByte(Object receiver) throws UnsupportedMessageException {
            return getUncached(receiver).asByte(receiver);
        }

        @Override
        public short asShort(Object receiver) throws UnsupportedMessageException {
            return getUncached(receiver).asShort(receiver);
        }

        @Override
        public int asInt(Object receiver) throws UnsupportedMessageException {
            return getUncached(receiver).asInt(receiver);
        }

        @Override
        public long asLong(Object receiver) throws UnsupportedMessageException {
            return getUncached(receiver).asLong(receiver);
        }

        @Override
        public float asFloat(Object receiver) throws UnsupportedMessageException {
            return getUncached(receiver).asFloat(receiver);
        }

        @Override
        public double asDouble(Object receiver) throws UnsupportedMessageException {
            return getUncached(receiver).asDouble(receiver);
        }

        @Override
        public boolean isPointer(Object receiver) {
            return getUncached(receiver).isPointer(receiver);
        }

        @Override
        public long asPointer(Object receiver) throws UnsupportedMessageException {
            return getUncached(receiver).asPointer(receiver);
        }

        @Override
        public void toNative(Object receiver) {
            getUncached(receiver).toNative(receiver);
        }

        @Override
        public boolean isExecutable(Object receiver) {
            return getUncached(receiver).isExecutable(receiver);
        }

        @Override
        public Object execute(Object receiver, Object... arguments) throws UnsupportedTypeException, ArityException, UnsupportedMessageException {
            return getUncached(receiver).execute(receiver, arguments);
        }

        @Override
        public boolean isDate(Object receiver) {
            return getUncached(receiver).isDate(receiver);
        }

        @Override
        public LocalDate asDate(Object receiver) throws UnsupportedMessageException {
            return getUncached(receiver).asDate(receiver);
        }

        @Override
        public boolean isTime(Object receiver) {
            return getUncached(receiver).isTime(receiver);
        }

        @Override
        public LocalTime asTime(Object receiver) throws UnsupportedMessageException {
            return getUncached(receiver).asTime(receiver);
        }

        @Override
        public boolean isTimeZone(Object receiver) {
            return getUncached(receiver).isTimeZone(receiver);
        }

        @Override
        public ZoneId asTimeZone(Object receiver) throws UnsupportedMessageException {
            return getUncached(receiver).asTimeZone(receiver);
        }

        @Override
        public Instant asInstant(Object receiver) throws UnsupportedMessageException {
            return getUncached(receiver).asInstant(receiver);
        }

        @Override
        public boolean hasMembers(Object receiver) {
            return getUncached(receiver).hasMembers(receiver);
        }

        @Override
        public Object getMembers(Object receiver, boolean includeInternal) throws UnsupportedMessageException {
            return getUncached(receiver).getMembers(receiver, includeInternal);
        }

        @Override
        public boolean isMemberReadable(Object receiver, String member) {
            return getUncached(receiver).isMemberReadable(receiver, member);
        }

        @Override
        public Object readMember(Object receiver, String member) throws UnsupportedMessageException, UnknownIdentifierException {
            return getUncached(receiver).readMember(receiver, member);
        }

        @Override
        public boolean isMemberModifiable(Object receiver, String member) {
            return getUncached(receiver).isMemberModifiable(receiver, member);
        }

        @Override
        public boolean isMemberInsertable(Object receiver, String member) {
            return getUncached(receiver).isMemberInsertable(receiver, member);
        }

        @Override
        public void writeMember(Object receiver, String member, Object value) throws UnsupportedMessageException, UnknownIdentifierException, UnsupportedTypeException {
            getUncached(receiver).writeMember(receiver, member, value);
        }

        @Override
        public void removeMember(Object receiver, String member) throws UnsupportedMessageException, UnknownIdentifierException {
            getUncached(receiver).removeMember(receiver, member);
        }

        @Override
        public boolean isMemberInvocable(Object receiver, String member) {
            return getUncached(receiver).isMemberInvocable(receiver, member);
        }

        @Override
        public Object invokeMember(Object receiver, String member, Object... arguments) throws UnsupportedMessageException, ArityException, UnknownIdentifierException, UnsupportedTypeException {
            return getUncached(receiver).invokeMember(receiver, member, arguments);
        }

        @Override
        public boolean hasArrayElements(Object receiver) {
            return getUncached(receiver).hasArrayElements(receiver);
        }

        @Override
        public long getArraySize(Object receiver) throws UnsupportedMessageException {
            return getUncached(receiver).getArraySize(receiver);
        }

        @Override
        public boolean isArrayElementReadable(Object receiver, long index) {
            return getUncached(receiver).isArrayElementReadable(receiver, index);
        }

        @Override
        public Object readArrayElement(Object receiver, long index) throws UnsupportedMessageException, InvalidArrayIndexException {
            return getUncached(receiver).readArrayElement(receiver, index);
        }

        @Override
        public boolean isArrayElementModifiable(Object receiver, long index) {
            return getUncached(receiver).isArrayElementModifiable(receiver, index);
        }

        @Override
        public boolean isArrayElementInsertable(Object receiver, long index) {
            return getUncached(receiver).isArrayElementInsertable(receiver, index);
        }

        @Override
        public void writeArrayElement(Object receiver, long index, Object value) throws UnsupportedMessageException, UnsupportedTypeException, InvalidArrayIndexException {
            getUncached(receiver).writeArrayElement(receiver, index, value);
        }

        @Override
        public void removeArrayElement(Object receiver, long index) throws UnsupportedMessageException, InvalidArrayIndexException {
            getUncached(receiver).removeArrayElement(receiver, index);
        }

        @Override
        public boolean hasBufferElements(Object receiver) {
            return getUncached(receiver).hasBufferElements(receiver);
        }

        @Override
        public boolean isBufferWritable(Object receiver) throws UnsupportedMessageException {
            return getUncached(receiver).isBufferWritable(receiver);
        }

        @Override
        public long getBufferSize(Object receiver) throws UnsupportedMessageException {
            return getUncached(receiver).getBufferSize(receiver);
        }

        @Override
        public byte readBufferByte(Object receiver, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
            return getUncached(receiver).readBufferByte(receiver, byteOffset);
        }

        @Override
        public short readBufferShort(Object receiver, ByteOrder order, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
            return getUncached(receiver).readBufferShort(receiver, order, byteOffset);
        }

        @Override
        public int readBufferInt(Object receiver, ByteOrder order, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
            return getUncached(receiver).readBufferInt(receiver, order, byteOffset);
        }

        @Override
        public long readBufferLong(Object receiver, ByteOrder order, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
            return getUncached(receiver).readBufferLong(receiver, order, byteOffset);
        }

        @Override
        public float readBufferFloat(Object receiver, ByteOrder order, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
            return getUncached(receiver).readBufferFloat(receiver, order, byteOffset);
        }

        @Override
        public double readBufferDouble(Object receiver, ByteOrder order, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
            return getUncached(receiver).readBufferDouble(receiver, order, byteOffset);
        }

        @Override
        public void writeBufferByte(Object receiver, long byteOffset, byte value) throws UnsupportedMessageException, InvalidBufferOffsetException {
            getUncached(receiver).writeBufferByte(receiver, byteOffset, value);
        }

        @Override
        public void writeBufferShort(Object receiver, ByteOrder order, long byteOffset, short value) throws UnsupportedMessageException, InvalidBufferOffsetException {
            getUncached(receiver).writeBufferShort(receiver, order, byteOffset, value);
        }

        @Override
        public void writeBufferInt(Object receiver, ByteOrder order, long byteOffset, int value) throws UnsupportedMessageException, InvalidBufferOffsetException {
            getUncached(receiver).writeBufferInt(receiver, order, byteOffset, value);
        }

        @Override
        public void writeBufferLong(Object receiver, ByteOrder order, long byteOffset, long value) throws UnsupportedMessageException, InvalidBufferOffsetException {
            getUncached(receiver).writeBufferLong(receiver, order, byteOffset, value);
        }

        @Override
        public void writeBufferFloat(Object receiver, ByteOrder order, long byteOffset, float value) throws UnsupportedMessageException, InvalidBufferOffsetException {
            getUncached(receiver).writeBufferFloat(receiver, order, byteOffset, value);
        }

        @Override
        public void writeBufferDouble(Object receiver, ByteOrder order, long byteOffset, double value) throws UnsupportedMessageException, InvalidBufferOffsetException {
            getUncached(receiver).writeBufferDouble(receiver, order, byteOffset, value);
        }

        @Override
        public boolean hasLanguage(Object receiver) {
            return getUncached(receiver).hasLanguage(receiver);
        }

        @Override
        public Class<? extends TruffleLanguage<?>> getLanguage(Object receiver) throws UnsupportedMessageException {
            return getUncached(receiver).getLanguage(receiver);
        }

        @Override
        public boolean hasMetaObject(Object receiver) {
            return getUncached(receiver).hasMetaObject(receiver);
        }

        @Override
        public Object getMetaObject(Object receiver) throws UnsupportedMessageException {
            return getUncached(receiver).getMetaObject(receiver);
        }

        @Override
        public Object toDisplayString(Object receiver, boolean allowSideEffects) {
            return getUncached(receiver).toDisplayString(receiver, allowSideEffects);
        }

        @Override
        protected TriState isIdenticalOrUndefined(Object receiver, Object other) {
            return getUncached(receiver).isIdenticalOrUndefined(receiver, other);
        }

        @Override
        public int identityHashCode(Object receiver) throws UnsupportedMessageException {
            return getUncached(receiver).identityHashCode(receiver);
        }
    }
}

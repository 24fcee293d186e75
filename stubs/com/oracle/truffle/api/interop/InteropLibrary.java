// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.interop;

import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.library.Library;
import com.oracle.truffle.api.utilities.TriState;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.List;
import java.util.Map;

/**
 * The messages through which values of other languages are used. The default bodies are the
 * host's part: they answer for plain Java values ({@code Boolean}; boxed numbers, with exact
 * {@code fitsIn*} checks; {@code String}/{@code Character} as strings; {@code java.time} values;
 * Java arrays and {@code List} as arrays; {@code Map} as members; {@code ByteBuffer} as a buffer)
 * and report everything else as unsupported. Exports override them for their receivers.
 */
public abstract class InteropLibrary extends Library {

    /**
     * In Truffle these default bodies answer false or throw UnsupportedMessageException for a raw
     * Map, List, Java array, ByteBuffer or java.time value, because host interop reaches such
     * values only through its own wrapper objects; here the default bodies read and change them
     * directly.
     */
    protected InteropLibrary() {
    }

    public boolean isNull(Object receiver) {
        return false;
    }

    // booleans and strings

    public boolean isBoolean(Object receiver) {
        return receiver instanceof Boolean;
    }

    public boolean asBoolean(Object receiver) throws UnsupportedMessageException {
        if (receiver instanceof Boolean) {
            return (Boolean) receiver;
        }
        throw UnsupportedMessageException.create();
    }

    public boolean isString(Object receiver) {
        return receiver instanceof String || receiver instanceof Character;
    }

    public String asString(Object receiver) throws UnsupportedMessageException {
        if (receiver instanceof String || receiver instanceof Character) {
            return receiver.toString();
        }
        throw UnsupportedMessageException.create();
    }

    // numbers

    public boolean isNumber(Object receiver) {
        return isIntegral(receiver) || receiver instanceof Float || receiver instanceof Double;
    }

    public boolean fitsInByte(Object receiver) {
        return fitsLong(receiver) && (byte) ((Number) receiver).longValue() == ((Number) receiver).longValue();
    }

    public boolean fitsInShort(Object receiver) {
        return fitsLong(receiver) && (short) ((Number) receiver).longValue() == ((Number) receiver).longValue();
    }

    public boolean fitsInInt(Object receiver) {
        return fitsLong(receiver) && (int) ((Number) receiver).longValue() == ((Number) receiver).longValue();
    }

    public boolean fitsInLong(Object receiver) {
        return fitsLong(receiver);
    }

    public boolean fitsInFloat(Object receiver) {
        return fitsFloat(receiver);
    }

    public boolean fitsInDouble(Object receiver) {
        return fitsDouble(receiver);
    }

    public byte asByte(Object receiver) throws UnsupportedMessageException {
        if (fitsLong(receiver) && (byte) ((Number) receiver).longValue() == ((Number) receiver).longValue()) {
            return ((Number) receiver).byteValue();
        }
        throw UnsupportedMessageException.create();
    }

    public short asShort(Object receiver) throws UnsupportedMessageException {
        if (fitsLong(receiver) && (short) ((Number) receiver).longValue() == ((Number) receiver).longValue()) {
            return ((Number) receiver).shortValue();
        }
        throw UnsupportedMessageException.create();
    }

    public int asInt(Object receiver) throws UnsupportedMessageException {
        if (fitsLong(receiver) && (int) ((Number) receiver).longValue() == ((Number) receiver).longValue()) {
            return ((Number) receiver).intValue();
        }
        throw UnsupportedMessageException.create();
    }

    public long asLong(Object receiver) throws UnsupportedMessageException {
        if (fitsLong(receiver)) {
            return ((Number) receiver).longValue();
        }
        throw UnsupportedMessageException.create();
    }

    public float asFloat(Object receiver) throws UnsupportedMessageException {
        if (fitsFloat(receiver)) {
            return ((Number) receiver).floatValue();
        }
        throw UnsupportedMessageException.create();
    }

    public double asDouble(Object receiver) throws UnsupportedMessageException {
        if (fitsDouble(receiver)) {
            return ((Number) receiver).doubleValue();
        }
        throw UnsupportedMessageException.create();
    }

    private static boolean isIntegral(Object receiver) {
        return receiver instanceof Byte || receiver instanceof Short || receiver instanceof Integer || receiver instanceof Long;
    }

    /**
     * An integral number, or a float or double with an integral value in the range of long (not
     * -0.0).
     */
    private static boolean fitsLong(Object receiver) {
        if (isIntegral(receiver)) {
            return true;
        }
        if (receiver instanceof Float || receiver instanceof Double) {
            double d = ((Number) receiver).doubleValue();
            return d >= -0x1p63 && d < 0x1p63 && d == (long) d && Double.doubleToRawLongBits(d) != Double.doubleToRawLongBits(-0.0);
        }
        return false;
    }

    private static boolean fitsFloat(Object receiver) {
        if (isIntegral(receiver)) {
            long l = ((Number) receiver).longValue();
            float f = l;
            return f != 0x1p63f && (long) f == l;
        }
        if (receiver instanceof Double) {
            double d = (Double) receiver;
            return Double.isNaN(d) || (float) d == d;
        }
        return receiver instanceof Float;
    }

    private static boolean fitsDouble(Object receiver) {
        if (isIntegral(receiver)) {
            long l = ((Number) receiver).longValue();
            double d = l;
            return d != 0x1p63 && (long) d == l;
        }
        return receiver instanceof Float || receiver instanceof Double;
    }

    // native pointers and execution

    public boolean isPointer(Object receiver) {
        return false;
    }

    public long asPointer(Object receiver) throws UnsupportedMessageException {
        throw UnsupportedMessageException.create();
    }

    public void toNative(Object receiver) {
    }

    public boolean isExecutable(Object receiver) {
        return false;
    }

    public Object execute(Object receiver, Object... arguments) throws UnsupportedTypeException, ArityException, UnsupportedMessageException {
        throw UnsupportedMessageException.create();
    }

    // date and time; an Instant is a date, a time and a time zone (UTC)

    public boolean isDate(Object receiver) {
        return receiver instanceof LocalDate || receiver instanceof Instant;
    }

    public LocalDate asDate(Object receiver) throws UnsupportedMessageException {
        if (receiver instanceof LocalDate) {
            return (LocalDate) receiver;
        } else if (receiver instanceof Instant) {
            return LocalDate.ofInstant((Instant) receiver, ZoneOffset.UTC);
        }
        throw UnsupportedMessageException.create();
    }

    public boolean isTime(Object receiver) {
        return receiver instanceof LocalTime || receiver instanceof Instant;
    }

    public LocalTime asTime(Object receiver) throws UnsupportedMessageException {
        if (receiver instanceof LocalTime) {
            return (LocalTime) receiver;
        } else if (receiver instanceof Instant) {
            return LocalTime.ofInstant((Instant) receiver, ZoneOffset.UTC);
        }
        throw UnsupportedMessageException.create();
    }

    public boolean isTimeZone(Object receiver) {
        return receiver instanceof ZoneId || receiver instanceof Instant;
    }

    public ZoneId asTimeZone(Object receiver) throws UnsupportedMessageException {
        if (receiver instanceof ZoneId) {
            return (ZoneId) receiver;
        } else if (receiver instanceof Instant) {
            return ZoneOffset.UTC;
        }
        throw UnsupportedMessageException.create();
    }

    /**
     * Truffle's default asInstant also builds an Instant from any receiver that answers isDate,
     * isTime and isTimeZone; this one accepts only an Instant, so an export that overrides those
     * three messages but not asInstant still gets UnsupportedMessageException here.
     */
    public Instant asInstant(Object receiver) throws UnsupportedMessageException {
        if (receiver instanceof Instant) {
            return (Instant) receiver;
        }
        throw UnsupportedMessageException.create();
    }

    // members: a Map's entries

    public boolean hasMembers(Object receiver) {
        return receiver instanceof Map;
    }

    public Object getMembers(Object receiver, boolean includeInternal) throws UnsupportedMessageException {
        return map(receiver).keySet().toArray();
    }

    public boolean isMemberReadable(Object receiver, String member) {
        return isKey(receiver, member);
    }

    public Object readMember(Object receiver, String member) throws UnsupportedMessageException, UnknownIdentifierException {
        return map(receiver).get(key(receiver, member));
    }

    public boolean isMemberModifiable(Object receiver, String member) {
        return isKey(receiver, member);
    }

    public boolean isMemberInsertable(Object receiver, String member) {
        return receiver instanceof Map && !isKey(receiver, member);
    }

    public void writeMember(Object receiver, String member, Object value) throws UnsupportedMessageException, UnknownIdentifierException, UnsupportedTypeException {
        map(receiver).put(member, value);
    }

    public void removeMember(Object receiver, String member) throws UnsupportedMessageException, UnknownIdentifierException {
        map(receiver).remove(key(receiver, member));
    }

    public boolean isMemberInvocable(Object receiver, String member) {
        return false;
    }

    public Object invokeMember(Object receiver, String member, Object... arguments) throws UnsupportedMessageException, ArityException, UnknownIdentifierException, UnsupportedTypeException {
        throw UnsupportedMessageException.create();
    }

    @SuppressWarnings("unchecked")
    private static Map<Object, Object> map(Object receiver) throws UnsupportedMessageException {
        if (receiver instanceof Map) {
            return (Map<Object, Object>) receiver;
        }
        throw UnsupportedMessageException.create();
    }

    private static boolean isKey(Object receiver, String member) {
        return receiver instanceof Map && ((Map<?, ?>) receiver).containsKey(member);
    }

    private static String key(Object receiver, String member) throws UnsupportedMessageException, UnknownIdentifierException {
        if (!map(receiver).containsKey(member)) {
            throw UnknownIdentifierException.create(member);
        }
        return member;
    }

    // arrays: Java arrays and Lists

    public boolean hasArrayElements(Object receiver) {
        return isArray(receiver);
    }

    public long getArraySize(Object receiver) throws UnsupportedMessageException {
        if (!isArray(receiver)) {
            throw UnsupportedMessageException.create();
        }
        return size(receiver);
    }

    public boolean isArrayElementReadable(Object receiver, long index) {
        return isIndex(receiver, index);
    }

    public Object readArrayElement(Object receiver, long index) throws UnsupportedMessageException, InvalidArrayIndexException {
        if (receiver instanceof List) {
            return ((List<?>) receiver).get(index(receiver, index));
        }
        return Array.get(receiver, index(receiver, index));
    }

    public boolean isArrayElementModifiable(Object receiver, long index) {
        return isIndex(receiver, index);
    }

    public boolean isArrayElementInsertable(Object receiver, long index) {
        return false;
    }

    @SuppressWarnings("unchecked")
    public void writeArrayElement(Object receiver, long index, Object value) throws UnsupportedMessageException, UnsupportedTypeException, InvalidArrayIndexException {
        if (receiver instanceof List) {
            ((List<Object>) receiver).set(index(receiver, index), value);
            return;
        }
        try {
            Array.set(receiver, index(receiver, index), value);
        } catch (IllegalArgumentException e) {
            throw UnsupportedTypeException.create(new Object[]{value});
        }
    }

    public void removeArrayElement(Object receiver, long index) throws UnsupportedMessageException, InvalidArrayIndexException {
        if (!(receiver instanceof List)) {
            throw UnsupportedMessageException.create();
        }
        ((List<?>) receiver).remove(index(receiver, index));
    }

    private static boolean isArray(Object receiver) {
        return receiver instanceof List || (receiver != null && receiver.getClass().isArray());
    }

    private static int size(Object receiver) {
        return receiver instanceof List ? ((List<?>) receiver).size() : Array.getLength(receiver);
    }

    private static boolean isIndex(Object receiver, long index) {
        return isArray(receiver) && index >= 0 && index < size(receiver);
    }

    private static int index(Object receiver, long index) throws UnsupportedMessageException, InvalidArrayIndexException {
        if (!isArray(receiver)) {
            throw UnsupportedMessageException.create();
        } else if (!isIndex(receiver, index)) {
            throw InvalidArrayIndexException.create(index);
        }
        return (int) index;
    }

    // buffers: a ByteBuffer, in the byte order asked for

    public boolean hasBufferElements(Object receiver) {
        return receiver instanceof ByteBuffer;
    }

    public boolean isBufferWritable(Object receiver) throws UnsupportedMessageException {
        return !buffer(receiver).isReadOnly();
    }

    public long getBufferSize(Object receiver) throws UnsupportedMessageException {
        return buffer(receiver).limit();
    }

    public byte readBufferByte(Object receiver, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
        ByteBuffer buffer = buffer(receiver);
        return buffer.get(offset(buffer, byteOffset, Byte.BYTES));
    }

    public short readBufferShort(Object receiver, ByteOrder order, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
        ByteBuffer buffer = buffer(receiver);
        return buffer.duplicate().order(order).getShort(offset(buffer, byteOffset, Short.BYTES));
    }

    public int readBufferInt(Object receiver, ByteOrder order, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
        ByteBuffer buffer = buffer(receiver);
        return buffer.duplicate().order(order).getInt(offset(buffer, byteOffset, Integer.BYTES));
    }

    public long readBufferLong(Object receiver, ByteOrder order, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
        ByteBuffer buffer = buffer(receiver);
        return buffer.duplicate().order(order).getLong(offset(buffer, byteOffset, Long.BYTES));
    }

    public float readBufferFloat(Object receiver, ByteOrder order, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
        ByteBuffer buffer = buffer(receiver);
        return buffer.duplicate().order(order).getFloat(offset(buffer, byteOffset, Float.BYTES));
    }

    public double readBufferDouble(Object receiver, ByteOrder order, long byteOffset) throws UnsupportedMessageException, InvalidBufferOffsetException {
        ByteBuffer buffer = buffer(receiver);
        return buffer.duplicate().order(order).getDouble(offset(buffer, byteOffset, Double.BYTES));
    }

    public void writeBufferByte(Object receiver, long byteOffset, byte value) throws UnsupportedMessageException, InvalidBufferOffsetException {
        ByteBuffer buffer = writableBuffer(receiver);
        buffer.put(offset(buffer, byteOffset, Byte.BYTES), value);
    }

    public void writeBufferShort(Object receiver, ByteOrder order, long byteOffset, short value) throws UnsupportedMessageException, InvalidBufferOffsetException {
        ByteBuffer buffer = writableBuffer(receiver);
        buffer.duplicate().order(order).putShort(offset(buffer, byteOffset, Short.BYTES), value);
    }

    public void writeBufferInt(Object receiver, ByteOrder order, long byteOffset, int value) throws UnsupportedMessageException, InvalidBufferOffsetException {
        ByteBuffer buffer = writableBuffer(receiver);
        buffer.duplicate().order(order).putInt(offset(buffer, byteOffset, Integer.BYTES), value);
    }

    public void writeBufferLong(Object receiver, ByteOrder order, long byteOffset, long value) throws UnsupportedMessageException, InvalidBufferOffsetException {
        ByteBuffer buffer = writableBuffer(receiver);
        buffer.duplicate().order(order).putLong(offset(buffer, byteOffset, Long.BYTES), value);
    }

    public void writeBufferFloat(Object receiver, ByteOrder order, long byteOffset, float value) throws UnsupportedMessageException, InvalidBufferOffsetException {
        ByteBuffer buffer = writableBuffer(receiver);
        buffer.duplicate().order(order).putFloat(offset(buffer, byteOffset, Float.BYTES), value);
    }

    public void writeBufferDouble(Object receiver, ByteOrder order, long byteOffset, double value) throws UnsupportedMessageException, InvalidBufferOffsetException {
        ByteBuffer buffer = writableBuffer(receiver);
        buffer.duplicate().order(order).putDouble(offset(buffer, byteOffset, Double.BYTES), value);
    }

    private static ByteBuffer buffer(Object receiver) throws UnsupportedMessageException {
        if (receiver instanceof ByteBuffer) {
            return (ByteBuffer) receiver;
        }
        throw UnsupportedMessageException.create();
    }

    private static ByteBuffer writableBuffer(Object receiver) throws UnsupportedMessageException {
        ByteBuffer buffer = buffer(receiver);
        if (buffer.isReadOnly()) {
            throw UnsupportedMessageException.create();
        }
        return buffer;
    }

    private static int offset(ByteBuffer buffer, long byteOffset, int length) throws InvalidBufferOffsetException {
        if (byteOffset < 0 || byteOffset > buffer.limit() - length) {
            throw InvalidBufferOffsetException.create(byteOffset, length);
        }
        return (int) byteOffset;
    }

    // language, meta object, display and identity

    public boolean hasLanguage(Object receiver) {
        return false;
    }

    public Class<? extends TruffleLanguage<?>> getLanguage(Object receiver) throws UnsupportedMessageException {
        throw UnsupportedMessageException.create();
    }

    public boolean hasMetaObject(Object receiver) {
        return false;
    }

    public Object getMetaObject(Object receiver) throws UnsupportedMessageException {
        throw UnsupportedMessageException.create();
    }

    public Object toDisplayString(Object receiver, boolean allowSideEffects) {
        return String.valueOf(receiver);
    }

    protected TriState isIdenticalOrUndefined(Object receiver, Object other) {
        return TriState.UNDEFINED;
    }

    /**
     * Whether two values are the same: asked of the receiver, then of the other value; undefined
     * on both sides means not identical.
     */
    public final boolean isIdentical(Object receiver, Object other, InteropLibrary otherInterop) {
        TriState result = isIdenticalOrUndefined(receiver, other);
        if (result == TriState.UNDEFINED) {
            result = otherInterop.isIdenticalOrUndefined(other, receiver);
        }
        return result == TriState.TRUE;
    }

    public int identityHashCode(Object receiver) throws UnsupportedMessageException {
        throw UnsupportedMessageException.create();
    }
}

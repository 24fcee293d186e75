/*
 * Wraps sun.misc.Unsafe to allocate, free, move, read and write raw native memory at absolute
 * addresses. The Unsafe instance is fetched once, by reflection, when the class loads; if that
 * fails, class initialization fails with IllegalStateException. Pointers are stored as their
 * 64-bit native address and read back as a new native pointer. No method checks its address,
 * including against the deref-handle range.
 */
package com.oracle.truffle.llvm.runtime.memory;

import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/**
 * The process's native memory, read and written at raw addresses. Addresses with the top bit set
 * are never real memory: they are deref handles of managed objects (see
 * {@link #isDerefHandleMemory(long)}).
 */
public final class LLVMNativeMemory {

    private static final Unsafe UNSAFE = getUnsafe();

    /**
     * The start of the address range of deref handles; a handle's address is this bit, the handle's
     * number shifted by {@link #HANDLE_OFFSET_BITS}, and the offset into the object.
     */
    public static final long DEREF_HANDLE_SPACE_START = 0x8000_0000_0000_0000L;

    /**
     * Example: handle number 3 at offset 16 gives 0x8000_0000_0000_0000 + (3 << 32) + 16 =
     * 0x8000_0003_0000_0010, so the low 32 bits hold the offset.
     */
    public static final int HANDLE_OFFSET_BITS = 32;

    private static Unsafe getUnsafe() {
        try {
            // The singleton is read from Unsafe's private field, because Unsafe.getUnsafe()
            // rejects callers outside the boot class path.
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isDerefHandleMemory(long address) {
        // Only the top bit is tested, so every negative long counts as a handle. For example,
        // 0x8000_0003_0000_0010 is a handle and 0x7fff_ffff_ffff_ffff is not.
        return (address & DEREF_HANDLE_SPACE_START) != 0;
    }

    public long allocateMemory(long size) {
        return UNSAFE.allocateMemory(size);
    }

    public void free(long address) {
        UNSAFE.freeMemory(address);
    }

    /**
     * Copies length bytes from source to target; the ranges may overlap.
     */
    public void memmove(long target, long source, long length) {
        // Unsafe.copyMemory takes the source first, so the arguments are swapped here against
        // memmove's target-first order.
        UNSAFE.copyMemory(source, target, length);
    }

    public byte getI8(long address) {
        return UNSAFE.getByte(address);
    }

    public void putI8(long address, byte value) {
        UNSAFE.putByte(address, value);
    }

    public short getI16(long address) {
        return UNSAFE.getShort(address);
    }

    public void putI16(long address, short value) {
        UNSAFE.putShort(address, value);
    }

    public int getI32(long address) {
        return UNSAFE.getInt(address);
    }

    public void putI32(long address, int value) {
        UNSAFE.putInt(address, value);
    }

    public long getI64(long address) {
        return UNSAFE.getLong(address);
    }

    public void putI64(long address, long value) {
        UNSAFE.putLong(address, value);
    }

    public float getFloat(long address) {
        return UNSAFE.getFloat(address);
    }

    public void putFloat(long address, float value) {
        UNSAFE.putFloat(address, value);
    }

    public double getDouble(long address) {
        return UNSAFE.getDouble(address);
    }

    public void putDouble(long address, double value) {
        UNSAFE.putDouble(address, value);
    }

    public LLVMNativePointer getPointer(long address) {
        // The 8 bytes at the address become a native pointer; no record shows whether putPointer
        // or putI64 stored them.
        return LLVMNativePointer.create(UNSAFE.getLong(address));
    }

    public void putPointer(long address, LLVMNativePointer value) {
        // Only the pointer's native address is stored, as a plain 8-byte long.
        UNSAFE.putLong(address, value.asNative());
    }
}

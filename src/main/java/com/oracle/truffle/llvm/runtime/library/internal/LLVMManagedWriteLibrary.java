/*
 * Declares the typed writes to a managed, memory-like object: one abstract message per LLVM type,
 * each at a byte offset into the object. Receivers without their own export get FallbackWrite's
 * interop-based writes, so these messages can be sent to any object. writeI64, writeGenericI64 and
 * writePointer all target an i64 slot, and they differ only in the static type of the value.
 */
package com.oracle.truffle.llvm.runtime.library.internal;

import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.library.GenerateLibrary;
import com.oracle.truffle.api.library.Library;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

/**
 * Writes values into a managed object that stands for memory, at a byte offset into it. Objects
 * that export nothing else are written through interop by the default export,
 * {@link LLVMManagedAccessDefaults.FallbackWrite}.
 */
@GenerateLibrary
@GenerateLibrary.DefaultExport(LLVMManagedAccessDefaults.FallbackWrite.class)
@GenerateAOT
public abstract class LLVMManagedWriteLibrary extends Library {

    /**
     * Answers whether the write messages below apply to the receiver; FallbackWrite answers
     * through interop queries.
     */
    public abstract boolean isWritable(Object receiver);

    public abstract void writeI8(Object receiver, long offset, byte value);

    public abstract void writeI16(Object receiver, long offset, short value);

    public abstract void writeI32(Object receiver, long offset, int value);

    public abstract void writeFloat(Object receiver, long offset, float value);

    public abstract void writeI64(Object receiver, long offset, long value);

    /**
     * Writes an i64 slot with a long or a pointer.
     */
    public abstract void writeGenericI64(Object receiver, long offset, Object value);

    public abstract void writeDouble(Object receiver, long offset, double value);

    public abstract void writePointer(Object receiver, long offset, LLVMPointer value);
}

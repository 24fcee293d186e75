/*
 * Declares the typed reads that a managed, memory-like object supports: one message per LLVM type,
 * each at a byte offset into the object. Every message is abstract and the library has no default
 * export, so any receiver used with it must export them. readI64 and readGenericI64 are two views
 * of the same i64 slot. The first expects a plain long and throws otherwise. The second returns
 * whatever the slot holds.
 */
package com.oracle.truffle.llvm.runtime.library.internal;

import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.library.GenerateLibrary;
import com.oracle.truffle.api.library.Library;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

/**
 * Reads values from a managed object that stands for memory, at a byte offset into it.
 */
@GenerateLibrary
@GenerateAOT
public abstract class LLVMManagedReadLibrary extends Library {

    public abstract boolean isReadable(Object receiver);

    public abstract byte readI8(Object receiver, long offset);

    public abstract short readI16(Object receiver, long offset);

    public abstract int readI32(Object receiver, long offset);

    public abstract float readFloat(Object receiver, long offset);

    /**
     * Throws {@link UnexpectedResultException} with the value if the slot does not hold a plain
     * i64 (e.g. a pointer).
     */
    public abstract long readI64(Object receiver, long offset) throws UnexpectedResultException;

    public abstract double readDouble(Object receiver, long offset);

    public abstract LLVMPointer readPointer(Object receiver, long offset);

    /**
     * Reads an i64 slot as whatever it holds: a long or a pointer.
     */
    public abstract Object readGenericI64(Object receiver, long offset);
}

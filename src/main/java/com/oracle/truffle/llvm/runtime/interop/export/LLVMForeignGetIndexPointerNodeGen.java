/*
 * Offers the index-pointer node both as a tree node and as a shared uncached instance. doArray is
 * static and takes no cached values, so both forms call it directly.
 */
package com.oracle.truffle.llvm.runtime.interop.export;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.InvalidArrayIndexException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

@GeneratedBy(LLVMForeignGetIndexPointerNode.class)
public final class LLVMForeignGetIndexPointerNodeGen extends LLVMForeignGetIndexPointerNode {

    /**
     * A single stateless instance serves every uncached caller.
     */
    private static final Uncached UNCACHED = new Uncached();

    private LLVMForeignGetIndexPointerNodeGen() {
    }

    @Override
    public LLVMPointer execute(LLVMPointer pointer, long index) throws UnsupportedMessageException, InvalidArrayIndexException {
        return doArray(pointer, index);
    }

    public static LLVMForeignGetIndexPointerNode create() {
        // A new node holds no fields, so each call only makes a fresh parent-less object to
        // insert.
        return new LLVMForeignGetIndexPointerNodeGen();
    }

    public static LLVMForeignGetIndexPointerNode getUncached() {
        return UNCACHED;
    }

    @GeneratedBy(LLVMForeignGetIndexPointerNode.class)
    private static final class Uncached extends LLVMForeignGetIndexPointerNode {

        @Override
        public LLVMPointer execute(LLVMPointer pointer, long index) throws UnsupportedMessageException, InvalidArrayIndexException {
            return doArray(pointer, index);
        }

        @Override
        public boolean isAdoptable() {
            // Returning false keeps this shared instance from ever being adopted into a tree.
            return false;
        }
    }
}

package com.oracle.truffle.llvm.runtime;

import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;
import com.oracle.truffle.llvm.runtime.types.Type;

/**
 * A struct, array or vector passed by value as a variadic argument: the memory that holds it, its
 * size and alignment in bytes, and its type.
 */
public final class LLVMVarArgCompoundValue {

    private final LLVMPointer addr;
    private final int size;
    private final int alignment;
    private final Type type;

    private LLVMVarArgCompoundValue(LLVMPointer addr, int size, int alignment, Type type) {
        this.addr = addr;
        this.size = size;
        this.alignment = alignment;
        this.type = type;
    }

    public static LLVMVarArgCompoundValue create(LLVMPointer addr, int size, int alignment, Type type) {
        return new LLVMVarArgCompoundValue(addr, size, alignment, type);
    }

    public LLVMPointer getAddr() {
        return addr;
    }

    public int getSize() {
        return size;
    }

    public int getAlignment() {
        return alignment;
    }

    public Type getType() {
        return type;
    }
}

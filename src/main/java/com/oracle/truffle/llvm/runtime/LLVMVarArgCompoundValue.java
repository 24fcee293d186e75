/*
 * Pairs the pointer to an aggregate passed by value as a vararg with the type of that aggregate.
 * The pair is immutable and is made only through create, so a reader of the argument gets both
 * where it lies and how it is laid out.
 */
package com.oracle.truffle.llvm.runtime;

import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;
import com.oracle.truffle.llvm.runtime.types.Type;

/**
 * A struct, array or vector passed by value as a variadic argument: the memory that holds it and
 * its type.
 */
public final class LLVMVarArgCompoundValue {

    private final LLVMPointer addr;
    private final Type type;

    private LLVMVarArgCompoundValue(LLVMPointer addr, Type type) {
        this.addr = addr;
        this.type = type;
    }

    public static LLVMVarArgCompoundValue create(LLVMPointer addr, Type type) {
        return new LLVMVarArgCompoundValue(addr, type);
    }

    public LLVMPointer getAddr() {
        return addr;
    }

    public Type getType() {
        return type;
    }
}

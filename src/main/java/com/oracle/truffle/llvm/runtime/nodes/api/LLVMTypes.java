/*
 * Declares the type system for runtime nodes: the primitive and extended float types plus three
 * pointer types. Custom checks and casts for the pointer types let a specialization tell native
 * from managed pointers, or accept either one as LLVMPointer.
 */
package com.oracle.truffle.llvm.runtime.nodes.api;

import com.oracle.truffle.api.dsl.TypeCast;
import com.oracle.truffle.api.dsl.TypeCheck;
import com.oracle.truffle.api.dsl.TypeSystem;
import com.oracle.truffle.llvm.runtime.floating.LLVM128BitFloat;
import com.oracle.truffle.llvm.runtime.floating.LLVM80BitFloat;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

/**
 * The value types of the runtime. Native and managed pointers are both {@link LLVMPointer}s; the
 * checks tell them apart.
 */
@TypeSystem({boolean.class, byte.class, short.class, int.class, long.class, float.class, double.class, LLVM80BitFloat.class, LLVM128BitFloat.class,
                LLVMNativePointer.class, LLVMManagedPointer.class, LLVMPointer.class})
public final class LLVMTypes {

    private LLVMTypes() {
    }

    @TypeCheck(LLVMNativePointer.class)
    public static boolean isNativePointer(Object object) {
        // Uses LLVMNativePointer.isInstance rather than instanceof, unlike isPointer below.
        return LLVMNativePointer.isInstance(object);
    }

    @TypeCast(LLVMNativePointer.class)
    public static LLVMNativePointer asNativePointer(Object object) {
        return LLVMNativePointer.cast(object);
    }

    @TypeCheck(LLVMManagedPointer.class)
    public static boolean isManagedPointer(Object object) {
        return LLVMManagedPointer.isInstance(object);
    }

    @TypeCast(LLVMManagedPointer.class)
    public static LLVMManagedPointer asManagedPointer(Object object) {
        return LLVMManagedPointer.cast(object);
    }

    @TypeCheck(LLVMPointer.class)
    public static boolean isPointer(Object object) {
        // Accepts both native and managed pointers, so a specialization on LLVMPointer matches
        // either kind.
        return object instanceof LLVMPointer;
    }

    @TypeCast(LLVMPointer.class)
    public static LLVMPointer asPointer(Object object) {
        // Callers must check isPointer first; any other value raises ClassCastException here.
        return (LLVMPointer) object;
    }
}

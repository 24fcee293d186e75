/*
 * Supplies the shared base for runtime nodes, tying their specializations to the LLVMTypes checks
 * and casts and offering a deref-handle test on native pointers.
 */
package com.oracle.truffle.llvm.runtime.nodes.api;

import com.oracle.truffle.api.dsl.TypeSystemReference;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.llvm.runtime.memory.LLVMNativeMemory;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;

/**
 * The base of the runtime's nodes; it names the type system that their specializations use.
 */
@TypeSystemReference(LLVMTypes.class)
public abstract class LLVMNode extends Node {

    /**
     * Whether the address is a deref handle, so that accesses through it go to a managed object.
     */
    public final boolean isAutoDerefHandle(LLVMNativePointer address) {
        // The answer depends only on the value asNative returns for this pointer.
        return LLVMNativeMemory.isDerefHandleMemory(address.asNative());
    }
}

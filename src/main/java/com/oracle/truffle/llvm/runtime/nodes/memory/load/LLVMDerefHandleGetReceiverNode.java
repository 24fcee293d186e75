/*
 * Resolves a deref handle address to its managed pointer through the current LLVMContext. The
 * offset load nodes call it after isAutoDerefHandle flags a native pointer as a handle.
 */
package com.oracle.truffle.llvm.runtime.nodes.memory.load;

import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GenerateUncached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.llvm.runtime.LLVMContext;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMNode;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;

/**
 * Follows a deref handle: gives the pointer into the managed object that the handle address
 * stands for.
 */
@GenerateUncached
@GenerateAOT
public abstract class LLVMDerefHandleGetReceiverNode extends LLVMNode {

    public abstract LLVMManagedPointer execute(long address);

    @Specialization
    protected LLVMManagedPointer doHandle(long address) {
        // The context is looked up on every call, so the node itself holds no state.
        return LLVMContext.get(this).getDerefHandleTarget(address);
    }
}

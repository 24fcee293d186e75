/*
 * Re-types a class pointer to the class that declares a given member, so a later member access
 * sees that class's layout. A pointer not typed as a struct, or a member that no class in the
 * chain declares, leaves the pointer as it is.
 */
package com.oracle.truffle.llvm.runtime.interop.access;

import com.oracle.truffle.api.dsl.GenerateUncached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMNode;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

/**
 * For a pointer typed as a C++ class, finds the class in its chain (the class, then its base
 * classes) that declares a member, and returns the pointer typed as that class. Otherwise the
 * pointer is returned as it is.
 */
@GenerateUncached
public abstract class LLVMResolveForeignClassChainNode extends LLVMNode {

    public abstract LLVMPointer execute(LLVMPointer receiver, String ident);

    @Specialization
    static LLVMPointer doResolve(LLVMPointer receiver, String ident) {
        if (receiver.getExportType() instanceof LLVMInteropType.Struct) {
            // For example, a B pointer with base A that asks for a member only A declares gets
            // export(A) at the same address.
            LLVMInteropType.Struct declaring = ((LLVMInteropType.Struct) receiver.getExportType()).findDeclaringClass(ident);
            if (declaring != null) {
                // a base class lies at offset 0 of the object
                return receiver.export(declaring);
            }
        }
        return receiver;
    }
}

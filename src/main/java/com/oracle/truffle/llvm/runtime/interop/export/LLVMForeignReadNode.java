/*
 * Reads the value behind an exported pointer for a foreign caller, choosing how to read from the
 * pointer's export type.
 */
package com.oracle.truffle.llvm.runtime.interop.export;

import com.oracle.truffle.api.dsl.GenerateUncached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.CachedLibrary;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMInteropType;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedReadLibrary;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMNode;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

/**
 * Reads what a typed pointer points to, for interop: a primitive as its Java value, a struct or
 * an array as the typed pointer itself. The pointer is the target of the managed read.
 */
@GenerateUncached
public abstract class LLVMForeignReadNode extends LLVMNode {

    public abstract Object execute(LLVMPointer pointer) throws UnsupportedMessageException;

    @Specialization
    static Object doRead(LLVMPointer pointer,
                    @CachedLibrary(limit = "3") LLVMManagedReadLibrary read) throws UnsupportedMessageException {
        LLVMInteropType type = pointer.getExportType();
        // Struct and array types return the pointer itself, so the caller can go on to take
        // members or elements. A missing type gives no way to know what to read, so it is
        // unsupported.
        if (!(type instanceof LLVMInteropType.Value)) {
            if (type == null) {
                throw UnsupportedMessageException.create();
            }
            return pointer;
        }
        switch (((LLVMInteropType.Value) type).getKind()) {
            case I1:
                // I1 is stored as a whole byte, and any nonzero byte reads as true; a stored 2
                // gives true.
                return read.readI8(pointer, 0) != 0;
            case I8:
                return read.readI8(pointer, 0);
            case I16:
                return read.readI16(pointer, 0);
            case I32:
                return read.readI32(pointer, 0);
            case I64:
                // Whatever readGenericI64 yields is returned as it comes.
                return read.readGenericI64(pointer, 0);
            case FLOAT:
                return read.readFloat(pointer, 0);
            case DOUBLE:
                return read.readDouble(pointer, 0);
            default:
                // Every kind not listed above is read as a pointer.
                return read.readPointer(pointer, 0);
        }
    }
}

/*
 * Turns a field name into a pointer to that field of an exported struct, moved by the member's
 * offset and typed as the member.
 */
package com.oracle.truffle.llvm.runtime.interop.export;

import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GenerateUncached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.interop.UnknownIdentifierException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMInteropType;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMNode;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

/**
 * Finds a named member of the struct that a typed pointer points to, and returns a pointer to it,
 * typed as the member.
 */
@GenerateUncached
@GenerateAOT
public abstract class LLVMForeignGetMemberPointerNode extends LLVMNode {

    public abstract LLVMPointer execute(LLVMPointer pointer, String ident) throws UnsupportedMessageException, UnknownIdentifierException;

    @Specialization
    static LLVMPointer doStruct(LLVMPointer pointer, String ident) throws UnsupportedMessageException, UnknownIdentifierException {
        // A null export type and a non-struct type are both refused here, before any lookup.
        if (!(pointer.getExportType() instanceof LLVMInteropType.Struct)) {
            throw UnsupportedMessageException.create();
        }
        LLVMInteropType.Member member = ((LLVMInteropType.Struct) pointer.getExportType()).findMember(ident);
        // An unknown name is reported with the name itself rather than as unsupported.
        if (member == null) {
            throw UnknownIdentifierException.create(ident);
        }
        // A member at offset 8 yields the pointer moved 8 bytes, typed so that reads and writes
        // through it use the member's type.
        return pointer.increment(member.getOffset()).export(member.getType());
    }
}

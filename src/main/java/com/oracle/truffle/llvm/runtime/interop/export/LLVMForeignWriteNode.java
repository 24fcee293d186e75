/*
 * Stores a foreign value through an exported pointer. The interop library converts the value to
 * the primitive kind the pointer's type names, and the managed write library stores it at offset
 * 0.
 */
package com.oracle.truffle.llvm.runtime.interop.export;

import com.oracle.truffle.api.dsl.GenerateUncached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.CachedLibrary;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMInteropType;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedWriteLibrary;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMNode;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

/**
 * Writes an interop value to where a pointer typed as a primitive points, converted to that
 * primitive. Throws {@link UnsupportedMessageException} for a struct or array type, or a value
 * that does not convert.
 */
@GenerateUncached
public abstract class LLVMForeignWriteNode extends LLVMNode {

    public abstract void execute(LLVMPointer pointer, Object value) throws UnsupportedMessageException;

    @Specialization
    static void doWrite(LLVMPointer pointer, Object value,
                    @CachedLibrary(limit = "3") LLVMManagedWriteLibrary write,
                    @CachedLibrary(limit = "3") InteropLibrary interop) throws UnsupportedMessageException {
        // A null export type also fails this instanceof, so untyped pointers are refused the same
        // way as struct and array types.
        if (!(pointer.getExportType() instanceof LLVMInteropType.Value)) {
            throw UnsupportedMessageException.create();
        }
        switch (((LLVMInteropType.Value) pointer.getExportType()).getKind()) {
            case I1:
                // A boolean becomes the byte 1 or 0, which the read node's nonzero test turns back
                // into the same boolean.
                write.writeI8(pointer, 0, interop.asBoolean(value) ? (byte) 1 : (byte) 0);
                break;
            case I8:
                // Each as-call throws UnsupportedMessageException when the value does not fit the
                // kind, e.g. asByte on 300, so nothing is written for such a value.
                write.writeI8(pointer, 0, interop.asByte(value));
                break;
            case I16:
                write.writeI16(pointer, 0, interop.asShort(value));
                break;
            case I32:
                write.writeI32(pointer, 0, interop.asInt(value));
                break;
            case I64:
                // A value that fits a long but is given as another number type is still converted,
                // provided asLong accepts it.
                write.writeI64(pointer, 0, interop.asLong(value));
                break;
            case FLOAT:
                write.writeFloat(pointer, 0, interop.asFloat(value));
                break;
            case DOUBLE:
                write.writeDouble(pointer, 0, interop.asDouble(value));
                break;
            default:
                // A value that is already an LLVMPointer is stored as it is, so managed pointers
                // stay managed. Anything else must convert to a native address through asPointer,
                // or that call throws UnsupportedMessageException.
                write.writePointer(pointer, 0, value instanceof LLVMPointer ? (LLVMPointer) value : LLVMNativePointer.create(interop.asPointer(value)));
                break;
        }
    }
}

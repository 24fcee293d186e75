/*
 * Turns a builtin's string argument into a Java string: a String value is returned unchanged,
 * while a pointer is read one byte at a time until a zero byte and the collected bytes are decoded
 * as UTF-8. The generated subclass chooses between the two paths by the argument's runtime type.
 */
package com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI8LoadNode.LLVMI8OffsetLoadNode;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Gives a string argument of a builtin as a Java string: a NUL-terminated UTF-8 C string at a
 * pointer, or a string value as it is.
 */
public abstract class LLVMReadStringNode extends LLVMNode {

    /**
     * Only String and LLVMPointer arguments have a specialization.
     */
    public abstract String executeWithTarget(Object address);

    @Specialization
    protected String readString(String address) {
        return address;
    }

    @Specialization
    protected String readCString(LLVMPointer address,
                    @Cached LLVMI8OffsetLoadNode load) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The loop has no upper bound and ends only at a zero byte, with offset counting bytes
        // from the pointer; for the bytes 'h', 'i', 0 it loads offsets 0, 1 and 2, stops at 2 and
        // returns "hi", never writing the terminator.
        for (long offset = 0;; offset++) {
            byte b = load.executeWithTarget(address, offset);
            if (b == 0) {
                return decode(bytes);
            }
            bytes.write(b);
        }
    }

    /**
     * The boundary keeps charset decoding out of partially evaluated code.
     */
    @TruffleBoundary
    private static String decode(ByteArrayOutputStream bytes) {
        return bytes.toString(StandardCharsets.UTF_8);
    }
}

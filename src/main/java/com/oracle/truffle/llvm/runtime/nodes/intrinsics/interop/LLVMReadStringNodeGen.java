/*
 * Dispatches by instanceof checks: a String goes straight to readString, a pointer goes to
 * readCString, and any other value is rejected with UnsupportedSpecializationException.
 */
package com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI8LoadNode.LLVMI8OffsetLoadNode;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

/**
 * Gives a string value as it is, or reads the C string at a pointer with a load node made on
 * first use.
 */
@GeneratedBy(LLVMReadStringNode.class)
public final class LLVMReadStringNodeGen extends LLVMReadStringNode {

    /**
     * Stays null until the first pointer argument, so a node that only ever sees strings never
     * creates a load node.
     */
    @Child private LLVMI8OffsetLoadNode load;

    private LLVMReadStringNodeGen() {
    }

    @Override
    public String executeWithTarget(Object address) {
        if (address instanceof String) {
            return readString((String) address);
        }
        if (address instanceof LLVMPointer) {
            if (load == null) {
                // insert adopts the new node as a child of this one; it is created once and reused
                // for every later pointer.
                load = insert(LLVMI8OffsetLoadNode.create());
            }
            return readCString((LLVMPointer) address, load);
        }
        // A null argument fails both instanceof tests and also ends here.
        throw new UnsupportedSpecializationException(this, null, address);
    }

    public static LLVMReadStringNode create() {
        return new LLVMReadStringNodeGen();
    }
}

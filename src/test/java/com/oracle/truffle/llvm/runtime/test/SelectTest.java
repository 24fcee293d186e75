/*
 * Checks that each typed select node returns its second child when the condition child yields
 * true, and its third when it yields false. A shared helper builds one call target per node, with
 * the condition as argument 0 and both choices as constants, then calls it once with each boolean.
 */
package com.oracle.truffle.llvm.runtime.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.oracle.truffle.api.CallTarget;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.llvm.runtime.floating.LLVM128BitFloat;
import com.oracle.truffle.llvm.runtime.floating.LLVM80BitFloat;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMExpressionNode;
import com.oracle.truffle.llvm.runtime.nodes.others.LLVMSelectNodeFactory;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;
import com.oracle.truffle.llvm.runtime.test.TestRoot.Value;

import org.junit.jupiter.api.Test;

class SelectTest {

    /**
     * Lets each generated create method, whatever its node class, be passed as a single method
     * reference.
     */
    private interface SelectFactory {
        LLVMExpressionNode create(LLVMExpressionNode c, LLVMExpressionNode a, LLVMExpressionNode b);
    }

    private static void assertSelects(SelectFactory factory, Object a, Object b) {
        // Only the condition varies between calls, so the same target is reused for both boolean
        // values.
        CallTarget select = TestRoot.target(factory.create(Value.argument(0), Value.of(a), Value.of(b)));
        assertEquals(a, select.call(true));
        assertEquals(b, select.call(false));
    }

    @Test
    void selectsByConditionForEveryType() {
        assertSelects(LLVMSelectNodeFactory.LLVMI1SelectNodeGen::create, true, false);
        assertSelects(LLVMSelectNodeFactory.LLVMI8SelectNodeGen::create, (byte) 1, (byte) 2);
        assertSelects(LLVMSelectNodeFactory.LLVMI16SelectNodeGen::create, (short) 1, (short) 2);
        assertSelects(LLVMSelectNodeFactory.LLVMI32SelectNodeGen::create, 1, 2);
        // The i64 node accepts a native pointer as well as a long, and the generic node below
        // mixes a string and an int.
        assertSelects(LLVMSelectNodeFactory.LLVMI64SelectNodeGen::create, 1L, LLVMNativePointer.create(2));
        assertSelects(LLVMSelectNodeFactory.LLVMFloatSelectNodeGen::create, 1.5f, 2.5f);
        assertSelects(LLVMSelectNodeFactory.LLVMDoubleSelectNodeGen::create, 1.5, 2.5);
        assertSelects(LLVMSelectNodeFactory.LLVM80BitFloatSelectNodeGen::create, new LLVM80BitFloat((short) 0x3fff, 1L << 63), new LLVM80BitFloat((short) 0x4000, 1L << 63));
        assertSelects(LLVMSelectNodeFactory.LLVM128BitFloatSelectNodeGen::create, new LLVM128BitFloat(1, 2), new LLVM128BitFloat(3, 4));
        assertSelects(LLVMSelectNodeFactory.LLVMGenericSelectNodeGen::create, "a", 2);
    }

    @Test
    void nonBooleanConditionIsUnsupported() {
        // An int condition of 1 is not taken as true; no specialization of the node accepts it.
        assertThrows(UnsupportedSpecializationException.class,
                        () -> TestRoot.run(LLVMSelectNodeFactory.LLVMI32SelectNodeGen.create(Value.of(1), Value.of(1), Value.of(2))));
    }
}

/*
 * Checks the nodes that convert a polyglot value into a C primitive of fixed width. Each node gets
 * a constant child or an argument child and is run through TestRoot. A value of the wrong kind,
 * one that is not exact in the target type, or one that is not a polyglot value at all surfaces as
 * LLVMPolyglotException.
 */
package com.oracle.truffle.llvm.runtime.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.oracle.truffle.api.CallTarget;
import com.oracle.truffle.llvm.runtime.except.LLVMPolyglotException;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotAsPrimitiveFactory.AsBooleanNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotAsPrimitiveFactory.AsDoubleNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotAsPrimitiveFactory.AsFloatNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotAsPrimitiveFactory.AsI16NodeGen;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotAsPrimitiveFactory.AsI32NodeGen;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotAsPrimitiveFactory.AsI64NodeGen;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotAsPrimitiveFactory.AsI8NodeGen;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;
import com.oracle.truffle.llvm.runtime.test.TestRoot.Value;

import org.junit.jupiter.api.Test;

class PolyglotAsPrimitiveTest {

    @Test
    void convertsForeignValuesThatFit() {
        // Plain Java values and managed pointers wrapping them are both accepted. -2 fits in a
        // short and 1.5 is exact as a float, so nothing is lost.
        assertEquals((byte) 42, TestRoot.run(AsI8NodeGen.create(Value.of(42))));
        assertEquals((short) -2, TestRoot.run(AsI16NodeGen.create(Value.of(-2L))));
        assertEquals(7, TestRoot.run(AsI32NodeGen.create(Value.of(LLVMManagedPointer.create((short) 7)))));
        assertEquals(1L << 40, TestRoot.run(AsI64NodeGen.create(Value.of(LLVMManagedPointer.create(1L << 40)))));
        assertEquals(1.5f, TestRoot.run(AsFloatNodeGen.create(Value.of(1.5))));
        // An int argument converts to the double 3.0.
        assertEquals(3.0, TestRoot.run(AsDoubleNodeGen.create(Value.of(3))));
        assertEquals(true, TestRoot.run(AsBooleanNodeGen.create(Value.of(LLVMManagedPointer.create(true)))));
    }

    @Test
    void valueThatDoesNotFitRaisesThePolyglotError() {
        // 300 exceeds the byte range of -128 to 127, 1.5 has no exact int, and a Java string is
        // not a boolean even when its text reads true.
        assertThrows(LLVMPolyglotException.class, () -> TestRoot.run(AsI8NodeGen.create(Value.of(300))));
        assertThrows(LLVMPolyglotException.class, () -> TestRoot.run(AsI32NodeGen.create(Value.of(LLVMManagedPointer.create(1.5)))));
        assertThrows(LLVMPolyglotException.class, () -> TestRoot.run(AsBooleanNodeGen.create(Value.of("true"))));
    }

    @Test
    void valueThatIsNotPolyglotRaisesThePolyglotError() {
        // A native pointer and a managed pointer to a plain Object wrap no value of a primitive
        // kind.
        assertThrows(LLVMPolyglotException.class, () -> TestRoot.run(AsI64NodeGen.create(Value.of(LLVMNativePointer.create(16)))));
        assertThrows(LLVMPolyglotException.class, () -> TestRoot.run(AsDoubleNodeGen.create(Value.of(LLVMManagedPointer.create(new Object())))));
    }

    @Test
    void keepsConvertingPastThreeKindsOfForeignValue() {
        // One call target receives an Integer, Long, Short, Double and a managed pointer in turn,
        // so the same node must keep converting after meeting more than three kinds. Value i
        // converts to i + 1; for example, 4.0 becomes 4.
        CallTarget asI64 = TestRoot.target(AsI64NodeGen.create(Value.argument(0)));
        Object[] values = {1, 2L, (short) 3, 4.0, LLVMManagedPointer.create(5)};
        for (int i = 0; i < values.length; i++) {
            assertEquals(i + 1L, asI64.call(values[i]));
        }
    }
}

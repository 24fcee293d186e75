/*
 * Checks that running a void statement once through TestRoot executes its child expression exactly
 * once, counted by the Value leaf's executions field.
 */
package com.oracle.truffle.llvm.runtime.test;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.oracle.truffle.llvm.runtime.nodes.api.LLVMVoidStatementNodeGen;
import com.oracle.truffle.llvm.runtime.test.TestRoot.Value;

import org.junit.jupiter.api.Test;

class VoidStatementTest {

    @Test
    void runsItsChildOnceForEachExecution() {
        Value child = Value.of(42);
        TestRoot.run(LLVMVoidStatementNodeGen.create(child));
        assertEquals(1, child.executions);
    }
}

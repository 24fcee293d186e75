/*
 * Tests the intrinsics that remove a member from a foreign object or an element from a foreign
 * array. The receiver is a managed pointer to a mutable java.util map or list. Removal changes
 * that collection in place, so the test inspects it directly. Each node answers true when
 * something was removed and false when the key or index was absent, while wrong receivers and
 * wrong argument kinds raise LLVMPolyglotException.
 */
package com.oracle.truffle.llvm.runtime.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.oracle.truffle.api.CallTarget;
import com.oracle.truffle.llvm.runtime.except.LLVMPolyglotException;
import com.oracle.truffle.llvm.runtime.memory.LLVMNativeMemory;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotRemoveFactory.LLVMPolyglotRemoveArrayElementNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotRemoveFactory.LLVMPolyglotRemoveMemberNodeGen;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;
import com.oracle.truffle.llvm.runtime.test.TestRoot.Value;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class PolyglotRemoveTest {

    private static final LLVMNativeMemory MEMORY = TestRoot.createContext().getMemory();

    /**
     * Copies the UTF-8 bytes into fresh native memory and appends a zero byte; the allocation is
     * one byte longer than the text to hold it. The result carries no interop type.
     */
    private static LLVMNativePointer cString(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        long address = MEMORY.allocateMemory(bytes.length + 1);
        for (int i = 0; i < bytes.length; i++) {
            MEMORY.putI8(address + i, bytes[i]);
        }
        MEMORY.putI8(address + bytes.length, (byte) 0);
        return LLVMNativePointer.create(address);
    }

    @Test
    void removesMemberNamedByCString() {
        // Map.of is immutable, so its contents are copied into a HashMap that removal can change.
        Map<String, Object> object = new HashMap<>(Map.of("a", 1, "b", 2));
        CallTarget remove = TestRoot.target(LLVMPolyglotRemoveMemberNodeGen.create(Value.of(LLVMManagedPointer.create(object)), Value.argument(0)));
        // A native C string names the member here; the same call target later takes a Java string
        // as well.
        assertEquals(true, remove.call(cString("a")));
        assertEquals(Map.of("b", 2), object);
        // The member is already gone, so the second removal reports false instead of failing.
        assertEquals(false, remove.call(cString("a")));
        assertEquals(true, remove.call("b"));
        assertEquals(Map.of(), object);
    }

    @Test
    void removesArrayElementByIndex() {
        List<Object> array = new ArrayList<>(List.of(1, 2, 3));
        CallTarget remove = TestRoot.target(LLVMPolyglotRemoveArrayElementNodeGen.create(Value.of(LLVMManagedPointer.create(array)), Value.argument(0)));
        // Removing index 1 shifts 3 down to index 1. Index 2 then no longer exists, so the next
        // removal returns false.
        assertEquals(true, remove.call(1));
        assertEquals(List.of(1, 3), array);
        assertEquals(false, remove.call(2));
    }

    @Test
    void receiverThatAllowsNoRemovalRaisesThePolyglotError() {
        LLVMManagedPointer array = LLVMManagedPointer.create(new ArrayList<>(List.of(1)));
        LLVMManagedPointer object = LLVMManagedPointer.create(new HashMap<>(Map.of("a", 1)));
        LLVMManagedPointer notForeign = LLVMManagedPointer.create(new Object());
        // Member removal on a list, element removal on a map, and member removal on a plain Object
        // are all rejected.
        assertThrows(LLVMPolyglotException.class, () -> TestRoot.run(LLVMPolyglotRemoveMemberNodeGen.create(Value.of(array), Value.of("a"))));
        assertThrows(LLVMPolyglotException.class, () -> TestRoot.run(LLVMPolyglotRemoveArrayElementNodeGen.create(Value.of(object), Value.of(0))));
        assertThrows(LLVMPolyglotException.class, () -> TestRoot.run(LLVMPolyglotRemoveMemberNodeGen.create(Value.of(notForeign), Value.of("a"))));
    }

    @Test
    void argumentsOfTheWrongKindRaiseThePolyglotError() {
        LLVMManagedPointer array = LLVMManagedPointer.create(new ArrayList<>(List.of(1)));
        // A native pointer cannot be the receiver. The index must be an int: 0L is refused, though
        // 1 worked in the previous test.
        assertThrows(LLVMPolyglotException.class, () -> TestRoot.run(LLVMPolyglotRemoveMemberNodeGen.create(Value.of(LLVMNativePointer.create(16)), Value.of("a"))));
        assertThrows(LLVMPolyglotException.class, () -> TestRoot.run(LLVMPolyglotRemoveArrayElementNodeGen.create(Value.of(array), Value.of(0L))));
    }
}

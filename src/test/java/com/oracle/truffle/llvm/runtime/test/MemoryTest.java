/*
 * Tests the nodes that move data between native memory, managed objects and handles: pointer
 * conversion, struct stores, memmove, chained primitive moves, AMD64 pops and offset loads and
 * stores. Each test fills native memory through `bytes`, runs a node either adopted under a test
 * root or inside `TestRoot.run`, and checks the result byte by byte with `assertBytes`. Managed
 * pointers built by `managed` wrap a native pointer, so the same bytes can be reached as native
 * memory and through the managed path. `CopyTarget` and its library in `CopyTargetGen` provide a
 * managed object that takes moves through its own copy routine.
 */
package com.oracle.truffle.llvm.runtime.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.llvm.runtime.LLVMContext;
import com.oracle.truffle.llvm.runtime.LLVMVarArgCompoundValue;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMCopyTargetLibrary;
import com.oracle.truffle.llvm.runtime.memory.LLVMNativeMemory;
import com.oracle.truffle.llvm.runtime.memory.LLVMStack;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMToPointerNode;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMToPointerNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.asm.LLVMAMD64PopNodeFactory;
import com.oracle.truffle.llvm.runtime.nodes.memory.NativeProfiledMemMove;
import com.oracle.truffle.llvm.runtime.nodes.memory.NativeProfiledMemMoveNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI32LoadNode.LLVMI32OffsetLoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI64LoadNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.memory.move.LLVMPrimitiveMoveNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.move.LLVMPrimitiveMoveNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.memory.store.LLVMI32StoreNode.LLVMI32OffsetStoreNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.store.LLVMI64StoreNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.memory.store.LLVMStructStoreNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.store.LLVMStructStoreNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.op.ToComparableValue;
import com.oracle.truffle.llvm.runtime.nodes.op.ToComparableValueNodeGen;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;
import com.oracle.truffle.llvm.runtime.test.TestRoot.Value;

import org.junit.jupiter.api.Test;

/**
 * Every test shares one context and its native memory; the JUnit default of one test instance per
 * method gives each test a fresh context.
 */
class MemoryTest {

    private final LLVMContext context = TestRoot.createContext();
    private final LLVMNativeMemory memory = context.getMemory();

    /**
     * Native memory holding the bytes 0, 1, 2, ... count - 1.
     */
    private long bytes(int count) {
        // The index is cast to byte, so counts above 127 wrap: at index 200 the stored value is
        // (byte) 200, which is -56.
        long address = memory.allocateMemory(count);
        for (int i = 0; i < count; i++) {
            memory.putI8(address + i, (byte) i);
        }
        return address;
    }

    private void assertBytes(long address, int... expected) {
        // Only as many bytes as are given are checked, so bytes past the expected list are never
        // looked at; the message names the first index that differs.
        for (int i = 0; i < expected.length; i++) {
            assertEquals((byte) expected[i], memory.getI8(address + i), "byte " + i);
        }
    }

    /**
     * A pointer into a managed object: the object is a native pointer, so the object's memory is
     * read and written through the pointer libraries.
     */
    private static LLVMManagedPointer managed(long address) {
        return LLVMManagedPointer.create(LLVMNativePointer.create(address));
    }

    @Test
    void toPointer() {
        // The node is adopted so it has a parent and can specialize as a cached node.
        LLVMToPointerNode toPointer = TestRoot.adopt(LLVMToPointerNodeGen.create());
        LLVMPointer pointer = LLVMManagedPointer.create(new Object(), 4);
        // A managed pointer is returned as the same instance, not rebuilt.
        assertSame(pointer, toPointer.executeWithTarget(pointer));
        assertEquals(LLVMNativePointer.create(42), toPointer.executeWithTarget(42L));
        // A boxed Integer has no specialization: only a long becomes a native pointer.
        assertThrows(UnsupportedSpecializationException.class, () -> toPointer.executeWithTarget(42));
        assertEquals(LLVMNativePointer.create(42), LLVMToPointerNodeGen.getUncached().executeWithTarget(42L));
    }

    @Test
    void toComparableValue() {
        ToComparableValue toComparable = TestRoot.adopt(ToComparableValueNodeGen.create());
        // A native pointer compares by its raw address.
        assertEquals(0x1000, toComparable.executeWithTarget(LLVMNativePointer.create(0x1000)));
        Object object = new Object();
        long first = toComparable.executeWithTarget(LLVMManagedPointer.create(object, 0));
        // Two pointers into one object differ by their offsets, so offset 8 gives the offset-0
        // value plus 8.
        assertEquals(first + 8, toComparable.executeWithTarget(LLVMManagedPointer.create(object, 8)));
        assertThrows(UnsupportedSpecializationException.class, () -> toComparable.executeWithTarget("not a pointer"));
    }

    @Test
    void structStore() {
        long source = bytes(16);
        long target = memory.allocateMemory(16);
        TestRoot.run(LLVMStructStoreNodeGen.create(Value.of(LLVMNativePointer.create(target)), Value.of(LLVMNativePointer.create(source)), 16));
        assertBytes(target, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15);
    }

    @Test
    void structStoreOfSizeZeroDoesNothingAndOtherValuesAreUnsupported() {
        // With size zero the node completes even though neither operand is a pointer.
        TestRoot.run(LLVMStructStoreNodeGen.create(Value.of("no address"), Value.of("no value"), 0));
        assertThrows(UnsupportedSpecializationException.class,
                        () -> TestRoot.run(LLVMStructStoreNodeGen.create(Value.of(LLVMNativePointer.create(memory.allocateMemory(4))), Value.of(7), 4)));
    }

    @Test
    void structStoreFollowsHandlesAndUnwrapsVarArgCompoundValues() {
        long source = bytes(8);
        long target = memory.allocateMemory(8);
        // Children are null because the node is driven directly through executeWithTarget and
        // never reads its operands.
        LLVMStructStoreNode store = TestRoot.adopt(LLVMStructStoreNodeGen.create(null, null, 8));
        LLVMContext running = LLVMContext.get(store);
        // Both operands are deref handles, which are native pointers standing for managed objects;
        // the store follows each handle to its object before copying.
        store.executeWithTarget(running.createDerefHandle(managed(target)), running.createDerefHandle(managed(source)));
        assertBytes(target, 0, 1, 2, 3, 4, 5, 6, 7);
        long plain = memory.allocateMemory(8);
        store.executeWithTarget(LLVMNativePointer.create(plain), running.createDerefHandle(managed(source)));
        assertBytes(plain, 0, 1, 2, 3, 4, 5, 6, 7);

        long other = memory.allocateMemory(8);
        // The compound value wraps the native source pointer, and the store copies from that
        // pointer.
        LLVMVarArgCompoundValue compound = LLVMVarArgCompoundValue.create(LLVMNativePointer.create(source), null);
        TestRoot.run(LLVMStructStoreNodeGen.create(Value.of(LLVMNativePointer.create(other)), Value.of(compound), 8));
        assertBytes(other, 0, 1, 2, 3, 4, 5, 6, 7);
    }

    @Test
    void memMoveNativeToNative() {
        NativeProfiledMemMove memMove = TestRoot.adopt(NativeProfiledMemMoveNodeGen.create());
        for (int length : new int[]{16, 300}) {
            long source = bytes(length);
            long target = memory.allocateMemory(length);
            // For each length the whole range is copied; the byte comparison below also wraps past
            // 127, matching how `bytes` filled the source.
            memMove.executeWithTarget(LLVMNativePointer.create(target), LLVMNativePointer.create(source), length);
            for (int i = 0; i < length; i++) {
                assertEquals((byte) i, memory.getI8(target + i));
            }
        }
    }

    @Test
    void memMoveWithinOneManagedObjectOverlapsInBothDirections() {
        NativeProfiledMemMove memMove = TestRoot.adopt(NativeProfiledMemMoveNodeGen.create());
        long address = bytes(8);
        LLVMManagedPointer object = managed(address);
        // Moving 6 bytes from offset 2 to offset 0 copies the bytes 2..7 to the front, and bytes 6
        // and 7 keep their values.
        memMove.executeWithTarget(object, object.increment(2), 6);
        assertBytes(address, 2, 3, 4, 5, 6, 7, 6, 7);
        // Moving 6 bytes from offset 0 to offset 2 over the result above gives 2, 3, 2, 3, 4, 5,
        // 6, 7; a plain forward copy would instead repeat 2, 3 three times.
        memMove.executeWithTarget(object.increment(2), object, 6);
        assertBytes(address, 2, 3, 2, 3, 4, 5, 6, 7);
    }

    @Test
    void memMoveBetweenManagedAndNative() {
        NativeProfiledMemMove memMove = TestRoot.adopt(NativeProfiledMemMoveNodeGen.create());
        long source = bytes(8);
        long managedTarget = memory.allocateMemory(8);
        memMove.executeWithTarget(managed(managedTarget), LLVMNativePointer.create(source), 8);
        assertBytes(managedTarget, 0, 1, 2, 3, 4, 5, 6, 7);
        long nativeTarget = memory.allocateMemory(8);
        memMove.executeWithTarget(LLVMNativePointer.create(nativeTarget), managed(source), 8);
        assertBytes(nativeTarget, 0, 1, 2, 3, 4, 5, 6, 7);
        // The uncached node handles the same case without specialization: bytes 4..7 move onto
        // bytes 0..3.
        NativeProfiledMemMoveNodeGen.getUncached().executeWithTarget(managed(nativeTarget), managed(nativeTarget).increment(4), 4);
        assertBytes(nativeTarget, 4, 5, 6, 7, 4, 5, 6, 7);
        long copyTarget = bytes(12);
        // The target object starts at offset 8, so the 4 source bytes 0..3 overwrite bytes 8..11
        // of the 12-byte block and bytes 0..7 stay as filled.
        memMove.executeWithTarget(LLVMManagedPointer.create(new CopyTarget(memory, copyTarget), 8), LLVMNativePointer.create(source), 4);
        assertBytes(copyTarget, 0, 1, 2, 3, 4, 5, 6, 7, 0, 1, 2, 3);
    }

    /**
     * A managed object that takes moves into itself with its own copy, into native memory.
     */
    static final class CopyTarget {

        /**
         * Native memory that the copy library writes into.
         */
        final LLVMNativeMemory memory;
        /**
         * Base address; the target offset of each copy is added to it.
         */
        final long address;

        CopyTarget(LLVMNativeMemory memory, long address) {
            this.memory = memory;
            this.address = address;
        }
    }

    /**
     * A 16-byte block moved as two i64s, from a pointer argument to a pointer argument.
     */
    private static Object primitiveMove(LLVMPointer source, LLVMPointer destination) {
        // The last link of the chain has no next node; it moves the second i64 of the block.
        LLVMPrimitiveMoveNode second = LLVMPrimitiveMoveNodeGen.create(LLVMI64LoadNodeGen.create(), LLVMI64StoreNodeGen.create(null, null), null, 8);
        LLVMPrimitiveMoveNode first = LLVMPrimitiveMoveNodeGen.create(LLVMI64LoadNodeGen.create(), LLVMI64StoreNodeGen.create(null, null), second, 8);
        // The head node spans 16 bytes and runs the chain of two 8-byte moves, with a memmove node
        // passed alongside them.
        return TestRoot.run(LLVMPrimitiveMoveNodeGen.HeadNodeGen.create(16, first, NativeProfiledMemMoveNodeGen.create(), Value.of(source), Value.of(destination)));
    }

    @Test
    void primitiveMoveOverlapsInBothDirections() {
        long address = bytes(24);
        LLVMNativePointer base = LLVMNativePointer.create(address);
        // Source at offset 8 and destination at offset 0: bytes 0..15 take the values 8..23 and
        // byte 16 keeps 16.
        primitiveMove(base.increment(8), base);
        assertBytes(address, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 16);
        // Source at offset 0 and destination at offset 8 now hold values 8..23 in bytes 0..15; a
        // forward move would reload the already written second half, so bytes 16..23 would read
        // 8..15 instead of 16..23.
        primitiveMove(base, base.increment(8));
        assertBytes(address, 8, 9, 10, 11, 12, 13, 14, 15, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23);
        // A move onto itself leaves the bytes unchanged.
        primitiveMove(base, base);
        assertBytes(address, 8, 9, 10, 11, 12, 13, 14, 15, 8);
        long copyTarget = memory.allocateMemory(20);
        // The managed destination sits at offset 4 of the CopyTarget, so the 16 bytes land at
        // copyTarget + 4.
        primitiveMove(base, LLVMManagedPointer.create(new CopyTarget(memory, copyTarget), 4));
        assertBytes(copyTarget + 4, 8, 9, 10, 11, 12, 13, 14, 15, 8, 9, 10, 11, 12, 13, 14, 15);
    }

    @Test
    void popMovesTheStackPointerUp() {
        LLVMStack.LLVMStackAccess stack = context.getStack().createStackAccess();
        long top = stack.executeGetStackPointer(null);
        // Two i64 slots are written just below the top and the stack pointer is lowered onto them.
        long stackPointer = top - 16;
        memory.putI64(stackPointer, 0x1122334455667788L);
        memory.putI64(stackPointer + 8, 0x0102030405060708L);
        stack.executeSetStackPointer(null, stackPointer);
        // Memory is little-endian, so the slot at stackPointer holds bytes 88 77 66 55 44 33 22 11
        // and a 2-byte pop reads 0x7788.
        assertEquals((short) 0x7788, TestRoot.run(LLVMAMD64PopNodeFactory.LLVMAMD64PopwNodeGen.create(stack)));
        assertEquals(stackPointer + 2, stack.executeGetStackPointer(null));
        // The 4-byte pop starts 2 bytes in and reads 66 55 44 33, which is 0x33445566.
        assertEquals(0x33445566, TestRoot.run(LLVMAMD64PopNodeFactory.LLVMAMD64PoplNodeGen.create(stack)));
        assertEquals(stackPointer + 6, stack.executeGetStackPointer(null));
        // The pointer is set to the second slot so the 8-byte pop reads it whole, ending at
        // stackPointer + 16, which is top.
        stack.executeSetStackPointer(null, stackPointer + 8);
        assertEquals(0x0102030405060708L, TestRoot.run(LLVMAMD64PopNodeFactory.LLVMAMD64PopqNodeGen.create(stack)));
        assertEquals(top, stack.executeGetStackPointer(null));
    }

    @Test
    void loadsAndStoresGoToNativeMemoryHandlesAndManagedObjects() {
        LLVMI32OffsetStoreNode store = TestRoot.adopt(LLVMI32OffsetStoreNode.create());
        LLVMI32OffsetLoadNode load = TestRoot.adopt(LLVMI32OffsetLoadNode.create());
        LLVMContext running = LLVMContext.get(load);
        long address = memory.allocateMemory(12);
        store.executeWithTarget(LLVMNativePointer.create(address), 0, 1);
        // The managed pointer wraps address, so offset 4 writes to address + 4.
        store.executeWithTarget(managed(address), 4, 2);
        // The handle stands for a pointer already at address + 4, so offset 4 writes to address +
        // 8.
        store.executeWithTarget(running.createDerefHandle(managed(address + 4)), 4, 3);
        assertEquals(1, memory.getI32(address));
        assertEquals(2, load.executeWithTarget(LLVMNativePointer.create(address + 4), 0));
        LLVMNativePointer handle = running.createDerefHandle(managed(address));
        // The handle points at address, so offset 8 reads the 3 stored above.
        assertEquals(3, load.executeWithTarget(handle, 8));
        // A raw long is not a pointer to either node, so the load has no specialization for it.
        assertThrows(UnsupportedSpecializationException.class, () -> load.executeWithTarget(address, 0));
    }
}

/**
 * The LLVMCopyTargetLibrary export of {@link MemoryTest.CopyTarget}: a native memmove to its offset.
 */
final class CopyTargetGen {

    static {
        // Registers a factory so that the copy-target library dispatches on CopyTarget receivers
        // to CopyTargetLibrary.
        TestRoot.export(LLVMCopyTargetLibrary.class, MemoryTest.CopyTarget.class, CopyTargetLibrary::new);
    }

    private CopyTargetGen() {
    }

    private static final class CopyTargetLibrary extends LLVMCopyTargetLibrary {

        @Override
        public boolean accepts(Object receiver) {
            return receiver instanceof MemoryTest.CopyTarget;
        }

        @Override
        public boolean canCopyFrom(Object receiver, long targetOffset, Object source, long length) {
            // Only native-pointer sources are accepted; every other source is refused.
            return LLVMNativePointer.isInstance(source);
        }

        @Override
        public void copyFrom(Object receiver, long targetOffset, Object source, long length) {
            MemoryTest.CopyTarget target = (MemoryTest.CopyTarget) receiver;
            // Copies length bytes from the source address to the target's address plus the offset
            // the managed pointer carried.
            target.memory.memmove(target.address + targetOffset, LLVMNativePointer.cast(source).asNative(), length);
        }
    }
}

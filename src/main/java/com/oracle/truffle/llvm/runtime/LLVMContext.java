/*
 * Holds one program's runtime state: the language, native memory, a stack made on first use,
 * function pointers keyed by address, and deref handles that map native-looking addresses onto
 * managed objects. The constructor publishes each new context in a static field. So get(Node)
 * returns the last context created, whichever node asks, and a context must exist before any node
 * reads it.
 */
package com.oracle.truffle.llvm.runtime;

import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.llvm.runtime.memory.LLVMNativeMemory;
import com.oracle.truffle.llvm.runtime.memory.LLVMStack;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The runtime state of one program. The host runs one context at a time; nodes reach it with
 * {@link #get(Node)}.
 */
public final class LLVMContext {

    /**
     * Volatile so that a context created on one thread is seen by nodes running on another.
     */
    private static volatile LLVMContext current;

    private static final long STACK_SIZE = 1 << 20;

    private final LLVMLanguage language;
    private final Map<Long, LLVMFunctionDescriptor> functionsByAddress = new ConcurrentHashMap<>();
    private final LLVMNativeMemory memory = new LLVMNativeMemory();
    /**
     * A handle's number is its index in this list; the list is only ever added to, so numbers
     * already handed out stay valid.
     */
    private final List<LLVMManagedPointer> derefHandles = new ArrayList<>();
    private LLVMStack stack;

    LLVMContext(LLVMLanguage language) {
        this.language = language;
        current = this;
    }

    /**
     * The context that the given node runs in.
     */
    public static LLVMContext get(@SuppressWarnings("unused") Node node) {
        LLVMContext context = current;
        if (context == null) {
            throw new IllegalStateException("no LLVM context has been created");
        }
        return context;
    }

    public LLVMLanguage getLanguage() {
        return language;
    }

    /**
     * Makes the function callable through a native pointer to the given address.
     */
    public void registerFunctionPointer(long address, LLVMFunctionDescriptor function) {
        // A second registration at the same address replaces the first; ConcurrentHashMap rejects
        // a null function with NullPointerException.
        functionsByAddress.put(address, function);
    }

    /**
     * The function at a native address, or null if no function is registered there.
     */
    public LLVMFunctionDescriptor getFunctionDescriptor(long address) {
        return functionsByAddress.get(address);
    }

    public LLVMNativeMemory getMemory() {
        return memory;
    }

    /**
     * The program stack, allocated on first use.
     */
    public synchronized LLVMStack getStack() {
        if (stack == null) {
            stack = new LLVMStack(memory, STACK_SIZE);
        }
        return stack;
    }

    /**
     * Registers a managed object so that it can be reached through a native address: loads and
     * stores at the returned address and the offsets after it go to the object.
     */
    public synchronized LLVMNativePointer createDerefHandle(LLVMManagedPointer target) {
        // The handle number is the list size before the add, so the first handle is 0 and the next
        // is 1. The number is shifted above the offset bits and combined with the handle space's
        // start bits.
        long number = derefHandles.size();
        derefHandles.add(target);
        return LLVMNativePointer.create(LLVMNativeMemory.DEREF_HANDLE_SPACE_START | (number << LLVMNativeMemory.HANDLE_OFFSET_BITS));
    }

    /**
     * The managed pointer that a deref handle address stands for, with the address's offset into
     * the object.
     */
    public synchronized LLVMManagedPointer getDerefHandleTarget(long address) {
        // Reverses createDerefHandle: clearing the start bits and shifting back gives the number,
        // and the low bits give the offset. For example, handle 2 plus offset 8 yields entry 2
        // incremented by 8. A number that was never handed out fails in List.get with
        // IndexOutOfBoundsException.
        long number = (address & ~LLVMNativeMemory.DEREF_HANDLE_SPACE_START) >>> LLVMNativeMemory.HANDLE_OFFSET_BITS;
        long offset = address & ((1L << LLVMNativeMemory.HANDLE_OFFSET_BITS) - 1);
        return derefHandles.get((int) number).increment(offset);
    }
}

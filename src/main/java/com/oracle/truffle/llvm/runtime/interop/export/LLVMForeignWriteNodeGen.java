/*
 * Writes a value through an LLVM pointer by passing it to doWrite together with a managed-write
 * library and an interop library. The cached node holds both libraries as dispatched children. The
 * one shared Uncached instance instead passes each library's uncached version on every call. Use
 * create() for a new node that can be adopted into a tree, and getUncached() for the shared
 * instance.
 */
package com.oracle.truffle.llvm.runtime.interop.export;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedWriteLibrary;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

@GeneratedBy(LLVMForeignWriteNode.class)
public final class LLVMForeignWriteNodeGen extends LLVMForeignWriteNode {

    private static final LibraryFactory<LLVMManagedWriteLibrary> L_L_V_M_MANAGED_WRITE_LIBRARY_ = LibraryFactory.resolve(LLVMManagedWriteLibrary.class);
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);
    private static final Uncached UNCACHED = new Uncached();

    /**
     * Dispatched with limit 3: up to three receiver kinds get their own specialized library before
     * dispatch falls back to a generic lookup. The interop child below works the same way.
     */
    @Child private LLVMManagedWriteLibrary write = L_L_V_M_MANAGED_WRITE_LIBRARY_.createDispatched(3);
    @Child private InteropLibrary interop = INTEROP_LIBRARY_.createDispatched(3);

    private LLVMForeignWriteNodeGen() {
    }

    @Override
    public void execute(LLVMPointer pointer, Object value) throws UnsupportedMessageException {
        doWrite(pointer, value, write, interop);
    }

    public static LLVMForeignWriteNode create() {
        return new LLVMForeignWriteNodeGen();
    }

    public static LLVMForeignWriteNode getUncached() {
        return UNCACHED;
    }

    @GeneratedBy(LLVMForeignWriteNode.class)
    private static final class Uncached extends LLVMForeignWriteNode {

        @Override
        public void execute(LLVMPointer pointer, Object value) throws UnsupportedMessageException {
            // The uncached libraries are fetched on every call because this instance keeps no
            // per-receiver state.
            doWrite(pointer, value, L_L_V_M_MANAGED_WRITE_LIBRARY_.getUncached(), INTEROP_LIBRARY_.getUncached());
        }

        @Override
        public boolean isAdoptable() {
            // Not adoptable, because all callers share this single instance and it cannot become
            // the child of any one tree.
            return false;
        }
    }
}

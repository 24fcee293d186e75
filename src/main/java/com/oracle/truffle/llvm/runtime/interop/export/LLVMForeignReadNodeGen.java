/*
 * Binds the managed read library to the read node. A new node holds a library dispatched over up
 * to 3 receiver classes, matching the specialization's limit. The shared uncached node fetches the
 * uncached library on each call.
 */
package com.oracle.truffle.llvm.runtime.interop.export;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMManagedReadLibrary;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

@GeneratedBy(LLVMForeignReadNode.class)
public final class LLVMForeignReadNodeGen extends LLVMForeignReadNode {

    private static final LibraryFactory<LLVMManagedReadLibrary> L_L_V_M_MANAGED_READ_LIBRARY_ = LibraryFactory.resolve(LLVMManagedReadLibrary.class);
    private static final Uncached UNCACHED = new Uncached();

    /**
     * A child field, so it is adopted along with this node. It is made once per node and kept for
     * all later reads.
     */
    @Child private LLVMManagedReadLibrary read = L_L_V_M_MANAGED_READ_LIBRARY_.createDispatched(3);

    private LLVMForeignReadNodeGen() {
    }

    @Override
    public Object execute(LLVMPointer pointer) throws UnsupportedMessageException {
        return doRead(pointer, read);
    }

    public static LLVMForeignReadNode create() {
        return new LLVMForeignReadNodeGen();
    }

    public static LLVMForeignReadNode getUncached() {
        return UNCACHED;
    }

    @GeneratedBy(LLVMForeignReadNode.class)
    private static final class Uncached extends LLVMForeignReadNode {

        @Override
        public Object execute(LLVMPointer pointer) throws UnsupportedMessageException {
            // Fetching the uncached library on every call keeps this shared instance free of
            // fields.
            return doRead(pointer, L_L_V_M_MANAGED_READ_LIBRARY_.getUncached());
        }

        @Override
        public boolean isAdoptable() {
            return false;
        }
    }
}

/*
 * Supplies two forms of the invoke node, and both run doInvoke. One is an adopted node whose
 * dispatched interop library caches up to five receiver kinds. The other is a single shared
 * uncached node that uses the uncached library on every call.
 */
package com.oracle.truffle.llvm.runtime.interop.access;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.interop.ArityException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnknownIdentifierException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.interop.UnsupportedTypeException;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

@GeneratedBy(LLVMInteropInvokeNode.class)
public final class LLVMInteropInvokeNodeGen extends LLVMInteropInvokeNode {

    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);
    /**
     * Created once and shared by every caller of getUncached; it has no fields.
     */
    private static final Uncached UNCACHED = new Uncached();

    /**
     * A child, so the dispatched library is adopted and caches by the method functions it
     * executes.
     */
    @Child private InteropLibrary interop = INTEROP_LIBRARY_.createDispatched(5);

    private LLVMInteropInvokeNodeGen() {
    }

    @Override
    public Object execute(LLVMPointer receiver, String member, Object[] arguments)
                    throws UnsupportedMessageException, ArityException, UnknownIdentifierException, UnsupportedTypeException {
        return doInvoke(receiver, member, arguments, interop);
    }

    public static LLVMInteropInvokeNode create() {
        return new LLVMInteropInvokeNodeGen();
    }

    public static LLVMInteropInvokeNode getUncached() {
        return UNCACHED;
    }

    @GeneratedBy(LLVMInteropInvokeNode.class)
    private static final class Uncached extends LLVMInteropInvokeNode {

        @Override
        public Object execute(LLVMPointer receiver, String member, Object[] arguments)
                        throws UnsupportedMessageException, ArityException, UnknownIdentifierException, UnsupportedTypeException {
            return doInvoke(receiver, member, arguments, INTEROP_LIBRARY_.getUncached());
        }

        @Override
        public boolean isAdoptable() {
            // Not adoptable, so the shared instance never becomes part of a node tree.
            return false;
        }
    }
}

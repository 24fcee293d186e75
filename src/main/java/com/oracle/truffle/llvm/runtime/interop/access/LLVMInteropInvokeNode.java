/*
 * Invokes a named method on a pointer typed as a struct. The method is looked up through the
 * type's class chain, the pointer goes in front of the arguments as this, and the method's
 * function descriptor is executed through interop.
 */
package com.oracle.truffle.llvm.runtime.interop.access;

import com.oracle.truffle.api.dsl.GenerateUncached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.interop.ArityException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnknownIdentifierException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.interop.UnsupportedTypeException;
import com.oracle.truffle.api.library.CachedLibrary;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMNode;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

/**
 * Calls a method of the C++ class that a typed pointer points to, with the pointer as
 * {@code this} before the arguments.
 */
@GenerateUncached
public abstract class LLVMInteropInvokeNode extends LLVMNode {

    public abstract Object execute(LLVMPointer receiver, String member, Object[] arguments)
                    throws UnsupportedMessageException, ArityException, UnknownIdentifierException, UnsupportedTypeException;

    @Specialization
    static Object doInvoke(LLVMPointer receiver, String member, Object[] arguments,
                    @CachedLibrary(limit = "5") InteropLibrary interop) throws UnsupportedMessageException, ArityException, UnknownIdentifierException, UnsupportedTypeException {
        // An untyped pointer, or one typed as an array or value, has no methods at all, so the
        // message is unsupported rather than the member unknown.
        if (!(receiver.getExportType() instanceof LLVMInteropType.Struct)) {
            throw UnsupportedMessageException.create();
        }
        LLVMInteropType.Method method = ((LLVMInteropType.Struct) receiver.getExportType()).findMethod(member);
        if (method == null) {
            throw UnknownIdentifierException.create(member);
        }
        // Arguments [a, b] become [receiver, a, b], and the descriptor's arity check counts this,
        // so a two-argument method needs parameterCount 3. The receiver is passed unchanged even
        // for a base-class method, whose object starts at the same address.
        Object[] withThis = new Object[arguments.length + 1];
        withThis[0] = receiver;
        System.arraycopy(arguments, 0, withThis, 1, arguments.length);
        return interop.execute(method.getFunction(), withThis);
    }

    public static LLVMInteropInvokeNode create() {
        return LLVMInteropInvokeNodeGen.create();
    }
}

/*
 * Wraps a call target with a fixed parameter count so that interop can call it. execute checks the
 * count, then passes the argument array on as the frame's arguments.
 */
package com.oracle.truffle.llvm.runtime;

import com.oracle.truffle.api.CallTarget;
import com.oracle.truffle.api.interop.ArityException;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.ExportLibrary;
import com.oracle.truffle.api.library.ExportMessage;

/**
 * A function of the running program, executable through interop: it runs its call target with
 * the call's arguments.
 */
@ExportLibrary(InteropLibrary.class)
public final class LLVMFunctionDescriptor {

    private final int parameterCount;
    private final CallTarget callTarget;

    public LLVMFunctionDescriptor(int parameterCount, CallTarget callTarget) {
        this.parameterCount = parameterCount;
        this.callTarget = callTarget;
    }

    @ExportMessage
    boolean isExecutable() {
        return true;
    }

    @ExportMessage
    Object execute(Object[] arguments) throws ArityException {
        if (arguments.length != parameterCount) {
            // Min and max are both parameterCount, so no variable arity is allowed: a
            // two-parameter function called with three arguments throws with (2, 2, 3).
            throw ArityException.create(parameterCount, parameterCount, arguments.length);
        }
        return callTarget.call(arguments);
    }
}

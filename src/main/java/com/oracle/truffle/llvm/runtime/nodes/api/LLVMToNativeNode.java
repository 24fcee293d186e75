/*
 * Turns any pointer value into an LLVMNativePointer through two specializations. The first passes
 * a native pointer through. The second asks the LLVMNativeLibrary of a managed pointer's target
 * for its address. A value that matches neither fails specialization.
 */
package com.oracle.truffle.llvm.runtime.nodes.api;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GenerateUncached;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.CachedLibrary;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMNativeLibrary;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;

/**
 * Converts a pointer to a native pointer: a native pointer stays itself, a pointer into a managed
 * object becomes the object's native address plus the offset, if the object has one.
 */
@GenerateUncached
@GenerateAOT
public abstract class LLVMToNativeNode extends LLVMNode {

    /**
     * Factory for callers that want a cached conversion node; each call returns a new adoptable
     * instance.
     */
    @NeverDefault
    public static LLVMToNativeNode createToNativeWithTarget() {
        return LLVMToNativeNodeGen.create();
    }

    public abstract LLVMNativePointer executeWithTarget(Object value);

    @Specialization
    protected LLVMNativePointer doNative(LLVMNativePointer pointer) {
        return pointer;
    }

    /**
     * Only managed pointers whose target reports isPointer qualify, and up to three
     * receiver-specific library instances are cached for the targets.
     */
    @Specialization(guards = "natives.isPointer(pointer.getObject())", limit = "3")
    protected LLVMNativePointer doManaged(LLVMManagedPointer pointer,
                    @CachedLibrary("pointer.getObject()") LLVMNativeLibrary natives) {
        try {
            // The offset is added once the base is known; for example, a target at 4096 with
            // offset 16 yields 4112.
            return LLVMNativePointer.create(natives.asPointer(pointer.getObject())).increment(pointer.getOffset());
        } catch (UnsupportedMessageException e) {
            // The guard has already seen isPointer succeed, so a refused asPointer breaks the
            // library contract and is treated as an internal error.
            throw CompilerDirectives.shouldNotReachHere("isPointer without asPointer: " + pointer.getObject());
        }
    }
}

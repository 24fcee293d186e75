/*
 * Declares one execute method that copies a byte count from a source to a target, both passed as
 * untyped objects.
 */
package com.oracle.truffle.llvm.runtime.memory;

import com.oracle.truffle.api.nodes.NodeInterface;

/**
 * A node that does C's {@code memmove}: copies length bytes from source to target, which may
 * overlap. The destination comes first, as in C.
 */
public interface LLVMMemMoveNode extends NodeInterface {

    void executeWithTarget(Object target, Object source, long length);
}

/*
 * Checks that an Undef value turns a reflective message into an LLVMLazyException whose location
 * is the node that sent it. The first test sends through the uncached library and names the sender
 * by setting the current encapsulating node. The second uses a dispatched library adopted into a
 * tree, which becomes the location itself. It also checks that an ordinary receiver fails
 * differently.
 */
package com.oracle.truffle.llvm.runtime.test;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.library.Message;
import com.oracle.truffle.api.library.ReflectionLibrary;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMLazyException;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMLazyException.Undef;
import com.oracle.truffle.llvm.runtime.test.TestRoot.Value;

import org.junit.jupiter.api.Test;

class UndefTest {

    /**
     * Resolved by name once; reflection sends it without knowing which libraries the receiver
     * exports.
     */
    private static final Message IS_NULL = Message.resolve(InteropLibrary.class, "isNull");

    @Test
    void anyMessageToUndefRaisesItsErrorAtTheAskingNode() {
        Undef undef = new Undef("use of an undefined value");
        Node asking = TestRoot.adopt(Value.of(0));
        ReflectionLibrary reflection = LibraryFactory.resolve(ReflectionLibrary.class).getUncached(undef);
        EncapsulatingNodeReference encapsulating = EncapsulatingNodeReference.getCurrent();
        // An uncached library has no node of its own, so the asking node is made the encapsulating
        // node for the send; the previous one is kept for restoring.
        Node previous = encapsulating.set(asking);
        try {
            LLVMLazyException e = assertThrows(LLVMLazyException.class, () -> reflection.send(undef, IS_NULL));
            assertSame(asking, e.getLocation());
            assertTrue(e.getMessage().startsWith("use of an undefined value"));
        } finally {
            // Restoring in finally keeps the asking node from staying current on this thread even
            // when an assertion fails.
            encapsulating.set(previous);
        }
    }

    @Test
    void dispatchedReflectionFindsTheUndefExportPerReceiver() {
        // A limit of 2 lets the dispatched library cache exports for up to two receiver classes;
        // adoption gives it a parent, so it can serve as the error location.
        ReflectionLibrary reflection = TestRoot.adopt(LibraryFactory.resolve(ReflectionLibrary.class).createDispatched(2));
        LLVMLazyException e = assertThrows(LLVMLazyException.class, () -> reflection.send(new Undef("undef"), IS_NULL));
        assertSame(reflection, e.getLocation());
        // An Integer has no Undef export, so the same message is expected to fail with
        // UnsupportedMessageException rather than LLVMLazyException.
        assertThrows(UnsupportedMessageException.class, () -> reflection.send(42, IS_NULL));
    }
}

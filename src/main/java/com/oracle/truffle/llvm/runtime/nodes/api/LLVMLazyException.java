/*
 * Defines a runtime exception that records the node where the error is raised. It also defines
 * Undef, a value that holds an error text and throws that exception for any message sent to it
 * through ReflectionLibrary. Because ReflectionLibrary receives every library message, an Undef
 * can be passed around freely, and the error appears only when a node actually sends it a message.
 */
package com.oracle.truffle.llvm.runtime.nodes.api;

import com.oracle.truffle.api.interop.TruffleObject;
import com.oracle.truffle.api.library.CachedLibrary;
import com.oracle.truffle.api.library.ExportLibrary;
import com.oracle.truffle.api.library.ExportMessage;
import com.oracle.truffle.api.library.Message;
import com.oracle.truffle.api.library.ReflectionLibrary;
import com.oracle.truffle.api.nodes.EncapsulatingNodeReference;
import com.oracle.truffle.api.nodes.Node;

/**
 * An error that is found early but raised only when the value it concerns is used, at the node
 * that uses it.
 */
public final class LLVMLazyException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Transient because nodes are not serializable, so after deserialization the location is null.
     */
    private final transient Node location;

    public LLVMLazyException(Node location, String message) {
        super(message);
        this.location = location;
    }

    public Node getLocation() {
        return location;
    }

    /**
     * LLVM's {@code undef} value: it holds a deferred error, and every message sent to it raises
     * that error.
     */
    @ExportLibrary(ReflectionLibrary.class)
    public static final class Undef implements TruffleObject {

        private final String error;

        public Undef(String error) {
            this.error = error;
        }

        /**
         * Raises the deferred error at the node that sent the message, the node on whose behalf
         * the (shared, never adopted) library runs.
         */
        @ExportMessage
        Object send(Message message, @SuppressWarnings("unused") Object[] args,
                        @SuppressWarnings("unused") @CachedLibrary("this") ReflectionLibrary self) throws Exception {
            // The text joins the stored error and the message's string form; for example, error
            // "x" and message m give "x (m)".
            throw new LLVMLazyException(EncapsulatingNodeReference.getCurrent().get(), error + " (" + message + ")");
        }
    }
}

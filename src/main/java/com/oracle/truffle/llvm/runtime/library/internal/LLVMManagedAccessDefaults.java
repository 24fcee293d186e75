/*
 * Holds the fallback that LLVMManagedWriteLibrary uses for receivers without an export, and treats
 * those receivers as foreign objects. Interop queries decide whether the receiver is writable.
 * Each typed write goes to a foreign write node that takes the receiver, the byte offset and the
 * value. The class only holds the export and is never instantiated.
 */
package com.oracle.truffle.llvm.runtime.library.internal;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Cached.Shared;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.CachedLibrary;
import com.oracle.truffle.api.library.ExportLibrary;
import com.oracle.truffle.api.library.ExportMessage;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMWriteToForeignObjectNode.ForeignWriteDoubleNode;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMWriteToForeignObjectNode.ForeignWriteFloatNode;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMWriteToForeignObjectNode.ForeignWriteI16Node;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMWriteToForeignObjectNode.ForeignWriteI32Node;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMWriteToForeignObjectNode.ForeignWriteI64Node;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMWriteToForeignObjectNode.ForeignWriteI8Node;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

/**
 * The default exports of the managed access libraries, for receivers that do not export them
 * themselves: foreign objects, accessed through interop.
 */
final class LLVMManagedAccessDefaults {

    private LLVMManagedAccessDefaults() {
    }

    /**
     * Writes into a foreign object through the foreign write nodes.
     */
    @ExportLibrary(value = LLVMManagedWriteLibrary.class, receiverType = Object.class)
    static final class FallbackWrite {

        /**
         * A buffer is writable unless it is read-only; an array, or a pointer into native memory,
         * is writable.
         */
        @ExportMessage
        static boolean isWritable(Object receiver,
                        @CachedLibrary(limit = "5") InteropLibrary interop) {
            // The interop library is cached for up to five receiver kinds. Buffers are checked
            // first, so an object with both buffer and array elements is judged by the buffer's
            // read-only flag, and the array test below is never reached for it.
            if (interop.hasBufferElements(receiver)) {
                try {
                    return interop.isBufferWritable(receiver);
                } catch (UnsupportedMessageException e) {
                    // A buffer that refuses to report whether it can be written counts as not
                    // writable, so no exception escapes isWritable.
                    return false;
                }
            }
            // Without buffer elements, an object is writable exactly when it has array elements or
            // is a pointer; any other object is not writable.
            return interop.hasArrayElements(receiver) || interop.isPointer(receiver);
        }

        @ExportMessage
        static void writeI8(Object receiver, long offset, byte value,
                        @Cached ForeignWriteI8Node write) {
            // Each width has its own write node, so byte, short, int, float and double writes each
            // cache a separate node per receiver.
            write.execute(receiver, offset, value);
        }

        @ExportMessage
        static void writeI16(Object receiver, long offset, short value,
                        @Cached ForeignWriteI16Node write) {
            write.execute(receiver, offset, value);
        }

        @ExportMessage
        static void writeI32(Object receiver, long offset, int value,
                        @Cached ForeignWriteI32Node write) {
            write.execute(receiver, offset, value);
        }

        @ExportMessage
        static void writeI64(Object receiver, long offset, long value,
                        @Shared("write") @Cached ForeignWriteI64Node write) {
            write.execute(receiver, offset, value);
        }

        @ExportMessage
        static void writeGenericI64(Object receiver, long offset, Object value,
                        @Shared("write") @Cached ForeignWriteI64Node write) {
            // The value is a long or a pointer passed as Object, and it reaches the shared I64
            // node without a cast.
            write.execute(receiver, offset, value);
        }

        @ExportMessage
        static void writeFloat(Object receiver, long offset, float value,
                        @Cached ForeignWriteFloatNode write) {
            write.execute(receiver, offset, value);
        }

        @ExportMessage
        static void writeDouble(Object receiver, long offset, double value,
                        @Cached ForeignWriteDoubleNode write) {
            write.execute(receiver, offset, value);
        }

        @ExportMessage
        static void writePointer(Object receiver, long offset, LLVMPointer value,
                        @Shared("write") @Cached ForeignWriteI64Node write) {
            // A pointer goes through the same I64 node as a long because it fills an i64 slot.
            write.execute(receiver, offset, value);
        }
    }
}

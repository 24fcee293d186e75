/*
 * Declares a message library that says whether a value is another language's object, and returns
 * that object. Both messages have bodies that answer for receivers exporting nothing. isForeign
 * checks a fixed set of host Java types, and asForeign returns the receiver unchanged. Callers ask
 * isForeign first, because asForeign is only meant for foreign values.
 */
package com.oracle.truffle.llvm.runtime.library.internal;

import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.library.GenerateLibrary;
import com.oracle.truffle.api.library.Library;

import java.nio.ByteBuffer;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;

/**
 * Unwraps the foreign (other language's) object that a value stands for.
 */
@GenerateLibrary
@GenerateAOT
public abstract class LLVMAsForeignLibrary extends Library {

    /**
     * By default, the values of other languages are the host's plain Java values (booleans,
     * boxed numbers, strings, {@code java.time} values, arrays, lists, maps and byte buffers);
     * the runtime's own objects are not foreign.
     */
    public boolean isForeign(Object receiver) {
        // Every array type counts, primitive or object, through getClass().isArray(); for example,
        // an int[] and a String[] are both foreign. A null receiver fails every instanceof test
        // and then throws NullPointerException at getClass().
        return receiver instanceof Boolean || receiver instanceof Byte || receiver instanceof Short || receiver instanceof Integer || receiver instanceof Long ||
                        receiver instanceof Float || receiver instanceof Double || receiver instanceof String || receiver instanceof Character ||
                        receiver instanceof Instant || receiver instanceof LocalDate || receiver instanceof LocalTime || receiver instanceof ZoneId ||
                        receiver instanceof List || receiver instanceof Map || receiver instanceof ByteBuffer || receiver.getClass().isArray();
    }

    /**
     * The foreign object; only asked of foreign values, which by default are their own foreign
     * object.
     */
    public Object asForeign(Object receiver) {
        return receiver;
    }
}

/*
 * Runs every boxed-value predicate on sample values and compares all nine answers at once. Each
 * answer comes from a fresh predicate node built over a constant child. The rows show that only
 * managed pointers wrapping numbers or booleans, and plain strings, match anything.
 */
package com.oracle.truffle.llvm.runtime.test;

import static com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotBoxedPredicate.FITS_IN_DOUBLE;
import static com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotBoxedPredicate.FITS_IN_FLOAT;
import static com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotBoxedPredicate.FITS_IN_I16;
import static com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotBoxedPredicate.FITS_IN_I32;
import static com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotBoxedPredicate.FITS_IN_I64;
import static com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotBoxedPredicate.FITS_IN_I8;
import static com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotBoxedPredicate.IS_BOOLEAN;
import static com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotBoxedPredicate.IS_NUMBER;
import static com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotBoxedPredicate.IS_STRING;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotBoxedPredicate.Predicate;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotBoxedPredicateNodeGen;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;
import com.oracle.truffle.llvm.runtime.test.TestRoot.Value;

import org.junit.jupiter.api.Test;

class PolyglotBoxedPredicateTest {

    /**
     * This order fixes the meaning of each position in the expected arrays passed to
     * assertAnswers.
     */
    private static final Predicate[] PREDICATES = {IS_NUMBER, IS_BOOLEAN, IS_STRING, FITS_IN_I8, FITS_IN_I16, FITS_IN_I32, FITS_IN_I64, FITS_IN_FLOAT, FITS_IN_DOUBLE};

    /**
     * The answers of all predicates, in the order of {@link #PREDICATES}.
     */
    private static void assertAnswers(Object value, boolean... expected) {
        boolean[] answers = new boolean[PREDICATES.length];
        for (int i = 0; i < PREDICATES.length; i++) {
            answers[i] = (boolean) TestRoot.run(LLVMPolyglotBoxedPredicateNodeGen.create(PREDICATES[i], Value.of(value)));
        }
        // The value's text becomes the failure message, so a failing row names its input.
        assertArrayEquals(expected, answers, String.valueOf(value));
    }

    @Test
    void eachPredicateAnswersForNumbersStringsAndPointers() {
        // 300 is a number but above the byte maximum of 127. Every width from i16 up therefore
        // fits, and so do float and double.
        assertAnswers(LLVMManagedPointer.create(300), true, false, false, false, true, true, true, true, true);
        // 0.5 has no exact integer value, so only the float and double checks pass.
        assertAnswers(LLVMManagedPointer.create(0.5), true, false, false, false, false, false, false, true, true);
        // A wrapped boolean is not a number, so it fails every width check as well.
        assertAnswers(LLVMManagedPointer.create(true), false, true, false, false, false, false, false, false, false);
        // A plain string counts as a string. A native pointer and a wrapped plain Object match
        // nothing.
        assertAnswers("abc", false, false, true, false, false, false, false, false, false);
        assertAnswers(LLVMNativePointer.create(16), false, false, false, false, false, false, false, false, false);
        assertAnswers(LLVMManagedPointer.create(new Object()), false, false, false, false, false, false, false, false, false);
    }

    @Test
    void valueThatIsNotPolyglotMatchesNothing() {
        // An unwrapped Integer is not treated as a polyglot number, unlike the managed pointer to
        // 300 in the first test; contrast the plain string, which does match IS_STRING.
        assertAnswers(300, false, false, false, false, false, false, false, false, false);
    }
}

/*
 * Evaluates one child and answers one interop question about its value; each instance has its
 * question fixed as one of the Predicate constants. Managed pointers are split by whether their
 * target is foreign: foreign ones are unwrapped before the question is asked, and the others are
 * asked directly, as are native pointers. Java strings are asked through the uncached interop
 * library, and every other value answers false.
 */
package com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Fallback;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.CachedLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMAsForeignLibrary;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMExpressionNode;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;

/**
 * Tests whether a polyglot value is a boxed primitive of some kind: a number, a boolean, a string,
 * or a number that fits an LLVM primitive type. A foreign value is unwrapped first; a value that
 * is no polyglot value at all is none of these.
 */
@NodeChild(value = "object", type = LLVMExpressionNode.class)
@GenerateAOT
public abstract class LLVMPolyglotBoxedPredicate extends LLVMExpressionNode {

    /**
     * One question asked of a value through interop.
     */
    @FunctionalInterface
    public interface Predicate {

        boolean match(InteropLibrary interop, Object value);
    }

    public static final Predicate IS_NUMBER = InteropLibrary::isNumber;
    public static final Predicate IS_BOOLEAN = InteropLibrary::isBoolean;
    public static final Predicate IS_STRING = InteropLibrary::isString;
    public static final Predicate FITS_IN_I8 = InteropLibrary::fitsInByte;
    public static final Predicate FITS_IN_I16 = InteropLibrary::fitsInShort;
    public static final Predicate FITS_IN_I32 = InteropLibrary::fitsInInt;
    public static final Predicate FITS_IN_I64 = InteropLibrary::fitsInLong;
    public static final Predicate FITS_IN_FLOAT = InteropLibrary::fitsInFloat;
    public static final Predicate FITS_IN_DOUBLE = InteropLibrary::fitsInDouble;

    /**
     * Set at construction and never changed, so a node always asks the same question.
     */
    final Predicate predicate;

    protected LLVMPolyglotBoxedPredicate(Predicate predicate) {
        this.predicate = predicate;
    }

    @Specialization(guards = "!foreigns.isForeign(pointer)")
    @GenerateAOT.Exclude
    protected boolean matchNonForeignManaged(LLVMManagedPointer pointer,
                    @CachedLibrary(limit = "3") LLVMAsForeignLibrary foreigns,
                    @CachedLibrary(limit = "3") InteropLibrary interop) {
        // The pointer itself is the receiver, so the answer comes from how the runtime exports
        // that managed pointer.
        return predicate.match(interop, pointer);
    }

    @Specialization(guards = "foreigns.isForeign(pointer)")
    @GenerateAOT.Exclude
    protected boolean matchForeignManaged(LLVMManagedPointer pointer,
                    @CachedLibrary(limit = "3") LLVMAsForeignLibrary foreigns,
                    @CachedLibrary(limit = "3") InteropLibrary interop) {
        // The unwrapped object is asked, so a boxed foreign 42 answers true to FITS_IN_I8.
        return predicate.match(interop, foreigns.asForeign(pointer));
    }

    @Specialization
    @GenerateAOT.Exclude
    protected boolean matchNative(LLVMNativePointer pointer,
                    @CachedLibrary(limit = "3") InteropLibrary interop) {
        // A native pointer is asked as is, without unwrapping.
        return predicate.match(interop, pointer);
    }

    @Specialization
    @TruffleBoundary
    protected boolean matchString(String s) {
        // The library is resolved on every call, behind a boundary that keeps it out of compiled
        // code; a String passes IS_STRING but not IS_NUMBER.
        return predicate.match(LibraryFactory.resolve(InteropLibrary.class).getUncached(), s);
    }

    @Fallback
    protected boolean fallback(@SuppressWarnings("unused") Object object) {
        // Every other value answers false, even a plain int tested with FITS_IN_I32.
        return false;
    }
}

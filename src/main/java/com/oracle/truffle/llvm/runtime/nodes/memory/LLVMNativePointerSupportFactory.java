/*
 * Concrete classes for the three nodes of LLVMNativePointerSupport, each with a cached form to sit
 * as a child in a tree and one shared uncached form for use outside a tree. Both forms call one
 * static execute that checks for an LLVMNativePointer with LLVMTypes and otherwise calls doOther
 * with an InteropLibrary. The cached form passes a dispatched child library made in its
 * constructor, and the uncached form passes the library's uncached instance. Callers get nodes
 * only through create() or getUncached(), since the constructors are private.
 */
package com.oracle.truffle.llvm.runtime.nodes.memory;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMTypes;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;

/**
 * The nodes of {@link LLVMNativePointerSupport}: each tries doNative, then doOther with an interop
 * library dispatched for each value.
 */
@GeneratedBy(LLVMNativePointerSupport.class)
public final class LLVMNativePointerSupportFactory {

    /**
     * Resolved once and shared by all nine node classes, both to make dispatched children and to
     * get the uncached library.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP = LibraryFactory.resolve(InteropLibrary.class);

    private LLVMNativePointerSupportFactory() {
    }

    @GeneratedBy(LLVMNativePointerSupport.IsPointerNode.class)
    public static final class IsPointerNodeGen extends LLVMNativePointerSupport.IsPointerNode implements GenerateAOT.Provider {

        /**
         * A single stateless instance is returned by every getUncached() call.
         */
        private static final Uncached UNCACHED = new Uncached();

        @Child private InteropLibrary interop;

        private IsPointerNodeGen() {
            // 3 matches the limit of doOther: the dispatched library keeps up to three
            // receiver-specific versions and then goes generic.
            this.interop = INTEROP.createDispatched(3);
        }

        @Override
        public boolean execute(Object value) {
            return execute(this, value, interop);
        }

        /**
         * Shared by the cached and uncached forms, so both use the same order: native pointer
         * first, interop second. The type test runs on every call, so one node handles both kinds
         * of value without rewriting itself.
         */
        private static boolean execute(LLVMNativePointerSupport.IsPointerNode node, Object value, InteropLibrary interop) {
            if (LLVMTypes.isNativePointer(value)) {
                return node.doNative(LLVMTypes.asNativePointer(value));
            }
            return node.doOther(value, interop);
        }

        /**
         * Empty: the node's only state is its dispatched library, which needs no preparation here.
         */
        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
        }

        @NeverDefault
        public static LLVMNativePointerSupport.IsPointerNode create() {
            return new IsPointerNodeGen();
        }

        @NeverDefault
        public static LLVMNativePointerSupport.IsPointerNode getUncached() {
            return UNCACHED;
        }

        private static final class Uncached extends LLVMNativePointerSupport.IsPointerNode {

            /**
             * TruffleBoundary keeps the generic interop lookup out of compiled code that calls
             * this node.
             */
            @TruffleBoundary
            @Override
            public boolean execute(Object value) {
                // The uncached library resolves the receiver's implementation anew on every call.
                return IsPointerNodeGen.execute(this, value, INTEROP.getUncached());
            }

            @Override
            public boolean isAdoptable() {
                // The single shared instance is used from many places, so it must never be adopted
                // under a parent.
                return false;
            }
        }
    }

    @GeneratedBy(LLVMNativePointerSupport.AsPointerNode.class)
    public static final class AsPointerNodeGen extends LLVMNativePointerSupport.AsPointerNode implements GenerateAOT.Provider {

        private static final Uncached UNCACHED = new Uncached();

        @Child private InteropLibrary interop;

        private AsPointerNodeGen() {
            this.interop = INTEROP.createDispatched(3);
        }

        @Override
        public long execute(Object value) throws UnsupportedMessageException {
            return execute(this, value, interop);
        }

        /**
         * An UnsupportedMessageException from the interop case passes unchanged to the caller of
         * execute.
         */
        private static long execute(LLVMNativePointerSupport.AsPointerNode node, Object value, InteropLibrary interop) throws UnsupportedMessageException {
            if (LLVMTypes.isNativePointer(value)) {
                return node.doNative(LLVMTypes.asNativePointer(value));
            }
            return node.doOther(value, interop);
        }

        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
        }

        @NeverDefault
        public static LLVMNativePointerSupport.AsPointerNode create() {
            return new AsPointerNodeGen();
        }

        @NeverDefault
        public static LLVMNativePointerSupport.AsPointerNode getUncached() {
            return UNCACHED;
        }

        private static final class Uncached extends LLVMNativePointerSupport.AsPointerNode {

            @TruffleBoundary
            @Override
            public long execute(Object value) throws UnsupportedMessageException {
                // Same order as the cached form, with the uncached library resolving the receiver
                // on each call.
                return AsPointerNodeGen.execute(this, value, INTEROP.getUncached());
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }

    @GeneratedBy(LLVMNativePointerSupport.ToNativePointerNode.class)
    public static final class ToNativePointerNodeGen extends LLVMNativePointerSupport.ToNativePointerNode implements GenerateAOT.Provider {

        private static final Uncached UNCACHED = new Uncached();

        @Child private InteropLibrary interop;

        private ToNativePointerNodeGen() {
            this.interop = INTEROP.createDispatched(3);
        }

        @Override
        public LLVMNativePointer execute(Object pointer) {
            return execute(this, pointer, interop);
        }

        /**
         * A native pointer comes back as the same object; any other value goes through toNative
         * and asPointer in doOther.
         */
        private static LLVMNativePointer execute(LLVMNativePointerSupport.ToNativePointerNode node, Object pointer, InteropLibrary interop) {
            if (LLVMTypes.isNativePointer(pointer)) {
                return node.doNative(LLVMTypes.asNativePointer(pointer));
            }
            return node.doOther(pointer, interop);
        }

        @Override
        public void prepareForAOT(TruffleLanguage<?> language, RootNode root) {
        }

        @NeverDefault
        public static LLVMNativePointerSupport.ToNativePointerNode create() {
            return new ToNativePointerNodeGen();
        }

        @NeverDefault
        public static LLVMNativePointerSupport.ToNativePointerNode getUncached() {
            return UNCACHED;
        }

        private static final class Uncached extends LLVMNativePointerSupport.ToNativePointerNode {

            @TruffleBoundary
            @Override
            public LLVMNativePointer execute(Object pointer) {
                // Conversion failures surface here as LLVMPolyglotException from doOther, the same
                // as in the cached form.
                return ToNativePointerNodeGen.execute(this, pointer, INTEROP.getUncached());
            }

            @Override
            public boolean isAdoptable() {
                return false;
            }
        }
    }
}

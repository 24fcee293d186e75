/*
 * Gives each abstract write node a concrete class and wires its specialization to three helpers:
 * the resolve node, the foreign type node and the interop library. Each class comes in two forms.
 * create() builds a new adoptable node whose interop library is dispatched over up to 3 receiver
 * classes, matching the limit on the specialization. getUncached() returns one shared static
 * instance built from uncached helpers. execute only forwards its arguments and the three fields
 * to the specialization, so all write logic stays in LLVMWriteToForeignObjectNode.
 */
package com.oracle.truffle.llvm.runtime.interop.access;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NeverDefault;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.library.LibraryFactory;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMAccessForeignObjectNode.GetForeignTypeNode;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMAccessForeignObjectNode.ResolveNativePointerNode;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMAccessForeignObjectNodeFactory.GetForeignTypeNodeGen;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMAccessForeignObjectNodeFactory.ResolveNativePointerNodeGen;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMWriteToForeignObjectNode.ForeignWriteDoubleNode;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMWriteToForeignObjectNode.ForeignWriteFloatNode;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMWriteToForeignObjectNode.ForeignWriteI16Node;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMWriteToForeignObjectNode.ForeignWriteI32Node;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMWriteToForeignObjectNode.ForeignWriteI64Node;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMWriteToForeignObjectNode.ForeignWriteI8Node;

/**
 * The foreign write nodes. Each holds its resolve node, foreign type node and a dispatched interop
 * library as children; the uncached instance holds the uncached ones and is never adopted.
 */
@GeneratedBy(LLVMWriteToForeignObjectNode.class)
public final class LLVMWriteToForeignObjectNodeFactory {

    /**
     * Resolved once and shared by all six node classes. It supplies the dispatched libraries of
     * new nodes and the uncached library of the shared instances.
     */
    private static final LibraryFactory<InteropLibrary> INTEROP_LIBRARY_ = LibraryFactory.resolve(InteropLibrary.class);

    private LLVMWriteToForeignObjectNodeFactory() {
    }

    @GeneratedBy(ForeignWriteI8Node.class)
    public static final class ForeignWriteI8NodeGen extends ForeignWriteI8Node {

        /**
         * Built once when the class loads and returned to every caller that asks for the uncached
         * node. Its helpers are uncached too, so it holds no per-receiver state.
         */
        private static final ForeignWriteI8NodeGen UNCACHED = new ForeignWriteI8NodeGen(ResolveNativePointerNodeGen.getUncached(), GetForeignTypeNodeGen.getUncached(),
                        INTEROP_LIBRARY_.getUncached(), false);

        /**
         * The constructor sets these children through insert, so a new node adopts its helpers at
         * once.
         */
        @Child private ResolveNativePointerNode resolve;
        @Child private GetForeignTypeNode getType;
        @Child private InteropLibrary interop;
        /**
         * False only for the shared uncached instance, which is used from many places and must not
         * gain a parent.
         */
        private final boolean adoptable;

        private ForeignWriteI8NodeGen(ResolveNativePointerNode resolve, GetForeignTypeNode getType, InteropLibrary interop, boolean adoptable) {
            this.resolve = insert(resolve);
            this.getType = insert(getType);
            this.interop = insert(interop);
            this.adoptable = adoptable;
        }

        @Override
        public void execute(Object receiver, long offset, byte value) {
            // The fields become the cached parameters of doWrite. The uncached instance makes the
            // same call, just with its uncached helpers.
            doWrite(receiver, offset, value, resolve, getType, interop);
        }

        @Override
        public boolean isAdoptable() {
            return adoptable;
        }

        @NeverDefault
        public static ForeignWriteI8Node create() {
            // Every call makes a fresh set of helpers. The 3 given to createDispatched is the most
            // receiver classes the library specializes for before it turns generic.
            return new ForeignWriteI8NodeGen(ResolveNativePointerNodeGen.create(), GetForeignTypeNodeGen.create(), INTEROP_LIBRARY_.createDispatched(3), true);
        }

        @NeverDefault
        public static ForeignWriteI8Node getUncached() {
            return UNCACHED;
        }
    }

    @GeneratedBy(ForeignWriteI16Node.class)
    public static final class ForeignWriteI16NodeGen extends ForeignWriteI16Node {

        /**
         * One shared instance for all uncached 16-bit writes, flagged as not adoptable.
         */
        private static final ForeignWriteI16NodeGen UNCACHED = new ForeignWriteI16NodeGen(ResolveNativePointerNodeGen.getUncached(), GetForeignTypeNodeGen.getUncached(),
                        INTEROP_LIBRARY_.getUncached(), false);

        @Child private ResolveNativePointerNode resolve;
        @Child private GetForeignTypeNode getType;
        @Child private InteropLibrary interop;
        private final boolean adoptable;

        /**
         * insert adopts each helper as a child of this node before the adoptable flag is set.
         */
        private ForeignWriteI16NodeGen(ResolveNativePointerNode resolve, GetForeignTypeNode getType, InteropLibrary interop, boolean adoptable) {
            this.resolve = insert(resolve);
            this.getType = insert(getType);
            this.interop = insert(interop);
            this.adoptable = adoptable;
        }

        @Override
        public void execute(Object receiver, long offset, short value) {
            // Forwards the short and the helper fields to doWrite unchanged.
            doWrite(receiver, offset, value, resolve, getType, interop);
        }

        @Override
        public boolean isAdoptable() {
            return adoptable;
        }

        @NeverDefault
        public static ForeignWriteI16Node create() {
            // Fresh helpers for each new node; the library dispatch limit of 3 matches the
            // specialization's limit.
            return new ForeignWriteI16NodeGen(ResolveNativePointerNodeGen.create(), GetForeignTypeNodeGen.create(), INTEROP_LIBRARY_.createDispatched(3), true);
        }

        @NeverDefault
        public static ForeignWriteI16Node getUncached() {
            return UNCACHED;
        }
    }

    @GeneratedBy(ForeignWriteI32Node.class)
    public static final class ForeignWriteI32NodeGen extends ForeignWriteI32Node {

        /**
         * One shared instance for all uncached 32-bit writes, built from uncached helpers.
         */
        private static final ForeignWriteI32NodeGen UNCACHED = new ForeignWriteI32NodeGen(ResolveNativePointerNodeGen.getUncached(), GetForeignTypeNodeGen.getUncached(),
                        INTEROP_LIBRARY_.getUncached(), false);

        @Child private ResolveNativePointerNode resolve;
        @Child private GetForeignTypeNode getType;
        @Child private InteropLibrary interop;
        private final boolean adoptable;

        private ForeignWriteI32NodeGen(ResolveNativePointerNode resolve, GetForeignTypeNode getType, InteropLibrary interop, boolean adoptable) {
            this.resolve = insert(resolve);
            this.getType = insert(getType);
            this.interop = insert(interop);
            this.adoptable = adoptable;
        }

        @Override
        public void execute(Object receiver, long offset, int value) {
            // Forwards the int and the helper fields to doWrite unchanged.
            doWrite(receiver, offset, value, resolve, getType, interop);
        }

        @Override
        public boolean isAdoptable() {
            return adoptable;
        }

        @NeverDefault
        public static ForeignWriteI32Node create() {
            // Each call yields an adoptable node with its own helpers and a library dispatched
            // over up to 3 receiver classes.
            return new ForeignWriteI32NodeGen(ResolveNativePointerNodeGen.create(), GetForeignTypeNodeGen.create(), INTEROP_LIBRARY_.createDispatched(3), true);
        }

        @NeverDefault
        public static ForeignWriteI32Node getUncached() {
            return UNCACHED;
        }
    }

    @GeneratedBy(ForeignWriteI64Node.class)
    public static final class ForeignWriteI64NodeGen extends ForeignWriteI64Node {

        /**
         * One shared instance serves both execute overloads for uncached 64-bit writes.
         */
        private static final ForeignWriteI64NodeGen UNCACHED = new ForeignWriteI64NodeGen(ResolveNativePointerNodeGen.getUncached(), GetForeignTypeNodeGen.getUncached(),
                        INTEROP_LIBRARY_.getUncached(), false);

        @Child private ResolveNativePointerNode resolve;
        @Child private GetForeignTypeNode getType;
        @Child private InteropLibrary interop;
        private final boolean adoptable;

        private ForeignWriteI64NodeGen(ResolveNativePointerNode resolve, GetForeignTypeNode getType, InteropLibrary interop, boolean adoptable) {
            this.resolve = insert(resolve);
            this.getType = insert(getType);
            this.interop = insert(interop);
            this.adoptable = adoptable;
        }

        @Override
        public void execute(Object receiver, long offset, long value) {
            // A primitive long goes straight to doI64 without any type test.
            doI64(receiver, offset, value, resolve, getType, interop);
        }

        @Override
        public void execute(Object receiver, long offset, Object value) {
            // A boxed Long is unboxed into doI64, so it is written just as through execute(long).
            // Any other object, including a pointer, goes to doObject. Because of this test,
            // doObject never sees a Long.
            if (value instanceof Long) {
                doI64(receiver, offset, (long) value, resolve, getType, interop);
            } else {
                doObject(receiver, offset, value, resolve, getType, interop);
            }
        }

        @Override
        public boolean isAdoptable() {
            return adoptable;
        }

        @NeverDefault
        public static ForeignWriteI64Node create() {
            // Both specializations share one set of helpers, so a single resolve node, type node
            // and library serve long and object writes alike.
            return new ForeignWriteI64NodeGen(ResolveNativePointerNodeGen.create(), GetForeignTypeNodeGen.create(), INTEROP_LIBRARY_.createDispatched(3), true);
        }

        @NeverDefault
        public static ForeignWriteI64Node getUncached() {
            return UNCACHED;
        }
    }

    @GeneratedBy(ForeignWriteFloatNode.class)
    public static final class ForeignWriteFloatNodeGen extends ForeignWriteFloatNode {

        /**
         * One shared instance for all uncached float writes.
         */
        private static final ForeignWriteFloatNodeGen UNCACHED = new ForeignWriteFloatNodeGen(ResolveNativePointerNodeGen.getUncached(), GetForeignTypeNodeGen.getUncached(),
                        INTEROP_LIBRARY_.getUncached(), false);

        @Child private ResolveNativePointerNode resolve;
        @Child private GetForeignTypeNode getType;
        @Child private InteropLibrary interop;
        private final boolean adoptable;

        private ForeignWriteFloatNodeGen(ResolveNativePointerNode resolve, GetForeignTypeNode getType, InteropLibrary interop, boolean adoptable) {
            this.resolve = insert(resolve);
            this.getType = insert(getType);
            this.interop = insert(interop);
            this.adoptable = adoptable;
        }

        @Override
        public void execute(Object receiver, long offset, float value) {
            // Forwards the float and the helper fields to doWrite unchanged.
            doWrite(receiver, offset, value, resolve, getType, interop);
        }

        @Override
        public boolean isAdoptable() {
            return adoptable;
        }

        @NeverDefault
        public static ForeignWriteFloatNode create() {
            // Each call yields an adoptable node with fresh helpers and a library dispatched over
            // up to 3 receiver classes.
            return new ForeignWriteFloatNodeGen(ResolveNativePointerNodeGen.create(), GetForeignTypeNodeGen.create(), INTEROP_LIBRARY_.createDispatched(3), true);
        }

        @NeverDefault
        public static ForeignWriteFloatNode getUncached() {
            return UNCACHED;
        }
    }

    @GeneratedBy(ForeignWriteDoubleNode.class)
    public static final class ForeignWriteDoubleNodeGen extends ForeignWriteDoubleNode {

        /**
         * One shared instance for all uncached double writes.
         */
        private static final ForeignWriteDoubleNodeGen UNCACHED = new ForeignWriteDoubleNodeGen(ResolveNativePointerNodeGen.getUncached(), GetForeignTypeNodeGen.getUncached(),
                        INTEROP_LIBRARY_.getUncached(), false);

        @Child private ResolveNativePointerNode resolve;
        @Child private GetForeignTypeNode getType;
        @Child private InteropLibrary interop;
        private final boolean adoptable;

        private ForeignWriteDoubleNodeGen(ResolveNativePointerNode resolve, GetForeignTypeNode getType, InteropLibrary interop, boolean adoptable) {
            this.resolve = insert(resolve);
            this.getType = insert(getType);
            this.interop = insert(interop);
            this.adoptable = adoptable;
        }

        @Override
        public void execute(Object receiver, long offset, double value) {
            // Forwards the double and the helper fields to doWrite unchanged.
            doWrite(receiver, offset, value, resolve, getType, interop);
        }

        @Override
        public boolean isAdoptable() {
            return adoptable;
        }

        @NeverDefault
        public static ForeignWriteDoubleNode create() {
            // Each call yields an adoptable node with fresh helpers and a library dispatched over
            // up to 3 receiver classes.
            return new ForeignWriteDoubleNodeGen(ResolveNativePointerNodeGen.create(), GetForeignTypeNodeGen.create(), INTEROP_LIBRARY_.createDispatched(3), true);
        }

        @NeverDefault
        public static ForeignWriteDoubleNode getUncached() {
            return UNCACHED;
        }
    }
}

/*
 * Test harness that wraps a node under test in a one-off root node, so the node is adopted and can
 * run in a frame and call target as it would in the runtime. Every root gets its own language and
 * context from createContext. The function handed to the root decides what execute does: evaluate
 * an expression, run a statement and yield null, or nothing at all when the root exists only for
 * adoption. It also lets a test register a library export for a receiver class. It supplies Value,
 * a counting leaf that returns a constant or a call argument.
 */
package com.oracle.truffle.llvm.runtime.test;

import com.oracle.truffle.api.CallTarget;
import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.library.Library;
import com.oracle.truffle.api.library.LibraryExport;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.llvm.runtime.LLVMContext;
import com.oracle.truffle.llvm.runtime.LLVMLanguage;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMExpressionNode;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMStatementNode;

import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Starts the runtime as the host does (a language and its context) and runs nodes through a root
 * node's call target.
 */
public final class TestRoot extends RootNode {

    /**
     * Declared as a child so that the node under test becomes part of this root's tree; execute
     * never reads it, only the run function does, through what its lambda captured.
     */
    @Child private Node body;
    private final Function<VirtualFrame, Object> run;

    private TestRoot(LLVMLanguage language, Node body, Function<VirtualFrame, Object> run) {
        super(language);
        this.body = body;
        this.run = run;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        return run.apply(frame);
    }

    /**
     * Creates the language and a fresh context, as the host does before it runs anything.
     */
    public static LLVMContext createContext() {
        // Each call makes a new language as well as a new context, so roots made by separate calls
        // share no context state.
        return new LLVMLanguage().createContext(new TruffleLanguage.Env());
    }

    /**
     * Registers a test's export of a library for the receivers of a class: each cached or uncached
     * library is a new one from {@code library}.
     */
    static <T extends Library> void export(Class<T> libraryClass, Class<?> receiverClass, Supplier<T> library) {
        // Both factories ignore the receiver and ask the supplier again, so every cached or
        // uncached library comes fresh from the supplier; a constructor reference gives a new
        // object per request.
        LibraryExport.register(receiverClass, new LibraryExport<T>(libraryClass, receiverClass, false, false, 0) {

            @Override
            protected T createUncached(Object receiver) {
                return library.get();
            }

            @Override
            protected T createCached(Object receiver) {
                return library.get();
            }
        });
    }

    /**
     * Runs an expression once through a call target and returns its value.
     */
    public static Object run(LLVMExpressionNode expression) {
        return target(expression).call();
    }

    /**
     * The call target of a root that runs the expression; each call runs the same, specializing
     * tree.
     */
    public static CallTarget target(LLVMExpressionNode expression) {
        // The lambda calls the same expression object each time, so repeated calls through this
        // target reuse one node and what it has specialized; calling target again builds a new
        // root and context around that same node.
        return root(expression, frame -> expression.executeGeneric(frame)).getCallTarget();
    }

    /**
     * Runs a statement once through a call target.
     */
    public static void run(LLVMStatementNode statement) {
        // A statement has no value, so the root yields null as its result.
        root(statement, frame -> {
            statement.execute(frame);
            return null;
        }).getCallTarget().call();
    }

    /**
     * Adopts a node into a root, so that it can be executed directly; returns the node.
     */
    public static <T extends Node> T adopt(T node) {
        // The root is built only so that getCallTarget ties the node into a tree; its execute
        // would return null and is never called here, since the caller then runs the node
        // directly.
        root(node, frame -> null).getCallTarget();
        return node;
    }

    private static TestRoot root(Node body, Function<VirtualFrame, Object> run) {
        LLVMContext context = createContext();
        // The root takes its language from the new context, so root and context come from the same
        // language instance.
        return new TestRoot(context.getLanguage(), body, run);
    }

    /**
     * A leaf that yields one value, or the call argument it names.
     */
    public static final class Value extends LLVMExpressionNode {

        private final Object value;
        private final int argument;
        /**
         * Counts calls to executeGeneric and is never reset, so tests read it as a total since the
         * node was made.
         */
        public int executions;

        private Value(Object value, int argument) {
            this.value = value;
            this.argument = argument;
        }

        public static Value of(Object value) {
            // An argument index of -1 marks a constant leaf.
            return new Value(value, -1);
        }

        public static Value argument(int index) {
            return new Value(null, index);
        }

        @Override
        public Object executeGeneric(VirtualFrame frame) {
            executions++;
            // A negative index returns the constant; otherwise the call argument at that index is
            // read, so Value.argument(1) run through call("a", "b") yields "b", and an index past
            // the arguments throws ArrayIndexOutOfBoundsException.
            return argument < 0 ? value : frame.getArguments()[argument];
        }
    }
}

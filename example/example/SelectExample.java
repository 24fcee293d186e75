/*
 * Builds a one-node program by hand and runs it twice. A select node gets three children that read
 * frame arguments, and a root node holds it as its body. Each call to the root's call target
 * passes a condition and two i32 values, which become that frame's arguments. The context must be
 * created first, because the root node takes its language from it.
 */
package example;

import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.llvm.runtime.LLVMContext;
import com.oracle.truffle.llvm.runtime.LLVMLanguage;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMExpressionNode;
import com.oracle.truffle.llvm.runtime.nodes.others.LLVMSelectNodeFactory.LLVMI32SelectNodeGen;

/**
 * Does the host's part: creates the language and its context, builds {@code select i1 %c, i32 %a,
 * i32 %b} from the generated factory, and runs it through a root node's call target.
 */
public final class SelectExample {

    public static void main(String[] args) {
        LLVMContext context = new LLVMLanguage().createContext(new TruffleLanguage.Env());
        // By the order of the call arguments below, Argument(0) reads the i1 condition and
        // Argument(1) and Argument(2) read the two values the select chooses between.
        LLVMExpressionNode select = LLVMI32SelectNodeGen.create(new Argument(0), new Argument(1), new Argument(2));
        RootNode root = new RootNode(context.getLanguage()) {

            // The @Child field makes the select node part of this root's tree, so nodes inside it
            // can find their root node.
            @Child private LLVMExpressionNode body = select;

            @Override
            public Object execute(VirtualFrame frame) {
                return body.executeGeneric(frame);
            }
        };
        System.out.println("select true, 1, 2  = " + root.getCallTarget().call(true, 1, 2));
        System.out.println("select false, 1, 2 = " + root.getCallTarget().call(false, 1, 2));
    }

    /**
     * Reads one argument of the call.
     */
    private static final class Argument extends LLVMExpressionNode {

        private final int index;

        Argument(int index) {
            this.index = index;
        }

        @Override
        public Object executeGeneric(VirtualFrame frame) {
            return frame.getArguments()[index];
        }
    }
}

/*
 * Implements LLVM select as one node class per result type. Each class has a single specialization
 * that receives the evaluated condition and both operand values from its three children, and
 * returns one of the operands. The subclasses differ only in the Java type of the operands and
 * result, which lets the DSL keep the common integer and floating values unboxed. The i64 and
 * generic variants accept any object.
 */
package com.oracle.truffle.llvm.runtime.nodes.others;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.profiles.CountingConditionProfile;
import com.oracle.truffle.llvm.runtime.floating.LLVM128BitFloat;
import com.oracle.truffle.llvm.runtime.floating.LLVM80BitFloat;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMExpressionNode;

/**
 * LLVM's {@code select}: the first child is an i1 condition, and the node yields the second child's
 * value if it is true and the third child's value otherwise. Both operands are always evaluated.
 */
@NodeChild(type = LLVMExpressionNode.class)
@NodeChild(type = LLVMExpressionNode.class)
@NodeChild(type = LLVMExpressionNode.class)
public abstract class LLVMSelectNode extends LLVMExpressionNode {

    @GenerateAOT
    public abstract static class LLVMI1SelectNode extends LLVMSelectNode {

        /**
         * An i1 value is carried as a Java boolean, both for the condition and for the two
         * operands.
         */
        @Specialization
        protected boolean doOp(boolean cond, boolean trueBranch, boolean elseBranch,
                        @Cached CountingConditionProfile conditionProfile) {
            // The counting profile records how often the condition was true and how often false,
            // so compiled code can weight the two outcomes. Each node instance has its own
            // profile.
            return conditionProfile.profile(cond) ? trueBranch : elseBranch;
        }
    }

    @GenerateAOT
    public abstract static class LLVMI8SelectNode extends LLVMSelectNode {

        /**
         * i8 operands are Java byte values, and the chosen one is returned unchanged.
         */
        @Specialization
        protected byte doOp(boolean cond, byte trueBranch, byte elseBranch,
                        @Cached CountingConditionProfile conditionProfile) {
            return conditionProfile.profile(cond) ? trueBranch : elseBranch;
        }
    }

    @GenerateAOT
    public abstract static class LLVMI16SelectNode extends LLVMSelectNode {

        @Specialization
        protected short doOp(boolean cond, short trueBranch, short elseBranch,
                        @Cached CountingConditionProfile conditionProfile) {
            // The same pattern holds for i16 as short and, below, for i32 as int.
            return conditionProfile.profile(cond) ? trueBranch : elseBranch;
        }
    }

    @GenerateAOT
    public abstract static class LLVMI32SelectNode extends LLVMSelectNode {

        @Specialization
        protected int doOp(boolean cond, int trueBranch, int elseBranch,
                        @Cached CountingConditionProfile conditionProfile) {
            return conditionProfile.profile(cond) ? trueBranch : elseBranch;
        }
    }

    /**
     * An i64 operand may be a long or a pointer, so the operands stay generic.
     */
    @GenerateAOT
    public abstract static class LLVMI64SelectNode extends LLVMSelectNode {

        /**
         * Returns the chosen operand object as it is, so a long stays a long and a pointer stays a
         * pointer.
         */
        @Specialization
        protected Object doOp(boolean cond, Object trueBranch, Object elseBranch,
                        @Cached CountingConditionProfile conditionProfile) {
            return conditionProfile.profile(cond) ? trueBranch : elseBranch;
        }
    }

    @GenerateAOT
    public abstract static class LLVMFloatSelectNode extends LLVMSelectNode {

        /**
         * float and double operands each keep their own width, and no conversion happens between
         * them.
         */
        @Specialization
        protected float doOp(boolean cond, float trueBranch, float elseBranch,
                        @Cached CountingConditionProfile conditionProfile) {
            return conditionProfile.profile(cond) ? trueBranch : elseBranch;
        }
    }

    @GenerateAOT
    public abstract static class LLVMDoubleSelectNode extends LLVMSelectNode {

        @Specialization
        protected double doOp(boolean cond, double trueBranch, double elseBranch,
                        @Cached CountingConditionProfile conditionProfile) {
            return conditionProfile.profile(cond) ? trueBranch : elseBranch;
        }
    }

    @GenerateAOT
    public abstract static class LLVM80BitFloatSelectNode extends LLVMSelectNode {

        /**
         * 80-bit floats are objects, so the chosen operand is returned by reference rather than
         * copied.
         */
        @Specialization
        protected LLVM80BitFloat doOp(boolean cond, LLVM80BitFloat trueBranch, LLVM80BitFloat elseBranch,
                        @Cached CountingConditionProfile conditionProfile) {
            return conditionProfile.profile(cond) ? trueBranch : elseBranch;
        }
    }

    @GenerateAOT
    public abstract static class LLVM128BitFloatSelectNode extends LLVMSelectNode {

        /**
         * The same applies to 128-bit floats: the selected object itself is returned.
         */
        @Specialization
        protected LLVM128BitFloat doOp(boolean cond, LLVM128BitFloat trueBranch, LLVM128BitFloat elseBranch,
                        @Cached CountingConditionProfile conditionProfile) {
            return conditionProfile.profile(cond) ? trueBranch : elseBranch;
        }
    }

    @GenerateAOT
    public abstract static class LLVMGenericSelectNode extends LLVMSelectNode {

        /**
         * Serves operand types that have no dedicated subclass; the chosen object is returned
         * unchanged and its type is not checked.
         */
        @Specialization
        protected Object doOp(boolean cond, Object trueBranch, Object elseBranch,
                        @Cached CountingConditionProfile conditionProfile) {
            return conditionProfile.profile(cond) ? trueBranch : elseBranch;
        }
    }
}

/*
 * Each nested node evaluates one child expression and converts its result to a single LLVM
 * primitive type. For a receiver that LLVMAsForeignLibrary reports as foreign, the node unwraps it
 * with asForeign and calls the matching InteropLibrary as-method. If interop refuses,
 * cannotConvert records the branch and builds an error naming the target type. AsI8 is the only
 * node that also passes a plain byte through unchanged.
 */
package com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Fallback;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.CachedLibrary;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.llvm.runtime.except.LLVMPolyglotException;
import com.oracle.truffle.llvm.runtime.library.internal.LLVMAsForeignLibrary;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMExpressionNode;

/**
 * Converts a polyglot value to an LLVM primitive, one nested node per target type. A foreign value
 * is unwrapped and converted through interop; the polyglot error is raised when it does not fit
 * the type, and for any value that is not a polyglot value.
 */
@NodeChild(type = LLVMExpressionNode.class)
@GenerateAOT
public abstract class LLVMPolyglotAsPrimitive extends LLVMExpressionNode {

    /**
     * Declared once here and inherited by every node, so the message is the same whatever the
     * target type; it always throws, so its boolean return never yields a value.
     */
    @Fallback
    public boolean onFallback(Object receiver) {
        throw new LLVMPolyglotException("Not a polyglot value: %s", receiver);
    }

    /**
     * Returns the exception rather than throwing it, so each catch block ends in a visible throw;
     * entering the profile first marks the slow path as reached.
     */
    LLVMPolyglotException cannotConvert(BranchProfile exception, String type) {
        exception.enter();
        return new LLVMPolyglotException("Polyglot value cannot be converted to %s.", type);
    }

    public abstract static class AsBoolean extends LLVMPolyglotAsPrimitive {

        /**
         * Caches up to three receiver-specific foreign libraries, and separately up to three
         * interop libraries for the unwrapped values.
         */
        @Specialization(guards = "foreigns.isForeign(receiver)", limit = "3")
        @GenerateAOT.Exclude
        protected boolean asBoolean(Object receiver,
                        @CachedLibrary("receiver") LLVMAsForeignLibrary foreigns,
                        @CachedLibrary(limit = "3") InteropLibrary interop,
                        @Cached BranchProfile exception) {
            try {
                // Only a foreign boolean passes; a number or string, even 0 or "true", makes
                // interop throw, and that becomes the conversion error.
                return interop.asBoolean(foreigns.asForeign(receiver));
            } catch (UnsupportedMessageException e) {
                throw cannotConvert(exception, "boolean");
            }
        }
    }

    public abstract static class AsI8 extends LLVMPolyglotAsPrimitive {

        @Specialization
        protected byte asI8(byte value) {
            // A byte result is returned as is; no other target type has a plain-primitive path.
            return value;
        }

        @Specialization(guards = "foreigns.isForeign(receiver)", limit = "3")
        @GenerateAOT.Exclude
        protected byte asI8(Object receiver,
                        @CachedLibrary("receiver") LLVMAsForeignLibrary foreigns,
                        @CachedLibrary(limit = "3") InteropLibrary interop,
                        @Cached BranchProfile exception) {
            try {
                // asByte fails for values outside -128..127, so a foreign 200 raises the error
                // instead of being truncated.
                return interop.asByte(foreigns.asForeign(receiver));
            } catch (UnsupportedMessageException e) {
                throw cannotConvert(exception, "i8");
            }
        }
    }

    public abstract static class AsI16 extends LLVMPolyglotAsPrimitive {

        @Specialization(guards = "foreigns.isForeign(receiver)", limit = "3")
        @GenerateAOT.Exclude
        protected short asI16(Object receiver,
                        @CachedLibrary("receiver") LLVMAsForeignLibrary foreigns,
                        @CachedLibrary(limit = "3") InteropLibrary interop,
                        @Cached BranchProfile exception) {
            try {
                // asShort accepts only values in -32768..32767; a foreign 40000 is reported as not
                // convertible to i16.
                return interop.asShort(foreigns.asForeign(receiver));
            } catch (UnsupportedMessageException e) {
                throw cannotConvert(exception, "i16");
            }
        }
    }

    public abstract static class AsI32 extends LLVMPolyglotAsPrimitive {

        @Specialization(guards = "foreigns.isForeign(receiver)", limit = "3")
        @GenerateAOT.Exclude
        protected int asI32(Object receiver,
                        @CachedLibrary("receiver") LLVMAsForeignLibrary foreigns,
                        @CachedLibrary(limit = "3") InteropLibrary interop,
                        @Cached BranchProfile exception) {
            try {
                // A foreign long of 2^31 fails here instead of wrapping to a negative int.
                return interop.asInt(foreigns.asForeign(receiver));
            } catch (UnsupportedMessageException e) {
                throw cannotConvert(exception, "i32");
            }
        }
    }

    public abstract static class AsI64 extends LLVMPolyglotAsPrimitive {

        @Specialization(guards = "foreigns.isForeign(receiver)", limit = "3")
        @GenerateAOT.Exclude
        protected long asI64(Object receiver,
                        @CachedLibrary("receiver") LLVMAsForeignLibrary foreigns,
                        @CachedLibrary(limit = "3") InteropLibrary interop,
                        @Cached BranchProfile exception) {
            try {
                // An integral value that fits in 64 bits converts, and a double such as 2.0 counts
                // as integral; 1.5 does not convert.
                return interop.asLong(foreigns.asForeign(receiver));
            } catch (UnsupportedMessageException e) {
                throw cannotConvert(exception, "i64");
            }
        }
    }

    public abstract static class AsFloat extends LLVMPolyglotAsPrimitive {

        @Specialization(guards = "foreigns.isForeign(receiver)", limit = "3")
        @GenerateAOT.Exclude
        protected float asFloat(Object receiver,
                        @CachedLibrary("receiver") LLVMAsForeignLibrary foreigns,
                        @CachedLibrary(limit = "3") InteropLibrary interop,
                        @Cached BranchProfile exception) {
            try {
                // asFloat needs an exact float value, so a double such as 0.1 is rejected, not
                // rounded.
                return interop.asFloat(foreigns.asForeign(receiver));
            } catch (UnsupportedMessageException e) {
                throw cannotConvert(exception, "float");
            }
        }
    }

    public abstract static class AsDouble extends LLVMPolyglotAsPrimitive {

        @Specialization(guards = "foreigns.isForeign(receiver)", limit = "3")
        @GenerateAOT.Exclude
        protected double asDouble(Object receiver,
                        @CachedLibrary("receiver") LLVMAsForeignLibrary foreigns,
                        @CachedLibrary(limit = "3") InteropLibrary interop,
                        @Cached BranchProfile exception) {
            try {
                // An int or long converts only if a double can hold it exactly; for example, 2^53
                // + 1 is rejected.
                return interop.asDouble(foreigns.asForeign(receiver));
            } catch (UnsupportedMessageException e) {
                throw cannotConvert(exception, "double");
            }
        }
    }
}

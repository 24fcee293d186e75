/*
 * Evaluates a receiver and a key through two child expressions, then removes the named member or
 * indexed element from the foreign object behind the receiver. The receiver must be a managed
 * pointer. LLVMAsForeignNode unwraps it, then InteropLibrary performs the removal. An absent key
 * returns false, and an object that does not support removal throws LLVMPolyglotException. A
 * receiver of any other kind goes to the fallback, which throws as well.
 */
package com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Fallback;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.interop.InteropLibrary;
import com.oracle.truffle.api.interop.InvalidArrayIndexException;
import com.oracle.truffle.api.interop.UnknownIdentifierException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.library.CachedLibrary;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.llvm.runtime.except.LLVMPolyglotException;
import com.oracle.truffle.llvm.runtime.interop.LLVMAsForeignNode;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMExpressionNode;
import com.oracle.truffle.llvm.runtime.pointer.LLVMManagedPointer;

/**
 * Removes a member or an array element from a foreign object. The result says whether there was
 * one to remove; a receiver that does not allow the removal raises the polyglot error.
 */
@NodeChild(value = "receiver", type = LLVMExpressionNode.class)
@NodeChild(value = "key", type = LLVMExpressionNode.class)
@GenerateAOT
public abstract class LLVMPolyglotRemove extends LLVMExpressionNode {

    public abstract static class LLVMPolyglotRemoveMember extends LLVMPolyglotRemove {

        /**
         * The key is the member's name, as a C string or a string value.
         */
        @Specialization
        @GenerateAOT.Exclude
        protected boolean doRemove(LLVMManagedPointer receiver, Object key,
                        @Cached LLVMAsForeignNode asForeignNode,
                        @Cached LLVMReadStringNode readStr,
                        @CachedLibrary(limit = "3") InteropLibrary interop,
                        @Cached BranchProfile notFound,
                        @Cached BranchProfile exception) {
            Object foreign = asForeignNode.execute(receiver);
            // The name is read once and used both for the removal and in the error message.
            String name = readStr.executeWithTarget(key);
            try {
                interop.removeMember(foreign, name);
                // True is returned only when removeMember returns normally.
                return true;
            } catch (UnknownIdentifierException e) {
                notFound.enter();
                return false;
            } catch (UnsupportedMessageException e) {
                exception.enter();
                throw new LLVMPolyglotException("Cannot remove member '%s' from polyglot value.", name);
            }
        }

        /**
         * The key is never examined here; the message names only the receiver.
         */
        @Fallback
        protected boolean error(Object receiver, @SuppressWarnings("unused") Object key) {
            throw new LLVMPolyglotException("Invalid argument to polyglot builtin: %s", receiver);
        }
    }

    public abstract static class LLVMPolyglotRemoveArrayElement extends LLVMPolyglotRemove {

        @Specialization
        @GenerateAOT.Exclude
        protected boolean doRemove(LLVMManagedPointer receiver, int key,
                        @Cached LLVMAsForeignNode asForeignNode,
                        @CachedLibrary(limit = "3") InteropLibrary interop,
                        @Cached BranchProfile notFound,
                        @Cached BranchProfile exception) {
            Object foreign = asForeignNode.execute(receiver);
            try {
                // The int key widens to the long index that removeArrayElement takes, so a
                // negative key reaches the library as a negative index.
                interop.removeArrayElement(foreign, key);
                return true;
            } catch (InvalidArrayIndexException e) {
                notFound.enter();
                return false;
            } catch (UnsupportedMessageException e) {
                exception.enter();
                throw new LLVMPolyglotException("Cannot remove array element %d from polyglot value.", key);
            }
        }

        /**
         * Both values appear in the message, since either one may be why doRemove did not match.
         */
        @Fallback
        protected boolean fallback(Object receiver, Object key) {
            throw new LLVMPolyglotException("Invalid arguments to polyglot builtin: %s, %s", receiver, key);
        }
    }
}

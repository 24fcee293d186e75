/*
 * Describes memory layouts for interop. Every type has a name and a byte size, and each subclass
 * adds what an access needs: a value's kind, an array's element type and length, a buffer's
 * writability, or a struct's members, methods and base class. Structs form chains through their
 * superclass, and member and method lookups walk that chain from the most derived class outward.
 */
package com.oracle.truffle.llvm.runtime.interop.access;

import com.oracle.truffle.llvm.runtime.LLVMFunctionDescriptor;

/**
 * What a typed pointer points to, as far as interop needs it: a primitive value, an array with its
 * elements, or a struct (or C++ class) with its named members, methods and base class.
 */
public abstract class LLVMInteropType {

    private final String name;
    private final long size;

    LLVMInteropType(String name, long size) {
        this.name = name;
        this.size = size;
    }

    /**
     * The C name of the type, e.g. {@code int}, {@code time_t} or {@code tm} for {@code struct tm}.
     */
    public String getName() {
        return name;
    }

    /**
     * The size of one value of this type in bytes.
     */
    public long getSize() {
        return size;
    }

    /**
     * Byte size of each kind: I1 takes a whole byte, and POINTER takes 8 bytes.
     */
    public enum ValueKind {
        I1(1),
        I8(1),
        I16(2),
        I32(4),
        I64(8),
        FLOAT(4),
        DOUBLE(8),
        POINTER(8);

        private final int size;

        ValueKind(int size) {
            this.size = size;
        }
    }

    /**
     * A primitive value, read and written as its kind.
     */
    public static final class Value extends LLVMInteropType {

        private final ValueKind kind;

        public Value(String name, ValueKind kind) {
            // The size comes from the kind, so a Value named int of kind I32 has size 4.
            super(name, kind.size);
            this.kind = kind;
        }

        public ValueKind getKind() {
            return kind;
        }
    }

    /**
     * A fixed number of elements of one type, laid out one after the other.
     */
    public static final class Array extends LLVMInteropType {

        private final LLVMInteropType elementType;
        private final long length;

        public Array(LLVMInteropType elementType, long length) {
            // Name and size come from the element: 3 elements of a 4-byte int give the name int[3]
            // and size 12.
            super(elementType.getName() + "[" + length + "]", elementType.getSize() * length);
            this.elementType = elementType;
            this.length = length;
        }

        public LLVMInteropType getElementType() {
            return elementType;
        }

        public long getLength() {
            return length;
        }
    }

    /**
     * Bytes that interop sees as a buffer of {@link #getSize()} bytes, starting at the pointer.
     * Only a writable buffer takes writes.
     */
    public static final class Buffer extends LLVMInteropType {

        private final boolean writable;

        public Buffer(long size, boolean writable) {
            // Every buffer has the name buffer, so only size and writability tell buffers apart.
            super("buffer", size);
            this.writable = writable;
        }

        public boolean isWritable() {
            return writable;
        }
    }

    /**
     * A struct or C++ class. A base class, if any, lies at offset 0 of the object.
     */
    public static final class Struct extends LLVMInteropType {

        /**
         * Final and set before this struct exists, so a chain cannot loop back on itself and the
         * walks below always end at null.
         */
        private final Struct superclass;
        private final Member[] members;
        private final Method[] methods;

        public Struct(String name, long size, Struct superclass, Member[] members, Method[] methods) {
            super(name, size);
            this.superclass = superclass;
            this.members = members;
            this.methods = methods;
        }

        public Struct(String name, long size, Member... members) {
            // Uses an empty method array, not null, because findMethod iterates the methods of
            // every class in the chain.
            this(name, size, null, members, new Method[0]);
        }

        public Struct getSuperclass() {
            return superclass;
        }

        public Member[] getMembers() {
            return members;
        }

        /**
         * The class in this class's chain (itself, then its base classes) that declares the
         * member, or null.
         */
        public Struct findDeclaringClass(String memberName) {
            // The most derived class is checked first, so a member redeclared in a subclass hides
            // the base one. With B extending A and both declaring x, the result is B.
            for (Struct c = this; c != null; c = c.superclass) {
                if (c.findMember(memberName) != null) {
                    return c;
                }
            }
            return null;
        }

        /**
         * The member of this struct itself (not of a base class) with the given name, or null.
         */
        public Member findMember(String memberName) {
            // A linear search in declaration order, so with duplicate names the first one wins. A
            // member whose name is null makes equals throw NullPointerException.
            for (Member member : members) {
                if (member.name.equals(memberName)) {
                    return member;
                }
            }
            return null;
        }

        /**
         * The method with the given name, of this class or of a base class, or null.
         */
        public Method findMethod(String methodName) {
            // Uses the same order as findDeclaringClass, so an override in a subclass is found
            // before the base method. Within one class, the first method with the name wins.
            for (Struct c = this; c != null; c = c.superclass) {
                for (Method method : c.methods) {
                    if (method.name.equals(methodName)) {
                        return method;
                    }
                }
            }
            return null;
        }
    }

    public static final class Member {

        private final String name;
        private final long offset;
        private final LLVMInteropType type;

        public Member(String name, long offset, LLVMInteropType type) {
            this.name = name;
            this.offset = offset;
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public long getOffset() {
            return offset;
        }

        public LLVMInteropType getType() {
            return type;
        }
    }

    /**
     * A member function; it takes the object ({@code this}) as its first argument.
     */
    public static final class Method {

        private final String name;
        private final LLVMFunctionDescriptor function;

        public Method(String name, LLVMFunctionDescriptor function) {
            this.name = name;
            this.function = function;
        }

        /**
         * The descriptor's parameter count includes the this argument that LLVMInteropInvokeNode
         * puts first.
         */
        public LLVMFunctionDescriptor getFunction() {
            return function;
        }
    }
}

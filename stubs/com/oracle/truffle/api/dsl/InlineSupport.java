// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.dsl;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;

public final class InlineSupport {

    private InlineSupport() {
    }

    /**
     * Marks a field that is read and written through a {@link ReferenceField}.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface UnsafeAccessedField {
    }

    /**
     * Atomic access to a reference field of a node, found by name in the class of the lookup.
     */
    public static final class ReferenceField<T> {

        private final VarHandle handle;

        private ReferenceField(VarHandle handle) {
            this.handle = handle;
        }

        public static <T> ReferenceField<T> create(MethodHandles.Lookup lookup, String field, Class<T> type) {
            try {
                return new ReferenceField<>(lookup.findVarHandle(lookup.lookupClass(), field, type));
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }

        @SuppressWarnings("unchecked")
        public T getVolatile(Object node) {
            return (T) handle.getVolatile(node);
        }

        public boolean compareAndSet(Object node, T expect, T update) {
            return handle.compareAndSet(node, expect, update);
        }
    }
}

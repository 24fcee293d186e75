// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.library;

import com.oracle.truffle.api.nodes.Node;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The implementation of one library for the receivers of one class, made by the class that
 * declares the exported messages. Its {@code <SimpleName>Gen} registers it when initialized.
 */
public abstract class LibraryExport<T extends Library> {

    private static final Map<Class<?>, List<LibraryExport<?>>> EXPORTS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Boolean> INITIALIZED = new ConcurrentHashMap<>();

    private final Class<? extends T> library;
    private final Class<?> receiverClass;

    /**
     * The defaultExport, aot and aotPriority arguments are dropped, unlike Truffle, which keeps
     * them for lookup and AOT preparation.
     */
    protected LibraryExport(Class<? extends T> library, Class<?> receiverClass, boolean defaultExport, boolean aot, int aotPriority) {
        this.library = library;
        this.receiverClass = receiverClass;
    }

    protected abstract T createUncached(Object receiver);

    protected abstract T createCached(Object receiver);

    /**
     * Records the exports made by a declaring class.
     */
    public static void register(Class<?> declaringClass, LibraryExport<?>... exports) {
        EXPORTS.computeIfAbsent(declaringClass, c -> new CopyOnWriteArrayList<>()).addAll(List.of(exports));
    }

    /**
     * A cached library must be adopted (have a parent) before it is used.
     */
    protected static boolean assertAdopted(Node node) {
        return node.getParent() != null;
    }

    /**
     * The export of a library for a receiver made by a declaring class, or null. The declaring
     * class's {@code <SimpleName>Gen} is initialized first, which registers its exports.
     */
    @SuppressWarnings("unchecked")
    static <T extends Library> LibraryExport<T> find(Class<T> library, Class<?> declaringClass, Object receiver) {
        ensureRegistered(declaringClass);
        for (LibraryExport<?> export : EXPORTS.getOrDefault(declaringClass, List.of())) {
            if (export.library == library && export.receiverClass.isInstance(receiver)) {
                return (LibraryExport<T>) export;
            }
        }
        return null;
    }

    private static void ensureRegistered(Class<?> declaringClass) {
        ClassLoader loader = declaringClass.getClassLoader();
        if (loader == null || INITIALIZED.containsKey(declaringClass)) {
            return;
        }
        try {
            Class.forName(declaringClass.getPackageName() + "." + declaringClass.getSimpleName() + "Gen", true, loader);
        } catch (ClassNotFoundException e) {
            // the class exports nothing
        }
        INITIALIZED.put(declaringClass, true);
    }
}

// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.library;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Gives the instances of one library. For a receiver the export is found in this order: if the
 * receiver exports {@link DynamicDispatchLibrary}, the exports of the class that its
 * {@code dispatch} returns; else the exports of the receiver's class or a superclass; else the
 * library's default export; else the library's own default message bodies. Each library has a
 * factory {@code <Library>Gen}, which registers itself when initialized.
 */
public abstract class LibraryFactory<T extends Library> {

    private static final Map<Class<?>, LibraryFactory<?>> FACTORIES = new ConcurrentHashMap<>();

    private final Class<T> libraryClass;
    private final Class<?> defaultExport;
    private T uncachedDispatch;

    /**
     * @param defaultExport the class that declares the library's default export, or null
     */
    protected LibraryFactory(Class<T> libraryClass, Class<?> defaultExport) {
        this.libraryClass = libraryClass;
        this.defaultExport = defaultExport;
    }

    /**
     * A library that finds the export for each receiver it is given.
     */
    protected abstract T createDispatchImpl(boolean adoptable);

    /**
     * A library with the default message bodies, for receivers without an export; null if the
     * library has none.
     */
    protected T createDefault() {
        return null;
    }

    protected static void register(LibraryFactory<?> factory) {
        FACTORIES.put(factory.libraryClass, factory);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Library> LibraryFactory<T> resolve(Class<T> library) {
        LibraryFactory<?> factory = FACTORIES.get(library);
        if (factory == null) {
            try {
                Class.forName(library.getName() + "Gen", true, library.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException("no factory for library " + library.getName(), e);
            }
            factory = FACTORIES.get(library);
        }
        return (LibraryFactory<T>) factory;
    }

    public final T create(Object receiver) {
        LibraryExport<T> export = lookup(receiver);
        return export != null ? export.createCached(receiver) : getDefault(receiver);
    }

    public final T getUncached(Object receiver) {
        LibraryExport<T> export = lookup(receiver);
        return export != null ? export.createUncached(receiver) : getDefault(receiver);
    }

    public final T createDispatched(int limit) {
        // The limit is ignored, and every receiver is looked up anew, unlike Truffle, which caches
        // up to limit exports before going megamorphic.
        return createDispatchImpl(true);
    }

    public final T getUncached() {
        if (uncachedDispatch == null) {
            uncachedDispatch = createDispatchImpl(false);
        }
        return uncachedDispatch;
    }

    /**
     * True if no export answers for the receiver, so the default message bodies do.
     */
    protected final boolean usesDefault(Object receiver) {
        return lookup(receiver) == null;
    }

    private T getDefault(Object receiver) {
        T library = createDefault();
        if (library == null) {
            throw new IllegalArgumentException(libraryClass.getSimpleName() + " is not exported for " + receiver);
        }
        return library;
    }

    private LibraryExport<T> lookup(Object receiver) {
        LibraryExport<T> export = null;
        Class<?> target = libraryClass == DynamicDispatchLibrary.class ? null : resolve(DynamicDispatchLibrary.class).getUncached(receiver).dispatch(receiver);
        if (target != null) {
            export = LibraryExport.find(libraryClass, target, receiver);
        } else {
            for (Class<?> c = receiver.getClass(); c != null && export == null; c = c.getSuperclass()) {
                export = LibraryExport.find(libraryClass, c, receiver);
            }
        }
        if (export == null && defaultExport != null) {
            export = LibraryExport.find(libraryClass, defaultExport, receiver);
        }
        return export;
    }
}

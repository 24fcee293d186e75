// Stand-in for the Truffle framework: only what this project uses.
package com.oracle.truffle.api.nodes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A node of an executable tree. Children are adopted when inserted: their parent is set, and the
 * lock of the tree's root guards specialization.
 */
public abstract class Node implements NodeInterface {

    private static final ReentrantLock GLOBAL_LOCK = new ReentrantLock();

    private Node parent;

    protected Node() {
    }

    public final Node getParent() {
        return parent;
    }

    public final RootNode getRootNode() {
        Node node = this;
        while (node.parent != null) {
            node = node.parent;
        }
        return node instanceof RootNode ? (RootNode) node : null;
    }

    public final <T extends Node> T insert(T newChild) {
        if (newChild != null) {
            ((Node) newChild).adoptFrom(this);
        }
        return newChild;
    }

    public final void adoptChildren() {
        for (Class<?> c = getClass(); c != Node.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || !field.isAnnotationPresent(Child.class)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(this);
                    if (value instanceof Node) {
                        insert((Node) value);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private void adoptFrom(Node newParent) {
        if (!isAdoptable() || parent == newParent) {
            return;
        }
        parent = newParent;
        adoptChildren();
    }

    public boolean isAdoptable() {
        return true;
    }

    public NodeCost getCost() {
        // The cost in NodeInfo is ignored here, unlike Truffle, which reads it from that
        // annotation.
        return NodeCost.MONOMORPHIC;
    }

    public final Lock getLock() {
        RootNode root = getRootNode();
        return root != null ? root.lock : GLOBAL_LOCK;
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD})
    public @interface Child {
    }
}

/*
 * Base type for slots; subclasses implement allocateLocked, returning a boolean.
 */
package flow.internal;

public abstract class Slot<F> {
    public abstract boolean allocateLocked(t9.b_2 flow);
}

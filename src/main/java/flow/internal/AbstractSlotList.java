/*
 * Holds a public array of Slot subtypes and two public int counters.
 */
package flow.internal;

public abstract class AbstractSlotList<S extends Slot<?>> {
    public S[] slots;
    public int nextIndex;
    public int numSlots;
}

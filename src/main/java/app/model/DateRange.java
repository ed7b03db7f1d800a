/*
 * Exposes a span through two long values, its start and its end.
 */
package app.model;

public interface DateRange {
    long getStartMillis();
    long getEndMillis();
}

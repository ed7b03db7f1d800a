package app.calendar;

/**
 * Static holder for one e6.b_2. It is null until something assigns it.
 */
public final class AppHolder {
    public static e6.b_2 instance;
}

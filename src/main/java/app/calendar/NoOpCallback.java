package app.calendar;

/**
 * Implements i6.a_2 with an empty a, so every state passed in is dropped.
 */
public final class NoOpCallback implements i6.a_2 {
    @Override
    public final void a(g6.b_2 state) {
    }
}

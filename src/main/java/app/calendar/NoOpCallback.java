package app.calendar;

/**
 * Implements InstallStateUpdatedListener with an empty body, so every state passed in is dropped.
 */
public final class NoOpCallback implements com.google.android.play.core.install.InstallStateUpdatedListener {
    @Override
    public final void onStateUpdate(com.google.android.play.core.install.InstallState state) {
    }
}

package app.calendar;

/**
 * Static holder for one AppUpdateManager. It is null until something assigns it.
 */
public final class AppHolder {
    public static com.google.android.play.core.appupdate.AppUpdateManager appUpdateManager;
}

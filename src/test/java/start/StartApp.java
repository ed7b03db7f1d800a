/*
 * Runs as a single Robolectric test. It starts the activity named by the package's launch intent,
 * then waits for the next activity that one starts. It opens that activity if one comes, lays out
 * its decor view at 1080x1920 pixels and draws it into a bitmap. The PNG goes to the path in the
 * "screen" system property, or target/screen.png by default. printText then walks the visible view
 * tree depth first.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command: Robolectric plays Android's part. It starts the launcher activity that the manifest
 * names, lets it hand over to the next screen, saves that screen as a PNG and prints its visible text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = open(launch);
        System.out.println("started " + screen.getClass().getName());
        // the splash hands over when its animation ends; Lottie loads the animation on a thread of its own
        Intent next = null;
        // Up to 50 rounds, about five seconds of real time in all. The real sleep gives the
        // animation thread time to work, and each idleFor moves the main looper's clock on 200 ms
        // so timed callbacks run. The loop ends once an activity has been started.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            next = shadowOf(app).getNextStartedActivity();
        }
        // If nothing was started in time, the first screen is the one saved and printed.
        if (next != null) {
            screen = open(next);
            System.out.println("then " + screen.getClass().getName());
        }
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = System.getProperty("screen", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to " + file + "; its text:");
        printText(root);
    }

    private static Activity open(Intent intent) throws Exception {
        // The intent must name a component. A class that is not an Activity fails in asSubclass.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling runs work the activity posted during setup, before it is drawn or polled.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void printText(View view) {
        // isShown is false when this view or any ancestor is not visible, so the whole hidden
        // subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        // Subclasses of TextView such as buttons are printed too, while empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

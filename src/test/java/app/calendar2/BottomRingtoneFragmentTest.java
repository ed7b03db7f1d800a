package app.calendar2;

import static org.junit.Assert.assertEquals;
import com.elveBex.todolist.Screens;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elveBex.todolist.R;
import com.elveBex.todolist.database.AppDatabase;
import com.elveBex.todolist.view.MainActivity;
import com.elveBex.todolist.workmanager.TestWork;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.LocalDateTime;
import java.util.function.BooleanSupplier;

import app.category.dao.JobRepositoryImpl;
import todolist.model.Job;

/** The ringtone chooser, opened from the bell of a task row on the Home tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BottomRingtoneFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private TestWork work;
    private JobRepositoryImpl jobs;
    private MainActivity activity;

    @Before
    public void open() {
        // Each test gets its own TestWork, and close() closes it after the test.
        work = new TestWork(app);
        jobs = new JobRepositoryImpl(AppDatabase.companion.getDatabase(app).jobDao());
        Robolectric.buildContentProvider(Media.class).create("media");
        // broken is static, so it must be reset here; otherwise the failing-provider test would
        // leave later tests with a provider that only throws.
        Media.broken = false;
    }

    @After
    public void close() throws Exception {
        work.close();
    }

    @Test
    public void grantedAudioListsTheRingtonesAndTheChosenOneIsStoredWithItsName() {
        // The task is due two days ahead, so it lands in the future list, which is where
        // openChooser looks for the first row.
        int id = TestWork.store(jobs, "Call", LocalDateTime.now().plusDays(2), "null");
        // Gives every data source an empty MediaInfo, so the shadow player can prepare and play
        // the preview rather than fail on an unknown source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        BottomRingtoneFragment chooser = openChooser(true);
        RadioGroup list = chooser.requireView().findViewById(R.id.radio_group_ringtone);
        // Both rows come from the internal query (Bell id 7, Chime id 8), and the external query
        // adds none, so the list settles at exactly two.
        idleUntil(() -> list.getChildCount() == 2);
        assertEquals("Bell", ((TextView) list.getChildAt(0)).getText().toString());

        // Tapping Chime starts a preview whose data source is the internal audio URI built from
        // that row's id, 8.
        list.getChildAt(1).performClick();
        assertTrue(chooser.getPreview().isPlaying());
        assertEquals(DataSource.toDataSource(app, Uri.parse("content://media/internal/audio/media/8")), shadowOf(chooser.getPreview()).getDataSource());
        chooser.requireView().findViewById(R.id.btn_selected_ringtone).performClick();
        // The save happens asynchronously, so the database is polled until the chosen name
        // appears.
        idleUntil(() -> "Chime".equals(jobs.getAllJobs().get(0).nameRing));

        Job stored = jobs.getAllJobs().get(0);
        assertEquals(id, stored.jobId);
        assertEquals("content://media/internal/audio/media/8", stored.ringtone);
        assertEquals("Chime", stored.nameRing);
    }

    @Test
    public void deniedAudioListsNothingAndSaysSo() {
        TestWork.store(jobs, "Call", LocalDateTime.now().plusDays(2), "null");
        BottomRingtoneFragment chooser = openChooser(false);
        // With audio refused, the only sign is a toast, so the test waits for one.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(app.getString(R.string.cant_access_storage), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RadioGroup) chooser.requireView().findViewById(R.id.radio_group_ringtone)).getChildCount());
    }

    @Test
    public void unreadableRingtonesAreReportedOnTheScreen() {
        // With broken set, every query throws IllegalStateException("no media"), and the expected
        // toast text carries that message.
        Media.broken = true;
        TestWork.store(jobs, "Call", LocalDateTime.now().plusDays(2), "null");
        openChooser(true);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Error loading sounds: no media", ShadowToast.getTextOfLatestToast());
        // The failure is reported by one toast only.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /** Taps the bell of the task's row and answers the chooser's request for audio. */
    private BottomRingtoneFragment openChooser(boolean allow) {
        activity = work.openHome(false).get();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        View root = activity.getWindow().getDecorView();
        // RecyclerView creates no view holders until it has been measured and laid out, so without
        // this findViewHolderForAdapterPosition(0) would return null.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        home.recyclerJobFuture.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_ringtone).performClick();
        // Lets the fragment transaction started by the bell tap commit, so findFragmentByTag can
        // find the chooser.
        idle();
        BottomRingtoneFragment chooser = (BottomRingtoneFragment) home.getChildFragmentManager().findFragmentByTag("BottomRingtoneFragment");
        // The permission answer comes only after the chooser is attached, so the result has a
        // request to match.
        TestWork.answer(activity, Manifest.permission.READ_MEDIA_AUDIO, allow);
        return chooser;
    }

    /** The device's ringtones: two in the internal store, none outside it. */
    public static class Media extends Screens.QueryOnlyProvider {
        static boolean broken;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (broken) {
                throw new IllegalStateException("no media");
            }
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only paths containing "internal" get rows, so external queries return an empty
            // cursor.
            if (uri.getPath().contains("internal")) {
                cursor.addRow(new Object[]{7L, "Bell", "Bell", "bell"});
                cursor.addRow(new Object[]{8L, "Chime", "Chime", "chime"});
            }
            return cursor;
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleUntil(BooleanSupplier done) {
        // Each round sleeps 20 ms to let background threads progress, then runs what they posted
        // to the main looper. After 200 rounds (about 4 s) it gives up without failing, and the
        // following assertion reports the failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }
}

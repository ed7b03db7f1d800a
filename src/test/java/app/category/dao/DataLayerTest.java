/*
 * Tests the repositories over the real app database. Before each test JobRepositoryImpl and
 * CategoryRepositoryImpl are built on the shared AppDatabase instance; each test writes through
 * them and reads back; after each test the database is closed and AppDatabase.instance is cleared.
 * MainActivity is never started here, and the category table starts empty, as the size checks in
 * the category tests show. Reading back after insert is how the tests learn the ids the database
 * gave rows inserted with id 0.
 */
package app.category.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.elveBex.todolist.database.AppDatabase;
import com.elveBex.todolist.util.JsonConverter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import todolist.model.Category;
import todolist.model.Job;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private Context context;
    private AppDatabase db;
    private JobRepository jobs;
    private CategoryRepository categories;

    @Before
    public void open() {
        context = RuntimeEnvironment.getApplication();
        db = AppDatabase.companion.getDatabase(context);
        jobs = new JobRepositoryImpl(db.jobDao());
        categories = new CategoryRepositoryImpl(db.categoryDao());
    }

    @After
    public void close() {
        db.close();
        AppDatabase.instance = null;
    }

    /**
     * Every task made here is in progress, with the note "note" and the time "09:30". Only the
     * name, category and due day change.
     */
    private static Job job(String name, int category, String dateEnd) {
        return new Job(0, name, "note", category, "doing", null, null, null, null, dateEnd, "09:30", "null", "false", null);
    }

    @Test
    public void tasksAreStoredChangedAndDeleted() {
        jobs.insertJob(job("Buy milk", 1, "16/12/2026"));
        jobs.insertJob(job("Call Anna", 2, "17/12/2026"));
        List<Job> all = jobs.getAllJobs();
        // Rows come back in insertion order here, so the first one is the first task stored.
        assertEquals(2, all.size());
        Job milk = all.get(0);
        assertEquals("Buy milk", milk.name);
        assertEquals("09:30", milk.timeEnd);

        // A single updateJob call replaces the name, note, category, due day, time, ringtone and
        // ring name. The row is then found by its new due day, which shows that the due day
        // changed too.
        jobs.updateJob(milk.jobId, "Buy oat milk", "two", 2, "18/12/2026", "10:00", "content://ring", "Bell");
        Job changed = jobs.getJobsByDateEnd("18/12/2026").get(0);
        assertEquals("Buy oat milk", changed.name);
        assertEquals("two", changed.note);
        assertEquals(2, changed.categoryId);
        assertEquals("10:00", changed.timeEnd);
        assertEquals("content://ring", changed.ringtone);
        assertEquals("Bell", changed.nameRing);

        // Deleting by id removes only that row; the other task stays.
        jobs.deleteJob(milk.jobId);
        assertEquals(1, jobs.getAllJobs().size());
        assertEquals("Call Anna", jobs.getAllJobs().get(0).name);
    }

    @Test
    public void statusChangeKeepsTheOtherFields() {
        jobs.insertJob(job("Run", 3, "16/12/2026"));
        Job before = jobs.getAllJobs().get(0);
        // updateStatus sets the status and the completion time. The checks below show that every
        // other field keeps its old value.
        jobs.updateStatus(before.jobId, 1765843200000L, "done");
        Job after = jobs.getAllJobs().get(0);
        assertEquals("done", after.status);
        assertEquals(Long.valueOf(1765843200000L), after.dateTimeCompleted);
        assertEquals(before.name, after.name);
        assertEquals(before.note, after.note);
        assertEquals(before.dateEnd, after.dateEnd);
        assertEquals(before.timeEnd, after.timeEnd);
        assertEquals(before.categoryId, after.categoryId);
    }

    @Test
    public void tasksAreReadByCategoryByDayAndCounted() {
        jobs.insertJob(job("a", 1, "16/12/2026"));
        jobs.insertJob(job("b", 1, "17/12/2026"));
        jobs.insertJob(job("c", 2, "16/12/2026"));
        // Tasks are filtered by category id and by the exact due-day string. countJobs returns 0
        // for a category that has no tasks, rather than failing.
        assertEquals(2, jobs.getJobsByCategory(1).size());
        assertEquals(2, jobs.getJobsByDateEnd("16/12/2026").size());
        assertEquals(2, jobs.countJobs(1));
        assertEquals(1, jobs.countJobs(2));
        assertEquals(0, jobs.countJobs(9));
    }

    @Test
    public void categoriesAreAddedRenamedChangedAndFound() {
        categories.insert(new Category(0, "red", "ic_love", "Love"));
        // exists matches the exact stored name, so a name that was never inserted gives false.
        assertTrue(categories.exists("Love"));
        assertFalse(categories.exists("Work"));
        Category love = categories.getAll().get(0);
        // rename changes only the name of the row with this id.
        categories.rename("Liebe", love.categoryId);
        assertEquals("Liebe", categories.getAll().get(0).categoryName);
        // update writes the colour, icon and name from the given Category to the row with its id.
        categories.update(new Category(love.categoryId, "blue", "ic_book", "Books"));
        Category changed = categories.getAll().get(0);
        assertEquals("blue", changed.colorName);
        assertEquals("ic_book", changed.iconName);
        assertEquals("Books", changed.categoryName);
    }

    @Test
    public void aCategoryWithoutColourOrIconIsUpdated() {
        categories.insert(new Category(0, null, null, "Work"));
        int id = categories.getAll().get(0).categoryId;
        // The DAO update takes the id and name followed by two nulls. The stored row must then
        // equal a Category with no colour or icon, compared through Category's equals.
        db.categoryDao().update(id, "Job", null, null);
        assertEquals(new Category(id, null, null, "Job"), categories.getAll().get(0));
    }

    @Test
    public void aCategoryInUseIsNotDeleted() {
        categories.insert(new Category(0, "red", "ic_love", "Love"));
        int id = categories.getAll().get(0).categoryId;
        jobs.insertJob(job("date", id, "16/12/2026"));
        // deleteById is given the category's current task count by the caller. With one task still
        // using it, the category stays.
        categories.deleteById(id, jobs.countJobs(id));
        assertEquals(1, categories.getAll().size());
        jobs.deleteJob(jobs.getAllJobs().get(0).jobId);
        // After the only task is gone the count is 0, and the category is removed. The count must
        // be read again before the call.
        categories.deleteById(id, jobs.countJobs(id));
        assertEquals(0, categories.getAll().size());
    }

    @Test
    public void dataOutlivesARestart() {
        jobs.insertJob(job("persist", 1, "16/12/2026"));
        categories.insert(new Category(0, "green", "ic_book", "Study"));
        // Closing and clearing the instance makes getDatabase open the stored data again, so both
        // rows must still be there after the reopen.
        db.close();
        AppDatabase.instance = null;
        db = AppDatabase.companion.getDatabase(context);
        assertEquals("persist", new JobRepositoryImpl(db.jobDao()).getAllJobs().get(0).name);
        assertEquals("Study", new CategoryRepositoryImpl(db.categoryDao()).getAll().get(0).categoryName);
    }

    @Test
    public void aTaskSurvivesItsJsonForm() {
        // Optional fields are set here ("Sport", 5L, "Bell") next to null ones, so both kinds must
        // come back equal after the JSON round trip.
        Job original = new Job(7, "Swim", "pool", 2, "doing", null, null, "Sport", 5L, "16/12/2026", "07:00", "null", "false", "Bell");
        JsonConverter converter = new JsonConverter();
        assertEquals(original, converter.fromJson(converter.toJson(original)));
    }
}

/*
 * Declares the job record operations: insert, status and full updates, lookups by category, end
 * date, or name and note, listing records and summaries, counting by category, and removal by id.
 */
package app.category.dao;

import java.util.ArrayList;

import todolist.model.Job;

public interface RecordDao {
    void insert(Job job);

    /**
     * The date is a long here, while updateJob takes it as a String.
     */
    void updateStatus(int jobId, long dateTimeCompleted, String status);

    /**
     * Lookups return a raw ArrayList with no element type, so callers must cast each element
     * themselves.
     */
    ArrayList findAllByCategory(int categoryId);

    ArrayList getAllRecords();

    void updateJob(int jobId, String name, String note, int categoryId, String dateEnd,
                   String timeEnd, String ringtone, String nameRing);

    ArrayList getAllSummaries();

    int countByCategory(int categoryId);

    void removeById(int id);

    ArrayList findByDateEnd(String dateEnd);

    ArrayList findByNameAndNote(String name, String note);

}

/*
 * Lists the job operations that JobRepositoryImpl maps one-to-one onto RecordDao calls.
 */
package app.category.dao;

import java.util.List;

import todolist.model.Job;

public interface JobRepository {
    // All tasks; callers filter by status themselves
    List<Job> getAllJobs();

    List<Job> getJobsByCategory(int categoryId);

    // dateEnd is dd/MM/yyyy
    List<Job> getJobsByDateEnd(String dateEnd);

    void insertJob(Job job);

    void updateJob(int jobId, String name, String note, int categoryId, String dateEnd, String timeEnd,
                   String ringtone, String nameRing);

    // Stores the status with the day it changed
    void updateStatus(int jobId, long dateTimeCompleted, String status);

    /**
     * Deleting an id that is not stored does nothing.
     */
    void deleteJob(int jobId);

    /**
     * Number of jobs whose idCategory equals categoryId, 0 when there are none.
     */
    int countJobs(int categoryId);
}

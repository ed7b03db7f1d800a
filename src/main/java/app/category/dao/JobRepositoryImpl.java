/*
 * Forwards each repository call to the matching RecordDao method, with no caching or threading of
 * its own. Every call therefore does its database work on the calling thread, which must not be
 * the main thread because the DAO asserts against it.
 */
package app.category.dao;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import todolist.model.Job;

/**
 * Default implementation backed by Room.
 */
@SuppressWarnings("unchecked")
public final class JobRepositoryImpl implements JobRepository {

    public final RecordDao jobDao;

    public JobRepositoryImpl(RecordDao jobDao) {
        // These null checks throw at once on a null argument rather than letting it reach the DAO.
        Intrinsics.checkNotNullParameter(jobDao, "jobDao");
        this.jobDao = jobDao;
    }

    @Override
    public List<Job> getAllJobs() {
        // The DAO returns a raw ArrayList of Job rows; the unchecked suppression covers returning
        // it as List<Job>.
        return jobDao.getAllRecords();
    }

    @Override
    public List<Job> getJobsByCategory(int categoryId) {
        return jobDao.findAllByCategory(categoryId);
    }

    @Override
    public List<Job> getJobsByDateEnd(String dateEnd) {
        Intrinsics.checkNotNullParameter(dateEnd, "dateEnd");
        return jobDao.findByDateEnd(dateEnd);
    }

    @Override
    public void insertJob(Job job) {
        Intrinsics.checkNotNullParameter(job, "job");
        jobDao.insert(job);
    }

    @Override
    public void updateJob(int jobId, String name, String note, int categoryId, String dateEnd, String timeEnd,
                          String ringtone, String nameRing) {
        // Only name is checked; a null note, dateEnd, timeEnd, ringtone or nameRing passes through
        // and clears that column.
        Intrinsics.checkNotNullParameter(name, "name");
        jobDao.updateJob(jobId, name, note, categoryId, dateEnd, timeEnd, ringtone, nameRing);
    }

    @Override
    public void updateStatus(int jobId, long dateTimeCompleted, String status) {
        jobDao.updateStatus(jobId, dateTimeCompleted, status);
    }

    @Override
    public void deleteJob(int jobId) {
        jobDao.removeById(jobId);
    }

    @Override
    public int countJobs(int categoryId) {
        return jobDao.countByCategory(categoryId);
    }
}

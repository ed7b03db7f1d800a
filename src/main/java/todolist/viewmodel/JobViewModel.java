/*
 * Wraps a job repository in LiveData holders for a UI. The load methods query the repository on
 * the calling thread and publish through setValue, so they must run on the main thread; jobs is
 * written only through postJobs, which also uses setValue. updateJob changes stored data but sets
 * no LiveData, so observers see the change only after a later load.
 */
package todolist.viewmodel;

import android.content.Intent;

import androidx.lifecycle.ViewModel;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.lifecycle.MutableLiveData;

import app.category.dao.JobRepository;

import com.elveBex.todolist.utlis.MyApplication;

import todolist.model.Job;

import java.util.List;

public final class JobViewModel extends ViewModel {
    public final JobRepository jobRepository;
    public final MutableLiveData<List<Job>> jobs;
    public final MutableLiveData<List<Job>> jobsByDate;
    public final MutableLiveData<List<Job>> completedJobs;
    public final MutableLiveData<List<Job>> pendingJobs;
    public final MutableLiveData<List<Job>> upcomingJobs;
    public final MutableLiveData<List<Job>> overdueJobs;
    public final MutableLiveData<Integer> categoryPosition;
    public final MutableLiveData<List<Integer>> jobCounts;
    public final MutableLiveData<List<Job>> searchResults;

    public JobViewModel(JobRepository jobRepositoryService) {
        super();
        this.jobRepository = jobRepositoryService;
        this.jobs = new MutableLiveData<>();
        this.jobsByDate = new MutableLiveData<>();
        this.completedJobs = new MutableLiveData<>();
        this.pendingJobs = new MutableLiveData<>();
        this.upcomingJobs = new MutableLiveData<>();
        this.overdueJobs = new MutableLiveData<>();
        this.categoryPosition = new MutableLiveData<>();
        this.jobCounts = new MutableLiveData<>();
        this.searchResults = new MutableLiveData<>();
    }

    /**
     * An argument of -1 loads getAllJobs; any other value is passed on as a category id.
     */
    public final void loadJobs(int categoryId) {
        // Both branches reach jobs through postJobs, so observers of jobs cannot tell a category
        // load from a full load.
        postJobs(categoryId == -1 ? jobRepository.getAllJobs() : jobRepository.getJobsByCategory(categoryId));
    }

    public final void loadJobsByDateEnd(String dateEnd) {
        // dateEnd goes to the repository unchanged; this method does not parse or check its
        // format.
        this.jobsByDate.setValue(this.jobRepository.getJobsByDateEnd(dateEnd));
    }

    /**
     * Queries getAllJobs twice, so jobs and upcomingJobs each get their own result.
     */
    public final void loadAllJobs() {
        postJobs(jobRepository.getAllJobs());
        upcomingJobs.setValue(jobRepository.getAllJobs());
    }

    public final void postJobs(List<Job> list) {
        jobs.setValue(list);
    }

    /**
     * Writes the job's fields back under jobId, then sends a DATA_CHANGED_ACTION intent through
     * LocalBroadcastManager using the application instance.
     */
    public final void updateJob(Job job) {
        this.jobRepository.updateJob(job.jobId, job.name, job.note, job.categoryId, job.dateEnd, job.timeEnd, job.ringtone, job.nameRing);
        // The broadcast is sent after the repository call returns and carries only the action
        // string, with no job id or extras.
        LocalBroadcastManager.getInstance(MyApplication.Holder.getInstance()).sendBroadcast(new Intent("DATA_CHANGED_ACTION"));
    }
}

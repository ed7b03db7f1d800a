package todolist.viewmodel;

import android.content.Intent;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.t_2;

import app.category.dao.JobRepository;

import com.elveBex.todolist.utlis.MyApplication;

import todolist.model.Job;

import java.util.List;

public final class JobViewModel extends ViewModel {
    public final JobRepository jobRepository;
    public final t_2<List<Job>> jobs;
    public final t_2<List<Job>> jobsByDate;
    public final t_2<List<Job>> completedJobs;
    public final t_2<List<Job>> pendingJobs;
    public final t_2<List<Job>> upcomingJobs;
    public final t_2<List<Job>> overdueJobs;
    public final t_2<Integer> jobCount;
    public final t_2<List<Integer>> jobIds;
    public final t_2<List<Job>> searchResults;

    public JobViewModel(JobRepository jobRepositoryService) {
        super();
        this.jobRepository = jobRepositoryService;
        this.jobs = new t_2<>();
        this.jobsByDate = new t_2<>();
        this.completedJobs = new t_2<>();
        this.pendingJobs = new t_2<>();
        this.upcomingJobs = new t_2<>();
        this.overdueJobs = new t_2<>();
        this.jobCount = new t_2<>();
        this.jobIds = new t_2<>();
        this.searchResults = new t_2<>();
    }

    /**
     * An argument of -1 loads getDoneJobs; any other value is passed on as a category id.
     */
    public final void loadJobs(int i) {
        JobRepository jobRepository = this.jobRepository;
        postJobs(i == -1 ? jobRepository.getDoneJobs() : jobRepository.getJobsByCategory(i));
    }

    public final void loadJobsByDateEnd(String dateEnd) {
        List<Job> list = this.jobRepository.getJobsByDateEnd(dateEnd);
        this.jobsByDate.i(list);
    }

    /**
     * Queries getDoneJobs twice, so jobs and upcomingJobs each get their own result.
     */
    public final void loadAllJobs() {
        JobRepository jobRepository = this.jobRepository;
        postJobs(jobRepository.getDoneJobs());
        upcomingJobs.i(jobRepository.getDoneJobs());
    }

    /**
     * Shared publishing path into jobs for loadJobs and loadAllJobs.
     */
    public final void postJobs(List<Job> list) {
        jobs.i(list);
    }

    /**
     * Writes the job's fields back under jobId, then sends a DATA_CHANGED_ACTION intent through
     * g1.a_2 using the application instance.
     */
    public final void updateJob(Job job) {
        this.jobRepository.updateJob(job.jobId, job.name, job.note, job.categoryId, job.dateEnd, job.timeEnd, job.ringtone, job.nameRing);
        g1.a_2.a(MyApplication.Holder.getInstance()).c(new Intent("DATA_CHANGED_ACTION"));
    }
}

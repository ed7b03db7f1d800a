/*
 * Builds JobViewModel instances around one repository; the constructor demands JobRepositoryImpl,
 * but the field and each new JobViewModel use the JobRepository type.
 */
package todolist.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.category.dao.JobRepository;
import app.category.dao.JobRepositoryImpl;

public final class JobViewModelFactory implements ViewModelProvider.Factory {
    public final JobRepository jobRepository;

    public JobViewModelFactory(JobRepositoryImpl jobRepository) {
        this.jobRepository = jobRepository;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> cls) {
        // Any supertype of JobViewModel, such as ViewModel, passes this check; other classes throw
        // IllegalArgumentException.
        if (!cls.isAssignableFrom(JobViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        return (T) new JobViewModel(this.jobRepository);
    }
}

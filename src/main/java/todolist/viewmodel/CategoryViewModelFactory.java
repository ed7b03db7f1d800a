package todolist.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.category.dao.CategoryRepository;
import app.category.dao.CategoryRepositoryImpl;

/**
 * Builds CategoryViewModel instances that all share the repository passed in.
 */
public final class CategoryViewModelFactory implements ViewModelProvider.Factory {
    public final CategoryRepository repositoryService;

    public CategoryViewModelFactory(CategoryRepositoryImpl repositoryService) {
        this.repositoryService = repositoryService;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> cls) {
        // isAssignableFrom accepts CategoryViewModel and any of its supertypes, so
        // create(ViewModel.class) also returns a new CategoryViewModel; an unrelated class throws.
        if (!cls.isAssignableFrom(CategoryViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        return (T) new CategoryViewModel(this.repositoryService);
    }
}

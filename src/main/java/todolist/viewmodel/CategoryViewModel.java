/*
 * Keeps a category list in LiveData; loadCategories runs the repository query on the calling
 * thread and publishes it with setValue, so it must be called on the main thread.
 */
package todolist.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.category.dao.CategoryRepository;

import todolist.model.Category;

import java.util.List;

public final class CategoryViewModel extends ViewModel {
    public final CategoryRepository categoryRepository;
    public final MutableLiveData<List<Category>> categories;

    public CategoryViewModel(CategoryRepository categoryRepositoryService) {
        super();
        this.categoryRepository = categoryRepositoryService;
        this.categories = new MutableLiveData<>();
    }

    public final void loadCategories() {
        categories.setValue(categoryRepository.getAll());
    }
}

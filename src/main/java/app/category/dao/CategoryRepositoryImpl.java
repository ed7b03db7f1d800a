/*
 * Wraps a CategoryDao and checks non-null arguments with Kotlin's Intrinsics, which throw on null
 * before the DAO is reached. Most calls pass straight through. exists turns countByName into a
 * true or false answer, update unpacks a Category into separate columns, and deleteById deletes
 * only when the caller's usage count is zero.
 */
package app.category.dao;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import todolist.model.Category;

/**
 * Default implementation backed by Room.
 */
@SuppressWarnings("deprecation")
public final class CategoryRepositoryImpl implements CategoryRepository {

    public final CategoryDao categoryDao;

    public CategoryRepositoryImpl(CategoryDao categoryDao) {
        Intrinsics.checkNotNullParameter(categoryDao, "categoryDao");
        this.categoryDao = categoryDao;
    }

    @Override
    public boolean exists(String categoryName) {
        Intrinsics.checkNotNullParameter(categoryName, "categoryName");
        // Any count above zero gives true, including duplicates such as a count of 2; a count of 0
        // gives false.
        return categoryDao.countByName(categoryName) > 0;
    }

    @Override
    public void rename(String newName, int categoryId) {
        Intrinsics.checkNotNullParameter(newName, "categoryName");
        categoryDao.renameCategory(newName, categoryId);
    }

    @Override
    public void insert(Category category) {
        Intrinsics.checkNotNullParameter(category, "category");
        categoryDao.insert(category);
    }

    @Override
    public void update(Category modified) {
        // Color and icon must be non-null here, as the edit form always picks both; categoryName
        // may be null.
        String colorName = modified.colorName;
        Intrinsics.checkNotNull(colorName);
        String iconName = modified.iconName;
        Intrinsics.checkNotNull(iconName);
        // The row is chosen by modified.categoryId; if no row has that id, nothing changes.
        categoryDao.update(
                modified.categoryId,
                modified.categoryName,
                colorName,
                iconName);
    }

    @Override
    public void deleteById(int id, int countUsage) {
        // Only a category that is not in use is deleted
        if (countUsage == 0) {
            // A countUsage of 3 skips the delete silently; the caller gets no result or error to
            // show it was skipped.
            categoryDao.deleteById(id);
        }
    }

    @Override
    public List<Category> getAll() {
        // Returns the DAO's raw ArrayList as a List of Category; each element comes from the DAO's
        // row mapping.
        return categoryDao.getAll();
    }
}

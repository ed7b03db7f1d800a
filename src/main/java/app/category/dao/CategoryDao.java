/*
 * Declares the category table operations: list every row, count rows by name, rename, update all
 * fields, insert, and delete by id.
 */
package app.category.dao;

import java.util.ArrayList;

import todolist.model.Category;

public interface CategoryDao {

    ArrayList getAll();

    int countByName(String categoryName);

    void renameCategory(String categoryName, int categoryId);

    void update(int categoryId, String categoryName, String colorName, String iconName);

    void insert(Category category);

    void deleteById(int categoryId);
}

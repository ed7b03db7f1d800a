/*
 * Category operations offered above the DAO: an existence check by name, rename, insert, full
 * update, usage-gated deletion and listing.
 */
package app.category.dao;

import java.util.List;

import todolist.model.Category;

public interface CategoryRepository {
    // 查询类型是否存在
    boolean exists(String categoryName);

    // 修改某条记录的类型名
    void rename(String newName, int categoryId);

    // 添加类型
    void insert(Category category);

    void update(Category modified);

    // 删除类型
    void deleteById(int id, int countUsage);

    // 获取所有类型
    List<Category> getAll();
}

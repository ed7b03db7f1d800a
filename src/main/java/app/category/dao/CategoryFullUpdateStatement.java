/*
 * Supplies the shared UPDATE statement that overwrites a category's name, color and icon, with
 * those bound at 1–3 and the id at 4.
 */
package app.category.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CategoryFullUpdateStatement extends SharedSQLiteStatement {
    public CategoryFullUpdateStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE Category SET categoryName = ?, colorName = ?, iconName = ? WHERE id = ?";
    }
}

/*
 * Supplies the shared UPDATE statement that changes only the name of one category, with the name
 * at index 1 and the id at 2.
 */
package app.category.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CategoryNameUpdateStatement extends SharedSQLiteStatement {
    public CategoryNameUpdateStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE Category SET categoryName = ? WHERE id = ?";
    }
}

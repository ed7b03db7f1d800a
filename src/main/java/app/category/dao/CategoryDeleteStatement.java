/*
 * Supplies the shared prepared statement that deletes one category row, with the id bound at index
 * 1.
 */
package app.category.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CategoryDeleteStatement extends SharedSQLiteStatement {
    public CategoryDeleteStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM Category WHERE id = ?";
    }
}

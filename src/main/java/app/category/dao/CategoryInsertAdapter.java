/*
 * Turns one Category into the parameters of the INSERT that Room's insertion adapter runs for
 * CategoryDaoImpl.insert.
 */
package app.category.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import todolist.model.Category;

public final class CategoryInsertAdapter extends EntityInsertionAdapter {
    public CategoryInsertAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) inserts NULL instead of an id of 0, so a new Category left at id 0 does not
        // store 0 as its key. OR ABORT makes any constraint clash fail the insert with an
        // exception.
        return "INSERT OR ABORT INTO `Category` (`id`,`colorName`,`iconName`,`categoryName`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public void bind(final SupportSQLiteStatement _stmt, final Object value) {
        final Category _obj = (Category) value;
        // Indexes follow the column list: id 1, colorName 2, iconName 3, categoryName 4. Each null
        // string is bound as NULL.
        _stmt.bindLong(1, _obj.categoryId);
        if (_obj.colorName == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, _obj.colorName);
        }
        if (_obj.iconName == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, _obj.iconName);
        }
        if (_obj.categoryName == null) {
            _stmt.bindNull(4);
        } else {
            _stmt.bindString(4, _obj.categoryName);
        }
    }
}

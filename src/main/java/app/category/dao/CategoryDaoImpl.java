/*
 * Runs the category queries against a Room database. Each write acquires a shared prepared
 * statement (or uses the insertion adapter), binds its arguments and executes inside a
 * transaction. Each read binds a pooled RoomSQLiteQuery and maps the cursor. Every method first
 * checks that it is not on the main thread, so callers must run it on a background thread. The
 * four statement helpers are built once in the constructor on the same database and reused across
 * calls. Every acquire is released in a finally block, so a statement goes back for reuse even
 * when execution throws.
 */
package app.category.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

import todolist.model.Category;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryDaoImpl implements CategoryDao {
  // The database that owns the transactions and runs the read queries for every method.
  public final RoomDatabase __db;

  public final CategoryInsertAdapter __insertionAdapterOfCategory;

  public final CategoryFullUpdateStatement __updateAdapterOfCategory;

  public final CategoryNameUpdateStatement __preparedStmtOfRenameCategory;

  public final CategoryDeleteStatement __preparedStmtOfDeleteById;

  // All helpers share this one database, so their statements and the transactions opened here act
  // on the same connection pool.
  public CategoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategory = new CategoryInsertAdapter(__db);
    this.__updateAdapterOfCategory = new CategoryFullUpdateStatement(__db);
    this.__preparedStmtOfRenameCategory = new CategoryNameUpdateStatement(__db);
    this.__preparedStmtOfDeleteById = new CategoryDeleteStatement(__db);
  }

  @Override
  public void insert(final Category category) {
    // Room's check throws on the main thread unless the database was built to allow main-thread
    // queries.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCategory.insert(category);
      // If insert throws, this line is skipped and endTransaction rolls the insert back instead of
      // committing it.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  @Override
  public void update(int categoryId, String categoryName, String colorName, String iconName) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __updateAdapterOfCategory.acquire();
    // Bind order must match CategoryFullUpdateStatement: name at 1, color at 2, icon at 3, id at
    // 4.
    int _argIndex = 1;
    if (categoryName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, categoryName);
    }
    _argIndex = 2;
    // colorName and iconName may be null, as getAll reads them; a null is bound as NULL.
    if (colorName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, colorName);
    }
    _argIndex = 3;
    if (iconName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, iconName);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, categoryId);
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so an id with no matching row changes nothing and
      // raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends so the next caller can reuse the same compiled
      // statement.
      __updateAdapterOfCategory.release(_stmt);
    }
  }

  @Override
  public void deleteById(int categoryId) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, categoryId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void renameCategory(String categoryName, int categoryId) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRenameCategory.acquire();
    // Index 1 is the new name and index 2 is the id, matching CategoryNameUpdateStatement.
    int _argIndex = 1;
    if (categoryName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, categoryName);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, categoryId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRenameCategory.release(_stmt);
    }
  }

  @Override
  public int countByName(String categoryName) {
    final String _sql = "SELECT COUNT(*) FROM Category WHERE categoryName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQL equality with NULL never matches, so a null name always counts 0.
    if (categoryName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryName);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) always yields one row; the else branch only guards against an empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query object to Room's pool; it must not be used after this.
      _statement.release();
    }
  }

  @Override
  public ArrayList getAll() {
    final String _sql = "SELECT * FROM Category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name, so a missing column throws here before any row is read.
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfColorName = CursorUtil.getColumnIndexOrThrow(_cursor, "colorName");
      final int _cursorIndexOfIconName = CursorUtil.getColumnIndexOrThrow(_cursor, "iconName");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      // Presized to the row count; an empty table gives an empty list, not null.
      final ArrayList<Category> _result = new ArrayList<Category>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Category _item;
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        final String _tmpColorName;
        // Text columns are checked for NULL and map to Java null; the id at 183 is read as a plain
        // int with no null check.
        if (_cursor.isNull(_cursorIndexOfColorName)) {
          _tmpColorName = null;
        } else {
          _tmpColorName = _cursor.getString(_cursorIndexOfColorName);
        }
        final String _tmpIconName;
        if (_cursor.isNull(_cursorIndexOfIconName)) {
          _tmpIconName = null;
        } else {
          _tmpIconName = _cursor.getString(_cursorIndexOfIconName);
        }
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        // Constructor order is id, color, icon, name, the same order as the insert column list.
        _item = new Category(_tmpCategoryId,_tmpColorName,_tmpIconName,_tmpCategoryName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

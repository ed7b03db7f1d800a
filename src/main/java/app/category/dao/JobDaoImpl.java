/*
 * Implements RecordDao over Room. Each write binds positional arguments to the insertion adapter
 * or to a SharedSQLiteStatement built once in the constructor, then runs inside a transaction that
 * is marked successful only if nothing throws. Each read acquires a pooled RoomSQLiteQuery, binds
 * it and passes it to query, which maps every row to a Job and then releases both the cursor and
 * the statement. Every public call asserts it is off the main thread, so callers must use a
 * background thread.
 */
package app.category.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

import todolist.model.Job;

/**
 * Room access to the Job table, in the style of CategoryDaoImpl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class JobDaoImpl implements RecordDao {
  public final RoomDatabase __db;

  public final JobInsertAdapter __insertionAdapterOfJob;

  // A SharedSQLiteStatement compiles its SQL once and hands the same statement out again after
  // release, so each acquire must be paired with the release that execute does in its finally
  // block.
  public final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  public final SharedSQLiteStatement __preparedStmtOfUpdateJob;

  public final SharedSQLiteStatement __preparedStmtOfRemoveById;

  public JobDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfJob = new JobInsertAdapter(__db);
    this.__preparedStmtOfUpdateStatus = statement("UPDATE Job SET dateTimeCompleted = ?, status = ? WHERE id = ?");
    this.__preparedStmtOfUpdateJob = statement("UPDATE Job SET name = ?, note = ?, idCategory = ?, dateEnd = ?, timeEnd = ?, ringtone = ?, nameRing = ? WHERE id = ?");
    this.__preparedStmtOfRemoveById = statement("DELETE FROM Job WHERE id = ?");
  }

  // Wraps a fixed SQL string as a SharedSQLiteStatement bound to __db, whose createQuery supplies
  // that string when the statement is compiled.
  private SharedSQLiteStatement statement(final String sql) {
    return new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return sql;
      }
    };
  }

  // Package-visible so JobInsertAdapter binds the same way; a null string becomes SQL NULL because
  // bindString takes no null.
  static void bindText(SupportSQLiteProgram _stmt, int index, String value) {
    if (value == null) {
      _stmt.bindNull(index);
    } else {
      _stmt.bindString(index, value);
    }
  }

  @Override
  public void insert(final Job job) {
    // The adapter's insert runs inside this transaction; if it throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the insert back.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfJob.insert(job);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Stores the status of the job jobId with the day it changed
  @Override
  public void updateStatus(int jobId, long dateTimeCompleted, String status) {
    // A null status is stored as NULL; an id that matches no row changes nothing and raises no
    // error.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    _stmt.bindLong(1, dateTimeCompleted);
    bindText(_stmt, 2, status);
    _stmt.bindLong(3, jobId);
    execute(__preparedStmtOfUpdateStatus, _stmt);
  }

  // Writes every editable field of the job jobId
  @Override
  public void updateJob(int jobId, String name, String note, int categoryId, String dateEnd,
                        String timeEnd, String ringtone, String nameRing) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateJob.acquire();
    // Every column in the SET list is overwritten, so a null note, dateEnd, timeEnd, ringtone or
    // nameRing clears the stored value instead of keeping it.
    bindText(_stmt, 1, name);
    bindText(_stmt, 2, note);
    _stmt.bindLong(3, categoryId);
    bindText(_stmt, 4, dateEnd);
    bindText(_stmt, 5, timeEnd);
    bindText(_stmt, 6, ringtone);
    bindText(_stmt, 7, nameRing);
    _stmt.bindLong(8, jobId);
    execute(__preparedStmtOfUpdateJob, _stmt);
  }

  @Override
  public void removeById(int id) {
    // Deleting an id that does not exist affects no rows and is not reported.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveById.acquire();
    _stmt.bindLong(1, id);
    execute(__preparedStmtOfRemoveById, _stmt);
  }

  // The statement goes back to its SharedSQLiteStatement after endTransaction, inside finally, so
  // even a failed update returns it to be acquired again.
  private void execute(SharedSQLiteStatement shared, SupportSQLiteStatement _stmt) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      shared.release(_stmt);
    }
  }

  @Override
  public ArrayList findAllByCategory(int categoryId) {
    // The second argument of acquire is the number of bind slots and must match the count of ? in
    // the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Job WHERE idCategory = ?", 1);
    _statement.bindLong(1, categoryId);
    return query(_statement);
  }

  @Override
  public ArrayList getAllRecords() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM Job", 0));
  }

  @Override
  public ArrayList getAllSummaries() {
    // Runs the same query as getAllRecords, so both return full rows.
    return query(RoomSQLiteQuery.acquire("SELECT * FROM Job", 0));
  }

  // Jobs due on the day dateEnd (dd/MM/yyyy)
  @Override
  public ArrayList findByDateEnd(String dateEnd) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Job WHERE dateEnd = ?", 1);
    // A null dateEnd binds NULL, and "= NULL" matches no row in SQL, so the result is then empty.
    bindText(_statement, 1, dateEnd);
    return query(_statement);
  }

  @Override
  public ArrayList findByNameAndNote(String name, String note) {
    // Equality with NULL never matches, so a null name or note returns an empty list, even for
    // rows whose note is NULL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Job WHERE name = ? AND note = ?", 2);
    bindText(_statement, 1, name);
    bindText(_statement, 2, note);
    return query(_statement);
  }

  @Override
  public int countByCategory(int categoryId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Job WHERE idCategory = ?", 1);
    _statement.bindLong(1, categoryId);
    __db.assertNotMainThread();
    final Cursor _cursor = __db.query(_statement);
    try {
      // COUNT(*) always yields one row, so an unknown category counts 0 through that row; the
      // fallback covers only a cursor with no rows.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Columns are looked up by name, so the column order of SELECT * does not matter, and a missing
  // column throws IllegalArgumentException before any row is read.
  private ArrayList<Job> query(RoomSQLiteQuery _statement) {
    __db.assertNotMainThread();
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _note = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _idCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "idCategory");
      final int _status = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _favourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
      final int _url = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _typeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "typeUrl");
      final int _dateTimeCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimeCompleted");
      final int _dateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "dateEnd");
      final int _timeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "timeEnd");
      final int _ringtone = CursorUtil.getColumnIndexOrThrow(_cursor, "ringtone");
      final int _isChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
      final int _nameRing = CursorUtil.getColumnIndexOrThrow(_cursor, "nameRing");
      // Sized from the row count; an empty result gives an empty list, never null.
      final ArrayList<Job> _result = new ArrayList<Job>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // dateTimeCompleted is read as a nullable Long, so a NULL column stays null instead of
        // becoming 0; getString returns null for the NULL text columns.
        _result.add(new Job(_cursor.getInt(_id), _cursor.getString(_name), _cursor.getString(_note),
            _cursor.getInt(_idCategory), _cursor.getString(_status), _cursor.getString(_favourite),
            _cursor.getString(_url), _cursor.getString(_typeUrl),
            _cursor.isNull(_dateTimeCompleted) ? null : _cursor.getLong(_dateTimeCompleted),
            _cursor.getString(_dateEnd), _cursor.getString(_timeEnd), _cursor.getString(_ringtone),
            _cursor.getString(_isChecked), _cursor.getString(_nameRing)));
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to Room's pool even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}

/*
 * Supplies the INSERT statement and the binding of one Job for Room's EntityInsertionAdapter,
 * which JobDaoImpl.insert runs inside its transaction.
 */
package app.category.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import todolist.model.Job;

/**
 * Bind indices 1 to 14 follow the column order in createQuery.
 */
public final class JobInsertAdapter extends EntityInsertionAdapter {
    public JobInsertAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // nullif turns a jobId of 0 into NULL, which SQLite replaces with a generated id for an
        // integer primary key; OR ABORT makes a clash with an existing id fail the statement and
        // throw.
        return "INSERT OR ABORT INTO `Job` (`id`,`name`,`note`,`idCategory`,`status`,`favourite`,`url`,`typeUrl`,`dateTimeCompleted`,`dateEnd`,`timeEnd`,`ringtone`,`isChecked`,`nameRing`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(final SupportSQLiteStatement _stmt, final Object value) {
        final Job _obj = (Job) value;
        _stmt.bindLong(1, _obj.jobId);
        // name goes straight to bindString, which takes no null, unlike the other text fields that
        // pass through bindText.
        _stmt.bindString(2, _obj.name);
        JobDaoImpl.bindText(_stmt, 3, _obj.note);
        _stmt.bindLong(4, _obj.categoryId);
        JobDaoImpl.bindText(_stmt, 5, _obj.status);
        JobDaoImpl.bindText(_stmt, 6, _obj.favourite);
        JobDaoImpl.bindText(_stmt, 7, _obj.url);
        JobDaoImpl.bindText(_stmt, 8, _obj.typeUrl);
        // A null completion time is stored as NULL, not 0, so JobDaoImpl.query reads it back as
        // null.
        if (_obj.dateTimeCompleted == null) {
            _stmt.bindNull(9);
        } else {
            _stmt.bindLong(9, _obj.dateTimeCompleted);
        }
        JobDaoImpl.bindText(_stmt, 10, _obj.dateEnd);
        JobDaoImpl.bindText(_stmt, 11, _obj.timeEnd);
        JobDaoImpl.bindText(_stmt, 12, _obj.ringtone);
        JobDaoImpl.bindText(_stmt, 13, _obj.isChecked);
        JobDaoImpl.bindText(_stmt, 14, _obj.nameRing);
    }
}

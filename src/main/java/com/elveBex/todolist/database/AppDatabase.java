/*
 * Declares the app's Room database with two DAO accessors, and hands out one shared instance per
 * process. Callers go through companion.getDatabase, which builds the database once with
 * double-checked locking and caches it in instance.
 */
package com.elveBex.todolist.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.Intrinsics;

import app.category.dao.CategoryDao;
import app.category.dao.RecordDao;

public abstract class AppDatabase extends RoomDatabase {

    public abstract CategoryDao categoryDao();

    public abstract RecordDao jobDao();

    /**
     * Volatile so that a thread taking the unlocked fast path sees a fully built database once
     * another thread has stored it.
     */
    public static volatile AppDatabase instance;

    public static final Companion companion = new Companion();

    public static final class Companion {
        public final AppDatabase getDatabase(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            AppDatabase database = AppDatabase.instance;
            if (database == null) {
                synchronized (this) {
                    // Read again under the lock, so a thread that waited here returns the database
                    // the first thread built instead of building a second one.
                    database = AppDatabase.instance;
                    if (database != null) {
                        return database;
                    }
                    // The application context is used so that the cached database does not keep a
                    // shorter-lived context alive.
                    RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(
                            context.getApplicationContext(),
                            AppDatabase.class,
                            "todo-list-database"
                    );

                    // When the stored schema version has no migration path, Room drops and
                    // recreates the tables, which loses every stored row.
                    builder.fallbackToDestructiveMigration();
                    // Queries may run on the UI thread without Room throwing.
                    builder.allowMainThreadQueries();
                    database = builder.build();
                    AppDatabase.instance = database;
                }
            }
            return database;
        }
    }
}

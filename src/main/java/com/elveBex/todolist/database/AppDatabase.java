package com.elveBex.todolist.database;

import android.content.Context;

import h9.i_2;

import n1.q_2;

import app.category.dao.CategoryDao;
import app.category.dao.RecordDao;

public abstract class AppDatabase extends q_2 {

    public abstract CategoryDao categoryDao();

    public abstract RecordDao jobDao();

    /**
     * Declared volatile so that a database built under the lock is fully visible to threads that
     * read it without the lock.
     */
    public static volatile AppDatabase instance;

    public static final Companion companion = new Companion();

    public static final class Companion {
        public final AppDatabase getDatabase(Context context) {
            i_2.e(context, "context");
            AppDatabase database = AppDatabase.instance;
            if (database == null) {
                synchronized (this) {
                    // Built from the application context, so the shared instance does not hold on
                    // to the caller's own context.
                    q_2.a_2<AppDatabase> builder = new q_2.a_2<>(
                            context.getApplicationContext(),
                            AppDatabase.class,
                            "todo-list-database"
                    );

                    builder.i = false;
                    builder.j = true;
                    builder.h = true;
                    database = (AppDatabase) builder.b();
                    AppDatabase.instance = database;
                }
            }
            return database;
        }
    }
}

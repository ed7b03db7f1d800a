/*
 * Implements the Room database declared in AppDatabase: it creates, validates and drops the
 * Category and Job tables and hands out one DAO object of each kind. createOpenHelper wires a
 * RoomOpenHelper delegate into the configured SQLite helper factory, and the delegate's hooks run
 * as the file is created, migrated or opened. onOpen stores the handle and starts the invalidation
 * tracker, which watches the same two table names. The DAO getters create their implementations
 * lazily, once per database object, and clearAllTables empties both tables in one transaction.
 */
package com.elveBex.todolist.database;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.category.dao.CategoryDao;
import app.category.dao.CategoryDaoImpl;
import app.category.dao.JobDaoImpl;
import app.category.dao.RecordDao;

public final class AppDatabase_Impl extends AppDatabase {
   /**
    * Both fields are volatile because the DAO getters read them outside the lock.
    */
   public volatile CategoryDaoImpl categoryDaoImpl;
   public volatile JobDaoImpl jobDaoImpl;

   @Override
   protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // The 1 passed to the delegate is the schema version that the stored version is compared
      // against.
      RoomOpenHelper openHelperCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
         @Override
         public final void createAllTables(SupportSQLiteDatabase db) {
            // Column types and NOT NULL flags here must match the columns onValidateSchema expects, or
            // validation reports a mismatch.
            db.execSQL("CREATE TABLE IF NOT EXISTS `Category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `colorName` TEXT, `iconName` TEXT, `categoryName` TEXT NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `Job` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `note` TEXT, `idCategory` INTEGER NOT NULL, `status` TEXT, `favourite` TEXT, `url` TEXT, `typeUrl` TEXT, `dateTimeCompleted` INTEGER, `dateEnd` TEXT, `timeEnd` TEXT, `ringtone` TEXT, `isChecked` TEXT, `nameRing` TEXT)");
            // Room keeps its schema hash in this table, in the row with id 42.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // The hash written here is the same string that is passed as the first hash to
            // RoomOpenHelper below, so a freshly created file matches on its next open.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '33c2d984290360aad0e46d82173f30ab')");
         }

         @Override
         public final void dropAllTables(SupportSQLiteDatabase db) {
            // Only the two data tables are dropped; the master table stays, and Room recreates the
            // data tables afterwards.
            db.execSQL("DROP TABLE IF EXISTS `Category`");
            db.execSQL("DROP TABLE IF EXISTS `Job`");
            // Callbacks learn of the destructive migration only after both tables are gone. The
            // loop takes the list size once, before it starts.
            List callbacks = AppDatabase_Impl.this.mCallbacks;
            if (callbacks != null) {
               int i = 0;

               for(int size = callbacks.size(); i < size; ++i) {
                  ((RoomDatabase.Callback)AppDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
               }
            }

         }

         @Override
         public final void onCreate(SupportSQLiteDatabase db) {
            // Callbacks run after createAllTables has built the tables, so they can write initial
            // rows.
            List callbacks = AppDatabase_Impl.this.mCallbacks;
            if (callbacks != null) {
               int i = 0;

               for(int size = callbacks.size(); i < size; ++i) {
                  ((RoomDatabase.Callback)AppDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
               }
            }

         }

         @Override
         public final void onOpen(SupportSQLiteDatabase db) {
            // The handle is stored before the tracker and the callbacks run, so they all see the open
            // database.
            AppDatabase_Impl.this.mDatabase = db;
            AppDatabase_Impl.this.internalInitInvalidationTracker(db);
            List callbacks = AppDatabase_Impl.this.mCallbacks;
            if (callbacks != null) {
               int i = 0;

               for(int size = callbacks.size(); i < size; ++i) {
                  ((RoomDatabase.Callback)AppDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
               }
            }

         }

         @Override
         public final void onPostMigrate(SupportSQLiteDatabase db) {
         }

         @Override
         public final void onPreMigrate(SupportSQLiteDatabase db) {
           // Runs before any migration step; FTS sync triggers are dropped through the Room
           // utility.
           DBUtil.dropFtsSyncTriggers(db);
         }

         @Override
         public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // Describes the Category table as Room expects it and compares that with the table as
            // read from the file. Each Column takes name, type, not-null flag and primary-key
            // position; for example id is INTEGER, not null, at position 1, and the other columns
            // have position 0.
            HashMap categoryColumns = new HashMap(4);
            categoryColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            categoryColumns.put("colorName", new TableInfo.Column("colorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            categoryColumns.put("iconName", new TableInfo.Column("iconName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            categoryColumns.put("categoryName", new TableInfo.Column("categoryName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            HashSet categoryForeignKeys = new HashSet(0);
            HashSet categoryIndices = new HashSet(0);
            TableInfo expectedCategory = new TableInfo("Category", categoryColumns, categoryForeignKeys, categoryIndices);
            // A missing table is read as an empty description, which does not equal the expected
            // one, so validation fails instead of throwing.
            TableInfo existingCategory = TableInfo.read(db, "Category");
            if (!expectedCategory.equals(existingCategory)) {
               // Job is compared only after Category matches, so when both differ just the
               // Category difference is reported.
               return new RoomOpenHelper.ValidationResult(false, "Category(com.elveBex.todolist.model.Category).\n Expected:\n" + expectedCategory + "\n Found:\n" + existingCategory);
            } else {
               // Fourteen columns, the same set and order of flags as the Job table in
               // createAllTables; a column added there must also be added here.
               HashMap jobColumns = new HashMap(14);
               jobColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
               jobColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
               jobColumns.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
               jobColumns.put("idCategory", new TableInfo.Column("idCategory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
               jobColumns.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
               jobColumns.put("favourite", new TableInfo.Column("favourite", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
               jobColumns.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
               jobColumns.put("typeUrl", new TableInfo.Column("typeUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
               jobColumns.put("dateTimeCompleted", new TableInfo.Column("dateTimeCompleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
               jobColumns.put("dateEnd", new TableInfo.Column("dateEnd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
               jobColumns.put("timeEnd", new TableInfo.Column("timeEnd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
               jobColumns.put("ringtone", new TableInfo.Column("ringtone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
               jobColumns.put("isChecked", new TableInfo.Column("isChecked", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
               jobColumns.put("nameRing", new TableInfo.Column("nameRing", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
               HashSet jobForeignKeys = new HashSet(0);
               HashSet jobIndices = new HashSet(0);
               TableInfo expectedJob = new TableInfo("Job", jobColumns, jobForeignKeys, jobIndices);
               TableInfo existingJob = TableInfo.read(db, "Job");
               // A null message with true means the schema on disk is accepted as it is.
               return !expectedJob.equals(existingJob) ? new RoomOpenHelper.ValidationResult(false, "Job(com.elveBex.todolist.model.Job).\n Expected:\n" + expectedJob + "\n Found:\n" + existingJob) : new RoomOpenHelper.ValidationResult(true, (String)null);
            }
         }
      }, "33c2d984290360aad0e46d82173f30ab", "91a945dcf338da891e7d5e1688803136");
      Context context = config.context;
      // The factory needs a context to locate the database file, so a null context fails here,
      // before any helper is made.
      if (context == null) {
         throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
      } else {
         // The helper gets the configured file name and the callback, so every create, upgrade or
         // open goes through the delegate above.
         return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(config.name).callback(openHelperCallback).build());
      }
   }

   @Override
   protected final InvalidationTracker createInvalidationTracker() {
      // Empty maps because there are no FTS shadow tables or views; only changes to Category and
      // Job notify observers.
      HashMap shadowTables = new HashMap(0);
      HashMap viewTables = new HashMap(0);
      return new InvalidationTracker(this, shadowTables, viewTables, "Category", "Job");
   }

   @Override
   protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      // Neither DAO needs a type converter, so each class maps to an empty list.
      HashMap map = new HashMap();
      map.put(CategoryDao.class, Collections.emptyList());
      map.put(RecordDao.class, Collections.emptyList());
      return map;
   }

   @Override
   public final CategoryDao categoryDao() {
      // The first check skips the lock once the DAO exists; the second, under the lock, keeps two
      // threads from each making one.
      if (this.categoryDaoImpl != null) {
         return this.categoryDaoImpl;
      } else {
         synchronized(this) {
            if (this.categoryDaoImpl == null) {
               this.categoryDaoImpl = new CategoryDaoImpl(this);
            }

            return this.categoryDaoImpl;
         }
      }
   }

   @Override
   public final RecordDao jobDao() {
      if (this.jobDaoImpl != null) {
         return this.jobDaoImpl;
      } else {
         synchronized(this) {
            if (this.jobDaoImpl == null) {
               this.jobDaoImpl = new JobDaoImpl(this);
            }

            return this.jobDaoImpl;
         }
      }
   }

   @Override
   public final void clearAllTables() {
      // Throws on the UI thread, even though the builder allows queries there.
      super.assertNotMainThread();
      SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
      try {
         // Both deletes share one transaction, so a failure partway leaves both tables as they
         // were.
         super.beginTransaction();
         db.execSQL("DELETE FROM `Category`");
         db.execSQL("DELETE FROM `Job`");
         super.setTransactionSuccessful();
      } finally {
         // Runs even when a delete throws; without setTransactionSuccessful the transaction is
         // rolled back.
         super.endTransaction();
         // A full checkpoint writes the write-ahead log back into the main file, so that VACUUM
         // can shrink it.
         db.query("PRAGMA wal_checkpoint(FULL)").close();
         // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
         // still open.
         if (!db.inTransaction()) {
            db.execSQL("VACUUM");
         }
      }
   }
}

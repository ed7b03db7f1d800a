package com.elveBex.todolist.database;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import n1.l_2;
import n1.q_2;
import n1.r_2;

import p1.d_2;

import app.category.dao.CategoryDao;
import app.category.dao.CategoryDaoImpl;
import app.category.dao.JobDaoImpl;
import app.category.dao.RecordDao;

public final class AppDatabase_Impl extends AppDatabase {
   public volatile CategoryDaoImpl categoryDaoImpl;
   public volatile JobDaoImpl jobDaoImpl;

   @Override
   public final r1.c_2 e(n1.f_2 config) {
      // Version 1 callback. The identity hash written into room_master_table below must equal the
      // first hash passed after this callback, or the identity check fails on open.
      r_2 openHelperCallback = new r_2(config, new r_2.a_2(1) {
         @Override
         public final void a(s1.a_2 db) {
            // Column types and NOT NULL flags here must match the expected column info in g, or
            // validation reports a mismatch.
            db.q("CREATE TABLE IF NOT EXISTS `Category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `colorName` TEXT, `iconName` TEXT, `categoryName` TEXT NOT NULL)");
            db.q("CREATE TABLE IF NOT EXISTS `Job` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `note` TEXT, `idCategory` INTEGER NOT NULL, `status` TEXT, `favourite` TEXT, `url` TEXT, `typeUrl` TEXT, `dateTimeCompleted` INTEGER, `dateEnd` TEXT, `timeEnd` TEXT, `ringtone` TEXT, `isChecked` TEXT, `nameRing` TEXT)");
            db.q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.q("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '33c2d984290360aad0e46d82173f30ab')");
         }

         @Override
         public final void b(s1.a_2 db) {
            // Drops both tables with all their rows.
            db.q("DROP TABLE IF EXISTS `Category`");
            db.q("DROP TABLE IF EXISTS `Job`");
            List callbacks = AppDatabase_Impl.this.g;
            if (callbacks != null) {
               int i = 0;

               for(int size = callbacks.size(); i < size; ++i) {
                  ((q_2.b_2)AppDatabase_Impl.this.g.get(i)).getClass();
               }
            }

         }

         @Override
         public final void c() {
            List callbacks = AppDatabase_Impl.this.g;
            if (callbacks != null) {
               int i = 0;

               for(int size = callbacks.size(); i < size; ++i) {
                  ((q_2.b_2)AppDatabase_Impl.this.g.get(i)).getClass();
               }
            }

         }

         @Override
         public final void d(s1.a_2 db) {
            // The handle is stored before i(db) and the callbacks run, so they all see the open
            // database.
            AppDatabase_Impl.this.a = db;
            AppDatabase_Impl.this.i(db);
            List callbacks = AppDatabase_Impl.this.g;
            if (callbacks != null) {
               int i = 0;

               for(int size = callbacks.size(); i < size; ++i) {
                  ((q_2.b_2)AppDatabase_Impl.this.g.get(i)).a(db);
               }
            }

         }

         @Override
         public final void e() {
         }

         @Override
         public final void f(s1.a_2 db) {
           p1.c_2.a(db);
         }

         @Override
         public final r_2.b_2 g(s1.a_2 db) {
            // Compares each table as found in the database with the expected layout. Category is
            // checked first, and if it mismatches, that result is returned without checking Job.
            HashMap categoryColumns = new HashMap(4);
            // Each id column is a non-null primary key at position 1, matching its AUTOINCREMENT
            // declaration.
            categoryColumns.put("id", new d_2.a_2("id", "INTEGER", true, 1, (String)null, 1));
            categoryColumns.put("colorName", new d_2.a_2("colorName", "TEXT", false, 0, (String)null, 1));
            categoryColumns.put("iconName", new d_2.a_2("iconName", "TEXT", false, 0, (String)null, 1));
            categoryColumns.put("categoryName", new d_2.a_2("categoryName", "TEXT", true, 0, (String)null, 1));
            HashSet categoryForeignKeys = new HashSet(0);
            HashSet categoryIndices = new HashSet(0);
            d_2 expectedCategory = new d_2("Category", categoryColumns, categoryForeignKeys, categoryIndices);
            d_2 existingCategory = d_2.a(db, "Category");
            if (!expectedCategory.equals(existingCategory)) {
               return new r_2.b_2("Category(com.elveBex.todolist.model.Category).\n Expected:\n" + expectedCategory + "\n Found:\n" + existingCategory, false);
            } else {
               HashMap jobColumns = new HashMap(14);
               jobColumns.put("id", new d_2.a_2("id", "INTEGER", true, 1, (String)null, 1));
               jobColumns.put("name", new d_2.a_2("name", "TEXT", true, 0, (String)null, 1));
               jobColumns.put("note", new d_2.a_2("note", "TEXT", false, 0, (String)null, 1));
               jobColumns.put("idCategory", new d_2.a_2("idCategory", "INTEGER", true, 0, (String)null, 1));
               jobColumns.put("status", new d_2.a_2("status", "TEXT", false, 0, (String)null, 1));
               jobColumns.put("favourite", new d_2.a_2("favourite", "TEXT", false, 0, (String)null, 1));
               jobColumns.put("url", new d_2.a_2("url", "TEXT", false, 0, (String)null, 1));
               jobColumns.put("typeUrl", new d_2.a_2("typeUrl", "TEXT", false, 0, (String)null, 1));
               jobColumns.put("dateTimeCompleted", new d_2.a_2("dateTimeCompleted", "INTEGER", false, 0, (String)null, 1));
               jobColumns.put("dateEnd", new d_2.a_2("dateEnd", "TEXT", false, 0, (String)null, 1));
               jobColumns.put("timeEnd", new d_2.a_2("timeEnd", "TEXT", false, 0, (String)null, 1));
               jobColumns.put("ringtone", new d_2.a_2("ringtone", "TEXT", false, 0, (String)null, 1));
               jobColumns.put("isChecked", new d_2.a_2("isChecked", "TEXT", false, 0, (String)null, 1));
               jobColumns.put("nameRing", new d_2.a_2("nameRing", "TEXT", false, 0, (String)null, 1));
               HashSet jobForeignKeys = new HashSet(0);
               HashSet jobIndices = new HashSet(0);
               d_2 expectedJob = new d_2("Job", jobColumns, jobForeignKeys, jobIndices);
               d_2 existingJob = d_2.a(db, "Job");
               // A successful check carries a null message.
               return !expectedJob.equals(existingJob) ? new r_2.b_2("Job(com.elveBex.todolist.model.Job).\n Expected:\n" + expectedJob + "\n Found:\n" + existingJob, false) : new r_2.b_2((String)null, true);
            }
         }
      }, "33c2d984290360aad0e46d82173f30ab", "91a945dcf338da891e7d5e1688803136");
      Context context = config.b;
      // A null context is rejected before the open helper is built.
      if (context == null) {
         throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
      } else {
         return config.a.a(new r1.c_2.b_2(context, config.c, openHelperCallback, false));
      }
   }

   @Override
   public final l_2 d() {
      HashMap shadowTables = new HashMap(0);
      HashMap viewTables = new HashMap(0);
      // Lists only the Category and Job tables; there are no shadow or view tables.
      return new l_2(this, shadowTables, viewTables, "Category", "Job");
   }

   @Override
   public final Map<Class<?>, List<Class<?>>> f() {
      HashMap map = new HashMap();
      // Both DAOs map to empty lists.
      map.put(CategoryDao.class, Collections.emptyList());
      map.put(RecordDao.class, Collections.emptyList());
      return map;
   }

   @Override
   public final CategoryDao categoryDao() {
      // Created lazily, once per database. The volatile read skips the lock after creation, and
      // the second check under the lock stops two threads from each building an instance.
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
      // Same lazy pattern as categoryDao, with a check both before and under the lock.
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
}

/*
 * Concrete database that builds the SQLite open helper, creates and checks three tables, and lends
 * out one lazily built data access object of each kind. createOpenHelper wraps a delegate whose
 * callbacks create the tables on a new file, validate the stored layout against expected column
 * definitions, drop leftover full-text sync triggers before migration, and keep the opened
 * connection. The invalidation tracker watches the same three tables so observers learn of writes.
 * clearAllTables empties them in one transaction, then checkpoints and compacts the file. The
 * three DAO getters share this object's monitor for their one-time construction.
 */
package com.misanix.meme.data.database;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.misanix.meme.data.dao.FavouriteDao;
import com.misanix.meme.data.dao.FavouriteDaoImpl;
import com.misanix.meme.data.dao.HomeCategoryDao;
import com.misanix.meme.data.dao.HomeCategoryDaoImpl;
import com.misanix.meme.data.dao.SearchHistoryDao;
import com.misanix.meme.data.dao.SearchHistoryDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Cached DAO instances, null until first requested. They are volatile so the getters' unlocked
     * null check sees an instance fully published by whichever thread built it under the lock.
     */
    private volatile FavouriteDao favouriteGifDao;
    private volatile HomeCategoryDao categoriesDao;
    private volatile SearchHistoryDao searchDao;

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is built for schema version 3, which the open helper compares with the
        // file's stored version to choose between creating, migrating or plainly opening.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void createAllTables(SupportSQLiteDatabase db) {
                // IF NOT EXISTS keeps these statements harmless on a file that already has the
                // tables. Column names, types and key choices here must stay in step with the
                // expectations built in onValidateSchema() below, or that check fails.
                db.execSQL("CREATE TABLE IF NOT EXISTS `FavouriteGif` (`favId` TEXT NOT NULL, `mediaData` TEXT NOT NULL, PRIMARY KEY(`favId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `HomeCategoriesEntity` (`categoryId` TEXT NOT NULL, `categoryDisplayName` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`categoryId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistoryEntity` (`search_query` TEXT NOT NULL, `last_accessed` INTEGER NOT NULL, PRIMARY KEY(`search_query`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps room_master_table at a single row when this runs again.
                // The stored hash must equal the first hash passed to RoomOpenHelper below,
                // because the helper compares them on open.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f69634299b2f27aab38a9fc2942ae986')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void dropAllTables(SupportSQLiteDatabase db) {
                // Only the entity tables are dropped. room_master_table survives and is rewritten
                // by createAllTables when the tables are rebuilt.
                db.execSQL("DROP TABLE IF EXISTS `FavouriteGif`");
                db.execSQL("DROP TABLE IF EXISTS `HomeCategoriesEntity`");
                db.execSQL("DROP TABLE IF EXISTS `SearchHistoryEntity`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onCreate(SupportSQLiteDatabase db) {
                // Registered callbacks get onCreate only after the tables exist. When no callbacks
                // were registered the list is null and nothing runs.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onOpen(SupportSQLiteDatabase db) {
                // The connection is stored before the tracker is set up and before any callback
                // runs, so code reached from either can use it through this database object.
                AppDatabase_Impl.this.mDatabase = db;
                // Set up the invalidation tracker only once
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // For each table, an expected TableInfo is built and compared with what
                // TableInfo.read finds in the file, stopping at the first mismatch. In each Column
                // the arguments after the type give non-null, position in the primary key (1 for
                // the single key column, 0 otherwise) and no default value.
                HashMap<String, TableInfo.Column> favouriteGifColumns = new HashMap<>(2);
                favouriteGifColumns.put("favId", new TableInfo.Column("favId", "TEXT", true, 1, null, 1));
                favouriteGifColumns.put("mediaData", new TableInfo.Column("mediaData", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> favouriteGifForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> favouriteGifIndices = new HashSet<>(0);
                TableInfo expectedFavouriteGif = new TableInfo("FavouriteGif", favouriteGifColumns, favouriteGifForeignKeys, favouriteGifIndices);
                TableInfo foundFavouriteGif = TableInfo.read(db, "FavouriteGif");
                // A mismatch returns a failed result whose message shows both descriptions. The
                // open helper then raises an error with that message instead of using a file whose
                // layout differs from the entities.
                if (!expectedFavouriteGif.equals(foundFavouriteGif)) {
                    return new RoomOpenHelper.ValidationResult(false, "FavouriteGif(com.misanix.meme.data.entities.FavouriteGif).\n Expected:\n" + expectedFavouriteGif + "\n Found:\n" + foundFavouriteGif);
                }
                HashMap<String, TableInfo.Column> homeCategoriesColumns = new HashMap<>(3);
                homeCategoriesColumns.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 1, null, 1));
                homeCategoriesColumns.put("categoryDisplayName", new TableInfo.Column("categoryDisplayName", "TEXT", true, 0, null, 1));
                homeCategoriesColumns.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> homeCategoriesForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> homeCategoriesIndices = new HashSet<>(0);
                TableInfo expectedHomeCategories = new TableInfo("HomeCategoriesEntity", homeCategoriesColumns, homeCategoriesForeignKeys, homeCategoriesIndices);
                TableInfo foundHomeCategories = TableInfo.read(db, "HomeCategoriesEntity");
                if (!expectedHomeCategories.equals(foundHomeCategories)) {
                    return new RoomOpenHelper.ValidationResult(false, "HomeCategoriesEntity(com.misanix.meme.data.entities.settings.HomeCategoriesEntity).\n Expected:\n" + expectedHomeCategories + "\n Found:\n" + foundHomeCategories);
                }
                HashMap<String, TableInfo.Column> searchHistoryColumns = new HashMap<>(2);
                searchHistoryColumns.put("search_query", new TableInfo.Column("search_query", "TEXT", true, 1, null, 1));
                searchHistoryColumns.put("last_accessed", new TableInfo.Column("last_accessed", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> searchHistoryForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> searchHistoryIndices = new HashSet<>(0);
                TableInfo expectedSearchHistory = new TableInfo("SearchHistoryEntity", searchHistoryColumns, searchHistoryForeignKeys, searchHistoryIndices);
                TableInfo foundSearchHistory = TableInfo.read(db, "SearchHistoryEntity");
                if (!expectedSearchHistory.equals(foundSearchHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "SearchHistoryEntity(com.misanix.meme.data.entities.search.SearchHistoryEntity).\n Expected:\n" + expectedSearchHistory + "\n Found:\n" + foundSearchHistory);
                }
                // Reached only when all three tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                // Trigger names are gathered and the cursor is closed before any trigger is
                // dropped, so sqlite_master is not read while the schema is being changed. Only
                // triggers with the full-text sync prefix are removed; other triggers are kept.
                ArrayList<String> triggerNames = new ArrayList<>();
                Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (cursor.moveToNext()) {
                        triggerNames.add(cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                }
                for (String triggerName : triggerNames) {
                    if (triggerName.startsWith("room_fts_content_sync_")) {
                        db.execSQL("DROP TRIGGER IF EXISTS " + triggerName);
                    }
                }
            }
        }, "f69634299b2f27aab38a9fc2942ae986", "55d54a9a6ddaa4355bb31e968e2cc60c");
        Context context = configuration.context;
        String name = configuration.name;
        // The file name and openHelper as callback go into the platform configuration, so the
        // delegate above runs when the file is created, upgraded or opened.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(context);
        builder.name(name);
        builder.callback(openHelper);
        if (openHelper == null) {
            throw new IllegalArgumentException("Must set a callback to create the configuration.");
        } else if (context != null) {
            // The configured factory builds the actual helper. A null context takes the branch
            // below and throws IllegalArgumentException instead.
            return configuration.sqliteOpenHelperFactory.create(builder.build());
        } else {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no shadow tables and no views to map. Only the three
        // named tables are tracked, so an observed query is told when any of them is written.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "FavouriteGif", "HomeCategoriesEntity", "SearchHistoryEntity");
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Blocking work: this throws on the main thread unless main-thread queries are allowed.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All three deletes commit together or not at all. If a delete fails,
            // setTransactionSuccessful is skipped and endTransaction rolls the deletes back.
            super.beginTransaction();
            db.execSQL("DELETE FROM `FavouriteGif`");
            db.execSQL("DELETE FROM `HomeCategoriesEntity`");
            db.execSQL("DELETE FROM `SearchHistoryEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Once the transaction has ended, a full WAL checkpoint writes the log back into the
            // main file and VACUUM reclaims the freed pages. VACUUM is skipped while an outer
            // transaction is still open, because SQLite refuses it inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override // com.misanix.meme.data.database.AppDatabase
    public final FavouriteDao favouriteGifDao() {
        FavouriteDao favouriteDao;
        // Double-checked lazy creation: the unlocked read covers the common case, and the second
        // check under the lock stops two racing threads from each building an instance. The other
        // two getters follow the same pattern.
        if (this.favouriteGifDao != null) {
            return this.favouriteGifDao;
        }
        synchronized (this) {
            if (this.favouriteGifDao == null) {
                this.favouriteGifDao = new FavouriteDaoImpl(this);
            }
            favouriteDao = this.favouriteGifDao;
        }
        return favouriteDao;
    }

    @Override // com.misanix.meme.data.database.AppDatabase
    public final HomeCategoryDao categoriesDao() {
        HomeCategoryDao homeCategoryDao;
        if (this.categoriesDao != null) {
            return this.categoriesDao;
        }
        synchronized (this) {
            if (this.categoriesDao == null) {
                this.categoriesDao = new HomeCategoryDaoImpl(this);
            }
            homeCategoryDao = this.categoriesDao;
        }
        return homeCategoryDao;
    }

    @Override // com.misanix.meme.data.database.AppDatabase
    public final SearchHistoryDao searchDao() {
        SearchHistoryDao searchHistoryDao;
        if (this.searchDao != null) {
            return this.searchDao;
        }
        synchronized (this) {
            if (this.searchDao == null) {
                this.searchDao = new SearchHistoryDaoImpl(this);
            }
            searchHistoryDao = this.searchDao;
        }
        return searchHistoryDao;
    }
}

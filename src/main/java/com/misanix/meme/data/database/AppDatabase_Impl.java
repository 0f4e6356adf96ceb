package com.misanix.meme.data.database;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import androidx.room.g;
import androidx.room.j;
import androidx.room.l;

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
     * Volatile lets the unlocked first read in each accessor see a DAO fully built by another
     * thread.
     */
    private volatile FavouriteDao favouriteGifDao;
    private volatile HomeCategoryDao categoriesDao;
    private volatile SearchHistoryDao searchDao;

    @Override // androidx.room.j
    public final androidx.g.a.c_2 b(androidx.room.a_2 configuration) {
        l openHelper = new l(configuration, new l.a_2() {
            @Override // androidx.room.l.a_2
            public final void b(androidx.g.a.b_2 db) {
                // IF NOT EXISTS keeps these statements harmless on a file that already has the
                // tables. Column names, types and key choices here must stay in step with the
                // expectations built in e() below, or that check fails.
                db.c("CREATE TABLE IF NOT EXISTS `FavouriteGif` (`favId` TEXT NOT NULL, `mediaData` TEXT NOT NULL, PRIMARY KEY(`favId`))");
                db.c("CREATE TABLE IF NOT EXISTS `HomeCategoriesEntity` (`categoryId` TEXT NOT NULL, `categoryDisplayName` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`categoryId`))");
                db.c("CREATE TABLE IF NOT EXISTS `SearchHistoryEntity` (`search_query` TEXT NOT NULL, `last_accessed` INTEGER NOT NULL, PRIMARY KEY(`search_query`))");
                db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here is the same string passed as the first hash to the helper
                // below, so change both together.
                db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f69634299b2f27aab38a9fc2942ae986')");
            }

            @Override // androidx.room.l.a_2
            public final void a(androidx.g.a.b_2 db) {
                // Dropping the tables removes every stored favourite, category and search entry.
                db.c("DROP TABLE IF EXISTS `FavouriteGif`");
                db.c("DROP TABLE IF EXISTS `HomeCategoriesEntity`");
                db.c("DROP TABLE IF EXISTS `SearchHistoryEntity`");
                if (AppDatabase_Impl.this.g != null) {
                    int size = AppDatabase_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.g.get(i);
                    }
                }
            }

            @Override // androidx.room.l.a_2
            public final void d(androidx.g.a.b_2 db) {
                // Each list entry, if the list exists, is handed db in list order.
                if (AppDatabase_Impl.this.g != null) {
                    int size = AppDatabase_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        ((j.b_2) AppDatabase_Impl.this.g.get(i)).a(db);
                    }
                }
            }

            @Override // androidx.room.l.a_2
            public final void c(androidx.g.a.b_2 db) {
                // The handle is stored before the tracker block, so it is set even when that block
                // is skipped.
                AppDatabase_Impl.this.a = db;
                // Set up the invalidation tracker only once
                g tracker = AppDatabase_Impl.this.e_3;
                // The lock stops two threads from both seeing tracker.e false and running the
                // setup twice. Running it twice would fail, because CREATE TEMP TABLE has no IF
                // NOT EXISTS. tracker.e is set true only as the last step, so a throw partway
                // leaves it false.
                synchronized (tracker) {
                    if (tracker.e) {
                        Log.e("ROOM", "Invalidation tracker is initialized twice :/.");
                    } else {
                        // Keeps temporary tables in memory and lets triggers fire from inside
                        // other triggers.
                        db.c("PRAGMA temp_store = MEMORY;");
                        db.c("PRAGMA recursive_triggers='ON';");
                        // One row per table_id; invalidated starts at 0 unless set.
                        db.c("CREATE TEMP TABLE room_table_modification_log(table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
                        tracker.a(db);
                        // The statement touches only rows with invalidated = 1 and turns them back
                        // to 0.
                        tracker.f = db.a("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1 ");
                        tracker.e = true;
                    }
                }
                if (AppDatabase_Impl.this.g != null) {
                    int size = AppDatabase_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        ((j.b_2) AppDatabase_Impl.this.g.get(i)).b(db);
                    }
                }
            }

            @Override // androidx.room.l.a_2
            public final l.b_2 e(androidx.g.a.b_2 db) {
                // Expected FavouriteGif layout, built from the same names and types as the CREATE
                // statement. Both sets are empty.
                HashMap<String, androidx.room.b.e.a_2> hashMap = new HashMap<>(2);
                hashMap.put("favId", new androidx.room.b.e.a_2("favId", "TEXT", true, 1, null, 1));
                hashMap.put("mediaData", new androidx.room.b.e.a_2("mediaData", "TEXT", true, 0, null, 1));
                HashSet<androidx.room.b.e.b_2> hashSet = new HashSet<>(0);
                HashSet<androidx.room.b.e.d_2> hashSet2 = new HashSet<>(0);
                androidx.room.b.e expected = new androidx.room.b.e("FavouriteGif", hashMap, hashSet, hashSet2);
                androidx.room.b.e found = androidx.room.b.e.a(db, "FavouriteGif");
                // The first table that differs ends the check with false and a message showing
                // expected and found. Later tables are not examined.
                if (!expected.equals(found)) {
                    return new l.b_2(false, "FavouriteGif(com.misanix.meme.data.entities.FavouriteGif).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                HashMap<String, androidx.room.b.e.a_2> hashMap2 = new HashMap<>(3);
                hashMap2.put("categoryId", new androidx.room.b.e.a_2("categoryId", "TEXT", true, 1, null, 1));
                hashMap2.put("categoryDisplayName", new androidx.room.b.e.a_2("categoryDisplayName", "TEXT", true, 0, null, 1));
                hashMap2.put("position", new androidx.room.b.e.a_2("position", "INTEGER", true, 0, null, 1));
                HashSet<androidx.room.b.e.b_2> hashSet3 = new HashSet<>(0);
                HashSet<androidx.room.b.e.d_2> hashSet4 = new HashSet<>(0);
                androidx.room.b.e expected2 = new androidx.room.b.e("HomeCategoriesEntity", hashMap2, hashSet3, hashSet4);
                androidx.room.b.e found2 = androidx.room.b.e.a(db, "HomeCategoriesEntity");
                if (!expected2.equals(found2)) {
                    return new l.b_2(false, "HomeCategoriesEntity(com.misanix.meme.data.entities.settings.HomeCategoriesEntity).\n Expected:\n" + expected2 + "\n Found:\n" + found2);
                }
                HashMap<String, androidx.room.b.e.a_2> hashMap3 = new HashMap<>(2);
                hashMap3.put("search_query", new androidx.room.b.e.a_2("search_query", "TEXT", true, 1, null, 1));
                hashMap3.put("last_accessed", new androidx.room.b.e.a_2("last_accessed", "INTEGER", true, 0, null, 1));
                HashSet<androidx.room.b.e.b_2> hashSet5 = new HashSet<>(0);
                HashSet<androidx.room.b.e.d_2> hashSet6 = new HashSet<>(0);
                androidx.room.b.e expected3 = new androidx.room.b.e("SearchHistoryEntity", hashMap3, hashSet5, hashSet6);
                androidx.room.b.e found3 = androidx.room.b.e.a(db, "SearchHistoryEntity");
                if (!expected3.equals(found3)) {
                    return new l.b_2(false, "SearchHistoryEntity(com.misanix.meme.data.entities.search.SearchHistoryEntity).\n Expected:\n" + expected3 + "\n Found:\n" + found3);
                }
                // Reached only when all three tables matched.
                return new l.b_2(true, null);
            }

            @Override // androidx.room.l.a_2
            public final void f(androidx.g.a.b_2 db) {
                ArrayList<String> arrayList = new ArrayList<>();
                // All trigger names are read before any is dropped. The finally block closes the
                // cursor even if reading throws.
                Cursor cursor = db.b("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (cursor.moveToNext()) {
                        arrayList.add(cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                }
                for (String str : arrayList) {
                    // Only triggers with this prefix are dropped; all others are kept.
                    if (str.startsWith("room_fts_content_sync_")) {
                        db.c("DROP TRIGGER IF EXISTS ".concat(String.valueOf(str)));
                    }
                }
            }
        }, "f69634299b2f27aab38a9fc2942ae986", "55d54a9a6ddaa4355bb31e968e2cc60c");
        // Context and name come from the configuration; the callback is the helper built above.
        Context context = configuration.b;
        String str = configuration.c;
        androidx.g.a.c_2.b_2.a_2 builder = new androidx.g.a.c_2.b_2.a_2(context);
        builder.b = str;
        builder.c = openHelper;
        if (builder.c == null) {
            throw new IllegalArgumentException("Must set a callback to create the configuration.");
        } else if (builder.a != null) {
            return configuration.a.a(new androidx.g.a.c_2.b_2(builder.a, builder.b, builder.c));
        } else {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
    }

    @Override // androidx.room.j
    public final g a() {
        // Names the same three tables the CREATE statements make, with both maps left empty.
        return new g(this, new HashMap(0), new HashMap(0), "FavouriteGif", "HomeCategoriesEntity", "SearchHistoryEntity");
    }

    @Override // com.misanix.meme.data.database.AppDatabase
    public final FavouriteDao favouriteGifDao() {
        FavouriteDao favouriteDao;
        // Fast path returns without locking once the DAO exists.
        if (this.favouriteGifDao != null) {
            return this.favouriteGifDao;
        }
        synchronized (this) {
            // The check is repeated under the lock so that racing threads create only one
            // FavouriteDaoImpl.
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
            // Same double-checked creation as favouriteGifDao: one HomeCategoryDaoImpl per
            // instance.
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
            // Same double-checked creation: one SearchHistoryDaoImpl per instance.
            if (this.searchDao == null) {
                this.searchDao = new SearchHistoryDaoImpl(this);
            }
            searchHistoryDao = this.searchDao;
        }
        return searchHistoryDao;
    }
}

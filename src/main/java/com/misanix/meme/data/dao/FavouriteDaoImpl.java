/*
 * Stores favourite GIFs in a Room database through hand-built adapters and queries. Inserts and
 * deletes bind a FavouriteGif's fields into a prepared statement and run it in its own
 * transaction, so each call commits or rolls back alone. Reads acquire a RoomSQLiteQuery and hand
 * a Callable to the database's invalidation tracker, which returns LiveData that runs the query
 * again whenever the observed table changes. Each row maps to a FavouriteGif built from the favId
 * and mediaData columns.
 */
package com.misanix.meme.data.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import com.misanix.meme.data.entities.FavouriteGif;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FavouriteDaoImpl implements FavouriteDao {
    /**
     * Shared by the adapters, the write methods and the anonymous read callables, which reach it
     * through FavouriteDaoImpl.this.
     */
    final RoomDatabase database;
    private final EntityDeletionOrUpdateAdapter<FavouriteGif> deletionAdapter;
    private final EntityInsertionAdapter<FavouriteGif> insertionAdapter;

    public FavouriteDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<FavouriteGif>(database) {
            @Override
            public final String createQuery() {
                // With OR REPLACE, a row that clashes with a stored one on a unique constraint
                // replaces it instead of failing the insert.
                return "INSERT OR REPLACE INTO `FavouriteGif` (`favId`,`mediaData`) VALUES (?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, FavouriteGif entity) {
                // Placeholders are 1-based and follow the column list, so 1 is favId and 2 is
                // mediaData; a null field is bound as SQL NULL instead of being passed to
                // bindString.
                if (entity.favId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.favId);
                }
                if (entity.mediaData == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.mediaData);
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<FavouriteGif>(database) {
            @Override
            public final String createQuery() {
                // Rows are matched by favId alone; mediaData plays no part in a delete.
                return "DELETE FROM `FavouriteGif` WHERE `favId` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, FavouriteGif entity) {
                // A null favId binds NULL, and since = NULL never matches in SQL, such a delete
                // removes nothing and counts 0.
                if (entity.favId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.favId);
                }
            }
        };
    }

    @Override
    public final void insert(FavouriteGif gif) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // setTransactionSuccessful() is reached only if the insert didn't throw. endTransaction() sits in finally and runs either
            // way.
            this.insertionAdapter.insert(gif);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final int delete(FavouriteGif gif) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle() returns how many rows the statement removed, so the result is 0 when no row
            // has this favId.
            int deleted = this.deletionAdapter.handle(gif);
            this.database.setTransactionSuccessful();
            return deleted;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final LiveData<List<FavouriteGif>> getAllFavourites() {
        // The query is acquired once here and reused by every rerun of the callable, so it stays
        // unreleased until the callable is gone.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM favouriteGif", 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"favouriteGif"}, new Callable<List<FavouriteGif>>() {
            @Override
            public final List<FavouriteGif> call() throws Exception {
                return mapRows();
            }

            private List<FavouriteGif> mapRows() throws Exception {
                Cursor cursor = FavouriteDaoImpl.this.database.query(query);
                try {
                    int favIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "favId");
                    int mediaDataColumn = CursorUtil.getColumnIndexOrThrow(cursor, "mediaData");
                    // Sized by the row count; an empty table yields an empty list, never null.
                    ArrayList favourites = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String favId = cursor.getString(favIdColumn);
                        String mediaData = cursor.getString(mediaDataColumn);
                        favourites.add(new FavouriteGif(favId, mediaData));
                    }
                    return favourites;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected final void finalize() {
                // Returns the pooled query once the callable is garbage-collected, which can only
                // happen after the LiveData no longer holds it.
                query.release();
            }
        });
    }

    @Override
    public final LiveData<FavouriteGif> getItemById(String id) {
        // One placeholder is declared, and the id is bound once here, so every rerun of the
        // LiveData looks up the same id.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM favouritegif where favId =?", 1);
        if (id == null) {
            // binding type 1 marks the argument as NULL
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        return this.database.getInvalidationTracker().createLiveData(new String[]{"favouritegif"}, new Callable<FavouriteGif>() {
            @Override
            public final FavouriteGif call() throws Exception {
                return mapRow();
            }

            private FavouriteGif mapRow() throws Exception {
                FavouriteGif favouriteGif;
                Cursor cursor = FavouriteDaoImpl.this.database.query(query);
                try {
                    int favIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "favId");
                    int mediaDataColumn = CursorUtil.getColumnIndexOrThrow(cursor, "mediaData");
                    // Only the first row is read; if none matches, the LiveData emits null. For a
                    // null id, favId = NULL matches nothing, so the result is always null.
                    if (cursor.moveToFirst()) {
                        favouriteGif = new FavouriteGif(cursor.getString(favIdColumn), cursor.getString(mediaDataColumn));
                    } else {
                        favouriteGif = null;
                    }
                    return favouriteGif;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected final void finalize() {
                query.release();
            }
        });
    }
}

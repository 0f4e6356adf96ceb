/*
 * Persists category rows, each with an id, a display name and a position, in a Room table. Inserts
 * go through an entity adapter and deletes through a shared compiled statement, each inside its
 * own transaction, so a failed write rolls back. getAll returns LiveData from the invalidation
 * tracker, which reruns a position-ordered query whenever the table changes.
 */
package com.misanix.meme.data.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;

import com.misanix.meme.data.entities.settings.HomeCategoriesEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class HomeCategoryDaoImpl implements HomeCategoryDao {
    final RoomDatabase database;
    private final SharedSQLiteStatement deleteQuery;
    private final EntityInsertionAdapter<HomeCategoriesEntity> insertionAdapter;

    public HomeCategoryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<HomeCategoriesEntity>(database) {
            @Override
            public final String createQuery() {
                // A row that clashes with a stored one on a unique constraint replaces it instead
                // of failing the insert.
                return "INSERT OR REPLACE INTO `HomeCategoriesEntity` (`categoryId`,`categoryDisplayName`,`position`) VALUES (?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, HomeCategoriesEntity entity) {
                if (entity.categoryId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.categoryId);
                }
                if (entity.categoryDisplayName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.categoryDisplayName);
                }
                // Placeholder 3 takes the position as a number; it is the column getAll sorts by.
                statement.bindLong(3, entity.position);
            }
        };
        this.deleteQuery = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                // Compiled from this SQL and reused across calls through acquire and release.
                return "DELETE FROM HomeCategoriesEntity where categoryId = ?";
            }
        };
    }

    @Override
    public final void insertAll(List<HomeCategoriesEntity> categories) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The whole list is written inside one try, so setTransactionSuccessful() is reached only if every row was
            // inserted without throwing.
            this.insertionAdapter.insert(categories);
            this.database.setTransactionSuccessful();
        } finally {
            // Without setTransactionSuccessful, endTransaction rolls back, so if any row throws,
            // the rows this call already inserted are undone; an empty list commits nothing.
            this.database.endTransaction();
        }
    }

    @Override
    public final void insert(HomeCategoriesEntity category) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(category);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void deleteById(String categoryId) {
        this.database.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement. It is bound before the transaction
        // starts and released in finally, after endTransaction, so a failed delete still returns
        // it.
        SupportSQLiteStatement statement = this.deleteQuery.acquire();
        if (categoryId == null) {
            // A null id binds NULL, which = never matches, so nothing is deleted.
            statement.bindNull(1);
        } else {
            statement.bindString(1, categoryId);
        }
        this.database.beginTransaction();
        try {
            // The number of rows removed is discarded, so a missing id is not an error.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteQuery.release(statement);
        }
    }

    @Override
    public final LiveData<List<HomeCategoriesEntity>> getAll() {
        // ORDER BY position makes the list follow stored positions, lowest first; rows with equal
        // positions come back in an order SQLite chooses.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from HomeCategoriesEntity order by position", 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"HomeCategoriesEntity"}, new Callable<List<HomeCategoriesEntity>>() {
            @Override
            public final List<HomeCategoriesEntity> call() throws Exception {
                return mapRows();
            }

            private List<HomeCategoriesEntity> mapRows() throws Exception {
                Cursor cursor = HomeCategoryDaoImpl.this.database.query(query);
                try {
                    int categoryIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
                    int displayNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "categoryDisplayName");
                    int positionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "position");
                    // An empty table gives an empty list, not null.
                    ArrayList categories = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String categoryId = cursor.getString(categoryIdColumn);
                        String displayName = cursor.getString(displayNameColumn);
                        categories.add(new HomeCategoriesEntity(categoryId, displayName, cursor.getInt(positionColumn)));
                    }
                    return categories;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected final void finalize() {
                // Returns the pooled query when the callable is garbage-collected; until then
                // every rerun reuses it.
                query.release();
            }
        });
    }
}

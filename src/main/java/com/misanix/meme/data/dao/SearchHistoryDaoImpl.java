/*
 * Keeps a Room table of past search strings with their last-accessed times. insert writes one row,
 * while trimHistory and deleteByQuery run shared compiled statements, and each write runs in its
 * own transaction. insert does not trim, so the table stays bounded only when trimHistory is
 * called after it. getAll returns LiveData, newest first, which the invalidation tracker refreshes
 * on every change to the table.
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

import com.misanix.meme.data.entities.search.SearchHistoryEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SearchHistoryDaoImpl implements SearchHistoryDao {
    final RoomDatabase database;
    private final SharedSQLiteStatement deleteQuery;
    private final EntityInsertionAdapter<SearchHistoryEntity> insertionAdapter;
    private final SharedSQLiteStatement trimQuery;

    public SearchHistoryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SearchHistoryEntity>(database) {
            @Override
            public final String createQuery() {
                // OR REPLACE makes a row that clashes on a unique constraint overwrite the stored
                // one, last_accessed included.
                return "INSERT OR REPLACE INTO `SearchHistoryEntity` (`search_query`,`last_accessed`) VALUES (?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, SearchHistoryEntity entity) {
                if (entity.searchQuery == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.searchQuery);
                }
                // Placeholder 2 gets the access time as a long; it is the only sort key used by
                // trimming and by getAll.
                statement.bindLong(2, entity.lastAccessed);
            }
        };
        // Keeps only the four most recently accessed queries
        this.trimQuery = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                // Example: with six rows accessed at times 10 to 60, the subquery keeps 60, 50, 40
                // and 30, and the rows at 10 and 20 are deleted; with four rows or fewer nothing
                // goes.
                return "DELETE FROM SearchHistoryEntity WHERE search_query NOT IN (SELECT search_query from SearchHistoryEntity order by last_accessed DESC limit 4)";
            }
        };
        this.deleteQuery = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                // Removes the row whose search_query equals the argument; a null argument binds
                // NULL and removes nothing.
                return "DELETE FROM SearchHistoryEntity WHERE search_query =?";
            }
        };
    }

    @Override
    public final void insert(SearchHistoryEntity searchHistory) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(searchHistory);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void trimHistory() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement has no parameters, so it is run as acquired; release in finally
        // returns it even if the delete throws.
        SupportSQLiteStatement statement = this.trimQuery.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.trimQuery.release(statement);
        }
    }

    @Override
    public final void deleteByQuery(String searchQuery) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteQuery.acquire();
        if (searchQuery == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, searchQuery);
        }
        this.database.beginTransaction();
        try {
            // The delete count is ignored, so deleting a query that is not stored does nothing and
            // raises no error.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteQuery.release(statement);
        }
    }

    @Override
    public final LiveData<List<SearchHistoryEntity>> getAll() {
        // DESC puts the most recently accessed query first, the same order trimming keeps.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from SearchHistoryEntity order by last_accessed DESC", 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"SearchHistoryEntity"}, new Callable<List<SearchHistoryEntity>>() {
            @Override
            public final List<SearchHistoryEntity> call() throws Exception {
                return mapRows();
            }

            private List<SearchHistoryEntity> mapRows() throws Exception {
                Cursor cursor = SearchHistoryDaoImpl.this.database.query(query);
                try {
                    int searchQueryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "search_query");
                    int lastAccessedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "last_accessed");
                    // An empty table gives an empty list, never null.
                    ArrayList history = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String searchQuery = cursor.getString(searchQueryColumn);
                        history.add(new SearchHistoryEntity(searchQuery, cursor.getLong(lastAccessedColumn)));
                    }
                    return history;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected final void finalize() {
                // Releases the pooled query once the callable is garbage-collected; until then
                // every refresh reuses it.
                query.release();
            }
        });
    }
}

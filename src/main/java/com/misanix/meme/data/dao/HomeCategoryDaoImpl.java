package com.misanix.meme.data.dao;

import android.database.Cursor;

import androidx.g.a.f;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.b.b_2;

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
            public final String a() {
                // OR REPLACE means re-inserting a categoryId overwrites its display name and
                // position.
                return "INSERT OR REPLACE INTO `HomeCategoriesEntity` (`categoryId`,`categoryDisplayName`,`position`) VALUES (?,?,?)";
            }

            @Override
            public final void bind(f statement, HomeCategoriesEntity entity) {
                if (entity.categoryId == null) {
                    statement.a(1);
                } else {
                    statement.a(1, entity.categoryId);
                }
                if (entity.categoryDisplayName == null) {
                    statement.a(2);
                } else {
                    statement.a(2, entity.categoryDisplayName);
                }
                // position is a primitive int, so it has no null branch and is always bound.
                statement.a(3, entity.position);
            }
        };
        this.deleteQuery = new SharedSQLiteStatement(database) {
            @Override
            public final String a() {
                return "DELETE FROM HomeCategoriesEntity where categoryId = ?";
            }
        };
    }

    @Override
    public final void insertAll(List<HomeCategoriesEntity> categories) {
        this.database.d();
        this.database.e();
        try {
            // The whole list is written inside one try, so g() is reached only if every row was
            // inserted without throwing.
            this.insertionAdapter.a(categories);
            this.database.g();
        } finally {
            this.database.f();
        }
    }

    @Override
    public final void insert(HomeCategoriesEntity category) {
        this.database.d();
        this.database.e();
        try {
            this.insertionAdapter.a(category);
            this.database.g();
        } finally {
            this.database.f();
        }
    }

    @Override
    public final void deleteById(String categoryId) {
        this.database.d();
        // The statement is borrowed before the try and given back in finally, so it is released
        // even when the delete throws.
        f statement = this.deleteQuery.b();
        // A null categoryId is compared with = NULL and deletes nothing.
        if (categoryId == null) {
            statement.a(1);
        } else {
            statement.a(1, categoryId);
        }
        this.database.e();
        try {
            statement.a();
            this.database.g();
        } finally {
            this.database.f();
            this.deleteQuery.release(statement);
        }
    }

    @Override
    public final LiveData<List<HomeCategoriesEntity>> getAll() {
        // Rows with equal position come back in no defined order.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from HomeCategoriesEntity order by position", 0);
        return this.database.e_3.a(new String[]{"HomeCategoriesEntity"}, new Callable<List<HomeCategoriesEntity>>() {
            @Override
            public final List<HomeCategoriesEntity> call() throws Exception {
                return mapRows();
            }

            private List<HomeCategoriesEntity> mapRows() throws Exception {
                Cursor cursor = HomeCategoryDaoImpl.this.database.query(query);
                try {
                    int categoryIdColumn = b_2.a(cursor, "categoryId");
                    int displayNameColumn = b_2.a(cursor, "categoryDisplayName");
                    int positionColumn = b_2.a(cursor, "position");
                    // An empty table yields an empty list, not null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String string = cursor.getString(categoryIdColumn);
                        String string2 = cursor.getString(displayNameColumn);
                        arrayList.add(new HomeCategoriesEntity(string, string2, cursor.getInt(positionColumn)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected final void finalize() {
                query.a();
            }
        });
    }
}

/*
 * Immutable search history record that pairs a query with the time it was last used, in epoch
 * milliseconds when the one-argument constructor sets it.
 */
package com.misanix.meme.data.entities.search;

import kotlin.jvm.internal.Intrinsics;

public final class SearchHistoryEntity {

    public final String searchQuery;
    public final long lastAccessed;

    public SearchHistoryEntity(String searchQuery, long lastAccessed) {
        Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
        this.searchQuery = searchQuery;
        this.lastAccessed = lastAccessed;
    }

    /**
     * Stamps the query with the current wall-clock time. Two entities for the same query made in
     * different milliseconds are not equal, because equals compares both fields.
     */
    public SearchHistoryEntity(String searchQuery) {
        this(searchQuery, System.currentTimeMillis());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SearchHistoryEntity) {
                SearchHistoryEntity searchHistoryEntity = (SearchHistoryEntity) obj;
                if (Intrinsics.areEqual(this.searchQuery, searchHistoryEntity.searchQuery)) {
                    if (this.lastAccessed == searchHistoryEntity.lastAccessed) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        String searchQuery = this.searchQuery;
        // The query's hash times 31 plus Long.hashCode of the timestamp, which folds its high and
        // low 32 bits together. For example, a query hash of 10 and lastAccessed of 5 give 310+5 =
        // 315.
        return ((searchQuery != null ? searchQuery.hashCode() : 0) * 31) + Long.hashCode(this.lastAccessed);
    }

    public final String toString() {
        return "SearchHistoryEntity(searchQuery=" + this.searchQuery + ", lastAccessed=" + this.lastAccessed + ")";
    }
}

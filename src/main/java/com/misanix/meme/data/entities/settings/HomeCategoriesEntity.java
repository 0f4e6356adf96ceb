/*
 * Immutable home-screen category record with an id, a display name and an integer position, plus a
 * static copy helper that changes only the position and a stateless companion instance.
 */
package com.misanix.meme.data.entities.settings;

import kotlin.jvm.internal.Intrinsics;

public final class HomeCategoriesEntity {

    // Companion object instance
    public static final Companion Companion = new Companion((byte) 0);

    public final String categoryId;
    public final String categoryDisplayName;
    public final int position;

    public static final class Companion {

        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    /**
     * Returns a new entity with the same id and name and the given position, leaving the argument
     * unchanged. For example, ("a", "A", 0) with position 2 gives ("a", "A", 2). A null entity
     * throws on the first field read.
     */
    public static HomeCategoriesEntity withPosition(HomeCategoriesEntity homeCategoriesEntity, int position) {
        String categoryId = homeCategoriesEntity.categoryId;
        String categoryDisplayName = homeCategoriesEntity.categoryDisplayName;
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        Intrinsics.checkNotNullParameter(categoryDisplayName, "categoryDisplayName");
        return new HomeCategoriesEntity(categoryId, categoryDisplayName, position);
    }

    /**
     * Id and display name must be non-null, and a null throws before any field is set. Position
     * accepts any int, including negative values.
     */
    public HomeCategoriesEntity(String categoryId, String categoryDisplayName, int position) {
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        Intrinsics.checkNotNullParameter(categoryDisplayName, "categoryDisplayName");
        this.categoryId = categoryId;
        this.categoryDisplayName = categoryDisplayName;
        this.position = position;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof HomeCategoriesEntity) {
                HomeCategoriesEntity homeCategoriesEntity = (HomeCategoriesEntity) obj;
                if (Intrinsics.areEqual(this.categoryId, homeCategoriesEntity.categoryId) && Intrinsics.areEqual(this.categoryDisplayName, homeCategoriesEntity.categoryDisplayName)) {
                    // All three fields must match, so the same category at a different position is
                    // a different value.
                    if (this.position == homeCategoriesEntity.position) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        String categoryId = this.categoryId;
        String categoryDisplayName = this.categoryDisplayName;
        // Combines the fields with multiplier 31 in the order id, name, position. For example, id
        // hash 1, name hash 2 and position 3 give (1*31+2)*31+3 = 1026.
        return (((categoryId != null ? categoryId.hashCode() : 0) * 31) + (categoryDisplayName != null ? categoryDisplayName.hashCode() : 0)) * 31 + this.position;
    }

    public final String toString() {
        return "HomeCategoriesEntity(categoryId=" + this.categoryId + ", categoryDisplayName=" + this.categoryDisplayName + ", position=" + this.position + ")";
    }
}

/*
 * Immutable record of one category: its id, display name, GIF response and position. The
 * constructor rejects null for the three object fields. equals() and hashCode() cover all four
 * fields, and toString() prints them under the label Category.
 */
package com.misanix.thememe.model;

import com.tenor.android.core.response.impl.GifsResponse;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryModel {
    public final GifsResponse gifResponse;
    public final String categoryDisplayName;
    public final String categoryId;
    public final int position;

    /**
     * position is not checked, so any int, negative values included, is stored.
     */
    public CategoryModel(String categoryId, String categoryDisplayName, GifsResponse gifResponse, int position) {
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        Intrinsics.checkNotNullParameter(categoryDisplayName, "categoryDisplayName");
        Intrinsics.checkNotNullParameter(gifResponse, "gifResponse");

        this.categoryId = categoryId;
        this.categoryDisplayName = categoryDisplayName;
        this.gifResponse = gifResponse;
        this.position = position;
    }

    @Override
    public boolean equals(Object obj) {
        // gifResponse is compared with GifsResponse's own equals(), so two models with equal ids,
        // names and positions also need responses that equals() accepts.
        return this == obj || obj instanceof CategoryModel && Intrinsics.areEqual(categoryId, ((CategoryModel) obj).categoryId) && Intrinsics.areEqual(categoryDisplayName, ((CategoryModel) obj).categoryDisplayName) && Intrinsics.areEqual(gifResponse, ((CategoryModel) obj).gifResponse) && position == ((CategoryModel) obj).position;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the next field; the null branches give 0, though the
        // constructor keeps those fields non-null.
        return (((categoryId != null ? categoryId.hashCode() : 0) * 31 + (categoryDisplayName != null ? categoryDisplayName.hashCode() : 0)) * 31 + (gifResponse != null ? gifResponse.hashCode() : 0)) * 31 + position;
    }

    @Override
    public String toString() {
        return "Category(categoryId=" + categoryId + ", categoryDisplayName=" + categoryDisplayName + ", gifResponse=" + gifResponse + ", position=" + position + ")";
    }
}

/*
 * Immutable language choice holding an id, a country and a display message, each rejected when
 * null. equals() and hashCode() use all three, and toString() prints them.
 */
package com.misanix.thememe.model;

import kotlin.jvm.internal.Intrinsics;

public final class SelectLanguageModel {

    /**
     * Private, with no getter in this class; only equals(), hashCode() and toString() read it.
     */
    private final String country;
    public final String langDisplayMsg;
    public final String langId;

    public SelectLanguageModel(String langId, String country, String langDisplayMsg) {
        Intrinsics.checkNotNullParameter(langId, "langId");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(langDisplayMsg, "langDisplayMsg");

        this.langId = langId;
        this.country = country;
        this.langDisplayMsg = langDisplayMsg;
    }

    @Override
    public boolean equals(Object obj) {
        // country takes part, so two models with the same langId but different countries are not
        // equal.
        return this == obj
                || obj instanceof SelectLanguageModel
                && Intrinsics.areEqual(langId, ((SelectLanguageModel) obj).langId)
                && Intrinsics.areEqual(country, ((SelectLanguageModel) obj).country)
                && Intrinsics.areEqual(langDisplayMsg, ((SelectLanguageModel) obj).langDisplayMsg);
    }

    @Override
    public int hashCode() {
        return ((langId != null ? langId.hashCode() : 0) * 31 + (country != null ? country.hashCode() : 0)) * 31 +
                (langDisplayMsg != null ? langDisplayMsg.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SelectLanguageModel(langId=" + langId + ", country=" + country + ", " +
                           "langDisplayMsg=" + langDisplayMsg + ")";
    }
}

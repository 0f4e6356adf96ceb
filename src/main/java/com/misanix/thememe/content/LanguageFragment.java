/*
 * Lets the user pick a language from a fixed list and saves the choice. The constructor builds two
 * SelectLanguageModel entries, English and Portuguese. onViewCreated shows them through a
 * LanguageAdapter in a vertical list, with this fragment as the selection listener.
 * onLanguageSelected writes the chosen entry's langId to the shared preferences held by Global.
 */
package com.misanix.thememe.content;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.misanix.gifs.memes.R;
import com.misanix.thememe.Global;
import com.misanix.thememe.adapters.LanguageAdapter;
import com.misanix.thememe.model.SelectLanguageModel;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class LanguageFragment extends Fragment implements LanguageAdapter.OnLanguageSelectedListener {
    public static final Companion Companion = new Companion((byte) 0);
    private LanguageAdapter adapter;
    /**
     * Built once in the constructor and reused for every view the fragment creates.
     */
    private final List<SelectLanguageModel> languages;
    private HashMap viewCache;

    @Override
    public final void onLanguageSelected(SelectLanguageModel selectLanguageModel) {
        Intrinsics.checkNotNullParameter(selectLanguageModel, "selectLanguageModel");
        // Only the id is stored, under key_lang_selected. For the two entries built here that is
        // "eng" or "pt". Nothing in this method applies the language to the running app.
        Global.Companion.getSharePref().putString("key_lang_selected", selectLanguageModel.langId);
    }

    // Looks up views of the fragment's root view once and caches them by id.
    private View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            // With no root view yet, or after it is destroyed, null is returned and nothing is
            // cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
            return view;
        }
        return view;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_select_language, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // A new adapter is created for every view, with the current context and this fragment as
        // the selection listener.
        this.adapter = new LanguageAdapter(requireContext, this.languages, this);
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rv_select_lang);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_select_lang");
        requireContext();
        // A LinearLayoutManager built from only a context lays the items out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext));
        RecyclerView languagesView = (RecyclerView) findCachedView(R.id.rv_select_lang);
        Intrinsics.checkNotNullExpressionValue(languagesView, "rv_select_lang");
        languagesView.setAdapter(this.adapter);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache keeps a later view from getting views of the destroyed layout.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    public LanguageFragment() {
        // The English entry takes its first argument from Locale.ENGLISH.getISO3Language(), which
        // is "eng", while the Portuguese entry uses the two-letter "pt". getDisplayLanguage()
        // names the language in the device's default locale, so the English label changes with the
        // device language.
        SelectLanguageModel[] languageModels = new SelectLanguageModel[2];
        Locale locale = Locale.ENGLISH;
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.ENGLISH");
        String iso3Language = locale.getISO3Language();
        Intrinsics.checkNotNullExpressionValue(iso3Language, "Locale.ENGLISH.isO3Language");
        Locale displayLocale = Locale.ENGLISH;
        Intrinsics.checkNotNullExpressionValue(displayLocale, "Locale.ENGLISH");
        String displayLanguage = displayLocale.getDisplayLanguage();
        Intrinsics.checkNotNullExpressionValue(displayLanguage, "Locale.ENGLISH.displayLanguage");
        languageModels[0] = new SelectLanguageModel(iso3Language, "USA", displayLanguage);
        languageModels[1] = new SelectLanguageModel("pt", "Brazil", "Portuguese");
        this.languages = CollectionsKt.listOf(languageModels);
    }
}

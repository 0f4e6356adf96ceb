/*
 * Builds a tabbed pager of content pages once the activity is created. A TabPagerAdapter on the
 * child fragment manager receives a greeting page, a category page and one page for each saved
 * category after the first. Each page goes in through addPage, which keeps the adapter's titles
 * and fragments in step. The adapter is then set on the ViewPager, and the TabLayout is linked to
 * that pager.
 */
package com.misanix.thememe.content;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.google.android.material.tabs.TabLayout;
import com.misanix.util.AppPreferences;
import com.misanix.util.AppUtils;
import com.misanix.gifs.memes.R;
import com.misanix.thememe.adapters.TabPagerAdapter;
import com.misanix.thememe.category.CategoryFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class MainFragment extends Fragment {
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Assigned in onActivityCreated. Reading it before then throws
     * UninitializedPropertyAccessException through the checks in addPage and below.
     */
    private TabPagerAdapter adapter;
    private HashMap viewCache;

    /**
     * Appends to the adapter's fragments and titles lists together, so the page at each index has
     * its title at the same index.
     */
    private final void addPage(String title, Fragment fragment) {
        TabPagerAdapter tabPagerAdapter = this.adapter;
        if (tabPagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        tabPagerAdapter.fragments.add(fragment);
        tabPagerAdapter = this.adapter;
        if (tabPagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        tabPagerAdapter.titles.add(title);
    }

    // Looks up views of the fragment's root view once and caches them by id.
    private View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            // While no view exists, null is returned and nothing is cached.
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
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_main, viewGroup, false);
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        this.adapter = new TabPagerAdapter(childFragmentManager);
        // Every run of onActivityCreated builds the pages into a new adapter.
        Set<String> allCategories = AppPreferences.getAllCategories();
        String timeOfDayGreeting = AppUtils.getTimeOfDayGreeting();
        // The greeting string is both the first tab's title and the first argument to newInstance.
        addPage(timeOfDayGreeting, ContentContainerFragment.Factory.newInstance(timeOfDayGreeting, false));
        addPage("Category", new CategoryFragment());
        int i = 0;
        for (String category : allCategories) {
            int next = i + 1;
            // i only becomes negative if the count overflows past Integer.MAX_VALUE, and in that
            // case the index check throws.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // The first category in the set's iteration order is skipped. Every other entry must
            // contain a comma: "a,b" splits into ["a", "b"], which gives title "b" and
            // newInstance("a", false). An entry without a comma has no index 1 and throws
            // IndexOutOfBoundsException.
            if (i != 0) {
                List<String> parts = StringsKt.split(category, new String[]{","}, false, 0);
                String title = parts.get(1);
                addPage(title, ContentContainerFragment.Factory.newInstance(parts.get(0), false));
            }
            i = next;
        }
        ViewPager pager = (ViewPager) findCachedView(R.id.viewpageR_main_fragment);
        Intrinsics.checkNotNullExpressionValue(pager, "viewpageR_main_fragment");
        TabPagerAdapter tabPagerAdapter = this.adapter;
        if (tabPagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        // The pager gets its adapter before the TabLayout is linked to it, so the tabs are built
        // from pages that are already added.
        pager.setAdapter(tabPagerAdapter);
        ((TabLayout) findCachedView(R.id.tabLayout_mainfragment)).setupWithViewPager((ViewPager) findCachedView(R.id.viewpageR_main_fragment));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        // Clearing the cache drops views of the destroyed layout, so the next view is searched
        // afresh.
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
}

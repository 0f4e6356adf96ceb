/*
 * Hosts a two-page tab pager. onCreateView inflates the container layout. onActivityCreated then
 * builds a TabPagerAdapter on the child fragment manager, fills it with a GIF page and a sticker
 * page, and links the view pager to the tab strip. addTab appends a page and its title to the
 * adapter's two lists together, keeping them index-aligned. Views are looked up through a small id
 * cache that onDestroyView empties, so a recreated view hierarchy is searched afresh.
 */
package com.misanix.thememe.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.tabs.TabLayout;
import com.misanix.gifs.memes.R;
import com.misanix.thememe.adapters.TabPagerAdapter;

import java.util.HashMap;

/**
 * Container Fragment that holds the GIF and sticker tabs.
 */
public final class HomeFragment extends Fragment
{

    /**
     * Created in onActivityCreated(). addTab must not be called before that.
     */
    private TabPagerAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater,
                        ViewGroup container, Bundle savedInstanceState)
    {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_home_content_container, container,
                false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026tainer, container, false)");
        return view;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        FragmentManager fragmentManager = this.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
        // Uses the child fragment manager so the pages are nested in this fragment rather than in
        // the activity.
        adapter = new TabPagerAdapter(fragmentManager);

        String title = this.requireContext().getString(R.string.gifs);

        Intrinsics.checkNotNullExpressionValue(title, "requireContext().getString(R.string.gifs)");
        // The order of addTab calls sets tab order: GIFs first, stickers second, with titles taken
        // from string resources.
        this.addTab(title, HomeFragment2.Companion.newInstance("gif"));
        title = this.requireContext().getString(R.string.sticker);

        Intrinsics.checkNotNullExpressionValue(title, "requireContext().getString(R.string.sticker)");
        this.addTab(title, HomeFragment2.Companion.newInstance("sticker"));

        ViewPager viewpagerContentContainer = (ViewPager) findCachedViewById(R.id.viewpager_content_container);
        Intrinsics.checkNotNullExpressionValue(viewpagerContentContainer, "viewpager_content_container");
        viewpagerContentContainer.setAdapter(this.adapter);
        TabLayout tablayoutContentContainer = (TabLayout) findCachedViewById(R.id.tablayout_content_container);

        // setupWithViewPager takes its tab count and titles from the pager's adapter, so it must
        // run after setAdapter above.
        tablayoutContentContainer.setupWithViewPager((ViewPager) findCachedViewById(R.id.viewpager_content_container));
    }

    private final void addTab(String title, Fragment fragment)
    {
        // Fragment and title are added as a pair; adding one without the other would misalign
        // titles with pages.
        adapter.fragments.add(fragment);
        adapter.titles.add(title);
    }

    /**
     * Returns the cached view for id, otherwise searches the root view and stores the result; it
     * returns null while the fragment has no view. A stored null reads as a miss, so that id is
     * searched again next time.
     */
    private View findCachedViewById(int id)
    {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(Integer.valueOf(id));
        if(view == null) {
            View root = this.getView();
            if(root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if(cache != null) {
            // Emptied so views from the destroyed hierarchy are not returned once the view is
            // recreated.
            cache.clear();
        }

    }

    private HashMap viewCache;
    public static final HomeFragment.Companion Companion = new HomeFragment.Companion((byte) 0);

    /**
     * Holds no members; the byte constructor only delegates to the private one.
     */
    public static final class Companion
    {
        private Companion()
        {
        }

        public Companion(byte marker)
        {
            this();
        }
    }
}

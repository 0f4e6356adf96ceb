/*
 * Hosts a bottom navigation bar and a frame that holds the current page. onViewCreated registers a
 * BottomNavListener and, on first creation, selects the home item. Each selection then calls
 * showHomeFragment or showFavouriteFragment, which add a new child fragment to frameLayout_main
 * through the child fragment manager. Injection is done by the DaggerFragment base class.
 */
package com.misanix.thememe.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.misanix.gifs.memes.R;
import com.misanix.thememe.home.fragments.HomeFragment;

import java.util.HashMap;

public final class HomeNavFragment extends dagger.android.support.DaggerFragment {
    public static final Companion Companion = new Companion((byte) 0);
    private HashMap viewCache;

    // Looks up views of the fragment's root view once and caches them by id.
    private View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            // Before the view exists, or after it is gone, there is no root to search, so null
            // comes back and nothing is cached.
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
        // The inflated layout must contain bottom_nav_view_main and frameLayout_main, the two ids
        // this class looks up.
        return inflater.inflate(R.layout.fragment_main_new, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ((BottomNavigationView) findCachedView(R.id.bottom_nav_view_main)).setOnNavigationItemSelectedListener(new BottomNavListener(this));
        BottomNavigationView bottomNavigationView = (BottomNavigationView) findCachedView(R.id.bottom_nav_view_main);
        Intrinsics.checkNotNullExpressionValue(bottomNavigationView, "bottom_nav_view_main");
        // The listener is registered before action_home is selected, so this selection runs
        // showHomeFragment and fills frameLayout_main on first display. A restored fragment has
        // its restored children and selection back.
        if (bundle == null) {
            bottomNavigationView.setSelectedItemId(R.id.action_home);
        }
    }

    /**
     * Adds a new FavouriteFragment into frameLayout_main and commits. The commit runs later on the
     * main thread, and it throws IllegalStateException if issued after the state has been saved.
     */
    public static final void showFavouriteFragment(HomeNavFragment homeNavFragment) {
        FragmentManager childFragmentManager = homeNavFragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(beginTransaction, "beginTransaction()");
        beginTransaction.add(R.id.frameLayout_main, new FavouriteFragment());
        beginTransaction.commit();
    }

    /**
     * Adds a new HomeFragment into frameLayout_main. Each call creates a fresh instance, so
     * selecting home again builds another HomeFragment instead of reusing one.
     */
    public static final void showHomeFragment(HomeNavFragment homeNavFragment) {
        FragmentManager childFragmentManager = homeNavFragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(beginTransaction, "beginTransaction()");
        beginTransaction.add(R.id.frameLayout_main, new HomeFragment());
        beginTransaction.commit();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache stops lookups for a new view from returning views of the destroyed
        // one.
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
}

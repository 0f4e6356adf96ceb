package com.misanix.thememe.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.k;
import androidx.fragment.app.q;

import b.e.b.j;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.misanix.gifs.memes.R;
import com.misanix.thememe.Ids.ViewIds;
import com.misanix.thememe.home.fragments.HomeFragment;

import java.util.HashMap;

public final class HomeNavFragment extends dagger.android.support.d_2 {
    public static final Companion Companion = new Companion((byte) 0);
    private HashMap viewM;

    // Looks up views of the fragment's root view once and caches them by id.
    private View findCachedView(int i) {
        if (this.viewM == null) {
            this.viewM = new HashMap();
        }
        View view = (View) this.viewM.get(Integer.valueOf(i));
        if (view == null) {
            View root = J;
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            this.viewM.put(Integer.valueOf(i), view);
            return view;
        }
        return view;
    }

    @Override
    public final void a(Bundle bundle) {
        super.a(bundle);
    }

    @Override
    public final View a(LayoutInflater inflater, ViewGroup viewGroup) {
        j.d(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_main_new, viewGroup, false);
    }

    @Override
    public final void a(View view, Bundle bundle) {
        j.d(view, "view");
        super.a(view, bundle);
        ((BottomNavigationView) findCachedView(ViewIds.bottom_nav_view_main)).setOnNavigationItemSelectedListener(new BottomNavListener(this));
        BottomNavigationView bottomNavigationView = (BottomNavigationView) findCachedView(ViewIds.bottom_nav_view_main);
        j.b(bottomNavigationView, "bottom_nav_view_main");
        // The listener is registered before action_home is selected, so this selection runs
        // showHomeFragment and fills frameLayout_main on first display.
        bottomNavigationView.setSelectedItemId(R.id.action_home);
    }

    /**
     * Called from BottomNavListener. Each selection creates a new FavouriteFragment for
     * frameLayout_main instead of reusing an earlier one.
     */
    public static final void showFavouriteFragment(HomeNavFragment homeNavFragment) {
        k childFragmentManager = homeNavFragment.v();
        j.b(childFragmentManager, "childFragmentManager");
        q beginTransaction = childFragmentManager.a();
        j.a(beginTransaction, "beginTransaction()");
        FavouriteFragment.Companion companion = FavouriteFragment.Companion;
        beginTransaction.a(R.id.frameLayout_main, new FavouriteFragment());
        beginTransaction.b();
    }

    /**
     * Each selection creates a new HomeFragment for frameLayout_main. The first call comes from
     * the initial action_home selection.
     */
    public static final void showHomeFragment(HomeNavFragment homeNavFragment) {
        k childFragmentManager = homeNavFragment.v();
        j.b(childFragmentManager, "childFragmentManager");
        q beginTransaction = childFragmentManager.a();
        j.a(beginTransaction, "beginTransaction()");
        HomeFragment.Companion companion = HomeFragment.Companion;
        beginTransaction.a(R.id.frameLayout_main, new HomeFragment());
        beginTransaction.b();
    }

    @Override
    public final void k() {
        super.k();
        HashMap hashMap = this.viewM;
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

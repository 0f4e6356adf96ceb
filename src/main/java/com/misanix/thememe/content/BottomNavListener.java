/*
 * Routes bottom navigation taps to the HomeNavFragment it was built with. The favourite item calls
 * showFavouriteFragment and the home item calls showHomeFragment.
 */
package com.misanix.thememe.content;

import android.view.MenuItem;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.misanix.gifs.memes.R;

final class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    final HomeNavFragment fragment;

    BottomNavListener(HomeNavFragment homeNavFragment) {
        this.fragment = homeNavFragment;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "it");
        switch (menuItem.getItemId()) {
            case R.id.action_favourite:
                HomeNavFragment.showFavouriteFragment(this.fragment);
                break;
            case R.id.action_home:
                HomeNavFragment.showHomeFragment(this.fragment);
                break;
        }
        // Returns true for every item, including ids that match neither case, so the navigation
        // view marks any tapped item as selected.
        return true;
    }
}

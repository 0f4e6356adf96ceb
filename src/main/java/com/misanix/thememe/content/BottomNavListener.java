package com.misanix.thememe.content;

import android.view.MenuItem;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.misanix.gifs.memes.R;

final class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    final HomeNavFragment this$0;

    BottomNavListener(HomeNavFragment homeNavFragment) {
        this.this$0 = homeNavFragment;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "it");
        // Item ids other than these two change no content, yet true is still returned for every
        // item, so any tapped item is shown as selected.
        switch (menuItem.getItemId()) {
            case R.id.action_favourite:
                HomeNavFragment.showFavouriteFragment(this.this$0);
                break;
            case R.id.action_home:
                HomeNavFragment.showHomeFragment(this.this$0);
                break;
        }
        return true;
    }
}

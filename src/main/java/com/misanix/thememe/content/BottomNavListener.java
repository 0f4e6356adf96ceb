package com.misanix.thememe.content;

import android.view.MenuItem;

import b.e.b.j;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.misanix.gifs.memes.R;

final class BottomNavListener implements BottomNavigationView.b_2 {
    final HomeNavFragment this$0;

    BottomNavListener(HomeNavFragment homeNavFragment) {
        this.this$0 = homeNavFragment;
    }

    @Override
    public final boolean a(MenuItem menuItem) {
        j.d(menuItem, "it");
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

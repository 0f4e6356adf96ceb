/*
 * Serves pages to a ViewPager from two public, parallel lists that callers fill directly:
 * fragments supplies each page and titles its tab label at the same index. The page count follows
 * fragments alone, so titles needs at least as many entries or getPageTitle throws.
 */
package com.misanix.thememe.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments = new ArrayList();
    public List<String> titles = new ArrayList();

    public TabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
    }

    @Override
    public final Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }
}

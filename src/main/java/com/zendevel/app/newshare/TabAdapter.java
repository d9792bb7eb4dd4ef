/*
 * Backs a ViewPager with a fixed list of fragments and a list of titles, both kept by reference.
 * The two lists must be the same length, because getCount uses only the fragment list while
 * getPageTitle indexes names.
 */
package com.zendevel.app.newshare;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page a tab; names.get(i) is the title of fragments.get(i).
 */
public class TabAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final List<String> names;

    public TabAdapter(FragmentManager fm, List<Fragment> fragments, List<String> names) {
        super(fm);
        this.fragments = fragments;
        this.names = names;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows fragments alone, so a names list shorter than fragments throws
        // when a title past its end is asked for.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return names.get(position);
    }
}

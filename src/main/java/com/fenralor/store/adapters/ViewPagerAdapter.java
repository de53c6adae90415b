/*
 * Keeps the tab pages and their titles in two parallel lists that addFragment always fills
 * together, so position N gives both a page and its title.
 */
package com.fenralor.store.adapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the order tabs. Each fragment is added with the title its tab shows.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragmentList = new ArrayList<>();
    private final List<String> titleList = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to getCount() - 1 throws from the list.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The count comes only from the fragment list, and titles stay in step only because every
        // add appends to both lists.
        return fragmentList.size();
    }

    /**
     * Pages keep the order they are added in, so the first call becomes position 0.
     */
    public void addFragment(Fragment fragment, String title) {
        fragmentList.add(fragment);
        titleList.add(title);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}

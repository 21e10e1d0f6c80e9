/*
 * Backs a FragmentPagerAdapter with two parallel lists. Position n gives the n-th added fragment
 * as the page and the n-th added title as its tab text. The page count is the number of fragments
 * added.
 */
package com.welsazo.bengaliaudiobook.controller;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the tabs' fragments and titles in the order they are added.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Indexed in step with titleList. addFragment is the only writer of either list and adds to
     * both, so the two always have the same length.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    private final List<String> titleList = new ArrayList<>();

    public ViewPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public void addFragment(Fragment fragment, String title) {
        fragmentList.add(fragment);
        titleList.add(title);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A position at or past the number of added fragments throws IndexOutOfBoundsException
        // from the list.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}

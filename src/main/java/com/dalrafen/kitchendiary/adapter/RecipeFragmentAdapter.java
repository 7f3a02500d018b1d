/*
 * Pages one fragment per tab in a FragmentPagerAdapter, with the titles taken by position from a
 * fixed array of three.
 */
package com.dalrafen.kitchendiary.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalrafen.kitchendiary.fragment.BaseFragment;

import java.util.List;

/**
 * 菜谱页的三个子页：分类、搜索、收藏
 */
public class RecipeFragmentAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"分类", "搜索", "收藏"};
    private final List<BaseFragment> fragments;

    public RecipeFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The list is used as passed, so the page order is the list's order.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles exist for positions 0 to 2 only; a fourth fragment would throw
        // ArrayIndexOutOfBoundsException here.
        return TITLES[position];
    }
}

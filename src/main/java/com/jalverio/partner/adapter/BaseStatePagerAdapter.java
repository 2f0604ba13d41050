package com.jalverio.partner.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * State-saving pages over a list the caller may clear and refill; every page reports
 * POSITION_NONE, so notifyDataSetChanged drops the old fragments and rebuilds from the list.
 */
public class BaseStatePagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    public BaseStatePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}

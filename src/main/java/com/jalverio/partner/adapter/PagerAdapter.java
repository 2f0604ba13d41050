package com.jalverio.partner.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Titled coupon pages; the same paging as FragmentAdapter.
 */
public class PagerAdapter extends FragmentAdapter {

    public PagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}

package com.jalverio.partner.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Fragment pages with titles; entry i of titles names page i, so TabLayout.setupWithViewPager
 * builds its tabs from them.
 */
public class FragmentAdapter extends BaseFragmentAdapter {
    private List<String> titles;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}

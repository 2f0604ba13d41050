package com.jalverio.partner.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pages of the chat screens' expression panel; the same paging as BaseFragmentAdapter.
 */
public class BaseCategoryAdapter extends BaseFragmentAdapter {

    public BaseCategoryAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}

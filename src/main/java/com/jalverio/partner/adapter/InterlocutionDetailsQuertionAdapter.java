package com.jalverio.partner.adapter;

import android.content.Context;

/**
 * Pictures of a community question; the same grid as PicAdapter.
 */
public class InterlocutionDetailsQuertionAdapter extends PicAdapter {

    public InterlocutionDetailsQuertionAdapter(Context context) {
        super(context);
    }
}

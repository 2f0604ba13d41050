/*
 * Shows a question's pictures in reused cells and opens the tapped one in BigImageViewDialog.
 * Items come from setItems, and each bind both loads the image and replaces the cell's click
 * listener.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalverio.partner.R;
import com.jalverio.partner.dialog.BigImageViewDialog;
import com.personal.baseutils.model.PictureInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/**
 * Pictures of a question; a tap shows the picture full width in BigImageViewDialog.
 */
public class PicAdapter extends ListBaseAdapter<PictureInfo> {

    public PicAdapter(Context context) {
        super(context);
    }

    public void setItems(List<PictureInfo> items) {
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_pic, parent, false);
        }
        // url is final so the click listener captures this position's address. Because the
        // listener is set again on every bind, a recycled cell opens its current picture rather
        // than the one it showed before.
        final String url = items.get(position).pictureUrl;
        Utils.LoadPicUrl(context, url, (ImageView) convertView.findViewById(R.id.image), "", "pic");
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigImageViewDialog dialog = new BigImageViewDialog(context);
                dialog.setUrl(url);
                dialog.show();
            }
        });
        return convertView;
    }
}

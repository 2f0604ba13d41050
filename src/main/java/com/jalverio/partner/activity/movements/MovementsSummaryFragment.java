/*
 * Builds the page from its arguments in onCreateView: the description view is hidden when "desc"
 * is null or empty, and one ImageView per picture in "imgs" is added to a vertical container. Each
 * image is loaded from its URL, and tapping it opens a BigImageViewDialog with the same URL.
 */
package com.jalverio.partner.activity.movements;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.jalverio.partner.dialog.BigImageViewDialog;
import com.personal.baseutils.model.PictureInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/**
 * 活动回顾 page of an event: the pictures of the "imgs" argument, one under another, and the text
 * of "desc" above them when given. A picture opens full size.
 */
public class MovementsSummaryFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_movements_pictures, null);
        // Arguments must be set before the view is created; without them getArguments() returns
        // null and this line throws.
        String desc = getArguments().getString("desc");
        TextView descTv = (TextView) view.findViewById(R.id.m_desc_tv);
        descTv.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        descTv.setText(desc);
        LinearLayout picLl = (LinearLayout) view.findViewById(R.id.m_pic_ll);
        @SuppressWarnings("unchecked")
        List<PictureInfo> imgs = (List<PictureInfo>) getArguments().getSerializable("imgs");
        if (imgs != null) {
            for (PictureInfo img : imgs) {
                // url is final so that each click listener opens the picture it belongs to.
                final String url = Utils.UrlWithHttp(img.pictureUrl);
                ImageView imageView = new ImageView(getActivity());
                // Full width with adjusted bounds keeps each picture's aspect ratio.
                imageView.setAdjustViewBounds(true);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The 8 dp gap above each picture is converted to pixels for the device.
                params.topMargin = Utils.dip2px(getActivity(), 8);
                picLl.addView(imageView, params);
                Utils.LoadPicUrl(getActivity(), url, imageView, "", "pic");
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BigImageViewDialog dialog = new BigImageViewDialog(getActivity());
                        dialog.setUrl(url);
                        dialog.show();
                    }
                });
            }
        }
        return view;
    }
}

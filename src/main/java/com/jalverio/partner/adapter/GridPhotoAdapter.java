/*
 * Feeds a photo grid from one of two PictureInfo lists, chosen by type: "file", the default, reads
 * arrayList, and any other value reads imgs. In file mode each picture is either a network URL or
 * a local file path, told apart by its pictureType. The setters swap lists or mode without
 * notifying, so the caller refreshes the grid afterwards.
 */
package com.jalverio.partner.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalverio.partner.R;
import com.personal.baseutils.model.PictureInfo;
import com.personal.baseutils.utils.Utils;

import java.io.File;
import java.util.ArrayList;

public class GridPhotoAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PictureInfo> imgs = new ArrayList<>();
    private ArrayList<PictureInfo> arrayList = new ArrayList<>();
    private String type = "file";

    public GridPhotoAdapter(Context context) {
        this.context = context;
    }

    public void setImgs(ArrayList<PictureInfo> imgs) {
        this.imgs = imgs;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setArrayList(ArrayList<PictureInfo> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        // getCount and getItem must test type the same way as getView, or positions would index
        // the wrong list. With type "file" and three entries in arrayList, the grid shows three
        // cells whatever imgs holds.
        return type.equals("file") ? arrayList.size() : imgs.size();
    }

    @Override
    public Object getItem(int i) {
        return type.equals("file") ? arrayList.get(i) : imgs.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_grid_photo, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Utils.setImage(context, holder.image, 0.2, 0.2);

        if (type.equals("file")) {
            // Only pictureType "net" goes through Utils.LoadPicUrl. Any other value treats
            // pictureUrl as a path on the device, and Glide loads it from a File. pictureType must
            // be non-null here.
            if (arrayList.get(i).pictureType.equals("net")) {
                Utils.LoadPicUrl(context, arrayList.get(i).pictureUrl, holder.image, "", "pic");
            } else {
                Glide.with(context).load(new File(arrayList.get(i).pictureUrl)).into(holder.image);
            }
        } else {
            Utils.LoadPicUrl(context, imgs.get(i).pictureUrl, holder.image, "", "pic");
        }

        return view;
    }

    static
    class ViewHolder {
        @BindView(R.id.image)
        ImageView image;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows, in a RecyclerView, the round heads of the friends currently picked. The screen sets the
 * full friend list and the selection map, and selected() rebuilds the picked sublist from both on
 * every getItemCount and onBindViewHolder call. Positions therefore refer to that filtered list,
 * and a change to the map shows once the RecyclerView is told to refresh.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalverio.partner.R;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Heads of the friends picked so far, in friend-list order: the users whose userId is a key of
 * the selection map.
 */
public class SelectFriendPhotoAdapter extends RecyclerView.Adapter<SelectFriendPhotoAdapter.ViewHolder> {
    private Context context;
    private List<IMUserInfo> userInfos;
    private HashMap<String, Boolean> hashMap;

    public SelectFriendPhotoAdapter(Context context) {
        this.context = context;
    }

    public void setUserInfos(List<IMUserInfo> userInfos) {
        this.userInfos = userInfos;
    }

    public void setHashMap(HashMap<String, Boolean> hashMap) {
        this.hashMap = hashMap;
    }

    /**
     * Map values are ignored, so a key mapped to false still counts as selected. If either input
     * is null the result is empty, so the adapter shows nothing until both setters have been
     * called.
     */
    private List<IMUserInfo> selected() {
        List<IMUserInfo> list = new ArrayList<>();
        for (int i = 0; userInfos != null && hashMap != null && i < userInfos.size(); i++) {
            if (hashMap.containsKey(userInfos.get(i).userId)) {
                list.add(userInfos.get(i));
            }
        }
        return list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position indexes the list that selected() rebuilds for this call, not userInfos.
        Utils.LoadPicUrl(context, selected().get(position).photourl, holder.image, "round", "head");
    }

    @Override
    public int getItemCount() {
        return selected().size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
        }
    }
}

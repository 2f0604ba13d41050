/*
 * Shows IM contacts with a letter header at the start of each run of equal fistrChar values, plus
 * an avatar, a nickname and a check mark. setUserInfos stores the list and builds a map from each
 * letter to the first position of its run, which callers read with getHashMap. The caller owns the
 * selection. It passes a map of selected userIds with setSelectHash and receives taps through
 * OnSelectListener. It must then refresh the list to see the check marks change.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.partner.R;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class SelectFriendAdapter extends BaseAdapter {

    private Context context;
    private List<IMUserInfo> userInfos;
    /**
     * Filled only at positions where a new letter starts; all other slots stay null.
     */
    private String[] sections;//存储分类首字母的数组
    private HashMap<String, Integer> hashMap;
    private OnSelectListener listener;
    /**
     * Only the keys are read, so a userId present with either Boolean value shows as checked.
     */
    private HashMap<String, Boolean> selectHash;

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectHash(HashMap<String, Boolean> selectHash) {
        this.selectHash = selectHash;
    }

    public HashMap<String, Integer> getHashMap() {
        return hashMap;
    }

    /**
     * Needs a non-null list; getCount treats null as empty, but this method reads its size
     * directly.
     */
    public void setUserInfos(List<IMUserInfo> userInfos) {
        this.userInfos = userInfos;
        sections = new String[userInfos.size()];
        hashMap = new HashMap<>();
        // Example with first letters A, A, B, "", "": hashMap gets A→0, B→2 and ""→4, because each
        // empty entry overwrites the "" key. sections becomes [A, null, B, "", ""].
        for (int i = 0; i < userInfos.size(); i++) {
            String currentStr = userInfos.get(i).fistrChar;
            if (TextUtils.isEmpty(currentStr)) {
                hashMap.put("", i);
                sections[i] = "";
            } else {
                // The first entry compares against a single space, so it always starts a section
                // unless its letter is itself a space.
                String previewStr = (i - 1) >= 0 ? userInfos.get(i - 1).fistrChar : " ";
                if (!TextUtils.equals(previewStr, currentStr)) {
                    String name = userInfos.get(i).fistrChar;
                    hashMap.put(name, i);
                    sections[i] = name;
                }
            }
        }
    }

    public SelectFriendAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return userInfos == null ? 0 : userInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return userInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        ViewHolder holder;
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.adapter_friend_item, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        String currentStr = userInfos.get(position).fistrChar;
        // Unlike setUserInfos, position 0 compares against an empty string here, so a first entry
        // with an empty letter shows no header.
        String previewStr = (position - 1) >= 0 ? userInfos.get(position - 1).fistrChar : "";
        if (!TextUtils.equals(previewStr, currentStr)) {
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setText(currentStr);
        } else {
            holder.text.setVisibility(View.GONE);
        }

        Utils.LoadPicUrl(context, userInfos.get(position).photourl, holder.icon, "", "head");
        holder.name.setText(userInfos.get(position).nickName);
        // selectHash may be null, which shows every row unchecked.
        if (selectHash != null && selectHash.containsKey(userInfos.get(position).userId)) {
            holder.mCheckIv.setImageResource(R.drawable.company_check_true);
        } else {
            holder.mCheckIv.setImageResource(R.drawable.company_check_false);
        }
        // A new listener is set on each bind, so a recycled row reports its current position. The
        // userId is read from the list at click time.
        holder.selectLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSelect(userInfos.get(position).userId,position);
                }
            }
        });
        return v;
    }

    /**
     * Receives the tapped entry's userId and list position; the adapter itself changes no
     * selection state.
     */
    public interface OnSelectListener {
        void onSelect(String userId,int position);
    }

    static
    class ViewHolder {
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.m_check_iv)
        ImageView mCheckIv;
        @BindView(R.id.select_ll)
        LinearLayout selectLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

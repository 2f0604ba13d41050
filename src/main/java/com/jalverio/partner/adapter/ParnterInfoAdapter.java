/*
 * Backs a contact-style list of partners, drawing each PharmaceuitalInfo as a row with photo,
 * name, gender icon, city and area, call and message buttons, an activation state, an optional
 * selection check and a swipe menu with a delete button. setArrayList stores the list and builds a
 * map from first character to first position, which getHashMap exposes. That map gives the start
 * of each letter's group only when equal letters sit next to each other. getView repeats the same
 * neighbour comparison to decide which rows show the letter header. Taps are passed to an
 * OnButtonListener as row positions. setType, setSelect and setSelectHash only change what the
 * next getView draws.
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
import com.personal.baseutils.model.PharmaceuitalInfo;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ParnterInfoAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty so getCount works before setArrayList is called. setArrayList replaces it and
     * must not receive null, since it reads the size at once.
     */
    private List<PharmaceuitalInfo> arrayList = new ArrayList<>();
    /**
     * One slot per row, holding the letter only at the first row of each run of equal fistrChar
     * values and null everywhere else.
     */
    private String[] sections;
    /**
     * Maps fistrChar to the position of a row that starts a run of that letter. If a letter
     * appears in two separate runs, the later run's position overwrites the earlier one.
     */
    private HashMap<String, Integer> hashMap;
    /**
     * branchList shows the show marker for rows that have a deptId, and all turns swiping off. Any
     * other value, or null, does neither.
     */
    private String type;
    private boolean isSelect = false;
    /**
     * Keys are UserId values. Only the presence of a key matters for the check image; the Boolean
     * value is never read.
     */
    private HashMap<String, Boolean> selectHash = new HashMap<>();
    private OnButtonListener listener;

    public void setType(String type) {
        this.type = type;
    }

    public void setSelectHash(HashMap<String, Boolean> selectHash) {
        this.selectHash = selectHash;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setListener(OnButtonListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback receives the adapter position of the row whose control was tapped.
     */
    public interface OnButtonListener {
        void onApply(int position);

        void onClicked(int position);

        void onCall(int position);

        void onMessage(int position);

        void onDelete(int position);
    }

    public ParnterInfoAdapter(Context context) {
        this.context = context;
    }

    public HashMap<String, Integer> getHashMap() {
        return hashMap;
    }

    public void setArrayList(List<PharmaceuitalInfo> arrayList) {
        this.arrayList = arrayList;
        sections = new String[arrayList.size()];
        hashMap = new HashMap<>();
        for (int i = 0; i < arrayList.size(); i++) {
            if (!TextUtils.isEmpty(arrayList.get(i).fistrChar)) {
                String currentStr = arrayList.get(i).fistrChar;
                // The first row is compared against a single space, so any non-empty letter starts
                // a run there. For example, letters A, A, B put A at 0 and B at 2.
                String previewStr = (i - 1) >= 0 ? arrayList.get(i - 1).fistrChar : " ";
                if (!currentStr.equals(previewStr)) {
                    String name = arrayList.get(i).fistrChar;
                    hashMap.put(name, i);
                    sections[i] = name;
                }
            }
        }
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // The row is inflated with no parent, so the layout params on the row XML's root are
            // not applied.
            view = LayoutInflater.from(context).inflate(R.layout.adapter_parnter_info, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        Utils.LoadPicUrl(context, arrayList.get(i).photourl, viewHolder.image, "", "pic");
        viewHolder.name.setText(arrayList.get(i).NAME);
        if (!TextUtils.isEmpty(arrayList.get(i).fistrChar)) {
            String currentStr = arrayList.get(i).fistrChar;
            // This is the same run test as in setArrayList, but with an empty string for the first
            // row. Both versions treat a non-empty letter as a run start, so header rows match the
            // map.
            String previewStr = (i - 1) >= 0 ? arrayList.get(i - 1).fistrChar : "";
            if (!currentStr.equals(previewStr)) {
                viewHolder.text.setVisibility(View.VISIBLE);
                viewHolder.text.setText(currentStr);
            } else {
                viewHolder.text.setVisibility(View.GONE);
            }
        } else {
            viewHolder.text.setVisibility(View.GONE);
        }
        String address = "";
        //如果城市不为空显示城市
        if (!TextUtils.isEmpty(arrayList.get(i).cityName)) {
            address += arrayList.get(i).cityName;
        }
        // Gender 1 shows the boy icon and 0 shows the girl icon. Any other value hides the icon
        // but keeps its space.
        if (!TextUtils.isEmpty(arrayList.get(i).Gender) && arrayList.get(i).Gender.equals("1")) {
            viewHolder.sex.setVisibility(View.VISIBLE);
            viewHolder.sex.setImageResource(R.mipmap.boy);
        } else if (!TextUtils.isEmpty(arrayList.get(i).Gender) && arrayList.get(i).Gender.equals("0")) {
            viewHolder.sex.setVisibility(View.VISIBLE);
            viewHolder.sex.setImageResource(R.mipmap.girl);
        } else {
            viewHolder.sex.setVisibility(View.INVISIBLE);
        }
        //如果区不为空显示区
        if (!TextUtils.isEmpty(arrayList.get(i).areaName)) {
            address += arrayList.get(i).areaName;
        }
        viewHolder.address.setText(address);
        // Listeners are set anew on each bind because the row may be recycled. Each one captures
        // the current i, so callbacks report this row's position.
        viewHolder.phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onCall(i);
            }
        });
        viewHolder.message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onMessage(i);
            }
        });
        // Only actived equal to 1 counts: it hides mActivedTv and mApplyTv and enables the message
        // button. Any other value shows both labels, grays the message icon and disables it.
        if (!TextUtils.isEmpty(arrayList.get(i).actived) && arrayList.get(i).actived.equals("1")) {
            viewHolder.mActivedTv.setVisibility(View.GONE);
            viewHolder.mApplyTv.setVisibility(View.GONE);
            viewHolder.message.setImageResource(R.mipmap.message);
            viewHolder.message.setEnabled(true);
        } else {
            viewHolder.mActivedTv.setVisibility(View.VISIBLE);
            viewHolder.mApplyTv.setVisibility(View.VISIBLE);
            viewHolder.message.setImageResource(R.mipmap.message_gray);
            viewHolder.message.setEnabled(false);
        }
        viewHolder.mApplyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onApply(i);
            }
        });
        // Check images appear only in selection mode. In that mode a null selectHash leaves every
        // row unchecked.
        if (isSelect) {
            viewHolder.checkIv.setVisibility(View.VISIBLE);
            if (selectHash != null && selectHash.containsKey(arrayList.get(i).UserId)) {
                viewHolder.checkIv.setImageResource(R.drawable.company_check_true);
            } else {
                viewHolder.checkIv.setImageResource(R.drawable.company_check_false);
            }
        } else {
            viewHolder.checkIv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(type) && type.equals("branchList")) {
            if (!TextUtils.isEmpty(arrayList.get(i).deptId)) {
                viewHolder.show.setVisibility(View.VISIBLE);
            } else {
                viewHolder.show.setVisibility(View.GONE);
            }
        } else {
            viewHolder.show.setVisibility(View.GONE);
        }

        viewHolder.detailLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onClicked(i);
            }
        });

        viewHolder.mDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onDelete(i);
            }
        });

        // Swiping is set on every bind, not only when type is all, because a recycled row would
        // otherwise keep its previous setting.
        if (!TextUtils.isEmpty(type) && type.equals("all")) {
            viewHolder.swipe_ll.setSwipeEnable(false);
        } else {
            viewHolder.swipe_ll.setSwipeEnable(true);
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.check_iv)
        ImageView checkIv;
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.sex)
        ImageView sex;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.phone)
        ImageView phone;
        @BindView(R.id.message)
        ImageView message;
        @BindView(R.id.m_actived_tv)
        TextView mActivedTv;
        @BindView(R.id.m_apply_tv)
        TextView mApplyTv;
        @BindView(R.id.show)
        View show;
        @BindView(R.id.detail_ll)
        LinearLayout detailLl;
        @BindView(R.id.m_delete_btn)
        View mDeleteBtn;
        @BindView(R.id.swipe_ll)
        SwipeMenuLayout swipe_ll;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

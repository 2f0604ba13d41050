/*
 * Shows a list of PharmaceuitalInfo contacts as rows grouped under first-character headings. Each
 * row has a photo, name, gender icon, city and area, contact buttons and an optional selection
 * checkbox. setArrayList stores the list and builds hashMap, which maps each heading character to
 * the index of its first row; callers read it with getHashMap. getView rebuilds each reused row
 * from the list, the selection state set by setSelect and setSelectHash, and the mode set by
 * setType, and it sends button clicks to OnButtonListener with the row position.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.partner.R;
import com.personal.baseutils.model.PharmaceuitalInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PharmaceutialAdapter extends BaseAdapter {
    private Context context;
    private boolean isSelect = false;
    private OnButtonListener listener;
    private HashMap<String,Integer> hashMap;
    public HashMap<String, Integer> getHashMap() {
        return hashMap;
    }

    /**
     * Only the keys are consulted, as the UserId values of selected entries; the Boolean values
     * are never read here.
     */
    private HashMap<String ,Boolean>selectHash = new HashMap<String, Boolean>();
    private String type;
    /**
     * Parallel to the list: it holds the heading character at each index where a new character run
     * starts and null at every other index.
     */
    private String[] sections;
   public void setType(String type) {
       this.type = type;
   }

   public void setSelectHash(HashMap<String, Boolean> selectHash) {
       this.selectHash = selectHash;
   }
   public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
    private List<PharmaceuitalInfo> arrayList = new ArrayList<>();

    public void setListener(OnButtonListener listener) {
        this.listener = listener;
    }

    /**
     * A heading starts wherever fistrChar is non-empty and differs from the previous entry's
     * value, which for index 0 is a single space. For characters A, A, B the result is hashMap
     * {A=0, B=2} and sections [A, null, B]. If a character reappears after a gap, as in A, B, A,
     * put overwrites it with the later start, giving A=2.
     */
    public void setArrayList(List<PharmaceuitalInfo> arrayList) {
        this.arrayList = arrayList;
        sections = new String[arrayList.size()];
        hashMap = new HashMap<>();
        for (int i=0;i<arrayList.size();i++){
            if (!TextUtils.isEmpty(arrayList.get(i).fistrChar)){
                String currentStr = arrayList.get(i).fistrChar;
                String lastStr = " ";
                if (i-1>=0){
                    lastStr =arrayList.get(i-1).fistrChar;
                }

                if (!currentStr.equals(lastStr)){
                    String name = arrayList.get(i).fistrChar;
                    hashMap.put(name,i);
                    sections[i] = name;
                }
            }
        }
    }

    public PharmaceutialAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list field starts as an empty ArrayList, so before setArrayList this reports zero
        // rows.
        return arrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return arrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view==null){
            view = LayoutInflater.from(context).inflate(R.layout.adapter_pharmaceutical_item,null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }
        Utils.LoadPicUrl(context,arrayList.get(i).photourl,viewHolder.image,"","pic");
        viewHolder.name.setText(arrayList.get(i).NAME);
        // The heading label is shown on the first row of each run of equal first characters. It is
        // hidden on every other row and whenever fistrChar is empty.
        if (!TextUtils.isEmpty(arrayList.get(i).fistrChar)){
            String currentStr = arrayList.get(i).fistrChar;
            String lastStr = "";
            if (i-1>=0){
                lastStr = arrayList.get(i-1).fistrChar;
            }
            if (!currentStr.equals(lastStr)){
                viewHolder.text.setVisibility(View.VISIBLE);
                viewHolder.text.setText(currentStr);
            }else{
                viewHolder.text.setVisibility(View.GONE);
            }
        }else{
            viewHolder.text.setVisibility(View.GONE);
        }
        // City and area are joined with no separator, and whichever is empty is skipped. City X
        // and area Y give XY, and neither gives an empty address.
        String address="";
        if (!TextUtils.isEmpty(arrayList.get(i).cityName)){
            address+=arrayList.get(i).cityName;
        }

        // Gender "1" shows the boy icon and "0" the girl icon; anything else hides the icon but
        // keeps its space.
        if (!TextUtils.isEmpty(arrayList.get(i).Gender)&&arrayList.get(i).Gender.equals("1")){
            viewHolder.sex.setVisibility(View.VISIBLE);
            viewHolder.sex.setImageResource(R.mipmap.boy);
        }else if (!TextUtils.isEmpty(arrayList.get(i).Gender)&&arrayList.get(i).Gender.equals("0")){
            viewHolder.sex.setVisibility(View.VISIBLE);
            viewHolder.sex.setImageResource(R.mipmap.girl);
        }else{
            viewHolder.sex.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(arrayList.get(i).areaName)){
            address+=arrayList.get(i).areaName;
        }
        viewHolder.address.setText(address);
        // Click listeners are reassigned on every bind, so a reused row reports its current
        // position i; with no listener set, the click is ignored.
        viewHolder.phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null) listener.onCall(i);
            }
        });
        viewHolder.message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null) listener.onMessage(i);
            }
        });
        // Only actived equal to "1" enables the message button. Otherwise the button is grayed and
        // disabled, so its click listener does not fire, and the two status labels appear.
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
            public void onClick(View v) {
                if (listener!=null) listener.onApply(i);
            }
        });
        // In select mode the checkbox is checked when selectHash contains the row's UserId; a null
        // selectHash leaves every box unchecked.
        if (isSelect){
            viewHolder.checkIv.setVisibility(View.VISIBLE);
            if (selectHash!=null&&selectHash.containsKey(arrayList.get(i).UserId)){
                viewHolder.checkIv.setImageResource(R.drawable.company_check_true);
            }else{
                viewHolder.checkIv.setImageResource(R.drawable.company_check_false);
            }
        }else{
            viewHolder.checkIv.setVisibility(View.GONE);
        }
        // The show view appears only in "branchList" mode and only for entries with a non-empty
        // deptId. Every other case hides it, so a reused row does not keep a previous row's state.
        if (!TextUtils.isEmpty(type)&&type.equals("branchList")){
            if (!TextUtils.isEmpty(arrayList.get(i).deptId)){
                viewHolder.show.setVisibility(View.VISIBLE);
            }else{
                viewHolder.show.setVisibility(View.GONE);
            }
        }else{
            viewHolder.show.setVisibility(View.GONE);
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    public interface OnButtonListener{
        void onCall(int index);
        void onMessage(int index);
        void onApply(int index);
    }
}

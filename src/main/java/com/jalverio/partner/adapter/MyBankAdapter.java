/*
 * Lists bank cards and keeps one chosen position in index, which starts at 0, so the first card is
 * marked until setIndex or a tap changes it. Each getView compares its position with index to pick
 * the blue or gray mark. It also gives the mark a listener that moves index there and redraws
 * every row, and the screen reads the choice back with getIndex.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.personal.baseutils.model.BankInfo;

import java.util.ArrayList;

/**
 * Bank card rows; the card at index carries the blue mark and tapping a row's mark moves the
 * index there. A tap elsewhere on the row is the screen's (it edits the card).
 */
public class MyBankAdapter extends ListBaseAdapter<BankInfo> {
    /**
     * Holds a position in items rather than a card id. setArrayList leaves it unchanged, so after
     * a new list it points at whatever card sits at that position.
     */
    private int index;

    public MyBankAdapter(Context context) {
        super(context);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setArrayList(ArrayList<BankInfo> items) {
        this.items = items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_my_bank, null);
        }
        BankInfo info = items.get(position);
        ((TextView) convertView.findViewById(R.id.bank_name)).setText(info.bankTitle);
        ((TextView) convertView.findViewById(R.id.name)).setText(info.userName);
        ((TextView) convertView.findViewById(R.id.number)).setText(info.accountNo);
        ImageView checkIv = (ImageView) convertView.findViewById(R.id.check_iv);
        checkIv.setImageResource(position == index ? R.mipmap.icon_choice_blue : R.mipmap.icon_choice_gray);
        checkIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, so a recycled row's listener is replaced
                // with its new position on each bind. notifyDataSetChanged then rebinds all rows,
                // so the previously marked row turns gray.
                index = position;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}

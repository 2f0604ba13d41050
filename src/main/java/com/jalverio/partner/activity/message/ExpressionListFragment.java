/*
 * Builds an eight-column grid of emoji strings in code, with no layout file, and forwards the
 * tapped string to a listener set by the host screen. The last entry is the text "[删除]", which the
 * listener gets exactly like an emoji, so it can tell the delete key apart only by comparing the
 * string.
 */
package com.jalverio.partner.activity.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

/**
 * 表情面板：a grid of emoji; a tap hands the emoji, or "[删除]" for the delete key, to the chat
 * screen's listener.
 */
public class ExpressionListFragment extends Fragment {
    /**
     * The grid shows these in array order, and the click position indexes straight into this
     * array, so adding an item needs no other change.
     */
    private static final String[] ITEMS = {"😀", "😁", "😂", "😊", "😍", "😘", "😜", "😎", "😏", "😢",
            "😭", "😡", "😱", "😴", "🤔", "👍", "👎", "👏", "🙏", "💪", "🌹", "❤", "🎉", "[删除]"};

    public interface OnShowEmjoListener {
        void onShowEmjo(String item);
    }

    /**
     * May be null, in which case taps are ignored.
     */
    private OnShowEmjoListener listener;

    public void setListener(OnShowEmjoListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(8);
        grid.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, ITEMS) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base adapter inflates simple_list_item_1 and sets the string as its text;
                // only the gravity is changed, so each cell is centred.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onShowEmjo(ITEMS[position]);
                }
            }
        });
        return grid;
    }
}

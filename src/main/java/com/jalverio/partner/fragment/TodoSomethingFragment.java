package com.jalverio.partner.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.partner.R;
import com.jalverio.partner.adapter.TodoSomethingAdapter;
import com.personal.baseutils.model.WaitSomethingInfo;
import com.personal.baseutils.widget.ListViewForScrollView;

import java.util.ArrayList;

public class TodoSomethingFragment extends Fragment {

    @BindView(R.id.todo_lv)
    ListViewForScrollView todoLv;

    ArrayList<WaitSomethingInfo> waitSomethingInfos = new ArrayList<>();
    ArrayList<WaitSomethingInfo> showInfos = new ArrayList<>();
    TodoSomethingAdapter somethingAdapter;
    Context context;
    WaitItemClickListener listener;
    int size = 0;

    public void setWaitSomethingInfos(ArrayList<WaitSomethingInfo> waitSomethingInfos) {
        this.waitSomethingInfos = waitSomethingInfos;
    }

    public void setListener(WaitItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("############","onCreate");
        // The "size" argument must be at least 1, because initView starts reading at index
        // (size-1)*3.
        size = getArguments().getInt("size");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_todo_something, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        Log.e("############","initView");
        // initView runs each time the view is recreated, so the old page is cleared first or its
        // rows would be appended twice.
        showInfos.clear();
        // With 7 items and size 2, 7 > 6 so indices 3 to 5 are shown; with size 3, 7 is not > 9 so
        // only index 6 is shown.
        if(waitSomethingInfos.size()>size*3){
            for(int i=(size-1)*3;i<size*3;i++){
                showInfos.add(waitSomethingInfos.get(i));
            }
        }else {
            for(int i=(size-1)*3;i<waitSomethingInfos.size();i++){
                showInfos.add(waitSomethingInfos.get(i));
            }
        }

        somethingAdapter = new TodoSomethingAdapter(getActivity());
        somethingAdapter.setArrayList(showInfos);
        todoLv.setAdapter(somethingAdapter);
        todoLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (listener != null) {
                    // The position passed is relative to the page: on page 2, tapping the first
                    // row reports 0 for the item at index 3 of waitSomethingInfos.
                    listener.waitClicked(showInfos.get(i).tag, i, size);
                }
            }
        });
    }

    public interface WaitItemClickListener {
        void waitClicked(String tag, int number, int size);
    }
}

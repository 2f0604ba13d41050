/*
 * Shows question entries in a RecyclerView. Each row shows an arrow image, the title, a relative
 * time and a like count, and reports clicks on the row and on its like area. The constructor fixes
 * the list, isHost and tag, and the last two decide the arrow. Row clicks go to the
 * OnItemClickListener and like clicks to the addLikeListener, each with the bound position. Either
 * listener may be left unset, and a click then does nothing.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.partner.R;
import com.jalverio.partner.utils.OnItemClickListener;
import com.personal.baseutils.model.QuestionInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<QuestionInfo> list;
    private Context context;
    private boolean isHost;
    /**
     * With isHost set, 0 selects the upward arrow and 1 the down arrow. Any other value leaves the
     * image unchanged.
     */
    private int tag;
    private com.jalverio.partner.adapter.QuestionAdapter.addLikeListener likeListener;

    public void setLikeListener(com.jalverio.partner.adapter.QuestionAdapter.addLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    /**
     * Receives the adapter position of the row whose like area was tapped.
     */
    public interface addLikeListener {
        void addLike(int position);
    }

    public QuestionAdapter(Context context, boolean isHost, List<QuestionInfo> list, int tag) {

        this.context = context;
        this.isHost = isHost;
        this.tag = tag;
        // A null list becomes an empty one, so getItemCount and binding never see null. A non-null
        // list is kept by reference.
        if (list != null) {
            this.list = list;

        } else {
            this.list = new ArrayList<>();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with the parent but attachToRoot false applies the parent's layout params
        // while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_question, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        // When isHost is true and tag is neither 0 nor 1, a recycled holder keeps whatever image
        // and visibility it had before.
        if (isHost) {

            if (tag == 0) {
                viewHolder.imageView.setImageResource(R.mipmap.upward);
                viewHolder.imageView.setVisibility(View.VISIBLE);
            } else if (tag == 1) {
                viewHolder.imageView.setImageResource(R.mipmap.down);
                viewHolder.imageView.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.imageView.setVisibility(View.GONE);
        }

        viewHolder.time.setText(Utils.recentDate(list.get(position).getTimeCreate()));
        viewHolder.title_textView.setText(list.get(position).getMessageText());
        // TextUtils.isEmpty is true for both null and "", so a missing count shows as "0".
        if (TextUtils.isEmpty(list.get(position).getCountLike())) {
            viewHolder.likeCount_textView.setText("0");
        } else {
            viewHolder.likeCount_textView.setText(list.get(position).getCountLike());
        }


        // A new listener is set on every bind and replaces the previous one. It reports the
        // position from this bind.
        viewHolder.question_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so one set after binding still
                // receives clicks.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });

        viewHolder.like_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (likeListener != null) {
                    likeListener.addLike(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Never null, because the constructor replaces a null list with an empty one.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.question_layout) LinearLayout question_layout;
        @BindView(R.id.imageView) ImageView imageView;
        @BindView(R.id.title_textView) TextView title_textView;
        @BindView(R.id.like_layout) View like_layout;
        @BindView(R.id.time) TextView time;
        @BindView(R.id.likeCount_textView) TextView likeCount_textView;



        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Read at click time by the row listeners set in onBindViewHolder.
     */
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){

        this.onItemClickListener = onItemClickListener;
    }
}

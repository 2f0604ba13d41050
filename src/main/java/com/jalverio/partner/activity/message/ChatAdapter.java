/*
 * Binds a list of TIM messages into chat rows. onBindViewHolder chooses the left or right half by
 * isSelf and asks sender for the id, nickname and avatar: own messages come from the logged-in
 * account, others from the Realm cache. It then joins the text of all elements and shows at most
 * one picture. setType must be called before binding for group behaviour, since type starts as
 * "C2C". setArrayList only swaps the list reference, so the caller still has to notify the
 * RecyclerView.
 */
package com.jalverio.partner.activity.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jalverio.partner.R;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.RealmFriendInfo;
import com.jalverio.partner.model.RealmGroupInfo;
import com.jalverio.partner.model.ShareInfo;
import com.personal.baseutils.utils.Utils;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMImageElem;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import io.realm.Realm;

import java.util.ArrayList;

/**
 * 聊天记录：one row per message, others on the left and mine on the right, with a time line when
 * more than five minutes passed since the previous message. In a group ("Group", groupId) the
 * sender's nickname comes from the cached group members, and a long press on an avatar @-mentions
 * that member.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {

    /**
     * Receives the nickname and user id of the member whose avatar was long-pressed in a group
     * chat.
     */
    public interface onLongItemListener {
        void onLongItem(String name, String userId);
    }

    private Context context;
    private ArrayList<TIMMessage> messages;
    /**
     * Only the exact string "Group" turns on sender names and long-press mentions; any other value
     * behaves as a one-to-one chat.
     */
    private String type = "C2C";
    private String groupId;
    private onLongItemListener longItemListener;

    public ChatAdapter(Context context, ArrayList<TIMMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    public void setArrayList(ArrayList<TIMMessage> messages) {
        this.messages = messages;
    }

    public void setType(String type, String groupId) {
        this.type = type;
        this.groupId = groupId;
    }

    public void setLongItemListener(onLongItemListener longItemListener) {
        this.longItemListener = longItemListener;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_chat_message, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TIMMessage msg = messages.get(position);
        boolean self = msg.isSelf();
        // The first row compares against 0, so it always shows its time. Example: messages at 1000
        // and 1200 seconds differ by 200, so the second hides its time; at 1000 and 1400 the
        // difference is 400, so it shows.
        long previous = position > 0 ? messages.get(position - 1).timestamp() : 0;
        holder.time.setVisibility(msg.timestamp() - previous > 300 ? View.VISIBLE : View.GONE);
        holder.time.setText(Utils.convertDate(msg.timestamp() + "", ""));
        holder.left.setVisibility(self ? View.GONE : View.VISIBLE);
        holder.right.setVisibility(self ? View.VISIBLE : View.GONE);
        // Picks the views of the visible half, so the rest of the binding writes to one side only.
        ImageView icon = self ? holder.rightIcon : holder.leftIcon;
        TextView text = self ? holder.rightText : holder.leftText;
        ImageView image = self ? holder.rightImg : holder.leftImg;

        final String[] sender = sender(msg);
        Utils.LoadPicUrl(context, sender[2], icon, "round", "head");
        // leftName sits in the left half, so even in a group it only appears on messages from
        // others.
        holder.leftName.setVisibility("Group".equals(type) ? View.VISIBLE : View.GONE);
        holder.leftName.setText(sender[1]);
        // Set on every bind, null included, so a recycled holder never keeps an earlier row's
        // sender; sender is final so the anonymous listener can read it.
        holder.leftIcon.setOnLongClickListener("Group".equals(type) ? new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longItemListener != null) {
                    longItemListener.onLongItem(sender[1], sender[0]);
                }
                // Returning true consumes the long press, so no normal click follows it.
                return true;
            }
        } : null);

        // All elements are appended in order, while a picture from a later element replaces one
        // from an earlier element.
        String content = "";
        String picture = null;
        for (int i = 0; i < msg.getElementCount(); i++) {
            TIMElem elem = msg.getElement(i);
            if (elem.getType() == TIMElemType.Text) {
                // A group text ends with "@(id1,id2):" naming the members it mentions.
                content += ((TIMTextElem) elem).getText().replaceAll("@\\([^)]*\\):$", "");
            } else if (elem.getType() == TIMElemType.Image) {
                picture = ((TIMImageElem) elem).getPath();
            } else if (elem.getType() == TIMElemType.Sound) {
                content += "[语音]";
            } else if (elem.getType() == TIMElemType.Custom) {
                // Custom elements carry a ShareInfo as JSON. A stype of "9" is shown as a picture
                // using its logo; any other parsed value becomes a share line with the title and
                // an optional second line for the brief.
                ShareInfo shareInfo = new Gson().fromJson(new String(((TIMCustomElem) elem).getData()), ShareInfo.class);
                if (shareInfo != null && "9".equals(shareInfo.stype)) {
                    picture = shareInfo.logo;
                } else if (shareInfo != null) {
                    content += "[分享] " + (shareInfo.title == null ? "" : shareInfo.title)
                            + (shareInfo.brief == null ? "" : "\n" + shareInfo.brief);
                }
            }
        }
        // Hidden when no element produced text, e.g. a message that holds only an image.
        text.setVisibility(content.isEmpty() ? View.GONE : View.VISIBLE);
        text.setText(content);
        image.setVisibility(picture == null ? View.GONE : View.VISIBLE);
        if (picture != null) {
            Glide.with(context).load(picture).into(image);
        }
    }

    /** {userId, nickname, avatar} of the message's sender. */
    private String[] sender(TIMMessage msg) {
        String userId = msg.getSender();
        if (msg.isSelf()) {
            return new String[]{AccountInfo.getInstance().loadAccount().userId,
                    AccountInfo.getInstance().loadAccount().nickName, AccountInfo.getInstance().loadAccount().photourl};
        }
        // Fallbacks: the user id doubles as the nickname and the avatar stays null when neither
        // the group members nor the friend table know the sender.
        String[] sender = {userId, userId, null};
        Realm realm = Realm.getDefaultInstance();
        RealmFriendInfo friend = null;
        if ("Group".equals(type)) {
            RealmGroupInfo group = realm.where(RealmGroupInfo.class).equalTo("groupId", groupId).findFirst();
            if (group != null && group.userInfos != null) {
                // The loop does not stop at the first match, so if an id appears twice the last
                // member wins.
                for (RealmFriendInfo member : group.userInfos) {
                    if (member.userId != null && member.userId.equals(userId)) {
                        friend = member;
                    }
                }
            }
        }
        // Group members take precedence; the friend table is the fallback, and it is the only
        // source in a one-to-one chat.
        if (friend == null) {
            friend = realm.where(RealmFriendInfo.class).equalTo("userId", userId).findFirst();
        }
        if (friend != null) {
            sender[1] = friend.nickName;
            sender[2] = friend.photourl;
        }
        // The Realm is closed only after the needed strings are copied into the array, so the
        // returned values remain usable.
        realm.close();
        return sender;
    }

    /**
     * Holds both halves of a row; each bind shows one half and hides the other.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView time, leftName, leftText, rightText;
        View left, right;
        ImageView leftIcon, leftImg, rightIcon, rightImg;

        ViewHolder(View view) {
            super(view);
            time = (TextView) view.findViewById(R.id.chat_time);
            left = view.findViewById(R.id.left_ll);
            leftIcon = (ImageView) view.findViewById(R.id.left_icon);
            leftName = (TextView) view.findViewById(R.id.left_name);
            leftText = (TextView) view.findViewById(R.id.left_text);
            leftImg = (ImageView) view.findViewById(R.id.left_img);
            right = view.findViewById(R.id.right_ll);
            rightIcon = (ImageView) view.findViewById(R.id.right_icon);
            rightText = (TextView) view.findViewById(R.id.right_text);
            rightImg = (ImageView) view.findViewById(R.id.right_img);
        }
    }
}

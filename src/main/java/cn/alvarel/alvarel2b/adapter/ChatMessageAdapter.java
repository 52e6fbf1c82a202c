/*
 * Turns a list of ChatMsgModel objects into chat rows for a ListView. It picks one of four row
 * layouts from two things: whether the local user sent the message, and its type string, "1" for
 * text or "2" for an image. Each getView call inflates a fresh row and fills it through a new
 * holder stored as the view's tag. Avatars come either from letter drawables or from the shared
 * ImageLoader. Rows for the user's own messages also show a send progress bar and a resend icon. A
 * click on that icon reports the row position to the OnItemSelectListener given through
 * setListener.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.ChatMsgModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.RoundedImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ChatMessageAdapter extends android.widget.BaseAdapter {

    /**
     * Used to inflate rows and to build letter avatars and thumbnail URLs.
     */
    Context context;
    /**
     * Assigned, not copied, so getCount reads the caller's list at its current size; rows added to
     * it appear after notifyDataSetChanged.
     */
    private ArrayList<ChatMsgModel> messages;
    /**
     * Receives the row position from resend-icon clicks on sent text rows; it stays null until
     * setListener is called.
     */
    OnItemSelectListener listener;
    /**
     * Peer values decorate received rows and self values decorate sent rows; a null or empty
     * avatar URL selects a letter avatar built from the matching name and colour.
     */
    private String peerName;
    private String peerColor;
    private String peerAvatarUrl;
    private String selfName;
    private String selfColor;
    private String selfAvatarUrl;

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }


    public ChatMessageAdapter(ArrayList<ChatMsgModel> messages, Context context,
                              String peerName, String peerColor, String peerAvatarUrl,
                              String selfName, String selfColor, String selfAvatarUrl) {
        this.messages = messages;
        this.context = context;
        this.peerName = peerName;
        this.peerColor = peerColor;
        this.peerAvatarUrl = peerAvatarUrl;
        this.selfName = selfName;
        this.selfColor = selfColor;
        this.selfAvatarUrl = selfAvatarUrl;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // position must lie in 0..size-1 of messages, and this one message alone decides which
        // layout the row gets.
        ChatMsgModel msg = messages.get(position);
        RoundedImageView cover = null;
        TextView title = null;
        TextView subtitle = null;

        CommonUtils.logWithTag("chatadapter","type = " + msg.getMsgType());
        // isFromMe selects the sent layouts (chatrow_send, chat_img_send) and the other branch
        // selects the received ones (chatrow_rec, chat_img_rec); types are matched as strings, so
        // a type of "01" or " 1" falls to default.
        if (msg.isFromMe()) {
            switch (msg.getMsgType()) {
                case "1":
                    ProgressViewHolder progressViewHolder = null;
                    // recycled rows are never reused, every row is inflated anew
                    if (false) {
                        progressViewHolder = (ProgressViewHolder) convertView.getTag();
                    } else {
                        progressViewHolder = new ProgressViewHolder(this);
                        // Inflated with a null parent, so the root layout params in the row layout
                        // are not applied against the ListView.
                        convertView = LayoutInflater.from(context).inflate(R.layout.chatrow_send, null);
                        progressViewHolder.title = (TextView) convertView.findViewById(R.id.chat_date);
                        progressViewHolder.cover = (RoundedImageView) convertView.findViewById(R.id.iconView);
                        progressViewHolder.subtitle = (TextView) convertView.findViewById(R.id.chat_message);
                        progressViewHolder.progress = (ProgressBar) convertView.findViewById(R.id.chat_send_progressbar);
                        progressViewHolder.icon = (ImageView) convertView.findViewById(R.id.refresh_btn);
                        convertView.setTag(progressViewHolder);
                    }

                    title = progressViewHolder.title;
                    cover = progressViewHolder.cover;
                    subtitle = progressViewHolder.subtitle;

                    // The date line shows msg.getMsgDate() formatted by
                    // CommonUtils.formatTimestampAgo, and the bubble shows the raw message text.
                    title.setText(CommonUtils.formatTimestampAgo(msg.getMsgDate()));
                    subtitle.setText(msg.getMsg());

                    // A null or empty selfAvatarUrl gives a letter avatar from selfName and
                    // selfColor; otherwise the image is loaded from the avatar in the logged-in
                    // user's info held by K12Application.
                    if (TextUtils.isEmpty(selfAvatarUrl)) {
                        cover.setOriginImageDrawable(CommonUtils.createLetterAvatar(context, selfName, selfColor));
                    } else {
                        ImageLoader.getInstance().displayImage(K12Application.getInstance().getLoginInfo().getUser_info().getAvatar(), cover);
                    }
                    // The spinner is hidden only when the send-success flag equals 1; any other
                    // value, such as 0, keeps it visible.
                    if (msg.getMsgSendSuccess() == 1) {
                        progressViewHolder.progress.setVisibility(View.GONE);
                    } else {
                        progressViewHolder.progress.setVisibility(View.VISIBLE);
                    }

                    // The icon's visibility follows isNeedResend, but its click listener is
                    // attached either way.
                    if (msg.isNeedResend()) {
                        progressViewHolder.icon.setVisibility(View.VISIBLE);
                    } else {
                        progressViewHolder.icon.setVisibility(View.GONE);
                    }
                    // A new listener bound to this row's position is set on each bind, so a click
                    // calls listener.onItemSelected(position); the listener field must already be
                    // set by then.
                    progressViewHolder.icon.setOnClickListener(new TextResendListener(this, position));
                    break;
                case "2":
                    ImageProgressViewHolder imageProgressViewHolder = null;
                    if (false) {
                        imageProgressViewHolder = (ImageProgressViewHolder) convertView.getTag();
                    } else {
                        imageProgressViewHolder = new ImageProgressViewHolder(this);
                        // The image layout uses its own progress bar id and reuses the refresh_btn
                        // id for the badge.
                        convertView = LayoutInflater.from(context).inflate(R.layout.chat_img_send, null);
                        imageProgressViewHolder.title = (TextView) convertView.findViewById(R.id.chat_date);
                        imageProgressViewHolder.cover = (RoundedImageView) convertView.findViewById(R.id.iconView);
                        imageProgressViewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.chat_img_send);
                        imageProgressViewHolder.progress = (ProgressBar) convertView.findViewById(R.id.chat_img_progressbar);
                        imageProgressViewHolder.badge = (ImageView) convertView.findViewById(R.id.refresh_btn);
                        convertView.setTag(imageProgressViewHolder);
                    }

                    title = imageProgressViewHolder.title;
                    cover = imageProgressViewHolder.cover;

                    title.setText(CommonUtils.formatTimestampAgo(msg.getMsgDate()));
                    // In image rows the fallback test reads the logged-in user's avatar from
                    // K12Application, while the URL handed to ImageLoader is selfAvatarUrl.
                    if (TextUtils.isEmpty(K12Application.getInstance().getLoginInfo().getUser_info().getAvatar())) {
                        cover.setOriginImageDrawable(CommonUtils.createLetterAvatar(context, selfName, selfColor));
                    } else {
                        ImageLoader.getInstance().displayImage(selfAvatarUrl, cover);
                    }
                    // The message text holds the image path, which CommonUtils.getFullImageUrl
                    // turns into the URL the thumbnail loads from.
                    ImageLoader.getInstance().displayImage(CommonUtils.getFullImageUrl(msg.getMsg()),
                            imageProgressViewHolder.thumbnail);
                    if (msg.getMsgSendSuccess() == 1) {
                        imageProgressViewHolder.progress.setVisibility(View.GONE);
                    } else {
                        imageProgressViewHolder.progress.setVisibility(View.VISIBLE);
                    }

                    if (msg.isNeedResend()) {
                        imageProgressViewHolder.badge.setVisibility(View.VISIBLE);
                    } else {
                        imageProgressViewHolder.badge.setVisibility(View.GONE);
                    }
                    // The badge reports this row's position through PositionClickListener, while
                    // the thumbnail passes the raw message text, not the full URL, to
                    // FilePreviewClickListener.
                    imageProgressViewHolder.badge.setOnClickListener(new PositionClickListener(this, position));
                    imageProgressViewHolder.thumbnail.setOnClickListener(new FilePreviewClickListener(this, msg.getMsg()));

                    break;
                // For type "3" and unknown types nothing is inflated, and convertView is returned
                // as it was passed in, or as an empty view when none was supplied.
                case "3":
                    break;
                default:
                    break;
            }

        } else {

            // Received rows have no progress bar or resend control; only the avatar, date and
            // content are filled.
            switch (msg.getMsgType()) {
                case "1":
                    TextImageViewHolder holder = null;
                    if (false) {
                        holder = (TextImageViewHolder) convertView.getTag();
                    } else {
                        holder = new TextImageViewHolder(this);
                        convertView = LayoutInflater.from(context).inflate(R.layout.chatrow_rec, null);
                        holder.title = (TextView) convertView.findViewById(R.id.chat_date);
                        holder.cover = (RoundedImageView) convertView.findViewById(R.id.iconView);
                        holder.subtitle = (TextView) convertView.findViewById(R.id.chat_message);
                        convertView.setTag(holder);
                    }

                    title = holder.title;
                    cover = holder.cover;
                    subtitle = holder.subtitle;

                    // A non-empty peer avatar is loaded from the thumbnail URL that
                    // CommonUtils.getQiniuThumbnailUrl derives from peerAvatarUrl.
                    if (TextUtils.isEmpty(peerAvatarUrl)) {
                        cover.setOriginImageDrawable(CommonUtils.createLetterAvatar(context, peerName, peerColor));
                    } else {
                        ImageLoader.getInstance().displayImage(
                                CommonUtils.getQiniuThumbnailUrl(context, peerAvatarUrl), cover);
                    }

                    title.setText(CommonUtils.formatTimestampAgo(msg.getMsgDate()));
                    subtitle.setText(msg.getMsg());

                    break;
                case "2":
                    ImageViewHolder2 imageViewHolder = null;
                    if (false) {
                        imageViewHolder = (ImageViewHolder2) convertView.getTag();
                    } else {
                        imageViewHolder = new ImageViewHolder2(this);
                        convertView = LayoutInflater.from(context).inflate(R.layout.chat_img_rec, null);
                        imageViewHolder.title = (TextView) convertView.findViewById(R.id.chat_date);
                        imageViewHolder.cover = (RoundedImageView) convertView.findViewById(R.id.iconView);
                        imageViewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.chat_img_rec);
                        convertView.setTag(imageViewHolder);
                    }

                    title = imageViewHolder.title;
                    cover = imageViewHolder.cover;

                    title.setText(CommonUtils.formatTimestampAgo(msg.getMsgDate()));
                    if (TextUtils.isEmpty(peerAvatarUrl)) {
                        cover.setOriginImageDrawable(CommonUtils.createLetterAvatar(context, peerName, peerColor));
                    } else {
                        ImageLoader.getInstance().displayImage(CommonUtils.getQiniuThumbnailUrl(context, peerAvatarUrl), cover);
                    }
                    // Received images load from the full URL just as sent ones do, and their
                    // thumbnails open the same preview listener.
                    ImageLoader.getInstance().displayImage(CommonUtils.getFullImageUrl(msg.getMsg()),
                            imageViewHolder.thumbnail);

                    imageViewHolder.thumbnail.setOnClickListener(new FilePreviewClickListener(this, msg.getMsg()));

                    break;
                case "3":
                    break;
                default:
                    break;
            }

        }

        if (convertView == null) {
            convertView = new View(context);
        }
        return convertView;
    }

}

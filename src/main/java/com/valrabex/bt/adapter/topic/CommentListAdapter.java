/*
 * Shows a topic's comments in rows built in code, without view holders. getView creates a row once
 * per recycled view and gives the row, avatar, nickname and text views ids, with this adapter as
 * their click listener. Each bind writes the row position into the tags of those four views, and
 * onClick passes that position and the tapped view to dispatchItemChildClick.
 */
package com.valrabex.bt.adapter.topic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.IdRes;
import com.valrabex.bt.bean.topic.TopicComment;

/**
 * The comments of a topic: avatar, nickname, the text (with the user replied to first, "回复@name:")
 * and the date. A tap on the avatar, nickname, text or the row reaches the item-child listener with
 * that view; the text carries tag_at_user = true when it names a user replied to.
 */
public class CommentListAdapter extends BaseListAdapter<TopicComment> implements View.OnClickListener {

    public void addItem(int index, TopicComment comment) {
        insertItem(index, comment);
    }

    @Override
    protected ViewHolder createViewHolder(int position) {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            Context context = parent.getContext();
            LinearLayout row = new LinearLayout(context);
            row.setId(IdRes.content);
            row.setOnClickListener(this);
            AsyncImageView avatar = new AsyncImageView(context);
            avatar.setId(IdRes.avatar);
            avatar.setOnClickListener(this);
            // Converts 36 dp to pixels: with a density of 3 the avatar is 108 px square.
            int size = (int) (36 * context.getResources().getDisplayMetrics().density);
            row.addView(avatar, new LinearLayout.LayoutParams(size, size));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            for (int id : new int[] {IdRes.nickname, IdRes.comment_text}) {
                TextView text = new TextView(context);
                text.setId(id);
                text.setOnClickListener(this);
                texts.addView(text);
            }
            // This third line has no id and no listener and holds the date; it is reached below as
            // child 2 of the text column.
            texts.addView(new TextView(context));
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            convertView = row;
        }
        TopicComment comment = getItem(position);
        ((AsyncImageView) convertView.findViewById(IdRes.avatar)).loadImage(comment.getAvatar());
        ((TextView) convertView.findViewById(IdRes.nickname)).setText(comment.getNickname());
        TextView text = (TextView) convertView.findViewById(IdRes.comment_text);
        boolean atUser = !StringUtils.isEmpty(comment.getAtUserName());
        text.setText(atUser ? "回复@" + comment.getAtUserName() + ": " + comment.getConent() : comment.getConent());
        // A keyed tag sits beside the plain tag that holds the position, so neither one overwrites
        // the other.
        text.setTag(IdRes.tag_at_user, atUser);
        ((TextView) ((ViewGroup) text.getParent()).getChildAt(2)).setText(comment.getDatestr());
        // Rebinding a recycled row rewrites these tags, so a tap names the comment the row shows
        // now.
        for (int id : new int[] {IdRes.content, IdRes.avatar, IdRes.nickname, IdRes.comment_text}) {
            convertView.findViewById(id).setTag(position);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        dispatchItemChildClick((Integer) v.getTag(), v);
    }
}

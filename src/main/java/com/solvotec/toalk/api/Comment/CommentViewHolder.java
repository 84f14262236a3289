/*
 * Holds the avatar, mention-aware message text, user name and time views of one comment row,
 * filled by ButterKnife from the @Bind ids when the holder is built.
 */
package com.solvotec.toalk.api.Comment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvotec.toalk.R;
import com.solvotec.toalk.classes.CustomViews.MentionsTextView;

public class CommentViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.userImage)
    public ImageView userImage;
    @Bind(R.id.messageText)
    public MentionsTextView messageText;
    @Bind(R.id.userName)
    public TextView userName;
    @Bind(R.id.dataTime)
    public TextView dateTime;

    public CommentViewHolder(View itemView) {
        super(itemView);
        // Fills the four public fields from itemView, so they are ready when onBindViewHolder uses
        // them right after creation.
        ButterKnife.bind(this, itemView);
    }
}

/*
 * Wires the four views of a comment row into a CommentViewHolder: bind looks each one up by id in
 * the source, fails if it is absent, and casts it into the matching field, while unbind sets those
 * fields back to null.
 */
package com.solvotec.toalk.api.Comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;
import com.solvotec.toalk.classes.CustomViews.MentionsTextView;

public class CommentViewHolder$$ViewBinder<T extends CommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userImage, "field 'userImage'");
    target.userImage = finder.castView(view, R.id.userImage, "field 'userImage'");
    view = finder.findRequiredView(source, R.id.messageText, "field 'messageText'");
    target.messageText = finder.castView(view, R.id.messageText, "field 'messageText'");
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = finder.castView(view, R.id.userName, "field 'userName'");
    // The layout id is dataTime while the field is dateTime; both names must stay as they are for
    // the lookup and the assignment to match.
    view = finder.findRequiredView(source, R.id.dataTime, "field 'dateTime'");
    target.dateTime = finder.castView(view, R.id.dataTime, "field 'dateTime'");
  }

  @Override public void unbind(T target) {
    target.userImage = null;
    target.messageText = null;
    target.userName = null;
    target.dateTime = null;
  }
}

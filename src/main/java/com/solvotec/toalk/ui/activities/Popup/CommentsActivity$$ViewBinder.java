/*
 * Fills the view fields of a CommentsActivity from its layout by resource id, and clears them
 * again in unbind. Each lookup goes through findRequiredView, so a missing id throws with the
 * quoted field name in the message instead of leaving the field null. castView then checks the
 * view's type before it is assigned. progressBar and no_data are plain View fields, so they are
 * assigned with no cast. The id mentions_grid fills users_recyclerView.
 */
package com.solvotec.toalk.ui.activities.Popup;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;
import com.linkedin.android.spyglass.ui.MentionsEditText;

public class CommentsActivity$$ViewBinder<T extends com.solvotec.toalk.ui.activities.Popup.CommentsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.commentsListView, "field 'commentsList'");
    target.commentsList = (RecyclerView) finder.castView(view, R.id.commentsListView, "field 'commentsList'");
    view = finder.findRequiredView(source, R.id.textSendButton, "field 'textSendButton'");
    target.textSendButton = (ImageView) finder.castView(view, R.id.textSendButton, "field 'textSendButton'");
    view = finder.findRequiredView(source, R.id.writeComment, "field 'writeComment'");
    target.writeComment = (MentionsEditText) finder.castView(view, R.id.writeComment, "field 'writeComment'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = view;
    view = finder.findRequiredView(source, R.id.no_data, "field 'no_data'");
    target.no_data = view;
    view = finder.findRequiredView(source, R.id.no_comments_text, "field 'no_comments_text'");
    target.no_comments_text = (TextView) finder.castView(view, R.id.no_comments_text, "field 'no_comments_text'");
    view = finder.findRequiredView(source, R.id.mentions_grid, "field 'users_recyclerView'");
    target.users_recyclerView = (RecyclerView) finder.castView(view, R.id.mentions_grid, "field 'users_recyclerView'");
  }

  /**
   * Nulls every bound field so the views can be released. Any use of these fields after this call
   * sees null.
   */
  @Override public void unbind(T target) {
    target.commentsList = null;
    target.textSendButton = null;
    target.writeComment = null;
    target.progressBar = null;
    target.no_data = null;
    target.no_comments_text = null;
    target.users_recyclerView = null;
  }
}

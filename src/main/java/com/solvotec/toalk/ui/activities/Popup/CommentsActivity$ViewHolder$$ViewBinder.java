/*
 * Binds the four views of one mention-suggestion row onto a CommentsActivity.ViewHolder. It runs
 * when the holder's constructor calls ButterKnife.bind. Field names do not match the ids: avatar
 * fills picture and followers fills nickname. A missing id throws with the quoted field name.
 */
package com.solvotec.toalk.ui.activities.Popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class CommentsActivity$ViewHolder$$ViewBinder<T extends com.solvotec.toalk.ui.activities.Popup.CommentsActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.user_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'picture'");
    target.picture = (ImageView) finder.castView(view, R.id.avatar, "field 'picture'");
    view = finder.findRequiredView(source, R.id.followers, "field 'nickname'");
    target.nickname = (TextView) finder.castView(view, R.id.followers, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.follow_icon, "field 'follow_icon'");
    target.follow_icon = (ImageView) finder.castView(view, R.id.follow_icon, "field 'follow_icon'");
  }

  /**
   * Clears the row's fields so the holder no longer keeps its views.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.picture = null;
    target.nickname = null;
    target.follow_icon = null;
  }
}

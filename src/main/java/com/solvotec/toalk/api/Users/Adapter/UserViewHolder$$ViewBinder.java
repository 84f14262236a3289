package com.solvotec.toalk.api.Users.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

/**
 * Each view is looked up by id and cast to its field type; a missing id or wrong view type throws.
 */
public class UserViewHolder$$ViewBinder<T extends UserViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.followers, "field 'followers'");
    target.followers = finder.castView(view, R.id.followers, "field 'followers'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.follow_icon, "field 'follow_icon'");
    target.follow_icon = finder.castView(view, R.id.follow_icon, "field 'follow_icon'");
  }

  /**
   * Nulls every field so the holder keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.user_name = null;
    target.followers = null;
    target.avatar = null;
    target.follow_icon = null;
  }
}

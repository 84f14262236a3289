/*
 * Binds each view of an argument row to the public fields of
 * ClanArgomentAdapter.ChatArgomentViewHolder, and clears those fields again on unbind.
 * ButterKnife.bind in the holder's constructor runs bind() with the row view as source. bind()
 * looks up each resource id in that view, casts the result to the field's type and stores it.
 * unbind() clears the same twelve fields.
 */
package com.solvotec.toalk.api.Clan.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class ClanArgomentAdapter$ChatArgomentViewHolder$$ViewBinder<T extends ClanArgomentAdapter.ChatArgomentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted field name
    // labels the failure; every lookup here is required.
    view = (View) finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = (View) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = (View) finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    // The view id is chat_text, but the holder field and the label are 'text'.
    view = (View) finder.findRequiredView(source, R.id.chat_text, "field 'text'");
    target.text = finder.castView(view, R.id.chat_text, "field 'text'");
    view = (View) finder.findRequiredView(source, R.id.comments_count, "field 'comments_count'");
    target.comments_count = finder.castView(view, R.id.comments_count, "field 'comments_count'");
    view = (View) finder.findRequiredView(source, R.id.comments_button, "field 'comments_button'");
    target.comments_button = finder.castView(view, R.id.comments_button, "field 'comments_button'");
    view = (View) finder.findRequiredView(source, R.id.share_button, "field 'share_button'");
    target.share_button = finder.castView(view, R.id.share_button, "field 'share_button'");
    view = (View) finder.findRequiredView(source, R.id.up_button, "field 'up_button'");
    target.up_button = finder.castView(view, R.id.up_button, "field 'up_button'");
    view = (View) finder.findRequiredView(source, R.id.down_button, "field 'down_button'");
    target.down_button = finder.castView(view, R.id.down_button, "field 'down_button'");
    view = (View) finder.findRequiredView(source, R.id.points, "field 'points'");
    target.points = finder.castView(view, R.id.points, "field 'points'");
    // separator and points_buttons are plain View fields, so the found view is stored without
    // castView.
    view = (View) finder.findRequiredView(source, R.id.separator, "field 'separator'");
    target.separator = view;
    view = (View) finder.findRequiredView(source, R.id.points_buttons, "field 'points_buttons'");
    target.points_buttons = view;
  }

  @Override
  public void unbind(T target) {
    // Sets to null every field that bind() filled, so the holder stops referencing the row's
    // views.
    target.avatar = null;
    target.name = null;
    target.date = null;
    target.text = null;
    target.comments_count = null;
    target.comments_button = null;
    target.share_button = null;
    target.up_button = null;
    target.down_button = null;
    target.points = null;
    target.separator = null;
    target.points_buttons = null;
  }
}

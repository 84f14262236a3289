/*
 * Binds each view of a comment row to the public fields of
 * ClanArgomentAdapter.ChatCommentViewHolder, and clears them on unbind. bind() looks up each
 * resource id in the source view and casts the view to the field's type. There are nine fields.
 * Unlike the argument binder, it binds no comments_count, comments_button, separator or
 * points_buttons, so the comment layout does not need those ids.
 */
package com.solvotec.toalk.api.Clan.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class ClanArgomentAdapter$ChatCommentViewHolder$$ViewBinder<T extends ClanArgomentAdapter.ChatCommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = (View) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = (View) finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    // The chat_text view is cast to the holder's MentionsTextView field type.
    view = (View) finder.findRequiredView(source, R.id.chat_text, "field 'text'");
    target.text = finder.castView(view, R.id.chat_text, "field 'text'");
    view = (View) finder.findRequiredView(source, R.id.share_button, "field 'share_button'");
    target.share_button = finder.castView(view, R.id.share_button, "field 'share_button'");
    view = (View) finder.findRequiredView(source, R.id.up_button, "field 'up_button'");
    target.up_button = finder.castView(view, R.id.up_button, "field 'up_button'");
    view = (View) finder.findRequiredView(source, R.id.down_button, "field 'down_button'");
    target.down_button = finder.castView(view, R.id.down_button, "field 'down_button'");
    view = (View) finder.findRequiredView(source, R.id.points, "field 'points'");
    target.points = finder.castView(view, R.id.points, "field 'points'");
    // shadow is cast to ImageView, unlike the plain View fields of the argument binder.
    view = (View) finder.findRequiredView(source, R.id.shadow, "field 'shadow'");
    target.shadow = finder.castView(view, R.id.shadow, "field 'shadow'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the nine fields that bind() set.
    target.avatar = null;
    target.name = null;
    target.date = null;
    target.text = null;
    target.share_button = null;
    target.up_button = null;
    target.down_button = null;
    target.points = null;
    target.shadow = null;
  }
}

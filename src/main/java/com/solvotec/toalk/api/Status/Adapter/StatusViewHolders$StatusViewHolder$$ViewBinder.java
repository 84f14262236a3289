/*
 * Binds the eleven views of a plain status row into StatusViewHolder's public fields and clears
 * them again. Every lookup is required, so a row layout must contain all eleven ids. The first
 * missing one throws and leaves the later fields unset. castView gives each view its declared
 * type, including MentionsTextView for text.
 */
package com.solvotec.toalk.api.Status.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class StatusViewHolders$StatusViewHolder$$ViewBinder<T extends StatusViewHolders.StatusViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder searches inside source, the row view handed to ButterKnife.bind by the holder's
   * constructor.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    // img is required here, unlike source_img in the activity row. Even a status without a picture
    // needs the img view present in its layout.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.likes_count, "field 'likes_count'");
    target.likes_count = finder.castView(view, R.id.likes_count, "field 'likes_count'");
    view = finder.findRequiredView(source, R.id.comments_count, "field 'comments_count'");
    target.comments_count = finder.castView(view, R.id.comments_count, "field 'comments_count'");
    view = finder.findRequiredView(source, R.id.like_icon, "field 'like_icon'");
    target.like_icon = finder.castView(view, R.id.like_icon, "field 'like_icon'");
    view = finder.findRequiredView(source, R.id.like_button, "field 'like_button'");
    target.like_button = finder.castView(view, R.id.like_button, "field 'like_button'");
    view = finder.findRequiredView(source, R.id.comment_button, "field 'comment_button'");
    target.comment_button = finder.castView(view, R.id.comment_button, "field 'comment_button'");
    view = finder.findRequiredView(source, R.id.share_button, "field 'share_button'");
    target.share_button = finder.castView(view, R.id.share_button, "field 'share_button'");
  }

  /**
   * Nulls the eleven bound fields only; the holder's position value is not touched.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.name = null;
    target.date = null;
    target.text = null;
    target.img = null;
    target.likes_count = null;
    target.comments_count = null;
    target.like_icon = null;
    target.like_button = null;
    target.comment_button = null;
    target.share_button = null;
  }
}

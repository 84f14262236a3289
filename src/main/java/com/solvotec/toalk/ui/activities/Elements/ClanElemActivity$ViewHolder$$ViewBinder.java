/*
 * Fills the four view fields of a mention suggestion row. bind finds each required id inside the
 * row's item view and casts it onto the holder. unbind nulls the fields again. The holder's
 * constructor triggers this through ButterKnife.bind(this, itemView).
 */
package com.solvotec.toalk.ui.activities.Elements;

import android.view.View;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class ClanElemActivity$ViewHolder$$ViewBinder<T extends com.solvotec.toalk.ui.activities.Elements.ClanElemActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_name, "field 'name'");
    target.name = finder.castView(view, R.id.user_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'picture'");
    target.picture = finder.castView(view, R.id.avatar, "field 'picture'");
    // The nickname field is taken from the followers id, and the adapter writes the follower count
    // into it.
    view = finder.findRequiredView(source, R.id.followers, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.followers, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.follow_icon, "field 'follow_icon'");
    target.follow_icon = finder.castView(view, R.id.follow_icon, "field 'follow_icon'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.picture = null;
    target.nickname = null;
    target.follow_icon = null;
  }
}

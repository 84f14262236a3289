/*
 * Attaches the four views of a ClanPageFragment's layout to its fields: the swipe container, the
 * top and bottom progress views, and the list. The two progress views are stored as plain View, so
 * no cast is made for them. The other two go through castView, which fails with a message naming
 * the field on a type mismatch. unbind nulls all four.
 */
package com.solvotec.toalk.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class ClanPageFragment$$ViewBinder<T extends com.solvotec.toalk.ui.fragments.ClanPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_container, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.progressTop, "field 'progressTop'");
    target.progressTop = view;
    view = finder.findRequiredView(source, R.id.progressBottom, "field 'progressBottom'");
    target.progressBottom = view;
    view = finder.findRequiredView(source, R.id.feedList, "field 'argomentList'");
    target.argomentList = finder.castView(view, R.id.feedList, "field 'argomentList'");
  }

  @Override public void unbind(T target) {
    target.swipeLayout = null;
    target.progressTop = null;
    target.progressBottom = null;
    target.argomentList = null;
  }
}

/*
 * Binds HomeFragment's view fields to views looked up in a source root, and clears them again.
 * bind finds each id through the ButterKnife Finder, which fails when a required view is missing,
 * and casts it to the field's type. unbind nulls the same five fields so the fragment holds no
 * views once its layout is gone.
 */
package com.solvotec.toalk.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.statusList, "field 'statusList'");
    target.statusList = finder.castView(view, R.id.statusList, "field 'statusList'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipe_container'");
    target.swipe_container = finder.castView(view, R.id.swipe_container, "field 'swipe_container'");
    view = finder.findRequiredView(source, R.id.fab, "field 'mFab'");
    target.mFab = finder.castView(view, R.id.fab, "field 'mFab'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    // progressBar and progressBottom are plain View fields, so they are assigned without a cast.
    target.progressBar = view;
    view = finder.findRequiredView(source, R.id.progressBottom, "field 'progressBottom'");
    target.progressBottom = view;
  }

  @Override public void unbind(T target) {
    target.statusList = null;
    target.swipe_container = null;
    target.mFab = null;
    target.progressBar = null;
    target.progressBottom = null;
  }
}

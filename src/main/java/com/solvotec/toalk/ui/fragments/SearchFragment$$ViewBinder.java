/*
 * Binds the search fragment's user list and progress indicator to views found in its layout, and
 * clears both references on unbind so the fragment stops holding those views.
 */
package com.solvotec.toalk.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class SearchFragment$$ViewBinder<T extends com.solvotec.toalk.ui.fragments.SearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.usersList, "field 'userList'");
    target.userList = finder.castView(view, R.id.usersList, "field 'userList'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    // The progress bar stays a plain View, so no cast is needed.
    target.progressBar = view;
  }

  @Override
  public void unbind(T target) {
    target.userList = null;
    target.progressBar = null;
  }
}

/*
 * Finds the usersList, progressBar and no_data views by id in the source and assigns them to the
 * fragment's fields, casting the list to RecyclerView. findRequiredView fails when an id is
 * missing, and unbind sets all three fields back to null.
 */
package com.solvotec.toalk.ui.fragments.UserActivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class UserFollowerFragment$$ViewBinder<T extends com.solvotec.toalk.ui.fragments.UserActivity.UserFollowerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.usersList, "field 'usersList'");
    target.usersList = (RecyclerView) finder.castView(view, R.id.usersList, "field 'usersList'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = view;
    view = finder.findRequiredView(source, R.id.no_data, "field 'no_data'");
    target.no_data = view;
  }

  @Override public void unbind(T target) {
    target.usersList = null;
    target.progressBar = null;
    target.no_data = null;
  }
}

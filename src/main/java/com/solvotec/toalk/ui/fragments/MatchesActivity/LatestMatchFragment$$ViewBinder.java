/*
 * Copies four views of the fragment's layout into its fields by resource id, and sets them back to
 * null on unbind; ButterKnife runs it when the fragment calls ButterKnife.bind with its root view.
 */
package com.solvotec.toalk.ui.fragments.MatchesActivity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class LatestMatchFragment$$ViewBinder<T extends LatestMatchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeLayout'");
    // findRequiredView fails with the quoted field description when the id is absent, and castView
    // converts the view to the field's declared type.
    target.swipeLayout = finder.castView(view, R.id.swipe_container, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.matchList, "field 'matchList'");
    target.matchList = finder.castView(view, R.id.matchList, "field 'matchList'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = view;
    view = finder.findRequiredView(source, R.id.no_data, "field 'no_data'");
    target.no_data = view;
  }

  @Override public void unbind(T target) {
    target.swipeLayout = null;
    target.matchList = null;
    target.progressBar = null;
    target.no_data = null;
  }
}

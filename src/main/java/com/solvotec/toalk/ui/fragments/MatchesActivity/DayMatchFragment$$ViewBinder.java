/*
 * Connects the five view fields of DayMatchFragment to the views in its inflated layout, and
 * clears them on unbind.
 */
package com.solvotec.toalk.ui.fragments.MatchesActivity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class DayMatchFragment$$ViewBinder<T extends DayMatchFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with a message naming the field when the layout lacks that id.
   * swipeLayout, matchList and spinner go through castView to reach their types, while progressBar
   * and no_data are kept as plain views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.swipe_container, "field 'swipeLayout'");
    target.swipeLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_container, "field 'swipeLayout'");
    view = (View) finder.findRequiredView(source, R.id.matchList, "field 'matchList'");
    target.matchList = (RecyclerView) finder.castView(view, R.id.matchList, "field 'matchList'");
    view = (View) finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = (Spinner) finder.castView(view, R.id.spinner, "field 'spinner'");
    view = (View) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = view;
    view = (View) finder.findRequiredView(source, R.id.no_data, "field 'no_data'");
    target.no_data = view;
  }

  /**
   * Nulls every field that bind set, so the fragment holds no reference to the old view tree.
   */
  @Override public void unbind(T target) {
    target.swipeLayout = null;
    target.matchList = null;
    target.spinner = null;
    target.progressBar = null;
    target.no_data = null;
  }
}

/*
 * Wires NewsPageFragment's four bound view fields to the views in an inflated layout, and clears
 * them again. bind runs right after inflation, and unbind nulls the same fields so the fragment no
 * longer holds the old view tree.
 */
package com.solvotec.toalk.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class NewsPageFragment$$ViewBinder<T extends NewsPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the field description, if the id is absent. A layout
    // missing any of these ids therefore fails at bind time rather than later with a null field,
    // and castView likewise reports a wrong view type by name.
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_container, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.progressTop, "field 'progressTop'");
    target.progressTop = view;
    view = finder.findRequiredView(source, R.id.progressBottom, "field 'progressBottom'");
    target.progressBottom = view;
    view = finder.findRequiredView(source, R.id.feedList, "field 'feedList'");
    target.feedList = finder.castView(view, R.id.feedList, "field 'feedList'");
  }

  @Override public void unbind(T target) {
    target.swipeLayout = null;
    target.progressTop = null;
    target.progressBottom = null;
    target.feedList = null;
  }
}

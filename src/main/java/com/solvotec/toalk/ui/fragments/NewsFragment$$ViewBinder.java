/*
 * Binds NewsFragment's four view fields to the views found by id in the given source, each cast to
 * the field's declared type, and sets them back to null on unbind.
 */
package com.solvotec.toalk.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class NewsFragment$$ViewBinder<T extends com.solvotec.toalk.ui.fragments.NewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports a missing view using the quoted field description, and castView
    // converts the found view to the field's type.
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'sliding_tabs'");
    target.sliding_tabs = finder.castView(view, R.id.sliding_tabs, "field 'sliding_tabs'");
    view = finder.findRequiredView(source, R.id.news_holder, "field 'news_holder'");
    target.news_holder = finder.castView(view, R.id.news_holder, "field 'news_holder'");
    view = finder.findRequiredView(source, R.id.coordinator, "field 'coordinator'");
    target.coordinator = finder.castView(view, R.id.coordinator, "field 'coordinator'");
    view = finder.findRequiredView(source, R.id.appBar, "field 'appBar'");
    target.appBar = finder.castView(view, R.id.appBar, "field 'appBar'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the fragment's references to the old view hierarchy.
    target.sliding_tabs = null;
    target.news_holder = null;
    target.coordinator = null;
    target.appBar = null;
  }
}

/*
 * Wires a MultipleRanking's tab strip and view pager to the views with ids sliding_tabs and
 * news_holder in the given source, and clears both fields again on unbind. Each lookup uses
 * findRequiredView, so a layout lacking either id fails at bind time instead of leaving a null
 * field.
 */
package com.solvotec.toalk.ui.fragments.ClassificaActivity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.solvotec.toalk.R;

public class MultipleRanking$$ViewBinder<T extends MultipleRanking> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'sliding_tabs'");
    target.sliding_tabs = finder.<PagerSlidingTabStrip>castView(view, R.id.sliding_tabs, "field 'sliding_tabs'");
    view = finder.findRequiredView(source, R.id.news_holder, "field 'news_holder'");
    target.news_holder = finder.<ViewPager>castView(view, R.id.news_holder, "field 'news_holder'");
  }

  @Override public void unbind(T target) {
    target.sliding_tabs = null;
    target.news_holder = null;
  }
}

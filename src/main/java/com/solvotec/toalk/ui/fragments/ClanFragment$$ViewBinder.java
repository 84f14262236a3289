/*
 * Wires the seven views a ClanFragment uses from an inflated layout onto its fields, and clears
 * them again. bind looks up each id in the source, fails with a message naming the field if the
 * view is absent or of the wrong type, and then assigns it. unbind sets every one of those fields
 * back to null so the fragment stops holding the views.
 */
package com.solvotec.toalk.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class ClanFragment$$ViewBinder<T extends com.solvotec.toalk.ui.fragments.ClanFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'sliding_tabs'");
    target.sliding_tabs = finder.castView(view, R.id.sliding_tabs, "field 'sliding_tabs'");
    view = finder.findRequiredView(source, R.id.chat_holder, "field 'chat_holder'");
    target.chat_holder = finder.castView(view, R.id.chat_holder, "field 'chat_holder'");
    view = finder.findRequiredView(source, R.id.coordinator, "field 'coordinator'");
    target.coordinator = finder.castView(view, R.id.coordinator, "field 'coordinator'");
    view = finder.findRequiredView(source, R.id.appBar, "field 'appBar'");
    target.appBar = finder.castView(view, R.id.appBar, "field 'appBar'");
    view = finder.findRequiredView(source, R.id.color1, "field 'color1'");
    target.color1 = finder.castView(view, R.id.color1, "field 'color1'");
    view = finder.findRequiredView(source, R.id.color2, "field 'color2'");
    target.color2 = finder.castView(view, R.id.color2, "field 'color2'");
    view = finder.findRequiredView(source, R.id.fab, "field 'mFab'");
    target.mFab = finder.castView(view, R.id.fab, "field 'mFab'");
  }

  /**
   * This must cover the same fields that bind sets, so a field added to bind also needs clearing
   * here.
   */
  @Override public void unbind(T target) {
    target.sliding_tabs = null;
    target.chat_holder = null;
    target.coordinator = null;
    target.appBar = null;
    target.color1 = null;
    target.color2 = null;
    target.mFab = null;
  }
}

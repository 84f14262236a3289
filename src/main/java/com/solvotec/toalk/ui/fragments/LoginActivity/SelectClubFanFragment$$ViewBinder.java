/*
 * Copies the views of an inflated layout into the matching fields of SelectClubFanFragment and
 * later clears them. bind looks up each id through the Finder, casts the result where the field
 * has a narrower type, and assigns it. unbind nulls the same nine fields so the fragment no longer
 * holds the views after they are released.
 */
package com.solvotec.toalk.ui.fragments.LoginActivity;

import android.view.View;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class SelectClubFanFragment$$ViewBinder<T extends com.solvotec.toalk.ui.fragments.LoginActivity.SelectClubFanFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * A required lookup fails when the id is missing, and its message names the field. The toolbar
   * field is read from R.id.actionBar, so that message says 'toolbar' and not the id name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbarLayout, "field 'toolbarLayout'");
    target.toolbarLayout = finder.castView(view, R.id.toolbarLayout, "field 'toolbarLayout'");
    view = finder.findRequiredView(source, R.id.titleToolbar, "field 'titleToolbar'");
    target.titleToolbar = finder.castView(view, R.id.titleToolbar, "field 'titleToolbar'");
    view = finder.findRequiredView(source, R.id.actionBar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.actionBar, "field 'toolbar'");
    // These four fields are plain Views, so they are assigned without castView.
    view = finder.findRequiredView(source, R.id.left_button_bg, "field 'left_button_bg'");
    target.left_button_bg = view;
    view = finder.findRequiredView(source, R.id.right_button_bg, "field 'right_button_bg'");
    target.right_button_bg = view;
    view = finder.findRequiredView(source, R.id.toolbar_background, "field 'toolbar_background'");
    target.toolbar_background = view;
    view = finder.findRequiredView(source, R.id.toolbar_shadow, "field 'toolbar_shadow'");
    target.toolbar_shadow = view;
    view = finder.findRequiredView(source, R.id.campionati, "field 'campionati'");
    target.campionati = finder.castView(view, R.id.campionati, "field 'campionati'");
    view = finder.findRequiredView(source, R.id.clubs, "field 'clubs'");
    target.clubs = finder.castView(view, R.id.clubs, "field 'clubs'");
  }

  /**
   * Clears every field that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.toolbarLayout = null;
    target.titleToolbar = null;
    target.toolbar = null;
    target.left_button_bg = null;
    target.right_button_bg = null;
    target.toolbar_background = null;
    target.toolbar_shadow = null;
    target.campionati = null;
    target.clubs = null;
  }
}

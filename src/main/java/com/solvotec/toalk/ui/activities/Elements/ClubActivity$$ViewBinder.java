/*
 * Binds the views of a ClubActivity by resource id and clears them again. bind looks up each
 * required view in the source. Typed fields get a cast, while fields declared as plain View take
 * the lookup result directly. unbind nulls the same ten fields, so the activity must not touch
 * them after that. The toolbar field comes from the actionBar id, and the progress and background
 * fields come from ids of the same name.
 */
package com.solvotec.toalk.ui.activities.Elements;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class ClubActivity$$ViewBinder<T extends com.solvotec.toalk.ui.activities.Elements.ClubActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails, naming the quoted field, if the id is missing from the source layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionBar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.actionBar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbarTitleLayout, "field 'toolbarTitleLayout'");
    target.toolbarTitleLayout = (LinearLayout) finder.castView(view, R.id.toolbarTitleLayout, "field 'toolbarTitleLayout'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    // progressBar, progressBottom and the three background and shadow fields are declared as View,
    // so no cast is needed.
    target.progressBar = view;
    view = finder.findRequiredView(source, R.id.progressBottom, "field 'progressBottom'");
    target.progressBottom = view;
    view = finder.findRequiredView(source, R.id.toolbar_shadow, "field 'toolbar_shadow'");
    target.toolbar_shadow = view;
    view = finder.findRequiredView(source, R.id.right_button_bg, "field 'right_button_bg'");
    target.right_button_bg = view;
    view = finder.findRequiredView(source, R.id.left_button_bg, "field 'left_button_bg'");
    target.left_button_bg = view;
    view = finder.findRequiredView(source, R.id.toolbar_background, "field 'toolbar_background'");
    target.toolbar_background = view;
    view = finder.findRequiredView(source, R.id.statusList, "field 'statusList'");
    target.statusList = (RecyclerView) finder.castView(view, R.id.statusList, "field 'statusList'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipe_container'");
    target.swipe_container = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_container, "field 'swipe_container'");
  }

  /**
   * Clears every reference that bind assigned.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.toolbarTitleLayout = null;
    target.progressBar = null;
    target.progressBottom = null;
    target.toolbar_shadow = null;
    target.right_button_bg = null;
    target.left_button_bg = null;
    target.toolbar_background = null;
    target.statusList = null;
    target.swipe_container = null;
  }
}

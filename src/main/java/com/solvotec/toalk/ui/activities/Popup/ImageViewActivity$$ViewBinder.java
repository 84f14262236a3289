/*
 * Connects an ImageViewActivity to its layout: bind looks up eight views by resource id in the
 * given source and stores them in the activity's package-visible fields, casting where the field
 * type is narrower than View, and unbind sets the same eight fields back to null. bind must run
 * after the layout exists, because findRequiredView fails when an id is missing; the quoted field
 * names only feed those failure messages.
 */
package com.solvotec.toalk.ui.activities.Popup;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.solvotec.toalk.R;

public class ImageViewActivity$$ViewBinder<T extends ImageViewActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbarTitleLayout, "field 'toolbarTitleLayout'");
    target.toolbarTitleLayout = finder.castView(view, R.id.toolbarTitleLayout, "field 'toolbarTitleLayout'");
    view = finder.findRequiredView(source, R.id.titleToolbar, "field 'titleToolbar'");
    target.titleToolbar = finder.castView(view, R.id.titleToolbar, "field 'titleToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_background, "field 'toolbar_background'");
    target.toolbar_background = view;
    view = finder.findRequiredView(source, R.id.toolbar_shadow, "field 'toolbar_shadow'");
    target.toolbar_shadow = view;
    view = finder.findRequiredView(source, R.id.right_button_bg, "field 'right_button_bg'");
    target.right_button_bg = view;
    view = finder.findRequiredView(source, R.id.left_button_bg, "field 'left_button_bg'");
    target.left_button_bg = view;
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
  }

  /**
   * Nulling every field drops the activity's references to its views; bind must run again before
   * any of these fields is used.
   */
  @Override public void unbind(T target) {
    target.toolbarTitleLayout = null;
    target.titleToolbar = null;
    target.toolbar_background = null;
    target.toolbar_shadow = null;
    target.right_button_bg = null;
    target.left_button_bg = null;
    target.progressBar = null;
    target.imageView = null;
  }
}

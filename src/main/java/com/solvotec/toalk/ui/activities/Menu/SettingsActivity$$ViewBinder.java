/*
 * Binds the seven view fields of a SettingsActivity to views in its layout and nulls them all
 * again on unbind. The toolbar, title layout and title are cast to their declared types; the
 * others are stored as plain View.
 */
package com.solvotec.toalk.ui.activities.Menu;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class SettingsActivity$$ViewBinder<T extends com.solvotec.toalk.ui.activities.Menu.SettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The toolbar field is filled from the view with id actionBar, not an id named after the
    // field; the string only names the field in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.actionBar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.actionBar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbarTitleLayout, "field 'toolbarTitleLayout'");
    target.toolbarTitleLayout = (LinearLayout) finder.castView(view, R.id.toolbarTitleLayout, "field 'toolbarTitleLayout'");
    view = finder.findRequiredView(source, R.id.titleToolbar, "field 'titleToolbar'");
    target.titleToolbar = (TextView) finder.castView(view, R.id.titleToolbar, "field 'titleToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_shadow, "field 'toolbar_shadow'");
    target.toolbar_shadow = view;
    view = finder.findRequiredView(source, R.id.left_button_bg, "field 'left_button_bg'");
    target.left_button_bg = view;
    view = finder.findRequiredView(source, R.id.right_button_bg, "field 'right_button_bg'");
    target.right_button_bg = view;
    view = finder.findRequiredView(source, R.id.toolbar_background, "field 'toolbar_background'");
    target.toolbar_background = view;
  }

  @Override
  public void unbind(T target) {
    // After unbind every bound field is null, so the activity must not touch these views again.
    target.toolbar = null;
    target.toolbarTitleLayout = null;
    target.titleToolbar = null;
    target.toolbar_shadow = null;
    target.left_button_bg = null;
    target.right_button_bg = null;
    target.toolbar_background = null;
  }
}

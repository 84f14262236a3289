/*
 * Looks up each view of UserActivity's layout by id in the given source and stores it in the
 * matching field of the target, casting to Toolbar, LinearLayout or TextView where the field is
 * narrower than View. unbind clears the same eight fields to null so the target stops holding
 * references to those views.
 */
package com.solvotec.toalk.ui.activities.Elements;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class UserActivity$$ViewBinder<T extends UserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error carrying the quoted field description when the id is
    // absent, so every id used here must exist in the layout that is passed as source.
    view = (View) finder.findRequiredView(source, R.id.actionBar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.actionBar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.toolbarTitleLayout, "field 'toolbarTitleLayout'");
    target.toolbarTitleLayout = (LinearLayout) finder.castView(view, R.id.toolbarTitleLayout, "field 'toolbarTitleLayout'");
    view = (View) finder.findRequiredView(source, R.id.titleToolbar, "field 'titleToolbar'");
    target.titleToolbar = (TextView) finder.castView(view, R.id.titleToolbar, "field 'titleToolbar'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_shadow, "field 'toolbar_shadow'");
    target.toolbar_shadow = view;
    view = (View) finder.findRequiredView(source, R.id.left_button_bg, "field 'left_button_bg'");
    target.left_button_bg = view;
    view = (View) finder.findRequiredView(source, R.id.right_button_bg, "field 'right_button_bg'");
    target.right_button_bg = view;
    view = (View) finder.findRequiredView(source, R.id.toolbar_background, "field 'toolbar_background'");
    target.toolbar_background = view;
    view = (View) finder.findRequiredView(source, R.id.user_host, "field 'user_host'");
    target.user_host = view;
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.toolbarTitleLayout = null;
    target.titleToolbar = null;
    target.toolbar_shadow = null;
    target.left_button_bg = null;
    target.right_button_bg = null;
    target.toolbar_background = null;
    target.user_host = null;
  }
}

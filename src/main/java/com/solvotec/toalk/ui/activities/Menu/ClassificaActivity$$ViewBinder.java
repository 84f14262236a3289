/*
 * Binds and releases the five view fields of ClassificaActivity. bind looks up each required view
 * by its id in source and casts it where the field is a Toolbar or TextView. unbind sets every
 * field back to null.
 */
package com.solvotec.toalk.ui.activities.Menu;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

// Generated code from Butter Knife. Do not modify!
public class ClassificaActivity$$ViewBinder<T extends ClassificaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in Butter Knife's error when the id is not found in the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.actionBar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.actionBar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.titleToolbar, "field 'titleToolbar'");
    target.titleToolbar = finder.castView(view, R.id.titleToolbar, "field 'titleToolbar'");
    view = finder.findRequiredView(source, R.id.left_button_bg, "field 'left_button_bg'");
    // Plain View fields take the found view directly, so no cast is needed.
    target.left_button_bg = view;
    view = finder.findRequiredView(source, R.id.right_button_bg, "field 'right_button_bg'");
    target.right_button_bg = view;
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = view;
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.titleToolbar = null;
    target.left_button_bg = null;
    target.right_button_bg = null;
    target.progressBar = null;
  }
}

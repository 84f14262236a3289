/*
 * Attaches MatchesActivity's toolbar, title and two button-background fields to views in the
 * layout, and nulls them again on unbind.
 */
package com.solvotec.toalk.ui.activities.Menu;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class MatchesActivity$$ViewBinder<T extends MatchesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The toolbar field is bound to the id actionBar rather than an id matching its name.
    view = finder.findRequiredView(source, R.id.actionBar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.actionBar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.titleToolbar, "field 'titleToolbar'");
    target.titleToolbar = finder.castView(view, R.id.titleToolbar, "field 'titleToolbar'");
    view = finder.findRequiredView(source, R.id.right_button_bg, "field 'right_button_bg'");
    // Both backgrounds are kept as plain View, with no cast.
    target.right_button_bg = view;
    view = finder.findRequiredView(source, R.id.left_button_bg, "field 'left_button_bg'");
    target.left_button_bg = view;
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.titleToolbar = null;
    target.right_button_bg = null;
    target.left_button_bg = null;
  }
}

/*
 * Binds the three view fields of ClubListActivity. bind finds each required view by id in source
 * and casts only the TextView title. unbind sets all three fields back to null.
 */
package com.solvotec.toalk.ui.activities.Menu;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

// Generated code from Butter Knife. Do not modify!
public class ClubListActivity$$ViewBinder<T extends ClubListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleToolbar, "field 'titleToolbar'");
    target.titleToolbar = finder.castView(view, R.id.titleToolbar, "field 'titleToolbar'");
    view = finder.findRequiredView(source, R.id.left_button_bg, "field 'left_button_bg'");
    target.left_button_bg = view;
    view = finder.findRequiredView(source, R.id.right_button_bg, "field 'right_button_bg'");
    target.right_button_bg = view;
  }

  /**
   * Clearing the fields drops the activity's references to the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleToolbar = null;
    target.left_button_bg = null;
    target.right_button_bg = null;
  }
}

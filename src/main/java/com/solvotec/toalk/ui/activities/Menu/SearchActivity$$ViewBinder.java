/*
 * Binds each of the six annotated view fields of a SearchActivity to the view with the matching id
 * in its layout, casting the list and the title to their declared types, and clears all six again
 * on unbind.
 */
package com.solvotec.toalk.ui.activities.Menu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class SearchActivity$$ViewBinder<T extends com.solvotec.toalk.ui.activities.Menu.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so a layout without any of these views fails
    // at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.usersList, "field 'usersList'");
    target.usersList = (RecyclerView) finder.castView(view, R.id.usersList, "field 'usersList'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = view;
    view = finder.findRequiredView(source, R.id.no_data, "field 'no_data'");
    target.no_data = view;
    view = finder.findRequiredView(source, R.id.titleToolbar, "field 'titleToolbar'");
    target.titleToolbar = (TextView) finder.castView(view, R.id.titleToolbar, "field 'titleToolbar'");
    view = finder.findRequiredView(source, R.id.right_button_bg, "field 'right_button_bg'");
    target.right_button_bg = view;
    view = finder.findRequiredView(source, R.id.left_button_bg, "field 'left_button_bg'");
    target.left_button_bg = view;
  }

  @Override
  public void unbind(T target) {
    target.usersList = null;
    target.progressBar = null;
    target.no_data = null;
    target.titleToolbar = null;
    target.right_button_bg = null;
    target.left_button_bg = null;
  }
}

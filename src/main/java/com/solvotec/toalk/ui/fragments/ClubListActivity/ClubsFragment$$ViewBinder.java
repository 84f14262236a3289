/*
 * Binds the clubs_list ListView of a ClubsFragment from the source view, failing at bind time if
 * that id is absent, and clears the field on unbind.
 */
package com.solvotec.toalk.ui.fragments.ClubListActivity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class ClubsFragment$$ViewBinder<T extends ClubsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.clubs_list, "field 'clubs_list'");
    target.clubs_list = finder.<ListView>castView(view, R.id.clubs_list, "field 'clubs_list'");
  }

  @Override public void unbind(T target) {
    target.clubs_list = null;
  }
}

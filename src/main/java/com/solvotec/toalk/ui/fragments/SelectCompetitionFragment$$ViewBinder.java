/*
 * Binds SelectCompetitionFragment's competition RecyclerView from its layout, and clears the
 * reference on unbind.
 */
package com.solvotec.toalk.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class SelectCompetitionFragment$$ViewBinder<T extends com.solvotec.toalk.ui.fragments.SelectCompetitionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.campionati, "field 'campionati'");
    // castView converts the found view to the field's RecyclerView type.
    target.campionati = finder.castView(view, R.id.campionati, "field 'campionati'");
  }

  @Override
  public void unbind(T target) {
    target.campionati = null;
  }
}

/*
 * Connects the four view fields of TabellinoFragment to the views in its inflated layout, and
 * clears them again on unbind.
 */
package com.solvotec.toalk.ui.fragments.MatchActivity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class TabellinoFragment$$ViewBinder<T extends TabellinoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through the finder against source. findRequiredView fails when the id is
   * absent, and its description string names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lista_tabellino, "field 'lista_tabellino'");
    // castView turns the found view into the field's type. The same id and description are passed
    // so a wrong type is reported against the right field.
    target.lista_tabellino = (RecyclerView) finder.castView(view, R.id.lista_tabellino, "field 'lista_tabellino'");
    view = (View) finder.findRequiredView(source, R.id.no_data, "field 'no_sportdata'");
    // no_sportdata and progressBar are plain View fields, so they take the found view without a
    // cast.
    target.no_sportdata = view;
    view = (View) finder.findRequiredView(source, R.id.swipe_container, "field 'swipeLayout'");
    target.swipeLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_container, "field 'swipeLayout'");
    view = (View) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = view;
  }

  /**
   * Nulls the same four fields that bind set, so the fragment stops referring to a view tree that
   * is gone.
   */
  @Override public void unbind(T target) {
    target.lista_tabellino = null;
    target.no_sportdata = null;
    target.swipeLayout = null;
    target.progressBar = null;
  }
}

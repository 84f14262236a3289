/*
 * Fills a CronacaFragment's four view fields from views looked up by id in the given source,
 * casting the list and swipe container to their field types, and sets all four back to null on
 * unbind. Every lookup is required, so binding fails if the layout lacks any of these ids.
 */
package com.solvotec.toalk.ui.fragments.MatchActivity;

import android.view.View;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class CronacaFragment$$ViewBinder<T extends com.solvotec.toalk.ui.fragments.MatchActivity.CronacaFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lista_cronaca, "field 'lista_cronaca'");
    target.lista_cronaca = finder.castView(view, R.id.lista_cronaca, "field 'lista_cronaca'");
    // The no_data view goes into no_sportdata without a cast because that field is a plain View.
    view = finder.findRequiredView(source, R.id.no_data, "field 'no_sportdata'");
    target.no_sportdata = view;
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_container, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = view;
  }

  @Override
  public void unbind(T target) {
    target.lista_cronaca = null;
    target.no_sportdata = null;
    target.swipeLayout = null;
    target.progressBar = null;
  }
}

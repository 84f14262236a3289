/*
 * Looks up the campionati and clubs views by id in the source and casts them onto the fragment's
 * RecyclerView fields; unbind nulls both so no view references outlive the layout.
 */
package com.solvotec.toalk.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class NewsConfigFragment$$ViewBinder<T extends NewsConfigFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here, naming the field in the message.
    view = finder.findRequiredView(source, R.id.campionati, "field 'campionati'");
    target.campionati = finder.<RecyclerView>castView(view, R.id.campionati, "field 'campionati'");
    view = finder.findRequiredView(source, R.id.clubs, "field 'clubs'");
    target.clubs = finder.<RecyclerView>castView(view, R.id.clubs, "field 'clubs'");
  }

  @Override
  public void unbind(T target) {
    target.campionati = null;
    target.clubs = null;
  }
}

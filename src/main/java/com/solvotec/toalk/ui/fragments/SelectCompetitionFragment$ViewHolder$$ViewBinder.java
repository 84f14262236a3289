/*
 * Binds one competition row's title text, icon and selection marker to the ViewHolder's fields by
 * looking each up by id inside the row view, and clears all three on unbind. The img field takes
 * its view from R.id.img_stem.
 */
package com.solvotec.toalk.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class SelectCompetitionFragment$ViewHolder$$ViewBinder<T extends com.solvotec.toalk.ui.fragments.SelectCompetitionFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.img_stem, "field 'img'");
    target.img = finder.castView(view, R.id.img_stem, "field 'img'");
    // Each view is required, so a row layout missing any of them fails while binding.
    view = finder.findRequiredView(source, R.id.selected, "field 'selected'");
    target.selected = finder.castView(view, R.id.selected, "field 'selected'");
  }

  @Override
  public void unbind(T target) {
    target.text = null;
    target.img = null;
    target.selected = null;
  }
}

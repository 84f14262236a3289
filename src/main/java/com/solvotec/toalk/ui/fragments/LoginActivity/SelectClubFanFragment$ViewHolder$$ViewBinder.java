/*
 * Fills a list row holder's text label, image and selection marker from the row view, then nulls
 * all three in unbind. The img field is read from R.id.img_stem, so both row layouts that use this
 * holder must contain that id.
 */
package com.solvotec.toalk.ui.fragments.LoginActivity;

import android.view.View;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class SelectClubFanFragment$ViewHolder$$ViewBinder<T extends com.solvotec.toalk.ui.fragments.LoginActivity.SelectClubFanFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.img_stem, "field 'img'");
    target.img = finder.castView(view, R.id.img_stem, "field 'img'");
    view = finder.findRequiredView(source, R.id.selected, "field 'selected'");
    target.selected = finder.castView(view, R.id.selected, "field 'selected'");
  }

  @Override public void unbind(T target) {
    target.text = null;
    target.img = null;
    target.selected = null;
  }
}

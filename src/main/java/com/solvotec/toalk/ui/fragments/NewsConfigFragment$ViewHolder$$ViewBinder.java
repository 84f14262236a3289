/*
 * Binds the text, img and selected views of one list row onto the ViewHolder that both
 * NewsConfigFragment adapters share, and nulls all three on unbind.
 */
package com.solvotec.toalk.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class NewsConfigFragment$ViewHolder$$ViewBinder<T extends NewsConfigFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.<TextView>castView(view, R.id.text, "field 'text'");
    // The img field maps to the img_stem id, so every row layout used with this holder needs that
    // id as well as text and selected.
    view = finder.findRequiredView(source, R.id.img_stem, "field 'img'");
    target.img = finder.<ImageView>castView(view, R.id.img_stem, "field 'img'");
    view = finder.findRequiredView(source, R.id.selected, "field 'selected'");
    target.selected = finder.<ImageView>castView(view, R.id.selected, "field 'selected'");
  }

  @Override
  public void unbind(T target) {
    target.text = null;
    target.img = null;
    target.selected = null;
  }
}

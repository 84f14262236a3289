/*
 * Copies the three view references of a ChronicleAdapter.ChronicleViewHolder out of a row view,
 * and drops them again. bind finds each id through the ButterKnife Finder, which fails with the
 * quoted field name when a view is absent, then casts the view to the field's type.
 */
package com.solvotec.toalk.api.SportData.Match.Cronaca;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class ChronicleAdapter$ChronicleViewHolder$$ViewBinder<T extends ChronicleAdapter.ChronicleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
  }

  /**
   * Nulls every field that bind set.
   */
  @Override public void unbind(T target) {
    target.time = null;
    target.text = null;
    target.icon = null;
  }
}

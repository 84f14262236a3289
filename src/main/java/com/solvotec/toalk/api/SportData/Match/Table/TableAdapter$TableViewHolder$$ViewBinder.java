/*
 * Copies the time, text, subtext and icon references of a TableAdapter.TableViewHolder out of a
 * row view, and drops them all in unbind. The first three are required views, so a missing id
 * fails with the quoted field name.
 */
package com.solvotec.toalk.api.SportData.Match.Table;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class TableAdapter$TableViewHolder$$ViewBinder<T extends TableAdapter.TableViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.subtext, "field 'subtext'");
    target.subtext = finder.castView(view, R.id.subtext, "field 'subtext'");
    // icon is looked up as optional, so a row layout without R.id.icon leaves the field null
    // instead of failing.
    view = finder.findOptionalView(source, R.id.icon, null);
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
  }

  @Override public void unbind(T target) {
    target.time = null;
    target.text = null;
    target.subtext = null;
    target.icon = null;
  }
}

/*
 * Binds the four views of a match-group row to their fields on a
 * CalendarsAdapter.MatchGroupViewHolder by resource id, casting each one to its field's type, and
 * clears those fields on unbind. Because findRequiredView fails when the inflated layout lacks one
 * of the ids, the group layout and these fields must change together.
 */
package com.solvotec.toalk.api.SportData.Calendar;

import android.view.View;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class CalendarsAdapter$MatchGroupViewHolder$$ViewBinder<T extends CalendarsAdapter.MatchGroupViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comp_img, "field 'comp_img'");
    target.comp_img = finder.castView(view, R.id.comp_img, "field 'comp_img'");
    view = finder.findRequiredView(source, R.id.comp_name, "field 'comp_name'");
    target.comp_name = finder.castView(view, R.id.comp_name, "field 'comp_name'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.matches_holder, "field 'matches_holder'");
    target.matches_holder = finder.castView(view, R.id.matches_holder, "field 'matches_holder'");
  }

  @Override
  public void unbind(T target) {
    target.comp_img = null;
    target.comp_name = null;
    target.date = null;
    target.matches_holder = null;
  }
}

/*
 * Binds the eight views of a single match row to a CalendarsAdapter.MatchViewHolder by resource id
 * and nulls them again on unbind. Both the plain and the live match layouts are bound through it,
 * so each of them must define all eight ids or findRequiredView fails.
 */
package com.solvotec.toalk.api.SportData.Calendar;

import android.view.View;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class CalendarsAdapter$MatchViewHolder$$ViewBinder<T extends CalendarsAdapter.MatchViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_img, "field 'home_img'");
    target.home_img = finder.castView(view, R.id.home_img, "field 'home_img'");
    view = finder.findRequiredView(source, R.id.home_name, "field 'home_name'");
    target.home_name = finder.castView(view, R.id.home_name, "field 'home_name'");
    view = finder.findRequiredView(source, R.id.home_result, "field 'home_result'");
    target.home_result = finder.castView(view, R.id.home_result, "field 'home_result'");
    view = finder.findRequiredView(source, R.id.separator, "field 'separator'");
    target.separator = finder.castView(view, R.id.separator, "field 'separator'");
    view = finder.findRequiredView(source, R.id.away_result, "field 'away_result'");
    target.away_result = finder.castView(view, R.id.away_result, "field 'away_result'");
    view = finder.findRequiredView(source, R.id.away_name, "field 'away_name'");
    target.away_name = finder.castView(view, R.id.away_name, "field 'away_name'");
    view = finder.findRequiredView(source, R.id.away_img, "field 'away_img'");
    target.away_img = finder.castView(view, R.id.away_img, "field 'away_img'");
    // bottom_space is held as a plain View, so unlike the other fields it needs no castView step.
    view = finder.findRequiredView(source, R.id.bottom_space, "field 'bottom_space'");
    target.bottom_space = view;
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field lets the holder drop its references to the row's views.
    target.home_img = null;
    target.home_name = null;
    target.home_result = null;
    target.separator = null;
    target.away_result = null;
    target.away_name = null;
    target.away_img = null;
    target.bottom_space = null;
  }
}

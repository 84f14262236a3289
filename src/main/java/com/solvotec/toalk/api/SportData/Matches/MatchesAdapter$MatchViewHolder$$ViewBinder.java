/*
 * Connects a MatchViewHolder to one match row. bind finds the eight views (both teams' crests,
 * names and scores, the separator and the bottom spacer), casts each to its field type and stores
 * it in the holder, and unbind drops every reference. Both match row layouts the adapter inflates
 * must carry all eight ids, because each of them is wrapped in a MatchViewHolder.
 */
package com.solvotec.toalk.api.SportData.Matches;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class MatchesAdapter$MatchViewHolder$$ViewBinder<T extends MatchesAdapter.MatchViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id fails at once, with the quoted field name in the
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.home_img, "field 'home_img'");
    target.home_img = (ImageView) finder.castView(view, R.id.home_img, "field 'home_img'");
    view = (View) finder.findRequiredView(source, R.id.home_name, "field 'home_name'");
    target.home_name = (TextView) finder.castView(view, R.id.home_name, "field 'home_name'");
    view = (View) finder.findRequiredView(source, R.id.home_result, "field 'home_result'");
    target.home_result = (TextView) finder.castView(view, R.id.home_result, "field 'home_result'");
    view = (View) finder.findRequiredView(source, R.id.separator, "field 'separator'");
    target.separator = (TextView) finder.castView(view, R.id.separator, "field 'separator'");
    view = (View) finder.findRequiredView(source, R.id.away_result, "field 'away_result'");
    target.away_result = (TextView) finder.castView(view, R.id.away_result, "field 'away_result'");
    view = (View) finder.findRequiredView(source, R.id.away_name, "field 'away_name'");
    target.away_name = (TextView) finder.castView(view, R.id.away_name, "field 'away_name'");
    view = (View) finder.findRequiredView(source, R.id.away_img, "field 'away_img'");
    target.away_img = (ImageView) finder.castView(view, R.id.away_img, "field 'away_img'");
    // The spacer is kept as a plain View and needs no cast, since the adapter only toggles its
    // visibility.
    view = (View) finder.findRequiredView(source, R.id.bottom_space, "field 'bottom_space'");
    target.bottom_space = view;
  }

  @Override public void unbind(T target) {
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

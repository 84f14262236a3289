/*
 * Connects a MatchGroupViewHolder to its layout. bind looks up the competition image, competition
 * name, date and match container by resource id and stores them in the holder's fields. unbind
 * clears those fields again. bind must run before the fields are used.
 */
package com.solvotec.toalk.api.SportData.Matches;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class MatchesAdapter$MatchGroupViewHolder$$ViewBinder<T extends MatchesAdapter.MatchGroupViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a layout that lacks one of these ids fails here, and the quoted text
   * names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.comp_img, "field 'comp_img'");
    target.comp_img = (ImageView) finder.castView(view, R.id.comp_img, "field 'comp_img'");
    view = (View) finder.findRequiredView(source, R.id.comp_name, "field 'comp_name'");
    target.comp_name = (TextView) finder.castView(view, R.id.comp_name, "field 'comp_name'");
    view = (View) finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = (TextView) finder.castView(view, R.id.date, "field 'date'");
    view = (View) finder.findRequiredView(source, R.id.matches_holder, "field 'matches_holder'");
    target.matches_holder = (LinearLayout) finder.castView(view, R.id.matches_holder, "field 'matches_holder'");
  }

  @Override public void unbind(T target) {
    target.comp_img = null;
    target.comp_name = null;
    target.date = null;
    target.matches_holder = null;
  }
}

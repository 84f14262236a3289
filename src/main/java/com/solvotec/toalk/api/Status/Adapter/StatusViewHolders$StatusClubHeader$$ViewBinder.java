/*
 * Fills the six view fields of StatusClubHeader from the club header row and clears them on
 * unbind. Every id here is required, so findRequiredView throws as soon as one is missing.
 * castView converts each view to the field's ImageView, TextView or RelativeLayout type.
 */
package com.solvotec.toalk.api.Status.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class StatusViewHolders$StatusClubHeader$$ViewBinder<T extends StatusViewHolders.StatusClubHeader> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder searches inside source, the header's item view, so color1 and color2 here resolve
   * within this row only.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.color1, "field 'color1'");
    target.color1 = finder.castView(view, R.id.color1, "field 'color1'");
    view = finder.findRequiredView(source, R.id.color2, "field 'color2'");
    target.color2 = finder.castView(view, R.id.color2, "field 'color2'");
    view = finder.findRequiredView(source, R.id.club_avatar, "field 'club_avatar'");
    target.club_avatar = finder.castView(view, R.id.club_avatar, "field 'club_avatar'");
    view = finder.findRequiredView(source, R.id.clubName, "field 'clubName'");
    target.clubName = finder.castView(view, R.id.clubName, "field 'clubName'");
    view = finder.findRequiredView(source, R.id.clubFans, "field 'clubFans'");
    target.clubFans = finder.castView(view, R.id.clubFans, "field 'clubFans'");
    view = finder.findRequiredView(source, R.id.club_background, "field 'club_background'");
    target.club_background = finder.castView(view, R.id.club_background, "field 'club_background'");
  }

  /**
   * Sets the six fields back to null so the header no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.color1 = null;
    target.color2 = null;
    target.club_avatar = null;
    target.clubName = null;
    target.clubFans = null;
    target.club_background = null;
  }
}

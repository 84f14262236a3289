package com.solvotec.toalk.ui.fragments.MatchActivity;

import android.view.View;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class FormazioneFragment$$ViewBinder<T extends com.solvotec.toalk.ui.fragments.MatchActivity.FormazioneFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Here no_data must be a RelativeLayout, while CronacaFragment accepts any View for the same
    // id.
    view = finder.findRequiredView(source, R.id.no_data, "field 'no_sportdata'");
    target.no_sportdata = finder.castView(view, R.id.no_data, "field 'no_sportdata'");
    view = finder.findRequiredView(source, R.id.campo_calcio, "field 'campo_calcio'");
    target.campo_calcio = finder.castView(view, R.id.campo_calcio, "field 'campo_calcio'");
    view = finder.findRequiredView(source, R.id.formazione_club_home, "field 'tabella1'");
    target.tabella1 = finder.castView(view, R.id.formazione_club_home, "field 'tabella1'");
    view = finder.findRequiredView(source, R.id.formazione_club_away, "field 'tabella2'");
    target.tabella2 = finder.castView(view, R.id.formazione_club_away, "field 'tabella2'");
    view = finder.findRequiredView(source, R.id.substitions, "field 'substitions'");
    target.substitions = finder.castView(view, R.id.substitions, "field 'substitions'");
    view = finder.findRequiredView(source, R.id.header_substitutions, "field 'header_substitutions'");
    target.header_substitutions = finder.castView(view, R.id.header_substitutions, "field 'header_substitutions'");
    view = finder.findRequiredView(source, R.id.substitions_host, "field 'substitions_host'");
    target.substitions_host = finder.castView(view, R.id.substitions_host, "field 'substitions_host'");
    view = finder.findRequiredView(source, R.id.club_icon_home, "field 'club_icon_home'");
    target.club_icon_home = finder.castView(view, R.id.club_icon_home, "field 'club_icon_home'");
    view = finder.findRequiredView(source, R.id.club_icon_away, "field 'club_icon_away'");
    target.club_icon_away = finder.castView(view, R.id.club_icon_away, "field 'club_icon_away'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    // progressBar is kept as a plain View, so no cast is done.
    target.progressBar = view;
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_container, "field 'swipeLayout'");
  }

  /**
   * Clears every bound view so the fragment keeps no references after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.no_sportdata = null;
    target.campo_calcio = null;
    target.tabella1 = null;
    target.tabella2 = null;
    target.substitions = null;
    target.header_substitutions = null;
    target.substitions_host = null;
    target.club_icon_home = null;
    target.club_icon_away = null;
    target.progressBar = null;
    target.swipeLayout = null;
  }
}

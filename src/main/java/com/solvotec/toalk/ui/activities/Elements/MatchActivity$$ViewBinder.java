/*
 * Connects MatchActivity's view fields to the views in its layout, and later clears them. bind
 * looks up each required view by id in the source. Where the field is narrower than View, it casts
 * the view to the field's type, then stores it on the target. unbind sets the same fifteen fields
 * back to null so the target stops holding the views.
 */
package com.solvotec.toalk.ui.activities.Elements;

import android.view.View;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class MatchActivity$$ViewBinder<T extends MatchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids makes binding fail instead of
   * leaving a field null. The quoted text names the field in that failure. The four plain View
   * fields, the shadow, background and two button backgrounds, are stored without a cast.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionBar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.actionBar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.titleToolbar, "field 'titleToolbar'");
    target.titleToolbar = finder.castView(view, R.id.titleToolbar, "field 'titleToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_shadow, "field 'toolbar_shadow'");
    target.toolbar_shadow = view;
    view = finder.findRequiredView(source, R.id.toolbar_background, "field 'toolbar_background'");
    target.toolbar_background = view;
    view = finder.findRequiredView(source, R.id.left_button_bg, "field 'left_button_bg'");
    target.left_button_bg = view;
    view = finder.findRequiredView(source, R.id.right_button_bg, "field 'right_button_bg'");
    target.right_button_bg = view;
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
    // The tab strip and pager fields are named titles and pager but are bound to sliding_tabs and
    // news_holder. Renaming an id must follow these mappings, not the field names.
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'titles'");
    target.titles = finder.castView(view, R.id.sliding_tabs, "field 'titles'");
    view = finder.findRequiredView(source, R.id.news_holder, "field 'pager'");
    target.pager = finder.castView(view, R.id.news_holder, "field 'pager'");
  }

  /**
   * Mirrors bind field for field. A field that is added to bind but not cleared here keeps its
   * view after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.titleToolbar = null;
    target.toolbar_shadow = null;
    target.toolbar_background = null;
    target.left_button_bg = null;
    target.right_button_bg = null;
    target.home_img = null;
    target.home_name = null;
    target.home_result = null;
    target.separator = null;
    target.away_result = null;
    target.away_name = null;
    target.away_img = null;
    target.titles = null;
    target.pager = null;
  }
}

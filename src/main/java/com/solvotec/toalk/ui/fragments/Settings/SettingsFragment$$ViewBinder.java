/*
 * Fills the settings fragment's twelve view fields from its inflated layout: six clickable rows
 * and six text labels. bind looks up each view by resource id, throwing with the quoted field
 * description if one is missing, and casts it to the field's declared type. unbind nulls all
 * twelve so the fragment no longer references the destroyed view tree.
 */
package com.solvotec.toalk.ui.fragments.Settings;

import android.view.View;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class SettingsFragment$$ViewBinder<T extends com.solvotec.toalk.ui.fragments.Settings.SettingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls uses the same id for lookup and cast; the quoted string only appears in
    // the error message.
    view = finder.findRequiredView(source, R.id.account_settings, "field 'account_settings'");
    target.account_settings = finder.castView(view, R.id.account_settings, "field 'account_settings'");
    view = finder.findRequiredView(source, R.id.notific_settings, "field 'notific_settings'");
    target.notific_settings = finder.castView(view, R.id.notific_settings, "field 'notific_settings'");
    view = finder.findRequiredView(source, R.id.terms_settings, "field 'terms_settings'");
    target.terms_settings = finder.castView(view, R.id.terms_settings, "field 'terms_settings'");
    view = finder.findRequiredView(source, R.id.privacy_settings, "field 'privacy_settings'");
    target.privacy_settings = finder.castView(view, R.id.privacy_settings, "field 'privacy_settings'");
    view = finder.findRequiredView(source, R.id.credits_settings, "field 'credits_settings'");
    target.credits_settings = finder.castView(view, R.id.credits_settings, "field 'credits_settings'");
    view = finder.findRequiredView(source, R.id.review_settings, "field 'review_settings'");
    target.review_settings = finder.castView(view, R.id.review_settings, "field 'review_settings'");
    // The labels are bound after the rows, so with several views missing, the first missing row is
    // the one reported.
    view = finder.findRequiredView(source, R.id.account_settings_text, "field 'account_settings_text'");
    target.account_settings_text = finder.castView(view, R.id.account_settings_text, "field 'account_settings_text'");
    view = finder.findRequiredView(source, R.id.notific_settings_text, "field 'notific_settings_text'");
    target.notific_settings_text = finder.castView(view, R.id.notific_settings_text, "field 'notific_settings_text'");
    view = finder.findRequiredView(source, R.id.terms_settings_text, "field 'terms_settings_text'");
    target.terms_settings_text = finder.castView(view, R.id.terms_settings_text, "field 'terms_settings_text'");
    view = finder.findRequiredView(source, R.id.privacy_settings_text, "field 'privacy_settings_text'");
    target.privacy_settings_text = finder.castView(view, R.id.privacy_settings_text, "field 'privacy_settings_text'");
    view = finder.findRequiredView(source, R.id.credits_settings_text, "field 'credits_settings_text'");
    target.credits_settings_text = finder.castView(view, R.id.credits_settings_text, "field 'credits_settings_text'");
    view = finder.findRequiredView(source, R.id.review_settings_text, "field 'review_settings_text'");
    target.review_settings_text = finder.castView(view, R.id.review_settings_text, "field 'review_settings_text'");
  }

  /**
   * Must mirror bind. A field added there also needs clearing here, or the fragment keeps the old
   * views after unbind.
   */
  @Override public void unbind(T target) {
    target.account_settings = null;
    target.notific_settings = null;
    target.terms_settings = null;
    target.privacy_settings = null;
    target.credits_settings = null;
    target.review_settings = null;
    target.account_settings_text = null;
    target.notific_settings_text = null;
    target.terms_settings_text = null;
    target.privacy_settings_text = null;
    target.credits_settings_text = null;
    target.review_settings_text = null;
  }
}

/*
 * Binds the tutorial card's views into TutorialStatusViewHolder and releases them. name, date,
 * close and text are required. The four invite and profile controls are optional, so one holder
 * fits tutorial cards that show any of them or none.
 */
package com.solvotec.toalk.api.Status.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class StatusViewHolders$TutorialStatusViewHolder$$ViewBinder<T extends StatusViewHolders.TutorialStatusViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    // close is declared as View, so the found view is stored without a castView step.
    target.close = view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    // A missing optional id leaves the field null rather than throwing. Code using fb_invite,
    // tw_invite, rubrica_invite or account_profile_button has to check for null.
    view = finder.findOptionalView(source, R.id.fb_invite, null);
    target.fb_invite = finder.castView(view, R.id.fb_invite, "field 'fb_invite'");
    view = finder.findOptionalView(source, R.id.tw_invite, null);
    target.tw_invite = finder.castView(view, R.id.tw_invite, "field 'tw_invite'");
    view = finder.findOptionalView(source, R.id.rubrica_invite, null);
    target.rubrica_invite = finder.castView(view, R.id.rubrica_invite, "field 'rubrica_invite'");
    view = finder.findOptionalView(source, R.id.account_profile_button, null);
    target.account_profile_button = finder.castView(view, R.id.account_profile_button, "field 'account_profile_button'");
  }

  /**
   * Resets all eight fields, optional ones included, to null.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.date = null;
    target.close = null;
    target.text = null;
    target.fb_invite = null;
    target.tw_invite = null;
    target.rubrica_invite = null;
    target.account_profile_button = null;
  }
}

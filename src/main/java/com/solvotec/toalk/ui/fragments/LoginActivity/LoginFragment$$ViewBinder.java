/*
 * Copies views from an inflated layout into the fields of a LoginFragment and clears them again.
 * bind looks up each view by resource id and stores it in the matching field, casting it to that
 * field's declared type where needed. unbind sets the same fifteen fields back to null.
 * LoginFragment triggers bind through ButterKnife.bind, which it calls right after inflating its
 * layout.
 */
package com.solvotec.toalk.ui.fragments.LoginActivity;

import android.view.View;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class LoginFragment$$ViewBinder<T extends com.solvotec.toalk.ui.fragments.LoginActivity.LoginFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails when the id is absent from source, and the quoted text names
   * the field in that error; castView then converts the found View to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbarLayout, "field 'toolbarLayout'");
    target.toolbarLayout = finder.castView(view, R.id.toolbarLayout, "field 'toolbarLayout'");
    view = finder.findRequiredView(source, R.id.titleToolbar, "field 'titleToolbar'");
    target.titleToolbar = finder.castView(view, R.id.titleToolbar, "field 'titleToolbar'");
    // The field names differ from some ids: actionBar fills toolbar, email fills email_et and
    // password fills pass_et.
    view = finder.findRequiredView(source, R.id.actionBar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.actionBar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.password_lost, "field 'password_lost'");
    target.password_lost = finder.castView(view, R.id.password_lost, "field 'password_lost'");
    view = finder.findRequiredView(source, R.id.email, "field 'email_et'");
    target.email_et = finder.castView(view, R.id.email, "field 'email_et'");
    view = finder.findRequiredView(source, R.id.password, "field 'pass_et'");
    target.pass_et = finder.castView(view, R.id.password, "field 'pass_et'");
    view = finder.findRequiredView(source, R.id.or_text, "field 'or_text'");
    target.or_text = finder.castView(view, R.id.or_text, "field 'or_text'");
    view = finder.findRequiredView(source, R.id.are_you_registered, "field 'are_you_registered'");
    target.are_you_registered = finder.castView(view, R.id.are_you_registered, "field 'are_you_registered'");
    view = finder.findRequiredView(source, R.id.register_button, "field 'register_button'");
    target.register_button = finder.castView(view, R.id.register_button, "field 'register_button'");
    view = finder.findRequiredView(source, R.id.login_button, "field 'login_button'");
    target.login_button = finder.castView(view, R.id.login_button, "field 'login_button'");
    // These four fields are declared as plain View, so the found view is stored without castView.
    view = finder.findRequiredView(source, R.id.left_button_bg, "field 'left_button_bg'");
    target.left_button_bg = view;
    view = finder.findRequiredView(source, R.id.right_button_bg, "field 'right_button_bg'");
    target.right_button_bg = view;
    view = finder.findRequiredView(source, R.id.toolbar_background, "field 'toolbar_background'");
    target.toolbar_background = view;
    view = finder.findRequiredView(source, R.id.toolbar_shadow, "field 'toolbar_shadow'");
    target.toolbar_shadow = view;
    view = finder.findRequiredView(source, R.id.snackbarPosition, "field 'snackbarPosition'");
    target.snackbarPosition = finder.castView(view, R.id.snackbarPosition, "field 'snackbarPosition'");
  }

  /**
   * Clears every field that bind set, so the fragment stops holding views; reading any of them
   * afterwards gives null.
   */
  @Override public void unbind(T target) {
    target.toolbarLayout = null;
    target.titleToolbar = null;
    target.toolbar = null;
    target.password_lost = null;
    target.email_et = null;
    target.pass_et = null;
    target.or_text = null;
    target.are_you_registered = null;
    target.register_button = null;
    target.login_button = null;
    target.left_button_bg = null;
    target.right_button_bg = null;
    target.toolbar_background = null;
    target.toolbar_shadow = null;
    target.snackbarPosition = null;
  }
}

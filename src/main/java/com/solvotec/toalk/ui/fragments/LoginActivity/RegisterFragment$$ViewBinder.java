/*
 * Connects a RegisterFragment's view fields to the views of an inflated layout, and later clears
 * them. bind looks up each required id in source through the ButterKnife Finder and stores the
 * view on target. Where the field's declared type is narrower than View, the view is cast first.
 * unbind nulls the same sixteen fields, so the fragment no longer holds the views once the layout
 * is gone. bind must run before the fragment reads any of these fields.
 */
package com.solvotec.toalk.ui.fragments.LoginActivity;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class RegisterFragment$$ViewBinder<T extends RegisterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails on an id absent from source instead of returning null, and the quoted
   * string names the field in that failure message. Every lookup reuses the single view local,
   * which is why each result is stored on target right away.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbarLayout, "field 'toolbarLayout'");
    target.toolbarLayout = finder.castView(view, R.id.toolbarLayout, "field 'toolbarLayout'");
    view = finder.findRequiredView(source, R.id.titleToolbar, "field 'titleToolbar'");
    target.titleToolbar = finder.castView(view, R.id.titleToolbar, "field 'titleToolbar'");
    // The id actionBar fills the field named toolbar, so the description string names the field
    // rather than the id.
    view = finder.findRequiredView(source, R.id.actionBar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.actionBar, "field 'toolbar'");
    // The two button backgrounds, the toolbar background and the shadow are declared as plain
    // View, so these four are stored without a cast.
    view = finder.findRequiredView(source, R.id.left_button_bg, "field 'left_button_bg'");
    target.left_button_bg = view;
    view = finder.findRequiredView(source, R.id.right_button_bg, "field 'right_button_bg'");
    target.right_button_bg = view;
    view = finder.findRequiredView(source, R.id.toolbar_background, "field 'toolbar_background'");
    target.toolbar_background = view;
    view = finder.findRequiredView(source, R.id.toolbar_shadow, "field 'toolbar_shadow'");
    target.toolbar_shadow = view;
    view = finder.findRequiredView(source, R.id.nickName, "field 'nickNameInput'");
    target.nickNameInput = finder.castView(view, R.id.nickName, "field 'nickNameInput'");
    view = finder.findRequiredView(source, R.id.firstName, "field 'firstNameInput'");
    target.firstNameInput = finder.castView(view, R.id.firstName, "field 'firstNameInput'");
    view = finder.findRequiredView(source, R.id.secondName, "field 'secondNameInput'");
    target.secondNameInput = finder.castView(view, R.id.secondName, "field 'secondNameInput'");
    view = finder.findRequiredView(source, R.id.email, "field 'emailInput'");
    target.emailInput = finder.castView(view, R.id.email, "field 'emailInput'");
    view = finder.findRequiredView(source, R.id.password, "field 'passwordInput'");
    target.passwordInput = finder.castView(view, R.id.password, "field 'passwordInput'");
    view = finder.findRequiredView(source, R.id.password_re, "field 'repeatPasswordInput'");
    target.repeatPasswordInput = finder.castView(view, R.id.password_re, "field 'repeatPasswordInput'");
    view = finder.findRequiredView(source, R.id.register_button, "field 'register_button'");
    target.register_button = finder.castView(view, R.id.register_button, "field 'register_button'");
    view = finder.findRequiredView(source, R.id.privacy, "field 'privacy'");
    target.privacy = finder.castView(view, R.id.privacy, "field 'privacy'");
    view = finder.findRequiredView(source, R.id.snackbarPosition, "field 'snackbarPosition'");
    target.snackbarPosition = finder.castView(view, R.id.snackbarPosition, "field 'snackbarPosition'");
  }

  /**
   * Nulls every field that bind set, in the same order. Only the references on target are cleared;
   * the views themselves are left unchanged.
   */
  @Override public void unbind(T target) {
    target.toolbarLayout = null;
    target.titleToolbar = null;
    target.toolbar = null;
    target.left_button_bg = null;
    target.right_button_bg = null;
    target.toolbar_background = null;
    target.toolbar_shadow = null;
    target.nickNameInput = null;
    target.firstNameInput = null;
    target.secondNameInput = null;
    target.emailInput = null;
    target.passwordInput = null;
    target.repeatPasswordInput = null;
    target.register_button = null;
    target.privacy = null;
    target.snackbarPosition = null;
  }
}

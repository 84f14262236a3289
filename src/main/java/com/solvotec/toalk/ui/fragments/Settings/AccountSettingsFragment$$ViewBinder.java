/*
 * Fills the account settings fragment's seven view fields from its layout by resource id, casting
 * each one to the field's declared type, and sets them all to null on unbind.
 */
package com.solvotec.toalk.ui.fragments.Settings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class AccountSettingsFragment$$ViewBinder<T extends AccountSettingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if its id is missing from the source, so
    // the layout must contain every one of these views.
    view = finder.findRequiredView(source, R.id.user_Avatar, "field 'user_Avatar'");
    target.user_Avatar = finder.castView(view, R.id.user_Avatar, "field 'user_Avatar'");
    view = finder.findRequiredView(source, R.id.screen_name, "field 'screen_name'");
    target.screen_name = finder.castView(view, R.id.screen_name, "field 'screen_name'");
    view = finder.findRequiredView(source, R.id.motto, "field 'motto'");
    target.motto = finder.castView(view, R.id.motto, "field 'motto'");
    view = finder.findRequiredView(source, R.id.old_password, "field 'old_password'");
    // The three password fields are bound as TextView, which matches their declared type in the
    // fragment.
    target.old_password = finder.castView(view, R.id.old_password, "field 'old_password'");
    view = finder.findRequiredView(source, R.id.new_password, "field 'new_password'");
    target.new_password = finder.castView(view, R.id.new_password, "field 'new_password'");
    view = finder.findRequiredView(source, R.id.repeat_new_password, "field 'repeat_new_password'");
    target.repeat_new_password = finder.castView(view, R.id.repeat_new_password, "field 'repeat_new_password'");
    view = finder.findRequiredView(source, R.id.logout, "field 'logout'");
    target.logout = finder.castView(view, R.id.logout, "field 'logout'");
  }

  /**
   * Clearing the fields means the fragment no longer points at views from a layout that is gone.
   */
  @Override public void unbind(T target) {
    target.user_Avatar = null;
    target.screen_name = null;
    target.motto = null;
    target.old_password = null;
    target.new_password = null;
    target.repeat_new_password = null;
    target.logout = null;
  }
}

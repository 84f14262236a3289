/*
 * Connects the two switches in the notification settings layout to the fragment's fields. bind
 * looks each one up by resource id and casts it, throwing if either is absent, and unbind clears
 * both fields so the fragment stops holding the views.
 */
package com.solvotec.toalk.ui.fragments.Settings;

import android.view.View;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class NotificSettingsFragment$$ViewBinder<T extends com.solvotec.toalk.ui.fragments.Settings.NotificSettingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vibration_switch, "field 'vibration_swith'");
    target.vibration_swith = finder.castView(view, R.id.vibration_switch, "field 'vibration_swith'");
    view = finder.findRequiredView(source, R.id.sounds_switch, "field 'sounds_switch'");
    target.sounds_switch = finder.castView(view, R.id.sounds_switch, "field 'sounds_switch'");
  }

  @Override public void unbind(T target) {
    target.vibration_swith = null;
    target.sounds_switch = null;
  }
}

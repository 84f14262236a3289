/*
 * Binds the activity's videoView field to the view with id myVideo, casting it to the field's
 * type, and clears that field on unbind; a missing id makes bind fail with a message naming the
 * field.
 */
package com.solvotec.toalk.ui.activities.Popup;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.solvotec.toalk.R;

public class NativeVideoViewActivity$$ViewBinder<T extends NativeVideoViewActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myVideo, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.myVideo, "field 'videoView'");
  }

  @Override public void unbind(T target) {
    target.videoView = null;
  }
}

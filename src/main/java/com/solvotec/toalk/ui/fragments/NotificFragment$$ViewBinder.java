/*
 * Binds NotificFragment's five view fields from an inflated layout and clears them again. The
 * list, swipe container and text view are cast to their field types through castView, while
 * progressBar and no_data are stored as plain views. unbind sets every field back to null so the
 * fragment lets go of the old views.
 */
package com.solvotec.toalk.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class NotificFragment$$ViewBinder<T extends NotificFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with the quoted field name, so every one of these
    // ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.notificList, "field 'notificList'");
    target.notificList = finder.castView(view, R.id.notificList, "field 'notificList'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipe_container'");
    target.swipe_container = finder.castView(view, R.id.swipe_container, "field 'swipe_container'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = view;
    view = finder.findRequiredView(source, R.id.no_data, "field 'no_data'");
    target.no_data = view;
    view = finder.findRequiredView(source, R.id.no_notifics_text, "field 'no_notifics_text'");
    target.no_notifics_text = finder.castView(view, R.id.no_notifics_text, "field 'no_notifics_text'");
  }

  @Override public void unbind(T target) {
    target.notificList = null;
    target.swipe_container = null;
    target.progressBar = null;
    target.no_data = null;
    target.no_notifics_text = null;
  }
}

/*
 * Binds four views from a layout source onto the matching package-visible fields of a
 * UserWallFragment for ButterKnife, and clears them again on unbind. The fragment uses these
 * fields right after binding, so each id must exist in the inflated layout.
 */
package com.solvotec.toalk.ui.fragments.UserActivity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class UserWallFragment$$ViewBinder<T extends com.solvotec.toalk.ui.fragments.UserActivity.UserWallFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required; the quoted text names the field in the error ButterKnife raises
    // when the id is absent.
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = view;
    view = finder.findRequiredView(source, R.id.progressBottom, "field 'progressBottom'");
    target.progressBottom = view;
    view = finder.findRequiredView(source, R.id.statusList, "field 'statusList'");
    target.statusList = finder.castView(view, R.id.statusList, "field 'statusList'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipe_container'");
    target.swipe_container = finder.castView(view, R.id.swipe_container, "field 'swipe_container'");
  }

  @Override public void unbind(T target) {
    target.progressBar = null;
    target.progressBottom = null;
    target.statusList = null;
    target.swipe_container = null;
  }
}

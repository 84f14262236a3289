/*
 * Attaches the activity's view fields to its inflated layout. bind looks up each required id in
 * source and assigns it to the matching field on target. unbind sets the same thirteen fields back
 * to null.
 */
package com.solvotec.toalk.ui.activities.Elements;

import android.view.View;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class ClanElemActivity$$ViewBinder<T extends com.solvotec.toalk.ui.activities.Elements.ClanElemActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when the id is missing from source,
   * so every id listed here must exist in the activity's layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionBar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.actionBar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.titleToolbar, "field 'titleToolbar'");
    target.titleToolbar = finder.castView(view, R.id.titleToolbar, "field 'titleToolbar'");
    view = finder.findRequiredView(source, R.id.color1, "field 'color1'");
    target.color1 = finder.castView(view, R.id.color1, "field 'color1'");
    view = finder.findRequiredView(source, R.id.color2, "field 'color2'");
    target.color2 = finder.castView(view, R.id.color2, "field 'color2'");
    view = finder.findRequiredView(source, R.id.right_button_bg, "field 'right_button_bg'");
    // This field is declared as a plain View, so the found view is assigned directly with no
    // castView step; the same holds for left_button_bg, progressTop and progressBottom.
    target.right_button_bg = view;
    view = finder.findRequiredView(source, R.id.left_button_bg, "field 'left_button_bg'");
    target.left_button_bg = view;
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_container, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.progressTop, "field 'progressTop'");
    target.progressTop = view;
    view = finder.findRequiredView(source, R.id.progressBottom, "field 'progressBottom'");
    target.progressBottom = view;
    // The field name and the layout id differ here: commentList is read from the feedList id.
    view = finder.findRequiredView(source, R.id.feedList, "field 'commentList'");
    target.commentList = finder.castView(view, R.id.feedList, "field 'commentList'");
    view = finder.findRequiredView(source, R.id.comment_text, "field 'comment_text'");
    target.comment_text = finder.castView(view, R.id.comment_text, "field 'comment_text'");
    view = finder.findRequiredView(source, R.id.send_comment, "field 'send_comment'");
    target.send_comment = finder.castView(view, R.id.send_comment, "field 'send_comment'");
    // The mention suggestion list field users_recyclerView is filled from the mentions_grid id.
    view = finder.findRequiredView(source, R.id.mentions_grid, "field 'users_recyclerView'");
    target.users_recyclerView = finder.castView(view, R.id.mentions_grid, "field 'users_recyclerView'");
  }

  /**
   * After this runs, any activity code that touches these fields sees null, so it must not run
   * after unbind.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.titleToolbar = null;
    target.color1 = null;
    target.color2 = null;
    target.right_button_bg = null;
    target.left_button_bg = null;
    target.swipeLayout = null;
    target.progressTop = null;
    target.progressBottom = null;
    target.commentList = null;
    target.comment_text = null;
    target.send_comment = null;
    target.users_recyclerView = null;
  }
}

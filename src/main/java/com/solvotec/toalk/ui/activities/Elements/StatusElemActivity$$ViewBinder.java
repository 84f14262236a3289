/*
 * Wires the status screen's views into a StatusElemActivity instance by resource id, and clears
 * them again. bind looks up each required view in the source and assigns it to the matching field.
 * Typed fields get the view cast to the field's type first. unbind sets the same thirteen fields
 * to null, so the activity stops holding those views. bind has to run before any of these fields
 * is read.
 */
package com.solvotec.toalk.ui.activities.Elements;

import android.view.View;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class StatusElemActivity$$ViewBinder<T extends com.solvotec.toalk.ui.activities.Elements.StatusElemActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the source, and the quoted field text is the
    // name its failure message uses.
    view = finder.findRequiredView(source, R.id.actionBar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.actionBar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbarLayout, "field 'toolbarLayout'");
    target.toolbarLayout = finder.castView(view, R.id.toolbarLayout, "field 'toolbarLayout'");
    view = finder.findRequiredView(source, R.id.titleToolbar, "field 'titleToolbar'");
    target.titleToolbar = finder.castView(view, R.id.titleToolbar, "field 'titleToolbar'");
    view = finder.findRequiredView(source, R.id.left_button_bg, "field 'left_button_bg'");
    // left_button_bg, right_button_bg and progressBar are plain View fields, so they are assigned
    // without a cast.
    target.left_button_bg = view;
    view = finder.findRequiredView(source, R.id.right_button_bg, "field 'right_button_bg'");
    target.right_button_bg = view;
    view = finder.findRequiredView(source, R.id.status_bar_stub, "field 'status_bar_stub'");
    target.status_bar_stub = finder.castView(view, R.id.status_bar_stub, "field 'status_bar_stub'");
    view = finder.findRequiredView(source, R.id.comments_list, "field 'comments_list'");
    target.comments_list = finder.castView(view, R.id.comments_list, "field 'comments_list'");
    view = finder.findRequiredView(source, R.id.comments_button_bottom, "field 'comments_button_bottom'");
    target.comments_button_bottom = finder.castView(view, R.id.comments_button_bottom, "field 'comments_button_bottom'");
    // The field names do not follow the ids here: comment_text goes into writeComment, and
    // mentions_grid below goes into users_recyclerView.
    view = finder.findRequiredView(source, R.id.comment_text, "field 'writeComment'");
    target.writeComment = finder.castView(view, R.id.comment_text, "field 'writeComment'");
    view = finder.findRequiredView(source, R.id.send_comment, "field 'send_comment'");
    target.send_comment = finder.castView(view, R.id.send_comment, "field 'send_comment'");
    view = finder.findRequiredView(source, R.id.status_stub, "field 'status_stub'");
    target.status_stub = finder.castView(view, R.id.status_stub, "field 'status_stub'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = view;
    view = finder.findRequiredView(source, R.id.mentions_grid, "field 'users_recyclerView'");
    target.users_recyclerView = finder.castView(view, R.id.mentions_grid, "field 'users_recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind fills, so a field added to bind needs a matching line
    // here.
    target.toolbar = null;
    target.toolbarLayout = null;
    target.titleToolbar = null;
    target.left_button_bg = null;
    target.right_button_bg = null;
    target.status_bar_stub = null;
    target.comments_list = null;
    target.comments_button_bottom = null;
    target.writeComment = null;
    target.send_comment = null;
    target.status_stub = null;
    target.progressBar = null;
    target.users_recyclerView = null;
  }
}

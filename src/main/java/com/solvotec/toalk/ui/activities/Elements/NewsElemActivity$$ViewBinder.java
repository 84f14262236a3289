/*
 * Binds the views of the news detail screen to the activity's fields and releases them again,
 * using ButterKnife's finder. bind looks up each required view by its layout id and, where the
 * field has a narrower type than View, casts it before assigning it. unbind sets the same 26
 * fields back to null, so the activity must not use them after that call. The quoted description
 * in each call names the target field and is what appears in the error if a lookup or cast fails.
 */
package com.solvotec.toalk.ui.activities.Elements;

import android.view.View;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class NewsElemActivity$$ViewBinder<T extends com.solvotec.toalk.ui.activities.Elements.NewsElemActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the finder searches, such as the activity or its root view; the finder
   * decides how the id lookup is done on it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when the id is absent from the
    // layout, so every view listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.actionBar, "field 'toolbar'");
    // castView converts the found View to the field's declared type, here Toolbar, and fails with
    // the same field description if the view has another type.
    target.toolbar = finder.castView(view, R.id.actionBar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.left_button_bg, "field 'left_button_bg'");
    // Fields declared as plain View are assigned directly with no cast step.
    target.left_button_bg = view;
    view = finder.findRequiredView(source, R.id.right_button_bg, "field 'right_button_bg'");
    target.right_button_bg = view;
    view = finder.findRequiredView(source, R.id.toolbar_background, "field 'toolbar_background'");
    target.toolbar_background = view;
    view = finder.findRequiredView(source, R.id.toolbarLayout, "field 'toolbarLayout'");
    target.toolbarLayout = finder.castView(view, R.id.toolbarLayout, "field 'toolbarLayout'");
    view = finder.findRequiredView(source, R.id.toolbarTitleLayout, "field 'toolbarTitleLayout'");
    target.toolbarTitleLayout = finder.castView(view, R.id.toolbarTitleLayout, "field 'toolbarTitleLayout'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = view;
    view = finder.findRequiredView(source, R.id.readFeed, "field 'readFeed'");
    target.readFeed = finder.castView(view, R.id.readFeed, "field 'readFeed'");
    // The layout id and the field name differ here; the id scroll fills mScrollView, which the
    // activity registers for scroll callbacks.
    view = finder.findRequiredView(source, R.id.scroll, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scroll, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.overlay, "field 'mOverlayView'");
    target.mOverlayView = view;
    view = finder.findRequiredView(source, R.id.text_margin, "field 'text_margin'");
    target.text_margin = view;
    view = finder.findRequiredView(source, R.id.toolbar_shadow, "field 'toolbar_shadow'");
    target.toolbar_shadow = view;
    view = finder.findRequiredView(source, R.id.progress_general, "field 'progress_general'");
    target.progress_general = view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.imgThumb, "field 'imgThumb'");
    target.imgThumb = finder.castView(view, R.id.imgThumb, "field 'imgThumb'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    // The id comments_list fills the field comments_layout, the container into which the activity
    // adds one row per comment.
    view = finder.findRequiredView(source, R.id.comments_list, "field 'comments_layout'");
    target.comments_layout = finder.castView(view, R.id.comments_list, "field 'comments_layout'");
    view = finder.findRequiredView(source, R.id.comments_button_bottom, "field 'comments_button_bottom'");
    target.comments_button_bottom = finder.castView(view, R.id.comments_button_bottom, "field 'comments_button_bottom'");
    view = finder.findRequiredView(source, R.id.source_img, "field 'source_img'");
    target.source_img = finder.castView(view, R.id.source_img, "field 'source_img'");
    view = finder.findRequiredView(source, R.id.source_name, "field 'source_name'");
    target.source_name = finder.castView(view, R.id.source_name, "field 'source_name'");
    view = finder.findRequiredView(source, R.id.source_date, "field 'source_date'");
    target.source_date = finder.castView(view, R.id.source_date, "field 'source_date'");
    view = finder.findRequiredView(source, R.id.source_type, "field 'source_type'");
    target.source_type = finder.castView(view, R.id.source_type, "field 'source_type'");
    // The id comment_text fills writeComment, the mention-aware text box used for writing
    // comments.
    view = finder.findRequiredView(source, R.id.comment_text, "field 'writeComment'");
    target.writeComment = finder.castView(view, R.id.comment_text, "field 'writeComment'");
    view = finder.findRequiredView(source, R.id.send_comment, "field 'send_comment'");
    target.send_comment = finder.castView(view, R.id.send_comment, "field 'send_comment'");
    // The id mentions_grid fills users_recyclerView, the list that shows mention suggestions.
    view = finder.findRequiredView(source, R.id.mentions_grid, "field 'users_recyclerView'");
    target.users_recyclerView = finder.castView(view, R.id.mentions_grid, "field 'users_recyclerView'");
  }

  /**
   * Clears every field that bind assigned, so the views can be released together with their
   * layout.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.left_button_bg = null;
    target.right_button_bg = null;
    target.toolbar_background = null;
    target.toolbarLayout = null;
    target.toolbarTitleLayout = null;
    target.progressBar = null;
    target.readFeed = null;
    target.mScrollView = null;
    target.mOverlayView = null;
    target.text_margin = null;
    target.toolbar_shadow = null;
    target.progress_general = null;
    target.title = null;
    target.image = null;
    target.imgThumb = null;
    target.text = null;
    target.comments_layout = null;
    target.comments_button_bottom = null;
    target.source_img = null;
    target.source_name = null;
    target.source_date = null;
    target.source_type = null;
    target.writeComment = null;
    target.send_comment = null;
    target.users_recyclerView = null;
  }
}

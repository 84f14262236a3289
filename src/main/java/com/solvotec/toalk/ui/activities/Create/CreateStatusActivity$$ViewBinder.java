/*
 * Connects CreateStatusActivity's view fields to the views of its layout through ButterKnife's
 * binder contract. bind looks up each view by resource id and assigns it, cast to the field's
 * type, to the target. unbind clears the same fields. ButterKnife.bind(this) in the activity's
 * onCreate reaches this binder, so it must run after setContentView, when the ids can be found.
 * The activity's @Bind annotations and the ids used here must name the same views, in the types
 * the fields declare.
 */
package com.solvotec.toalk.ui.activities.Create;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;
import com.solvotec.toalk.classes.CustomViews.MentionsTextView;
import com.linkedin.android.spyglass.ui.MentionsEditText;

/**
 * The type parameter lets one binder serve CreateStatusActivity or any subclass of it, with the
 * fields reached directly on the target.
 */
public class CreateStatusActivity$$ViewBinder<T extends CreateStatusActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView fails, using the quoted field description, when
   * the id is absent from source. castView then converts the found view to the field's type and
   * names the same field if that cast does not hold.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = (ImageView) finder.castView(view, R.id.avatar, "field 'avatar'");
    // The toolbar field is bound to the view with id actionBar, so the layout's toolbar must carry
    // that id.
    view = finder.findRequiredView(source, R.id.actionBar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.actionBar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.editor, "field 'editor'");
    target.editor = (MentionsEditText) finder.castView(view, R.id.editor, "field 'editor'");
    view = finder.findRequiredView(source, R.id.mentions_grid, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.mentions_grid, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.imgToUpload, "field 'imgToUpload'");
    target.imgToUpload = (ImageView) finder.castView(view, R.id.imgToUpload, "field 'imgToUpload'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = (ImageView) finder.castView(view, R.id.fab, "field 'fab'");
    view = finder.findRequiredView(source, R.id.snackbarPosition, "field 'snackbarPosition'");
    target.snackbarPosition = (CoordinatorLayout) finder.castView(view, R.id.snackbarPosition, "field 'snackbarPosition'");
    // bottomBar is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.bottomBar, "field 'bottomBar'");
    target.bottomBar = view;
    view = finder.findRequiredView(source, R.id.camera, "field 'camera'");
    target.camera = (ImageView) finder.castView(view, R.id.camera, "field 'camera'");
    view = finder.findRequiredView(source, R.id.camera_text, "field 'camera_text'");
    target.camera_text = (TextView) finder.castView(view, R.id.camera_text, "field 'camera_text'");
    view = finder.findRequiredView(source, R.id.camera_button, "field 'camera_button'");
    target.camera_button = (LinearLayout) finder.castView(view, R.id.camera_button, "field 'camera_button'");
    view = finder.findRequiredView(source, R.id.media, "field 'media'");
    target.media = (ImageView) finder.castView(view, R.id.media, "field 'media'");
    view = finder.findRequiredView(source, R.id.media_text, "field 'media_text'");
    target.media_text = (TextView) finder.castView(view, R.id.media_text, "field 'media_text'");
    view = finder.findRequiredView(source, R.id.media_button, "field 'media_button'");
    target.media_button = (LinearLayout) finder.castView(view, R.id.media_button, "field 'media_button'");
    view = finder.findRequiredView(source, R.id.sharePreview, "field 'sharePreview'");
    target.sharePreview = (CardView) finder.castView(view, R.id.sharePreview, "field 'sharePreview'");
    view = finder.findRequiredView(source, R.id.imgPreviewShare, "field 'imgPreviewShare'");
    target.imgPreviewShare = (ImageView) finder.castView(view, R.id.imgPreviewShare, "field 'imgPreviewShare'");
    view = finder.findRequiredView(source, R.id.textPreviewShare, "field 'textPreviewShare'");
    target.textPreviewShare = (MentionsTextView) finder.castView(view, R.id.textPreviewShare, "field 'textPreviewShare'");
  }

  /**
   * Clears all seventeen fields that bind set, so the target stops referring to the views; any of
   * them read afterwards is null.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.toolbar = null;
    target.editor = null;
    target.recyclerView = null;
    target.imgToUpload = null;
    target.fab = null;
    target.snackbarPosition = null;
    target.bottomBar = null;
    target.camera = null;
    target.camera_text = null;
    target.camera_button = null;
    target.media = null;
    target.media_text = null;
    target.media_button = null;
    target.sharePreview = null;
    target.imgPreviewShare = null;
    target.textPreviewShare = null;
  }
}

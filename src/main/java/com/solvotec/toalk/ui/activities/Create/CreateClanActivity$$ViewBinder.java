/*
 * Binds the views of a CreateClanActivity by resource id and clears them again. bind looks up each
 * required view in the given source, casts it to the field's type and stores it on the target.
 * unbind sets the same seven fields back to null. The activity reads these fields only after bind
 * has run.
 */
package com.solvotec.toalk.ui.activities.Create;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class CreateClanActivity$$ViewBinder<T extends com.solvotec.toalk.ui.activities.Create.CreateClanActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails if its id is missing from the source; the quoted text names the field in
   * that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = (ImageView) finder.castView(view, R.id.avatar, "field 'avatar'");
    // The toolbar field is filled from the actionBar id, so the layout needs no view with a
    // toolbar id.
    view = finder.findRequiredView(source, R.id.actionBar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.actionBar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.editor, "field 'editor'");
    target.editor = (EditText) finder.castView(view, R.id.editor, "field 'editor'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = (ImageView) finder.castView(view, R.id.fab, "field 'fab'");
    view = finder.findRequiredView(source, R.id.color1, "field 'color1'");
    target.color1 = (ImageView) finder.castView(view, R.id.color1, "field 'color1'");
    view = finder.findRequiredView(source, R.id.color2, "field 'color2'");
    target.color2 = (ImageView) finder.castView(view, R.id.color2, "field 'color2'");
    view = finder.findRequiredView(source, R.id.snackbarPosition, "field 'snackbarPosition'");
    target.snackbarPosition = (CoordinatorLayout) finder.castView(view, R.id.snackbarPosition, "field 'snackbarPosition'");
  }

  /**
   * Drops every view reference that bind set, so the target no longer holds the layout's views.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.toolbar = null;
    target.editor = null;
    target.fab = null;
    target.color1 = null;
    target.color2 = null;
    target.snackbarPosition = null;
  }
}

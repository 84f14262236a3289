/*
 * Binds the views of one notification row to the matching fields of a
 * NotificAdapter.NotificViewHolder, and clears them again. bind finds each required view by id in
 * source, casts it to the field's declared type and stores it on the holder. unbind sets the same
 * seven fields back to null, so the holder no longer points at the row's views.
 */
package com.solvotec.toalk.api.Notifics.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class NotificAdapter$NotificViewHolder$$ViewBinder<T extends NotificAdapter.NotificViewHolder>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the row layout, and the quoted text
        // names the field in that failure. Every view here is required, so a layout missing any of
        // these ids cannot be bound.
        view = (View) finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
        // castView converts to the field's declared type, ImageView for avatar and type and
        // TextView for the rest, so the id and field type must agree.
        target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
        view = (View) finder.findRequiredView(source, R.id.first_article, "field 'first_article'");
        target.first_article = finder.castView(view, R.id.first_article, "field 'first_article'");
        view = (View) finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
        target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
        view = (View) finder.findRequiredView(source, R.id.activity_text, "field 'activity_text'");
        target.activity_text = finder.castView(view, R.id.activity_text, "field 'activity_text'");
        view = (View) finder.findRequiredView(source, R.id.subject, "field 'subject'");
        target.subject = finder.castView(view, R.id.subject, "field 'subject'");
        view = (View) finder.findRequiredView(source, R.id.date, "field 'date'");
        target.date = finder.castView(view, R.id.date, "field 'date'");
        view = (View) finder.findRequiredView(source, R.id.type, "field 'type'");
        target.type = finder.castView(view, R.id.type, "field 'type'");

    }

    @Override
    public void unbind(T target) {
        // The fields are cleared in the same set as bind fills, so adding a bound view means
        // touching both methods.
        target.avatar = null;
        target.first_article = null;
        target.user_name = null;
        target.activity_text = null;
        target.subject = null;
        target.date = null;
        target.type = null;
    }
}

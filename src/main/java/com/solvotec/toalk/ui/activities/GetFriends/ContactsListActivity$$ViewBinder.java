/*
 * Binds the views that ContactsListActivity reads from its layout. Each view is looked up by id in
 * the source as a required view, cast when its field has a specific widget type, and stored on the
 * target. unbind clears the same five fields to null so the activity stops holding them.
 */
package com.solvotec.toalk.ui.activities.GetFriends;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class ContactsListActivity$$ViewBinder<T extends ContactsListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description when the id is absent, so every
        // id here must exist in the activity's content layout.
        view = finder.findRequiredView(source, R.id.contacts_list, "field 'contacts_list'");
        target.contacts_list = finder.castView(view, R.id.contacts_list, "field 'contacts_list'");
        view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
        target.fab = finder.castView(view, R.id.fab, "field 'fab'");
        view = finder.findRequiredView(source, R.id.titleToolbar, "field 'titleToolbar'");
        target.titleToolbar = finder.castView(view, R.id.titleToolbar, "field 'titleToolbar'");
        view = finder.findRequiredView(source, R.id.right_button_bg, "field 'right_button_bg'");
        // The two button backgrounds are plain View fields, so they are stored without a cast.
        target.right_button_bg = view;
        view = finder.findRequiredView(source, R.id.left_button_bg, "field 'left_button_bg'");
        target.left_button_bg = view;
    }

    @Override public void unbind(T target) {
        target.contacts_list = null;
        target.fab = null;
        target.titleToolbar = null;
        target.right_button_bg = null;
        target.left_button_bg = null;
    }
}

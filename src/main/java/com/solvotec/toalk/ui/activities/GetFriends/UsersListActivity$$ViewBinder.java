/*
 * Binds UsersListActivity's toolbar title, user list, progress view, empty-state view and two
 * toolbar button backgrounds from the source layout, each looked up as a required view. Only the
 * title and the list are cast to a specific type. unbind sets all six fields back to null.
 */
package com.solvotec.toalk.ui.activities.GetFriends;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class UsersListActivity$$ViewBinder<T extends UsersListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titleToolbar, "field 'titleToolbar'");
        target.titleToolbar = finder.castView(view, R.id.titleToolbar, "field 'titleToolbar'");
        view = finder.findRequiredView(source, R.id.usersList, "field 'usersList'");
        target.usersList = finder.castView(view, R.id.usersList, "field 'usersList'");
        // progressBar and no_data are kept as plain View, since the activity only changes their
        // visibility.
        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = view;
        view = finder.findRequiredView(source, R.id.no_data, "field 'no_data'");
        target.no_data = view;
        view = finder.findRequiredView(source, R.id.right_button_bg, "field 'right_button_bg'");
        target.right_button_bg = view;
        view = finder.findRequiredView(source, R.id.left_button_bg, "field 'left_button_bg'");
        target.left_button_bg = view;
    }

    @Override public void unbind(T target) {
        target.titleToolbar = null;
        target.usersList = null;
        target.progressBar = null;
        target.no_data = null;
        target.right_button_bg = null;
        target.left_button_bg = null;
    }
}

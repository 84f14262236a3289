/*
 * Fills a contact row holder's checkbox and two text fields from the row view passed as source,
 * casting each to its field's widget type, and clears them on unbind. The holder constructor calls
 * ButterKnife.bind(this, view), so all three ids must exist in the item layout the adapter
 * inflates.
 */
package com.solvotec.toalk.ui.activities.GetFriends;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class ContactsListActivity$ContactsAdapter$SimpleViewHolder$$ViewBinder<T extends ContactsListActivity.ContactsAdapter.SimpleViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
        target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
        view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
        target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
        view = finder.findRequiredView(source, R.id.contact, "field 'contact'");
        target.contact = finder.castView(view, R.id.contact, "field 'contact'");
    }

    /**
     * Setting the fields to null drops the holder's references to the row's child views.
     */
    @Override public void unbind(T target) {
        target.checkBox = null;
        target.user_name = null;
        target.contact = null;
    }
}

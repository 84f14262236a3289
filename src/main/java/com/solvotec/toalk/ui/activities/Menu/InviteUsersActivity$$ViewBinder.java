/*
 * Attaches the twelve view fields of InviteUsersActivity to views found in a layout source, and
 * detaches them again. bind looks up each id through the finder and casts it to the field's
 * declared type, so it must run after the layout exists. unbind nulls the same twelve fields,
 * leaving the activity holding no views.
 */
package com.solvotec.toalk.ui.activities.Menu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class InviteUsersActivity$$ViewBinder<T extends InviteUsersActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the source, and the quoted text names the
   * field in that failure. Each lookup reuses the single local view before its cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleToolbar, "field 'titleToolbar'");
    // castView narrows the found view to the field type: TextView for the toolbar title and the
    // two explanatory texts, LinearLayout for the seven invite and search rows.
    target.titleToolbar = finder.castView(view, R.id.titleToolbar, "field 'titleToolbar'");
    view = finder.findRequiredView(source, R.id.invite_text, "field 'invite_text'");
    target.invite_text = finder.castView(view, R.id.invite_text, "field 'invite_text'");
    view = finder.findRequiredView(source, R.id.fb_invite, "field 'fb_invite'");
    target.fb_invite = finder.castView(view, R.id.fb_invite, "field 'fb_invite'");
    view = finder.findRequiredView(source, R.id.tw_invite, "field 'tw_invite'");
    target.tw_invite = finder.castView(view, R.id.tw_invite, "field 'tw_invite'");
    view = finder.findRequiredView(source, R.id.email_invite, "field 'email_invite'");
    target.email_invite = finder.castView(view, R.id.email_invite, "field 'email_invite'");
    view = finder.findRequiredView(source, R.id.rubrica_invite, "field 'rubrica_invite'");
    target.rubrica_invite = finder.castView(view, R.id.rubrica_invite, "field 'rubrica_invite'");
    view = finder.findRequiredView(source, R.id.search_text, "field 'search_text'");
    target.search_text = finder.castView(view, R.id.search_text, "field 'search_text'");
    view = finder.findRequiredView(source, R.id.fb_search, "field 'fb_search'");
    target.fb_search = finder.castView(view, R.id.fb_search, "field 'fb_search'");
    view = finder.findRequiredView(source, R.id.tw_search, "field 'tw_search'");
    target.tw_search = finder.castView(view, R.id.tw_search, "field 'tw_search'");
    view = finder.findRequiredView(source, R.id.rubrica_search, "field 'rubrica_search'");
    target.rubrica_search = finder.castView(view, R.id.rubrica_search, "field 'rubrica_search'");
    view = finder.findRequiredView(source, R.id.right_button_bg, "field 'right_button_bg'");
    // The two button backgrounds are declared as plain View, so the found view is assigned with no
    // cast.
    target.right_button_bg = view;
    view = finder.findRequiredView(source, R.id.left_button_bg, "field 'left_button_bg'");
    target.left_button_bg = view;
  }

  /**
   * Clears exactly the fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.titleToolbar = null;
    target.invite_text = null;
    target.fb_invite = null;
    target.tw_invite = null;
    target.email_invite = null;
    target.rubrica_invite = null;
    target.search_text = null;
    target.fb_search = null;
    target.tw_search = null;
    target.rubrica_search = null;
    target.right_button_bg = null;
    target.left_button_bg = null;
  }
}

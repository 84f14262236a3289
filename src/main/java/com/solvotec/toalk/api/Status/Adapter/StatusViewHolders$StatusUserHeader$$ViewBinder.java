/*
 * Connects the user header row to StatusUserHeader: bind looks up seventeen views in that row and
 * stores them in the holder's fields, and unbind nulls them. All the lookups are required, so a
 * layout lacking any of these ids makes bind throw at that point. Fields typed as ImageView,
 * EditText, TextView, RelativeLayout or LinearLayout go through castView. The three shadow fields
 * are plain View and take the found view directly.
 */
package com.solvotec.toalk.api.Status.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class StatusViewHolders$StatusUserHeader$$ViewBinder<T extends StatusViewHolders.StatusUserHeader> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sciarpa_left, "field 'sciarpa_left'");
    target.sciarpa_left = finder.castView(view, R.id.sciarpa_left, "field 'sciarpa_left'");
    view = finder.findRequiredView(source, R.id.sciarpa_right, "field 'sciarpa_right'");
    target.sciarpa_right = finder.castView(view, R.id.sciarpa_right, "field 'sciarpa_right'");
    // The ids color1 and color2 are stored in fields named club_color1 and club_color2. The
    // description string uses the field name, so an error message names club_color1 even though
    // the id is color1.
    view = finder.findRequiredView(source, R.id.color1, "field 'club_color1'");
    target.club_color1 = finder.castView(view, R.id.color1, "field 'club_color1'");
    view = finder.findRequiredView(source, R.id.color2, "field 'club_color2'");
    target.club_color2 = finder.castView(view, R.id.color2, "field 'club_color2'");
    // motto is cast to EditText, so the view with this id must be an EditText or a subclass of it,
    // or castView fails.
    view = finder.findRequiredView(source, R.id.motto, "field 'motto'");
    target.motto = finder.castView(view, R.id.motto, "field 'motto'");
    view = finder.findRequiredView(source, R.id.user_avatar, "field 'user_avatar'");
    target.user_avatar = finder.castView(view, R.id.user_avatar, "field 'user_avatar'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.user_background, "field 'user_background'");
    target.user_background = finder.castView(view, R.id.user_background, "field 'user_background'");
    view = finder.findRequiredView(source, R.id.sciarpa_shadow_left, "field 'sciarpa_shadow_left'");
    // No castView step is needed because the field's type is View, which any found view already
    // is. The same holds for the next two shadow fields.
    target.sciarpa_shadow_left = view;
    view = finder.findRequiredView(source, R.id.sciarpa_shadow_right, "field 'sciarpa_shadow_right'");
    target.sciarpa_shadow_right = view;
    view = finder.findRequiredView(source, R.id.sciarpa_shadow_center, "field 'sciarpa_shadow_center'");
    target.sciarpa_shadow_center = view;
    // Follower and following each bind a container, a count and a label. All six are required, so
    // both groups must be present in the header layout.
    view = finder.findRequiredView(source, R.id.follower_button, "field 'follower_button'");
    target.follower_button = finder.castView(view, R.id.follower_button, "field 'follower_button'");
    view = finder.findRequiredView(source, R.id.follower_count, "field 'follower_count'");
    target.follower_count = finder.castView(view, R.id.follower_count, "field 'follower_count'");
    view = finder.findRequiredView(source, R.id.follower_text, "field 'follower_text'");
    target.follower_text = finder.castView(view, R.id.follower_text, "field 'follower_text'");
    view = finder.findRequiredView(source, R.id.following_button, "field 'following_button'");
    target.following_button = finder.castView(view, R.id.following_button, "field 'following_button'");
    view = finder.findRequiredView(source, R.id.following_count, "field 'following_count'");
    target.following_count = finder.castView(view, R.id.following_count, "field 'following_count'");
    view = finder.findRequiredView(source, R.id.following_text, "field 'following_text'");
    target.following_text = finder.castView(view, R.id.following_text, "field 'following_text'");
  }

  /**
   * Clears all seventeen fields, including the three uncast shadow views, so the holder keeps no
   * references into the row.
   */
  @Override public void unbind(T target) {
    target.sciarpa_left = null;
    target.sciarpa_right = null;
    target.club_color1 = null;
    target.club_color2 = null;
    target.motto = null;
    target.user_avatar = null;
    target.user_name = null;
    target.user_background = null;
    target.sciarpa_shadow_left = null;
    target.sciarpa_shadow_right = null;
    target.sciarpa_shadow_center = null;
    target.follower_button = null;
    target.follower_count = null;
    target.follower_text = null;
    target.following_button = null;
    target.following_count = null;
    target.following_text = null;
  }
}

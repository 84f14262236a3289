/*
 * Copies views from a status activity row into the public fields of StatusActivityViewHolder and
 * clears them again. ButterKnife.bind(this, itemView) in the holder's constructor ends up calling
 * bind, with the finder searching the row view passed in as source, and unbind nulls the same
 * fields. Each lookup is paired with castView, which turns the found view into the field's
 * declared type. Fields marked @Nullable in the holder use findOptionalView and may end up null.
 * Every other field uses findRequiredView and throws if its id is absent.
 */
package com.solvotec.toalk.api.Status.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class StatusViewHolders$StatusActivityViewHolder$$ViewBinder<T extends StatusViewHolders.StatusActivityViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs top to bottom in field order. A missing required view throws at that point, so fields
   * bound earlier keep their views while later ones stay at their defaults. The string argument
   * only names the field in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // avatar, name and date must exist in every layout this holder is created with; for these,
    // findRequiredView throws rather than returning null.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    // The optional lookup passes null as the description because no error is raised on a miss.
    // castView then leaves source_view null, so users of the field have to null-check it.
    view = finder.findOptionalView(source, R.id.source_view, null);
    target.source_view = finder.castView(view, R.id.source_view, "field 'source_view'");
    // source_avatar and source_name are required even though the enclosing source_view is
    // optional. A layout without the source card must therefore still contain these two ids.
    view = finder.findRequiredView(source, R.id.source_avatar, "field 'source_avatar'");
    target.source_avatar = finder.castView(view, R.id.source_avatar, "field 'source_avatar'");
    view = finder.findRequiredView(source, R.id.source_name, "field 'source_name'");
    target.source_name = finder.castView(view, R.id.source_name, "field 'source_name'");
    view = finder.findOptionalView(source, R.id.source_activity_text, null);
    target.source_activity_text = finder.castView(view, R.id.source_activity_text, "field 'source_activity_text'");
    view = finder.findOptionalView(source, R.id.source_activity_subject, null);
    target.source_activity_subject = finder.castView(view, R.id.source_activity_subject, "field 'source_activity_subject'");
    view = finder.findOptionalView(source, R.id.source_article, null);
    target.source_article = finder.castView(view, R.id.source_article, "field 'source_article'");
    view = finder.findOptionalView(source, R.id.source_user_subject, null);
    target.source_user_subject = finder.castView(view, R.id.source_user_subject, "field 'source_user_subject'");
    view = finder.findRequiredView(source, R.id.source_date, "field 'source_date'");
    target.source_date = finder.castView(view, R.id.source_date, "field 'source_date'");
    view = finder.findRequiredView(source, R.id.source_text, "field 'source_text'");
    target.source_text = finder.castView(view, R.id.source_text, "field 'source_text'");
    // source_img may be absent. Together with the optional source text fields above, this lets one
    // holder serve layouts that show only part of the quoted source.
    view = finder.findOptionalView(source, R.id.source_img, null);
    target.source_img = finder.castView(view, R.id.source_img, "field 'source_img'");
    // The activity's own text, subject, article, user subject and body are all required, so every
    // activity layout has to carry these five ids even when some stay empty.
    view = finder.findRequiredView(source, R.id.activity_text, "field 'activity_text'");
    target.activity_text = finder.castView(view, R.id.activity_text, "field 'activity_text'");
    view = finder.findRequiredView(source, R.id.activity_subject, "field 'activity_subject'");
    target.activity_subject = finder.castView(view, R.id.activity_subject, "field 'activity_subject'");
    view = finder.findRequiredView(source, R.id.article, "field 'article'");
    target.article = finder.castView(view, R.id.article, "field 'article'");
    view = finder.findRequiredView(source, R.id.user_subject, "field 'user_subject'");
    target.user_subject = finder.castView(view, R.id.user_subject, "field 'user_subject'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    // The bottom bar container, both counters, the like icon and the three buttons are required
    // lookups. Any layout used with this holder must provide the full action bar.
    view = finder.findRequiredView(source, R.id.bottomButtons, "field 'bottomButtons'");
    target.bottomButtons = finder.castView(view, R.id.bottomButtons, "field 'bottomButtons'");
    view = finder.findRequiredView(source, R.id.likes_count, "field 'likes_count'");
    target.likes_count = finder.castView(view, R.id.likes_count, "field 'likes_count'");
    view = finder.findRequiredView(source, R.id.comments_count, "field 'comments_count'");
    target.comments_count = finder.castView(view, R.id.comments_count, "field 'comments_count'");
    view = finder.findRequiredView(source, R.id.like_icon, "field 'like_icon'");
    target.like_icon = finder.castView(view, R.id.like_icon, "field 'like_icon'");
    view = finder.findRequiredView(source, R.id.like_button, "field 'like_button'");
    target.like_button = finder.castView(view, R.id.like_button, "field 'like_button'");
    view = finder.findRequiredView(source, R.id.comment_button, "field 'comment_button'");
    target.comment_button = finder.castView(view, R.id.comment_button, "field 'comment_button'");
    view = finder.findRequiredView(source, R.id.share_button, "field 'share_button'");
    target.share_button = finder.castView(view, R.id.share_button, "field 'share_button'");
    // The whole nested sub-source group is optional and each view is looked up on its own. A
    // layout may contain any subset of these six ids without failing, and each absent one leaves
    // its field null.
    view = finder.findOptionalView(source, R.id.sub_source_view, null);
    target.sub_source_view = finder.castView(view, R.id.sub_source_view, "field 'sub_source_view'");
    view = finder.findOptionalView(source, R.id.sub_source_avatar, null);
    target.sub_source_avatar = finder.castView(view, R.id.sub_source_avatar, "field 'sub_source_avatar'");
    view = finder.findOptionalView(source, R.id.sub_source_name, null);
    target.sub_source_name = finder.castView(view, R.id.sub_source_name, "field 'sub_source_name'");
    view = finder.findOptionalView(source, R.id.sub_source_date, null);
    target.sub_source_date = finder.castView(view, R.id.sub_source_date, "field 'sub_source_date'");
    view = finder.findOptionalView(source, R.id.sub_source_text, null);
    target.sub_source_text = finder.castView(view, R.id.sub_source_text, "field 'sub_source_text'");
    view = finder.findOptionalView(source, R.id.subsource_content, null);
    target.subsource_content = finder.castView(view, R.id.subsource_content, "field 'subsource_content'");
  }

  /**
   * Nulls each field that bind set, in the same order, so the holder drops its references to the
   * row views. position is not a bound field and is left unchanged.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.name = null;
    target.date = null;
    target.source_view = null;
    target.source_avatar = null;
    target.source_name = null;
    target.source_activity_text = null;
    target.source_activity_subject = null;
    target.source_article = null;
    target.source_user_subject = null;
    target.source_date = null;
    target.source_text = null;
    target.source_img = null;
    target.activity_text = null;
    target.activity_subject = null;
    target.article = null;
    target.user_subject = null;
    target.text = null;
    target.bottomButtons = null;
    target.likes_count = null;
    target.comments_count = null;
    target.like_icon = null;
    target.like_button = null;
    target.comment_button = null;
    target.share_button = null;
    target.sub_source_view = null;
    target.sub_source_avatar = null;
    target.sub_source_name = null;
    target.sub_source_date = null;
    target.sub_source_text = null;
    target.subsource_content = null;
  }
}

/*
 * Wires the views of one news row into the public fields of a NewsAdapter.NewsViewHolder, and
 * clears them again. bind looks up each id under the given source through ButterKnife's Finder,
 * casts the view to the field's declared type and stores it on the target. unbind nulls the same
 * fields so the holder stops holding on to the row's views. Both methods must cover the same
 * fields, in step with the @Bind annotations on the holder.
 */
package com.solvotec.toalk.api.News.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class NewsAdapter$NewsViewHolder$$ViewBinder<T extends NewsAdapter.NewsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent under source, so
    // every row layout bound here must contain all of these ids. The quoted string names the field
    // in that failure.
    view = finder.findRequiredView(source, R.id.imageBackground, "field 'imageBackground'");
    target.imageBackground = finder.castView(view, R.id.imageBackground, "field 'imageBackground'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    // progressBar is declared as a plain View, so it is stored without a cast.
    target.progressBar = view;
    view = finder.findRequiredView(source, R.id.source_image, "field 'source_image'");
    target.source_image = finder.castView(view, R.id.source_image, "field 'source_image'");
    view = finder.findRequiredView(source, R.id.source_name, "field 'source_name'");
    target.source_name = finder.castView(view, R.id.source_name, "field 'source_name'");
    view = finder.findRequiredView(source, R.id.feed_type, "field 'feed_type'");
    target.feed_type = finder.castView(view, R.id.feed_type, "field 'feed_type'");
    view = finder.findRequiredView(source, R.id.data_time, "field 'data_time'");
    target.data_time = finder.castView(view, R.id.data_time, "field 'data_time'");
    view = finder.findRequiredView(source, R.id.like_button, "field 'like_button'");
    target.like_button = finder.castView(view, R.id.like_button, "field 'like_button'");
    view = finder.findRequiredView(source, R.id.share_button, "field 'share_button'");
    target.share_button = finder.castView(view, R.id.share_button, "field 'share_button'");
    view = finder.findRequiredView(source, R.id.comments_button, "field 'comments_button'");
    target.comments_button = finder.castView(view, R.id.comments_button, "field 'comments_button'");
    view = finder.findRequiredView(source, R.id.likes_count, "field 'likes_count'");
    target.likes_count = finder.castView(view, R.id.likes_count, "field 'likes_count'");
    view = finder.findRequiredView(source, R.id.comments_count, "field 'comments_count'");
    target.comments_count = finder.castView(view, R.id.comments_count, "field 'comments_count'");
    view = finder.findRequiredView(source, R.id.likes_icon, "field 'likes_icon'");
    target.likes_icon = finder.castView(view, R.id.likes_icon, "field 'likes_icon'");
  }

  /**
   * Clears exactly the fourteen fields that bind sets. A field added to bind must also be nulled
   * here, or the holder keeps a reference to the old view.
   */
  @Override public void unbind(T target) {
    target.imageBackground = null;
    target.title = null;
    target.text = null;
    target.progressBar = null;
    target.source_image = null;
    target.source_name = null;
    target.feed_type = null;
    target.data_time = null;
    target.like_button = null;
    target.share_button = null;
    target.comments_button = null;
    target.likes_count = null;
    target.comments_count = null;
    target.likes_icon = null;
  }
}

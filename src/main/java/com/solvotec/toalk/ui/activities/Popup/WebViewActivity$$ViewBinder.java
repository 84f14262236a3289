/*
 * Binds five views of WebViewActivity by resource id, casting each to its field's type, and clears
 * all five fields on unbind. The toolbar field is filled from the actionBar id. A missing id or a
 * view of the wrong type makes bind fail with a message quoting the field name, so the layout must
 * contain all five.
 */
package com.solvotec.toalk.ui.activities.Popup;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.solvotec.toalk.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.site, "field 'site'");
    target.site = finder.castView(view, R.id.site, "field 'site'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.actionBar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.actionBar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'");
    target.progress_bar = finder.castView(view, R.id.progress_bar, "field 'progress_bar'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.site = null;
    target.webView = null;
    target.toolbar = null;
    target.progress_bar = null;
  }
}

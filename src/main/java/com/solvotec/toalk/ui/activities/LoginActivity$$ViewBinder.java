/*
 * Binds the seven view fields of LoginActivity to views looked up by id in the given source, and
 * clears them again on unbind.
 */
package com.solvotec.toalk.ui.activities;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

import me.relex.circleindicator.CircleIndicator;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView throws if the id is missing from the source, and
   * castView converts the view to the field's declared type, quoting the field description if the
   * cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.facebook, "field 'facebookButton'");
    target.facebookButton = finder.castView(view, R.id.facebook, "field 'facebookButton'");
    view = finder.findRequiredView(source, R.id.twitter, "field 'twitterButton'");
    target.twitterButton = finder.castView(view, R.id.twitter, "field 'twitterButton'");
    view = finder.findRequiredView(source, R.id.register, "field 'registerButton'");
    target.registerButton = finder.castView(view, R.id.register, "field 'registerButton'");
    view = finder.findRequiredView(source, R.id.pager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.pager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.circleIndicator, "field 'circleIndicator'");
    target.circleIndicator = finder.castView(view, R.id.circleIndicator, "field 'circleIndicator'");
    view = finder.findRequiredView(source, R.id.accedi_text, "field 'accedi_text'");
    target.accedi_text = finder.castView(view, R.id.accedi_text, "field 'accedi_text'");
    view = finder.findRequiredView(source, R.id.snackbarPosition, "field 'snackbarPosition'");
    target.snackbarPosition = finder.castView(view, R.id.snackbarPosition, "field 'snackbarPosition'");
  }

  /**
   * Nulling every bound field drops the activity's references to its views; the fields stay null
   * until bind runs again.
   */
  @Override public void unbind(T target) {
    target.facebookButton = null;
    target.twitterButton = null;
    target.registerButton = null;
    target.viewpager = null;
    target.circleIndicator = null;
    target.accedi_text = null;
    target.snackbarPosition = null;
  }
}

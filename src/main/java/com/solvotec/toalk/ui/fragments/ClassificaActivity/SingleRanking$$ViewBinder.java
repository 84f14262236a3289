/*
 * Binds the rankList RecyclerView of a SingleRanking from the source view, failing at bind time if
 * the id is absent, and clears the field on unbind.
 */
package com.solvotec.toalk.ui.fragments.ClassificaActivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.solvotec.toalk.R;

public class SingleRanking$$ViewBinder<T extends SingleRanking> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rankList, "field 'rankList'");
    target.rankList = finder.<RecyclerView>castView(view, R.id.rankList, "field 'rankList'");
  }

  @Override public void unbind(T target) {
    target.rankList = null;
  }
}

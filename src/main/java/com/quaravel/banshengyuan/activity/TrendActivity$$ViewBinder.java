/*
 * Connects TrendActivity's annotated fields to its layout. bind finds the list, toolbar and
 * refresh layout by id and casts each into its field, failing if a required view is missing;
 * unbind sets the fields back to null.
 */
package com.quaravel.banshengyuan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravel.banshengyuan.R;

public class TrendActivity$$ViewBinder<T extends com.quaravel.banshengyuan.activity.TrendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlv_main_page_content, "field 'rlvMainPageContent'");
    target.rlvMainPageContent = finder.castView(view, R.id.rlv_main_page_content, "field 'rlvMainPageContent'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.refreshView, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refreshView, "field 'refreshView'");
  }

  @Override
  public void unbind(T target) {
    // Cleared here so the activity holds no view references after unbinding.
    target.rlvMainPageContent = null;
    target.toolbar = null;
    target.refreshView = null;
  }
}

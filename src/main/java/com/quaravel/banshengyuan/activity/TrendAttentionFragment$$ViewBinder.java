/*
 * Looks up the RecyclerView with id rlv_main_page_content in the source and stores it in the
 * activity's rlvMainPageContent field, and unbind clears that field again. ButterKnife.bind(this)
 * and ButterKnife.unbind(this) in TrendAttentionFragment drive these two methods.
 */
package com.quaravel.banshengyuan.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.quaravel.banshengyuan.R;

public class TrendAttentionFragment$$ViewBinder<T extends com.quaravel.banshengyuan.activity.TrendAttentionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlv_main_page_content, "field 'rlvMainPageContent'");
    target.rlvMainPageContent = finder.castView(view, R.id.rlv_main_page_content, "field 'rlvMainPageContent'");
  }

  @Override public void unbind(T target) {
    target.rlvMainPageContent = null;
  }
}

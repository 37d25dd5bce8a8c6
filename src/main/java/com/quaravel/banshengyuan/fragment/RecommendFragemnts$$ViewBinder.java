/*
 * Stores the XListView found under lv_listview, cast to that class, into
 * RecommendFragemnts.mListView during bind, and sets that field back to null during unbind.
 */
package com.quaravel.banshengyuan.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravel.banshengyuan.R;
import com.quaravel.banshengyuan.util.XListView;

public class RecommendFragemnts$$ViewBinder<T extends RecommendFragemnts> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_listview, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}

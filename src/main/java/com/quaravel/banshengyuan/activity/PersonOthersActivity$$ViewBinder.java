/*
 * Wires PersonOthersActivity's ten view fields to its layout's views and sends taps on the chat
 * button to the activity's onClick. bind looks up each id in source, casts it and stores it in the
 * matching field; unbind clears the same fields.
 */
package com.quaravel.banshengyuan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravel.banshengyuan.R;

public class PersonOthersActivity$$ViewBinder<T extends PersonOthersActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout without any of these ids fails here with an exception
   * naming the field. btnLove is bound only as a field; the activity attaches its tap handler once
   * profile data has loaded.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.btn_love, "field 'btnLove'");
    target.btnLove = finder.castView(view, R.id.btn_love, "field 'btnLove'");
    view = finder.findRequiredView(source, R.id.btn_vector, "field 'btnVector' and method 'onClick'");
    target.btnVector = finder.castView(view, R.id.btn_vector, "field 'btnVector'");
    // Debounced, so a rapid repeat tap reaches onClick once. onClick checks the view id before
    // acting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
  }

  /**
   * Only the fields are nulled; the listener attached in bind stays on btn_vector.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.imgHead = null;
    target.tvName = null;
    target.btnLove = null;
    target.btnVector = null;
    target.tvCity = null;
    target.tabs = null;
    target.appbar = null;
    target.viewpager = null;
    target.mainContent = null;
  }
}

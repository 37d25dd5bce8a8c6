/*
 * Connects ResetPasswordActivity's annotated fields to its layout. bind looks up each view by id,
 * casts it into the matching field and routes confirm-button taps to onClick; unbind clears the
 * fields again.
 */
package com.quaravel.banshengyuan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravel.banshengyuan.R;

public class ResetPasswordActivity$$ViewBinder<T extends com.quaravel.banshengyuan.activity.ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.xet_password, "field 'xetPassword'");
    target.xetPassword = finder.castView(view, R.id.xet_password, "field 'xetPassword'");
    // This lookup names both the field and onClick, because one view serves both bindings.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    // The debouncing listener drops rapid repeat taps, so one burst of clicks cannot start several
    // reset requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.xetPassword = null;
    target.btnConfirm = null;
  }
}

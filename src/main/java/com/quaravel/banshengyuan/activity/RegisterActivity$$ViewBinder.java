/*
 * Connects RegisterActivity's annotated fields and its onClick method to the inflated views. bind
 * looks up each id through the Finder, casts the view into its field, and gives the four clickable
 * views a debouncing listener that forwards to target.onClick. unbind later clears the fields.
 */
package com.quaravel.banshengyuan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravel.banshengyuan.R;

public class RegisterActivity$$ViewBinder<T extends com.quaravel.banshengyuan.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted description when the id is absent from the layout, so a
    // renamed id fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.cet_username, "field 'cetUsername'");
    target.cetUsername = finder.castView(view, R.id.cet_username, "field 'cetUsername'");
    view = finder.findRequiredView(source, R.id.cet_check, "field 'cetCheck'");
    target.cetCheck = finder.castView(view, R.id.cet_check, "field 'cetCheck'");
    view = finder.findRequiredView(source, R.id.btn_get_check, "field 'btnGetCheck' and method 'onClick'");
    target.btnGetCheck = finder.castView(view, R.id.btn_get_check, "field 'btnGetCheck'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap calls onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cet_password, "field 'cetPassword'");
    target.cetPassword = finder.castView(view, R.id.cet_password, "field 'cetPassword'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onClick'");
    target.tvService = finder.castView(view, R.id.tv_service, "field 'tvService'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_prompt, "field 'tvPrompt'");
    target.tvPrompt = finder.castView(view, R.id.tv_prompt, "field 'tvPrompt'");
    // iv_image gets only a listener; no field holds it, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_image, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.cetUsername = null;
    target.cetCheck = null;
    target.btnGetCheck = null;
    target.cetPassword = null;
    target.btnRegister = null;
    target.tvService = null;
    target.tvPrompt = null;
  }
}

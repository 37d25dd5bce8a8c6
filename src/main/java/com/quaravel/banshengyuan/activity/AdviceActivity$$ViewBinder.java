/*
 * Binding code for AdviceActivity's annotated fields. bind looks up each required view by id in
 * source and casts it into the target's field. unbind sets those fields back to null.
 */
package com.quaravel.banshengyuan.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.quaravel.banshengyuan.R;

public class AdviceActivity$$ViewBinder<T extends AdviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required view whose id is not found makes the lookup fail; the quoted string names the
    // field in that error.
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.et_advice, "field 'etAdvice'");
    target.etAdvice = (EditText) finder.castView(view, R.id.et_advice, "field 'etAdvice'");
    view = (View) finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = (EditText) finder.castView(view, R.id.et_phone, "field 'etPhone'");
  }

  /**
   * Called through ButterKnife.unbind, which BaseActivity.onDestroy invokes, so the destroyed
   * activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.etAdvice = null;
    target.etPhone = null;
  }
}

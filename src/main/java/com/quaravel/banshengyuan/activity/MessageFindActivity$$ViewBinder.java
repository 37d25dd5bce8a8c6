/*
 * Wires MessageFindActivity's view fields to the views of the layout it shows, and hooks the five
 * condition rows to its onClick. bind walks the ids in turn: it looks each view up in source,
 * casts it to the field's type and stores it on the target. unbind clears the same fields. The
 * activity's ButterKnife.bind call must come after setContentView, because every lookup here is
 * required.
 */
package com.quaravel.banshengyuan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravel.banshengyuan.R;

public class MessageFindActivity$$ViewBinder<T extends MessageFindActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception naming the field when the id is absent from source. A
   * layout missing any of these eleven ids therefore stops the activity at bind time instead of
   * leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_marry, "field 'tvMarry'");
    target.tvMarry = finder.castView(view, R.id.tv_marry, "field 'tvMarry'");
    view = finder.findRequiredView(source, R.id.lly_group_marry, "field 'llyGroupMarry' and method 'onClick'");
    target.llyGroupMarry = finder.castView(view, R.id.lly_group_marry, "field 'llyGroupMarry'");
    // The listener goes on the looked-up view itself. The debouncing listener drops a repeat tap
    // that lands before the first has been handled, so a quick double tap reaches onClick once.
    // All five rows share the target's onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.lly_group_age, "field 'llyGroupAge' and method 'onClick'");
    target.llyGroupAge = finder.castView(view, R.id.lly_group_age, "field 'llyGroupAge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.llygroup_sex, "field 'llygroupSex' and method 'onClick'");
    target.llygroupSex = finder.castView(view, R.id.llygroup_sex, "field 'llygroupSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_house, "field 'tvHouse'");
    target.tvHouse = finder.castView(view, R.id.tv_house, "field 'tvHouse'");
    view = finder.findRequiredView(source, R.id.lly_group_house, "field 'llyGroupHouse' and method 'onClick'");
    target.llyGroupHouse = finder.castView(view, R.id.lly_group_house, "field 'llyGroupHouse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_car, "field 'tvCar'");
    target.tvCar = finder.castView(view, R.id.tv_car, "field 'tvCar'");
    view = finder.findRequiredView(source, R.id.lly_group_car, "field 'llyGroupCar' and method 'onClick'");
    target.llyGroupCar = finder.castView(view, R.id.lly_group_car, "field 'llyGroupCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvMarry = null;
    target.llyGroupMarry = null;
    target.tvAge = null;
    target.llyGroupAge = null;
    target.tvSex = null;
    target.llygroupSex = null;
    target.tvHouse = null;
    target.llyGroupHouse = null;
    target.tvCar = null;
    target.llyGroupCar = null;
  }
}

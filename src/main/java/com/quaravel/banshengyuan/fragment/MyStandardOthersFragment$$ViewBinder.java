/*
 * Fills the fifteen view fields of MyStandardOthersFragment from the source it is given, and
 * clears them again. bind looks up each view by its resource id and then casts it to the field's
 * type. A layout that lacks one of these ids therefore fails during bind instead of leaving a
 * field null. The fragment reaches bind through ButterKnife.bind in onCreateView and reaches
 * unbind through ButterKnife.unbind in onDestroyView.
 */
package com.quaravel.banshengyuan.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravel.banshengyuan.R;

public class MyStandardOthersFragment$$ViewBinder<T extends MyStandardOthersFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, and each value is stored in the target before the next
    // lookup overwrites it.
    View view;
    // The quoted text names the field in the error that a failed lookup reports.
    view = finder.findRequiredView(source, R.id.rly_standard_submit, "field 'rlyStandardSubmit'");
    // castView converts the found view to the field's declared type, so a layout element of
    // another class fails here.
    target.rlyStandardSubmit = finder.castView(view, R.id.rly_standard_submit, "field 'rlyStandardSubmit'");
    view = finder.findRequiredView(source, R.id.lly_submit, "field 'llySubmit'");
    target.llySubmit = finder.castView(view, R.id.lly_submit, "field 'llySubmit'");
    view = finder.findRequiredView(source, R.id.tv_marry_state, "field 'tvMarryState'");
    target.tvMarryState = finder.castView(view, R.id.tv_marry_state, "field 'tvMarryState'");
    view = finder.findRequiredView(source, R.id.tv_own_child, "field 'tvOwnChild'");
    target.tvOwnChild = finder.castView(view, R.id.tv_own_child, "field 'tvOwnChild'");
    view = finder.findRequiredView(source, R.id.tv_marry_time, "field 'tvMarryTime'");
    target.tvMarryTime = finder.castView(view, R.id.tv_marry_time, "field 'tvMarryTime'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tv_height, "field 'tvHeight'");
    target.tvHeight = finder.castView(view, R.id.tv_height, "field 'tvHeight'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tv_weight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.tv_college, "field 'tvCollege'");
    target.tvCollege = finder.castView(view, R.id.tv_college, "field 'tvCollege'");
    view = finder.findRequiredView(source, R.id.tv_salary, "field 'tvSalary'");
    target.tvSalary = finder.castView(view, R.id.tv_salary, "field 'tvSalary'");
    view = finder.findRequiredView(source, R.id.tv_job, "field 'tvJob'");
    target.tvJob = finder.castView(view, R.id.tv_job, "field 'tvJob'");
    view = finder.findRequiredView(source, R.id.tv_get_child, "field 'tvGetChild'");
    target.tvGetChild = finder.castView(view, R.id.tv_get_child, "field 'tvGetChild'");
    view = finder.findRequiredView(source, R.id.tv_house, "field 'tvHouse'");
    target.tvHouse = finder.castView(view, R.id.tv_house, "field 'tvHouse'");
    view = finder.findRequiredView(source, R.id.tv_car, "field 'tvCar'");
    target.tvCar = finder.castView(view, R.id.tv_car, "field 'tvCar'");
  }

  /**
   * Nulls exactly the fields that bind set, in any order, so the fragment keeps no view references
   * after its view is destroyed.
   */
  @Override
  public void unbind(T target) {
    target.rlyStandardSubmit = null;
    target.llySubmit = null;
    target.tvMarryState = null;
    target.tvOwnChild = null;
    target.tvMarryTime = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvCollege = null;
    target.tvSalary = null;
    target.tvJob = null;
    target.tvGetChild = null;
    target.tvHouse = null;
    target.tvCar = null;
  }
}

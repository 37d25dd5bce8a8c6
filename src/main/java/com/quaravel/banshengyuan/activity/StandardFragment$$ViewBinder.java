/*
 * Binds the views of StandardFragment's layout to its fields and wires their clicks. bind looks up
 * each view by id in source, casts it and stores it on the target. The views come in fourteen
 * pairs: a TextView label and the RelativeLayout row around it. Each row also gets a debouncing
 * click listener that forwards the tapped view to target.onClick, so one method on the target
 * handles every row. unbind clears the same fields again; it must come after bind, and the
 * target's view fields stay null after it.
 */
package com.quaravel.banshengyuan.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravel.banshengyuan.R;

/**
 * T is bounded by StandardFragment so the binder can write that class's package-visible view
 * fields directly; subclasses are accepted as targets too.
 */
public class StandardFragment$$ViewBinder<T extends StandardFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides whether source is an activity or a view. findRequiredView throws if the id is
   * absent from the layout, quoting the description string, so a layout missing any of these ids
   * stops binding at that pair and leaves the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair reassigns it before the cast and before the
    // listener is attached.
    View view;
    view = finder.findRequiredView(source, R.id.tv_marry_state, "field 'tvMarryState'");
    target.tvMarryState = finder.castView(view, R.id.tv_marry_state, "field 'tvMarryState'");
    // The description names both the field and the method because this single lookup feeds the
    // field assignment and the click listener below.
    view = finder.findRequiredView(source, R.id.rly_marry_state, "field 'rlyMarryState' and method 'onClick'");
    target.rlyMarryState = finder.castView(view, R.id.rly_marry_state, "field 'rlyMarryState'");
    // DebouncingOnClickListener drops a tap that arrives before an earlier debounced tap has
    // finished dispatching, so quick repeat taps on these rows do not reach doClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // p0 is the row itself, and target.onClick tells the rows apart by view id, so the same
        // forwarding body works for every pair.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_own_child, "field 'tvOwnChild'");
    target.tvOwnChild = finder.castView(view, R.id.tv_own_child, "field 'tvOwnChild'");
    view = finder.findRequiredView(source, R.id.rly_own_child, "field 'rlyOwnChild' and method 'onClick'");
    target.rlyOwnChild = finder.castView(view, R.id.rly_own_child, "field 'rlyOwnChild'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Age, height, weight and the rows that follow repeat the same pattern: label lookup, row
    // lookup, then a listener that forwards to target.onClick.
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.rly_age, "field 'rlyAge' and method 'onClick'");
    target.rlyAge = finder.castView(view, R.id.rly_age, "field 'rlyAge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_height, "field 'tvHeight'");
    target.tvHeight = finder.castView(view, R.id.tv_height, "field 'tvHeight'");
    view = finder.findRequiredView(source, R.id.rly_height, "field 'rlyHeight' and method 'onClick'");
    target.rlyHeight = finder.castView(view, R.id.rly_height, "field 'rlyHeight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tv_weight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.rly_weight, "field 'rlyWeight' and method 'onClick'");
    target.rlyWeight = finder.castView(view, R.id.rly_weight, "field 'rlyWeight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_college, "field 'tvCollege'");
    target.tvCollege = finder.castView(view, R.id.tv_college, "field 'tvCollege'");
    view = finder.findRequiredView(source, R.id.rly_college, "field 'rlyCollege' and method 'onClick'");
    target.rlyCollege = finder.castView(view, R.id.rly_college, "field 'rlyCollege'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_salary, "field 'tvSalary'");
    target.tvSalary = finder.castView(view, R.id.tv_salary, "field 'tvSalary'");
    view = finder.findRequiredView(source, R.id.rly_salary, "field 'rlySalary' and method 'onClick'");
    target.rlySalary = finder.castView(view, R.id.rly_salary, "field 'rlySalary'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_job, "field 'tvJob'");
    target.tvJob = finder.castView(view, R.id.tv_job, "field 'tvJob'");
    view = finder.findRequiredView(source, R.id.rly_job, "field 'rlyJob' and method 'onClick'");
    target.rlyJob = finder.castView(view, R.id.rly_job, "field 'rlyJob'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_house, "field 'tvHouse'");
    target.tvHouse = finder.castView(view, R.id.tv_house, "field 'tvHouse'");
    view = finder.findRequiredView(source, R.id.rly_house, "field 'rlyHouse' and method 'onClick'");
    target.rlyHouse = finder.castView(view, R.id.rly_house, "field 'rlyHouse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_car, "field 'tvCar'");
    target.tvCar = finder.castView(view, R.id.tv_car, "field 'tvCar'");
    view = finder.findRequiredView(source, R.id.rly_car, "field 'rlyCar' and method 'onClick'");
    target.rlyCar = finder.castView(view, R.id.rly_car, "field 'rlyCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_marry_time, "field 'tvMarryTime'");
    target.tvMarryTime = finder.castView(view, R.id.tv_marry_time, "field 'tvMarryTime'");
    view = finder.findRequiredView(source, R.id.rly_marry_time, "field 'rlyMarryTime' and method 'onClick'");
    target.rlyMarryTime = finder.castView(view, R.id.rly_marry_time, "field 'rlyMarryTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.rly_sex, "field 'rlySex' and method 'onClick'");
    target.rlySex = finder.castView(view, R.id.rly_sex, "field 'rlySex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_get_child, "field 'tvGetChild'");
    target.tvGetChild = finder.castView(view, R.id.tv_get_child, "field 'tvGetChild'");
    view = finder.findRequiredView(source, R.id.rly_get_child, "field 'rlyGetChild' and method 'onClick'");
    target.rlyGetChild = finder.castView(view, R.id.rly_get_child, "field 'rlyGetChild'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The submit button is bound like the other pairs; its row's click reaches the same onClick
    // and is picked out there by id.
    view = finder.findRequiredView(source, R.id.tv_standard_submit, "field 'tvStandardSubmit'");
    target.tvStandardSubmit = finder.castView(view, R.id.tv_standard_submit, "field 'tvStandardSubmit'");
    // Only the row carries the listener; taps on the submit label count only through the row it
    // sits in.
    view = finder.findRequiredView(source, R.id.rly_standard_submit, "field 'rlyStandardSubmit' and method 'onClick'");
    target.rlyStandardSubmit = finder.castView(view, R.id.rly_standard_submit, "field 'rlyStandardSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets all 28 bound fields back to null. The target's presenter callbacks test tvMarryState for
   * null to learn that the views are no longer bound. The click listeners stay on the detached
   * views.
   */
  @Override public void unbind(T target) {
    target.tvMarryState = null;
    target.rlyMarryState = null;
    target.tvOwnChild = null;
    target.rlyOwnChild = null;
    target.tvAge = null;
    target.rlyAge = null;
    target.tvHeight = null;
    target.rlyHeight = null;
    target.tvWeight = null;
    target.rlyWeight = null;
    target.tvCollege = null;
    target.rlyCollege = null;
    target.tvSalary = null;
    target.rlySalary = null;
    target.tvJob = null;
    target.rlyJob = null;
    target.tvHouse = null;
    target.rlyHouse = null;
    target.tvCar = null;
    target.rlyCar = null;
    target.tvMarryTime = null;
    target.rlyMarryTime = null;
    target.tvSex = null;
    target.rlySex = null;
    target.tvGetChild = null;
    target.rlyGetChild = null;
    target.tvStandardSubmit = null;
    target.rlyStandardSubmit = null;
  }
}

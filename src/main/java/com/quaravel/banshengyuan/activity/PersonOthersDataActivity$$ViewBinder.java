/*
 * Fills every view field of a PersonOthersDataActivity from its layout and clears them again,
 * following ButterKnife's ViewBinder contract. bind looks up each id in the source through the
 * Finder, casts the view it finds to the field's declared type and stores it on the target. unbind
 * sets the same twenty-four fields back to null. The two methods must list the same fields, so a
 * field added to or removed from one has to change in the other too.
 */
package com.quaravel.banshengyuan.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravel.banshengyuan.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The bound T lets one binder serve the activity or any subclass of it. The binder writes the
 * target's fields directly, so those fields must stay visible from this package and cannot be
 * private.
 */
public class PersonOthersDataActivity$$ViewBinder<T extends com.quaravel.banshengyuan.activity.PersonOthersDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch holder that each lookup reuses before its cast into the matching field.
    View view;
    // The toolbar is bound first, but the order carries no meaning, because no lookup depends on
    // an earlier one.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // castView converts to the field's declared type, here a CircleImageView. A layout that puts a
    // different view class under this id fails at this cast.
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.tv_upload_head, "field 'tvUploadHead'");
    target.tvUploadHead = finder.castView(view, R.id.tv_upload_head, "field 'tvUploadHead'");
    // This view also serves as the snackbar anchor for request errors in the activity.
    view = finder.findRequiredView(source, R.id.tv_person_opinion, "field 'tvPersonOpinion'");
    target.tvPersonOpinion = finder.castView(view, R.id.tv_person_opinion, "field 'tvPersonOpinion'");
    view = finder.findRequiredView(source, R.id.tv_opinion, "field 'tvOpinion'");
    target.tvOpinion = finder.castView(view, R.id.tv_opinion, "field 'tvOpinion'");
    view = finder.findRequiredView(source, R.id.tv_marry_state, "field 'tvMarryState'");
    target.tvMarryState = finder.castView(view, R.id.tv_marry_state, "field 'tvMarryState'");
    view = finder.findRequiredView(source, R.id.tv_own_child, "field 'tvOwnChild'");
    target.tvOwnChild = finder.castView(view, R.id.tv_own_child, "field 'tvOwnChild'");
    view = finder.findRequiredView(source, R.id.tv_marry_time, "field 'tvMarryTime'");
    target.tvMarryTime = finder.castView(view, R.id.tv_marry_time, "field 'tvMarryTime'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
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
    view = finder.findRequiredView(source, R.id.tv_place, "field 'tvPlace'");
    target.tvPlace = finder.castView(view, R.id.tv_place, "field 'tvPlace'");
    view = finder.findRequiredView(source, R.id.tv_house, "field 'tvHouse'");
    target.tvHouse = finder.castView(view, R.id.tv_house, "field 'tvHouse'");
    // House and car pictures each have exactly two fixed slots, so the activity can show at most
    // two images of each kind.
    view = finder.findRequiredView(source, R.id.img_house1, "field 'imgHouse1'");
    target.imgHouse1 = finder.castView(view, R.id.img_house1, "field 'imgHouse1'");
    view = finder.findRequiredView(source, R.id.img_house2, "field 'imgHouse2'");
    target.imgHouse2 = finder.castView(view, R.id.img_house2, "field 'imgHouse2'");
    view = finder.findRequiredView(source, R.id.tv_car, "field 'tvCar'");
    target.tvCar = finder.castView(view, R.id.tv_car, "field 'tvCar'");
    view = finder.findRequiredView(source, R.id.img_car1, "field 'imgCar1'");
    target.imgCar1 = finder.castView(view, R.id.img_car1, "field 'imgCar1'");
    view = finder.findRequiredView(source, R.id.img_car2, "field 'imgCar2'");
    target.imgCar2 = finder.castView(view, R.id.img_car2, "field 'imgCar2'");
  }

  /**
   * Drops every reference set in bind. After this call each bound field is null, so any code that
   * runs later, such as a late network callback, must check a field before using it.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.imgHead = null;
    target.tvUploadHead = null;
    target.tvPersonOpinion = null;
    target.tvOpinion = null;
    target.tvMarryState = null;
    target.tvOwnChild = null;
    target.tvMarryTime = null;
    target.tvNickname = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvCollege = null;
    target.tvSalary = null;
    target.tvJob = null;
    target.tvGetChild = null;
    target.tvPlace = null;
    target.tvHouse = null;
    target.imgHouse1 = null;
    target.imgHouse2 = null;
    target.tvCar = null;
    target.imgCar1 = null;
    target.imgCar2 = null;
  }
}

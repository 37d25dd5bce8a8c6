/*
 * Binds the six views of one image item to the fields of PostDetailImageListAdapter.ViewHolder and
 * clears them on unbind. Each id is looked up with findRequiredView, which fails with the quoted
 * field description if it is absent, and is then cast to the field's type. Note that id img1 fills
 * the field userPublishImage.
 */
package com.quaravel.banshengyuan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.quaravel.banshengyuan.R;

public class PostDetailImageListAdapter$ViewHolder$$ViewBinder<T extends PostDetailImageListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img1, "field 'userPublishImage'");
    target.userPublishImage = finder.castView(view, R.id.img1, "field 'userPublishImage'");
    view = finder.findRequiredView(source, R.id.lly_group, "field 'llyGroup'");
    target.llyGroup = finder.castView(view, R.id.lly_group, "field 'llyGroup'");
    view = finder.findRequiredView(source, R.id.tuo_lly_group, "field 'tuGroup'");
    target.tuGroup = finder.castView(view, R.id.tuo_lly_group, "field 'tuGroup'");
    view = finder.findRequiredView(source, R.id.tuo_img_1, "field 'tuo_img_1'");
    target.tuo_img_1 = finder.castView(view, R.id.tuo_img_1, "field 'tuo_img_1'");
    view = finder.findRequiredView(source, R.id.sui_lly_group, "field 'sui_lly_group'");
    target.sui_lly_group = finder.castView(view, R.id.sui_lly_group, "field 'sui_lly_group'");
    view = finder.findRequiredView(source, R.id.sui_img_1, "field 'sui_img_1'");
    target.sui_img_1 = finder.castView(view, R.id.sui_img_1, "field 'sui_img_1'");
  }

  /**
   * This nulls exactly the six fields that bind sets, releasing the holder's references to the
   * item's views.
   */
  @Override public void unbind(T target) {
    target.userPublishImage = null;
    target.llyGroup = null;
    target.tuGroup = null;
    target.tuo_img_1 = null;
    target.sui_lly_group = null;
    target.sui_img_1 = null;
  }
}

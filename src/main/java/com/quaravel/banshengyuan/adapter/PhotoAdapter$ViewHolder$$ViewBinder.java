/*
 * Binds the two ImageViews of PhotoAdapter.ViewHolder: imgPhoto from img_photo and imgCheck from
 * img_check. ViewHolder's constructor triggers this through ButterKnife.bind(this, itemView).
 * unbind nulls both fields, and a missing view makes findRequiredView fail during bind.
 */
package com.quaravel.banshengyuan.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.quaravel.banshengyuan.R;

public class PhotoAdapter$ViewHolder$$ViewBinder<T extends PhotoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_photo, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.img_photo, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.img_check, "field 'imgCheck'");
    target.imgCheck = finder.castView(view, R.id.img_check, "field 'imgCheck'");
  }

  @Override public void unbind(T target) {
    target.imgPhoto = null;
    target.imgCheck = null;
  }
}

/*
 * Finds the ImageView with id head_portrait in the source and assigns it to the activity's
 * headPortrait field. findRequiredView fails if that view is absent, and unbind sets the field
 * back to null.
 */
package com.quaravel.banshengyuan.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.quaravel.banshengyuan.R;

public class UserHeadPortraitAmplification$$ViewBinder<T extends com.quaravel.banshengyuan.activity.UserHeadPortraitAmplification> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_portrait, "field 'headPortrait'");
    target.headPortrait = finder.castView(view, R.id.head_portrait, "field 'headPortrait'");
  }

  @Override public void unbind(T target) {
    target.headPortrait = null;
  }
}

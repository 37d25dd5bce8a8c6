/*
 * Binds the fields of TellFramentAdapter.ViewHolder to views of an inflated row and later clears
 * them. bind looks up each id with findRequiredView, which fails with the given field description
 * when the view is missing, and then casts it to the field's type with castView. unbind sets the
 * same fields back to null. TellFramentAdapter reaches this class through ButterKnife.bind(holder,
 * convertView), which finds it by its name.
 */
package com.quaravel.banshengyuan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravel.banshengyuan.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type bound lets one binder serve ViewHolder and any subclass of it, with direct field access
 * because the fields are package-private.
 */
public class TellFramentAdapter$ViewHolder$$ViewBinder<T extends TellFramentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated row view, and the single local view is reused for each lookup. The
   * description string only feeds the error messages, so it names the Java field rather than the
   * id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required and none is optional, so the layout must contain all 21 ids or
    // binding fails.
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    // castView casts to the declared type, so the img_head view in the layout must be a
    // CircleImageView.
    target.imgHead = finder.<CircleImageView>castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.<TextView>castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.img_human, "field 'imgHuman'");
    target.imgHuman = finder.<ImageView>castView(view, R.id.img_human, "field 'imgHuman'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.<TextView>castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_marry, "field 'tvMarry'");
    target.tvMarry = finder.<TextView>castView(view, R.id.tv_marry, "field 'tvMarry'");
    view = finder.findRequiredView(source, R.id.tv_thumb, "field 'tvThumb'");
    target.tvThumb = finder.<TextView>castView(view, R.id.tv_thumb, "field 'tvThumb'");
    view = finder.findRequiredView(source, R.id.tv_sms, "field 'tvSms'");
    target.tvSms = finder.<TextView>castView(view, R.id.tv_sms, "field 'tvSms'");
    view = finder.findRequiredView(source, R.id.tv_content_line_2, "field 'tvContentLine2'");
    target.tvContentLine2 = finder.<TextView>castView(view, R.id.tv_content_line_2, "field 'tvContentLine2'");
    view = finder.findRequiredView(source, R.id.tv_content_line_3, "field 'tvContentLine3'");
    target.tvContentLine3 = finder.<TextView>castView(view, R.id.tv_content_line_3, "field 'tvContentLine3'");
    view = finder.findRequiredView(source, R.id.img_1, "field 'img1'");
    target.img1 = finder.<ImageView>castView(view, R.id.img_1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.img_2, "field 'img2'");
    target.img2 = finder.<ImageView>castView(view, R.id.img_2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.img_3, "field 'img3'");
    target.img3 = finder.<ImageView>castView(view, R.id.img_3, "field 'img3'");
    view = finder.findRequiredView(source, R.id.lly_group, "field 'llyGroup'");
    target.llyGroup = finder.<LinearLayout>castView(view, R.id.lly_group, "field 'llyGroup'");
    // The field tuGroup is bound to the id tuo_lly_group, so the message names 'tuGroup' although
    // the id differs.
    view = finder.findRequiredView(source, R.id.tuo_lly_group, "field 'tuGroup'");
    target.tuGroup = finder.<LinearLayout>castView(view, R.id.tuo_lly_group, "field 'tuGroup'");
    view = finder.findRequiredView(source, R.id.tuo_img_1, "field 'tuo_img_1'");
    target.tuo_img_1 = finder.<ImageView>castView(view, R.id.tuo_img_1, "field 'tuo_img_1'");
    view = finder.findRequiredView(source, R.id.tuo_img_2, "field 'tuo_img_2'");
    target.tuo_img_2 = finder.<ImageView>castView(view, R.id.tuo_img_2, "field 'tuo_img_2'");
    view = finder.findRequiredView(source, R.id.sui_lly_group, "field 'sui_lly_group'");
    target.sui_lly_group = finder.<LinearLayout>castView(view, R.id.sui_lly_group, "field 'sui_lly_group'");
    view = finder.findRequiredView(source, R.id.sui_img_1, "field 'sui_img_1'");
    target.sui_img_1 = finder.<ImageView>castView(view, R.id.sui_img_1, "field 'sui_img_1'");
    view = finder.findRequiredView(source, R.id.browse_count, "field 'browse_count'");
    target.browse_count = finder.<TextView>castView(view, R.id.browse_count, "field 'browse_count'");
    view = finder.findRequiredView(source, R.id.tv_is_top, "field 'tv_is_top'");
    // tv_is_top is bound as an ImageView despite its prefix; the adapter only toggles its
    // visibility.
    target.tv_is_top = finder.<ImageView>castView(view, R.id.tv_is_top, "field 'tv_is_top'");
    view = finder.findRequiredView(source, R.id.tv_content_line_9, "field 'tv_content_line_9'");
    target.tv_content_line_9 = finder.<TextView>castView(view, R.id.tv_content_line_9, "field 'tv_content_line_9'");
  }

  /**
   * Drops every reference that bind set and leaves the views themselves untouched.
   */
  @Override public void unbind(T target) {
    target.imgHead = null;
    target.tvName = null;
    target.imgHuman = null;
    target.tvTime = null;
    target.tvMarry = null;
    target.tvThumb = null;
    target.tvSms = null;
    target.tvContentLine2 = null;
    target.tvContentLine3 = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.llyGroup = null;
    target.tuGroup = null;
    target.tuo_img_1 = null;
    target.tuo_img_2 = null;
    target.sui_lly_group = null;
    target.sui_img_1 = null;
    target.browse_count = null;
    target.tv_is_top = null;
    target.tv_content_line_9 = null;
  }
}

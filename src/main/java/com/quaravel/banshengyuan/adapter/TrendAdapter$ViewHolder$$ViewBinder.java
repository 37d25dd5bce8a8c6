/*
 * Connects the views of one trend row to its ViewHolder fields and releases them again. bind looks
 * up eleven view ids inside source through the finder, casts each to the type of the matching
 * field and stores it on target. unbind sets the same eleven fields back to null, so the holder no
 * longer refers to the row's views. The string passed with each lookup names the field, and the
 * finder uses it when it reports a missing or wrongly typed view.
 */
package com.quaravel.banshengyuan.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravel.banshengyuan.R;

public class TrendAdapter$ViewHolder$$ViewBinder<T extends com.quaravel.banshengyuan.adapter.TrendAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up as required, so a layout that lacks any one of them fails during binding
   * rather than leaving a field null. The declared field types on the holder decide what castView
   * returns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_thumb, "field 'tvThumb'");
    target.tvThumb = finder.castView(view, R.id.tv_thumb, "field 'tvThumb'");
    view = finder.findRequiredView(source, R.id.tv_sms, "field 'tvSms'");
    target.tvSms = finder.castView(view, R.id.tv_sms, "field 'tvSms'");
    view = finder.findRequiredView(source, R.id.tv_content_line_2, "field 'tvContentLine2'");
    target.tvContentLine2 = finder.castView(view, R.id.tv_content_line_2, "field 'tvContentLine2'");
    view = finder.findRequiredView(source, R.id.tv_content_line_3, "field 'tvContentLine3'");
    target.tvContentLine3 = finder.castView(view, R.id.tv_content_line_3, "field 'tvContentLine3'");
    view = finder.findRequiredView(source, R.id.img_1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img_1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.img_2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img_2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.img_3, "field 'img3'");
    target.img3 = finder.castView(view, R.id.img_3, "field 'img3'");
    view = finder.findRequiredView(source, R.id.lly_group, "field 'llyGroup'");
    target.llyGroup = finder.castView(view, R.id.lly_group, "field 'llyGroup'");
  }
  @Override public void unbind(T target) {
    target.imgHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvThumb = null;
    target.tvSms = null;
    target.tvContentLine2 = null;
    target.tvContentLine3 = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.llyGroup = null;
  }
}

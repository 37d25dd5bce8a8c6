/*
 * Connects the three views of one followed-user row to its ViewHolder fields: the avatar, the
 * nickname and the content text. bind finds each id as required in source and casts it to the
 * field's type, and unbind sets all three fields back to null.
 */
package com.quaravel.banshengyuan.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravel.banshengyuan.R;

public class TrendAttentionAdapter$ViewHolder$$ViewBinder<T extends com.quaravel.banshengyuan.adapter.TrendAttentionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }
  @Override public void unbind(T target) {
    target.imgHead = null;
    target.tvNickname = null;
    target.tvContent = null;
  }
}

/*
 * Binds the seven views of one comment row to the matching fields of
 * PostDetailCommentListAdapter.ViewHolder, and clears them again. bind looks up each resource id
 * in source with findRequiredView, which fails with the quoted field description if the id is
 * absent. It then casts the found view to the field's declared type with castView. unbind nulls
 * the same seven fields, so the holder stops referencing the row's views.
 */
package com.quaravel.banshengyuan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravel.banshengyuan.R;
import com.quaravel.banshengyuan.widget.MyListView;

public class PostDetailCommentListAdapter$ViewHolder$$ViewBinder<T extends PostDetailCommentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookup order does not matter, because each of the seven ids is found and assigned
   * independently of the others.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_user_header, "field 'commentUserHeader'");
    target.commentUserHeader = finder.castView(view, R.id.comment_user_header, "field 'commentUserHeader'");
    view = finder.findRequiredView(source, R.id.comment_user_nick, "field 'commentUserNick'");
    target.commentUserNick = finder.castView(view, R.id.comment_user_nick, "field 'commentUserNick'");
    view = finder.findRequiredView(source, R.id.comment_user_publish_time, "field 'commentUserPublishTime'");
    target.commentUserPublishTime = finder.castView(view, R.id.comment_user_publish_time, "field 'commentUserPublishTime'");
    view = finder.findRequiredView(source, R.id.prase, "field 'prase'");
    target.prase = finder.castView(view, R.id.prase, "field 'prase'");
    view = finder.findRequiredView(source, R.id.comment_user_content, "field 'commentUserContent'");
    target.commentUserContent = finder.castView(view, R.id.comment_user_content, "field 'commentUserContent'");
    view = finder.findRequiredView(source, R.id.reply_list, "field 'replyList'");
    target.replyList = finder.castView(view, R.id.reply_list, "field 'replyList'");
    view = finder.findRequiredView(source, R.id.sex_image, "field 'sexImage'");
    target.sexImage = finder.castView(view, R.id.sex_image, "field 'sexImage'");
  }

  /**
   * This must clear every field that bind assigns, so any view added to bind needs a matching null
   * here.
   */
  @Override public void unbind(T target) {
    target.commentUserHeader = null;
    target.commentUserNick = null;
    target.commentUserPublishTime = null;
    target.prase = null;
    target.commentUserContent = null;
    target.replyList = null;
    target.sexImage = null;
  }
}

/*
 * Looks up eight views of a comment row by id and casts each one into the matching ViewHolder
 * field: two ImageViews for the header and sex icon, five TextViews for nick, time, praise,
 * content and floor, and the reply MyListView. Each lookup uses findRequiredView, so a layout that
 * lacks any of these ids fails during bind. unbind resets all eight fields to null.
 * PostDetailComment2ListAdapter.getView fills the same fields with findViewById and does not call
 * this binder.
 */
package com.quaravel.banshengyuan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravel.banshengyuan.R;
import com.quaravel.banshengyuan.widget.MyListView;

public class PostDetailComment2ListAdapter$ViewHolder$$ViewBinder<T extends PostDetailComment2ListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only names the field in the failure message; it does not change which
    // view is found.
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
    view = finder.findRequiredView(source, R.id.tv_lou, "field 'tv_lou'");
    target.tv_lou = finder.castView(view, R.id.tv_lou, "field 'tv_lou'");
  }

  /**
   * Nulling the fields means the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.commentUserHeader = null;
    target.commentUserNick = null;
    target.commentUserPublishTime = null;
    target.prase = null;
    target.commentUserContent = null;
    target.replyList = null;
    target.sexImage = null;
    target.tv_lou = null;
  }
}

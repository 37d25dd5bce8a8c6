/*
 * Builds the comment list under a post. Each row shows the commenter's name, a floor number
 * counted from 1, the relative time, a round avatar, text with smileys, a sex icon, the praise
 * value and a nested reply list. getView reuses row holders through the view tag and builds a
 * fresh PostDetailRepyListAdapter for each comment, passing along the post author held in
 * postUserEntity. Taps on a reply, the praise view and the avatar are reported through three
 * listener interfaces, each set by its own setter and keyed by the comment position. update swaps
 * both the comment list and the post author, then redraws.
 */
package com.quaravel.banshengyuan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.quaravel.banshengyuan.R;
import com.quaravel.banshengyuan.entitys.CommentAndReplysEntity;
import com.quaravel.banshengyuan.entitys.UserEntity;
import com.quaravel.banshengyuan.util.HttpUrlUtils;
import com.quaravel.banshengyuan.util.SmileUtils;
import com.quaravel.banshengyuan.util.TimeUtil;
import com.quaravel.banshengyuan.widget.MyListView;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 详情的评论列表
 */
public class PostDetailComment2ListAdapter extends BaseAdapter {

  /**
   * Held by reference; getCount reads its size, so it must not be null.
   */
  private ArrayList<CommentAndReplysEntity> commentsList;
  /**
   * Author of the post, passed to every reply adapter and replaced together with the list in
   * update.
   */
  private UserEntity postUserEntity;
  private Context context;
  /**
   * Keeps only the adapter of the row drawn most recently; each row's list view holds its own
   * adapter.
   */
  private PostDetailRepyListAdapter postDetailRepyListAdapter;
  //头像的渲染
  private BitmapPool bitmapPool;
  private Transformation transformation;


  public PostDetailComment2ListAdapter(ArrayList<CommentAndReplysEntity> commentsList,
                                      UserEntity postUserEntity, Context context) {
    // Shared by all rows: one circle-crop transformation, backed by Glide's bitmap pool, applied
    // to every avatar load.
    bitmapPool = Glide.get(context).getBitmapPool();
    transformation = new CropCircleTransformation(bitmapPool);
    this.commentsList = commentsList;
    this.postUserEntity = postUserEntity;
    this.context = context;
  }

  @Override
  public int getCount() {
    return commentsList.size();
  }

  @Override
  public Object getItem(int position) {
    return null;
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder;
    // A new row is inflated and its views are looked up once. The holder is stored as the view's
    // tag, so recycled rows skip findViewById.
    if (convertView == null) {
      viewHolder = new ViewHolder();
      // With a null parent, the layout_ attributes on the row's root element are not applied.
      convertView = LayoutInflater.from(context).inflate(R.layout.comments_list_item, null, false);
      viewHolder.commentUserHeader = (ImageView)
          convertView.findViewById(R.id.comment_user_header);
      viewHolder.commentUserNick = (TextView) convertView.findViewById(R.id.comment_user_nick);
      viewHolder.commentUserPublishTime = (TextView)
          convertView.findViewById(R.id.comment_user_publish_time);
      viewHolder.prase = (TextView) convertView.findViewById(R.id.prase);
      viewHolder.commentUserContent = (TextView) convertView.
          findViewById(R.id.comment_user_content);
      viewHolder.replyList = (MyListView) convertView.findViewById(R.id.reply_list);
      viewHolder.sexImage = (ImageView) convertView.findViewById(R.id.sex_image);
      viewHolder.tv_lou= (TextView)convertView.findViewById(R.id.tv_lou);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }
    CommentAndReplysEntity commentAndReplysEntity = commentsList.get(position);
    // getCustomer() is used here and below without a null check, so every comment needs a
    // customer.
    String nickname = commentAndReplysEntity.getCustomer().getNickname();
    if(TextUtils.isEmpty(nickname))
      viewHolder.commentUserNick.setText("无昵称");
    else
      viewHolder.commentUserNick.setText(nickname);

    //设置楼层
    viewHolder.tv_lou.setText("第"+(position+1)+"楼");
    // Appending "000" to the stamp text multiplies it by 1000, so stamp 1500000000 becomes
    // 1500000000000. A stamp that is not all digits makes parseLong throw NumberFormatException.
    Long tim = Long.parseLong(commentAndReplysEntity.getAdd_time().getStamp() + "000");
    viewHolder.commentUserPublishTime.setText(TimeUtil.getDescriptionTimeFromTimestamp(tim));
    // Missing or failing avatars fall back to iv_sample, and the shared circle transformation
    // rounds the loaded image.
    Glide.with(context)
        .load(HttpUrlUtils.getUrl(commentAndReplysEntity.getCustomer().getHead_picture()))
        .error(R.drawable.iv_sample)
        .bitmapTransform(transformation)
        .into(viewHolder.commentUserHeader);
    viewHolder.commentUserContent.setText(SmileUtils.
        getSmiledText(context, commentAndReplysEntity.getData()));
    // A new reply adapter is made on every getView call, so a recycled row never keeps another
    // comment's replies.
    postDetailRepyListAdapter = new PostDetailRepyListAdapter(commentAndReplysEntity.getReplys(),
        commentAndReplysEntity.getCustomer(), postUserEntity, context);
    viewHolder.replyList.setAdapter(postDetailRepyListAdapter);

    String sex = commentAndReplysEntity.getCustomer().getSex();
    // Only the string "2" picks human_1; any other value, null included, picks human_0.
    viewHolder.sexImage.setImageResource("2".equals(sex) ? R.drawable.human_1 :R.drawable.human_0);

    viewHolder.prase.setText(commentsList.get(position).getPraise());

    // position is the comment index captured from getView, and replyPosition is the reply index
    // inside that comment.
    viewHolder.replyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int replyPosition, long id) {
        // The reply listener is optional. The praise and avatar handlers below call their
        // listeners without a null check, so those setters must be called before a tap.
        if(onRelyItemClickListener != null){
          onRelyItemClickListener.onItemClick(position, replyPosition);
        }
      }
    });

    viewHolder.prase.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onCommentPraiseClickListener.onItemClick(position);
      }
    });

    viewHolder.commentUserHeader.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onCommentImageClickListener.onItemClick(position);
      }
    });

    return convertView;
  }

  class ViewHolder {
    @Bind(R.id.comment_user_header)
    ImageView commentUserHeader;
    @Bind(R.id.comment_user_nick)
    TextView commentUserNick;
    @Bind(R.id.comment_user_publish_time)
    TextView commentUserPublishTime;
    @Bind(R.id.prase)
    TextView prase;
    @Bind(R.id.comment_user_content)
    TextView commentUserContent;
    @Bind(R.id.reply_list)
    MyListView replyList;
    @Bind(R.id.sex_image) ImageView sexImage;
    @Bind(R.id.tv_lou) TextView tv_lou;
  }

  private OnCommentPraiseClickListener onCommentPraiseClickListener;

  public void setOnCommentPraiseClickListener(OnCommentPraiseClickListener onCommentPraiseClickListener){
    this.onCommentPraiseClickListener = onCommentPraiseClickListener;
  }

  /**
   * This adapter invokes only onItemClick on its three listener interfaces; onItemLongClick is
   * never called here.
   */
  public interface OnCommentPraiseClickListener{
    void onItemClick(int position);

    void onItemLongClick(int position);
  }

  private OnRelyItemClickListener onRelyItemClickListener;

  public void setOnRelyItemClickListener(OnRelyItemClickListener onRelyItemClickListener){
    this.onRelyItemClickListener = onRelyItemClickListener;
  }

  public interface OnRelyItemClickListener{
    void onItemClick(int commentPosition, int replyPosition);

    void onItemLongClick(int commentPosition);
  }

  private OnCommentImageClickListener onCommentImageClickListener;

  public void setOnCommentImageClickListener(OnCommentImageClickListener onCommentImageClickListener){
    this.onCommentImageClickListener = onCommentImageClickListener;
  }

  public interface OnCommentImageClickListener{
    void onItemClick(int commentPosition);

    void onItemLongClick(int commentPosition);
  }

  /**
   * Replaces both references and calls notifyDataSetChanged, so the ListView runs getView again
   * for the visible rows with the new data.
   */
  public void update(ArrayList<CommentAndReplysEntity> commentsList,UserEntity postUserEntity){
    this.commentsList = commentsList;
    this.postUserEntity = postUserEntity;
    notifyDataSetChanged();
  }

}

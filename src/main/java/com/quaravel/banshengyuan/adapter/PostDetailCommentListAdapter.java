/*
 * Feeds a RecyclerView with the comments on a post. Each row shows the commenter's sex icon,
 * nickname, relative publish time, round avatar, emoji-rendered text and praise count, plus a
 * nested reply list driven by PostDetailRepyListAdapter. onCreateViewHolder inflates the row,
 * records the parent's context and builds one shared circle-crop transformation. onBindViewHolder
 * depends on both, so it relies on RecyclerView creating a holder before binding it. Clicks on a
 * row, on a reply inside it, or on its praise count go to optional listeners along with the
 * comment position.
 */
package com.quaravel.banshengyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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

public class PostDetailCommentListAdapter extends BaseRecyclerViewAdapter<PostDetailCommentListAdapter.ViewHolder> {

    /**
     * The list is held by reference, not copied, and getItemCount reads its size directly, so it
     * must not be null.
     */
    ArrayList<CommentAndReplysEntity> commentsList;
    private Context context;
    private OnRelyItemClickListener onRelyItemClickListener;
    private OnItemClickListener onItemClickListener;
    private OnCommentPraiseClickListener onCommentPraiseClickListener;
    /**
     * Not used to draw the row itself; it is handed to every row's reply adapter.
     */
    private UserEntity postUserEntity;
    /**
     * Reassigned on every bind, so this field holds only the adapter of the most recently bound
     * row. Each row's list keeps its own adapter through setAdapter.
     */
    private PostDetailRepyListAdapter postDetailRepyListAdapter;

    /**
     * Taken from Glide once onCreateViewHolder has a context.
     */
    private BitmapPool bitmapPool;
    /**
     * Built once per adapter and shared by every avatar load, so all rows reuse a single
     * circle-crop transformation backed by Glide's bitmap pool.
     */
    private Transformation transformation;

    public PostDetailCommentListAdapter(ArrayList<CommentAndReplysEntity> commentsList,UserEntity postUserEntity) {

        this.commentsList = commentsList;
        this.postUserEntity = postUserEntity;
    }

    @Override
    public PostDetailCommentListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {

            ViewHolder viewHolder = new PostDetailCommentListAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.comments_list_item, parent, false));
            // Overwritten on every create; the Glide and SmileUtils calls in onBindViewHolder read
            // this value.
            context = parent.getContext();
            // The null check ensures the pool is fetched and the transformation is built only on
            // the first create.
            if (transformation == null) {
                bitmapPool = Glide.get(context).getBitmapPool();
                transformation = new CropCircleTransformation(bitmapPool);
            }
            return viewHolder;
    }

    @Override
    public void onBindViewHolder(PostDetailCommentListAdapter.ViewHolder holder, final int position) {

        // getSex must hold a decimal integer string; null or other text throws. As in the other
        // lists, 2 shows human_1 and every other value human_0.
        if(Integer.valueOf(commentsList.get(position).getCustomer().getSex())==2)
        {
            holder.sexImage.setImageResource(R.drawable.human_1);
        }else
        {
            holder.sexImage.setImageResource(R.drawable.human_0);
        }

        holder.commentUserNick.setText(commentsList.get(position).getCustomer().getNickname());
        // stamp is in seconds; append "000" to get milliseconds
        Long tim = Long.parseLong(commentsList.get(position).getAdd_time().getStamp()+"000");
        holder.commentUserPublishTime.setText(TimeUtil.getDescriptionTimeFromTimestamp(tim));
        // The avatar URL is built from head_picture through HttpUrlUtils. If loading fails,
        // iv_sample is shown instead, and the image is cropped to a circle by the shared
        // transformation.
        Glide.with(context).load(HttpUrlUtils.getUrl(commentsList.get(position).getCustomer().getHead_picture())).error(R.drawable.iv_sample).bitmapTransform(transformation).into(holder.commentUserHeader);
        holder.commentUserContent.setText(SmileUtils.getSmiledText(context,commentsList.get(position).getData()));
        // A fresh reply adapter is made for every bind and receives this comment's replies, its
        // commenter and the post author. The reply adapter uses the last two to name who replied
        // to whom.
        postDetailRepyListAdapter = new PostDetailRepyListAdapter(commentsList.get(position).getReplys(),commentsList.get(position).getCustomer(),postUserEntity,context);
        holder.replyList.setAdapter(postDetailRepyListAdapter);
        holder.prase.setText(commentsList.get(position).getPraise());
        // The listener receives the position this row had when it was bound, which was captured as
        // the final parameter.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null)
                {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        // A reply click reports two values: the comment's position and the reply's index inside
        // that comment's reply list.
        holder.replyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int replyPosition, long id) {
                if (onRelyItemClickListener!=null)
                {
                    onRelyItemClickListener.onItemClick(position,replyPosition);

                }
            }
        });
        holder.prase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommentPraiseClickListener!=null)
                {
                    onCommentPraiseClickListener.onItemClick(position);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return commentsList.size();
    }

    /**
     * Replaces both references rather than merging, and notifyDataSetChanged makes every visible
     * row rebind with the new data.
     */
    public void update(ArrayList<CommentAndReplysEntity> commentsList,UserEntity postUserEntity) {
        this.commentsList = commentsList;
        this.postUserEntity = postUserEntity;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnRelyItemClickListener(OnRelyItemClickListener onRelyItemClickListener) {
        this.onRelyItemClickListener = onRelyItemClickListener;
    }

    public void setOnCommentPraiseClickListener(OnCommentPraiseClickListener onCommentPraiseClickListener) {
        this.onCommentPraiseClickListener = onCommentPraiseClickListener;
    }

    /**
     * The fields are filled through the generated ViewBinder when ButterKnife.bind runs in the
     * constructor, so they must stay non-private.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.comment_user_header)
        ImageView commentUserHeader;
        @Bind(R.id.comment_user_nick)
        TextView commentUserNick;
        @Bind(R.id.comment_user_publish_time)
        TextView commentUserPublishTime;
        @Bind(R.id.comment_user_content)
        TextView commentUserContent;
        @Bind(R.id.prase)
        TextView prase;
        @Bind(R.id.reply_list)
        MyListView replyList;

        @Bind(R.id.sex_image)
        ImageView sexImage;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * This adapter calls only onItemClick; onItemLongClick is never invoked from here.
     */
    public interface OnItemClickListener {

        void onItemClick(int position);

        void onItemLongClick(int position);
    }

    public interface OnCommentPraiseClickListener {

        void onItemClick(int position);

        void onItemLongClick(int position);
    }

    /**
     * positionP is the comment's adapter position, and positionc is the reply's index within that
     * comment's replies.
     */
    public interface OnRelyItemClickListener  {

        void onItemClick(int positionP,int positionc);

        void onItemLongClick(int positionP);
    }


}

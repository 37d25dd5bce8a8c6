/*
 * Feeds a list of dynamic posts into the rows of a load-more RecyclerView list. update swaps the
 * backing list and redraws everything. onCreateContentItemViewHolder inflates item_trend, and the
 * ViewHolder binds its views through ButterKnife. onBindContentItemView fills one row from the
 * post at that position: the author's name and avatar, a relative time, the praise and comment
 * counts, two text lines, and an image strip of up to three pictures. Every row uses one view
 * type, and the row count is the list size.
 */
package com.quaravel.banshengyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quaravel.banshengyuan.R;
import com.quaravel.banshengyuan.entitys.ImagesEntity;
import com.quaravel.banshengyuan.entitys.MyDynamicEntity;
import com.quaravel.banshengyuan.util.HttpUrlUtils;
import com.quaravel.banshengyuan.util.SmileUtils;
import com.quaravel.banshengyuan.util.TimeUtil;
import com.quaravel.banshengyuan.widget.RecyclerViewLoadMoreAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TrendAdapter extends RecyclerViewLoadMoreAdapter<TrendAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so changes made to the caller's list appear only after update
     * or another notify call.
     */
    private List<MyDynamicEntity> mDatas;
    private Context mContext;

    public TrendAdapter(Context context, List<MyDynamicEntity> datats) {

        mContext = context;
        mDatas = datats;
    }

    /**
     * Replaces the list reference and redraws every row; passing null makes the next count or bind
     * throw.
     */
    public void update(List<MyDynamicEntity> datats) {
        mDatas = datats;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trend, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindContentItemView(ViewHolder holder, int position) {
        // The position is an index into mDatas, so it must lie within getContentItemCount. The
        // post's customer must be non-null, since it is read twice below.
        MyDynamicEntity myDynamicEntity = mDatas.get(position);
        holder.tvName.setText(myDynamicEntity.getCustomer().getNickname());
        // The avatar falls back to iv_sample when the load fails.
        Glide.with(holder.itemView.getContext())
                .load(HttpUrlUtils.getUrl(myDynamicEntity.getCustomer().getHead_picture())).fitCenter()
                .error(R.drawable.iv_sample).into(holder.imgHead);
        // the stamp is in seconds; append "000" to get milliseconds
        Long tim = Long.parseLong(myDynamicEntity.getAdd_time().getStamp() + "000");
        // For example, a stamp of 1500000000 becomes the string 1500000000000, read as that many
        // milliseconds. A stamp that parseLong cannot read throws NumberFormatException.
        holder.tvTime.setText(TimeUtil.getDescriptionTimeFromTimestamp(tim));
        String praise = myDynamicEntity.getPraise();
        holder.tvThumb.setText(praise);
        holder.tvSms.setText(myDynamicEntity.getComment_total());

        holder.tvContentLine2.setText(SmileUtils.getSmiledText(holder.itemView.getContext(), myDynamicEntity.getTitle()));
        holder.tvContentLine3.setText(SmileUtils.getSmiledText(holder.itemView.getContext(), myDynamicEntity.getData()));

        // Only the first three images are shown. With more than three, the extras are dropped.
        // A post without an images list counts as one with no images, so a recycled holder hides
        // its strip.
        ArrayList<ImagesEntity> images = myDynamicEntity.getImages() != null ? myDynamicEntity.getImages() : new ArrayList<ImagesEntity>();
        if (images != null) {
            // With three or more images, show the strip and all three slots. Each slot is set to
            // VISIBLE again because a recycled holder may have hidden some of them.
            if (images.size() >= 3) {
                holder.llyGroup.setVisibility(View.VISIBLE);
                holder.img1.setVisibility(View.VISIBLE);
                holder.img2.setVisibility(View.VISIBLE);
                holder.img3.setVisibility(View.VISIBLE);
                Glide.with(holder.itemView.getContext()).load(HttpUrlUtils.getUrl(images.get(0).getImage()))
                        .centerCrop().into(holder.img1);
                Glide.with(holder.itemView.getContext()).load(HttpUrlUtils.getUrl(images.get(1).getImage()))
                        .centerCrop().into(holder.img2);
                Glide.with(holder.itemView.getContext()).load(HttpUrlUtils.getUrl(images.get(2).getImage()))
                        .centerCrop().into(holder.img3);
            } else if (images.size() == 2) {
                holder.llyGroup.setVisibility(View.VISIBLE);
                holder.img1.setVisibility(View.VISIBLE);
                holder.img2.setVisibility(View.VISIBLE);
                Glide.with(holder.itemView.getContext()).load(HttpUrlUtils.getUrl(images.get(0).getImage()))
                        .centerCrop().into(holder.img1);
                Glide.with(holder.itemView.getContext()).load(HttpUrlUtils.getUrl(images.get(1).getImage()))
                        .centerCrop().into(holder.img2);
                // INVISIBLE rather than GONE keeps the empty third slot's space in the strip.
                holder.img3.setVisibility(View.INVISIBLE);
            } else if (images.size() == 1) {
                holder.llyGroup.setVisibility(View.VISIBLE);
                holder.img1.setVisibility(View.VISIBLE);
                Glide.with(holder.itemView.getContext()).load(HttpUrlUtils.getUrl(images.get(0).getImage()))
                        .centerCrop().into(holder.img1);
                holder.img2.setVisibility(View.INVISIBLE);
                holder.img3.setVisibility(View.INVISIBLE);
            } else if (images.size() == 0) {
                // With no images the whole strip is removed. The slot visibilities are left as
                // they were, and they are set again whenever the holder is rebound to a post with
                // pictures.
                holder.llyGroup.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getContentItemCount() {
        // Counts posts only, so mDatas must not be null here.
        return mDatas.size();
    }

    @Override
    public int getContentItemType(int position) {
        // Every post row has the same type, so any holder can be recycled for any post.
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.img_head)
        CircleImageView imgHead;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_thumb)
        TextView tvThumb;
        @Bind(R.id.tv_sms)
        TextView tvSms;
        @Bind(R.id.tv_content_line_2)
        TextView tvContentLine2;
        @Bind(R.id.tv_content_line_3)
        TextView tvContentLine3;
        @Bind(R.id.img_1)
        ImageView img1;
        @Bind(R.id.img_2)
        ImageView img2;
        @Bind(R.id.img_3)
        ImageView img3;
        @Bind(R.id.lly_group)
        LinearLayout llyGroup;

        public ViewHolder(View itemView) {

            super(itemView);
            // Fills the @Bind fields from itemView once, when the holder is created, so binding a
            // row only reuses them.
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows a post's images in a RecyclerView, with one item per image. Each item layout contains
 * three image groups, and the total number of images chooses which group is visible. Glide loads
 * the image URL, built by HttpUrlUtils, into the chosen group's ImageView with a center crop, and
 * shows iv_sample if loading fails. Item clicks go to the listener with the item's position.
 * update swaps in a new list and redraws every item.
 */
package com.quaravel.banshengyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quaravel.banshengyuan.R;
import com.quaravel.banshengyuan.entitys.PostDetailImageEntity;
import com.quaravel.banshengyuan.util.HttpUrlUtils;

import java.util.ArrayList;

public class PostDetailImageListAdapter extends BaseRecyclerViewAdapter<PostDetailImageListAdapter.ViewHolder> {


    /**
     * Set in onCreateViewHolder and read by Glide in onBindViewHolder.
     */
    private Context context;
    private ArrayList<PostDetailImageEntity>  list;
    private PostDetailImageListAdapter.OnItemClickListener onItemClickListener;

    public PostDetailImageListAdapter(ArrayList<PostDetailImageEntity>  list) {

        this.list = list;
    }

    @Override
    public PostDetailImageListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                   int viewType) {

        PostDetailImageListAdapter.ViewHolder viewHolder = new PostDetailImageListAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.image_list_item, parent, false));
        context = parent.getContext();
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PostDetailImageListAdapter.ViewHolder holder, final int position) {



        // Which layout group is shown depends on the number of images
        if (list.size() >= 3) {
            holder.llyGroup.setVisibility(View.VISIBLE);
            holder.sui_lly_group.setVisibility(View.GONE);
            holder.tuGroup.setVisibility(View.GONE);

            Glide.with(context).load(HttpUrlUtils.getUrl(list.get(position).getImage())).error(R.drawable.iv_sample).centerCrop().into(holder.userPublishImage);

        } else if (list.size() == 2) {
            holder.llyGroup.setVisibility(View.GONE);
            holder.sui_lly_group.setVisibility(View.GONE);
            holder.tuGroup.setVisibility(View.VISIBLE);

            Glide.with(context).load(HttpUrlUtils.getUrl(list.get(position).getImage())).error(R.drawable.iv_sample).centerCrop().into(holder.tuo_img_1);

        } else if (list.size() == 1) {
            holder.llyGroup.setVisibility(View.GONE);
            holder.sui_lly_group.setVisibility(View.VISIBLE);
            holder.tuGroup.setVisibility(View.GONE);

            Glide.with(context).load(HttpUrlUtils.getUrl(list.get(position).getImage())).error(R.drawable.iv_sample).centerCrop().into(holder.sui_img_1);

        } else if (list.size() == 0) {
            holder.llyGroup.setVisibility(View.GONE);
            holder.sui_lly_group.setVisibility(View.GONE);
            holder.tuGroup.setVisibility(View.GONE);
        }


        // A listener must be set before any item is clicked, because onClick calls it without a
        // check. The position passed is the one the item had when it was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);

            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the list reference and rebinds all items, which also recomputes the group choice
     * for the new image count.
     */
    public void update(ArrayList<PostDetailImageEntity>  list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(PostDetailImageListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.img1)
        ImageView userPublishImage;
        @Bind(R.id.lly_group)
        LinearLayout llyGroup;
        @Bind(R.id.tuo_lly_group)
        LinearLayout tuGroup;
        @Bind(R.id.sui_lly_group)
        LinearLayout sui_lly_group;
        @Bind(R.id.tuo_img_1)
        ImageView tuo_img_1;
        @Bind(R.id.sui_img_1)
        ImageView sui_img_1;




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
}

/*
 * Adapter for a user's pictures. Each row loads its picture URL with Glide and shows a check mark,
 * whose image depends on the item's checked flag and on the adapter-wide edit flag. In edit mode a
 * tap is passed to the BaseRecyclerViewAdapter listener with the position. Outside edit mode all
 * picture values are collected and BigImageBrowserActivity opens at the tapped position. setEdit
 * and update change state that onBindViewHolder reads, so the rows on screen change only after the
 * adapter is notified.
 */
package com.quaravel.banshengyuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quaravel.banshengyuan.R;
import com.quaravel.banshengyuan.entitys.UserPictureEntity;
import com.quaravel.banshengyuan.util.AnimationUtil;
import com.quaravel.banshengyuan.util.HttpUrlUtils;
import com.quaravel.banshengyuan.widget.BigImageBrowserActivity;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends BaseRecyclerViewAdapter<PhotoAdapter.ViewHolder> {

    private Context mContext;
    private List<UserPictureEntity> mDatas;
    private boolean isEdit = false;   //true的时候可编辑，false的时候不可编辑

    public PhotoAdapter(Context context, List<UserPictureEntity> datats) {
        mContext = context;
        mDatas = new ArrayList<>();
        mDatas = datats;
    }

    /**
     * Takes the caller's list by reference and turns null into an empty list. It does not notify
     * the RecyclerView, so the caller must trigger the redraw.
     */
    public void update(List<UserPictureEntity> datats) {
        mDatas = datats;
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public boolean getEdit() {
        return isEdit;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_imageview, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // position comes from this bind; the click handler below captures this same value.
        final UserPictureEntity item = mDatas.get(position);
        Glide.with(holder.itemView.getContext()).load(HttpUrlUtils.getUrl(item.getPicture()))
                .centerCrop()
                .into(holder.imgPhoto);
        // Hidden first because holders are reused; otherwise a recycled row that once showed a
        // check would keep showing it.
        holder.imgCheck.setVisibility(View.GONE);
        //该项是否被选中
        if (item.isOkCheck()) {
            holder.imgCheck.setVisibility(View.VISIBLE);
            Glide.with(holder.itemView.getContext()).load(R.drawable.cyclechenk_1).into(holder.imgCheck);
        } else if (isEdit) {//是编辑模式
            holder.imgCheck.setVisibility(View.VISIBLE);
            Glide.with(holder.itemView.getContext()).load(R.drawable.cyclechenk_0).into(holder.imgCheck);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEdit is read at click time, not at bind time, so setEdit changes what a tap
                // does without a rebind. In edit mode itemClickListener must already be set.
                if (isEdit) { //编辑的状态
                    itemClickListener.onItemClick(v, position);
                } else {//不是编辑状态,启动一个图片的全屏浏览的界面
                    // Builds the browser's list from mDatas at click time, using the raw
                    // getPicture() values without HttpUrlUtils.getUrl.
                    ArrayList<String> imgs = new ArrayList<>();
                    for (UserPictureEntity u : mDatas) {
                        imgs.add(u.getPicture());
                    }
                    // An empty mDatas opens nothing; otherwise "position" tells the browser which
                    // of the "photos" to show first.
                    if (imgs.size() > 0) {
                        Intent in = new Intent(holder.itemView.getContext(), BigImageBrowserActivity.class);
                        in.putStringArrayListExtra("photos", imgs);
                        in.putExtra("position", position);
                        holder.itemView.getContext().startActivity(in);
                        AnimationUtil.activityZoomAnimation(holder.itemView.getContext());
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.img_photo)
        ImageView imgPhoto;
        @Bind(R.id.img_check)
        ImageView imgCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

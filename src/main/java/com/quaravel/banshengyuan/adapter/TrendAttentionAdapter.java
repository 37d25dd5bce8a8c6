/*
 * Shows a list of followed users, each row with a circle-cropped avatar, a name and the user's
 * marriage view text, and reports taps on a row to a listener by position. The constructor builds
 * one circle-crop transformation from Glide's bitmap pool, and every row's avatar load reuses it.
 * update swaps the list and redraws. onBindViewHolder fills a row and attaches a click handler
 * that calls the listener set through setOnItemClickListener.
 */
package com.quaravel.banshengyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.quaravel.banshengyuan.R;
import com.quaravel.banshengyuan.entitys.MyConcernsEntity;
import com.quaravel.banshengyuan.util.HttpUrlUtils;
import com.quaravel.banshengyuan.util.SmileUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class TrendAttentionAdapter extends BaseRecyclerViewAdapter<TrendAttentionAdapter.ViewHolder> {

    private BitmapPool bitmapPool;
    /**
     * Built once from the shared bitmap pool and reused for every avatar instead of being created
     * on each bind.
     */
    private Transformation transformation;
    private List<MyConcernsEntity> mDatas;
    private Context mContext;

    public interface OnItemClickListener {
        public void onItemLongClick(int position);

        public void onItemClick(int position);
    }

    /**
     * Stays null until setOnItemClickListener is called, so a row tap before then throws
     * NullPointerException in onClick.
     */
    private TrendAttentionAdapter.OnItemClickListener onItemClickListener;

    public TrendAttentionAdapter(Context context, List<MyConcernsEntity> datats) {
        mContext = context;
        mDatas = datats;
        bitmapPool = Glide.get(context).getBitmapPool();
        transformation = new CropCircleTransformation(bitmapPool);
    }

    public void update(List<MyConcernsEntity> datats) {
        mDatas = datats;
        notifyDataSetChanged();
    }


    @Override
    public TrendAttentionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trend_attention, parent, false);
        return new TrendAttentionAdapter.ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(TrendAttentionAdapter.ViewHolder holder, final int position) {
        MyConcernsEntity myConcernsEntity = mDatas.get(position);
        Glide.with(mContext).load(HttpUrlUtils.getUrl(myConcernsEntity.getHead_picture()))
                .error(R.drawable.iv_sample)
                .bitmapTransform(transformation).
                into(holder.imgHead);
        // A null or empty nickname falls back to the phone number as the displayed name.
        if (TextUtils.isEmpty(myConcernsEntity.getNickname())) {
            holder.tvNickname.setText(myConcernsEntity.getPhone_number());
        } else {
            holder.tvNickname.setText(myConcernsEntity.getNickname());
        }
        // The marriage view must not be null, since length is called on it. An empty one shows the
        // no_feelings string instead.
        if (myConcernsEntity.getMarriage_view().length() > 0) {
            // TextUtils.concat keeps the emoticon spans of the smiley-formatted text.
            holder.tvContent.setText(TextUtils.concat("婚姻看法：", SmileUtils.getSmiledText(mContext, myConcernsEntity.getMarriage_view())));
        } else {
            holder.tvContent.setText(R.string.no_feelings);
        }
        // A new listener is set on each bind, replacing the one from the holder's previous row.
        // position is the value captured at bind time, so it goes stale if items move without a
        // rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.img_head)
        ImageView imgHead;
        @Bind(R.id.tv_nickname)
        TextView tvNickname;
        @Bind(R.id.tv_content)
        TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

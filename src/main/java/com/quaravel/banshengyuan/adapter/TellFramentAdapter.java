/*
 * Shows a list of HomeEntity posts as feed rows. Each row has the author's nickname, sex icon and
 * avatar, a relative post time, a marriage label, praise, comment and browse counts, the content,
 * the title and up to three images. Rows are reused through a ViewHolder whose fields ButterKnife
 * fills once per inflated view. Whether a post is pinned decides which of two text views shows its
 * title, and the number of images picks which of three image groups is visible. Each branch sets
 * the visibility of every view it shares with the other branches, so reused rows never keep a
 * stale layout.
 */
package com.quaravel.banshengyuan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quaravel.banshengyuan.R;
import com.quaravel.banshengyuan.entitys.HomeEntity;
import com.quaravel.banshengyuan.entitys.ImagesEntity;
import com.quaravel.banshengyuan.entitys.UserEntity;
import com.quaravel.banshengyuan.util.HttpUrlUtils;
import com.quaravel.banshengyuan.util.SmileUtils;
import com.quaravel.banshengyuan.util.TimeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the caller's list itself, so changes to it appear only after notifyDataSetChanged.
 */
public class TellFramentAdapter extends BaseAdapter {
    private List<HomeEntity> list;
    private Context context;

    public TellFramentAdapter(List<HomeEntity> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids shift when posts are inserted or removed.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_main_page_content, parent, false);
            // ButterKnife.bind fills the @Bind fields of holder from the new row. The holder is
            // then kept as the tag so that reused rows skip the lookups.
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final HomeEntity homeEntity = list.get(position);
        // getCustomer() has to return non-null, since it is dereferenced here and below without a
        // check.
        String nickname = homeEntity.getCustomer().getNickname();
        if (TextUtils.isEmpty(nickname)) {
            holder.tvName.setText("还没填写昵称哦！");
        } else {
            holder.tvName.setText(nickname);
        }
        UserEntity customer = homeEntity.getCustomer();
        String sex = customer.getSex();
        // Sex "2" selects human_1; anything else, null included, selects human_0.
        holder.imgHuman.setImageResource("2".equals(sex) ? R.drawable.human_1 : R.drawable.human_0);
        Glide.with(context).load(HttpUrlUtils.getUrl(customer.getHead_picture()))
                .error(R.drawable.iv_sample)
                .centerCrop()
                .into(holder.imgHead);
        // The stamp is in seconds and becomes milliseconds by appending "000" before parsing, so a
        // stamp of 123 becomes 123000, and that millisecond value goes to
        // TimeUtil.getDescriptionTimeFromTimestamp.
        Long tim = Long.parseLong(homeEntity.getAdd_time().getStamp() + "000");
        holder.tvTime.setText(TimeUtil.getDescriptionTimeFromTimestamp(tim));
        String marriage_status = customer.getMarriage_status();
        // The codes "0", "1" and "2" map to three marriage labels; anything else, null included,
        // maps to the fourth.
        String state;
        if ("0".equals(marriage_status)) {
            state = "未婚";
        } else if ("1".equals(marriage_status)) {
            state = "离异";
        } else if ("2".equals(marriage_status)) {
            state = "丧偶";
        } else {
            state = "保密";
        }
        holder.tvMarry.setText(state);
        String praise = homeEntity.getPraise();
        Integer.parseInt(praise);
        // 点赞
        holder.tvThumb.setText(praise);
        holder.tvSms.setText(homeEntity.getComment_total());

        // Both the content and the title pass through SmileUtils.getSmiledText before display.
        holder.tvContentLine3.setText(SmileUtils.getSmiledText(context, homeEntity.getData()));
        holder.browse_count.setText(homeEntity.getBrowse_count());

        // is_top has to be non-null, since equals is called on it. A pinned post ("1") shows the
        // pin icon and puts its title in tv_content_line_9. Any other value hides both and shows
        // the title in tvContentLine2.
        if (homeEntity.getIs_top().equals("1")) {
            holder.tv_is_top.setVisibility(View.VISIBLE);
            holder.tv_content_line_9.setText(SmileUtils.getSmiledText(context, homeEntity.getTitle()));
            holder.tv_content_line_9.setVisibility(View.VISIBLE);
            holder.tvContentLine2.setVisibility(View.GONE);
        } else {
            holder.tv_is_top.setVisibility(View.GONE);
            holder.tv_content_line_9.setVisibility(View.GONE);
            holder.tvContentLine2.setVisibility(View.VISIBLE);
            holder.tvContentLine2.setText(SmileUtils.getSmiledText(context, homeEntity.getTitle()));
        }

        // A post without an images list counts as one with no images, so a recycled row hides
        // its groups.
        ArrayList<ImagesEntity> images = homeEntity.getImages() != null ? homeEntity.getImages() : new ArrayList<ImagesEntity>();
        if (images != null) {
            // Three or more images show the three-image group with the first three images, so a
            // post with 5 images shows images 0, 1 and 2 and no others.
            if (images.size() >= 3) {
                holder.llyGroup.setVisibility(View.VISIBLE);
                holder.sui_lly_group.setVisibility(View.GONE);
                holder.tuGroup.setVisibility(View.GONE);
                Glide.with(context).load(HttpUrlUtils.getUrl(images.get(0).getImage()))
                        .error(R.drawable.iv_sample)
                        .centerCrop()
                        .into(holder.img1);
                Glide.with(context).load(HttpUrlUtils.getUrl(images.get(1).getImage()))
                        .error(R.drawable.iv_sample)
                        .centerCrop()
                        .into(holder.img2);
                Glide.with(context).load(HttpUrlUtils.getUrl(images.get(2).getImage()))
                        .error(R.drawable.iv_sample)
                        .centerCrop()
                        .into(holder.img3);
            } else if (images.size() == 2) {
                // Exactly two images fill the two-image group and hide the other groups.
                holder.llyGroup.setVisibility(View.GONE);
                holder.sui_lly_group.setVisibility(View.GONE);
                holder.tuGroup.setVisibility(View.VISIBLE);
                Glide.with(context).load(HttpUrlUtils.getUrl(images.get(0).getImage()))
                        .error(R.drawable.iv_sample)
                        .centerCrop()
                        .into(holder.tuo_img_1);
                Glide.with(context).load(HttpUrlUtils.getUrl(images.get(1).getImage()))
                        .error(R.drawable.iv_sample)
                        .centerCrop()
                        .into(holder.tuo_img_2);

            } else if (images.size() == 1) {
                // A single image uses the single-image group.
                holder.llyGroup.setVisibility(View.GONE);
                holder.sui_lly_group.setVisibility(View.VISIBLE);
                holder.tuGroup.setVisibility(View.GONE);
                Glide.with(context).load(HttpUrlUtils.getUrl(images.get(0).getImage()))
                        .error(R.drawable.iv_sample)
                        .centerCrop()
                        .into(holder.sui_img_1);
            } else if (images.size() == 0) {
                // No images, which includes a post whose list was null, hides all three groups.
                holder.llyGroup.setVisibility(View.GONE);
                holder.sui_lly_group.setVisibility(View.GONE);
                holder.tuGroup.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.img_head)
        CircleImageView imgHead;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.img_human)
        ImageView imgHuman;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_marry)
        TextView tvMarry;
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
        @Bind(R.id.tuo_lly_group)
        LinearLayout tuGroup;
        @Bind(R.id.tuo_img_1)
        ImageView tuo_img_1;
        @Bind(R.id.tuo_img_2)
        ImageView tuo_img_2;

        @Bind(R.id.sui_lly_group)
        LinearLayout sui_lly_group;
        @Bind(R.id.sui_img_1)
        ImageView sui_img_1;

        @Bind(R.id.browse_count)
        TextView browse_count;
        @Bind(R.id.tv_is_top)
        ImageView tv_is_top;
        @Bind(R.id.tv_content_line_9)
        TextView tv_content_line_9;
    }
}

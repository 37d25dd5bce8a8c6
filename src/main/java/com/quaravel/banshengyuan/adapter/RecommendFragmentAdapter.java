/*
 * Fills each row of a recommended-user list with an avatar, nickname, sex icon, age, height,
 * place, a job or marriage label, a marriage view and two buttons, reusing row views through a
 * ViewHolder kept in each view's tag. Numeric codes from RecommendUserEntity become labels in one
 * of two ways: fixed branches, or setOne, which indexes the lists of a PersonDatas. The chat
 * button saves the other user through DataBaseUtils and opens ChatActivity. The follow button
 * calls IHomePresenter.concern, whose callbacks drive the adapter's one LoadingDialog and, on
 * success, switch both the entity and the button to the followed state.
 */
package com.quaravel.banshengyuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaravel.banshengyuan.R;
import com.quaravel.banshengyuan.activity.ChatActivity;
import com.quaravel.banshengyuan.entitys.RecommendUserEntity;
import com.quaravel.banshengyuan.entitys.SuccessEntity;
import com.quaravel.banshengyuan.entitys.UserEntity;
import com.quaravel.banshengyuan.http.GlideRoundTransform;
import com.quaravel.banshengyuan.mvp.iview.IBaseView;
import com.quaravel.banshengyuan.mvp.presenter.IHomePresenter;
import com.quaravel.banshengyuan.mvp.presenterimpl.HomePresenterImpl;
import com.quaravel.banshengyuan.sys.App;
import com.quaravel.banshengyuan.util.AnimationUtil;
import com.quaravel.banshengyuan.util.DataBaseUtils;
import com.quaravel.banshengyuan.util.HttpUrlUtils;
import com.quaravel.banshengyuan.util.PersonDatas;
import com.quaravel.banshengyuan.util.SmileUtils;
import com.quaravel.banshengyuan.util.SnackbarUtil;
import com.quaravel.banshengyuan.widget.LoadingDialog;

import java.util.List;

/**
 * Keeps the caller's list itself rather than a copy, so changes to that list appear only after
 * notifyDataSetChanged.
 */
public class RecommendFragmentAdapter extends BaseAdapter{
    private List<RecommendUserEntity> list;
    private Context context;
    private IHomePresenter iHomePresenter = null;
    private LoadingDialog loadingDialog = null;

    /**
     * One presenter and one LoadingDialog are made per adapter and shared by every row, so follow
     * requests from different rows show and dismiss the same dialog.
     */
    public RecommendFragmentAdapter(List<RecommendUserEntity> list, Context context) {
        this.list = list;
        this.context = context;
        iHomePresenter = new HomePresenterImpl();
        loadingDialog = new LoadingDialog(context);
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
        // The row position doubles as the id, so ids shift when items are inserted or removed.
        return i;
    }

    /**
     * The holder is a field that is reassigned on every getView call, so a click listener must
     * copy what it needs from the row into a local first, as btnLove does below.
     */
    ViewHolder holder = null;
    @Override
    public View getView(int i, View convertView, final ViewGroup parent) {
        // A null convertView means there is no row to reuse. The layout is inflated, its views are
        // looked up once and the holder is stored as the tag. A reused row returns that tag
        // instead.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message_recommend_common, parent, false);

            holder.img_head = (ImageView) convertView.findViewById(R.id.img_head);
            holder.tv_nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
            holder.img_human = (ImageView) convertView.findViewById(R.id.img_human);
            holder.tv_age = (TextView) convertView.findViewById(R.id.tv_age);
            holder.tv_height = (TextView) convertView.findViewById(R.id.tv_height);
            holder.tv_place = (TextView) convertView.findViewById(R.id.tv_place);
            holder.tv_job = (TextView) convertView.findViewById(R.id.tv_job);
            holder.tv_feelings = (TextView) convertView.findViewById(R.id.tv_feelings);
            holder.btn_vector = (Button) convertView.findViewById(R.id.btn_vector);
            holder.btn_love = (Button) convertView.findViewById(R.id.btn_love);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every setter below runs on each call, because a reused row still shows the previous
        // user's values until they are overwritten.
        final RecommendUserEntity recommendUserEntity = list.get(i);

        // The head picture path is resolved through HttpUrlUtils.getUrl. A failed load shows
        // iv_sample, and the image is center-cropped and then passed through GlideRoundTransform.
        Glide.with(context).load(HttpUrlUtils.getUrl(recommendUserEntity.getHead_picture()))
                .error(R.drawable.iv_sample)
                .centerCrop()
                .transform(new GlideRoundTransform(context, 2))
                .into(holder.img_head);

        String nickname = recommendUserEntity.getNickname();
        if (TextUtils.isEmpty(nickname)) {
            holder.tv_nickname.setText("还没填写昵称");
        } else {
            holder.tv_nickname.setText(recommendUserEntity.getNickname());
        }
        // 婚姻情况
        String marriage_status = recommendUserEntity.getMarriage_status();
        // The codes "0", "1" and "2" choose three marriage labels. Any other value, null included,
        // gets the fourth, because the constant-first equals calls accept null.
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
        // 显示性别
        String sex = recommendUserEntity.getSex();
        // Only sex "2" gets human_1; every other value, null included, gets human_0.
        holder.img_human.setImageResource("2".equals(sex) ? R.drawable.human_1 : R.drawable.human_0);
        PersonDatas personDatas = new PersonDatas();
        holder.tv_place.setText(recommendUserEntity.getWork_address());
        // setOne writes the PersonDatas entry at the entity's numeric index, so an age of "3"
        // shows getAgeList().get(3). An empty or out-of-range index leaves whatever text the view
        // already had.
        setOne(recommendUserEntity.getAge(),personDatas.getAgeList(),holder.tv_age);
        setOne(recommendUserEntity.getStature(),personDatas.getHeightList(),holder.tv_height);
        // The marriage label stands in tv_job until a job index replaces it.
        holder.tv_job.setText(state);
        setOne(recommendUserEntity.getWork(),personDatas.getJobList(),holder.tv_job);

        // A null or empty marriage view falls back to no_feelings.
        if (!TextUtils.isEmpty(recommendUserEntity.getMarriage_view())) {
            // The marriage view goes through SmileUtils.getSmiledText and is joined after a fixed
            // prefix by TextUtils.concat, which keeps the spans of the smiled text.
            holder.tv_feelings.setText(TextUtils.concat("婚姻看法：", SmileUtils.getSmiledText(context, recommendUserEntity.getMarriage_view())));
        } else {
            holder.tv_feelings.setText(R.string.no_feelings);
        }

        // 发起聊天
        holder.btn_vector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is judged here by App.userEntity, while the follow button below checks
                // App.TOKEN instead.
                if (App.userEntity != null) {
                    // A row whose token equals App.TOKEN is the current user, who only gets a
                    // snackbar.
                    if (App.TOKEN.equals(recommendUserEntity.getToken())) {
                        SnackbarUtil.show(parent, "不能和自己聊天!", false);
                    }else {
                        // With an empty phone number the click does nothing, because the phone
                        // number is passed to the chat as its userId.
                        if (!TextUtils.isEmpty(recommendUserEntity.getPhone_number())) {
                            UserEntity userEntity = new UserEntity();
                            userEntity.setPhone_number(recommendUserEntity.getPhone_number());
                            userEntity.setNickname(recommendUserEntity.getNickname());
                            userEntity.setHead_picture(recommendUserEntity.getHead_picture());

                            // The contact is saved before ChatActivity starts, using only the
                            // row's phone number, nickname and head picture.
                            DataBaseUtils.insertDataByPost(context, userEntity);
                            Intent intent = new Intent(context, ChatActivity.class);
                            intent.putExtra("userId", recommendUserEntity.getPhone_number());
                            intent.putExtra("token", recommendUserEntity.getToken());
                            context.startActivity(intent);
                            AnimationUtil.activityZoomAnimation(context);
                        }
                    }
                } else {
                    SnackbarUtil.show(parent, "请先登录账号!", false);
                }

            }
        });
        // 加关注
        if ("0".equals(recommendUserEntity.getConcern_status())) {
            // Status "0" shows the unfollowed text in colorPrimary and "1" shows the followed text
            // in tx_second_level_color. Any other status leaves the text and color the reused row
            // already had.
            holder.btn_love.setText("加关注");
            holder.btn_love.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else if ("1".equals(recommendUserEntity.getConcern_status())) {
            holder.btn_love.setText("已关注");
            holder.btn_love.setTextColor(context.getResources().getColor(R.color.tx_second_level_color));
        }
        // Copied into a final local because later getView calls reassign holder, and the
        // asynchronous response must update this row's button.
        final Button btnLove = holder.btn_love;
        holder.btn_love.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any status but "1" (followed), null included, may be followed.
                if (!"1".equals(recommendUserEntity.getConcern_status())) {
                    if (TextUtils.isEmpty(App.TOKEN)) {
                        SnackbarUtil.show(parent, "请先登录账号!", false);
                    } else {
                        // The callbacks show and dismiss the shared LoadingDialog. A non-null
                        // response is cast to SuccessEntity, its message is shown, and the button
                        // and the entity are marked as followed.
                        iHomePresenter.concern(App.TOKEN, recommendUserEntity.getConcern_key(), "", new IBaseView() {
                            @Override
                            public void loading() {
                                loadingDialog.show();
                            }

                            @Override
                            public void dismiss() {
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void requestError(int type, Exception ex) {
                                loadingDialog.dismiss();
                                // The type argument is used as a string resource id for the
                                // snackbar message.
                                SnackbarUtil.show(parent, context.getResources().getString(type), false);
                            }

                            @Override
                            public void response(Object obj) {
                                loadingDialog.dismiss();
                                if (obj != null) {
                                    // A non-null response has to be a SuccessEntity, or the cast
                                    // throws ClassCastException.
                                    SuccessEntity successEntity = (SuccessEntity) obj;
                                    SnackbarUtil.show(parent, successEntity.getSuccess(), false);
                                    // Setting the status on the entity, and not only on the
                                    // button, keeps the followed state when the row is bound again
                                    // and makes the guard above skip a repeat follow.
                                    recommendUserEntity.setConcern_status("1");
                                    btnLove.setText("已关注");
                                    btnLove.setTextColor(context.getResources().getColor(R.color.tx_second_level_color));
                                }
                            }
                        });
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Writes list.get(index) into textView only when index parses to a position from 0 to
     * list.size() minus 1. For example, index "5" on a three-entry list changes nothing. An empty
     * index also leaves the text unchanged, and a non-numeric one makes Integer.parseInt throw
     * NumberFormatException.
     */
    private void setOne(String index ,List<String> list,TextView textView){
        if (!TextUtils.isEmpty(index)) {
            int selectedIndex = Integer.parseInt(index);
            for (int c =0;c<list.size();c++) {
                if (selectedIndex == c) {
                    textView.setText(list.get(c));
                }
            }
        }
    }

    /**
     * Holds the row's views, found once when the row is inflated, so reused rows skip
     * findViewById.
     */
    class ViewHolder {
        ImageView img_head;
        TextView tv_nickname;
        ImageView img_human;
        TextView tv_age;
        TextView tv_height;
        TextView tv_place;
        TextView tv_job;
        // 婚姻看法
        TextView tv_feelings;
        // 发起聊天
        Button btn_vector;
        // 加关注
        Button btn_love;

    }
}

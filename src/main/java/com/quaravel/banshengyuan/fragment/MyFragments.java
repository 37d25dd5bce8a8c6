/*
 * Shows the user's own profile screen: avatar, name, city, a line of marriage views, and seven
 * menu entries that open other activities. On each onResume, initView re-reads App.TOKEN. With a
 * token, it shows the cached nickname, asks two presenters for fresh profile info and marriage
 * views, and makes the avatar open a zoomed image; without one, the avatar and name open
 * LoginActivity. The presenters answer through getInfoView and marriageViewsView, which fill the
 * bound views and store the avatar path and marriage text for later clicks. Every menu click
 * checks App.TOKEN again before it navigates.
 */
package com.quaravel.banshengyuan.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quaravel.banshengyuan.R;
import com.quaravel.banshengyuan.activity.LoginActivity;
import com.quaravel.banshengyuan.activity.PersonDataActivity;
import com.quaravel.banshengyuan.activity.PhotoActivity;
import com.quaravel.banshengyuan.activity.SettingActivity;
import com.quaravel.banshengyuan.activity.StandardFragment;
import com.quaravel.banshengyuan.activity.TrendActivity;
import com.quaravel.banshengyuan.activity.TrendAttentionFragment;
import com.quaravel.banshengyuan.activity.UserHeadPortraitAmplification;
import com.quaravel.banshengyuan.entitys.GetInfoEntity;
import com.quaravel.banshengyuan.entitys.MyMarriageViewsEntity;
import com.quaravel.banshengyuan.mvp.iview.IBaseView;
import com.quaravel.banshengyuan.mvp.presenter.IMyPresenter;
import com.quaravel.banshengyuan.mvp.presenter.IUserPresenter;
import com.quaravel.banshengyuan.mvp.presenterimpl.MyPresenterImpl;
import com.quaravel.banshengyuan.mvp.presenterimpl.UserPresenter;
import com.quaravel.banshengyuan.sys.App;
import com.quaravel.banshengyuan.util.AnimationUtil;
import com.quaravel.banshengyuan.util.HttpUrlUtils;
import com.quaravel.banshengyuan.util.SmileUtils;
import com.quaravel.banshengyuan.util.SnackbarUtil;
import com.quaravel.banshengyuan.widget.PreferencesUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragments extends BaseFragment {

    @Bind(R.id.img_head)
    CircleImageView imgHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.tv_more)
    TextView tvMore;
    private View view;
    private String token = null;
    private IUserPresenter iUserPresenter;
    private IMyPresenter iMyPresenter;
    /**
     * Avatar path from the last profile response; while it is null, tapping the avatar shows a
     * snackbar instead of the zoom screen.
     */
    private String images_url = null;
    /**
     * Plain-string copy of the marriage view text, filled by marriageViewsView and shown in the
     * opinion dialog; it stays null until a response arrives.
     */
    private String text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mys, container, false);
        // Must run after inflation so that the @Bind fields point into this view tree before
        // onResume uses them.
        ButterKnife.bind(this, view);
        iUserPresenter = new UserPresenter();
        iMyPresenter = new MyPresenterImpl();
        token = App.TOKEN;

        return view;
    }

    private void initView() {
        token = App.TOKEN;
        if (token != null && !TextUtils.isEmpty(token)) {
            // Dereferences App.userEntity without a null check, so a cached user object has to
            // exist whenever a token does.
            if (TextUtils.isEmpty(App.userEntity.getNickname())) {
                tvName.setText("无昵称");
            } else {
                tvName.setText(App.userEntity.getNickname());
            }

            // The response later overwrites the cached nickname shown above and also fills the
            // city and avatar.
            iUserPresenter.getInfo(token, "", getInfoView);
            // Undoes the clickability that setOnClickListener gave the name on an earlier
            // logged-out resume; the old login listener stays attached but no longer fires.
            tvName.setClickable(false);
            onClickMyDynamic();
        } else {
            tvName.setClickable(true);
            tvName.setText(R.string.login);
            tvCity.setText("");
            onClickImagesLogin();
        }
    }

    /**
     * 已登录时点击头像查看大图
     */
    private void onClickMyDynamic() {
        // Replaces any login listener set earlier, and reads images_url at click time, so the zoom
        // screen opens the latest avatar.
        imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(images_url)) {
                    Intent intent = new Intent(getActivity(), UserHeadPortraitAmplification.class);
                    intent.putExtra("image_url", images_url);
                    startActivity(intent);
                    AnimationUtil.activityZoomAnimation(getActivity());
                } else {
                    SnackbarUtil.show(imgHead, "还没上传头像哦！", false);
                }
            }
        });
    }

    /**
     * 点击头像登录
     */
    private void onClickImagesLogin() {
        // 登录
        imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra("isMakeActivity", false);
                startActivity(intent);
                AnimationUtil.activityZoomAnimation(getActivity());
            }
        });
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra("isMakeActivity", false);
                startActivity(intent);
                AnimationUtil.activityZoomAnimation(getActivity());
            }
        });
    }

    /**
     * Profile callback; the presenter is handed this object in initView.
     */
    private IBaseView getInfoView = new IBaseView() {

        @Override
        public void loading() {
        }

        @Override
        public void dismiss() {

        }

        @Override
        public void requestError(int msgResId, Exception e) {
            // tvCity is null after onDestroyView, so errors that arrive late are dropped instead
            // of anchoring a snackbar on a missing view.
            if (tvCity != null) {
                SnackbarUtil.show(tvCity, getResources().getString(msgResId), false);
            }
        }

        @Override
        public void response(Object data) {
            if (data != null) {
                // Assumes getInfo delivers a GetInfoEntity; any other type would fail this cast.
                GetInfoEntity getInfoEntity = (GetInfoEntity) data;
                // tvCity is null once onDestroyView has unbound the views.
                if (getInfoEntity != null && tvCity != null) {
                    if (TextUtils.isEmpty(getInfoEntity.getWork_address())) {
                        tvCity.setText("所在地");
                    } else {
                        tvCity.setText(getInfoEntity.getWork_address());
                    }
                    if (TextUtils.isEmpty(getInfoEntity.getNickname())) {
                        // Falls back to the phone number when the server nickname is empty.
                        tvName.setText(getInfoEntity.getPhone_number());
                    } else {
                        tvName.setText(getInfoEntity.getNickname());
                    }
                    // Loads the avatar through HttpUrlUtils.getUrl and shows R.drawable.iv_sample
                    // if the load fails.
                    Glide.with(getActivity())
                            .load(HttpUrlUtils.getUrl(getInfoEntity.getHead_picture()))
                            .error(R.drawable.iv_sample)
                            .centerCrop()
                            .into(imgHead);
                    // Copies the new head picture into the cached user, then saves that whole
                    // object as JSON under the "user" preference key.
                    App.userEntity.setHead_picture(getInfoEntity.getHead_picture());
                    Gson gson = new Gson();
                    String usr = gson.toJson(App.userEntity);
                    PreferencesUtils.putString(getActivity(), "user", usr);
                    images_url = getInfoEntity.getHead_picture();
                }
            }
        }
    };

    @OnClick({R.id.ll_wo, R.id.ll_xiangce, R.id.ll_dongtai, R.id.ll_shezhi, R.id.ll_xiugai, R.id.on_click_hun, R.id.ll_zeo})
    public void onClick(View view) {
        // The ids here are the seven views the binder wires to this method; ll_xiangce and
        // ll_dongtai leave the token check to their helpers.
        switch (view.getId()) {
            case R.id.on_click_hun:
                if (!TextUtils.isEmpty(App.TOKEN)) {
                    // Opens the dialog only when logged in; it shows the last marriage text held
                    // in the text field.
                    showDialog();
                } else {
                    SnackbarUtil.show(imgHead, "登录账号！", false);
                }

                break;
            case R.id.ll_xiangce:
                getPhotoActivity();
                break;
            case R.id.ll_dongtai:
                getTrendActivity();
                break;
            case R.id.ll_shezhi:
                if (!TextUtils.isEmpty(App.TOKEN)) {
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                } else {
                    SnackbarUtil.show(imgHead, "登录账号！", false);
                }
                break;
            case R.id.ll_xiugai:
                if (!TextUtils.isEmpty(App.TOKEN)) {
                    Intent intent = new Intent(getActivity(), PersonDataActivity.class);
                    startActivity(intent);
                    AnimationUtil.activityZoomAnimation(getActivity());
                } else {
                    SnackbarUtil.show(imgHead, "登录账号！", false);
                }
                break;
            case R.id.ll_zeo:
                if (!TextUtils.isEmpty(App.TOKEN)) {
                    // Target classes are started as activities with the zoom transition, after the
                    // same token check as the other entries.
                    startActivity(new Intent(getActivity(), StandardFragment.class));
                    AnimationUtil.activityZoomAnimation(getActivity());
                } else {
                    SnackbarUtil.show(imgHead, "登录账号！", false);
                }
                break;
            case R.id.ll_wo:
                if (!TextUtils.isEmpty(App.TOKEN)) {
                    startActivity(new Intent(getActivity(), TrendAttentionFragment.class));
                    AnimationUtil.activityZoomAnimation(getActivity());
                } else {
                    SnackbarUtil.show(imgHead, "登录账号！", false);
                }
                break;
        }
    }

    private void getTrendActivity() {
        if (!TextUtils.isEmpty(App.TOKEN)) {
            Intent intent = new Intent(getActivity(), TrendActivity.class);
            // Hands the current token to TrendActivity as an extra.
            intent.putExtra("token", App.TOKEN);
            startActivity(intent);
            AnimationUtil.activityZoomAnimation(getActivity());
        } else {
            SnackbarUtil.show(tvMore, "登录账号！", false);
        }
    }

    /**
     * 跳转到相册
     */
    private void getPhotoActivity() {
        if (!TextUtils.isEmpty(App.TOKEN)) {
            Intent intent = new Intent(getActivity(), PhotoActivity.class);
            Bundle bundle = new Bundle();
            // Sends a fixed integer flag together with the token to PhotoActivity in one bundle.
            bundle.putInt("PERSON_DATA_EDIT", 1);
            bundle.putString("token", App.TOKEN);
            intent.putExtras(bundle);
            startActivity(intent);
            AnimationUtil.activityZoomAnimation(getActivity());
        } else {
            SnackbarUtil.show(tvMore, "登录账号！", false);
        }
    }

    /**
     * Marriage view callback, passed to myMarriageViews in onResume.
     */
    private IBaseView marriageViewsView = new IBaseView() {
        @Override
        public void loading() {

        }

        @Override
        public void dismiss() {

        }

        @Override
        public void requestError(int msgResId, Exception e) {
            if (tvMore != null) {
                SnackbarUtil.show(tvMore, getResources().getString(msgResId), false);
                // The my_feelings text is replaced by an empty string on the next line, so after
                // an error the line ends up blank.
                tvMore.setText(R.string.my_feelings);
                tvMore.setText("");
            }
        }

        @Override
        public void response(Object data) {
            // tvMore is null once onDestroyView has unbound the views.
            if (tvMore == null) {
                return;
            }
            // A null result clears the line and keeps any earlier value in text.
            if (data == null) {
                tvMore.setText("");

            } else {
                MyMarriageViewsEntity myMarriageViewsEntity = (MyMarriageViewsEntity) data;
                if (myMarriageViewsEntity.getView().length() > 0) {
                    // Concatenating with "" calls toString, so text keeps only the characters and
                    // not the emoji spans made by SmileUtils.
                    text = "" + SmileUtils.getSmiledText(getActivity(), myMarriageViewsEntity.getView());
                    // TextUtils.concat keeps the emoji spans and puts a fixed label in front of
                    // them.
                    tvMore.setText(TextUtils.concat("婚姻看法:", SmileUtils.getSmiledText(getActivity(), myMarriageViewsEntity.getView())));
                } else {
                    tvMore.setText("");
                }
            }
        }
    };

    private void showDialog() {
        // Each call builds a new dialog and inflates a fresh layout with no parent, so nothing
        // from an earlier dialog is reused.
        Dialog dialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.oponion_show, null, false);
        dialog.setContentView(view);
        EditText et_opinion_nickname = (EditText) view.findViewById(R.id.et_opinion_nickname);
        // Before any marriage response has arrived, text is null here.
        et_opinion_nickname.setText(text);
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which the presenter callbacks check before they touch them.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running initView on every resume picks up a login or logout done in another activity,
        // such as LoginActivity.
        initView();
        if (!TextUtils.isEmpty(App.TOKEN)) {

            iMyPresenter.myMarriageViews(App.TOKEN, "", marriageViewsView);
        } else {
            // Without a token, no request is made and tvMore shows a prompt to log in instead.
            tvMore.setText("婚姻态度需要登录账号！");
        }
    }

}

/*
 * Shows another user's profile, identified by the "token" intent extra, with a follow button, a
 * chat button and two tabs. onCreate builds the tab titles and fragments. When a token is present,
 * it then requests the profile through IMyPresenter. The response fills the header, attaches the
 * pager adapter and installs the avatar and follow listeners. The loaded PersonalDataEntity is
 * shared state: the follow handler sets its concern status after a successful request, and the
 * chat button reads it and does nothing until it has arrived.
 */
package com.quaravel.banshengyuan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quaravel.banshengyuan.R;
import com.quaravel.banshengyuan.adapter.TabFragmentAdapter;
import com.quaravel.banshengyuan.entitys.PersonalDataEntity;
import com.quaravel.banshengyuan.entitys.SuccessEntity;
import com.quaravel.banshengyuan.entitys.UserEntity;
import com.quaravel.banshengyuan.fragment.MyDataOthersList;
import com.quaravel.banshengyuan.fragment.MyStandardOthersFragment;
import com.quaravel.banshengyuan.mvp.iview.IBaseView;
import com.quaravel.banshengyuan.mvp.presenter.IHomePresenter;
import com.quaravel.banshengyuan.mvp.presenter.IMyPresenter;
import com.quaravel.banshengyuan.mvp.presenterimpl.HomePresenterImpl;
import com.quaravel.banshengyuan.mvp.presenterimpl.MyPresenterImpl;
import com.quaravel.banshengyuan.sys.App;
import com.quaravel.banshengyuan.util.AnimationUtil;
import com.quaravel.banshengyuan.util.DataBaseUtils;
import com.quaravel.banshengyuan.util.HttpUrlUtils;
import com.quaravel.banshengyuan.util.SnackbarUtil;
import com.quaravel.banshengyuan.widget.LoadingDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看别人的资料
 */
public class PersonOthersActivity extends SwipeBackBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.img_head)
    CircleImageView imgHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.btn_love)
    Button btnLove;
    @Bind(R.id.btn_vector)
    Button btnVector;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.tabs)
    TabLayout tabs;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.main_content)
    CoordinatorLayout mainContent;
    private TabFragmentAdapter tabFragmentAdapter;
    /**
     * titles and fragments are filled in matching order, with the data page first and the standard
     * page second, and both are handed together to TabFragmentAdapter.
     */
    private List<String> titles = new ArrayList<String>();
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private String token = null;//当前查看的的token
    private String myToken = null;//我自己的token
    /**
     * Both presenters stay null until setData finds a non-empty token.
     */
    private IMyPresenter iMyPresenter = null;
    private IHomePresenter iHomePresenter = null;
    private LoadingDialog loadingDialog = null;
    private PersonalDataEntity personalDataEntity = null;
    private final String TAG = "PersonOthersActivity";
    /**
     * Each request tag is TAG plus a suffix, for example "PersonOthersActivitypersonalData" and
     * "PersonOthersActivityconcern", so the profile and follow requests carry different tags.
     */
    private final String PERSONALDATAREQTAG = TAG + "personalData";
    //关注的联网请求标示
    private final String CONCERNEREQTAG = TAG + "concern";
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_others);
        ButterKnife.bind(this);
        isNetConection(toolbar);
        // Captured once here. An empty value means no login, and both the follow and chat handlers
        // check for it before acting.
        myToken = App.TOKEN;
        token = this.getIntent().getStringExtra("token");
        loadingDialog = new LoadingDialog(this);
        initTitle();
        // The fragments receive the same intent value stored in token. They are created before any
        // request, so the pages exist when initView attaches the adapter.
        initFragment(this.getIntent().getStringExtra("token"));
        setData();
    }

    private void setData() {
        // With no token nothing is requested and initView never runs, so the header, tabs and
        // follow button keep their layout state.
        if (!TextUtils.isEmpty(token)) {
            iMyPresenter = new MyPresenterImpl();
            // iHomePresenter is created only here, and the follow listener that uses it is
            // installed only from this request's response, so it is set whenever that listener
            // runs.
            iHomePresenter = new HomePresenterImpl();
            iMyPresenter.personalData(token, myToken, PERSONALDATAREQTAG, new IBaseView() {
                @Override
                public void loading() {
                    loadingDialog.show();
                }

                @Override
                public void dismiss() {
                    loadingDialog.dismiss();
                }

                @Override
                public void requestError(int error, Exception exception) {
                    loadingDialog.dismiss();
                    // error is a string resource id and is resolved before showing; the Snackbar
                    // is skipped when toolbar is null.
                    if (toolbar != null) {
                        SnackbarUtil.show(toolbar, getResources().getString(error), false);
                    }
                }

                @Override
                public void response(Object object) {
                    loadingDialog.dismiss();
                    // A null response leaves personalDataEntity unset, so initView does not run
                    // and the chat button keeps doing nothing.
                    if (object != null) {
                        personalDataEntity = (PersonalDataEntity) object;
                        initView();
                    }
                }
            });
        }
    }

    private void initView() {
        if (personalDataEntity != null) {
            // A user without a nickname is shown by phone number, both in the toolbar title and on
            // the name line.
            if (TextUtils.isEmpty(personalDataEntity.getNickname())) {
                setToolbar(toolbar, personalDataEntity.getPhone_number() + "  的资料");
                tvName.setText(personalDataEntity.getPhone_number());
            } else {
                setToolbar(toolbar, personalDataEntity.getNickname() + "  的资料");
                tvName.setText(personalDataEntity.getNickname());
            }
            // The work address fills the city line. The avatar below is loaded from the URL
            // HttpUrlUtils builds from head_picture, with iv_sample shown on error.
            tvCity.setText(personalDataEntity.getWork_address());
            //加载头像
            Glide.with(this)
                    .load(HttpUrlUtils.getUrl(personalDataEntity.getHead_picture()))
                    .error(R.drawable.iv_sample)
                    .into(imgHead);
            // The adapter is attached only after data arrives, so before a response, or without a
            // token, the pager has no pages.
            tabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, titles);
            viewpager.setAdapter(tabFragmentAdapter);
            tabs.setupWithViewPager(viewpager);
            //关注按钮
            if ("0".equals(personalDataEntity.getConcern_status())) {
                // Status "0" shows 加关注 in the primary colour and "1" shows 已关注. Any other value,
                // null included, leaves the button as the layout defines it.
                btnLove.setText("加关注");
                btnLove.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else if ("1".equals(personalDataEntity.getConcern_status())) {
                btnLove.setText("已关注");
            }
            imgHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The zoom screen receives the raw head_picture value, not the URL passed
                    // through HttpUrlUtils as for Glide.
                    if (!TextUtils.isEmpty(personalDataEntity.getHead_picture())) {
                        Intent intent = new Intent(PersonOthersActivity.this, UserHeadPortraitAmplification.class);
                        intent.putExtra("image_url", personalDataEntity.getHead_picture());
                        startActivity(intent);
                        AnimationUtil.activityZoomAnimation(PersonOthersActivity.this);
                    } else {
                        SnackbarUtil.show(imgHead, "(Ta)还没上传头像哦！", false);
                    }
                }
            });
            //关注
            btnLove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This tests myToken captured in onCreate, so logging in while this screen is
                    // open does not enable following here.
                    if (!TextUtils.isEmpty(myToken)) {
                        // Any status but "1" (followed), null included, may be followed.
                        if (!"1".equals(personalDataEntity.getConcern_status())) {
                            // The profile's concern_key, not the viewed token, identifies whom to
                            // follow.
                            iHomePresenter.concern(myToken, personalDataEntity.getConcern_key(), CONCERNEREQTAG, new IBaseView() {
                                @Override
                                public void loading() {
                                    loadingDialog.show();
                                }

                                @Override
                                public void dismiss() {
                                    loadingDialog.dismiss();
                                }

                                @Override
                                public void requestError(int error, Exception exception) {
                                    loadingDialog.dismiss();
                                    SnackbarUtil.show(btnLove, getResources().getString(error), false);
                                }

                                @Override
                                public void response(Object object) {
                                    loadingDialog.dismiss();
                                    if (object != null) {
                                        SuccessEntity successEntity = (SuccessEntity) object;
                                        SnackbarUtil.show(btnLove, successEntity.getSuccess(), false);
                                        // Stored as followed, so a later tap sends nothing.
                                        personalDataEntity.setConcern_status("1");
                                        btnLove.setText("已关注");
                                        btnLove.setTextColor(getResources().getColor(R.color.tx_second_level_color));
                                    }
                                }
                            });
                        }
                    } else {
                        SnackbarUtil.show(btnLove, "请先登录账号！", false);
                    }
                }
            });
        }
    }

    @OnClick({R.id.btn_vector})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_vector) {
            // Login is tested with myToken, while the self-check below reads App.TOKEN afresh.
            // Every message here is anchored to btnLove.
            if (TextUtils.isEmpty(myToken)) {
                SnackbarUtil.show(btnLove, "请先登录账号！", false);
            } else {
                // The viewed token equal to the current one means this is one's own profile.
                if (!App.TOKEN.equals(token)) {
                    // Until the profile has loaded, or when it has no phone number, the tap does
                    // nothing, because the phone number serves as the chat's user id.
                    if (personalDataEntity != null && !TextUtils.isEmpty(personalDataEntity.getPhone_number())) {
                        //聊天
                        UserEntity userEntity = new UserEntity();
                        userEntity.setPhone_number(personalDataEntity.getPhone_number());
                        userEntity.setNickname(personalDataEntity.getNickname());
                        userEntity.setHead_picture(personalDataEntity.getHead_picture());
                        // The peer's phone, nickname and avatar are stored through DataBaseUtils
                        // before ChatActivity opens. The chat receives the phone number as userId
                        // and the viewed user's token.
                        DataBaseUtils.insertDataByPost(this, userEntity);
                        Intent intent = new Intent(this, ChatActivity.class);
                        intent.putExtra("userId", personalDataEntity.getPhone_number());
                        intent.putExtra("token", token);
                        startActivity(intent);
                        AnimationUtil.activityZoomAnimation(this);
                    }
                } else {
                    SnackbarUtil.show(btnLove, "不能和自己聊天！", false);
                }
            }
        }
    }

    private void initTitle() {
        titles.add(getResources().getString(R.string.my_data));
        titles.add(getResources().getString(R.string.my_standard));
    }

    private void initFragment(String token) {
        fragments.add(MyDataOthersList.newInstance(token));
        fragments.add(MyStandardOthersFragment.newInstance(token));
    }
}

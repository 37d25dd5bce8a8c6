/*
 * Login screen. The phone and password are checked locally, then sent with the device's location
 * fix (the Baidu location client) through UserPresenter.login. A returned user is signed into the
 * chat service and kept as RegisterActivity's loginView keeps it ("user"/"token" preferences,
 * App.userEntity, App.TOKEN). Opened as the first screen (extra isMakeActivity true) it then opens
 * the main screen and offers a way in without signing in; opened over the main screen it only
 * closes. It also leads to registration (first marriage or remarriage) and to the password reset
 * for the phone typed, and closes when a CloseThreeActivityEvent is posted.
 */
package com.quaravel.banshengyuan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.google.gson.Gson;
import com.quaravel.banshengyuan.R;
import com.quaravel.banshengyuan.config.Constant;
import com.quaravel.banshengyuan.entitys.CloseThreeActivityEvent;
import com.quaravel.banshengyuan.entitys.UserEntity;
import com.quaravel.banshengyuan.mvp.iview.IBaseView;
import com.quaravel.banshengyuan.mvp.presenter.IUserPresenter;
import com.quaravel.banshengyuan.mvp.presenterimpl.UserPresenter;
import com.quaravel.banshengyuan.sys.App;
import com.quaravel.banshengyuan.util.AnimationUtil;
import com.quaravel.banshengyuan.util.SnackbarUtil;
import com.quaravel.banshengyuan.widget.PreferencesUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
    private Toolbar toolbar;
    private EditText etPhone;
    private EditText etPassword;
    private Button btnLogin;
    private Button btnRegisterNot;
    private Button btnRegisterAgain;
    private TextView tvForget;
    private Button btnSkip;
    private IUserPresenter iUserPresenter;
    /**
     * Started in onCreate and stopped in onStop; checkLogin starts it again when no fix is known.
     */
    private LocationClient mLocationClient;
    /**
     * Latest fix; null until the first one arrives.
     */
    private BDLocation mLocation = null;
    /**
     * Set when login is tapped before a fix is known; the fix then sends the login.
     */
    private boolean waitLocation = false;
    /**
     * True when this is the first screen (splash, guide): success opens the main screen.
     */
    private boolean isMakeActivity = false;
    /**
     * Set by checkLogin so a deferred login and the chat login after it use the same phone and
     * password.
     */
    private String name;
    private String password;
    private final String TAG = "LoginActivity";
    private final String LOGINREQTAG = TAG + "login";
    /**
     * Request code for the password reset, matched in onActivityResult.
     */
    private final int RESET_PASSWORD = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        isMakeActivity = getIntent().getBooleanExtra("isMakeActivity", false);
        // Registered so CloseThreeActivityEvent can close this screen; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        iUserPresenter = new UserPresenter();
        reqTags.add(LOGINREQTAG);
        initView();
        isNetConection(etPhone);
        setListeners();
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location != null) {
                    mLocation = location;
                    // A pending login is sent once, with the flag cleared first so a later fix
                    // does not send it again.
                    if (waitLocation) {
                        waitLocation = false;
                        login();
                    }
                } else {
                    // A failed fix drops the pending login, so the user must tap login again.
                    waitLocation = false;
                    SnackbarUtil.show(btnLogin, "定位失败啦!", false);
                }
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Coordinates come in gcj02, and those are the latitude and longitude that login sends.
        option.setCoorType("gcj02");
        // A scan span of 0 asks for a single fix per start, which is why checkLogin starts the
        // client again.
        option.setScanSpan(0);
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etPassword = (EditText) findViewById(R.id.et_password);
        btnLogin = (Button) findViewById(R.id.btn_login);
        btnRegisterNot = (Button) findViewById(R.id.btn_register_not);
        btnRegisterAgain = (Button) findViewById(R.id.btn_register_again);
        tvForget = (TextView) findViewById(R.id.tv_forget);
        btnSkip = (Button) findViewById(R.id.btn_skip);
        setToolbar(toolbar, R.string.scr_login_title);
        // The first screen has nothing to go back to, but it can be skipped.
        if (isMakeActivity) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            btnSkip.setVisibility(View.VISIBLE);
        }
    }

    private void setListeners() {
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkLogin();
            }
        });
        btnRegisterNot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register(Constant.MARRY_NOT);
            }
        });
        btnRegisterAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register(Constant.MARRY_AGAIN);
            }
        });
        tvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the length is checked, so any 11 characters open the reset screen with that
                // phone.
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    SnackbarUtil.show(etPhone, "请先输入手机号码", false);
                } else if (phone.length() != 11) {
                    SnackbarUtil.show(etPhone, "手机号须为11位数字", false);
                } else {
                    Intent intent = new Intent(LoginActivity.this, ResetPasswordActivity.class);
                    intent.putExtra("phone", phone);
                    // Started for a result so a successful reset can fill the phone back in here.
                    startActivityForResult(intent, RESET_PASSWORD);
                    AnimationUtil.activityZoomAnimation(LoginActivity.this);
                }
            }
        });
        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping opens the main screen without a token or user, and closes this screen.
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                AnimationUtil.finishActivityAnimation(LoginActivity.this);
            }
        });
    }

    private void register(String marryType) {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra(Constant.MARRY_TYPE, marryType);
        startActivity(intent);
        AnimationUtil.activityZoomAnimation(this);
    }

    private void checkLogin() {
        String phone = etPhone.getText().toString();
        String pwd = etPassword.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            SnackbarUtil.show(etPhone, "手机号码不能为空", false);
        } else if (phone.length() != 11) {
            SnackbarUtil.show(etPhone, "手机号须为11位数字", false);
        } else if (TextUtils.isEmpty(pwd)) {
            SnackbarUtil.show(etPassword, "密码不能为空", false);
        } else {
            name = phone;
            password = pwd;
            // For example, a tap before the first fix arrives sets waitLocation, and the listener
            // then calls login once the fix comes in.
            if (mLocation == null) {
                // Login goes out when the fix arrives.
                waitLocation = true;
                // The client may have been stopped by onStop or used up its single fix, so it is
                // started again for a fresh one.
                mLocationClient.start();
            } else {
                login();
            }
        }
    }

    private void login() {
        // mLocation is non-null here: checkLogin calls this only once a fix exists, and the
        // listener calls it only after storing one.
        iUserPresenter.login(name, password, mLocation.getLatitude(), mLocation.getLongitude(), LOGINREQTAG, loginView);
    }

    private IBaseView loginView = new IBaseView() {
        @Override
        public void loading() {
            dialog.show();
        }

        @Override
        public void dismiss() {
            dialog.dismiss();
        }

        @Override
        public void requestError(int msgResId, Exception e) {
            dialog.dismiss();
            SnackbarUtil.show(etPhone, getResources().getString(msgResId), false);
        }

        @Override
        public void response(Object data) {
            // A null response only closes the dialog, with no message shown.
            final UserEntity userEntity = (UserEntity) data;
            if (userEntity != null) {
                // A failed chat login does not stop the sign-in, as on registration.
                EMChatManager.getInstance().login(name, password, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        signIn(userEntity);
                    }

                    @Override
                    public void onError(int code, String message) {
                        // A failed chat login signs the user in as well.
                        signIn(userEntity);
                    }

                    @Override
                    public void onProgress(int i, String s) {
                    }
                });
            } else {
                dialog.dismiss();
            }
        }
    };

    private void signIn(UserEntity userEntity) {
        dialog.dismiss();
        Gson gson = new Gson();
        // The user and token are saved, and App's fields set, before the screen changes, so the
        // next screen sees them.
        PreferencesUtils.putString(this, "user", gson.toJson(userEntity));
        PreferencesUtils.putString(this, "token", userEntity.getToken());
        App.userEntity = userEntity;
        App.TOKEN = userEntity.getToken();
        // Opened over the main screen, finishing alone returns to it.
        if (isMakeActivity) {
            startActivity(new Intent(this, MainActivity.class));
        }
        AnimationUtil.finishActivityAnimation(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ResetPasswordActivity hands back its launching intent, with the phone, on success.
        if (requestCode == RESET_PASSWORD && resultCode == Activity.RESULT_OK) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("phone"))) {
                etPhone.setText(data.getStringExtra("phone"));
            }
            // The old password is cleared, so the new one must be typed.
            etPassword.setText("");
            SnackbarUtil.show(etPhone, getString(R.string.scr_reset_ok), false);
        }
    }

    @Override
    protected void onStop() {
        // Location stops while the screen is hidden; only checkLogin starts the client again.
        mLocationClient.stop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(CloseThreeActivityEvent closeThreeActivityEvent) {
        // Posted by FinishDataActivity once a new profile is saved, so this screen closes under
        // the main screen.
        AnimationUtil.finishActivityAnimation(LoginActivity.this);
    }
}

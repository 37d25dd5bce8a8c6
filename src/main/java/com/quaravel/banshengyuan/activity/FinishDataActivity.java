/*
 * Finish-profile screen that RegisterActivity opens for a new user (extra MARRY_TYPE). The user
 * gives a nickname, sex, age and marriage status (first marriage for MARRY_NOT; divorced or
 * widowed for MARRY_AGAIN) and may pick a head picture with the photo picker. UserPresenter.perfect
 * sends it; on success the signed-in user is updated, the login and register screens are closed
 * with a CloseThreeActivityEvent and the main screen opens.
 */
package com.quaravel.banshengyuan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quaravel.banshengyuan.R;
import com.quaravel.banshengyuan.config.Constant;
import com.quaravel.banshengyuan.entitys.CloseThreeActivityEvent;
import com.quaravel.banshengyuan.entitys.MainActivityFinishEvent;
import com.quaravel.banshengyuan.entitys.UserEntity;
import com.quaravel.banshengyuan.entitys.UserPerfectParamsEntity;
import com.quaravel.banshengyuan.mvp.iview.IBaseView;
import com.quaravel.banshengyuan.mvp.presenter.IUserPresenter;
import com.quaravel.banshengyuan.mvp.presenterimpl.UserPresenter;
import com.quaravel.banshengyuan.sys.App;
import com.quaravel.banshengyuan.util.AnimationUtil;
import com.quaravel.banshengyuan.util.PersonDatas;
import com.quaravel.banshengyuan.util.SnackbarUtil;
import com.quaravel.banshengyuan.widget.PreferencesUtils;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import io.github.wangeason.multiphotopicker.utils.PhotoPickerIntent;

import java.io.File;
import java.util.List;

/**
 * 完善资料
 */
public class FinishDataActivity extends BaseActivity {
    private Toolbar toolbar;
    private CircleImageView imgHead;
    private TextView tvChooseHead;
    private EditText etNickname;
    private RadioGroup rgSex;
    private Spinner spAge;
    private RadioGroup rgMarry;
    private RadioButton rbMarryNot;
    private RadioButton rbMarryDivorce;
    private RadioButton rbMarryWidowed;
    private Button btnFinish;
    private IUserPresenter iUserPresenter;
    /**
     * Supplies the age list that fills the age spinner.
     */
    private PersonDatas personDatas = new PersonDatas();
    /**
     * The marriage type from the intent. Any value other than MARRY_AGAIN, null included, gives
     * the first-marriage form.
     */
    private String marry_type;
    /**
     * Path of the chosen head picture; null when none was chosen.
     */
    private String headPath = null;
    /**
     * Request code for the photo picker, matched in onActivityResult.
     */
    private final int CHOOSE_HEAD = 0;
    /**
     * Added to reqTags in onCreate and passed with the perfect request.
     */
    private final String PERFECTREQTAG = "FinishDataActivityperfect";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_data);
        marry_type = getIntent().getStringExtra(Constant.MARRY_TYPE);
        iUserPresenter = new UserPresenter();
        // The tag is added before any request can be sent from this screen.
        reqTags.add(PERFECTREQTAG);
        initView();
        isNetConection(toolbar);
        // Listeners are set after initView, because they use the views it finds.
        setListeners();
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        imgHead = (CircleImageView) findViewById(R.id.img_head);
        tvChooseHead = (TextView) findViewById(R.id.tv_choose_head);
        etNickname = (EditText) findViewById(R.id.et_nickname);
        rgSex = (RadioGroup) findViewById(R.id.rg_sex);
        spAge = (Spinner) findViewById(R.id.sp_age);
        rgMarry = (RadioGroup) findViewById(R.id.rg_marry);
        rbMarryNot = (RadioButton) findViewById(R.id.rb_marry_not);
        rbMarryDivorce = (RadioButton) findViewById(R.id.rb_marry_divorce);
        rbMarryWidowed = (RadioButton) findViewById(R.id.rb_marry_widowed);
        btnFinish = (Button) findViewById(R.id.btn_finish);
        setToolbar(toolbar, R.string.scr_finish_title);
        // The age code is the index in PersonDatas' age list.
        ArrayAdapter<String> ageAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, personDatas.getAgeList());
        ageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spAge.setAdapter(ageAdapter);
        // Remarriage chooses between divorced and widowed; otherwise the status is unmarried.
        if (Constant.MARRY_AGAIN.equals(marry_type)) {
            rbMarryNot.setVisibility(View.GONE);
            // Both branches check one button, so a marriage status is selected from the start.
            rbMarryDivorce.setChecked(true);
        } else {
            rbMarryDivorce.setVisibility(View.GONE);
            rbMarryWidowed.setVisibility(View.GONE);
            rbMarryNot.setChecked(true);
        }
    }

    private void setListeners() {
        // One listener serves both the head image and the text under it.
        View.OnClickListener chooseHead = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPickerIntent intent = new PhotoPickerIntent(FinishDataActivity.this);
                // Exactly one photo, with no multi-select, and the camera offered as a source.
                intent.setPhotoCount(1);
                intent.setMultiChoose(false);
                intent.setShowCamera(true);
                startActivityForResult(intent, CHOOSE_HEAD);
            }
        };
        imgHead.setOnClickListener(chooseHead);
        tvChooseHead.setOnClickListener(chooseHead);
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                perfect();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_HEAD && resultCode == Activity.RESULT_OK && data != null) {
            // The picker returns paths under SELECTED_PHOTOS, and only the first is used. A
            // cancelled or empty result leaves headPath as it was.
            List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (photos != null && photos.size() > 0) {
                headPath = photos.get(0);
                // The preview loads from the local file; nothing is uploaded until perfect sends
                // headPath.
                Glide.with(this).load(new File(headPath)).centerCrop().into(imgHead);
            }
        }
    }

    private void perfect() {
        String nickname = etNickname.getText().toString().trim();
        // RadioGroup gives -1 when no button is checked, which the check below rejects.
        int sexId = rgSex.getCheckedRadioButtonId();
        if (TextUtils.isEmpty(nickname)) {
            SnackbarUtil.show(etNickname, "昵称不能为空", false);
        } else if (sexId == -1) {
            SnackbarUtil.show(etNickname, "请选择性别", false);
        } else {
            UserPerfectParamsEntity entity = new UserPerfectParamsEntity();
            entity.setToken(App.TOKEN);
            entity.setNickname(nickname);
            // Sex codes: 1 man, 2 woman.
            entity.setSex(sexId == R.id.rb_man ? "1" : "2");
            // For example, choosing the third entry sends "2".
            entity.setAge(String.valueOf(spAge.getSelectedItemPosition()));
            // Marriage codes: 0 unmarried, 1 divorced, 2 widowed.
            int marryId = rgMarry.getCheckedRadioButtonId();
            if (marryId == R.id.rb_marry_divorce) {
                entity.setMarriage_status("1");
            } else if (marryId == R.id.rb_marry_widowed) {
                entity.setMarriage_status("2");
            } else {
                entity.setMarriage_status("0");
            }
            // Null when no head picture was chosen.
            entity.setHpic(headPath);
            // The result comes back through perfectView.
            iUserPresenter.perfect(entity, PERFECTREQTAG, perfectView);
        }
    }

    /**
     * Every callback that ends the request (error or response) dismisses the progress dialog.
     */
    private IBaseView perfectView = new IBaseView() {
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
            SnackbarUtil.show(btnFinish, getResources().getString(msgResId), false);
        }

        @Override
        public void response(Object data) {
            dialog.dismiss();
            // May be null; then the head picture is not updated, but the rest still runs.
            UserEntity user = (UserEntity) data;
            if (App.userEntity != null) {
                // The nickname is re-read from the field, not from the response.
                App.userEntity.setNickname(etNickname.getText().toString().trim());
                if (user != null && !TextUtils.isEmpty(user.getHead_picture())) {
                    App.userEntity.setHead_picture(user.getHead_picture());
                }
                // The updated user is saved under "user" only when one is signed in; with
                // App.userEntity null nothing is stored.
                PreferencesUtils.putString(FinishDataActivity.this, "user", new Gson().toJson(App.userEntity));
            }
            // Closes the login and register screens, and a main screen left under them.
            EventBus.getDefault().post(new CloseThreeActivityEvent());
            EventBus.getDefault().post(new MainActivityFinishEvent());
            // The new main screen starts after the events are posted, so a main screen left
            // underneath closes rather than this one.
            startActivity(new Intent(FinishDataActivity.this, MainActivity.class));
            AnimationUtil.finishActivityAnimation(FinishDataActivity.this);
        }
    };
}

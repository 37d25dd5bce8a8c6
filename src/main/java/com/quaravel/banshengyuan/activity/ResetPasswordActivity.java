/*
 * Lets a user set a new password for the phone number passed in the launching Intent. Tapping the
 * right-hand drawable switches the field between hidden and visible text. The confirm button
 * validates the entry and hands it to the presenter. The presenter reports back through an
 * anonymous IBaseView, which drives the loading dialog and shows errors; on success it returns
 * RESULT_OK to the caller and closes the screen.
 */
package com.quaravel.banshengyuan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaravel.banshengyuan.R;
import com.quaravel.banshengyuan.mvp.iview.IBaseView;
import com.quaravel.banshengyuan.mvp.presenter.IMyPresenter;
import com.quaravel.banshengyuan.mvp.presenterimpl.MyPresenterImpl;
import com.quaravel.banshengyuan.util.SnackbarUtil;
import com.quaravel.banshengyuan.widget.LoadingDialog;
import com.quaravel.banshengyuan.widget.XEditText;

/**
 * 密码重置的Activity
 */

public class ResetPasswordActivity extends BaseActivity{
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.xet_password)
    XEditText xetPassword;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;


    /**
     * True while the password is shown as plain text; flipped at the end of every drawable tap so
     * the next tap does the opposite.
     */
    private boolean mIsShow = false;
    private IMyPresenter myPresenter = new MyPresenterImpl();
    /**
     * Read from the "phone" extra in onCreate; when it is empty, the confirm button still
     * validates but sends no request.
     */
    private String phone = null;

    private LoadingDialog loadingDialog;
    private final String TAG = "";
    private final String MODIFYANDRESETPASSWORDREQTAG = "modifyAndResetPassword";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        // Binding has to come before initView and setListeners, which both use the bound toolbar
        // and password field.
        ButterKnife.bind(this);
        this.loadingDialog = new LoadingDialog(this);
        phone = getIntent().getStringExtra("phone");
        initView();
        setListeners();
    }

    /**
     * 设置标题栏
     */
    private void initView() {
        setToolbar(toolbar, R.string.reset_password_title);
    }
    /**
     * 设置XET监听事件
     */
    private void setListeners() {
        //密码输入框的显示事件
        xetPassword.setDrawableRightListener(new XEditText.DrawableRightListener() {
            @Override
            public void onDrawableRightClick(View view) {
                //切换密码可见
                if (!mIsShow) {
                    // The icon and the input type are swapped together, so the eye drawable always
                    // matches whether the text is readable.
                    xetPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_visibility_1, 0);
                    xetPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    // Changing the input type can move the caret, so it is put back at the end of
                    // the typed text.
                    setCursor();
                } else {
                    xetPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_visibility_0, 0);
                    xetPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    setCursor();
                }
                mIsShow = !mIsShow ? true : false;
            }
        });
    }
    /**
     * 将光标移到文本末尾
     */
    private void setCursor() {
        String pass = xetPassword.getText().toString();
        if (!TextUtils.isEmpty(pass)) {
            xetPassword.setSelection(xetPassword.getText().toString().length());
        }
    }
    /**
     * 点击事件的触发
     */
    @OnClick(R.id.btn_confirm)
    public void onClick(View v) {
        switch (v.getId()) {
            //调用密码重置
            case R.id.btn_confirm:
                getResetPassword();
                break;
        }
    }
    /**
     * 校验新密码并请求重置
     */
    private void getResetPassword() {
        // Checks run in order and the first failure wins: empty, then any Chinese character, then
        // a length outside 6 to 18. For example, "abc12" passes the first two checks and fails on
        // its length of 5; a 19-character password fails the same way.
        String pass = xetPassword.getText().toString();
        if (TextUtils.isEmpty(pass)) {
            SnackbarUtil.show(btnConfirm, "密码长度不能为空", false);
        } else if (RegisterActivity.isChineseChar(pass)) {
            SnackbarUtil.show(btnConfirm, "密码不能包含中文字符", false);
        } else if (pass.length() < 6 || pass.length() > 18) {
            SnackbarUtil.show(btnConfirm, "密码长度须6~18位字符", false);
        } else {
            SnackbarUtil.show(btnConfirm,phone+"",false);
            if (!TextUtils.isEmpty(phone)) {
                // The loading and dismiss callbacks drive the dialog. Both the error and the
                // success callbacks close it themselves before reporting, so it does not stay up
                // after the request ends.
                myPresenter.modifyAndResetPassword(1, phone, "null", pass, MODIFYANDRESETPASSWORDREQTAG, new IBaseView() {
                    @Override
                    public void loading() {
                        loadingDialog.show();
                    }
                    @Override
                    public void dismiss() {
                        loadingDialog.dismiss();
                    }
                    @Override
                    public void requestError(int msgResId, Exception e) {
                        loadingDialog.dismiss();
                        SnackbarUtil.show(btnConfirm,getResources().getString(msgResId),false);
                    }
                    @Override
                    public void response(Object data) {
                        loadingDialog.dismiss();
                        SnackbarUtil.show(btnConfirm,"密码重置成功！", false);
                        // The launching Intent is returned unchanged with RESULT_OK, so the caller
                        // learns the reset succeeded before this screen finishes.
                        ResetPasswordActivity.this.setResult(Activity.RESULT_OK,getIntent());
                        ResetPasswordActivity.this.finish();
                    }
                });
            }
        }
    }
}

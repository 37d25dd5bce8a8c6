/*
 * Feedback screen. The toolbar menu action checks that both the advice and contact fields are
 * filled. If one is empty, it shows a snackbar for that field; otherwise it shows a thank-you
 * toast and closes.
 */
package com.quaravel.banshengyuan.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravel.banshengyuan.R;
import com.quaravel.banshengyuan.util.SnackbarUtil;

public class AdviceActivity extends SwipeBackBaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_advice)
    EditText etAdvice;
    @Bind(R.id.et_phone)
    EditText etPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);
        // Binding must follow setContentView so the views exist; it fills toolbar, etAdvice and
        // etPhone before isNetConection and initView use them.
        ButterKnife.bind(this);
        isNetConection(toolbar);
        setData();
        initView();
        setListeners();
    }

    private void setData() {

    }

    private void initView() {
        setToolbar(toolbar, R.string.advice);
    }

    private void setListeners() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_advice, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only menu_advice is handled here and consumed with true; every other item, including
        // home, goes to BaseActivity.
        if (item.getItemId() == R.id.menu_advice) {
            submitAdvice();
        } else return super.onOptionsItemSelected(item);
        return true;
    }

    private void submitAdvice() {
        String advice = etAdvice.getText().toString();
        String phone = etPhone.getText().toString();
        // TextUtils.isEmpty only rejects null or zero-length text, so input of spaces passes.
        // Advice is checked first, so with both fields empty only the advice message appears.
        if (TextUtils.isEmpty(advice)) {
            // Both messages anchor their snackbar to etAdvice, even the one about the phone field.
            SnackbarUtil.show(etAdvice, "反馈内容不能为空！", false);
        } else if (TextUtils.isEmpty(phone)) {
            SnackbarUtil.show(etAdvice, "联系方式不能为空！", false);
        } else {
            Toast.makeText(this, "反馈成功！咋们的开发人员将会逐步相对改进！", Toast.LENGTH_LONG).show();
            finish();
        }
    }
}

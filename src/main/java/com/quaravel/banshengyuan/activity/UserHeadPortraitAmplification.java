/*
 * Shows one user's head portrait at full size. The image URL arrives as the "image_url" intent
 * extra, is resolved through HttpUrlUtils.getUrl and is loaded by Glide, center-cropped, into the
 * bound ImageView. iv_sample is shown if loading fails.
 */
package com.quaravel.banshengyuan.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quaravel.banshengyuan.R;
import com.quaravel.banshengyuan.util.HttpUrlUtils;
import com.quaravel.banshengyuan.widget.LoadingDialog;

/**
 * 用户的头像的放大
 */
public class UserHeadPortraitAmplification extends SwipeBackBaseActivity {

    @Bind(R.id.head_portrait)
    ImageView headPortrait;

    private LoadingDialog loadingDialog;

    String headPortratitUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_head_portrait_amplification);
        ButterKnife.bind(this);
        this.isNetConection(headPortrait);
        loadingDialog = new LoadingDialog(this);
        // Null if the starting Intent has no "image_url" extra; the value is passed to
        // HttpUrlUtils.getUrl as is.
        headPortratitUrl = getIntent().getStringExtra("image_url");
        loadingDialog.show();
        Glide.with(this).load(HttpUrlUtils.getUrl(headPortratitUrl))
                .error(R.drawable.iv_sample)
                .centerCrop()
                .into(headPortrait);
        loadingDialog.dismiss();
    }
}

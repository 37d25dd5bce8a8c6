/*
 * Application entry point that, before any screen starts, restores the saved login into static
 * fields and prepares the image cache folders. It reads the user JSON and token from preferences,
 * keeping the token only when the user JSON parsed. It then creates images/temp under the app
 * cache directory and publishes both paths through Constant for other code to use.
 */
package com.quaravel.banshengyuan.sys;

import android.app.Application;

import com.quaravel.banshengyuan.config.Constant;
import com.quaravel.banshengyuan.entitys.UserEntity;
import com.quaravel.banshengyuan.util.GsonUtil;
import com.quaravel.banshengyuan.widget.PreferencesUtils;

import java.io.File;

public class App extends Application {

    /**
     * 登录用户的token，未登录为null
     */
    public static String TOKEN;
    /**
     * 登录用户
     */
    public static UserEntity userEntity;
    /**
     * 保存的登录用户（JSON）
     */
    public static String user;

    @Override
    public void onCreate() {
        super.onCreate();
        // 恢复上次登录的用户和token
        user = PreferencesUtils.getString(this, "user");
        userEntity = user == null ? null : GsonUtil.toBean(user, UserEntity.class);
        // 用户和token一起保存；没有用户时不算登录（MyFragments 会读取 userEntity）
        TOKEN = userEntity == null ? null : PreferencesUtils.getString(this, "token");

        // 图片缓存目录，temp 存放上传前压缩的图片
        File imageDir = new File(getCacheDir(), "images");
        File tempDir = new File(imageDir, "temp");
        // mkdirs creates both images and temp in one call and simply returns false when they
        // already exist.
        tempDir.mkdirs();
        Constant.imageCacheDirectory = imageDir.getAbsolutePath();
        Constant.tempImageCacheDirectory = tempDir.getAbsolutePath();
    }
}

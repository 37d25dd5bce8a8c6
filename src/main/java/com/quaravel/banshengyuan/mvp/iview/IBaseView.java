package com.quaravel.banshengyuan.mvp.iview;

/**
 * acticity or fragment 抽象回调
 *
 */

public interface IBaseView {

    //请求成功回调
    void response(Object response);

    //错误信息回调
    void requestError(int status, Exception e);

    //显示加载
    void loading();

    void dismiss();

}

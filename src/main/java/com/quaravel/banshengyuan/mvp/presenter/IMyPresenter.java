package com.quaravel.banshengyuan.mvp.presenter;

import com.quaravel.banshengyuan.mvp.iview.IBaseView;

public interface IMyPresenter {

    /**
     * 个人资料
     */
    void personalData(String token, String miss_id, Object reqTag, IBaseView baseView);

    /**
     * 我的相册
     */
    void myAlbum(String token, Object reqTag, IBaseView baseView);

    /**
     * 我的心声
     * @param token
     * @param reqTag
     * @param baseView
     */
    void myTheme(String token, int p, Object reqTag, IBaseView baseView);

    /**
     * 红娘风采
     * @param token
     * @param reqTag
     * @param baseView
     */
    void myMarriageViews(String token, Object reqTag, IBaseView baseView);

    /**
     * 新的动态
     * @param token
     * @param reqTag
     * @param baseView
     */
    void myNewDynamic(String token, Object reqTag, IBaseView baseView);

    /**
     * 重置密码
     * @param type
     * @param phone
     * @param token
     * @param pass
     * @param reqTag
     * @param view
     */
    void modifyAndResetPassword(int type, String phone, String token, String pass, Object reqTag, IBaseView view);

    /**
     * 我关注的
     * @param token
     * @param p
     * @param reqTag
     * @param view
     */
    void myConcerns(String token, int p, Object reqTag, IBaseView view);
}

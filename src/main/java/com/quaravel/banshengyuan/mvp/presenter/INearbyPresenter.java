package com.quaravel.banshengyuan.mvp.presenter;

import com.quaravel.banshengyuan.mvp.iview.IBaseView;

public interface INearbyPresenter {

    /**
     * 附件相亲
     * @param token
     * @param latitude
     * @param longitude
     * @param reqTag
     * @param baseView
     */
    void nearby(String token, String page, double latitude, double longitude, Object reqTag, IBaseView baseView);
}

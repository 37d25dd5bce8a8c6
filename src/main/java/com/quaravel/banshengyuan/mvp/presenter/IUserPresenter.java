/*
 * Each method mirrors the UserModelImpl call of the same name. It takes the same data and reqTag,
 * but an IBaseView where the model takes an OkHttpClientManager.ResultCallback. Both perfect and
 * editInfo take a UserPerfectParamsEntity, and editStandard takes a MyStandardEntity together with
 * the token.
 */
package com.quaravel.banshengyuan.mvp.presenter;

import com.quaravel.banshengyuan.entitys.MyStandardEntity;
import com.quaravel.banshengyuan.entitys.UserPerfectParamsEntity;
import com.quaravel.banshengyuan.mvp.iview.IBaseView;

import java.util.List;

public interface IUserPresenter {

    void login(String userName, String pwd, double latitude, double longitude, Object reqTag, IBaseView baseView);

    void register(String userName, String pwd, Object tag, IBaseView baseView);

    void perfect(UserPerfectParamsEntity entity, Object tag, IBaseView view);

    void addPicture(String token, List<String> picture, Object reqTag, IBaseView baseView);

    void deletePicture(String token, List<String> pictureId, Object reqTag, IBaseView view);

    void myPicture(String token, Object reqTag, IBaseView baseView);

    void editInfo(UserPerfectParamsEntity entity, Object reqTag, IBaseView view);

    void getInfo(String token, Object reqTag, IBaseView baseView);

    void editStandard(String token, MyStandardEntity entity, Object reqTag, IBaseView view);

    void getStandard(String token, Object reqTag, IBaseView view);
}

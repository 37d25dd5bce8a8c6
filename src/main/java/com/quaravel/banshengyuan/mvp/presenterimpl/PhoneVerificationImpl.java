/*
 * Thin wrappers over SMSSDK that request an SMS code for a phone number and then submit it for
 * checking. Both return void, so the outcome has to be observed outside these methods.
 */
package com.quaravel.banshengyuan.mvp.presenterimpl;

import cn.smssdk.SMSSDK;

import com.quaravel.banshengyuan.mvp.presenter.IPhoneVerification;

public class PhoneVerificationImpl implements IPhoneVerification {

    @Override
    public void obtainVerification(String phone) {
        SMSSDK.getVerificationCode("86",phone);//手机号码  86 表示中国大陆  .
    };

    @Override
    public void verificationCode(String phone, String verificationCode) {
        SMSSDK.submitVerificationCode("86",phone,verificationCode);
    }
}

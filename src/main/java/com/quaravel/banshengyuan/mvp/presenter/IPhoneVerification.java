/*
 * Declares sending a verification code to a phone and checking an entered code.
 */
package com.quaravel.banshengyuan.mvp.presenter;

public interface IPhoneVerification {

    /**
     * 验证码 发送
     */
    void obtainVerification(String phone);

    /**
     * 验证输入的验证码
     */
    void verificationCode(String phone, String verify);
}

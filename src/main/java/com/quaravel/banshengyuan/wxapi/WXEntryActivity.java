/*
 * Adds nothing to WXCallbackActivity; all behavior is inherited.
 */
package com.quaravel.banshengyuan.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}

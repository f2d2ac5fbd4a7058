/*
 * Adds no members of its own, so all behaviour comes from AbsWXCallbackActivity.
 */
package cn.teltevik.app.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {

}

/*
 * Stand-in for the app framework's Weixin feature base activity, which no registry serves.
 * It lets the WeChat OpenSDK read WeChat's answer and hands it on to the feature as an app-internal broadcast.
 */
package io.dcloud.feature.oauth.weixin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AbsWXCallbackActivity extends Activity implements IWXAPIEventHandler {
  public static final String ACTION_RESP = AbsWXCallbackActivity.class.getName() + ".RESP";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (!WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this)) {
      finish();
    }
  }

  @Override
  public void onReq(BaseReq req) {
    finish();
  }

  @Override
  public void onResp(BaseResp resp) {
    Bundle extras = new Bundle();
    resp.toBundle(extras);
    sendBroadcast(new Intent(ACTION_RESP).setPackage(getPackageName()).putExtras(extras));
    finish();
  }
}

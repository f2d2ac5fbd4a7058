/*
 * Drives the WeChat callback activity end to end under Robolectric. loginAnswerFromWeChat plays
 * the WeChat app: a ContextWrapper reports WeChat's package name and captures the Intent instead
 * of starting it, while MMessageActV2.send packs a SendAuth response into it. The first test
 * checks that this intent resolves to the exported WXEntryActivity, and that creating the activity
 * yields exactly one app-internal ACTION_RESP broadcast with the same code and state and then
 * finishes. The second test checks that a plain explicit intent yields no broadcast but still
 * finishes the activity.
 */
package cn.teltevik.app.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
  private final Application app = RuntimeEnvironment.getApplication();

  private Intent loginAnswerFromWeChat() {
    // A one-element array lets the anonymous class hand the intent back, since locals it uses must
    // be effectively final.
    Intent[] sent = new Intent[1];
    ContextWrapper weChat = new ContextWrapper(app) {
      @Override
      public String getPackageName() {
        return MMessageActV2.MM_ENTRY_PACKAGE_NAME;
      }

      @Override
      public void startActivity(Intent intent) {
        // Capturing the intent rather than launching it leaves creating the activity to the test.
        sent[0] = intent;
      }
    };
    SendAuth.Resp resp = new SendAuth.Resp();
    resp.code = "auth-code";
    resp.state = "login-state";
    MMessageActV2.Args args = new MMessageActV2.Args();
    // The resolve check in the first test confirms that this target makes the intent point at this
    // app's WXEntryActivity.
    args.targetPkgName = app.getPackageName();
    args.launchMode = 1;
    args.bundle = new Bundle();
    resp.toBundle(args.bundle);
    // The second test's intent carries no such token and the callback ignores it.
    args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
    assertTrue(MMessageActV2.send(weChat, args));
    return sent[0];
  }

  private List<Intent> handedOn() {
    // Robolectric's shadow records every broadcast sent from the application, and this filter
    // keeps only the answers the callback handed on.
    return shadowOf(app).getBroadcastIntents().stream()
        .filter(i -> AbsWXCallbackActivity.ACTION_RESP.equals(i.getAction())).toList();
  }

  @Test
  public void weChatLoginAnswerIsHandedOnAndActivityCloses() {
    Intent intent = loginAnswerFromWeChat();
    // Resolution goes through the manifest, so this proves WeChat's intent reaches
    // WXEntryActivity, and the exported check shows another app may start it.
    ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
    assertEquals(WXEntryActivity.class.getName(), target.activityInfo.name);
    assertTrue(target.activityInfo.exported);

    // create runs onCreate, where the intent is handled at once, so the broadcast and finish are
    // visible right after.
    WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();

    List<Intent> handedOn = handedOn();
    assertEquals(1, handedOn.size());
    Intent answer = handedOn.get(0);
    // The answer is limited to this app's package, so other apps cannot receive the login code.
    assertEquals(app.getPackageName(), answer.getPackage());
    SendAuth.Resp received = new SendAuth.Resp(answer.getExtras());
    assertEquals("auth-code", received.code);
    assertEquals("login-state", received.state);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void intentNotFromWeChatIsIgnoredAndActivityCloses() {
    // Only a command type extra is set, and the token and other fields send would add are missing,
    // so the activity treats the intent as not coming from WeChat.
    Intent intent = new Intent(app, WXEntryActivity.class).putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH);

    WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();

    assertTrue(handedOn().isEmpty());
    assertTrue(activity.isFinishing());
  }
}

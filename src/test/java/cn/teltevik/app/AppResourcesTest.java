/*
 * Checks, under Robolectric, that the package Android registers for this app matches the generated
 * build constants and resources: version code and name, label, icon, and the theme on the WeChat
 * entry activity. The helper builds a fresh theme from a single style and reads one boolean
 * attribute from it, so the two DCloud styles are told apart by window translucency as well as by
 * name.
 */
package cn.teltevik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {
  /**
   * Robolectric sets up this application for each test, so its package manager and resources come
   * from the merged manifest.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void androidLoadsTheAppAsItsManifestAndResourcesSay() throws Exception {
    // Flags 0 are enough because only the version fields are read; an unknown id throws
    // NameNotFoundException and fails the test.
    PackageInfo info = app.getPackageManager().getPackageInfo(BuildConfig.APPLICATION_ID, 0);
    assertEquals(BuildConfig.VERSION_CODE, info.versionCode);
    assertEquals(BuildConfig.VERSION_NAME, info.versionName);

    ApplicationInfo appInfo = app.getApplicationInfo();
    assertEquals(R.string.app_name, appInfo.labelRes);
    assertEquals(R.drawable.icon, appInfo.icon);
    Resources res = app.getResources();
    assertEquals("app_name", res.getResourceEntryName(R.string.app_name));
    assertNotNull(res.getDrawable(R.drawable.icon, null));

    // The component is the application id plus ".wxapi.WXEntryActivity", and getActivityInfo
    // throws if the manifest declares no activity there.
    ActivityInfo entry = app.getPackageManager().getActivityInfo(
        new ComponentName(app, BuildConfig.APPLICATION_ID + ".wxapi.WXEntryActivity"), 0);
    assertEquals(R.style.DCloudTranslucentTheme, entry.theme);
    assertEquals("DCloudTranslucentTheme", res.getResourceEntryName(R.style.DCloudTranslucentTheme));
    assertEquals("DCloudActivityTheme", res.getResourceEntryName(R.style.DCloudActivityTheme));
    assertThemeAttr(res, R.style.DCloudTranslucentTheme, android.R.attr.windowIsTranslucent, true);
    assertThemeAttr(res, R.style.DCloudActivityTheme, android.R.attr.windowIsTranslucent, false);
  }

  private void assertThemeAttr(Resources res, int style, int attr, boolean expected) {
    Resources.Theme theme = res.newTheme();
    // Passing true for force lets the style's values override anything already held by the empty
    // new theme.
    theme.applyStyle(style, true);
    TypedArray values = theme.obtainStyledAttributes(new int[] {attr});
    // The default is false, so a style that leaves windowIsTranslucent unset passes only when
    // expected is false.
    assertEquals(expected, values.getBoolean(0, false));
    values.recycle();
  }
}

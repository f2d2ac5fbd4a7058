package io.dcloud.feature.share.sina;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static int retry_btn_default = 2131165408;
    public static int retry_btn_press = 2131165409;
    public static int retry_btn_selector = 2131165410;
    public static int weibosdk_common_shadow_top = 2131165525;
    public static int weibosdk_empty_failed = 2131165526;
  }

  public static final class string {
    private string() {}

    public static int dcloud_feature_share_sina_error_web_image_morethan_128KB = 2131624121;
    public static int dcloud_feature_share_sina_error_web_image_multi = 2131624122;
    public static int dcloud_feature_share_sina_plugin_des = 2131624123;
    public static int dcloud_feature_share_sina_plugin_name = 2131624124;
    public static int dcloud_feature_share_sina_type_param_error = 2131624125;
    public static int dcloud_feature_share_sina_web_title = 2131624126;
    public static int dcloud_feature_share_sina_x86_not_support = 2131624127;
  }
}

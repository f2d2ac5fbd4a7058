package cn.teltevik.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.teltevik.app";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 39;
  public static final String VERSION_NAME = "1.50.12";
  public static final String OAK = "YOUR_OAK";
  public static final String UTSVersion = "41433834304537";
}

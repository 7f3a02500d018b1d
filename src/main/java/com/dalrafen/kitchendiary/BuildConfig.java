package com.dalrafen.kitchendiary;

/** 帮助程序类，可在 Java 代码中通过 BuildConfig 获取有关应用程序构建配置的信息。*/
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dalrafen.kitchendiary";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 324;
  public static final String VERSION_NAME = "3.0.425";
}

package com.braririo;

public final class BuildConfig {
   public static final String APPLICATION_ID = "com.braririo.nyc";
   public static final String BUILD_TYPE = "release";
   public static final boolean DEBUG = false;
   public static final String FLAVOR = "nuevayorkProdGoogle";
   public static final String FLAVOR_city = "nuevayork";
   public static final String FLAVOR_environment = "prod";
   public static final String FLAVOR_mobileServices = "google";
   public static final String URL_CDN = "https://cdn.cityguide.example/";
   public static final String USER_AGENT = "braririo-android-app/4.2.7-build.519/com.braririo.nyc";
   public static final int VERSION_CODE = 519;
   public static final String VERSION_NAME = "4.2.7-build.519";
}

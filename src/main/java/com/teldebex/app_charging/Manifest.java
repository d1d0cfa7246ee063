/*
 * Exposes the app's custom permission name as a compile-time constant for use in code.
 */
package com.teldebex.app_charging;

public final class Manifest {
  public static final class permission {
    /**
     * 监听主工程广播
     */
    public static final String KW_SDK_BROADCAST = "com.brataren.shoujidianchiyisheng.permission.KW_SDK_BROADCAST";
  }
}

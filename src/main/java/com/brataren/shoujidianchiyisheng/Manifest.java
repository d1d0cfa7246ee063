/*
 * Holds the app's custom broadcast permission name as a constant for Java code.
 */
package com.brataren.shoujidianchiyisheng;

public final class Manifest {
  public static final class permission {
    public static final String KW_SDK_BROADCAST = "com.brataren.shoujidianchiyisheng.permission.KW_SDK_BROADCAST";
  }
}

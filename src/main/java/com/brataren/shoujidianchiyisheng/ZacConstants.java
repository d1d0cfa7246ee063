/*
 * Gathers app-wide string constants in one class: ad unit identifiers, the app name, request
 * header and body strings, the storage key for a default mission type, and the mission type names
 * themselves.
 */
package com.brataren.shoujidianchiyisheng;

public class ZacConstants {

	/**
	 * Each ad slot has its own constant; the suffixed variants are separate values, not derived
	 * from the base ones, so callers must pick the exact constant for the slot they load.
	 */
	public final static String AD_APPID = "YOUR_AD_APP_ID";
    public final static String AD_APPID_U = "YOUR_AD_APP_ID_U";

    public final static String AD_SPLASH = "YOUR_AD_SPLASH_ID";
    public final static String AD_SPLASH_U = "YOUR_AD_SPLASH_U_ID";
    public final static String AD_BANNER1 = "YOUR_AD_BANNER1_ID";
    public final static String AD_BANNER_CSJ = "YOUR_AD_BANNER_CSJ_ID";
    public final static String AD_BANNER_YLH = "YOUR_AD_BANNER_YLH_ID";
    public final static String AD_BANNER2 = "YOUR_AD_BANNER2_ID";
    public final static String AD_LOCK = "YOUR_AD_LOCK_ID";
    public final static String AD_INSERT_YLH = "YOUR_AD_INSERT_YLH_ID";
    public final static String AD_FLOAT = "YOUR_AD_FLOAT_ID";




	public static final String APP_NAME = "YOUR_APP_NAME_ID";//应用名称
	public static final String HEADER_PWD = "YOUR_HEADER_PWD_";//请求头的密文
	public static final String BODY_PWD = "YOUR_BODY_PWD___";	//请求体的密文
	public final static String DEFAULT_MISSION_TYPE = "default_mission_type";//本地存储一个默认任务类型
	/**
	 * Each mission type's value equals its constant name, so a stored type string reads the same
	 * as the constant that produced it; changing a value would break comparisons with strings
	 * saved earlier.
	 */
	public final static String XITONGYOUHUA = "XITONGYOUHUA";
	public final static String SHOUJIJIANCE = "SHOUJIJIANCE";
	public final static String YIJIANJIANGWEN = "YIJIANJIANGWEN";
	public final static String LAJIQINGLI = "LAJIQINGLI";
	public final static String GUANGSUCHONGDIAN = "GUANGSUCHONGDIAN";
	public final static String DIANCHIXIUFU = "DIANCHIXIUFU";
	public final static String WANGLUOZENGQIANG = "WANGLUOZENGQIANG";
	public final static String CEWANGLUO = "CEWANGLUO";
	public final static String KANZIXUN = "KANZIXUN";
	public final static String KANLINGSHENG = "KANLINGSHENG";
	public final static String KANXIAOSHUO = "KANXIAOSHUO";
	public final static String INVITE = "INVITE";
	public final static String SIGN = "SIGN";
	public final static String DUANSHIPIN = "DUANSHIPIN";
}

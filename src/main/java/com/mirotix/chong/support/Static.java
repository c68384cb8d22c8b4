/*
 * Holds shared string keys and integer codes. The App codes run from 1 to 16 plus 99, and the
 * handle codes use 1, 2 and 10. Values repeat across the two groups, so a number alone doesn't
 * tell which group it belongs to.
 */
package com.mirotix.chong.support;

public class Static {

    public static final String UserDefault = "UserDefault";

    public static final String ScanResult = "scanResult";

    public static final String WxAppId = "WX_APP_ID_PLACEHOLDER";

    public static final String wxPayCallBackKey = "wxpaycallback";
    public static final int AppHttp = 1;
    public static final int AppSaveData = 2;
    public static final int AppReadData = 3;
    public static final int AppDeleteData = 4;

    public static final int AppQRscan = 5;
    public static final int AppPlaymusic = 6;
    public static final int AppSetPush = 7;
    public static final int AppRemovePush = 8;
    public static final int AppPayAli = 9;
    public static final int AppPayWx = 10;
    public static final int AppTel = 11;
    public static final int AppGetPushId = 12;
    public static final int AppYinlianPay = 13;

    public static final int AppGetLocation = 14;
    public static final int AppGetMapList = 15;
    public static final int AppGotoMap = 16;

    public static final int AppCloseApp = 99;

    public static final int handlePay = 1;
    public static final int handleScan = 2;
    public static final int handleYinlianPay = 10;



}

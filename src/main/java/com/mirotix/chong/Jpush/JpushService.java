/*
 * Subclasses the JPush JCommonService, adding no behaviour of its own.
 */
package com.mirotix.chong.Jpush;

import cn.jpush.android.service.JCommonService;

public class JpushService extends JCommonService {
}

/*
 * Checks that the app's manifest routes the push service action to JpushService and that
 * Robolectric can then create that service.
 */
package com.mirotix.chong.Jpush;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JpushServiceTest {

    @Test
    public void pushActionResolvesToTheService() throws Exception {
        Intent intent = new Intent("cn.jiguang.user.service.action").setPackage("com.mirotix.chong");
        // resolveService returns null when no service in the package answers the action, so a
        // broken manifest entry shows up as a NullPointerException on the next line rather than as
        // a failed assertion.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
        Class<?> service = Class.forName(info.serviceInfo.name);
        assertEquals(JpushService.class, service);
        Robolectric.buildService(service.asSubclass(JpushService.class)).create();
    }
}

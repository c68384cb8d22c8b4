/*
 * Launches MainActivity through the manifest's launcher intent and checks the first-run switch:
 * without the isOpen preference it starts ScrollActivity and finishes, and with it set it stays
 * open.
 */
package com.mirotix.chong.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private MainActivity launch() {
        Intent intent = this.app.getPackageManager().getLaunchIntentForPackage(this.app.getPackageName());
        // This also checks the launch path itself, so the tests below exercise the screen that
        // Android opens first.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void firstLaunchOpensTheGuide() {
        // Robolectric starts each test with a fresh application and empty preferences, so isOpen
        // is unset here.
        MainActivity activity = launch();
        assertEquals(ScrollActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterLaunchesStayOnTheMainScreen() {
        // commit writes before it returns, so onCreate already sees the flag; mode 0 is
        // MODE_PRIVATE.
        this.app.getSharedPreferences("UserDefault", 0).edit().putBoolean("isOpen", true).commit();
        MainActivity activity = launch();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}

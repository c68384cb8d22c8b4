package com.mirotix.chong.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mirotix.chong.R;
import com.mirotix.chong.sun.Sun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScrollActivityTest {

    private final ScrollActivity activity = Robolectric.buildActivity(ScrollActivity.class).setup().get();

    private ViewPager pager() {
        return find(this.activity.getWindow().getDecorView());
    }

    private static ViewPager find(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager pager = find(group.getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }

    private static void swipe(ViewPager pager) {
        pager.beginFakeDrag();
        pager.fakeDragBy(-200);
        pager.endFakeDrag();
    }

    @Test
    public void showsThreeGuidePagesFromTheirDrawables() {
        ViewPager pager = pager();
        int[] guides = {R.drawable.guide_0, R.drawable.guide_1, R.drawable.guide_2};
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getChildCount());
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView page = (ImageView) pager.getChildAt(i);
            int guide = guides[page.getLeft() / pager.getWidth()];
            assertTrue(((BitmapDrawable) page.getDrawable()).getBitmap().sameAs(Sun.readBitMap(this.activity, guide)));
        }
    }

    @Test
    public void swipingPastTheLastPageLeavesTheGuide() {
        ViewPager pager = pager();
        swipe(pager);
        assertFalse(this.activity.isFinishing());
        assertNull(shadowOf(this.activity).getNextStartedActivity());

        pager.setCurrentItem(2, false);
        swipe(pager);
        assertTrue(this.activity.getSharedPreferences("UserDefault", 0).getBoolean("isOpen", false));
        Intent next = shadowOf(this.activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(this.activity.isFinishing());
    }
}

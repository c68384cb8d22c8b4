/*
 * Drives the guide screen: it finds the ViewPager and close button by walking the view tree and
 * checks the three guide pages. It then checks that swiping past the last page, or tapping the
 * button, records isOpen, starts MainActivity and finishes. JUnit makes a new instance for each
 * test, so each test gets its own activity from the field initializer.
 */
package com.mirotix.chong.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
        return find(this.activity.getWindow().getDecorView(), ViewPager.class);
    }

    /**
     * Depth-first search that checks the view itself before its children in order, and returns the
     * first match or null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Two drags of -100 pixels move the content leftwards, as a finger swiping towards the next
     * page would, and endFakeDrag releases it so the pager decides the outcome.
     */
    private static void swipe(ViewPager pager) {
        pager.beginFakeDrag();
        pager.fakeDragBy(-100);
        pager.fakeDragBy(-100);
        pager.endFakeDrag();
    }

    @Test
    public void showsThreeGuidePagesFromTheirDrawables() {
        ViewPager pager = pager();
        int[] guides = {R.drawable.guide_0, R.drawable.guide_1, R.drawable.guide_2};
        // From the middle page, the neighbours on both sides fall within the pager's default
        // offscreen limit of one, so all three pages are attached. Idling the main looper lets
        // that layout run.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getChildCount());
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView page = (ImageView) pager.getChildAt(i);
            // Pages sit side by side at multiples of the pager width, so left divided by width
            // gives the page index; a page at left 2 × width maps to guide_2.
            int guide = guides[page.getLeft() / pager.getWidth()];
            assertTrue(((BitmapDrawable) page.getDrawable()).getBitmap().sameAs(Sun.readBitMap(this.activity, guide)));
        }
    }

    @Test
    public void swipingPastTheLastPageLeavesTheGuide() {
        ViewPager pager = pager();
        // On the first page a swipe only moves on, so nothing is started or finished yet.
        swipe(pager);
        assertFalse(this.activity.isFinishing());
        assertNull(shadowOf(this.activity).getNextStartedActivity());

        // Jumps straight to the last page so the next swipe drags past its end.
        pager.setCurrentItem(2, false);
        swipe(pager);
        assertTrue(this.activity.getSharedPreferences("UserDefault", 0).getBoolean("isOpen", false));
        Intent next = shadowOf(this.activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(this.activity).getNextStartedActivity());
        assertTrue(this.activity.isFinishing());
    }

    @Test
    public void buttonOnTheLastPageLeavesTheGuide() {
        ImageButton button = find(this.activity.getWindow().getDecorView(), ImageButton.class);
        // The button stays hidden until the last page is selected, and then shows with an
        // animation attached.
        assertEquals(View.GONE, button.getVisibility());

        pager().setCurrentItem(2, false);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertNotNull(button.getAnimation());
        button.performClick();
        assertTrue(this.activity.getSharedPreferences("UserDefault", 0).getBoolean("isOpen", false));
        Intent next = shadowOf(this.activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The flags must equal exactly FLAG_ACTIVITY_NO_ANIMATION, so any extra flag on the intent
        // fails this check.
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, next.getFlags());
        assertTrue(this.activity.isFinishing());
    }
}

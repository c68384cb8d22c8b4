/*
 * Uses MainActivity's root RelativeLayout to check Sun's layout helpers. Each view added through
 * Sun gets its own RelativeLayout wrapper, and the pinning calls place that wrapper. Each test
 * lays out the decor view and compares the wrapper's bounds with Rects worked out from the root's
 * size. Further checks cover the design-canvas scale and bitmap decoding.
 */
package com.mirotix.chong.sun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;

import com.mirotix.chong.R;
import com.mirotix.chong.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sun's helpers inside a real screen: MainActivity once the guide has been left.
 */
@RunWith(RobolectricTestRunner.class)
public class SunTest {

    private final MainActivity activity;
    private final RelativeLayout root;

    public SunTest() {
        Context app = RuntimeEnvironment.getApplication();
        // The flag is written before the activity is built, so MainActivity's first-run check
        // neither finishes it nor hands off to the guide.
        app.getSharedPreferences("UserDefault", 0).edit().putBoolean("isOpen", true).commit();
        this.activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        this.root = this.activity.view;
    }

    /** A view that wraps to nothing, added to the screen in its own wrapper. */
    private View add() {
        View view = new Space(this.activity);
        Sun.addViewTo(view, this.root);
        return view;
    }

    /** Lays the screen out and gives the wrapper's bounds in the root. */
    private Rect at(View view) {
        View decor = this.activity.getWindow().getDecorView();
        // Lays out again at the decor's existing size, so pins set since setup take effect before
        // the wrapper's bounds are read.
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
        RelativeLayout layout = Sun.getLayout(view);
        return new Rect(layout.getLeft(), layout.getTop(), layout.getRight(), layout.getBottom());
    }

    @Test
    public void screenScalesTheDesignCanvasToTheDisplay() {
        int w = this.activity.getResources().getDisplayMetrics().widthPixels;
        int h = this.activity.getResources().getDisplayMetrics().heightPixels;
        assertSame(this.root, ((ViewGroup) this.activity.findViewById(android.R.id.content)).getChildAt(0));
        // The design canvas is 750 by 1334 units, so 750 maps to the display width and 1334 to its
        // height, and 375 gives half the width.
        assertEquals(w, this.activity.width(750));
        assertEquals(w, this.activity.size(750));
        assertEquals(h, this.activity.height(1334));
        assertEquals(w / 2, Sun.width(375));
        assertEquals(h, Sun.height(1334));
    }

    @Test
    public void eachViewGetsItsOwnWrapper() {
        View a = add();
        View b = add();
        assertSame(this.root, Sun.getLayout(a).getParent());
        assertSame(Sun.getLayout(a), Sun.getLayout(a));
        assertNotEquals(Sun.getLayout(a).getId(), Sun.getLayout(b).getId());

        // A parent that is no RelativeLayout takes the child's wrapper into its own wrapper.
        View child = new Space(this.activity);
        Sun.addViewTo(child, a);
        assertSame(Sun.getLayout(a), Sun.getLayout(child).getParent());

        Sun.setTop(30, a, null);
        Sun.setSize(40, 50, a);
        // removeLayout clears the top pin and the 40 by 50 size, which leaves the empty Space's
        // zero-size wrapper at the corner.
        Sun.removeLayout(a);
        assertEquals(new Rect(0, 0, 0, 0), at(a));
    }

    @Test
    public void barsSpanTheParentAtItsEdgeOrBesideAnotherView() {
        View top = add();
        View below = add();
        View bottom = add();
        View left = add();
        View beside = add();
        Sun.topTo(1, 2, 3, 40, top, null);
        Sun.topTo(5, 6, 7, 20, below, top);
        Sun.bottomTo(1, 2, 3, 30, bottom, null);
        Sun.leftTo(4, 5, 6, 50, left, null);
        Sun.leftTo(7, 8, 9, 10, beside, left);
        int w = this.root.getWidth();
        int h = this.root.getHeight();
        // topTo reads left, top, right and height, so (1, 2, 3, 40) spans 1 to w-3 and 2 to 42.
        // For below, top 6 counts from top's bottom edge at 42, which gives 48 to 68.
        assertEquals(new Rect(1, 2, w - 3, 42), at(top));
        assertEquals(new Rect(5, 48, w - 7, 68), at(below));
        // bottomTo reads left, right, bottom and height, and leftTo reads left, top, bottom and
        // width. So beside starts 7 past left's right edge at 54, which puts it at 61.
        assertEquals(new Rect(1, h - 33, w - 2, h - 3), at(bottom));
        assertEquals(new Rect(4, 5, 54, h - 6), at(left));
        assertEquals(new Rect(61, 8, 71, h - 9), at(beside));
        // The view fills its bar.
        assertEquals(w - 4, top.getWidth());
        assertEquals(40, top.getHeight());
        // A view with no parent yet keeps its pins when topTo wraps it.
        View fresh = new Space(this.activity);
        Sun.topTo(0, 0, 0, 40, fresh, null);
        Sun.addViewTo(fresh, this.root);
        assertEquals(new Rect(0, 0, w, 40), at(fresh));
        assertEquals(w, fresh.getWidth());
    }

    @Test
    public void edgesSizesAndCentresPlaceTheWrapper() {
        View first = add();
        View next = add();
        View corner = add();
        View inside = add();
        View centred = add();
        Sun.adjustParent(first);
        Sun.setSize(100, 50, first);
        Sun.setTop(10, first, null);
        Sun.setLeft(20, first, null);
        Sun.setWidth(30, next);
        Sun.setHeight(40, next);
        // Relative pins measure from the other wrapper's far edge. 5 below first's bottom at 60
        // gives 65, 7 past its right at 120 gives 127, and the 30 by 40 size ends at 157 and 105.
        Sun.setTop(5, next, first);
        Sun.setLeft(7, next, first);
        Sun.setSize(10, 10, corner);
        Sun.setBottom(3, corner, null);
        Sun.setRight(4, corner, null);
        Sun.setSize(6, 6, inside);
        // With another view, setBottom and setRight measure from its near edges. inside ends 2
        // left of corner's w-14 and 1 above its h-13, at w-16 and h-14.
        Sun.setBottom(1, inside, corner);
        Sun.setRight(2, inside, corner);
        Sun.setSize(60, 20, centred);
        Sun.setCenterX(centred);
        Sun.setCenterY(centred);
        int w = this.root.getWidth();
        int h = this.root.getHeight();
        assertEquals(new Rect(20, 10, 120, 60), at(first));
        // setSize undid adjustParent: the view keeps its own size inside the wrapper.
        assertEquals(0, first.getWidth());
        assertEquals(new Rect(127, 65, 157, 105), at(next));
        assertEquals(new Rect(w - 14, h - 13, w - 4, h - 3), at(corner));
        assertEquals(new Rect(w - 22, h - 20, w - 16, h - 14), at(inside));
        assertEquals(new Rect((w - 60) / 2, (h - 20) / 2, (w - 60) / 2 + 60, (h - 20) / 2 + 20), at(centred));
    }

    @Test
    public void equalsShareAnEdgeWithAnotherView() {
        View rely = add();
        View view = add();
        Sun.setSize(100, 80, rely);
        Sun.setTop(30, rely, null);
        Sun.setLeft(40, rely, null);
        Sun.setSize(20, 10, view);
        // This aligns the view's top and left edges with rely's, so the 20 by 10 view sits at
        // rely's corner, 40 and 30.
        Sun.topEqual(view, rely);
        Sun.leftEqual(view, rely);
        assertEquals(new Rect(40, 30, 60, 40), at(view));
        // After removeLayout only the alignments below apply. rely ends at 140 and 110, so the
        // view spans 120 to 140 and 100 to 110.
        Sun.removeLayout(view);
        Sun.setSize(20, 10, view);
        Sun.rightEqual(view, rely);
        Sun.bottomEqual(view, rely);
        assertEquals(new Rect(120, 100, 140, 110), at(view));
    }

    @Test
    public void readBitMapDecodesAGuideDrawableAsRgb565() {
        Bitmap bitmap = Sun.readBitMap(this.activity, R.drawable.guide_0);
        // RGB_565 stores two bytes per pixel and no alpha channel.
        assertEquals(Bitmap.Config.RGB_565, bitmap.getConfig());
        assertEquals(75, bitmap.getWidth());
        assertEquals(133, bitmap.getHeight());
    }
}

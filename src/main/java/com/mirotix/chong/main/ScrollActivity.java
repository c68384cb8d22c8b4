/*
 * Shows a first-run guide of three full-screen, centre-cropped images in a swipeable pager, with a
 * hidden button laid over the bottom-right corner. Selecting the third page reveals the button and
 * starts an endless grow-and-shrink pulse. Tapping the button or dragging on past the third page
 * saves "isOpen" as true in the Static.UserDefault preferences, opens MainActivity and finishes
 * this screen. The scroll check and the pager share lastPosition. The page index 2 hard-coded in
 * both listeners assumes viewList holds exactly three views.
 */
package com.mirotix.chong.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.mirotix.chong.R;
import com.mirotix.chong.sun.Sun;
import com.mirotix.chong.sun.SunActivity;
import com.mirotix.chong.support.Static;

import java.util.ArrayList;
import java.util.List;

public class ScrollActivity extends SunActivity {
    private ImageButton imageButton;
    private View scrollPoint;
    private List<View> viewList;
    /**
     * Page index seen by the previous onPageScrolled call, starting at 0; it lets a drag that
     * begins on the last page be told apart from one that arrives there.
     */
    private int lastPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager viewPager = new ViewPager(this);
        Sun.addViewTo(viewPager, this.view);
        Sun.adjustParent(viewPager);
        ImageView imageView0 = new ImageView(this);
        Sun.adjustParent(imageView0);
        imageView0.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView0.setImageBitmap(Sun.readBitMap(this, R.drawable.guide_0));
        ImageView imageView1 = new ImageView(this);
        Sun.adjustParent(imageView1);
        imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView1.setImageBitmap(Sun.readBitMap(this, R.drawable.guide_1));
        ImageView imageView2 = new ImageView(this);
        Sun.adjustParent(imageView2);
        imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView2.setImageBitmap(Sun.readBitMap(this, R.drawable.guide_2));
        // List order is page order, so imageView2 is page 2, the last one.
        this.viewList = new ArrayList<>();
        this.viewList.add(imageView0);
        this.viewList.add(imageView1);
        this.viewList.add(imageView2);
        this.imageButton = new ImageButton(this);
        this.imageButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.imageButton.setImageBitmap(Sun.readBitMap(this, R.drawable.guide_button));
        Sun.addViewTo(this.imageButton, this.view);
        Sun.setBottom(height(20), this.imageButton, null);
        Sun.setRight(width(20), this.imageButton, null);
        Sun.setWidth(width(160), this.imageButton);
        // Both sides use width(160), so the button stays square.
        Sun.setHeight(width(160), this.imageButton);
        // Android colours are ARGB, so the alpha byte 0x33 (51 of 255, about 20% opaque) tints the
        // background with 0x333300.
        this.imageButton.setBackgroundColor(0x33333300);
        // GONE rather than INVISIBLE, so it takes no layout space until page 2 is selected.
        this.imageButton.setVisibility(View.GONE);
        this.imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // apply() updates the in-memory value at once and writes to disk in the background.
                SharedPreferences.Editor editor = ScrollActivity.this.getSharedPreferences(Static.UserDefault, MODE_PRIVATE).edit();
                editor.putBoolean("isOpen", true);
                editor.apply();
                Intent intent = new Intent();
                // The no-animation flag together with overridePendingTransition(0, 0) below
                // suppresses both the opening and the closing transition.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.setClass(ScrollActivity.this, MainActivity.class);
                ScrollActivity.this.startActivity(intent);
                ScrollActivity.this.overridePendingTransition(0, 0);
                // Finishing removes the guide from the back stack, so Back from MainActivity does
                // not return here.
                ScrollActivity.this.finish();
            }
        });
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object obj) {
                // instantiateItem returns the page view itself, so identity is the right match.
                return view == obj;
            }

            @Override
            public int getCount() {
                return ScrollActivity.this.viewList.size();
            }

            @Override
            public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
                // The view is only detached; it stays in viewList to be added again when the page
                // comes back into range.
                viewGroup.removeView(ScrollActivity.this.viewList.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup viewGroup, int position) {
                // Relies on destroyItem having detached this view before, because a view can have
                // only one parent.
                viewGroup.addView(ScrollActivity.this.viewList.get(position));
                return ScrollActivity.this.viewList.get(position);
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // The last page shows the button and starts its pulse, once.
                if (position == 2 && ScrollActivity.this.imageButton.getVisibility() != View.VISIBLE) {
                    ScrollActivity.this.imageButton.setVisibility(View.VISIBLE);
                    ScrollActivity.this.startAnimation();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Scrolling on from the last guide page opens the main screen, once
                if (ScrollActivity.this.lastPosition == 2 && position == 2 && !ScrollActivity.this.isFinishing()) {
                    SharedPreferences.Editor editor = ScrollActivity.this.getSharedPreferences(Static.UserDefault, MODE_PRIVATE).edit();
                    editor.putBoolean("isOpen", true);
                    editor.apply();
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.setClass(ScrollActivity.this, MainActivity.class);
                    ScrollActivity.this.startActivity(intent);
                    ScrollActivity.this.finish();
                }
                // Updated after the check, so the check always compares against the previous
                // callback.
                ScrollActivity.this.lastPosition = position;
            }
        });
    }

    /**
     * Grows the button from 1.0 to 1.2 over 1000 ms; the end listener then shrinks it back over
     * another 1000 ms, and that end calls this method again, giving a 2-second pulse with no stop
     * in this class. Each round starts from a callback, not a nested call, so the stack does not
     * grow.
     */
    private void startAnimation() {
        // The pivot is half the button's own size, so it grows from 1.0 to 1.2 about its centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000L);
        // Keeping the final 1.2 scale stops the button snapping back to 1.0 before the shrink half
        // begins.
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setRepeatCount(0);
        this.imageButton.startAnimation(scaleAnimation);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation2.setDuration(1000L);
                scaleAnimation2.setFillAfter(true);
                scaleAnimation2.setRepeatCount(0);
                ScrollActivity.this.imageButton.startAnimation(scaleAnimation2);
                scaleAnimation2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation2) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation2) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation2) {
                        // Restarts the cycle from the grow half.
                        ScrollActivity.this.startAnimation();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
}

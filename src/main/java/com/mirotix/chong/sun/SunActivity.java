/*
 * Base activity that installs a RelativeLayout as its content and records the screen's pixel size
 * in onCreate, both in its own fields and in Sun's, so every scaling helper works from the same
 * numbers. view and the scaled sizes are usable only after super.onCreate has run.
 */
package com.mirotix.chong.sun;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;

/////////////////////////////////////////////////////////////////////////////////////////////////
//  屏幕适配Activity基类
public class SunActivity extends AppCompatActivity {

    protected static int SCREENWIDTH;
    protected static int SCREENHEIGHT;

    protected RelativeLayout view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the root is a RelativeLayout, Sun.addViewTo(child, view) adds the child's
        // wrapper to it directly.
        this.view = new RelativeLayout(this);
        setContentView(view);
        SCREENWIDTH = this.getResources().getDisplayMetrics().widthPixels;
        SCREENHEIGHT = this.getResources().getDisplayMetrics().heightPixels;

        Sun.SCREENWIDTH = SCREENWIDTH;
        Sun.SCREENHEIGHT = SCREENHEIGHT;
    }

    /////////////////////////////////////////////////////////////////////////////////////
    /// 常用的适配方法
    /////////////////////////////////////////////////////////////////////////////////////
    ///  宽度适配，使用场景：图片的等比缩放
    protected int size(int s) {
        // Same formula as width(): with SCREENWIDTH at 1500, size(200) = 1500 / 750 * 200 = 400.
        return (int) ((SCREENWIDTH / Sun.canvasWidth) * s);
    }

    protected int width(int w) {
        return (int) (SCREENWIDTH / Sun.canvasWidth * w);
    }

    protected int height(int h) {
        return (int) (SCREENHEIGHT / Sun.canvasHeight * h);
    }
}

/*
 * Scales sizes from a 750 by 1334 design canvas to the real screen and places views by wrapping
 * each one in its own RelativeLayout. getLayout creates that wrapper on first use and gives it a
 * fresh id from the shared counter. Every positioning method then writes rules, margins and sizes
 * onto the wrapper's layout params. topTo, bottomTo and leftTo also make the view fill its wrapper
 * through adjustParent, while the set and Equal methods call adjustContent so the view keeps its
 * own size inside the wrapper. Scaling reads SCREENWIDTH and SCREENHEIGHT, which stay zero until
 * SunActivity.onCreate fills them.
 */
package com.mirotix.chong.sun;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;

////////////////////////////////////////////////////////////////////////////////////////////////////
/// 一些基础工具类
public abstract class Sun {

    /**
     * Sizes passed to width() and height() are in units of this canvas; a value equal to
     * canvasWidth maps to the full screen width.
     */
    public static float canvasWidth = 750;                                                          // 设计原画布宽度
    public static float canvasHeight = 1334;                                                        // 设计原画布高度
    public static String tag  = "--------------";
    /**
     * Shared counter behind id(); each wrapper made by getLayout takes the next value, starting
     * here.
     */
    private static int id = 1000000;

    /**
     * Screen size in pixels, copied in by SunActivity.onCreate; while these are zero, width() and
     * height() return 0.
     */
    protected static int SCREENWIDTH;
    protected static int SCREENHEIGHT;

    /**
     * Float division against canvasWidth, then the cast truncates toward zero: on a
     * 1080-pixel-wide screen, width(100) gives 1080 / 750 * 100 = 144.
     */
    public static int width(int w){
        return (int)(SCREENWIDTH / canvasWidth * w);
    }

    /**
     * Same scaling against canvasHeight; with SCREENHEIGHT at 1334 the ratio is exactly 1, so any
     * h comes back unchanged.
     */
    public static int height(int h){
        return (int)(SCREENHEIGHT / canvasHeight *h);
    }

    public static int id() {
        // Returns the current value and then increments it, so the first call yields 1000000 and
        // the next 1000001.
        return id++;
    }

    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 stores two bytes per pixel and has no alpha channel, so transparent areas of the
        // resource decode as opaque.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // 获取资源图片
        InputStream stream = context.getResources().openRawResource(resId);
        // decodeStream returns null when the data can't be decoded, and that null is passed
        // straight back to the caller.
        Bitmap bitmap = BitmapFactory.decodeStream(stream, null, opt);
        try {
            stream.close();
        } catch (IOException e) {
            // The bitmap is already decoded.
        }
        return bitmap;
    }


////////////////////////////////////////////////////////////////////////////////////////////////////
/// 基础适配

    public static void removeLayout(View view){
        // The view must already sit in a RelativeLayout: with no parent, setLayoutParams throws a
        // NullPointerException, and any other parent type fails the cast.
        RelativeLayout layout = (RelativeLayout)view.getParent();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Replacing the wrapper's params with fresh WRAP_CONTENT ones drops every rule, margin and
        // size that the positioning methods set on it; the view itself stays inside the wrapper.
        layout.setLayoutParams(layoutParams);
    }

    public static RelativeLayout getLayout(View view){
        // A view that already has a RelativeLayout parent gets that parent back, whether it is a
        // wrapper made here or another RelativeLayout such as an activity root, so later rules
        // land on that layout's params.
        RelativeLayout layout = (RelativeLayout)view.getParent();
        if(layout == null){
            layout = new RelativeLayout(view.getContext());
            // The id lets sibling wrappers refer to this one through BELOW, ABOVE, RIGHT_OF and
            // the other relative rules.
            layout.setId(id());
            int frame = RelativeLayout.LayoutParams.WRAP_CONTENT;
            if(view instanceof WebView){
                // A WebView is stretched to fill its wrapper instead of wrapping its content.
                frame = RelativeLayout.LayoutParams.MATCH_PARENT;
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(frame,frame);
            layout.addView(view,params);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The positioning methods cast these params to RelativeLayout.LayoutParams and change
            // them in place; addView without params keeps them when the wrapper is later added to
            // a RelativeLayout.
            layout.setLayoutParams(layoutParams);
        }
        return layout;
    }

    public static void addViewTo(View view,View parent) {
        // A RelativeLayout parent takes the view's wrapper directly; any other parent is wrapped
        // first, and the view's wrapper goes into that wrapper. Adding a wrapper that already has
        // a parent makes addView throw IllegalStateException.
        if(parent instanceof RelativeLayout) {
            ((RelativeLayout)parent).addView(Sun.getLayout(view));
            return;
        }
        Sun.getLayout(parent).addView(Sun.getLayout(view));
    }


    public static void adjustParent(View view){

        // The cast assumes the view sits in a RelativeLayout, which holds once getLayout has
        // wrapped it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)view.getLayoutParams();
        if(layoutParams == null){
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
        }
        // With all four parent-edge rules the view stretches to its wrapper's bounds, so the sizes
        // and margins later set on the wrapper decide the view's own size.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    }


    public static void adjustContent(View view){

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)view.getLayoutParams();
        if(layoutParams == null){
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
        }

        // Removing the four edge rules undoes adjustParent: the view keeps its own size in the
        // wrapper, and the wrapper can wrap its content.
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    }

////////////////////////////////////////////////////////////////////////////////////////////////////
/// topTo
////////////////////////////////////////////////////////////////////////////////////////////////////
    public static void topTo(int leftMargin,int topMargin,int rightMargin,int height, View view,View rely){

        // Spans the wrapper across the parent's full width, below rely or at the parent's top when
        // rely is null.
        RelativeLayout layout = getLayout(view);
        // adjustParent runs after getLayout, so the view already holds the RelativeLayout params
        // that getLayout gave it.
        adjustParent(view);

        // These are the wrapper's params, not the view's, so rules and margins set here move the
        // whole wrapper within its parent.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)layout.getLayoutParams();
        if(rely == null){
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        else{
            // getLayout(rely) wraps rely if it has no parent yet, but RelativeLayout only honours
            // the BELOW rule when rely's wrapper is a sibling of this wrapper.
            layoutParams.addRule(RelativeLayout.BELOW,getLayout(rely).getId());
        }
        // The two side rules stretch the wrapper across the parent, so leftMargin and rightMargin
        // inset it. addRule adds to rules set by earlier calls rather than clearing them.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        layoutParams.rightMargin = rightMargin;
        // The values go straight into the existing params object without setLayoutParams or
        // requestLayout, so they show when the wrapper is next laid out.
        layoutParams.height = height;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    /// bottomTo
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    public static void bottomTo(int leftMargin,int rightMargin,int bottomMargin,int height, View view,View rely){

        // The margins come in another order than in topTo. The wrapper spans the parent's width,
        // above rely or at the parent's bottom when rely is null.
        RelativeLayout layout = getLayout(view);
        adjustParent(view);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)layout.getLayoutParams();
        if(rely == null){
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        else{
            // ABOVE keeps this wrapper's bottom edge at the top of rely's wrapper, with
            // bottomMargin as the gap between them.
            layoutParams.addRule(RelativeLayout.ABOVE,getLayout(rely).getId());
        }
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.leftMargin = leftMargin;
        layoutParams.rightMargin = rightMargin;
        layoutParams.bottomMargin = bottomMargin;
        layoutParams.height = height;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    /// leftTo
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    public static void leftTo(int leftMargin,int topMargin,int bottomMargin,int width, View view,View rely){

        // Places the wrapper right of rely, or at the parent's left when rely is null.
        RelativeLayout layout = getLayout(view);
        adjustParent(view);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)layout.getLayoutParams();

        if(rely == null){
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        else{
            // RIGHT_OF starts this wrapper at the right edge of rely's wrapper, and leftMargin
            // adds the gap.
            layoutParams.addRule(RelativeLayout.RIGHT_OF,getLayout(rely).getId());
        }
        // The top and bottom rules stretch the wrapper over the parent's full height, inset by
        // topMargin and bottomMargin, while width fixes the column's width.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        layoutParams.bottomMargin = bottomMargin;
        layoutParams.width = width;

    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    /// setTop
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    public static void setTop(int topMargin, View view,View rely){

        // adjustContent runs before getLayout here; for a view not yet wrapped, getLayout's
        // addView then gives the view its own WRAP_CONTENT or MATCH_PARENT params.
        adjustContent(view);
        RelativeLayout layout = getLayout(view);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)layout.getLayoutParams();

        // Only the vertical rule is added; horizontal rules and sizes left on the wrapper by
        // earlier calls stay in place.
        if(rely == null){
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        else{
            layoutParams.addRule(RelativeLayout.BELOW,getLayout(rely).getId());
        }
        layoutParams.topMargin = topMargin;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    /// setBottom
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    public static void setBottom(int bottomMargin, View view,View rely){

        adjustContent(view);
        RelativeLayout layout = getLayout(view);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)layout.getLayoutParams();

        if(rely == null){
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        else{
            layoutParams.addRule(RelativeLayout.ABOVE,getLayout(rely).getId());
        }
        layoutParams.bottomMargin = bottomMargin;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    /// setLeft
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    public static void setLeft(int leftMargin, View view,View rely){

        adjustContent(view);
        RelativeLayout layout = getLayout(view);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)layout.getLayoutParams();

        if(rely == null){
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        else{
            layoutParams.addRule(RelativeLayout.RIGHT_OF,getLayout(rely).getId());
        }
        layoutParams.leftMargin = leftMargin;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    /// setRight
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    public static void setRight(int rightMargin, View view,View rely){

        adjustContent(view);
        RelativeLayout layout = getLayout(view);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)layout.getLayoutParams();
        if(rely == null){
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        else{
            // LEFT_OF ends this wrapper at the left edge of rely's wrapper, with rightMargin as
            // the gap between them.
            layoutParams.addRule(RelativeLayout.LEFT_OF,getLayout(rely).getId());
        }
        layoutParams.rightMargin = rightMargin;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    /// setSize
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    public static void setSize(int width,int height, View view){

        adjustContent(view);
        RelativeLayout layout = getLayout(view);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)layout.getLayoutParams();
        // Values are pixels or the MATCH_PARENT and WRAP_CONTENT constants and apply to the
        // wrapper; scaled design values come from width() and height().
        layoutParams.width = width;
        layoutParams.height = height;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    /// setWidth
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    public static void setWidth(int width, View view){

        adjustContent(view);
        RelativeLayout layout = getLayout(view);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)layout.getLayoutParams();
        layoutParams.width = width;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    /// setHeight
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    public static void setHeight(int height, View view){

        adjustContent(view);
        RelativeLayout layout = getLayout(view);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)layout.getLayoutParams();
        layoutParams.height = height;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    /// setCenterX
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    public static void setCenterX(View view){

        adjustContent(view);
        RelativeLayout layout = getLayout(view);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)layout.getLayoutParams();

        // CENTER_HORIZONTAL centres the wrapper in its parent and is added alongside any left or
        // right rules that earlier calls left on the wrapper.
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    /// setCenterY
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    public static void setCenterY(View view){

        adjustContent(view);
        RelativeLayout layout = getLayout(view);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)layout.getLayoutParams();

        // Centres the wrapper vertically in its parent, alongside any top or bottom rules already
        // present.
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

    }



    ////////////////////////////////////////////////////////////////////////////////////////////////////
    /// topEqual
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    public static void topEqual(View view,View rely){

        adjustContent(view);
        RelativeLayout layout = getLayout(view);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)layout.getLayoutParams();

        if(rely == null){
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        else{
            // ALIGN_TOP lines up this wrapper's top edge with the top edge of rely's wrapper.
            layoutParams.addRule(RelativeLayout.ALIGN_TOP,getLayout(rely).getId());
        }
        // The margin is zeroed so the edges match exactly, which discards any topMargin left by an
        // earlier setTop or topTo.
        layoutParams.topMargin = 0;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    /// leftEqual
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    public static void leftEqual(View view,View rely){

        adjustContent(view);
        RelativeLayout layout = getLayout(view);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)layout.getLayoutParams();

        if(rely == null){
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        else{
            // ALIGN_LEFT matches this wrapper's left edge to that of rely's wrapper.
            layoutParams.addRule(RelativeLayout.ALIGN_LEFT,getLayout(rely).getId());
        }
        layoutParams.leftMargin = 0;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    /// rightEqual
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    public static void rightEqual(View view,View rely){

        adjustContent(view);
        RelativeLayout layout = getLayout(view);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)layout.getLayoutParams();

        if(rely == null){
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        else{
            layoutParams.addRule(RelativeLayout.ALIGN_RIGHT,getLayout(rely).getId());
        }
        layoutParams.rightMargin = 0;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    /// bottomEqual
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    public static void bottomEqual(View view,View rely){

        adjustContent(view);
        RelativeLayout layout = getLayout(view);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)layout.getLayoutParams();

        if(rely == null){
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        else{
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,getLayout(rely).getId());
        }
        // As in topEqual, the margin is reset so the two bottom edges coincide.
        layoutParams.bottomMargin = 0;
    }
}

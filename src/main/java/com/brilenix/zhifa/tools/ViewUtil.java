package com.brilenix.zhifa.tools;

import android.view.ViewGroup;
import android.widget.ImageView;

public class ViewUtil {
    // Screen size in pixels, stored by each BaseActivity as it starts.
    private static int screenHeight;
    private static int screenWidth;

    public static void setScreenHeight(int height) {
        screenHeight = height;
    }

    public static void setScreenWidth(int width) {
        screenWidth = width;
    }

    /** Sizes the image view in pixels. */
    public static void setPicSize(ImageView imageView, int width, int height) {
        // The view must already have layout params, or this line throws.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = width;
        params.height = height;
        // Setting the params again makes the view lay itself out with the new size.
        imageView.setLayoutParams(params);
    }
}

/*
 * Stand-in for com.jude.rollviewpager.RollPagerView (not served by any registry): a ViewPager showing
 * the adapter's pages that turns to the next page every play delay, after the last back to the
 * first, each turn taking the animation duration.
 */
package com.jude.rollviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class RollPagerView extends FrameLayout {

    private final ViewPager pager;
    private View hintView;
    private int playDelay;
    private int animationDuration;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = pager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount());
            }
            play();
        }
    };

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        try {
            // ViewPager has no setter for its scroll time: its scroller is swapped for one that
            // takes the animation duration when one is set.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(pager, new Scroller(context) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, animationDuration > 0 ? animationDuration : duration);
                }
            });
        } catch (ReflectiveOperationException e) {
            // The pager keeps its own scroll time.
        }
    }

    public void setPlayDelay(int delay) {
        playDelay = delay;
        play();
    }

    public void setAnimationDurtion(int duration) {
        animationDuration = duration;
    }

    public void setAdapter(PagerAdapter adapter) {
        pager.setAdapter(adapter);
        play();
    }

    /** Shows hint over the bottom of the pages in place of the former one; null shows none. */
    public void setHintView(View hint) {
        removeView(hintView);
        hintView = hint;
        if (hint != null) {
            addView(hint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
    }

    private void play() {
        removeCallbacks(turn);
        if (playDelay > 0) {
            postDelayed(turn, playDelay);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}

/*
 * A horizontal scroller that lays out a row of slides sized by a callback and starts scrolled past
 * the first visibleCount of them, with touch scrolling turned off. addSlides adds the slides,
 * hidden, to the scroller's single child container and registers a layout listener. On the next
 * global layout the listener runs once. It removes each slide and adds it back at the size the
 * callback writes into out, then posts a scroll by the summed widths.
 */
package com.dj.pad.music.pushpad.electro.house.main;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;

public class SlideView extends HorizontalScrollView {
    public SlideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFading(context);
    }
    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFading(context);
    }
    public SlideView(Context context) {
        super(context);
        initFading(context);
    }

    void initFading(Context context) {
        setHorizontalFadingEdgeEnabled(false);
        setVerticalFadingEdgeEnabled(false);
    }

    // Slide handling

    public interface SlideCallback {
        public void onBeforeLayout();
        public void onMeasureSlide(int pos, int width, int height, int out[]);
    }

    class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        int scrollOffset = 0;
        View slides[];
        ViewGroup container;
        int visibleCount;
        SlideCallback callback;

        public LayoutListener(ViewGroup container, View slides[], int visibleCount, SlideCallback callback) {
            this.container = container;
            this.slides = slides;
            this.visibleCount = visibleCount;
            this.callback = callback;
        }

        @Override
        public void onGlobalLayout() {
            final SlideView self = SlideView.this;
            // Removed first so that adding the slides back, which triggers another layout, does
            // not run this listener again.
            self.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            callback.onBeforeLayout();

            // Removes the first slides.length children of the container, so the slides added by
            // addSlides must be its only children.
            container.removeViewsInLayout(0, slides.length);

            int width = self.getMeasuredWidth();
            int height = self.getMeasuredHeight();

            int out[] = new int [2];

            scrollOffset = 0;
            for (int i = 0; i < slides.length; ++ i) {
                // For slide i at the scroller's measured size, the callback writes the width into
                // out[0] and the height into out[1].
                callback.onMeasureSlide(i, width, height, out);
                slides[i].setVisibility(VISIBLE);
                container.addView(slides[i], out[0], out[1]);

                if (i < visibleCount){
                    // For example, with visibleCount 2 and slide widths 300 and 400, the view
                    // scrolls 700 pixels right.
                    scrollOffset += out[0];
                }
            }

            // Scroll past the first slides once the new layout has been posted
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    self.scrollBy(scrollOffset, 0);
                }
            });
        }
    }

    public void addSlides(View slides[], int visibleCount, SlideCallback callback) {
        // The scroller's single child must be a ViewGroup; the slides are added to it.
        ViewGroup container = (ViewGroup) getChildAt(0);

        for (int i = 0; i< slides.length; ++ i) {
            slides[i].setVisibility(INVISIBLE);
            container.addView(slides[i]);
        }

        LayoutListener layoutListener = new LayoutListener(container, slides, visibleCount, callback);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    // Touch scrolling is disabled.
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }

    // Never intercept: touch events go to the children.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}

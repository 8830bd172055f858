/*
 * Draws one circle per page of a ViewPager. setViewPager records the current page and registers a
 * listener that updates current and redraws on each page change. onDraw reads the page count from
 * the pager's adapter on every draw. Nothing is drawn until setViewPager has been called.
 */
package com.eltadex.shopifyapp.productviewsection;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/** One circle a pager page, centred in a row; the current page's circle is filled. */
public class CirclePageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    int current;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        current = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pager == null) return;
        int count = pager.getAdapter().getCount();
        float radius = getHeight() / 4f;
        // Circles are three radii apart, centre to centre, so the row spans (count - 1) * 3r and
        // starts half of that left of the centre. For example, width 200, height 40 and three
        // pages give a radius of 10 and centres at 70, 100 and 130.
        float start = getWidth() / 2f - (count - 1) * 1.5f * radius;
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == current ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(start + i * 3 * radius, getHeight() / 2f, radius, paint);
        }
    }
}

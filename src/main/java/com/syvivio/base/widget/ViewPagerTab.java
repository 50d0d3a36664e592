/*
 * Horizontal tab strip that builds one equal-width title TextView per adapter page in setViewPager
 * and registers itself as the page listener. Scroll callbacks store the current page and fraction.
 * onDraw then paints a bottom underline, dividers between tabs, and an indicator bar that slides
 * between two tabs in proportion to the scroll. Selection changes recolor the titles so only the
 * selected one uses the indicator color. setViewPager needs the pager to have its adapter already.
 */
package com.syvivio.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 的标签栏：每页一个标题，点击切换页面，当前页下方画指示条
 */
public class ViewPagerTab extends LinearLayout implements ViewPager.OnPageChangeListener {
    private static final int TEXT_COLOR = 0xFF666666;
    private static final int LINE_COLOR = 0x1A000000;
    /**
     * One paint shared by all shapes; onDraw switches its color between the line color and the
     * indicator color.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    /**
     * position and offset hold the last scroll values and decide where the indicator is drawn.
     */
    private int position;
    private float offset;
    /**
     * Sizes are raw pixels, not dp.
     */
    private int indicatorHeight = 6;
    private int indicatorColor = 0xFF68BAFF;
    private int underlineHeight = 2;
    private int dividerWidth = 1;

    public ViewPagerTab(Context context) {
        this(context, null);
    }

    public ViewPagerTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default; without this the lines and indicator are never
        // painted.
        setWillNotDraw(false);
    }

    public void setIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        // Recolors the selected title as well as the bar, so this calls updateTabs rather than
        // only invalidate.
        updateTabs();
    }

    public void setUnderlineHeight(int height) {
        underlineHeight = height;
        invalidate();
    }

    public void setDividerWidth(int width) {
        dividerWidth = width;
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        // Existing tabs are removed, so another call rebuilds the strip from the new adapter.
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int item = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // item is a final copy of i, so each listener targets its own page.
            tab.setOnClickListener(v -> pager.setCurrentItem(item));
            // Width 0 with weight 1 splits the strip evenly among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(this);
        position = viewPager.getCurrentItem();
        offset = 0;
        updateTabs();
    }

    private void updateTabs() {
        // Before a pager is attached, -1 matches no tab, so every title gets the default color.
        int current = pager == null ? -1 : pager.getCurrentItem();
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == current ? indicatorColor : TEXT_COLOR);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int h = getHeight();
        paint.setColor(LINE_COLOR);
        canvas.drawRect(0, h - underlineHeight, getWidth(), h, paint);
        for (int i = 0; i < count - 1; i++) {
            int right = getChildAt(i).getRight();
            // Dividers sit at the right edge of each tab except the last and span the middle half
            // of the height: with h=100 they run from 25 to 75.
            canvas.drawRect(right, h / 4f, right + dividerWidth, h * 3 / 4f, paint);
        }
        View tab = getChildAt(position);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Interpolates toward the next tab: with tabs at 0–100 and 100–200 and offset 0.25, the
        // bar covers 25–125.
        if (offset > 0 && position < count - 1) {
            View next = getChildAt(position + 1);
            left += (next.getLeft() - left) * offset;
            right += (next.getRight() - right) * offset;
        }
        paint.setColor(indicatorColor);
        canvas.drawRect(left, h - indicatorHeight, right, h, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a swipe, position is the left page of the visible pair and offset grows from 0
        // toward 1, so the bar follows the finger.
        this.position = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Resetting offset snaps the bar to the chosen tab, and updateTabs recolors the titles.
        this.position = position;
        offset = 0;
        updateTabs();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

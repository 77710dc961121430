package com.yhy.gvp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.yhy.gvp.adapter.GVPAdapter;

import java.util.List;

/**
 * Stand-in for GridViewPager of the GridViewPager library (com.yhy.gvp), which is not served here.
 * Only the members the app calls.
 * <p>
 * A ViewPager whose pages are grids: the adapter's items go PAGE_SIZE to a page (the last page
 * holds the rest), NUM_COLUMNS to a row, each cell inflated from the adapter's layout and filled
 * by its bind. The pager is as high as its highest page unless its height is exact.
 */
public class GridViewPager extends ViewPager {

    public static final int PAGE_SIZE = 10;
    public static final int NUM_COLUMNS = 5;

    public GridViewPager(Context context) {
        super(context);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void setGVPAdapter(final GVPAdapter<T> adapter) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                List<T> data = adapter.getData();
                return data == null ? 0 : (data.size() + PAGE_SIZE - 1) / PAGE_SIZE;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int page) {
                View view = buildPage(adapter, page);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int page, Object object) {
                container.removeView((View) object);
            }
        });
    }

    private <T> View buildPage(GVPAdapter<T> adapter, int page) {
        List<T> data = adapter.getData();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout pageView = new LinearLayout(getContext());
        pageView.setOrientation(LinearLayout.VERTICAL);
        int start = page * PAGE_SIZE;
        int end = Math.min(start + PAGE_SIZE, data.size());
        LinearLayout row = null;
        for (int i = start; i < end; i++) {
            if ((i - start) % NUM_COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                // Every row has NUM_COLUMNS equal cells; a short last row keeps the cells' width.
                row.setWeightSum(NUM_COLUMNS);
                pageView.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            FrameLayout cell = new FrameLayout(getContext());
            View itemView = inflater.inflate(adapter.getLayoutId(), cell, false);
            cell.addView(itemView);
            adapter.bind(itemView, i, data.get(i));
            row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        return pageView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

/*
 * Frame that stacks the adapter's indicator view under a centred horizontal row of title views;
 * init rebuilds both once an adapter and a MagicIndicator are present. MagicIndicator forwards the
 * pager's events. onPageSelected moves the selection between titles and tracks it in
 * mCurrentIndex. onPageScrolled hands partial leave and enter progress to the two titles beside
 * the scroll. All three events also reach the indicator. Title taps go back through
 * MagicIndicator.onTitleClick, so the pager, not the navigator, decides the new page.
 */
package com.elsazo.newrepairclient.views.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.elsazo.newrepairclient.views.magicindicator.MagicIndicator;
import com.elsazo.newrepairclient.views.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.elsazo.newrepairclient.views.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.elsazo.newrepairclient.views.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A row of titles from a CommonNavigatorAdapter, centred, with the adapter's indicator (if any)
 * behind them. One title is selected at a time; tapping a title selects its page.
 */
public class CommonNavigator extends FrameLayout {

    private CommonNavigatorAdapter mAdapter;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private MagicIndicator mMagicIndicator;
    /**
     * Index of the selected title; -1 after init, so the first onPageSelected always runs, even
     * for page 0.
     */
    private int mCurrentIndex = -1;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        // An adapter set before attachment is only stored; onAttachToMagicIndicator builds the
        // views later.
        if (mMagicIndicator != null) {
            init();
        }
    }

    /**
     * Called by MagicIndicator.setNavigator.
     */
    public void onAttachToMagicIndicator(MagicIndicator magicIndicator) {
        mMagicIndicator = magicIndicator;
        init();
    }

    private void init() {
        // Rebuilding drops all old views and resets the selection, so the next onPageSelected
        // selects again even for the same index.
        removeAllViews();
        mCurrentIndex = -1;
        mIndicator = null;
        if (mAdapter == null) {
            return;
        }
        mIndicator = mAdapter.getIndicator(getContext());
        // The indicator is added before the titles so they draw over it; an indicator that is not
        // a View still gets events but is not shown.
        if (mIndicator instanceof View) {
            addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTitleContainer.setGravity(Gravity.CENTER);
        addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // Only titles that are Views are added; each starts deselected.
            IPagerTitleView titleView = mAdapter.getTitleView(getContext(), i);
            if (titleView instanceof View) {
                View view = (View) titleView;
                final int index = i;
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Goes through MagicIndicator so that a bound ViewPager changes page and
                        // its listener then calls onPageSelected here.
                        mMagicIndicator.onTitleClick(index);
                    }
                });
                mTitleContainer.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                titleView.onDeselected(i, count);
            }
        }
    }

    private IPagerTitleView getTitle(int index) {
        // Out-of-range indices, including -1 before the first selection, give null, so callers
        // need no bounds checks.
        if (mTitleContainer == null || index < 0 || index >= mTitleContainer.getChildCount()) {
            return null;
        }
        // Children are only added by init, as IPagerTitleView instances, so the cast holds.
        return (IPagerTitleView) mTitleContainer.getChildAt(index);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // An offset of 0 means the pager rests exactly on position, so no partial progress is
        // reported.
        if (mTitleContainer != null && positionOffset > 0) {
            int count = mTitleContainer.getChildCount();
            // From the selected page towards the next one the move is left to right; towards the
            // previous one it is right to left.
            boolean leftToRight = position == mCurrentIndex;
            // ViewPager reports position as the page on the left of the scroll, so the two titles
            // concerned are position and position + 1.
            IPagerTitleView left = getTitle(position);
            IPagerTitleView right = getTitle(position + 1);
            if (leftToRight) {
                // Forward: offset 0.3 from selected page 1 gives title 1 leaving at 0.3 and title
                // 2 entering at 0.3.
                if (left != null) left.onLeave(position, count, positionOffset, true);
                if (right != null) right.onEnter(position + 1, count, positionOffset, true);
            } else {
                // Backward, the progress is inverted: offset 0.3 between pages 1 and 2 with page 2
                // selected gives title 2 leaving at 0.7 and title 1 entering at 0.7.
                if (right != null) right.onLeave(position + 1, count, 1 - positionOffset, false);
                if (left != null) left.onEnter(position, count, 1 - positionOffset, false);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        // Selecting the current index again leaves the titles alone, but the indicator is still
        // told.
        if (mTitleContainer != null && position != mCurrentIndex) {
            int count = mTitleContainer.getChildCount();
            IPagerTitleView old = getTitle(mCurrentIndex);
            if (old != null) {
                old.onDeselected(mCurrentIndex, count);
            }
            IPagerTitleView now = getTitle(position);
            if (now != null) {
                now.onSelected(position, count);
            }
            // Updated after both titles are notified, so the old index is still available for the
            // deselect.
            mCurrentIndex = position;
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }
}

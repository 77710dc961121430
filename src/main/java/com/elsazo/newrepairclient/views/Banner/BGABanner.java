/*
 * Banner pager built in code: a ViewPager fills the layout and a tip bar sits at the bottom.
 * setData inflates one page per model up front and installs an adapter that fills and wires each
 * page as the pager needs it; page selection updates the tip and is forwarded to an outside
 * listener. Auto-play is a self-reposting runnable that the attach and detach hooks tie to the
 * window.
 */
package com.elsazo.newrepairclient.views.Banner;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：每个 model 用 layoutResId 布局生成一页，由 Adapter 填充；tips 是每页底部的提示文字（空则不显示）；
 * startAutoPlay 后每 3 秒翻到下一页，最后一页之后回到第一页。点击一页回调 Delegate。
 */
public class BGABanner extends RelativeLayout {

    private static final long AUTO_PLAY_INTERVAL = 3000L;

    private final ViewPager mViewPager;
    private final TextView mTipTv;
    /**
     * One inflated page per model, index-aligned with mModels; the same views are added to and
     * removed from the pager as it pages.
     */
    private final List<View> mViews = new ArrayList<>();
    private List<?> mModels = new ArrayList<>();
    private List<String> mTips = new ArrayList<>();
    private Adapter mAdapter;
    private Delegate mDelegate;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    /**
     * Remembers that auto-play was asked for, so it resumes after the view is attached to a window
     * again.
     */
    private boolean mAutoPlaying = false;

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            // Wraps past the end: with three pages, page 2 goes to 0. A single page never moves,
            // but the task keeps re-posting itself until removeCallbacks.
            if (mViews.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mViews.size());
            }
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGABanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        // A view id lets the pager save and restore its state with the view hierarchy.
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mTipTv = new TextView(context);
        mTipTv.setTextColor(Color.WHITE);
        mTipTv.setBackgroundColor(0x66000000);
        mTipTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTipTv.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        mTipTv.setPadding(padding, padding / 2, padding, padding / 2);
        mTipTv.setVisibility(GONE);
        LayoutParams tipParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tipParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mTipTv, tipParams);

        // This internal listener stays attached; the outside listener is optional and can be
        // swapped at any time through setOnPageChangeListener.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                showTip(position);
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * Read each time the pager instantiates a page; a page already on screen is not refilled when
     * the adapter changes.
     */
    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
    }

    /**
     * @param layoutResId 每一页的布局
     * @param models      每一页的数据
     * @param tips        每一页的提示文字，可为 null
     */
    public void setData(int layoutResId, List<?> models, List<String> tips) {
        // Null models or tips count as empty lists, so an empty banner shows no pages and no tip.
        mModels = models == null ? new ArrayList<>() : models;
        mTips = tips == null ? new ArrayList<>() : tips;
        // Old pages are dropped, and the fresh PagerAdapter set below puts the pager back at page
        // 0.
        mViews.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mModels.size(); i++) {
            // Inflated with the pager as parent for its layout params but not attached;
            // instantiateItem attaches it.
            mViews.add(inflater.inflate(layoutResId, mViewPager, false));
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View itemView = mViews.get(position);
                Object model = mModels.get(position);
                if (mAdapter != null) {
                    // Filling runs each time the page is instantiated, for example again after it
                    // left the pager's offscreen range and came back.
                    mAdapter.fillBannerItem(BGABanner.this, itemView, model, position);
                }
                // The lambda captures this page's model and position for the click callback.
                itemView.setOnClickListener(v -> {
                    if (mDelegate != null) {
                        mDelegate.onBannerItemClick(BGABanner.this, itemView, model, position);
                    }
                });
                container.addView(itemView);
                return itemView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Nothing reports page 0 as selected after a new adapter is set, so its tip is shown here.
        showTip(0);
    }

    public void startAutoPlay() {
        // Stopping first means repeated calls never leave two loops turning pages.
        stopAutoPlay();
        mAutoPlaying = true;
        postDelayed(mAutoPlayTask, AUTO_PLAY_INTERVAL);
    }

    public void stopAutoPlay() {
        mAutoPlaying = false;
        removeCallbacks(mAutoPlayTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoPlaying) {
            // Clears any pending post before re-posting, so a second attach cannot start a second
            // loop.
            removeCallbacks(mAutoPlayTask);
            postDelayed(mAutoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching stops the loop but keeps mAutoPlaying, so onAttachedToWindow can restart it.
        removeCallbacks(mAutoPlayTask);
        super.onDetachedFromWindow();
    }

    private void showTip(int position) {
        // A position past the end of the tips gives null, which hides the bar just like an empty
        // tip.
        String tip = position < mTips.size() ? mTips.get(position) : null;
        mTipTv.setText(tip);
        mTipTv.setVisibility(TextUtils.isEmpty(tip) ? GONE : VISIBLE);
    }

    /**
     * 填充每一页
     */
    public interface Adapter<V extends View, M> {
        /**
         * The type parameters are not checked here: pages and models arrive through raw types, so
         * V and M must match what setData was given.
         */
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    /**
     * 点击一页
     */
    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }
}

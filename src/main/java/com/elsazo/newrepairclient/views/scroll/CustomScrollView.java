/*
 * A NestedScrollView that decides in onInterceptTouchEvent whether to take a gesture away from its
 * children. It records the down point, then on each move claims the gesture once the finger has
 * travelled more than 100 raw pixels vertically. It declines when horizontal travel exceeds
 * vertical travel, and otherwise leaves the choice to NestedScrollView. Every scroll position
 * change is passed on as the new vertical offset to an optional OnScrollListener, while the
 * remaining overrides log their arguments and delegate unchanged.
 */
package com.elsazo.newrepairclient.views.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class CustomScrollView extends NestedScrollView {
    /**
     * Scaled double-tap slop from ViewConfiguration, in pixels for this display; here it is only
     * written to the log.
     */
    private int mTouchSlop;
    /**
     * View-relative coordinates of the latest ACTION_DOWN, compared with each move to tell
     * horizontal from vertical drags.
     */
    float mDownPosY;
    float mDownPosX;

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    private OnScrollListener listener;


    public CustomScrollView(Context context) {
        this(context, null);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mTouchSlop = ViewConfiguration.get(context).getScaledDoubleTapSlop();

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {


        return super.onTouchEvent(ev);

    }

    /**
     * Screen (raw) coordinates of the latest ACTION_DOWN; downY is the base of the 100-pixel
     * vertical threshold.
     */
    float downX;
    float downY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();//点击位置x坐标
        float y = ev.getY();//点击位置y坐标
        float pressure = ev.getPressure();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                //移动中

                //垂直移动超过100时拦截；以水平移动为主时不拦截
                float a = ev.getRawY() - downY;
                Log.e("ACTION_MOVE", "a=" + a);
                Log.e("ACTION_MOVE", "mTouchSlop=" + mTouchSlop);
                // The vertical check runs before the direction check, so it wins even when
                // horizontal travel is larger: down at raw y 500 and move to y 620 gives 120 >
                // 100, so the scroll view intercepts; a move of dx 40, dy 30 stays under 100 and
                // is horizontal, so the child keeps it.
                if (Math.abs(ev.getRawY() - downY)> 100) {
                 return true;
                }
                if (Math.abs(x - mDownPosX) > Math.abs(y - mDownPosY)) {
                    return false;
                }

                // Small, mostly vertical moves fall through to NestedScrollView's own slop logic.
                break;
            case MotionEvent.ACTION_DOWN:
                //触屏开始
                mDownPosX = x;
                mDownPosY = y;

                downX = ev.getRawX();
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_HOVER_MOVE:

                Log.e("ACTION_HOVER_MOVE", "a=" + (ev.getRawY() - downY));

                Log.e("ACTION_HOVER_MOVE", "mTouchSlop=" + mTouchSlop);


                break;
            default:
                break;
        }
        // Every case that did not return early ends here, leaving the final decision to
        // NestedScrollView.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        Log.e("onScrollChanged", "l=" + l);
        Log.e("onScrollChanged", "t=" + t);

        Log.e("onScrollChanged", "oldl=" + oldl);
        Log.e("onScrollChanged", "oldt=" + oldt);
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener is optional; t is the new vertical scroll offset in pixels after super has
        // updated its state.
        if (listener != null) {
            listener.onScroll(t);
        }
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                   int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

        Log.e("overScrollBy", "deltaX=" + deltaX);
        Log.e("overScrollBy", "deltaY=" + deltaY);
        Log.e("overScrollBy", "scrollX=" + scrollX);
        Log.e("overScrollBy", "scrollY=" + scrollY);

        Log.e("overScrollBy", "scrollRangeX=" + scrollRangeX);
        Log.e("overScrollBy", "scrollRangeY=" + scrollRangeY);

        Log.e("overScrollBy", "maxOverScrollX=" + maxOverScrollX);
        Log.e("overScrollBy", "maxOverScrollY=" + maxOverScrollY);
        Log.e("overScrollBy", "isTouchEvent=" + isTouchEvent);

        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY,
                isTouchEvent);
    }

    /**
     * Receives only the vertical offset; horizontal changes are not reported.
     */
    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

}

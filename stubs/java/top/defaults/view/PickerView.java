package top.defaults.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PickerView of top.defaults:picker (top.defaults.view), which is not served here.
 * Only the members the app calls, plus the selected-position accessors of the real view for runs
 * and tests.
 * <p>
 * A wheel-like list: the selected item is drawn in the middle row (darker), two neighbours above
 * and below. A vertical drag moves the selection one item per row height; every change of the
 * selected item is reported to the listener.
 */
public class PickerView extends View {

    private static final int VISIBLE_ROWS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRowHeight;
    private final List<PickerItem> mItems = new ArrayList<>();
    private OnItemSelectedListener mListener;
    private int mSelected = 0;
    private float mDownY;
    private int mDownSelected;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mRowHeight = 40 * density;
        mPaint.setTextSize(16 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Shows items with the first one selected; listener hears every later change of selection.
     */
    public <T extends PickerItem> void setItems(List<? extends T> items, OnItemSelectedListener<T> listener) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        mListener = listener;
        mSelected = 0;
        invalidate();
    }

    public int getSelectedItemPosition() {
        return mSelected;
    }

    @SuppressWarnings("unchecked")
    public void setSelectedItemPosition(int position) {
        if (mItems.isEmpty()) {
            return;
        }
        position = Math.max(0, Math.min(mItems.size() - 1, position));
        if (position == mSelected) {
            return;
        }
        mSelected = position;
        invalidate();
        if (mListener != null) {
            mListener.onItemSelected(mItems.get(position));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (mRowHeight * VISIBLE_ROWS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float textOffset = -(fm.ascent + fm.descent) / 2;
        for (int i = 0; i < mItems.size(); i++) {
            int row = i - mSelected;
            if (Math.abs(row) > VISIBLE_ROWS / 2) {
                continue;
            }
            mPaint.setColor(row == 0 ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            canvas.drawText(mItems.get(i).getText(), getWidth() / 2f, centerY + row * mRowHeight + textOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDownSelected = mSelected;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                setSelectedItemPosition(mDownSelected - Math.round((event.getY() - mDownY) / mRowHeight));
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface PickerItem {
        String getText();
    }

    public interface OnItemSelectedListener<T extends PickerItem> {
        void onItemSelected(T item);
    }
}

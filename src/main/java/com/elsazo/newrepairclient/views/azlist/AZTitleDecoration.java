/*
 * Item decoration that leaves a band of mItemHeight above the first row of each sort-letter group
 * and paints the letters in it. getItemOffsets and onDraw both ask titleAt, which compares a row's
 * letters with the previous row's through AZBaseAdapter, so the space and the drawing stay in
 * step. With any other adapter type nothing is offset or drawn.
 */
package com.elsazo.newrepairclient.views.azlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a letter title above the first row of each letter of an AZBaseAdapter list.
 */
public class AZTitleDecoration extends RecyclerView.ItemDecoration {

    private TitleAttributes mAttributes;
    private Paint mBackgroundPaint = new Paint();
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AZTitleDecoration(TitleAttributes attributes) {
        mAttributes = attributes;
        mBackgroundPaint.setColor(attributes.mBackgroundColor);
        mTextPaint.setColor(attributes.mTextColor);
        mTextPaint.setTextSize(attributes.mTextSize);
    }

    /**
     * The title's letters when this position starts a letter, else null.
     */
    private String titleAt(RecyclerView parent, int position) {
        // Views being removed or not yet bound report NO_POSITION and get no title.
        if (!(parent.getAdapter() instanceof AZBaseAdapter) || position == RecyclerView.NO_POSITION) {
            return null;
        }
        AZBaseAdapter adapter = (AZBaseAdapter) parent.getAdapter();
        String letters = adapter.getSortLetters(position);
        // Rows with null or empty letters never start a group.
        if (TextUtils.isEmpty(letters)) {
            return null;
        }
        // A group starts at row 0 or where the letters differ from the row above; letters A, A, B
        // give titles at rows 0 and 2 only.
        if (position == 0 || !letters.equals(adapter.getSortLetters(position - 1))) {
            return letters;
        }
        return null;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (titleAt(parent, parent.getChildAdapterPosition(view)) != null) {
            // The top offset pushes the row down by the title height, leaving the room that onDraw
            // fills.
            outRect.set(0, mAttributes.mItemHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            String title = titleAt(parent, parent.getChildAdapterPosition(child));
            if (title == null) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The band sits directly above the child's top margin, so it moves with the row while
            // scrolling.
            int bottom = child.getTop() - params.topMargin;
            int top = bottom - mAttributes.mItemHeight;
            c.drawRect(left, top, right, bottom, mBackgroundPaint);
            // The text baseline is centred in the band, and the text starts mTextPadding from the
            // left edge.
            float y = top + mAttributes.mItemHeight / 2f - (fm.ascent + fm.descent) / 2;
            c.drawText(title, left + mAttributes.mTextPadding, y, mTextPaint);
        }
    }

    /**
     * The look of the titles: height, background, text colour, size and left padding.
     */
    public static class TitleAttributes {
        /**
         * Package-private so the decoration reads them directly; the height, text size and padding
         * are set from dp and sp in the constructor.
         */
        int mItemHeight;
        int mBackgroundColor = Color.parseColor("#F8F8F8");
        int mTextColor = Color.parseColor("#999AAA");
        float mTextSize;
        int mTextPadding;

        public TitleAttributes(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            // 28 dp band, 14 sp text and 15 dp left padding; at density 2 that is a 56 px band
            // with 30 px padding.
            mItemHeight = (int) (28 * density);
            mTextSize = 14 * context.getResources().getDisplayMetrics().scaledDensity;
            mTextPadding = (int) (15 * density);
        }
    }
}

/*
 * Replacement span that draws the first length characters of its range as a smaller white label on
 * a filled rounded rectangle. getSize and draw both go through tagEnd and tagPaint, so the width
 * reserved in the line matches the label that is drawn. Radius and padding are converted from dp
 * to pixels once, in the constructor.
 */
package com.elsazo.newrepairclient.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 商品名前的供货方式标签：圆角底色上的白色小字。radius 为圆角（dp），length 为标签的字数。
 * 门店/总仓用橙色底，直供用 RoundCornerBackgroundSpan2（红色底）。
 */
public class RoundCornerBackgroundSpan extends ReplacementSpan {

    private final float radius;
    private final int length;
    private final int backgroundColor;
    private final float padding;

    public RoundCornerBackgroundSpan(Context context, float radius, int length) {
        // The public constructor fixes the default background colour; subclasses pass their own
        // colour through the protected constructor.
        this(context, radius, length, Color.parseColor("#FF8A00"));
    }

    protected RoundCornerBackgroundSpan(Context context, float radius, int length, int backgroundColor) {
        float density = context.getResources().getDisplayMetrics().density;
        this.radius = radius * density;
        this.length = length;
        this.backgroundColor = backgroundColor;
        // Padding is 4 dp on each side; at density 3 that is 12 px, so the label is 24 px wider
        // than its text.
        this.padding = 4 * density;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The reserved width is the text up to tagEnd at 0.8 of the line's text size, plus padding
        // on both sides; characters of the span past length take no width.
        return Math.round(tagPaint(paint).measureText(text, start, tagEnd(start, end)) + padding * 2);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint.FontMetrics lineMetrics = paint.getFontMetrics();
        Paint tagPaint = tagPaint(paint);
        int tagEnd = tagEnd(start, end);
        float width = tagPaint.measureText(text, start, tagEnd) + padding * 2;
        // The background runs from the host line's ascent to its descent around baseline y, so it
        // is as tall as the surrounding text even though the label text is smaller.
        RectF rect = new RectF(x, y + lineMetrics.ascent, x + width, y + lineMetrics.descent);

        // The host paint's colour and style are saved and restored, so text drawn after this span
        // keeps its look.
        int color = paint.getColor();
        Paint.Style style = paint.getStyle();
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(color);
        paint.setStyle(style);

        Paint.FontMetrics tagMetrics = tagPaint.getFontMetrics();
        // Centres the label text in the rectangle; ascent is negative, so ascent -30 and descent 8
        // give a baseline of centerY + 11.
        float baseline = rect.centerY() - (tagMetrics.ascent + tagMetrics.descent) / 2;
        canvas.drawText(text, start, tagEnd, x + padding, baseline, tagPaint);
    }

    private int tagEnd(int start, int end) {
        // Limits the label to length characters, or to the span's end if that comes first; start
        // 0, end 5, length 2 gives 2.
        return Math.min(end, start + length);
    }

    private Paint tagPaint(Paint paint) {
        // Works on a copy of the line's paint, which keeps its typeface and changes only colour
        // and size, so the host paint is left as it was.
        Paint tagPaint = new Paint(paint);
        tagPaint.setColor(Color.WHITE);
        tagPaint.setTextSize(paint.getTextSize() * 0.8f);
        return tagPaint;
    }
}

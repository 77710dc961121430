/*
 * Sizes the view from its layout parameters and parent alone, ignoring the video's own dimensions.
 */
package com.elsazo.newrepairclient.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView 按布局参数给的大小显示（VideoView 自己会按视频比例改尺寸，详情页按视频大小算好宽度后
 * 通过 setLayoutParams 设置）。
 */
public class MyVideoView extends VideoView {

    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with a zero minimum takes the spec size for EXACTLY and AT_MOST, and 0
        // for UNSPECIFIED, so the video's size never enters the measure.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}

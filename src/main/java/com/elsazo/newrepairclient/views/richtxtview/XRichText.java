/*
 * Parses HTML with HtmlCompat and supplies each image through getImage, which returns an empty
 * placeholder at once and starts a Glide load. When the image arrives, it is scaled to the text
 * width and stored in the placeholder, and the text is set again so layout picks up the new size.
 */
package com.elsazo.newrepairclient.views.richtxtview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 显示服务端给的 HTML 富文本（商品详情、公告等）。<img> 图片用 Glide 加载，按控件宽度等比缩放，
 * 加载完成后重新排版。
 */
public class XRichText extends AppCompatTextView {

    public XRichText(Context context) {
        super(context);
    }

    public XRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRichText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 显示 html，null 时为空
     */
    public void text(String html) {
        // Legacy mode separates block elements with blank lines; getImage is called once for each
        // image during parsing, and no tag handler is given.
        setText(HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY, this::getImage, null));
    }

    private Drawable getImage(String source) {
        // A new Drawable has empty bounds, so the image takes no space until its load finishes.
        UrlDrawable urlDrawable = new UrlDrawable();
        Glide.with(getContext()).load(source).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // The usable width is read when the load finishes; before layout it is zero or
                // less, and the image keeps its intrinsic size.
                int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                int width = resource.getIntrinsicWidth();
                int height = resource.getIntrinsicHeight();
                if (maxWidth > 0 && width > 0) {
                    // The height scales by the same ratio; an 800x600 image in 400 px becomes
                    // 400x300. Integer division rounds down.
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                // Both drawables get the bounds: the text layout sizes the image from the
                // placeholder, and the placeholder draws the loaded image within them.
                resource.setBounds(0, 0, width, height);
                urlDrawable.drawable = resource;
                urlDrawable.setBounds(0, 0, width, height);
                // 图片尺寸变了，重新设置文字让 TextView 重新排版
                setText(getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return urlDrawable;
    }

    /**
     * 图片加载前为空，加载后画出图片
     */
    private static class UrlDrawable extends Drawable {
        /**
         * Null until the load completes; draw paints nothing before then.
         */
        Drawable drawable;

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        /**
         * Alpha and colour filter are ignored and are not passed on to the loaded image.
         */
        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}

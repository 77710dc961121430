/*
 * A RecyclerView holder that reports clicks on its item view to an AdapterView.OnItemClickListener
 * and offers chainable setters for text, text color and image on child views found by id.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class SmartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * May be null, in which case clicks are ignored.
     */
    private final AdapterView.OnItemClickListener mListener;

    /**
     * -1 means unset; it is the fallback when the adapter position is unavailable.
     */
    private int mPosition = -1;

    public SmartViewHolder(View itemView, AdapterView.OnItemClickListener listener) {
        super(itemView);
        mListener = listener;
        itemView.setOnClickListener(this);
    }

    /**
     * Binding code should call this on each bind so the fallback matches the current row.
     */
    public void setPosition(int position) {
        mPosition = position;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // getAdapterPosition returns -1 while the holder is removed or awaiting layout; then
            // the stored mPosition is used if it was set.
            int curPos = getAdapterPosition();
            if (curPos >= 0) {
                // The parent argument is always null, so listeners must rely only on the view,
                // position and id.
                mListener.onItemClick(null, v, curPos, getItemId());
            } else if (mPosition > -1) {
                mListener.onItemClick(null, v, mPosition, getItemId());
            }
        }
    }

    /**
     * find view by subViewId,
     *
     * @param subViewId If subViewId = 0, the item view itself will be returned。
     * @return View
     */
    private View findViewById(int subViewId) {
        return ((subViewId == 0) ? itemView : itemView.findViewById(subViewId));
    }

    /**
     * Set text for TextView. (Only used for android original control instance)
     *
     * @param subViewId subViewId
     * @param charSeq   charSeq
     * @return this
     */
    public SmartViewHolder text(@IdRes int subViewId, CharSequence charSeq) {
        // A missing view comes back null and fails the instanceof test, so the call leaves things
        // unchanged and still returns this for chaining.
        View view = findViewById(subViewId);
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setText(charSeq);
        }

        return this;
    }

    /**
     * Same as the CharSequence overload, but the text comes from a string resource.
     */
    public SmartViewHolder text(@IdRes int subViewId, @StringRes int textId) {
        View view = findViewById(subViewId);
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setText(textId);
        }
        return this;
    }

    public SmartViewHolder textColorId(@IdRes int subViewId, @ColorRes int colorId) {
        View view = findViewById(subViewId);
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // The color resource is resolved against the view's own context before being applied.
            tv.setTextColor(ContextCompat.getColor(view.getContext(), colorId));
        }

        return this;
    }

    /**
     * Only ImageView targets are changed; any other view type is skipped without error.
     */
    public SmartViewHolder image(@IdRes int subViewId, @DrawableRes int imgId) {
        View view = findViewById(subViewId);
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            imageView.setImageResource(imgId);
        }
        return this;
    }
}

/*
 * Builds the sort popup in code each time showPop is called: one 44 dp row per entry of
 * SORT_VALUES, stacked in a white vertical LinearLayout inside a focusable PopupWindow. Each row's
 * click closes the popup before calling the listener. Nothing is kept between calls.
 */
package com.elsazo.newrepairclient.views.easypopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Sort chooser of the product list, dropped down below the sort bar. The sort in use is shown in
 * red; choosing one closes the popup and hands its value (the "sort" parameter of getProductList)
 * and its name to the listener.
 */
public class AppDialog {

    /**
     * SORT_VALUES and SORT_NAMES are parallel arrays read by the same index, so they must keep the
     * same length and order.
     */
    private static final String[] SORT_VALUES = {"-salesVolume", "+price", "-price"};
    private static final String[] SORT_NAMES = {"销量优先", "价格从低到高", "价格从高到低"};

    /**
     * @param anchor 弹窗显示在其下方
     * @param sort   当前排序，空则为最新
     */
    public static void showPop(Context context, View anchor, TextView tv, String sort, final OnShowPopClickListener listener) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // The final true makes the popup focusable, so it takes key input such as back.
        final PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (int i = 0; i < SORT_VALUES.length; i++) {
            // Copied into finals so each row's click listener keeps its own value and name.
            final String value = SORT_VALUES[i];
            final String name = SORT_NAMES[i];
            TextView item = new TextView(context);
            item.setText(name);
            item.setTextSize(14);
            // Only an exact match with sort is highlighted; a null or empty sort matches no row,
            // so no row is highlighted.
            item.setTextColor(Color.parseColor(value.equals(sort) ? "#F8525F" : "#333333"));
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding((int) (15 * density), 0, (int) (15 * density), 0);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    if (listener != null) {
                        listener.OnSort(value, name);
                    }
                }
            });
            // Row height is 44 dp; at density 3 each row is 132 px.
            content.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));
        }
        // Together with the background drawable set next, touches outside the popup close it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAsDropDown(anchor);
    }

    public interface OnShowPopClickListener {
        void OnSort(String value, String name);
    }
}

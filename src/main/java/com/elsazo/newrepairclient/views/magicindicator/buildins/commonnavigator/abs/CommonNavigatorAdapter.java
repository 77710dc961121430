package com.elsazo.newrepairclient.views.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Gives a CommonNavigator its number of titles, each title view and the optional indicator.
 */
public abstract class CommonNavigatorAdapter {

    /**
     * init asks for title views from 0 to getCount() - 1.
     */
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * A null indicator draws none.
     */
    public abstract IPagerIndicator getIndicator(Context context);
}

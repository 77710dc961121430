package com.elsazo.newrepairclient.views.magicindicator.buildins.commonnavigator.abs;

/**
 * One title of a CommonNavigator, told when its page is selected, deselected, left or entered.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * The percent runs from 0 to 1. leftToRight gives the scroll direction.
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}

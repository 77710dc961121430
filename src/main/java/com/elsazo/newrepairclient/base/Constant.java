package com.elsazo.newrepairclient.base;

/**
 * App-wide mutable state held in static fields and shared by all screens.
 */
public class Constant {
    //底部聊天小红点
    public static boolean im;
    /**
     * 优惠券类型
     */
    //0过期
    public static long expired;
    // totalCount of the order or after-sale list that loaded last
    public static long listTotalCount;
    //2已使用
    public static long used;

    //0过期
    public static long expiredCoupon;
    //1未使用
    public static long unusedCoupon;
    //2已使用
    public static long usedCoupon;

}

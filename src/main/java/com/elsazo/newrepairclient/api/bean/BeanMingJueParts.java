/*
 * Holds one part record as eight string fields, with no envelope.
 */
package com.elsazo.newrepairclient.api.bean;

/**
 * partPrice is a String like the rest, so parse it before doing arithmetic. replaceOe packs
 * several codes into one string, and callers split it.
 */
public class BeanMingJueParts {
    /**
     * 图片目录
     */
    public String picName;
    /**
     * 图片前缀
     */
    public String picPrefix;

    /**
     * 分类名
     */
    public String partName;
    /**
     * OE件号
     */
    public String oeCode;
    /**
     * OE参考时价
     */
    public String partPrice;
    /**
     * 直接替代的OE，用+号分开
     */
    public String replaceOe;
    /**
     * 货源标识 原厂对应oe统一码
     */
    public String partSource;
    /**
     * 系统件号
     */
    public String sysOeCode;

}

/*
 * Pairs one url with an int type code; values other than the two listed on the field are not told
 * apart here.
 */
package com.elsazo.newrepairclient.api.bean;

public class BeanImageOrVideo {
    //地址
    public String url;
    //1.图片2.视频
    public int type;
}

package com.elsazo.newrepairclient.api.post;

import com.elsazo.newrepairclient.api.bean.BeanOrderReorder;

import java.util.List;

public class BeanRefundAddPost {

    /**
     * activityId : 0
     * amount : 0
     * imageList : ["string"]
     * orderId : string
     * productId : 0
     * reason : string
     * remark : string
     * type : {"desc":"string","key":"string"}
     */

    public long activityId;
    public double amount;
    public String orderId;
    public long productId;
    public String reason;
    public String remark;
    public BeanOrderReorder.StatusDto type;
    public List<String> imageList;

}

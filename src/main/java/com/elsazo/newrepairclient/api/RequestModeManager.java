/*
 * Declares the client's requests as one callback contract: each method returns void, so its
 * outcome reaches the caller through the OnRequestListener passed last, which gets onSuccess with
 * an object of the Class passed as clazz or onError with an int code and a message. Inputs come in
 * five shapes: a Map of named values, an arbitrary Object, a single String, a system and url pair
 * with an image File, or nothing beyond clazz and the listener. Because clazz and the listener are
 * raw types, the compiler never checks that the class requested matches what the listener expects.
 */
package com.elsazo.newrepairclient.api;

import java.io.File;
import java.util.Map;

/**
 * The final modifiers on parameters are not part of any method's signature, so implementing
 * classes may declare those parameters without final; the declarations from businessLicense onward
 * already omit it with no difference to callers.
 */
public interface RequestModeManager {
    /**
     * Map parameters are free-form: key names and value types are not checked at compile time, so
     * a caller and the implementation must agree on them, and an absent key is simply absent from
     * the map the implementation receives.
     */
    void register(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    /**
     * If a listener is declared with a type argument that differs from clazz, its onSuccess fails
     * with a ClassCastException when called, because the raw types hide the mismatch from the
     * compiler.
     */
    void login(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    /**
     * Takes a single String instead of a Map, the same shape as getAgreement; the listener still
     * receives an instance of clazz.
     */
    void getUserAgreement(String t,final Class clazz, final OnRequestListener onRequestListener);
    void getRegisterCode(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void getForgetPasswordCode(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void getLoginCode(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void loginBySecurityCode(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void AccountDetail(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void setNewPassword(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void getHome(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void getBannerList(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void getSeriesList(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void getCarList(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    /**
     * Sends an image File with two strings, system and url, instead of a Map; uploadImage has
     * exactly this signature, so swapping the two still compiles.
     */
    void getScan(String system, String url, File imgFile, final Class clazz, final OnRequestListener onRequestListener);
    /**
     * getScanVin, unlike getScan, takes its input as a Map, so no File is passed through this
     * call.
     */
    void getScanVin(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void uploadImage(String system, String url, File imgFile, final Class clazz, final OnRequestListener onRequestListener);
    /**
     * One of five calls with no input besides clazz and the listener, together with
     * getMingJueToken, getPersonalInfo, getMember and getPayMentInfo; whatever identifies the
     * request cannot come from the caller here.
     */
    void getIm(final Class clazz, final OnRequestListener onRequestListener);
    void getAreaList(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void getCategoryList(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void getBrand(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void getCategory(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void getProductList(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void getProductDetail(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void getCouponList(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void getCouponProductList(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void getMingJueToken(final Class clazz, final OnRequestListener onRequestListener);
    /**
     * The three history lists take a Map, while the matching DeleteSparepartHistoryList,
     * DeleteVinHistoryList and DeleteOemHistoryList take a plain Object, so list and delete inputs
     * are built differently.
     */
    void getSparepartHistoryList(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void getVinHistoryList(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void getOemHistoryList(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);

    void getSparepartSearch(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void getOemSearch(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);

    void getSparepartList(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);

    /**
     * getPersonalInfo takes no input, while getUserInformation takes a Map; each reports back
     * through the listener as an instance of the clazz given.
     */
    void getPersonalInfo(final Class clazz, final OnRequestListener onRequestListener);
    void getUserInformation(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void changePassword(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void getAgreement(String t, final Class clazz, final OnRequestListener onRequestListener);
    /**
     * Each modify call takes its new value inside a Map; the listener is how the caller learns
     * whether the change went through onSuccess or onError.
     */
    void modifyName(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void modifyAvartar(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void modifyAddress(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void getPacketList(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void getPacketDetail(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);

    //  管理者账号版
    void getAddEmployee(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);

    /**
     * getEmployeeList and getUpdateEmployee follow getAddEmployee under the existing section
     * comment, and all three take a Map.
     */
    void getEmployeeList(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);

    void getUpdateEmployee(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);

    /**
     * AddInvoiceDetail and UpdataInvoiceDetail take an Object, whereas DeleteInvoiceDetail,
     * getInvoiceDetail and getInvoiceList take a Map; an invoice body travels as an arbitrary
     * object, while lookups and deletes use named values.
     */
    void AddInvoiceDetail(Object params, final Class clazz, final OnRequestListener onRequestListener);
    void DeleteInvoiceDetail(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void getWeixinPhone(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void getWeixinPhoneCode(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void getLoginWeixin(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    /**
     * getCartList takes an Object rather than the Map most get calls use, so callers pass whatever
     * object the implementation expects as the body.
     */
    void getCartList(Object params, final Class clazz, final OnRequestListener onRequestListener);

    /**
     * All three cartChange...Quantity calls take an Object; the compiler accepts any value here,
     * including a Map, so the expected shape is fixed only by the implementation.
     */
    void cartChangePacketQuantity(Object params, final Class clazz, final OnRequestListener onRequestListener);
    void cartChangeProductQuantity(Object params, final Class clazz, final OnRequestListener onRequestListener);
    void cartChangeActivityQuantity(Object params, final Class clazz, final OnRequestListener onRequestListener);
    void getCartGet(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    /**
     * confirmCart takes an Object, while getConfirmOrder and getConfirmOrderCoupon further down
     * take a Map.
     */
    void confirmCart(Object params, final Class clazz, final OnRequestListener onRequestListener);
    void logout(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void getTrademark_List(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    /**
     * getFindPartList and getSparepartProduct_List take an Object, unlike the neighbouring
     * Map-based category calls.
     */
    void getFindPartList(Object params, final Class clazz, final OnRequestListener onRequestListener);
    void getSparepartProduct_List(Object params, final Class clazz, final OnRequestListener onRequestListener);
    void getSparepartCategoryIdList(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void getCategory2List(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);

    void getSparepartListSearch(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);

    void getAddConfirmProduct(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void getAddProduct(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);

    /**
     * getMemberOrderWxpay and getMemberOrderAlipay share one Map signature, so the caller selects
     * between them by method name alone.
     */
    void getMemberOrderWxpay(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void getMemberOrderAlipay(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void getActivityList(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void getActivityDetailList(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void getActivityDetailProduct(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void getAddActivityProduct(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void getAddConfirmActivityProduct(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    /**
     * getCartAddPacket takes an Object, like the cart quantity calls, while getAddProduct and
     * getAddActivityProduct above take a Map.
     */
    void getCartAddPacket(Object params, final Class clazz, final OnRequestListener onRequestListener);
    // OEM
    void getOEMProduct_List(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void getMemberOrder(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    /**
     * getMember takes no input, while getMemberOrder and getMemberOrderList take a Map.
     */
    void getMember(final Class clazz, final OnRequestListener onRequestListener);
    void getMemberOrderList(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);

    /**
     * businessLicense takes an Object body rather than a Map or File, so the compiler accepts any
     * value for it.
     */
    void businessLicense(Object params, Class clazz, OnRequestListener onRequestListener);
    void getRecommendBrand(Map<String,Object > map,Class clazz, OnRequestListener onRequestListener);
    /**
     * Order calls from here name their Map parameter map instead of params, but the type is the
     * same Map<String, Object>.
     */
    void getOrderList(Map<String,Object > map,Class clazz, OnRequestListener onRequestListener);
    void getOrderdelete(Map<String,Object > map,Class clazz, OnRequestListener onRequestListener);
    void getCancelOrderReasonList(Map<String,Object > map,Class clazz, OnRequestListener onRequestListener);
    void getOrderCancel(Map<String,Object > map,Class clazz, OnRequestListener onRequestListener);
    void getOrderRefund(Map<String,Object > map,Class clazz, OnRequestListener onRequestListener);
    void getActivityOrderRefund(Map<String,Object > map,Class clazz, OnRequestListener onRequestListener);

    void getRefundList(Map<String,Object > map,Class clazz, OnRequestListener onRequestListener);
    void getRefundDetail(Map<String,Object > map,Class clazz, OnRequestListener onRequestListener);
    void getCategoryList2(Map<String,Object > map,Class clazz, OnRequestListener onRequestListener);
    void getYearList(Map<String,Object > map,Class clazz, OnRequestListener onRequestListener);
    void getFaqList(Map<String,Object > map,Class clazz, OnRequestListener onRequestListener);
    void getFaqDetail(Map<String,Object > map,Class clazz, OnRequestListener onRequestListener);
    void getNoticeList(Map<String,Object > map,Class clazz, OnRequestListener onRequestListener);
    void getNoticeDetail(Map<String,Object > map,Class clazz, OnRequestListener onRequestListener);
    void getGroupList(Map<String,Object > map,Class clazz, OnRequestListener onRequestListener);
    void getOrderDetail(Map<String,Object > map,Class clazz, OnRequestListener onRequestListener);
    void getRefundAuditReasonList(Map<String,Object > map,Class clazz, OnRequestListener onRequestListener);
    void getCancelRefund(Map<String,Object > map,Class clazz, OnRequestListener onRequestListener);
    /**
     * getOrderRefundAdd takes an Object, while the other refund calls take a Map.
     */
    void getOrderRefundAdd(Object object,Class clazz, OnRequestListener onRequestListener);
    void getSparepartImage(Map<String,Object > map,Class clazz, OnRequestListener onRequestListener);
    /**
     * getPayMentInfo takes no input, while its Local, Suspend and Weixxin variants each take a
     * Map.
     */
    void getPayMentInfo(final Class clazz, final OnRequestListener onRequestListener);
    void getPayMentInfoLocal(Map<String,Object > map,Class clazz, OnRequestListener onRequestListener);
    void getPayMentInfoSuspend(Map<String,Object > map,Class clazz, OnRequestListener onRequestListener);
    void getPayMentInfoWeixxin(Map<String,Object > map,Class clazz, OnRequestListener onRequestListener);
    void getPayOrderAliPay(Map<String,Object > map,Class clazz, OnRequestListener onRequestListener);
    void getOrderReceive(Map<String,Object > map,Class clazz, OnRequestListener onRequestListener);
    void getOrderReorder(Map<String,Object > map,Class clazz, OnRequestListener onRequestListener);
    void getConfirmOrder(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void getConfirmOrderCoupon(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    /**
     * Among the confirmOrderChange...Quantity calls, the activity and packet ones take an Object
     * but the product one takes a Map, so a Map fits all three while an arbitrary object fits only
     * the activity and packet ones.
     */
    void confirmOrderChangeActivityQuantity(Object params, final Class clazz, final OnRequestListener onRequestListener);
    void confirmOrderChangeProductQuantity(Map<String, Object> params,final Class clazz, final OnRequestListener onRequestListener);
    void confirmOrderChangePacketQuantity(Object params, final Class clazz, final OnRequestListener onRequestListener);
    /**
     * confirmOrderConfirm takes an Object, matching confirmCart.
     */
    void confirmOrderConfirm(Object params, final Class clazz, final OnRequestListener onRequestListener);
    /**
     * deleteCart takes an Object, like the other cart-changing calls.
     */
    void deleteCart(Object params,final Class clazz, final OnRequestListener onRequestListener);
    /**
     * The address calls all take a Map, covering list, default, detail, add, update and delete.
     */
    void getAddressList(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void getAddressDefault(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void DefaultAddressDetail(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void DeleteAddressDetail(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void UpdataInvoiceDetail(Object params, final Class clazz, final OnRequestListener onRequestListener);
    void getInvoiceDetail(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void getInvoiceList(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void getAddressDetail(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void UpdateAddressDetail(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);

    void AddAddressDetail(Map<String, Object> params, final Class clazz, final OnRequestListener onRequestListener);
    void DeleteSparepartHistoryList(Object params, final Class clazz, final OnRequestListener onRequestListener);
    void DeleteVinHistoryList(Object params, final Class clazz, final OnRequestListener onRequestListener);
    void DeleteOemHistoryList(Object params, final Class clazz, final OnRequestListener onRequestListener);

    /**
     * The credit calls take a Map, except getCreditProductOrder, which takes an Object.
     */
    void getCreditProductList(Map<String,Object > map,Class clazz, OnRequestListener onRequestListener);
    void getCreditAccount(Map<String,Object > map,Class clazz, OnRequestListener onRequestListener);
    void getCreditList(Map<String,Object > map,Class clazz, OnRequestListener onRequestListener);
    void getCreditProductDetail(Map<String,Object > map,Class clazz, OnRequestListener onRequestListener);
    void getCreditOrderReceive(Map<String,Object > map,Class clazz, OnRequestListener onRequestListener);
    void getCreditOrderDetail(Map<String,Object > map,Class clazz, OnRequestListener onRequestListener);

    void getExchangeList(Map<String,Object > map,Class clazz, OnRequestListener onRequestListener);
    void getCreditProductOrder(Object object,Class clazz, OnRequestListener onRequestListener);

    /**
     * The four message calls take a Map each.
     */
    void getMessageNum(Map<String,Object > map,Class clazz, OnRequestListener onRequestListener);
    void getMessageList(Map<String,Object > map,Class clazz, OnRequestListener onRequestListener);
    void getMessageRead(Map<String,Object > map,Class clazz, OnRequestListener onRequestListener);
    void getMessageInfo(Map<String,Object > map,Class clazz, OnRequestListener onRequestListener);

    void getFeedbackList(Map<String,Object > map,Class clazz, OnRequestListener onRequestListener);
    /**
     * addFeedback takes an Object, while getFeedbackList and getFeedbackDetails take a Map; the
     * two Map calls differ only in final modifiers, which do not matter to callers.
     */
    void addFeedback(Object object,Class clazz, OnRequestListener onRequestListener);
    void getFeedbackDetails(Map<String, Object> params,final Class clazz, final OnRequestListener onRequestListener);
}

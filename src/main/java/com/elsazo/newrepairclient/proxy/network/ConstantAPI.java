/*
 * Collects every server address the app calls as string constants built on one base address, plus
 * two mutable values shared by the whole app. The base is read once, when the class is first
 * loaded, so every other constant is computed from the value seen at that moment and setting the
 * property later changes nothing. Because BASE_URL comes from a method call, these fields are not
 * compile-time constants and are read from this class at run time rather than copied into callers.
 */
package com.elsazo.newrepairclient.proxy.network;

/**
 * @desc: 接口地址
 * Every address hangs on one base address, read from the system property
 * "newrepairclient.server" (this machine's loopback by default).
 */
public class ConstantAPI {

    /**
     * With the property unset, each address is the default base followed by its path, e.g.
     * Home_page_api_get becomes that base plus /api/getHome. A property value is used exactly as
     * given, so one ending in a slash would put two slashes before api.
     */
    public static final String BASE_URL = System.getProperty("newrepairclient.server", "http://127.0.0.1:18080");

    //用户协议
    public static final String Registration_URL = BASE_URL + "/api/agreement/registration";
    //隐私政策
    public static final String privacyURL = BASE_URL + "/api/agreement/privacy";
    //积分说明
    public static final String integralURL = BASE_URL + "/api/agreement/integral";
    //配件圈选插件页面
    public static final String Plugin_URL = BASE_URL + "/plugin";
    //分享二维码
    public static final String Share_Qrcode_Url = BASE_URL + "/api/share/qrcode.png";

    /**
     * Login and registration addresses; the three code requests (login, registration, forgotten
     * password) are separate paths.
     */
    public static final String Get_Area_list_API_URL = BASE_URL + "/api/getAreaList";
    public static final String Login_API_URL = BASE_URL + "/api/login";
    public static final String Login_Code_API_URL = BASE_URL + "/api/loginBySecurityCode";
    public static final String Get_Code_API_URL = BASE_URL + "/api/getLoginCode";
    public static final String Register_Get_Code_API_URL = BASE_URL + "/api/getRegisterCode";
    public static final String BusinessLicense_API_URL = BASE_URL + "/api/businessLicense";
    public static final String Register_API_URL = BASE_URL + "/api/register";
    public static final String Upload_image = BASE_URL + "/api/uploadImage";
    public static final String Forget_Password_Code_API_URL = BASE_URL + "/api/getForgetPasswordCode";
    public static final String Set_New_Password = BASE_URL + "/api/setNewPassword";
    /**
     * Ends at /api/users with no action name, unlike the addresses around it.
     */
    public static final String Users_Base_API_URL = BASE_URL + "/api/users";
    /**
     * The home screen request whose reply BeanMain holds.
     */
    public static final String Home_page_api_get = BASE_URL + "/api/getHome";
    public static final String Personal_Info_api_get = BASE_URL + "/api/getPersonalInfo";
    public static final String Modify_Name_api_get = BASE_URL + "/api/modifyName";
    public static final String Change_password_api = BASE_URL + "/api/changePassword";
    public static final String Modify_Address_api = BASE_URL + "/api/modifyAddress";
    public static final String Modify_Avartar_api = BASE_URL + "/api/modifyAvartar";
    /**
     * Car selection addresses, from the recommended and full brand lists (BeanBrand holds the
     * getBrand reply) down through series, group, year and car lists.
     */
    public static final String Brand_Recommend_GET_URL = BASE_URL + "/api/getRecommendBrand";
    public static final String Brand_GET_URL = BASE_URL + "/api/getBrand";
    public static final String SeriesList_GET_URL = BASE_URL + "/api/getSeriesList";
    public static final String GroupList_GET_URL = BASE_URL + "/api/getGroupList";
    public static final String YearList_GET_URL = BASE_URL + "/api/getYearList";
    public static final String CarList_GET_URL = BASE_URL + "/api/getCarList";
    /**
     * Paths here follow no single pattern, e.g. getSparepartCategoryIdList beside
     * getSparepartProduct_List with an underscore, so take a path from its string, not from the
     * constant name.
     */
    public static final String Get_Sparepart_List = BASE_URL + "/api/getSparepartList";
    public static final String Get_Sparepart_CategoryId_List = BASE_URL + "/api/getSparepartCategoryIdList";
    public static final String Get_Sparepart_Product_List = BASE_URL + "/api/getSparepartProduct_List";
    public static final String Get_Trademark_List = BASE_URL + "/api/getTrademark_List";
    public static final String Get_OEM_Product_List = BASE_URL + "/api/getOEMProduct_List";
    /**
     * Three near-identical names map to different paths: getCategoryList, getCategoryList2 and
     * getCategory2List.
     */
    public static final String Category_List_Get_Api = BASE_URL + "/api/getCategoryList";
    public static final String Category_List_2_Get_Api = BASE_URL + "/api/getCategoryList2";
    public static final String Category2_List_Get_Api = BASE_URL + "/api/getCategory2List";
    public static final String Category_Get_Api = BASE_URL + "/api/getCategory";
    public static final String Get_Banner_List = BASE_URL + "/api/getBannerList";
    /**
     * History lists and their deletes; the delete paths begin with a capital letter, and URL paths
     * are matched as written, case included.
     */
    public static final String Vin_History_List_Get_Api = BASE_URL + "/api/getVinHistoryList";
    public static final String Vin_History_Delete_Get_Api = BASE_URL + "/api/DeleteVinHistoryList";
    public static final String Sparepart_History_Delete_Get_Api = BASE_URL + "/api/DeleteSparepartHistoryList";
    public static final String oem_History_Delete_Get_Api = BASE_URL + "/api/DeleteOemHistoryList";
    public static final String Sparepart_History_List_Get_Api = BASE_URL + "/api/getSparepartHistoryList";
    public static final String Sparepart_Search_Get_Api = BASE_URL + "/api/getSparepartSearch";
    public static final String Oem_History_List_Get_Api = BASE_URL + "/api/getOemHistoryList";
    public static final String Oem_Search_Get_Api = BASE_URL + "/api/getOemSearch";
    /**
     * Two cart lists with different paths: Cart_List_Get_Api calls getCartGet, while GET_CART_LIST
     * calls getCartList.
     */
    public static final String Cart_List_Get_Api = BASE_URL + "/api/getCartGet";
    public static final String GET_CART_LIST = BASE_URL + "/api/getCartList";
    public static final String Get_Cart_ChangeProductQuantity = BASE_URL + "/api/cartChangeProductQuantity";
    public static final String Get_Cart_ChangePacketQuantity = BASE_URL + "/api/cartChangePacketQuantity";
    public static final String Get_Cart_ChangeActivityQuantity = BASE_URL + "/api/cartChangeActivityQuantity";
    public static final String Delete_Cart = BASE_URL + "/api/deleteCart";
    public static final String confirm_cart = BASE_URL + "/api/confirmCart";
    /**
     * Address book calls; the path text, capitals included, is what the server receives, whatever
     * the constant is called.
     */
    public static final String Address_List_Get_Api = BASE_URL + "/api/getAddressList";
    public static final String Address_Details_Get_Api = BASE_URL + "/api/getAddressDetail";
    public static final String Add_Address_Details_Get_Api = BASE_URL + "/api/AddAddressDetail";
    public static final String Upadte_Address_Details_Get_Api = BASE_URL + "/api/UpdateAddressDetail";
    public static final String Delete_Address_Details_Get_Api = BASE_URL + "/api/DeleteAddressDetail";
    public static final String Default_Address_Details_Get_Api = BASE_URL + "/api/DefaultAddressDetail";
    public static final String Account_Get_Api = BASE_URL + "/api/AccountDetail";
    /**
     * Feedback and FAQ each have a list and a detail address; feedback also has an add.
     */
    public static final String Feedback_List_Get_Api = BASE_URL + "/api/getFeedbackList";
    public static final String Feedback_Detail_Get_Api = BASE_URL + "/api/getFeedbackDetails";
    public static final String Faq_List_Get_Api = BASE_URL + "/api/getFaqList";
    public static final String Faq_Detail_Get_Api = BASE_URL + "/api/getFaqDetail";
    public static final String Add_Feedback_Get_Api = BASE_URL + "/api/addFeedback";
    public static final String Get_Employee_List = BASE_URL + "/api/getEmployeeList";
    public static final String Get_Add_Employee = BASE_URL + "/api/getAddEmployee";
    public static final String Get_Update_Employee = BASE_URL + "/api/getUpdateEmployee";
    public static final String Get_Invoice_List = BASE_URL + "/api/getInvoiceList";
    public static final String Get_Invoice_Detail = BASE_URL + "/api/getInvoiceDetail";
    public static final String Get_Delete_Invoice = BASE_URL + "/api/DeleteInvoiceDetail";
    public static final String Get_Add_Invoice = BASE_URL + "/api/AddInvoiceDetail";
    public static final String Get_Update_Invoice = BASE_URL + "/api/UpdataInvoiceDetail";
    public static final String Get_Packet_List = BASE_URL + "/api/getPacketList";
    public static final String Get_Packet_Detail = BASE_URL + "/api/getPacketDetail";
    public static final String Get_Credit_List = BASE_URL + "/api/getCreditList";
    public static final String Get_Exchange_List = BASE_URL + "/api/getExchangeList";
    public static final String Get_CreditProduct_List = BASE_URL + "/api/getCreditProductList";
    public static final String Get_CreditProduct_Detail = BASE_URL + "/api/getCreditProductDetail";
    public static final String Get_Address_Default = BASE_URL + "/api/getAddressDefault";
    public static final String Get_Credit_Account = BASE_URL + "/api/getCreditAccount";
    public static final String Get_CreditProduct_Order = BASE_URL + "/api/getCreditProductOrder";
    public static final String Get_Coupon_List = BASE_URL + "/api/getCouponList";
    public static final String Get_Coupon_ProductList = BASE_URL + "/api/getCouponProductList";
    public static final String Get_Cart_AddPacket = BASE_URL + "/api/getCartAddPacket";
    public static final String Get_Activity_List = BASE_URL + "/api/getActivityList";
    public static final String Get_Activity_Detail_List = BASE_URL + "/api/getActivityDetailList";
    public static final String Get_Activity_Detail_Product = BASE_URL + "/api/getActivityDetailProduct";
    public static final String Get_Add_ActivityProduct = BASE_URL + "/api/getAddActivityProduct";
    public static final String Get_AddConfirm_ActivityProduc = BASE_URL + "/api/getAddConfirmActivityProduct";
    public static final String Get_Product_List = BASE_URL + "/api/getProductList";
    public static final String Get_Product_Detail = BASE_URL + "/api/getProductDetail";
    public static final String Get_Add_Product = BASE_URL + "/api/getAddProduct";
    public static final String Get_Add_Confirm_Product = BASE_URL + "/api/getAddConfirmProduct";
    /**
     * Order confirmation addresses; quantity changes come in product, packet and activity forms,
     * matching the three cart quantity addresses above.
     */
    public static final String Get_Confirm_Order = BASE_URL + "/api/getConfirmOrder";
    public static final String Get_Confirm_Order_Coupon = BASE_URL + "/api/getConfirmOrderCoupon";
    public static final String Get_Confirm_Order_ChangeProductQuantity = BASE_URL + "/api/confirmOrderChangeProductQuantity";
    public static final String Get_Confirm_Order_ChangePacketQuantity = BASE_URL + "/api/confirmOrderChangePacketQuantity";
    public static final String Get_Confirm_Order_ChangeActivityQuantity = BASE_URL + "/api/confirmOrderChangeActivityQuantity";
    public static final String Get_Confirm_Order_Confirm = BASE_URL + "/api/confirmOrderConfirm";
    public static final String Get_Pay_Order_AliPay = BASE_URL + "/api/getPayOrderAliPay";
    public static final String Get_Notice_List = BASE_URL + "/api/getNoticeList";
    public static final String Get_Notice_Detail = BASE_URL + "/api/getNoticeDetail";
    public static final String Get_Message_List = BASE_URL + "/api/getMessageList";
    public static final String Get_Order_List = BASE_URL + "/api/getOrderList";
    public static final String Get_Order_Cancel = BASE_URL + "/api/getOrderCancel";
    public static final String Get_Order_delete = BASE_URL + "/api/getOrderdelete";
    public static final String Get_Order_Receive = BASE_URL + "/api/getOrderReceive";
    public static final String Get_Order_Reorder = BASE_URL + "/api/getOrderReorder";
    public static final String Get_cancelOrderReason_List = BASE_URL + "/api/getCancelOrderReasonList";
    public static final String Get_Credit_Order_Receive = BASE_URL + "/api/getCreditOrderReceive";
    public static final String Get_Credit_Order_Detail = BASE_URL + "/api/getCreditOrderDetail";
    public static final String Get_Order_Detail = BASE_URL + "/api/getOrderDetail";
    /**
     * Refund calls; activity orders use their own refund path.
     */
    public static final String Get_Activity_Order_Refund = BASE_URL + "/api/getActivityOrderRefund";
    public static final String Get_Order_Refund = BASE_URL + "/api/getOrderRefund";
    public static final String Get_Order_Refund_Add = BASE_URL + "/api/getOrderRefundAdd";
    public static final String Get_RefundList = BASE_URL + "/api/getRefundList";
    public static final String Get_RefundList_Detail = BASE_URL + "/api/getRefundDetail";
    public static final String Get_Cancel_Refund = BASE_URL + "/api/getCancelRefund";
    /**
     * Membership addresses: details, order list, order creation and the alipay and Wxpay payment
     * calls.
     */
    public static final String Get_Member = BASE_URL + "/api/getMember";
    public static final String Get_Member_Order_List = BASE_URL + "/api/getMemberOrderList";
    public static final String Get_Member_Order = BASE_URL + "/api/getMemberOrder";
    public static final String Get_Member_Order_alipay = BASE_URL + "/api/getMemberOrderAlipay";
    public static final String Get_Member_Order_Wxpay = BASE_URL + "/api/getMemberOrderWxpay";
    public static final String GET_mingjue_token = BASE_URL + "/api/getMingJueToken";
    public static final String Get_Scan = BASE_URL + "/api/getScan";
    public static final String Get_Scan_Vin = BASE_URL + "/api/getScanVin";
    public static final String Get_Im = BASE_URL + "/api/getIm";
    public static final String Get_Login_Weixin = BASE_URL + "/api/getLoginWeixin";
    public static final String Get_Weixin_Phone_Code = BASE_URL + "/api/getWeixinPhoneCode";
    public static final String Get_Weixin_Phone = BASE_URL + "/api/getWeixinPhone";
    /**
     * Four payment-info addresses that differ only in the path suffix: none, Local, Suspend and
     * Weixxin.
     */
    public static final String Get_Pay_MentInfo = BASE_URL + "/api/getPayMentInfo";
    public static final String Get_Pay_MentInfo_local = BASE_URL + "/api/getPayMentInfoLocal";
    public static final String Get_Pay_MentInfo_suspend = BASE_URL + "/api/getPayMentInfoSuspend";
    public static final String Get_Pay_MentInfo_weixin = BASE_URL + "/api/getPayMentInfoWeixxin";
    /**
     * Not the same as Sparepart_Search_Get_Api: this one calls getSparepartListSearch.
     */
    public static final String Get_Sparepart_Search = BASE_URL + "/api/getSparepartListSearch";
    public static final String Get_Sparepart_Image = BASE_URL + "/api/getSparepartImage";
    public static final String Get_message_info = BASE_URL + "/api/getMessageInfo";
    public static final String Get_message_read = BASE_URL + "/api/getMessageRead";
    public static final String Get_message_num = BASE_URL + "/api/getMessageNum";
    /**
     * Last address; the two mutable statics below are shared app state, not addresses.
     */
    public static final String Get_findPartList = BASE_URL + "/api/getFindPartList";

    //购物车数量
    public static int shoppingNum = 0;
    //会员到期时间
    public static long expiryTime = 0;
}

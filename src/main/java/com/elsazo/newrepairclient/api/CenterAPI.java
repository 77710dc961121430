/*
 * Routes every network operation of the client through one shared object. That object is a lazily
 * created singleton that implements RequestModeManager and forwards each call to a static
 * RequestModeManager delegate, a RequestApi built in the same step. Each forwarding method first
 * runs checkProxy, which reports a fixed error to the caller's listener and stops when no delegate
 * exists. Otherwise it passes its arguments, unchanged, to the delegate method of the same name.
 * All request methods are void, so the OnRequestListener handed in is the caller's only channel
 * back. The user token reaches the delegate separately through reflection, so getInstance must
 * have run before setUserToken can affect anything.
 */
package com.elsazo.newrepairclient.api;

import com.elsazo.newrepairclient.proxy.network.RequestApi;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Implements the same interface it holds, so code written against RequestModeManager can use this
 * object in place of the delegate and still get the null guard on every call.
 */
public class CenterAPI implements RequestModeManager {

    /**
     * Assigned only inside getInstance, and only while it is still null. The implicit public
     * constructor can still produce other CenterAPI objects, which share the same static delegate.
     */
    private static CenterAPI mInstance;

    /**
     * Static and private, so every CenterAPI object, including any made with new, forwards to this
     * single delegate. It is assigned only in getInstance and never cleared in this class, so once
     * set it stays non-null.
     */
    private static RequestModeManager proxy;

    /**
     * On the first call mInstance is null, so both the singleton and its RequestApi delegate are
     * built. Later calls skip the branch and return the same object without making a second
     * RequestApi. For example, calling getInstance() twice gives two references to one CenterAPI
     * backed by one delegate.
     */
    public static CenterAPI getInstance(){
        if(mInstance==null){
            mInstance = new CenterAPI();
            // The delegate is created in the same branch as the singleton. An object obtained with
            // new before any getInstance call therefore sees proxy as null, and every request from
            // it fails through checkProxy.
            proxy = new RequestApi();
        }
        return mInstance;
    }

    /**
     * Reaches the delegate through reflection instead of a typed call, so this compiles whether or
     * not RequestModeManager declares setUserToken. When no delegate exists yet, it returns
     * silently, and there is no listener to inform.
     */
    public void setUserToken(String userToken){
        if(proxy==null)return;
        try {
            // getDeclaredMethod searches only the methods declared directly on the delegate's
            // runtime class that take exactly one String. An inherited setUserToken would not be
            // found and ends in NoSuchMethodException.
            Method setUserToken = proxy.getClass().getDeclaredMethod("setUserToken",String.class);
            // No setAccessible call precedes invoke, so a non-public setUserToken raises
            // IllegalAccessException. An exception thrown inside the target method arrives wrapped
            // in InvocationTargetException.
            setUserToken.invoke(proxy,userToken);
        } catch (NoSuchMethodException e) {
            // Each failure case is only printed. The caller gets neither an exception nor a return
            // value showing that the token was not applied.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Guard shared by every forwarding method. It returns true when a delegate exists. Otherwise
     * it reports through the listener and returns false, so the caller returns before
     * dereferencing proxy.
     */
    private boolean checkProxy(OnRequestListener listener){
        if(proxy==null){
            // The same code 10086 and the same fixed message are used for every operation. The
            // listener must be non-null on this path because onError is called on it directly.
            // When a delegate exists, the listener is not touched here at all.
            listener.onError(10086,"网络请求初始化失败");
            return false;
        }
        return true;
    }

    @Override
    public void getAreaList(Map map, Class clazz, OnRequestListener requestListener) {
        // This is the pattern of every override below. The guard runs first, and a false result
        // ends the method. When the delegate is missing, the listener therefore gets exactly one
        // onError from this class and the delegate is never called.
        if(checkProxy(requestListener)==false)return;
        // The map, target class and listener go to the delegate unchanged and in the same order.
        // Nothing here checks map or clazz, so null or empty values reach the delegate as given.
        proxy.getAreaList(map,clazz,requestListener);
    }

    @Override
    public void login(Map map, Class clazz, OnRequestListener requestListener) {
        if(checkProxy(requestListener)==false)return;
        // Whatever the map holds is passed on by reference without being read or stored by this
        // class.
        proxy.login(map,clazz,requestListener);
    }

    @Override
    public void loginBySecurityCode(Map map, Class clazz, OnRequestListener requestListener) {
        if(checkProxy(requestListener)==false)return;
        // Same guard and pass-through as login; the two differ only in which delegate method
        // receives the map.
        proxy.loginBySecurityCode(map,clazz,requestListener);
    }

    @Override
    public void getLoginCode(Map map, Class clazz, OnRequestListener requestListener) {
        if(checkProxy(requestListener)==false)return;
        // When the guard fails, the method returns before any delegate call, so nothing of this
        // operation reaches the delegate.
        proxy.getLoginCode(map,clazz,requestListener);
    }

    @Override
    public void getRegisterCode(Map map, Class clazz, OnRequestListener requestListener) {
        if(checkProxy(requestListener)==false)return;
        // The delegate method must keep the exact name and signature declared in
        // RequestModeManager. Changing one side alone breaks the @Override.
        proxy.getRegisterCode(map,clazz,requestListener);
    }

    @Override
    public void businessLicense(Object object, Class clazz, OnRequestListener requestListener) {
        if(checkProxy(requestListener)==false)return;
        // Takes an Object instead of a Map. The object is handed over without inspection, and this
        // class places no requirement on its type.
        proxy.businessLicense(object,clazz,requestListener);
    }

    @Override
    public void register(Map map, Class clazz, OnRequestListener requestListener) {
        if(checkProxy(requestListener)==false)return;
        proxy.register(map,clazz,requestListener);
    }

    @Override
    public void uploadImage(String partname, String image, File imageFile, Class myClass, OnRequestListener responseListener) {
        // The guard receives responseListener. If no delegate exists and that listener is null,
        // the failure happens inside checkProxy before the file arguments are used.
        if(checkProxy(responseListener)==false)return;
        // partname, image and imageFile are forwarded in that order together with the target
        // class. This class neither opens nor checks the file.
        proxy.uploadImage(partname,image, imageFile, myClass,responseListener);
    }

    @Override
    public void getForgetPasswordCode(Map map, Class clazz, OnRequestListener requestListener) {
        if(checkProxy(requestListener)==false)return;
        // Shares the map-plus-class shape of the other account calls; only the delegate method
        // differs.
        proxy.getForgetPasswordCode(map,clazz,requestListener);
    }

    @Override
    public void setNewPassword(Map map, Class clazz, OnRequestListener requestListener) {
        if(checkProxy(requestListener)==false)return;
        // Results come back only through the listener, so a caller waiting on this call must react
        // in the listener rather than after the call returns.
        proxy.setNewPassword(map,clazz,requestListener);
    }


    /*
    * 我
    * */

    @Override
    public void logout(Map map, Class clazz, OnRequestListener requestListener) {
        // No local state is reset here, including the token given to setUserToken; only the
        // delegate call is made.
        if(checkProxy(requestListener)==false)return;
        proxy.logout(map,clazz,requestListener);
    }

    @Override
    public void getUserInformation(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // The parameter is named responseListener from here on, but it has the same
        // OnRequestListener type and role as requestListener above.
        proxy.getUserInformation(map, clazz,responseListener);
    }

    @Override
    public void getHome(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Same guard-then-forward step. With a missing delegate, the listener sees the fixed 10086
        // error instead of any home data.
        proxy.getHome(map, clazz,responseListener);
    }

    @Override
    public void getPersonalInfo(Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // One of the operations with no map: only the target class and listener are forwarded.
        proxy.getPersonalInfo(clazz,responseListener);
    }

    @Override
    public void modifyName(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // The map is forwarded as the only input; nothing is merged into it or defaulted here.
        proxy.modifyName(map,clazz,responseListener);
    }

    @Override
    public void changePassword(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // No field of the map is validated here, so a missing entry is passed to the delegate
        // unnoticed.
        proxy.changePassword(map,clazz,responseListener);
    }

    @Override
    public void modifyAddress(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Forwards to modifyAddress on the delegate, which is a separate method from the address
        // list and detail calls further down.
        proxy.modifyAddress(map,clazz,responseListener);
    }

    @Override
    public void modifyAvartar(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // The method name is kept exactly as RequestModeManager spells it, since the @Override
        // binds it to that declaration.
        proxy.modifyAvartar(map,clazz,responseListener);
    }

    /*
    *
    * 开始：VIN码，件号
    * */
    @Override
    public void getRecommendBrand(Map map, Class clazz, OnRequestListener responseListener) {
        // Starts a run of lookup operations that all take a Map and a target class and differ only
        // in the delegate method reached.
        if(checkProxy(responseListener)==false)return;
        proxy.getRecommendBrand(map,clazz,responseListener);
    }

    @Override
    public void getBrand(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // The delegate is called once per invocation. Nothing is cached here, so repeated calls
        // each go through to the delegate.
        proxy.getBrand(map,clazz,responseListener);
    }

    @Override
    public void getSeriesList(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        proxy.getSeriesList(map,clazz,responseListener);
    }

    @Override
    public void getGroupList(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // The same clazz object is passed through without use, so this class places no constraint
        // on which class a caller supplies.
        proxy.getGroupList(map,clazz,responseListener);
    }

    @Override
    public void getYearList(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        proxy.getYearList(map,clazz,responseListener);
    }

    @Override
    public void getCarList(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // If the guard passes, the delegate call is the last step, and anything it throws
        // propagates to the caller of this method.
        proxy.getCarList(map,clazz,responseListener);
    }

    @Override
    public void getSparepartList(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Each map-based lookup forwards its map reference as is. Changes the caller makes to that
        // map after the call are not shielded by any copy taken here.
        proxy.getSparepartList(map,clazz,responseListener);
    }

    @Override
    public void getSparepartCategoryIdList(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Pure delegation; the listener given here is the only object that can receive this
        // operation's outcome.
        proxy.getSparepartCategoryIdList(map,clazz,responseListener);
    }

    @Override
    public void getSparepartProduct_List(Object object, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Unlike the neighbouring lookups, this one takes an Object body, which is forwarded
        // without being read.
        proxy.getSparepartProduct_List(object,clazz,responseListener);
    }

    @Override
    public void getTrademark_List(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Map-based again; the guard runs before the delegate is referenced, which keeps the
        // dereference of proxy on the next line from running when it is null.
        proxy.getTrademark_List(map,clazz,responseListener);
    }

    @Override
    public void getOEMProduct_List(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Forwards to getOEMProduct_List; the underscore form must stay as declared in the
        // interface for the override to hold.
        proxy.getOEMProduct_List(map,clazz,responseListener);
    }
    @Override
    public void getCategoryList(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // First of several category operations with similar names; each forwards only to its exact
        // namesake.
        proxy.getCategoryList(map,clazz,responseListener);
    }

    @Override
    public void getCategoryList2(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // getCategoryList2 and getCategory2List are distinct delegate methods. Swapping the call
        // here would reach a different operation without any compile error, since both share one
        // signature.
        proxy.getCategoryList2(map,clazz,responseListener);
    }

    @Override
    public void getCategory2List(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Counterpart of getCategoryList2 above, with the same parameters but a different target.
        proxy.getCategory2List(map,clazz,responseListener);
    }

    @Override
    public void getCategory(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Single-category call; same guard and forward as the list variants.
        proxy.getCategory(map,clazz,responseListener);
    }

    @Override
    public void getBannerList(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // No paging or defaults are added here; any such values must already be in the map.
        proxy.getBannerList(map,clazz,responseListener);
    }

    @Override
    public void getVinHistoryList(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Reads history through a Map, while the matching delete call below takes an Object.
        proxy.getVinHistoryList(map,clazz,responseListener);
    }

    @Override
    public void DeleteVinHistoryList(Object object, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Deletion requests take an Object body that this class does not validate. A null or empty
        // body goes to the delegate as is.
        proxy.DeleteVinHistoryList(object,clazz,responseListener);
    }

    @Override
    public void DeleteSparepartHistoryList(Object object, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Same Object-bodied delete shape as the previous call, aimed at a different delegate
        // method.
        proxy.DeleteSparepartHistoryList(object,clazz,responseListener);
    }

    @Override
    public void DeleteOemHistoryList(Object object, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Third delete variant. All three guard first, so none reaches the delegate when it is
        // missing.
        proxy.DeleteOemHistoryList(object,clazz,responseListener);
    }

    @Override
    public void getSparepartHistoryList(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // History lookup with a Map, paired with DeleteSparepartHistoryList above.
        proxy.getSparepartHistoryList(map,clazz,responseListener);
    }

    @Override
    public void getSparepartSearch(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Search parameters live entirely in the map and are not trimmed or checked here.
        proxy.getSparepartSearch(map,clazz,responseListener);
    }

    @Override
    public void getOemHistoryList(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Map-based history lookup paired with DeleteOemHistoryList.
        proxy.getOemHistoryList(map,clazz,responseListener);
    }

    @Override
    public void getOemSearch(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Like the other search calls, it forwards once and returns nothing.
        proxy.getOemSearch(map,clazz,responseListener);
    }


    @Override
    public void getCartGet(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Takes a Map, while the cart calls that follow take Object bodies.
        proxy.getCartGet(map,clazz,responseListener);
    }

    @Override
    public void getCartList(Object object, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Object-bodied cart query; the object is passed through unread.
        proxy.getCartList(object,clazz,responseListener);
    }

    @Override
    public void cartChangeProductQuantity(Object object, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // No quantity is computed or bounded here; whatever the object carries is forwarded as
        // given.
        proxy.cartChangeProductQuantity(object,clazz,responseListener);
    }

    @Override
    public void cartChangePacketQuantity(Object object, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Same Object-bodied quantity change as above, reaching the packet-specific delegate
        // method.
        proxy.cartChangePacketQuantity(object,clazz,responseListener);
    }

    @Override
    public void cartChangeActivityQuantity(Object object, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Activity variant of the quantity change, with identical guard and pass-through.
        proxy.cartChangeActivityQuantity(object,clazz,responseListener);
    }

    @Override
    public void deleteCart(Object object, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Cart deletion with an Object body; a null body is not caught here.
        proxy.deleteCart(object,clazz,responseListener);
    }

    @Override
    public void confirmCart(Object object, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // The cart confirmation is a single delegate call. No earlier cart call is required by
        // this class before it.
        proxy.confirmCart(object,clazz,responseListener);
    }

    /*
    *
    * 结束：VIN码，件号
    * */


    @Override
    public void getAddressList(Map map, Class clazz, OnRequestListener responseListener) {
        // Starts the address operations, all Map-based and forwarded unchanged.
        if(checkProxy(responseListener)==false)return;
        proxy.getAddressList(map,clazz,responseListener);
    }

    @Override
    public void getAddressDetail(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // The detail lookup relies on whatever identifier the caller put in the map, since this
        // class adds none.
        proxy.getAddressDetail(map,clazz,responseListener);
    }

    @Override
    public void AddAddressDetail(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Adding an address uses a Map here, unlike the Object-bodied invoice add further down.
        proxy.AddAddressDetail(map,clazz,responseListener);
    }

    @Override
    public void UpdateAddressDetail(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Update shares the add call's shape; the two differ only in the delegate target.
        proxy.UpdateAddressDetail(map,clazz,responseListener);
    }

    @Override
    public void DeleteAddressDetail(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Deletion by Map. When the delegate is missing, the listener gets the fixed error and
        // nothing is deleted through this class.
        proxy.DeleteAddressDetail(map,clazz,responseListener);
    }

    @Override
    public void DefaultAddressDetail(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Setting a default address is its own delegate call and does not touch the other address
        // methods.
        proxy.DefaultAddressDetail(map,clazz,responseListener);
    }

    @Override
    public void AccountDetail(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Map-based call whose outcome, like every other here, reaches the caller only through the
        // listener.
        proxy.AccountDetail(map,clazz,responseListener);
    }

    @Override
    public void getFeedbackList(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Feedback list lookup; same single guarded forward.
        proxy.getFeedbackList(map,clazz,responseListener);
    }

    @Override
    public void getFeedbackDetails(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Detail lookup keyed by whatever the map contains.
        proxy.getFeedbackDetails(map,clazz,responseListener);
    }

    @Override
    public void getFaqList(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // FAQ list, with the map forwarded unchanged.
        proxy.getFaqList(map,clazz,responseListener);
    }

    @Override
    public void getFaqDetail(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // FAQ detail, same shape as the list call.
        proxy.getFaqDetail(map,clazz,responseListener);
    }

    @Override
    public void addFeedback(Object object, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Adding feedback takes an Object body, in contrast to the Map-based feedback lookups
        // above.
        proxy.addFeedback(object,clazz,responseListener);
    }

    @Override
    public void getEmployeeList(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Employee list; the guard and the forward are the only two steps.
        proxy.getEmployeeList(map,clazz,responseListener);
    }

    @Override
    public void getAddEmployee(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Although named like a getter, it forwards to getAddEmployee with a Map like the other
        // calls.
        proxy.getAddEmployee(map,clazz,responseListener);
    }

    @Override
    public void getUpdateEmployee(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Same shape as getAddEmployee, reaching the update delegate method.
        proxy.getUpdateEmployee(map,clazz,responseListener);
    }

    @Override
    public void getInvoiceList(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Invoice list lookup, Map-based.
        proxy.getInvoiceList(map,clazz,responseListener);
    }

    @Override
    public void getInvoiceDetail(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Invoice detail, Map-based.
        proxy.getInvoiceDetail(map,clazz,responseListener);
    }

    @Override
    public void DeleteInvoiceDetail(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Invoice deletion takes a Map, while add and update below take Object bodies.
        proxy.DeleteInvoiceDetail(map,clazz,responseListener);
    }

    @Override
    public void AddInvoiceDetail(Object object, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Object-bodied add, forwarded unread.
        proxy.AddInvoiceDetail(object,clazz,responseListener);
    }

    @Override
    public void UpdataInvoiceDetail(Object object, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Forwards to UpdataInvoiceDetail, spelled as the interface declares it.
        proxy.UpdataInvoiceDetail(object,clazz,responseListener);
    }

    @Override
    public void getPacketList(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Packet list lookup with the map passed through.
        proxy.getPacketList(map,clazz,responseListener);
    }

    @Override
    public void getPacketDetail(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Packet detail lookup with the same shape.
        proxy.getPacketDetail(map,clazz,responseListener);
    }

    @Override
    public void getAgreement(String num, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Takes a String instead of a map. num is forwarded unchanged, so an empty or null value
        // is not handled here.
        proxy.getAgreement(num,clazz,responseListener);
    }

    @Override
    public void getCreditList(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Credit list lookup, Map-based.
        proxy.getCreditList(map,clazz,responseListener);
    }

    @Override
    public void getExchangeList(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Exchange list lookup, Map-based.
        proxy.getExchangeList(map,clazz,responseListener);
    }

    @Override
    public void getCreditProductList(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Credit product list, same guarded forward.
        proxy.getCreditProductList(map,clazz,responseListener);
    }

    @Override
    public void getCreditProductDetail(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Credit product detail, same guarded forward.
        proxy.getCreditProductDetail(map,clazz,responseListener);
    }

    @Override
    public void getAddressDefault(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Default-address lookup reaches its own delegate method, separate from
        // DefaultAddressDetail above, which sets one.
        proxy.getAddressDefault(map,clazz,responseListener);
    }

    @Override
    public void getCreditAccount(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Credit account lookup; the map is forwarded as given.
        proxy.getCreditAccount(map,clazz,responseListener);
    }

    @Override
    public void getCreditProductOrder(Object object, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Order creation for credit products takes an Object body.
        proxy.getCreditProductOrder(object,clazz,responseListener);
    }

    @Override
    public void getCouponList(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Coupon list lookup, Map-based.
        proxy.getCouponList(map,clazz,responseListener);
    }

    @Override
    public void getCouponProductList(Map map, Class clazz, OnRequestListener responseListener) {
        if (checkProxy(responseListener) == false) return;
        // Spaced differently from its neighbours but identical in logic: guard, then forward.
        proxy.getCouponProductList(map, clazz, responseListener);
    }

    @Override
    public void getUserAgreement(String num, Class clazz, OnRequestListener responseListener) {
        if (checkProxy(responseListener) == false) return;
        // Same String-based shape as getAgreement, but forwarded to a separate delegate method.
        proxy.getUserAgreement(num, clazz, responseListener);
    }

    @Override
    public void getCartAddPacket(Object object, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Object-bodied cart addition for packets.
        proxy.getCartAddPacket(object,clazz,responseListener);
    }
    @Override
    public void getActivityList(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Starts the activity operations, all Map-based.
        proxy.getActivityList(map,clazz,responseListener);
    }

    @Override
    public void getActivityDetailList(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Activity detail list; single guarded forward.
        proxy.getActivityDetailList(map,clazz,responseListener);
    }

    @Override
    public void getActivityDetailProduct(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Activity detail product; single guarded forward.
        proxy.getActivityDetailProduct(map,clazz,responseListener);
    }

    @Override
    public void getAddActivityProduct(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Map-based add, whereas the cart's packet add above takes an Object.
        proxy.getAddActivityProduct(map,clazz,responseListener);
    }

    @Override
    public void getAddConfirmActivityProduct(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Confirmation step for activity products; this class does not require
        // getAddActivityProduct to have run first.
        proxy.getAddConfirmActivityProduct(map,clazz,responseListener);
    }

    @Override
    public void getProductList(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Product list lookup.
        proxy.getProductList(map,clazz,responseListener);
    }

    @Override
    public void getProductDetail(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Product detail lookup.
        proxy.getProductDetail(map,clazz,responseListener);
    }

    @Override
    public void getAddProduct(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Map-based product add.
        proxy.getAddProduct(map,clazz,responseListener);
    }

    @Override
    public void getAddConfirmProduct(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Confirmation for product adds, forwarded independently of getAddProduct.
        proxy.getAddConfirmProduct(map,clazz,responseListener);
    }

    @Override
    public void getConfirmOrder(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Order confirmation query, Map-based.
        proxy.getConfirmOrder(map,clazz,responseListener);
    }

    @Override
    public void getConfirmOrderCoupon(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Coupon lookup for order confirmation, Map-based.
        proxy.getConfirmOrderCoupon(map,clazz,responseListener);
    }

    @Override
    public void confirmOrderChangeProductQuantity(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // The product quantity change takes a Map, while the packet and activity variants below
        // take Object bodies.
        proxy.confirmOrderChangeProductQuantity(map,clazz,responseListener);
    }

    @Override
    public void confirmOrderChangePacketQuantity(Object object, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Object-bodied packet quantity change during order confirmation.
        proxy.confirmOrderChangePacketQuantity(object,clazz,responseListener);
    }

    @Override
    public void confirmOrderChangeActivityQuantity(Object object, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Object-bodied activity quantity change during order confirmation.
        proxy.confirmOrderChangeActivityQuantity(object,clazz,responseListener);
    }

    @Override
    public void confirmOrderConfirm(Object object, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Final order confirmation with an Object body, forwarded without inspection.
        proxy.confirmOrderConfirm(object,clazz,responseListener);
    }

    @Override
    public void getPayOrderAliPay(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Payment request forwarded with its map; no payment data is built or checked here.
        proxy.getPayOrderAliPay(map,clazz,responseListener);
    }

    /*message*/
    @Override
    public void getNoticeList(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Notice list lookup, Map-based.
        proxy.getNoticeList(map,clazz,responseListener);
    }

    @Override
    public void getNoticeDetail(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Notice detail lookup.
        proxy.getNoticeDetail(map,clazz,responseListener);
    }
    @Override
    public void getMessageList(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Message list lookup; see also the message info, read and count calls near the end.
        proxy.getMessageList(map,clazz,responseListener);
    }

    /*
    * 订单
    * */
        @Override
    public void getOrderList(Map map, Class clazz, OnRequestListener responseListener) {
        if (checkProxy(responseListener) == false) return;
        // Starts the order operations, each a single guarded forward of a Map.
        proxy.getOrderList(map, clazz, responseListener);
    }

    @Override
    public void getOrderCancel(Map map, Class clazz, OnRequestListener responseListener) {
        if (checkProxy(responseListener) == false) return;
        // Order cancellation with a Map; the reason list call further down is separate and not
        // required first by this class.
        proxy.getOrderCancel(map, clazz, responseListener);
    }

    @Override
    public void getOrderdelete(Map map, Class clazz, OnRequestListener responseListener) {
        if (checkProxy(responseListener) == false) return;
        // Forwards to getOrderdelete exactly as the interface names it.
        proxy.getOrderdelete(map, clazz, responseListener);
    }
    @Override
    public void getOrderReceive(Map map, Class clazz, OnRequestListener responseListener) {
        if (checkProxy(responseListener) == false) return;
        proxy.getOrderReceive(map, clazz, responseListener);
    }

    @Override
    public void getOrderReorder(Map map, Class clazz, OnRequestListener responseListener) {
        if (checkProxy(responseListener) == false) return;
        // Reorder request; same guarded forward.
        proxy.getOrderReorder(map, clazz, responseListener);
    }

    @Override
    public void getRefundAuditReasonList(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Reason list lookup for refund audits.
        proxy.getRefundAuditReasonList(map,clazz,responseListener);
    }

    @Override
    public void getCreditOrderDetail(Map map, Class clazz, OnRequestListener responseListener) {
        if (checkProxy(responseListener) == false) return;
        // Credit-order detail, separate from getOrderDetail below.
        proxy.getCreditOrderDetail(map, clazz, responseListener);
    }

    @Override
    public void getCreditOrderReceive(Map map, Class clazz, OnRequestListener responseListener) {
        if (checkProxy(responseListener) == false) return;
        // Credit-order receipt, separate from getOrderReceive above.
        proxy.getCreditOrderReceive(map, clazz, responseListener);
    }

    @Override
    public void getOrderDetail(Map map, Class clazz, OnRequestListener responseListener) {
        if (checkProxy(responseListener) == false) return;
        // Order detail lookup.
        proxy.getOrderDetail(map, clazz, responseListener);
    }

    @Override
    public void getOrderRefund(Map map, Class clazz, OnRequestListener responseListener) {
        if (checkProxy(responseListener) == false) return;
        // Refund lookup for ordinary orders.
        proxy.getOrderRefund(map, clazz, responseListener);
    }
    @Override
    public void getActivityOrderRefund(Map map, Class clazz, OnRequestListener responseListener) {
        if (checkProxy(responseListener) == false) return;
        // Refund lookup for activity orders, a separate delegate method with the same shape.
        proxy.getActivityOrderRefund(map, clazz, responseListener);
    }

    @Override
    public void getOrderRefundAdd(Object object, Class clazz, OnRequestListener responseListener) {
        if (checkProxy(responseListener) == false) return;
        // Refund submission takes an Object body, unlike the Map-based refund lookups around it.
        proxy.getOrderRefundAdd(object, clazz, responseListener);
    }


    @Override
    public void getRefundList(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Refund list lookup.
        proxy.getRefundList(map,clazz,responseListener);
    }

    @Override
    public void getCancelOrderReasonList(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Reason list lookup for order cancellation.
        proxy.getCancelOrderReasonList(map,clazz,responseListener);
    }

    @Override
    public void getRefundDetail(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Refund detail lookup.
        proxy.getRefundDetail(map,clazz,responseListener);
    }

    @Override
    public void getCancelRefund(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Refund cancellation, Map-based.
        proxy.getCancelRefund(map,clazz,responseListener);
    }

    @Override
    public void getMember(Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // No map is sent, only the target class and listener.
        proxy.getMember(clazz,responseListener);
    }

    @Override
    public void getMemberOrderList(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Member order list, Map-based.
        proxy.getMemberOrderList(map,clazz,responseListener);
    }

    @Override
    public void getMemberOrder(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Member order lookup, Map-based.
        proxy.getMemberOrder(map,clazz,responseListener);
    }

    @Override
    public void getMemberOrderAlipay(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Member payment request, forwarded unchanged.
        proxy.getMemberOrderAlipay(map,clazz,responseListener);
    }

    @Override
    public void getMemberOrderWxpay(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Same shape as the Alipay member call, reaching a different delegate method.
        proxy.getMemberOrderWxpay(map,clazz,responseListener);
    }

    @Override
    public void getMingJueToken(Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Like getMember, it sends no map, only the class and listener.
        proxy.getMingJueToken(clazz,responseListener);
    }

    @Override
    public void getScan(String partname, String image, File imageFile, Class myClass, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Same parameter list as uploadImage, forwarded in the same order to a different delegate
        // method.
        proxy.getScan(partname, image, imageFile, myClass,responseListener);
    }

    @Override
    public void getScanVin(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Map-based counterpart to the file-based getScan above.
        proxy.getScanVin(map,clazz,responseListener);
    }

    @Override
    public void getIm(Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Class and listener only; no request data is passed.
        proxy.getIm(clazz,responseListener);
    }

    @Override
    public void getLoginWeixin(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Map-based login, separate from login and loginBySecurityCode above.
        proxy.getLoginWeixin(map,clazz,responseListener);
    }

    @Override
    public void getWeixinPhoneCode(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Code request, guarded and forwarded like the other code requests.
        proxy.getWeixinPhoneCode(map,clazz,responseListener);
    }

    @Override
    public void getWeixinPhone(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Map-based call forwarded as given.
        proxy.getWeixinPhone(map,clazz,responseListener);
    }

    @Override
    public void getPayMentInfo(Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // No map; only the class and listener are forwarded.
        proxy.getPayMentInfo(clazz,responseListener);
    }

    @Override
    public void getPayMentInfoLocal(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Map-based variant of the payment info call.
        proxy.getPayMentInfoLocal(map,clazz,responseListener);
    }

    @Override
    public void getPayMentInfoSuspend(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Map-based variant, same shape as the local one.
        proxy.getPayMentInfoSuspend(map,clazz,responseListener);
    }

    @Override
    public void getPayMentInfoWeixxin(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Forwards to getPayMentInfoWeixxin, spelled as the interface declares it.
        proxy.getPayMentInfoWeixxin(map,clazz,responseListener);
    }

    @Override
    public void getSparepartListSearch(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Search over spare-part lists, Map-based.
        proxy.getSparepartListSearch(map,clazz,responseListener);
    }

    @Override
    public void getSparepartImage(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Image lookup for spare parts; no image data is handled here.
        proxy.getSparepartImage(map,clazz,responseListener);
    }

    @Override
    public void getMessageInfo(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Message info lookup.
        proxy.getMessageInfo(map,clazz,responseListener);
    }



    @Override
    public void getMessageRead(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Read-state update, forwarded with its map.
        proxy.getMessageRead(map,clazz,responseListener);
    }

    @Override
    public void getMessageNum(Map map, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // Message count lookup; no count is computed or cached here.
        proxy.getMessageNum(map,clazz,responseListener);
    }

    @Override
    public void getFindPartList(Object object, Class clazz, OnRequestListener responseListener) {
        if(checkProxy(responseListener)==false)return;
        // The last Object-bodied operation. Like the others, it ends after one delegate call and
        // leaves the outcome to the listener.
        proxy.getFindPartList(object,clazz,responseListener);
    }

}

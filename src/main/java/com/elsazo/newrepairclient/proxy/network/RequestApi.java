/*
 * Implements RequestModeManager by turning each API call into an asynchronous OkHttpApi request
 * and sending the outcome back to the caller's OnRequestListener on the Android main thread. A
 * request method picks an endpoint (a ConstantAPI constant or a URL from the caller), passes the
 * payload to one of OkHttpApi's send methods, and attaches an anonymous NetworkEndListener that
 * holds the caller's target class and listener. On success the raw response string goes through
 * dataToBean, which parses it with GsonUtils into that class and posts either the object or a
 * parse failure. On a transport failure the error text is posted with code 0. The class keeps no
 * fields of its own, so per-request state lives only in each listener's captured cls and lis.
 */
package com.elsazo.newrepairclient.proxy.network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.elsazo.newrepairclient.api.OnRequestListener;
import com.elsazo.newrepairclient.api.RequestModeManager;
import com.elsazo.newrepairclient.common.PKUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * A stateless adapter, so any number of instances can exist and calls need no ordering between
 * them. Every request method returns void, so a caller gets a result only through lis. A null lis
 * is allowed: the request still goes out, and the result is dropped when it is posted. The cls
 * argument is a raw Class, so the object the listener receives must be cast by the caller to the
 * type it passed in.
 */
public class RequestApi implements RequestModeManager {

    /**
     * This is the shared success path for every listener in the class. It turns the response body
     * into an instance of cls. Parsing runs on whichever thread OkHttpApi uses to call onSuccess;
     * only the final callback moves to the main thread. When lis is null the body is still parsed,
     * and the posting helpers then discard the result.
     */
    private void dataToBean(final String gsonStr, final Class cls, final OnRequestListener lis) {
        Object gsonToBean = GsonUtils.GsonToBean(gsonStr, cls);
        // A null result from GsonToBean counts as a failure and is not passed on. The success
        // callback therefore never receives null from this class; the listener gets code 0 with
        // the fixed load-failure message instead.
        if (gsonToBean == null) {
            onErrorMainThrean(0, "数据加载失败", lis);
            return;
        }
        onSuccessMainThrean(gsonToBean, lis);
    }

    /**
     * 主线程回调 成功
     *
     * @param data 数据
     * @param lis  回调监听
     */
    private void onSuccessMainThrean(final Object data, final OnRequestListener lis) {
        // A missing listener means nobody wants the result, so this returns before creating a
        // Handler or queuing a Runnable that would have nothing to call.
        if (lis == null) {
            return;
        }
        // A Handler bound to Looper.getMainLooper() can be built on any thread, including the
        // network callback thread. post() queues the Runnable rather than running it inline, so a
        // caller already on the main thread still gets its result later, after the current message
        // finishes.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The Runnable captures data and lis as finals. Because onSuccess runs on the main
                // thread, the listener may update views directly without any further thread
                // switch.
                lis.onSuccess(data);
            }
        });
    }

    /**
     * 主线程回调 失败
     *
     * @param code  错误报送编码
     * @param error 错误信息
     * @param lis   回调监听
     */
    private void onErrorMainThrean(final int code, final String error, final OnRequestListener lis) {
        // This is the same null guard as the success path: with no listener the error is dropped
        // silently, without being posted or logged here.
        if (lis == null) {
            return;
        }
        // A fresh main-looper Handler is made for each error, matching the success path. Both
        // kinds of outcome therefore land on one thread, in the order they were posted.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The integer reaching onError is whatever the call site passed. Every call site
                // in this class passes 0, so transport failures and parse failures carry the same
                // code and differ only in their message text.
                lis.onError(code, error);
            }
        });
    }

    /**
     * This method posts the caller's map to ConstantAPI.Get_Area_list_API_URL through
     * postHttpUrlDate. cls and lis are declared final because the anonymous NetworkEndListener
     * captures them, and that listener is the only link from the response back to the caller. The
     * same two-callback listener shape repeats in the request methods below.
     */
    @Override
    public void getAreaList(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Area_list_API_URL, map, new OkHttpApi.NetworkEndListener() {
            @Override
            public void onError(String code, String error) {
                // The String code from OkHttpApi is only written to the debug log under the
                // MainActivity_log tag; it is neither parsed nor forwarded. Example: onError("x1",
                // "timeout") logs "code  = x1 , error  = timeout", and the listener receives (0,
                // "timeout").
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                // The body is not inspected here. A request that succeeds at the transport level
                // can still reach the caller as an error if dataToBean gets null back from
                // GsonToBean.
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This uses postHttpUrlDate_nologin rather than postHttpUrlDate, with the same
     * map-plus-listener shape. The choice of OkHttpApi variant is the only thing that separates
     * otherwise identical methods here, so a new endpoint must pick its variant deliberately.
     */
    @Override
    public void login(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate_nologin(ConstantAPI.Login_API_URL, map, new OkHttpApi.NetworkEndListener() {
            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });

    }

    /**
     * This sends the map to ConstantAPI.Login_Code_API_URL through the _nologin variant and
     * handles the reply the same way login does: the decoded cls instance on success, or code 0
     * with OkHttpApi's error text on failure.
     */
    @Override
    public void loginBySecurityCode(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate_nologin(ConstantAPI.Login_Code_API_URL, map, new OkHttpApi.NetworkEndListener() {
            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This is a _nologin POST of the map to ConstantAPI.Get_Code_API_URL. Its reply is parsed into
     * cls like any other endpoint's, so a body that GsonToBean cannot turn into a cls instance
     * reaches the caller as the load-failure error.
     */
    @Override
    public void getLoginCode(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate_nologin(ConstantAPI.Get_Code_API_URL, map, new OkHttpApi.NetworkEndListener() {
            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This is a _nologin POST to ConstantAPI.Register_Get_Code_API_URL. It differs from
     * getLoginCode only in the endpoint constant; the payload, the variant and the callback
     * handling are the same.
     */
    @Override
    public void getRegisterCode(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate_nologin(ConstantAPI.Register_Get_Code_API_URL, map, new OkHttpApi.NetworkEndListener() {
            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This takes an Object rather than a Map and passes it unchanged to postHttpUrlDate for
     * ConstantAPI.BusinessLicense_API_URL. Turning that object into a request body is left
     * entirely to OkHttpApi.
     */
    @Override
    public void businessLicense(Object data, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.BusinessLicense_API_URL, data, new OkHttpApi.NetworkEndListener() {
            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });

    }

    /**
     * This is a _nologin POST of the map to ConstantAPI.Register_API_URL. The decoded response
     * reaches lis on the main thread, and a failure reaches it as code 0 with the transport's
     * message.
     */
    @Override
    public void register(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate_nologin(ConstantAPI.Register_API_URL, map, new OkHttpApi.NetworkEndListener() {
            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });

    }

    /**
     * This hands a single file to postHttpUrlDate_File for ConstantAPI.Upload_image. Nothing here
     * checks that file exists or is readable before the call; any resulting failure arrives
     * through the listener's onError like other errors.
     */
    @Override
    public void uploadImage(String key, String url, File file, final Class cls, final OnRequestListener lis) {
        // The arguments are reordered on the way through: ConstantAPI.Upload_image comes first,
        // then url and file, and key goes last even though it is uploadImage's first parameter.
        // Swapping key and url while editing either signature would still compile, since both are
        // Strings, and would send the wrong values.
        OkHttpApi.getInstance().postHttpUrlDate_File(ConstantAPI.Upload_image, url, file, key, new OkHttpApi.NetworkEndListener() {
            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This is a _nologin POST of the map to ConstantAPI.Forget_Password_Code_API_URL, using the
     * same code-request pattern as getLoginCode and getRegisterCode.
     */
    @Override
    public void getForgetPasswordCode(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate_nologin(ConstantAPI.Forget_Password_Code_API_URL, map, new OkHttpApi.NetworkEndListener() {
            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This is a _nologin POST of the map to ConstantAPI.Set_New_Password. A successful reply is
     * parsed into cls before the listener sees it, so the listener never receives the raw body.
     */
    @Override
    public void setNewPassword(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate_nologin(ConstantAPI.Set_New_Password, map, new OkHttpApi.NetworkEndListener() {
            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    @Override
    public void logout(Map map, final Class cls, final OnRequestListener lis) {

    }

    /**
     * This is one of the two methods that issue a GET through getHttpUrlDate instead of a POST.
     * Its parameter travels in the URL path, not in a body.
     */
    @Override
    public void getUserInformation(Map map, final Class cls, final OnRequestListener lis) {
        // map must be non-null because map.get is called on it directly. Only the user_id entry is
        // read and any other keys are ignored, because this request sends no body.
        String s = PKUtils.toString(map.get("user_id"));
        // The path is built by appending "/" and the converted id to Users_Base_API_URL; for
        // example, user_id 42 gives Users_Base_API_URL + "/42". The id is concatenated with no
        // escaping here.
        OkHttpApi.getInstance().getHttpUrlDate(ConstantAPI.Users_Base_API_URL + "/" + s, new OkHttpApi.NetworkEndListener() {
            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Home_page_api_get using the plain postHttpUrlDate variant,
     * with the standard decode-then-post handling.
     */
    @Override
    public void getHome(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Home_page_api_get, map, new OkHttpApi.NetworkEndListener() {
            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This takes no payload from the caller. A new empty HashMap is built for each call, so
     * postHttpUrlDate always receives a map and never null, and no map is shared between
     * concurrent requests.
     */
    @Override
    public void getPersonalInfo(final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Personal_Info_api_get, new HashMap<>(), new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Modify_Name_api_get. Its success reply is decoded into cls
     * just like a read request's, so callers must pass a class that matches this endpoint's
     * response.
     */
    @Override
    public void modifyName(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Modify_Name_api_get, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Change_password_api through plain postHttpUrlDate, unlike
     * setNewPassword, which uses the _nologin variant.
     */
    @Override
    public void changePassword(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Change_password_api, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Modify_Address_api. An error reaches lis with code 0, and
     * the server's own code appears only in the debug log.
     */
    @Override
    public void modifyAddress(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Modify_Address_api, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Modify_Avartar_api. The image itself is not sent here;
     * this call carries only the map's entries, while file transfer goes through uploadImage.
     */
    @Override
    public void modifyAvartar(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Modify_Avartar_api, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }


    /**
     * This posts the map to ConstantAPI.Brand_Recommend_GET_URL. The constant's name aside, the
     * request is a POST through postHttpUrlDate.
     */
    @Override
    public void getRecommendBrand(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Brand_Recommend_GET_URL, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Brand_GET_URL. It differs from getRecommendBrand only in
     * the endpoint constant.
     */
    @Override
    public void getBrand(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Brand_GET_URL, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.SeriesList_GET_URL and returns the decoded body through
     * lis on the main thread.
     */
    @Override
    public void getSeriesList(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.SeriesList_GET_URL, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.GroupList_GET_URL, using the same listener handling as the
     * neighbouring lookup calls.
     */
    @Override
    public void getGroupList(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.GroupList_GET_URL, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.YearList_GET_URL. A null lis is allowed; the request is
     * still sent, and its result is discarded when it is posted.
     */
    @Override
    public void getYearList(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.YearList_GET_URL, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.CarList_GET_URL through postHttpUrlDate and decodes the
     * reply into cls.
     */
    @Override
    public void getCarList(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.CarList_GET_URL, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Sparepart_List. If the reply cannot be turned into
     * cls, the caller sees onError(0, load-failure message) rather than a null object.
     */
    @Override
    public void getSparepartList(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Sparepart_List, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Sparepart_CategoryId_List, with the same shape as
     * getSparepartList but a different endpoint.
     */
    @Override
    public void getSparepartCategoryIdList(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Sparepart_CategoryId_List, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This is one of the methods that use postHttpUrlDate_login, here with an Object payload for
     * ConstantAPI.Get_Sparepart_Product_List. The callback handling matches the plain variant.
     */
    @Override
    public void getSparepartProduct_List(Object data, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate_login(ConstantAPI.Get_Sparepart_Product_List, data, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Trademark_List through postHttpUrlDate and delivers
     * the parsed reply on the main thread.
     */
    @Override
    public void getTrademark_List(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Trademark_List, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_OEM_Product_List. The transport error code is logged,
     * and the listener sees 0.
     */
    @Override
    public void getOEMProduct_List(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_OEM_Product_List, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Category_List_Get_Api. The three category methods that
     * follow have the same shape and differ only in their constants.
     */
    @Override
    public void getCategoryList(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Category_List_Get_Api, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Category_List_2_Get_Api. Note that its name is close to
     * getCategory2List, which uses a different constant.
     */
    @Override
    public void getCategoryList2(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Category_List_2_Get_Api, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Category2_List_Get_Api, not Category_List_2_Get_Api; the
     * two similar names map to separate endpoints.
     */
    @Override
    public void getCategory2List(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Category2_List_Get_Api, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {

                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Category_Get_Api and decodes the reply into the caller's
     * cls.
     */
    @Override
    public void getCategory(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Category_Get_Api, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Banner_List, with the standard handling: the parsed
     * object on success, or code 0 and the message on failure.
     */
    @Override
    public void getBannerList(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Banner_List, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Vin_History_List_Get_Api. The delete counterpart below
     * takes an Object payload instead of a Map.
     */
    @Override
    public void getVinHistoryList(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Vin_History_List_Get_Api, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This takes an Object payload and posts it unchanged to
     * ConstantAPI.Vin_History_Delete_Get_Api through plain postHttpUrlDate.
     */
    @Override
    public void DeleteVinHistoryList(Object data, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Vin_History_Delete_Get_Api, data, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts an Object payload to ConstantAPI.Sparepart_History_Delete_Get_Api. It has the
     * same shape as DeleteVinHistoryList and differs only in the endpoint.
     */
    @Override
    public void DeleteSparepartHistoryList(Object data, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Sparepart_History_Delete_Get_Api, data, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts an Object payload to ConstantAPI.oem_History_Delete_Get_Api. The constant name
     * starts with a lowercase "oem", unlike Oem_History_List_Get_Api.
     */
    @Override
    public void DeleteOemHistoryList(Object data, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.oem_History_Delete_Get_Api, data, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Sparepart_History_List_Get_Api, the list counterpart of
     * DeleteSparepartHistoryList.
     */
    @Override
    public void getSparepartHistoryList(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Sparepart_History_List_Get_Api, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Sparepart_Search_Get_Api. It is distinct from
     * getSparepartListSearch, which posts to Get_Sparepart_Search.
     */
    @Override
    public void getSparepartSearch(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Sparepart_Search_Get_Api, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Oem_History_List_Get_Api and decodes the reply into cls on
     * the callback thread.
     */
    @Override
    public void getOemHistoryList(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Oem_History_List_Get_Api, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Oem_Search_Get_Api, with the standard listener handling.
     */
    @Override
    public void getOemSearch(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Oem_Search_Get_Api, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts a Map to ConstantAPI.Cart_List_Get_Api. getCartList below posts an Object to a
     * different constant, GET_CART_LIST.
     */
    @Override
    public void getCartGet(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Cart_List_Get_Api, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts an Object payload to ConstantAPI.GET_CART_LIST through plain postHttpUrlDate. Its
     * listener body also carries a trailing blank line, which has no effect.
     */
    @Override
    public void getCartList(Object data, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.GET_CART_LIST, data, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }

        });
    }

    /**
     * This posts an Object payload to ConstantAPI.Get_Cart_ChangeProductQuantity. The quantity
     * values travel inside that object and are not checked here.
     */
    @Override
    public void cartChangeProductQuantity(Object data, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Cart_ChangeProductQuantity, data, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts an Object payload to ConstantAPI.Get_Cart_ChangePacketQuantity, the packet
     * counterpart of cartChangeProductQuantity.
     */
    @Override
    public void cartChangePacketQuantity(Object data, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Cart_ChangePacketQuantity, data, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts an Object payload to ConstantAPI.Get_Cart_ChangeActivityQuantity and returns the
     * decoded reply on the main thread.
     */
    @Override
    public void cartChangeActivityQuantity(Object data, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Cart_ChangeActivityQuantity, data, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This sends an Object payload to ConstantAPI.Delete_Cart through the _login variant, unlike
     * the cart quantity calls above, which use plain postHttpUrlDate.
     */
    @Override
    public void deleteCart(Object data, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate_login(ConstantAPI.Delete_Cart, data, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This sends an Object payload to ConstantAPI.confirm_cart through postHttpUrlDate_login, the
     * same variant deleteCart uses.
     */
    @Override
    public void confirmCart(Object data, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate_login(ConstantAPI.confirm_cart, data, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Address_List_Get_Api. The address methods that follow
     * share this Map-payload, plain-variant shape.
     */
    @Override
    public void getAddressList(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Address_List_Get_Api, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Address_Details_Get_Api and decodes the reply into cls.
     */
    @Override
    public void getAddressDetail(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Address_Details_Get_Api, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Add_Address_Details_Get_Api. Whatever the server returns
     * on success is parsed into cls and passed on as-is.
     */
    @Override
    public void AddAddressDetail(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Add_Address_Details_Get_Api, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Upadte_Address_Details_Get_Api; the constant's spelling is
     * used exactly as it stands.
     */
    @Override
    public void UpdateAddressDetail(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Upadte_Address_Details_Get_Api, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Delete_Address_Details_Get_Api, using Map rather than the
     * Object payload that the history deletes take.
     */
    @Override
    public void DeleteAddressDetail(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Delete_Address_Details_Get_Api, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Default_Address_Details_Get_Api. It is separate from
     * getAddressDefault, which posts to Get_Address_Default.
     */
    @Override
    public void DefaultAddressDetail(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Default_Address_Details_Get_Api, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Account_Get_Api, with the standard decode-then-post
     * handling.
     */
    @Override
    public void AccountDetail(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Account_Get_Api, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Feedback_List_Get_Api and delivers the parsed result to
     * lis on the main thread.
     */
    @Override
    public void getFeedbackList(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Feedback_List_Get_Api, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Feedback_Detail_Get_Api. A failure reaches the caller as
     * code 0 with OkHttpApi's message.
     */
    @Override
    public void getFeedbackDetails(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Feedback_Detail_Get_Api, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Faq_List_Get_Api through plain postHttpUrlDate.
     */
    @Override
    public void getFaqList(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Faq_List_Get_Api, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Faq_Detail_Get_Api, the detail counterpart of getFaqList.
     */
    @Override
    public void getFaqDetail(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Faq_Detail_Get_Api, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts an Object payload, not a Map, to ConstantAPI.Add_Feedback_Get_Api. Its
     * serialization is up to postHttpUrlDate.
     */
    @Override
    public void addFeedback(Object data, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Add_Feedback_Get_Api, data, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Employee_List. The employee methods that follow share
     * the Map-payload shape.
     */
    @Override
    public void getEmployeeList(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Employee_List, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Add_Employee and decodes whatever comes back into cls.
     */
    @Override
    public void getAddEmployee(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Add_Employee, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Update_Employee through plain postHttpUrlDate.
     */
    @Override
    public void getUpdateEmployee(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Update_Employee, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Invoice_List. Invoice reads and deletes take Maps;
     * adds and updates take Objects.
     */
    @Override
    public void getInvoiceList(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Invoice_List, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Invoice_Detail and returns the parsed reply on the
     * main thread.
     */
    @Override
    public void getInvoiceDetail(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Invoice_Detail, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts a Map to ConstantAPI.Get_Delete_Invoice, unlike the history deletes, which take
     * an Object.
     */
    @Override
    public void DeleteInvoiceDetail(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Delete_Invoice, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts an Object payload to ConstantAPI.Get_Add_Invoice through plain postHttpUrlDate.
     */
    @Override
    public void AddInvoiceDetail(Object data, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Add_Invoice, data, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts an Object payload to ConstantAPI.Get_Update_Invoice. The method name's spelling,
     * UpdataInvoiceDetail, must match the interface it overrides.
     */
    @Override
    public void UpdataInvoiceDetail(Object data, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Update_Invoice, data, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Packet_List with the standard listener handling.
     */
    @Override
    public void getPacketList(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Packet_List, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Packet_Detail, the detail counterpart of
     * getPacketList.
     */
    @Override
    public void getPacketDetail(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Packet_Detail, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * The endpoint comes from the caller's url rather than a ConstantAPI constant, and the body is
     * a new empty HashMap. url goes to OkHttpApi unchanged, so the caller decides exactly where
     * the request is sent.
     */
    @Override
    public void getAgreement(String url, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(url, new HashMap<>(), new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Credit_List. The credit methods that follow use the
     * same plain variant.
     */
    @Override
    public void getCreditList(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Credit_List, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Exchange_List and decodes the reply into cls.
     */
    @Override
    public void getExchangeList(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Exchange_List, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_CreditProduct_List through postHttpUrlDate.
     */
    @Override
    public void getCreditProductList(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_CreditProduct_List, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_CreditProduct_Detail and returns the parsed object on
     * the main thread.
     */
    @Override
    public void getCreditProductDetail(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_CreditProduct_Detail, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Address_Default. It has the same shape as
     * DefaultAddressDetail but a different endpoint.
     */
    @Override
    public void getAddressDefault(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Address_Default, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Credit_Account, with the standard success and failure
     * paths.
     */
    @Override
    public void getCreditAccount(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Credit_Account, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts an Object payload to ConstantAPI.Get_CreditProduct_Order through plain
     * postHttpUrlDate, not the _login variant.
     */
    @Override
    public void getCreditProductOrder(Object data, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_CreditProduct_Order, data, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Coupon_List and delivers the decoded result to lis.
     */
    @Override
    public void getCouponList(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Coupon_List, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Coupon_ProductList. A failure yields code 0, with the
     * original code kept only in the log.
     */
    @Override
    public void getCouponProductList(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Coupon_ProductList, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This is identical to getAgreement in behaviour: it uses the caller's url with a new empty
     * HashMap body, so the two methods differ only in the interface method each one implements.
     */
    @Override
    public void getUserAgreement(String url, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(url, new HashMap<>(), new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This sends an Object payload to ConstantAPI.Get_Cart_AddPacket through
     * postHttpUrlDate_login, the same variant used by deleteCart and confirmCart.
     */
    @Override
    public void getCartAddPacket(Object data, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate_login(ConstantAPI.Get_Cart_AddPacket, data, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Activity_List. The activity methods that follow share
     * the plain Map shape.
     */
    @Override
    public void getActivityList(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Activity_List, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Activity_Detail_List and decodes the reply into cls.
     */
    @Override
    public void getActivityDetailList(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Activity_Detail_List, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Activity_Detail_Product with the standard handling.
     */
    @Override
    public void getActivityDetailProduct(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Activity_Detail_Product, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Add_ActivityProduct through plain postHttpUrlDate.
     */
    @Override
    public void getAddActivityProduct(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Add_ActivityProduct, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_AddConfirm_ActivityProduc; the constant's name is used
     * exactly as written.
     */
    @Override
    public void getAddConfirmActivityProduct(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_AddConfirm_ActivityProduc, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Product_List and returns the parsed reply on the main
     * thread.
     */
    @Override
    public void getProductList(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Product_List, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Product_Detail, the detail counterpart of
     * getProductList.
     */
    @Override
    public void getProductDetail(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Product_Detail, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Add_Product. Its shape mirrors getAddActivityProduct,
     * with a different endpoint.
     */
    @Override
    public void getAddProduct(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Add_Product, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Add_Confirm_Product and decodes whatever the server
     * returns into cls.
     */
    @Override
    public void getAddConfirmProduct(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Add_Confirm_Product, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Confirm_Order. The confirm-order family below mixes
     * Map and Object payloads.
     */
    @Override
    public void getConfirmOrder(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Confirm_Order, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Confirm_Order_Coupon through plain postHttpUrlDate.
     */
    @Override
    public void getConfirmOrderCoupon(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Confirm_Order_Coupon, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts a Map to ConstantAPI.Get_Confirm_Order_ChangeProductQuantity, whereas the cart's
     * equivalent, cartChangeProductQuantity, takes an Object.
     */
    @Override
    public void confirmOrderChangeProductQuantity(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Confirm_Order_ChangeProductQuantity, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts an Object payload to ConstantAPI.Get_Confirm_Order_ChangePacketQuantity, with the
     * standard listener handling.
     */
    @Override
    public void confirmOrderChangePacketQuantity(Object data, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Confirm_Order_ChangePacketQuantity, data, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts an Object payload to ConstantAPI.Get_Confirm_Order_ChangeActivityQuantity and
     * returns the decoded reply on the main thread.
     */
    @Override
    public void confirmOrderChangeActivityQuantity(Object data, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Confirm_Order_ChangeActivityQuantity, data, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * Unlike the other confirm-order calls, this one goes through postHttpUrlDate_login, sending
     * its Object payload to ConstantAPI.Get_Confirm_Order_Confirm.
     */
    @Override
    public void confirmOrderConfirm(Object data, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate_login(ConstantAPI.Get_Confirm_Order_Confirm, data, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Pay_Order_AliPay. The reply is only decoded into cls
     * and passed to lis; nothing in this class acts on it.
     */
    @Override
    public void getPayOrderAliPay(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Pay_Order_AliPay, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Notice_List with the standard decode-then-post
     * handling.
     */
    @Override
    public void getNoticeList(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Notice_List, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Notice_Detail, the detail counterpart of
     * getNoticeList.
     */
    @Override
    public void getNoticeDetail(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Notice_Detail, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Message_List. It is separate from getMessageInfo,
     * which uses Get_message_info.
     */
    @Override
    public void getMessageList(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Message_List, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Order_List. The order actions that follow share the
     * same plain Map shape.
     */
    @Override
    public void getOrderList(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Order_List, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Order_Cancel and delivers the parsed result to lis on
     * the main thread.
     */
    @Override
    public void getOrderCancel(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Order_Cancel, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Order_delete through plain postHttpUrlDate.
     */
    @Override
    public void getOrderdelete(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Order_delete, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Order_Receive. A failure reaches lis as code 0 plus
     * OkHttpApi's message.
     */
    @Override
    public void getOrderReceive(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Order_Receive, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Order_Reorder and decodes the reply into cls.
     */
    @Override
    public void getOrderReorder(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Order_Reorder, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_cancelOrderReason_List, the same constant
     * getCancelOrderReasonList sends to.
     */
    @Override
    public void getRefundAuditReasonList(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_cancelOrderReason_List, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Credit_Order_Receive, with the standard listener
     * handling.
     */
    @Override
    public void getCreditOrderReceive(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Credit_Order_Receive, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Credit_Order_Detail and returns the decoded object on
     * the main thread.
     */
    @Override
    public void getCreditOrderDetail(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Credit_Order_Detail, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Order_Detail through plain postHttpUrlDate.
     */
    @Override
    public void getOrderDetail(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Order_Detail, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This passes a Map, not an Object, to postHttpUrlDate_login for
     * ConstantAPI.Get_Activity_Order_Refund; the other _login callers mostly pass Objects.
     */
    @Override
    public void getActivityOrderRefund(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate_login(ConstantAPI.Get_Activity_Order_Refund, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This is a Map payload through postHttpUrlDate_login to ConstantAPI.Get_Order_Refund, the
     * same variant and payload type as getActivityOrderRefund.
     */
    @Override
    public void getOrderRefund(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate_login(ConstantAPI.Get_Order_Refund, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts an Object payload to ConstantAPI.Get_Order_Refund_Add through plain
     * postHttpUrlDate, not the _login variant the refund queries above use.
     */
    @Override
    public void getOrderRefundAdd(Object data, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Order_Refund_Add, data, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_RefundList and decodes the reply into cls.
     */
    @Override
    public void getRefundList(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_RefundList, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_cancelOrderReason_List, with the standard success and
     * failure handling.
     */
    @Override
    public void getCancelOrderReasonList(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_cancelOrderReason_List, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_RefundList_Detail, the detail counterpart of
     * getRefundList.
     */
    @Override
    public void getRefundDetail(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_RefundList_Detail, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Cancel_Refund and returns the parsed reply on the main
     * thread.
     */
    @Override
    public void getCancelRefund(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Cancel_Refund, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This takes no payload; like getPersonalInfo, it sends a new empty HashMap to
     * ConstantAPI.Get_Member on each call.
     */
    @Override
    public void getMember(final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Member, new HashMap<>(), new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Member_Order_List through plain postHttpUrlDate.
     */
    @Override
    public void getMemberOrderList(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Member_Order_List, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Member_Order and decodes whatever comes back into cls.
     */
    @Override
    public void getMemberOrder(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Member_Order, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Member_Order_alipay. The decoded reply goes to lis
     * unchanged.
     */
    @Override
    public void getMemberOrderAlipay(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Member_Order_alipay, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Member_Order_Wxpay, with the same shape as
     * getMemberOrderAlipay and a different endpoint.
     */
    @Override
    public void getMemberOrderWxpay(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Member_Order_Wxpay, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This takes no payload and sends a new empty HashMap to ConstantAPI.GET_mingjue_token. The
     * reply is parsed into cls; nothing in this class keeps it.
     */
    @Override
    public void getMingJueToken(final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.GET_mingjue_token, new HashMap<>(), new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This sends a file through postHttpUrlDate_scan to ConstantAPI.Get_Scan. As with uploadImage,
     * the argument order changes: fileName goes second and name goes last, although name is this
     * method's first parameter.
     */
    @Override
    public void getScan(String name, String fileName, File file, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate_scan(ConstantAPI.Get_Scan, fileName, file, name, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Scan_Vin as ordinary map data; unlike getScan, no file
     * is involved.
     */
    @Override
    public void getScanVin(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Scan_Vin, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This takes no payload and sends a new empty HashMap to ConstantAPI.Get_Im, with the standard
     * listener handling.
     */
    @Override
    public void getIm(final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Im, new HashMap<>(), new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Login_Weixin through plain postHttpUrlDate, not the
     * _nologin variant that login and register use.
     */
    @Override
    public void getLoginWeixin(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Login_Weixin, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This is a _nologin POST of the map to ConstantAPI.Get_Weixin_Phone_Code, the same variant as
     * the other code requests.
     */
    @Override
    public void getWeixinPhoneCode(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate_nologin(ConstantAPI.Get_Weixin_Phone_Code, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Weixin_Phone through plain postHttpUrlDate, unlike
     * getWeixinPhoneCode just above.
     */
    @Override
    public void getWeixinPhone(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Weixin_Phone, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This is a GET through getHttpUrlDate to ConstantAPI.Get_Pay_MentInfo with no parameters at
     * all; unlike getUserInformation, nothing is appended to the URL.
     */
    @Override
    public void getPayMentInfo(final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().getHttpUrlDate(ConstantAPI.Get_Pay_MentInfo, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Pay_MentInfo_local. The payment-info variants that
     * follow differ only in their constants.
     */
    @Override
    public void getPayMentInfoLocal(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Pay_MentInfo_local, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Pay_MentInfo_suspend and decodes the reply into cls.
     */
    @Override
    public void getPayMentInfoSuspend(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Pay_MentInfo_suspend, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Pay_MentInfo_weixin; the method name's spelling must
     * match the interface it overrides.
     */
    @Override
    public void getPayMentInfoWeixxin(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Pay_MentInfo_weixin, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Sparepart_Search, with the standard decode-then-post
     * handling.
     */
    @Override
    public void getSparepartListSearch(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Sparepart_Search, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_Sparepart_Image as a plain map request; no file upload
     * is involved.
     */
    @Override
    public void getSparepartImage(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_Sparepart_Image, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_message_info and delivers the parsed object on the
     * main thread.
     */
    @Override
    public void getMessageInfo(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_message_info, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_message_read. Its reply is decoded into cls even when
     * the caller only needs to know whether the call succeeded.
     */
    @Override
    public void getMessageRead(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_message_read, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts the map to ConstantAPI.Get_message_num through plain postHttpUrlDate.
     */
    @Override
    public void getMessageNum(Map map, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_message_num, map, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }

    /**
     * This posts an Object payload to ConstantAPI.Get_findPartList with the standard listener: the
     * decoded cls instance on success, or code 0 with the transport message on failure.
     */
    @Override
    public void getFindPartList(Object data, final Class cls, final OnRequestListener lis) {
        OkHttpApi.getInstance().postHttpUrlDate(ConstantAPI.Get_findPartList, data, new OkHttpApi.NetworkEndListener() {

            @Override
            public void onError(String code, String error) {
                Log.d("MainActivity_log", "code  = " + code + " , error  = " + error);
                onErrorMainThrean(0, error, lis);
            }

            @Override
            public void onSuccess(String str) {
                dataToBean(str, cls, lis);
            }
        });
    }
}

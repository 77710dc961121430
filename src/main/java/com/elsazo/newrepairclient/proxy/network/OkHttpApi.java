/*
 * Sends HTTP requests through OkHttp in the background and reports each result to a
 * NetworkEndListener: GET, form POST, JSON POST and multipart file upload. Every request method
 * builds a fresh OkHttpClient from the one static builder set up in the constructor, so all calls
 * share its timeouts and retry setting; the constructor (usually via getInstance) must have run
 * first or builder is still null. Every request except postHttpUrlDate_nologin sends the user
 * token from UtilsUser in a "token" header. The _login, _File and _scan methods also read the
 * reply's status field; when it is NotLoginException they report "-3" and open the login screen
 * instead of passing the body on.
 */
package com.elsazo.newrepairclient.proxy.network;

import android.util.Log;

import com.google.gson.Gson;
import com.elsazo.newrepairclient.common.ManagerJSON;
import com.elsazo.newrepairclient.common.PKUtils;
import com.elsazo.newrepairclient.ui.activity.ActivityLogin;
import com.elsazo.newrepairclient.utils.ActivityCollector;
import com.elsazo.newrepairclient.utils.UtilsUser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * @desc: OkHttp的封装类
 */
public class OkHttpApi {


    /**
     * Created on the first getInstance call; the request methods do not read it, they use the
     * static builder.
     */
    static OkHttpApi instance;
    /**
     * Static, so it is shared by all instances and replaced whenever the constructor runs; each
     * request calls build() on it, so it holds the settings every call uses.
     */
    static OkHttpClient.Builder builder;

    /**
     * Both callbacks are invoked from OkHttp's background threads, never the main thread, so
     * implementations must post to the UI thread before touching views. Codes passed to onError
     * are "-1" for a local failure or "-3" for a session the server reports as logged out.
     */
    public interface NetworkEndListener {
        /**
         * msg is a short Chinese message, and in the response handlers it also carries the caught
         * exception's toString.
         */
        void onError(String status, String msg);

        /**
         * Gets the raw response body text whatever the HTTP status code was, since no method here
         * checks response.code().
         */
        void onSuccess(String json);
    }

    /**
     * The first call creates the instance, which also sets up builder; every later call returns
     * that same object.
     */
    public static OkHttpApi getInstance() {
        if (instance == null) {
            instance = new OkHttpApi();
        }
        return instance;
    }

    /**
     * Connect and read timeouts are 60 seconds each, and OkHttp's automatic retry after a
     * connection failure is off, so one failed connect goes straight to onFailure.
     */
    public OkHttpApi() {
        builder = new OkHttpClient.Builder()
                .connectTimeout(60 * 1, TimeUnit.SECONDS)//设置连接超时
                .readTimeout(60 * 1, TimeUnit.SECONDS)//设置读取超时
                .retryOnConnectionFailure(false);//是否进行重连
    }


    /**
     * Reads the whole file into memory and returns its bytes. Returns null after printing the
     * stack trace when the file cannot be opened or a read fails. None of the other methods here
     * call it.
     */
    public static byte[] File2byte(File tradeFile)

    {

        byte[] buffer = null;

        try

        {

            FileInputStream fis = new FileInputStream(tradeFile);

            ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);

            // Copies in 1024-byte chunks until read returns -1; a 2500-byte file takes reads of
            // 1024, 1024 and 452 bytes, then -1.
            byte[] b = new byte[1024];//缓存大小

            int n;

            while ((n = fis.read(b)) != -1)

            {

                bos.write(b, 0, n);

            }

            fis.close();

            bos.close();

            // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns every
            // byte collected above.
            buffer = bos.toByteArray(); // buffer就是File转化为byte[]的字节数组

        } catch (FileNotFoundException e) {

            e.printStackTrace();

        } catch (IOException e) {

            e.printStackTrace();

        }

        return buffer;

    }


    /**
     * 向当前url发起一条get请求
     *
     * @param url
     * @param listener
     */
    public void getHttpUrlDate(String url, NetworkEndListener listener) {
        //获取用户token
        String userToken = UtilsUser.getUserToken();
        // The url is used exactly as given, so any query parameters must already be in it and
        // encoded.
        Request request = new Request.Builder()
                .addHeader("Content-Type", "application/json")
                .addHeader("token", userToken)
                .url(url)
                .get()
                .build();
        // A new client is built from the shared builder for each request, picking up its 60-second
        // timeouts.
        OkHttpClient okHttpClient = builder.build();
        Call call = okHttpClient.newCall(request);
        Log.d("login_log", "url  = " + url);
        // enqueue returns at once; the result comes later through exactly one of the two callbacks
        // below.
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    // onFailure runs on an OkHttp worker thread; a failed call has no HTTP status
                    // code, so "-1" is what the listener receives.
                    Log.d("login_log", "e  = " + e.toString());
                    listener.onError("-1", "请求失败");
                } catch (Exception e2) {
                    // Reached when the listener itself throws; "-1" means no HTTP code could be
                    // obtained.
                    listener.onError("-1", "请求失败");
                    e2.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // string() reads the whole body into memory and closes it; a failure while
                    // reading, such as a connection dropped mid-body, is caught by the outer
                    // catch.
                    String json = response.body().string();
                    Log.d("login_log", "json  = " + json);
                    // Because of this inner try, a throw from the listener's own onSuccess is sent
                    // back to the same listener as onError, so one response can lead to both
                    // calls.
                    try {
                        listener.onSuccess(json);
                    } catch (Exception e) {
                        Log.d("login_log", "e  = " + e.toString());
                        listener.onError("-1", "请求失败 e = " + e.toString());
                    }
                } catch (Exception e) {
                    Log.d("login_log", "1e  = " + e.toString());
                    listener.onError("-1", "请求失败 e = " + e.toString());
                }
            }
        });
    }

    /**
     * @param url
     * @param map
     * @param listener
     */
    public void postHttpUrlDate_nologin(String url, Map<String, Object> map, NetworkEndListener listener) {
        //构造一个post请求的表格
        FormBody.Builder fromBuilder = new FormBody.Builder();
        // A null map gives an empty form body. Each value goes through String.valueOf, so a map of
        // id 5 and note null is sent as id=5 and note=null.
        if (map != null) {
            for (String key : map.keySet()) {
                fromBuilder.add(key, String.valueOf(map.get(key)));
            }
        }
        Log.d("login_log", " post  param = " + String.valueOf(map));
        Log.d("login_log", "post url = " + url);

        FormBody formBody = fromBuilder.build();
        //构造post请求
        Request request = new Request.Builder()
                .addHeader("Content-Type", "application/json")
                .url(url)
                .post(formBody)
                .build();
        // No token header is added to this request; the rest matches the form-encoded
        // postHttpUrlDate.
        Call call = builder.build().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                try {
                    listener.onError("-1", "请求失败");
                } catch (Exception e1) {
                    listener.onError("-1", "请求失败");
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                // Reading the body and calling onSuccess share one try, so a throw from onSuccess
                // is reported to the listener as onError, the same as a read failure.
                try {
                    String json = response.body().string();
                    Log.d("login_log", "json = " + json);
                    listener.onSuccess(json);
                } catch (Exception e) {
                    Log.d("login_log", "e = " + e.toString());
                    listener.onError("-1", "请求失败 e = " + e.toString());
                }
            }
        });
    }

    /**
     * @param url
     * @param map
     * @param listener
     */
    public void postHttpUrlDate(String url, Map<String, Object> map, NetworkEndListener listener) {
        // Builds the same form body as postHttpUrlDate_nologin and adds the token header; the
        // reply is passed on without a logged-out check.
        String requestType = "Content-Type";
        String requestValue = "application/json";
        //获取用户token
        String userToken = UtilsUser.getUserToken();
        //构造一个post请求的表格
        FormBody.Builder fromBuilder = new FormBody.Builder();
        if (map != null) {
            for (String key : map.keySet()) {
                fromBuilder.add(key, String.valueOf(map.get(key)));
            }
        }
        Log.d("login_log", " post  param = " + String.valueOf(map));
        Log.d("login_log", "post url = " + url);
        FormBody formBody = fromBuilder.build();
        //构造post请求
        Request request = new Request.Builder()
                .addHeader(requestType, requestValue)
                .addHeader("token", userToken)
                .url(url)
                .post(formBody)
                .build();
        Call call = builder.build().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                try {
                    listener.onError("-1", "请求失败");
                } catch (Exception e1) {
                    listener.onError("-1", "请求失败");
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                try {
                    String json = response.body().string();
                    Log.d("login_log", "json = " + json);
                    listener.onSuccess(json);
                } catch (Exception e) {
                    Log.d("login_log", "e = " + e.toString());
                    listener.onError("-1", "请求失败 e = " + e.toString());
                }
            }
        });
    }

    /**
     * @param url
     * @param object
     * @param listener
     */
    public void postHttpUrlDate(String url, Object object, NetworkEndListener listener) {
        String requestType = "Content-Type";
        String requestValue = "application/json";
        //获取用户token
        String userToken = UtilsUser.getUserToken();
        // Gson turns the object into a JSON string, and a null object becomes the text null.
        String strEntity = new Gson().toJson(object);
        Log.d("login_log", " post  param = " + strEntity);
        Log.d("login_log", "post url = " + url);
        // The body is raw JSON with the application/json media type, not the form encoding the Map
        // overload uses.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), strEntity);
        Request request = new Request.Builder()
                .addHeader(requestType, requestValue)
                .addHeader("token", userToken)
                .url(url)
                .post(requestBody)
                .build();
        Call call = builder.build().newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                try {
                    listener.onError("-1", "请求失败");
                } catch (Exception e1) {
                    listener.onError("-1", "请求失败");
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    final String json = response.body().string();
                    Log.d("login_log", "json = " + json);
                    listener.onSuccess(json);
                } catch (Exception e) {
                    listener.onError("-1", "请求失败 e = " + e.toString());
                }
            }
        });
    }

    /**
     * @param url
     * @param map
     * @param listener
     */
    public void postHttpUrlDate_login(String url, Map<String, Object> map, NetworkEndListener listener) {
        // Sends the same form body and headers as the Map overload of postHttpUrlDate; only the
        // reply handling differs.
        String requestType = "Content-Type";
        String requestValue = "application/json";
        //获取用户token
        String userToken = UtilsUser.getUserToken();
        //构造一个post请求的表格
        FormBody.Builder fromBuilder = new FormBody.Builder();
        if (map != null) {
            for (String key : map.keySet()) {
                fromBuilder.add(key, String.valueOf(map.get(key)));
            }
        }
        Log.d("login_log", " post  param = " + String.valueOf(map));
        Log.d("login_log", "post url = " + url);
        FormBody formBody = fromBuilder.build();
        //构造post请求
        Request request = new Request.Builder()
                .addHeader(requestType, requestValue)
                .addHeader("token", userToken)
                .url(url)
                .post(formBody)
                .build();
        Call call = builder.build().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                try {
                    listener.onError("-1", "请求失败");
                } catch (Exception e1) {
                    listener.onError("-1", "请求失败");
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    final String json = response.body().string();
                    Log.d("login_log", "json = " + json);
                    //需要进行掉线判断
                    final Map<String, Object> objectMap = PKUtils.toMap(ManagerJSON.jsonToObject(json));
                    final String status = PKUtils.toString(objectMap.get("status"));
                    final String NotLoginException = "NotLoginException";
                    // Comparing from the constant side means a null status just fails the test.
                    // For a reply whose status is NotLoginException, the listener gets
                    // onError("-3") first, and then the login activity is started with whatever
                    // ActivityCollector.getActivity returns.
                    if (NotLoginException.equals(status)) {
                        //掉线了
                        listener.onError("-3", "未登录");
                        ActivityLogin.startActivity(ActivityCollector.getActivity());
                    } else {
                        listener.onSuccess(json);
                    }
                } catch (Exception e) {
                    // A failure in reading the body, converting it, reading status or in the
                    // listener itself all lands here as a "-1" error.
                    Log.d("login_log", "e = " + e.toString());
                    listener.onError("-1", "请求失败 e = " + e.toString());
                }
            }
        });
    }

    /**
     * @param url
     * @param object
     * @param listener
     */
    public void postHttpUrlDate_login(String url, Object object, NetworkEndListener listener) {
        String requestType = "Content-Type";
        String requestValue = "application/json";
        //获取用户token
        String userToken = UtilsUser.getUserToken();
        // Same JSON body as the Object overload of postHttpUrlDate; the difference is the
        // logged-out check in onResponse.
        String strEntity = new Gson().toJson(object);
        Log.d("login_log", " post  param = " + strEntity);
        Log.d("login_log", "post url = " + url);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), strEntity);
        Request request = new Request.Builder()
                .addHeader(requestType, requestValue)
                .addHeader("token", userToken)
                .url(url)
                .post(requestBody)
                .build();
        Call call = builder.build().newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                try {
                    listener.onError("-1", "请求失败");
                } catch (Exception e1) {
                    listener.onError("-1", "请求失败");
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    final String json = response.body().string();
                    Log.d("login_log", "json = " + json);
                    //需要进行掉线判断
                    final Map<String, Object> objectMap = PKUtils.toMap(ManagerJSON.jsonToObject(json));
                    // Any status other than NotLoginException sends the raw json to onSuccess
                    // unchanged.
                    final String status = PKUtils.toString(objectMap.get("status"));
                    final String NotLoginException = "NotLoginException";
                    if (NotLoginException.equals(status)) {
                        //掉线了
                        listener.onError("-3", "未登录");
                        // The listener hears of the logout before the login screen is opened.
                        ActivityLogin.startActivity(ActivityCollector.getActivity());
                    } else {
                        listener.onSuccess(json);
                    }
                } catch (Exception e) {
                    // Unlike the Map overload, this catch does not log the exception before
                    // reporting it.
                    listener.onError("-1", "请求失败 e = " + e.toString());
                }
            }
        });
    }

    /**
     * @param url
     * @param file
     * @param listener
     */
    public void postHttpUrlDate_File(String url, String fileName, File file, String mediastring, NetworkEndListener listener) {
        String requestType = "Content-Type";
        String requestValue = "application/json";
        //获取用户token
        String userToken = UtilsUser.getUserToken();
        // The file is wrapped with the caller's media type, and OkHttp reads it only while the
        // call runs, so the file must still exist until then. An unparsable mediastring gives a
        // null MediaType, so the part has no content type.
        RequestBody requestBody2 = RequestBody.create(MediaType.parse(mediastring), file);
        // One multipart form part named image carries the file, with fileName sent as the
        // filename.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("image", fileName, requestBody2)    //后台接口参数key
                .build();
        Request request = new Request.Builder()
                .addHeader(requestType, requestValue)
                .addHeader("token", userToken)
                .url(url)
                .post(requestBody)
                .build();
        Call call = builder.build().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                try {
                    Log.d("login_log", "e = " + e.toString());
                    listener.onError("-1", "请求失败");
                } catch (Exception e1) {
                    listener.onError("-1", "请求失败");
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read first, so the logged-out check and the listener
                // calls only start once the whole response text is in memory.
                try {
                    // If the status field is NotLoginException, the upload is reported as "-3"
                    // even though the server got the request.
                    final String json = response.body().string();
                    Log.d("login_log", "json = " + json);
                    //需要进行掉线判断
                    final Map<String, Object> objectMap = PKUtils.toMap(ManagerJSON.jsonToObject(json));
                    final String status = PKUtils.toString(objectMap.get("status"));
                    final String NotLoginException = "NotLoginException";
                    if (NotLoginException.equals(status)) {
                        //掉线了
                        listener.onError("-3", "未登录");
                        ActivityLogin.startActivity(ActivityCollector.getActivity());
                    } else {
                        listener.onSuccess(json);
                    }
                } catch (Exception e) {
                    listener.onError("-1", "请求失败 e = " + e.toString());
                }
            }
        });
    }


    /**
     * Same upload and logged-out handling as postHttpUrlDate_File, except the multipart part is
     * named file and the failure callback also logs the exception it catches.
     */
    public void postHttpUrlDate_scan(String url, String fileName, File file, String mediastring, NetworkEndListener listener) {
        String requestType = "Content-Type";
        String requestValue = "application/json";
        //获取用户token
        String userToken = UtilsUser.getUserToken();
        RequestBody requestBody2 = RequestBody.create(MediaType.parse(mediastring), file);
        // The file is sent as the part named file, where postHttpUrlDate_File uses image; fileName
        // again goes as the filename.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName, requestBody2)    //后台接口参数key
                .build();
        //构造post请求
        Request request = new Request.Builder()
                .addHeader(requestType, requestValue)
                .addHeader("token", userToken)
                .url(url)
                .post(requestBody)
                .build();
        Call call = builder.build().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                try {
                    Log.d("login_log", "e   = " + e.toString());
                    listener.onError("-1", "请求失败");
                } catch (Exception e1) {
                    Log.d("login_log", "ex  = " + e1.toString());
                    listener.onError("-1", "请求失败");
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    final String json = response.body().string();
                    Log.d("login_log", "json = " + json);
                    //需要进行掉线判断
                    final Map<String, Object> objectMap = PKUtils.toMap(ManagerJSON.jsonToObject(json));
                    final String status = PKUtils.toString(objectMap.get("status"));
                    final String NotLoginException = "NotLoginException";
                    // When the status is NotLoginException, the listener gets "-3" and then the
                    // login screen opens; any other status passes the raw json to onSuccess.
                    if (NotLoginException.equals(status)) {
                        //掉线了
                        listener.onError("-3", "未登录");
                        ActivityLogin.startActivity(ActivityCollector.getActivity());
                    } else {
                        listener.onSuccess(json);
                    }

                } catch (Exception e) {
                    // Failures in reading, converting the reply or in the listener are reported as
                    // "-1" with the exception text, and nothing is logged here.
                    listener.onError("-1", "请求失败 e = " + e.toString());
                }
            }
        });
    }
}

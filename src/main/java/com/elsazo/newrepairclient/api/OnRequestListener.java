package com.elsazo.newrepairclient.api;

/**
 * Callback for one request. Each call gets exactly one of these two methods.
 */
public interface OnRequestListener {
    /**
     * data is typed as Object; callers cast it to the class they passed as clazz.
     */
    public void onSuccess(Object data);
    public void onError(int code, String msg);
}

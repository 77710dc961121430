package com.elsazo.newrepairclient.api;

/**
 * Callback for one request. Each call gets exactly one of these two methods.
 */
public interface OnRequestListener<T> {
    /**
     * data is of the class the caller passed as clazz; raw listeners receive it as Object and cast it.
     */
    public void onSuccess(T data);
    public void onError(int code, String msg);
}

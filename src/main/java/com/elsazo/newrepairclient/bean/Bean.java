/*
 * Three private fields that follow the code, msg and data shape of the sample beside them.
 */
package com.elsazo.newrepairclient.bean;

public class Bean {
    //    {"code":"403","msg":"拒绝访问","data":null}
    private String code;
    private String msg;
    private Object data;
}

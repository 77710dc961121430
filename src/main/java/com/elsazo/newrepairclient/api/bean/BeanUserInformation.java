/*
 * Groups a token, name, depotId and sessionId as four public strings.
 */
package com.elsazo.newrepairclient.api.bean;

public class BeanUserInformation {
    public String token;
    public String name;
    public String depotId;
    public String sessionId;
}

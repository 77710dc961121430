/*
 * Holds a business-license result: status, message and five text fields in data.
 */
package com.elsazo.newrepairclient.api.bean;

public class BeanBusinessLicense {

    /**
     * status : 1
     * message : string
     */

    public BusinessLicenseDto data;
    public String status;
    public String message;
    /**
     * Non-static, so each instance belongs to an enclosing BeanBusinessLicense.
     */
    public class BusinessLicenseDto{

        public String name;
        public String address;
        public String establishDate;
        public String regNum;
        public String person;
    }
}

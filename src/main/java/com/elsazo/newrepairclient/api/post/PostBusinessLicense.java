/*
 * Holds one string field, businessLicenseUrl, and no logic.
 */
package com.elsazo.newrepairclient.api.post;

public class PostBusinessLicense {

    /**
     * businessLicenseUrl : string
     */

    public String businessLicenseUrl;
}

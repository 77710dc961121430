package com.baidu.ocr.sdk.model;

/**
 * Stand-in for the Baidu OCR SDK's response (see com.baidu.ocr.sdk.OCR): the raw JSON the
 * recognition answered.
 */
public class OcrResponseResult {

    private String jsonRes;

    public void setJsonRes(String jsonRes) {
        this.jsonRes = jsonRes;
    }

    public String getJsonRes() {
        return jsonRes;
    }
}

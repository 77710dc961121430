/*
 * Receives an OCR failure message, or the result JSON with its image path.
 */
package com.elsazo.newrepairclient.ocr;

public interface MyCallBack {
    void error(String msg);

    void response(String result, String path);

}

package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

/**
 * Stand-in for the Baidu OCR SDK's result listener (the SDK talks to a cloud service that can't be
 * had here; see OCR). Exactly one of the two methods is called for each request.
 */
public interface OnResultListener<T> {

    void onResult(T result);

    void onError(OCRError error);
}

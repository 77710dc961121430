package com.baidu.ocr.sdk.exception;

/**
 * Stand-in for the Baidu OCR SDK's error (the SDK talks to a cloud service that can't be had
 * here; see com.baidu.ocr.sdk.OCR): why a recognition failed, in its message.
 */
public class OCRError extends Exception {

    public OCRError(String message) {
        super(message);
    }
}

package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.sourceforge.tess4j.ITessAPI;
import net.sourceforge.tess4j.Tesseract;
import net.sourceforge.tess4j.Word;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the Baidu OCR SDK's client: Baidu's recognition is a cloud service that can't be had
 * here, so the image is read by Tesseract (tess4j on the system's libtesseract 5 and its English
 * data) and the answer is given in the JSON of Baidu's VIN code API: log_id, words_result_num and
 * words_result, one {words, location} per VIN found. An image with no VIN answers an OCRError.
 */
public class OCR {

    private static final String TESSDATA = "/usr/share/tesseract-ocr/5/tessdata";
    // A VIN is 17 letters and digits without I, O and Q.
    private static final String VIN_CHARS = "0123456789ABCDEFGHJKLMNPRSTUVWXYZ";
    private static final Pattern VIN = Pattern.compile("[" + VIN_CHARS + "]{17}");

    private static OCR instance;

    /**
     * The context is ignored in this stub.
     */
    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /**
     * This stub calls the listener on the caller's thread before returning, while the real client
     * answers later, after its network request.
     */
    public void recognizeVincode(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        JsonArray words = new JsonArray();
        try {
            BufferedImage image = ImageIO.read(params.getImageFile());
            if (image == null) {
                listener.onError(new OCRError("图片格式错误"));
                return;
            }
            Tesseract tesseract = new Tesseract();
            tesseract.setDatapath(TESSDATA);
            tesseract.setLanguage("eng");
            tesseract.setPageSegMode(ITessAPI.TessPageSegMode.PSM_SINGLE_BLOCK);
            tesseract.setVariable("tessedit_char_whitelist", VIN_CHARS);
            for (Word line : tesseract.getWords(image, ITessAPI.TessPageIteratorLevel.RIL_TEXTLINE)) {
                Matcher m = VIN.matcher(line.getText().replaceAll("\\s", ""));
                while (m.find()) {
                    Rectangle box = line.getBoundingBox();
                    JsonObject location = new JsonObject();
                    location.addProperty("width", box.width);
                    location.addProperty("top", box.y);
                    location.addProperty("left", box.x);
                    location.addProperty("height", box.height);
                    JsonObject word = new JsonObject();
                    word.addProperty("words", m.group());
                    word.add("location", location);
                    words.add(word);
                }
            }
        } catch (Throwable e) {
            listener.onError(new OCRError("识别失败：" + e.getMessage()));
            return;
        }
        if (words.size() == 0) {
            listener.onError(new OCRError("未识别到VIN码"));
            return;
        }
        JsonObject json = new JsonObject();
        json.addProperty("log_id", System.currentTimeMillis());
        json.addProperty("words_result_num", words.size());
        json.add("words_result", words);
        OcrResponseResult result = new OcrResponseResult();
        result.setJsonRes(json.toString());
        listener.onResult(result);
    }
}

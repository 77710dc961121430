/*
 * Plain data holder shaped like an OCR JSON reply: a log id, a result count, and recognized text
 * lines, each with a pixel box.
 */
package com.elsazo.newrepairclient.ocr;

import java.util.List;

public class BeanOcr {

    public long log_id;
    public int words_result_num;
    public List<WordsResult> words_result;

    public static class WordsResult {

        public String words;
        public Location location;
    }

    public static class Location {

        public int width;
        public int top;
        public int left;
        public int height;
    }
}

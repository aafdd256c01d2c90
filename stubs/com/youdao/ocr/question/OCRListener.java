// Stand-in for the Youdao question-search SDK's OCRListener: exactly one of these is called for
// each search, from a background thread.
package com.youdao.ocr.question;

public interface OCRListener {
    void onError(OcrErrorCode error);

    void onResult(String result);
}

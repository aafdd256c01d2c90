// Stand-in for the Youdao question-search SDK's OcrErrorCode: 0 means no question matched the
// photo; any other code means the search service could not answer (1 when it could not be
// reached or read, otherwise the HTTP status it gave).
package com.youdao.ocr.question;

public class OcrErrorCode {
    private final int code;
    private final String message;

    public OcrErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return message;
    }
}

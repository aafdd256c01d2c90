// Stand-in for the Youdao question-search SDK's OCRParameters: the request timeout (ms) and the
// calling package.
package com.youdao.ocr.question;

public class OCRParameters {
    private int timeout = 30000;
    private String packageName;

    public int getTimeout() {
        return timeout;
    }

    public String getPackageName() {
        return packageName;
    }

    public static class Builder {
        private final OCRParameters parameters = new OCRParameters();

        public Builder timeout(int timeout) {
            parameters.timeout = timeout;
            return this;
        }

        public Builder packageName(String packageName) {
            parameters.packageName = packageName;
            return this;
        }

        public OCRParameters build() {
            return parameters;
        }
    }
}

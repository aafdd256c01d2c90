// Stand-in for the Youdao SDK's EncryptHelper: Base64 text of bytes (one line, no wrapping).
package com.youdao.sdk.app;

import android.util.Base64;

public class EncryptHelper {
    public static String getBase64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}

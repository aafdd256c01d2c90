// Stand-in for the ad helper library's OnOFFListener: the answer to the Pangolin ad switch request.
package com.by.zhangying.adhelper.https.listener;

public interface OnOFFListener {
    void onOffSuccess(int code);

    void onOffFail(int code, String msg);
}

// Stand-in for the ad helper library's OnTencentOFFListener: the answer to the Tencent ad switch
// request.
package com.by.zhangying.adhelper.https.listener;

public interface OnTencentOFFListener {
    void onTencentOffSuccess(int code);

    void onTencentOffFail(int code, String msg);
}

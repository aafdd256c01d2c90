/*
 * Callback pair for a quotation request; success passes the Phrase with its ptype string, failure
 * a code and message.
 */
package com.homework.fw.gfz.https.listener;

import com.homework.fw.gfz.entity.Phrase;

public interface OnPhraseListener {

    /**
     * 语录获取数据成功
     */
    void onPhraseSuccess(Phrase phrase,String ptype);
    /**
     * 语录获取数据失败
     */
    void onPhraseFail(int code,String msg);
}

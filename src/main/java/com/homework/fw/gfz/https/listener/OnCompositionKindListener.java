/*
 * Callback pair for a composition category request: delivers the CompositionKind, or an error code
 * and message.
 */
package com.homework.fw.gfz.https.listener;

import com.homework.fw.gfz.entity.CompositionKind;

public interface OnCompositionKindListener {
    /**
     * 作文分类获取数据成功
     */
    void onCompositionKindSuccess(CompositionKind compositionKind);
    /**
     * 作文分类获取数据失败
     */
    void onCompositionKindFail(int code,String msg);
}

/*
 * Callback pair for a composition detail request: delivers the parsed entity, or an error code and
 * message.
 */
package com.homework.fw.gfz.https.listener;

import com.homework.fw.gfz.entity.CompositionDetail;

public interface OnCompositionDetailListener {
    /**
     * 作文详情获取数据成功
     */
    void onCompositionDetailSuccess(CompositionDetail entity);
    /**
     * 作文详情获取数据失败
     */
    void onCompositionDetailFail(int code,String msg);
}

/*
 * Callback pair for a paged composition list request; success carries the page number, and failure
 * takes personId, message and code in that order.
 */
package com.homework.fw.gfz.https.listener;

import com.homework.fw.gfz.entity.CompostionList;

public interface OnCompositionListListener {
    /**
     * 作文列表获取数据成功
     */
    void onCompositionListSuccess(int page,CompostionList compostionList);
    /**
     * 作文列表获取数据失败
     */
    void onCompositionListFail(int personId,String msg,int code);
}

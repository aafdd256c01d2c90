/*
 * Callback pair for a date request: delivers a Date entity, or an error code and message.
 */
package com.homework.fw.gfz.https.listener;

import com.homework.fw.gfz.entity.Date;

public interface OnDateListener {


    /**
     * 日期获取数据成功
     */
    void onDateSuccess(Date date);

    /**
     * 日期获取数据失败
     */
    void onDateFail(int code,String msg);
}

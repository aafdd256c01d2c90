/*
 * Listener interface for a date request: the parsed date, or a page number and message.
 */
package com.galvevia.study.https.listener;

import com.galvevia.study.entity.Date;

public interface OnDateListener {
    void onDateSuccess(Date date);
    void onDateFail(int page, String msg);
}

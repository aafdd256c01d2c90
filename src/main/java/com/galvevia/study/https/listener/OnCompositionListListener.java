/*
 * Listener interface for a composition list request: the page with its parsed list, or a page
 * number, message and type code.
 */
package com.galvevia.study.https.listener;

import com.galvevia.study.entity.CompostionList;

public interface OnCompositionListListener {
    void onCompositionListSuccess(int page, CompostionList compostionList);
    void onCompositionListFail(int page, String msg, int type);
}

/*
 * Listener interface for the result of a composition detail request: the parsed detail, or a page
 * number and message.
 */
package com.galvevia.study.https.listener;

import com.galvevia.study.entity.CompositionDetail;

public interface OnCompositionDetailListener {
    void onCompositionDetailSuccess(CompositionDetail detail);
    void onCompositionDetailFail(int page, String msg);
}

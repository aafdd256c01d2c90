/*
 * Listener interface for the result of a composition kind request: the parsed kind, or a page
 * number and message.
 */
package com.galvevia.study.https.listener;

import com.galvevia.study.entity.CompositionKind;

public interface OnCompositionKindListener {
    void onCompositionKindSuccess(CompositionKind compositionKind);
    void onCompositionKindFail(int page, String msg);
}

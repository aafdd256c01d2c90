/*
 * Listener interface for a phrase request: the parsed phrase with a message, or a page number and
 * message.
 */
package com.galvevia.study.https.listener;

import com.galvevia.study.entity.Phrase;

public interface OnPhraseListener {
    void onPhraseSuccess(Phrase phrase, String msg);
    void onPhraseFail(int page, String msg);
}

/*
 * Callback receiving an ObservableScrollView's scroll change, with the new and the previous x and
 * y offsets.
 */
package com.homework.fw.gfz.https.listener;

import com.homework.fw.gfz.ui.view.ObservableScrollView;

public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView,
                         int x, int y, int oldx, int oldy);
}

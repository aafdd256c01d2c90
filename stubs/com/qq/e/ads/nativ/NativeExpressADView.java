// Stand-in for the Tencent ad SDK's NativeExpressADView: the view of one loaded feed ad. The
// stand-in SDK never loads one.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

public class NativeExpressADView extends FrameLayout {
    private final AdData boundData;

    public NativeExpressADView(Context context, AdData boundData) {
        super(context);
        this.boundData = boundData;
    }

    public AdData getBoundData() {
        return boundData;
    }

    /** Nothing to draw: the stand-in has no ad creative. */
    public void render() {
    }

    /** Nothing to release: the stand-in holds no ad resources. */
    public void destroy() {
    }
}

/*
 * Attaches a debounced click listener to cl_enter in the given view tree that calls
 * Guide3Fragment.setOnClick, and detaches it on unbind. A second unbind throws
 * IllegalStateException.
 */
package com.homework.fw.gfz.ui.fragment.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.homework.fw.gfz.R;

public class Guide3Fragment_ViewBinding implements Unbinder {
    private Guide3Fragment target;

    private View view2131230781;

    @UiThread
    public Guide3Fragment_ViewBinding(final Guide3Fragment target, View source) {
        this.target = target;

        View view;
        // Throws if source has no cl_enter, so the fragment's layout must contain that view before
        // binding.
        view = Utils.findRequiredView(source, R.id.cl_enter, "method 'setOnClick'");
        view2131230781 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Guide3Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
         this.target = null;

        // Dropping the listener releases the reference it holds to the fragment.
        view2131230781.setOnClickListener(null);
        view2131230781 = null;
    }
}

/*
 * Binds IssueHelpActivity's fields to its layout views and routes clicks on the back icon and the
 * submit button to onViewClicked. The two clickable views are kept in their own fields so unbind
 * can remove their listeners as well as null the activity's fields. unbind may run once; a second
 * call throws.
 */
package com.homework.fw.gfz.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.homework.fw.gfz.R;

public class IssueHelpActivity_ViewBinding implements Unbinder {
    private IssueHelpActivity target;

    /**
     * Held only so unbind can detach the click listeners. Submit has no field in the activity, so
     * commitView is its only reference here.
     */
    private View toolBackView;
    private View commitView;

    @UiThread
    public IssueHelpActivity_ViewBinding(IssueHelpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IssueHelpActivity_ViewBinding(final IssueHelpActivity target, View source) {
        this.target = target;

        View view;
        // tool_back is both a bound field and a click target. The view is found once untyped, then
        // cast for the field and given the listener.
        view = Utils.findRequiredView(source, R.id.tool_back, "field 'mOnBack' and method 'onViewClicked'");
        target.mOnBack = Utils.castView(view, R.id.tool_back, "field 'mOnBack'", ImageView.class);
        toolBackView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not run finish
        // or submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tool_title, "field 'mTitle'", TextView.class);
        target.mEtInputSuggestion = Utils.findRequiredViewAsType(source, R.id.et_input_suggestion, "field 'mEtInputSuggestion'", EditText.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mEtInputContact = Utils.findRequiredViewAsType(source, R.id.et_input_contact, "field 'mEtInputContact'", EditText.class);
        target.mToolLayout = Utils.findRequiredViewAsType(source, R.id.tool_layout, "field 'mToolLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IssueHelpActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mOnBack = null;
        target.mTitle = null;
        target.mEtInputSuggestion = null;
        target.mTvCount = null;
        target.mEtInputContact = null;
        target.mToolLayout = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the released activity.
        toolBackView.setOnClickListener(null);
        toolBackView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}

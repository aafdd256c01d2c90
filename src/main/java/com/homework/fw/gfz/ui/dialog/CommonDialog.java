/*
 * Shows a full-screen confirmation dialog with a caller-supplied title, a yes button, a no button
 * and an ad area. Pressing yes runs the OnClickListener passed to the constructor and then
 * dismisses; pressing no only dismisses. The activity argument is handed to ADHelper for the ad
 * container, so it must be an AppCompatActivity.
 */
package com.homework.fw.gfz.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.by.zhangying.adhelper.ADHelper;
import com.homework.fw.gfz.R;

public class CommonDialog extends Dialog implements View.OnClickListener {
    private String TAG = "AddCityDialog";
    private Activity activity;
    private final Context context;

    public interface OnClickListener {
        void onClick();
    }

    private final OnClickListener listener;

    private String title;

    public CommonDialog(Context mContext, Activity activity, String title, OnClickListener listener) {
        super(mContext);
        this.title = title;
        this.listener = listener;
        this.activity = activity;
        this.context = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        setCanceledOnTouchOutside(true);
        // Called after setCanceledOnTouchOutside(true), this turns cancelling off again, so the
        // back key does not close the dialog.
        setCancelable(false);
        // A transparent window background plus MATCH_PARENT size leaves dialog_common's layout to
        // decide what is visible across the whole screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initView();
    }

    private void initView() {
        FrameLayout frameLayout = findViewById(R.id.fl_ad);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);
        // Passes the fl_ad container and the activity to ADHelper. The cast to AppCompatActivity
        // throws if activity is any other kind.
        ADHelper.getInstance().showInfoAD((AppCompatActivity) activity, frameLayout, 20);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_no:
                dismiss();
                break;
            case R.id.btn_yes:
                if (listener != null) {
                    // The listener runs before dismiss, so its work completes while the dialog is
                    // still showing.
                    listener.onClick();
                }
                dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (listener != null) {
                listener.onClick();
            }
            mHandler.removeCallbacksAndMessages(null);
        }
    };
}

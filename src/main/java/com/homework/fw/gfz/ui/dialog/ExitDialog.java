/*
 * Shows a full-screen confirmation dialog built on the dialog_exit layout, with the caller's
 * title, a yes button, a no button and the fl_ad container filled through ADHelper. Yes calls the
 * constructor's OnClickListener, if any, and then dismisses; no just dismisses. Nothing is built
 * until show() triggers onCreate, so the title must be given at construction.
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

public class ExitDialog extends Dialog implements View.OnClickListener {
    private String TAG = "AddCityDialog";
    private Activity activity;
    private final Context context;

    public interface OnClickListener {
        void onClick();
    }

    private final OnClickListener listener;

    private String title;

    /**
     * activity is kept for the ad call and must be an AppCompatActivity, since initView casts it.
     */
    public ExitDialog(Context mContext, Activity activity, String title, OnClickListener listener) {
        super(mContext);
        this.title = title;
        this.listener = listener;
        this.activity = activity;
        this.context = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        setCanceledOnTouchOutside(true);
        // Coming after setCanceledOnTouchOutside(true), this switches cancelling back off, so the
        // back key leaves the dialog open.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        // The window fills the screen both ways on a transparent background, leaving all visible
        // drawing to dialog_exit.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initView();
    }

    private void initView() {
        FrameLayout frameLayout = findViewById(R.id.fl_ad);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);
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
                    // Runs before dismiss, so the callback executes while the dialog is still on
                    // screen. With a null listener, yes behaves like no.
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

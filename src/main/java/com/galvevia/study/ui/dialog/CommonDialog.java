/*
 * Shows a full-screen dialog with a transparent background, a title, yes/no buttons and an
 * information-flow ad. The ad helper is created along with the dialog, fills the ad container when
 * onCreate sets up the views, and is destroyed in onStop. Pressing yes runs the caller's callback
 * and then dismisses the dialog; pressing no only dismisses it.
 */
package com.galvevia.study.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galvevia.study.R;
import com.galvevia.study.ad.helper.InformationFlowHelper;
import com.galvevia.study.ad.util.Tool;

public class CommonDialog extends Dialog implements View.OnClickListener {
    /**
     * Created in the constructor so it already exists when onCreate asks it to show an ad; it is
     * released in onStop.
     */
    private final InformationFlowHelper mInformationFlowHelper;

    private String TAG = "AddCityDialog";

    /**
     * dialog标题
     */
    private String title;
    /**
     * 按钮的点击监听
     */
    private final OnClickListener listener;
    private final Context context;
    /**
     * Handed to the ad helper as a separate argument, apart from the dialog's own context.
     */
    private Activity activity;

    public CommonDialog(@NonNull Context context, Activity activity, String title, OnClickListener listener) {
        super(context);
        this.title = title;
        this.listener = listener;
        this.activity = activity;
        this.context = context;

        mInformationFlowHelper = InformationFlowHelper.create(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        setCanceledOnTouchOutside(true);
        // This call comes after setCanceledOnTouchOutside, so the back key does not cancel the
        // dialog and the two buttons are the way out.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        initView();
    }

    private void initView() {
        FrameLayout flAd;
        TextView tvTitle;

        flAd = findViewById(R.id.fl_ad);
        tvTitle = findViewById(R.id.tv_title);

        tvTitle.setText(title);

        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);

        // The ad width in dp is the screen width minus a 40 dp margin. If Tool converts by display
        // density, a 1080 px screen at density 3 gives 1080 − 120 = 960 px, which is 320 dp.
        int screenWidth = Tool.getScreenWidth(getContext());
        int realWidth = screenWidth - Tool.dip2px(context, 40);
        int widthDp = Tool.px2dip(getContext(), realWidth);

        // 展示信息流广告
        mInformationFlowHelper.showInfoAd(flAd, widthDp, 0, activity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes:
                // The callback may be null; the dialog is dismissed either way.
                if (listener != null) {
                    listener.onClick();
                }

                dismiss();
                break;
            case R.id.btn_no:
                dismiss();
                break;
        }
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

    @Override
    protected void onStop() {
        super.onStop();
        // Tears down the ad helper whenever the dialog stops; the helper is created only once, in
        // the constructor.
        mInformationFlowHelper.destroy();
    }

    /**
     * Callback for the yes button; it takes no arguments because the only result the dialog
     * carries is the choice itself.
     */
    public interface OnClickListener {

        void onClick();

    }

}

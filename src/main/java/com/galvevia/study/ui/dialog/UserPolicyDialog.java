/*
 * Asks the user to accept the user agreement and the privacy statement, with a link to each and
 * agree/disagree choices. Disagreeing ends the process. Agreeing dismisses the dialog, records a
 * flag in shared preferences and then lets the listener go on to the ad. The two link texts open
 * WebActivity with a title and a numeric page flag.
 */
package com.galvevia.study.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;

import com.galvevia.study.R;
import com.galvevia.study.ad.util.Constants;
import com.galvevia.study.ad.util.SharedPreUtils;
import com.galvevia.study.ui.activity.WebActivity;

public class UserPolicyDialog extends Dialog implements View.OnClickListener {

    private String TAG = "UserPolicyDialog";

    private final Context context;
    private OnDialogDismissListener listener;

    public UserPolicyDialog(@NonNull Context context, OnDialogDismissListener listener) {
        super(context);

        this.context = context;
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_policy);
        setCanceledOnTouchOutside(true);
        // This call is applied last, so the back key cannot be used to skip the decision.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        initView();
    }

    private void initView() {
        findViewById(R.id.tv_dialog_disagree).setOnClickListener(this);
        findViewById(R.id.tv_dialog_agree).setOnClickListener(this);
        findViewById(R.id.tv_yonghu).setOnClickListener(this);
        findViewById(R.id.tv_yinsi).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_disagree:
                // Ends the whole process, not just the dialog.
                System.exit(0);

                break;
            case R.id.tv_dialog_agree:
                dismiss();

                // Stores true under IS_FIRST_START before the listener runs, so the listener
                // already sees the flag as set.
                SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);

                if (listener != null) {
                    listener.displayAd();
                }
                break;
            case R.id.tv_yonghu:
                // The context must be able to start activities, because the intent adds no
                // new-task flag. flg 2 goes with the user agreement title and flg 1 with the
                // privacy statement.
                Intent user = new Intent(context, WebActivity.class);
                user.putExtra("title", "用户协议");
                user.putExtra("flg", 2);
                context.startActivity(user);
                break;
            case R.id.tv_yinsi:
                Intent yinsi = new Intent(context, WebActivity.class);
                yinsi.putExtra("title", "隐私声明");
                yinsi.putExtra("flg", 1);
                context.startActivity(yinsi);
                break;
        }
    }

    /**
     * Called only after the user agrees.
     */
    public interface OnDialogDismissListener {
        void displayAd();
    }

}

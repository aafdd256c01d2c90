/*
 * Asks the user to agree or disagree in a dialog built from dialog_permission. It reports the
 * choice through OnDialogDismissListener by calling agree or disagree, then dismisses either way.
 */
package com.homework.fw.gfz.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.homework.fw.gfz.R;

public class RequestPesmissionDialog extends Dialog implements View.OnClickListener {

    private final Context context;
    private OnDialogDismissListener listener;

    /**
     * listener may be null, in which case the buttons only close the dialog.
     */
    public RequestPesmissionDialog(Context mContext, OnDialogDismissListener listener) {
        super(mContext);
        this.context = mContext;
        this.listener = listener;
    }

    public interface OnDialogDismissListener {
        void agree();

        void disagree();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission);
        setCanceledOnTouchOutside(true);
        // Set after setCanceledOnTouchOutside(true), so cancelling ends up off and the back key
        // cannot close the dialog without a choice.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        // The window takes the full width, with its height sized to the content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initView();
    }

    private void initView() {
        findViewById(R.id.tv_dialog_disagree).setOnClickListener(this);
        findViewById(R.id.tv_dialog_agree).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_disagree:
                // The callback comes before dismiss, so the listener sees the choice while the
                // dialog is still showing.
                if (listener != null)
                    listener.disagree();
                dismiss();
                break;
            case R.id.tv_dialog_agree:
                if (listener != null)
                    listener.agree();
                dismiss();
                break;
        }
    }

}

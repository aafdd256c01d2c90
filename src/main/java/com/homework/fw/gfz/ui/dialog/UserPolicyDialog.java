/*
 * Presents the texts of the yhxy and ysxy assets in one content view and waits for a decision.
 * Agreeing calls displayAd on the listener and dismisses. Disagreeing calls System.exit(0), which
 * ends the process. The tv_yonghu and tv_yinsi links open yinsictivity with their own title and
 * flg extras and leave the dialog up. The content is loaded synchronously during onCreate.
 */
package com.homework.fw.gfz.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.homework.fw.gfz.R;
import com.homework.fw.gfz.ui.activity.yinsictivity;

import java.io.IOException;
import java.io.InputStream;

public class UserPolicyDialog extends Dialog implements View.OnClickListener {

    private final Context context;
    private OnDialogDismissListener listener;
    private String TAG = "UserPolicyDialog";
    private TextView tvCen;

    public UserPolicyDialog(Context mContext, OnDialogDismissListener listener) {
        super(mContext);
        this.context = mContext;
        this.listener = listener;
    }

    public interface OnDialogDismissListener {
        void displayAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_policy);
        setCanceledOnTouchOutside(true);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initView();
        // initData must follow initView, because it writes into tvCen, which initView looks up; in
        // the other order, setText would hit null.
        initData();
    }

    public String getFromAssets(String name) {
        try {
            // Opens name + ".txt" from the app's assets (for example, "yhxy" becomes yhxy.txt),
            // reads it into a buffer sized by available(), and decodes the bytes as UTF-8.
            InputStream inputReader = context.getAssets().open(name + ".txt");
            byte[] buffer = new byte[inputReader.available()];
            inputReader.read(buffer);
            inputReader.close();
            return new String(buffer, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when opening or reading throws IOException. The caller then shows this
        // fixed message in place of the text.
        return "读取错误!";
    }

    private void initData() {
        String yh = getFromAssets("yhxy");
        String yinsi = getFromAssets("ysxy");
        // A single newline separates the two texts, with the yhxy text first.
        String msg = yh + "\n" + yinsi;
        tvCen.setText(msg);
    }

    private void initView() {
        findViewById(R.id.tv_dialog_disagree).setOnClickListener(this);
        findViewById(R.id.tv_dialog_agree).setOnClickListener(this);
        findViewById(R.id.tv_yonghu).setOnClickListener(this);
        findViewById(R.id.tv_yinsi).setOnClickListener(this);
        tvCen = findViewById(R.id.tv_dialog_content);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_disagree:
                // Declining ends the whole process rather than just closing the dialog.
                System.exit(0);
                break;
            case R.id.tv_dialog_agree:
                if (listener != null)
                    listener.displayAd();
                dismiss();
                break;
            case R.id.tv_yonghu:
                // Launched from the dialog's context while the dialog stays open. flg is 2 here
                // and 1 for the tv_yinsi link.
                Intent user = new Intent(context, yinsictivity.class);
                user.putExtra("title", "用户协议");
                user.putExtra("flg", 2);
                context.startActivity(user);
                break;
            case R.id.tv_yinsi:
                Intent yinsi = new Intent(context, yinsictivity.class);
                yinsi.putExtra("title", "隐私声明");
                yinsi.putExtra("flg", 1);
                context.startActivity(yinsi);

        }
    }


}

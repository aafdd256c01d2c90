package com.homework.fw.gfz.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.homework.fw.gfz.R;

/**
 * Progress dialog shown while a request runs; a touch outside does not close it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}

/*
 * Runs the startup chain before entering the app. On a first start it shows the user policy dialog
 * and, on Android M and later, a permission prompt; it then fetches composition categories, then
 * the two ad on/off switches, and finally shows a splash ad or moves to the guide. Each step is
 * started from the previous step's success or failure callback, so the chain goes on even when a
 * request fails. Results are shared through static fields on Urls and Constants, which
 * skipToMainActivity reads to initialize ADHelper.
 */
package com.homework.fw.gfz.ad.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.https.ADRequestManager;
import com.by.zhangying.adhelper.https.listener.OnOFFListener;
import com.by.zhangying.adhelper.https.listener.OnTencentOFFListener;
import com.homework.fw.gfz.BuildConfig;
import com.homework.fw.gfz.R;
import com.homework.fw.gfz.ad.util.Constants;
import com.homework.fw.gfz.ad.util.Logger;
import com.homework.fw.gfz.ad.util.SharedPreUtils;
import com.homework.fw.gfz.entity.CompositionKind;
import com.homework.fw.gfz.https.RequestManager;
import com.homework.fw.gfz.https.Urls;
import com.homework.fw.gfz.https.listener.OnCompositionKindListener;
import com.homework.fw.gfz.ui.activity.MainActivity;
import com.homework.fw.gfz.ui.base.BaseActivity;
import com.homework.fw.gfz.ui.dialog.RequestPesmissionDialog;
import com.homework.fw.gfz.ui.dialog.UserPolicyDialog;

/**
 * 开屏广告页
 */
public class LaunchActivity extends BaseActivity implements OnOFFListener, OnTencentOFFListener, OnCompositionKindListener {
    @BindView(R.id.rl_layout)
    RelativeLayout mLayout;
    private final int PERMISSION_CODE = 200;
    /**
     * All three are requested together under PERMISSION_CODE, and the result arrives in
     * onRequestPermissionsResult.
     */
    final String[] PERMISSIONS = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private String TAG = LaunchActivity.class.getSimpleName();
    private boolean isFirst = true;

    @Override
    protected int getContentId() {
        return R.layout.activity_launcher;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The flag defaults to false, so a missing value is treated as the first entry;
        // skipToMainActivity is what later stores true.
        boolean started = SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false);
        if (!started) { //第一次进入APP
            UserPolicyDialog dialog = new UserPolicyDialog(this, () -> {
                // Runtime permission requests exist only from API 23, so older devices skip the
                // prompt and go straight to the category request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    RequestPesmissionDialog requestPesmissionDialog = new RequestPesmissionDialog(LaunchActivity.this, new RequestPesmissionDialog.OnDialogDismissListener() {
                        @Override
                        public void agree() {
                            LaunchActivity.this.requestPermissions(PERMISSIONS, PERMISSION_CODE);
                        }

                        @Override
                        public void disagree() {
                            // Declining skips the system prompt but still continues the startup
                            // chain.
                            RequestManager.getInstance().compositionKind(LaunchActivity.this);
                        }
                    });
                    requestPesmissionDialog.show();
                } else {
                    RequestManager.getInstance().compositionKind(this);
                }
            });
            dialog.show();
        } else {
            RequestManager.getInstance().compositionKind(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_CODE:
                //是否需要向用户说明权限用途，与 permissions 一一对应
                boolean[] showRequest = new boolean[permissions.length];
                for (int i = 0; i < permissions.length; i++) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        showRequest[i] = shouldShowRequestPermissionRationale(permissions[i]);
                    }
                }
                onRequestPermissionsResult(permissions, grantResults, showRequest);
                break;
        }
    }

    public void onRequestPermissionsResult(String[] permissions,
                                           int[] grantResults, boolean[] showRequestPermission) {
        int length = permissions.length;

        int granted = 0;

        // grantResults is indexed in step with permissions, so each granted entry is counted once.
        for (int index = 0; index < length; index++) {
            if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                granted++;
                continue;
            }

            boolean isShowRequest = showRequestPermission[index];
        }

        // Both branches issue the same request, so startup proceeds whether all, some or none were
        // granted; for example, 2 of 3 granted still reaches compositionKind.
        if (granted == length) {//权限请求成功
            RequestManager.getInstance().compositionKind(this);
        } else {
            RequestManager.getInstance().compositionKind(this);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 作文分类数据获取成功
     *
     * @param kind
     */
    @Override
    public void onCompositionKindSuccess(CompositionKind kind) {
        Logger.outPut(TAG, "onCompositionKindSuccess");
        // Starts the first ad switch request before storing the categories; its answer returns
        // through onOffSuccess or onOffFail.
        ADRequestManager.getInstance().requestOFF(this, BuildConfig.ZYAPPID);
        CompositionKind.DataBean data = kind.getData();
        // Copies the four category groups into the static Urls fields.
        Urls.Grade = data.getGrade();
        Urls.Type = data.getType();
        Urls.Level = data.getLevel();
        Urls.Word = data.getWord();
        Logger.outPut(TAG,"Urls.Grade = "+data.getGrade());
        Logger.outPut(TAG,"Urls.Type = "+data.getType());
        Logger.outPut(TAG,"Urls.Level = "+data.getLevel());
        Logger.outPut(TAG,"Urls.Word = "+data.getWord());
    }

    @Override
    public void onCompositionKindFail(int code, String msg) {
        // A failed category request still moves on to the ad switch request, and the Urls fields
        // keep whatever they held before.
        ADRequestManager.getInstance().requestOFF(LaunchActivity.this, BuildConfig.ZYAPPID);//激活接口请求广告
        Toast.makeText(this, "数据初始化失败，请检查当前网络状态", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取广告是否开启的状态
     *
     * @param code
     */
    @Override
    public void onOffSuccess(int code) {
        Logger.outPut(TAG, "code = " + code);
        // Only a code of exactly 1 turns the flag on; 0 or any other value turns it off.
        if (code == 1) {
            Constants.AD_JRTT_OFF = true;
        } else {
            Constants.AD_JRTT_OFF = false;
        }
        // Chained here so that the Tencent switch is queried only after this one has answered.
        ADRequestManager.getInstance().requestTencentOFF(this, BuildConfig.ZYAPPID);

    }

    @Override
    public void onOffFail(int code, String msg) {
        Logger.outPut(TAG, "onOffFail = " + msg);
        // On failure AD_JRTT_OFF keeps its previous value, and the chain moves on to the Tencent
        // switch.
        ADRequestManager.getInstance().requestTencentOFF(this, BuildConfig.ZYAPPID);
    }


    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 1 opens the guide and finishes. Message 2 only finishes, closing this screen
            // after MainActivity was started. Any other what value is ignored.
            if (msg.what == 1) {
                LaunchActivity.this.startActivity(new Intent(LaunchActivity.this, GuideActivity.class));
                LaunchActivity.this.finish();
            } else if (msg.what == 2) {
                LaunchActivity.this.finish();
            }
            return false;
        }
    });


    private void skipToMainActivity() {
        // Reads the ad switch fields set by the callbacks. This runs only from the Tencent
        // callbacks, after both switches have answered or failed.
        ADHelper.init(this, Constants.AD_JRTT_OFF, Constants.AD_Tencent_OFF, Constants.AD_SHOW_ORDER, Constants.getID());
        isFirst = SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false);
        // A stored true means the app has started before: show the splash ad and, once its
        // callback runs, open MainActivity and finish 2000 ms later.
        if (isFirst) {
            ADHelper.getInstance().showCoopenAD(this, () -> {
                LaunchActivity.this.startActivity(new Intent(LaunchActivity.this, MainActivity.class));
                handler.sendEmptyMessageDelayed(2, 2000);
            });
        } else {
            handler.sendEmptyMessageDelayed(1, 2000);
            // The flag is written right after posting, so the next launch takes the splash-ad
            // branch.
            SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
        }
    }

    /**
     * 腾讯广告是否开启的状态
     *
     * @param code
     */
    @Override
    public void onTencentOffSuccess(int code) {
        if (code == 1) {
            Constants.AD_Tencent_OFF = true;
        } else {
            Constants.AD_Tencent_OFF = false;
        }
        // The success and failure paths both end in skipToMainActivity, making this the last
        // network step.
        skipToMainActivity();
    }


    @Override
    public void onTencentOffFail(int code, String msg) {
        skipToMainActivity();
    }

}

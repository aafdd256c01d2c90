/*
 * Waits briefly, forwards to either the guide or the launch screen depending on the stored
 * IS_FIRST_START flag, and then finishes itself. processLogic chooses the target and posts a
 * delayed message, the handler performs the navigation, and onDestroy drops any message still
 * pending.
 */
package com.homework.fw.gfz.ad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.homework.fw.gfz.R;
import com.homework.fw.gfz.ad.util.Constants;
import com.homework.fw.gfz.ad.util.SharedPreUtils;
import com.homework.fw.gfz.ui.base.BaseActivity;

/**
 * StartActivity 介绍 ：不要在oncreate 里做任何逻辑操作，只停顿，到下个页面
 */


public class StartActivity extends BaseActivity {
    private Intent intent;
    private boolean isFirst = true;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        intent = new Intent();


    }

    @Override
    protected int getContentId() {
        return R.layout.activity_start;
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        isFirst = SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false);
        // The flag is read with a default of false, so a missing value counts as a first start and
        // posts message 1 after 3000 ms; otherwise message 2 is posted after 1000 ms.
        if (!isFirst) {//第一次启动，跳转到引导页
            handler.sendEmptyMessageDelayed(1, 3000);

        } else { //不是第一次启动，跳转到开屏页

            handler.sendEmptyMessageDelayed(2, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 离开后不再跳转
        handler.removeCallbacksAndMessages(null);
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                // Reuses the intent built in initData and only changes its target class.
                intent.setClass(StartActivity.this, GuideActivity.class);
                StartActivity.this.startActivity(intent);
                StartActivity.this.finish();
            } else if (msg.what == 2) {
                intent.setClass(StartActivity.this, LaunchActivity.class);
                StartActivity.this.startActivity(intent);
                StartActivity.this.finish();
            }
            return false;
        }
    });

}

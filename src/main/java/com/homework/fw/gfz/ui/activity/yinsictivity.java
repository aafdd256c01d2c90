package com.homework.fw.gfz.ui.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.homework.fw.gfz.R;
import com.homework.fw.gfz.ui.base.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows one document from assets under the "title" extra: flg 2 the user agreement (yhxy.txt),
 * flg 1 the privacy notice (ysxy.txt).
 */
public class yinsictivity extends BaseActivity {
    RelativeLayout mToolLayout;
    ImageView mToolBack;
    TextView mToolTitle;
    TextView mTvContent;

    @Override
    protected int getContentId() {
        return R.layout.activity_yinsi;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // No _ViewBinding exists for this class, so the views are looked up here.
        mToolLayout = findViewById(R.id.tool_layout);
        mToolBack = findViewById(R.id.tool_back);
        mToolTitle = findViewById(R.id.tool_title);
        mTvContent = findViewById(R.id.tv_content);
        mToolTitle.setText(getIntent().getStringExtra("title"));
        int flg = getIntent().getIntExtra("flg", 1);
        mTvContent.setText(getFromAssets(flg == 2 ? "yhxy" : "ysxy"));
    }

    @Override
    protected void initClick() {
        super.initClick();
        mToolBack.setOnClickListener(v -> finish());
    }

    /**
     * Reads assets/name.txt as UTF-8, as UserPolicyDialog does.
     */
    private String getFromAssets(String name) {
        try (InputStream in = getAssets().open(name + ".txt")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "读取错误!";
    }
}

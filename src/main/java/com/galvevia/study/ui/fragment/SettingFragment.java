/*
 * Builds the settings page: it styles the toolbar, shows the app version and an information-flow
 * ad sized to the screen width in dp, and opens a different screen for each of four rows. The two
 * web rows both start WebActivity and differ only in their title and flg extras.
 */
package com.galvevia.study.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvevia.study.R;
import com.galvevia.study.ad.helper.InformationFlowHelper;
import com.galvevia.study.ad.util.Tool;
import com.galvevia.study.ui.activity.CollectionActivity;
import com.galvevia.study.ui.activity.IssueHelpActivity;
import com.galvevia.study.ui.activity.WebActivity;
import com.galvevia.study.ui.base.BaseFragment;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.frame_ad)
    FrameLayout mFrameAdLayout;
    @BindView(R.id.tool_layout)
    RelativeLayout mToolLayout;
    @BindView(R.id.tool_back)
    ImageView mToolbarBack;
    @BindView(R.id.tool_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_version_code)
    TextView mTvVersionCode;
    private InformationFlowHelper mHelper;

    @Override
    protected int getContentId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //屏幕宽度转换为dp后传入
        int width = Tool.getScreenWidth(getContext());
        int widthDIP = Tool.px2dip(getContext(), width);
        //信息流广告
        InformationFlowHelper.create(getContext()).
                showInfoAd(mFrameAdLayout, widthDIP, 0, getActivity());
    }

    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        // Same toolbar setup as the news page: tab-colour background, white title, and back button
        // hidden but still taking space.
        mToolLayout.setBackgroundResource(R.color.color_tab);
        mToolbarTitle.setText(R.string.setting);
        mToolbarTitle.setTextColor(0xffffffff);
        mToolbarBack.setVisibility(View.INVISIBLE);

        //显示版本号
        mTvVersionCode.setText(Tool.getVersionCode(getContext()));
    }

    /**
     * Each row id maps to one screen; an id not listed here matches no case and does nothing. The
     * privacy and user-agreement rows pass flg 1 and 2, along with their titles, to the same
     * WebActivity.
     */
    @OnClick({R.id.ll_collection, R.id.ll_issue, R.id.ll_yinsi, R.id.ll_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_collection:
                startActivity(new Intent(getContext(), CollectionActivity.class));
                break;
            case R.id.ll_issue:
                startActivity(new Intent(getContext(), IssueHelpActivity.class));
                break;
            case R.id.ll_yinsi:
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("title", "隐私声明");
                intent.putExtra("flg", 1);
                startActivity(intent);
                break;
            case R.id.ll_user:
                Intent intent2 = new Intent(getContext(), WebActivity.class);
                intent2.putExtra("title", "用户协议");
                intent2.putExtra("flg", 2);
                startActivity(intent2);
                break;
        }
    }
}

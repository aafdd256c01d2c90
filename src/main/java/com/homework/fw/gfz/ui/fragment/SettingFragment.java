/*
 * Shows the settings page: a toolbar, a version text, an ad frame, a total count of saved items,
 * and four rows that open other screens. The count is the sum of the sizes of two database lists.
 * It is recomputed on every onResume and on every CollEvent, which EventBus delivers on the main
 * thread. The fragment registers with EventBus in initWidget and unregisters in onDestroy.
 */
package com.homework.fw.gfz.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.by.zhangying.adhelper.ADHelper;
import com.homework.fw.gfz.R;
import com.homework.fw.gfz.ad.util.Tool;
import com.homework.fw.gfz.db.DbController;
import com.homework.fw.gfz.db.DbIdiomController;
import com.homework.fw.gfz.event.CollEvent;
import com.homework.fw.gfz.ui.activity.CollectionActivity;
import com.homework.fw.gfz.ui.activity.IssueHelpActivity;
import com.homework.fw.gfz.ui.activity.yinsictivity;
import com.homework.fw.gfz.ui.base.BaseFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingFragment extends BaseFragment {

    ImageView mToolbarBack;
    TextView mToolbarTitle;
    RelativeLayout mToolLayout;
    TextView mTvVersionCode;
    FrameLayout mFrameAdLayout;
    TextView tvCollCount;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        int FrameLayoutWidth = Tool.getScreenWidth(getContext());
        Tool.px2dip(getContext(), FrameLayoutWidth);
        // Not wrapped in try/catch, so an exception from the ad call propagates out of initData.
        ADHelper.getInstance().showLeftInfoAD((AppCompatActivity) getActivity(), mFrameAdLayout, 20);
    }

    @Override
    public void onResume() {
        super.onResume();
        initColl();
    }

    private void initColl() {
        List collectionList = DbController.getInstance(getActivity()).searchAll();
        List idiomList = DbIdiomController.getInstance(getActivity()).searchAll();
        // For example, 3 rows from the first list and 2 from the second give a count of 5.
        int allCount = collectionList.size() + idiomList.size();
        // Only the number changes here; the text before and after it is fixed.
        tvCollCount.setText("\u5171" + allCount + "\u6761\u6536\u85cf");
    }

    @Override
    protected void initWidget(Bundle root) {
        super.initWidget(root);
        EventBus.getDefault().register(this);
        mToolLayout.setBackgroundResource(R.color.color_tab);
        mToolbarTitle.setText(R.string.setting);
        mToolbarTitle.setTextColor(Color.WHITE);
        mToolbarBack.setVisibility(View.INVISIBLE);
        mTvVersionCode.setText(Tool.getVersionCode(getContext()));
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_setting;
    }

    /**
     * Wired to the four row ids by SettingFragment_ViewBinding. Any other id matches no case and
     * is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_collection:
                startActivity(new Intent(getContext(), CollectionActivity.class));
                break;
            case R.id.ll_issue:
                startActivity(new Intent(getContext(), IssueHelpActivity.class));
                break;
            case R.id.ll_user:
                Intent user = new Intent(getContext(), yinsictivity.class);
                user.putExtra("title", "\u7528\u6237\u534f\u8bae");
                // Both document rows open the same activity and differ only in their title and flg
                // extras: 2 here, 1 for ll_yinsi.
                user.putExtra("flg", 2);
                startActivity(user);
                break;
            case R.id.ll_yinsi:
                Intent yinsi = new Intent(getContext(), yinsictivity.class);
                yinsi.putExtra("title", "\u9690\u79c1\u58f0\u660e");
                yinsi.putExtra("flg", 1);
                startActivity(yinsi);
                break;

        }
    }

    /**
     * Runs on the main thread, so it can update tvCollCount directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(CollEvent collEvent) {
        initColl();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initWidget.
        EventBus.getDefault().unregister(this);

    }
}

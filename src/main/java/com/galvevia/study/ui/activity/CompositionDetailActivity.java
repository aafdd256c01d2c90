/*
 * Shows one composition: its title, writer and date from the launching intent, plus its HTML body
 * fetched by id. It also lets the user save the composition to the local database. initData reads
 * the extras, starts the detail request with this activity as listener, and checks whether the id
 * is already saved. initWidget then fills the header, loads a banner ad and shows the saved state.
 * The request answers through onCompositionDetailSuccess or onCompositionDetailFail.
 */
package com.galvevia.study.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvevia.study.R;
import com.galvevia.study.ad.helper.BannerHelper;
import com.galvevia.study.ad.util.Logger;
import com.galvevia.study.ad.util.Tool;
import com.galvevia.study.db.DbController;
import com.galvevia.study.entity.CompositionDetail;
import com.galvevia.study.entity.db.Collection;
import com.galvevia.study.https.RequestManager;
import com.galvevia.study.https.listener.OnCompositionDetailListener;
import com.galvevia.study.ui.base.BaseActivity;
import com.galvevia.study.ui.dialog.CommonDialog;

public class CompositionDetailActivity extends BaseActivity implements OnCompositionDetailListener {
    @BindView(R.id.tool_back)
    ImageView toolBack;
    @BindView(R.id.tool_title)
    TextView toolTitle;
    @BindView(R.id.tool_layout)
    RelativeLayout toolLayout;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_writer)
    TextView tvWriter;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.banner_layout)
    RelativeLayout bannerLayout;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;

    /**
     * Id from the "id" extra; it keys both the detail request and the saved-row lookup.
     */
    private int mCompositionId;
    private String mName;
    private String mWriter;
    private String mDate;

    /**
     * True once a row with mCompositionId is in the database; it controls the icon and whether a
     * tap offers to save.
     */
    private boolean isExist;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra gives id 0.
        mCompositionId = intent.getIntExtra("id", 0);
        Logger.outPut("debug", "mCompositionId = " + mCompositionId);
        mName = intent.getStringExtra("name");
        mWriter = intent.getStringExtra("writer");
        mDate = intent.getStringExtra("date");
        RequestManager.getInstance().compositionDetail(mCompositionId, this);
        // Set here, before initWidget reads it to pick the icon and label.
        isExist = DbController.getInstance(CompositionDetailActivity.this).isExist(mCompositionId);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        toolBack.setImageResource(R.drawable.icon_back_white);
        toolLayout.setBackgroundResource(R.color.color_tab);
        toolTitle.setText("优秀作文");
        toolTitle.setTextColor(Color.WHITE);

        // These fields are the values stored by initData; if initData had not run, they would
        // still be null.
        tvWriter.setText("作者：" + mWriter);
        tvName.setText(mName);
        tvDate.setText("日期：" + mDate);

        //加载banner广告
        BannerHelper.create(this).showBanner(bannerLayout, this);

        if (isExist){
            ivCollection.setImageResource(R.drawable.icon_check);
            tvCollection.setText("已收藏");
        }else {
            ivCollection.setImageResource(R.drawable.icon_no_check);
            tvCollection.setText("请收藏");
        }
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_composition_detail;
    }

    @OnClick({R.id.tool_back, R.id.ll_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tool_back:
                finish();
                break;
            case R.id.ll_collection:
                // Saving happens only through the confirm dialog, and only when the item is not
                // saved yet; once saved, the tap does nothing.
                if (!isExist){
                    CommonDialog dialog = new CommonDialog(this, this, "确定要收藏吗？", () -> collection());
                    dialog.show();
                }

                break;
        }
    }

    private void collection(){
        Collection collection = new Collection();
        collection.setCid(mCompositionId);
        collection.setName(mName);
        collection.setWriter(mWriter);
        // The stored date is the save day as year年month月day日, not the composition's own date;
        // CollectionActivity later passes it on as "date".
        collection.setDate(Tool.getYear() + "年" + Tool.getMonth() + "月" + Tool.getDay() + "日");
        DbController.getInstance(CompositionDetailActivity.this).insertOrReplace(collection);

        // The UI follows the database state read back after the write, not the attempted insert.
        isExist = DbController.getInstance(CompositionDetailActivity.this).isExist(mCompositionId);
        if (isExist){
            ivCollection.setImageResource(R.drawable.icon_check);
            tvCollection.setText("已收藏");
        }

    }

    @Override
    public void onCompositionDetailSuccess(CompositionDetail detail) {
        tvHint.setVisibility(View.INVISIBLE);
        // The content is HTML, so it is parsed into styled text before display.
        String content = detail.getData().getContent();
        tvContent.setText(Html.fromHtml(content));
    }

    @Override
    public void onCompositionDetailFail(int page, String msg) {
        // The hint stays visible and only its text changes to the retry message.
        tvHint.setText("数据加载失败,请重试");
    }


}

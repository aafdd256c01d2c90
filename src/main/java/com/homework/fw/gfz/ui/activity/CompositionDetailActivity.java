/*
 * Shows one composition: title, writer and date come from the launching intent, the body is
 * fetched over the network by id and rendered as HTML, and the user can save the composition to
 * the local database. initData reads the extras, starts the request and reads the saved state into
 * isExist, which initWidget, onViewClicked and collection then use to pick icons and labels. The
 * request reports back through onCompositionDetailSuccess or onCompositionDetailFail, which
 * replace the hint view with content or with an error message.
 */
package com.homework.fw.gfz.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.by.zhangying.adhelper.ADHelper;
import com.homework.fw.gfz.R;
import com.homework.fw.gfz.ad.util.Logger;
import com.homework.fw.gfz.ad.util.Tool;
import com.homework.fw.gfz.db.DbController;
import com.homework.fw.gfz.entity.CompositionDetail;
import com.homework.fw.gfz.entity.db.Collection;
import com.homework.fw.gfz.https.RequestManager;
import com.homework.fw.gfz.https.listener.OnCompositionDetailListener;
import com.homework.fw.gfz.ui.base.BaseActivity;
import com.homework.fw.gfz.ui.dialog.CommonDialog;

public class CompositionDetailActivity extends BaseActivity implements OnCompositionDetailListener {

    ImageView toolBack;
    TextView toolTitle;
    ImageView skip;
    RelativeLayout toolLayout;
    TextView tvName;
    TextView tvWriter;
    TextView tvContent;

    FrameLayout bannerLayout;
    TextView tvDate;
    TextView tvHint;
    ImageView ivCollection;
    TextView tvCollection;
    LinearLayout llCollection;


    /**
     * Set only from the intent extras in initData; collection() stores these values in the
     * database row.
     */
    private int mCompositionId;
    private String mWriter;
    private String mName;
    private String mDate;
    private boolean isExist;//该作文是否存在于数据库中


    @Override
    protected int getContentId() {
        return R.layout.activity_composition_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent=getIntent();
        // The id falls back to 0 when the launching intent carries no "id" extra.
        mCompositionId = intent.getIntExtra("id", 0);
        Logger.outPut("debug","mCompositionId = "+mCompositionId);
        mName = intent.getStringExtra("name");
        mWriter = intent.getStringExtra("writer");
        mDate = intent.getStringExtra("date");
        // Asynchronous; this activity is the listener, so the body arrives later in
        // onCompositionDetailSuccess or onCompositionDetailFail.
        RequestManager.getInstance().compositionDetail(mCompositionId,this);
        //获取收藏的状态
        isExist= DbController.getInstance(this).isExist(mCompositionId);
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        toolBack.setImageResource(R.drawable.icon_back_black);
        toolLayout.setBackgroundResource(R.color.colorGray);
        toolTitle.setText("优秀作文");
        toolTitle.setTextColor(getResources().getColor(R.color.colorBlack2));
        skip.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_coll));
        skip.setVisibility(View.VISIBLE);

        // A missing extra is concatenated as the text "null", since string concatenation turns a
        // null reference into that word.
        tvWriter.setText("作者：" + mWriter);
        tvName.setText(mName);
        tvDate.setText("日期：" + mDate);

        //显示banner广告
        ADHelper.getInstance().showBannerAD(this, bannerLayout);

        // Reads isExist, so initData has to have run before this to show the right saved state.
        if (isExist) {
            ivCollection.setImageResource(R.drawable.icon_check);
            tvCollection.setText("已收藏");
            skip.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_coll));
        } else {
            ivCollection.setImageResource(R.drawable.icon_no_check);
            tvCollection.setText("请收藏");
            skip.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_check));
        }
    }

    /**
     * Shared click handler bound to tool_back, skip and ll_collection.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tool_back:
                finish();
                break;
            case R.id.skip:
            case R.id.ll_collection:
                // Once the composition is saved, clicks on these views do nothing; confirming the
                // dialog runs collection().
                if (!isExist) {
                    new CommonDialog(this, this, "确定要收藏吗？", () -> collection()).show();
                }
                break;
        }
    }

    /**
     * collection:将本作文加入数据库中操作
     */
    private void collection() {
        Collection collection = new Collection();
        collection.setCid(mCompositionId);
        collection.setName(mName);
        collection.setWriter(mWriter);
        // The saved date is today's date, joined as year年month月day日, not the date passed in the
        // intent.
        collection.setDate(Tool.getYear() + "年" + Tool.getMonth() + "月" + Tool.getDay() + "日");
        DbController.getInstance(this).insertOrReplace(collection);
        // Rereads the database instead of assuming the write succeeded; the labels change only
        // when the row is found.
        isExist = DbController.getInstance(this).isExist(mCompositionId);
        if (isExist) {
            ivCollection.setImageResource(R.drawable.icon_check);
            tvCollection.setText("已收藏");
            skip.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_coll));
        }
    }

    @Override
    public void onCompositionDetailSuccess(CompositionDetail bean) {
        // Hiding the hint uncovers tvContent, which gets the HTML body parsed into styled text.
        tvHint.setVisibility(View.GONE);
        String content = bean.getData().getContent();
        tvContent.setText(Html.fromHtml(content));
    }

    @Override
    public void onCompositionDetailFail(int code, String error) {
        // The hint stays visible and now shows a failure message.
        tvHint.setText("数据加载失败,请重试");
    }
}

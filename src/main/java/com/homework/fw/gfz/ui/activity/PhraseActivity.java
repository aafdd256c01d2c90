/*
 * Screen that explains one phrase. initData reads the "phrase" extra and queries it through
 * RequestManager, with this activity as the listener. initWidget gives the toolbar a white back
 * icon and a white title on the tab colour, and the back icon closes the screen. On failure, the
 * error message from the request is shown in the hint view.
 */
package com.homework.fw.gfz.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.homework.fw.gfz.R;
import com.homework.fw.gfz.entity.Phrase;
import com.homework.fw.gfz.https.RequestManager;
import com.homework.fw.gfz.https.listener.OnPhraseListener;
import com.homework.fw.gfz.ui.base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

public class PhraseActivity extends BaseActivity implements OnPhraseListener {
    @BindView(R.id.tool_back)
    ImageView toolBack;
    @BindView(R.id.tool_title)
    TextView toolTitle;
    @BindView(R.id.tool_layout)
    RelativeLayout toolLayout;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_phrase)
    TextView tvPhrase;
    @BindView(R.id.tv_pinyin)
    TextView tvPinyin;
    @BindView(R.id.tv_jieshi)
    TextView tvJieshi;
    @BindView(R.id.tv_bushou)
    TextView tvBushou;
    @BindView(R.id.tv_kaitou)
    TextView tvKaitou;
    @BindView(R.id.tv_juli)
    TextView tvJuli;
    @BindView(R.id.tv_chuchu)
    TextView tvChuchu;
    @BindView(R.id.tv_yinzheng)
    TextView tvYinzheng;
    @BindView(R.id.tv_tongyi)
    TextView tvTongyi;
    @BindView(R.id.tv_fanyi)
    TextView tvFanyi;
    @BindView(R.id.tv_yufa)
    TextView tvYufa;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    /**
     * Set once in initData from the intent and not read again after the query starts.
     */
    private String mPhrase;

    @Override
    protected int getContentId() {
        return R.layout.activity_phrase;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        mPhrase = getIntent().getStringExtra("phrase");
        RequestManager.getInstance().queryPhrase(mPhrase, this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        toolBack.setImageResource(R.drawable.icon_back_white);
        toolLayout.setBackgroundResource(R.color.color_tab);
        toolTitle.setText("成语解释");
        toolTitle.setTextColor(Color.WHITE);
    }

    @Override
    public void onPhraseSuccess(Phrase phrase, String phraseStr) {

    }

    /**
     * errMsg goes straight into tvHint, so the user sees exactly the text the request layer
     * supplies; errCode is not used.
     */
    @Override
    public void onPhraseFail(int errCode, String errMsg) {
        tvHint.setText(errMsg);
    }

    /**
     * Bound to the back icon through Butter Knife's click binding; it only finishes this activity.
     */
    @OnClick(R.id.tool_back)
    public void onViewClicked() {
        finish();
    }
}

/*
 * Shows a detailed entry for one idiom. The idiom text arrives in the intent extra "idiom" and
 * goes to RequestManager.queryPhrase, with this activity as the listener. The answer comes back
 * through onPhraseSuccess or onPhraseFail. The success path copies each field of the result into
 * its bound TextView and joins the synonym and antonym lists into single strings.
 */
package com.homework.fw.gfz.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.homework.fw.gfz.R;
import com.homework.fw.gfz.entity.Phrase;
import com.homework.fw.gfz.https.RequestManager;
import com.homework.fw.gfz.https.listener.OnPhraseListener;
import com.homework.fw.gfz.ui.base.BaseActivity;

import java.util.List;

import butterknife.BindView;

public class IdiomActivity extends BaseActivity implements OnPhraseListener {


    @BindView(R.id.tool_back)
    ImageView toolBack;
    @BindView(R.id.tool_title)
    TextView toolTitle;
    @BindView(R.id.tool_layout)
    RelativeLayout toolLayout;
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
    @BindView(R.id.iv_dic_coll)
    ImageView ivDicColl;

    @Override
    protected int getContentId() {
        return R.layout.activity_idiom;
    }

    /**
     * Gives the toolbar a black back icon and a gray background, makes the back icon close the
     * screen, then starts the query. The content views stay empty until a listener callback runs.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        toolBack.setImageDrawable(getResources().getDrawable(R.drawable.icon_back_black));
        toolLayout.setBackgroundColor(getResources().getColor(R.color.colorGray));
        toolTitle.setText("优秀成语");

        toolBack.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        Intent intent = getIntent();
        // If the launching intent has no "idiom" extra, this is null and is passed to the query as
        // is.
        String mIdiom = intent.getStringExtra("idiom");

        RequestManager.getInstance().queryPhrase(mIdiom, this);
    }


    @Override
    public void onPhraseSuccess(Phrase phrase, String phraseRet) {
        // The headline text comes from phraseRet, not from the result; every other view reads from
        // the result bean.
        Phrase.ResultBean result = phrase.getResult();

        tvPhrase.setText(phraseRet);
        tvBushou.setText(result.getBushou());
        tvKaitou.setText(result.getHead());
        tvPinyin.setText(result.getPinyin());
        tvJieshi.setText(result.getChengyujs());
        tvChuchu.setText(result.getFrom_());
        tvJuli.setText(result.getExample());
        tvYufa.setText(result.getYufa());
        tvYinzheng.setText(result.getYinzhengjs());

        ivDicColl.setImageDrawable(getResources().getDrawable(R.drawable.icon_coll));

        // Each synonym is followed by two spaces, so ["a", "b"] becomes "a  b  " with trailing
        // spaces. A null or empty list shows "无" instead.
        List<String> tongyi = result.getTongyi();
        StringBuffer tongyiBuffer = new StringBuffer();
        if (tongyi!=null&&tongyi.size()>0) {
            for (int i = 0; i < tongyi.size(); i++) {
                tongyiBuffer.append(tongyi.get(i));
                tongyiBuffer.append("  ");
            }
            tvTongyi.setText(tongyiBuffer.toString());
        }else{
            tvTongyi.setText("无");
        }


        // Antonyms follow the same joining rule as synonyms, handled separately so either list can
        // be empty on its own.
        List<String> fanyi = result.getFanyi();
        if (fanyi!=null&&fanyi.size()>0) {
            StringBuffer fanyiBuffer = new StringBuffer();
            for (int i = 0; i < fanyi.size(); i++) {
                fanyiBuffer.append(fanyi.get(i));
                fanyiBuffer.append("  ");
            }
            tvFanyi.setText(fanyiBuffer.toString());
        }else{
            tvFanyi.setText("无");
        }
    }

    /**
     * The error code and message are ignored. Any failure shows the same short network-error toast
     * and leaves the fields as they were.
     */
    @Override
    public void onPhraseFail(int errCode, String errMsg) {
        Toast.makeText(this, "网络错误",Toast.LENGTH_SHORT).show();
    }
}

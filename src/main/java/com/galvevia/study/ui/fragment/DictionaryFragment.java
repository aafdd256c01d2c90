/*
 * Looks up Chinese idioms and shows their details. A query starts either from the search box or
 * from tapping one of eight sample idioms in a four-column grid; both paths go through
 * RequestManager, which reports back through onPhraseSuccess or onPhraseFail. Success shows the
 * detail container and hides the hint; failure does the reverse and shows the message. Two ad
 * containers are collected in initData and passed to the left-flow ad helper in initWidget.
 */
package com.galvevia.study.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvevia.study.R;
import com.galvevia.study.ad.helper.InformationLeftFlowHelper;
import com.galvevia.study.entity.Phrase;
import com.galvevia.study.https.RequestManager;
import com.galvevia.study.https.listener.OnPhraseListener;
import com.galvevia.study.ui.adapter.SortAdapter;
import com.galvevia.study.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class DictionaryFragment extends BaseFragment implements OnPhraseListener {
    @BindView(R.id.et_book_name)
    EditText etBookName;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.recycler_hint)
    RecyclerView recyclerHint;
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
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_yufa)
    TextView tvYufa;
    @BindView(R.id.fl_info)
    LinearLayout flInfo;
    @BindView(R.id.fl_info1)
    LinearLayout flInfo1;

    /**
     * Eight samples in a four-column grid make two rows; the adapter position indexes this array
     * when a sample is tapped.
     */
    private String[] mSorts = new String[]{"瓜田李下", "拔苗助长", "山清水秀", "一事无成", "取长补短", "鸟语花香", "念念不忘", "别有洞天",};

    /**
     * Filled in initData with the two bound ad containers, so those views must already be bound
     * when initData runs.
     */
    private List<LinearLayout> mLayoutList = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        mLayoutList.add(flInfo);
        mLayoutList.add(flInfo1);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        initRv();

        // A new helper is created each time the widgets are set up, and it is not kept in a field.
        InformationLeftFlowHelper.create(getContext()).showInfoLeftAd(mLayoutList, getActivity());
    }

    private void initRv() {
        GridLayoutManager gl = new GridLayoutManager(getContext(), 4);
        recyclerHint.setLayoutManager(gl);
        SortAdapter sortAdapter = new SortAdapter(getContext(), mSorts);
        recyclerHint.setAdapter(sortAdapter);


        sortAdapter.setOnClickListener(new SortAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                // Sends the tapped idiom itself as the query, with this fragment as the listener
                // for the result.
                RequestManager.getInstance().queryPhrase(mSorts[position], DictionaryFragment.this);
            }
        });
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_dictionary;
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        String bookName = etBookName.getText().toString();

        // Empty input only shows a toast asking for an idiom and sends no request. Input made only
        // of spaces is not empty, so it is sent as typed.
        if (!TextUtils.isEmpty(bookName)) {
            RequestManager.getInstance().queryPhrase(bookName, this);
        } else {
            Toast.makeText(getContext(), "请输入要查询的成语", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 查询成语
     *
     * @param phraseResp
     */
    @Override
    public void onPhraseSuccess(Phrase phraseResp, String phrase) {
        // The title is filled from the phrase argument, not from the result, so it shows the query
        // text exactly as sent.
        llContainer.setVisibility(View.VISIBLE);
        tvHint.setVisibility(View.GONE);
        Phrase.ResultBean result = phraseResp.getResult();

        tvPhrase.setText(phrase);
        tvBushou.setText(result.getBushou());
        tvKaitou.setText(result.getHead());
        tvPinyin.setText(result.getPinyin());
        tvJieshi.setText(result.getChengyujs());
        tvChuchu.setText(result.getFrom_());
        tvJuli.setText(result.getExample());
        tvYufa.setText(result.getYufa());
        tvYinzheng.setText(result.getYinzhengjs());

        List<String> tongyiList = result.getTongyi();
        // Puts two spaces after each entry, so ["a", "b"] becomes "a  b  "; a null or empty list
        // shows "无".
        if (tongyiList != null && tongyiList.size() > 0) {
            StringBuffer buffer = new StringBuffer();

            for (int i = 0; i < tongyiList.size(); i++) {
                buffer.append(tongyiList.get(i));
                buffer.append("  ");
            }
            tvTongyi.setText(buffer.toString());
        } else {
            tvTongyi.setText("无");
        }


        List<String> fanyiList = result.getFanyi();
        if (fanyiList != null && fanyiList.size() > 0) {
            StringBuffer buffer = new StringBuffer();

            for (int i = 0; i < fanyiList.size(); i++) {
                buffer.append(fanyiList.get(i));
                buffer.append("  ");
            }
            tvFanyi.setText(buffer.toString());
        } else {
            tvFanyi.setText("无");
        }

    }

    @Override
    public void onPhraseFail(int code, String msg) {
        // Changes visibility only when needed, so repeated failures just replace the hint text.
        if (tvHint.getVisibility() == View.GONE) {
            tvHint.setVisibility(View.VISIBLE);
        }

        if (llContainer.getVisibility() == View.VISIBLE) {
            llContainer.setVisibility(View.GONE);
        }
        tvHint.setText(msg);

    }
}

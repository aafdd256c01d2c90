/*
 * Looks up Chinese idioms and shows their details. A query starts when the user taps the search
 * text, presses the keyboard send action, or taps one of eight preset idioms in a four-column
 * grid; each path calls RequestManager.queryPhrase with this fragment as the listener.
 * onPhraseSuccess fills the detail card and sets the collect icon from the local idiom database.
 * onPhraseFail hides the card and shows a hint with the error message. Tapping the collect icon
 * for an idiom that is not yet stored asks for confirmation, saves it with the current date and
 * posts a CollEvent. The isExist field is shared by the success callback and the icon's click
 * listener.
 */
package com.homework.fw.gfz.ui.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.by.zhangying.adhelper.ADHelper;
import com.homework.fw.gfz.R;
import com.homework.fw.gfz.ad.util.Tool;
import com.homework.fw.gfz.db.DbIdiomController;
import com.homework.fw.gfz.entity.Phrase;
import com.homework.fw.gfz.entity.db.IdiomCollection;
import com.homework.fw.gfz.event.CollEvent;
import com.homework.fw.gfz.https.RequestManager;
import com.homework.fw.gfz.https.listener.OnPhraseListener;
import com.homework.fw.gfz.ui.adapter.SortAdapter;
import com.homework.fw.gfz.ui.base.BaseFragment;
import com.homework.fw.gfz.ui.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DictionaryFragment extends BaseFragment implements OnPhraseListener {
    EditText etBookName;
    TextView tvSearch;
    RecyclerView recyclerHint;
    TextView tvPhrase;
    TextView tvPinyin;
    TextView tvJieshi;
    TextView tvBushou;
    TextView tvKaitou;
    TextView tvJuli;
    TextView tvChuchu;
    TextView tvYinzheng;
    TextView tvTongyi;
    TextView tvFanyi;
    LinearLayout llContainer;
    TextView tvHint;
    TextView tvYufa;
    FrameLayout flInfo;
    ImageView imDicBackground;
    RelativeLayout rlBg;
    ImageView ivDicColl;
    /**
     * Preset idioms shown in the grid. The adapter reports a position, and that position indexes
     * back into this array to pick the query text.
     */
    private String[] mSorts = {"瓜田李下", "拔苗助长", "山清水秀", "一事无成", "取长补短", "鸟语花香", "念念不忘", "别有洞天"};

    /**
     * Whether the idiom now on screen is already collected. Each onPhraseSuccess resets it from
     * the database, and saving sets it to true, so a second tap after saving does nothing.
     */
    private boolean isExist;
    private List<FrameLayout> mLayoutList = new ArrayList<>();

    @Override
    protected int getContentId() {
        return R.layout.fragment_dictionary;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mLayoutList.add(flInfo);
        setKey();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        initRv();
        // Shows an ad in flInfo through ADHelper. This needs the host to be an AppCompatActivity
        // because of the cast.
        ADHelper.getInstance().showLeftInfoAD((AppCompatActivity) getActivity(), flInfo, 20);
    }

    private void initRv() {

        // With four columns, the eight presets fill two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        recyclerHint.setLayoutManager(layoutManager);
        SortAdapter sortAdapter = new SortAdapter(getContext(), mSorts);
        recyclerHint.setAdapter(sortAdapter);
        sortAdapter.setOnClickListener(new SortAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                RequestManager.getInstance().queryPhrase(mSorts[position], DictionaryFragment.this);
            }
        });
    }

    /**
     * Target of the debounced search-text click from DictionaryFragment_ViewBinding. It shares
     * search() with the keyboard action.
     */
    public void onViewClicked() {
        search();
    }

    private void search() {
        String phrase = etBookName.getText().toString();
        // Empty input shows a toast and sends no request. Text of only spaces is not empty, so it
        // is sent as is.
        if (!TextUtils.isEmpty(phrase)) {
            RequestManager.getInstance().queryPhrase(phrase, this);
        } else {
            Toast.makeText(getContext(), "请输入要查询的成语", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPhraseSuccess(final Phrase phrase, final String name) {
        llContainer.setVisibility(View.VISIBLE);
        tvHint.setVisibility(View.GONE);
        rlBg.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.background_cir17_whitef));
        final Phrase.ResultBean result = phrase.getResult();
        tvPhrase.setText(name);
        tvBushou.setText(result.getBushou());
        tvKaitou.setText(result.getHead());
        tvPinyin.setText(result.getPinyin());
        tvJieshi.setText(result.getChengyujs());
        tvChuchu.setText(result.getFrom_());
        tvJuli.setText(result.getExample());
        tvYufa.setText(result.getYufa());
        tvYinzheng.setText(result.getYinzhengjs());
        // The check uses the name handed back with the result, so the icon and the click listener
        // below both refer to the idiom being shown.
        isExist = DbIdiomController.getInstance(getContext()).isExist(name);
        // Each success installs a new listener that replaces the old one, so the captured name and
        // result always belong to the idiom on screen.
        ivDicColl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isExist) {
                    new CommonDialog(getContext(), getActivity(), "确定要收藏吗？", () -> {
                        IdiomCollection idiomCollection = new IdiomCollection();
                        idiomCollection.setName(name);
                        idiomCollection.setChengyujs(result.getChengyujs());
                        // The date is stored as text: the year, month and day parts from Tool,
                        // each followed by its Chinese unit character.
                        idiomCollection.setDate(Tool.getYear() + "年" + Tool.getMonth() + "月" + Tool.getDay() + "日");
                        DbIdiomController.getInstance(getContext()).insertOrReplace(idiomCollection);
                        ivDicColl.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_coll));
                        isExist = true;
                        // The CollEvent is posted only after the insert and the icon change.
                        EventBus.getDefault().post(new CollEvent());
                    }).show();
                }
            }
        });
        if (isExist) {
            ivDicColl.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_coll));
        } else {
            ivDicColl.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_check));
        }

        // Synonyms are joined with two spaces after each one, including the last. For example, [A,
        // B] gives "A  B  ". A null or empty list shows 无.
        List<String> tongyi = result.getTongyi();
        StringBuffer tongyiBuffer = new StringBuffer();
        if (tongyi != null && tongyi.size() > 0) {
            for (int i = 0; i < tongyi.size(); i++) {
                tongyiBuffer.append(tongyi.get(i));
                tongyiBuffer.append("  ");
            }
            tvTongyi.setText(tongyiBuffer.toString());
        } else {
            tvTongyi.setText("无");
        }

        // Antonyms follow the same joining and fallback rules as synonyms.
        List<String> fanyi = result.getFanyi();
        if (fanyi != null && fanyi.size() > 0) {
            StringBuffer fanyiBuffer = new StringBuffer();
            for (int i = 0; i < fanyi.size(); i++) {
                fanyiBuffer.append(fanyi.get(i));
                fanyiBuffer.append("  ");
            }
            tvFanyi.setText(fanyiBuffer.toString());
        } else {
            tvFanyi.setText("无");
        }
    }

    @Override
    public void onPhraseFail(int statusCode, String message) {
        // The hint's top drawable is set only when the hint goes from gone to visible. Repeated
        // failures keep that drawable and change only the text.
        if (tvHint.getVisibility() == View.GONE) {
            tvHint.setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.drawable.dictionary_no_hint);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvHint.setCompoundDrawables(null, drawable, null, null);
        }
        if (llContainer.getVisibility() == View.VISIBLE) {
            llContainer.setVisibility(View.GONE);
        }
        // Shows whatever message the request layer reported for this failure.
        tvHint.setText(message);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void setKey() {
        // Shows a send key on the soft keyboard for the search box.
        etBookName.setImeOptions(EditorInfo.IME_ACTION_SEND);

        etBookName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // IME_ACTION_UNSPECIFIED has the same value as IME_NULL, which a hardware Enter
                // key delivers, so both the send key and Enter start a search after the keyboard
                // is hidden.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    // hide keyboard
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity()
                            .getWindow().getDecorView().getWindowToken(), 0);
                    search();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search.
                return false;
            }
        });
    }
}

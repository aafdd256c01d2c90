/*
 * Feedback screen with a suggestion box, a contact box and a submit button. initWidget styles the
 * toolbar, and initClick attaches a watcher that shows a live character count. onViewClicked
 * handles the back icon and submit. Submitting only checks that the suggestion is non-empty, shows
 * a toast and clears both inputs.
 */
package com.homework.fw.gfz.ui.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.homework.fw.gfz.R;
import com.homework.fw.gfz.ui.base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

public class IssueHelpActivity extends BaseActivity {

    @BindView(R.id.tool_back)
    ImageView mOnBack;
    @BindView(R.id.tool_title)
    TextView mTitle;
    @BindView(R.id.et_input_suggestion)
    EditText mEtInputSuggestion;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.et_input_contact)
    EditText mEtInputContact;
    @BindView(R.id.tool_layout)
    RelativeLayout mToolLayout;

    @Override
    protected int getContentId() {
        return R.layout.activity_issue_help;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mOnBack.setImageResource(R.drawable.icon_back_black);
        mTitle.setText("问题反馈");
        mTitle.setTextColor(Color.BLACK);
        mToolLayout.setBackgroundResource(R.color.colorWhite);
    }

    @Override
    protected void initClick() {
        super.initClick();
        mEtInputSuggestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the whole text, as String.length does, after each edit: 37 characters
                // shows "37/150". At 151 or more the toast appears and the counter keeps its
                // previous value; nothing here shortens the text itself.
                int length = s.toString().length();
                if (length <= 150) {
                    mTvCount.setText(length + "/150");
                } else {
                    Toast.makeText(IssueHelpActivity.this, "150字以内", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Both ids reach this method through the click listeners set in IssueHelpActivity_ViewBinding.
     */
    @OnClick({R.id.tool_back, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tool_back:
                finish();
                break;
            case R.id.btn_commit:
                // Only the suggestion is required. The contact field may be empty, and both are
                // cleared after the success toast.
                if (TextUtils.isEmpty(mEtInputSuggestion.getText().toString())) {
                    Toast.makeText(this, "请输入您的意见或建议", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                    mEtInputSuggestion.getText().clear();
                    mEtInputContact.getText().clear();
                }
                break;
        }
    }
}

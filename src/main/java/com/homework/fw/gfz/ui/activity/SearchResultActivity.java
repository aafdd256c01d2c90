/*
 * Shows a photo of a homework question while a scan line animates over it, then sends the photo to
 * the Youdao OCR question search. It renders the first matched question's content, answer,
 * analysis and knowledge points as HTML. initData reads the image path, builds the OCR parameters
 * and starts the search. The SDK callbacks post back through mHandler, which switches the screen
 * to a failure state (message 1) or a success state (message 2). The isBack flag stays false until
 * one of those states runs, so the user cannot leave while the search is in progress.
 */
package com.homework.fw.gfz.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.helper.RewardVideoHelper;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.homework.fw.gfz.R;
import com.homework.fw.gfz.ad.util.Logger;
import com.homework.fw.gfz.ad.util.Tool;
import com.homework.fw.gfz.entity.QuestionEntity;
import com.homework.fw.gfz.entity.SearchQuestionResult;
import com.homework.fw.gfz.https.listener.ScrollViewListener;
import com.homework.fw.gfz.ui.base.BaseActivity;
import com.homework.fw.gfz.ui.dialog.LoadingDialog;
import com.homework.fw.gfz.ui.util.ImageUtils;
import com.homework.fw.gfz.ui.view.ObservableScrollView;
import com.youdao.ocr.question.OCRListener;
import com.youdao.ocr.question.OCRParameters;
import com.youdao.ocr.question.OcrErrorCode;
import com.youdao.ocr.question.SearchingImageQuestion;
import com.youdao.sdk.app.EncryptHelper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class SearchResultActivity extends BaseActivity  {

    /**
     * Gate for leaving the screen. It is set true only by mHandler once a search outcome arrives,
     * and both onBackPressed and the toolbar back button check it.
     */
    private boolean isBack = false;

    /**
     * One-way flag: the first downward scroll turns the toolbar transparent and clears this, and
     * nothing sets it back.
     */
    private boolean isTransparent = true;
    protected int getContentId() {
        return R.layout.activity_search_result;
    }
    ImageView toolBack;
    TextView toolTitle;
    RelativeLayout toolLayout;
    ImageView ivPhoto;
    TextView tvHint;
    ImageView scanLine;

    BridgeWebView webView;

    TextView skip;
    ImageView iv;
    RelativeLayout rl;
    Button btAfresh;
    private TranslateAnimation translateAnimation;
    HtmlTextView tvTimu;
    HtmlTextView tvAnsw;
    HtmlTextView tvAnal;
    HtmlTextView tvPoint;
    ObservableScrollView svAnsw;
    RelativeLayout rlLayout;
    View viewAlpha;
    private Gson gson ;
    private SearchQuestionResult searchQuestionResult;
    private QuestionEntity mQuestionEntity ;

    FrameLayout adLayout;
    FrameLayout adLayout1;
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        isBack = false;
        // The path may be missing or empty, in which case searchQuestion falls back to the bundled
        // ocr_question drawable.
        filePath = getIntent().getStringExtra("path");
        ocrParameters = new OCRParameters.Builder()
                .timeout(200000)
                .packageName(getPackageName())
                .build();
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(SearchResultActivity.this);
        }
        // The bridge web view is hidden and only loads a local asset page; results are drawn
        // natively by showQuestion, which is all sendDataToJS calls.
        webView.setVisibility(View.GONE);
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.d("jsBridge log",consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });
        webView.loadUrl("file:///android_asset/dist/index.html");
        searchQuestion(filePath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void initWidget() {
        super.initWidget();
        toolLayout.setBackgroundResource(R.color.colorWhite);
        toolTitle.setTextColor(Color.BLACK);
        toolTitle.setText(R.string.search_result);
        toolBack.setImageResource(R.drawable.icon_back_black);
        int screenWidth = Tool.getScreenWidth(this);
        // Gives the photo a 5:2 box, with the division done first in integer arithmetic: a width
        // of 1080 gives 1080/5=216, times 2 = 432 pixels high.
        int screenHeight = (screenWidth / 5 * 2);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        ivPhoto.setLayoutParams(lp);
        Glide.with(this).load(filePath).into(ivPhoto);
        tvHint.setText(R.string.scan);
        startScanAnimation();
        // The loading dialog stays up until dismissDialog runs from either OCR callback.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        svAnsw.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView observableScrollView, int x, int y, int oldX, int oldY) {
                // Only a positive change in y counts as downward, so upward scrolls and repeated
                // downward scrolls after the first do nothing.
                if (isTransparent) {
                    if ((y - oldY) > 0) {//向下滚动
                        toolLayout.setBackgroundResource(R.color.transparent);
                        toolTitle.setTextColor(Color.WHITE);
                        toolTitle.setText(R.string.search_result);
                        toolBack.setImageResource(R.drawable.icon_back_white);
                        isTransparent = false;
                        viewAlpha.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    @Override
    protected void processLogic() {
        super.processLogic();
        Tool.px2dip(SearchResultActivity.this, Tool.getScreenWidth(this));
    }
    @Override
    protected void onStop() {
        super.onStop();
        releaseAnimation();
    }


    private void startScanAnimation() {
        // Moves the scan line vertically from the top of its parent to 95% of the parent's height
        // while keeping x fixed.
        translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f
                , Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.95f);
        translateAnimation.setDuration(800);
        // A repeat count of -1 means it repeats forever, and REVERSE makes each 800 ms pass run
        // back up, so the line sweeps down and up until releaseAnimation cancels it.
        translateAnimation.setRepeatCount(-1);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        scanLine.startAnimation(translateAnimation);
    }

    /**
     * Can be called more than once: after the first call the field is null and the line has no
     * animation, so nothing else happens. It runs from onStop and from both handler outcomes, and
     * the scan is not restarted when the screen returns.
     */
    private void releaseAnimation() {
        if (null != translateAnimation) {
            translateAnimation.cancel();
            translateAnimation = null;
        }
        if (null != scanLine.getAnimation()) {
            scanLine.clearAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        // Back presses are ignored until a search outcome has set isBack.
        if (isBack) {
            super.onBackPressed();
        }
    }

    /**
     * Shared click handler for the back icon, the iv ad trigger and the retry button, chosen by
     * view id. The back icon is gated by isBack, but bt_afresh finishes unconditionally.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tool_back:
                if (isBack) {
                    finish();
                }
                break;
            case R.id.iv:
                // Plays a reward video; only when it closes is the answer area rl revealed and the
                // trigger iv hidden, so the answers stay hidden until then.
                ADHelper.getInstance().showVideoAD(this, new RewardVideoHelper.OnRewardVideoListener() {

                    @Override
                    public void onVideoClose() {
                        rl.setVisibility(View.VISIBLE);
                        iv.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.bt_afresh :
                finish();
                break;
        }
    }

    OCRParameters ocrParameters;
    private LoadingDialog loadingDialog;
    private String filePath;
    /**
     * Encodes the bitmap as JPEG and then Base64, lowering quality until the encoded string fits
     * the size limit, and hands it to the OCR SDK. Both callbacks do their UI work through
     * mHandler.post; because that handler was created on the activity's thread, the UI updates run
     * there whatever thread the SDK calls back on.
     */
    private void searchQuestion(String s) {
        Bitmap bitmap = null;
        if (TextUtils.isEmpty(s)) {
            bitmap = ImageUtils.readBitmapFromAsset(getResources(), R.drawable.ocr_question);
        } else {
            bitmap = ImageUtils.readBitmapFromFile(s);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes = baos.toByteArray();
        int quality = 100;
        String image = EncryptHelper.getBase64(bytes);
        // The limit is 1024*512 = 524288 characters. Each retry recompresses the original bitmap
        // 10 points lower: for example, if quality 100 gives 700000 characters, it tries 90, then
        // 80, and so on until the string fits or quality 0 is reached.
        while (image.length() > 1024 * 512 && quality > 0) {
            // 以qualit的质量把bitmap压缩输出至out
            quality -= 10;
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            image = EncryptHelper.getBase64(baos.toByteArray());
        }
        SearchingImageQuestion searchingImageQuestion = SearchingImageQuestion.getInstance(ocrParameters);
        searchingImageQuestion.startSearching(image, new OCRListener() {
            @Override
            public void onError(final OcrErrorCode error) {
                Logger.outPut("debug","onError");
                // Dismisses the dialog first, then queues message 1 for the failure screen. A code
                // of 0 shows a fixed not-found toast; any other code shows the code followed by
                // the error's text.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        mHandler.sendEmptyMessage(1);
                        if (error.getCode() == 0) {
                            Toast.makeText(SearchResultActivity.this, "对不起，没有搜到这道题", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(SearchResultActivity.this, error.getCode() + error.toString(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }

            @Override
            public void onResult(final String result) {
                Logger.outPut("debug","onResult = " + result);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Message 2 is only queued, so it runs after this runnable finishes; the
                        // dialog is dismissed first either way. An empty result still shows the
                        // success state but renders nothing.
                        mHandler.sendEmptyMessage(2);
                        dismissDialog();
                        if (!TextUtils.isEmpty(result)) {
                            // Clearing the path means any later search started with filePath would
                            // fall back to the bundled drawable.
                            SearchResultActivity.this.filePath = "";
                            showQuestionResult(result);
                        }
                    }
                });
            }
        });
    }

    private void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
    /**
     * Runs the two terminal states of a search. Both stop the scan animation and set isBack.
     * Failure (1) shows the fail hint, the retry button and an info ad in adLayout1. Success (2)
     * hides the hint and relabels the retry button.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    releaseAnimation();
                    tvHint.setText(R.string.scan_fail1);
                    tvHint.setVisibility(View.VISIBLE);
                    btAfresh.setVisibility(View.VISIBLE);
                    ADHelper.getInstance().showInfoAD(SearchResultActivity.this, adLayout1, 20);
                    isBack = true;
                    break;
                case 2:
                    releaseAnimation();
                    tvHint.setText(R.string.scan_sucess);
                    tvHint.setVisibility(View.GONE);
                    btAfresh.setText("再搜一题");
                    isBack = true;
                    break;
            }

        }
    };
    /**
     * Replaced wholesale by the parsed result's question list; only its first entry is ever shown.
     */
    List<QuestionEntity> list = new ArrayList<>();

    /**
     * Reveals the video trigger and loads an info ad into adLayout, then parses the OCR JSON. If
     * the list is null or empty, mQuestionEntity keeps its earlier value, which is null on a first
     * search, and nothing is rendered.
     */
    private void showQuestionResult(String result) {
        iv.setVisibility(View.VISIBLE);
        ADHelper.getInstance().showInfoAD(SearchResultActivity.this, adLayout, 20);
        gson = new Gson();
        searchQuestionResult = gson.fromJson(result, SearchQuestionResult.class);
        list = searchQuestionResult.getQuestions();
        if (list != null && list.size() > 0) {
            mQuestionEntity = list.get(0);
        }

        sendDataToJS();
    }
    private void sendDataToJS() {
        Logger.outPut("debug", "sendDataToJS");
        showQuestion();
    }
    /**
     * Packs the current question into a JSON string, always leaving subject and comment blank;
     * with no question it returns an empty object "{}".
     */
    public String getJsonObject() {
        JsonObject jsonObject = new JsonObject();
        if (mQuestionEntity != null) {
            jsonObject.addProperty("id", mQuestionEntity.getId());
            jsonObject.addProperty("question", mQuestionEntity.getContent());
            jsonObject.addProperty("answer", mQuestionEntity.getAnswer());
            jsonObject.addProperty("subject", "");
            jsonObject.addProperty("comment", "");
            jsonObject.addProperty("analysis", mQuestionEntity.getAnalysis());
            jsonObject.addProperty("knowledge", mQuestionEntity.getKnowledge());
        }
        return jsonObject.toString();
    }
    /**
     * Fills the four HTML views, with HtmlHttpImageGetter fetching any images the HTML references.
     * It then sizes the answer area rl to sit below rlLayout.
     */
    public void showQuestion() {
        if (mQuestionEntity != null) {
            tvTimu.setHtml(mQuestionEntity.getContent(), new HtmlHttpImageGetter(tvTimu));
            tvAnsw.setHtml(mQuestionEntity.getAnswer(), new HtmlHttpImageGetter(tvAnsw));
            tvAnal.setHtml(mQuestionEntity.getAnalysis(), new HtmlHttpImageGetter(tvAnal));
            tvPoint.setHtml(mQuestionEntity.getKnowledge(), new HtmlHttpImageGetter(tvPoint));
            // UNSPECIFIED specs let rlLayout report its natural height without any parent limit.
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            rlLayout.measure(w, h);
            int height = rlLayout.getMeasuredHeight();//高度
            // The 10-pixel gap is applied both as rl's top margin and as its bottom padding: a
            // measured height of 600 gives 610 for each.
            int margin = height + 10;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rl.getLayoutParams();
            params.topMargin = margin;
            rl.setPadding(0, 0, 0, margin);
            rl.setLayoutParams(params);
        }
    }

    /**
     * Target of the binding's click listener on the root view; clicks there do nothing.
     */
    public void onViewClicked() {
    }

}

/*
 * Shows a photo of a question with a moving scan line, sends the image to an OCR question-search
 * library and shows the first matched question in a bridged WebView page. initData reads the
 * "path" extra, loads the local page and starts the search, while initWidget sizes the photo
 * frame, starts the scan animation and shows a loading dialog. The search callbacks are posted to
 * mHandler, which stops the animation and sets isBack, the flag that gates both back routes until
 * a result or error arrives. A successful result is parsed with Gson, its first question is turned
 * into JSON and passed to the page's getQuestionData handler. The iv view then offers a reward
 * video, and closing it reveals rl.
 */
package com.galvevia.study.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.galvevia.study.R;
import com.galvevia.study.ad.helper.ADHelper;
import com.galvevia.study.ad.helper.InformationFlowHelper;
import com.galvevia.study.ad.helper.RewardVideoHelper;
import com.galvevia.study.ad.util.Logger;
import com.galvevia.study.ad.util.Tool;
import com.galvevia.study.entity.QuestionEntity;
import com.galvevia.study.entity.SearchQuestionResult;
import com.galvevia.study.ui.base.BaseActivity;
import com.galvevia.study.ui.dialog.LoadingDialog;
import com.galvevia.study.ui.util.ImageUtils;
import com.youdao.ocr.question.OCRListener;
import com.youdao.ocr.question.OCRParameters;
import com.youdao.ocr.question.OcrErrorCode;
import com.youdao.ocr.question.SearchingImageQuestion;
import com.youdao.sdk.app.EncryptHelper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity {
    @BindView(R.id.tool_back)
    ImageView toolBack;
    @BindView(R.id.tool_title)
    TextView toolTitle;
    @BindView(R.id.tool_layout)
    RelativeLayout toolLayout;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.scan_line)
    ImageView scanLine;
    @BindView(R.id.rl_scan)
    RelativeLayout rlScan;
    @BindView(R.id.web_view)
    BridgeWebView webView;
    @BindView(R.id.skip)
    TextView skip;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.rl)
    RelativeLayout rl;
    private String filePath;
    /**
     * Stays false while the search runs, so tool_back and the system back button do nothing until
     * mHandler sets it true on success or failure.
     */
    private boolean isBack = false;
    private TranslateAnimation translateAnimation;
    OCRParameters ocrParameters;
    private SearchQuestionResult searchQuestionResult;
    private QuestionEntity mQuestionEntity;
    private Gson gson;
    private InformationFlowHelper mHelper;

    /**
     * Shared by both bound views and dispatched by view id. Tapping iv plays a reward video, and
     * rl appears and iv hides only from the video's close callback.
     */
    @OnClick({R.id.iv, R.id.tool_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tool_back:
                if (isBack) {
                    finish();
                }
                break;
            case R.id.iv:
                ADHelper.getInstance().showVideoAD(this, new RewardVideoHelper.OnRewardVideoListener() {
                    @Override
                    public void onVideoClose() {
                        rl.setVisibility(View.VISIBLE);
                        iv.setVisibility(View.GONE);
                    }
                });
                break;
        }
    }

    /**
     * Built with no looper argument while the activity is constructed on the main thread, so
     * posted runnables and messages run there. what 1 marks a failed search and what 2 a
     * successful one; both stop the scan line and unlock back navigation, and other codes are
     * ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://扫描失败
                    releaseAnimation();
                    tvHint.setText(R.string.scan_fail);
                    isBack = true;
                    break;
                case 2://扫描成功
                    releaseAnimation();
                    tvHint.setText(R.string.scan_sucess);
                    isBack = true;
                    break;
            }
        }
    };
    private LoadingDialog loadingDialog;
    List<QuestionEntity> list = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        isBack = false;
        mHelper = InformationFlowHelper.create(this);
        filePath = getIntent().getStringExtra("path");
        // The timeout figure and package name are handed to the search library as they are, and
        // the search started below uses this same parameters object.
        ocrParameters = new OCRParameters.Builder().timeout(200000).packageName(getPackageName()).build();
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        webView.setVisibility(View.GONE);
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.d("jsBridge log", consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });
        // The page loads while the view is still hidden; showQuestionResult makes it visible and
        // calls into it once a result arrives.
        webView.loadUrl("file:///android_asset/dist/index.html");
        searchQuestion(filePath);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        toolLayout.setBackgroundResource(R.color.color_tab);
        toolTitle.setTextColor(Color.WHITE);
        toolTitle.setText(R.string.search_result);
        toolBack.setImageResource(R.drawable.icon_back_white);
        // Integer division truncates before multiplying: a 1080 px screen gives a frame of 108*9 =
        // 972 by 216*2 = 432, and the photo inside is 20 px smaller each way, 952 by 412.
        int screenWidth = Tool.getScreenWidth(this);
        int width = screenWidth / 10 * 9;
        int height = screenWidth / 5 * 2;
        LinearLayout.LayoutParams rlScanParams = new LinearLayout.LayoutParams(width, height);
        rlScanParams.gravity = Gravity.CENTER_HORIZONTAL;
        rlScan.setLayoutParams(rlScanParams);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width - 20, height - 20);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        ivPhoto.setLayoutParams(params);
        // filePath was read from the intent in initData, and the photo is drawn from it while the
        // search runs.
        Glide.with(this).load(this.filePath).into(ivPhoto);
        tvHint.setText(R.string.scan);
        startScanAnimation();
        // The dialog stays up until dismissDialog runs from either search callback.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        int screenWidth = Tool.getScreenWidth(this);
        Tool.px2dip(this, screenWidth);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The scan line is stopped here as well as in mHandler, which is harmless because
        // releaseAnimation tolerates being called twice.
        releaseAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the helper created in initData.
        mHelper.destroy();
    }

    private void startScanAnimation() {
        // Moves the scan line from the top of its parent down to 95% of the parent's height in 800
        // ms, then back again, repeating until releaseAnimation cancels it.
        translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0.95f);
        translateAnimation.setDuration(800);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        scanLine.startAnimation(translateAnimation);
    }

    private void releaseAnimation() {
        // Both checks turn a repeated call into a no-op, which matters because both the handler
        // and onStop call this.
        if (translateAnimation != null) {
            translateAnimation.cancel();
            translateAnimation = null;
        }
        if (scanLine.getAnimation() != null) {
            scanLine.clearAnimation();
        }
    }

    @Override
    public void onBackPressed() {
        // Swallows the back press until a search outcome sets isBack.
        if (isBack) {
            super.onBackPressed();
        } else {
            return;
        }
    }

    @OnClick
    public void onViewClicked() {
    }

    private void searchQuestion(String path) {
        Bitmap bitmap;
        // With no path, a bundled sample image is searched instead. Either read must yield a
        // bitmap, because compress is called on it without a check.
        if (TextUtils.isEmpty(path)) {
            bitmap = ImageUtils.readBitmapFromAsset(getResources(), R.drawable.ocr_question);
        } else {
            bitmap = ImageUtils.readBitmapFromFile(path);
        }
        int quality = 100;
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outStream);
        byte[] resultByte = outStream.toByteArray();
        String imageData = EncryptHelper.getBase64(resultByte);
        int length = imageData.length();
        // Lower the JPEG quality until the Base64 payload is at most 512 KB or quality reaches 0
        while (length > 512 * 1024 && quality > 0) {
            quality -= 10;
            outStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outStream);
            resultByte = outStream.toByteArray();
            imageData = EncryptHelper.getBase64(resultByte);
            length = imageData.length();
        }
        // Both listener callbacks are moved onto the main thread through mHandler.post before they
        // touch views or show toasts.
        SearchingImageQuestion.getInstance(ocrParameters).startSearching(imageData, new OCRListener() {
            @Override
            public void onError(final OcrErrorCode error) {
                Logger.outPut("debug", "onError");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        // The dialog is dismissed and message 1 is queued. Error code 0 shows a
                        // not-found message, and any other code shows the code followed by the
                        // error's text.
                        mHandler.sendEmptyMessage(1);
                        if(error.getCode()==0){
                            Toast.makeText(SearchResultActivity.this,"对不起，没有搜到这道题",Toast.LENGTH_LONG).show();
                        }else{
                            Toast.makeText(SearchResultActivity.this, error.getCode() + error.toString(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }

            @Override
            public void onResult(final String result) {
                Logger.outPut("debug", "onResult = " + result);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // iv is shown even when the result is empty. Only a non-empty result
                        // clears filePath and is parsed and sent to the page.
                        mHandler.sendEmptyMessage(2);
                        dismissDialog();
                        iv.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(result)) {
                            filePath = "";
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
     * The result must be JSON that matches SearchQuestionResult. With a null or empty question
     * list, mQuestionEntity keeps its previous value, which is null on the first search, and the
     * page then receives "{}".
     */
    private void showQuestionResult(String result) {
        webView.setVisibility(View.VISIBLE);
        gson = new Gson();
        searchQuestionResult = gson.fromJson(result, SearchQuestionResult.class);
        list = searchQuestionResult.getQuestions();
        if (list != null && list.size() > 0) {
            mQuestionEntity = list.get(0);
        }
        // 将第一道题的数据发送给JS（java --> js的操作）
        sendDataToJS();
    }

    private void sendDataToJS() {
        Logger.outPut("debug", "sendDataToJS");
        // 使用java调用JS代码中的getQuestionData函数，并带有一个回调
        // 第一个参数：JS的方法名称；第二个参数：要传递的数据；callBack函数当JS执行了该方法之后进行的回调
        webView.callHandler("getQuestionData", getJsonObject(), new CallBackFunction() {

            @Override
            public void onCallBack(String data) {
                // 在这里已经获取到JS中的返回值了
                Logger.outPut("debug", "data = " + data);
                // Whatever string the page returns from the handler is shown to the user as a
                // short toast.
                Toast.makeText(SearchResultActivity.this, data, Toast.LENGTH_SHORT).show();
            }

        });
    }

    // 得到JSON对象
    public String getJsonObject() {
        // Maps the entity's content to the "question" key and always sends empty subject and
        // comment values; with no question chosen, it returns "{}".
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

}
